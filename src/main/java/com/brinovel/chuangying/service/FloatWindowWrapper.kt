/*
 * Builds full-screen, translucent overlay window parameters and places a view made by a
 * FloatWindowAdaptor into a WindowManager with them. Call setAdaptor, then add2Window, and later
 * removeFromWindow with the same manager. The wrapper keeps the view it added, so the remove call
 * targets that exact view.
 */
package com.brinovel.chuangying.service

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

/**
 * 悬浮窗的包装类
 */
class FloatWindowWrapper(
    context: Context
) : FrameLayout(context) {
    private lateinit var params: WindowManager.LayoutParams
    private var adaptor: FloatWindowAdaptor? = null
    private var view: View? = null

    init {
        params = WindowManager.LayoutParams()
        // The overlay window type depends on the OS level: TYPE_APPLICATION_OVERLAY from O onward,
        // TYPE_SYSTEM_ALERT before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //如果该设备 Android 版本号不低于 O 则使用 TYPE_APPLICATION_OVERLAY
            Settings.canDrawOverlays(context)
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        // Alt-focusable flag with a translucent format; MATCH_PARENT on both axes fills the
        // screen, so the centered gravity and zero offsets give no shift.
        params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        params.format = PixelFormat.TRANSLUCENT
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT

        params.gravity = Gravity.CENTER
        // 设置悬浮窗口位置
        params.x = 0
        params.y = 0
    }

    fun setAdaptor(adaptor: FloatWindowAdaptor) {
        this.adaptor = adaptor
    }

    fun add2Window(windowManager: WindowManager) {
        // The adaptor inflates the content using this wrapper's context. The returned view is what
        // gets added, not the wrapper itself.
        view = adaptor?.let {
            val inflater = LayoutInflater.from(context)
            it.onCreateView(inflater)
        }
        windowManager.addView(view, params)
    }

    fun removeFromWindow(windowManager: WindowManager) {
        // Removes the view stored by add2Window, so add2Window must have been called first.
        windowManager.removeView(view)
    }
}
