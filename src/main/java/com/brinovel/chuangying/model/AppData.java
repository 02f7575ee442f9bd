/*
 * Eagerly created singleton, reached through Get, holding mutable public fields that screens
 * share: breath and run-status maps, the selected and bound device, and the current mode, time and
 * run status of several device kinds.
 */
package com.brinovel.chuangying.model;

import java.util.HashMap;
import java.util.Map;

public class AppData {
    private static final AppData instance = new AppData();

    public Map<Integer, MryBreathBean> bleHbMap = new HashMap<>();
    public Map<Integer, Integer> hlkRunStatusMap = new HashMap<>();
    public int mSelectDevice;
    public String selectedDeviceNo;
    public int mDeviceId;
    public int mBindNum;
    public String mBindDeviceNo = "";
    public MryBreathBean mCurBHairData;
    public int bhairRunStatus;
    public int bhairCurTime;
    public int bhlkCurTime;
    public int bneckCurMode = 1;
    public int bneckCurTime;
    public int bneckRunStatus;
    public int mryCurMode = 5;
    public int mryCurTime;
    public int mryRunStatus;

    public static AppData Get() {
        return instance;
    }
}
