/*
 * Opens the popup only when url is null. With a URL present, the empty let block yields a non-null
 * Unit, so the elvis branch is skipped.
 */
package com.brinovel.chuangying.ui.activity

private class ContentViewPopupAction(
    private val url: String?,
    private val setOpenPopup: (Boolean) -> Unit
) :
    () -> Unit {
    override fun invoke() {
        url?.let {

        } ?: setOpenPopup(true)
    }
}
