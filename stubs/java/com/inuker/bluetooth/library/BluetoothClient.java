// A stand-in of BluetoothKit (com.inuker.bluetooth.library), which no registry serves.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.utils.BluetoothLog;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One GATT link a MAC address, on Android's own Bluetooth API. Connects with the options' retries and
 * time-outs, discovers the services, turns notifications on (client configuration descriptor) and writes.
 * Every answer and event is delivered on the main thread.
 */
public class BluetoothClient {
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Link> links = new HashMap<>();

    public BluetoothClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        Link link = link(mac);
        if (!link.statusListeners.contains(listener)) link.statusListeners.add(listener);
    }

    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        Link link = link(mac);
        if (link.state == Link.CONNECTED) {
            BleGattProfile profile = link.profile;
            handler.post(() -> response.onResponse(Code.REQUEST_SUCCESS, profile));
            return;
        }
        link.waiters.add(response);
        if (link.state == Link.IDLE) {
            link.options = options;
            link.connectLeft = options.getConnectRetry();
            link.discoverLeft = options.getServiceDiscoverRetry();
            link.open();
        }
    }

    public void disconnect(String mac) {
        Link link = links.get(mac);
        if (link != null) link.drop(Code.REQUEST_FAILED);
    }

    public void requestMtu(String mac, int mtu, BleMtuResponse response) {
        Link link = links.get(mac);
        if (link == null || link.state != Link.CONNECTED || !link.gatt.requestMtu(mtu)) {
            handler.post(() -> response.onResponse(Code.REQUEST_FAILED, null));
            return;
        }
        link.mtuWaiter = response;
    }

    /**
     * BluetoothKit queues each device's requests and runs them one at a time. Here notify and
     * write go straight to Android's GATT, so a request made while another GATT operation is
     * pending can be refused and answered with REQUEST_FAILED.
     */
    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        Link link = links.get(mac);
        BluetoothGattCharacteristic ch = link == null ? null : link.characteristic(service, character);
        if (ch == null || !link.gatt.setCharacteristicNotification(ch, true)) {
            handler.post(() -> response.onResponse(Code.REQUEST_FAILED));
            return;
        }
        BluetoothGattDescriptor config = ch.getDescriptor(CLIENT_CONFIG);
        if (config == null) {
            link.listen(character, response);
            handler.post(() -> response.onResponse(Code.REQUEST_SUCCESS));
            return;
        }
        link.enabling.computeIfAbsent(character, k -> new ArrayList<>()).add(response);
        config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!link.gatt.writeDescriptor(config)) {
            link.enabling.get(character).remove(response);
            handler.post(() -> response.onResponse(Code.REQUEST_FAILED));
        }
    }

    /** Writes with response; the response may be null. */
    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        Link link = links.get(mac);
        BluetoothGattCharacteristic ch = link == null ? null : link.characteristic(service, character);
        if (ch == null) {
            if (response != null) handler.post(() -> response.onResponse(Code.REQUEST_FAILED));
            return;
        }
        link.writeWaiters.add(response == null ? code -> { } : response);
        ch.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        ch.setValue(value);
        if (!link.gatt.writeCharacteristic(ch)) {
            BleWriteResponse waiter = link.writeWaiters.pollLast();
            handler.post(() -> waiter.onResponse(Code.REQUEST_FAILED));
        }
    }

    private Link link(String mac) {
        Link link = links.get(mac);
        if (link == null) {
            link = new Link(mac);
            links.put(mac, link);
        }
        return link;
    }

    private class Link extends BluetoothGattCallback {
        static final int IDLE = 0;
        static final int CONNECTING = 1;
        static final int DISCOVERING = 2;
        static final int CONNECTED = 3;

        final String mac;
        final List<BleConnectResponse> waiters = new ArrayList<>();
        final List<BleConnectStatusListener> statusListeners = new ArrayList<>();
        final Map<UUID, List<BleNotifyResponse>> listeners = new HashMap<>();
        final Map<UUID, List<BleNotifyResponse>> enabling = new HashMap<>();
        final ArrayDeque<BleWriteResponse> writeWaiters = new ArrayDeque<>();
        BleMtuResponse mtuWaiter;
        BleConnectOptions options;
        int connectLeft;
        int discoverLeft;
        int state = IDLE;
        BluetoothGatt gatt;
        BleGattProfile profile;
        final Runnable timeout = () -> retryOrFail(Code.REQUEST_TIMEDOUT);

        Link(String mac) {
            this.mac = mac;
        }

        void open() {
            state = CONNECTING;
            try {
                gatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac).connectGatt(context, false, this);
            } catch (SecurityException e) {
                BluetoothLog.v("connect " + mac + ": " + e.getMessage());
                finish(Code.REQUEST_DENIED);
                return;
            }
            handler.postDelayed(timeout, options.getConnectTimeout());
        }

        void retryOrFail(int code) {
            handler.removeCallbacks(timeout);
            closeGatt();
            if (connectLeft-- > 0) {
                open();
            } else {
                finish(code);
            }
        }

        void finish(int code) {
            handler.removeCallbacks(timeout);
            if (code != Code.REQUEST_SUCCESS) {
                closeGatt();
                state = IDLE;
            }
            List<BleConnectResponse> done = new ArrayList<>(waiters);
            waiters.clear();
            for (BleConnectResponse r : done) r.onResponse(code, code == Code.REQUEST_SUCCESS ? profile : null);
        }

        /** Ends the link: asked for by the app, or the device went away. */
        void drop(int code) {
            boolean wasConnected = state == CONNECTED;
            closeGatt();
            state = IDLE;
            listeners.clear();
            enabling.clear();
            while (!writeWaiters.isEmpty()) writeWaiters.poll().onResponse(code);
            finish(code);
            if (wasConnected) {
                for (BleConnectStatusListener l : new ArrayList<>(statusListeners)) {
                    l.onConnectStatusChanged(mac, Constants.STATUS_DISCONNECTED);
                }
            }
        }

        void closeGatt() {
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
                gatt = null;
            }
        }

        BluetoothGattCharacteristic characteristic(UUID service, UUID character) {
            if (state != CONNECTED) return null;
            BluetoothGattService s = gatt.getService(service);
            return s == null ? null : s.getCharacteristic(character);
        }

        void listen(UUID character, BleNotifyResponse response) {
            List<BleNotifyResponse> list = listeners.computeIfAbsent(character, k -> new ArrayList<>());
            if (!list.contains(response)) list.add(response);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                if (g != gatt) return;
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    if (state != CONNECTING) return;
                    handler.removeCallbacks(timeout);
                    state = DISCOVERING;
                    discover();
                } else if (state == CONNECTED) {
                    drop(Code.REQUEST_FAILED);
                } else if (state != IDLE) {
                    retryOrFail(Code.REQUEST_FAILED);
                }
            });
        }

        void discover() {
            if (gatt.discoverServices()) {
                handler.postDelayed(timeout, options.getServiceDiscoverTimeout());
            } else if (discoverLeft-- > 0) {
                handler.post(this::discover);
            } else {
                finish(Code.REQUEST_FAILED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                if (g != gatt || state != DISCOVERING) return;
                handler.removeCallbacks(timeout);
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    if (discoverLeft-- > 0) discover(); else finish(Code.REQUEST_FAILED);
                    return;
                }
                List<BleGattService> services = new ArrayList<>();
                for (BluetoothGattService s : g.getServices()) {
                    List<BleGattCharacter> chars = new ArrayList<>();
                    for (BluetoothGattCharacteristic c : s.getCharacteristics()) chars.add(new BleGattCharacter(c.getUuid()));
                    services.add(new BleGattService(s.getUuid(), chars));
                }
                profile = new BleGattProfile(services);
                state = CONNECTED;
                finish(Code.REQUEST_SUCCESS);
                for (BleConnectStatusListener l : new ArrayList<>(statusListeners)) {
                    l.onConnectStatusChanged(mac, Constants.STATUS_CONNECTED);
                }
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            handler.post(() -> {
                BleMtuResponse r = mtuWaiter;
                mtuWaiter = null;
                if (g == gatt && r != null) r.onResponse(status == BluetoothGatt.GATT_SUCCESS ? Code.REQUEST_SUCCESS : Code.REQUEST_FAILED, mtu);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            UUID character = descriptor.getCharacteristic().getUuid();
            handler.post(() -> {
                List<BleNotifyResponse> pending = enabling.remove(character);
                if (g != gatt || pending == null) return;
                for (BleNotifyResponse r : pending) {
                    if (status == BluetoothGatt.GATT_SUCCESS) listen(character, r);
                    r.onResponse(status == BluetoothGatt.GATT_SUCCESS ? Code.REQUEST_SUCCESS : Code.REQUEST_FAILED);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(() -> {
                BleWriteResponse r = writeWaiters.poll();
                if (r != null) r.onResponse(status == BluetoothGatt.GATT_SUCCESS ? Code.REQUEST_SUCCESS : Code.REQUEST_FAILED);
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            UUID service = characteristic.getService().getUuid();
            UUID character = characteristic.getUuid();
            byte[] copy = value.clone();
            handler.post(() -> {
                if (g != gatt) return;
                List<BleNotifyResponse> list = listeners.get(character);
                if (list == null) return;
                for (BleNotifyResponse r : new ArrayList<>(list)) r.onNotify(service, character, copy);
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(g, characteristic, characteristic.getValue());
        }
    }
}
