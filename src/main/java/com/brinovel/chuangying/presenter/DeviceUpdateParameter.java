/*
 * Holds device update values in public fields copied unchanged from the constructor. The argument
 * order is uhdId, userId, status, then deviceId, createTime and tonKen.
 */
package com.brinovel.chuangying.presenter;

public class DeviceUpdateParameter {
    public int uhdId;
    public int userId;
    public int status;
    public String deviceId;
    public String createTime;
    public String tonKen;

    public DeviceUpdateParameter(int uhdId, int userId, int status, String deviceId, String createTime, String tonKen) {
        this.uhdId = uhdId;
        this.userId = userId;
        this.status = status;
        this.deviceId = deviceId;
        this.createTime = createTime;
        this.tonKen = tonKen;
    }
}
