/*
 * Implements FloatWindowAdaptor so an instance can be set on a FloatWindowWrapper.
 */
package com.brinovel.chuangying.service

import android.view.LayoutInflater
import android.view.View

class SimpleConfirmViewAdaptor: FloatWindowAdaptor{
    override fun onCreateView(layoutInflater: LayoutInflater): View {

        TODO("Not yet implemented")
    }

}
