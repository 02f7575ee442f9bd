/*
 * Plain holder for one list entry: two ids, logo, time strings, start and end timestamps, status
 * and image count.
 */
package com.brinovel.chuangying.model;

public class EmployRecordListBean {
    public int udrId;
    public int uurId;
    public String logo;
    public String createTime;
    public String startDatime;
    public String endDatime;
    public String runDurationstr;
    public long startTime;
    public long endTime;
    public String status;
    public int imageCount;
}
