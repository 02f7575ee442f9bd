/*
 * Lets an Act1CalendarActivity be passed as a plain () -> Unit callback.
 */
package com.brinovel.chuangying.ui.activity

/**
 * Closes the calendar screen.
 */
internal class Act1CalendarActivityGoBack(private val activity: Act1CalendarActivity) : () -> Unit {
    override fun invoke() = activity.finish()
}
