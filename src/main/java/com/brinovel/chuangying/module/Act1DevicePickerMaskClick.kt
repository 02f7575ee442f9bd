/*
 * Closes the device picker popup when its mask is tapped.
 */
package com.brinovel.chuangying.module

class Act1DevicePickerMaskClick(
    private val setOpenPopup: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        setOpenPopup(false);
    }
}
