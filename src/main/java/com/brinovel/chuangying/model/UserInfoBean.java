/*
 * Plain holder of four strings: avatar, userId, userName and phone.
 */
package com.brinovel.chuangying.model;

public class UserInfoBean {
    public String avatar;
    public String userId;
    public String userName;
    public String phone;
}
