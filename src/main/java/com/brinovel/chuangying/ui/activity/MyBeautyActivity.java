/*
 * Presents a static page of remote images with three tap targets. initView loads three images into
 * their ImageViews through the inherited loadImage helper, and registers the back button, the
 * guide box and the two recommendation images for clicks. onClick then routes each tap: back
 * closes the screen, and the guide box opens SimpleImageListActivity with a fixed list of eight
 * image addresses. Each recommendation image opens WebViewServiceActivity with its own fixed title
 * and page. initData loads nothing, and no state is kept between taps.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.base.BaseActivity;

public class MyBeautyActivity extends BaseActivity {

    private ImageView imgMid, recImg3, recImg4;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyBeautyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        imgMid = findViewById(R.id.imgMid);
        recImg3 = findViewById(R.id.recImg3);
        recImg4 = findViewById(R.id.recImg4);

        loadImage(this, "https://cdn.example/sprint1/beauty-plan/plan.png", imgMid);
        loadImage(this, "https://cdn.example/sprint1/beauty-plan/yby.png", recImg3);
        loadImage(this, "https://cdn.example/sprint1/beauty-plan/mfy.png", recImg4);
        // Only these four ids reach onClick; a view left off this list never triggers its case.
        setOnClickListener(R.id.ivBack, R.id.guideBox, R.id.recImg3, R.id.recImg4);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_beauty_plan;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.guideBox:
                // The array order is the order in which the images are handed to the viewer, from
                // the first to the eighth.
                SimpleImageListActivity.start(this,new String[]{
                        "https://cdn.example/sprint1/beauty-plan/ct1.jpg",
                        "https://cdn.example/sprint1/beauty-plan/ct2.jpg",
                        "https://cdn.example/sprint1/beauty-plan/ct3.jpg",
                        "https://cdn.example/sprint1/beauty-plan/ct4.jpg",
                        "https://cdn.example/sprint1/beauty-plan/ct5.jpg",
                        "https://cdn.example/sprint1/beauty-plan/ct6.jpg",
                        "https://cdn.example/sprint1/beauty-plan/ct7.jpg",
                        "https://cdn.example/sprint1/beauty-plan/ct8.jpg",
                });
                break;
            case R.id.recImg3:
                WebViewServiceActivity.start(this, "创盈光疗·腰背光能仪", "https://shop.example/goods/1");
                break;
            case R.id.recImg4:
                WebViewServiceActivity.start(this, "创盈光疗·光能美腹仪", "https://shop.example/goods/2");
                break;
        }
    }
}
