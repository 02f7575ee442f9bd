package com.brinovel.chuangying.module

class Act1DevicePickerPopUpRenderClosure8x1(private val setJoinedPopup: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        setJoinedPopup(false);
    }
}
