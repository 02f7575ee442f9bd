// Stand-in of the app's HTTP server for local runs and tests: pictures (upload, delete, serving).
package stubserver;

import static stubserver.Routes.fail;
import static stubserver.Routes.ok;
import static stubserver.Routes.okList;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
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

    public RecordRoutes(StubServer server) {
        this.server = server;
    }

    public void register(Routes r) {
        r.user(P + "user/rawimage/upload", (Routes.RawHandler) (s, q, b, type) -> upload(s.user(), b, type));
        r.user(P + "user/delete/img/status", (s, q, b) -> deleteImage(s.user(), q.get("img_id")));
        r.open(IMAGE_PATH, (s, q, b) -> serveImage(q.get("id")));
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
}
