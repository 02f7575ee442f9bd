/*
 * Robolectric tests that drive the after-sales service screens (FAQ, messages, product search, the
 * service hub, repair orders and alarms) against an in-process stub server. Before each test a
 * fresh user is logged in. Each test then starts an activity, clicks through it with helpers from
 * AppRule and KnowledgeTest, and follows the screens it opens with next, started or
 * nextController. It checks both what is displayed and what the server recorded for that user.
 * Loads that finish later are awaited with waitFor or waitForToast instead of being asserted at
 * once.
 */
package com.brinovel.chuangying.ui.activity;

import static com.brinovel.chuangying.AppRule.click;
import static com.brinovel.chuangying.AppRule.next;
import static com.brinovel.chuangying.AppRule.server;
import static com.brinovel.chuangying.AppRule.type;
import static com.brinovel.chuangying.AppRule.waitFor;
import static com.brinovel.chuangying.AppRule.waitForToast;
import static com.brinovel.chuangying.ui.fragment.KnowledgeTest.row;
import static com.brinovel.chuangying.ui.fragment.KnowledgeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.app.APP;
import com.brinovel.chuangying.ui.activity.cs.CsServiceActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.ServiceRoutes;
import stubserver.Session;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh")
public class ServicePagesTest {
    /**
     * Application context, used to resolve expected resource strings and, through its shadow, to
     * grant runtime permissions.
     */
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Set by logIn; tests find this user's stored messages, repairs and alarms with
     * server().service().mine(user).
     */
    private User user;

    @Before
    public void logIn() {
        // The token goes into APP before anything else, so every request the app makes afterwards
        // belongs to this session. substring(0, 6) needs a token of at least six characters or it
        // throws.
        Session s = server().newSession();
        APP.setToken(s.token);
        user = server().users().create("用户" + s.token.substring(0, 6), null, null);
        s.logIn(user);
    }

    /**
     * Generic findViewById result narrowed to RecyclerView; a wrong id yields null, and the
     * following getAdapter call fails.
     */
    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void faqAnswersForTypeOneAndTypeTwoQuestions() {
        // setup() runs create, start and resume, and the device list count is asserted without
        // waiting, so this list is filled during setup.
        FAQPageActivity devices = Robolectric.buildActivity(FAQPageActivity.class).setup().get();
        RecyclerView rv = list(devices, R.id.recyclerView);
        assertEquals(6, rv.getAdapter().getItemCount());
        row(rv, 0).performClick();
        MyFAQPageActivity abdomen = next(devices, MyFAQPageActivity.class);
        RecyclerView questions = list(abdomen, R.id.recyclerView);
        assertEquals(7, questions.getAdapter().getItemCount());
        // Row index 2 is the third question, so the expected title and details resources end in
        // _3.
        row(questions, 2).performClick();
        MyFAQDetailsActivity answer = next(abdomen, MyFAQDetailsActivity.class);
        assertEquals(context.getString(R.string.text_mfy_FAQ_title_3), text(answer, R.id.tvTitle));
        // This FAQ type puts its answer in tvTextC and hides tvTextA; the beauty answers below use
        // tvMryf instead.
        assertTrue(answer.findViewById(R.id.tvTextC).isShown());
        assertEquals(context.getString(R.string.text_mfy_FAQ_details_3), text(answer, R.id.tvTextC));
        assertFalse(answer.findViewById(R.id.tvTextA).isShown());

        row(rv, 1).performClick();
        MyFAQPageActivity beauty = next(devices, MyFAQPageActivity.class);
        row(list(beauty, R.id.recyclerView), 0).performClick();
        MyFAQDetailsActivity beautyAnswer = next(beauty, MyFAQDetailsActivity.class);
        assertEquals(context.getString(R.string.text_mry_FAQ_title_1), text(beautyAnswer, R.id.tvTitle));
        assertEquals(context.getString(R.string.text_mry_FAQ_details_1), text(beautyAnswer, R.id.tvMryf));

        row(rv, 3).performClick();
        // The fourth device row must carry faqType 6. The default of 0 makes a missing extra fail
        // the assertion instead of passing silently.
        assertEquals(6, next(devices, MyFAQPageActivity.class).getIntent().getIntExtra("faqType", 0));
    }

    @Test
    public void everyFaqQuestionHasItsAnswer() {
        // Each page is built straight from a faqType extra, skipping the device list, so only
        // these five types are covered.
        for (int type : new int[]{2, 3, 6, 8, 9}) {
            MyFAQPageActivity page = Robolectric.buildActivity(MyFAQPageActivity.class,
                    new Intent(context, MyFAQPageActivity.class).putExtra("faqType", type)).setup().get();
            RecyclerView questions = list(page, R.id.recyclerView);
            for (int k = 0; k < questions.getAdapter().getItemCount(); k++) {
                // Every question of every type is opened; the assertion message, such as 6/3,
                // names the type and row that has an empty answer.
                row(questions, k).performClick();
                MyFAQDetailsActivity answer = next(page, MyFAQDetailsActivity.class);
                assertFalse(type + "/" + k, text(answer, R.id.tvMryf).isEmpty());
            }
        }
    }

    @Test
    public void messagesAreShown() {
        MyNewsPageActivity news = Robolectric.buildActivity(MyNewsPageActivity.class).setup().get();
        RecyclerView rv = list(news, R.id.recyclerView);
        // The messages arrive from the server after setup, so the test waits until exactly two
        // rows are bound.
        waitFor("messages", () -> rv.getAdapter().getItemCount() == 2);
        View first = row(rv, 0);
        assertEquals("共2条", ((TextView) first.findViewById(R.id.tvCount)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.tvContent)).getText().toString().contains("欢迎使用创颖"));
        // Showing the page must also flag the first message of entry 1 as read on the server.
        assertTrue(server().service().mine(user).messages.get(1).get(0).read);
    }

    /** The screen the activity started last, checked against the expected class. */
    private static Intent started(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so repeated calls see
        // successive launches. When nothing was started it returns null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void productFoundBySearchOpensItsDetail() {
        MyProductPageActivity products = Robolectric.buildActivity(MyProductPageActivity.class).setup().get();
        RecyclerView boxes = list(products, R.id.recyclerView);
        // Three category boxes before filtering; typing the keyword leaves one, and the filter
        // takes effect without waiting.
        assertEquals(3, boxes.getAdapter().getItemCount());
        type(products, R.id.editText, "美颈");
        assertEquals(1, boxes.getAdapter().getItemCount());
        View box = row(boxes, 0);
        assertEquals(context.getString(R.string.text_my_products_cat_newlisting),
                ((TextView) box.findViewById(R.id.title)).getText().toString());
        // Products sit in a RecyclerView nested inside each category box, so the click goes to the
        // first row of that inner list.
        row(box.findViewById(R.id.recyclerView), 0).performClick();
        MyProductDetailsActivity detail = next(products, MyProductDetailsActivity.class);
        assertEquals(context.getString(R.string.text_dvc_name_full_mjy), text(detail, R.id.tvTitleName));
        assertEquals(context.getString(R.string.text_my_products_label31), text(detail, R.id.label11));
        assertEquals(View.GONE, detail.findViewById(R.id.leftLabel3box).getVisibility());
        click(detail, R.id.menubox);
        // The menu opens the image viewer with exactly one image path in imgList.
        assertEquals(1, started(detail, SimpleImageListActivity.class).getStringArrayExtra("imgList").length);

        Banner banner = products.findViewById(R.id.banner);
        // The banner's first child is taken to be its ViewPager.
        androidx.viewpager.widget.ViewPager pages = (androidx.viewpager.widget.ViewPager) banner.getChildAt(0);
        // The banner data loads later, and a page view exists only once the adapter has
        // instantiated it, hence all three conditions before getChildAt(0).
        waitFor("banner", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2 && pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        Intent web = started(products, WebViewServiceActivity.class);
        assertEquals("新品上市", web.getStringExtra("webTitle"));
        assertEquals("https://www.service.example/product/new.html?lan=cn", web.getStringExtra("webUrl"));
    }

    @Test
    public void serviceHubOpensItsPagesAndTheContactDialog() {
        CsServiceActivity hub = Robolectric.buildActivity(CsServiceActivity.class).setup().get();
        RecyclerView rows = list(hub, R.id.cs_gridRecyclerView);
        // The hub grid has two rows; each row holds item views such as item2 and item4 whose own
        // child views take the clicks.
        assertEquals(2, rows.getAdapter().getItemCount());
        row(rows, 1).findViewById(R.id.item2).findViewById(R.id.cs_titleTextView).performClick();
        Intent web = started(hub, WebViewServiceActivity.class);
        assertEquals("耗材配件", web.getStringExtra("webTitle"));
        assertEquals("https://www.service.example/cs/sec10-2.html", web.getStringExtra("webUrl"));

        View consult = row(rows, 0).findViewById(R.id.item4).findViewById(R.id.cs_iconImageView);
        consult.performClick();
        // With the chat app absent on the test device, choosing that option only shows the install
        // toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.cs_wechatService).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        consult.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cs_phoneService).performClick();
        // CALL_PHONE is not granted yet, so choosing phone service first asks for it.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(hub).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records permission requests without answering them, so the denial is
        // delivered to the activity by hand.
        hub.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(context.getString(R.string.cs_call_permission_denied), ShadowToast.getTextOfLatestToast());
        // After a denial the app opens its own settings page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(hub).getNextStartedActivity().getAction());

        // Once the permission is granted, the same dialog option places the call directly with
        // ACTION_CALL and a tel: URI.
        shadowOf((Application) context).grantPermissions(Manifest.permission.CALL_PHONE);
        consult.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cs_phoneService).performClick();
        Intent call = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:4000000000"), call.getData());
    }

    /** The next screen started, with its controller (to pause and resume it). */
    private static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> cls) {
        // A new controller is built from the started intent so the caller can pause and resume the
        // screen. started consumes that intent, so next cannot be used for the same launch
        // afterwards.
        return Robolectric.buildActivity(cls, started(from, cls)).setup();
    }

    /** Picks a value on the wheel with this tag of the picker on screen, then submits. */
    private static void pick(String wheel, int value, String wheel2, int value2) {
        Dialog picker = ShadowDialog.getLatestDialog();
        // Idling the main looper runs the dialog's pending work, so the tagged wheels exist before
        // they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((NumberPicker) picker.getWindow().getDecorView().findViewWithTag(wheel)).setValue(value);
        // A null wheel2 means a single-wheel picker, such as the repair reply-time list.
        if (wheel2 != null) ((NumberPicker) picker.getWindow().getDecorView().findViewWithTag(wheel2)).setValue(value2);
        picker.getWindow().getDecorView().findViewWithTag("submit").performClick();
    }

    @Test
    public void repairOrderCreatedListedOpenedChangedAndCancelled() {
        ActivityController<MyRepairsPageActivity> listing = Robolectric.buildActivity(MyRepairsPageActivity.class).setup();
        MyRepairsPageActivity page = listing.get();
        RecyclerView rv = list(page, R.id.recyclerView);
        click(page, R.id.tvNewRepairs);
        MyRepairsNewActivity form = nextController(page, MyRepairsNewActivity.class).get();
        type(form, R.id.etUserPhone, "13800001234");
        type(form, R.id.etUserName, "张三");
        // The serial is typed in lower case; the form shows it upper-cased and fills in the
        // product type from it.
        type(form, R.id.tvSerialNumber, "cy1006a0001");
        assertEquals("CY1006A0001", text(form, R.id.tvSerialNumber));
        assertEquals("美颈仪", text(form, R.id.tvUserProductType));
        type(form, R.id.etVoiceMessage, "指示灯不亮");
        click(form, R.id.tvReplyTime);
        // Index 2 of the options1 wheel is expected to display the 11:00-12:00 slot.
        pick("options1", 2, null, 0);
        assertEquals("11:00-12:00", text(form, R.id.tvReplyTime));
        click(form, R.id.btSubmit);
        waitForToast(context.getString(R.string.text_toast_repair_successful));
        // A successful submit closes the form.
        assertTrue(form.isFinishing());
        ServiceRoutes.Repair order = server().service().mine(user).repairs.get(0);
        assertEquals("美颈仪", order.deviceName);
        assertEquals("11:00-12:00", order.replyDate);

        // Pausing and resuming the listing makes it fetch the orders again, which then include the
        // new one.
        listing.pause().resume();
        waitFor("the order listed", () -> rv.getAdapter().getItemCount() == 1);
        View item = row(rv, 0);
        assertEquals("美颈仪", ((TextView) item.findViewById(R.id.tvProductName)).getText().toString());
        assertEquals(ServiceRoutes.PENDING, ((TextView) item.findViewById(R.id.tvHint)).getText().toString());
        item.findViewById(R.id.flContent).performClick();
        MyRepairsDetailsActivity detail = next(page, MyRepairsDetailsActivity.class);
        waitFor("detail", () -> text(detail, R.id.etSerialNumber).equals("CY1006A0001"));
        assertEquals(context.getString(R.string.text_my_repair_detail_status) + ServiceRoutes.PENDING, text(detail, R.id.tvStatus));
        // The report number the server assigned to the order must reach the detail screen
        // unchanged.
        assertEquals(order.reportNo, text(detail, R.id.etRepairsListNumber));
        click(detail, R.id.ivBack);
        // Back on the detail screen asks for confirmation; cancelling that dialog must keep the
        // screen open.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_cancel).performClick();
        assertFalse(detail.isFinishing());
        type(detail, R.id.etUserPhone, "13900001111");
        type(detail, R.id.etVoiceMessage, "按键失灵");
        click(detail, R.id.btSubmit);
        waitForToast(context.getString(R.string.text_toast_update_success));
        // order is the server's stored object, so these fields reflect the update made through the
        // detail screen.
        assertEquals("13900001111", order.phone);
        assertEquals("按键失灵", order.report);

        // Deleting from the list row removes the order from the list, but the server keeps it with
        // cancelled set.
        item.findViewById(R.id.tvDelete).performClick();
        waitForToast(context.getString(R.string.text_toast_cancel_successful));
        assertEquals(0, rv.getAdapter().getItemCount());
        assertTrue(order.cancelled);
    }

    @Test
    public void newRepairIsCheckedInOrder() {
        MyRepairsNewActivity form = Robolectric.buildActivity(MyRepairsNewActivity.class).setup().get();
        // Validation runs in a fixed order: empty phone, then a seven-digit phone, then the name,
        // then the content. Each failure toasts at once and sends nothing.
        click(form, R.id.btSubmit);
        assertEquals(context.getString(R.string.text_my_repair_check_phone), ShadowToast.getTextOfLatestToast());
        type(form, R.id.etUserPhone, "1380000");
        click(form, R.id.btSubmit);
        assertEquals(context.getString(R.string.text_my_repair_valid_phone), ShadowToast.getTextOfLatestToast());
        type(form, R.id.etUserPhone, "13800001234");
        click(form, R.id.btSubmit);
        assertEquals(context.getString(R.string.text_my_repair_check_name), ShadowToast.getTextOfLatestToast());
        type(form, R.id.etUserName, "张三");
        click(form, R.id.btSubmit);
        assertEquals(context.getString(R.string.text_my_repair_check_content), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertTrue(server().service().mine(user).repairs.isEmpty());
    }

    @Test
    public void alarmAddedAndListed() {
        ActivityController<MySetWarnPageActivity> listing = Robolectric.buildActivity(MySetWarnPageActivity.class).setup();
        MySetWarnPageActivity page = listing.get();
        // An empty alarm list is signalled by the visible add hint.
        waitFor("empty list", () -> page.findViewById(R.id.tvAddHint).isShown());
        click(page, R.id.btAdd);
        ActivityController<MySetWarnAddActivity> adding = nextController(page, MySetWarnAddActivity.class);
        MySetWarnAddActivity add = adding.get();
        click(add, R.id.flTime);
        pick("hours", 8, "minutes", 30);
        // Hour 8 and minute 30 are shown zero-padded as 08:30.
        assertEquals("08:30", text(add, R.id.tvTime));
        click(add, R.id.flDay);
        MySetWarnAddDayActivity days = next(add, MySetWarnAddDayActivity.class);
        ((CheckBox) row(list(days, R.id.dayRecyclerView), 2)).performClick();
        click(days, R.id.tvYes);
        // Resuming the add screen makes it show the days chosen on the day screen.
        adding.pause().resume();
        assertEquals(context.getString(R.string.text_week_wed), text(add, R.id.tvDay));
        click(add, R.id.tvConfirm);
        waitForToast(context.getString(R.string.text_toast_add_alert));
        ServiceRoutes.Alarm alarm = server().service().mine(user).alarms.get(0);
        assertEquals(3, alarm.dayInWeek);
        // timeInDay counts minutes from midnight: 8 * 60 + 30 = 510.
        assertEquals(8 * 60 + 30, alarm.timeInDay);
        assertEquals(2, alarm.status);

        listing.pause().resume();
        RecyclerView rv = list(page, R.id.addRecyclerview);
        // The alarm list reloads on resume; the hint disappears once at least one alarm is bound.
        waitFor("the alarm listed", () -> !page.findViewById(R.id.tvAddHint).isShown());
        View item = row(rv, 0);
        assertEquals("08:30", ((TextView) item.findViewById(R.id.tvTime)).getText().toString());
        assertEquals(context.getString(R.string.text_week_wed), ((TextView) item.findViewById(R.id.tvDay)).getText().toString());
        assertTrue(((Switch) item.findViewById(R.id.sWitch)).isChecked());
    }

    @Test
    public void repairTextWithACommaIsKept() {
        MyRepairsNewActivity form = Robolectric.buildActivity(MyRepairsNewActivity.class).setup().get();
        type(form, R.id.etUserPhone, "13800001234");
        type(form, R.id.etUserName, "张三");
        type(form, R.id.tvSerialNumber, "CY1006A0001");
        // The comma must not split the report text: the server stores the whole string.
        type(form, R.id.etVoiceMessage, "灯不亮, 按键失灵");
        click(form, R.id.btSubmit);
        waitForToast(context.getString(R.string.text_toast_repair_successful));
        assertEquals("灯不亮, 按键失灵", server().service().mine(user).repairs.get(0).report);
    }

    @Test
    public void repairIsSentWithTheDeviceOfItsSerialNumber() throws Exception {
        MyRepairsNewActivity form = Robolectric.buildActivity(MyRepairsNewActivity.class).setup().get();
        // mBeanList is private, so it is read by reflection. The list object is fetched once, so
        // the wait depends on it being filled in place rather than replaced.
        Field types = MyRepairsNewActivity.class.getDeclaredField("mBeanList");
        types.setAccessible(true);
        List<?> loaded = (List<?>) types.get(form);
        waitFor("the device types", () -> !loaded.isEmpty());
        type(form, R.id.etUserPhone, "13800001234");
        type(form, R.id.etUserName, "张三");
        type(form, R.id.tvSerialNumber, "CY1018A0002");
        type(form, R.id.etVoiceMessage, "不出雾");
        click(form, R.id.btSubmit);
        waitForToast(context.getString(R.string.text_toast_repair_successful));
        ServiceRoutes.Repair order = server().service().mine(user).repairs.get(0);
        assertEquals("鼻炎仪", order.deviceName);
        // The device id the app sent must be the one the server matched to this serial.
        assertEquals(order.deviceId, order.sentDeviceId);
    }

    /** Adds an alarm at 07:00 on the days of these rows of the day picker, confirmed once. */
    private static MySetWarnAddActivity addAlarm(int... dayRows) {
        // A fresh listing is built on each call, and it waits for the empty hint, so this helper
        // works only while the user has no alarms.
        MySetWarnPageActivity page = Robolectric.buildActivity(MySetWarnPageActivity.class).setup().get();
        waitFor("empty list", () -> page.findViewById(R.id.tvAddHint).isShown());
        click(page, R.id.btAdd);
        ActivityController<MySetWarnAddActivity> adding = nextController(page, MySetWarnAddActivity.class);
        MySetWarnAddActivity add = adding.get();
        click(add, R.id.flTime);
        pick("hours", 7, "minutes", 0);
        click(add, R.id.flDay);
        MySetWarnAddDayActivity days = next(add, MySetWarnAddDayActivity.class);
        // The rows are clicked in the order given; naming a row twice would toggle its checkbox
        // back off.
        for (int r : dayRows) ((CheckBox) row(list(days, R.id.dayRecyclerView), r)).performClick();
        click(days, R.id.tvYes);
        adding.pause().resume();
        // The add screen is returned before confirming, so callers decide when and how often to
        // confirm.
        return add;
    }

    @Test
    public void alarmOnTwoDaysIsAddedForEachDay() {
        MySetWarnAddActivity add = addAlarm(0, 4);
        click(add, R.id.tvConfirm);
        waitForToast(context.getString(R.string.text_toast_add_alert));
        List<ServiceRoutes.Alarm> alarms = server().service().mine(user).alarms;
        // Rows 0 and 4 yield dayInWeek 1 and 5, one alarm per day, both at 7 * 60 = 420 minutes.
        assertEquals(2, alarms.size());
        assertEquals(1, alarms.get(0).dayInWeek);
        assertEquals(5, alarms.get(1).dayInWeek);
        assertEquals(7 * 60, alarms.get(1).timeInDay);
    }

    @Test
    public void alarmConfirmedAgainAfterAFailureIsAddedOnce() {
        MySetWarnAddActivity add = addAlarm(2);
        String token = APP.getToken();
        // With an invalid token the add request fails on the server.
        APP.setToken("expired");
        click(add, R.id.tvConfirm);
        // warnAddList is static and shared with the listing screen; the test waits until the
        // failed alarm is removed from it before retrying.
        waitFor("the failed alarm dropped", MySetWarnPageActivity.warnAddList::isEmpty);
        APP.setToken(token);
        // After the token is restored, a second confirm must store the alarm exactly once.
        click(add, R.id.tvConfirm);
        waitForToast(context.getString(R.string.text_toast_add_alert));
        assertEquals(1, server().service().mine(user).alarms.size());
    }
}
