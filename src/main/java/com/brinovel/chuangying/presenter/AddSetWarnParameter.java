/*
 * Holds three ints, dayInWeek, timeInDay and status, set once by the constructor with no range
 * checks.
 */
package com.brinovel.chuangying.presenter;

public class AddSetWarnParameter {
    public int dayInWeek;
    public int timeInDay;
    public int status;

    public AddSetWarnParameter(int dayInWeek, int timeInDay, int status) {
        this.dayInWeek = dayInWeek;
        this.timeInDay = timeInDay;
        this.status = status;
    }
}
