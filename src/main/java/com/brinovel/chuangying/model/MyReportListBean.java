/*
 * Plain holder of three strings: mrId, mrTitle and randomTime.
 */
package com.brinovel.chuangying.model;

public class MyReportListBean {
    public String mrId;
    public String mrTitle;
    public String randomTime;
}
