/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.brinovel.chuangying.model;

public class CyclopediaListBean {
}
