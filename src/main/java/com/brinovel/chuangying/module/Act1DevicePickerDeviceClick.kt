/*
 * Handles a tap on one device entry, reading the shared status reference at tap time so that later
 * updates to it take effect.
 */
package com.brinovel.chuangying.module

import java.util.concurrent.atomic.AtomicReference

class Act1DevicePickerDeviceClick(
    private val status: AtomicReference<Int?>,
    private val setSelectedDvc: (selectedDvc: Int?) -> Unit,
    private val deviceInfo: DeviceInfo,
    private val setJoinedPopup: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        // 3 clears the selection, 4 selects this device; other statuses leave it unchanged
        when (status.get()) {
            4 -> {
                // Selection is stored as the device's type; a null status or any value other than
                // 3 or 4 opens the joined popup instead.
                setSelectedDvc(deviceInfo.type)
            }
            3 -> {
                setSelectedDvc(null)
            }
            else -> setJoinedPopup(true)
        }
    }
}
