/*
 * Lazily builds one BluetoothClient from the application instance, so the first getClient call
 * must come after APP.onCreate has set that instance.
 */
package com.brinovel.chuangying;

import com.brinovel.chuangying.app.APP;
import com.inuker.bluetooth.library.BluetoothClient;

/**
 * 蓝牙客户端单例
 */
public class ClientManager {

    private static BluetoothClient mClient;

    public static synchronized BluetoothClient getClient() {
        if (mClient == null) {
            mClient = new BluetoothClient(APP.getInstance());
        }
        return mClient;
    }
}
