/*
 * Closes the joined warning popup when its button is pressed.
 */
package com.brinovel.chuangying.module

class Act1DevicePickerWarningButtonClick(private val setJoinedPopup: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        setJoinedPopup(false);
    }
}
