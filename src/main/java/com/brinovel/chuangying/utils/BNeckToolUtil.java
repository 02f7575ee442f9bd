/*
 * Turns notification frames from several BLE device types into MryBreathBean records, filters out
 * repeated reports, and builds command payloads. getBreathData lets BModeUtil try first. It then
 * tries two 5A A5 layouts (14 and 12 bytes) and finally a 10-byte 7B layout, storing results in
 * AppData's bleHbMap keyed by type. Static per-type maps hold the last state, the last mode, a
 * repeat countdown and a battery window; bleOfflineClean resets the state, the battery window and
 * the bleHbMap entry on disconnect. The get*PayloadByType methods route types 6, 8 and 9 to their
 * command builders.
 */
package com.brinovel.chuangying.utils;

import android.util.Log;

import com.brinovel.chuangying.model.AppData;
import com.brinovel.chuangying.model.MryBreathBean;
import com.brinovel.chuangying.model.MryBreathVersionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BNeckToolUtil {

    /**
     * Last state seen per device type; -1 means nothing recorded, as written by the getter below
     * and by bleOfflineClean.
     */
    private static Map<Integer, Integer> lastBleDvcStatus = new HashMap<>();

    private static Map<Integer, Integer> lastBleDvcMode = new HashMap<>();

    /**
     * Per-type countdown of identical repeat reports still to be suppressed; it is reset to 5
     * whenever a report is passed through.
     */
    private static Map<Integer, Integer> bleHbCd = new HashMap<>();

    /**
     * Rolling window of up to seven recent battery readings per type, used by handleBatteryUpdate.
     */
    private static Map<Integer, List<Integer>> bleBattery = new HashMap<>();

    public static volatile String lastHlkDvcName;

    public static synchronized int getLastBleDvcStatusByType(int type) {
        // A missing type is stored as -1 before the lookup, so unboxing the returned value never
        // meets null.
        if (!BNeckToolUtil.lastBleDvcStatus.containsKey(type)) BNeckToolUtil.lastBleDvcStatus.put(type, -1);
        return BNeckToolUtil.lastBleDvcStatus.get(type);
    }

    public static synchronized int getLastBleDvcModeByType(int type) {
        if (!BNeckToolUtil.lastBleDvcMode.containsKey(type))
            BNeckToolUtil.lastBleDvcMode.put(type, -1);
        return BNeckToolUtil.lastBleDvcMode.get(type);
    }

    public static synchronized void setLastBleDvcStatusByType(int status, int type) {
        BNeckToolUtil.lastBleDvcStatus.put(type, status);
    }

    //设备断开连接清理
    public static void bleOfflineClean(int bleDvcType){
        // Setting -1 means a following frame whose state comes from an unsigned byte cannot match,
        // so getBreathData passes it through instead of suppressing it.
        BNeckToolUtil.setLastBleDvcStatusByType(-1, bleDvcType);
        AppData.Get().bleHbMap.put(bleDvcType, null);
        BNeckToolUtil.bleBattery.remove(bleDvcType);
    }

    //统计电量，取7个数中最多的
    private static synchronized Integer handleBatteryUpdate(Integer power, int type) {
        // Returns null until seven readings exist for the type. After that it returns the most
        // frequent value among the last seven, with ties going to the larger reading. A null
        // reading leaves the history untouched.
        if (power == null) return null;
        Log.i("battery", "in util:" + power + ":" + type);
        // A new type gets a fresh list here, which the put below then stores.
        List<Integer> batteryHistory =
                BNeckToolUtil.bleBattery.getOrDefault(type, new ArrayList<>());
        batteryHistory.add(power);
        // Each call adds exactly one reading, so removing one keeps the window at seven.
        if (batteryHistory.size() > 7) {
            batteryHistory.remove(0);
        }
        BNeckToolUtil.bleBattery.put(type, batteryHistory);
        if (batteryHistory.size() >= 7) {
            Map<Integer, Integer> battMap = new HashMap<>();
            int battVal = 0;
            int battCount = 0;
            // For a history of 80,80,81,81,79,81,80, both 80 and 81 reach a count of 3; 81 takes
            // the lead first, and the tie rule keeps it because 80 is smaller.
            for (Integer i : batteryHistory) {
                if (!battMap.containsKey(i)) battMap.put(i, 0);
                int iCount = battMap.get(i) + 1;
                battMap.put(i, iCount);
                if (battCount < iCount) {
                    battCount = iCount;
                    battVal = i;
                } else if (battCount == iCount) {
                    if (battVal < i) {
                        battVal = i;
                    }
                }
            }
            return battVal;
        } else {
            return null;
        }
    }

    //获取返回的数据信息
    public static MryBreathBean getBreathData(byte[] respPayload) {
        // The local layouts are tried only when BModeUtil returns null.
        MryBreathBean mryBreathBean = BModeUtil.getBreathData(respPayload);
        // The 14-byte frame starting 5A A5 03 01 becomes type 8: byte 4 is the state, byte 5 the
        // battery, and bytes 12–13 a big-endian count subtracted from 1800.
        if (mryBreathBean == null && respPayload.length == 14 && (respPayload[0] & 0xFF) == 0x5A
                && (respPayload[1] & 0xFF) == 0xA5
                && (respPayload[2] & 0xFF) == 0x03
                && (respPayload[3] & 0xFF) == 0x01) {
            int status = (respPayload[4] & 0xFF);
            mryBreathBean = new MryBreathBean();
            mryBreathBean.type = 8;
            mryBreathBean.power = (respPayload[5] & 0xFF);
            // Bytes 12–13 of 01 2C give 300, so runTime is 1800 − 300 = 1500.
            mryBreathBean.runTime = 1800 - ((respPayload[12] & 0xFF) * 0x100 + (respPayload[13] & 0xFF));
            mryBreathBean.state = status;
            mryBreathBean.time = ToolUtil.getCurrentSec();
        }
        // The 12-byte frame with only the 5A A5 prefix becomes type 6: state in byte 2, battery in
        // byte 3, and runTime equal to 900 minus bytes 10–11.
        if (mryBreathBean == null && respPayload.length == 12
                && (respPayload[0] & 0xFF) == 0x5A
                && (respPayload[1] & 0xFF) == 0xA5) {
            int status = (respPayload[2] & 0xFF);
            mryBreathBean = new MryBreathBean();
            mryBreathBean.type = 6;
            mryBreathBean.power = (respPayload[3] & 0xFF);
            mryBreathBean.runTime = 900 - ((respPayload[10] & 0xFF) * 0x100 + (respPayload[11] & 0xFF));
            mryBreathBean.state = status;
            mryBreathBean.time = ToolUtil.getCurrentSec();
        }
        // Power stays null until the type has seven readings. bleHbMap and the battery window are
        // updated before the repeat check, so suppressed frames still refresh them.
        if (mryBreathBean != null) {
            //电量处理
            mryBreathBean.power = handleBatteryUpdate(mryBreathBean.power, mryBreathBean.type);
            //设备状态更新
            AppData.Get().bleHbMap.put(mryBreathBean.type, mryBreathBean);

            // A frame that matches the previous one in state, and in mode when mode is set, is
            // suppressed while the countdown is above zero. With the countdown starting at 5,
            // identical frames pass once in every six calls. A change of state or mode passes at
            // once and restarts the countdown.
            int hbCdCount = BNeckToolUtil.bleHbCd.getOrDefault(mryBreathBean.type, -1);
            //状态更新
            if (mryBreathBean.state == BNeckToolUtil.lastBleDvcStatus.getOrDefault(mryBreathBean.type, -1)
                    && (mryBreathBean.mode == null || mryBreathBean.mode == BNeckToolUtil.lastBleDvcMode.getOrDefault(mryBreathBean.type, -1))) {
                //状态相同
                if (hbCdCount > 0) {
                    BNeckToolUtil.bleHbCd.put(mryBreathBean.type, hbCdCount - 1);
                    return null;
                } else if (hbCdCount <= 0) {
                    BNeckToolUtil.bleHbCd.put(mryBreathBean.type, 5);
                }
            } else {
                BNeckToolUtil.bleHbCd.put(mryBreathBean.type, 5);
            }
            // The last state and mode are recorded only for frames that pass; a null mode keeps
            // the earlier mode.
            BNeckToolUtil.lastBleDvcStatus.put(mryBreathBean.type, mryBreathBean.state);
            if (mryBreathBean.mode != null) {
                BNeckToolUtil.lastBleDvcMode.put(mryBreathBean.type, mryBreathBean.mode);
            }
            return mryBreathBean;
        }
        // Reached only when no earlier layout matched. Byte 1 gives the type, with 0x79 mapped to
        // 2, and only frames starting with 7B are used.
        if (respPayload.length == 10) {
            mryBreathBean = new MryBreathBean();
            mryBreathBean.type = respPayload[1];
            if (respPayload[1] == ((byte) 0x79)) {
                mryBreathBean.type = (byte) 0x02;
            }
            if (respPayload[0] == ((byte) 0x7B)) {
                mryBreathBean.state = respPayload[2] & 0xFF;
                mryBreathBean.power = respPayload[3] & 0xFF;
                // runTime is big-endian in bytes 4–5, and time is a big-endian 32-bit value built
                // from bytes 6–9, one byte per shift.
                mryBreathBean.runTime = (respPayload[4] & 0xFF) * 256 + (respPayload[5] & 0xFF);
                mryBreathBean.time = respPayload[6] & 0xFF;
                mryBreathBean.time = mryBreathBean.time << 8;
                mryBreathBean.time += (respPayload[7] & 0xFF);
                mryBreathBean.time = mryBreathBean.time << 8;
                mryBreathBean.time += (respPayload[8] & 0xFF);
                mryBreathBean.time = mryBreathBean.time << 8;
                mryBreathBean.time += (respPayload[9] & 0xFF);
                int curTime = ToolUtil.getCurrentSec();
                // Frames timestamped a day or more before now are dropped. Only types 2 and 3 are
                // stored in bleHbMap, but any recent frame is returned, without battery smoothing
                // or repeat filtering.
                if ((curTime - mryBreathBean.time) < (24 * 60 * 60)) {
                    switch (mryBreathBean.type) {
                        case 2:
                            AppData.Get().bleHbMap.put(2, mryBreathBean);
                            break;
                        case 3:
                            AppData.Get().bleHbMap.put(3, mryBreathBean);
                            break;
                    }
                    return mryBreathBean;
                }
            }
        }
        return null;
    }

    //首页状态
    public static int getHomePageRunStatusFromHbStatus(int bleType, MryBreathBean hbStatusBean) {
        // Returns 1 when there is no report, when the report is more than six seconds old, or when
        // its state is the type's listed 1-state. Returns 3 for the type's listed 3-states, and 2
        // otherwise, including for unlisted types.
        if (hbStatusBean == null ||
                (ToolUtil.getCurrentSec() - hbStatusBean.time) > 6) {
            return 1;
        } else {
            int status = hbStatusBean.state;
            switch (bleType) {
                case 6: {
                    if (status == 1) {
                        return 3;
                    }
                    if (status == 3) {
                        return 1;
                    }
                    break;
                }
                //热敷
                case 8: {
                    if (status == 2) {
                        return 3;
                    }
                    if (status != 1) {
                        if (status == 4) {
                            return 1;
                        }
                    }
                    break;
                }
                case 9: {
                    if (status == 2) {
                        return 3;
                    }
                    if (status != 3 && status != 1) {
                        if (status == 4) {
                            return 1;
                        }
                    }
                    break;
                }
                case 3: {
                    if (status == 1 || status == 2 || status == 3) {
                        return 3;
                    }
                    if (status == 9) {
                        return 1;
                    }
                    break;
                }
                case 2: {
                    if (status == 1 || status == 5 || status == 6) {
                        return 3;
                    }
                    if (status == 2) {
                        return 1;
                    }
                    break;
                }
            }
            return 2;
        }
    }

    //版本信息
    public static MryBreathVersionBean getVersion(byte[] respPayload) {
        // Only a 5-byte frame starting 7B 79 yields a new MryBreathVersionBean; any other length
        // or prefix gives null.
        if (respPayload.length == 5) {
            MryBreathVersionBean mryBreathVersionBean = new MryBreathVersionBean();
            if (respPayload[0] == 0x7B
                    && respPayload[1] == 0x79) {
                return mryBreathVersionBean;
            }
        }
        return null;
    }

    /**
     * Type 9 delegates to BModeUtil, and any type other than 6, 8 or 9 yields null, so callers
     * must handle a missing payload.
     */
    public static byte[] getStartPayloadByType(int bleType) {
        switch (bleType) {
            case 6:
                return BNeckToolUtil.getStartPayloadBHair();
            case 8:
                return BNeckToolUtil.getStartPayloadBWarm();
            case 9:
                return BModeUtil.getStartPayload(bleType);

        }
        return null;
    }

    /**
     * Same routing as the start payload; an unknown type gives null.
     */
    public static byte[] getPausePayloadByType(int bleType) {
        switch (bleType) {
            case 6:
                return BNeckToolUtil.getPausePayloadBHair();
            case 8:
                return BNeckToolUtil.getPausePayloadBWarm();
            case 9:
                return BModeUtil.getPausePayload(bleType);
        }
        return null;
    }

    /**
     * Same routing as the start payload; an unknown type gives null.
     */
    public static byte[] getStopPayloadByType(int bleType) {
        switch (bleType) {
            case 6:
                return BNeckToolUtil.getStopPayloadBHair();
            case 8:
                return BNeckToolUtil.getStopPayloadBWarm();
            case 9:
                return BModeUtil.getStopPayload(bleType);
        }
        return null;
    }

    // bhair根据模式生成指令
    private static byte[] getPayloadBHair(int model) {
        // Builds a 12-byte frame with the 55 AA header and the command in byte 2, left as zeros
        // after that; the callers below pass 1 for start, 2 for pause and 3 for stop.
        byte[] header = {0x55, (byte) 0xAA};
        byte[] payload = new byte[4 + 8];
        payload[0] = header[0];
        payload[1] = header[1];
        payload[2] = (byte) model;
        return payload;
    }

    private static byte[] getStartPayloadBHair() {
        return BNeckToolUtil.getPayloadBHair(1);
    }

    private static byte[] getPausePayloadBHair() {
        return BNeckToolUtil.getPayloadBHair(2);
    }

    private static byte[] getStopPayloadBHair() {
        return BNeckToolUtil.getPayloadBHair(3);
    }

    private static byte[] getStartPayloadBWarm() {
        // Start and pause differ only in byte 4 (1 or 2) of the same five-byte 5A A5 01 01 frame.
        byte[] startPl = BNeckToolUtil.getBwarmStartOrStopPl();
        startPl[4] = 1;
        return startPl;
    }

    private static byte[] getPausePayloadBWarm() {
        byte[] startPl = BNeckToolUtil.getBwarmStartOrStopPl();
        startPl[4] = 2;
        return startPl;
    }

    /**
     * Stop is a separate four-byte frame, 5A A5 02 01, with no command byte.
     */
    private static byte[] getStopPayloadBWarm() {
        byte[] startPl = new byte[4];
        startPl[0] = 0x5A;
        startPl[1] = (byte) 0xA5;
        startPl[2] = (byte) 0x02;
        startPl[3] = 0x01;
        return startPl;
    }

    /**
     * A new array is made on each call, so setting byte 4 never alters another command.
     */
    private static byte[] getBwarmStartOrStopPl() {
        byte[] startPl = new byte[5];
        startPl[0] = 0x5A;
        startPl[1] = (byte) 0xA5;
        startPl[2] = 0x01;
        startPl[3] = 0x01;
        return startPl;
    }
}
