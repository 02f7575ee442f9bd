/*
 * Pairs a device id with a new device name, both stored unchanged by the constructor.
 */
package com.brinovel.chuangying.presenter;

public class AmendNameParameter {

    public String deviceId;
    public String deviceName;

    public  AmendNameParameter(String deviceId, String deviceName){
        this.deviceId=deviceId;
        this.deviceName=deviceName;
    }

}
