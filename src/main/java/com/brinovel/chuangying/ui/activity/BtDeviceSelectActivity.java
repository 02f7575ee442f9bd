/*
 * Shows a screen of device choices, and each choice opens BtNetWorkActivity with its own type
 * code; the back button closes this screen.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.base.BaseActivity;

/**
 * 选择设备界面
 */
public class BtDeviceSelectActivity extends BaseActivity {


    /**
     * Launches the screen from any context with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BtDeviceSelectActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bt_device_select;
    }

    @Override
    public void initView() {
        // Routes clicks on the back button and the three device images to onClick.
        setOnClickListener(R.id.ivBack,R.id.ivAbdomen, R.id.ivBeauty,R.id.ivBNeck);
    }

    @Override
    public void initData() {

    }
    @Override
    public void onClick(View view) {
        // Maps each image to the deviceType extra that BtNetWorkActivity reads: ivAbdomen sends 1,
        // ivBeauty 2 and ivBNeck 3. The case order does not follow the codes.
        switch (view.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivAbdomen:
                BtNetWorkActivity.start(this,1);
                break;
            case R.id.ivBNeck:
                BtNetWorkActivity.start(this,3);
                break;
            case R.id.ivBeauty:
                BtNetWorkActivity.start(this,2);
                break;
        }
    }
}
