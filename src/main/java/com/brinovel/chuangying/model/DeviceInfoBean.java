/*
 * Plain holder of device values: battery, run status, pause values, level, run texts and two
 * timestamps.
 */
package com.brinovel.chuangying.model;

public class DeviceInfoBean {
    public int battery;
    public int runStatus;
    public int pauseLeft;
    public long operateTime;
    public int pauseDuration;
    public int level;
    public String runDurationTxt;
    public String runTimes;
    public long startTime;
}
