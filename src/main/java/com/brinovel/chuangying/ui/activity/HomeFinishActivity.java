/*
 * Shows the summary screen at the end of a device session. initData reads the device id, ltime and
 * dtype extras and then sends an action request with the current time. Its success callback saves
 * the returned duration, shows the start time and only then requests the device info. The second
 * callback fills in the date, this session's length, the total run time and the run count. The two
 * requests run in a fixed chain, so curUseTime is always set before it is shown. Each button
 * closes this screen, and all but the back button first open another screen.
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
import com.brinovel.chuangying.model.DeviceInfoBean;
import com.brinovel.chuangying.model.HomeFinishRequestBean;
import com.brinovel.chuangying.utils.RxThreadTransformer;
import com.brinovel.chuangying.utils.ToolUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Describe: 祝贺完成页面
 */
public class HomeFinishActivity extends BaseActivity {

    private int mDeviceId;
    private int mLtime;
    private int dtype;
    private String isDeviceIdStr;
    private TextView tvTime, tvServiceTime, tvStartTime, tvAccumulateTime, tvAccumulateNumber;

    /**
     * Puts the extras under the keys "deviceId", "ltime" and "dtype", which initData reads back.
     * The parameter order (id, lt, dt) differs from the order they are put.
     */
    public static void start(Context context, int id, int lt, int dt) {
        Intent starter = new Intent(context, HomeFinishActivity.class);
        starter.putExtra("deviceId", id);
        starter.putExtra("dtype", dt);
        starter.putExtra("ltime", lt);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_finish;
    }

    @Override
    public void initView() {
        tvTime = findViewById(R.id.tvTime);
        tvServiceTime = findViewById(R.id.tvServiceTime);
        tvStartTime = findViewById(R.id.tvStartTime);
        tvAccumulateTime = findViewById(R.id.tvAccumulateTime);
        tvAccumulateNumber = findViewById(R.id.tvAccumulateNumber);
        setOnClickListener(R.id.llFeedback, R.id.llStart, R.id.ivBack, R.id.llPoster);
    }

    @Override
    public void initData() {
        // A missing extra reads as 0, and onFinishRequest still sends it, for example device id 0.
        mDeviceId = getIntent().getIntExtra("deviceId", 0);
        mLtime = getIntent().getIntExtra("ltime", 0);
        dtype = getIntent().getIntExtra("dtype", 0);
        onFinishRequest();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llFeedback:
                HomeFeedbackActivity.start(this, false);
                finish();
                break;
            case R.id.llStart:
                HomeOperationActivity.start(this);
                finish();
                break;
            case R.id.llPoster:
                HomeShareActivity.start(this, dtype);
                finish();
                break;
            default:
        }
    }

    /**
     * Written in the first request's success callback and read in the device-info callback. That
     * order holds because getDeviceInfo is only called after this field is set.
     */
    private int curUseTime = 0;

    private void onFinishRequest() {

        // Epoch milliseconds, sent as the request's timestamp argument.
        long currentTimeMillis = System.currentTimeMillis();

        // currentTimeMillis为时间戳  MS为精度
        Log.d("====", "发送结束请求时间戳------------>" + currentTimeMillis);

        // The subscription is passed to addDisposable from BaseActivity. The literal arguments 2
        // and 0 are fixed on every call.
        addDisposable(APIManage.getApi().action(mDeviceId, 2, currentTimeMillis, mLtime,0)
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<HomeFinishRequestBean>() {
                    @Override
                    public void onSucceed(HomeFinishRequestBean bean) {
                        Log.d("====", "发送结束请求");
                        curUseTime = bean.duration;
                        // SimpleDateFormat uses the device's default time zone, and bean.startTime
                        // is read as epoch milliseconds. A new formatter is built on each
                        // callback.
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                        long time = bean.startTime;
                        tvStartTime.setText("本次开始时间：" + sdf.format(new Date(time)));
                        // Chaining here makes the device info load only after a successful action
                        // response. If the first request fails, this screen shows no figures.
                        getDeviceInfo(mDeviceId);
                    }
                }));

    }

    private void getDeviceInfo(int id) {

        addDisposable(APIManage.getApi().deviceInfo(id)
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<DeviceInfoBean>() {
                    @Override
                    public void onSucceed(DeviceInfoBean bean) {
                        // Shows only the calendar date of the device's startTime; the time of day
                        // is dropped.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                        long time = bean.startTime;
                        tvTime.setText(sdf.format(new Date(time)));
                        // curUseTime comes from bean.duration in the earlier callback, formatted
                        // by ToolUtil.getCheckTimeBySeconds.
                        tvServiceTime.setText("本次使用时长：" + ToolUtil.getCheckTimeBySeconds(curUseTime));
                        tvAccumulateTime.setText("累计使用时长：" + bean.runDurationTxt);
                        tvAccumulateNumber.setText("历史累计次数:" + bean.runTimes);
                        Log.d("====", "获取设备运行详情");
                    }

                }));
    }

}
