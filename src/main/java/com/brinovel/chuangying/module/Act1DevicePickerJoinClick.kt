/*
 * Handles the join action by closing the popup first, then showing a prompt or starting the
 * personal info screen.
 */
package com.brinovel.chuangying.module

import com.brinovel.chuangying.ui.activity.Act1PersonalInfoActivity
import com.brinovel.chuangying.utils.showToast

class Act1DevicePickerJoinClick(
    private val setOpenPopup: (Boolean) -> Unit,
    private val selectedDvc: Int?,
    private val picker: Act1DevicePickerPopUp
) : () -> Unit {


    override fun invoke() {
        setOpenPopup(false)
        // selectedDvc is fixed when this handler is built, so a selection made later is not seen.
        if (selectedDvc == null) {
            showToast(picker.context, "请选择设备")
        } else {
            Act1PersonalInfoActivity.start(picker.context, selectedDvc)
        }
    }

}
