/*
 * Plain holder with a single public field, the deviceName string.
 */
package com.brinovel.chuangying.model;

public class MryUpdatePageListBean {
    public String deviceName;
}
