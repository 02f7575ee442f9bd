/*
 * Shows either the user agreement or the privacy page, picked by the Status extra, and closes on
 * the back button.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.base.BaseActivity;

public class MyUserAgreementActivity extends BaseActivity {

    public MyUserAgreementActivity() {
        super();
    }

    public static void start(Context context,int Status) {
        Intent intent = new Intent(context, MyUserAgreementActivity.class);
        intent.putExtra("Status",Status);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // The layout is chosen from the launching intent. Status 1, which is also the value used
        // when the extra is missing, gives the agreement layout; any other value, such as 2, gives
        // the privacy layout.
        int Status = getIntent().getIntExtra("Status", 1);
        if (Status==1){
            return R.layout.activity_my_user_agreement_page;
        }else {
            return R.layout.activity_privacy;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setOnClickListener(R.id.ivBack);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
