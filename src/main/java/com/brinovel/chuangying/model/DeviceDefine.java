/*
 * Device state codes from 1 to 4: offline, online, started and paused.
 */
package com.brinovel.chuangying.model;

public class DeviceDefine {
    public static final int DEVICE_OFFLINE = 1;
    public static final int DEVICE_ONLINE = 2;
    public static final int DEVICE_STARTED = 3;
    public static final int DEVICE_PAUSE = 4;
}
