/*
 * Plain holder of an image URL string and an integer kiId.
 */
package com.brinovel.chuangying.model;

public class KnowledgeBannerListBean {
    public String imgUrl;
    public int kiId;
}
