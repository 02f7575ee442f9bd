/*
 * Pairs a tonKen string with a phone number, both stored unchanged by the constructor.
 */
package com.brinovel.chuangying.presenter;

public class SendCodeParameter {

    public String tonKen;
    public String phone;

    public SendCodeParameter(String tonKen, String phone) {
        this.tonKen = tonKen;
        this.phone = phone;
    }
}
