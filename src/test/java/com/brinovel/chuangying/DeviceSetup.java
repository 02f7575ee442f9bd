package com.brinovel.chuangying;

import static com.brinovel.chuangying.AppRule.server;
import static com.brinovel.chuangying.AppRule.waitFor;

import android.bluetooth.BluetoothAdapter;

import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.app.APP;
import com.brinovel.chuangying.model.AppData;
import com.brinovel.chuangying.utils.BNeckToolUtil;
import com.brinovel.chuangying.utils.BtDeviceProtocol;
import com.brinovel.chuangying.utils.BtUtil;

import java.lang.reflect.Field;

import stubdevices.StandInDevice;
import stubserver.DeviceRoutes;
import stubserver.Session;
import stubserver.User;

/** Test set-up for the device screens: a fresh Bluetooth state, a logged-in user, a device as the home tab leaves it. */
public final class DeviceSetup {
    private DeviceSetup() {
    }

    /**
     * Bluetooth on with no device, the app's Bluetooth singletons and heartbeat state as at a cold start
     * (they are static and outlive a test), and a logged-in user.
     */
    public static User fresh() {
        try {
            // Each static field typed as its own class, and any field named mClient, is set to
            // null. Setting with a null receiver reaches only static fields.
            for (Class<?> c : new Class<?>[]{BtUtil.class, ClientManager.class}) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getType() == c || f.getName().equals("mClient")) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            // A field that cannot be reset stops the set-up, so no test runs on what an earlier
            // test left behind.
            throw new IllegalStateException(e);
        }
        AppData.Get().bleHbMap.clear();
        AppData.Get().hlkRunStatusMap.clear();
        // These are the device types the device tests use.
        for (int type : new int[]{2, 3, 6, 8, 9}) BNeckToolUtil.bleOfflineClean(type);
        BleHost.bluetoothOn();
        Session s = server().newSession();
        APP.setToken(s.token);
        // The first 6 characters of the token keep user names apart between tests, so the token
        // needs at least 6.
        User u = server().users().create("设备用户" + s.token.substring(0, 6), null, null);
        s.logIn(u);
        return u;
    }

    /**
     * What the home tab does before it opens a BLE device's page: the device is bound to the user, connected in
     * the background through BtUtil with its clock set, and chosen (AppData's device id and name).
     */
    public static DeviceRoutes.Device connected(User u, StandInDevice d) {
        // MryBind takes the 12 characters after the name's first 7, so the name needs at least 19.
        // The server record is looked up by the full name.
        APIManage.getApi().MryBind(d.name.substring(7, 19), d.dtype).blockingFirst();
        DeviceRoutes.Device bound = server().devices().byNo(d.name);
        BtUtil.getInstance().connectMul(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(d.address));
        // The clock is sent only once the link is up.
        waitFor("connected " + d.name, () -> BtUtil.getInstance().isConnect(d.name));
        BtUtil.getInstance().send(d.name, BtDeviceProtocol.getBNeckSetTimePayload());
        AppData.Get().mDeviceId = bound.deviceId;
        AppData.Get().selectedDeviceNo = d.name;
        // Only types 6 and above also set lastHlkDvcName.
        if (d.dtype >= 6) BNeckToolUtil.lastHlkDvcName = d.name;
        BleHost.run(1);
        return bound;
    }
}
