/*
 * Plain holder that pairs an imgId string with an imgUrl string.
 */
package com.brinovel.chuangying.model;

public class RawImageUploadBean {
    public String imgId;
    public String imgUrl;
}
