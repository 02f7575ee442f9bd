/*
 * Checks the after-service pages. The menu lists seven topics, and tapping one opens the detail
 * page with that topic's itemId and text. A detail page built directly with itemId 1 links on to
 * further detail pages, and the test follows one link and checks the text of the page it opens.
 */
package com.brinovel.chuangying.ui.activity

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.brinovel.chuangying.AppRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AfterServiceActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun menuOpensDetailPagesAndPageOneLinksToItsSubpages() {
        val menu = Robolectric.buildActivity(AfterServiceMenuActivity::class.java).setup().get()
        listOf("如何申请售后", "保修期说明", "维修流程", "退换货流程", "退换货条件", "维修收费标准", "寄回运费规则")
            .forEach { rule.onNodeWithText(it).assertExists() }
        rule.onNodeWithText("维修流程").performClick()
        val repair = AppRule.next(menu, AfterServiceDetailActivity::class.java)
        // The repair topic is third in the menu and carries itemId 3.
        assertEquals(3, repair.intent.getIntExtra("itemId", 0))
        rule.onNodeWithText("寄回设备后，工程师将在收货后 3 个工作日内完成检测，并将维修结果告知您。").assertExists()

        val page1 = Robolectric.buildActivity(AfterServiceDetailActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), AfterServiceDetailActivity::class.java).putExtra("itemId", 1)).setup().get()
        // The link is a text node on page 1. AppRule.next yields the detail page it starts, and
        // the rule then finds that page's text.
        rule.onNodeWithText("各平台申请方式请查看：天猫售后申请").performClick()
        AppRule.next(page1, AfterServiceDetailActivity::class.java)
        rule.onNodeWithText("打开天猫 App，进入“我的订单”，选择对应订单后点击“退款/售后”，按提示填写问题描述并提交。").assertExists()
    }
}
