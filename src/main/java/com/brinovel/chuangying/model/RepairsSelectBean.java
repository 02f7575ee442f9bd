/*
 * Plain holder of three strings: deviceId, deviceName and deviceNo.
 */
package com.brinovel.chuangying.model;

public class RepairsSelectBean {
    public String deviceId;
    public String deviceName;
    public String deviceNo;
}
