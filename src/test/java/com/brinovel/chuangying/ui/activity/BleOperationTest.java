package com.brinovel.chuangying.ui.activity;

import static com.brinovel.chuangying.AppRule.click;
import static com.brinovel.chuangying.AppRule.next;
import static com.brinovel.chuangying.AppRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brinovel.chuangying.BleHost;
import com.brinovel.chuangying.DeviceSetup;
import com.brinovel.chuangying.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubdevices.StandInDevice;
import stubserver.DeviceRoutes;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class BleOperationTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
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
}
