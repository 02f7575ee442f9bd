// Stand-in of the app's HTTP server for local runs and tests: the user's info cards (one per device type) and the
// list of the user's devices.
package stubserver;

import static stubserver.Routes.empty;
import static stubserver.Routes.fail;
import static stubserver.Routes.ok;
import static stubserver.Routes.okList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cards. The apps send the birthday as the text they show ("yyyy年MM月dd日"); the server keeps it, and answers
 * it, in milliseconds. The abdomen card (type 1) has its own endpoints; the others share one shape, and the amend
 * endpoint of the beauty device's card amends the user's card that the body's u2eiId names, of any type.
 */
public class CardRoutes {
    private static final String P = "rnmapi/app/v1/";
    /** The product catalogue: the name of each device type. */
    private static final Map<Integer, String> NAMES = Map.of(1, "光能美腹仪", 2, "光能美容仪", 3, "光能美颈仪",
            6, "光能美发仪", 8, "光能暖腹仪", 9, "光能鼻炎仪");

    /** A card. Abdomen cards use babyCount … comment; the others age, height and weight. */
    public static class Card {
        public final int u2eiId;
        public final int dtype;
        public long birthday;
        public String province, city;
        public int age;
        public String height, weight;
        public String babyCount, deliverMethodList, isMark, markDuration, comment;

        Card(int u2eiId, int dtype) {
            this.u2eiId = u2eiId;
            this.dtype = dtype;
        }
    }

    /** The bodies the apps send (AddInfoCardParameter, AddMryInfoCardParameter). */
    static class Body {
        String birthday, province, city;
        int age;
        String height, weight;
        int u2eiId;
        String babyCount, deliverMethodList, isMark, markDuration, comment;
    }

    private final StubServer server;
    private final Map<User, Map<Integer, Card>> cards = new HashMap<>();
    private int nextId = 1;

    public CardRoutes(StubServer server) {
        this.server = server;
    }

    public void register(Routes r) {
        r.user(P + "rnm/user/device/list", (s, q, b) -> devices(s));
        r.user(P + "rnm/user/extra/info/select", (s, q, b) -> ok(abdomen(card(s.user(), 1))));
        r.user(P + "rnm/user/extra/info1/add", (s, q, b) -> add(s.user(), 1, b));
        r.user(P + "rnm/user/extra/info1/update", (s, q, b) -> amend(s.user(), card(s.user(), 1), b));
        r.user(P + "beauty/looks/info/get", (s, q, b) -> ok(info(card(s.user(), 2))));
        r.user(P + "beauty/looks/info1/add", (s, q, b) -> add(s.user(), 2, b));
        r.user(P + "beauty/looks/info1/update", (s, q, b) -> amend(s.user(),
                byId(s.user(), StubServer.<Body>json(b, Body.class).u2eiId), b));
        r.user(P + "beauty/neck/info/get", (s, q, b) -> ok(info(card(s.user(), 3))));
        r.user(P + "beauty/neck/info/add", (s, q, b) -> add(s.user(), 3, b));
        r.user(P + "beauty/hair/info/get", (s, q, b) -> ok(info(card(s.user(), 6))));
        r.user(P + "beauty/hair/info/add", (s, q, b) -> add(s.user(), 6, b));
        r.user(P + "beauty/warm/info/get", (s, q, b) -> ok(info(card(s.user(), 8))));
    }

    /** The user's card of a device type, or null. */
    public synchronized Card card(User u, int dtype) {
        return cards.getOrDefault(u, Map.of()).get(dtype);
    }

    private synchronized Card byId(User u, int u2eiId) {
        for (Card c : cards.getOrDefault(u, Map.of()).values()) if (c.u2eiId == u2eiId) return c;
        return null;
    }

    private synchronized Object add(User u, int dtype, String json) {
        if (card(u, dtype) != null) return fail("信息卡已填写");
        Card c = new Card(nextId, dtype);
        String error = fill(c, StubServer.json(json, Body.class));
        if (error != null) return fail(error);
        nextId++;
        cards.computeIfAbsent(u, k -> new HashMap<>()).put(dtype, c);
        return ok(null);
    }

    private synchronized Object amend(User u, Card c, String json) {
        if (c == null) return fail("信息卡不存在");
        Card changed = new Card(c.u2eiId, c.dtype);
        String error = fill(changed, StubServer.json(json, Body.class));
        if (error != null) return fail(error);
        cards.get(u).put(c.dtype, changed);
        return ok(null);
    }

    /** Copies the body into the card; answers what is wrong with it, or null. */
    private static String fill(Card c, Body b) {
        if (empty(b.birthday)) return "请选择出生日期";
        try {
            String text = b.birthday.trim();
            c.birthday = text.matches("\\d+") ? Long.parseLong(text) : new SimpleDateFormat("yyyy年MM月dd日").parse(text).getTime();
        } catch (ParseException e) {
            return "出生日期格式错误";
        }
        c.province = b.province;
        c.city = b.city;
        if (c.dtype == 1) {
            c.babyCount = b.babyCount;
            c.deliverMethodList = b.deliverMethodList;
            c.isMark = b.isMark;
            c.markDuration = b.markDuration;
            c.comment = b.comment;
        } else {
            c.age = b.age;
            c.height = b.height;
            c.weight = b.weight;
        }
        return null;
    }

    /** CheckInfoCardBean. */
    private static Map<String, Object> abdomen(Card c) {
        if (c == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("birthday", String.valueOf(c.birthday));
        m.put("province", c.province);
        m.put("city", c.city);
        m.put("babyCount", c.babyCount);
        m.put("deliverMethodList", c.deliverMethodList);
        m.put("deliverMethodStr", c.deliverMethodList);
        m.put("isMark", c.isMark);
        m.put("markDuration", c.markDuration);
        m.put("comment", c.comment);
        return m;
    }

    /** MryUserInfoBean. */
    private static Map<String, Object> info(Card c) {
        if (c == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("u2eiId", c.u2eiId);
        m.put("age", c.age);
        m.put("birthday", String.valueOf(c.birthday));
        m.put("province", c.province);
        m.put("city", c.city);
        m.put("height", c.height);
        m.put("weight", c.weight);
        return m;
    }

    /** GetUserListBean of each device bound to the user; the Wi-Fi device's status as runstatus answers it. */
    private Object devices(Session s) {
        Routes.Route runStatus = server.routes().find(P + "rnm/user/device/runstatus");
        List<Map<String, Object>> list = new ArrayList<>();
        for (DeviceRoutes.Device d : server.devices().of(s.user())) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("isBind", 1);
            m.put("dtId", d.dtype);
            m.put("deviceId", d.deviceId);
            m.put("deviceNo", d.deviceNo);
            m.put("runStatus", d.dtype == 1
                    ? ((Routes.Envelope) runStatus.handler().handle(s, Map.of("deviceId", "" + d.deviceId), "")).obj : 1);
            m.put("nickName", d.nickName);
            m.put("deviceLogo", "");
            m.put("deviceName", NAMES.get(d.dtype));
            list.add(m);
        }
        return okList(list);
    }
}
