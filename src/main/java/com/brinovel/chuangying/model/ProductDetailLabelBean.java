/*
 * One label: its text plus the two boolean flags isRed and isBold.
 */
package com.brinovel.chuangying.model;

public class ProductDetailLabelBean {
    public String txt;
    public boolean isRed;
    public boolean isBold;
}
