package com.brinovel.chuangying.ui.activity

import java.time.LocalDate

/**
 * Moves the shown month one month back.
 */
internal class Act1CalendarPreviousMonth(
    private val setCurrentMonth: (LocalDate) -> Unit,
    private val currentMonth: LocalDate
) : () -> Unit {
    /**
     * minusMonths clamps the day, so Mar 31 becomes Feb 28 or 29.
     */
    override fun invoke() = setCurrentMonth(currentMonth.minusMonths(1))
}
