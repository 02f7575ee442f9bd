package com.brinovel.chuangying.utils;

import android.os.Build;

import java.util.regex.Pattern;

public class ToolUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * 系统版本号, 如 "7.1.2" 为 7.1
     */
    public static Float getSDKVersionNumber() {
        String[] parts = Build.VERSION.RELEASE.split("\\.");
        return Float.parseFloat(parts.length > 1 ? parts[0] + "." + parts[1] : parts[0]);
    }
}
