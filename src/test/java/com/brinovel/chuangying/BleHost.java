/*
 * Each device gets a GATT connection interceptor on its remote device, so every connectGatt from
 * the app lands in connect. connect builds the device's service layout and wraps the app's
 * callback to see subscriptions, writes and disconnects. A self-reposting one-second task on the
 * main looper drives ticks, heartbeats and scan results. All state is static: bluetoothOn clears
 * the device list and starts the loop, and on() calls it first if it has never run.
 */
package com.brinovel.chuangying;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import stubdevices.StandInDevice;
import stubdevices.StandInDevices;

/**
 * Puts the stand-in devices (stubs/java/stubdevices) on the air of the host's Bluetooth, Robolectric's
 * Bluetooth shadows: each device advertises its name to the app's scans while it has no connection, offers
 * its GATT layout to the app's connections, receives the app's writes and sends its heartbeat every second
 * (looper time). A type-1 device reports to the stand-in server when it has its Wi-Fi credentials.
 */
public final class BleHost {
    /**
     * Standard client characteristic configuration descriptor; the app enables notifications by
     * writing it, and the wrapper watches those writes.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Every device put on since the last bluetoothOn, switched-off ones included (they stay with
     * on false).
     */
    private static final List<Air> air = new ArrayList<>();
    /**
     * Null until bluetoothOn runs; on() uses that to start Bluetooth itself.
     */
    private static Handler handler;

    private BleHost() {
    }

    /** One device on the air. */
    private static final class Air {
        final StandInDevice device;
        final BluetoothDevice remote;
        final List<Link> links = new ArrayList<>();
        boolean on = true;
        /**
         * Counts every connect request, refused ones included.
         */
        int attempts;

        Air(StandInDevice device, BluetoothDevice remote) {
            this.device = device;
            this.remote = remote;
        }
    }

    /** One app connection to a device. */
    private static final class Link {
        final BluetoothGatt gatt;
        final BluetoothGattCharacteristic notify;
        final BluetoothGattCallback app;
        /**
         * True after the app writes a nonzero first byte to the descriptor; only subscribed links
         * get heartbeats.
         */
        boolean subscribed;

        Link(BluetoothGatt gatt, BluetoothGattCharacteristic notify, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.notify = notify;
            this.app = app;
        }

        /**
         * A link counts only while the shadow reports it connected and not closed; the loop prunes
         * the rest.
         */
        boolean up() {
            ShadowBluetoothGatt s = shadowOf(gatt);
            return s.isConnected() && !s.isClosed();
        }
    }

    /** The phone's Bluetooth on, with the permissions the user grants in the settings; no device yet. */
    public static void bluetoothOn() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        air.clear();
        handler = new Handler(Looper.getMainLooper());
        // First tick one second of looper time later; second() reposts itself after that.
        handler.postDelayed(BleHost::second, 1000);
    }

    /** The devices that the setting {@value StandInDevices#PROPERTY} names, on the air. */
    public static List<StandInDevice> fromSetting() {
        List<StandInDevice> devices = StandInDevices.fromSetting();
        for (StandInDevice d : devices) on(d);
        return devices;
    }

    /** A new device of this type, in its default layout, on the air. */
    public static StandInDevice device(int dtype) {
        return on(new StandInDevice(dtype, StandInDevice.defaultLayout(dtype)));
    }

    public static StandInDevice on(StandInDevice device) {
        if (handler == null) bluetoothOn();
        // The server is told of the Wi-Fi join with the device name minus its first seven
        // characters.
        device.setCloud(d -> AppRule.server().devices().wifiJoined(d.name.substring(7)));
        BluetoothDevice remote = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.address);
        shadowOf(remote).setName(device.name);
        Air a = new Air(device, remote);
        // Every app connectGatt to this address runs connect with the new GATT object.
        shadowOf(remote).setGattConnectionInterceptor(gatt -> connect(a, gatt));
        air.add(a);
        return device;
    }

    /** The device switched off: its connections drop and it no longer advertises or connects. */
    public static void off(StandInDevice device) {
        for (Air a : air) {
            if (a.device != device) continue;
            a.on = false;
            // Copies the list because the disconnection callback removes links through the
            // wrapper; links already down get no second notice.
            for (Link l : new ArrayList<>(a.links)) {
                if (l.up()) shadowOf(l.gatt).notifyDisconnection(device.address);
            }
            a.links.clear();
        }
    }

    /** Lets this much looper time pass (device seconds, the app's timers). */
    public static void run(int seconds) {
        // Runs every main-looper task due within that time, the heartbeat loop and the app's
        // delayed work alike.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** How many times the app has tried to connect to the device. */
    public static int attempts(StandInDevice device) {
        // Zero for a device that was never put on.
        for (Air a : air) if (a.device == device) return a.attempts;
        return 0;
    }

    private static void connect(Air a, BluetoothGatt gatt) {
        StandInDevice d = a.device;
        a.attempts++;
        ShadowBluetoothGatt sg = shadowOf(gatt);
        // Taken before the wrapper replaces it, so each event can be forwarded to the app.
        BluetoothGattCallback appCallback = sg.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(d.service(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // A shared UUID (as in the 00ff/ff01 layout) gives one characteristic with notify and
        // write; otherwise a separate write-only characteristic follows.
        boolean oneCharacteristic = d.notifyCharacteristic().equals(d.writeCharacteristic());
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(d.notifyCharacteristic(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | (oneCharacteristic ? BluetoothGattCharacteristic.PROPERTY_WRITE : 0),
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        if (!oneCharacteristic) {
            service.addCharacteristic(new BluetoothGattCharacteristic(d.writeCharacteristic(),
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        }
        sg.addDiscoverableService(service);
        sg.allowCharacteristicNotification(notify);
        Link link = new Link(gatt, notify, appCallback);
        sg.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                // Removing the link stops its heartbeats and lets the device advertise again once
                // it has no links.
                if (newState == BluetoothProfile.STATE_DISCONNECTED) a.links.remove(link);
                appCallback.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                appCallback.onServicesDiscovered(g, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                appCallback.onMtuChanged(g, mtu, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                if (CLIENT_CONFIG.equals(descriptor.getUuid())) {
                    // A missing, empty or zero first byte means unsubscribed; any nonzero first
                    // byte means subscribed.
                    link.subscribed = descriptor.getValue() != null && descriptor.getValue().length > 0 && descriptor.getValue()[0] != 0;
                }
                appCallback.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                // The device gets its own copy of the written bytes.
                d.receive(characteristic.getValue().clone());
                appCallback.onCharacteristicWrite(g, characteristic, status);
            }
        });
        // The outcome is posted so it reaches the app on the main looper after connectGatt has
        // returned.
        handler.post(() -> {
            if (a.on && d.accepting()) {
                a.links.add(link);
                sg.notifyConnection(d.address);
            } else {
                // A switched-off or non-accepting device answers with status 133 and
                // STATE_DISCONNECTED through the wrapper, so the app sees a failed connect.
                sg.getGattCallback().onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED);
            }
        });
    }

    /** Every second: each device ticks, sends its heartbeat to its subscribers, and advertises while alone. */
    private static void second() {
        // Scan callbacks are taken once per second; each is copied so a callback that stops its
        // scan cannot change the list mid-loop.
        List<ScanCallback> scans = new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks());
        for (Air a : new ArrayList<>(air)) {
            if (!a.on) continue;
            a.device.tick();
            a.links.removeIf(l -> !l.up());
            byte[] heartbeat = a.device.heartbeat();
            for (Link l : new ArrayList<>(a.links)) {
                // A null heartbeat sends nothing that second; each subscriber gets its own copy.
                if (l.subscribed && heartbeat != null) {
                    l.notify.setValue(heartbeat);
                    l.app.onCharacteristicChanged(l.gatt, l.notify, heartbeat.clone());
                }
            }
            // A device with any live link is not seen by scans, matching a peripheral that stops
            // advertising while connected.
            if (a.links.isEmpty()) {
                // A result with no scan record and a fixed RSSI of -50.
                ScanResult result = new ScanResult(a.remote, null, -50, System.nanoTime());
                for (ScanCallback cb : scans) cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
        handler.postDelayed(BleHost::second, 1000);
    }
}
