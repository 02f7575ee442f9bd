/*
 * Completion screen for a Bluetooth device session: it titles itself by dtype, shows today's date
 * and asks the server for the device's total use count. From here the user can start another
 * session on the selected device or open the share poster screen, and either choice closes this
 * one.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.AppData;
import com.brinovel.chuangying.utils.RxThreadTransformer;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Describe: 蓝牙设备 (美容仪、美颈仪、美发仪、暖腹仪、鼻炎仪) 完成页面
 */
public class MryFinishActivity extends BaseActivity {

    private int mDeviceId;
    private int dtype;
    private TextView tvTitle, tvTime, tvAccumulateNumber;

    /**
     * @param id 设备 id, 0 为首页所选设备
     */
    public static void start(Context context, int id, int lt, int dt) {
        Intent starter = new Intent(context, MryFinishActivity.class);
        starter.putExtra("deviceId", id);
        starter.putExtra("ltime", lt);
        starter.putExtra("dtype", dt);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mry_finish;
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        tvTime = findViewById(R.id.tvTime);
        tvAccumulateNumber = findViewById(R.id.tvAccumulateNumber);
        setOnClickListener(R.id.ivBack, R.id.llStart, R.id.llPoster);
    }

    @Override
    public void initData() {
        mDeviceId = getIntent().getIntExtra("deviceId", 0);
        if (mDeviceId == 0) {
            // The resolved id is the one sent to MryRecordCount.
            mDeviceId = AppData.Get().mDeviceId;
        }
        dtype = getIntent().getIntExtra("dtype", 2);
        // Any dtype other than 3, 6, 8 or 9 keeps the mry title; for example the default dtype 2,
        // or an unknown 5, both show text_dvc_name_full_mry.
        int name = R.string.text_dvc_name_full_mry;
        if (dtype == 3) {
            name = R.string.text_dvc_name_full_mjy;
        } else if (dtype == 6) {
            name = R.string.text_dvc_name_full_mhy;
        } else if (dtype == 8) {
            name = R.string.text_dvc_name_full_nfy;
        } else if (dtype == 9) {
            name = R.string.text_dvc_name_full_byy;
        }
        tvTitle.setText(getString(name));
        // Uses the device's default locale and time zone.
        tvTime.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()));
        onRecordCount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llStart:
                // Starts on AppData's selectedDeviceNo, not on the id this screen received, so the
                // two can differ when a non-zero id was passed.
                String deviceNo = AppData.Get().selectedDeviceNo;
                if (dtype == 2) {
                    HomeMryOperationActivity.start(this, deviceNo);
                } else if (dtype == 3) {
                    HomeBNeckOperationActivity.start(this, deviceNo);
                } else if (dtype == 9) {
                    RunSettingPageActivity.start(this, deviceNo, dtype);
                } else {
                    HomeBHlkSimpleOperationActivity.start(this, deviceNo, dtype, null, null);
                }
                // Finished so going back from the new screen skips this one.
                finish();
                break;
            case R.id.llPoster:
                // The poster is requested for AppData's mDeviceId, not for the mDeviceId held
                // here.
                HomeShareActivity.start(this, dtype);
                finish();
                break;
            default:
        }
    }

    private void onRecordCount() {
        // No onFailure override, so a failed count leaves the label as the layout defines it and
        // only the base handling runs.
        addDisposable(APIManage.getApi().MryRecordCount(mDeviceId)
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<Integer>() {
                    @Override
                    public void onSucceed(Integer count) {
                        tvAccumulateNumber.setText("历史累计次数:" + count);
                        Log.d("====", "获取使用次数");
                    }
                }));
    }
}
