// Plain stand-in of BluetoothKit (com.inuker.bluetooth.library), which no registry serves.
package com.inuker.bluetooth.library.connect.listener;

/** status: android.bluetooth.BluetoothProfile.STATE_CONNECTED or STATE_DISCONNECTED. */
public abstract class BleConnectStatusListener {
    public abstract void onConnectStatusChanged(String mac, int status);
}
