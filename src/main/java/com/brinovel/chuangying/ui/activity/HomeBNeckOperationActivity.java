/*
 * Runs a session screen for a Bluetooth neck device. It sends three-byte command frames, receives
 * heartbeat packets, and keeps a local countdown, a battery icon, the button states and the audio
 * prompts in step with the state the device reports. Device notifications and the app's own button
 * clicks both go through handleDeviceUpdate. That method filters skipped packets, updates the
 * battery, reconciles mode and elapsed time, and starts or stops the once-a-second tick in
 * mRunnable. The last heartbeat is cached under key 3 of AppData's bleHbMap, along with run
 * status, mode and the time anchor, so initView and onResume can rebuild the screen. Finished
 * tears the session down and opens the result screen.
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
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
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
import com.brinovel.chuangying.utils.BNeckToolUtil;
import com.brinovel.chuangying.utils.BtUtil;
import com.brinovel.chuangying.utils.RxThreadTransformer;
import com.brinovel.chuangying.utils.ToolUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeBNeckOperationActivity extends BaseActivity {
    //utilities
    private final BleWriteResponse mWriteRsp = new BleWriteResponse() {
        @Override
        public void onResponse(int code) {
            if (code == Code.REQUEST_SUCCESS)
                Log.e("====", "数据发送成功！");
            else {
                Log.e("====", "数据发送失败！code：" + Code.toString(code));
            }
        }
    };
    /**
     * Main-thread handler shared by the countdown tick and the delayed close in Finished.
     * onDestroy removes only mRunnable from it.
     */
    private Handler handler = new Handler();
    /**
     * Sliding window holding the last seven raw power readings, which handleBatteryUpdate uses to
     * smooth the battery value.
     */
    private List<Integer> batteryValueList = new LinkedList<>();
    private int batteryValue;//电池电量
    /**
     * While true, the next handleDeviceUpdate goes ahead even if the state is unchanged, and it
     * suppresses the audio prompt. initView and onResume set it so a cached or first heartbeat
     * always resyncs the timer.
     */
    private boolean needTimeSync = true;

    /**
     * Status, command and UI index codes share numbers on purpose: CMD_Model1 to 3 equal
     * Status_Mode1 to 3, CMD_End equals Status_Stop (4), and CMD_Pause equals Status_Pause (5).
     * onClick relies on this when it passes command codes to handleDeviceUpdate as states. The
     * Music_ codes (11 to 13) sit outside that range, so playAudioByMode can tell them apart.
     */
    public class Operator {

        //Mode, 共3个
        public static final int CMD_Model1 = 1;
        public static final int CMD_Model2 = 2;
        public static final int CMD_Model3 = 3;
        public static final int CMD_Start = 1;
        public static final int CMD_Pause = 5;
        public static final int CMD_End = 4;
        public static final int CMD_Resume = 6;
        /*
         * Mode  无
         * */
        public static final int Status_None = 0;
        /*
         * Mode  完成
         * */
        public static final int Status_Stop = 4;
        public static final int Status_Pause = 5;
        public static final int Status_Mode1 = 1;
        public static final int Status_Mode2 = 2;
        public static final int Status_Mode3 = 3;
        /**
         * Indexes accepted by setSingleButton; the Icon_ values below are the indexes for
         * setSingleMode.
         */
        public static final int BT_Start = 1;
        public static final int BT_Pause = 2;
        public static final int BT_Finish = 3;
        public static final int Icon_Mode1 = 1;

        /*
         * Mode
         * */
        public static final int Icon_Mode2 = 2;
        public static final int Icon_Mode3 = 3;
        /*
        * music
        */
        public static final int Music_Start = 11;

        public static final int Music_Audio_off = 12;
        public static final int Music_Audio_on = 13;
    }

    private LinearLayout btMode1;
    private LinearLayout btMode2;
    private LinearLayout btMode3;
    //内控输出
    private ImageView ivMode1;
    private TextView txMode1;
    private ImageView ivMode2;
    private TextView txMode2;
    private ImageView ivMode3;
    private TextView txMode3;
    private ImageView ivStart;
    private TextView txStart;
    private ImageView ivPause;
    private TextView txPause;
    private ImageView ivFinish;
    private LinearLayout btStart;
    private LinearLayout btPause;
    private LinearLayout btFinish;
    private TextView txFinish;
    private TextView tvCentre;
    private ImageView ivBattery;
    private ImageView ivLaba;
    private TextView tvHigh;
    private TextView tvLow;
    private TextView tvTime;
    private TextView tvPauseHint;
    /**
     * Last applied device state, one of the Status_ codes. It is mirrored into
     * AppData.bneckRunStatus and decides which buttons are enabled.
     */
    private int runStatus = 0;
    /**
     * Elapsed run time already counted toward currentTimeTotal, taken from the device's runTime or
     * derived on pause.
     */
    private int currentDuration = 0;
    /**
     * Timestamp anchoring the countdown. The remaining time is the total minus currentDuration
     * minus the time passed since this anchor.
     */
    private int currentHeartBeatTime = 0; //心跳时间

    /**
     * Full countdown length. changeMode sets it to 1200 for every mode.
     */
    private  int currentTimeTotal  = 1200;
    private int currentTimeLeft  = currentTimeTotal;

    /**
     * Number of incoming heartbeats to drop. Button handlers set it to 1 so the next device packet
     * cannot overwrite the state the app just applied; forced updates bypass the check without
     * consuming it.
     */
    private int heartBeat2skip = 0;
    private boolean ctStart = false;
    private boolean mIsAudio = true;
    /**
     * Selected mode (1 to 3). It stays set while paused, so Start and a resume know which mode to
     * send.
     */
    private int curMode = 1;
    private ImageView ic_roll_pp;
    private Animation rotate;
    /**
     * Time of the last battery dialog. Both battery dialogs share it, so the two are throttled
     * together.
     */
    private long oldTime = 0;
    private Dialog runOutOfBatteryDialog;//电池耗光
    private Dialog insufficientChargeDialog;//电池不足
    /**
     * isDestroy and isFinish decide whether a disconnect ends the session or only asks for a
     * Bluetooth reset.
     */
    private boolean isDestroy = false;
    private boolean isPause = false;
    private boolean isFinish = false;

    /**
     * Launches the screen with the device name under the "DeviceName" extra. The code shown never
     * reads that extra back.
     */
    public static void start(Context context, String deviceName) {
        Intent starter = new Intent(context, HomeBNeckOperationActivity.class);
        starter.putExtra("DeviceName", deviceName);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bneck_run_operation;
    }

    @Override
    public void initView() {
        // Reset for each new screen so the cached heartbeat replayed below forces a full resync.
        needTimeSync = true;
        isFinish = false;
        btStart = findViewById(R.id.btNeckStart);
        btPause = findViewById(R.id.btNeckPause);
        btFinish = findViewById(R.id.btNeckEnd);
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
        ic_roll_pp=findViewById(R.id.ic_roll_pp);

        // R.id.tvTime is registered here but has no case in onClick, so its clicks fall through to
        // the default branch and are only logged.
        setOnClickListener(R.id.ivBack, R.id.btNeckEnd, R.id.tvTime, R.id.btNeckStart, R.id.btNeckPause, R.id.btNeckEnd, R.id.btNeckMode3, R.id.btNeckMode2, R.id.btNeckMode1, R.id.ivLaba, R.id.ItOption);

        //设置
        runOutOfBatteryDialog = new Dialog(this);
        runOutOfBatteryDialog.setContentView(R.layout.dialog_home_battery_run_out);
        Button bt_confirm = runOutOfBatteryDialog.findViewById(R.id.bt_confirm);
        bt_confirm.setOnClickListener(view -> runOutOfBatteryDialog.dismiss());

        insufficientChargeDialog = new Dialog(this);
        insufficientChargeDialog.setContentView(R.layout.dialog_home_battery_low);
        Button bt_confirm1 = insufficientChargeDialog.findViewById(R.id.bt_confirm);
        bt_confirm1.setOnClickListener(view -> insufficientChargeDialog.dismiss());
        // Replays the last cached heartbeat without audio so the mode, time and buttons match the
        // device before any new packet arrives. setUiButton and setUiTime below then repaint with
        // the default state when no cache exists.
        MryBreathBean mryBreathBean = AppData.Get().bleHbMap.get(3);
        if(mryBreathBean!=null) {
            handleDeviceUpdate(mryBreathBean.state, mryBreathBean.power,
                    mryBreathBean.runTime, mryBreathBean.time,
                    false, false
            );
        }

        // The rotation keeps its final frame (fill-after). ensureAnimationResource reloads it if
        // it is ever null.
        rotate = AnimationUtils.loadAnimation(this, R.anim.img_rotate);
        rotate.setFillAfter(true);

        setUiButton();
        setUiTime();

        // Only disconnect matters to this screen; the other callbacks are left empty.
        mListener = new BtUtil.MulBtListener() {
            @Override
            public void find(final BluetoothDevice device) {
            }

            @Override
            public void closeSearch() {
            }

            @Override
            public void bonded(String mac) {
            }

            @Override
            public void disconnected(String mac) {
                // An unexpected drop during a live session ends it. Once finishing or destroyed,
                // the drop is instead broadcast as a RESET_BLUETOOTH event on EventBus.
                if(!isFinish && !isDestroy) {
                    Log.e("====", "断连HomeBNeck");
                    runOnUiThread(() -> {
                        Finished();
                    });
                }else{
                    EventBean eventBean = new EventBean();
                    eventBean.setState("RESET_BLUETOOTH");
                    EventBus.getDefault().post(eventBean);
                }
            }
        };
        BtUtil.getInstance().setMulBtListener(mListener);
        // Arrives off the UI thread, so the update is posted with runOnUiThread. Only packets
        // parsed as type 3 are handled.
        mNotifyLister = data -> {
            MryBreathBean mryBreathBean1 = BNeckToolUtil.getBreathData(data);
            if (mryBreathBean1 != null && mryBreathBean1.type == 3) {
                //heartbeat data
                if (heartBeat2skip == 0) {
                    // The packet is cached only when no skip is pending, so a packet that is about
                    // to be dropped does not replace the state the app just cached.
                    AppData.Get().bleHbMap.put(3, mryBreathBean1);
                }
                // isaudio is true here, so a mode change started from the device's own button
                // plays the mode prompt. App-side clicks pass false to avoid playing it twice.
                runOnUiThread(() -> {
                    handleDeviceUpdate(mryBreathBean1.state, mryBreathBean1.power,
                            mryBreathBean1.runTime, mryBreathBean1.time,
                            false, true
                    );
                });
            }
        };
    }
    /**
     * One-second tick. It reposts itself only while ctStart is true, so stopCountDown ends the
     * chain at the next run. Each tick recomputes the remaining time from the anchor timestamp
     * rather than decrementing a counter.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (ctStart) {
                handler.postDelayed(this, 1 * 1000);
                calculateTimeLeft(true);
                setUiTime();
            }
        }
    };

    /**
     * Smooths the battery reading by taking the most frequent value of the last seven samples.
     * Until seven samples have arrived, neither the icon nor batteryValue changes.
     */
    private void handleBatteryUpdate(int power) {
        batteryValueList.add(power);
        // Keeps the window at seven: the oldest sample is dropped once an eighth arrives.
        if (batteryValueList.size() > 7) {
            batteryValueList.remove(0);
        }

        if (batteryValueList.size() >= 7) {
            //保持稳定的电压
            Map<Integer, Integer> countValues = new HashMap<>();
            int result = 0;
            int maxValueCount = 0;
            for (Integer val : batteryValueList) {
                Integer c = countValues.get(val);
                if (c == null) {
                    c = 0;
                }
                c++;
                // The result changes when a value's running count passes the best so far, or ties
                // it with a larger value. For example, [30,30,35,35,20,20,25] gives 35: 35 reaches
                // count 2 after 30 does and is larger, while 20 reaches 2 later but is smaller.
                if (maxValueCount < c) {
                    result = val;
                    maxValueCount = c;
                } else if (maxValueCount == c) {
                    if (result < val) {
                        //两个值一样的概率， 取最大的
                        result = val;
                    }
                }
                countValues.put(val, c);
            }
            // Icon bands: 0–5 shows empty and may show the run-out dialog, 6–25 shows the low
            // dialog, then 50, 75 and full icons. Values above 100 or negative fall to the empty
            // icon without a dialog.
            batteryValue = result;

            if (batteryValue >= 0 && batteryValue <= 5) {   //如果电池电量低于5%
                ivBattery.setBackgroundResource(R.mipmap.icon_home_battery_0);
                onBatteryRunsOut();
            } else if (5 < batteryValue && batteryValue <= 25) { //如果电池电量大于5%，且小于或等于25%
                showBatteryLow();
                ivBattery.setBackgroundResource(R.mipmap.icon_home_battery_25);
            } else if (25 < batteryValue && batteryValue <= 50) { //如果电池电量大于25%，且小于或等于50%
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
     * Remaining = total − duration − delay, where the delay is the time since the last heartbeat
     * anchor and counts only when needCalc is true. For example, 1200 − 300 − 10 gives 890.
     */
    private void calculateTimeLeft(boolean needCalc) {
        int now = ToolUtil.getCurrentSec();
        //heartBeat没有准备好 跳过计算delay
        int hb_delay = needCalc ? now - currentHeartBeatTime : 0;
        currentTimeLeft = currentTimeTotal - currentDuration - hb_delay;
        // Reaching zero ends the session here: stop the tick, send End to the device, apply a
        // forced Stop update, then run Finished.
        if (currentTimeLeft <= 0) {
            currentTimeLeft = 0;
            stopCountDown();
            SendCommand(Operator.CMD_End);
            handleDeviceUpdate(Operator.Status_Stop, batteryValue, currentDuration, ToolUtil.getCurrentSec(), true, false);
            Finished();
        }
        Log.i("debug count down", currentTimeTotal + ":" + currentDuration + ":" + now + ":" + currentHeartBeatTime + ":" + hb_delay + ":" + currentTimeLeft);
    }

    /**
     * Two-argument-shorter form with resetLeft false. The seven-argument version never reads
     * resetLeft.
     */
    private void handleDeviceUpdate(int state, int power, int runTime, int time,  boolean forceflush, boolean isaudio) {
        handleDeviceUpdate(state, power, runTime, time, forceflush, isaudio, false);
    }

    //更新每次蓝牙数据到UI
    private void handleDeviceUpdate(int state, int power, int runTime, int time,  boolean forceflush, boolean isaudio, boolean resetLeft) {
        if (!forceflush) {
            if (heartBeat2skip > 0) {
                heartBeat2skip--;
                return;
            }
        }
        // Battery samples are recorded for every packet that is not skipped, even when the state
        // itself is unchanged.
        handleBatteryUpdate(power);
        // An unchanged state is ignored unless a resync is pending. This keeps repeated heartbeats
        // from resetting the timer or replaying audio.
        if (state == runStatus && !needTimeSync) {
            return;
        }
        // needReset marks a first sync or a start from idle. In those cases a mode state keeps the
        // device's reported runTime instead of zeroing the timer.
        boolean needReset = needTimeSync || runStatus == Operator.Status_None;
        if (needTimeSync) {
            needTimeSync = false;
            isaudio = false;
        }

        // Only a mode state can switch the mode. changeMode also resets currentTimeLeft to the
        // full total.
        boolean modeChanged = false;
        //设备状态更新
        if (isModeStatus(state)) {
            //模式改变
            if (curMode != state) {
                modeChanged = true;
                changeMode(state);
            }
        }

        //暂停状态下保留已运行时长
        boolean wasPaused = this.runStatus == Operator.Status_Pause;
        // Coming out of pause into the same mode keeps the locally tracked duration. Any other
        // transition adopts the runTime passed in.
        currentDuration = (wasPaused && !modeChanged) ? currentDuration : runTime;

        // The given time becomes the new countdown anchor. For pause, it is overwritten with the
        // current time further down.
        setCurrentHeartBeatTime(time);
        runStatus = state;
        AppData.Get().bneckRunStatus =runStatus;

        switch (state) {
            case Operator.Status_Mode1:
            case Operator.Status_Mode2:
            case Operator.Status_Mode3:
                // Audio plays only for device-originated packets that ask for it; forced app
                // updates already played their own prompt in onClick.
                if (!forceflush) {
                    //播放音乐(仅限仪器按下 APP 点击不予播放
                    if (isaudio) {
                        playAudioByMode(runStatus);
                    }
                }
                // Restart the timer from zero on a fresh start (not a resync, not a resume) or on
                // a mode switch. A resume or resync continues from the preserved duration.
                if ((!needReset && !wasPaused) || modeChanged) {
                    resetTimeLeft();
                }
                startCountDown();

                break;
            // A stop reported by the device closes the screen, but not when it only arrives during
            // a resync (needReset). Forced stops from the app call Finished themselves.
            case Operator.Status_Stop:
                stopCountDown();
                resetTimeLeft();
                if (!forceflush) {
                    if (!needReset) {
                        Finished();
                    }
                }
                break;
            // Freezes the countdown. For a device pause, the remaining time is recomputed from the
            // reported duration without delay. The anchor then moves to now, and the duration is
            // set so that total − duration equals the frozen remaining time.
            case Operator.Status_Pause:
                stopCountDown();
                if (!forceflush) {
                    //resume时 强制计算时间
                    calculateTimeLeft(false);
                }
                setCurrentHeartBeatTime(ToolUtil.getCurrentSec());  //用户主动点暂停 跳过delay
                currentDuration = currentTimeTotal - currentTimeLeft;
                break;
        }
        setUiButton();
        setUiTime();

        //APP 主动操作时缓存当前状态
        if (forceflush) {
            // After an app-initiated change, the new state is cached as if it were a heartbeat, so
            // reopening the screen restores it.
            MryBreathBean pd = new MryBreathBean();
            pd.state = runStatus;
            pd.power = power;
            pd.runTime = currentDuration;
            pd.time = currentHeartBeatTime;
            AppData.Get().bleHbMap.put(3, pd);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    /**
     * Rebuilds state on return. It restores the mode (which also resets the remaining time), takes
     * the anchor from AppData or now, replays the cached heartbeat with needTimeSync forcing a
     * full update, then re-subscribes to notifications.
     */
    @Override
    public void onResume() {
        super.onResume();
        needTimeSync = true;
        isPause = false;

        int mode = AppData.Get().bneckCurMode;
        changeMode(mode);

        // A saved anchor wins. Otherwise the current time is used only when no anchor has been set
        // yet.
        if(AppData.Get().bneckCurTime > 0){
            currentHeartBeatTime = AppData.Get().bneckCurTime;
        } else if (currentHeartBeatTime == 0) {
            currentHeartBeatTime = ToolUtil.getCurrentSec();
        }

        MryBreathBean mryBreathBean = AppData.Get().bleHbMap.get(3);

        if(mryBreathBean!=null) {
            handleDeviceUpdate(
                    mryBreathBean.state,
                    mryBreathBean.power,
                    mryBreathBean.runTime,
                    mryBreathBean.time,
                    false, false
            );
        }


        BtUtil.getInstance().Notify(mNotifyLister, true);
        prepareAudio();
    }

    private BtUtil.MulBtListener mListener;
    private BtUtil.NotifyLister mNotifyLister;

    /**
     * A resume is sent only when paused in the same mode; any other case sends the mode number
     * itself. Each call reports one usage.
     */
    private void modeCmd(int mode) {
        if(runStatus == Operator.Status_Pause && curMode == mode){
            SendCommand(Operator.CMD_Resume);
        }
        else SendCommand(mode);
        addUsage();//计一次使用量
    }
    /**
     * Every failure, including unknown view ids, is caught and only logged, so a click can never
     * crash the screen.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.ivBack:
                    this.finish();
                    break;
                case R.id.btNeckMode1:
                case R.id.btNeckMode2:
                case R.id.btNeckMode3:
                    // The skip counter is set before and after sending. The forced update below
                    // does not consume it, so the next heartbeat is still dropped.
                    heartBeat2skip = 1;//跳一次避免数据覆盖
                    int mode = 1;
                    switch (view.getId()) {
                        case R.id.btNeckMode1:
                            mode = Operator.CMD_Model1;
                            break;
                        case R.id.btNeckMode2:
                            mode = Operator.CMD_Model2;
                            break;
                        case R.id.btNeckMode3:
                            mode = Operator.CMD_Model3;
                            break;
                    }
                    playAudioByMode(mode);
                    modeCmd(mode);
                    heartBeat2skip = 1;//跳一次避免数据覆盖
                    handleDeviceUpdate(mode, batteryValue, currentDuration, ToolUtil.getCurrentSec(), true, true);
                    break;
                case R.id.btNeckStart:// 开始按钮
                    heartBeat2skip = 1;//跳一次避免数据覆盖
                    playAudioByMode(Operator.Music_Start);
                    modeCmd(curMode);
                    heartBeat2skip = 1;//跳一次避免数据覆盖
                    // Start resends the current mode, or a resume if paused in that mode, and
                    // applies it locally with audio off because the start prompt has already
                    // played.
                    handleDeviceUpdate(curMode, batteryValue, currentDuration, ToolUtil.getCurrentSec(), true, false);
                    break;
                case R.id.btNeckPause://暂停按钮
                    heartBeat2skip = 1;//跳一次避免数据覆盖
                    playAudioByMode(Operator.CMD_Pause);
                    SendCommand(Operator.CMD_Pause);
                    heartBeat2skip = 1;//跳一次避免数据覆盖
                    // Status_Pause and CMD_Pause are both 5, so the command code works as the new
                    // state.
                    handleDeviceUpdate(Operator.CMD_Pause, batteryValue, currentDuration, ToolUtil.getCurrentSec(), true, false);
                    break;
                case R.id.btNeckEnd://结束按钮
                    heartBeat2skip = 1;//跳一次避免数据覆盖
                    SendCommand(Operator.CMD_End);
                    // CMD_End equals Status_Stop (4). The forced update stops the timer without
                    // closing, and Finished is then called directly.
                    handleDeviceUpdate(Operator.CMD_End, batteryValue, currentDuration, ToolUtil.getCurrentSec(), true, false);
                    Finished();
                    break;
                case R.id.ivLaba:
                    SetAudio(!mIsAudio);
                    break;
                case R.id.ItOption:
                    MryUpdatePageActivity.start(this);
                    break;
                // Any id not handled above throws, and the catch below logs it.
                default:
                    throw new IllegalStateException("Unexpected value: " + view.getId());
            }
        }catch (Exception ex){
            Log.e("bneck", Log.getStackTraceString(ex));
        }
    }

    /**
     * Lights or greys one control button and enables it only when on. The only callers, in
     * setUiButton, pass one of the three BT_ constants.
     */
    private void setSingleButton(int singleId, boolean on) {
        ImageView iv = null;
        TextView tx = null;
        LinearLayout bt = null;
        int imgid = 0;

        switch (singleId) {
            case Operator.BT_Start:
                iv = ivStart;
                tx = txStart;
                bt = btStart;
                imgid = on ? R.mipmap.mry_start_x : R.mipmap.mry_start_f;
                break;
            case Operator.BT_Pause:
                iv = ivPause;
                tx = txPause;
                bt = btPause;
                imgid = on ? R.mipmap.mry_pause_x : R.mipmap.mry_pause_f;
                break;
            case Operator.BT_Finish:
                iv = ivFinish;
                tx = txFinish;
                bt = btFinish;
                imgid = on ? R.mipmap.mry_end_x : R.mipmap.mry_end_f;
                break;
        }
        // The same highlight colour (215,167,102) and grey (156,156,156) are used for both buttons
        // and mode icons.
        iv.setBackgroundResource(imgid);
        if (on) {
            tx.setTextColor(Color.rgb(215, 167, 102));
        } else {
            tx.setTextColor(Color.rgb(156, 156, 156));
        }
        bt.setEnabled(on);
    }

    private void setSingleMode(int singleId, boolean on) {
        ImageView iv = null;
        TextView tx = null;
        int imgid = 0;

        switch (singleId) {
            case Operator.Icon_Mode1:
                iv = ivMode1;
                tx = txMode1;
                imgid = on ? R.mipmap.mry_huli_x : R.mipmap.mry_huli_f;
                break;
            case Operator.Icon_Mode2:
                iv = ivMode2;
                tx = txMode2;
                imgid = on ? R.mipmap.mry_rc_x : R.mipmap.mry_rc_f;
                break;
            case Operator.Icon_Mode3:
                iv = ivMode3;
                tx = txMode3;
                imgid = on ? R.mipmap.mry_aoye_x : R.mipmap.mry_aoye_f;
                break;

        }
        iv.setBackgroundResource(imgid);
        if (on) {
            tx.setTextColor(Color.rgb(215, 167, 102));
        } else {
            tx.setTextColor(Color.rgb(156, 156, 156));
        }
    }

    /**
     * Highlights the icon for curMode, with mode 1 as the default. It then enables buttons by
     * runStatus: idle or paused allows Start and End, stopped allows only Start, and running
     * allows Pause and End.
     */
    private void setUiButton() {
        //image
        int bt_mode = runStatus;
        switch (curMode) {
            case Operator.Status_Mode1:
                setSingleMode(Operator.Icon_Mode1, true);
                setSingleMode(Operator.Icon_Mode2, false);
                setSingleMode(Operator.Icon_Mode3, false);
                break;
            case Operator.Status_Mode2:
                setSingleMode(Operator.Icon_Mode1, false);
                setSingleMode(Operator.Icon_Mode2, true);
                setSingleMode(Operator.Icon_Mode3, false);
                break;
            case Operator.Status_Mode3:
                setSingleMode(Operator.Icon_Mode1, false);
                setSingleMode(Operator.Icon_Mode2, false);
                setSingleMode(Operator.Icon_Mode3, true);
                break;
            default:
                setSingleMode(Operator.Icon_Mode1, true);
                setSingleMode(Operator.Icon_Mode2, false);
                setSingleMode(Operator.Icon_Mode3, false);
        }


        //bt  不同按键的各种组合
        switch (bt_mode) {
            // A runStatus outside these cases leaves the buttons as they were.
            case Operator.Status_Pause:
            case Operator.Status_None:
                setSingleButton(Operator.BT_Start, true);
                setSingleButton(Operator.BT_Pause, false);
                setSingleButton(Operator.BT_Finish, true);
                break;
            case Operator.Status_Stop:
                setSingleButton(Operator.BT_Start, true);
                setSingleButton(Operator.BT_Pause, false);
                setSingleButton(Operator.BT_Finish, false);
                break;
            case Operator.Status_Mode1:
            case Operator.Status_Mode2:
            case Operator.Status_Mode3:
                setSingleButton(Operator.BT_Start, false);
                setSingleButton(Operator.BT_Pause, true);
                setSingleButton(Operator.BT_Finish, true);
                break;

        }
    }

    private void setUiTime() {
        String timeStr = ToolUtil.getCheckTimeBySeconds(currentTimeLeft);
        tvTime.setText(timeStr);
    }

    /**
     * Sets the total for a known mode. In every case it records the mode and resets the remaining
     * time to the total, so the timer display restarts at full length.
     */
    private void changeMode(int mode) {
        switch (mode) {
            case Operator.Status_Mode1:
                currentTimeTotal = 1 * 1200 ;
                break;
            case Operator.Status_Mode2:
                currentTimeTotal = 1 * 1200 ;
                break;
            case Operator.Status_Mode3:
                currentTimeTotal = 1 * 1200 ;
                break;
            // An unknown mode is still stored, and the previous total is kept.
            default:
                Log.e("bneck", "unknown mode:" + mode);
                break;

        }
        // Persisted so onResume can restore the mode after the screen is recreated.
        AppData.Get().bneckCurMode = mode;
        currentTimeLeft = currentTimeTotal;
        curMode = mode;
    }


    /**
     * Ends the session. It detaches the disconnect listener so the later drop does not call
     * Finished again, and marks the screen finished. It plays the end prompt, resets the shared
     * run status and clears the cached heartbeat. The result screen opens 1.5 seconds later so the
     * prompt can play first.
     */
    public void Finished() {
        mListener = null;
        BtUtil.getInstance().setMulBtListener(null);
        isFinish = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MryFinishActivity.start(HomeBNeckOperationActivity.this, 0, 90 , 3);
                HomeBNeckOperationActivity.this.finish();
            }
        }, 1500);
        playAudioByMode(Operator.CMD_End);
        runStatus = Operator.Status_None;
        AppData.Get().bneckRunStatus = Operator.Status_None;

        // Clearing the cache stops the next screen from replaying a finished session.
        AppData.Get().bleHbMap.put(3, null);
    }

    /**
     * Reports one run to the backend with the device id and current time, using the same 3 that
     * keys bleHbMap. The result is ignored apart from the base class's failure handling.
     */
    private void addUsage(){
        //上报一次使用量
        addDisposable(APIManage.getApi().bleAddRun(3, AppData.Get().mDeviceId, ToolUtil.getCurrentSec())
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<Object>() {
                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                    }

                    @Override
                    public void onSucceed(Object data) {
                    }
                }));
    }

    /**
     * When turning on, the flag is set before playing so the on prompt is heard. When turning off,
     * the prompt plays before muting so the off prompt still sounds.
     */
    private void SetAudio(boolean on) {
        if(on) {
            //open audio
            ivLaba.setImageResource(R.mipmap.mry_laba_x);
            mIsAudio = on;
            playAudioByMode(Operator.Music_Audio_on);
        }else{
            //close audio
            ivLaba.setImageResource(R.mipmap.mry_laba_f);
            playAudioByMode(Operator.Music_Audio_off);
            mIsAudio = on;
        }
    }

    /**
     * Lazily restores the spinner view and rotation so the start and stop calls work even if the
     * fields are null.
     */
    private void ensureAnimationResource()
    {
        if(ic_roll_pp == null)
            ic_roll_pp = findViewById(R.id.ic_roll_pp);
        if(rotate == null)
        {
            rotate = AnimationUtils.loadAnimation(this, R.anim.img_rotate);
            rotate.setFillAfter(true);
        }

    }
    private void startAnimation(){
        ensureAnimationResource();
        ic_roll_pp.startAnimation(rotate);//开始动画
    }
    private void stopAnimation(){
        ensureAnimationResource();
        ic_roll_pp.clearAnimation();//停止动画
    }
    /**
     * Sends only on API 21 and above. The write is delayed 100 ms and skipped when the selected
     * device is not connected at that moment.
     */
    private void _send(final byte[] cmd) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP/*api 21*/)
            return;
        new Handler().postDelayed(() -> {
            if (BtUtil.getInstance().isConnect(AppData.Get().selectedDeviceNo))
                BtUtil.getInstance().send(AppData.Get().selectedDeviceNo, cmd);
        }, 100);
    }

    /**
     * Keeps the anchor mirrored in AppData.bneckCurTime, which onResume reads back.
     */
    private void setCurrentHeartBeatTime(int time) {
        currentHeartBeatTime = time;
        AppData.Get().bneckCurTime = currentHeartBeatTime;
    }

    /**
     * Restarts the countdown: the anchor is set to now and the duration to zero. The recalculation
     * without delay sets remaining to the full total, and it would end the session at once if the
     * total were zero.
     */
    private void resetTimeLeft() {
        setCurrentHeartBeatTime(ToolUtil.getCurrentSec());
        currentDuration = 0;
        calculateTimeLeft(false);
    }

    /**
     * The guard stops a second tick chain from starting while one is already running.
     */
    private void startCountDown(){
        if(!ctStart) {
            ctStart = true;
            handler.post(mRunnable);
            startAnimation();
        }
    }

    private void stopCountDown(){
        ctStart = false;
        stopAnimation();
    }

    /**
     * Shows the run-out dialog at most once every 120 seconds (shared with the low dialog via
     * oldTime). It is not shown while the screen is paused or the dialog is already up. The first
     * call shows it because oldTime starts at 0.
     */
    private void onBatteryRunsOut() {
        long diff =  Math.abs(oldTime - System.currentTimeMillis());
        Log.e("时间差 == ", "" + diff);
        if (diff > 1000 * 120 && !runOutOfBatteryDialog.isShowing() && !isPause) {
            oldTime = System.currentTimeMillis();
            runOutOfBatteryDialog.show();
        }
    }

    /**
     * Same throttle as onBatteryRunsOut, with the same shared timestamp.
     */
    private void showBatteryLow() {
        long diff =  Math.abs(oldTime - System.currentTimeMillis());
        Log.e("时间差 == ", "" + diff);
        if (diff > 1000 * 120 && !insufficientChargeDialog.isShowing() && !isPause) {
            oldTime = System.currentTimeMillis();
            insufficientChargeDialog.show();
        }
    }

    /**
     * Builds a three-byte frame: two fixed prefix bytes, then the command code. Mode, pause, end
     * and resume codes are copied into the third byte as they are; any other code leaves it 0. A
     * fresh array is built on every call, so changing it does not affect later frames.
     */
    public void SendCommand(int cmd) {
        byte[] bneckPrefix = new byte[]{123, 121,0};
        byte[] cmdBytes = bneckPrefix;
        boolean mode_flag = (cmd == Operator.CMD_Model1|| cmd == Operator.CMD_Model2|| cmd == Operator.CMD_Model3);
        boolean pause_flag = (cmd == Operator.CMD_Pause);
        boolean end_flag = (cmd == Operator.CMD_End);
        boolean start_flag = (cmd == Operator.CMD_Model1);
        boolean resume_flag = (cmd == Operator.CMD_Resume);

        if (mode_flag) {
             cmdBytes[2] = (byte)(cmd);

        }else if (pause_flag ) {
            cmdBytes[2] = (byte)(Operator.CMD_Pause);
        }else if (end_flag ) {
            cmdBytes[2] = (byte)(Operator.CMD_End);
        }else if (start_flag ) {
            cmdBytes[2] = (byte)(Operator.CMD_Start);
        }else if (resume_flag) {
            cmdBytes[2] = (byte)(Operator.CMD_Resume);
        }
        _send(cmdBytes);
    }
    /**
     * Does nothing when audio is muted. Each prompt code maps to one clip address built by
     * ToolUtil.makeContentUrl.
     */
    public   void playAudioByMode(int mode) {
        if(!mIsAudio) return;
        String mp3Uri = "";
        switch (mode) {
            case Operator.CMD_Model1:
                mp3Uri = ToolUtil.makeContentUrl("https://media-host.example/bneck/", "mode1.aac", this);
                break;
            case Operator.CMD_Model2:
                mp3Uri = ToolUtil.makeContentUrl("https://media-host.example/bneck/", "mode3.aac", this);
                break;

            case Operator.CMD_Model3:
                mp3Uri = ToolUtil.makeContentUrl("https://media-host.example/bneck/", "mode2.aac", this);
                break;
            case Operator.CMD_Pause:
                mp3Uri = ToolUtil.makeContentUrl("https://media-host.example/bneck/", "pause.aac", this);
                break;
            case Operator.CMD_End:
                mp3Uri = ToolUtil.makeContentUrl("https://media-host.example/bneck/", "stop.aac", this);
                break;
            case Operator.Music_Start:
                mp3Uri = ToolUtil.makeContentUrl("https://media-host.example/bneck/", "start.aac", this);
                break;
            case Operator.Music_Audio_on:
                mp3Uri = ToolUtil.makeContentUrl("https://media-host.example/bneck/", "speakerOn.aac", this);
                break;
            case Operator.Music_Audio_off:
                mp3Uri = ToolUtil.makeContentUrl("https://media-host.example/bneck/", "speakerOff.aac",this );
                break;
        }
        PlayAudio(mp3Uri);

    }

    /**
     * Creates a player, sets its stream type and releases it straight away, so no player is kept.
     */
    private void prepareAudio(){
        MediaPlayer mediaPlayer = new MediaPlayer();//实例化MediaPlayer对象
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.release();
    }
    /**
     * Uses a new player for each prompt, so overlapping prompts can play together. prepare runs
     * synchronously on the calling thread.
     */
    public void PlayAudio(String mp3Uri) {
        MediaPlayer mediaPlayer = new MediaPlayer();//实例化MediaPlayer对象
        // Releases the player when playback completes; the catch below releases it when setup
        // fails.
        mediaPlayer.setOnCompletionListener(MediaPlayer::release); // 播完或出错后释放
        try {
            Uri musicUri = Uri.parse(mp3Uri);

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(this, musicUri);

            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            mediaPlayer.release();
            Log.e("bneck", Log.getStackTraceString(e));
        }
    }

    /**
     * Stops the pending tick and unsubscribes from device notifications. isDestroy makes a later
     * disconnect only broadcast a reset.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        handler.removeCallbacks(mRunnable);
        BtUtil.getInstance().RemoveNotify();
    }

    /**
     * True only for states 1 to 3; pause, stop and none are not modes.
     */
    private boolean isModeStatus(int state) {
        return state == Operator.Status_Mode1 || state == Operator.Status_Mode2 || state == Operator.Status_Mode3 ;
    }

    @Override
    public void initData() {
    }
}
