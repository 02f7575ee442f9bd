/*
 * Static helpers for mainland mobile number checks, OS version parsing, time formatting from
 * seconds, locale codes for URLs and web pages, and opening a WeChat customer service chat.
 * makeContentUrl and getLocale4web both go through getLocale, so changing its mapping changes both
 * together.
 */
package com.brinovel.chuangying.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.widget.Toast;

import com.brinovel.chuangying.ui.activity.LoginActivity;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.regex.Pattern;

public class ToolUtil {
    /** 微信客服: 企业 ID 与客服链接 */
    public static final String KEFU_CORP_ID = "YOUR_WECHAT_CORP_ID";
    public static final String KEFU_URL = "https://work.weixin.qq.com/kfid/YOUR_KFID";

    /**
     * Matches a 1, then a digit from 3 to 9, then nine more digits, eleven in all. A leading +86
     * or any spaces make the match fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * 系统版本号, 如 "7.1.2" 为 7.1
     */
    public static Float getSDKVersionNumber() {
        String[] parts = Build.VERSION.RELEASE.split("\\.");
        // Only the first two parts are kept: "12" gives 12.0, "7.1.2" gives 7.1, and "7.10" also
        // gives 7.1 as a float. A non-numeric release string makes parseFloat throw.
        return Float.parseFloat(parts.length > 1 ? parts[0] + "." + parts[1] : parts[0]);
    }

    /** 当前时间, 秒 */
    public static int getCurrentSec() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** 秒数转 "时:分:秒" */
    public static String getCheckTimeBySeconds(int number) {
        // For 3725 seconds this gives 1 hour, 2 minutes and 5 seconds, so "01:02:05". Hours do not
        // wrap at 24, so 90000 gives "25:00:00".
        int hour = number / 3600;
        int minute = (number % 3600) / 60;
        int second = number % 60;
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /** 界面语言: 中文为 "cn" (默认), 其它为语言代码, 如 "en" */
    public static String getLocale(Resources resources) {
        String language = resources.getConfiguration().getLocales().get(0).getLanguage();
        return "zh".equals(language) || language.isEmpty() ? "cn" : language;
    }

    /** 内容地址: 中文用 base + file, 其它语言用 base + 语言/ + file */
    public static String makeContentUrl(String base, String file, Context context) {
        String locale = getLocale(context.getResources());
        // With base "docs/" and file "a.html", Chinese gives "docs/a.html" and English gives
        // "docs/en/a.html", so base needs its trailing slash.
        return "cn".equals(locale) ? base + file : base + locale + '/' + file;
    }

    /**
     * 网页用的语言 (lan 参数)
     */
    public static String getLocale4web(Resources resources) {
        return getLocale(resources);
    }

    /**
     * 报修联系电话
     */
    public static boolean checkPhone(String phone) {
        return isMobile(phone);
    }

    /**
     * 跳转至微信客服会话
     */
    public static void launchKefu(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, LoginActivity.APP_ID);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = KEFU_CORP_ID;
        req.url = KEFU_URL;
        api.sendReq(req);
    }
}
