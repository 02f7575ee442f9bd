/*
 * Static help screen for the feedback form, opened from HomeFeedbackActivity's tutorial button;
 * the toolbar back icon and the in-page back button both close it.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.base.BaseActivity;

public class FeedKnowActivity  extends BaseActivity {

    public static void start(Context context)
    {
        context.startActivity(new Intent(context, FeedKnowActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_know;
    }

    @Override
    public void initView() {
        setOnClickListener(R.id.ivBack,R.id.back_bt);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Both buttons are registered in initView and share this case.
            case R.id.back_bt:
            case R.id.ivBack:
                finish();
                break;
        }
    }


}
