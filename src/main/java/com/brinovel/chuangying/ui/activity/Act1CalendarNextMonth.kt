package com.brinovel.chuangying.ui.activity

import java.time.LocalDate

/**
 * Moves the shown month one month forward.
 */
internal class Act1CalendarNextMonth(
    private val setCurrentMonth: (LocalDate) -> Unit,
    private val currentMonth: LocalDate
) : () -> Unit {
    /**
     * plusMonths clamps the day, so Jan 31 becomes Feb 28 or 29.
     */
    override fun invoke() = setCurrentMonth(currentMonth.plusMonths(1))
}
