/*
 * Shows a titled web page in a WebView: start passes the title and URL as extras, and initView
 * sets the title text, turns on JavaScript and viewport support, and loads the URL. Back closes
 * the screen.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.base.BaseActivity;

public class WebViewServiceActivity extends BaseActivity {
    private  WebView webView;
    /**
     * The "webUrl" and "webTitle" keys must match the ones initView reads.
     */
    public static void start(Context context,String title,String url){
            Intent intent =new Intent(context,WebViewServiceActivity.class);
            intent.putExtra("webUrl",url);
            intent.putExtra("webTitle",title);
            context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_webview_service;
    }

    @Override
    public void initView() {
        String url = getIntent().getStringExtra("webUrl");
        String title = getIntent().getStringExtra("webTitle");
        ((TextView)findViewById(R.id.web_title)).setText(title);
        webView=findViewById(R.id.shop_web);
        /**
         * 执行JavaScript可以使用
         * */
        webView.getSettings().setJavaScriptEnabled(true);
        /**
         * 支持页面的viewport标签
         * */
        webView.getSettings().setUseWideViewPort(true);
        // Together with the wide viewport, overview mode zooms out so the page's full width fits
        // the screen when it first loads.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.loadUrl(   url );
        setOnClickListener(R.id.ivBack);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
