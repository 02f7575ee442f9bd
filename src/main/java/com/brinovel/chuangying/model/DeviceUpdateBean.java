/*
 * Carries one device id, held as a string.
 */
package com.brinovel.chuangying.model;

public class DeviceUpdateBean {
    public String deviceId;
}
