/*
 * Holds a report's title, report text, contrast image, time string and a list of nested entries
 * that each carry one image URL.
 */
package com.brinovel.chuangying.model;

import java.util.List;

public class MyReportDetailBean {
    public String imgContrast;
    public String mrTitle;
    public String mrReport;
    public String randomTime;
    public List<ImgDOSBean> imgDOS;

    public static class ImgDOSBean {
        public String imgUrl;
    }
}
