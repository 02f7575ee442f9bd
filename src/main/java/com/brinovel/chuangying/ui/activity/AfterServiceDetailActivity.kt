/*
 * Shows one of several static text-and-image pages, picked by an integer passed in the launching
 * Intent. onCreate reads that integer and, in one when expression, picks a title string id and an
 * ordered list of IComponent items. It then hands both to the ContentView composable, which draws
 * a fixed header above a scrolling column that renders each item in turn. Pages 11, 12 and 13 open
 * from clickable lines on page 1 through the companion start method. start launches another
 * instance of this same activity with the new id, so going back from a sub-page returns to page 1.
 */
package com.brinovel.chuangying.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight
import com.brinovel.chuangying.R
import com.brinovel.chuangying.component.SimpleTextItem
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.appcompattheme.AppCompatTheme
import com.brinovel.chuangying.component.BasicHeader
import com.brinovel.chuangying.component.IComponent

/**
 * The activity keeps no fields. The page depends only on the itemId extra read at creation, so a
 * recreated activity, for example after rotation, rebuilds the same page from the same Intent.
 */
class AfterServiceDetailActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra yields 0, which matches no branch and falls to the else case, giving a
        // header over an empty body. The key string must match the one written in start.
        val itemId = intent.getIntExtra("itemId", 0)

        // Every branch, including else, returns a Pair with the same title string id first. The
        // second value is the list of components, drawn top to bottom in list order.
        val content = when (itemId) {
            // Page 1 is the only page with clickable items. Its three AnnotatedTextItem entries
            // share the same first text part and differ in the second, and their onClick handlers
            // open this activity again with id 11, 12 or 13. A new sub-page needs both a click
            // here and a matching branch below; otherwise its id lands in the else case and shows
            // an empty page.
            1 -> Pair(R.string.text_my_as_title, listOf(
                SimpleTextItem(
                    stringId = R.string.text_as_list_item1,
                    fontSize = 14,
                    color = 0xff221814,
                    fontWeight = FontWeight.Bold,
                    paddingList = listOf(30, 24, 0, 18)
                ),
                SimpleTextItem(
                    stringId = R.string.text_as_detail1_item2,
                    fontSize = 14,
                    color = 0xff221814,
                    paddingList = listOf(30, 0, 30, 0)
                ),
                SimpleTextItem(
                    stringId = R.string.text_as_detail1_item3,
                    fontSize = 14,
                    color = 0xff221814,
                    paddingList = listOf(30, 0, 30, 0)
                ),
                SimpleTextItem(
                    stringId = R.string.text_as_detail1_item4,
                    fontSize = 14,
                    color = 0xff221814,
                    paddingList = listOf(30, 0, 30, 0)
                ),
                AnnotatedTextItem(
                    colorTexts = listOf(
                        ColorText(stringId = R.string.text_as_detail1_item567_1, color = 0xff221814),
                        ColorText(stringId = R.string.text_as_detail1_item5_2, color = 0xff408ee4),
                    ),
                    fontSize = 14,
                    isClick = true,
                    onClick = { start(this, 11) },
                    paddingList = listOf(30, 10, 30, 10)
                ),
                AnnotatedTextItem(
                    colorTexts = listOf(
                        ColorText(stringId = R.string.text_as_detail1_item567_1, color = 0xff221814),
                        ColorText(stringId = R.string.text_as_detail1_item5_3, color = 0xff408ee4),
                    ),
                    fontSize = 14,
                    isClick = true,
                    onClick = { start(this, 12) },
                    paddingList = listOf(30, 10, 30, 10)
                ),
                AnnotatedTextItem(
                    colorTexts = listOf(
                        ColorText(stringId = R.string.text_as_detail1_item567_1, color = 0xff221814),
                        ColorText(stringId = R.string.text_as_detail1_item5_4, color = 0xff408ee4),
                    ),
                    fontSize = 14,
                    isClick = true,
                    onClick = { start(this, 13) },
                    paddingList = listOf(30, 10, 30, 10)
                ),
                SimpleTextItem(
                    stringId = R.string.text_as_detail1_item8,
                    fontSize = 14,
                    color = 0xff221814,
                    paddingList = listOf(30, 0, 30, 0)
                ),
                )
            )
            // Pages 2 through 7 start with a bold heading item, followed by body text. Pages 3, 4,
            // 6 and 7 also place ImageWrapper entries that show a mipmap resource between text
            // blocks.
            2 -> Pair(R.string.text_my_as_title, listOf(
                SimpleTextItem(
                    stringId = R.string.text_as_list_item2,
                    fontSize = 14,
                    color = 0xff221814,
                    fontWeight = FontWeight.Bold,
                    paddingList = listOf(30, 10, 30, 10)
                ),
                SimpleTextItem(
                    stringId = R.string.text_as_detail2_item2,
                    fontSize = 14,
                    color = 0xff221814,
                    paddingList = listOf(30, 0, 30, 0)
                ),
                )
            )
            // The image sits between the heading and the explanatory text because render order
            // follows list order.
            3 -> Pair(R.string.text_my_as_title, listOf(
                SimpleTextItem(
                    stringId = R.string.text_as_list_item3,
                    fontSize = 14,
                    color = 0xff221814,
                    fontWeight = FontWeight.Bold,
                    paddingList = listOf(30, 10, 30, 10)
                ),
                ImageWrapper(
                    imageId = R.mipmap.as_repair,
                    paddingList = listOf(30, 10, 35, 10)
                ),
                SimpleTextItem(
                    stringId = R.string.text_as_detail3_item2,
                    fontSize = 14,
                    color = 0xff221814,
                    paddingList = listOf(30, 0, 30, 0)
                ),
                )
            )
            // Page 4 alternates bold sub-headings with plain paragraphs. Bold items set fontWeight
            // explicitly, while plain items leave it out and take whatever default SimpleTextItem
            // defines.
            4 -> Pair(R.string.text_my_as_title, listOf(
                SimpleTextItem(
                    stringId = R.string.text_as_list_item4,
                    fontSize = 14,
                    color = 0xff221814,
                    fontWeight = FontWeight.Bold,
                    paddingList = listOf(30, 10, 30, 10)
                ),
                SimpleTextItem(
                    stringId = R.string.text_as_detail4_item21,
                    fontSize = 14,
                    color = 0xff221814,
                    fontWeight = FontWeight.Bold,
                    paddingList = listOf(30, 0, 30, 0)
                ),
                ImageWrapper(
                    imageId = R.mipmap.as_return,
                    paddingList = listOf(30, 10, 35, 10)
                ),
                SimpleTextItem(
                    stringId = R.string.text_as_detail4_item22,
                    fontSize = 14,
                    color = 0xff221814,
                    fontWeight = FontWeight.Bold,
                    paddingList = listOf(30, 0, 30, 10)
                ),
                SimpleTextItem(
                    stringId = R.string.text_as_detail4_item23,
                    fontSize = 14,
                    color = 0xff221814,
                    paddingList = listOf(30, 0, 30, 0)
                ),
                SimpleTextItem(
                    stringId = R.string.text_as_detail4_item24,
                    fontSize = 14,
                    color = 0xff221814,
                    fontWeight = FontWeight.Bold,
                    paddingList = listOf(30, 10, 30, 10)
                ),
                SimpleTextItem(
                    stringId = R.string.text_as_detail4_item25,
                    fontSize = 14,
                    color = 0xff221814,
                    paddingList = listOf(30, 0, 30, 0)
                ),
                )
            )
            // Same alternating pattern as page 4 but text only: after the heading come three pairs
            // of a bold item followed by a plain one.
            5 -> Pair(R.string.text_my_as_title, listOf(
                SimpleTextItem(
                    stringId = R.string.text_as_list_item5,
                    fontSize = 14,
                    color = 0xff221814,
                    fontWeight = FontWeight.Bold,
                    paddingList = listOf(30, 10, 30, 10)
                ),
                SimpleTextItem(
                    stringId = R.string.text_as_detail5_item21,
                    fontSize = 14,
                    color = 0xff221814,
                    fontWeight = FontWeight.Bold,
                    paddingList = listOf(30, 0, 30, 10)
                ),
                SimpleTextItem(
                    stringId = R.string.text_as_detail5_item22,
                    fontSize = 14,
                    color = 0xff221814,
                    paddingList = listOf(30, 0, 30, 0)
                ),
                SimpleTextItem(
                    stringId = R.string.text_as_detail5_item23,
                    fontSize = 14,
                    color = 0xff221814,
                    fontWeight = FontWeight.Bold,
                    paddingList = listOf(30, 10, 30, 10)
                ),
                SimpleTextItem(
                    stringId = R.string.text_as_detail5_item24,
                    fontSize = 14,
                    color = 0xff221814,
                    paddingList = listOf(30, 0, 30, 0)
                ),
                SimpleTextItem(
                    stringId = R.string.text_as_detail5_item25,
                    fontSize = 14,
                    color = 0xff221814,
                    fontWeight = FontWeight.Bold,
                    paddingList = listOf(30, 10, 30, 10)
                ),
                SimpleTextItem(
                    stringId = R.string.text_as_detail5_item26,
                    fontSize = 14,
                    color = 0xff221814,
                    paddingList = listOf(30, 0, 30, 0)
                ),
                )
            )
            // Two images, each placed after the text block it follows. as_charge_2 is the last
            // item, so nothing comes after it in the scroll.
            6 -> Pair(R.string.text_my_as_title, listOf(
                SimpleTextItem(
                    stringId = R.string.text_as_list_item6,
                    fontSize = 14,
                    color = 0xff221814,
                    fontWeight = FontWeight.Bold,
                    paddingList = listOf(30, 10, 30, 10)
                ),
                SimpleTextItem(
                    stringId = R.string.text_as_detail6_item21,
                    fontSize = 14,
                    color = 0xff221814,
                    paddingList = listOf(30, 0, 30, 0)
                ),
                ImageWrapper(
                    imageId = R.mipmap.as_charge_1,
                    paddingList = listOf(30, 10, 35, 10)
                ),
                SimpleTextItem(
                    stringId = R.string.text_as_detail6_item22,
                    fontSize = 14,
                    color = 0xff221814,
                    fontWeight = FontWeight.Bold,
                    paddingList = listOf(30, 0, 30, 10)
                ),
                SimpleTextItem(
                    stringId = R.string.text_as_detail6_item23,
                    fontSize = 14,
                    color = 0xff221814,
                    paddingList = listOf(30, 0, 30, 0)
                ),
                ImageWrapper(
                    imageId = R.mipmap.as_charge_2,
                    paddingList = listOf(30, 10, 35, 10)
                ),
                )
            )
            // Page 7 is just a heading plus a single image.
            7 -> Pair(R.string.text_my_as_title, listOf(
                SimpleTextItem(
                    stringId = R.string.text_as_list_item7,
                    fontSize = 14,
                    color = 0xff221814,
                    fontWeight = FontWeight.Bold,
                    paddingList = listOf(30, 10, 30, 10)
                ),
                ImageWrapper(
                    imageId = R.mipmap.as_shipment_rule,
                    paddingList = listOf(30, 10, 35, 10)
                ),
                )
            )
            // Ids 11 to 13 are the pages opened by page 1's clickable lines. Their title item uses
            // font size 16 instead of 14 and a different paddingList from the body item below it.
            11 -> Pair(
                R.string.text_my_as_title, listOf(
                    SimpleTextItem(
                        stringId = R.string.text_as_detail1_item11_title,
                        fontSize = 16,
                        color = 0xff221814,
                        fontWeight = FontWeight.Bold,
                        paddingList = listOf(40, 0, 0, 0)
                    ),
                    SimpleTextItem(
                        stringId = R.string.text_as_detail1_item11_body,
                        fontSize = 14,
                        color = 0xff221814,
                        paddingList = listOf(30, 0, 30, 0)
                    ),
                )
            )
            // Built the same way as page 11, with its own title and body strings.
            12 -> Pair(
                R.string.text_my_as_title, listOf(
                    SimpleTextItem(
                        stringId = R.string.text_as_detail1_item12_title,
                        fontSize = 16,
                        color = 0xff221814,
                        fontWeight = FontWeight.Bold,
                        paddingList = listOf(40, 0, 0, 0)
                    ),
                    SimpleTextItem(
                        stringId = R.string.text_as_detail1_item12_body,
                        fontSize = 14,
                        color = 0xff221814,
                        paddingList = listOf(30, 0, 30, 0)
                    ),
                )
            )
            // Same two-item layout as pages 11 and 12, opened by page 1's third clickable line.
            13 -> Pair(
                R.string.text_my_as_title, listOf(
                    SimpleTextItem(
                        stringId = R.string.text_as_detail1_item13_title,
                        fontSize = 16,
                        color = 0xff221814,
                        fontWeight = FontWeight.Bold,
                        paddingList = listOf(40, 0, 0, 0)
                    ),
                    SimpleTextItem(
                        stringId = R.string.text_as_detail1_item13_body,
                        fontSize = 14,
                        color = 0xff221814,
                        paddingList = listOf(30, 0, 30, 0)
                    ),
                )
            )
            else -> Pair(R.string.text_my_as_title, emptyList())
        }
        // setContent runs only after content is fully built, so the composition reads the already
        // chosen Pair and never re-evaluates the when. remember, keyed on the activity, keeps one
        // finish lambda across recompositions, so the header receives the same callback object
        // each time.
        setContent {
            // 返回按钮点击
            val onBackClicked = remember(this) { { finish() } }
            // The argument order is the reverse of the Pair: ContentView takes the list first and
            // the title id second.
            ContentView(content.second, content.first, onBackClicked)
        }
    }

    companion object {
        /**
         * Builds an explicit Intent for this activity and stores the id under the same key
         * onCreate reads. Page 1's click handlers call it with the activity as context, so each
         * sub-page is stacked on top and finishing it returns to the page underneath. Any id
         * outside 1–7 and 11–13 opens a page with only the header.
         */
        fun start(context: Context, itemId: Int) {
            // also runs putExtra on the new Intent and then returns that same Intent, which is
            // what startActivity receives.
            context.startActivity(Intent(context, AfterServiceDetailActivity::class.java).also {
                it.putExtra("itemId", itemId)
            })
        }
    }
}

/**
 * Draws the screen for one page. titleId goes to the header, onGoBack becomes the header's back
 * action, and list is rendered in order below it.
 */
@Composable
private fun ContentView(list: List<IComponent>, titleId: Int, onGoBack: () -> Unit) {

    // AppCompatTheme from the accompanist library wraps the whole tree in a Compose theme derived
    // from the activity's AppCompat theme.
    AppCompatTheme {
        // The outer column fills the screen and paints the page background behind both the header
        // and the body.
        Column(
            modifier = Modifier
                .background(color = Color(0xfffafafa))
                .fillMaxSize()
        ) {
            // The header sits outside the scrolling column, so it stays fixed while the body
            // scrolls.
            BasicHeader(stringId = titleId, onGoBack)

            // weight(1f) gives this column all the height left after the header. With that bounded
            // height, verticalScroll can scroll content taller than the screen, and
            // rememberScrollState keeps the scroll offset across recompositions.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .background(Color.Transparent)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .weight(1f)
            ) {
                // With an empty list, as for id 0 or any unknown id, the loop draws nothing, and
                // only the header and background show.
                list.forEach {
                    // Each item decides its own layout inside render. This column only stacks the
                    // items, aligned to the top and the start edge.
                    it.render()
                }
            }
        }
    }
}
