/*
 * Device status with int type, state and times, plus nullable power, mode and total duration.
 */
package com.brinovel.chuangying.model;

public class MryBreathBean {
    public int type;
    public int state;
    public Integer power;
    public int runTime;
    public int time;
    public Integer mode;
    public Integer totalDuration;
}
