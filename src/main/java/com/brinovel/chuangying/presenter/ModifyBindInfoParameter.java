/*
 * Carries a phone number and a code; the constructor sets only these two, so userName stays null.
 */
package com.brinovel.chuangying.presenter;

public class ModifyBindInfoParameter {
    public String userName;
    public String phone;
    public String code;


    public ModifyBindInfoParameter(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }

}
