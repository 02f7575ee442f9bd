// Stand-in of the app's HTTP server for local runs and tests: the home tab's member level and the app's releases.
package stubserver;

import static stubserver.Routes.fail;
import static stubserver.Routes.ok;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The member level of the abdomen device's user (2, "parameter mode", once the abdomen info card is filled; 0
 * before) and the app release the server offers for download. By default it offers none, so the app finds no
 * newer version; {@link #offer} puts a release (its version number and its APK file) on the server.
 */
public class HomeRoutes {
    private static final String P = "rnmapi/app/v1/";
    static final String DOWNLOAD = "download/chuangying.apk";

    private final StubServer server;
    private volatile int versionNum;
    private volatile byte[] apk;

    public HomeRoutes(StubServer server) {
        this.server = server;
    }

    public void register(Routes r) {
        r.user(P + "rnm/user/member/level", (s, q, b) -> ok(server.cards().card(s.user(), 1) != null ? 2 : 0));
        r.session(P + "beauty/apk/update/info", (s, q, b) -> release());
        r.open(DOWNLOAD, (s, q, b) -> {
            byte[] file = apk;
            return file == null ? fail("没有可下载的版本") : new Routes.Raw("application/vnd.android.package-archive", file);
        });
    }

    /** Offers this release for download; null withdraws the offer. */
    public synchronized void offer(int versionNum, byte[] apk) {
        this.versionNum = versionNum;
        this.apk = apk;
    }

    /** ApkUpateInfo of the offered release, or nothing. */
    private synchronized Object release() {
        if (apk == null) return ok(null);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("versionNum", versionNum);
        m.put("downloadUrl", server.url() + DOWNLOAD);
        return ok(m);
    }
}
