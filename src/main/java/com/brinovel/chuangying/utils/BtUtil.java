/*
 * Keeps one BLE link per trimmed device name on top of the BluetoothClient from ClientManager.
 * Scanning fills a name-to-device map and reports each result. connectMul connects and picks the
 * first GATT service that matches one of two known layouts. It then turns on notifications, and
 * only after that records a Channel under the name and reports bonded. Writes look the channel up
 * by name, a status listener removes channels whose link drops, and incoming notification data
 * goes only to the newest NotifyLister.
 */
package com.brinovel.chuangying.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brinovel.chuangying.ClientManager;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.Code;
import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 多设备蓝牙工具: 设备以蓝牙名称区分 (服务器的 deviceNo 即蓝牙名称)
 * 扫描、连接多个设备、收发数据、重连, 并把事件和数据交给监听器 (主线程)
 */
public class BtUtil {
    private static final String TAG = "BtUtil";
    /**
     * Default scan length in milliseconds (10 s), used by scan() with no argument.
     */
    private static final int SCAN_TIME = 10 * 1000;

    // 设备的两种通道: fff0 (fff1 通知, fff2 写) 或 00ff (ff01 通知并写)
    private static final UUID SERVICE_FFF0 = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID READ_FFF1 = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE_FFF2 = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    private static final UUID SERVICE_00FF = UUID.fromString("000000ff-0000-1000-8000-00805f9b34fb");
    private static final UUID CHAR_FF01 = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");

    private static BtUtil instance;

    /**
     * Main-looper handler: scan results and the scan timeout both run through it, so the device
     * map and listener calls on those paths happen on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Every named device seen by a scan or passed to connectMul, keyed by trimmed name; reconnect
     * can only reach devices in here.
     */
    private final Map<String, BluetoothDevice> devices = new HashMap<>();
    /**
     * Holds a name only once notifications are on, so isConnect, write and
     * getUnConnectedDeviceNames treat a device as connected only after bonded was reported.
     */
    private final Map<String, Channel> channels = new HashMap<>();
    /**
     * Used as a stack: only the last element receives notification data.
     */
    private final List<NotifyLister> notifyListers = new ArrayList<>();
    private MulBtListener mulBtListener;
    /**
     * True between a started scan and stopScan; scan uses it to stop a running scan before
     * restarting with the same callback.
     */
    private boolean scanning;

    /**
     * find fires for every scan result, repeats and unnamed devices included; closeSearch fires
     * only when the timeout ends a scan, not on closeScan.
     */
    public interface MulBtListener {
        void find(BluetoothDevice device);

        void bonded(String name);

        void disconnected(String name);

        void closeSearch();
    }

    public interface NotifyLister {
        void receiveData(byte[] data);
    }

    /**
     * The GATT service and characteristics picked for one device, plus its MAC for the client
     * calls; with the 00ff layout read and write are the same UUID.
     */
    private static class Channel {
        String mac;
        UUID service;
        UUID read;
        UUID write;
    }

    public static synchronized BtUtil getInstance() {
        if (instance == null) {
            instance = new BtUtil();
        }
        return instance;
    }

    public boolean getPhoneBtState() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // False when the phone has no Bluetooth adapter as well as when it is off.
        return adapter != null && adapter.isEnabled();
    }

    public void scan() {
        scan(SCAN_TIME);
    }

    /** 扫描 timeoutMs 毫秒, 结束时回调 closeSearch */
    public void scan(int timeoutMs) {
        BluetoothLeScanner scanner = scanner();
        // Bluetooth off or absent: nothing starts and no closeSearch will follow.
        if (scanner == null) return;
        try {
            if (scanning) scanner.stopScan(scanCallback);
            scanning = true;
            scanner.startScan(scanCallback);
        } catch (SecurityException e) {
            scanning = false;
            Log.e(TAG, "scan: " + e.getMessage());
            return;
        }
        // Drops any earlier timeout so only the newest scan's deadline ends scanning, e.g.
        // scan(10000) then scan(5000) one second later ends five seconds after the second call.
        handler.removeCallbacks(scanTimeout);
        handler.postDelayed(scanTimeout, timeoutMs);
    }

    public void closeScan() {
        handler.removeCallbacks(scanTimeout);
        stopScan();
    }

    private final Runnable scanTimeout = () -> {
        stopScan();
        if (mulBtListener != null) mulBtListener.closeSearch();
    };

    private void stopScan() {
        BluetoothLeScanner scanner = scanner();
        if (scanning && scanner != null) {
            try {
                scanner.stopScan(scanCallback);
            } catch (SecurityException e) {
                Log.e(TAG, "stopScan: " + e.getMessage());
            }
        }
        // Cleared even when the scanner is gone (Bluetooth turned off), so the next scan does not
        // try to stop a dead scan.
        scanning = false;
    }

    private BluetoothLeScanner scanner() {
        return getPhoneBtState() ? BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner() : null;
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            handler.post(() -> {
                String name = device.getName();
                // Unnamed devices are still passed to find but cannot be stored, since the map is
                // keyed by name.
                if (name != null) devices.put(name.trim(), device);
                if (mulBtListener != null) mulBtListener.find(device);
            });
        }
    };

    /** 连接设备, 打开通知后回调 bonded(设备名) */
    public void connectMul(BluetoothDevice device) {
        String name = device.getName() == null ? null : device.getName().trim();
        if (name == null) return;
        devices.put(name, device);
        String mac = device.getAddress();
        BluetoothClient client = ClientManager.getClient();
        // Registered before connecting so a drop during setup still reaches statusListener, which
        // acts only on names already in channels.
        client.registerConnectStatusListener(mac, statusListener);
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(3)
                .setConnectTimeout(20000)
                .setServiceDiscoverRetry(3)
                .setServiceDiscoverTimeout(10000)
                .build();
        client.connect(mac, options, (code, profile) -> {
            // A name already in channels means a link exists; the new result is only logged and no
            // second Channel or notify is set up.
            if (code != Code.REQUEST_SUCCESS || channels.containsKey(name)) {
                Log.e(TAG, "connect " + name + ": " + Code.toString(code));
                return;
            }
            Channel channel = channelOf(profile);
            if (channel == null) {
                Log.e(TAG, "no known service on " + name);
                client.disconnect(mac);
                return;
            }
            channel.mac = mac;
            client.notify(mac, channel.service, channel.read, new BleNotifyResponse() {
                @Override
                public void onNotify(UUID service, UUID character, byte[] value) {
                    // Each packet goes to the newest listener alone; with none registered the data
                    // is dropped.
                    if (!notifyListers.isEmpty()) notifyListers.get(notifyListers.size() - 1).receiveData(value);
                }

                @Override
                public void onResponse(int code) {
                    if (code != Code.REQUEST_SUCCESS) {
                        Log.e(TAG, "notify " + name + ": " + Code.toString(code));
                        client.disconnect(mac);
                        return;
                    }
                    // Storing the channel only here keeps a device whose notify failed out of
                    // channels; that device is disconnected instead.
                    channels.put(name, channel);
                    if (mulBtListener != null) mulBtListener.bonded(name);
                }
            });
        });
    }

    /**
     * Returns the first service with both a read and a write characteristic, e.g. 00ff holding
     * ff01 gives read = write = ff01, while fff0 holding fff1 but not fff2 is skipped; null if no
     * service qualifies.
     */
    private static Channel channelOf(BleGattProfile profile) {
        for (BleGattService service : profile.getServices()) {
            Channel channel = new Channel();
            channel.service = service.getUUID();
            for (BleGattCharacter character : service.getCharacters()) {
                UUID uuid = character.getUuid();
                if (SERVICE_FFF0.equals(channel.service) && READ_FFF1.equals(uuid)) channel.read = uuid;
                if (SERVICE_FFF0.equals(channel.service) && WRITE_FFF2.equals(uuid)) channel.write = uuid;
                if (SERVICE_00FF.equals(channel.service) && CHAR_FF01.equals(uuid)) channel.read = channel.write = uuid;
            }
            if (channel.read != null && channel.write != null) return channel;
        }
        return null;
    }

    private final BleConnectStatusListener statusListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            if (status != Constants.STATUS_DISCONNECTED) return;
            // Iterates a copy because entries are removed in the loop; every name sharing the
            // dropped MAC is removed and reported.
            for (Map.Entry<String, Channel> e : new ArrayList<>(channels.entrySet())) {
                if (e.getValue().mac.equals(mac)) {
                    channels.remove(e.getKey());
                    if (mulBtListener != null) mulBtListener.disconnected(e.getKey());
                }
            }
        }
    };

    public boolean isConnect(String name) {
        return name != null && channels.containsKey(name.trim());
    }

    /** 重新连接扫描到或连接过的设备 */
    public void reconnect(String name) {
        // Looks the device up in the scan/connect map, so a device never scanned or connected here
        // cannot be reconnected.
        BluetoothDevice device = name == null ? null : devices.get(name.trim());
        if (device == null) {
            Log.e(TAG, "reconnect: unknown device " + name);
        } else if (!isConnect(name)) {
            connectMul(device);
        }
    }

    public void disconnectMulOne(String name) {
        // The channel is removed before disconnecting, so statusListener finds no entry for it
        // later and disconnected is not reported for this name.
        Channel channel = name == null ? null : channels.remove(name.trim());
        if (channel != null) ClientManager.getClient().disconnect(channel.mac);
    }

    public Set<String> getUnConnectedDeviceNames(Set<String> names) {
        // Keeps the caller's order of names.
        Set<String> result = new LinkedHashSet<>();
        for (String name : names) {
            if (!isConnect(name)) result.add(name);
        }
        return result;
    }

    /** 发送, 不关心结果 */
    public void send(String name, byte[] data) {
        write(name, data, null);
    }

    public void write(String name, byte[] data, BleWriteResponse response) {
        Channel channel = name == null ? null : channels.get(name.trim());
        if (channel == null) {
            Log.e(TAG, "write: not connected " + name);
            // Answers an unconnected write with code -1, posted to the main thread rather than
            // called directly.
            if (response != null) handler.post(() -> response.onResponse(-1));
            return;
        }
        ClientManager.getClient().write(channel.mac, channel.service, channel.write, data, response);
    }

    public void setMulBtListener(MulBtListener listener) {
        setMulBtListener(listener, true);
    }

    /** replace 为 false 时, 已有监听器就不替换 */
    public void setMulBtListener(MulBtListener listener, boolean replace) {
        if (replace || mulBtListener == null) mulBtListener = listener;
    }

    /** 数据监听: 只有最后加入的监听器收到数据; always 为 false 时, 已有监听器就不再加入 */
    public void Notify(NotifyLister lister, boolean always) {
        if (lister == null || notifyListers.contains(lister)) return;
        // Duplicates are ignored; e.g. with [A], Notify(B, false) adds nothing, Notify(B, true)
        // gives [A, B] and B gets the data until RemoveNotify hands it back to A.
        if (always || notifyListers.isEmpty()) notifyListers.add(lister);
    }

    /** 移除最后加入的数据监听 */
    public void RemoveNotify() {
        if (!notifyListers.isEmpty()) notifyListers.remove(notifyListers.size() - 1);
    }
}
