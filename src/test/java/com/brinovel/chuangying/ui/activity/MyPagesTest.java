/*
 * Robolectric tests of the My tab and the screens it leads to: settings, log-out and account
 * deletion, the phone binding page, and the personal details page with its avatar upload. Before
 * each test, a new session is created with a logged-in user whose phone is random. The helpers
 * walk to each screen as a user would: `myTab()` opens the tab and waits for the user's info,
 * `settings()` and `details()` go on from there, and `changePhone()` gets an SMS code for a new
 * number. Results are checked on the server's own User object and on the app's `APP` fields, so a
 * save must reach both to pass.
 */
package com.brinovel.chuangying.ui.activity;

import static com.brinovel.chuangying.AppRule.click;
import static com.brinovel.chuangying.AppRule.next;
import static com.brinovel.chuangying.AppRule.server;
import static com.brinovel.chuangying.AppRule.type;
import static com.brinovel.chuangying.AppRule.waitFor;
import static com.brinovel.chuangying.AppRule.waitForToast;
import static com.brinovel.chuangying.ui.fragment.KnowledgeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.app.APP;
import com.brinovel.chuangying.model.AppData;
import com.brinovel.chuangying.ui.activity.cs.CsServiceActivity;
import com.brinovel.chuangying.utils.SharedPreferencesUtils;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import stubserver.AuthRoutes;
import stubserver.Session;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class MyPagesTest {
    private Session session;
    private User user;

    private static String newPhone() {
        // Builds "136" followed by eight zero-padded digits; for example, 42 gives 13600000042, so
        // each test can use a number of its own.
        return String.format("136%08d", new Random().nextInt(100_000_000));
    }

    @Before
    public void logIn() {
        session = server().newSession();
        APP.setToken(session.token);
        // The name takes four token characters so names differ between tests.
        user = server().users().create("小美" + session.token.substring(0, 4), newPhone(), null);
        session.logIn(user);
    }

    private MainActivity myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tabMy);
        // the name may come first from the home tab's request; the device count only from the My tab's own
        waitFor("user info", () -> user.userName.equals(text(main, R.id.tvUserName)) && !text(main, R.id.tvUserDetails).isEmpty());
        return main;
    }

    private static String started(Activity from) {
        // Pops the next started Intent, so each call checks the result of one click.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private MySetPageActivity settings() {
        MainActivity main = myTab();
        click(main, R.id.fl_set);
        return next(main, MySetPageActivity.class);
    }

    private static ViewPager banners(Activity a) {
        // The Banner's first child is the ViewPager holding the pages; the wait lasts until banner
        // data has arrived and a page view exists.
        ViewPager pages = (ViewPager) ((Banner) a.findViewById(R.id.banner)).getChildAt(0);
        waitFor("banners", () -> pages.getAdapter() != null && pages.getChildCount() > 0);
        return pages;
    }

    @Test
    public void myTabShowsUserAndUnreadCountAndABannerOpensItsPage() {
        MainActivity main = myTab();
        assertEquals(String.valueOf(user.userId), APP.userId);
        assertEquals(user.phone, APP.phone);
        // The device line is the stored bind count followed by the unit text.
        assertEquals(AppData.Get().mBindNum + main.getString(R.string.text_my_device_ct), text(main, R.id.tvUserDetails));
        // The unread count arrives with the My tab's request, so it is waited for; 3 is what the
        // stub serves for this user while nothing has been read.
        waitFor("unread count", () -> "3".equals(text(main, R.id.tvUserNews)));
        // Clicking the first banner page opens the web page with that banner's title and address.
        banners(main).getChildAt(0).performClick();
        WebViewServiceActivity web = next(main, WebViewServiceActivity.class);
        assertEquals("会员日专享", text(web, R.id.web_title));
        assertEquals("https://www.service.example/mine/member-day.html", web.getIntent().getStringExtra("webUrl"));
    }

    @Test
    public void noUnreadCountAndNoExpiredBanner() {
        // Every message the server holds for this user is marked read before the tab opens.
        for (var group : server().service().mine(user).messages) for (var m : group) m.read = true;
        MainActivity main = myTab();
        waitFor("count hidden", () -> main.findViewById(R.id.tvUserNews).getVisibility() == View.GONE);
        // The test expects two banner pages, with no expired banner among them.
        assertEquals(2, banners(main).getAdapter().getCount());
    }

    @Test
    public void everyEntryOfTheMyTabOpensItsScreen() {
        MainActivity main = myTab();
        // Each row pairs a view id with the screen its click must start; `started()` takes the
        // Intent off the queue so the entries are checked one by one.
        Object[][] entries = {{R.id.btBaike, MyProductPageActivity.class}, {R.id.btBeauty, MyBeautyActivity.class},
                {R.id.btReport, MyRepairsPageActivity.class}, {R.id.fl_set, MySetPageActivity.class},
                {R.id.flAfterService, CsServiceActivity.class}, {R.id.flFAQ, FAQPageActivity.class},
                {R.id.flInfoCard, InfoCardPageActivity.class}, {R.id.flNews, MyNewsPageActivity.class},
                {R.id.flPersonalDetails, MyPersonalPageActivity.class}, {R.id.flReport, MyReportPageActivity.class},
                {R.id.useRecord, MyRecordActivity.class}};
        for (Object[] e : entries) {
            click(main, (int) e[0]);
            assertEquals(((Class<?>) e[1]).getName(), started(main));
        }
        click(main, R.id.flUserAgreement);
        // Agreement and privacy are told apart by a `Status` extra of 1 and 2.
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("Status", 0));
        click(main, R.id.flUserPrivacy);
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("Status", 0));
        click(main, R.id.btKefu);
        // Without WeChat installed, the service button only shows this toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsOpenInfoCardsAlarmsAndAboutAndClearTheCache() throws Exception {
        MySetPageActivity settings = settings();
        // A one-byte file in the image cache gives the clear-cache row something to delete.
        File cached = new File(settings.getCacheDir(), "image_manager_disk_cache/picture.0");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[]{1});
        click(settings, R.id.flInfoCard);
        next(settings, InfoCardPageActivity.class);
        click(settings, R.id.flWarn);
        assertEquals(MySetWarnPageActivity.class.getName(), started(settings));
        click(settings, R.id.flCache);
        assertEquals(settings.getString(R.string.text_toast_clean_success), ShadowToast.getTextOfLatestToast());
        // Clearing reports success and the file is gone.
        assertFalse(cached.exists());
        click(settings, R.id.flVersions);
        MySetIcShowActivity about = next(settings, MySetIcShowActivity.class);
        assertEquals(about.getString(R.string.text_my_about_cy), text(about, R.id.tvTitle));
        assertTrue(about.findViewById(R.id.llVersions).isShown());
        // The about page shows the version row and hides the update row.
        assertFalse(about.findViewById(R.id.llUpdate).isShown());
    }

    @Test
    public void logOutReturnsToLogInWithANewSession() {
        // The token is stored as the app keeps it, so log-out can be seen removing it.
        SharedPreferencesUtils.setData("token", session.token);
        MySetPageActivity settings = settings();
        click(settings, R.id.btLogOut);
        // Confirming the dialog clears the stored token, closes settings and opens the log-in
        // page, which then gets a session of its own with no user.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        assertNull(SharedPreferencesUtils.getData("token"));
        assertTrue(settings.isFinishing());
        LoginActivity login = next(settings, LoginActivity.class);
        waitFor("new session", () -> !session.token.equals(APP.getToken()) && server().session(APP.getToken()) != null);
        assertNull(server().session(APP.getToken()).user());
        assertTrue(login.findViewById(R.id.btNext).isShown());
    }

    @Test
    public void cancelAccountDeletesTheUser() {
        MySetPageActivity settings = settings();
        click(settings, R.id.btCancel);
        // The cancel-account dialog's confirm button has a different id from the log-out dialog's.
        ShadowDialog.getLatestDialog().findViewById(R.id.btConfirm).performClick();
        // The server deletes the user, settings closes, and the session no longer has a user.
        waitFor("user deleted", () -> server().users().byId(user.userId) == null);
        waitFor("back to log-in", settings::isFinishing);
        assertNull(session.user());
        next(settings, LoginActivity.class);
    }

    private SetAccountBindActivity changePhone(String phone) {
        MySetPageActivity settings = settings();
        click(settings, R.id.flAccount);
        SetAccountBindActivity bind = next(settings, SetAccountBindActivity.class);
        // The bind page opens with the current phone filled in; the name is typed as well because
        // the page sends it with the phone.
        assertEquals(user.phone, text(bind, R.id.etPhone));
        type(bind, R.id.etUserName, user.userName);
        type(bind, R.id.etPhone, phone);
        click(bind, R.id.btCode);
        // Both conditions are checked so the awaited code is the one sent to the new phone.
        waitFor("sms code", () -> phone.equals(session.smsPhone()) && session.smsCode() != null);
        waitForToast(bind.getString(R.string.text_toast_sent_success));
        return bind;
    }

    @Test
    public void phoneChangesWithTheRightCode() {
        String phone = newPhone();
        SetAccountBindActivity bind = changePhone(phone);
        // The right code changes the phone on the server and in `APP`, and closes the page.
        type(bind, R.id.etCode, session.smsCode());
        click(bind, R.id.btSave);
        waitForToast(bind.getString(R.string.text_toast_update_success));
        assertEquals(phone, user.phone);
        assertEquals(phone, APP.phone);
        assertTrue(bind.isFinishing());
    }

    @Test
    public void phoneStaysWithAWrongCodeOrNoName() {
        String old = user.phone;
        SetAccountBindActivity bind = changePhone(newPhone());
        // An empty name is refused on the page without waiting.
        type(bind, R.id.etUserName, "");
        type(bind, R.id.etCode, session.smsCode());
        click(bind, R.id.btSave);
        assertEquals(bind.getString(R.string.text_toast_check_inputbox), ShadowToast.getTextOfLatestToast());
        type(bind, R.id.etUserName, user.userName);
        // A code that differs from the one the server sent.
        type(bind, R.id.etCode, "000000".equals(session.smsCode()) ? "111111" : "000000");
        click(bind, R.id.btSave);
        // The refusal is detected through the log under the tag ==== carrying the server's
        // wrong-code message; the phone stays and the page stays open.
        waitFor("refusal", () -> ShadowLog.getLogsForTag("====").stream().anyMatch(l -> AuthRoutes.WRONG_CODE.equals(l.msg)));
        assertEquals(old, user.phone);
        assertEquals(old, APP.phone);
        assertFalse(bind.isFinishing());
    }

    /** A gallery answer: the picked picture's file path in MediaStore's DATA column. */
    private static class Picked extends BaseCursor {
        /**
         * The path handed back for every column asked for.
         */
        private final String path;

        Picked(String path) {
            this.path = path;
        }

        /**
         * The cursor always reports a first row and maps every column to index 0, so whichever
         * column the page reads returns the path.
         */
        @Override public boolean moveToFirst() { return true; }
        @Override public int getColumnIndexOrThrow(String column) { return 0; }
        @Override public String getString(int column) { return path; }
        @Override public void close() { }
    }

    @Test
    public void profileNameAndAvatarChangeAndShowOnThePersonalPage() throws Exception {
        MainActivity main = myTab();
        click(main, R.id.flPersonalDetails);
        ActivityController<MyPersonalPageActivity> page = Robolectric.buildActivity(MyPersonalPageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        click(page.get(), R.id.flEditText);
        MyPersonalDetailsActivity details = next(page.get(), MyPersonalDetailsActivity.class);
        assertEquals(user.userName, details.getIntent().getStringExtra("user"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's positive button leads to a storage permission request; idling the looper
        // lets the request be recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(details).getLastRequestedPermission().requestedPermissions[0]);

        click(details, R.id.ivHead);
        // The avatar click starts a gallery pick for a result.
        Intent pick = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = new File(details.getCacheDir(), "avatar.png");
        // A 9 by 9 PNG is written to the cache, and the content resolver answers the gallery URI
        // with its path. The result is then delivered as the gallery would deliver it, and the
        // page uploads that file.
        Files.write(png.toPath(), Pictures.png(9, 9));
        Uri picked = Uri.parse("content://gallery.test/pictures/9");
        shadowOf(details.getContentResolver()).setCursor(picked, new Picked(png.getPath()));
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        waitForToast(details.getString(R.string.text_toast_upload_img_success));

        // The code is sent to the user's current phone.
        click(details, R.id.btCode);
        waitForToast(details.getString(R.string.text_toast_sent_success));
        assertEquals(user.phone, session.smsPhone());
        type(details, R.id.etUserName, "新昵称");
        click(details, R.id.btSave);
        waitForToast(details.getString(R.string.text_toast_update_success));
        assertTrue(details.isFinishing());
        assertEquals("新昵称", user.userName);
        // The stored avatar now points at the stub server, and `APP` holds the same address.
        assertTrue(user.avatar.startsWith(server().url()));
        assertEquals(user.avatar, APP.headImg);
        // Pausing and resuming the personal page makes it show the new name and load the avatar
        // again.
        page.pause().resume();
        assertEquals("新昵称", text(page.get(), R.id.tvIdName));
        ImageView head = page.get().findViewById(R.id.ivHead);
        // Waits for a drawable wider than one pixel on the avatar view.
        waitFor("the avatar from the server", () -> head.getDrawable() != null && head.getDrawable().getIntrinsicWidth() > 1);
    }

    private MyPersonalDetailsActivity details() {
        MainActivity main = myTab();
        click(main, R.id.flPersonalDetails);
        MyPersonalPageActivity page = next(main, MyPersonalPageActivity.class);
        click(page, R.id.flEditText);
        return next(page, MyPersonalDetailsActivity.class);
    }

    @Test
    public void aNewPhoneOnTheDetailsPageNeedsItsCode() {
        String old = user.phone, phone = newPhone();
        MyPersonalDetailsActivity details = details();
        type(details, R.id.etPhone, phone);
        // A new phone saved without a code is refused at once and the phone stays; after the code
        // is sent and typed, the same save succeeds.
        click(details, R.id.btSave);
        assertEquals(details.getString(R.string.text_toast_check_sms), ShadowToast.getTextOfLatestToast());
        assertEquals(old, user.phone);
        click(details, R.id.btCode);
        waitFor("sms code", () -> phone.equals(session.smsPhone()) && session.smsCode() != null);
        type(details, R.id.etCode, session.smsCode());
        click(details, R.id.btSave);
        waitForToast(details.getString(R.string.text_toast_update_success));
        assertEquals(phone, user.phone);
        assertEquals(phone, APP.phone);
        assertTrue(details.isFinishing());
    }

    @Test
    public void aNameWithACommaIsKeptAsTyped() {
        MyPersonalDetailsActivity details = details();
        // A comma in the name is kept, with no splitting at it.
        type(details, R.id.etUserName, "小美,小丽");
        click(details, R.id.btSave);
        waitForToast(details.getString(R.string.text_toast_update_success));
        assertEquals("小美,小丽", user.userName);
    }

    @Test
    public void theAccountPageSendsTheNameWithThePhone() {
        SetAccountBindActivity bind = changePhone(newPhone());
        // The name typed on the account page is saved together with the new phone.
        type(bind, R.id.etUserName, "新名字");
        type(bind, R.id.etCode, session.smsCode());
        click(bind, R.id.btSave);
        waitForToast(bind.getString(R.string.text_toast_update_success));
        assertEquals("新名字", user.userName);
    }
}
