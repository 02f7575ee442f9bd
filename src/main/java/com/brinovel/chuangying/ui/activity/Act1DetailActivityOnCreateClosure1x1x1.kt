package com.brinovel.chuangying.ui.activity

import kotlin.jvm.internal.Lambda

internal class Act1DetailActivityOnCreateClosure1x1x1(private val activity: Act1DetailActivity) : Lambda(0), () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
