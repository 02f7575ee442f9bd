// A stand-in of BluetoothKit (com.inuker.bluetooth.library), which no registry serves.
package com.inuker.bluetooth.library;

public class Code {
    public static final int REQUEST_SUCCESS = 0;
    static final int REQUEST_FAILED = -1;
    static final int REQUEST_TIMEDOUT = -7;
    static final int REQUEST_DENIED = -4;

    public static String toString(int code) {
        switch (code) {
            case REQUEST_SUCCESS:
                return "REQUEST_SUCCESS";
            case REQUEST_FAILED:
                return "REQUEST_FAILED";
            case REQUEST_TIMEDOUT:
                return "REQUEST_TIMEDOUT";
            case REQUEST_DENIED:
                return "REQUEST_DENIED";
            // BluetoothKit names more codes; here those fall to unknown.
            default:
                return "unknown code: " + code;
        }
    }
}
