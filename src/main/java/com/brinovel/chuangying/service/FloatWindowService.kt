/*
 * Holds one process-wide WindowManager handle and attaches or detaches a FloatWindowWrapper
 * through it. getInstance creates the single instance lazily, so the context passed on the first
 * call is the one used. bindView stores the wrapper and adds it at once. removeView takes out the
 * wrapper last passed to bindView.
 */
package com.brinovel.chuangying.service

import android.content.Context
import android.view.WindowManager

class FloatWindowService(
    context: Context
) {
    private val windowManager: WindowManager =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private var _view: FloatWindowWrapper? = null
    companion object {
        private var _instance: FloatWindowService? = null
        /**
         * Double-checked creation: the outer null test skips locking once the instance exists, and
         * the inner test stops two threads that both passed the outer test from each creating one.
         */
        fun getInstance(context: Context): FloatWindowService {
            if (_instance == null) {
                synchronized(this) {
                    if (_instance == null) {
                        _instance = FloatWindowService(context)
                    }
                }
            }
            return _instance!!
        }

        fun popSimpleConfirmPage(context: Context) {
            getInstance(context)
        }
    }

    /**
     * Adding happens right away here, so the wrapper needs its adaptor set before it is bound.
     */
    fun bindView(view: FloatWindowWrapper) {
        _view = view
        view?.let {
            it.add2Window(windowManager)
        }
    }

    fun removeView() {
        _view?.let {
            it.removeFromWindow(windowManager)
        }
    }
}
