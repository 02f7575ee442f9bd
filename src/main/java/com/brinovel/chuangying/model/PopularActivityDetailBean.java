/*
 * Plain holder of five strings: title, background image URL, subhead, text and thumbnail URL.
 */
package com.brinovel.chuangying.model;

public class PopularActivityDetailBean {
    public String pa_title;
    public String pa_bgimg_url;
    public String pa_subhead;
    public String pa_text;
    public String pa_thumbnail_url;
}
