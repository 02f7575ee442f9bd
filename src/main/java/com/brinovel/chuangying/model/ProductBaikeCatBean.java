/*
 * Groups a title string with a list of ProductBaikeBean entries.
 */
package com.brinovel.chuangying.model;

import java.util.List;

public class ProductBaikeCatBean {
    public String title;
    public List<ProductBaikeBean> list;
}
