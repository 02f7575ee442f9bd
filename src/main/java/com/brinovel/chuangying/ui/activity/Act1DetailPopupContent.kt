package com.brinovel.chuangying.ui.activity

import androidx.compose.runtime.Composable

import com.brinovel.chuangying.module.Act1DevicePickerPopUp

// The popup's content: the device picker.
internal fun Act1DetailPopupContent(pop: Act1DevicePickerPopUp, setOpenPopup: (Boolean) -> Unit): @Composable () -> Unit = {
    pop.render(setOpenPopup)
}
