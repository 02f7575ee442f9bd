/*
 * Info card answers held as strings, from birthday and location to delivery method, mark duration
 * and comment.
 */
package com.brinovel.chuangying.model;

public class CheckInfoCardBean {
    public String birthday;
    public String province;
    public String city;
    public String babyCount;
    public String deliverMethodList;
    public String deliverMethodStr;
    public String isMark;
    public String markDuration;
    public String comment;
}
