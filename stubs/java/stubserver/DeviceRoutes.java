// Stand-in of the app's HTTP server for local runs and tests: binding, naming and running the user's devices.
package stubserver;

import static stubserver.Routes.empty;
import static stubserver.Routes.fail;
import static stubserver.Routes.ok;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The devices the users bound. A device is known by its Bluetooth name ({@code deviceNo} = model code + the 12
 * hex digits the app sends as {@code mac}). The abdomen device (type 1) is run through the server once it is
 * on line (it reports itself when it has its Wi-Fi credentials); the BLE devices' runs are recorded.
 */
public class DeviceRoutes {
    private static final String P = "rnmapi/app/v1/";
    /** The product catalogue: model code of each device type. */
    private static final Map<Integer, String> MODELS = Map.of(1, "CY1002A", 2, "CY1003A", 3, "CY1006A",
            6, "CY1010A", 8, "CY1002G", 9, "CY1018A");
    /** The newest firmware of each device type. */
    private static final Map<Integer, String> FIRMWARE = Map.of(1, "1.2.0", 2, "2.1.3", 3, "1.4.0",
            6, "1.0.2", 8, "1.1.0", 9, "1.0.5");
    public static final int SESSION_SECONDS = 30 * 60;
    public static final String POSTER_PATH = P + "rnm/user/poster/img";

    /** A bound device. The run fields are used by the Wi-Fi device only. */
    public static class Device {
        public final int deviceId;
        public final int dtype;
        public final String mac;
        public final String deviceNo;
        public volatile User owner;
        public volatile String nickName;
        public final List<Integer> runs = new ArrayList<>();   // BLE runs: start times (s)
        public int battery = 80;
        public int sessionSeconds = SESSION_SECONDS;
        int runStatus = 2;         // 2 on line, 3 started, 4 paused
        int level = 1;
        int left;                  // seconds left at operateMs
        long operateMs;
        long sessionStartMs;
        long lastStartMs;
        int lastDuration;
        int runTimes;
        int runSeconds;

        Device(int deviceId, int dtype, String mac) {
            this.deviceId = deviceId;
            this.dtype = dtype;
            this.mac = mac;
            this.deviceNo = MODELS.get(dtype) + mac;
            this.nickName = deviceNo;
        }

        public synchronized int runStatus() { return runStatus; }

        public synchronized int level() { return level; }

        public synchronized int runTimes() { return runTimes; }

        int leftAt(long ms) {
            return runStatus == 3 ? Math.max(0, left - (int) ((ms - operateMs) / 1000)) : left;
        }
    }

    private final StubServer server;
    private final RecordRoutes records;
    private final Map<Integer, byte[]> posters = new ConcurrentHashMap<>();
    private final AtomicInteger nextPoster = new AtomicInteger(1);
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Set<String> online = ConcurrentHashMap.newKeySet();
    private int nextId = 1;

    public DeviceRoutes(StubServer server, RecordRoutes records) {
        this.server = server;
        this.records = records;
    }

    public void register(Routes r) {
        r.user(P + "beauty/bind/device/user/get", (s, q, b) -> bind(s.user(), q.get("mac"), num(q, "dtype")));
        r.user(P + "rnm/user/user/device/update", (s, q, b) -> bind(s.user(), q.get("mac"), 1));
        r.user(P + "beauty/device/name/update", (s, q, b) -> nameLatest(s.user(), q.get("deviceName"), num(q, "dtype")));
        r.user(P + "rnm/user/device/name/update", (s, q, b) -> {
            NameBody body = StubServer.json(b, NameBody.class);
            return rename(s.user(), Integer.parseInt(body.deviceId), body.deviceName);
        });
        r.user(P + "rnm/user/user/device/delete", (s, q, b) -> unbind(s.user(), num(q, "deviceId")));
        r.user(P + "rnm/user/device/runstatus", (s, q, b) -> runStatus(s.user(), num(q, "deviceId")));
        r.user(P + "rnm/user/device/info", (s, q, b) -> info(s.user(), num(q, "deviceId")));
        r.user(P + "rnm/user/device/action", (s, q, b) -> action(s.user(), num(q, "deviceId"), num(q, "action"),
                Long.parseLong(q.get("time")), q.containsKey("left") ? num(q, "left") : -1));
        r.user(P + "beauty/run/record/add", (s, q, b) -> addRun(s.user(), num(q, "deviceId"), num(q, "startTime")));
        r.user(P + "beauty/run/record/get", (s, q, b) -> {
            Device d = own(s.user(), num(q, "deviceId"));
            return d == null ? fail("设备不存在") : ok(d.runs.size());
        });
        r.user(P + "rnm/user/poster/get", (s, q, b) -> poster(s.user(), num(q, "deviceId"), num(q, "dtype")));
        r.open(POSTER_PATH, (s, q, b) -> {
            byte[] png = posters.get(num(q, "id"));
            return png == null ? fail("海报不存在") : new Routes.Raw("image/png", png);
        });
        r.user(P + "rnm/user/firmware/info", (s, q, b) -> {
            String version = FIRMWARE.get(num(q, "dtype"));
            return version == null ? fail("未知设备类型") : ok(Map.of("version", version));
        });
    }

    static class NameBody {
        String deviceId;
        String deviceName;
    }

    private static int num(Map<String, String> q, String key) {
        String v = q.get(key);
        if (v == null) throw new IllegalArgumentException(key + " missing");
        return Integer.parseInt(v.trim());
    }

    /** The Wi-Fi device of this address reached the cloud. */
    public void wifiJoined(String mac) {
        online.add(mac);
    }

    /** The devices bound to a user, in binding order. */
    public synchronized List<Device> of(User u) {
        List<Device> list = new ArrayList<>();
        for (Device d : devices.values()) if (d.owner == u) list.add(d);
        return list;
    }

    public synchronized Device byNo(String deviceNo) {
        return devices.get(deviceNo);
    }

    private synchronized Device own(User u, int deviceId) {
        for (Device d : devices.values()) if (d.deviceId == deviceId && d.owner == u) return d;
        return null;
    }

    private synchronized Object bind(User u, String mac, int dtype) {
        if (empty(mac) || !mac.trim().matches("[0-9A-Fa-f]{12}")) return fail("设备地址错误");
        if (!MODELS.containsKey(dtype)) return fail("未知设备类型");
        String no = MODELS.get(dtype) + mac.trim().toUpperCase();
        Device d = devices.get(no);
        if (d != null && d.owner != null && d.owner != u) return fail("设备已被其他账号绑定");
        if (d == null) {
            d = new Device(nextId++, dtype, mac.trim().toUpperCase());
            devices.put(no, d);
        }
        devices.remove(no);
        devices.put(no, d);    // the last bound comes last
        d.owner = u;
        return ok(Map.of("deviceId", String.valueOf(d.deviceId)));
    }

    /** Names the user's device of this type bound last. */
    private synchronized Object nameLatest(User u, String name, int dtype) {
        if (empty(name)) return fail("设备名称不能为空");
        Device last = null;
        for (Device d : of(u)) if (d.dtype == dtype) last = d;
        if (last == null) return fail("未绑定该类设备");
        last.nickName = name.trim();
        return ok(Map.of("deviceId", String.valueOf(last.deviceId)));
    }

    /** The device leaves the user (it may be bound again, by anyone). */
    private synchronized Object unbind(User u, int deviceId) {
        Device d = own(u, deviceId);
        if (d == null) return fail("设备不存在");
        d.owner = null;
        return ok(null);
    }

    private Object rename(User u, int deviceId, String name) {
        if (empty(name)) return fail("设备名称不能为空");
        Device d = own(u, deviceId);
        if (d == null) return fail("设备不存在");
        d.nickName = name.trim();
        return ok(null);
    }

    private Object runStatus(User u, int deviceId) {
        Device d = own(u, deviceId);
        if (d == null) return fail("设备不存在");
        synchronized (d) {
            return ok(d.dtype == 1 && online.contains(d.mac) ? d.runStatus : 1);
        }
    }

    /** DeviceInfoBean. A started session reports what is left as of now. */
    private Object info(User u, int deviceId) {
        Device d = own(u, deviceId);
        if (d == null) return fail("设备不存在");
        long now = System.currentTimeMillis();
        synchronized (d) {
            Map<String, Object> m = new LinkedHashMap<>();
            int left = d.runStatus == 2 ? d.sessionSeconds : d.leftAt(now);
            m.put("battery", d.battery);
            m.put("runStatus", d.dtype == 1 && online.contains(d.mac) ? d.runStatus : 1);
            m.put("pauseLeft", left);
            m.put("operateTime", d.runStatus == 3 ? now : d.operateMs);
            m.put("pauseDuration", d.runStatus == 4 ? (int) ((now - d.operateMs) / 1000) : 0);
            m.put("level", d.level);
            m.put("runDurationTxt", hms(d.runSeconds));
            m.put("runTimes", String.valueOf(d.runTimes));
            m.put("startTime", d.runStatus == 2 ? d.lastStartMs : d.sessionStartMs);
            return ok(m);
        }
    }

    /** Actions: 8 start, 5 pause, 1/3/4 level, 2 end. Answers HomeFinishRequestBean (startTime ms, duration s). */
    private Object action(User u, int deviceId, int action, long time, int left) {
        Device d = own(u, deviceId);
        if (d == null) return fail("设备不存在");
        if (d.dtype != 1 && action == 2) return records.endRun(u, deviceId, time);
        if (d.dtype != 1 || !online.contains(d.mac)) return fail("设备不在线");
        synchronized (d) {
            switch (action) {
                case 8:
                    if (d.runStatus == 3) break;
                    if (d.runStatus == 2) {
                        records.startRun(u, deviceId, d.dtype, time);
                        d.sessionStartMs = time;
                        d.left = d.sessionSeconds;
                    }
                    d.runStatus = 3;
                    d.operateMs = time;
                    break;
                case 5:
                    if (d.runStatus != 3) return fail("设备未启动");
                    d.left = left >= 0 ? Math.min(left, d.leftAt(time)) : d.leftAt(time);
                    d.runStatus = 4;
                    d.operateMs = time;
                    break;
                case 1:
                case 3:
                case 4:
                    if (d.runStatus != 3) return fail("设备未启动");
                    d.level = action;
                    break;
                case 2:
                    if (d.runStatus != 2) {
                        records.endRun(u, deviceId, time);
                        d.lastDuration = d.sessionSeconds - d.leftAt(time);
                        d.lastStartMs = d.sessionStartMs;
                        d.runTimes++;
                        d.runSeconds += d.lastDuration;
                        d.runStatus = 2;
                        d.operateMs = time;
                    }
                    return ok(finish(d.lastStartMs, d.lastDuration));
                default:
                    return fail("未知操作");
            }
            return ok(finish(d.sessionStartMs, d.sessionSeconds - d.leftAt(time)));
        }
    }

    private static Map<String, Object> finish(long startMs, int duration) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("startTime", startMs);
        m.put("duration", duration);
        return m;
    }

    private Object addRun(User u, int deviceId, int startTime) {
        Device d = own(u, deviceId);
        if (d == null) return fail("设备不存在");
        synchronized (d) {
            d.runs.add(startTime);
        }
        records.startRun(u, deviceId, d.dtype, startTime * 1000L);
        return ok(null);
    }

    /**
     * The user's poster for a device: a picture in the colour of the device type with one bar for each use
     * (at most 20), served at {@link #POSTER_PATH}; answers its URL.
     */
    private Object poster(User u, int deviceId, int dtype) {
        Device d = own(u, deviceId);
        if (d == null) return fail("设备不存在");
        if (!MODELS.containsKey(dtype)) return fail("未知设备类型");
        int uses;
        synchronized (d) {
            uses = d.dtype == 1 ? d.runTimes : d.runs.size();
        }
        int w = 240, h = 360;
        int background = new int[]{0xF4D6D6, 0xF6E3C8, 0xD9E8F5, 0xE2F0D9, 0xEEDDF3, 0xF9E1B8}[dtype % 6];
        int[] rgb = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int bar = (x - 20) / 10;
                boolean inBar = x >= 20 && (x - 20) % 10 < 7 && bar < Math.min(uses, 20) && y >= 260 && y < 330;
                rgb[y * w + x] = inBar ? 0xAF1013 : background;
            }
        }
        int id = nextPoster.getAndIncrement();
        posters.put(id, png(w, h, rgb));
        return ok(server.url() + POSTER_PATH + "?id=" + id);
    }

    /** A PNG file of RGB pixels (8-bit truecolour, no filter). */
    static byte[] png(int w, int h, int[] rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int c = rgb[y * w + x];
                raw.write(c >> 16 & 0xFF);
                raw.write(c >> 8 & 0xFF);
                raw.write(c & 0xFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteBuffer ihdr = ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", ihdr.array());
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    static String hms(int seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
