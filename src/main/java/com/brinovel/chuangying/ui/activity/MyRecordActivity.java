/*
 * Record screen that hosts a RecordFragment in flRecord and closes on the back button; it loads
 * nothing itself.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.ui.fragment.RecordFragment;

/**
 * 我的记录：使用记录 + 留档记录
 */
public class MyRecordActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyRecordActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_record;
    }

    @Override
    public void initView() {
        // Only adds the fragment when none is there, so after a configuration change the restored
        // fragment is kept instead of being replaced by a new, empty one.
        if (getSupportFragmentManager().findFragmentById(R.id.flRecord) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flRecord, new RecordFragment())
                    .commit();
        }
        setOnClickListener(R.id.ivBack);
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
}
