/*
 * Builds a knowledge home screen with a top banner, an activity banner and three data-driven
 * sections. initView looks up the views and registers their click ids, and initData creates the
 * backing lists and starts four independent requests. Each request callback fills its section's
 * views, then copies the response into cat1List, cat2List or cat4List, or stores popularBean. It
 * does this only when enough items arrived. onClick reads those lists by fixed position, so a data
 * tile does nothing until its response has landed, while title boxes and the top image work at
 * once.
 */
package com.brinovel.chuangying.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.base.BaseFragment;
import com.brinovel.chuangying.model.KnowledgeItemListBean;
import com.brinovel.chuangying.model.NewsBean;
import com.brinovel.chuangying.model.PopularActivityListBean;
import com.brinovel.chuangying.ui.activity.KnowledgeAllDetailsActivity;
import com.brinovel.chuangying.ui.activity.KnowledgeListActivity;
import com.brinovel.chuangying.ui.activity.MyHotDetailsActivity;
import com.brinovel.chuangying.ui.activity.MyHotPageActivity;
import com.brinovel.chuangying.ui.activity.NewsListActivity;
import com.brinovel.chuangying.ui.activity.SimpleImageListActivity;
import com.brinovel.chuangying.utils.RxThreadTransformer;
import com.brinovel.chuangying.utils.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeFragmentV2 extends BaseFragment {
    private ImageView topImg, actImg;
    private View cat1TitleBox;
    private View cat2TitleBox;
    private View cat4TitleBox;
    private TextView cat1TitleText;
    private TextView cat2TitleText;
    private View cat1box1;
    private View cat1box2;
    private View cat4box1;
    private View cat4box2;
    private TextView cat1box1txt1;
    private TextView cat1box1txt2;
    private TextView cat1box2txt1;
    private TextView cat1box2txt2;
    private ImageView cat2box1img1;
    private ImageView cat2box2img1;
    private ImageView cat2box3img1;
    private ImageView cat2box4img1;
    private ImageView cat2box5img1;
    private ImageView cat2box6img1;

    /**
     * Each list stays empty until its request returns at least as many items as its section shows
     * (2, 6 and 2 respectively); onClick relies on this to index by position after checking only
     * isEmpty.
     */
    private List<KnowledgeItemListBean> cat1List;
    private List<KnowledgeItemListBean> cat2List;
    private List<NewsBean> cat4List;

    private ImageView cat4box1img1;
    private TextView cat4box1txt1;
    private TextView cat4box1txt2;
    private ImageView cat4box2img1;
    private TextView cat4box2txt1;
    private TextView cat4box2txt2;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_knowledgev2;
    }

    @Override
    public void initView() {
        topImg = rootView.findViewById(R.id.topImg);
        cat1TitleText = rootView.findViewById(R.id.cat1TitleText);
        cat2TitleText = rootView.findViewById(R.id.cat2TitleText);
        cat1box1 = rootView.findViewById(R.id.cat1box1);
        cat1box2 = rootView.findViewById(R.id.cat1box2);
        cat4box1 = rootView.findViewById(R.id.cat4box1);
        cat4box2 = rootView.findViewById(R.id.cat4box2);
        cat4TitleBox = rootView.findViewById(R.id.cat4TitleBox);
        cat1box1txt1 = rootView.findViewById(R.id.cat1box1txt1);
        cat1box1txt2 = rootView.findViewById(R.id.cat1box1txt2);
        cat1box2txt1 = rootView.findViewById(R.id.cat1box2txt1);
        cat1box2txt2 = rootView.findViewById(R.id.cat1box2txt2);
        cat2box1img1 = rootView.findViewById(R.id.cat2box1img1);
        cat2box2img1 = rootView.findViewById(R.id.cat2box2img1);
        cat2box3img1 = rootView.findViewById(R.id.cat2box3img1);
        cat2box4img1 = rootView.findViewById(R.id.cat2box4img1);
        cat2box5img1 = rootView.findViewById(R.id.cat2box5img1);
        cat2box6img1 = rootView.findViewById(R.id.cat2box6img1);
        cat4box1img1 = rootView.findViewById(R.id.cat4box1img1);
        cat4box2img1 = rootView.findViewById(R.id.cat4box2img1);
        cat4box1txt1 = rootView.findViewById(R.id.cat4box1txt1);
        cat4box1txt2 = rootView.findViewById(R.id.cat4box1txt2);
        cat4box2txt1 = rootView.findViewById(R.id.cat4box2txt1);
        cat4box2txt2 = rootView.findViewById(R.id.cat4box2txt2);
        cat1TitleBox = rootView.findViewById(R.id.cat1TitleBox);
        cat2TitleBox = rootView.findViewById(R.id.cat2TitleBox);
        // ivKefu is registered on its own, and its click goes to ToolUtil.launchKefu with the
        // fragment's context.
        setOnClickListener(R.id.ivKefu);
        actImg = rootView.findViewById(R.id.actImg);
        // The top banner is a bundled mipmap rather than a network image, so it is loaded here
        // instead of in a data callback; RoundedCorners takes its radius in pixels.
        Glide.with(KnowledgeFragmentV2.this)
                .load(R.mipmap.sp3_kl_top)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(100)))
                .into(topImg);
        // cat3TitleBox is registered for clicks but never kept in a field, since no callback
        // writes to it.
        setOnClickListener(R.id.topImg, R.id.cat1box1, R.id.cat1box2, R.id.cat2box1img1, R.id.cat2box2img1, R.id.cat2box3img1,
                R.id.cat2box4img1, R.id.cat2box5img1, R.id.cat2box6img1, R.id.cat3TitleBox, R.id.actImg, R.id.cat4box1, R.id.cat4box2,
                R.id.cat1TitleBox, R.id.cat2TitleBox, R.id.cat4TitleBox);
    }

    @Override
    public void initData() {
        // The lists are created before any request starts, so neither onClick nor the callbacks
        // see null; a tap that comes before a response finds an empty list and is ignored.
        cat1List = new ArrayList<>();
        cat2List = new ArrayList<>();
        cat4List = new ArrayList<>();
        // The four requests may finish in any order because each callback touches only its own
        // views and its own list or field.
        getCat1();
        getCat2();
        getAct();
        getNews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topImg:
                SimpleImageListActivity.start(getContext(),
                        new String[]{"https://assets.app.example/sprint3/kl_top_detail.jpg"});
                break;

            case R.id.cat1box1:
                // The isEmpty check is enough for index 1 because getCat1 only fills cat1List when
                // at least two items came back.
                if (!cat1List.isEmpty()) onKnowledgeItemClick(cat1List.get(0));
                break;
            case R.id.cat1box2:
                if (!cat1List.isEmpty()) onKnowledgeItemClick(cat1List.get(1));
                break;
            // Section 1's title box opens category 2 and section 2's opens category 1, matching
            // the first argument each fetch passes to knowledgeItemList.
            case R.id.cat1TitleBox:
                onCatClick(2);
                break;

            case R.id.cat2box1img1:
                // cat2List is only filled with six or more items, so indexes 0 to 5 are in range
                // once it is non-empty.
                if (!cat2List.isEmpty()) onKnowledgeItemClick(cat2List.get(0));
                break;
            case R.id.cat2box2img1:
                if (!cat2List.isEmpty()) onKnowledgeItemClick(cat2List.get(1));
                break;
            case R.id.cat2box3img1:
                if (!cat2List.isEmpty()) onKnowledgeItemClick(cat2List.get(2));
                break;
            case R.id.cat2box4img1:
                if (!cat2List.isEmpty()) onKnowledgeItemClick(cat2List.get(3));
                break;
            case R.id.cat2box5img1:
                if (!cat2List.isEmpty()) onKnowledgeItemClick(cat2List.get(4));
                break;
            case R.id.cat2box6img1:
                if (!cat2List.isEmpty()) onKnowledgeItemClick(cat2List.get(5));
                break;
            case R.id.cat2TitleBox:
                onCatClick(1);
                break;

            case R.id.cat3TitleBox:
                MyHotPageActivity.start(getContext());
                break;
            case R.id.actImg:
                // popularBean stays null until getAct succeeds with a non-empty list; its pa_id is
                // a string and is parsed to an int for the details screen.
                if (popularBean != null) MyHotDetailsActivity.start(getContext(), Integer.parseInt(popularBean.pa_id));
                break;

            case R.id.cat4box1:
                // As with section 1, getNews fills cat4List only with two or more items, so index
                // 1 is safe once the list is non-empty.
                if (!cat4List.isEmpty()) onNewsItemClick(cat4List.get(0));
                break;
            case R.id.cat4box2:
                if (!cat4List.isEmpty()) onNewsItemClick(cat4List.get(1));
                break;
            case R.id.cat4TitleBox:
                NewsListActivity.start(getContext());
                break;

            case R.id.ivKefu:
                ToolUtil.launchKefu(getContext());
                break;
        }
    }

    /**
     * contentType 1 maps to a true flag and every other value, including 0, maps to false; the id
     * is passed through unchanged.
     */
    private void onKnowledgeItemClick(KnowledgeItemListBean bean) {
        if (bean.contentType == 1) {
            KnowledgeAllDetailsActivity.start(getContext(), true, bean.id);
        } else {
            KnowledgeAllDetailsActivity.start(getContext(), false, bean.id);
        }
    }

    private void onCatClick(int catId) {
        KnowledgeListActivity.start(getContext(), catId);
    }

    private void onNewsItemClick(NewsBean bean) {
        // News items always open the shared details screen with the flag true and an extra
        // argument of 2, through the overload that takes four parameters.
        KnowledgeAllDetailsActivity.start(getContext(), true, bean.id, 2);
    }

    /**
     * Requests six items with first argument 1 and the current locale; the context is captured at
     * subscribe time and reused for Glide inside the callback.
     */
    private void getCat2() {
        final Context context = getContext();
        addDisposable(APIManage.getApi().knowledgeItemList(1, null,
                ToolUtil.getLocale(getResources()), 6)
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<List<KnowledgeItemListBean>>() {
                    @Override
                    public void onSucceed(List<KnowledgeItemListBean> beans) {
                        // A response with fewer than six items leaves the views and cat2List as
                        // they were, so the tiles stay unclickable rather than half filled.
                        if (beans != null && beans.size() >= 6) {
                            final KnowledgeItemListBean bean = beans.get(0);
                            // The section title is taken from the first item's kcName only.
                            cat2TitleText.setText(bean.kcName);
                            Glide.with(context).load(bean.coverUrl)
                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(100)))
                                    .into(cat2box1img1);

                            final KnowledgeItemListBean bean1 = beans.get(1);
                            Glide.with(context).load(bean1.coverUrl)
                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(100)))
                                    .into(cat2box2img1);

                            final KnowledgeItemListBean bean2 = beans.get(2);
                            Glide.with(context).load(bean2.coverUrl)
                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(100)))
                                    .into(cat2box3img1);

                            final KnowledgeItemListBean bean3 = beans.get(3);
                            Glide.with(context).load(bean3.coverUrl)
                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(100)))
                                    .into(cat2box4img1);

                            final KnowledgeItemListBean bean4 = beans.get(4);
                            Glide.with(context).load(bean4.coverUrl)
                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(100)))
                                    .into(cat2box5img1);

                            final KnowledgeItemListBean bean5 = beans.get(5);
                            Glide.with(context).load(bean5.coverUrl)
                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(100)))
                                    .into(cat2box6img1);

                            // Clearing first keeps the list from growing if the callback runs
                            // again; every returned item is kept, though only the first six are
                            // shown or indexed.
                            cat2List.clear();
                            cat2List.addAll(beans);
                        }
                    }
                })
        );
    }

    /**
     * Follows the same pattern as getCat2, but with first argument 2 and a limit of 2; these two
     * tiles show text only, a title and a formatted view count.
     */
    private void getCat1() {
        ToolUtil.getLocale(getResources());
        addDisposable(APIManage.getApi().knowledgeItemList(2, null,
                ToolUtil.getLocale(getResources()), 2)
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<List<KnowledgeItemListBean>>() {
                    @Override
                    public void onSucceed(List<KnowledgeItemListBean> beans) {
                        if (beans != null && beans.size() >= 2) {
                            final KnowledgeItemListBean bean = beans.get(0);
                            cat1TitleText.setText(bean.kcName);
                            cat1box1txt1.setText(bean.title);
                            // text_kl_view_ct is a format string that receives viewCt as its
                            // single argument.
                            cat1box1txt2.setText(String.format(getString(R.string.text_kl_view_ct), bean.viewCt));

                            final KnowledgeItemListBean bean2 = beans.get(1);
                            cat1box2txt1.setText(bean2.title);
                            cat1box2txt2.setText(String.format(getString(R.string.text_kl_view_ct), bean2.viewCt));

                            // Replacing the contents keeps cat1List in step with what the two
                            // tiles display.
                            cat1List.clear();
                            cat1List.addAll(beans);
                        }
                    }
                })
        );
    }

    /**
     * Holds the first popular activity from the last successful getAct, and the actImg click reads
     * it.
     */
    private PopularActivityListBean popularBean;

    /**
     * Fetches the popular list with no locale or limit and uses only its first element.
     */
    private void getAct() {
        final Context context = getContext();
        addDisposable(APIManage.getApi().getPopularList()
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<List<PopularActivityListBean>>() {
                    @Override
                    public void onSucceed(List<PopularActivityListBean> popularActivityListBeans) {
                        if (popularActivityListBeans != null &&
                                !popularActivityListBeans.isEmpty()) {
                            final PopularActivityListBean bean = popularActivityListBeans.get(0);
                            // The bean is stored before its image loads, so the banner is
                            // clickable even while the thumbnail is still downloading.
                            popularBean = bean;
                            Glide.with(context).load(bean.pa_thumbnail_url)
                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(100)))
                                    .into(actImg);
                        }
                    }
                }));
    }

    /**
     * Asks for news with arguments 1 and 2 plus the locale, and fills both news tiles only when at
     * least two items come back.
     */
    private void getNews() {
        final Context context = getContext();
        addDisposable(APIManage.getApi().getNewsList(1, 2, ToolUtil.getLocale(getResources()))
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<List<NewsBean>>() {
                    @Override
                    public void onSucceed(List<NewsBean> newsBeans) {
                        if (newsBeans != null && newsBeans.size() >= 2) {
                            final NewsBean bean = newsBeans.get(0);
                            // News images load without the rounded-corner transform used by the
                            // other sections.
                            Glide.with(context).load(bean.img).into(cat4box1img1);
                            cat4box1txt1.setText(bean.title);
                            cat4box1txt2.setText(bean.subTitle);

                            final NewsBean bean2 = newsBeans.get(1);
                            Glide.with(context).load(bean2.img).into(cat4box2img1);
                            cat4box2txt1.setText(bean2.title);
                            cat4box2txt2.setText(bean2.subTitle);

                            // Filled last, after both tiles are set, so a tap never opens an item
                            // whose tile is still blank.
                            cat4List.clear();
                            cat4List.addAll(newsBeans);
                        }
                    }
                }));
    }
}
