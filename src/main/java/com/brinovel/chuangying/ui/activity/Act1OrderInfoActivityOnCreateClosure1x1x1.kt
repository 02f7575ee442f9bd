package com.brinovel.chuangying.ui.activity

internal class Act1OrderInfoActivityOnCreateClosure1x1x1(private val activity: Act1OrderInfoActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
