/*
 * Plain data holder for one displayed day, with its epoch-day count.
 */
package com.brinovel.chuangying.module

data class DateBean(
    val isToday: Boolean,
    val dayInMonth: Int,
    val dayInWeek: String,
    val epochDays: Long
)
