// A stand-in of BluetoothKit (com.inuker.bluetooth.library), which no registry serves.
package com.inuker.bluetooth.library.connect.listener;

/** status: Constants.STATUS_CONNECTED or STATUS_DISCONNECTED. */
public abstract class BleConnectStatusListener {
    public abstract void onConnectStatusChanged(String mac, int status);
}
