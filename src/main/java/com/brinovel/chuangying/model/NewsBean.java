/*
 * Plain holder of id, img, title, subTitle, viewCt and content fields.
 */
package com.brinovel.chuangying.model;

public class NewsBean {
    public int id;
    public String img;
    public String title;
    public String subTitle;
    public int viewCt;
    public String content;
}
