/*
 * Finishes the held activity when invoked, closing that screen.
 */
package com.brinovel.chuangying.ui.activity

internal class Act1PersonalInfoActivityGoBack(
    private val activity: Act1PersonalInfoActivity,
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
