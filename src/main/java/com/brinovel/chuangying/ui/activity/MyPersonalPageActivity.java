/*
 * Shows the current user's avatar and nickname, taken from the APP globals. They are reloaded in
 * onResume, so changes saved on the details screen show up when the user returns. The edit area
 * opens MyPersonalDetailsActivity and passes it the values captured on the last resume.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.app.APP;
import com.brinovel.chuangying.base.BaseActivity;

/**
 * 个人中心页
 */
public class MyPersonalPageActivity extends BaseActivity {

    private TextView tvIdName;

    private ImageView ivHead;

    /**
     * These copies are refreshed in every onResume and are what the edit area passes on.
     */
    private String userName,phone,img;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyPersonalPageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_personal_page;
    }

    @Override
    public void initView() {

        tvIdName = findViewById(R.id.tvIdName);
        ivHead = findViewById(R.id.ivHead);

        setOnClickListener(R.id.ivBack, R.id.flEditText);

    }

    @Override
    public void initData() {


    }

    @Override
    public void onResume() {
        super.onResume();

        //Glide头像
        RequestOptions requestOptions = RequestOptions.circleCropTransform();
        // The avatar is loaded here rather than in initData so that it refreshes each time the
        // screen comes back to the front. A failed load falls back to the default avatar.
        Glide.with(this)
                .load(APP.headImg)
                .error(R.mipmap.icon_my_default_avatar)
                .apply(requestOptions)
                .into(ivHead);

        tvIdName.setText(APP.nikeName);

        userName = APP.nikeName;
        phone = APP.phone;
        img = APP.headImg;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.flEditText) {
            // 个人设置页
            MyPersonalDetailsActivity.start(this,userName,phone,img);
        }
    }

}
