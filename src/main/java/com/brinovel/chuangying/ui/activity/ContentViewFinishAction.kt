/*
 * Action that finishes the given activity when invoked.
 */
package com.brinovel.chuangying.ui.activity

private class ContentViewFinishAction(private val activity: Act1BeautyUploadActivity) :
    () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
