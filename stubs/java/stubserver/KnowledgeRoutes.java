// Stand-in of the app's HTTP server for local runs and tests: the knowledge tab's articles and videos, news and hot activities.
package stubserver;

import static stubserver.Routes.fail;
import static stubserver.Routes.ok;
import static stubserver.Routes.okList;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The editorial content is the server's own data, seeded below; each text has a Chinese ("cn") and an English
 * ("en") version, chosen by the locale parameter. Articles and news are listed newest (highest id) first.
 */
public class KnowledgeRoutes {
    private static final String KL = "rnmapi/app/v1/rnm/kl/";
    private static final String POPULAR = "rnmphpapi/app/v2/rnm/popular_activity/";
    private static final String ASSETS = "https://assets.example/kl/";
    private static final String MEDIA = "https://media.example/kl/";

    public record Text(String cn, String en) {
        String in(String locale) { return "en".equals(locale) ? en : cn; }
    }

    public record Category(int id, Text name) { }

    /** contentType 1 = article (url is its image), else a video (url is the video). */
    public static class Item {
        public final int id, catId, contentType;
        public final Text title, content;
        public final String coverUrl, url;
        public volatile int viewCt;

        public Item(int id, int catId, int contentType, Text title, Text content, String coverUrl, String url, int viewCt) {
            this.id = id; this.catId = catId; this.contentType = contentType; this.title = title; this.content = content;
            this.coverUrl = coverUrl; this.url = url; this.viewCt = viewCt;
        }
    }

    public record News(int id, Text title, Text subTitle, Text content, String img, int viewCt) { }

    /** Hot activities are in Chinese only (their paths take no locale). */
    public record Activity(String id, String title, String subhead, String text, String thumbnail, String background) { }

    /** A knowledge banner: its image and the article it opens. */
    public record Slide(String imgUrl, int kiId) { }

    public final List<Category> categories = new CopyOnWriteArrayList<>();
    public final List<Item> items = new CopyOnWriteArrayList<>();
    public final List<News> news = new CopyOnWriteArrayList<>();
    public final List<Activity> activities = new CopyOnWriteArrayList<>();
    public final List<Slide> slides = new CopyOnWriteArrayList<>();
    /** Pages of articles asked for so far. */
    public final AtomicInteger itemPages = new AtomicInteger();

    public KnowledgeRoutes() {
        seed();
    }

    public void register(Routes r) {
        r.session(KL + "category/list", (s, q, b) -> okList(categories(q.get("locale"))));
        r.session(KL + "scroll/list", (s, q, b) -> okList(slides()));
        r.session(KL + "item/list", (s, q, b) -> okList(itemList(number(q, "catId", null), number(q, "offset", Integer.MAX_VALUE),
                number(q, "pageSize", 10), q.get("locale"))));
        r.session(KL + "item/get", (s, q, b) -> itemDetail(number(q, "id", null), q.get("locale")));
        r.session(KL + "news/list", (s, q, b) -> okList(newsList(number(q, "page", 1), number(q, "pageSize", 10), q.get("locale"))));
        r.session(KL + "news/detail/get", (s, q, b) -> newsDetail(number(q, "id", null), q.get("locale")));
        r.session(POPULAR + "list", (s, q, b) -> okList(activityList()));
        r.session(POPULAR + "detail", (s, q, b) -> activityDetail(q.get("pa_id")));
    }

    private static int number(Map<String, String> q, String name, Integer missing) {
        String v = q.get(name);
        if (Routes.empty(v)) {
            if (missing == null) throw new IllegalArgumentException(name);
            return missing;
        }
        return Integer.parseInt(v.trim());
    }

    private Text categoryName(int catId) {
        for (Category c : categories) if (c.id() == catId) return c.name();
        return new Text("", "");
    }

    private List<Map<String, Object>> categories(String locale) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Category c : categories) out.add(map("id", c.id(), "name", c.name().in(locale)));
        return out;
    }

    private List<Map<String, Object>> slides() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Slide sl : slides) out.add(map("imgUrl", sl.imgUrl(), "kiId", sl.kiId()));
        return out;
    }

    /** The page after the cursor: items of the category with an id below offset, newest first. */
    private List<Map<String, Object>> itemList(int catId, int offset, int pageSize, String locale) {
        itemPages.incrementAndGet();
        List<Item> of = new ArrayList<>();
        for (Item i : items) if (i.catId == catId && i.id < offset) of.add(i);
        of.sort(Comparator.comparingInt((Item i) -> i.id).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Item i : of.subList(0, Math.min(Math.max(pageSize, 0), of.size()))) {
            out.add(map("id", i.id, "contentType", i.contentType, "kcName", categoryName(i.catId).in(locale),
                    "title", i.title.in(locale), "coverUrl", i.coverUrl, "viewCt", i.viewCt));
        }
        return out;
    }

    /** Opening an article or video counts a view. */
    private Object itemDetail(int id, String locale) {
        for (Item i : items) {
            if (i.id != id) continue;
            synchronized (i) {
                i.viewCt++;
            }
            return ok(map("url", i.url, "title", i.title.in(locale), "viewCt", i.viewCt,
                    "kcName", categoryName(i.catId).in(locale), "content", i.content.in(locale), "contentType", i.contentType));
        }
        return fail("内容不存在");
    }

    private List<Map<String, Object>> newsList(int page, int pageSize, String locale) {
        List<News> all = new ArrayList<>(news);
        all.sort(Comparator.comparingInt(News::id).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        int from = (Math.max(page, 1) - 1) * Math.max(pageSize, 0);
        for (int k = from; k < Math.min(from + pageSize, all.size()); k++) out.add(news(all.get(k), locale, false));
        return out;
    }

    private Object newsDetail(int id, String locale) {
        for (News n : news) if (n.id() == id) return ok(news(n, locale, true));
        return fail("资讯不存在");
    }

    private static Map<String, Object> news(News n, String locale, boolean withContent) {
        Map<String, Object> m = map("id", n.id(), "img", n.img(), "title", n.title().in(locale),
                "subTitle", n.subTitle().in(locale), "viewCt", n.viewCt());
        if (withContent) m.put("content", n.content().in(locale));
        return m;
    }

    private List<Map<String, Object>> activityList() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Activity a : activities) out.add(map("pa_id", a.id(), "pa_title", a.title(), "pa_thumbnail_url", a.thumbnail()));
        return out;
    }

    private Object activityDetail(String id) {
        for (Activity a : activities) {
            if (a.id().equals(id)) {
                return ok(map("pa_id", a.id(), "pa_title", a.title(), "pa_subhead", a.subhead(),
                        "pa_text", a.text(), "pa_thumbnail_url", a.thumbnail(), "pa_bgimg_url", a.background()));
            }
        }
        return fail("活动不存在");
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    /** Puts the catalogue back to its first state. */
    public synchronized void seed() {
        categories.clear();
        items.clear();
        news.clear();
        activities.clear();
        slides.clear();
        categories.add(new Category(1, new Text("护肤知识", "Skin care")));
        categories.add(new Category(2, new Text("使用指南", "User guides")));
        String[][] care = {
                {"光疗美容的原理", "How light therapy works"},
                {"敏感肌的日常护理", "Daily care for sensitive skin"},
                {"换季时的补水要点", "Hydration as the seasons change"},
                {"防晒与光老化", "Sun protection and photo-ageing"},
                {"颈部细纹从何而来", "Where neck lines come from"},
                {"眼周肌肤的特点", "The skin around the eyes"},
                {"睡眠与皮肤状态", "Sleep and your skin"},
                {"清洁过度的信号", "Signs of over-cleansing"},
                {"红光与蓝光的区别", "Red light and blue light"},
                {"美容仪使用频率", "How often to use a beauty device"},
                {"腹部护理小知识", "Caring for the abdomen"},
                {"头皮健康与脱发", "Scalp health and hair loss"}};
        for (int k = 0; k < care.length; k++) {
            int id = 101 + k;
            items.add(new Item(id, 1, 1, new Text(care[k][0], care[k][1]),
                    new Text("<p>" + care[k][0] + "。</p>", "<p>" + care[k][1] + ".</p>"),
                    ASSETS + "cover/" + id + ".jpg", ASSETS + "img/" + id + ".jpg", 20 + 7 * k));
        }
        items.add(new Item(201, 2, 1, new Text("美腹仪的正确佩戴", "Wearing the abdomen device"),
                new Text("<p>将美腹仪贴合腹部，扣好腰带后开机。</p>", "<p>Place the device on the abdomen, fasten the belt, then switch on.</p>"),
                ASSETS + "cover/201.jpg", ASSETS + "img/201.jpg", 58));
        items.add(new Item(202, 2, 2, new Text("美容仪操作视频", "Beauty device video guide"),
                new Text("<p>三种模式的使用演示。</p>", "<p>The three modes shown step by step.</p>"),
                ASSETS + "cover/202.jpg", MEDIA + "beauty-guide.mp4", 134));
        items.add(new Item(203, 2, 1, new Text("美颈仪的清洁与保养", "Cleaning the neck device"),
                new Text("<p>每次使用后用软布擦拭导光面。</p>", "<p>Wipe the light surface with a soft cloth after each use.</p>"),
                ASSETS + "cover/203.jpg", ASSETS + "img/203.jpg", 41));
        String[][] headlines = {
                {"创颖新品发布", "New products from Chuangying", "四款光能美容仪上市", "Four light-energy devices launched"},
                {"门店服务升级", "Better in-store service", "全国门店支持免费检测", "Free device checks in every store"},
                {"夏季护肤讲座", "Summer skin-care talks", "专家在线答疑", "Experts answer your questions online"}};
        for (int k = 0; k < headlines.length; k++) {
            String[] h = headlines[k];
            news.add(new News(11 + k, new Text(h[0], h[1]), new Text(h[2], h[3]),
                    new Text("<p>" + h[2] + "。</p>", "<p>" + h[3] + ".</p>"), ASSETS + "news/" + (11 + k) + ".jpg", 10 * (k + 1)));
        }
        activities.add(new Activity("7", "618 焕新季", "美容仪限时优惠", "活动期间购买任意美容仪赠送护理套装。",
                ASSETS + "act/7-thumb.jpg", ASSETS + "act/7-bg.jpg"));
        activities.add(new Activity("5", "以旧换新", "旧机抵扣最高 300 元", "寄回旧设备即可抵扣新机价格。",
                ASSETS + "act/5-thumb.jpg", ASSETS + "act/5-bg.jpg"));
        slides.add(new Slide(ASSETS + "banner/1.jpg", 202));
        slides.add(new Slide(ASSETS + "banner/2.jpg", 101));
    }
}
