package com.brinovel.chuangying.ui.activity;

import static com.brinovel.chuangying.AppRule.click;
import static com.brinovel.chuangying.AppRule.next;
import static com.brinovel.chuangying.AppRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinovel.chuangying.BleHost;
import com.brinovel.chuangying.DeviceSetup;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.ui.fragment.HomeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubdevices.StandInDevice;
import stubserver.DeviceRoutes;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class BleOperationTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the dialog on screen (the battery dialogs). */
    static String dialogText() {
        // Asserts that the latest dialog is on screen, then reads the first child of the confirm
        // button's parent, which holds the message in these battery dialogs.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) ((ViewGroup) dialog.findViewById(R.id.bt_confirm).getParent()).getChildAt(0)).getText().toString();
    }

    /** The device bound to the user, with the info card that its type needs, as pairing and the card pages leave it. */
    private static DeviceRoutes.Device bound(StandInDevice d) {
        // One JSON info card serves both device kinds. Only types 2 and 3 send it, each through
        // its own call, and blockingFirst waits for the call before binding.
        RequestBody card = RequestBody.create("{\"birthday\":\"1995年01月01日\",\"age\":26}", MediaType.parse("application/json"));
        if (d.dtype == 2) APIManage.getApi().MryAddInfo(card).blockingFirst();
        if (d.dtype == 3) APIManage.getApi().BNeckAddInfo(card).blockingFirst();
        return HomeTest.bind(d);
    }

    /** The home tab, MainActivity's tab 0, as the app shows it after log-in. */
    private static ActivityController<MainActivity> home() {
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Taps the device's row once the home tab shows this status, and opens the page it starts over the paused tab. */
    private static <T extends Activity> ActivityController<T> open(ActivityController<MainActivity> home, StandInDevice d,
                                                                int status, Class<T> page) {
        // Taps the start button on the row that has the device name and the given status.
        // BleHost.run(1) comes before the started intent is read.
        HomeTest.tap(HomeTest.row(home.get(), d.name, status, 1), R.id.tvStart);
        BleHost.run(1);
        Intent intent = HomeTest.started(home.get(), page);
        // The tab is paused before the page is built, as Android does when a new page covers it.
        home.pause();
        return Robolectric.buildActivity(page, intent).setup();
    }

    /** Back to the home tab: Android resumes the tab before it destroys the page. */
    private static void back(ActivityController<MainActivity> home, ActivityController<? extends Activity> page) {
        page.pause();
        home.resume();
        // The page is stopped and destroyed only after the tab has resumed.
        page.stop().destroy();
    }

    @Test
    public void beautyDeviceRunsInAModeAndEndsOnce() {
        DeviceSetup.fresh();
        StandInDevice d = BleHost.device(2);
        DeviceRoutes.Device bound = bound(d);
        ActivityController<MainActivity> home = home();
        HomeMryOperationActivity page = open(home, d, R.string.text_status_connected, HomeMryOperationActivity.class).get();

        // Choosing mode 2 starts the device. After three runs, the device is in state 5 and the
        // server records one run.
        click(page, R.id.btMryMode2);
        BleHost.run(3);
        assertEquals(5, d.state());
        waitFor("run recorded", () -> bound.runs.size() == 1);
        assertFalse(page.findViewById(R.id.btMryStart).isEnabled());
        assertTrue(page.findViewById(R.id.btMryPause).isEnabled());

        click(page, R.id.btMryEnd);
        // The end tap takes the device to state 2 and opens the finish page in place of this page.
        BleHost.run(2);
        assertEquals(2, d.state());
        MryFinishActivity finish = next(page, MryFinishActivity.class);
        assertTrue(page.isFinishing());
        waitFor("run count", () -> text(finish, R.id.tvAccumulateNumber).endsWith(":1"));
        // Six more runs must start no second finish page.
        BleHost.run(6);
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void neckDeviceRunsPausesResumesAndEndsAlsoAfterBack() {
        DeviceSetup.fresh();
        StandInDevice d = BleHost.device(3);
        DeviceRoutes.Device bound = bound(d);
        ActivityController<MainActivity> home = home();
        ActivityController<HomeBNeckOperationActivity> opened = open(home, d, R.string.text_status_connected, HomeBNeckOperationActivity.class);
        HomeBNeckOperationActivity page = opened.get();
        // On this device, mode 2 starts it in state 2. Pause gives 5, and mode 2 again returns it
        // to 2.
        click(page, R.id.btNeckMode2);
        BleHost.run(3);
        assertEquals(2, d.state());
        assertTrue(page.findViewById(R.id.btNeckPause).isEnabled());
        click(page, R.id.btNeckPause);
        BleHost.run(2);
        assertEquals(5, d.state());
        click(page, R.id.btNeckMode2);
        BleHost.run(2);
        assertEquals(2, d.state());
        // The two running stretches add up to at least three seconds.
        assertTrue(d.runSeconds() >= 3);
        // The pause and resume leave two runs on the server.
        waitFor("runs recorded", () -> bound.runs.size() == 2);

        back(home, opened);
        // Reopened from the tab, the row now shows the micron status, and after one run the page
        // enables its end button.
        page = open(home, d, R.string.text_status_micron, HomeBNeckOperationActivity.class).get();
        BleHost.run(1);
        assertTrue(page.findViewById(R.id.btNeckEnd).isEnabled());
        click(page, R.id.btNeckEnd);
        BleHost.run(2);
        // Ending takes this device to state 4, and the finish page receives dtype 3.
        assertEquals(4, d.state());
        assertEquals(3, next(page, MryFinishActivity.class).getIntent().getIntExtra("dtype", 0));
    }

    /**
     * The nasal device from the home tab: the setting page checks its choices and opens one operation page, which
     * sends the chosen mode and time; the session that the device ends reaches the finish page and is recorded.
     */
    @Test
    public void nasalDeviceIsSetUpRunAndEndedByTheDevice() {
        DeviceSetup.fresh();
        StandInDevice d = BleHost.device(9);
        DeviceRoutes.Device bound = bound(d);
        ActivityController<MainActivity> home = home();
        RunSettingPageActivity setting = open(home, d, R.string.text_status_connected, RunSettingPageActivity.class).get();
        click(setting, R.id.confirm_button);
        assertEquals("请选择治疗模式", ShadowToast.getTextOfLatestToast());
        ((Spinner) setting.findViewById(R.id.mode_spinner)).setSelection(2);
        click(setting, R.id.confirm_button);
        assertEquals("请选择治疗时长", ShadowToast.getTextOfLatestToast());
        ((Spinner) setting.findViewById(R.id.duration_spinner)).setSelection(1);
        click(setting, R.id.confirm_button);
        HomeBHlkSimpleOperationActivity page = next(setting, HomeBHlkSimpleOperationActivity.class);
        assertEquals(3, page.getIntent().getIntExtra("Mode", 0));
        assertEquals("00:20:00", text(page, R.id.durationText));
        assertEquals(View.INVISIBLE, page.findViewById(R.id.btPause).getVisibility());

        click(page, R.id.btHairStart);
        BleHost.run(3);
        assertEquals(3, d.state());
        assertEquals(1200, d.totalSeconds());
        assertFalse(page.findViewById(R.id.btHairStart).isEnabled());
        // BleHost.run(1205) goes past the 1200 s total, so the session is ended by the device
        // rather than by a tap.
        BleHost.run(1205);
        next(page, MryFinishActivity.class);
        waitFor("run recorded", () -> bound.runs.size() == 1);
        // The setting page starts nothing more; the operation page is the only one it opened.
        assertNull(shadowOf(setting).getNextStartedActivity());
    }

    /**
     * The warm device: its own pause shows on the page; a run shorter than 295 s is not recorded; one of 300 s, left
     * in the background and ended on coming back, is.
     */
    @Test
    public void warmDeviceFollowsItsPauseAndRecordsOnlyRunsOf295SecondsOrMore() {
        DeviceSetup.fresh();
        StandInDevice d = BleHost.device(8);
        DeviceRoutes.Device bound = bound(d);
        ActivityController<MainActivity> home = home();
        ActivityController<HomeBHlkSimpleOperationActivity> opened = open(home, d, R.string.text_status_connected, HomeBHlkSimpleOperationActivity.class);
        HomeBHlkSimpleOperationActivity page = opened.get();
        click(page, R.id.btHairStart);
        BleHost.run(5);
        // On this device, state 2 is running and state 3 is paused by the page.
        assertEquals(2, d.state());
        click(page, R.id.btPause);
        BleHost.run(2);
        assertEquals(3, d.state());
        click(page, R.id.btHairStart);
        BleHost.run(2);
        assertEquals(2, d.state());
        d.receive(new byte[]{0x5A, (byte) 0xA5, 0x01, 0x01, 0x02}); // pause pressed on the device
        BleHost.run(2);
        // A pause sent from the device itself re-enables start and end and disables pause.
        assertTrue(page.findViewById(R.id.btHairStart).isEnabled());
        assertFalse(page.findViewById(R.id.btPause).isEnabled());
        assertTrue(page.findViewById(R.id.btHairEnd).isEnabled());
        click(page, R.id.btHairEnd);
        BleHost.run(1);
        assertEquals(4, d.state());
        BleHost.run(3);
        next(page, MryFinishActivity.class);
        // This run lasted only seconds, below 295, so the finish page opens but no run is
        // recorded.
        assertTrue(bound.runs.isEmpty());

        back(home, opened);
        ActivityController<HomeBHlkSimpleOperationActivity> left = open(home, d, R.string.text_status_connected, HomeBHlkSimpleOperationActivity.class);
        click(left.get(), R.id.btHairStart);
        // The page is in the background during BleHost.run(300) and returns through restart. The
        // 300-second run is recorded after the end tap.
        left.pause().stop();
        BleHost.run(300);
        left.restart().start().resume();
        click(left.get(), R.id.btHairEnd);
        BleHost.run(4);
        next(left.get(), MryFinishActivity.class);
        waitFor("run recorded", () -> bound.runs.size() == 1);
    }

    /** A device that stops sending: the page reconnects once after 8 s without heartbeat, then ends. */
    @Test
    public void heartbeatWatchdogReconnectsOnceThenFinishes() throws InterruptedException {
        User u = DeviceSetup.fresh();
        StandInDevice d = BleHost.device(6);
        // The device is connected directly, and the page is opened with DeviceName and Dtype
        // extras instead of from the home tab.
        DeviceSetup.connected(u, d);
        HomeBHlkSimpleOperationActivity page = Robolectric.buildActivity(HomeBHlkSimpleOperationActivity.class,
                new Intent().putExtra("DeviceName", d.name).putExtra("Dtype", 6)).setup().get();
        BleHost.run(2);
        BleHost.off(d);
        BleHost.run(1);
        // Counts the connection attempts made so far, so that a reconnect shows up as a higher
        // count.
        int tries = BleHost.attempts(d);
        // The sleeps are real, past the 8 s limit. After the first one a reconnect is tried and
        // the page stays; after the second the page finishes.
        Thread.sleep(9000);
        BleHost.run(2);
        assertTrue(BleHost.attempts(d) > tries);
        assertFalse(page.isFinishing());
        Thread.sleep(9000);
        BleHost.run(2);
        BleHost.run(3);
        next(page, MryFinishActivity.class);
        assertTrue(page.isFinishing());
    }

    @Test
    public void firmwarePageShowsTheNewestVersion() {
        DeviceSetup.fresh();
        // Built with no intent and no bound device.
        HomeMryOperationActivity page = Robolectric.buildActivity(HomeMryOperationActivity.class).setup().get();
        click(page, R.id.ItOption);
        MryUpdatePageActivity options = next(page, MryUpdatePageActivity.class);
        RecyclerView rows = options.findViewById(R.id.recyclerView);
        // A RecyclerView has no child views until it is measured and laid out, so a 1080 by 1920
        // pass is forced to create row 0.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals("检查固件更新", ((TextView) rows.getChildAt(0).findViewById(R.id.tvProductName)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.flContent).performClick();
        MryDeviceNewActivity firmware = next(options, MryDeviceNewActivity.class);
        assertEquals("电量：85%", text(firmware, R.id.iTbattery));
        click(firmware, R.id.updateBt);
        // The firmware check is asynchronous. When it is done, the success layout shows the newest
        // version and the progress layout is gone.
        waitFor("checked", () -> firmware.findViewById(R.id.succesLayout).getVisibility() == View.VISIBLE);
        assertEquals("最新固件版本：2.1.3", text(firmware, R.id.textView14));
        assertEquals(View.GONE, firmware.findViewById(R.id.processLayout).getVisibility());
    }

    /** The battery icon of a page. */
    private static int batteryIcon(Activity page) {
        // Reads which drawable resource the battery view's background was created from.
        return shadowOf(page.findViewById(R.id.ivBattery).getBackground()).getCreatedFromResId();
    }

    /** One high reading among seven at 20 %: the beauty and warm pages show the most frequent reading. */
    @Test
    public void batteryIconFollowsTheMostFrequentOfSevenReadings() {
        DeviceSetup.fresh();
        StandInDevice beauty = BleHost.device(2);
        StandInDevice warm = BleHost.device(8);
        bound(beauty);
        bound(warm);
        ActivityController<MainActivity> home = home();
        ActivityController<HomeMryOperationActivity> opened = open(home, beauty, R.string.text_status_connected, HomeMryOperationActivity.class);
        // Eight runs at 20 % and then two at 80 % leave the 20 % readings in the majority, so the
        // icon stays at 25 %.
        beauty.setBattery(20);
        BleHost.run(8);
        beauty.setBattery(80);
        BleHost.run(2);
        assertEquals(R.mipmap.icon_home_battery_25, batteryIcon(opened.get()));
        back(home, opened);

        HomeBHlkSimpleOperationActivity page = open(home, warm, R.string.text_status_connected, HomeBHlkSimpleOperationActivity.class).get();
        // The warm page gets 20, then 80, then 20 again, so the high stretch sits between low
        // readings and the icon still shows 25 %.
        warm.setBattery(20);
        BleHost.run(8);
        warm.setBattery(80);
        BleHost.run(2);
        warm.setBattery(20);
        BleHost.run(6);
        assertEquals(R.mipmap.icon_home_battery_25, batteryIcon(page));
    }
}
