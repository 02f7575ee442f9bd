/*
 * Shows one of two info panels, chosen by the boolean passed to start. true shows llUpdate with
 * the firmware title, and false shows llVersions with the about title. initView reads the flag and
 * initData applies it, so initView must run first.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.base.BaseActivity;

public class MySetIcShowActivity extends BaseActivity {

    private TextView tvTitle;
    private LinearLayout llUpdate, llVersions;
    private boolean isPage;

    public static void start(Context context, boolean isPage) {
        Intent intent = new Intent(context, MySetIcShowActivity.class);
        intent.putExtra("page", isPage);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_set_ic_show;
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        llUpdate = findViewById(R.id.llUpdate);
        llVersions = findViewById(R.id.llVersions);
        Intent intent = getIntent();
        // Defaults to true, so an intent without the "page" extra shows the firmware panel.
        isPage = intent.getBooleanExtra("page", true);
        setOnClickListener(R.id.ivBack);
    }

    @Override
    public void initData() {
        if (isPage) {
            llUpdate.setVisibility(View.VISIBLE);
            tvTitle.setText(getString(R.string.text_my_about_firmware));
        } else {
            // Only the chosen panel is made visible here; the other keeps whatever visibility the
            // layout gives it.
            llVersions.setVisibility(View.VISIBLE);
            tvTitle.setText(getString(R.string.text_my_about_cy));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }
    }
}
