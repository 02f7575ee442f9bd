/*
 * Callback that passes true to setOpenPopup each time it is invoked.
 */
package com.brinovel.chuangying.ui.activity

internal class Act1DetailJoinClick(private val setOpenPopup: (Boolean) -> Unit) : Function0<Unit> {
    override fun invoke() {
        setOpenPopup(true)
    }

}
