/*
 * Bundles six text values for a repair report into public fields. They are copied straight from
 * the constructor arguments with no checks, so any of them may be null.
 */
package com.brinovel.chuangying.presenter;

public class AddRepairsParameter {
    public String userName;
    public String deviceId;
    public String phone;
    public String report;
    public String replyDate;
    public String deviceNo;

    public AddRepairsParameter(String userName, String deviceId, String phone, String report, String replyDate, String deviceNo) {
        this.userName = userName;
        this.deviceId = deviceId;
        this.phone = phone;
        this.report = report;
        this.replyDate = replyDate;
        this.deviceNo = deviceNo;
    }
}
