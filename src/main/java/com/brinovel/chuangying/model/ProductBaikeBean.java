/*
 * Plain holder of a dtId, image, name, category name and a list of tag strings.
 */
package com.brinovel.chuangying.model;

import java.util.List;

public class ProductBaikeBean {
    public int dtId;
    public String img;
    public String name;
    public String catName;
    public List<String> tags;
}
