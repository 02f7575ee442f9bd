/*
 * Closes the warning popup on dismissal and ignores the Boolean it is passed.
 */
package com.brinovel.chuangying.module

class Act1DevicePickerWarningDismiss(private val setJoinedPopup: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        setJoinedPopup(false)
    }
}
