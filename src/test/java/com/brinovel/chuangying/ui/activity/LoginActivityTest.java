/*
 * Robolectric tests of the log-in paths against the stub server: SMS code, registering an unknown
 * phone, WeChat's answer and one-click log-in with a carrier number. `launch()` starts
 * `LoginActivity` from the package's launcher Intent and waits until the page has obtained its own
 * session token from the server. `smsCode()` then requests a code on that session and returns the
 * session, so tests read the code the server sent instead of knowing it in advance. The carrier
 * number for one-click log-in comes from a system property that `clearCarrier` removes after each
 * test, so a test that sets none sees no number.
 */
package com.brinovel.chuangying.ui.activity;

import static com.brinovel.chuangying.AppRule.click;
import static com.brinovel.chuangying.AppRule.next;
import static com.brinovel.chuangying.AppRule.server;
import static com.brinovel.chuangying.AppRule.type;
import static com.brinovel.chuangying.AppRule.waitFor;
import static com.brinovel.chuangying.AppRule.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.app.APP;
import com.brinovel.chuangying.wxapi.WXEntryActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Objects;

import stubserver.Session;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private Context context = ApplicationProvider.getApplicationContext();

    @After
    public void clearCarrier() {
        System.clearProperty(PhoneNumberAuthHelper.PHONE_PROPERTY);
    }

    /** Starts the app from its launcher, as Android does, and waits for the session token. */
    private LoginActivity launch() {
        server();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails if the manifest's launcher entry is not the log-in page.
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        String before = APP.getToken(); // an earlier test's session is still valid: wait for this page's own
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        // Done only when the token differs from the one read before and the server knows it as a
        // session.
        waitFor("session token", () -> !Objects.equals(before, APP.getToken()) && server().session(APP.getToken()) != null);
        return login;
    }

    private Session smsCode(LoginActivity login, String phone) {
        type(login, R.id.etPhone, phone);
        click(login, R.id.btCode);
        // The session is the one whose token the page holds, so the code is recorded on it.
        Session session = server().session(APP.getToken());
        waitFor("sms code", () -> session.smsCode() != null);
        // The sent toast and the phone the server recorded confirm the request reached it with the
        // typed number.
        waitForToast(login.getString(R.string.text_toast_sms_get));
        assertEquals(phone, session.smsPhone());
        return session;
    }

    @Test
    public void startsOnLoginScreenWithSessionToken() {
        LoginActivity login = launch();
        assertTrue(login.findViewById(R.id.btNext).isShown());
        // The page's fresh session has no user until someone logs in.
        assertNull(server().session(APP.getToken()).user());
    }

    @Test
    public void smsLoginReachesMainActivity() {
        User user = server().users().create("老用户", "13800000001", null);
        LoginActivity login = launch();
        Session session = smsCode(login, "13800000001");
        type(login, R.id.etCode, session.smsCode());
        ((CheckBox) login.findViewById(R.id.cbWelcomePage)).setChecked(true);
        // The agreement box was ticked first; with it unticked, `btNext` is refused, as the
        // refusal test shows.
        click(login, R.id.btNext);
        waitForToast(login.getString(R.string.text_toast_login_success));
        // The server now ties the existing user to this session.
        assertEquals(user, session.user());
        next(login, MainActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void unregisteredPhoneRegistersAndReachesMainActivity() {
        LoginActivity login = launch();
        Session session = smsCode(login, "13900000002");
        type(login, R.id.etCode, session.smsCode());
        ((CheckBox) login.findViewById(R.id.cbWelcomePage)).setChecked(true);
        click(login, R.id.btNext);
        // An unknown phone is refused with this toast and hands over to the registration page,
        // which shows the phone already filled in.
        waitForToast("手机号尚未注册");
        LoginBindingAndActivity register = next(login, LoginBindingAndActivity.class);
        assertEquals("会员注册", ((TextView) register.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("13900000002", ((TextView) register.findViewById(R.id.etPhone)).getText().toString());

        // These checks happen on the page without waiting: no name gives the check-input toast,
        // and a name with an empty code gives the check-code toast.
        click(register, R.id.btLogin);
        assertEquals(register.getString(R.string.text_toast_check_inputbox), ShadowToast.getTextOfLatestToast());
        type(register, R.id.etUserName, "新用户");
        type(register, R.id.etCode, "");
        click(register, R.id.btLogin);
        assertEquals(register.getString(R.string.text_toast_check_sms), ShadowToast.getTextOfLatestToast());
        // The code the log-in page requested is still valid on the same session.
        type(register, R.id.etCode, session.smsCode());
        click(register, R.id.btLogin);
        waitForToast(register.getString(R.string.text_toast_registor_successful));
        // The new user is found by phone and is logged in on the session.
        User user = server().users().byPhone("13900000002");
        assertEquals("新用户", user.userName);
        assertEquals(user, session.user());
        next(register, MainActivity.class);
    }

    @Test
    public void wrongEmptyCodeAndUntickedAgreementAreRefused() {
        server().users().create("用户", "13800000003", null);
        LoginActivity login = launch();
        // An empty form, and then a five-digit phone, are refused at once, before any code is
        // sent.
        click(login, R.id.btNext);
        assertEquals(login.getString(R.string.text_toast_check_inputbox), ShadowToast.getTextOfLatestToast());
        type(login, R.id.etPhone, "12345");
        click(login, R.id.btCode);
        assertEquals(login.getString(R.string.text_toast_phone_incorrect), ShadowToast.getTextOfLatestToast());

        Session session = smsCode(login, "13800000003");
        // Whatever code the server sent, this picks one of two fixed values that differs from it.
        type(login, R.id.etCode, "000000".equals(session.smsCode()) ? "111111" : "000000");
        click(login, R.id.btNext);
        // With the box unticked, the wrong code is not even submitted.
        assertEquals(login.getString(R.string.text_toast_check_agreement), ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.cbWelcomePage)).setChecked(true);
        click(login, R.id.btNext);
        // The server's refusal shows both the app's toast and the server's own message; nobody is
        // logged in and no screen is started.
        waitForToast(login.getString(R.string.text_toast_check_sms));
        assertTrue(ShadowToast.showedToast("验证码错误"));
        assertNull(session.user());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void weChatAnswerReachesMainActivity() {
        // The session object is looked up by the new session's token, and that token is handed to
        // the app before WeChat's answer arrives.
        Session session = server().session(server().newSession().token);
        APP.setToken(session.token);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-1";
        // `onResp` is called directly with the answer the WeChat SDK would deliver: success with
        // an auth code.
        entry.onResp(resp);
        waitFor("wechat log-in", () -> session.user() != null);
        // The openid is waited for separately, then must match the openid of the user the server
        // tied to the session.
        waitFor("openid", () -> APP.openid != null);
        assertEquals(session.user().openid, APP.openid);
        next(entry, MainActivity.class);
    }

    @Test
    public void oneClickLogInWithCarrierNumber() {
        System.setProperty(PhoneNumberAuthHelper.PHONE_PROPERTY, "13700000004");
        LoginActivity login = launch();
        ((CheckBox) login.findViewById(R.id.cbWelcomePage)).setChecked(true);
        click(login, R.id.llPhone);
        waitForToast(login.getString(R.string.text_toast_onekey_login_success));
        // The server logs the session in as a user with the carrier's number.
        assertEquals("13700000004", server().session(APP.getToken()).user().phone);
        next(login, MainActivity.class);
    }

    @Test
    public void oneClickWithoutCarrierNumberShowsFailure() {
        LoginActivity login = launch();
        ((CheckBox) login.findViewById(R.id.cbWelcomePage)).setChecked(true);
        click(login, R.id.llPhone);
        // Without a carrier number the failure toast ends with this code, and the session stays
        // without a user.
        waitFor("failure toast", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().endsWith("600008"));
        assertNull(server().session(APP.getToken()).user());
    }

    @Test
    public void agreementAndPrivacyPagesOpen() {
        LoginActivity login = launch();
        click(login, R.id.tvProtocol);
        // Both links open `MyUserAgreementActivity`: the agreement link shows the agreement text,
        // and the privacy link shows a page with the privacy view.
        MyUserAgreementActivity agreement = next(login, MyUserAgreementActivity.class);
        assertEquals(login.getString(R.string.text_user_agreement_details),
                ((TextView) agreement.findViewById(R.id.tvDetails)).getText().toString());
        click(agreement, R.id.ivBack);
        assertTrue(agreement.isFinishing());
        click(login, R.id.tvPrivacy);
        MyUserAgreementActivity privacy = next(login, MyUserAgreementActivity.class);
        assertNotNull(privacy.findViewById(R.id.tvPrivay));
    }

    @Test
    public void oneClickLogInLeavesNoTimeoutToast() {
        System.setProperty(PhoneNumberAuthHelper.PHONE_PROPERTY, "13700000005");
        server();
        String before = APP.getToken();
        // Built directly rather than through `launch()`, keeping the controller so the page can
        // later be taken down.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        waitFor("session token", () -> !Objects.equals(before, APP.getToken()) && server().session(APP.getToken()) != null);
        ((CheckBox) login.findViewById(R.id.cbWelcomePage)).setChecked(true);
        click(login, R.id.llPhone);
        waitForToast(login.getString(R.string.text_toast_onekey_login_success));
        // The page is destroyed after success and the main looper is moved 25 seconds ahead, so
        // any still-queued delayed timeout callback would run and show its toast.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertFalse(ShadowToast.showedToast(login.getString(R.string.text_toast_network_timeout)));
    }

    @Test
    public void weChatLogInRefusedShowsItAndCloses() {
        // A token the server does not know, so WeChat's answer must be refused.
        APP.setToken("expired-token");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-2";
        entry.onResp(resp);
        waitForToast("会话无效，请重新登录");
        // The entry closes without starting the main screen.
        assertTrue(entry.isFinishing());
        assertNull(shadowOf(entry).getNextStartedActivity());
    }
}
