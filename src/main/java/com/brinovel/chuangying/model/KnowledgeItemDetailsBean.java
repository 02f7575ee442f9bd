/*
 * Plain holder of an item's url, title, view count, kcName, content and contentType.
 */
package com.brinovel.chuangying.model;

public class KnowledgeItemDetailsBean {
    public String url;
    public String title;
    public int viewCt;
    public String kcName;
    public String content;
    public int contentType;
}
