/*
 * Plain holder that pairs an integer id with a name string.
 */
package com.brinovel.chuangying.model;

public class KnowledgeTabListBean {
    public int id;
    public String name;
}
