/*
 * Builds a home screen in Compose with a header row, a sideways-scrolling strip of calendar days,
 * a divider, and then either a join banner or a row of participant cards. prepare must run before
 * render, because the calendar reads the days list and todayIdx that prepare fills. render keeps a
 * participant flag, a device list and a photo record list in remembered state. It hands their
 * setters to Act1HomeModuleLoadRecords, which runs as a launched effect, and the flag it sets
 * picks which lower section is shown. Taps on the calendar icon and on the banner open other
 * activities through the stored context.
 */
package com.brinovel.chuangying.module

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brinovel.chuangying.R
import com.brinovel.chuangying.api.PhotoRecordBean
import com.brinovel.chuangying.api.UserDvcBean
import com.brinovel.chuangying.component.IComponent
import com.brinovel.chuangying.ui.activity.Act1CalendarActivity
import com.brinovel.chuangying.ui.activity.Act1DetailActivity
import com.brinovel.chuangying.utils.getDayInWeekCh
import java.time.LocalDate

/**
 * Holds only the context and the calendar data, while per-screen UI state lives in render's
 * remembered values.
 */
class Act1HomeModule(val context: Context) : IComponent {
    companion object {
        /**
         * Returns a fresh instance on every call, with an empty days list until prepare is called
         * on it.
         */
        fun getInstance(context: Context): Act1HomeModule {
            return Act1HomeModule(context)
        }
    }

    /**
     * Stays 0 when today falls outside the filled range, so the calendar then opens at the first
     * day.
     */
    private var todayIdx = 0
    /**
     * One DateBean per date in ascending order, so a list index is also the LazyRow item index
     * used by renderCalendar.
     */
    private val days = mutableListOf<DateBean>()

    // Fills the calendar with every day from 2022-08-01 to 2022-12-31 and remembers today's position.
    fun prepare(): Act1HomeModule {
        // The range spans 31 + 30 + 31 + 30 + 31 = 153 days, so days gets 153 entries on each
        // call, and a second call appends another 153.
        var start = LocalDate.parse("2022-08-01")
        val end = LocalDate.parse("2022-12-31")
        val today = LocalDate.now()
        var idx = 0
        // Negating isAfter keeps the end date, so 2022-12-31 is included as the last entry.
        while (!start.isAfter(end)) {
            days.add(
                DateBean(start.isEqual(today), start.dayOfMonth,
                    getDayInWeekCh(start), start.toEpochDay())
            )
            // Only the date equal to today sets todayIdx, and that same match sets the first
            // DateBean field to true.
            if (start.isEqual(today)) {
                todayIdx = idx
            }
            idx++
            start = start.plusDays(1)
        }
        return this
    }

    @Composable
    override fun render() {
        // All three remembered states start empty or false and are filled only through the setters
        // passed to the loader.
        val (isParticipant, setParticipant) = remember {
            mutableStateOf(false)
        }
        val (dvcInfoList, setDvcInfoList) = remember {
            mutableStateOf(emptyList<UserDvcBean>())
        }
        val (photoRecordList, setPhotoRecordList) = remember {
            mutableStateOf(emptyList<PhotoRecordBean>())
        }
        // The loader object is rebuilt only when one of the three setters changes, and render owns
        // the lists the loader fills.
        val effect = remember(setPhotoRecordList, setParticipant, setDvcInfoList) {
            Act1HomeModuleLoadRecords(setPhotoRecordList, setParticipant, setDvcInfoList)
        }
        // With the constant key true, the effect starts once when render enters composition and is
        // cancelled when it leaves.
        LaunchedEffect(true, effect)

        Column(
            modifier = Modifier
                .background(color = Color(0xffffffff))
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            renderHeader()
            renderCalendar()
            Divider()
            // Until the loader sets the flag, isParticipant is false, so the non-participant
            // banner shows first and may be replaced once loading finishes.
            if (isParticipant) {
                renderParticipant(dvcInfoList, photoRecordList)
            } else {
                renderNonParticipant()
            }
        }
    }

    @Composable
    private fun renderHeader() {
        Row(
            modifier = Modifier
                .height(30.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each half row takes half the width, so the logo group sits on the left and the
            // action icons on the right.
            Row(
                modifier = Modifier
                    .height(30.dp)
                    .fillMaxWidth(0.5f)
                    .padding(
                        start = 14.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.sp3_home_logo),
                    contentDescription = "",
                    modifier = Modifier
                        .width(25.dp)
                        .height(25.dp),
                    contentScale = ContentScale.FillBounds
                )
                Text(
                    text = "今日",
                    modifier = Modifier.padding(
                        start = 13.5.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    ),
                    color = Color(0xff221814),
                    fontSize = 24.sp
                )
            }

            Row(
                modifier = Modifier
                    .height(30.dp)
                    .fillMaxWidth(0.5f)
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 16.5.dp,
                        bottom = 0.dp
                    ),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "日历", color = Color(0xff221814), fontSize = 12.sp)
                // Width 32.5dp minus 17.5dp of end padding leaves a 15dp drawing area, and since
                // clickable follows padding, only that 15dp area reacts to taps.
                Image(
                    painter = painterResource(id = R.mipmap.sp3_home_bar_2),
                    contentDescription = "",
                    modifier = Modifier
                        .width(32.5.dp)
                        .height(18.5.dp)
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 17.5.dp,
                            bottom = 0.dp
                        )
                        .clickable {
                            Act1CalendarActivity.start(
                                context
                            )
                        },
                    contentScale = ContentScale.FillBounds
                )
                Image(
                    painter = painterResource(id = R.mipmap.sp3_home_bar_3),
                    contentDescription = "",
                    modifier = Modifier
                        .width(18.dp)
                        .height(17.5.dp),
                    contentScale = ContentScale.FillBounds
                )
            }
        }
    }

    @Composable
    private fun renderCalendar() {
        // The initial index is read only when the state is first created, so the strip starts
        // scrolled to today but later changes to todayIdx do not move it.
        val state = rememberLazyListState(todayIdx)
        // Every item is built by Act1HomeModuleCalendarDayItem from the shared days list, with
        // null keys so items are identified by position.
        LazyRow(
            modifier = Modifier.padding(
                start = 0.dp,
                top = 25.dp,
                end = 0.dp,
                bottom = 14.dp
            ),
            content = {
                items(
                    days.size,
                    key = null,
                    itemContent = Act1HomeModuleCalendarDayItem(days)
                )
            },
            state = state
        )
    }

    @Composable
    private fun renderNonParticipant() {
        // The Box centers the join text over the banner image, so the text sits on top of the
        // picture.
        Box(contentAlignment = Alignment.Center) {
            // The 15dp top and 20dp bottom padding come out of the 175dp height, and clickable
            // after padding limits the tap area to the inner 140dp.
            Image(
                painter = painterResource(id = R.mipmap.sp3_non_participant),
                contentDescription = "",
                modifier = Modifier
                    .width(342.dp)
                    .height(175.dp)
                    .padding(
                        start = 0.dp,
                        top = 15.dp,
                        end = 0.dp,
                        bottom = 20.dp
                    )
                    .clickable { joinAct1() },
                contentScale = ContentScale.FillWidth
            )
            Text(text = stringResource(R.string.text_sp3_join_txt), color = Color(0xff221814), fontSize = 20.sp)
        }
    }

    @Composable
    private fun renderParticipant(
        dvcInfoList: List<UserDvcBean>,
        photoRecordList: List<PhotoRecordBean>
    ) {
        // Act1HomeModuleParticipantCards receives both loaded lists and this module to build the
        // row's items.
        LazyRow(
            modifier = Modifier
                .width(375.dp)
                .height(175.dp),
            content = Act1HomeModuleParticipantCards(dvcInfoList, photoRecordList, this)
        )
    }

    /**
     * Kept as a property lambda so the banner's click handler can call it with no arguments while
     * it captures the module's context.
     */
    private val joinAct1: () -> Unit = {
        Act1DetailActivity.start(context)
    }
}
