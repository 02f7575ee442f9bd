/*
 * Callback that finishes the given Act1OrderInfoActivity each time it is invoked.
 */
package com.brinovel.chuangying.ui.activity

internal class Act1OrderInfoActivityGoBack(private val activity: Act1OrderInfoActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
