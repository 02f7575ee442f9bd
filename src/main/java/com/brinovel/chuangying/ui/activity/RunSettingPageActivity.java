/*
 * Lets the user choose a treatment mode and duration from two spinners, then opens
 * HomeBHlkSimpleOperationActivity with the device name, device type, a mode code and the duration
 * in seconds. While this screen exists, a notify listener registered through BtUtil parses
 * incoming bytes with BNeckToolUtil.getBreathData. When the parsed data has a mode, it opens the
 * operation page with the reported values instead. The listener is removed in onDestroy.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.MryBreathBean;
import com.brinovel.chuangying.utils.BNeckToolUtil;
import com.brinovel.chuangying.utils.BtUtil;
import com.brinovel.chuangying.utils.JMiscHelper;

public class RunSettingPageActivity extends BaseActivity{

    public RunSettingPageActivity() {
        super();
    }

    public static void start(Context context, String deviceName, int dtype){
        Intent intent = new Intent(context, RunSettingPageActivity.class);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("dtype", dtype);
        context.startActivity(intent);
    }

    /**
     * Zero-based choice indexes; -1 means nothing has been chosen. Both are recomputed on every
     * confirm.
     */
    private int modeIdx = -1;
    private int durationIdx = -1;
    private BtUtil.NotifyLister mNotifyLister;
    private String deviceName = "";
    /**
     * -1 is kept when the launching intent has no dtype extra.
     */
    private int dtype = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_runsetting;
    }
    private Spinner modeSpinner;
    private Spinner durationSpinner;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        modeSpinner = findViewById(R.id.mode_spinner);
        durationSpinner = findViewById(R.id.duration_spinner);
        Intent intent = getIntent();
        deviceName = intent.getStringExtra("deviceName");
        dtype = intent.getIntExtra("dtype", -1);

        // Index 0 in both spinners is a placeholder, so the real choices sit at 1 and 2, and
        // confirm subtracts 1 to index the value arrays.
        String[] modeArray = {"请选择","内鼻腔治疗","内外鼻腔治疗"};
        // 初始化适配器并设置到 Spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, modeArray);
        modeSpinner.setAdapter(adapter);

        String[] durationArray = {"请选择","20分钟","30分钟"};
        ArrayAdapter<String> durationAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, durationArray);
        durationSpinner.setAdapter(durationAdapter);

        setOnClickListener(R.id.ivBack, R.id.confirm_button, R.id.mode_select, R.id.duration_select);

        // A running device reports its mode; jump straight to the operation page
        mNotifyLister = bytes -> {
            MryBreathBean mryBreathBean = BNeckToolUtil.getBreathData(bytes);
            if(mryBreathBean != null && mryBreathBean.mode != null) {
                // Opening the next screen is posted with runOnUiThread, so it does not rely on the
                // thread that delivers the callback.
                runOnUiThread(() -> {
                    // When no total duration is reported, 30 * 60 = 1800 seconds is used, which is
                    // the same as the longer spinner option.
                    HomeBHlkSimpleOperationActivity.start(this, deviceName, dtype, mryBreathBean.mode, mryBreathBean.totalDuration != null ? mryBreathBean.totalDuration : 30 * 60);
                });
            }
        };
        BtUtil.getInstance().Notify(mNotifyLister, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in initView, so incoming data no longer opens the
        // operation page once this screen is destroyed.
        BtUtil.getInstance().RemoveNotify();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.mode_select:
                modeSpinner.performClick();
                break;
            case R.id.duration_select:
                durationSpinner.performClick();
                break;
            case R.id.confirm_button:
                // Example: the second mode entry (position 2) and the first duration entry
                // (position 1) give modeIdx 1 and durationIdx 0, which map to mode 3 and 1200
                // seconds below. A placeholder selection gives -1 and stops with a toast.
                modeIdx = modeSpinner.getSelectedItemPosition() - 1;
                durationIdx = durationSpinner.getSelectedItemPosition() - 1;
                if(modeIdx < 0) {
                    Toast.makeText(this, "请选择治疗模式", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(durationIdx < 0) {
                    Toast.makeText(this, "请选择治疗时长", Toast.LENGTH_SHORT).show();
                    return;
                }
                int[] modeValues = {2, 3}; // 模式 1、2档分别对应 2、3
                int mode = modeValues[modeIdx];
                int[] durationValues = {1200, 1800};
                int duration = durationValues[durationIdx];

                // When JMiscHelper.tryJumpReturnIfTrue returns true, the operation page is not
                // opened from here.
                if (JMiscHelper.tryJumpReturnIfTrue(this)) return;
                HomeBHlkSimpleOperationActivity.start(this, deviceName, dtype, mode, duration);
                break;
        }
    }
}
