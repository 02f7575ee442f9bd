/*
 * Runs one timed session of a Bluetooth device whose type code (dtype) is 6, 8 or 9. initView maps
 * the type to its own run, pause, stop and standby codes and seeds the screen from the cached
 * heartbeat in AppData. After that, device notifications and button taps both go through
 * handleDeviceUpdate, which keeps runStatus, the countdown, buttons, voice prompts and the shared
 * caches (bleHbMap, hlkRunStatusMap, bhlkCurTime) in step. A once-a-second runnable counts down to
 * zero, and a periodic heartbeat check reconnects once before giving up. Finished reports usage,
 * clears the device and opens the finish screen after three seconds.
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
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.inuker.bluetooth.library.Code;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.AppData;
import com.brinovel.chuangying.model.EventBean;
import com.brinovel.chuangying.model.MryBreathBean;
import com.brinovel.chuangying.utils.BModeUtil;
import com.brinovel.chuangying.utils.BNeckToolUtil;
import com.brinovel.chuangying.utils.BtUtil;
import com.brinovel.chuangying.utils.JMiscHelper;
import com.brinovel.chuangying.utils.RxThreadTransformer;
import com.brinovel.chuangying.utils.ToolUtil;

import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeBHlkSimpleOperationActivity extends BaseActivity {
    private LinearLayout btStart;
    private LinearLayout btPause;
    private LinearLayout btFinish;

    private TextView txStart, txPause, txFinish;
    private ImageView ivBattery, ivLaba, ivStart, ivPause, ivFinish;
    private LinearLayout llTime;

    private ImageView modeImg;
    private TextView durationText;

    private ImageView ic_roll_pp;

    private TextView tvTime;
    private Dialog runOutOfBatteryDialog;

    private Dialog insufficientChargeDialog;
    /**
     * Bound to the main looper, so the tick runnable, heartbeat checks, sends, audio playback and
     * the delayed finish all run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private List<Integer> batteryValueList = new LinkedList<>();
    private Integer mode, duration;
    private int dtype;
    private int runStatus;
    /**
     * While true, the next handleDeviceUpdate call recomputes the time even if state and mode are
     * unchanged. onResume sets it; device notifications clear it.
     */
    private boolean needTimeSync = true;
    /**
     * Reconnect attempts left before the heartbeat check gives up. onResume resets it to 1.
     */
    private int reconnectLeft = 1;
    private Long hbInterval = null;

    /**
     * Device state codes per dtype, filled in initView; each incoming state is compared against
     * these codes.
     */
    private int Status_Run;
    private int Status_Pause;
    private int Status_Stop;
    private int Status_Standby;


    private int currentDuration = 0;
    private int currentHeartBeatTime = 0;
    /**
     * Session length in seconds, 1800 by default; dtype 9 replaces it with the duration passed in
     * the intent.
     */
    private int currentTimeTotal = 30 * 60;
    private int currentTimeLeft = currentTimeTotal;
    /**
     * Number of device heartbeats to drop. Only non-local updates use it up.
     */
    private int heartBeat2skip = 0;
    private boolean ctStart = false;  // 计时器是否已启动


    private boolean mIsAudio = true;
    /**
     * Time in milliseconds when a battery dialog was last shown. Both battery dialogs share it, so
     * together they show at most one dialog per two minutes.
     */
    private long oldTime = 0;


    private boolean isDestroy = false;
    private boolean isPause = false;
    private boolean isFinish = false;

    /**
     * 开启计时器
     */

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Once ctStart is false the chain ends, because this run returns before posting the
            // next one.
            if (!ctStart) return;
            // The next tick is posted before the time is computed. If calculateTimeLeft then
            // finishes the session, it clears ctStart, so that queued tick returns without doing
            // anything.
            handler.postDelayed(this, 1000);
            calculateTimeLeft(true);
            setUiTime();
        }
    };
    private BtUtil.MulBtListener mListener;
    private BtUtil.NotifyLister mNotifyLister;
    private ImageView ivMode1;
    private ImageView ivMode2;
    private ImageView ivMode3;
    private TextView txMode1;
    private TextView txMode2;
    private TextView txMode3;
    private LinearLayout modeContainer;
    private LinearLayout padding2;


    private Animation rotate;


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
     * A null mode or duration is sent as -1. initView reads -1 as "not given".
     */
    public static void start(Context context, String deviceName, int dtype, Integer mode, Integer duration) {
        Intent intent = new Intent(context, HomeBHlkSimpleOperationActivity.class);
        intent.putExtra("DeviceName", deviceName);
        intent.putExtra("Dtype", dtype);
        intent.putExtra("Mode", mode != null ? mode.intValue() : -1);
        intent.putExtra("Duration", duration != null ? duration.intValue() : -1);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        dtype = intent.getIntExtra("Dtype", 0);
        mode = intent.getIntExtra("Mode", -1);
        duration = intent.getIntExtra("Duration", -1);
        // Each device type numbers its states differently. For dtype 6, Standby and Pause share
        // code 2, so a paused dtype 6 device takes setUiButton's standby branch. Any other dtype
        // throws before the view is built.
        switch (dtype) {
            case 6: {
                Status_Stop = 3;
                Status_Run = 1;
                Status_Pause = 2;
                Status_Standby = 2;
                break;
            }
            case 8:
            case 9: {
                Status_Stop = 4;
                Status_Run = 2;
                Status_Pause = 3;
                Status_Standby = 1;
                break;
            }
            default: {
                throw new InvalidParameterException("unsupported dtype" + dtype);
            }
        }
        runStatus = Status_Standby;
        needTimeSync = true;
        isFinish = false;
        dtype = getIntent().getIntExtra("Dtype", 0);
        btStart = findViewById(R.id.btHairStart);
        btPause = findViewById(R.id.btPause);
        btFinish = findViewById(R.id.btHairEnd);

        modeContainer = findViewById(R.id.modeContainer);
        padding2 = findViewById(R.id.padding2);

        llTime = findViewById(R.id.llTime);
        tvTime = findViewById(R.id.tvTime);
        ivBattery = findViewById(R.id.ivBattery);
        ivLaba = findViewById(R.id.ivLaba);
        ivStart = findViewById(R.id.ivStart);
        txStart = findViewById(R.id.tx_start);

        ivPause = findViewById(R.id.ivPause);
        txPause = findViewById(R.id.tx_pause);

        ivFinish = findViewById(R.id.ivFinish);
        txFinish = findViewById(R.id.tx_stop);

        modeImg = findViewById(R.id.modeImg);

        durationText = findViewById(R.id.durationText);

        ic_roll_pp = findViewById(R.id.ic_roll_pp);

        setOnClickListener(R.id.ivBack, R.id.btHairEnd, R.id.tvTime, R.id.btHairStart, R.id.btPause, R.id.ivLaba);
        runOutOfBatteryDialog = new Dialog(this);
        runOutOfBatteryDialog.setContentView(R.layout.dialog_home_battery_run_out);
        Button confirmBt = runOutOfBatteryDialog.findViewById(R.id.bt_confirm);
        confirmBt.setOnClickListener(v -> runOutOfBatteryDialog.dismiss());

        insufficientChargeDialog = new Dialog(this);
        insufficientChargeDialog.setContentView(R.layout.dialog_home_battery_low);
        Button confirm = insufficientChargeDialog.findViewById(R.id.bt_confirm);
        confirm.setOnClickListener(v -> insufficientChargeDialog.dismiss());

        // Applies the cached heartbeat for this type so the screen starts in the device's last
        // known state. The entry keeps its old timestamp, so it is dropped if it is more than 8
        // seconds old.
        MryBreathBean bean = AppData.Get().bleHbMap.get(dtype);
        if (bean != null) {
            handleDeviceUpdate(bean.state, bean.power, bean.runTime, bean.time, false, false);
        }

        rotate = AnimationUtils.loadAnimation(this, R.anim.img_rotate);
        rotate.setFillAfter(true);

        setUiButton();
        setUiTime();

        // 初始化时间
        if (Arrays.asList(new Integer[]{9}).contains(dtype)) {
            // A duration of -1 means none was given, and the 1800-second default stays.
            if (duration > -1) {
                currentTimeTotal = duration;
                BModeUtil.setDuration(duration);
                String time = ToolUtil.getCheckTimeBySeconds(currentTimeTotal);
                durationText.setText(time);
            }
        }


        if (Arrays.asList(new Integer[]{9}).contains(dtype)) {
            btPause.setVisibility(View.INVISIBLE);
        } else {
            btPause.setVisibility(View.VISIBLE);
        }


        // dtype 9 显示模式区域并加高时间区域
        if (Arrays.asList(new Integer[]{9}).contains(dtype)) {
            // 切换到传入的模式
            int m = mode;
            mode = -1;
            trySwitchMode(m, false);
            modeContainer.setVisibility(View.VISIBLE);
            padding2.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = llTime.getLayoutParams();
            // The layout is 456 dp tall when the mode area is shown and 388 dp when it is hidden.
            layoutParams.height = dpToPx(228 * 2);
            llTime.setLayoutParams(layoutParams);
        } else {
            modeContainer.setVisibility(View.GONE);
            padding2.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = llTime.getLayoutParams();
            layoutParams.height = dpToPx(388);
            llTime.setLayoutParams(layoutParams);
        }

        if (Arrays.asList(new Integer[]{9}).contains(dtype)) {
            audioOssPrefix = "https://media.example/sprint6/byy-audio/";
        }

        mListener = new BtUtil.MulBtListener() {

            @Override
            public void find(BluetoothDevice device) {
            }

            @Override
            public void bonded(String address) {
            }

            @Override
            public void disconnected(String address) {
                // Once the session has finished or the activity is destroyed, a dropped link only
                // posts a RESET_BLUETOOTH event; otherwise it starts a reconnect to the trimmed
                // address.
                if (isFinish || isDestroy) {
                    EventBean eventBean = new EventBean();
                    eventBean.setState("RESET_BLUETOOTH");
                    EventBus.getDefault().post(eventBean);
                    return;
                } //已经完成了没必要重连
                String DeviceId = JMiscHelper.trim(address);
                Log.e("====", "断连Bhair");
                BtUtil.getInstance().reconnect(DeviceId);
            }

            @Override
            public void closeSearch() {
            }
        };
        BtUtil.getInstance().setMulBtListener(mListener);

        // Registered with BtUtil in onResume. It parses each notification, ignores frames for
        // other device types, and applies the rest on the UI thread with voice prompts on.
        mNotifyLister = newV -> {
            MryBreathBean bean1 = BNeckToolUtil.getBreathData(newV);
            if (bean1 == null || bean1.type != dtype) return;
            runOnUiThread(() -> {
                needTimeSync = false;
                handleDeviceUpdate(bean1.state, bean1.power, bean1.runTime, bean1.time, false, true, false, bean1.mode);
            });
        };
    }

    /**
     * Changes the mode only when it differs. It then updates BModeUtil and the mode image, and can
     * announce the new mode. Only modes 2 and 3 have an audio key; any other mode passes -1, which
     * finds no clip.
     */
    private void trySwitchMode(Integer newMode, boolean playAudio) {
        if (newMode != null) {
            if (mode != newMode) {
                mode = newMode;
                BModeUtil.setMode(newMode);

                String modeImgUrl = getModeImgUrlFromMode(mode, dtype);
                Glide.with(this).load(modeImgUrl).into(modeImg);

                if (playAudio) {
                    int audioIndex = -1;
                    if (mode == 2) {
                        audioIndex = Operator.MODE2;
                    } else if (mode == 3) {
                        audioIndex = Operator.MODE3;
                    }
                    playAudioByMode(audioIndex);
                }
            }
        }
    }

    /**
     * Maps battery percent to an icon. 0–5 shows the empty icon and the run-out dialog, 6–25 the
     * low dialog, and values outside 0–100 also show the empty icon. For example, 40 shows the 50
     * icon and no dialog.
     */
    private void handleBatteryUpdate(Integer power) {
        if (power == null) return;
        Log.i("battery", "in page:" + power + ":" + dtype);
        if (power >= 0 && power <= 5) {
            ivBattery.setBackgroundResource(R.mipmap.icon_home_battery_0);
            onBatteryRunsOut();
        } else if (5 < power && power <= 25) {
            showBatteryLow();
            ivBattery.setBackgroundResource(R.mipmap.icon_home_battery_25);
        } else if (25 < power && power <= 50) {
            ivBattery.setBackgroundResource(R.mipmap.icon_home_battery_50);
        } else if (50 < power && power <= 70) {
            ivBattery.setBackgroundResource(R.mipmap.icon_home_battery_75);
        } else if (70 < power && power <= 100) {
            ivBattery.setBackgroundResource(R.mipmap.icon_home_battery_100);
        } else {
            ivBattery.setBackgroundResource(R.mipmap.icon_home_battery_0);
        }
    }

    /**
     * @param local              是否由app这边发起的动作
     * @param needAudioBroadcast 是否需要语音播报
     */
    private void handleDeviceUpdate(int newState, Integer power, int duration, int timestamp, boolean local, boolean needAudioBroadcast) {
        handleDeviceUpdate(newState, power, duration, timestamp, local, needAudioBroadcast, false, null);
    }

    /**
     * Central state handler. Device updates can be skipped by heartBeat2skip or as stale. Work is
     * done only when the state, mode or time sync requires it. Local (app-started) updates also
     * write a fresh heartbeat record into bleHbMap so other screens see the same state.
     */
    private void handleDeviceUpdate(int newState, Integer power, int duration, int timestamp, boolean local, boolean needAudioBroadcast, boolean bypassStartTime, Integer newMode) {
        // After a tap, the first device heartbeat is dropped instead of applied over the state the
        // app just set.
        if (!local && heartBeat2skip > 0) {
            heartBeat2skip--;
            return;
        }
        // Heartbeats more than 8 seconds old are ignored. With the clock at 1000, a timestamp of
        // 990 (10 seconds) is dropped and 993 is applied.
        if (ToolUtil.getCurrentSec() - timestamp > 8) return; // 已过期心跳
        // 电池电量
        handleBatteryUpdate(power);

        boolean sameState = newState == runStatus;
        boolean sameMode = newMode == null || newMode == mode;
        if (!sameState || needTimeSync || !sameMode) {
            trySwitchMode(newMode, true);
            // When the mode changed, trySwitchMode has already played the mode prompt, so the
            // state prompt is suppressed.
            needAudioBroadcast = sameMode ? needAudioBroadcast : false;
            // Taken before runStatus changes. A stop seen during time sync or from standby is
            // treated as an initial state and does not end the session.
            boolean initStatePause = needTimeSync || runStatus == Status_Standby;
            if (needAudioBroadcast) {
                playAudioByMode(newState);
            }
            // When leaving pause, the elapsed time worked out at pause is kept; otherwise the
            // elapsed time from the update is used.
            currentDuration = runStatus == Status_Pause ? currentDuration : duration;
            setCurrentHeartBeatTime(timestamp);
            runStatus = newState;
            AppData.Get().hlkRunStatusMap.put(dtype, newState);
            if (newState == Status_Run) {
                startCountDown();
            } else if (newState == Status_Stop) {
                stopCountDown();
                resetTimeLeft();
                if (!local && !initStatePause) {
                    Finished();
                }
            } else if (newState == Status_Pause) {
                stopCountDown();
                if (!local) calculateTimeLeft(false);
                setCurrentHeartBeatTime(ToolUtil.getCurrentSec());
                // Elapsed time is taken from what the countdown shows: total 1800 with 1440 left
                // gives currentDuration 360.
                currentDuration = currentTimeTotal - currentTimeLeft;
            }
            setUiButton();
            setUiTime();
            if (local) {
                MryBreathBean mryBean = new MryBreathBean();
                mryBean.state = runStatus;
                mryBean.power = power;
                mryBean.runTime = currentDuration;
                mryBean.time = currentHeartBeatTime;
                AppData.Get().bleHbMap.put(dtype, mryBean);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bsimple_run_operation;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        // Stops the heartbeat check while in the background; onResume starts a new one.
        JMiscHelper.clearInterval(hbInterval, handler);
        hbInterval = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        needTimeSync = true;
        reconnectLeft = 1;
        isPause = false;
        // Prefers the shared heartbeat time so a countdown started on another screen continues
        // from the same reference.
        if (AppData.Get().bhlkCurTime > 0) {
            currentHeartBeatTime = AppData.Get().bhlkCurTime;
        } else if (currentHeartBeatTime == 0) {
            currentHeartBeatTime = ToolUtil.getCurrentSec();
        }
        MryBreathBean bean = AppData.Get().bleHbMap.get(dtype);
        if (bean != null) {
            // Restamps the cached heartbeat to now so the 8-second staleness check in
            // handleDeviceUpdate does not drop it.
            bean.time = ToolUtil.getCurrentSec();
            handleDeviceUpdate(bean.state, bean.power, bean.runTime, bean.time, false, false);
        }
        // 设置监听器
        BtUtil.getInstance().Notify(mNotifyLister, true);
        prepareAudio();
        checkBleDeviceHb();
    }

    /**
     * Each check compares the cached heartbeat time with now. A gap over 8 seconds (with a known
     * device name) gets one reconnect and the timestamp is moved forward, which gives another
     * 8-second window. If that also passes, it clears the device and finishes the session.
     */
    private void checkBleDeviceHb() {
        hbInterval = JMiscHelper.setInterval(() -> {
            Log.e("hbinterval", "checking");
            MryBreathBean data = AppData.Get().bleHbMap.get(dtype);
            if (data == null) return;
            int currentSec = ToolUtil.getCurrentSec();
            if (currentSec - data.time <= 8 || BNeckToolUtil.lastHlkDvcName == null) return;
            if (reconnectLeft > 0) {
                reconnectLeft -= 1;
                BtUtil.getInstance().reconnect(BNeckToolUtil.lastHlkDvcName);
                data.time = currentSec;
            } else { // 放弃重连
                BNeckToolUtil.bleOfflineClean(dtype);
                runOnUiThread(() -> Finished());
            }
        }, 2000, handler);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.ivBack:
                    MainActivity.start(this);
                    break;
                case R.id.btHairStart: {
                    // Set again after SendCommand so the next device heartbeat is skipped.
                    heartBeat2skip = 1;
                    SendCommand(Status_Run);
                    heartBeat2skip = 1;
                    handleDeviceUpdate(Status_Run, null, currentDuration, ToolUtil.getCurrentSec(), true, true);
                    break;
                }
                case R.id.btPause: {
                    heartBeat2skip = 1;
                    SendCommand(Status_Pause);
                    heartBeat2skip = 1;
                    handleDeviceUpdate(Status_Pause, null, currentDuration, ToolUtil.getCurrentSec(), true, true);
                    break;
                }
                case R.id.btHairEnd: {
                    heartBeat2skip = 1;
                    SendCommand(Status_Stop);
                    heartBeat2skip = 1;
                    // Stop reports the elapsed time plus the seconds since the last heartbeat, for
                    // example 300 + (1060 − 1000) = 360.
                    handleDeviceUpdate(Status_Stop, null, currentDuration + ToolUtil.getCurrentSec() - currentHeartBeatTime, ToolUtil.getCurrentSec(), true, true);
                    Finished();
                    break;
                }
                case R.id.ivLaba: {
                    SetAudio(!mIsAudio);
                    break;
                }
                default: {
                    throw new IllegalStateException("Unexpected value: " + v.getId());
                }

            }

        } catch (Exception ex) {
            // Any failure in a tap handler, including unknown view ids, is only logged.
            Log.e("bhair", Log.getStackTraceString(ex));

        }
    }


    // 计算剩余时间，时间到则结束
    private void calculateTimeLeft(boolean fromHeartBeat) {
        int nowTime = ToolUtil.getCurrentSec();
        int delta = fromHeartBeat ? nowTime - currentHeartBeatTime : 0;
        currentTimeLeft = currentTimeTotal - currentDuration - delta;
        if (currentTimeLeft <= 0) {
            currentTimeLeft = 0;
            stopCountDown();
            SendCommand(Status_Stop);
            handleDeviceUpdate(Status_Stop, null, currentDuration + delta, ToolUtil.getCurrentSec(), true, false);
            Finished();
        }
        Log.i("debug count down", currentTimeTotal + ":" + currentDuration + ":" + nowTime + ":" + currentHeartBeatTime + ":" + delta + ":" + currentTimeLeft);
    }

    /**
     * The parameter takes Operator.BT_* button ids, not run modes. It sets the icon and text
     * colour (gold when enabled, grey when disabled) and enables or disables the button; unknown
     * ids do nothing.
     */
    private void setSingleButton(int mode, boolean enable) {
        int b;
        ImageView iv;
        LinearLayout lv;
        TextView tx;

        switch (mode) {
            case Operator.BT_Start:
                b = enable ? R.mipmap.mry_start_x : R.mipmap.mry_start_f;
                iv = ivStart;
                lv = btStart;
                tx = txStart;
                break;
            case Operator.BT_Pause:
                b = enable ? R.mipmap.mry_pause_x : R.mipmap.mry_pause_f;
                iv = ivPause;
                lv = btPause;
                tx = txPause;
                break;
            case Operator.BT_Finish:
                b = enable ? R.mipmap.mry_end_x : R.mipmap.mry_end_f;
                iv = ivFinish;
                lv = btFinish;
                tx = txFinish;
                break;
            default:
                return;
        }

        iv.setBackgroundResource(b);
        if (enable) {
            tx.setTextColor(Color.rgb(215, 167, 102));
        } else {
            tx.setTextColor(Color.rgb(156, 156, 156));
        }
        lv.setEnabled(enable);
    }

    /**
     * Run enables pause and finish; standby and stop enable only start; pause enables start and
     * finish. States matching no branch leave the buttons unchanged.
     */
    private void setUiButton() {
        if (runStatus == Status_Run) {
            setSingleButton(Operator.BT_Start, false);
            setSingleButton(Operator.BT_Pause, true);
            setSingleButton(Operator.BT_Finish, true);
        } else if (runStatus == Status_Standby || runStatus == Status_Stop) {
            setSingleButton(Operator.BT_Start, true);
            setSingleButton(Operator.BT_Pause, false);
            setSingleButton(Operator.BT_Finish, false);
        } else if (runStatus == Status_Pause) {
            setSingleButton(Operator.BT_Start, true);
            setSingleButton(Operator.BT_Pause, false);
            setSingleButton(Operator.BT_Finish, true);
        }
    }

    private void setUiTime() {

        String time = ToolUtil.getCheckTimeBySeconds(currentTimeLeft);
        tvTime.setText(time);
    }


    /**
     * BT_* ids select buttons in setSingleButton. Music_* and MODE* values are audio-map keys
     * chosen so they do not collide with the state codes 1–4.
     */
    public class Operator {
        public static final int CMD_Start = 1;
        public static final int CMD_Pause = 2;
        public static final int CMD_End = 3;
        public static final int BT_Start = 1;
        public static final int BT_Pause = 2;
        public static final int BT_Finish = 3;
        public static final int Music_Start = 11;
        public static final int Music_Audio_on = 13;
        public static final int Music_Audio_off = 12;
        public static final int Music_Pause = 16;
        public static final int Music_Stop = 17;
        public static final int MODE2 = 22;
        public static final int MODE3 = 23;
    }

    /**
     * Clears the connection listener first, so later disconnects do not try to reconnect. Usage is
     * reported only after at least 295 seconds of use.
     */
    public void Finished() {
        mListener = null;
        BtUtil.getInstance().setMulBtListener(null);
        isFinish = true;
        if (currentDuration >= 295) { // 使用时间不少于295秒才上报使用记录
            addUsage();
        }
        BNeckToolUtil.bleOfflineClean(dtype);
        runStatus = Status_Standby;
        AppData.Get().hlkRunStatusMap.put(dtype, runStatus);
        playAudioByMode(Operator.Music_Stop);

        // 延迟3秒跳转完事界面
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Opens the finish screen with arguments 0, 90 and the device type, then closes
                // this one.
                MryFinishActivity.start(HomeBHlkSimpleOperationActivity.this, 0, 90, dtype);
                finish();
            }
        }, 3000);
    }

    /**
     * Reports one run for this device type and device id with the current time; the result is not
     * used.
     */
    private void addUsage() {
        addDisposable(
                APIManage.getApi().bleAddRun(dtype, AppData.Get().mDeviceId, ToolUtil.getCurrentSec())
                        .compose(RxThreadTransformer.applySchedulers())
                        .subscribeWith(new APIObservable<Object>() {
                            @Override
                            public void onFailure(String errorMessage) {
                                super.onFailure(errorMessage);
                            }

                            @Override
                            public void onSucceed(Object data) {

                            }
                        }));
    }

    /**
     * Turning sound on sets the flag before playing, and turning it off plays before clearing it,
     * so both the "speaker on" and "speaker off" prompts are heard.
     */
    private void SetAudio(boolean on_off) {
        if (on_off) {
            ivLaba.setImageResource(R.mipmap.mry_laba_x);
            mIsAudio = on_off;
            playAudioByMode(Operator.Music_Audio_on);
        } else {
            ivLaba.setImageResource(R.mipmap.mry_laba_f);
            playAudioByMode(Operator.Music_Audio_off);
            mIsAudio = on_off;
        }
    }

    /**
     * Reloads the rotating view or the animation if either is null, so start and stop can be
     * called safely at any time.
     */
    private void ensureAnimationResource() {
        if (ic_roll_pp == null) {
            ic_roll_pp = findViewById(R.id.ic_roll_pp);
        }
        if (rotate == null) {
            rotate = AnimationUtils.loadAnimation(this, R.anim.img_rotate);
            rotate.setFillAfter(true);
        }
    }

    private void startAnimation() {
        ensureAnimationResource();
        ic_roll_pp.startAnimation(rotate);
    }

    private void stopAnimation() {
        ensureAnimationResource();
        ic_roll_pp.clearAnimation();
    }

    /**
     * Posts the send to the main handler and sends only while the selected device is connected.
     * Below Android 5.0 nothing is sent.
     */
    private void _send(byte[] value) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;//系统版本低于5.0，暂不支持！
        }
        handler.post(() -> {
            if (BtUtil.getInstance().isConnect(AppData.Get().selectedDeviceNo)) {
                BtUtil.getInstance().send(AppData.Get().selectedDeviceNo, value);
            }
        });
    }

    /**
     * Updates both the local reference and the shared one, so onResume and other screens use the
     * same heartbeat time.
     */
    private void setCurrentHeartBeatTime(int newTime) {
        currentHeartBeatTime = newTime;
        AppData.Get().bhlkCurTime = newTime;
    }

    /**
     * With elapsed time set to zero, calculateTimeLeft(false) resets the display to the full
     * session. The elapsed time is then restored so Finished can check it for usage reporting.
     */
    private void resetTimeLeft() {
        setCurrentHeartBeatTime(ToolUtil.getCurrentSec());
        int tempDur = currentDuration;
        currentDuration = 0;
        calculateTimeLeft(false);
        currentDuration = tempDur;
    }

    /**
     * 开启倒数计时器
     */
    private void startCountDown() {
        // The guard prevents a second tick chain, which would count each second twice.
        if (ctStart) return;
        ctStart = true;
        handler.post(mRunnable);
        startAnimation();
    }

    /**
     * 停止倒数计时器
     */
    private void stopCountDown() {
        ctStart = false;
        stopAnimation();
    }

    /**
     * Shown at most once per two minutes (shared with the low-battery dialog), never on top of
     * itself, and not while the activity is paused.
     */
    private void onBatteryRunsOut() {
        long currentTime = System.currentTimeMillis();
        long diff = Math.abs(oldTime - currentTime);
        Log.e("时间差 == ", "" + diff);

        if (diff > 2 * 60 * 1000 && !runOutOfBatteryDialog.isShowing() && !isPause) {
            oldTime = System.currentTimeMillis();
            runOutOfBatteryDialog.show();
        }
    }

    private void showBatteryLow() {
        long currentTime = System.currentTimeMillis();
        long diff = Math.abs(oldTime - currentTime);
        Log.e("时间差 == ", "" + diff);

        if (diff > 2 * 60 * 1000 && !insufficientChargeDialog.isShowing() && !isPause) {
            oldTime = System.currentTimeMillis();
            insufficientChargeDialog.show();
        }
    }

    /**
     * Chooses the payload for this device type from the state code; other codes send nothing.
     */
    public void SendCommand(int oper) {
        byte[] command = null;
        if (oper == Status_Run) command = BNeckToolUtil.getStartPayloadByType(dtype);
        else if (oper == Status_Pause) command = BNeckToolUtil.getPausePayloadByType(dtype);
        else if (oper == Status_Stop) command = BNeckToolUtil.getStopPayloadByType(dtype);
        if (command != null) _send(command);
    }

    /**
     * Base location for the voice clips. initView replaces it for dtype 9, and getAudioMap reads
     * it on every call.
     */
    private String audioOssPrefix = "https://media.example/bneck/";

    /**
     * Rebuilt on each call, so keys follow this dtype's state codes and the current base location.
     */
    private Map<Integer, String> getAudioMap() {
        Map<Integer, String> map = new HashMap<>();
        // 通用
        String temp = audioOssPrefix;
        map.put(Status_Pause, ToolUtil.makeContentUrl(temp, "pause.aac", this));
        map.put(Status_Stop, ToolUtil.makeContentUrl(temp, "stop.aac", this));
        map.put(Status_Run, ToolUtil.makeContentUrl(temp, "start.aac", this));
        map.put(Operator.Music_Audio_on, ToolUtil.makeContentUrl(temp, "speakerOn.aac", this));
        map.put(Operator.Music_Audio_off, ToolUtil.makeContentUrl(temp, "speakerOff.aac", this));
        map.put(Operator.MODE2, ToolUtil.makeContentUrl(temp, "mode2.aac", this));
        map.put(Operator.MODE3, ToolUtil.makeContentUrl(temp, "mode3.aac", this));
        return map;
    }

    /**
     * Does nothing when sound is muted or the key has no clip. Playback is posted to the main
     * handler.
     */
    public void playAudioByMode(int mode) {
        if (!mIsAudio) return;
        String url = getAudioMap().get(mode);
        if (url != null) {
            handler.post(() -> {
                PlayAudio(url);
            });
        }
    }

    /**
     * Creates a player, sets its stream type and releases it right away; no player is kept.
     */
    private void prepareAudio() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.release();
    }

    /**
     * Uses a new player for each clip and prepares it synchronously. The player is released when
     * playback completes or when any step throws.
     */
    public void PlayAudio(String audio_url) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(MediaPlayer::release); // 播完或出错后释放
        try {
            Uri myUri = Uri.parse(audio_url);

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(this, myUri);
            mediaPlayer.prepare();
            mediaPlayer.start();

        } catch (Exception ex) {
            mediaPlayer.release();
            Log.e("bneck", Log.getStackTraceString(ex));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        // Removes the pending tick and the notification listener so neither runs after the
        // activity is destroyed.
        handler.removeCallbacks(mRunnable);
        BtUtil.getInstance().RemoveNotify();
    }

    /**
     * Only dtype 9 with mode 2 or 3 has an image; every other combination returns null.
     */
    private String getModeImgUrlFromMode(int mode, int dtype) {
        String url = null;
        if (dtype == 9) {
            if (mode == 2) {
                url = "https://media.example/sprint6/byy_run_mode_2.png";
            } else if (mode == 3) {
                url = "https://media.example/sprint6/byy_run_mode_3.png";
            }
        }
        return url;
    }
}
