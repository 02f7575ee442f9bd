package com.brinovel.chuangying.ui.activity;

import static com.brinovel.chuangying.AppRule.click;
import static com.brinovel.chuangying.AppRule.next;
import static com.brinovel.chuangying.AppRule.server;
import static com.brinovel.chuangying.AppRule.type;
import static com.brinovel.chuangying.AppRule.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brinovel.chuangying.BleHost;
import com.brinovel.chuangying.DeviceSetup;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.app.APP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.List;

import stubdevices.StandInDevice;
import stubserver.DeviceRoutes;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class PairingTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Casts to TextView, so the id must name a TextView or a subclass; a missing id ends in a
     * NullPointerException instead of a readable assertion message.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The next screen, once the app has started it (after a server answer), not started itself. */
    private static Intent started(Activity from, Class<? extends Activity> expected) {
        // The screen is started after a server answer, so the shadow is polled until an intent is
        // queued; the peek leaves it in place for getNextStartedActivity to take.
        waitFor(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The component's full class name is compared, so a wrong screen fails here rather than at
        // a later cast.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next screen, once the app has started it, started itself. */
    private static <T extends Activity> T opened(Activity from, Class<T> expected) {
        // The peek only waits; next() is the call that takes the queued intent and returns the
        // started screen.
        waitFor(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    private static RecyclerView list(Activity search) {
        RecyclerView rv = search.findViewById(R.id.recyclerView);
        // Robolectric draws no window, so the RecyclerView is measured and laid out by hand at a
        // fixed 1080 by 1920. Without this, getChildAt(0) has no child to return and performClick
        // on row 0 fails.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** From the intro page of a device type to the search page, as the home tab's tile opens it. */
    private BtSearchActivity search(int dtId) {
        // The intro page is built straight from an intent carrying dtId. deviceAdd then deviceType
        // flows into BtNetWorkActivity, and btNext opens the search page, as from the home tab.
        DeviceMiddlePage intro = Robolectric.buildActivity(DeviceMiddlePage.class,
                new Intent(context, DeviceMiddlePage.class).putExtra("dtId", dtId)).setup().get();
        click(intro, R.id.deviceAdd);
        BtNetWorkActivity net = next(intro, BtNetWorkActivity.class);
        click(net, R.id.btNext);
        BtSearchActivity search = next(net, BtSearchActivity.class);
        // Devices the caller registered with BleHost before this call are the ones the search can
        // report; run(1) is called once the search page exists.
        BleHost.run(1);
        return search;
    }

    @Test
    public void introPageShowsTheDeviceAndLeadsToDetailsAndPairing() {
        DeviceMiddlePage intro = Robolectric.buildActivity(DeviceMiddlePage.class,
                new Intent(context, DeviceMiddlePage.class).putExtra("dtId", 3)).setup().get();
        assertEquals(context.getString(R.string.text_dvc_name_short_mjy), text(intro, R.id.title));
        click(intro, R.id.deviceDetail);
        // The intent is only checked, not built into an activity: it must carry four image URLs,
        // the first one under the product-detail path for this type.
        Intent images = started(intro, SimpleImageListActivity.class);
        assertEquals(4, images.getStringArrayExtra("imgList").length);
        assertTrue(images.getStringArrayExtra("imgList")[0].endsWith("sprint1/productdetail/en/mjy/1.jpg"));
        click(intro, R.id.deviceAdd);
        // deviceType on the getting-ready intent is the same 3 that was passed as dtId.
        assertEquals(3, started(intro, BtNetWorkActivity.class).getIntExtra("deviceType", 0));

        DeviceMiddlePage other = Robolectric.buildActivity(DeviceMiddlePage.class,
                new Intent(context, DeviceMiddlePage.class).putExtra("dtId", 4)).setup().get();
        // For dtId 4 the add button is hidden, so this type cannot be paired from its intro page.
        assertEquals(View.GONE, other.findViewById(R.id.deviceAdd).getVisibility());
    }

    @Test
    public void beautyDeviceIsFoundConnectedBoundAndNamed() {
        User u = DeviceSetup.fresh();
        StandInDevice beauty = BleHost.device(2);
        // A second device of another type is registered only so that the single row checked below
        // shows that the search filters by the requested type.
        BleHost.device(3);
        BtSearchActivity search = search(2);
        RecyclerView rv = list(search);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(beauty.name, ((TextView) rv.getChildAt(0).findViewById(R.id.tvBtName)).getText().toString());

        // Tapping the row connects and binds the device; for type 2 the app goes straight to the
        // success page with no Wi-Fi step.
        rv.getChildAt(0).performClick();
        BtSuccessFailureMryActivity success = opened(search, BtSuccessFailureMryActivity.class);
        // APP.Mac must be the 12 characters at indexes 7 to 18 of the advertised name; a name
        // shorter than 19 characters makes substring throw.
        assertEquals(beauty.name.substring(7, 19), APP.Mac);
        assertEquals(View.VISIBLE, success.findViewById(R.id.clSuccess).getVisibility());
        assertEquals(context.getString(R.string.text_dvc_name_full_mry), text(success, R.id.edAlterName));
        waitFor("device clock set", () -> Math.abs(beauty.clock() - System.currentTimeMillis() / 1000) < 5);

        // An empty name must stop the page with a toast and bind nothing; only the second,
        // non-empty name goes on to MainActivity.
        type(success, R.id.edAlterName, "");
        click(success, R.id.btBackMina);
        assertEquals(context.getString(R.string.text_toast_check_name), ShadowToast.getTextOfLatestToast());
        type(success, R.id.edAlterName, "我的美容仪");
        click(success, R.id.btBackMina);
        started(success, MainActivity.class);
        // Exactly one device must exist for this user on the server, with the advertised name as
        // deviceNo and the typed nickname.
        List<DeviceRoutes.Device> devices = server().devices().of(u);
        assertEquals(1, devices.size());
        assertEquals(beauty.name, devices.get(0).deviceNo);
        assertEquals("我的美容仪", devices.get(0).nickName);
    }

    @Test
    public void abdomenDeviceGetsItsWifiAndIsNamed() {
        User u = DeviceSetup.fresh();
        StandInDevice abdomen = BleHost.device(1);
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // WifiInfo reports the SSID inside quotes, as Android does; the page must show it with the
        // quotes removed.
        shadowOf(info).setSSID("\"home-2.4G\"");
        shadowOf(wifi).setConnectionInfo(info);
        // Wi-Fi starts off so that the first tap on next gets the connect-Wi-Fi toast; it is
        // turned back on before the second tap.
        wifi.setWifiEnabled(false);
        BtSearchActivity search = search(1);
        list(search).getChildAt(0).performClick();
        BtWifiActivity setUp = opened(search, BtWifiActivity.class);
        assertEquals("home-2.4G", text(setUp, R.id.etWifiName));

        click(setUp, R.id.btWifiNext);
        assertEquals(context.getString(R.string.text_toast_connect_wifi), ShadowToast.getTextOfLatestToast());
        wifi.setWifiEnabled(true);
        type(setUp, R.id.etWifiPs, "secret-pw");
        click(setUp, R.id.btWifiNext);
        // The password is what reaches the device last, so this wait comes before the SSID check.
        waitFor("credentials", () -> "secret-pw".equals(abdomen.password()));
        assertEquals("home-2.4G", abdomen.ssid());
        // Binding counts only when the server has one device for the user and APP.deviceId points
        // at that same device.
        waitFor("bound", () -> server().devices().of(u).size() == 1
                && APP.deviceId == server().devices().of(u).get(0).deviceId);
        // Advancing BleHost by 2 lets the Wi-Fi page move on to the success page for a status the
        // server still finds.
        BleHost.run(2);
        BtSuccessFailureActivity named = opened(setUp, BtSuccessFailureActivity.class);
        assertEquals(View.VISIBLE, named.findViewById(R.id.clSuccess).getVisibility());

        type(named, R.id.edAlterName, "");
        click(named, R.id.btBackMina);
        // This page uses a different empty-name toast from the beauty device's success page.
        assertEquals(context.getString(R.string.text_incorrect_devicename), ShadowToast.getTextOfLatestToast());
        type(named, R.id.edAlterName, "客厅美腹仪");
        click(named, R.id.btBackMina);
        started(named, MainActivity.class);
        DeviceRoutes.Device device = server().devices().of(u).get(0);
        assertEquals(abdomen.name, device.deviceNo);
        assertEquals("客厅美腹仪", device.nickName);
        // runStatus 2 is the stored state once naming is done.
        assertEquals(2, device.runStatus());
    }

    @Test
    public void getReadyPageAsksForLocationAndBluetooth() {
        DeviceSetup.fresh();
        // Both location permissions are denied before the page is built, so the rationale dialog
        // appears during setup().
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext())
                .denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BtNetWorkActivity net = Robolectric.buildActivity(BtNetWorkActivity.class,
                new Intent(context, BtNetWorkActivity.class).putExtra("deviceType", 9)).setup().get();
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog click only posts its work; idling the main looper runs it, so the permission
        // request exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        assertArrayEquals(asked, shadowOf(net).getLastRequestedPermission().requestedPermissions);
        // Request code 2 is the one this page answers to; both results denied must end in the
        // toast and finishing the page.
        net.onRequestPermissionsResult(2, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("请先授权权限", ShadowToast.getTextOfLatestToast());
        assertTrue(net.isFinishing());

        // Bluetooth off: tapping next gives the open-Bluetooth toast and asks the system to turn
        // it on, for a result.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        BtNetWorkActivity off = Robolectric.buildActivity(BtNetWorkActivity.class,
                new Intent(context, BtNetWorkActivity.class).putExtra("deviceType", 9)).setup().get();
        click(off, R.id.btNext);
        assertEquals(context.getString(R.string.text_toast_openbt), ShadowToast.getTextOfLatestToast());
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(off).getNextStartedActivityForResult().intent.getAction());

        // Android 12+: once location is granted, the page asks for Bluetooth's scan and connect permissions
        String[] bluetooth = {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};
        // Bluetooth permissions are denied and location is still denied, so this page again shows
        // the rationale first.
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).denyPermissions(bluetooth);
        BtNetWorkActivity granting = Robolectric.buildActivity(BtNetWorkActivity.class,
                new Intent(context, BtNetWorkActivity.class).putExtra("deviceType", 9)).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Location is granted before the result is delivered, so the page goes on to request the
        // two Bluetooth permissions.
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).grantPermissions(asked);
        granting.onRequestPermissionsResult(2, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(bluetooth, shadowOf(granting).getLastRequestedPermission().requestedPermissions);
        // Location is granted from the start here, so setup() alone asks for the Bluetooth
        // permissions.
        BtNetWorkActivity located = Robolectric.buildActivity(BtNetWorkActivity.class,
                new Intent(context, BtNetWorkActivity.class).putExtra("deviceType", 9)).setup().get();
        assertArrayEquals(bluetooth, shadowOf(located).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void failedConnectionAndNoResultLeadToTheirPages() {
        DeviceSetup.fresh();
        StandInDevice taken = BleHost.device(8);
        // The device refuses connections, so tapping its row must lead to the failure page with
        // the link-timeout title.
        taken.setAccepting(false);
        BtSearchActivity search = search(8);
        list(search).getChildAt(0).performClick();
        BtSuccessFailureMryActivity failure = opened(search, BtSuccessFailureMryActivity.class);
        // The search page finishes as the failure page opens.
        assertTrue(search.isFinishing());
        assertEquals(View.VISIBLE, failure.findViewById(R.id.clFailure).getVisibility());
        assertEquals(context.getString(R.string.text_device_link_Timeout), text(failure, R.id.tvTitle));
        // The user comes from the session behind APP's token; a failed link must leave that user
        // with no device on the server.
        assertTrue(server().devices().of(server().session(APP.getToken()).user()).isEmpty());

        // A second search for the same type; tapping the no-result link opens the no-result
        // variant of the same page class.
        BtSearchActivity again = search(8);
        click(again, R.id.tvNoResult);
        BtSuccessFailureMryActivity noResult = opened(again, BtSuccessFailureMryActivity.class);
        assertEquals(View.VISIBLE, noResult.findViewById(R.id.clNoResult3).getVisibility());
        assertEquals(context.getString(R.string.text_no_result_c8), text(noResult, R.id.tvTextE));
    }

    @Test
    public void abdomenDeviceOnTheFff0LayoutGetsTextCredentials() {
        DeviceSetup.fresh();
        // The device is built on the FFF0 layout and registered through BleHost.on instead of
        // device().
        StandInDevice abdomen = BleHost.on(new StandInDevice(1, StandInDevice.Layout.FFF0));
        ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        BtSearchActivity search = search(1);
        list(search).getChildAt(0).performClick();
        BtWifiActivity setUp = opened(search, BtWifiActivity.class);
        // The app's current-device value must hold 3432 once a device on this layout is picked.
        assertEquals(3432, APP.CurDevice);
        type(setUp, R.id.etWifiName, "office");
        // The comma in the password must reach the device unchanged, as part of the password and
        // not as a field separator.
        type(setUp, R.id.etWifiPs, "pw,1");
        click(setUp, R.id.btWifiNext);
        waitFor("credentials", () -> abdomen.ssid() != null);
        assertEquals("office", abdomen.ssid());
        assertEquals("pw,1", abdomen.password());
    }

    @Test
    public void deviceWithAShortNameIsNotBound() {
        DeviceSetup.fresh();
        StandInDevice beauty = BleHost.device(2);
        // The remote device's name is set to seven characters, too short to hold indexes 7 to 18,
        // which the beauty test reads as the MAC. Binding must fail with a toast, and the server
        // must stay empty.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(beauty.address)).setName("CY1003A");
        BtSearchActivity search = search(2);
        list(search).getChildAt(0).performClick();
        BtSuccessFailureMryActivity failure = opened(search, BtSuccessFailureMryActivity.class);
        assertEquals(context.getString(R.string.text_toast_bind_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, failure.findViewById(R.id.clFailure).getVisibility());
        assertTrue(server().devices().of(server().session(APP.getToken()).user()).isEmpty());
    }

    @Test
    public void abdomenDeviceWhoseStatusIsNotFoundTimesOut() {
        User u = DeviceSetup.fresh();
        BleHost.device(1);
        ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        BtSearchActivity search = search(1);
        list(search).getChildAt(0).performClick();
        BtWifiActivity setUp = opened(search, BtWifiActivity.class);
        type(setUp, R.id.etWifiPs, "secret-pw");
        click(setUp, R.id.btWifiNext);
        waitFor("bound", () -> server().devices().of(u).size() == 1
                && APP.deviceId == server().devices().of(u).get(0).deviceId);
        // Once the device has been deleted on the server, its status requests fail, so the page
        // cannot confirm the device.
        APIManage.getApi().delete(String.valueOf(APP.deviceId)).blockingFirst(); // its status requests now fail
        // After BleHost is advanced by 60, the Wi-Fi page must give up and open the no-result
        // state.
        BleHost.run(60);
        BtSuccessFailureActivity noResult = opened(setUp, BtSuccessFailureActivity.class);
        assertEquals(View.VISIBLE, noResult.findViewById(R.id.clNoResult).getVisibility());
    }
}
