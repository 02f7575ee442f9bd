// Stand-in of the app's HTTP server for local runs and tests: the 28-day campaign ("act1") endpoints of KAPI.
package stubserver;

import static stubserver.Routes.empty;
import static stubserver.Routes.fail;
import static stubserver.Routes.ok;
import static stubserver.Routes.okList;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CampaignRoutes {
    /** Entry status: taking part; LEFT = has left the campaign. */
    public static final short JOINED = 1;
    public static final short LEFT = 2;
    private static final String P = "rnmapi/app/v1/act1/";

    /** A device registered for the campaign (the app's UserDvcBean; dates as ISO strings). */
    public static class UserDvc {
        public Integer id;
        public Integer userId;
        public Short dvcType;
        public Short status;
        public String name;
        public String idCard;
        public String phoneNum;
        public String platformId;
        public String shopNo;
        public String skuNo;
        public String orderTime;
    }

    /** The latest photo of a device (the app's PhotoRecordBean; dates as ISO strings). */
    public static class PhotoRecord {
        public Integer id;
        public Integer userId;
        public Short dvcType;
        public String userComment;
        public Integer maxDurationM;
        public Integer durationDays;
        public String photoDay;
        public boolean isTodayUploaded;
        public String createTime;
    }

    private final Map<Integer, List<UserDvc>> entries = new HashMap<>();
    private final Map<Integer, Map<Short, PhotoRecord>> photos = new HashMap<>();
    private int nextId = 1;

    public void register(Routes r) {
        r.user(P + "user/dvc/list", (s, q, b) -> okList(entries(s.user())));
        r.user(P + "user/dvc/add", (s, q, b) -> add(s.user(), StubServer.json(b, UserDvc.class)));
        r.user(P + "photo/record/latest", (s, q, b) -> okList(latestPhotos(s.user())));
    }

    public synchronized List<UserDvc> entries(User u) {
        return new ArrayList<>(entries.getOrDefault(u.userId, List.of()));
    }

    /** Registers a device of the user; one entry per device type. */
    public synchronized Object add(User u, UserDvc d) {
        if (d.dvcType == null || d.dvcType < 1 || d.dvcType > 3) return fail("请选择设备类型");
        if (empty(d.name) || empty(d.idCard) || empty(d.phoneNum)) return fail("请填写个人信息");
        List<UserDvc> list = entries.computeIfAbsent(u.userId, k -> new ArrayList<>());
        for (UserDvc e : list) {
            if (e.dvcType.equals(d.dvcType)) return fail("该设备已参与活动");
        }
        d.id = nextId++;
        d.userId = u.userId;
        d.status = JOINED;
        list.add(d);
        return ok(null);
    }

    /** A photo taken on a day after a use of durationM minutes: keeps the day's longest use and the run of days. */
    public synchronized PhotoRecord photo(User u, short dvcType, LocalDate day, int durationM) {
        Map<Short, PhotoRecord> byType = photos.computeIfAbsent(u.userId, k -> new LinkedHashMap<>());
        PhotoRecord last = byType.get(dvcType);
        PhotoRecord p = new PhotoRecord();
        p.id = nextId++;
        p.userId = u.userId;
        p.dvcType = dvcType;
        p.photoDay = day.toString();
        p.createTime = LocalDateTime.now().withNano(0).toString();
        if (last != null && last.photoDay.equals(p.photoDay)) {
            p.maxDurationM = Math.max(last.maxDurationM, durationM);
            p.durationDays = last.durationDays;
        } else {
            boolean inARow = last != null && LocalDate.parse(last.photoDay).plusDays(1).equals(day);
            p.maxDurationM = durationM;
            p.durationDays = inARow ? last.durationDays + 1 : 1;
        }
        byType.put(dvcType, p);
        return p;
    }

    private synchronized List<PhotoRecord> latestPhotos(User u) {
        List<PhotoRecord> list = new ArrayList<>(photos.getOrDefault(u.userId, Map.of()).values());
        String today = LocalDate.now().toString();
        for (PhotoRecord p : list) p.isTodayUploaded = today.equals(p.photoDay);
        return list;
    }
}
