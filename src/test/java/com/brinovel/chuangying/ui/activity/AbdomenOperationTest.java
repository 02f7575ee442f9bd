package com.brinovel.chuangying.ui.activity;

import static com.brinovel.chuangying.AppRule.click;
import static com.brinovel.chuangying.AppRule.next;
import static com.brinovel.chuangying.AppRule.server;
import static com.brinovel.chuangying.AppRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brinovel.chuangying.BleHost;
import com.brinovel.chuangying.DeviceSetup;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.app.APP;
import com.brinovel.chuangying.model.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubdevices.StandInDevice;
import stubserver.DeviceRoutes;

@RunWith(RobolectricTestRunner.class)
public class AbdomenOperationTest {

    /**
     * Reads a TextView's current text by view id and throws ClassCastException if the id names
     * another kind of view.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A bound abdomen device on line, chosen on the home tab, and its operation page with the device's info shown. */
    private static HomeOperationActivity operate(DeviceRoutes.Device[] bound) {
        DeviceSetup.fresh();
        StandInDevice abdomen = new StandInDevice(1, StandInDevice.Layout.FF);
        // Drops the first seven characters of the device name and uses the rest as the MAC, both
        // for the update call and for wifiJoined.
        String mac = abdomen.name.substring(7);
        // blockingFirst makes the update call complete before the server marks the device as
        // joined.
        APIManage.getApi().update(mac).blockingFirst();
        server().devices().wifiJoined(mac);
        // Looks the server record up by the full device name. The tests then read it and change it
        // (runStatus, level, battery, sessionSeconds) to observe and steer what the page sees.
        bound[0] = server().devices().byNo(abdomen.name);
        // Set before the activity is built, because the activity is built without an intent and
        // this is the device id it has to work with.
        AppData.Get().mDeviceId = bound[0].deviceId;
        HomeOperationActivity op = Robolectric.buildActivity(HomeOperationActivity.class).setup().get();
        // A seek bar progress of 20 marks that the device's info has arrived and been applied, and
        // every test starts from that point.
        waitFor("device info", () -> ((SeekBar) op.findViewById(R.id.seekBar)).getProgress() == 20);
        return op;
    }

    @Test
    public void startedPausedLevelledAndFinishedWithTheServersSummary() {
        DeviceRoutes.Device[] bound = new DeviceRoutes.Device[1];
        HomeOperationActivity op = operate(bound);
        // Before any start, the page shows a 30-minute session.
        assertEquals("00:30:00", text(op, R.id.tvTime));
        // Captured before the start tap so the summary's start time and date can be checked
        // against it. The check keeps only HH:mm (for example 10:42:07 becomes 10:42), so it fails
        // only if a minute boundary passes in between.
        long before = System.currentTimeMillis();
        click(op, R.id.ivStart);
        waitFor("started", () -> op.findViewById(R.id.ivPause).isEnabled());
        // Once the page has sent the start, the server record shows status 3.
        assertEquals(3, bound[0].runStatus());
        click(op, R.id.tvHigh);
        waitFor("high level", () -> ((SeekBar) op.findViewById(R.id.seekBar)).getProgress() == 90);
        // The high level moves the seek bar to 90 and stores level 4 on the server.
        assertEquals(4, bound[0].level());
        click(op, R.id.ivPause);
        // The pause is checked on both sides: the server shows status 4 and the page disables the
        // pause button again.
        waitFor("paused", () -> bound[0].runStatus() == 4 && !op.findViewById(R.id.ivPause).isEnabled());
        assertEquals(View.VISIBLE, op.findViewById(R.id.tvPauseHint).getVisibility());
        click(op, R.id.ivRecordBt);
        // The record button starts MyRecordActivity without finishing this page.
        assertEquals(MyRecordActivity.class.getName(), shadowOf(op).getNextStartedActivity().getComponent().getClassName());

        click(op, R.id.ivFinish);
        assertTrue(op.isFinishing());
        HomeFinishActivity summary = next(op, HomeFinishActivity.class);
        // The summary fills its totals from the server, and one finished session gives a history
        // count of 1.
        waitFor("totals", () -> text(summary, R.id.tvAccumulateNumber).equals("历史累计次数:1"));
        assertEquals(2, bound[0].runStatus());
        // Compares only the first 12 characters of the label: the 7-character prefix plus HH:mm.
        assertEquals("本次开始时间：" + new SimpleDateFormat("HH:mm:ss").format(new Date(before)).substring(0, 5),
                text(summary, R.id.tvStartTime).substring(0, 12));
        // The session lasted under ten seconds, so only the last digit of the duration is left
        // open.
        assertTrue(text(summary, R.id.tvServiceTime).startsWith("本次使用时长：00:00:0"));
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(before)), text(summary, R.id.tvTime));

        click(summary, R.id.llFeedback);
        Intent feedback = shadowOf(summary).getNextStartedActivity();
        assertEquals(HomeFeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // Reading the extra with a default of true makes a missing isChaoGuo extra fail this
        // check.
        assertFalse(feedback.getBooleanExtra("isChaoGuo", true));
        click(summary, R.id.llStart);
        assertEquals(HomeOperationActivity.class.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
        click(summary, R.id.llPoster);
        HomeShareActivity poster = next(summary, HomeShareActivity.class);
        // The poster image loads asynchronously, so sharing is tried only once the image view has
        // a drawable.
        waitFor("poster shown", () -> ((ImageView) poster.findViewById(R.id.ivShare)).getDrawable() != null);
        click(poster, R.id.tvShare);
        Intent chooser = shadowOf(poster).getNextStartedActivity();
        // The share chooser wraps the send intent in EXTRA_INTENT, and that intent's text must be
        // a link under the stub server's poster path.
        String url = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(url, url.startsWith(server().url() + DeviceRoutes.POSTER_PATH));
    }

    @Test
    public void refusalsBatteryAndTheTimeOut() throws InterruptedException {
        DeviceRoutes.Device[] bound = new DeviceRoutes.Device[1];
        HomeOperationActivity op = operate(bound);
        // Before a start, the page answers pause and level taps with toasts and leaves the
        // server's level at 1.
        click(op, R.id.ivPause);
        assertEquals("设备未启动不能暂停", ShadowToast.getTextOfLatestToast());
        click(op, R.id.tvLow);
        assertEquals("设备未开始不能换档", ShadowToast.getTextOfLatestToast());
        assertEquals(1, bound[0].level());

        // A battery of 3 on the server record, followed by BleHost.run(4), brings up the
        // empty-battery dialog.
        bound[0].battery = 3;
        BleHost.run(4);
        waitFor("battery dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("设备电量耗尽，请充电后使用", BleOperationTest.dialogText());

        // A one-second session makes the time-out reachable within the test.
        bound[0].sessionSeconds = 1;
        click(op, R.id.ivStart);
        waitFor("started", () -> op.findViewById(R.id.ivPause).isEnabled());
        // A second start tap while the session runs only raises a toast.
        click(op, R.id.ivStart);
        assertEquals("已经启动了", ShadowToast.getTextOfLatestToast());
        // Sleeps past the one-second session. The wait then keeps calling BleHost.run(1) until the
        // server shows status 2 with exactly one run counted.
        Thread.sleep(1200);
        waitFor("stopped at the time-out", () -> {
            BleHost.run(1);
            return bound[0].runStatus() == 2;
        });
        assertEquals(1, bound[0].runTimes());
        assertEquals("00:00:00", text(op, R.id.tvTime));
    }

    /** A session that ran out while the page did not tick counts down to zero, not up again. */
    @Test
    public void theTimeStopsAtZeroAfterTheSessionRanOut() throws InterruptedException {
        DeviceRoutes.Device[] bound = new DeviceRoutes.Device[1];
        HomeOperationActivity op = operate(bound);
        // The page is left without BleHost.run for three seconds, three times the session length,
        // and then given one run. The display must then read zero rather than a time counted on
        // past the end.
        bound[0].sessionSeconds = 1;
        click(op, R.id.ivStart);
        waitFor("started", () -> op.findViewById(R.id.ivPause).isEnabled());
        Thread.sleep(3000);
        BleHost.run(1);
        assertEquals("00:00:00", text(op, R.id.tvTime));
        waitFor("stopped", () -> {
            BleHost.run(1);
            return bound[0].runStatus() == 2;
        });
    }

    /** A low battery shows one dialog, not one more on every poll. */
    @Test
    public void aLowBatteryShowsOneDialog() {
        DeviceRoutes.Device[] bound = new DeviceRoutes.Device[1];
        HomeOperationActivity op = operate(bound);
        // 20 is low enough to bring the dialog, which the loop waits for by running the host four
        // steps per check.
        bound[0].battery = 20;
        waitFor("battery dialog", () -> {
            BleHost.run(4);
            return ShadowDialog.getLatestDialog() != null;
        });
        // APP.runTimes is cleared as a marker: when it becomes non-null again, at least one more
        // poll has completed after the dialog appeared.
        APP.runTimes = null;
        waitFor("next poll", () -> {
            BleHost.run(4);
            return APP.runTimes != null;
        });
        // Counts only the dialogs still showing. A poll that opened another dialog would make this
        // 2.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }
}
