/*
 * One entry of the user's device list; InfoCardPageActivity filters and routes entries by dtId.
 */
package com.brinovel.chuangying.model;

public class GetUserListBean {
    public Integer isBind;
    public Integer dtId;
    public Integer deviceId;
    public String deviceNo;
    public Integer runStatus;
    public String nickName;
    public String deviceLogo;
    public String deviceName;
}
