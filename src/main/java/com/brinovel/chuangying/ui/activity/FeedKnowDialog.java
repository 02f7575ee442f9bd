/*
 * Activity that only displays the feedback_dialog layout, the same layout HomeFeedbackActivity
 * shows as its timed pop-up; it registers no click handlers, so leaving it relies on system back.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.base.BaseActivity;

public class FeedKnowDialog extends  BaseActivity {

    public static void start(Context context)
    {
        context.startActivity(new Intent(context, FeedKnowDialog.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.feedback_dialog;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {

    }
}
