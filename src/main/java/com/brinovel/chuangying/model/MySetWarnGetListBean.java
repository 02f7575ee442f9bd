/*
 * Reminder entry; MySetWarnAddAdapter reads timeInDay as minutes, dayInWeek as 1 to 7, and status
 * 2 as on.
 */
package com.brinovel.chuangying.model;

public class MySetWarnGetListBean {
    public int dayInWeek;
    public int status;
    public int timeInDay;
}
