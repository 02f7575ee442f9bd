package com.brinovel.chuangying.ui.activity

import androidx.compose.runtime.Composer

import com.brinovel.chuangying.module.Act1DevicePickerPopUp

import kotlin.jvm.internal.Lambda

internal class Act1DetailActivityShowPopupClosure(private val pop: Act1DevicePickerPopUp, private val setOpenPopup: (Boolean) -> Unit, private val dirty: Int) : Lambda(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((2 xor (changed and 11)) != 0 || !composer.skipping) {
            run {
                pop.render(setOpenPopup, composer, (dirty and 14) or 64)
                return
            }
        }
        composer.skipToGroupEnd()
    }
}
