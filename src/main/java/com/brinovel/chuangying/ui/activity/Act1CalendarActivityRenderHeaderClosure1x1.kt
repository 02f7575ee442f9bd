package com.brinovel.chuangying.ui.activity

import java.time.LocalDate

/**
 * Moves the shown month one month back.
 */
internal class Act1CalendarActivityRenderHeaderClosure1x1(
    private val setCurrentMonth: (LocalDate) -> Unit,
    private val currentMonth: LocalDate
) : () -> Unit {
    override fun invoke() = setCurrentMonth(currentMonth.minusMonths(1))
}
