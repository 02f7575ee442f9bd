/*
 * User profile: id, age, birthday, region, and height and weight as strings.
 */
package com.brinovel.chuangying.model;

public class MryUserInfoBean {
    public int u2eiId;
    public int age;
    public String birthday;
    public String province;
    public String city;
    public String height;
    public String weight;
}
