/*
 * Repair report detail whose fixEmpty turns each null text field except deviceLogo into an empty
 * string, and gives deviceName a localized unknown-device text.
 */
package com.brinovel.chuangying.model;

import android.content.Context;
import android.text.TextUtils;

import com.brinovel.chuangying.R;

public class MyRepairsDetailBean {
    public String deviceLogo;
    public String reportNo;
    public String userName;
    public String phone;
    public String deviceName;
    public String deviceNo;
    public String report;
    public String replyDate;
    public String reply;

    public void fixEmpty(Context context) {
        if (reportNo == null) reportNo = "";
        if (userName == null) userName = "";
        if (phone == null) phone = "";
        if (deviceNo == null) deviceNo = "";
        if (report == null) report = "";
        if (replyDate == null) replyDate = "";
        if (reply == null) reply = "";
        // Uses TextUtils.isEmpty, so an empty name is replaced as well as a null one; context is
        // needed only for this lookup.
        if (TextUtils.isEmpty(deviceName)) deviceName = context.getString(R.string.text_my_repairs_devicetype_unknown);
    }
}
