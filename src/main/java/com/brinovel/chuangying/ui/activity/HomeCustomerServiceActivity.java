/*
 * Hosts a WebView that loads a fixed customer-service chat page with JavaScript enabled, and the
 * toolbar back icon finishes the activity.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.base.BaseActivity;

public class HomeCustomerServiceActivity extends BaseActivity {

    private WebView webView;
    public static void start(Context context)
    {
        context.startActivity(new Intent(context, HomeCustomerServiceActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.shop_web);
        // Enabled before loadUrl so the page runs with scripts allowed from its first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://cschat.antcloud.com.cn/index.htm?tntInstId=YOUR_TNT_INST_ID&scene=YOUR_SCENE_ID");
        setOnClickListener(R.id.ivBack);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            // The back icon is the only view registered for clicks here.
            case R.id.ivBack:
                finish();
                break;

        }
    }
}
