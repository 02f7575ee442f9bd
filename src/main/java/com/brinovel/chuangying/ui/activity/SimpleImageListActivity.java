/*
 * Shows up to eight images whose URLs arrive as the "imgList" string-array extra, each in a fixed
 * slot img1 to img8. initView walks the eight slots, gets each view through getResIV, and loads
 * the matching non-empty entry with loadImageClearly. Slots with an empty entry or no entry at all
 * are hidden, and entries beyond the eighth are never shown. Back closes the screen.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SimpleImageListActivity extends BaseActivity {
    private List<ImageView>imgViewList;
    /**
     * The array is stored under "imgList", the same key initView reads.
     */
    public  static void start(Context context,String [] imgList){
        Intent intent =new Intent(context,SimpleImageListActivity.class);
        intent.putExtra("imgList",imgList);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_simple_imglist;
    }

    @Override
    public void initView() {
        imgViewList=new ArrayList<>();
        String[] imgList = getIntent().getStringArrayExtra("imgList");
        // The loop always covers eight slots. For example, an array of three with an empty second
        // entry leaves slots 1 and 3 visible and hides slot 2 and slots 4 to 8.
        for (int i = 0; i < 8; i++) {
            ImageView imageView = getResIV(i);
            if(i<imgList.length){
                if(!TextUtils.isEmpty(imgList[i])){
                    imageView.setVisibility(View.VISIBLE);
                    loadImageClearly(this, imgList[i], imageView);
                }else {
                    imageView.setVisibility(View.GONE);
                }
            }else {
                imageView.setVisibility(View.GONE);
            }

        }
        setOnClickListener(R.id.ivBack);
    }
    /**
     * Maps a slot index 0 to 7 onto img1 to img8 and looks the view up; the loop in initView only
     * passes indices in that range.
     */
    private ImageView  getResIV(int i) {
        int res = 0;
        switch (i) {
            case 0:
                res = R.id.img1;
                break;
            case 1:
                res = R.id.img2;
                break;
            case 2:
                res = R.id.img3;
                break;
            case 3:
                res = R.id.img4;
                break;
            case 4:
                res = R.id.img5;
                break;
            case 5:
                res = R.id.img6;
                break;
            case 6:
                res = R.id.img7;
                break;
            case 7:
                res = R.id.img8;
                break;
        }
        return findViewById(res);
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
        }

    }
    /**
     * Uses the same index-to-id mapping as getResIV but returns the id itself instead of the view.
     */
    private  int getRes(int i) {
        int res = 0;
        switch (i) {
            case 0:
                res = R.id.img1;
                break;
            case 1:
                res = R.id.img2;
                break;
            case 2:
                res = R.id.img3;
                break;
            case 3:
                res = R.id.img4;
                break;
            case 4:
                res = R.id.img5;
                break;
            case 5:
                res = R.id.img6;
                break;
            case 6:
                res = R.id.img7;
                break;
            case 7:
                res = R.id.img8;
                break;
        }
        return res;
    }
}
