/*
 * Plain holder that pairs a pa_id string with a thumbnail URL string.
 */
package com.brinovel.chuangying.model;

public class PopularActivityListBean {
    public String pa_id;
    public String pa_thumbnail_url;
}
