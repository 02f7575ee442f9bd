/*
 * Plain holder of an id, contentType, kcName, title, cover URL and view count.
 */
package com.brinovel.chuangying.model;

public class KnowledgeItemListBean {
    public int id;
    public int contentType;
    public String kcName;
    public String title;
    public String coverUrl;
    public int viewCt;
}
