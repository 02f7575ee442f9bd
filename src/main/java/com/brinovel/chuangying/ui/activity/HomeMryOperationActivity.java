/*
 * Drives a paired Bluetooth device through three timed modes with start, pause and end, showing a
 * countdown, a battery icon and voice prompts. Device notifications are parsed into MryBreathBean
 * and passed to handleDeviceUpdate, which each button press also calls with isLocalSet true; it
 * applies mode changes, keeps the run duration and restarts or resumes the countdown. While
 * ctStart is set, a main-thread handler ticks once a second and derives time left from the mode's
 * total, the seconds already run, and the seconds since the last heartbeat timestamp. Mode, run
 * status, heartbeat time and the last bean under key 2 are mirrored into AppData so initView and
 * onResume can restore them. Timeout, the end button, a device stop after a run and a disconnect
 * all go through Finished, which opens the finish screen 1.5 seconds later.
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

public class HomeMryOperationActivity extends BaseActivity {

    private LinearLayout btStart, btPause, btFinish, btMode3, btMode2, btMode1;

    private ImageView ivStart, ivPause, ivMode1, ivMode2, ivMode3, ivLaba, ivBattery, ivFinish;
    private ImageView ic_roll_pp;
    private TextView txMode1, txMode2, txMode3, txStart, txPause, txFinish, tvTime, tvHigh, tvCentre, tvLow;
    private TextView tvPauseHint;
    private Handler handler = new Handler();
    private Animation rotate;

    /**
     * Status values are the device's run states and become runStatus; the three mode statuses also
     * serve as curMode. Icon and BT values pick widgets in setSingleMode and setSingleButton. CMD
     * values become the third byte of a command frame, and CMD_Start equals CMD_Model1. Music
     * values differ from every status code, so playAudioByMode can take either kind.
     */
    public class Operator {
        public static final int Status_None = 0;
        public static final int Status_Mode1 = 1;
        public static final int Status_Stop = 2;
        public static final int Status_Mode2 = 5;
        public static final int Status_Mode3 = 6;
        public static final int Status_Pause = 7;
        public static final int Status_Idle = 4;

        public static final int Icon_Mode1 = 1;
        public static final int Icon_Mode2 = 2;
        public static final int Icon_Mode3 = 3;

        public static final int BT_Start = 1;
        public static final int BT_Pause = 2;
        public static final int BT_Finish = 3;

        public static final int CMD_Start = 1;
        public static final int CMD_Model1 = 1;
        public static final int CMD_Model2 = 2;
        public static final int CMD_Model3 = 3;
        public static final int CMD_Pause = 5;
        public static final int CMD_End = 6;
        public static final int CMD_Clear = 9;

        public static final int Music_Start = 11;
        public static final int Music_Audio_off = 12;
        public static final int Music_Audio_on = 13;
    }

    public static void start(Context context, String deviceName) {
        Intent intent = new Intent(context, HomeMryOperationActivity.class);
        intent.putExtra("DeviceName", deviceName);
        context.startActivity(intent);
    }

    private Dialog runOutOfBatteryDialog;
    private Dialog insufficientChargeDialog;

    /**
     * A sliding window of the last seven raw battery readings; batteryValue holds the smoothed
     * result and stays 80 until the window first fills.
     */
    private List<Integer> batteryValueList = new LinkedList<>();
    private int batteryValue = 80;
    private boolean mIsAudio = true;
    private BtUtil.MulBtListener mListener;
    private BtUtil.NotifyLister mNotifyLister;

    /**
     * Millisecond time of the last battery dialog, shared by both dialogs so they share one
     * two-minute throttle; 0 lets the first dialog show at once.
     */
    private long oldTime = 0;
    private boolean isDestroy = false;
    private boolean isPause = false;
    /**
     * Set on init and resume so the next update is applied even if its status equals runStatus,
     * and is treated as a time reset.
     */
    private boolean needTimeSync = true;
    private int runStatus = Operator.Status_Idle;

    /**
     * currentDuration counts seconds run before currentHeartBeatTime, a ToolUtil.getCurrentSec
     * value from which later elapsed time is measured.
     */
    private int currentDuration = 0;
    private int currentHeartBeatTime = 0;
    /**
     * The 1500-second defaults match Mode2's total, and curMode starts at 5, which is
     * Status_Mode2.
     */
    private int currentTimeTotal = 25 * 60;
    private int currentTimeLeft = 25 * 60;
    /**
     * How many incoming device notifications to drop after a local button press; while it is
     * positive, a notification is discarded rather than applied over the locally set state.
     */
    private int heartBeat2skip = 0;
    private boolean ctStart = false;
    private int curMode = 5;
    private boolean isFinish = false;

    /**
     * Reposts itself before recomputing, so clearing ctStart ends the chain at the next tick;
     * calculateTimeLeft may itself stop the countdown and finish the session.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (!ctStart) return;

            handler.postDelayed(this, 1000);
            calculateTimeLeft(true);
            setUiTime();
        }
    };

    /**
     * Picks the most frequent of the last seven readings, and the higher value on a tie. For
     * 60,60,72,72,72,60,50: 60 reaches a count of 2, 72 ties at 2 and wins as higher, reaches 3,
     * and 60's later tie at 3 loses, so 72 is used and the 100 icon is shown.
     */
    private void handleBatteryUpdate(int power) {
        batteryValueList.add(power);
        // Dropping index 0 removes the oldest reading, so the window never exceeds seven.
        if (batteryValueList.size() > 7) batteryValueList.remove(0);

        // With fewer than seven readings, neither the icon nor batteryValue changes.
        if (batteryValueList.size() >= 7) {
            // most frequent of the last readings, the higher value wins a tie
            Map<Integer, Integer> map = new HashMap<>();
            int reasonablePower = 0, most = 0;
            for (Integer v : batteryValueList) {
                if (!map.containsKey(v)) map.put(v, 0);
                int x = map.get(v) + 1;
                map.put(v, x);
                if (most < x) {most = x; reasonablePower = v;}
                else if (most == x && reasonablePower < v) reasonablePower = v;
            }
            batteryValue = reasonablePower;

            // Bands: 0–5 shows the empty icon and the run-out dialog, 6–25 shows the low dialog,
            // and 51–70 uses the 75 image. A negative reading or one above 100 shows the empty
            // icon without any dialog.
            if (batteryValue >= 0 && batteryValue <= 5) {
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
     * With limit true, left = total − duration − (now − heartbeat time); with limit false, the
     * elapsed part is zero. For Mode1, 1200 − 300 − 100 gives 800. At zero or below, it clamps to
     * 0, sends the end command, applies a local Stop and finishes.
     */
    private void calculateTimeLeft(boolean limit) {
        int currentTime = ToolUtil.getCurrentSec();
        int heartBeatDuration = limit ? currentTime - currentHeartBeatTime : 0;
        currentTimeLeft = currentTimeTotal - currentDuration - heartBeatDuration;
        if (currentTimeLeft <= 0) {
            currentTimeLeft = 0;
            stopCountDown();
            SendCommand(Operator.CMD_End);
            handleDeviceUpdate(Operator.Status_Stop, batteryValue, currentDuration, ToolUtil.getCurrentSec(), true, false);
            Finished();
        }
        Log.i("debug count down", currentTimeTotal + ":" + currentDuration + ":" + currentTime + ":" + currentHeartBeatTime + ":" + heartBeatDuration + ":" + currentTimeLeft);
    }

    /**
     * Reports a run for device type 2 with the current second; success does nothing, and failure
     * goes to APIObservable's default handling.
     */
    private void addUsage() {
        addDisposable(APIManage.getApi().bleAddRun(2, AppData.Get().mDeviceId, ToolUtil.getCurrentSec())
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<Object>() {
                    @Override
                    public void onSucceed(Object data) {
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                    }
                }));
    }

    /**
     * Convenience form that passes isFromResume as false.
     */
    private void handleDeviceUpdate(int runStatus, int batteryValue, int timeDuration, int timeSync, boolean isLocalSet, boolean syncTime) {
        handleDeviceUpdate(runStatus, batteryValue, timeDuration, timeSync, isLocalSet, syncTime, false);
    }

    /**
     * isLocalSet is true for button presses and timeout, and false for device notifications and
     * cached replays. syncTime lets a device-reported mode status play its voice prompt.
     */
    private void handleDeviceUpdate(int runStatus, int batteryValue, int timeDuration, int timeSync, boolean isLocalSet, boolean syncTime, boolean isFromResume) {
        if (!isLocalSet && heartBeat2skip > 0) {
            heartBeat2skip--;
            return;
        }

        // The battery reading is taken before the same-status exit, so every accepted packet feeds
        // the smoothing window.
        handleBatteryUpdate(batteryValue);

        // A repeated status changes nothing else unless a resync is pending.
        if (this.runStatus == runStatus && !needTimeSync) return;

        // The first update after init or resume, or one leaving Idle or None, keeps the supplied
        // duration and timestamp instead of restarting the count.
        boolean isTimeReset = needTimeSync || this.runStatus == Operator.Status_Idle || this.runStatus == Operator.Status_None;
        // Consuming the resync also suppresses the mode prompt for this one update.
        if (needTimeSync) {
            needTimeSync = false;
            syncTime = false;
        }

        boolean needReInitCount = false;
        // A different mode resets the total in changeMode, and needReInitCount forces a full reset
        // of time left below.
        if (isModeStatus(runStatus) && curMode != runStatus) {
            changeMode(runStatus);
            needReInitCount = true;
        }

        boolean isResumeFromPause = this.runStatus == Operator.Status_Pause;
        // Resuming from pause in the same mode keeps the duration saved at pause; otherwise the
        // supplied duration is taken.
        currentDuration = !isResumeFromPause || needReInitCount ? timeDuration : currentDuration;
        setCurrentHeartBeatTime(timeSync);
        this.runStatus = runStatus;
        AppData.Get().mryRunStatus = runStatus;

        if (runStatus == Operator.Status_Mode1 || runStatus == Operator.Status_Mode2 || runStatus == Operator.Status_Mode3) {
            if (!isLocalSet && syncTime) playAudioByMode(this.runStatus);
            // Examples: resuming a paused run in the same mode keeps counting; leaving Idle in the
            // current mode keeps the reported duration; switching modes restarts at the new full
            // total.
            if ((isTimeReset || isResumeFromPause) && !needReInitCount) {
                // keep counting from the synced time
            } else {
                resetTimeLeft();
            }
            // startCountDown does nothing if ticking is already running, so repeated mode
            // heartbeats do not add ticks.
            startCountDown();
        } else if (runStatus == Operator.Status_Stop) {
            stopCountDown();
            resetTimeLeft();
            // A device Stop after a running session finishes the screen; local stop callers call
            // Finished themselves.
            if (!isLocalSet && !isTimeReset) Finished();
        } else if (runStatus == Operator.Status_Pause) {
            stopCountDown();
            // A device pause recomputes time left from the reported duration. A local pause keeps
            // the last ticked value, so with a total of 1200 and 900 left, the duration below
            // becomes 300.
            if (!isLocalSet) calculateTimeLeft(false);
            setCurrentHeartBeatTime(ToolUtil.getCurrentSec());
            currentDuration = currentTimeTotal - currentTimeLeft;
        } else if (runStatus == Operator.Status_Idle) {
            stopCountDown();
            resetTimeLeft();
        }

        setUiButton();
        setUiTime();
        // Local changes are cached under key 2 so a later initView or onResume replay sees them.
        // Device packets are cached by the notify listener instead.
        if (isLocalSet) {
            MryBreathBean bdo = new MryBreathBean();
            bdo.state = this.runStatus;
            bdo.power = batteryValue;
            bdo.runTime = currentDuration;
            bdo.time = currentHeartBeatTime;
            AppData.Get().bleHbMap.put(2, bdo);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, the battery dialogs are suppressed.
        isPause = true;
    }

    /**
     * Restores mode and heartbeat time from AppData, then replays the cached bean. needTimeSync
     * makes the replay apply even if the status is unchanged, and the notify listener is then
     * registered again.
     */
    @Override
    public void onResume() {
        super.onResume();

        needTimeSync = true;
        isPause = false;
        changeMode(AppData.Get().mryCurMode);
        if (AppData.Get().mryCurTime > 0) {
            currentHeartBeatTime = AppData.Get().mryCurTime;
        } else if (currentHeartBeatTime == 0) {
            currentHeartBeatTime = ToolUtil.getCurrentSec();
        }

        MryBreathBean bdo = AppData.Get().bleHbMap.get(2);
        if (bdo != null) {
            handleDeviceUpdate(bdo.state, bdo.power, bdo.runTime, bdo.time, false, false);
        }
        BtUtil.getInstance().Notify(mNotifyLister, true);
    }

    /**
     * Maps a mode status to commands 1, 2 or 3, and any other status falls back to Model1. The
     * clear command goes out 200 ms later, after the 20 ms mode command, except when a paused run
     * continues in the same mode. Each call reports a usage run.
     */
    private void modeCmd(int mode) {
        int cmd = Operator.CMD_Model1;
        switch (mode) {
            case Operator.Status_Mode1:
                cmd = Operator.CMD_Model1;
                break;
            case Operator.Status_Mode2:
                cmd = Operator.CMD_Model2;
                break;
            case Operator.Status_Mode3:
                cmd = Operator.CMD_Model3;
                break;
        }
        SendCommand(cmd);
        if (runStatus != Operator.Status_Pause || curMode != mode) {
            SendCommand(Operator.CMD_Clear, 200);
        }
        addUsage();
    }

    /**
     * Exceptions are logged, not rethrown. Unhandled ids, including tvTime, which is registered,
     * reach the default branch and are only logged.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.ItOption:
                    MryUpdatePageActivity.start(this);
                    break;
                case R.id.ivBack:
                    finish();
                    break;
                case R.id.ivLaba:
                    SetAudio(!mIsAudio);
                    break;
                case R.id.btMryStart:
                    // The local update below ignores the counter because isLocalSet is true, so
                    // the counter drops the next device notification instead.
                    heartBeat2skip = 1;
                    playAudioByMode(Operator.Music_Start);
                    modeCmd(curMode);
                    heartBeat2skip = 1;
                    // Start re-enters curMode with the current duration, and handleDeviceUpdate
                    // decides whether to continue or restart the count.
                    handleDeviceUpdate(curMode, batteryValue, currentDuration, ToolUtil.getCurrentSec(), true, false);
                    break;
                case R.id.btMryPause:
                    heartBeat2skip = 1;
                    playAudioByMode(Operator.Status_Pause);
                    SendCommand(Operator.CMD_Pause);
                    heartBeat2skip = 1;
                    handleDeviceUpdate(Operator.Status_Pause, batteryValue, currentDuration, ToolUtil.getCurrentSec(), true, false);
                    break;

                case R.id.btMryEnd:
                    heartBeat2skip = 1;
                    SendCommand(Operator.CMD_End);
                    // Because isLocalSet is true, the Stop branch does not call Finished, so it is
                    // called here.
                    handleDeviceUpdate(Operator.Status_Stop, batteryValue, currentDuration, ToolUtil.getCurrentSec(), true, false);
                    Finished();
                    break;

                case R.id.btMryMode3:
                case R.id.btMryMode2:
                case R.id.btMryMode1:
                    heartBeat2skip = 1;
                    int nm = Operator.Status_None;
                    switch (v.getId()) {
                        case R.id.btMryMode1:
                            nm = Operator.Status_Mode1;
                            break;
                        case R.id.btMryMode2:
                            nm = Operator.Status_Mode2;
                            break;
                        case R.id.btMryMode3:
                            nm = Operator.Status_Mode3;
                            break;
                    }
                    playAudioByMode(nm);
                    modeCmd(nm);
                    heartBeat2skip = 1;
                    // Although syncTime is true, isLocalSet suppresses a second prompt; the prompt
                    // was already played above.
                    handleDeviceUpdate(nm, batteryValue, currentDuration, ToolUtil.getCurrentSec(), true, true);
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + v.getId());
            }
        } catch (Exception e) {
            Log.e("bneck", Log.getStackTraceString(e));
        }
    }

    /**
     * b must be a BT_ constant. on enables the button and gives it the highlight image and gold
     * text, while off disables it and greys it.
     */
    private void setSingleButton(int b, boolean on) {
        LinearLayout bt = null;
        ImageView iv = null;
        TextView tx = null;
        int res = 0;
        switch (b) {
            case Operator.BT_Start:
                bt = btStart;
                iv = ivStart;
                tx = txStart;
                res = on ? R.mipmap.mry_start_x : R.mipmap.mry_start_f;
                break;
            case Operator.BT_Pause:
                bt = btPause;
                iv = ivPause;
                tx = txPause;
                res = on ? R.mipmap.mry_pause_x : R.mipmap.mry_pause_f;
                break;
            case Operator.BT_Finish:
                bt = btFinish;
                iv = ivFinish;
                tx = txFinish;
                res = on ? R.mipmap.mry_end_x : R.mipmap.mry_end_f;
                break;
        }
        iv.setBackgroundResource(res);
        if (on)
            tx.setTextColor(Color.rgb(215, 167, 102));
        else
            tx.setTextColor(Color.rgb(156, 156, 156));
        bt.setEnabled(on);
    }

    /**
     * b must be an Icon_ constant; only the image and text colour change, and no enabled state is
     * set.
     */
    private void setSingleMode(int b, boolean on) {
        TextView tx = null;
        ImageView iv = null;
        int res = 0;
        switch (b) {
            case Operator.Icon_Mode1:
                tx = txMode1;
                iv = ivMode1;
                res = on ? R.mipmap.mry_huli_x : R.mipmap.mry_huli_f;
                break;
            case Operator.Icon_Mode2:
                tx = txMode2;
                iv = ivMode2;
                res = on ? R.mipmap.mry_rc_x : R.mipmap.mry_rc_f;
                break;
            case Operator.Icon_Mode3:
                tx = txMode3;
                iv = ivMode3;
                res = on ? R.mipmap.mry_aoye_x : R.mipmap.mry_aoye_f;
                break;
        }
        iv.setBackgroundResource(res);
        if (on)
            tx.setTextColor(Color.rgb(215, 167, 102));
        else
            tx.setTextColor(Color.rgb(156, 156, 156));
    }

    /**
     * Mode icons follow curMode, and an unknown mode highlights mode 1. Buttons follow runStatus:
     * while running, pause and end are active; after a stop, only start is active; when paused,
     * idle or none, start and end are active.
     */
    private void setUiButton() {
        int mode = runStatus;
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
        switch (mode) {
            case Operator.Status_Mode1:
            case Operator.Status_Mode2:
            case Operator.Status_Mode3:
                setSingleButton(Operator.BT_Start, false);
                setSingleButton(Operator.BT_Pause, true);
                setSingleButton(Operator.BT_Finish, true);
                break;
            case Operator.Status_Stop:
                setSingleButton(Operator.BT_Start, true);
                setSingleButton(Operator.BT_Pause, false);
                setSingleButton(Operator.BT_Finish, false);
                break;
            case Operator.Status_Pause:
            case Operator.Status_Idle:
            case Operator.Status_None:
                setSingleButton(Operator.BT_Start, true);
                setSingleButton(Operator.BT_Pause, false);
                setSingleButton(Operator.BT_Finish, true);
                break;
            default:
                break;
        }

    }

    private void setUiTime() {
        String sTime = ToolUtil.getCheckTimeBySeconds(currentTimeLeft);
        tvTime.setText(sTime);
    }

    /**
     * Mode1 and Mode3 run 1200 seconds and Mode2 1500. An unknown mode keeps the previous total
     * but is still stored, and time left resets to the total.
     */
    private void changeMode(int mode) {
        switch (mode) {
            case Operator.Status_Mode1:
                currentTimeTotal = 20 * 60;
                break;
            case Operator.Status_Mode2:
                currentTimeTotal = 25 * 60;
                break;
            case Operator.Status_Mode3:
                currentTimeTotal = 20 * 60;
                break;
            default:
                Log.e("mry", "unknown mode:" + mode);
        }
        AppData.Get().mryCurMode = mode;
        currentTimeLeft = currentTimeTotal;
        curMode = mode;
    }

    private boolean isModeStatus(int status) {
        return status == Operator.Status_Mode1 || status == Operator.Status_Mode2 || status == Operator.Status_Mode3;
    }

    /**
     * isFinish makes a later disconnect post the reset event instead of finishing again. Clearing
     * the run status and the key-2 cache means the next screen opens without a session to restore.
     */
    public void Finished() {
        mListener = null;
        isFinish = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MryFinishActivity.start(HomeMryOperationActivity.this, 0, 90, 2);
                HomeMryOperationActivity.this.finish();
            }
        }, 1500);
        playAudioByMode(Operator.Status_Stop);
        runStatus = Operator.Status_None;
        AppData.Get().mryRunStatus = Operator.Status_None;
        AppData.Get().bleHbMap.put(2, null);
    }

    /**
     * Turning sound on sets the flag before playing, and turning it off plays before clearing it,
     * so each confirmation prompt is heard.
     */
    private void SetAudio(boolean b) {
        if (b) {
            ivLaba.setImageResource(R.mipmap.mry_laba_x);
            mIsAudio = b;
            playAudioByMode(Operator.Music_Audio_on);
        } else {
            ivLaba.setImageResource(R.mipmap.mry_laba_f);
            playAudioByMode(Operator.Music_Audio_off);
            mIsAudio = b;
        }
    }

    private void startAnimation() {
        ensureAnimationResource();
        ic_roll_pp.startAnimation(rotate);
    }

    /**
     * Loads the view and animation lazily, so the start and stop calls work even before initView
     * loads them.
     */
    private void ensureAnimationResource() {
        if (ic_roll_pp == null) ic_roll_pp = findViewById(R.id.ic_roll_pp);
        if (rotate == null) {
            rotate = AnimationUtils.loadAnimation(this, R.anim.img_rotate);
            rotate.setFillAfter(true);
        }
    }

    private void stopAnimation() {
        ensureAnimationResource();
        ic_roll_pp.clearAnimation();
    }

    /**
     * The handler is bound to the calling thread's looper. Connection is checked when the delay
     * ends, not when queued, and nothing is sent below Lollipop.
     */
    private void _send(final byte[] bytes, int delay) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            new android.os.Handler().postDelayed(
                    () -> {
                        if (BtUtil.getInstance().isConnect(AppData.Get().selectedDeviceNo))
                            BtUtil.getInstance().send(AppData.Get().selectedDeviceNo, bytes);
                    }, delay
            );
        }
    }

    @Override
    public void initView() {
        needTimeSync = true;
        isFinish = false;

        btStart = findViewById(R.id.btMryStart);
        btPause = findViewById(R.id.btMryPause);
        btFinish = findViewById(R.id.btMryEnd);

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

        setOnClickListener(R.id.ivBack, R.id.tvTime,
                R.id.btMryStart, R.id.btMryPause, R.id.btMryEnd,
                R.id.btMryMode3, R.id.btMryMode2, R.id.btMryMode1, R.id.ivLaba,
                R.id.ItOption);

        runOutOfBatteryDialog = new Dialog(this);
        runOutOfBatteryDialog.setContentView(R.layout.dialog_home_battery_run_out);
        Button btn = runOutOfBatteryDialog.findViewById(R.id.bt_confirm);
        btn.setOnClickListener(view -> runOutOfBatteryDialog.dismiss());

        insufficientChargeDialog = new Dialog(this);
        insufficientChargeDialog.setContentView(R.layout.dialog_home_battery_low);
        Button btn2 = insufficientChargeDialog.findViewById(R.id.bt_confirm);
        btn2.setOnClickListener(view -> insufficientChargeDialog.dismiss());

        MryBreathBean ldo = AppData.Get().bleHbMap.get(2);
        if (ldo != null) {
            handleDeviceUpdate(ldo.state, ldo.power, ldo.runTime, ldo.time, false, false);
        }

        rotate = AnimationUtils.loadAnimation(this, R.anim.img_rotate);
        rotate.setFillAfter(true);
        setUiButton();
        setUiTime();

        // After finish or destroy, a disconnect only posts RESET_BLUETOOTH; otherwise it finishes
        // the session on the UI thread.
        mListener = new BtUtil.MulBtListener() {
            @Override
            public void bonded(String bt) {
            }

            @Override
            public void disconnected(String dNo) {
                if (isFinish || isDestroy) {
                    EventBean mEvent = new EventBean();
                    mEvent.setState("RESET_BLUETOOTH");
                    EventBus.getDefault().post(mEvent);
                    return;
                }
                Log.e("====", "断连HomeMry");
                runOnUiThread(() -> Finished());
            }

            @Override
            public void find(BluetoothDevice d) {
            }

            @Override
            public void closeSearch() {
            }
        };
        BtUtil.getInstance().setMulBtListener(mListener);

        // Runs off the UI thread: packets other than type 2 are ignored, the cache is updated only
        // while no skip is pending, and the update is posted to the UI thread with syncTime true
        // so a device-driven mode change plays its prompt.
        mNotifyLister = r -> {
            MryBreathBean heartBeat = BNeckToolUtil.getBreathData(r);
            if (heartBeat == null || heartBeat.type != 2) return;
            if (heartBeat2skip == 0) {
                AppData.Get().bleHbMap.put(2, heartBeat);
            }
            runOnUiThread(() -> {
                handleDeviceUpdate(heartBeat.state, heartBeat.power, heartBeat.runTime, heartBeat.time, false, true);
            });
        };
    }

    /**
     * Mirrors into AppData so onResume can restore the timestamp.
     */
    private void setCurrentHeartBeatTime(int currentHeartBeatTime) {
        this.currentHeartBeatTime = currentHeartBeatTime;
        AppData.Get().mryCurTime = currentHeartBeatTime;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mry_run_operation;
    }

    /**
     * With duration 0 and no elapsed part, time left becomes the full total, counted from now.
     */
    private void resetTimeLeft() {
        setCurrentHeartBeatTime(ToolUtil.getCurrentSec());
        currentDuration = 0;
        calculateTimeLeft(false);
    }

    /**
     * The guard stops a second post, which would start a parallel chain ticking twice a second.
     */
    private void startCountDown() {
        if (!ctStart) {
            ctStart = true;
            handler.post(mRunnable);
            startAnimation();
        }
    }

    /**
     * Leaves the pending tick queued; it sees ctStart false and does not repost.
     */
    private void stopCountDown() {
        ctStart = false;
        stopAnimation();
    }

    /**
     * The dialog shows at most once per 120000 ms, and not while paused or already showing; abs
     * keeps a clock moved backwards from blocking it.
     */
    private void onBatteryRunsOut() {
        long currentTime = System.currentTimeMillis();
        long time = Math.abs(oldTime - currentTime);
        Log.e("时间差 == ", time + "");
        if (time > 1000 * 60 * 2 && !runOutOfBatteryDialog.isShowing() && !isPause) {
            oldTime = System.currentTimeMillis();
            runOutOfBatteryDialog.show();
        }
    }

    private void showBatteryLow() {
        long currentTime = System.currentTimeMillis();
        long time = Math.abs(oldTime - currentTime);
        Log.e("时间差 == ", time + "");
        if (time > 1000 * 60 * 2 && !insufficientChargeDialog.isShowing() && !isPause) {
            oldTime = System.currentTimeMillis();
            insufficientChargeDialog.show();
        }
    }

    public void SendCommand(int command) {
        // The default 20 ms delay puts ordinary commands ahead of the 200 ms clear in modeCmd.
        SendCommand(command, 20);
    }

    /**
     * Builds a three-byte frame of two header bytes and the command; a command outside the listed
     * cases leaves the third byte 0.
     */
    public void SendCommand(int command, int delay) {
        // two header bytes followed by the command byte
        byte[] bytes = new byte[]{(byte) 123, (byte) 121};
        byte[] data = new byte[3];
        data[0] = bytes[0];
        data[1] = bytes[1];
        switch (command) {
            case Operator.CMD_Model1:
            case Operator.CMD_Model2:
            case Operator.CMD_Model3:
            case Operator.CMD_Pause:
            case Operator.CMD_End:
            case Operator.CMD_Clear:
                data[2] = (byte) command;
                break;
            default:
                break;
        }
        _send(data, delay);
    }

    /**
     * Returns silently when muted. Status_None and unmatched modes pass an empty string on to
     * PlayAudio.
     */
    public void playAudioByMode(int mode) {
        if (!mIsAudio) return;
        String audioUrl = "";
        switch (mode) {
            case Operator.Status_None:
                break;
            case Operator.Status_Mode1:
                audioUrl = ToolUtil.makeContentUrl("https://media.example/beauty/", "repair.aac", this);
                break;
            case Operator.Status_Stop:
                audioUrl = ToolUtil.makeContentUrl("https://media.example/beauty/", "stop.aac", this);
                break;
            case Operator.Status_Mode2:
                audioUrl = ToolUtil.makeContentUrl("https://media.example/beauty/", "day.aac", this);
                break;
            case Operator.Status_Mode3:
                audioUrl = ToolUtil.makeContentUrl("https://media.example/beauty/", "night.aac", this);
                break;
            case Operator.Status_Pause:
                audioUrl = ToolUtil.makeContentUrl("https://media.example/beauty/", "pause.aac", this);
                break;
            case Operator.Music_Start:
                audioUrl = ToolUtil.makeContentUrl("https://media.example/beauty/", "start.aac", this);
                break;
            case Operator.Music_Audio_off:
                audioUrl = ToolUtil.makeContentUrl("https://media.example/beauty/", "speakerOff.aac", this);
                break;
            case Operator.Music_Audio_on:
                audioUrl = ToolUtil.makeContentUrl("https://media.example/beauty/", "speakerOn.aac", this);
                break;
        }
        PlayAudio(audioUrl);
    }

    /**
     * Each prompt gets its own player, released on completion or on any setup failure. prepare is
     * synchronous, so the caller waits until the source is ready.
     */
    public void PlayAudio(String audioUrl) {
        Log.i("mry", "PlayAudio: " + audioUrl);
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(MediaPlayer::release); // 播完或出错后释放
        try {
            Uri myUri = Uri.parse(audioUrl);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(HomeMryOperationActivity.this, myUri);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            mediaPlayer.release();
            Log.e("mry", Log.getStackTraceString(e));
        }
    }

    /**
     * Removes the pending countdown tick and the device notification listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        handler.removeCallbacks(mRunnable);
        BtUtil.getInstance().RemoveNotify();
    }

    /**
     * Logs whether a write succeeded, or the library's name for the failure code.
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
}
