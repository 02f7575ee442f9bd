package com.brinovel.chuangying.ui.fragment;

import static com.brinovel.chuangying.AppRule.click;
import static com.brinovel.chuangying.AppRule.forgetFileProviderRoots;
import static com.brinovel.chuangying.AppRule.server;
import static com.brinovel.chuangying.AppRule.waitFor;
import static com.brinovel.chuangying.AppRule.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;
import android.provider.Settings;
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
import com.brinovel.chuangying.model.AppData;
import com.brinovel.chuangying.ui.activity.DeviceMiddlePage;
import com.brinovel.chuangying.ui.activity.HomeMryOperationActivity;
import com.brinovel.chuangying.ui.activity.HomeOperationActivity;
import com.brinovel.chuangying.ui.activity.InfoCardAbdomenActivity;
import com.brinovel.chuangying.ui.activity.InfoCardMryActivity;
import com.brinovel.chuangying.ui.activity.MainActivity;
import com.brinovel.chuangying.ui.activity.RunSettingPageActivity;
import com.brinovel.chuangying.utils.BtUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubdevices.StandInDevice;
import stubserver.DeviceRoutes;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Binds the device to the logged-in user as the pairing flow does. */
    public static DeviceRoutes.Device bind(StandInDevice d) {
        // The bind call takes the twelve characters at indices 7 to 18 of the device name plus its
        // type. The server record is then looked up by the full name. A name shorter than 19
        // characters would make substring throw.
        APIManage.getApi().MryBind(d.name.substring(7, 19), d.dtype).blockingFirst();
        return server().devices().byNo(d.name);
    }

    /** Fills the beauty device's info card. */
    private static void beautyCard() {
        // Posts a filled info card for the user's beauty device. Without it, start on a connected
        // beauty device opens InfoCardMryActivity instead of the operation page, as the offline
        // test below shows.
        APIManage.getApi().MryAddInfo(RequestBody.create("{\"birthday\":\"1995年01月01日\",\"age\":26,\"height\":\"165\",\"weight\":\"50\"}",
                MediaType.parse("application/json"))).blockingFirst();
    }

    private static RecyclerView list(Activity main) {
        // Runs pending main-looper work first, so adapter changes reach the list before it is laid
        // out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = main.findViewById(R.id.recyclerView);
        // No real layout pass sizes views here, so the list is measured and laid out by hand. A
        // tall 1080×4000 area lets all rows be bound as children for row() to scan.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** The row of this bound device, once the list shows it with this status. */
    private View row(Activity main, String deviceNo, int status) {
        return row(main, deviceNo, status, 0);
    }

    /** The same, letting this many seconds pass between looks (the Wi-Fi device's status is polled). */
    public static View row(Activity main, String deviceNo, int status, int tick) {
        Context context = ApplicationProvider.getApplicationContext();
        // A one-element array lets the lambda hand the matched view back out, since a local
        // captured by a lambda must be effectively final.
        View[] row = new View[1];
        waitFor(deviceNo + " " + context.getString(status), () -> {
            // With tick 0 nothing advances between looks and the test just re-reads the list.
            if (tick > 0) BleHost.run(tick);
            RecyclerView rv = list(main);
            for (int i = 0; i < rv.getChildCount(); i++) {
                View v = rv.getChildAt(i);
                // A row matches only if its bound-device view item_node is visible, its address
                // text equals deviceNo and its status text equals the given string resource. The
                // unbinding test shows item_node GONE on a tile that holds no device.
                if (v.findViewById(R.id.item_node).getVisibility() == View.VISIBLE
                        && deviceNo.equals(text(v, R.id.tvDeviceAddress))
                        && context.getString(status).equals(text(v, R.id.tvDeviceStatus))) {
                    row[0] = v;
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The next screen, once the app has started it. */
    public static Intent started(Activity from, Class<? extends Activity> expected) {
        // peekNextStartedActivity waits without consuming the launch. getNextStartedActivity then
        // consumes it, so the next call to started sees the launch after this one.
        waitFor(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static void tap(View row, int id) {
        row.findViewById(id).performClick();
        // Runs the work the click posted to the main looper before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void boundDeviceIsConnectedShownAndOpened() {
        User u = DeviceSetup.fresh();
        StandInDevice d = BleHost.device(2);
        DeviceRoutes.Device bound = bind(d);
        beautyCard();
        MainActivity main = home();
        row(main, d.name, R.string.text_status_unconnected);
        // Waits until the static nick name and user id in APP match the new user, so later steps
        // don't race the user-info request.
        waitFor("user info", () -> u.userName.equals(APP.nikeName) && String.valueOf(u.userId).equals(APP.userId));

        BleHost.run(2);
        View row = row(main, d.name, R.string.text_status_connected);
        assertEquals(bound.nickName, text(row, R.id.tvDeviceName));
        assertTrue(BtUtil.getInstance().isConnect(d.name));
        assertTrue(Math.abs(d.clock() - System.currentTimeMillis() / 1000) < 5);
        // Sends a raw command through the app's Bluetooth layer. Two ticks later the row must show
        // text_status_micron.
        BtUtil.getInstance().send(d.name, new byte[]{0x7B, 0x79, 0x01});
        BleHost.run(2);
        row = row(main, d.name, R.string.text_status_micron);

        tap(row, R.id.tvStart);
        assertEquals(d.name, started(main, HomeMryOperationActivity.class).getStringExtra("DeviceName"));
        // Starting the device also records its server id and number in AppData.
        assertEquals(bound.deviceId, AppData.Get().mDeviceId);
        assertEquals(d.name, AppData.Get().selectedDeviceNo);
    }

    @Test
    public void unbindingRemovesTheDeviceAndDisconnectsIt() {
        User u = DeviceSetup.fresh();
        StandInDevice d = BleHost.device(3);
        bind(d);
        MainActivity main = home();
        row(main, d.name, R.string.text_status_unconnected);
        BleHost.run(2);
        tap(row(main, d.name, R.string.text_status_connected), R.id.tvDelete);
        waitForToast(context.getString(R.string.text_toast_unbind_success));
        // After unbinding, the server has no devices for the user and the Bluetooth link is
        // dropped. The list is back to 6 tiles, with the first tile no longer a bound row.
        assertTrue(server().devices().of(u).isEmpty());
        assertFalse(BtUtil.getInstance().isConnect(d.name));
        RecyclerView rv = list(main);
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.item_node).getVisibility());
        // Further ticks must not bring the removed device back online.
        BleHost.run(3);
        assertFalse(BtUtil.getInstance().isConnect(d.name));
    }

    @Test
    public void unboundTileOpensItsIntroPageAndKefuIsAtHand() {
        DeviceSetup.fresh();
        MainActivity main = home();
        RecyclerView rv = list(main);
        assertEquals(6, rv.getAdapter().getItemCount());
        // The fourth tile, at index 3, is unbound; its tap opens DeviceMiddlePage with dtId 1.
        rv.getChildAt(3).findViewById(R.id.item_node_unbind).performClick();
        assertEquals(1, started(main, DeviceMiddlePage.class).getIntExtra("dtId", 0));
        click(main, R.id.ivKefu);
        // The kefu button ends at this toast in the test environment.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineDeviceMissingCardHlkRunSettingAndTheWait() {
        DeviceSetup.fresh();
        Application app = ApplicationProvider.getApplicationContext();
        // Location permissions are denied and location is switched off. Tapping start on an
        // unreachable device then gives both the offline toast and the location toast, followed by
        // the rationale dialog.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        // Created with its own constructor rather than BleHost.device, this device stays
        // unconnected throughout the test.
        StandInDevice away = new StandInDevice(3, StandInDevice.Layout.FF);
        bind(away);
        StandInDevice beauty = BleHost.device(2);
        bind(beauty);
        StandInDevice nasal = BleHost.device(9);
        bind(nasal);
        MainActivity main = home();
        tap(row(main, away.name, R.string.text_status_unconnected), R.id.tvStart);
        assertEquals(context.getString(R.string.text_toast_device_offline), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast(context.getString(R.string.text_toast_open_location)));
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Consumes the permission-request launch, so the next started call sees the info card page
        // instead.
        shadowOf(main).getNextStartedActivity(); // the system's permission dialog

        // a beauty device without its card: the card first, once its heartbeat has come ("连接中" until then)
        BleHost.run(1);
        waitFor("connected", () -> BtUtil.getInstance().isConnect(beauty.name));
        tap(row(main, beauty.name, R.string.text_status_connected), R.id.tvStart);
        // While the app waits for the device's heartbeat it shows this spinner. One tick later the
        // card page opens with dtype 2 and the spinner is dismissed.
        ProgressDialog spin = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(spin.isShowing());
        BleHost.run(1);
        assertEquals(2, started(main, InfoCardMryActivity.class).getIntExtra("dtype", 0));
        assertFalse(spin.isShowing());

        BleHost.run(2);
        // A connected device of type 9 has no card step. Its start opens RunSettingPageActivity
        // with its dtype and name.
        tap(row(main, nasal.name, R.string.text_status_connected), R.id.tvStart);
        Intent setting = started(main, RunSettingPageActivity.class);
        assertEquals(9, setting.getIntExtra("dtype", 0));
        assertEquals(nasal.name, setting.getStringExtra("deviceName"));
    }

    @Test
    public void abdomenDeviceGoesByItsServerStatusAndMemberLevel() {
        DeviceSetup.fresh();
        StandInDevice abdomen = new StandInDevice(1, StandInDevice.Layout.FF);
        String mac = abdomen.name.substring(7);
        APIManage.getApi().update(mac).blockingFirst();
        MainActivity main = home();
        tap(row(main, abdomen.name, R.string.text_status_unconnected), R.id.tvStart);
        assertEquals(context.getString(R.string.text_toast_device_offline), ShadowToast.getTextOfLatestToast());

        // Once the server marks the device as joined, polling with tick 1 turns the row to
        // connected. With no card yet, start opens the abdomen card with infoEnter 0.
        server().devices().wifiJoined(mac);
        tap(row(main, abdomen.name, R.string.text_status_connected, 1), R.id.tvStart);
        assertEquals(0, started(main, InfoCardAbdomenActivity.class).getIntExtra("infoEnter", -1));

        // With a card and a started, recorded action on the server, the row shows the pause
        // status. Start then opens HomeOperationActivity and sets APP.deviceId to the server id.
        APIManage.getApi().addInfoCard(RequestBody.create("{\"birthday\":\"1990年05月01日\",\"babyCount\":\"1\"}",
                MediaType.parse("application/json"))).blockingFirst();
        int id = server().devices().byNo(abdomen.name).deviceId;
        APIManage.getApi().startAction(id, 8, System.currentTimeMillis(), 0).blockingFirst();
        APIManage.getApi().action(id, 5, System.currentTimeMillis(), 1700, 0).blockingFirst();
        tap(row(main, abdomen.name, R.string.text_status_pause, 1), R.id.tvStart);
        started(main, HomeOperationActivity.class);
        assertEquals(id, APP.deviceId);
    }

    @Test
    public void updateCheckDownloadsANewerReleaseAndInstallsOnlyThisApp() throws Exception {
        User u = DeviceSetup.fresh();
        // Where the app saves a downloaded update, under the external cache dir.
        File apk = new File(context.getExternalCacheDir(), "download/chuangying.apk");
        forgetFileProviderRoots(); // the download root of an earlier test's cache dir
        home();
        waitFor("user info", () -> String.valueOf(u.userId).equals(APP.userId));
        // With no offer on the server, one tick must produce no download.
        BleHost.run(1);
        assertFalse(apk.exists());

        PackageManager pm = context.getPackageManager();
        int version = pm.getPackageInfo(context.getPackageName(), 0).versionCode;
        try {
            // Offers versionCode + 1 with bytes that are not a package of this app. The app
            // reports the download, but the file is gone and no install screen is started.
            server().home().offer(version + 1, "not this app".getBytes());
            MainActivity main = home();
            waitForToast("下载完成,准备安装！");
            assertFalse(apk.exists());
            assertNull(shadowOf(main).getNextStartedActivity());

            // The installed package and the archive at the download path are given the same
            // signing info and package name, so the next download passes as this app.
            SigningInfo signed = new SigningInfo();
            shadowOf(signed).setSignatures(new Signature[]{new Signature("c0ffee")});
            shadowOf(pm).getInternalMutablePackageInfo(context.getPackageName()).signingInfo = signed;
            PackageInfo archive = new PackageInfo();
            archive.packageName = context.getPackageName();
            archive.signingInfo = signed;
            shadowOf(pm).setPackageArchiveInfo(apk.getPath(), archive);
            // Registers an activity that handles ACTION_VIEW of the package MIME type over content
            // URIs, so the install intent has a target.
            ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallStart");
            shadowOf(pm).addActivityIfNotPresent(installer);
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addDataType("application/vnd.android.package-archive");
            filter.addDataScheme("content");
            shadowOf(pm).addIntentFilterForActivity(installer, filter);
            // Cleared so that only a toast from the newer activity remains.
            ShadowToast.reset();
            MainActivity newer = home();
            waitForToast("下载完成,准备安装！");
            // Without the install permission, the app first asks for the unknown-sources setting.
            // After the permission is granted and the result comes back, it starts the install
            // view and the file is kept.
            ShadowActivity.IntentForResult allow = shadowOf(newer).getNextStartedActivityForResult(); // no permission yet
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, allow.intent.getAction());
            shadowOf(pm).setCanRequestPackageInstalls(true);
            shadowOf(newer).receiveResult(allow.intent, Activity.RESULT_CANCELED, null); // the settings page answers back so
            Intent install = shadowOf(newer).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(apk.exists());
        } finally {
            // Resets the offer even if an assertion fails, so later tests' home screens download
            // nothing.
            server().home().offer(0, null);
        }
    }

    @Test
    public void deviceGoingOffWhileItsInfoIsAskedStillOpensItsPage() {
        DeviceSetup.fresh();
        StandInDevice d = BleHost.device(2);
        bind(d);
        beautyCard();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        row(main, d.name, R.string.text_status_unconnected);
        BleHost.run(2);
        // The start button is pressed and the device is switched off before the page has been
        // started, which checks that the page still opens.
        row(main, d.name, R.string.text_status_connected).findViewById(R.id.tvStart).performClick();
        BleHost.off(d);
        assertEquals(d.name, started(main, HomeMryOperationActivity.class).getStringExtra("DeviceName"));
        home.pause().stop().destroy(); // its reconnect scan would go on into the next test
    }
}
