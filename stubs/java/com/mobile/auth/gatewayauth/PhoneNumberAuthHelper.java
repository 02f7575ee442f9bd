// A stand-in of the Aliyun number-auth SDK, which no registry serves.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Answers as the carrier would for the number in the system property {@value #PHONE_PROPERTY};
 * without it the mobile network counts as off. The token format is shared with the stub server
 * through {@link #encodeToken}/{@link #decodeToken}.
 */
public class PhoneNumberAuthHelper {
    public static final String PHONE_PROPERTY = "chuangying.carrierPhone";
    private static final String TOKEN_PREFIX = "carrier-";
    private static PhoneNumberAuthHelper instance;

    private volatile TokenResultListener listener;
    private volatile String sdkInfo;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    /**
     * This stub shows no login page and ignores timeoutMs. The real SDK shows its login page and
     * answers only once the user confirms there.
     */
    public void getLoginToken(Context context, int timeoutMs) {
        final TokenResultListener l = listener;
        final String phone = System.getProperty(PHONE_PROPERTY);
        Handler main = new Handler(Looper.getMainLooper());
        if (phone != null && !phone.trim().isEmpty()) {
            final String json = result("600000", "获取token成功", encodeToken(phone.trim()));
            main.post(() -> l.onTokenSuccess(json));
        } else {
            final String json = result("600008", "移动网络未开启", null);
            main.post(() -> l.onTokenFailed(json));
        }
    }

    public void hideLoginLoading() {
    }

    private static String result(String code, String msg, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (token != null) o.addProperty("token", token);
        return o.toString();
    }

    /** The carrier token for a phone number: "carrier-" + hex of the number. */
    public static String encodeToken(String phone) {
        StringBuilder sb = new StringBuilder(TOKEN_PREFIX);
        for (byte b : phone.getBytes(StandardCharsets.UTF_8)) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    /** The phone number of a carrier token, or null when the token is not one. */
    public static String decodeToken(String token) {
        if (token == null || !token.startsWith(TOKEN_PREFIX)) return null;
        String hex = token.substring(TOKEN_PREFIX.length());
        if (hex.isEmpty() || hex.length() % 2 != 0 || !hex.matches("[0-9a-f]+")) return null;
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        String phone = new String(bytes, StandardCharsets.UTF_8);
        return phone.matches("\\+?\\d{5,20}") ? phone : null;
    }
}
