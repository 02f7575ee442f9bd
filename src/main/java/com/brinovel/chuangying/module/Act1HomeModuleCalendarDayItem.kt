/*
 * Supplies the item content for a lazy list of calendar days: the returned lambda takes an item
 * index, reads the matching DateBean from items and draws a fixed 50 by 55 dp column with a
 * weekday line above the day-of-month number.
 */
package com.brinovel.chuangying.module

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

fun Act1HomeModuleCalendarDayItem(items:List<Any?>) : @Composable LazyItemScope.(Int) -> Unit {
    return { index: Int ->
        val dateBean = items.get(index) as DateBean;
        Column(
            modifier = Modifier
                .height(50.dp)
                .width(55.dp)
                .padding(start = 0.dp, end = 0.dp, top = 5.dp, bottom = 5.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceBetween,
            content = {
                Text(
                    text = if (dateBean.isToday) "今天" else dateBean.dayInWeek,
                    color = Color(if (dateBean.isToday) 0xff221814 else 0xffc9c9c9),
                    fontSize = 12.sp,
                    fontWeight = if (dateBean.isToday) FontWeight.Bold else FontWeight.Normal
                )
                Text(
                    text = "${dateBean.dayInMonth}",
                    color = Color(0xffc9c9c9),
                    fontSize = 14.sp
                )
            }
        )
    }

}
