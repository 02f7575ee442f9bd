package com.brinovel.chuangying.ui.activity

/**
 * Closes the calendar screen.
 */
internal class Act1CalendarActivityOnCreateClosure1x1x1(private val activity: Act1CalendarActivity) : () -> Unit {
    override fun invoke() = activity.finish()
}
