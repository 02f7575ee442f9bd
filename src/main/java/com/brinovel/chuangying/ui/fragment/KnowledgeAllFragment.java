/*
 * Shows a banner and an endlessly scrolling list of knowledge items for one category. initData
 * resets the paging flags, then loads the banner and the first page. Reaching the bottom of the
 * list calls fetchList again, which sends the id of the last loaded item as a cursor. The loading
 * flag stops overlapping requests, and hasMore turns false once a page comes back empty. setId has
 * to be called before initData so every request carries the right category, and item or banner
 * taps open the detail screen.
 */
package com.brinovel.chuangying.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.base.BaseFragment;
import com.brinovel.chuangying.model.KnowledgeBannerListBean;
import com.brinovel.chuangying.model.KnowledgeItemListBean;
import com.brinovel.chuangying.ui.activity.KnowledgeAllDetailsActivity;
import com.brinovel.chuangying.ui.adapter.KnowledgeAllAdapter;
import com.brinovel.chuangying.utils.GlideImageLoader;
import com.brinovel.chuangying.utils.RxThreadTransformer;
import com.brinovel.chuangying.utils.ToolUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeAllFragment extends BaseFragment {
    /**
     * Parallel to bannerInfo: images at index i is the imgUrl of bannerInfo at index i, so a
     * banner click position can index bannerInfo.
     */
    private List<String> images = new ArrayList<>();
    private List<KnowledgeBannerListBean> bannerInfo = new ArrayList<>();
    private List<KnowledgeItemListBean> itemList = new ArrayList<>();
    private int catId;
    private RecyclerView recyclerView;
    private KnowledgeAllAdapter adapter;
    /**
     * True while a page request is in flight; fetchList returns early so scroll events cannot
     * start a second request.
     */
    private boolean loading;
    /**
     * Turns false after an empty or null page and then blocks every further fetch until initData
     * runs again.
     */
    private boolean hasMore;

    @Override
    public void initView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // The adapter wraps itemList itself, so appending to itemList and calling
        // notifyDataSetChanged is enough to show new rows.
        adapter = new KnowledgeAllAdapter(itemList,getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // reached the bottom: load the next page
                if (!recyclerView.canScrollVertically(1)){
                    fetchList();
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        recyclerView.setAdapter(adapter);


        adapter.setOnItemClick(new KnowledgeAllAdapter.OnItemClick() {
            @Override
            public void onItemClick(KnowledgeItemListBean bean) {
                // contentType 1 opens the detail screen with true, and any other value with false;
                // both pass the item id.
                if (bean.contentType==1){
                    KnowledgeAllDetailsActivity.start(getContext(),true,bean.id);
                }else {
                    KnowledgeAllDetailsActivity.start(getContext(),false,bean.id);
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_knowledge_all;
    }

    /**
     * Stores the category id sent with every list request; it must be set before initData runs.
     */
    public void setId(int id) {

        this.catId = id;
    }

    @Override
    public void initData() {
        // Resetting the flags lets a fresh initData start paging from the beginning even after an
        // earlier run reached the end.
        loading = false;
        hasMore = true;
        onGetKnowledgeBanner();
        getKnowledgeItemList();

    }

    /**
     * 获取知识类BANNER
     */

    private void onGetKnowledgeBanner() {
        String locale = ToolUtil.getLocale(getResources());
        addDisposable(APIManage.getApi().knowledgeBannerListBean(locale)
                .compose(RxThreadTransformer.<List<KnowledgeBannerListBean>>applySchedulers())
                .subscribeWith(new APIObservable<List<KnowledgeBannerListBean>>() {
                    @Override
                    public void onSucceed(List<KnowledgeBannerListBean> data) {
                        // Clearing both lists first makes a repeated response replace the banner
                        // instead of appending to it, and keeps images in the same order as
                        // bannerInfo.
                        bannerInfo.clear();
                        images.clear();
                        bannerInfo.addAll(data);
                        for (KnowledgeBannerListBean bannerInfo : data) {
                            images.add(bannerInfo.imgUrl);
                        }
                        onBanner();
                        adapter.notifyDataSetChanged();


                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                    }
                }));

    }

    /**
     * 获取知识类列表
     */
    private void getKnowledgeItemList() {
        // Emptying the list makes the first request go out with a null lastId.
        itemList.clear();
        fetchList();

    }

    private void fetchList() {
        if (!hasMore|| loading){
            return;
        }
        loading = true;
        // For example, with 20 items loaded and the last one having id 57, the request passes 57;
        // with no items it passes null.
        Integer lastId  =null;
        if (itemList != null && !itemList.isEmpty()) {
            lastId = itemList.get(itemList.size() - 1).id;
        }
        String locale = ToolUtil.getLocale(getResources());
        addDisposable(APIManage.getApi().knowledgeItemList(catId, lastId, locale,10)
                .compose(RxThreadTransformer.<List<KnowledgeItemListBean>>applySchedulers())
                .subscribeWith(new APIObservable<List<KnowledgeItemListBean>>() {
                    @Override
                    public void onSucceed(List<KnowledgeItemListBean> data) {

                        // Only an empty or null page ends paging; a non-empty page of any length
                        // keeps hasMore true, so one more request is made after it.
                        if (data==null||data.isEmpty()){
                            hasMore=false;
                        }else {
                            itemList.addAll(data);
                        }
                        adapter.notifyDataSetChanged();
                        // Cleared on success and on failure, so a failed page is requested again
                        // on the next scroll to the bottom.
                        loading=false;


                    }

                    @Override
                    public void onFailure(String msg) {
                        loading=false;
                    }
                }));

    }

    /**
     * 轮播图
     */
    private void onBanner() {
        // Rebuilt each time banner data arrives, from the images list filled just before.
        Banner banner = rootView.findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
        banner.setIndicatorGravity(6);
        banner.setImages(images);
        banner.isAutoPlay(true);
        banner.setDelayTime(2000);
        banner.start();
        //设置图片的点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes bannerInfo, whose order matches images; the detail screen
                // opens with false and the banner's kiId rather than an item id.
                KnowledgeBannerListBean bannerInfoBean = bannerInfo.get(position);

                KnowledgeAllDetailsActivity.start(getContext(),false, bannerInfoBean.kiId);

            }
        });
    }

    @Override
    public void onClick(View view) {

    }
}
