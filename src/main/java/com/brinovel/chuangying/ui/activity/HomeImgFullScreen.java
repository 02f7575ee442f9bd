/*
 * Shows one image, loaded by Glide from the "url" extra, across the screen. Tapping the image
 * closes the activity. The "page" extra chooses between branches that all load the same url into
 * the same view.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.base.BaseActivity;

/**
 * Describe: 按钮文档页面查看大图
 */
public class HomeImgFullScreen extends BaseActivity {

    private ImageView ivImg;
    private String url;
    private int page;

    /**
     * The keys "url" and "page" must match those read in initView.
     */
    public static void start(Context context,String url,int page) {
        Intent starter = new Intent(context, HomeImgFullScreen.class);
        starter.putExtra("url",url);
        starter.putExtra("page",page);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_img_full_screen;
    }

    @Override
    public void initView() {
        // The extras are read in initView rather than initData, so they are set before the image
        // loads. A missing page extra defaults to 0.
        url = getIntent().getStringExtra("url");
        page = getIntent().getIntExtra("page",0);
        ivImg = findViewById(R.id.ivImg);
        if(page==0){
            Glide.with(this).load(url).into(ivImg);
        }else {
            Glide.with(this).load(url).into(ivImg);
        }
        if(page==0 || page==1 || page==2 || page==3 ){
            Glide.with(this).load(url).into(ivImg);
        }
        // The image is the only registered click target, so tapping it is the in-screen way to
        // close the page.
        setOnClickListener(R.id.ivImg);
    }

    /**
     * Left empty because all setup happens in initView.
     */
    @Override
    public void initData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivImg:
                finish();
                break;
        }
    }
}
