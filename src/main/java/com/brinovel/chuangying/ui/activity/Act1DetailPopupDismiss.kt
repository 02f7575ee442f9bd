/*
 * Callback that passes false to setOpenPopup each time it is invoked.
 */
package com.brinovel.chuangying.ui.activity

internal class Act1DetailPopupDismiss(private val setOpenPopup: (Boolean) -> Unit) : Function0<Unit> {
    override fun invoke() {
        setOpenPopup(false)
    }

}
