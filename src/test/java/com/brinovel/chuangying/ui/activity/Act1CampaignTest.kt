/*
 * Exercises the campaign pages, which are built with Compose, on a 360 by 800 dp screen. Each test
 * starts one activity through launch, acts on semantics nodes through the empty compose rule, and
 * checks toasts, started intents and what the stub server stores. Tests that need a user create
 * one with logIn, and listed reads back that user's device entries through the app's own API
 * service. Nodes without text are found by the images and checkBox matchers instead of by ids.
 */
package com.brinovel.chuangying.ui.activity

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher.Companion.keyNotDefined
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.brinovel.chuangying.AppRule
import com.brinovel.chuangying.api.KAPIService
import com.brinovel.chuangying.api.UserDvcBean
import com.brinovel.chuangying.app.APP
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class Act1CampaignTest {
    /**
     * An empty compose rule attaches to the Compose content of whichever activity is built later,
     * so Robolectric builds the activities and the rule only queries them.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * The new session's token is handed to the app before that session logs in the created user,
     * so the app's requests run as this user.
     */
    private fun logIn(phone: String) {
        val session = AppRule.server().newSession()
        APP.setToken(session.token)
        session.logIn(AppRule.server().users().create("张三", phone, null))
    }

    /**
     * Builds the activity with an explicit intent whose extras the caller fills in. setup runs it
     * to resumed, so its content is composed before the activity is returned.
     */
    private fun <T : Activity> launch(cls: Class<T>, extras: Intent.() -> Unit = {}): T =
        Robolectric.buildActivity(cls, Intent(app, cls).apply(extras)).setup().get()

    private fun toast(text: String) {
        // Waiting for idle first lets a toast posted by a click handler appear before the latest
        // toast is read.
        rule.waitForIdle()
        assertEquals(text, ShadowToast.getTextOfLatestToast())
    }

    // clickable images (the header's back arrow first) and the consent box
    private val images = hasClickAction() and hasContentDescription("") and keyNotDefined(SemanticsProperties.Text)
    /**
     * The consent box is matched as a clickable node that has no text, no content description and
     * no editable text.
     */
    private val checkBox = hasClickAction() and keyNotDefined(SemanticsProperties.Text) and
        keyNotDefined(SemanticsProperties.ContentDescription) and keyNotDefined(SemanticsProperties.EditableText)

    /**
     * Blocks on the user's device-list call. list!! fails the test if the server answers without a
     * list.
     */
    private fun listed() = runBlocking { KAPIService.instance.userDvcList() }.list!!

    @Test
    fun pickerRefusesJoinedDeviceAndJoinsAnother() {
        logIn("13900000001")
        // Puts a type-3 entry on the user's list first, so the picker treats that device as
        // already taking part.
        runBlocking { KAPIService.instance.addUserDvc(UserDvcBean(dvcType = 3, name = "张三", idCard = "110101199001011234", phoneNum = "13900000001",
            orderTime = LocalDateTime.of(2022, 8, 1, 10, 30))) }
        val detail = launch(Act1DetailActivity::class.java)
        rule.onNodeWithText("立即参加").performClick()
        // Joining before choosing a device only raises a toast.
        rule.onNodeWithText("参加活动").performClick()
        toast("请选择设备")

        rule.onNodeWithText("立即参加").performClick()
        // devices in the picker: 美颈仪 (3), 美容仪 (2), 美腹仪 (1)
        val devices = rule.onAllNodes(hasClickAction() and hasContentDescription("") and hasAnyAncestor(isPopup()))
        // once the user's list has arrived, device 3 (already taking part) only brings the warning
        rule.waitUntil(10000) {
            devices[0].performClick()
            rule.onAllNodes(hasText("以下设备已参与活动或已退出活动， 无法参加。")).fetchSemanticsNodes().isNotEmpty()
        }
        rule.onNodeWithText("知道了").performClick()
        // The second entry, type 2, is accepted, and its type goes to the personal-info page as
        // dvcType.
        devices[1].performClick()
        rule.onNodeWithText("参加活动").performClick()
        val next = shadowOf(detail).nextStartedActivity
        assertEquals(Act1PersonalInfoActivity::class.java.name, next.component!!.className)
        assertEquals(2, next.getIntExtra("dvcType", 0))
        // The server still holds only the entry added at the start, with its order time unchanged,
        // so choosing a device here adds no entry.
        assertEquals(LocalDateTime.of(2022, 8, 1, 10, 30), listed().single().orderTime)
    }

    @Test
    fun personalInfoChecksFieldsAndConsentThenOpensOrderInfo() {
        val info = launch(Act1PersonalInfoActivity::class.java) { putExtra("dvcType", 2) }
        val next = rule.onNodeWithText("下一步")
        next.performClick()
        // Consent is checked before any field.
        toast("请点击同意隐私政策")
        rule.onNode(checkBox).performClick()
        next.performClick()
        toast("请填写姓名")
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("张三")
        // Filling the name and id fields lets the check move on to the phone field.
        fields[1].performTextInput("110101199001011234")
        next.performClick()
        toast("请填写手机号")
        fields[2].performTextInput("13900000002")

        // The code button starts a 60-second countdown. Idling the main looper for one second
        // moves it to 59s.
        rule.onNodeWithText("获取验证码").performClick()
        rule.onNodeWithText("60s").assertExists()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        rule.onNodeWithText("59s").assertExists()

        // No code is entered, yet the next button opens the order page with the three entered
        // values under name, id_card and phone.
        next.performClick()
        val order = shadowOf(info).nextStartedActivity
        assertEquals(Act1OrderInfoActivity::class.java.name, order.component!!.className)
        assertEquals(listOf("张三", "110101199001011234", "13900000002"),
            listOf("name", "id_card", "phone").map { order.getStringExtra(it) })
    }

    @Test
    fun orderSubmittedIsListedByServer() {
        logIn("13900000003")
        val order = launch(Act1OrderInfoActivity::class.java) {
            putExtra("name", "张三")
            putExtra("id_card", "110101199001011234")
            putExtra("phone", "13900000003")
        }
        // Opens a drop-down by its hint text, then picks an entry by its text.
        fun choose(hint: String, item: String) {
            rule.onNodeWithText(hint).performClick()
            rule.onNodeWithText(item).performClick()
        }
        choose("请选择购买平台", "京东")
        choose("请选择店铺", "示例官方旗舰店（京东POP店）")
        // The order-number field is the first text field on the page.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("JD2024050100")
        choose("请选择设备类型", "美容仪")
        choose("请选择设备型号", "黄色")
        rule.onNodeWithText("提交").performClick()
        // Submission is asynchronous, so the test waits up to 10 s for the page to finish.
        rule.waitUntil(10000) { order.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(order).nextStartedActivity.component!!.className)
        val entry = listed().single()
        // dvcType and status are Shorts, so the expected numbers are Shorts too. The chosen
        // platform, shop and colour arrive on the server as id strings.
        assertEquals(listOf<Any?>(2.toShort(), 1.toShort(), "张三", "110101199001011234", "13900000003", "3", "50492", "1"),
            listOf(entry.dvcType, entry.status, entry.name, entry.idCard, entry.phoneNum, entry.platformId, entry.shopNo, entry.skuNo))
    }

    @Test
    fun calendarMovesAMonth() {
        launch(Act1CalendarActivity::class.java)
        // The first day of this month. lengthOfMonth gives the last day's number, for example 30
        // for April, and that number must appear in the grid.
        val month = LocalDate.now().withDayOfMonth(1)
        fun title(d: LocalDate) = d.format(DateTimeFormatter.ofPattern("yyyy 年 MM 月"))
        rule.onNodeWithText("${month.lengthOfMonth()}").assertExists()
        // As the clicks below show, index 1 of the clickable images is the previous-month arrow
        // and index 2 the next-month arrow.
        val arrows = rule.onAllNodes(images)
        arrows[2].performClick()
        rule.onNodeWithText(title(month.plusMonths(1))).assertExists()
        rule.onNodeWithText("${month.plusMonths(1).lengthOfMonth()}").assertExists()
        arrows[1].performClick()
        // Two steps back from next month land on last month.
        arrows[1].performClick()
        rule.onNodeWithText(title(month.minusMonths(1))).assertExists()
    }

    @Test
    fun photoTakenIsShownAndKefuIconCallsLaunchKefu() {
        val upload = launch(Act1BeautyUploadActivity::class.java) {
            // dvc_type is put as a Short. The page shows the matching device name and the duration
            // in minutes.
            putExtra("dvc_type", 2.toShort())
            putExtra("duration_m", 30)
        }
        rule.onNodeWithText("美容仪").assertExists()
        rule.onNodeWithText("30分钟").assertExists()
        rule.onNodeWithText("上传美光").performClick()
        rule.onNodeWithText("拍摄 / Take photo").performClick()
        // the camera is granted; storage is refused, as recent Android versions always do
        val asked = shadowOf(upload).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        // Robolectric shows no permission dialog, so the grant is set on the shadow and the result
        // callback is called by hand.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        upload.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))
        // the camera app writes the photo into the FileProvider uri and answers
        val request = shadowOf(upload).nextStartedActivityForResult.intent
        // The capture intent must name the app's FileProvider and its images path as the output.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.action)
        val uri = request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals(listOf("com.brinovel.chuangying.fileProvider", "images"), listOf(uri.authority, uri.pathSegments[0]))
        // Writes a 4 by 4 PNG to that uri so the page has a real image when the result arrives.
        upload.contentResolver.openOutputStream(uri)!!.use { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }
        // The result is RESULT_OK with no data, so the page has to take the photo from the uri it
        // passed.
        shadowOf(upload).receiveResult(request, Activity.RESULT_OK, null)
        rule.onNodeWithText("上传").assertExists()
        rule.onNodeWithText("上传美光").assertDoesNotExist()
        rule.onNodeWithText("今日美光时长").assertDoesNotExist()
        rule.onNodeWithText("美容仪").assertExists()
        // After the photo, the page shows today's date in ISO form.
        rule.onNodeWithText(LocalDate.now().toString()).assertExists()

        // The last clickable image is the customer-service icon. With the needed messaging app not
        // installed, it only raises a toast.
        rule.onAllNodes(hasClickAction() and hasContentDescription("")).onLast().performClick()
        toast("请先安装微信")
    }
}
