/*
 * Plain holder of four strings: image URL, href, pcb_title and pcb_title_en.
 */
package com.brinovel.chuangying.model;

public class ProductBannerListBean {
    public String pcb_img_url;
    public String pcb_href;
    public String pcb_title;
    public String pcb_title_en;
}
