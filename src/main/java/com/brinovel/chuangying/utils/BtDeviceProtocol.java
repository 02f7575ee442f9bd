/*
 * Builds the seven-byte set-time frame 7B 79 08, carrying the current second as a big-endian
 * 32-bit value in bytes 3–6.
 */
package com.brinovel.chuangying.utils;

import android.util.Log;

public class BtDeviceProtocol {
    //蓝牙设备 设置时间 payload(第0、1 Byte做数据源定义，第2 Byte做Command，第3开始数据内容 )
    public static byte[] getBNeckSetTimePayload() {
        int curTime = ToolUtil.getCurrentSec();
        byte[] payload = new byte[7];
        payload[0] = 0x7B;
        payload[1] = 0x79;
        payload[2] = 0x08;
        // For curTime 0x12345678 the bytes are 12 34 56 78.
        payload[3] = (byte) ((curTime >> 24) & 0xFF);
        payload[4] = (byte) ((curTime >> 16) & 0xFF);
        payload[5] = (byte) ((curTime >> 8) & 0xFF);
        payload[6] = (byte) (curTime & 0xFF);
        Log.i("bneck set time", curTime + ":" + payload[3] + ":" + payload[4] + ":" + payload[5] + ":" + payload[6]);
        return payload;
    }
}
