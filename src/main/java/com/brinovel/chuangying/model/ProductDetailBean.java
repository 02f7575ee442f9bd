/*
 * Holds a product's id, image and name, a list of label beans and a list of certs strings.
 */
package com.brinovel.chuangying.model;

import java.util.List;

public class ProductDetailBean {
    public int id;
    public String img;
    public String productName;
    public List<ProductDetailLabelBean> labels;
    public List<String> certs;
}
