package com.brinovel.chuangying.ui.activity

internal class Act1DetailActivityOnCreateClosure1x1x1(private val activity: Act1DetailActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
