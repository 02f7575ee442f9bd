// Stand-in of the app's HTTP server for local runs and tests: the "My" service pages (product banners, repair orders, messages, alarms).
package stubserver;

import static stubserver.Routes.empty;
import static stubserver.Routes.fail;
import static stubserver.Routes.ok;
import static stubserver.Routes.okList;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Repair orders, messages and alarms are each user's own; the device types, product banners and the messages a new
 * user finds are the server's data, seeded below.
 */
public class ServiceRoutes {
    private static final String USER = "rnmapi/app/v1/rnm/user/";
    private static final String ASSETS = "https://assets.example/";
    public static final String PENDING = "待处理", PENDING_EN = "Pending";

    /** A device type that can be repaired: its id, name, the serial-number prefix of its model and its picture. */
    public record DeviceType(String deviceId, String name, String prefix, String logo) { }

    public static class Repair {
        public final int urId;
        public final String reportNo, deviceId, deviceName, deviceNo, createTime;
        public volatile String userName, phone, report, replyDate, reply = "";
        public volatile boolean cancelled;
        /** The deviceId the app sent (the type above is the serial number's, when its prefix is known). */
        public volatile String sentDeviceId;

        Repair(int urId, String reportNo, String deviceId, String deviceName, String deviceNo, String createTime) {
            this.urId = urId; this.reportNo = reportNo; this.deviceId = deviceId; this.deviceName = deviceName;
            this.deviceNo = deviceNo; this.createTime = createTime;
        }
    }

    public static class Message {
        public final String title, text, createTime;
        public volatile boolean read;

        Message(String title, String text, String createTime) {
            this.title = title; this.text = text; this.createTime = createTime;
        }
    }

    /** One alarm as the app sends and lists it: day of week 1-7 (0 = none), minute of the day, status 2 = on, 1 = off. */
    public static class Alarm {
        public int dayInWeek, timeInDay, status;
    }

    /** One user's own state. */
    public static class Mine {
        public final List<Repair> repairs = new ArrayList<>();
        /** Message groups, each a list of messages. */
        public final List<List<Message>> messages = new ArrayList<>();
        public final List<Alarm> alarms = new ArrayList<>();
    }

    public final List<DeviceType> deviceTypes = List.of(
            new DeviceType("1", "美腹仪", "CY1002A", ASSETS + "device/mfy.png"),
            new DeviceType("2", "美容仪", "CY1003A", ASSETS + "device/mry.png"),
            new DeviceType("3", "美颈仪", "CY1006A", ASSETS + "device/mjy.png"),
            new DeviceType("6", "美发仪", "CY1010A", ASSETS + "device/mhy.png"),
            new DeviceType("8", "暖腹仪", "CY1002G", ASSETS + "device/nfy.png"),
            new DeviceType("9", "鼻炎仪", "CY1018A", ASSETS + "device/byy.png"));
    private final Map<Integer, Mine> users = new ConcurrentHashMap<>();
    private int nextUrId = 1;

    public void register(Routes r) {
        r.session("rnmphpapi/app/v2/rnm/product/banner/list", (s, q, b) -> okList(productBanners()));
        r.user(USER + "report/device/type", (s, q, b) -> okList(deviceTypes()));
        r.user(USER + "report/add", (s, q, b) -> addRepair(s.user(), StubServer.json(b, Map.class)));
        r.user(USER + "report/by/page", (s, q, b) -> okList(repairPage(s.user(), q.get("id"), q.get("loc"))));
        r.user(USER + "report/detail", (s, q, b) -> repairDetail(s.user(), q.get("urId")));
        r.user(USER + "report/detail/update", (s, q, b) -> amendRepair(s.user(), q));
        r.user(USER + "user/report/status/update", (s, q, b) -> cancelRepair(s.user(), q.get("urId")));
        r.user(USER + "message/list", (s, q, b) -> ok(Map.of("messages", messages(s.user(), true))));
        r.user(USER + "message/unRead/count", (s, q, b) -> unread(s.user()));
        r.user(USER + "alert/list", (s, q, b) -> okList(alarms(s.user())));
        r.user(USER + "alert/sync", (s, q, b) -> syncAlarms(s.user(), b));
    }

    /** The state of a user, with the messages every new user finds. */
    public Mine mine(User u) {
        return users.computeIfAbsent(u.userId, id -> {
            Mine m = new Mine();
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            m.messages.add(new ArrayList<>(List.of(
                    new Message("欢迎使用创颖", "绑定设备后即可在首页开始护理。", today),
                    new Message("使用提醒", "在「设置-使用提醒」中添加提醒，坚持护理效果更好。", today))));
            m.messages.add(new ArrayList<>(List.of(
                    new Message("售后服务", "设备遇到问题可在「我的报修」中提交，客服会在回访时间内联系您。", today))));
            return m;
        });
    }

    private static List<Map<String, Object>> productBanners() {
        List<Map<String, Object>> out = new ArrayList<>();
        out.add(map("pcb_img_url", ASSETS + "product/banner1.jpg", "pcb_href", "https://www.service.example/product/new.html",
                "pcb_title", "新品上市", "pcb_title_en", "New arrivals"));
        out.add(map("pcb_img_url", ASSETS + "product/banner2.jpg", "pcb_href", "https://www.service.example/product/guide.html",
                "pcb_title", "选购指南", "pcb_title_en", "Buying guide"));
        return out;
    }

    private List<Map<String, Object>> deviceTypes() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (DeviceType t : deviceTypes) out.add(map("deviceId", t.deviceId(), "deviceName", t.name(), "deviceNo", t.prefix()));
        return out;
    }

    /** The type of a serial number by its model prefix, else the type the app named. */
    private DeviceType typeOf(String deviceNo, String deviceId) {
        for (DeviceType t : deviceTypes) if (deviceNo != null && deviceNo.toUpperCase().startsWith(t.prefix())) return t;
        for (DeviceType t : deviceTypes) if (t.deviceId().equals(deviceId)) return t;
        return null;
    }

    private Object addRepair(User u, Map<?, ?> body) {
        String name = str(body.get("userName")), phone = str(body.get("phone")), report = str(body.get("report"));
        if (empty(name) || empty(phone) || empty(report)) return fail("请填写联系人、电话和故障描述");
        String deviceNo = str(body.get("deviceNo"));
        DeviceType type = typeOf(deviceNo, str(body.get("deviceId")));
        Mine m = mine(u);
        synchronized (this) {
            int id = nextUrId++;
            Date now = new Date();
            Repair r = new Repair(id, "BX" + new SimpleDateFormat("yyyyMMdd").format(now) + String.format("%04d", id),
                    type == null ? "" : type.deviceId(), type == null ? "" : type.name(), deviceNo,
                    new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now));
            r.userName = name.trim();
            r.phone = phone.trim();
            r.report = report;
            r.replyDate = str(body.get("replyDate"));
            r.sentDeviceId = str(body.get("deviceId"));
            synchronized (m) {
                m.repairs.add(r);
            }
        }
        return ok(null);
    }

    /** The user's orders not cancelled, newest first, 10 a page after the order id given. */
    private List<Map<String, Object>> repairPage(User u, String after, String loc) {
        int below = empty(after) ? Integer.MAX_VALUE : Integer.parseInt(after.trim());
        Mine m = mine(u);
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (m) {
            for (int k = m.repairs.size() - 1; k >= 0 && out.size() < 10; k--) {
                Repair r = m.repairs.get(k);
                if (r.cancelled || r.urId >= below) continue;
                out.add(map("urId", r.urId, "statusStr", "en".equals(loc) ? PENDING_EN : PENDING,
                        "deviceName", r.deviceName, "createTime", r.createTime));
            }
        }
        return out;
    }

    public Repair repair(User u, String urId) {
        if (empty(urId)) throw new IllegalArgumentException("urId");
        int id = Integer.parseInt(urId.trim());
        Mine m = mine(u);
        synchronized (m) {
            for (Repair r : m.repairs) if (r.urId == id) return r;
        }
        return null;
    }

    private Object repairDetail(User u, String urId) {
        Repair r = repair(u, urId);
        if (r == null) return fail("报修单不存在");
        DeviceType type = typeOf(r.deviceNo, r.deviceId);
        return ok(map("deviceLogo", type == null ? "" : type.logo(), "reportNo", r.reportNo, "userName", r.userName,
                "phone", r.phone, "deviceName", r.deviceName, "deviceNo", r.deviceNo, "report", r.report,
                "replyDate", r.replyDate, "reply", r.reply));
    }

    private Object amendRepair(User u, Map<String, String> q) {
        Repair r = repair(u, q.get("urId"));
        if (r == null || r.cancelled) return fail("报修单不存在");
        if (q.containsKey("userName")) r.userName = q.get("userName");
        if (q.containsKey("phone")) r.phone = q.get("phone");
        if (q.containsKey("report")) r.report = q.get("report");
        if (q.containsKey("replyDate")) r.replyDate = q.get("replyDate");
        return ok(null);
    }

    private Object cancelRepair(User u, String urId) {
        Repair r = repair(u, urId);
        if (r == null || r.cancelled) return fail("报修单不存在");
        r.cancelled = true;
        return ok(null);
    }

    /** Message groups as UserCountBean: count and contents; listing them marks them read. */
    private List<Map<String, Object>> messages(User u, boolean markRead) {
        Mine m = mine(u);
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (m) {
            for (List<Message> group : m.messages) {
                List<Map<String, Object>> contents = new ArrayList<>();
                for (Message msg : group) {
                    contents.add(map("title", msg.title, "text", msg.text, "createTime", msg.createTime));
                    if (markRead) msg.read = true;
                }
                out.add(map("count", String.valueOf(group.size()), "contents", contents));
            }
        }
        return out;
    }

    private Object unread(User u) {
        Mine m = mine(u);
        List<Map<String, Object>> contents = new ArrayList<>();
        synchronized (m) {
            for (List<Message> group : m.messages) {
                for (Message msg : group) {
                    if (!msg.read) contents.add(map("title", msg.title, "text", msg.text, "createTime", msg.createTime));
                }
            }
        }
        return ok(map("count", String.valueOf(contents.size()), "contents", contents));
    }

    private List<Alarm> alarms(User u) {
        Mine m = mine(u);
        synchronized (m) {
            return new ArrayList<>(m.alarms);
        }
    }

    /** The app sends its whole list of alarms; it replaces the user's. */
    private Object syncAlarms(User u, String body) {
        List<Alarm> sent = StubServer.json(body, new TypeToken<List<Alarm>>() { }.getType());
        for (Alarm a : sent) {
            if (a.dayInWeek < 0 || a.dayInWeek > 7 || a.timeInDay < 0 || a.timeInDay >= 24 * 60 || a.status < 1 || a.status > 2) {
                return fail("提醒参数错误");
            }
        }
        Mine m = mine(u);
        synchronized (m) {
            m.alarms.clear();
            m.alarms.addAll(sent);
        }
        return ok(null);
    }

    private static String str(Object o) {
        return o == null ? null : o.toString();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }
}
