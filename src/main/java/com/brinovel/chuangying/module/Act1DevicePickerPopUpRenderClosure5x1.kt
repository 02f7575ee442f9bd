package com.brinovel.chuangying.module

class Act1DevicePickerPopUpRenderClosure5x1(
    private val setOpenPopup: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        setOpenPopup(false);
    }
}
