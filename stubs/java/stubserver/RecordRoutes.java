// Stand-in of the app's HTTP server for local runs and tests: pictures (upload, delete, serving), device runs and the
// usage records made of them, uploaded records with their replies, and micron reports. What the real server's staff
// write (expert opinions, report texts) comes from stubserver/staff.json; everything else is the users' own state.
package stubserver;

import static stubserver.Routes.fail;
import static stubserver.Routes.ok;
import static stubserver.Routes.okList;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RecordRoutes {
    private static final String P = "rnmapi/app/v1/rnm/";
    public static final String IMAGE_PATH = P + "img";

    private final StubServer server;
    private final Map<Integer, Image> images = new ConcurrentHashMap<>();
    private final AtomicInteger nextImageId = new AtomicInteger(1);
    private final AtomicInteger nextRunId = new AtomicInteger(1);
    private final AtomicInteger nextUploadId = new AtomicInteger(1);
    private final Map<Integer, Records> records = new ConcurrentHashMap<>();
    private final Staff staff = Staff.load();

    public RecordRoutes(StubServer server) {
        this.server = server;
    }

    public void register(Routes r) {
        r.user(P + "user/rawimage/upload", (Routes.RawHandler) (s, q, b, type) -> upload(s.user(), b, type));
        r.user(P + "user/delete/img/status", (s, q, b) -> deleteImage(s.user(), q.get("img_id")));
        r.open(IMAGE_PATH, (s, q, b) -> serveImage(q.get("id")));
        r.user(P + "user/user/device/record/list", (s, q, b) -> runList(s.user(), q.get("lastMonth")));
        r.user(P + "user/record/upload", (s, q, b) -> feedback(s.user(), StubServer.json(b, JsonObject.class)));
        r.user(P + "user/record/list", (s, q, b) -> okList(records(s.user()).uploadBeans(this)));
        r.user(P + "user/record/reply", (s, q, b) -> reply(s.user(), StubServer.json(b, JsonObject.class)));
        r.user(P + "user/micron/report/list", (s, q, b) -> reportList(s.user()));
        r.user(P + "user/micron/report/detail/select", (s, q, b) -> reportDetail(s.user(), q.get("mrId")));
        r.user(P + "user/first/upload/record", (s, q, b) -> firstUpload(s.user()));
        r.user(P + "user/micron/report/info", (s, q, b) -> micron(s.user()));
    }

    /** A picture a user uploaded. */
    public static class Image {
        public final int id;
        public final int owner;
        public final String name;
        public final String contentType;
        public final byte[] bytes;
        public volatile boolean deleted;

        Image(int id, int owner, String name, String contentType, byte[] bytes) {
            this.id = id;
            this.owner = owner;
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** RawImageUploadBean. */
    public record ImageBean(String imgId, String imgUrl) {
    }

    public String imageUrl(int id) {
        return server.url() + IMAGE_PATH + "?id=" + id;
    }

    /** The user's live picture of an id (as the app sends it), or null. */
    public Image image(User u, String id) {
        Image img;
        try {
            img = id == null ? null : images.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
        return img == null || img.deleted || img.owner != u.userId ? null : img;
    }

    private Object upload(User u, byte[] body, String contentType) {
        List<Part> files = new ArrayList<>();
        for (Part p : multipart(body, contentType)) if ("file".equals(p.name) && p.bytes.length > 0) files.add(p);
        if (files.isEmpty()) return fail("请选择图片");
        List<ImageBean> stored = new ArrayList<>();
        for (Part p : files) {
            Image img = new Image(nextImageId.getAndIncrement(), u.userId, p.filename,
                    p.contentType == null ? "application/octet-stream" : p.contentType, p.bytes);
            images.put(img.id, img);
            stored.add(new ImageBean(String.valueOf(img.id), imageUrl(img.id)));
        }
        return okList(stored);
    }

    private Object deleteImage(User u, String id) {
        Image img = image(u, id);
        if (img == null) return fail("图片不存在");
        img.deleted = true;
        return ok(null);
    }

    private Object serveImage(String id) {
        Image img;
        try {
            img = id == null ? null : images.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            img = null;
        }
        if (img == null || img.deleted) return fail("图片不存在");
        return new Routes.Raw(img.contentType, img.bytes);
    }

    /** One part of a multipart/form-data body. */
    record Part(String name, String filename, String contentType, byte[] bytes) {
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    static List<Part> multipart(byte[] body, String contentType) {
        List<Part> parts = new ArrayList<>();
        Matcher bm = contentType == null ? null : BOUNDARY.matcher(contentType);
        if (bm == null || !contentType.startsWith("multipart/") || !bm.find()) {
            throw new IllegalArgumentException("not multipart/form-data");
        }
        byte[] delimiter = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || headersEnd > next) throw new IllegalArgumentException("bad multipart part");
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            String name = null, filename = null, type = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher m = NAME.matcher(line);
                    if (m.find()) name = m.group(1);
                    m = FILENAME.matcher(line);
                    if (m.find()) filename = m.group(1);
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            byte[] bytes = Arrays.copyOfRange(body, headersEnd + 4, next - 2); // CRLF before the next delimiter
            parts.add(new Part(name, filename, type, bytes));
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- device runs and usage records ----

    /** A run of a device: from its start until action 2 (end). */
    public static class Run {
        public final int udrId;
        public final int deviceId;
        public final int dtype;
        public final long start;
        public volatile Long end;
        public volatile Upload upload;

        Run(int udrId, int deviceId, int dtype, long start) {
            this.udrId = udrId;
            this.deviceId = deviceId;
            this.dtype = dtype;
            this.start = start;
        }
    }

    /** A record the user uploaded (text and pictures), with its replies. */
    public static class Upload {
        public final int uurId;
        public final int udrId;
        public final long createTime;
        public final int index; // the user's n-th upload: picks what the staff write
        public volatile String userDesc;
        public final List<Integer> imageIds = new ArrayList<>();
        public final List<Reply> replies = new ArrayList<>();

        Upload(int uurId, int udrId, long createTime, int index) {
            this.uurId = uurId;
            this.udrId = udrId;
            this.createTime = createTime;
            this.index = index;
        }
    }

    public record Reply(long time, int status, String content) {
    }

    /** One user's runs and uploads. */
    public static class Records {
        public final List<Run> runs = new ArrayList<>();
        public final List<Upload> uploads = new ArrayList<>();

        synchronized Run run(int udrId) {
            for (Run r : runs) if (r.udrId == udrId) return r;
            return null;
        }

        synchronized Upload upload(int uurId) {
            for (Upload u : uploads) if (u.uurId == uurId) return u;
            return null;
        }

        synchronized List<Object> uploadBeans(RecordRoutes routes) {
            List<Object> beans = new ArrayList<>();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            for (int i = uploads.size() - 1; i >= 0; i--) {
                Upload u = uploads.get(i);
                List<Map<String, Object>> replies = new ArrayList<>();
                for (Reply r : u.replies) {
                    replies.add(Map.of("createTimeStr", f.format(new Date(r.time())), "status", r.status(), "content", r.content()));
                }
                beans.add(Map.of("uur_id", u.uurId, "createTime", String.valueOf(u.createTime),
                        "userDesc", u.userDesc == null ? "" : u.userDesc, "imgUrls", routes.urls(u), "replyList", replies));
            }
            return beans;
        }
    }

    public Records records(User u) {
        return records.computeIfAbsent(u.userId, k -> new Records());
    }

    /** Opens a run of a device (also for a device started through the server). */
    public Run startRun(User u, int deviceId, int dtype, long startMs) {
        Records rs = records(u);
        Run run = new Run(nextRunId.getAndIncrement(), deviceId, dtype, startMs);
        synchronized (rs) {
            rs.runs.add(run);
        }
        return run;
    }

    private static int intParam(Map<String, String> q, String name) {
        String v = q.get(name);
        if (v == null || v.isBlank()) throw new IllegalArgumentException(name);
        return Integer.parseInt(v.trim());
    }

    /** Ends the device's open run (action 2), answering its start and duration. */
    public Object endRun(User u, int deviceId, long time) {
        Records rs = records(u);
        Run open = null;
        synchronized (rs) {
            for (Run r : rs.runs) if (r.deviceId == deviceId && r.end == null) open = r;
            if (open == null) return fail("设备未启动");
            if (time < open.start) return fail("结束时间早于开始时间");
            open.end = time;
        }
        Map<String, Object> bean = new java.util.LinkedHashMap<>();
        bean.put("startTime", open.start);
        bean.put("duration", (int) ((time - open.start) / 1000));
        return ok(bean);
    }

    private static String duration(long ms) {
        long s = ms / 1000;
        return s / 60 + "分" + s % 60 + "秒";
    }

    private Object runList(User u, String lastMonth) {
        YearMonth month;
        try {
            month = YearMonth.parse(lastMonth == null ? "" : lastMonth.trim()); // yyyy-MM
        } catch (DateTimeParseException e) {
            return fail("月份格式错误: " + lastMonth);
        }
        ZoneId zone = ZoneId.systemDefault();
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm:ss");
        List<Run> runs;
        Records rs = records(u);
        synchronized (rs) {
            runs = new ArrayList<>(rs.runs);
        }
        runs.sort(Comparator.comparingLong((Run r) -> r.start).thenComparingInt(r -> r.udrId).reversed());
        List<Map<String, Object>> beans = new ArrayList<>();
        for (Run r : runs) {
            if (!YearMonth.from(Instant.ofEpochMilli(r.start).atZone(zone)).equals(month)) continue;
            long end = r.end == null ? r.start : r.end;
            Upload up = r.upload;
            Map<String, Object> b = new java.util.LinkedHashMap<>();
            b.put("udrId", r.udrId);
            b.put("uurId", up == null ? 0 : up.uurId);
            b.put("createTime", String.valueOf(r.start));
            b.put("startDatime", hm.format(new Date(r.start)));
            b.put("endDatime", r.end == null ? "" : hm.format(new Date(end)));
            b.put("runDurationstr", duration(end - r.start));
            b.put("startTime", r.start);
            b.put("endTime", end);
            b.put("status", up == null ? "1" : "2");
            b.put("imageCount", up == null ? 0 : urls(up).size());
            beans.add(b);
        }
        return okList(beans);
    }

    // ---- uploaded records and replies ----

    List<String> urls(Upload up) {
        List<String> urls = new ArrayList<>();
        synchronized (up) {
            for (int id : up.imageIds) {
                Image img = images.get(id);
                if (img != null && !img.deleted) urls.add(imageUrl(id));
            }
        }
        return urls;
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int integer(JsonObject o, String name, int dflt) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? dflt : e.getAsInt();
    }

    /** HomeUploadFeedbackParameter {uurId, udrId, userDesc, imgIds} adds to an upload; HomeUploadFeedback2Parameter
     *  {udrId, userDesc, imgIds} makes one for a run (or for none when udrId is 0). */
    private Object feedback(User u, JsonObject body) {
        String desc = string(body, "userDesc");
        List<Image> imgs = new ArrayList<>();
        if (body.has("imgIds") && body.get("imgIds").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("imgIds")) {
                Image img = image(u, e.getAsString());
                if (img == null) return fail("图片不存在: " + e.getAsString());
                imgs.add(img);
            }
        }
        if ((desc == null || desc.isBlank()) && imgs.isEmpty()) return fail("请填写反馈内容或上传图片");
        Records rs = records(u);
        synchronized (rs) {
            int uurId = integer(body, "uurId", 0);
            Upload up;
            if (uurId > 0) {
                up = rs.upload(uurId);
                if (up == null) return fail("留档记录不存在");
            } else {
                int udrId = integer(body, "udrId", 0);
                Run run = udrId == 0 ? null : rs.run(udrId);
                if (udrId != 0 && run == null) return fail("使用记录不存在");
                up = run == null ? null : run.upload;
                if (up == null) {
                    up = new Upload(nextUploadId.getAndIncrement(), udrId, System.currentTimeMillis(), rs.uploads.size());
                    // Where the real server's staff write the expert opinion, the stub adds it at
                    // once when the upload is made, taking the canned text from staff.json in turn
                    // by the upload's index, so the n-th upload always gets the same reply.
                    up.replies.add(new Reply(up.createTime, 2, staff.reply(up.index)));
                    rs.uploads.add(up);
                    if (run != null) run.upload = up;
                }
            }
            synchronized (up) {
                if (desc != null && !desc.isBlank()) up.userDesc = desc;
                for (Image img : imgs) if (!up.imageIds.contains(img.id)) up.imageIds.add(img.id);
            }
        }
        return ok(null);
    }

    private Object reply(User u, JsonObject body) {
        String content = string(body, "content");
        if (content == null || content.isBlank()) return fail("回复内容为空");
        Records rs = records(u);
        synchronized (rs) {
            Upload up = rs.upload(integer(body, "uur_id", 0));
            if (up == null) return fail("留档记录不存在");
            up.replies.add(new Reply(System.currentTimeMillis(), 1, content));
        }
        return ok(null);
    }

    // ---- micron reports: one on each uploaded record with pictures ----

    private List<Upload> withPictures(User u) {
        Records rs = records(u);
        List<Upload> list = new ArrayList<>();
        synchronized (rs) {
            for (Upload up : rs.uploads) if (!urls(up).isEmpty()) list.add(up);
        }
        return list;
    }

    private Object reportList(User u) {
        long since = System.currentTimeMillis() - 3L * 24 * 3600 * 1000; // reports of the last three days
        List<Map<String, Object>> beans = new ArrayList<>();
        List<Upload> list = withPictures(u);
        for (int i = list.size() - 1; i >= 0; i--) {
            Upload up = list.get(i);
            if (up.createTime < since) continue;
            // Report titles and texts, which the real server's staff write, come here from
            // staff.json in turn by the upload's index, so the same upload always shows the same
            // report.
            beans.add(Map.of("mrId", String.valueOf(up.uurId), "mrTitle", staff.report(up.index).title,
                    "randomTime", String.valueOf(up.createTime)));
        }
        return okList(beans);
    }

    private Object reportDetail(User u, String mrId) {
        List<Upload> list = withPictures(u);
        for (Upload up : list) {
            if (!String.valueOf(up.uurId).equals(mrId == null ? null : mrId.trim())) continue;
            List<Map<String, String>> imgs = new ArrayList<>();
            for (String url : urls(up)) imgs.add(Map.of("imgUrl", url));
            Map<String, Object> bean = new java.util.LinkedHashMap<>();
            bean.put("imgContrast", urls(list.get(0)).get(0)); // the first picture the user uploaded
            bean.put("mrTitle", staff.report(up.index).title);
            bean.put("mrReport", staff.report(up.index).report);
            bean.put("randomTime", String.valueOf(up.createTime));
            bean.put("imgDOS", imgs);
            return ok(bean);
        }
        return fail("报告不存在");
    }

    private Object firstUpload(User u) {
        List<Upload> list = withPictures(u);
        List<Map<String, String>> beans = new ArrayList<>();
        if (!list.isEmpty()) for (String url : urls(list.get(0))) beans.add(Map.of("imgUrl", url));
        return okList(beans);
    }

    /** This year's uploads with pictures: the count, the longest run of consecutive days, and the count per month. */
    private Object micron(User u) {
        ZoneId zone = ZoneId.systemDefault();
        int year = LocalDate.now(zone).getYear();
        int[] perMonth = new int[12];
        TreeSet<LocalDate> days = new TreeSet<>();
        int count = 0;
        for (Upload up : withPictures(u)) {
            LocalDate d = Instant.ofEpochMilli(up.createTime).atZone(zone).toLocalDate();
            if (d.getYear() != year) continue;
            count++;
            perMonth[d.getMonthValue() - 1]++;
            days.add(d);
        }
        int best = 0, streak = 0;
        LocalDate prev = null;
        for (LocalDate d : days) {
            streak = prev != null && prev.plusDays(1).equals(d) ? streak + 1 : 1;
            best = Math.max(best, streak);
            prev = d;
        }
        List<Map<String, Integer>> dtos = new ArrayList<>();
        for (int m : perMonth) dtos.add(Map.of("msum", m));
        Map<String, Object> bean = new java.util.LinkedHashMap<>();
        bean.put("uploadCount", count);
        bean.put("recordCount", best);
        bean.put("uploadDTOs", dtos);
        return ok(bean);
    }

    /** What the staff write, in turn. */
    static class Staff {
        List<String> expertReplies;
        List<ReportText> reports;
        List<Map<String, String>> mineBanners;

        static class ReportText {
            String title;
            String report;
        }

        static Staff load() {
            try (InputStream in = RecordRoutes.class.getResourceAsStream("/stubserver/staff.json")) {
                if (in == null) throw new IllegalStateException("stubserver/staff.json is not on the classpath");
                return StubServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Staff.class);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        String reply(int index) {
            return expertReplies.get(index % expertReplies.size());
        }

        ReportText report(int index) {
            return reports.get(index % reports.size());
        }
    }
}
