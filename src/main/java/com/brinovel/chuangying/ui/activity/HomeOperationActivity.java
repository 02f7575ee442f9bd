/*
 * Shows the operating screen for one device: it reflects the device's run status, gear level and
 * battery level, and lets the user start, pause, finish or change gear. Each button or seek bar
 * action sends a request through APIManage, and the success callback updates the shared fields
 * mStatus, mLevel, timeLeft, pauseLeft and operateTime. SetStatus and SetLevel then redraw the
 * screen from those fields. Two runnables on one Handler keep the screen current. mRunnable
 * updates the countdown every second, and mRunCheck reloads device info from the server every four
 * seconds. Both runnables are removed in onDestroy.
 */
package com.brinovel.chuangying.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.app.APP;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.AppData;
import com.brinovel.chuangying.model.DeviceDefine;
import com.brinovel.chuangying.model.DeviceInfoBean;
import com.brinovel.chuangying.model.HomeFinishRequestBean;
import com.brinovel.chuangying.utils.RxThreadTransformer;

import java.util.Date;

/**
 * 首页操作
 */
public class HomeOperationActivity extends BaseActivity {

    private SeekBar seekBar;
    /**
     * The tvLow, tvCentre and tvHigh labels stand for gear levels 1, 3 and 4, and those are the
     * only level values the code handles.
     */
    private TextView tvTime, tvLow, tvCentre, tvHigh, txStart, txPause, txFinish, tvPauseHint;
    private ImageView ivStart, ivPause, ivFinish, ivBattery;
    private long time;
    /**
     * Holds the last battery percentage from the server, which onBatteryShow maps to an icon and,
     * at low values, to a warning dialog.
     */
    private int batteryValue;
    private int mDeviceId;
    /**
     * Holds the gear level last reported by the server, used to put the seek bar back when the
     * user drags it while the device is not started.
     */
    private int mLevel;
    private int mPauseDuration;
    private boolean isRunning;
    /**
     * Holds the start of the current countdown in epoch milliseconds, because it is subtracted
     * from System.currentTimeMillis() and divided by 1000 to get elapsed seconds.
     */
    private long operateTime;
    /**
     * pauseLeft is the server's remaining seconds at operateTime, and timeLeft is the value shown
     * on screen. timeLeft is also sent with the pause, level, stop and finish actions.
     */
    private int timeLeft, dTime = 1, pauseLeft;
    /**
     * The fields keep a reference to the dialog that is showing, so repeated battery checks every
     * four seconds do not stack copies of the same dialog.
     */
    private Dialog runOutDialog, lowDialog;   // 电量提示, 每种只显示一个

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeOperationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_operation;
    }

    @Override
    public void initView() {
        // Records the time when the view is created, while the countdown uses operateTime instead.
        time = new Date().getTime();
        seekBar = findViewById(R.id.seekBar);
        seekBar.setEnabled(true);
        tvTime = findViewById(R.id.tvTime);
        tvLow = findViewById(R.id.tvLow);   //1 低档
        tvCentre = findViewById(R.id.tvCentre);   //3 中档
        tvPauseHint = findViewById(R.id.tvPauseHint);
        tvHigh = findViewById(R.id.tvHigh);   //4 高档
        ivBattery = findViewById(R.id.ivBattery);   //电池

        txStart = findViewById(R.id.tx_start);
        txPause = findViewById(R.id.tx_pause);
        txFinish = findViewById(R.id.tx_stop);

        ivStart = findViewById(R.id.ivStart);
        ivPause = findViewById(R.id.ivPause);
        ivFinish = findViewById(R.id.ivFinish);

        setOnClickListener(R.id.ivBack, R.id.ivFinish, R.id.tvTime, R.id.tvLow, R.id.tvCentre, R.id.tvHigh,
                R.id.ivStart, R.id.ivPause, R.id.ivFinish, R.id.ivRecordBt);

        // Clears all gear highlights before any server data arrives, so no level appears selected
        // until SetLevel runs.
        offAllModelBtn();   // 全部设置为未选中
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.v("------", "proge==" + progress);   //progress是滑动条的进度
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // If the device is not started, a drag cannot change the gear. The seek bar is put
                // back to the position for the last known mLevel, and any other level leaves it
                // where the user dropped it.
                if(mStatus != DeviceDefine.DEVICE_STARTED){
                    showToast(getString(R.string.text_toast_device_uninited));
                    if(mLevel == 1){
                        SetLevel(1);
                    }else if(mLevel == 3){
                        SetLevel(3);
                    }else if(mLevel == 4){
                        SetLevel(4);
                    }
                }else{
                    // Maps the drop position to a level, so progress 0 to 35 gives level 1, 36 to
                    // 70 gives level 3, and 71 to 100 gives level 4. The bar moves only after the
                    // request succeeds, through SetLevel.
                    if(seekBar.getProgress()  <= 35){
                        sendLevelRequest(1);
                    }else if(seekBar.getProgress() > 35 && seekBar.getProgress() <= 70){
                        sendLevelRequest(3);
                    }else if(seekBar.getProgress() > 70 && seekBar.getProgress() <= 100){
                        sendLevelRequest(4);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvTime:
                break;
            // Closes this screen and opens HomeFinishActivity with the device id and the seconds
            // left on screen at the moment of the tap.
            case R.id.ivFinish:
                finish();
                HomeFinishActivity.start(this, mDeviceId, timeLeft,1);
                break;

            case R.id.tvLow:
                sendLevelRequest(1);
                break;
            case R.id.tvCentre:
                sendLevelRequest(3);
                break;
            case R.id.tvHigh:
                sendLevelRequest(4);
                break;
            // Starting is refused while the device is already started. Otherwise all three buttons
            // are greyed until updateDeviceInfo calls SetStatus with the new state.
            case R.id.ivStart:
                if(mStatus == DeviceDefine.DEVICE_STARTED){
                    showToast("已经启动了");
                    return;
                }
                onClickOnTheState();
                onStartRequest();
                tvPauseHint.setVisibility(View.GONE);
                break;
            // Pausing is allowed only while the device is started, and the pause hint appears
            // right away without waiting for the server reply.
            case R.id.ivPause:
                if(mStatus != DeviceDefine.DEVICE_STARTED){
                    showToast("设备未启动不能暂停");
                    return;
                }
                onClickOnTheState();
                onPauseRequest();
                tvPauseHint.setVisibility(View.VISIBLE);
                break;
            case R.id.ivRecordBt:
                MyRecordActivity.start(this);
                break;
            default:
                // Any view that reaches this handler without a matching case throws, so a new
                // clickable id must get its own case here.
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    @Override
    public void initData() {
        // The device id comes from the shared AppData instance, and every request on this screen
        // uses it.
        mDeviceId = AppData.Get().mDeviceId;
        getDeviceInfo(true);
        // The first poll comes four seconds after the initial fetch, and from then on mRunCheck
        // schedules itself every four seconds.
        handler.postDelayed(mRunCheck, 4000);
        onStartCountDown();
    }

    /**
     * 获取设备信息
     */
    private void getDeviceInfo(boolean isShow) {
        addDisposable(APIManage.getApi().deviceInfo(mDeviceId)
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<DeviceInfoBean>() {
                    @Override
                    public void onSucceed(DeviceInfoBean deviceInfoBean) {
                        if (deviceInfoBean == null) {
                            showToast(getString(R.string.text_toast_network_error));
                        } else {
                            batteryValue = deviceInfoBean.battery;
                            onBatteryShow(batteryValue);
                            // Each poll takes the server's status as the truth and calls
                            // SetStatus. For a started device, SetStatus restarts the one-second
                            // ticker.
                            mStatus = deviceInfoBean.runStatus;
                            SetStatus(mStatus);
                            pauseLeft = deviceInfoBean.pauseLeft;
                            operateTime = deviceInfoBean.operateTime;

                            mPauseDuration = deviceInfoBean.pauseDuration;

                            APP.runDurationTxt = deviceInfoBean.runDurationTxt;
                            APP.runTimes = deviceInfoBean.runTimes;
                            timeLeft = deviceInfoBean.pauseLeft;
                            // When the device is online but not running, the screen shows a fixed
                            // 00:30:00, and operateTime is reset to now.
                            if(mStatus == DeviceDefine.DEVICE_ONLINE){
                                tvTime.setText("00:30:00");
                                operateTime = System.currentTimeMillis();
                            }else if(mStatus == DeviceDefine.DEVICE_PAUSE){
                                long t = System.currentTimeMillis();
                                Log.v("jj" ,deviceInfoBean.pauseDuration +"");
                                timeLeft = pauseLeft;
                                tvTime.setText(getCheckTimeBySeconds(timeLeft));
                            }else{
                                // Any other status counts down from the server snapshot. For
                                // example, pauseLeft 1800 with operateTime 90 s ago gives max(0,
                                // 1800 − 90) = 1710, shown as 00:28:30.
                                long t = System.currentTimeMillis();
                                timeLeft = (int) Math.max(0, pauseLeft - (t - operateTime)/1000);
                                tvTime.setText(getCheckTimeBySeconds(timeLeft));
                            }
                            mLevel = deviceInfoBean.level;
                            SetLevel(mLevel);
                        }
                    }
                }));
    }

    /**
     * 操作后更新设备信息
     */
    private void updateDeviceInfo(int runStatus) {
        addDisposable(APIManage.getApi().deviceInfo(mDeviceId)
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<DeviceInfoBean>() {
                    @Override
                    public void onSucceed(DeviceInfoBean deviceInfoBean) {
                        if (deviceInfoBean == null) {
                            showToast(getString(R.string.text_toast_network_error));
                        } else {
                            batteryValue = deviceInfoBean.battery;
                            onBatteryShow(batteryValue);
                            pauseLeft = deviceInfoBean.pauseLeft;
                            operateTime = deviceInfoBean.operateTime;
                            // Only STARTED and PAUSE change the state here, and any other
                            // runStatus only refreshes the battery and timing fields.
                            if(runStatus == DeviceDefine.DEVICE_STARTED){
                                mStatus = DeviceDefine.DEVICE_STARTED;
                                SetStatus(DeviceDefine.DEVICE_STARTED);

                            }else if(runStatus == DeviceDefine.DEVICE_PAUSE){
                                mStatus = DeviceDefine.DEVICE_PAUSE;
                                SetStatus(DeviceDefine.DEVICE_PAUSE);
                            }

                        }
                    }
                }));
    }

    /**
     * Asks for the status alone, without the rest of the device info, and maps each known status
     * code to mStatus and the matching button layout. Unknown codes are ignored.
     */
    private void GetRunStatus() {
        addDisposable(APIManage.getApi().runstatus(mDeviceId)
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<Integer>() {
                    @Override
                    public void onSucceed(Integer integer) {
                        switch (integer) {
                            // When the device is offline, the user sees a toast and mStatus is set
                            // to offline, but SetStatus has no case for offline, so the buttons
                            // keep their last state.
                            case DeviceDefine.DEVICE_OFFLINE:
                                showToast(getString(R.string.text_toast_device_offline));
                                mStatus = DeviceDefine.DEVICE_OFFLINE;
                                break;
                            case DeviceDefine.DEVICE_ONLINE:
                                mStatus = DeviceDefine.DEVICE_ONLINE;

                                onClickOnTheState();
                                SetStatus(DeviceDefine.DEVICE_ONLINE);
                                break;
                            case DeviceDefine.DEVICE_STARTED:
                                // 施行中
                                tvPauseHint.setVisibility(View.GONE);
                                SetStatus(DeviceDefine.DEVICE_STARTED);
                                mStatus = DeviceDefine.DEVICE_STARTED;
                                break;
                            case DeviceDefine.DEVICE_PAUSE:
                                // 暂停
                                ivPause.setBackgroundResource(R.mipmap.ic_home_start_unselected);
                                tvPauseHint.setVisibility(View.VISIBLE);
                                mStatus = DeviceDefine.DEVICE_PAUSE;
                                SetStatus(DeviceDefine.DEVICE_PAUSE);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        super.onFailure(e);
                    }
                }));
    }
    //发送启动请求
    private void onStartRequest(){
        long time1 = System.currentTimeMillis();
        Log.d("====","发送开始请求时间戳------------>"+time1);
        // The numbers passed after the device id and timestamp are fixed for this call. On
        // success, the screen moves to STARTED through updateDeviceInfo.
        addDisposable(APIManage.getApi().startAction(mDeviceId,8, time1,0)
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<HomeFinishRequestBean>() {
                    @Override
                    public void onSucceed(HomeFinishRequestBean homeFinishRequestBean) {

                        updateDeviceInfo(DeviceDefine.DEVICE_STARTED);
                    }
                }));
    }

    //发送暂停请求
    private void onPauseRequest(){
        long time1 = System.currentTimeMillis();
        Log.d("====","发送暂停请求时间戳------------>"+time1);
        // Sends the pause action together with the current timeLeft, and on success the screen
        // moves to PAUSE through updateDeviceInfo.
        addDisposable(APIManage.getApi().action(mDeviceId,5, time1,timeLeft,0)
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<HomeFinishRequestBean>() {
                    @Override
                    public void onSucceed(HomeFinishRequestBean homeFinishRequestBean) {

                        updateDeviceInfo(DeviceDefine.DEVICE_PAUSE);
                    }

                    @Override
                    public void onFailure(String e) {
                        Log.v("homeoperator" ,e);
                    }
                }));
    }
    //发送结束请求
    private void onEndRequest(){
        long time1 = System.currentTimeMillis();
        Log.d("====","发送结束请求时间戳------------>"+time1);
        // Sent by the countdown when timeLeft reaches zero. mStatus leaves STARTED only when this
        // succeeds, so while it has not succeeded, each one-second tick sends it again.
        addDisposable(APIManage.getApi().cmdStop(mDeviceId,2, time1, timeLeft,0,1)
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<HomeFinishRequestBean>() {
                    @Override
                    public void onSucceed(HomeFinishRequestBean homeFinishRequestBean) {
                        Log.d("====","发送结束请求");
                        mStatus = DeviceDefine.DEVICE_ONLINE;
                        SetStatus(DeviceDefine.DEVICE_ONLINE);
                    }
                }));
    }

    /**
     *档位等级
     */
    private void sendLevelRequest(int action) {
        long time1 = System.currentTimeMillis();
        if(mStatus !=  DeviceDefine.DEVICE_STARTED){
            showToast("设备未开始不能换档");
            return;
        }
        addDisposable(APIManage.getApi().action(mDeviceId, action,time1,timeLeft,1)
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<HomeFinishRequestBean>() {
                    @Override
                    public void onSucceed(HomeFinishRequestBean homeFinishRequestBean) {
                        Log.d("====","发送档位请求"+action);
                        // The switch redraws only after the server accepts the change, so a failed
                        // request leaves the old gear on screen.
                        switch (action){
                            case 1:
                                Log.d("=====","发送档位111请求"+action);
                                SetLevel(1);
                                break;
                            case 3:
                                SetLevel(3);
                                Log.d("=====","发送档位111请求"+action);
                                break;
                            case 4:
                                SetLevel(4);
                                Log.d("=====","发送档位111请求"+action);
                                break;
                        }
                    }
                }));
    }

    /**
     * Each level sets the seek bar to a progress inside its own drag band (20, 50 or 90) and
     * highlights its label. Any other level leaves all labels grey.
     */
    private void SetLevel(int level) {
        offAllModelBtn();
        switch (level) {
            case 1:
                seekBar.setProgress(20);
                tvLow.setTextColor(Color.rgb(175, 16, 19));
                break;
            case 3:
                seekBar.setProgress(50);
                tvCentre.setTextColor(Color.rgb(175, 16, 19));
                break;
            case 4:
                seekBar.setProgress(90);
                tvHigh.setTextColor(Color.rgb(175, 16, 19));
                break;
            default:
                break;
        }

    }

    /**
     * 显示样式
     * @param status
     */
    private void SetStatus(int status) {
        Log.d("debug-time", "进入控制页，看状态=" + status);
        switch (status) {
            case DeviceDefine.DEVICE_ONLINE:
                //在线状态
                ivStart.setBackgroundResource(R.mipmap.ic_home_start_selected);
                txStart.setTextColor(Color.rgb(175, 16, 19));
                ivStart.setEnabled(true);
                ivPause.setBackgroundResource(R.mipmap.ic_home_pause_unselected);
                txPause.setTextColor(Color.rgb(156, 156, 156));
                ivPause.setEnabled(false);
                ivFinish.setBackgroundResource(R.mipmap.ic_home_finish_unselected);
                txFinish.setTextColor(Color.rgb(156, 156, 156));
                ivFinish.setEnabled(false);
                break;
            case DeviceDefine.DEVICE_STARTED:
                //开始状态
                ivStart.setBackgroundResource(R.mipmap.ic_home_start_unselected);
                txStart.setTextColor(Color.rgb(156, 156, 156));
                ivStart.setEnabled(false);
                ivPause.setBackgroundResource(R.mipmap.ic_home_pause_selected);
                txPause.setTextColor(Color.rgb(175, 16, 19));
                ivPause.setEnabled(true);
                ivFinish.setBackgroundResource(R.mipmap.ic_home_finish_selected);
                txFinish.setTextColor(Color.rgb(175, 16, 19));
                ivFinish.setEnabled(true);
                // Starting or restarting the ticker here makes a started state begin its countdown
                // at once, whether it came from a tap or a poll.
                onStartCountDown(); // 开启计时
                break;
            case DeviceDefine.DEVICE_PAUSE:
                //暂停状态
                ivStart.setBackgroundResource(R.mipmap.ic_home_start_selected);
                txStart.setTextColor(Color.rgb(175, 16, 19));
                ivStart.setEnabled(true);
                ivPause.setBackgroundResource(R.mipmap.ic_home_pause_unselected);
                txPause.setTextColor(Color.rgb(156, 156, 156));
                ivPause.setEnabled(false);
                ivFinish.setBackgroundResource(R.mipmap.ic_home_finish_selected);
                txFinish.setTextColor(Color.rgb(175, 16, 19));
                ivFinish.setEnabled(true);
                break;
        }
    }

    private void ShowButton(int m, int l) {
    }

    //启动计时
    private void onStartCountDown() {
        // 只保留一个计时任务
        handler.removeCallbacks(mRunnable);
        handler.post(mRunnable);
    }

    //计时器
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // The ticker keeps itself scheduled in every state, but it updates the time only while
            // started. timeLeft is recomputed from the timing base on each tick instead of being
            // decreased by one, so a late tick cannot make it drift.
            if (mStatus == DeviceDefine.DEVICE_STARTED) {
                // This test uses the value from the previous tick. The tick that computes 0 shows
                // 00:00:00, and the stop request goes out on the next tick.
                if (timeLeft > 0) {
                    long t = System.currentTimeMillis();
                    timeLeft = (int) Math.max(0, pauseLeft - (t - operateTime) / 1000);
                    tvTime.setText(getCheckTimeBySeconds(timeLeft));
                } else {
                    tvTime.setText("00:00:00");
                    onEndRequest();
                }
            }
            Log.v("debug-time", "countDown " + timeLeft);
            handler.postDelayed(this, 1000);
        }
    };
    private Handler handler = new Handler();
    private int mStatus = 0;
    Runnable mRunCheck = new Runnable() {
        @Override
        public void run() {
            // Schedules the next run before the fetch, so polling goes on every four seconds even
            // when a request fails.
            handler.postDelayed(this, 4000);
            Log.v("debug-time", "111111");
            getDeviceInfo(false);
        }
    };

    /**
     * Turns a count of seconds into HH:MM:SS with each part padded to two digits, so 3725 gives
     * 01:02:05. Hours of 100 or more print with more digits.
     */
    private String getCheckTimeBySeconds(int number) {
        int hour = number / 3600;  // 小时
        int minute = (number % 3600) / 60;  // 分
        int second = number % 60;

        String secondStr = second >= 10 ? second + "" : "0" + second;
        String minuteStr = minute >= 10 ? minute + "" : "0" + minute;
        String hourStr = hour >= 10 ? hour + "" : "0" + hour;

        return hourStr + ":" + minuteStr + ":" + secondStr;
    }

    /**
     * 根据电池当前电量做显示
     *
     * @param value
     */
    private void onBatteryShow(int value) {

        // Maps the battery value to an icon. 0 to 5 also opens the run-out dialog and 6 to 25 also
        // opens the low-battery dialog, while values below 0 or above 100 show the empty icon with
        // no dialog.
        if (value >= 0 && value <= 5) {
            ivBattery.setBackgroundResource(R.mipmap.icon_home_battery_0);
            onBatteryRunsOut();
        } else if ((5 < value) && (value <= 25)) {
            showBatteryLow();
            ivBattery.setBackgroundResource(R.mipmap.icon_home_battery_25);
        } else if ((25 < value) && (value <= 50)) {
            ivBattery.setBackgroundResource(R.mipmap.icon_home_battery_50);
        } else if ((50 < value) && (value <= 70)) {
            // The 51 to 70 range uses the 75 icon.
            ivBattery.setBackgroundResource(R.mipmap.icon_home_battery_75);
        } else if ((70 < value) && (value <= 100)) {
            ivBattery.setBackgroundResource(R.mipmap.icon_home_battery_100);
        } else {
            ivBattery.setBackgroundResource(R.mipmap.icon_home_battery_0);
        }
    }

    // 全部档位设置为未选中
    private void offAllModelBtn() {
        tvHigh.setTextColor(Color.rgb(156, 156, 156));
        tvCentre.setTextColor(Color.rgb(156, 156, 156));
        tvLow.setTextColor(Color.rgb(156, 156, 156));
    }

    // 启动，暂停，停止设置为未选中
    private void onClickOnTheState() {
        // Greys all three buttons at once. The next SetStatus call highlights the right ones
        // again, once the server replies or a poll reports the state.
        ivStart.setBackgroundResource(R.mipmap.ic_home_start_unselected);
        ivPause.setBackgroundResource(R.mipmap.ic_home_pause_unselected);
        ivFinish.setBackgroundResource(R.mipmap.ic_home_finish_unselected);
    }

    private void onBatteryRunsOut() {
        // Returns early while a run-out dialog is still showing. Once it is dismissed, the next
        // poll that reads 0 to 5 opens it again.
        if (runOutDialog != null && runOutDialog.isShowing()) return;
        final Dialog dialog = new Dialog(this);
        runOutDialog = dialog;
        dialog.setContentView(R.layout.dialog_home_battery_run_out);
        dialog.show();
        Button btConfirm = dialog.findViewById(R.id.bt_confirm);

        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dialog.dismiss();
            }
        });

    }

    private void showBatteryLow() {
        if (lowDialog != null && lowDialog.isShowing()) return;
        final Dialog dialog = new Dialog(this);
        lowDialog = dialog;
        dialog.setContentView(R.layout.dialog_home_battery_low);
        dialog.show();
        Button btConfirm = dialog.findViewById(R.id.bt_confirm);
        // Dismissing only hides the dialog. The field still refers to it, but isShowing is false,
        // so the next low reading shows a new dialog.
        btConfirm.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both runnables post themselves again on every run, so they have to be removed here, or
        // the Handler would keep running them after the activity is destroyed.
        handler.removeCallbacks(mRunnable);
        handler.removeCallbacks(mRunCheck);
    }

}
