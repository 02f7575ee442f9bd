/*
 * Application subclass that exposes itself and a login token through static accessors, and keeps
 * process-wide static fields that screens share for the signed-in user and the selected device. In
 * onCreate it stores the instance and registers lifecycle callbacks that point curActivity at the
 * most recently created or resumed activity.
 */
package com.brinovel.chuangying.app;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class APP extends Application {
    private static APP instance;
    /**
     * Never null: it starts empty and setToken maps null to empty, so callers such as the header
     * interceptor in APIManage never receive null.
     */
    private static String token = "";

    public static Activity curActivity;
    public static String headImg;
    public static String nikeName;
    public static String phone;
    public static String userId;
    public static String openid;
    public static int deviceId;
    public static String Mac;
    public static int CurDevice;
    public static List<String> xuanXingQi = new ArrayList<>();
    public static int uurId;
    public static int udrId;
    public static Drawable dw;
    public static String runDurationTxt;
    public static String runTimes;

    public static APP getInstance() {
        return instance;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        APP.token = token == null ? "" : token;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the callbacks are registered; until onCreate runs, getInstance returns null.
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                curActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                curActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is still the tracked one, so destroying
                // a background activity leaves the resumed one in place.
                if (curActivity == activity) {
                    curActivity = null;
                }
            }
        });
    }
}
