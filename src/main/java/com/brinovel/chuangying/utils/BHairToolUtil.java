package com.brinovel.chuangying.utils;

/**
 * 美发仪包数据协议
 */



public class BHairToolUtil {


    private class State {
        public int deviceId;  //设备id
        public int hbCd; // 包类别

        public int lastStatus; //设备状态

        public boolean isConnected; //蓝牙通讯状态
    }


    /**
     * This field is static, so one value is shared by all callers and the last write wins.
     */
    public static String lastDvcName; //设备 name

}
