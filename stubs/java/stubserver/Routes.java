// Stand-in of the app's HTTP server for local runs and tests: the route registry and the JSON envelope.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Routes {
    /** Who may call a path: anyone, any live session (Access-Token), or a logged-in session only. */
    public enum Access { OPEN, SESSION, USER }

    public interface Handler {
        /** session is null only on OPEN paths without a known token; returns the envelope. */
        Object handle(Session session, Map<String, String> query, String body);

        /** What the server calls: the raw body with its Content-Type; text handlers read it as UTF-8. */
        default Object handle(Session session, Map<String, String> query, byte[] body, String contentType) {
            return handle(session, query, new String(body, StandardCharsets.UTF_8));
        }
    }

    /** A handler of the raw request body (multipart uploads). */
    public interface RawHandler extends Handler {
        Object handleRaw(Session session, Map<String, String> query, byte[] body, String contentType);

        @Override
        default Object handle(Session session, Map<String, String> query, String body) {
            return handleRaw(session, query, body.getBytes(StandardCharsets.UTF_8), null);
        }

        @Override
        default Object handle(Session session, Map<String, String> query, byte[] body, String contentType) {
            return handleRaw(session, query, body, contentType);
        }
    }

    /** A reply that is sent as it is (an image), not in the envelope. */
    public record Raw(String contentType, byte[] bytes) {
    }

    public record Route(Access access, Handler handler) {
    }

    /** The BasicBean envelope: status 0 = success, otherwise message is set. */
    public static class Envelope {
        public int status;
        public String message;
        public Object list;
        public Object obj;
    }

    private final Map<String, Route> routes = new ConcurrentHashMap<>();

    public void open(String path, Handler h) { add(path, Access.OPEN, h); }

    public void session(String path, Handler h) { add(path, Access.SESSION, h); }

    public void user(String path, Handler h) { add(path, Access.USER, h); }

    public void add(String path, Access access, Handler h) {
        String key = normalize(path);
        if (routes.putIfAbsent(key, new Route(access, h)) != null) {
            throw new IllegalStateException("route registered twice: " + key);
        }
    }

    public Route find(String path) {
        return routes.get(normalize(path));
    }

    /** Drops a leading "/" and the query string. */
    public static String normalize(String path) {
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        while (path.startsWith("/")) path = path.substring(1);
        return path;
    }

    public static Envelope ok(Object obj) {
        Envelope e = new Envelope();
        e.message = "success";
        e.obj = obj;
        return e;
    }

    public static Envelope okList(List<?> list) {
        Envelope e = ok(null);
        e.list = list;
        return e;
    }

    public static Envelope fail(String message) {
        Envelope e = new Envelope();
        e.status = 1;
        e.message = message == null ? "error" : message;
        return e;
    }

    public static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
