/*
 * Grid item whose id, name, icon URL and page URL are set once in the constructor and read only
 * through getters; none of them is checked for null.
 */
package com.brinovel.chuangying.ui.activity.cs;

/**
 * 售后服务宫格项: 编号、名称、图标和页面地址
 */
public class CsGridItem {
    private int id;
    private String name;
    private String iconUrl;
    private String url;

    public CsGridItem(int id, String name, String iconUrl, String url) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getUrl() {
        return url;
    }
}
