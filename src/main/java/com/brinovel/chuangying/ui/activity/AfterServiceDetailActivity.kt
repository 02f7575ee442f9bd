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

class AfterServiceDetailActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val itemId = intent.getIntExtra("itemId", 0)

        val content = when (itemId) {
            1 -> Pair(R.string.text_my_as_title, listOf(
                SimpleTextItem(
                    res = R.string.text_as_list_item1,
                    fontSizeSp = 14,
                    fontColor = 0xff221814,
                    fontWeight = FontWeight.Bold,
                    padding = listOf(30, 24, 0, 18)
                ),
                SimpleTextItem(
                    res = R.string.text_as_detail1_item2,
                    fontSizeSp = 14,
                    fontColor = 0xff221814,
                    padding = listOf(30, 0, 30, 0)
                ),
                SimpleTextItem(
                    res = R.string.text_as_detail1_item3,
                    fontSizeSp = 14,
                    fontColor = 0xff221814,
                    padding = listOf(30, 0, 30, 0)
                ),
                SimpleTextItem(
                    res = R.string.text_as_detail1_item4,
                    fontSizeSp = 14,
                    fontColor = 0xff221814,
                    padding = listOf(30, 0, 30, 0)
                ),
                AnnotatedTextItem(
                    innerTexts = listOf(
                        ColorText(res = R.string.text_as_detail1_item567_1, fontColor = 0xff221814),
                        ColorText(res = R.string.text_as_detail1_item5_2, fontColor = 0xff408ee4),
                    ),
                    fontSizeSp = 14,
                    underline = true,
                    onClicked = { start(this, 11) },
                    padding = listOf(30, 10, 30, 10)
                ),
                AnnotatedTextItem(
                    innerTexts = listOf(
                        ColorText(res = R.string.text_as_detail1_item567_1, fontColor = 0xff221814),
                        ColorText(res = R.string.text_as_detail1_item5_3, fontColor = 0xff408ee4),
                    ),
                    fontSizeSp = 14,
                    underline = true,
                    onClicked = { start(this, 12) },
                    padding = listOf(30, 10, 30, 10)
                ),
                AnnotatedTextItem(
                    innerTexts = listOf(
                        ColorText(res = R.string.text_as_detail1_item567_1, fontColor = 0xff221814),
                        ColorText(res = R.string.text_as_detail1_item5_4, fontColor = 0xff408ee4),
                    ),
                    fontSizeSp = 14,
                    underline = true,
                    onClicked = { start(this, 13) },
                    padding = listOf(30, 10, 30, 10)
                ),
                SimpleTextItem(
                    res = R.string.text_as_detail1_item8,
                    fontSizeSp = 14,
                    fontColor = 0xff221814,
                    padding = listOf(30, 0, 30, 0)
                ),
                )
            )
            2 -> Pair(R.string.text_my_as_title, listOf(
                SimpleTextItem(
                    res = R.string.text_as_list_item2,
                    fontSizeSp = 14,
                    fontColor = 0xff221814,
                    fontWeight = FontWeight.Bold,
                    padding = listOf(30, 10, 30, 10)
                ),
                SimpleTextItem(
                    res = R.string.text_as_detail2_item2,
                    fontSizeSp = 14,
                    fontColor = 0xff221814,
                    padding = listOf(30, 0, 30, 0)
                ),
                )
            )
            3 -> Pair(R.string.text_my_as_title, listOf(
                SimpleTextItem(
                    res = R.string.text_as_list_item3,
                    fontSizeSp = 14,
                    fontColor = 0xff221814,
                    fontWeight = FontWeight.Bold,
                    padding = listOf(30, 10, 30, 10)
                ),
                ImageWrapper(
                    res = R.mipmap.as_repair,
                    padding = listOf(30, 10, 35, 10)
                ),
                SimpleTextItem(
                    res = R.string.text_as_detail3_item2,
                    fontSizeSp = 14,
                    fontColor = 0xff221814,
                    padding = listOf(30, 0, 30, 0)
                ),
                )
            )
            4 -> Pair(R.string.text_my_as_title, listOf(
                SimpleTextItem(
                    res = R.string.text_as_list_item4,
                    fontSizeSp = 14,
                    fontColor = 0xff221814,
                    fontWeight = FontWeight.Bold,
                    padding = listOf(30, 10, 30, 10)
                ),
                SimpleTextItem(
                    res = R.string.text_as_detail4_item21,
                    fontSizeSp = 14,
                    fontColor = 0xff221814,
                    fontWeight = FontWeight.Bold,
                    padding = listOf(30, 0, 30, 0)
                ),
                ImageWrapper(
                    res = R.mipmap.as_return,
                    padding = listOf(30, 10, 35, 10)
                ),
                SimpleTextItem(
                    res = R.string.text_as_detail4_item22,
                    fontSizeSp = 14,
                    fontColor = 0xff221814,
                    fontWeight = FontWeight.Bold,
                    padding = listOf(30, 0, 30, 10)
                ),
                SimpleTextItem(
                    res = R.string.text_as_detail4_item23,
                    fontSizeSp = 14,
                    fontColor = 0xff221814,
                    padding = listOf(30, 0, 30, 0)
                ),
                SimpleTextItem(
                    res = R.string.text_as_detail4_item24,
                    fontSizeSp = 14,
                    fontColor = 0xff221814,
                    fontWeight = FontWeight.Bold,
                    padding = listOf(30, 10, 30, 10)
                ),
                SimpleTextItem(
                    res = R.string.text_as_detail4_item25,
                    fontSizeSp = 14,
                    fontColor = 0xff221814,
                    padding = listOf(30, 0, 30, 0)
                ),
                )
            )
            5 -> Pair(R.string.text_my_as_title, listOf(
                SimpleTextItem(
                    res = R.string.text_as_list_item5,
                    fontSizeSp = 14,
                    fontColor = 0xff221814,
                    fontWeight = FontWeight.Bold,
                    padding = listOf(30, 10, 30, 10)
                ),
                SimpleTextItem(
                    res = R.string.text_as_detail5_item21,
                    fontSizeSp = 14,
                    fontColor = 0xff221814,
                    fontWeight = FontWeight.Bold,
                    padding = listOf(30, 0, 30, 10)
                ),
                SimpleTextItem(
                    res = R.string.text_as_detail5_item22,
                    fontSizeSp = 14,
                    fontColor = 0xff221814,
                    padding = listOf(30, 0, 30, 0)
                ),
                SimpleTextItem(
                    res = R.string.text_as_detail5_item23,
                    fontSizeSp = 14,
                    fontColor = 0xff221814,
                    fontWeight = FontWeight.Bold,
                    padding = listOf(30, 10, 30, 10)
                ),
                SimpleTextItem(
                    res = R.string.text_as_detail5_item24,
                    fontSizeSp = 14,
                    fontColor = 0xff221814,
                    padding = listOf(30, 0, 30, 0)
                ),
                SimpleTextItem(
                    res = R.string.text_as_detail5_item25,
                    fontSizeSp = 14,
                    fontColor = 0xff221814,
                    fontWeight = FontWeight.Bold,
                    padding = listOf(30, 10, 30, 10)
                ),
                SimpleTextItem(
                    res = R.string.text_as_detail5_item26,
                    fontSizeSp = 14,
                    fontColor = 0xff221814,
                    padding = listOf(30, 0, 30, 0)
                ),
                )
            )
            6 -> Pair(R.string.text_my_as_title, listOf(
                SimpleTextItem(
                    res = R.string.text_as_list_item6,
                    fontSizeSp = 14,
                    fontColor = 0xff221814,
                    fontWeight = FontWeight.Bold,
                    padding = listOf(30, 10, 30, 10)
                ),
                SimpleTextItem(
                    res = R.string.text_as_detail6_item21,
                    fontSizeSp = 14,
                    fontColor = 0xff221814,
                    padding = listOf(30, 0, 30, 0)
                ),
                ImageWrapper(
                    res = R.mipmap.as_charge_1,
                    padding = listOf(30, 10, 35, 10)
                ),
                SimpleTextItem(
                    res = R.string.text_as_detail6_item22,
                    fontSizeSp = 14,
                    fontColor = 0xff221814,
                    fontWeight = FontWeight.Bold,
                    padding = listOf(30, 0, 30, 10)
                ),
                SimpleTextItem(
                    res = R.string.text_as_detail6_item23,
                    fontSizeSp = 14,
                    fontColor = 0xff221814,
                    padding = listOf(30, 0, 30, 0)
                ),
                ImageWrapper(
                    res = R.mipmap.as_charge_2,
                    padding = listOf(30, 10, 35, 10)
                ),
                )
            )
            7 -> Pair(R.string.text_my_as_title, listOf(
                SimpleTextItem(
                    res = R.string.text_as_list_item7,
                    fontSizeSp = 14,
                    fontColor = 0xff221814,
                    fontWeight = FontWeight.Bold,
                    padding = listOf(30, 10, 30, 10)
                ),
                ImageWrapper(
                    res = R.mipmap.as_shipment_rule,
                    padding = listOf(30, 10, 35, 10)
                ),
                )
            )
            11 -> Pair(
                R.string.text_my_as_title, listOf(
                    SimpleTextItem(
                        res = R.string.text_as_detail1_item11_title,
                        fontSizeSp = 16,
                        fontColor = 0xff221814,
                        fontWeight = FontWeight.Bold,
                        padding = listOf(40, 0, 0, 0)
                    ),
                    SimpleTextItem(
                        res = R.string.text_as_detail1_item11_body,
                        fontSizeSp = 14,
                        fontColor = 0xff221814,
                        padding = listOf(30, 0, 30, 0)
                    ),
                )
            )
            12 -> Pair(
                R.string.text_my_as_title, listOf(
                    SimpleTextItem(
                        res = R.string.text_as_detail1_item12_title,
                        fontSizeSp = 16,
                        fontColor = 0xff221814,
                        fontWeight = FontWeight.Bold,
                        padding = listOf(40, 0, 0, 0)
                    ),
                    SimpleTextItem(
                        res = R.string.text_as_detail1_item12_body,
                        fontSizeSp = 14,
                        fontColor = 0xff221814,
                        padding = listOf(30, 0, 30, 0)
                    ),
                )
            )
            13 -> Pair(
                R.string.text_my_as_title, listOf(
                    SimpleTextItem(
                        res = R.string.text_as_detail1_item13_title,
                        fontSizeSp = 16,
                        fontColor = 0xff221814,
                        fontWeight = FontWeight.Bold,
                        padding = listOf(40, 0, 0, 0)
                    ),
                    SimpleTextItem(
                        res = R.string.text_as_detail1_item13_body,
                        fontSizeSp = 14,
                        fontColor = 0xff221814,
                        padding = listOf(30, 0, 30, 0)
                    ),
                )
            )
            else -> Pair(R.string.text_my_as_title, emptyList())
        }
        setContent {
            // 返回按钮点击
            val onBackClicked = remember(this) { { finish() } }
            ContentView(content.second, content.first, onBackClicked)
        }
    }

    companion object {
        fun start(context: Context, itemId: Int) {
            context.startActivity(Intent(context, AfterServiceDetailActivity::class.java).also {
                it.putExtra("itemId", itemId)
            })
        }
    }
}
