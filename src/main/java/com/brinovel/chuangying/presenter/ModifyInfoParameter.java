/*
 * Holds profile values. The empty constructor leaves id at 0 and the strings null so fields can be
 * set one by one, while the other constructor fills all four.
 */
package com.brinovel.chuangying.presenter;

public class ModifyInfoParameter {
    public int id;
    public String phone;
    public String userName;
    public String avatar;

    public ModifyInfoParameter() {
    }

    public ModifyInfoParameter(int id, String phone, String userName, String avatar) {
        this.id = id;
        this.phone = phone;
        this.userName = userName;
        this.avatar = avatar;
    }
}
