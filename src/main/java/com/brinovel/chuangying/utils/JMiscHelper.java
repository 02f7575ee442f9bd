/*
 * Static helpers for Java screens: list building, null-tolerant trimming, a one-second guard
 * against repeated navigation per Context, and JavaScript-style repeating timers posted on a
 * Handler. The guard and the timers keep their state in static maps, and every access happens
 * under the class lock.
 */
package com.brinovel.chuangying.utils;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Java 页面用的小工具 (MiscHelper.kt 的 Java 版本)
 */
public class JMiscHelper {
    private static final long JUMP_GUARD_MS = 1000;
    /**
     * Weak keys let a finished Context be collected without a call to removeJump. Each value is
     * the uptime of the last jump that was allowed.
     */
    private static final Map<Context, Long> jumps = new WeakHashMap<>();
    private static final Map<Long, Runnable> intervals = new HashMap<>();
    private static long nextInterval = 1;

    @SafeVarargs
    public static <T> List<T> listOf(T... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    public static String trim(String s) {
        return s == null ? null : s.trim();
    }

    /**
     * 防止重复跳转: 同一页面在 1 秒内已跳转过 (且未 removeJump) 时返回 true, 否则记下这次跳转并返回 false
     */
    public static synchronized boolean tryJumpReturnIfTrue(Context context) {
        long now = SystemClock.uptimeMillis();
        Long last = jumps.get(context);
        if (last != null && now - last < JUMP_GUARD_MS) {
            return true;
        }
        jumps.put(context, now);
        return false;
    }

    public static synchronized void removeJump(Context context) {
        jumps.remove(context);
    }

    /**
     * 模拟 js 的 setInterval: 每 delayMs 毫秒在 handler 上执行一次
     *
     * @return 定时器句柄, 交给 clearInterval
     */
    public static synchronized Long setInterval(Runnable fn, int delayMs, Handler handler) {
        // Handles count up from 1. Each task re-posts itself after every run and stops once
        // clearInterval removes its entry, because run first checks that the map still holds this
        // very task.
        Long handle = nextInterval++;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                synchronized (JMiscHelper.class) {
                    if (intervals.get(handle) != this) return;
                }
                fn.run();
                handler.postDelayed(this, delayMs);
            }
        };
        intervals.put(handle, task);
        handler.postDelayed(task, delayMs);
        return handle;
    }

    public static synchronized void clearInterval(Long handle, Handler handler) {
        if (handle == null) return;
        Runnable task = intervals.remove(handle);
        if (task != null) handler.removeCallbacks(task);
    }
}
