/*
 * Holds an app update's version number and download URL.
 */
package com.brinovel.chuangying.model;

public class ApkUpateInfo {
    public Integer versionNum;
    public String downloadUrl;
}
