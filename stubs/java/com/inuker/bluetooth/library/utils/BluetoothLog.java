// A stand-in of BluetoothKit (com.inuker.bluetooth.library), which no registry serves.
package com.inuker.bluetooth.library.utils;

import android.util.Log;

public class BluetoothLog {
    private static final String TAG = "miio-bluetooth";

    public static void v(String msg) {
        Log.v(TAG, msg);
    }
}
