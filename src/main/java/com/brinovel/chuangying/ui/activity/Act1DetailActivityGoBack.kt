/*
 * Callback that finishes the given Act1DetailActivity each time it is invoked.
 */
package com.brinovel.chuangying.ui.activity

internal class Act1DetailActivityGoBack(private val activity: Act1DetailActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
