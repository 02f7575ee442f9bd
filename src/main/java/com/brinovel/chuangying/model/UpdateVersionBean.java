/*
 * Plain holder with a single public field, the version string.
 */
package com.brinovel.chuangying.model;

public class UpdateVersionBean {
    public String version;
}
