/*
 * Shows a month calendar screen built with Compose. onCreate sets the content, and ContentView
 * keeps the screen state in remembered MutableState values: the selected dropdown option, the
 * first day of the shown month, the option list and a list of dates. ContentView passes these
 * values and their setters down to the render helpers. renderHeader shows the month title and
 * paging arrows whose click handlers get the month setter and the current date. renderBody splits
 * the month into Sunday-to-Saturday rows, and renderBodyLine places each date in its weekday
 * column under the labels from renderBodyHeader.
 */
package com.brinovel.chuangying.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brinovel.chuangying.R
import com.brinovel.chuangying.component.BasicHeader
import com.brinovel.chuangying.component.DropDownItemBean
import com.brinovel.chuangying.component.PaddingRow
import com.brinovel.chuangying.component.SingleDropdown
import com.brinovel.chuangying.utils.getDayInWeekCh
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.ArrayList

class Act1CalendarActivity : ComponentActivity() {

    companion object {
        /**
         * Launches this screen from any Context with an explicit intent; it passes no extras, so
         * the screen always opens on the current month.
         */
        fun start(context: Context) {
            val intent = Intent(context, Act1CalendarActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val activity = this@Act1CalendarActivity
            // Keying remember on the activity creates the go-back object once per activity
            // instance instead of on every recomposition.
            ContentView(remember(activity) { Act1CalendarActivityGoBack(activity) })
        }
    }

    // 顶部选择和日历的实现
    @Composable
    private fun ContentView(onGoBack: () -> Unit) {
        // Destructuring a MutableState gives its current value and a setter; calling the setter
        // makes every composable that reads the value recompose. The first selection matches the
        // first entry of options by both value and text.
        val (selected, setSelected) = remember { mutableStateOf(DropDownItemBean(value = "1", text = "美腹仪")) }
        // currentDate must always be the first day of a month, because renderBody walks from this
        // date to the first of the next month. Any mid-month date would drop the earlier days from
        // the grid. For example, opening the screen on 17 March gives 1 March.
        val (currentDate, setCurrentDate) = remember { mutableStateOf(LocalDate.now().withDayOfMonth(1)) }
        // Remembering the list hands the same instance to the dropdown on every recomposition.
        val (options, setOptions) = remember {
            mutableStateOf(
                listOf(
                    DropDownItemBean(value = "1", text = "美腹仪"),
                    DropDownItemBean(value = "2", text = "美容仪"),
                    DropDownItemBean(value = "3", text = "美颈仪"),
                )
            )
        }
        // Starts with a single entry, the date on which the state was first created.
        val (participationList, setParticipationList) = remember {
            val now = LocalDate.now()
            mutableStateOf(listOf(now))
        }

        // The page is a header above a gradient column. The gradient column centres a fixed-size
        // white card holding the dropdown, the month pager, the grid, an info row and a bottom
        // box.
        Column(verticalArrangement = Arrangement.Top, modifier = Modifier.fillMaxSize()) {
            // 头部
            BasicHeader(stringId = R.string.text_sp3_calendar_title, onGoBack = { finish() })
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                Color(0xFFD7A767),
                                Color.White
                            )
                        )
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Spacer(modifier = Modifier.height(34.dp))
                // 日历
                Column(
                    modifier = Modifier
                        .width(348.dp)
                        .height(496.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(15.dp))

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Spacer(modifier = Modifier.width(14.dp))
                        renderSelect(bean = selected, setBean = setSelected, list = options)
                    }

                    Spacer(modifier = Modifier.height(30.dp))
                    // renderHeader and renderBody both read currentDate. When a paging arrow
                    // replaces it through the setter, the title and the grid recompose together.
                    renderHeader(date = currentDate, setCurrentMonth = setCurrentDate)
                    Spacer(modifier = Modifier.height(30.dp))
                    // Only currentDate decides which days are drawn.
                    renderBody(date = currentDate, list = participationList)

                    Spacer(modifier = Modifier.height(22.dp))
                    Divider(modifier = Modifier.width(315.dp))

                    // PaddingRow takes its padding as a list of four integers.
                    PaddingRow(
                        padding = listOf(17, 24, 0, 0),
                        horizontalArrangement = Arrangement.Start,
                        content = {
                            Spacer(modifier = Modifier.width(9.dp))
                            Image(
                                painter = painterResource(id = R.mipmap.sp3_icon_info),
                                contentDescription = ""
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(
                                text = "证书编号：22066666",
                                color = Color(0xFFF933A6),
                                fontSize = 12.sp
                            )
                        }
                    )
                    
                    Spacer(modifier = Modifier.height(40.dp))

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(67.dp)
                            .background(Color(0xFFF6F6F6))
                    ) {
                        Text(
                            text = "退出活动",
                            color = Color(0xFF221814),
                            fontSize = 19.sp,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }
                }

            }
        }
    }


    /**
     * 日历主体部分
     */
    @Composable
    private fun renderBody(date: LocalDate, list: List<LocalDate>) {
        // Draws the weekday label row first, then one row per week of the month.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 表头
            renderBodyHeader()
            // 表内容：按周分行，每到周六结束一行
            val end = date.plusMonths(1).withDayOfMonth(1)
            // day starts at the month's first day, which ContentView guarantees.
            var day = date
            var line = ArrayList<LocalDate>()
            // The comparison uses LocalDate's compareTo and stops before the first of the next
            // month, so only this month's days are placed.
            while (day < end) {
                line.add(day)
                // Saturday is the last column, so reaching it closes the current row and starts an
                // empty one. Example: March 2024 begins on Friday the 1st, so the first row holds
                // only the 1st and the 2nd.
                if (day.dayOfWeek == DayOfWeek.SATURDAY) {
                    renderBodyLine(line)
                    line = ArrayList()
                }
                day = day.plusDays(1)
            }
            // Flushes the last partial week when the month does not end on a Saturday. In March
            // 2024 the 31st is a Sunday, so it is drawn alone in a final row.
            if (line.isNotEmpty()) renderBodyLine(line)
        }
    }

    /**
     * Turns one week of dates into seven fixed-width cells. The caller keeps a row to a single
     * week, so no two dates share a column.
     */
    @Composable
    private fun renderBodyLine(list: List<LocalDate>) {
        // 按周日到周六的列位置填入日期，0 表示空格
        val mList = mutableListOf(0, 0, 0, 0, 0, 0, 0)
        list.forEach {
            // DayOfWeek ordinals run from Monday = 0 to Sunday = 6. Adding one and taking the
            // remainder by 7 maps Sunday to column 0 and Monday through Saturday to columns 1 to
            // 6, matching the order in renderBodyHeader. For example, Sunday gives (6 + 1) % 7 = 0
            // and Saturday gives 5 + 1 = 6.
            val offset = 1 + it.dayOfWeek.ordinal
            val j = offset % 7
            mList[j] = it.dayOfMonth
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Every column is drawn even when it is empty, so the dates line up under the weekday
            // labels.
            mList.forEach {
                Box(
                    modifier = Modifier
                        .width(50.dp)
                        .height(35.dp)
                ) {
                    // A day of month is never 0, so a 0 safely marks a cell with no date and shows
                    // it as blank text.
                    val mText = if (it == 0) "" else "$it"
                    Text(
                        text = mText,
                        color = Color(0xFFA0A0A0),
                        fontSize = 13.sp,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
        }
    }

    @Composable
    private fun renderBodyHeader() {
        // This order fixes the column labels and must stay in step with the column index computed
        // in renderBodyLine.
        val weeks = listOf(
            DayOfWeek.SUNDAY,
            DayOfWeek.MONDAY,
            DayOfWeek.TUESDAY,
            DayOfWeek.WEDNESDAY,
            DayOfWeek.THURSDAY,
            DayOfWeek.FRIDAY,
            DayOfWeek.SATURDAY
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            weeks.forEach {
                Box(
                    modifier = Modifier
                        .width(50.dp)
                        .height(35.dp)
                ) {
                    Text(
                        text = getDayInWeekCh(it),
                        color = Color(0xFFA0A0A0),
                        fontSize = 13.sp,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
        }
    }

    @Composable
    private fun renderHeader(date: LocalDate, setCurrentMonth: (LocalDate) -> Unit) {
        // SpaceBetween spreads the previous arrow, the two labels, the month title and the next
        // arrow across a fixed 175dp width.
        Row(
            modifier = Modifier
                .width(175.dp)
                .height(20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // 左翻页
            val previousArrow = painterResource(id = R.mipmap.sp3_icon_arrow_right)
            // The same right-arrow image is turned 180 degrees to serve as the previous-month
            // button. Its click handler is built from the setter and the date of this composition,
            // so each recomposition captures the month currently shown.
            Image(
                painter = previousArrow, contentDescription = "",
                modifier = Modifier
                    .width(9.dp)
                    .height(10.dp)
                    .rotate(180f)
                    .clickable(onClick = Act1CalendarPreviousMonth(setCurrentMonth, date))
            )
            Text(text = "上月", color = Color(0xFF8B8B8B), fontSize = 12.sp)
            // 文字
            val formatter = DateTimeFormatter.ofPattern("yyyy 年 MM 月")
            Text(text = date.format(formatter), color = Color(0xFF221814), fontSize = 14.sp)

            // 右翻页
            Text(text = "下月", color = Color(0xFF8B8B8B), fontSize = 12.sp)
            val nextArrow = painterResource(id = R.mipmap.sp3_icon_arrow_right)
            // The next-month button gets the same setter and date as the previous one, but its
            // arrow is not rotated.
            Image(
                painter = nextArrow, contentDescription = "",
                modifier = Modifier
                    .width(9.dp)
                    .height(10.dp)
                    .clickable(onClick = Act1CalendarNextMonth(setCurrentMonth, date))
            )
        }
    }

    /**
     * 顶部设备选择下拉框
     */
    @Composable
    private fun renderSelect(
        bean: DropDownItemBean,
        setBean: (DropDownItemBean) -> Unit,
        list: List<DropDownItemBean>
    ) {
        // The dropdown gets the selection, its setter and the options straight from ContentView's
        // state. The icon slot reuses the right-arrow image turned 90 degrees between two fixed
        // spacers, and the separator slot is left empty.
        SingleDropdown(
            selected = bean,
            setSelected = setBean,
            options = list,
            deco = Act1CalendarDeviceSelectModifier,
            showIcon = {
                Spacer(modifier = Modifier.width(14.dp))
                Image(
                    painter = painterResource(id = R.mipmap.sp3_icon_arrow_right),
                    contentDescription = "",
                    modifier = Modifier
                        .width(9.dp)
                        .height(10.dp)
                        .rotate(90f)
                )
                Spacer(modifier = Modifier.width(11.dp))
            },
            neutralSeparator = {}
        )
    }

}
