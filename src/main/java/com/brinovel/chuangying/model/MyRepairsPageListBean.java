/*
 * Repair list row; fixEmpty only turns a null statusStr into an empty string, ignoring context.
 */
package com.brinovel.chuangying.model;

import android.content.Context;

public class MyRepairsPageListBean {
    public int urId;
    public String statusStr;
    public String deviceName;
    public String createTime;

    public void fixEmpty(Context context) {
        if (statusStr == null) statusStr = "";
    }
}
