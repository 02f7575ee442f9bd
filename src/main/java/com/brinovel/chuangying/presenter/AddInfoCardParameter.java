/*
 * Carries the values for one info card as public text fields, filled once by the constructor in
 * argument order. Every value, including the baby count and the isMark flag, is kept as a string
 * rather than a number.
 */
package com.brinovel.chuangying.presenter;

public class AddInfoCardParameter {
    public String birthday;
    public String province;
    public String city;
    public String babyCount;
    public String deliverMethodList;
    public String isMark;
    public String markDuration;
    public String comment;

    public AddInfoCardParameter(String birthday, String province, String city, String babyCount, String deliverMethodList, String isMark, String markDuration, String comment) {
        this.birthday = birthday;
        this.province = province;
        this.city = city;
        this.babyCount = babyCount;
        this.deliverMethodList = deliverMethodList;
        this.isMark = isMark;
        this.markDuration = markDuration;
        this.comment = comment;
    }
}
