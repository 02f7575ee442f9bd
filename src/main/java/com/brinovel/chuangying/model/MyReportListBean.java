package com.brinovel.chuangying.model;

public class MyReportListBean {
    public String mrId;
}
