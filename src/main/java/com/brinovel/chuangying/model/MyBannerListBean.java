/*
 * Plain holder of four strings: mb_end, image URL, title and href.
 */
package com.brinovel.chuangying.model;

public class MyBannerListBean {
    public String mb_end;
    public String mb_img_url;
    public String mb_title;
    public String mb_href;
}
