package com.brinovel.chuangying.ui.activity;

import static com.brinovel.chuangying.AppRule.click;
import static com.brinovel.chuangying.AppRule.next;
import static com.brinovel.chuangying.AppRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubdevices.StandInDevice;
import stubserver.DeviceRoutes;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class BleOperationTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the dialog on screen (the battery dialogs). */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) ((ViewGroup) dialog.findViewById(R.id.bt_confirm).getParent()).getChildAt(0)).getText().toString();
    }

    @Test
    public void beautyDeviceRunsInAModeAndEnds() {
        User u = DeviceSetup.fresh();
        StandInDevice d = BleHost.device(2);
        DeviceRoutes.Device bound = DeviceSetup.connected(u, d);
        HomeMryOperationActivity page = Robolectric.buildActivity(HomeMryOperationActivity.class,
                new Intent().putExtra("DeviceName", d.name)).setup().get();

        click(page, R.id.btMryMode2);
        BleHost.run(3);
        assertEquals(5, d.state());
        waitFor("run recorded", () -> bound.runs.size() == 1);
        assertFalse(page.findViewById(R.id.btMryStart).isEnabled());
        assertTrue(page.findViewById(R.id.btMryPause).isEnabled());

        click(page, R.id.btMryEnd);
        BleHost.run(2);
        assertEquals(2, d.state());
        MryFinishActivity finish = next(page, MryFinishActivity.class);
        assertTrue(page.isFinishing());
        waitFor("run count", () -> text(finish, R.id.tvAccumulateNumber).endsWith(":1"));
    }

    @Test
    public void neckDeviceRunsPausesResumesAndEnds() {
        User u = DeviceSetup.fresh();
        StandInDevice d = BleHost.device(3);
        DeviceRoutes.Device bound = DeviceSetup.connected(u, d);
        HomeBNeckOperationActivity page = Robolectric.buildActivity(HomeBNeckOperationActivity.class,
                new Intent().putExtra("DeviceName", d.name)).setup().get();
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
        assertTrue(d.runSeconds() >= 3);
        waitFor("runs recorded", () -> bound.runs.size() == 2);

        click(page, R.id.btNeckEnd);
        BleHost.run(2);
        assertEquals(4, d.state());
        assertEquals(3, next(page, MryFinishActivity.class).getIntent().getIntExtra("dtype", 0));
    }

    @Test
    public void nasalDeviceIsSetUpAndRun() {
        User u = DeviceSetup.fresh();
        StandInDevice d = BleHost.device(9);
        DeviceSetup.connected(u, d);
        RunSettingPageActivity setting = Robolectric.buildActivity(RunSettingPageActivity.class,
                new Intent().putExtra("deviceName", d.name).putExtra("dtype", 9)).setup().get();
        click(setting, R.id.confirm_button);
        assertEquals("请选择治疗模式", ShadowToast.getTextOfLatestToast());
        ((Spinner) setting.findViewById(R.id.mode_spinner)).setSelection(1);
        click(setting, R.id.confirm_button);
        assertEquals("请选择治疗时长", ShadowToast.getTextOfLatestToast());
        ((Spinner) setting.findViewById(R.id.duration_spinner)).setSelection(1);
        click(setting, R.id.confirm_button);
        HomeBHlkSimpleOperationActivity page = next(setting, HomeBHlkSimpleOperationActivity.class);
        assertEquals(2, page.getIntent().getIntExtra("Mode", 0));
        assertEquals("00:20:00", text(page, R.id.durationText));
        assertEquals(View.INVISIBLE, page.findViewById(R.id.btPause).getVisibility());

        click(page, R.id.btHairStart);
        BleHost.run(3);
        assertEquals(2, d.state());
        assertEquals(2, d.mode());
        assertFalse(page.findViewById(R.id.btHairStart).isEnabled());
        click(page, R.id.btHairEnd);
        BleHost.run(1);
        assertEquals(5, d.state());
        BleHost.run(3);
        next(page, MryFinishActivity.class);
    }

    /**
     * The warm device: a run shorter than 295 s is not recorded; one of 300 s, left in the background and ended
     * on coming back, is.
     */
    @Test
    public void warmDeviceRecordsOnlyRunsOf295SecondsOrMore() {
        User u = DeviceSetup.fresh();
        StandInDevice d = BleHost.device(8);
        DeviceRoutes.Device bound = DeviceSetup.connected(u, d);
        Intent open = new Intent().putExtra("DeviceName", d.name).putExtra("Dtype", 8).putExtra("Mode", -1).putExtra("Duration", 1800);
        HomeBHlkSimpleOperationActivity page = Robolectric.buildActivity(HomeBHlkSimpleOperationActivity.class, open).setup().get();
        click(page, R.id.btHairStart);
        BleHost.run(5);
        assertEquals(2, d.state());
        click(page, R.id.btPause);
        BleHost.run(2);
        assertEquals(3, d.state());
        assertTrue(page.findViewById(R.id.btHairEnd).isEnabled());
        click(page, R.id.btHairEnd);
        BleHost.run(1);
        assertEquals(4, d.state());
        BleHost.run(3);
        next(page, MryFinishActivity.class);
        assertTrue(bound.runs.isEmpty());

        ActivityController<HomeBHlkSimpleOperationActivity> left = Robolectric.buildActivity(HomeBHlkSimpleOperationActivity.class, open).setup();
        click(left.get(), R.id.btHairStart);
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
        DeviceSetup.connected(u, d);
        HomeBHlkSimpleOperationActivity page = Robolectric.buildActivity(HomeBHlkSimpleOperationActivity.class,
                new Intent().putExtra("DeviceName", d.name).putExtra("Dtype", 6)).setup().get();
        BleHost.run(2);
        BleHost.off(d);
        BleHost.run(1);
        int tries = BleHost.attempts(d);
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
        HomeMryOperationActivity page = Robolectric.buildActivity(HomeMryOperationActivity.class).setup().get();
        click(page, R.id.ItOption);
        MryUpdatePageActivity options = next(page, MryUpdatePageActivity.class);
        RecyclerView rows = options.findViewById(R.id.recyclerView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals("检查固件更新", ((TextView) rows.getChildAt(0).findViewById(R.id.tvProductName)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.flContent).performClick();
        MryDeviceNewActivity firmware = next(options, MryDeviceNewActivity.class);
        assertEquals("电量：85%", text(firmware, R.id.iTbattery));
        click(firmware, R.id.updateBt);
        waitFor("checked", () -> firmware.findViewById(R.id.succesLayout).getVisibility() == View.VISIBLE);
        assertEquals("最新固件版本：2.1.3", text(firmware, R.id.textView14));
        assertEquals(View.GONE, firmware.findViewById(R.id.processLayout).getVisibility());
    }
}
