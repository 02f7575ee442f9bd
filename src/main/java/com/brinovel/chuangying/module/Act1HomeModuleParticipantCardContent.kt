/*
 * Renders the body of a participant card for a 28-day cycle from the photo record held in an
 * AtomicReference. The card has a header row with the completion percentage and device name, a
 * progress bar, and a row of three stat columns ending in a tappable upload area. The composable
 * invoke reads the reference again at each use, so every value shown comes from whatever record is
 * stored during that composition. The module, the user device and the reference itself are passed
 * on to the upload click handler, and the reference alone to the badge text.
 */
package com.brinovel.chuangying.module

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brinovel.chuangying.api.PhotoRecordBean
import com.brinovel.chuangying.api.UserDvcBean
import com.brinovel.chuangying.component.FixedBox
import com.brinovel.chuangying.component.SimpleLiteralText
import com.brinovel.chuangying.component.SimpleLiteralTextBean
import com.brinovel.chuangying.utils.getDvcName
import com.brinovel.chuangying.utils.round2digit

import java.util.concurrent.atomic.AtomicReference

/**
 * Holds the record as an AtomicReference rather than a plain value, so each read below sees the
 * current record. Every read uses !!, so the reference must hold a non-null record whenever the
 * card is composed.
 */
internal class Act1HomeModuleParticipantCardContent(
    private val record: AtomicReference<PhotoRecordBean?>,
    private val module: Act1HomeModule,
    private val userDvc: UserDvcBean
) {

    @Composable
    operator fun invoke() {
        // SpaceBetween spreads the header row, the bar and the stats row over the full height the
        // caller gives the card.
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The percentage multiplies as Int and then divides by 28f, so 7 days gives 700 / 28f
            // = 25.0 before round2digit. A null durationDays counts as 0 here.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp, 16.dp, 16.dp, 5.5.dp)
                , horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // progress over the 28-day cycle
                SimpleLiteralText(
                    SimpleLiteralTextBean(
                        ("第" + (record.get()!!.durationDays) + "/28天 已完成"
                                + round2digit((record.get()!!.durationDays ?: 0) * 100 / 28f) + '%'),
                        color = Color(0XFFC9C9C9), fontSize = 12.5.sp
                    )
                )
                // A null dvcType falls back to 0 before the name lookup.
                SimpleLiteralText(
                    SimpleLiteralTextBean(
                        (getDvcName(record.get()!!.dvcType ?: 0)), color = Color(0XFFC9C9C9), fontSize = 12.5.sp
                    )
                )
                SimpleLiteralText(
                    SimpleLiteralTextBean("28天美肤", color = Color(0XFFC9C9C9), fontSize = 12.5.sp)
                )
            }
            // Shares the 28-day divisor with the header text, so 14 days gives 0.5 and the bar
            // matches the printed percentage.
            val progress = (record.get()!!.durationDays ?: 0) / 28f
            // Padding comes before clip, so the rounded corners apply to the inset bar and not the
            // full-width slot. The two positional colors are the fill and then the track.
            LinearProgressIndicator(
                progress = progress,
                Modifier
                    .fillMaxWidth()
                    .height(15.dp)
                    .padding(16.dp, 0.dp, 16.dp, 0.dp)
                    .clip(RoundedCornerShape(20.dp)),
                Color(0XFFD7A767),
                Color(0XFFF9F9F9)
            )
            // The fixed column widths add up to 94 + 145 + 149.5 = 388.5dp inside 16dp side
            // padding. Arrangement.Start packs them from the left with no extra gaps.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 0.dp)
                    .height(90.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    Modifier
                        .fillMaxHeight()
                        .padding(0.dp, 21.dp, 0.dp, 0.dp)
                        .width(94.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    SimpleLiteralText(
                        SimpleLiteralTextBean(
                            "今日美光时长", color = Color(0xFFC9C9C9), fontSize = 10.42.sp
                        )
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = Color(0xFF221814),
                                fontSize = 15.sp,
                            )
                        ) {
                            // padStart only pads short values, so 5 shows as "05" and 120 stays
                            // "120".
                            append("${record.get()!!.maxDurationM}".padStart(2, '0'))
                        }
                        // The plain space sits outside both spans, so it takes the Text's default
                        // style.
                        append(" ")
                        withStyle(style = SpanStyle(color = Color(0xFFC9C9C9), fontSize = 10.42.sp)) {
                            append("分钟")
                        }
                    })
                }
                Column(
                    Modifier
                        .fillMaxHeight()
                        .padding(0.dp, 21.dp, 0.dp, 0.dp)
                        .width(145.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                    SimpleLiteralText(
                        SimpleLiteralTextBean(
                            "上传美光照片", color = Color(0xFFC9C9C9), fontSize = 10.42.sp
                        )
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // Mirrors the first column's pattern, with the grey label placed before the
                    // large number instead of after it.
                    Text(buildAnnotatedString {
                        withStyle(style = SpanStyle(color = Color(0xFFC9C9C9), fontSize = 10.42.sp)) {
                            append("累计连续")
                        }
                        append(" ")
                        withStyle(style = SpanStyle(
                            color = Color(0xFF221814),
                            fontSize = 15.sp)
                        ) {
                            // Pads the same durationDays that drives the header and the bar, so 3
                            // days shows as "03".
                            append("${record.get()!!.durationDays}".padStart(2, '0'))
                        }
                        append(" ")
                        withStyle(style = SpanStyle(color = Color(0xFFC9C9C9), fontSize = 10.42.sp)) {
                            append("天")
                        }
                    })
                }
                // The whole third column is the tap target. It gets a less tall top inset than the
                // other two columns, likely to make room for the 21dp badge. A new click handler
                // is built on each composition, and it is given the AtomicReference itself rather
                // than a snapshot of the record.
                Column(
                    Modifier
                        .fillMaxHeight()
                        .padding(0.dp, 14.5.dp, 0.dp, 0.dp)
                        .width(149.5.dp)
                        .clickable(onClick = Act1HomeModuleUploadPhotoClick(module, userDvc, record)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The badge is a fixed 67 by 21 box. Its text composable is built from the
                    // same reference and invoked with the box's own scope as receiver.
                    FixedBox(67, 21, Act1HomeModuleUploadBadgeModifier) {
                        Act1HomeModuleUploadBadgeText(record)(this)
                    }
                    // Gives 14dp here against 12dp in the other columns, following the smaller top
                    // inset of this column.
                    Spacer(modifier = Modifier.height(14.dp))
                    Text(
                        text = "查看/上传照片",
                        fontSize = 10.42.sp,
                        color = Color(0xFF221814)
                    )
                }
            }
        }
    }
}
