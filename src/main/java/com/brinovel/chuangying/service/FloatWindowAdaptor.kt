/*
 * Declares the contract that supplies the content view shown inside a floating window.
 */
package com.brinovel.chuangying.service

import android.view.LayoutInflater
import android.view.View

interface FloatWindowAdaptor {
    fun onCreateView(layoutInflater: LayoutInflater): View?
}
