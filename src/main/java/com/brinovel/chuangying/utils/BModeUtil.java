/*
 * Builds 7-byte Bluetooth command frames and parses 16-byte status frames; each frame starts with
 * 0x5A, 0xA5, then a command byte and a device type byte. setMode and setDuration store static
 * values that getStartPayload reads later, so they must be called before it; until then mode is -1
 * and the duration is 1800 seconds. Numbers of two bytes are big-endian, through uint16ToUint8 and
 * uint8ToUint16. Only device type 9 maps modes and statuses; other types give mode -1 and no
 * parsed status.
 */
package com.brinovel.chuangying.utils;

import android.util.Pair;

import com.brinovel.chuangying.model.MryBreathBean;

import java.util.Arrays;

public class BModeUtil {
    private static int mode = -1; //HLKMode: 模式id
    private static int _duration = 1800; //使用时长, 单位:秒


    public static byte[] getPrefix() { //协议头: (0x5A, 0xA5)
        // Bytes 2 to 6 start at zero, and each builder overwrites only the bytes its command uses.
        byte[] prefix = new byte[7];
        prefix[0] = 0x5A;
        prefix[1] = (byte) 0xA5;
        for (int i = 2; i < 7; i++)
            prefix[i] = 0;
        return prefix;
    }

    public static void setMode(int hlkModeId) {  //接收上层调用 设置HLKmode
        System.out.println("setMode " + hlkModeId);
        mode = hlkModeId;
    }

    public static void setDuration(int sec) {  //接收上层调用 设置使用时长
        System.out.println("setDuration:" + String.valueOf(sec));
        _duration = sec;
    }

    public static byte[] getStartPayload(int dtype) { //向蓝牙提供启动数据  **参数dtype 设备类型
        return getStartWithModePayload(mode, dtype);
    }
    public static byte[] getStartWithModePayload(int hlkModeId, int dtype) {//向蓝牙提供启动数据_带并HLKmode参数
        byte[] payload = getPrefix();
        // For dtype 9 the app mode is sent unchanged; any other type gives -1, which the byte cast
        // below turns into 0xFF.
        int hlkMode = getHlkModeFromMode(hlkModeId, dtype);
        payload[2] = 0x01; //control start
        payload[3] = (byte) dtype;
        payload[4] = (byte) hlkMode;
        // The default 1800 (0x0708) becomes bytes 0x07, 0x08 at positions 5 and 6; durations above
        // 65535 keep only their low 16 bits.
        byte[] durationBytes = uint16ToUint8(_duration); //+[5]
        System.arraycopy(durationBytes, 0, payload, 5, durationBytes.length);
        System.out.println("start payload: " + Arrays.toString(payload));
        return payload;
    }

    public static byte[] getPausePayload(int dtype) {//向蓝牙提供暂停数据
        byte[] payload = getPrefix();
        payload[2] = 0x01; //control start
        payload[3] = (byte) dtype;
        // Pause reuses command 0x01 and puts 0x04 in the mode slot.
        payload[4] = 0x04; //pause
        return payload;
    }

    public static byte[] getStopPayload(int dtype) {//向蓝牙提供停止数据
        byte[] payload = getPrefix();
        payload[2] = 0x02; //control stop
        payload[3] = (byte) dtype;
        return payload;
    }

    public static byte[] getTimeDurationUpdatePayload(int sec,int dtype) {//发送命令修改 剩余时间
        byte[] payload = getPrefix();
        payload[2] = 0x04; // time duration
        payload[3] = (byte) dtype; //设备类型
        // Here the seconds fill positions 4 and 5, and position 6 stays zero.
        byte[] durationBytes = uint16ToUint8(sec); //+[4]
        System.arraycopy(durationBytes, 0, payload, 4, durationBytes.length);
        return payload;
    }

    public static MryBreathBean getBreathData(byte[] data) {
        if (data.length != 16 ||
                (data[0] & 0xff) != 0x5A ||  // prefix (0..1)
                (data[1] & 0xff) != 0xA5 ||
                (data[2] & 0xff) != 0x03 ||
                (data[3] & 0xff) != 0x04) {
            return null;
        }
        // The check above requires byte 3 to be 0x04, so this always yields 9.
        int dtype = getDtypeFromHlkDtype(data[3] & 0xff);
        Pair<Integer, Integer> statusAndMode = getStatusAndModeFromHlkStatus(data[4] & 0xff, dtype);
        if (statusAndMode == null) {
            return null;
        }
        Integer status = statusAndMode.first;
        // This local hides the static mode; parsing a frame never changes the mode that
        // getStartPayload sends.
        Integer mode = statusAndMode.second;

        int power = data[5] & 0xff;
        // Positions 14-15 hold the total time and 12-13 the remaining time; a total of 0x0708
        // (1800) and a remaining time of 0x04B0 (1200) give 600.
        int runTime = uint8ToUint16(data[14], data[15]) - uint8ToUint16(data[12], data[13]);
        // runTime = 总时间 - 剩余时间
        MryBreathBean breathData = new MryBreathBean();
        breathData.mode = mode;
        breathData.type = dtype;
        breathData.power = power;
        breathData.runTime = runTime;
        breathData.state = status;
        breathData.time = ToolUtil.getCurrentSec();
        return breathData;
    }

    private static Pair<Integer, Integer> getStatusAndModeFromHlkStatus(int hlkStatus, int dtype) {
        Integer status;
        Integer mode;
        switch (dtype) {
            case 9:  //facial
                // Statuses 1 to 3 mean running and also serve as the mode id, 4 means paused, 5
                // means heat wait, and any other value rejects the frame.
                if (Arrays.asList(1, 2, 3).contains(hlkStatus)) {
                    status = 2;  //2:running
                    mode = getModeFromHlkMode(hlkStatus, dtype);
                } else if (hlkStatus == 4) {
                    status = 3; //3: paused (not stoped)
                    mode = null;
                } else if (hlkStatus == 5) {
                    status = 4; //4: heatWait
                    mode = null;
                } else {
                    return null;
                }
                return Pair.create(status, mode);
            default:
                break;
        }
        return null;
    }

    private static int getDtypeFromHlkDtype(int hlkDtype) {
        switch (hlkDtype) {
            case 1:  //ir
                return 8;  //红外
            case 2:  //dvc8
            case 3:  //dvc9
                return 4;  //缩阴
            case 4:  //dvc11
                return 9;  //面部按摩
            default:
                return -1;
        }
    }


    /**
     * Passes the id through for type 9 and returns -1 for every other type; getModeFromHlkMode
     * below maps the same way in the other direction.
     */
    public static int getHlkModeFromMode(int appModeId, int dtype) {
        switch (dtype) {
            case 4: {  //缩阴
                break;
            }
            case 9: {  //facial
                return appModeId;  //hlk mode
            }
            case 8:
            default:
                break;
        }
        return -1;
    }


    public static int getModeFromHlkMode(int hlkModeId, int dtype) {
        switch (dtype) {
            case 4: {  //缩阴
                break;
            }
            case 9: {  //facial
                return hlkModeId; //hlk mode
            }
            case 8:
            default:
                break;
        }
        return -1;
    }


    public static byte[] uint16ToUint8(int data) {
        byte[] result = new byte[2];
        result[0] = (byte) ((data >> 8) & 0xFF);
        result[1] = (byte) (data & 0xFF);
        return result;
    }

    public static int uint8ToUint16(byte hi, byte low) {
        // Masking with 0xFF reads each byte as 0 to 255, so (0x04, (byte) 0xB0) gives 1024 + 176 =
        // 1200 rather than a sum with a negative byte.
        return ((hi & 0xFF) << 8) + (low & 0xFF);
    }

}
