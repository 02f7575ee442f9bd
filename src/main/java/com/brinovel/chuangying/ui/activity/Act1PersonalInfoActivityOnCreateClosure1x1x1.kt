package com.brinovel.chuangying.ui.activity

internal class Act1PersonalInfoActivityOnCreateClosure1x1x1(
    private val activity: Act1PersonalInfoActivity,
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
