/*
 * Plain holder with a single public field, the imgUrl string.
 */
package com.brinovel.chuangying.model;

public class MyReportFirstUploadBean {
    public String imgUrl;
}
