/*
 * Runs a timed session for a Bluetooth device. The screen shows a countdown, a smoothed battery
 * icon and start, pause and end buttons. The buttons send 12-byte command packets, and device
 * notifications of type 6 are decoded into status updates. Saved data, resume, notifications and
 * button presses all feed handleDeviceUpdate, which syncs elapsed time and the heartbeat anchor,
 * sets the run status, starts or stops the one-second countdown runnable and refreshes the UI.
 * Status, heartbeat time and session data are mirrored into the AppData singleton so a new
 * instance can restore them. While resumed, a 2-second check watches data freshness, reconnects
 * once and otherwise ends the session through Finished.
 */
package com.brinovel.chuangying.ui.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.inuker.bluetooth.library.Code;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.AppData;
import com.brinovel.chuangying.model.EventBean;
import com.brinovel.chuangying.model.MryBreathBean;
import com.brinovel.chuangying.utils.BHairToolUtil;
import com.brinovel.chuangying.utils.BNeckToolUtil;
import com.brinovel.chuangying.utils.BtUtil;
import com.brinovel.chuangying.utils.JMiscHelper;
import com.brinovel.chuangying.utils.RxThreadTransformer;
import com.brinovel.chuangying.utils.ToolUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeBHairOperationActivity extends BaseActivity {
    private Animation rotate;
    private ImageView ic_roll_pp;
    private TextView tvTime;
    private LinearLayout btStart, btFinish, btPause;
    private ImageView ivStart, ivFinish, ivPause;
    private TextView txStart, txFinish, txPause;
    private ImageView ivMode1, ivMode2, ivMode3;
    private TextView txMode1, txMode2, txMode3;
    private ImageView ivBattery, ivLaba;

    /**
     * Bound to the main looper, so the countdown runnable, the freshness interval, command sends
     * and audio playback all run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private int batteryValue;
    /**
     * Sliding window of the most recent raw battery readings, capped at 7 entries by
     * handleBatteryUpdate.
     */
    private List<Integer> batteryValueList = new LinkedList<>();
    private Dialog runOutOfBatteryDialog;
    private Dialog insufficientChargeDialog;
    /**
     * While true, the next handled update is applied even if its state equals runStatus,
     * re-syncing duration and heartbeat time. The first update that passes the skip check clears
     * it.
     */
    private boolean needTimeSync = true;
    /**
     * Reconnect attempts left to the freshness check before it gives up. Reset to 1 on every
     * resume.
     */
    private int reconnectLeft = 1;

    /**
     * Handle from JMiscHelper.setInterval; cleared in onPause and recreated in onResume.
     */
    private Long hbInterval = null;

    private BtUtil.MulBtListener mListener;
    private BtUtil.NotifyLister mNotifyLister;

    public static void start(Context context, String deviceName) {
        Intent intent = new Intent(context, HomeBHairOperationActivity.class);
        intent.putExtra("DeviceName", deviceName);
        context.startActivity(intent);
    }

    /**
     * Holds one of the Operator.Status_* values.
     */
    private int runStatus = Operator.Status_None;
    private int currentDuration = 0; //当前已运行时间 单位：s
    /**
     * Timestamp in ToolUtil.getCurrentSec units at which currentDuration was last synced. While
     * running, the countdown subtracts the seconds elapsed since this point.
     */
    private int currentHeartBeatTime = 0; //当前心跳时间
    private int currentTimeTotal = 60 * 15; //总时间
    private int currentTimeLeft = 60 * 15; //剩余时间
    /**
     * Number of upcoming non-operator updates to drop. Button handlers set it to 1 so the next
     * device update cannot immediately override the state just applied locally.
     */
    private int heartBeat2skip = 0;
    /**
     * Guards mRunnable so that only one tick chain is posted at a time.
     */
    private boolean ctStart = false;

    private boolean mIsAudio = true;
    /**
     * Milliseconds at which a battery dialog was last shown. It is shared by both dialogs, so
     * showing either one blocks both for 120 s.
     */
    private long oldTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bhair_run_operation;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Reset on every view setup so the restored update below is applied even when its state
        // equals the current one.
        needTimeSync = true;
        isFinish = false;
        btStart = findViewById(R.id.btHairStart);
        btPause = findViewById(R.id.btHairPause);
        btFinish = findViewById(R.id.btHairEnd);
        tvTime = findViewById(R.id.tvTime);
        ivBattery = findViewById(R.id.ivBattery);
        ivLaba = findViewById(R.id.ivLaba);
        ivMode1 = findViewById(R.id.ivFix);
        txMode1 = findViewById(R.id.tx_Fix);
        ivMode2 = findViewById(R.id.ivRich);
        txMode2 = findViewById(R.id.tx_Rich);
        ivMode3 = findViewById(R.id.ivAoye);
        txMode3 = findViewById(R.id.tx_Aoye);

        ivStart = findViewById(R.id.ivStart);
        txStart = findViewById(R.id.tx_start);
        ivPause = findViewById(R.id.ivPause);
        txPause = findViewById(R.id.tx_pause);
        ivFinish = findViewById(R.id.ivFinish);
        txFinish = findViewById(R.id.tx_stop);
        ic_roll_pp = findViewById(R.id.ic_roll_pp);
        setOnClickListener(R.id.ivBack, R.id.btHairEnd, R.id.tvTime, R.id.btHairStart, R.id.btHairPause, R.id.ivLaba);

        runOutOfBatteryDialog = new Dialog(this);
        runOutOfBatteryDialog.setContentView(R.layout.dialog_home_battery_run_out);
        runOutOfBatteryDialog
                .findViewById(R.id.bt_confirm)
                .setOnClickListener(i -> {
                    runOutOfBatteryDialog.dismiss();
                })
        ;

        insufficientChargeDialog = new Dialog(this);
        insufficientChargeDialog.setContentView(R.layout.dialog_home_battery_low);
        insufficientChargeDialog
                .findViewById(R.id.bt_confirm)
                .setOnClickListener(i -> {
                    insufficientChargeDialog.dismiss();
                })
        ;

        // set initial data
        MryBreathBean d = AppData.Get().mCurBHairData;
        // Restores the session saved in AppData. isOperate is false, so this update is not saved
        // back.
        if (d != null) {
            handleDeviceUpdate(d.state, d.power, d.runTime, d.time, false, false);
        }

        // set rotation
        rotate = AnimationUtils.loadAnimation(this, R.anim.img_rotate);
        // Keeps the rotated frame in place when the animation ends instead of snapping back.
        rotate.setFillAfter(true);

        setUiButton();
        setUiTime();

        mListener = new BtUtil.MulBtListener() {
            @Override
            public void find(BluetoothDevice device) {
            }

            @Override
            public void closeSearch() {

            }

            @Override
            public void bonded(String sn) {
            }

            @Override
            public void disconnected(String sn) {
                // During an active session a disconnect triggers a reconnect. After Finished or
                // onDestroy, a RESET_BLUETOOTH event is posted instead.
                if (!isFinish && !isDestroy) {
                    sn = JMiscHelper.trim(sn);
                    Log.e("====", "断连Bhair");
                    BtUtil.getInstance().reconnect(sn);
                } else {
                    EventBean event = new EventBean();
                    event.setState("RESET_BLUETOOTH");
                    EventBus.getDefault().post(event);
                }
            }
        };
        // Finished unregisters this listener again by setting null.
        BtUtil.getInstance().setMulBtListener(mListener);

        mNotifyLister = new BtUtil.NotifyLister() {
            @Override
            public void receiveData(byte[] data) {
                var d = BNeckToolUtil.getBreathData(data);
                // Only packets decoded as type 6 are handled. They are moved to the UI thread
                // because handleDeviceUpdate touches views.
                if (d != null && d.type == 6) runOnUiThread(() -> {
                    handleDeviceUpdate(d.state, d.power, d.runTime, d.time, false, true);
                });
            }
        };
    }

    /**
     * Smooths battery readings by taking the most frequent value among the last 7, breaking ties
     * toward the larger value. Nothing is shown until 7 readings exist. For example,
     * [40,41,40,41,39,39,38] counts 40 and 41 twice each, so 41 is shown.
     */
    private void handleBatteryUpdate(int power) {
        // new battery value after this
        batteryValueList.add(power);
        // Drops the oldest reading so the window never exceeds 7.
        if (batteryValueList.size() > 7) batteryValueList.remove(0);

        //收集满7个电量值后再计算并刷新显示
        if (batteryValueList.size() >= 7) {
            //记录各个电量值出现的次数
            Map<Integer, Integer> valueLongMap = new HashMap<>();
            int maxTimes = 0;
            int mostTimesValue = 0;
            for (Integer m : batteryValueList) {
                if (!valueLongMap.containsKey(m)) valueLongMap.put(m, 0);
                Integer n = valueLongMap.get(m);
                valueLongMap.put(m, n + 1);
                n = valueLongMap.get(m);
                if (maxTimes < n) {
                    maxTimes = n;
                    mostTimesValue = m;
                } else if (maxTimes == n) //次数相同时取较大的值
                {
                    if (mostTimesValue < m) {
                        mostTimesValue = m;
                    }
                }
            }
            batteryValue = mostTimesValue;

            // Band 0–5 shows the empty icon and the run-out dialog, and 6–25 shows the low-battery
            // dialog. Readings outside 0–100 show the empty icon without any dialog.
            if (0 <= batteryValue && batteryValue <= 5) {
                ivBattery.setBackgroundResource(R.mipmap.icon_home_battery_0);
                onBatteryRunsOut();
            } else if (5 < batteryValue && batteryValue <= 25) {
                showBatteryLow();
                ivBattery.setBackgroundResource(R.mipmap.icon_home_battery_25);
            } else if (25 < batteryValue && batteryValue <= 50) {
                ivBattery.setBackgroundResource(R.mipmap.icon_home_battery_50);
            } else if (50 < batteryValue && batteryValue <= 70) {
                ivBattery.setBackgroundResource(R.mipmap.icon_home_battery_75);
            } else if (70 < batteryValue && batteryValue <= 100) {
                ivBattery.setBackgroundResource(R.mipmap.icon_home_battery_100);
            } else {
                ivBattery.setBackgroundResource(R.mipmap.icon_home_battery_0);
            }
        }
    }

    /**
     * Remaining seconds equal total minus synced duration minus, on countdown ticks only, the
     * seconds since the heartbeat anchor. For example, total 900, duration 300 and an anchor 10 s
     * ago give 590.
     */
    private void calculateTimeLeft(boolean isHeartBeat) {
        int now = ToolUtil.getCurrentSec();
        int delta = 0;
        if (isHeartBeat) delta = now - currentHeartBeatTime;
        currentTimeLeft = currentTimeTotal - currentDuration - delta;
        // Reaching zero ends the session exactly as the end button does: it sends the End command,
        // applies Stop locally and calls Finished.
        if (currentTimeLeft <= 0) {
            currentTimeLeft = 0;
            stopCountDown();
            // simulate end button
            SendCommand(Operator.CMD_End);
            // isOperate is true, so the skip counter is bypassed and the stop state is saved to
            // AppData.
            handleDeviceUpdate(Operator.Status_Stop, batteryValue, currentDuration + delta, ToolUtil.getCurrentSec(), true, false);
            Finished();
        }

        Log.i("debug count down", currentTimeTotal + ":" + currentDuration + ":" + now + ":" + currentHeartBeatTime + ":" + delta + ":" + currentTimeLeft);
    }

    private void handleDeviceUpdate(int state, int power, int useTime, int curTime, boolean isOperate, boolean isAuto) {
        handleDeviceUpdate(state, power, useTime, curTime, isOperate, isAuto, false);
    }

    // state: enum
    private void handleDeviceUpdate(int state, int power, int useTime, int curTime, boolean isOperate, boolean isAuto, boolean ignoreIso) {

        if (!isOperate && heartBeat2skip > 0) {
            heartBeat2skip--;
            return;
        }

        // Runs before the unchanged-state return, so every packet counts toward battery smoothing.
        handleBatteryUpdate(power);

        //如果当前状态与刷新状态一致 就不管了
        if (state == runStatus && !needTimeSync) return;

        boolean canFinish = false;
        //消除 App刚进来时的结束弹窗效果
        if (!needTimeSync && (runStatus != Operator.Status_None)) canFinish = true;

        if (needTimeSync) needTimeSync = false;

        //// 从暂停跳到结束时，不需要更改当前使用时间。其余情况，必须与设备同步
        if (runStatus == Operator.Status_Pause) ;
        else currentDuration = useTime;
        // Anchors the countdown to the update's timestamp and mirrors it into AppData.
        setCurrentHeartBeatTime(curTime);

        // update status and update UI
        runStatus = state;
        AppData.Get().bhairRunStatus = state;
        if (state == Operator.Status_Run) {
            // Starting is idempotent through ctStart, so repeated Run updates do not stack tick
            // chains.
            startCountDown();
        } else if (state == Operator.Status_Stop) {
            stopCountDown();
            // Shows the full total again while keeping the elapsed duration.
            resetTimeLeft();
            // 仅在运行中收到设备结束状态时结束
            if (!isOperate && canFinish)
                Finished();
        } else if (state == Operator.Status_Pause) {
            stopCountDown();
            if (!isOperate) {
                // Device-reported pauses recompute the remaining time from the synced duration
                // alone. Local pauses keep the value from the last tick.
                calculateTimeLeft(false);
            }
            setCurrentHeartBeatTime(ToolUtil.getCurrentSec());
            // Re-derives duration from what remains and re-anchors at now. For example, total 900
            // and 600 left give a duration of 300.
            currentDuration = currentTimeTotal - currentTimeLeft;
        }
        setUiButton();
        setUiTime();

        // save current state
        if (isOperate) {
            // Only local operations are written back here, so device-driven updates do not replace
            // the saved snapshot in this method.
            MryBreathBean d = new MryBreathBean();
            d.state = runStatus;
            d.power = power;
            d.runTime = currentDuration;
            d.time = currentHeartBeatTime;
            AppData.Get().mCurBHairData = d;
        }
    }

    private boolean isPause = false;

    @Override
    protected void onPause() {
        super.onPause();
        // Suppresses battery dialogs while the screen is in the background.
        isPause = true;
        // Stops the freshness check while the screen is in the background. onResume starts a new
        // one.
        JMiscHelper.clearInterval(hbInterval, handler);
        hbInterval = null;
    }

    private boolean isFinish = false;

    @Override
    public void onResume() {
        super.onResume();
        needTimeSync = true;
        reconnectLeft = 1;
        isPause = false;
        // Restores the heartbeat anchor kept in AppData. It falls back to the current time only
        // when no anchor has ever been set.
        if (AppData.Get().bhairCurTime > 0) currentHeartBeatTime = AppData.Get().bhairCurTime;
        else if (currentHeartBeatTime == 0) currentHeartBeatTime = ToolUtil.getCurrentSec();

        var dvcData = AppData.Get().mCurBHairData;
        if (dvcData != null) {
            // Refreshing the timestamp prevents the freshness check from seeing stale data and
            // reconnecting at once. It also anchors the update at the current time.
            dvcData.time = ToolUtil.getCurrentSec();
            handleDeviceUpdate(dvcData.state, dvcData.power, dvcData.runTime, dvcData.time, false, false);
        }

        // Subscribes mNotifyLister to device notifications. onDestroy removes it.
        BtUtil.getInstance().Notify(mNotifyLister, true);
        prepareAudio();
        checkBleDeviceHb();
    }

    /**
     * Every 2000 ms, checks whether the saved data's timestamp is more than 8 s old while a device
     * name is known. The post-decrement lets the first stale check reconnect and push the
     * timestamp forward. The next stale check runs offline cleanup and Finished.
     */
    private void checkBleDeviceHb() {
        hbInterval = JMiscHelper.setInterval(() -> {
            Log.e("hbinterval", "checking");
            var d = AppData.Get().mCurBHairData;
            if (d == null) return;
            int cur = ToolUtil.getCurrentSec();
            if (cur - d.time > 8 && BHairToolUtil.lastDvcName != null) {
                if (reconnectLeft-- > 0) {
                    BtUtil.getInstance().reconnect(BHairToolUtil.lastDvcName);
                    d.time = cur;
                } else {
                    BNeckToolUtil.bleOfflineClean(6);
                    runOnUiThread(this::Finished);
                }
            }
        }, 2000, handler);
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.ivBack: {
                    finish();
                    break;
                }
                case R.id.btHairEnd: // end
                    // Drops the next non-operator update so it cannot overwrite the local Stop
                    // just applied.
                    heartBeat2skip = 1;
                    SendCommand(Operator.CMD_End);
                    // Reports elapsed time including the current running stretch. For example,
                    // duration 300 with an anchor 40 s ago reports 340.
                    handleDeviceUpdate(Operator.Status_Stop, batteryValue, currentDuration + ToolUtil.getCurrentSec() - currentHeartBeatTime, ToolUtil.getCurrentSec(), true, false);
                    Finished();
                    break;
                case R.id.btHairPause: // pause
                    heartBeat2skip = 1;
                    // Mode 2 selects the pause sound in playAudioByMode.
                    playAudioByMode(2);
                    SendCommand(Operator.CMD_Pause);
                    heartBeat2skip = 1;
                    // As a local operation, the pause keeps the remaining time from the last tick
                    // and derives the duration from it.
                    handleDeviceUpdate(Operator.Status_Pause, batteryValue, currentDuration, ToolUtil.getCurrentSec(), true, false);
                    break;
                case R.id.btHairStart: // start
                    heartBeat2skip = 1;
                    playAudioByMode(Operator.Music_Start);
                    heartBeat2skip = 1;
                    SendCommand(Operator.CMD_Start);
                    // The heartbeat anchor becomes now, so the countdown continues from the
                    // current duration.
                    handleDeviceUpdate(Operator.Status_Run, batteryValue, currentDuration, ToolUtil.getCurrentSec(), true, false);
                    break;
                case R.id.ivLaba:
                    SetAudio(!mIsAudio);
                    break;
                default:
                    // tvTime is registered for clicks but has no case, so a tap on it reaches here
                    // and the catch below only logs it.
                    throw new IllegalStateException("Unexpected value: " + view.getId());
            }
        } catch (Exception e) {
            Log.e("bhair", Log.getStackTraceString(e));
        }
    }

    // 单按钮启用/禁用
    private void setSingleButton(int tag, boolean able) {
        int fg = 0;
        ImageView bgImg = null;
        TextView text = null;
        LinearLayout clickArea = null;
        // 1: start, 2: pause, 3: stop
        switch (tag) {
            case Operator.CMD_Start:
                bgImg = ivStart;
                text = txStart;
                clickArea = btStart;
                fg = able ? R.mipmap.mry_start_x : R.mipmap.mry_start_f;
                break;
            case Operator.CMD_Pause:
                bgImg = ivPause;
                text = txPause;
                clickArea = btPause;
                fg = able ? R.mipmap.mry_pause_x : R.mipmap.mry_pause_f;
                break;
            case Operator.CMD_End:
                bgImg = ivFinish;
                text = txFinish;
                clickArea = btFinish;
                fg = able ? R.mipmap.mry_end_x : R.mipmap.mry_end_f;
                break;
        }
        bgImg.setBackgroundResource(fg);
        if (able) text.setTextColor(Color.rgb(215, 167, 102));
        else text.setTextColor(Color.rgb(156, 156, 156));
        clickArea.setEnabled(able);
    }

    // 按钮启用/禁用状态切换，基于已设定的run status
    private void setUiButton() {
        switch (runStatus) {
            case Operator.Status_None:
            case Operator.Status_Pause:
                setSingleButton(Operator.CMD_Start, true);
                setSingleButton(Operator.CMD_Pause, false);
                setSingleButton(Operator.CMD_End, true);
                break;
            case Operator.Status_Run:
                setSingleButton(Operator.CMD_Start, false);
                setSingleButton(Operator.CMD_Pause, true);
                setSingleButton(Operator.CMD_End, true);
                break;
            case Operator.Status_Stop:
                setSingleButton(Operator.CMD_Start, true);
                setSingleButton(Operator.CMD_Pause, false);
                setSingleButton(Operator.CMD_End, false);
                break;
        }
    }

    // 设置底部文字倒计时
    private void setUiTime() {
        var timeStr = ToolUtil.getCheckTimeBySeconds(currentTimeLeft);
        tvTime.setText(timeStr);
    }


    private boolean isDestroy = false;

    // 结束时恢复一切应当复原的初始状态、播放音乐
    public void Finished() {
        mListener = null;
        BtUtil.getInstance().setMulBtListener(null);
        isFinish = true;
        if (currentDuration >= 295) addUsage();
        BNeckToolUtil.bleOfflineClean(6);
        runStatus = Operator.Status_None;
        AppData.Get().bhairRunStatus = Operator.Status_None;
        playAudioByMode(3);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MryFinishActivity.start(HomeBHairOperationActivity.this, 0, 90, 6);
                finish();
            }
        }, 1500);
    }

    // 增加使用次数
    private void addUsage() {
        addDisposable(APIManage.getApi().bleAddRun(6, AppData.Get().mDeviceId, ToolUtil.getCurrentSec())
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<Object>() {
                    @Override
                    public void onFailure(String error) {
                        super.onFailure(error);
                    }

                    @Override
                    public void onSucceed(Object response) {
                    }
                }));
    }

    // 声音播放、关闭
    private void SetAudio(boolean flag) {
        if (flag) // 开
        {
            ivLaba.setImageResource(R.mipmap.mry_laba_x);
            mIsAudio = flag;
            playAudioByMode(Operator.Music_Audio_on);
        } else // 关
        {
            ivLaba.setImageResource(R.mipmap.mry_laba_f);
            playAudioByMode(Operator.Music_Audio_off);
            mIsAudio = flag;
        }
    }

    /**
     * Reloads the view and animation if either is null, so start and stop never dereference null.
     */
    private void ensureAnimationResource() {
        if (ic_roll_pp == null) ic_roll_pp = findViewById(R.id.ic_roll_pp);
        if (rotate == null) {
            rotate = AnimationUtils.loadAnimation(this, R.anim.img_rotate);
            rotate.setFillAfter(true);
        }
    }

    // 开始动画
    private void startAnimation() {
        ensureAnimationResource();
        ic_roll_pp.startAnimation(rotate);
    }

    // 停止动画
    private void stopAnimation() {
        ensureAnimationResource();
        ic_roll_pp.clearAnimation();
    }



    /**
     * Posts the send to the handler. Data is written only if the selected device is connected at
     * that moment; otherwise it is dropped. Nothing is sent below API 21.
     */
    private void _send(byte[] data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            handler.post(() -> {
                if (BtUtil.getInstance().isConnect(AppData.Get().selectedDeviceNo)) {
                    BtUtil.getInstance().send(AppData.Get().selectedDeviceNo, data);
                }
            });
        }
    }


    /**
     * Logs success or the failure code of a BLE write.
     */
    private final BleWriteResponse mWriteRsp = new BleWriteResponse() {
        @Override
        public void onResponse(int code) {
            if (code == Code.REQUEST_SUCCESS) {
                Log.e("====", "数据发送成功！");
            } else {
                Log.e("====", "数据发送失败！code：" + Code.toString(code));
            }
        }
    };

    /**
     * Mirrors the anchor into AppData so onResume can restore it.
     */
    private void setCurrentHeartBeatTime(int time) {
        currentHeartBeatTime = time;
        AppData.Get().bhairCurTime = time;
    }

    /**
     * With duration zeroed and no heartbeat delta, remaining time equals the total; for example,
     * 900 gives 900. The real duration is then put back.
     */
    private void resetTimeLeft() {
        setCurrentHeartBeatTime(ToolUtil.getCurrentSec());
        var chg = currentDuration;
        // zero temporarily so the full time is calculated
        currentDuration = 0;
        calculateTimeLeft(false);
        // recover `currentDuration`
        currentDuration = chg;
    }

    private void startCountDown() {
        if (!ctStart) {
            ctStart = true;
            handler.post(mRunnable);
            startAnimation();
        }
    }

    /**
     * Does not remove posted callbacks. mRunnable sees ctStart false on its next run and stops
     * rescheduling.
     */
    private void stopCountDown() {
        ctStart = false;
        stopAnimation();
    }

    Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            if (!ctStart) return;
            // Reschedules before computing. If this tick reaches zero, stopCountDown clears
            // ctStart and the already-posted tick returns at once.
            handler.postDelayed(this, 1000);
            calculateTimeLeft(true);
            setUiTime();
        }
    };


    // 设备状态对应
    public class Operator {
        public static final int Music_Start = 11, Music_Audio_off = 12, Music_Audio_on = 13;
        public static final int BT_Start = 1, BT_Pause = 2, BT_Finish = 3;
        public static final int Status_None = 0, Status_Run = 1, Status_Pause = 2, Status_Stop = 3;
        public static final int CMD_Start = 1, CMD_Pause = 2, CMD_End = 3;
    }

    /**
     * Shows the run-out dialog at most once per 120 s, timed with oldTime shared with the
     * low-battery dialog. It is skipped when that dialog is already showing or the screen is
     * paused. oldTime starts at 0, so the first check passes.
     */
    private void onBatteryRunsOut() {
        long interval = Math.abs(oldTime - System.currentTimeMillis());
        Log.e("时间差 == ", interval + "");
        if (interval > 1000 * 120) {
            if (runOutOfBatteryDialog.isShowing()) return;
            if (!isPause) {
                oldTime = System.currentTimeMillis();
                runOutOfBatteryDialog.show();
            }
        }
    }

    /**
     * Same throttling as onBatteryRunsOut, applied to the low-battery dialog.
     */
    private void showBatteryLow() {
        long interval = Math.abs(oldTime - System.currentTimeMillis());
        Log.e("时间差 == ", interval + "");
        if (interval > 1000 * 120) {
            if (insufficientChargeDialog.isShowing()) return;
            if (!isPause) {
                oldTime = System.currentTimeMillis();
                insufficientChargeDialog.show();
            }
        }
    }

    // BNeck
    // 发送控制命令
    public void SendCommand(int OP) {
        //包头
        byte[] packHr1 = {(byte) 0x55, (byte) 0xAA};
        //命令数据
        byte[] cmdData = {(byte) 0, (byte) 0, (byte) 0, (byte) 0};
        byte[] padding = new byte[6];
        //发送
        byte[] sendBytes = new byte[cmdData.length + padding.length + packHr1.length];
        System.arraycopy(packHr1, 0, sendBytes, 0, packHr1.length);
        System.arraycopy(cmdData, 0, sendBytes, packHr1.length, cmdData.length);
        System.arraycopy(padding, 0, sendBytes, cmdData.length + packHr1.length, padding.length);
        if (OP == 2 || OP == 3 || OP == 1) {
            sendBytes[2] = (byte) OP;
        }
        _send(sendBytes);
    }

    /**
     * Returns at once while muted. Otherwise it builds a content URL from a base and a file name
     * through ToolUtil: mode 2 selects pause and mode 3 selects stop. An unmatched mode posts an
     * empty URL, whose failure PlayAudio catches and logs.
     */
    public void playAudioByMode(int mode) {
        if (!mIsAudio) return;
        String audioUrl = "";
        switch (mode) {
            case Operator.Music_Start:
                audioUrl = "https://media.example/bneck/";
                audioUrl = ToolUtil.makeContentUrl(audioUrl, "start.aac", HomeBHairOperationActivity.this);
                break;
            case Operator.Music_Audio_off:
                audioUrl = "https://media.example/bneck/";
                audioUrl = ToolUtil.makeContentUrl(audioUrl, "speakerOff.aac", HomeBHairOperationActivity.this);
                break;
            case Operator.Music_Audio_on:
                audioUrl = "https://media.example/bneck/";
                audioUrl = ToolUtil.makeContentUrl(audioUrl, "speakerOn.aac", HomeBHairOperationActivity.this);
                break;
            case 2:
                audioUrl = "https://media.example/bneck/";
                audioUrl = ToolUtil.makeContentUrl(audioUrl, "pause.aac", HomeBHairOperationActivity.this);
                break;
            case 3:
                audioUrl = "https://media.example/bneck/";
                audioUrl = ToolUtil.makeContentUrl(audioUrl, "stop.aac", HomeBHairOperationActivity.this);
                break;
        }
        String finalAudioUrl = audioUrl;
        handler.post(() -> PlayAudio(finalAudioUrl));
    }

    /**
     * Creates a player, sets its stream type and releases it immediately.
     */
    private void prepareAudio() {
        MediaPlayer mp = new MediaPlayer();
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.release();
    }

    /**
     * Uses a new player per sound. It is released on completion, or in the catch if setup fails.
     * prepare is synchronous on the calling thread, which is the main handler here.
     */
    public void PlayAudio(String Url) {
        MediaPlayer mp;
        mp = new MediaPlayer();
        mp.setOnCompletionListener(MediaPlayer::release); // 播完或出错后释放
        try {
            Uri data = Uri.parse(Url);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.setDataSource(this, data);
            mp.prepare();
            mp.start();
        } catch (Exception ex) {
            mp.release();
            Log.e("bneck", Log.getStackTraceString(ex));
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Makes later disconnect callbacks post RESET_BLUETOOTH instead of reconnecting. The
        // countdown tick and the notification subscription are also removed.
        isDestroy = true;
        handler.removeCallbacks(mRunnable);
        BtUtil.getInstance().RemoveNotify();
    }
}
