/*
 * Shows the details of one popular activity, fetched from the server by id. start puts the id in
 * the intent, initView reads it and binds the views, and initData requests the detail through
 * APIManage. When the response arrives it is stored in mData, and its fields fill the title,
 * image, name, intro and description views. The image tap depends on that stored response, while
 * the ask button calls ToolUtil.launchKefu whether or not loading has finished.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.PopularActivityDetailBean;
import com.brinovel.chuangying.utils.RxThreadTransformer;
import com.brinovel.chuangying.utils.ToolUtil;

public class MyHotDetailsActivity extends BaseActivity {

    /**
     * Null until the detail request succeeds; onClick checks it before use.
     */
    private PopularActivityDetailBean mData;

    private TextView titleName, tvProductName, tvIntro, tvDescr;
    private ImageView ivProductIc;
    private Button startAskBt;
    private int hotId;

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, MyHotDetailsActivity.class);
        intent.putExtra("hotId", id);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Defaults to 0 when the extra is missing, and that 0 is still sent in the request.
        hotId = getIntent().getIntExtra("hotId",0);
        startAskBt = findViewById(R.id.startAskBt);

        setOnClickListener(R.id.ivBack, R.id.startAskBt, R.id.ivProductIc);

        titleName = findViewById(R.id.HotProductName);
        ivProductIc = findViewById(R.id.ivProductIc);
        tvProductName = findViewById(R.id.tvProductName);
        tvIntro = findViewById(R.id.tvProductIntro);
        tvDescr = findViewById(R.id.tvDescr);
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_my_hot_details;
    }

    @Override
    public void initData() {
        onPopularDetail(hotId);

    }
    private void onPopularDetail(int paId) {

        // The subscription is handed to addDisposable rather than kept here. Only success is
        // handled in this class, so without a response the views keep their layout content and
        // mData stays null.
        addDisposable(APIManage.getApi().getPopularDetail(paId)
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<PopularActivityDetailBean>() {
                    @Override
                    public void onSucceed(PopularActivityDetailBean popularActivityDetailBean) {
                        mData = popularActivityDetailBean;
                        // pa_title fills both the header and the product name views.
                        titleName.setText(popularActivityDetailBean.pa_title);
                        Glide.with(MyHotDetailsActivity.this).load(popularActivityDetailBean.pa_bgimg_url).into(ivProductIc);
                        tvProductName.setText(popularActivityDetailBean.pa_title);
                        tvIntro.setText(popularActivityDetailBean.pa_subhead);
                        tvDescr.setText(popularActivityDetailBean.pa_text);

                    }

                }));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.startAskBt:
                ToolUtil.launchKefu(this);
                break;
            // Taps before the detail arrives do nothing; after it arrives the page opened is
            // pa_thumbnail_url, titled with pa_title.
            case R.id.ivProductIc:
                //显示连接或者图片
                if (mData != null) {
                    WebViewServiceActivity.start(this, mData.pa_title, mData.pa_thumbnail_url);
                }
                break;

        }


    }
}
