// Stand-in of the app's HTTP server for local runs and tests: the HTTP front, sessions and users.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    public static final String TOKEN_HEADER = "Access-Token";
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Routes routes = new Routes();
    private final Users users = new Users();
    private final RecordRoutes records = new RecordRoutes(this);
    private final DeviceRoutes devices = new DeviceRoutes(this, records);
    private final CardRoutes cards = new CardRoutes(this);
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final KnowledgeRoutes knowledge = new KnowledgeRoutes();
    private final ServiceRoutes service = new ServiceRoutes();
    private HttpServer http;
    private ExecutorService executor;

    public StubServer() {
        new AuthRoutes(this).register(routes);
        knowledge.register(routes);
        service.register(routes);
        devices.register(routes);
        new CampaignRoutes().register(routes);
        records.register(routes);
        cards.register(routes);
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.executor = Executors.newCachedThreadPool();
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public Routes routes() { return routes; }

    public Users users() { return users; }

    public KnowledgeRoutes knowledge() { return knowledge; }

    public ServiceRoutes service() { return service; }
    public DeviceRoutes devices() { return devices; }

    public CardRoutes cards() { return cards; }

    public Session newSession() {
        Session s = new Session(UUID.randomUUID().toString().replace("-", ""));
        sessions.put(s.token, s);
        return s;
    }

    /** The session of a token, or null. */
    public Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** Logs out every session logged in as this user. */
    public void logOutEverywhere(User u) {
        for (Session s : sessions.values()) if (s.user() == u) s.logOut();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Routes.Route route = routes.find(ex.getRequestURI().getPath());
            if (route == null) {
                send(ex, 404, "{\"status\":404,\"message\":\"not found\"}");
                return;
            }
            Session session = session(ex.getRequestHeaders().getFirst(TOKEN_HEADER));
            Object reply;
            if (session == null && route.access() != Routes.Access.OPEN) {
                reply = Routes.fail("会话无效，请重新登录");
            } else if (route.access() == Routes.Access.USER && session.user() == null) {
                reply = Routes.fail("请先登录");
            } else {
                byte[] body = ex.getRequestBody().readAllBytes();
                try {
                    reply = route.handler().handle(session, query(ex.getRequestURI().getRawQuery()), body,
                            ex.getRequestHeaders().getFirst("Content-Type"));
                } catch (JsonParseException | IllegalArgumentException e) {
                    reply = Routes.fail("参数错误: " + e.getMessage());
                }
            }
            if (reply instanceof Routes.Raw raw) {
                send(ex, raw.contentType(), raw.bytes());
                return;
            }
            send(ex, 200, GSON.toJson(reply == null ? Routes.ok(null) : reply));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, GSON.toJson(Routes.fail("服务器错误: " + e)));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange ex, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** URL-decoded query parameters (last value wins). */
    public static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    /** Parses a POST JSON body (a Class or a TypeToken's type). */
    public static <T> T json(String body, Type type) {
        if (Routes.empty(body)) throw new IllegalArgumentException("empty body");
        return GSON.fromJson(body, type);
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server listening on " + s.url());
        new CountDownLatch(1).await();
    }
}
