/*
 * Plain holder of an integer duration and a long startTime.
 */
package com.brinovel.chuangying.model;

public class HomeFinishRequestBean {
    public int duration;
    public long startTime;
}
