/*
 * Plain holder of three public strings: code, msg and token.
 */
package com.brinovel.chuangying.model;

public class AliBean {
    public String code;
    public String msg;
    public String token;
}
