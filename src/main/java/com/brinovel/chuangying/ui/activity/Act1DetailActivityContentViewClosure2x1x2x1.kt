package com.brinovel.chuangying.ui.activity

internal class Act1DetailActivityContentViewClosure2x1x2x1(private val setOpenPopup: (Boolean) -> Unit) : Function0<Unit> {
    override fun invoke() {
        setOpenPopup(false)
    }

}
