// Stand-in of the app's HTTP server for local runs and tests: log-in, registration, user info and the My tab's banners.
package stubserver;

import static stubserver.Routes.empty;
import static stubserver.Routes.fail;
import static stubserver.Routes.ok;
import static stubserver.Routes.okList;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AuthRoutes {
    public static final String NOT_REGISTERED = "手机号尚未注册";
    public static final String WRONG_CODE = "验证码错误";
    public static final String PHONE_TAKEN = "手机号已被其他账号绑定";
    private static final String P = "rnmapi/app/v1/";

    private final StubServer server;
    private final SecureRandom random = new SecureRandom();
    /** The My tab's banners (mb_title, mb_img_url, mb_href, mb_end "yyyy-MM-dd HH:mm:ss"): the server's data, from staff.json. */
    public final List<Map<String, String>> banners = new CopyOnWriteArrayList<>(RecordRoutes.Staff.load().mineBanners);

    /** ModifyInfoParameter / ModifyBindInfoParameter as the app sends them. */
    static class InfoUpdate {
        Integer id;
        String userName, phone, avatar, code;
    }

    public AuthRoutes(StubServer server) {
        this.server = server;
    }

    public void register(Routes r) {
        r.open(P + "auth/session/start", (s, q, b) -> ok(server.newSession().token));
        r.session(P + "auth/sms/send", (s, q, b) -> sendSms(s, q.get("phone")));
        r.session(P + "auth/login/phone", (s, q, b) -> phoneLogin(s, q.get("code")));
        r.session(P + "auth/register/phone", (s, q, b) -> registerPhone(s, q.get("code"), q.get("name")));
        r.session(P + "auth/login/wx", (s, q, b) -> weChatLogin(s, q.get("code")));
        r.session(P + "auth/login/oneclick", (s, q, b) -> oneClick(s, q.get("code")));
        r.user(P + "auth/login/cancel", (s, q, b) -> cancel(s));
        r.user(P + "rnm/user/info", (s, q, b) -> ok(info(s.user())));
        r.user(P + "rnm/user/info/update", (s, q, b) -> bindPhone(s, StubServer.json(b, InfoUpdate.class)));
        r.user(P + "rnm/user/info/update/ById", (s, q, b) -> updateInfo(s.user(), StubServer.json(b, InfoUpdate.class)));
        r.session("rnmphpapi/app/v2/rnm/mine/banner/list", (s, q, b) -> okList(List.copyOf(banners)));
    }

    private Object sendSms(Session s, String phone) {
        if (empty(phone) || !phone.trim().matches("1\\d{10}")) return fail("手机号格式错误");
        String code = String.format("%06d", random.nextInt(1_000_000));
        s.smsSent(phone.trim(), code);
        // The code is only printed to standard output, and no text message reaches the phone, so
        // in a local run the code has to be read from the console and then sent back to the login,
        // registration or binding endpoint.
        System.out.println("[sms] " + phone.trim() + ": " + code);
        return ok(null);
    }

    private Object phoneLogin(Session s, String code) {
        String phone = s.checkCode(code);
        if (phone == null) return fail(WRONG_CODE);
        User u = server.users().byPhone(phone);
        if (u == null) return fail(NOT_REGISTERED); // the code stays valid for the registration page
        s.useCode();
        s.logIn(u);
        return ok(null);
    }

    private Object registerPhone(Session s, String code, String name) {
        if (empty(name)) return fail("用户名不能为空");
        String phone = s.checkCode(code);
        if (phone == null) return fail(WRONG_CODE);
        synchronized (server.users()) {
            if (server.users().byPhone(phone) != null) return fail("手机号已注册");
            s.useCode();
            s.logIn(server.users().create(name.trim(), phone, null));
        }
        return ok(null);
    }

    /** WeChat's sign-in server is not rebuilt: the openid is derived from the code. */
    private Object weChatLogin(Session s, String code) {
        if (empty(code)) return fail("微信授权码为空");
        String openid = "wx-" + sha256(code.trim()).substring(0, 24);
        User u;
        synchronized (server.users()) {
            u = server.users().byOpenid(openid);
            if (u == null) u = server.users().create("微信用户" + openid.substring(3, 9), null, openid);
        }
        s.logIn(u);
        return ok(openid);
    }

    private Object oneClick(Session s, String token) {
        String phone = PhoneNumberAuthHelper.decodeToken(token);
        if (phone == null) return fail("一键登录令牌无效");
        s.logIn(phoneUser(phone));
        return ok(null);
    }

    private Object cancel(Session s) {
        User u = s.user();
        server.users().remove(u);
        server.logOutEverywhere(u);
        return ok(null);
    }

    /** Binds the phone the SMS code was sent to, when it is the one sent with the code, and sets the name sent. */
    private Object bindPhone(Session s, InfoUpdate p) {
        String phone = s.checkCode(p.code);
        if (phone == null || p.phone == null || !phone.equals(p.phone.trim())) return fail(WRONG_CODE);
        synchronized (server.users()) {
            User other = server.users().byPhone(phone);
            if (other != null && other != s.user()) return fail(PHONE_TAKEN);
            s.useCode();
            s.user().phone = phone;
            if (!empty(p.userName)) s.user().userName = p.userName.trim();
        }
        return ok(null);
    }

    /** Sets the fields sent (name, phone, avatar) of the user with that id, who must be the session's. */
    private Object updateInfo(User u, InfoUpdate p) {
        if (p.id == null || p.id != u.userId) return fail("用户不存在");
        if (p.phone != null && !p.phone.trim().matches("1\\d{10}")) return fail("手机号格式错误");
        synchronized (server.users()) {
            User other = p.phone == null ? null : server.users().byPhone(p.phone.trim());
            if (other != null && other != u) return fail(PHONE_TAKEN);
            if (!empty(p.userName)) u.userName = p.userName.trim();
            if (p.phone != null) u.phone = p.phone.trim();
            if (p.avatar != null) u.avatar = p.avatar;
        }
        return ok(null);
    }

    /** The user of a phone number, created when the number is new. */
    public User phoneUser(String phone) {
        synchronized (server.users()) {
            User u = server.users().byPhone(phone);
            String tail = phone.length() > 4 ? phone.substring(phone.length() - 4) : phone;
            return u != null ? u : server.users().create("用户" + tail, phone, null);
        }
    }

    /** UserInfoBean: userId (String), userName, phone, avatar. */
    public static Map<String, Object> info(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", String.valueOf(u.userId));
        m.put("userName", u.userName);
        m.put("phone", u.phone == null ? "" : u.phone);
        m.put("avatar", u.avatar == null ? "" : u.avatar);
        return m;
    }

    static String sha256(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
