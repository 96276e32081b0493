/*
 * Stand-in for the app's API server (which is had nowhere), for tests and the start harness.
 * Serves the catalogue file (stubs/server/catalogue.json) on 127.0.0.1 under /api/ and the media
 * it makes with the machine's ffmpeg at start (cached in target/stub-media) under /media/.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubApiServer {

    static class Cat { int id; String name; transient JsonObject json; }

    static class Tpl {
        int id, cat_id, width, height, is_hot, is_new, premium, slots, views;
        String title, date;
        transient JsonObject json;
    }

    static class Video { String name, date; int cat_id; transient JsonObject json; }

    static class Catalogue { List<Cat> categories, status_categories; List<Tpl> templates; List<Video> status_videos; }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");
    private static final String STATUS_SIZE = "240x320";
    private static StubApiServer shared;

    private final Catalogue cat;
    private final File dir;
    private final Map<String, File> media = new HashMap<>();
    private final Map<String, String> sequences = new LinkedHashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private final Set<String> videoSizes = new LinkedHashSet<>();
    private HttpServer server;
    private ExecutorService executor;
    private String root;

    private StubApiServer(File catalogue) throws IOException {
        byte[] bytes = Files.readAllBytes(catalogue.toPath());
        cat = GSON.fromJson(new String(bytes, StandardCharsets.UTF_8), Catalogue.class);
        dir = new File("target/stub-media", "m" + Integer.toHexString(Arrays.hashCode(bytes)));
    }

    public static StubApiServer start(int port, File catalogue) throws IOException {
        StubApiServer s = new StubApiServer(catalogue);
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.root = "http://127.0.0.1:" + s.server.getAddress().getPort() + "/";
        s.describe();
        s.generate();
        s.server.createContext("/", s::handle);
        s.executor = Executors.newCachedThreadPool(r -> new Thread(r, "stub-api"));
        s.server.setExecutor(s.executor);
        s.server.start();
        return s;
    }

    public String baseUrl() {
        return root + "api/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Started from a daemon thread, so that the server's threads (which inherit it) never hold the JVM open. */
    public static synchronized StubApiServer shared() {
        if (shared == null) {
            Object[] box = new Object[1];
            Thread t = new Thread(() -> {
                try {
                    box[0] = start(0, new File("stubs/server/catalogue.json"));
                } catch (IOException e) {
                    box[0] = e;
                }
            });
            t.setDaemon(true);
            t.start();
            try {
                t.join();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            if (box[0] instanceof IOException) throw new UncheckedIOException((IOException) box[0]);
            shared = (StubApiServer) box[0];
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File catalogue = new File(args.length > 1 ? args[1] : "stubs/server/catalogue.json");
        System.out.println(start(port, catalogue).baseUrl());
    }

    // ---- catalogue to JSON, and the media each entry needs ----

    private void describe() {
        int c = 0;
        for (Cat k : cat.categories) k.json = category(k, "image_url", "c/" + k.id + ".jpg");
        for (Cat k : cat.status_categories) k.json = category(k, "icon", "sc/" + k.id + ".jpg");
        for (Tpl t : cat.templates) {
            String size = t.width + "x" + t.height, p = "t/" + t.id + "/";
            JsonObject o = new JsonObject();
            o.addProperty("id", t.id);
            o.addProperty("title", t.title);
            o.addProperty("thumb_url", file(p + "thumb.jpg", frame("th" + size, "testsrc2=s=" + size + ":r=1")));
            o.addProperty("video_url", file(p + "video.mp4", video(size)));
            o.addProperty("width", t.width);
            o.addProperty("height", t.height);
            o.addProperty("is_hot", t.is_hot);
            o.addProperty("is_new", t.is_new);
            o.addProperty("premium", t.premium);
            JsonArray images = new JsonArray();
            for (int i = 1; i <= t.slots; i++) images.add(file(p + "img" + i + ".jpg", frame("sl", "testsrc=s=320x320:r=1")));
            o.add("images", images);
            t.json = o;
        }
        for (Video v : cat.status_videos) {
            String p = "sv/" + ++c + "/";
            JsonObject o = new JsonObject();
            o.addProperty("name", v.name);
            o.addProperty("thumb_url", file(p + "thumb.jpg", frame("st", "testsrc2=s=" + STATUS_SIZE + ":r=1,hue=h=t*60")));
            o.addProperty("video_url", file(p + "video.mp4", video(STATUS_SIZE)));
            v.json = o;
        }
    }

    private JsonObject category(Cat k, String iconKey, String path) {
        JsonObject o = new JsonObject();
        o.addProperty("id", k.id);
        o.addProperty("name", k.name);
        o.addProperty(iconKey, file(path, frame("ic", "color=c=0xD04070:s=96x96:r=1,hue=h=t*47")));
        return o;
    }

    private String file(String path, String name) {
        media.put("/media/" + path, new File(dir, name));
        return root + "media/" + path;
    }

    /** The next frame of an image sequence that one ffmpeg run makes from a lavfi source. */
    private String frame(String prefix, String source) {
        sequences.putIfAbsent(prefix, source);
        return String.format("%s_%03d.jpg", prefix, counts.merge(prefix, 1, Integer::sum));
    }

    private String video(String size) {
        videoSizes.add(size);
        return "v" + size + ".mp4";
    }

    private void generate() throws IOException {
        if (new File(dir, "done").exists()) return;
        long t0 = System.currentTimeMillis();
        File tmp = new File(dir.getPath() + ".tmp" + ProcessHandle.current().pid());
        tmp.mkdirs();
        List<List<String>> jobs = new ArrayList<>();
        for (Map.Entry<String, String> e : sequences.entrySet()) {
            jobs.add(List.of("-f", "lavfi", "-i", e.getValue(), "-frames:v", "" + counts.get(e.getKey()),
                    "-q:v", "5", new File(tmp, e.getKey() + "_%03d.jpg").getPath()));
        }
        for (String size : videoSizes) {
            jobs.add(List.of("-f", "lavfi", "-i", "testsrc2=s=" + size + ":r=15:d=3", "-f", "lavfi", "-i", "sine=f=440:d=3",
                    "-c:v", "libx264", "-preset", "ultrafast", "-crf", "30", "-pix_fmt", "yuv420p", "-c:a", "aac",
                    "-b:a", "48k", "-shortest", "-movflags", "+faststart", new File(tmp, "v" + size + ".mp4").getPath()));
        }
        List<Process> running = new ArrayList<>();
        for (List<String> job : jobs) {
            List<String> cmd = new ArrayList<>(List.of("ffmpeg", "-nostdin", "-loglevel", "error", "-y"));
            cmd.addAll(job);
            running.add(new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start());
        }
        for (int i = 0; i < running.size(); i++) {
            try {
                if (running.get(i).waitFor() != 0) throw new IOException("ffmpeg failed: " + jobs.get(i));
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        Files.createFile(new File(tmp, "done").toPath());
        if (!tmp.renameTo(dir) && !new File(dir, "done").exists()) throw new IOException("cannot move " + tmp + " to " + dir);
        System.err.println("stub-media made in " + (System.currentTimeMillis() - t0) + " ms: " + dir);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/media/")) {
                serveFile(ex, media.get(path));
                return;
            }
            JsonElement data;
            switch (path) {
                case "/api/get-templates":
                    JsonObject o = new JsonObject();
                    o.add("videos", templates(null, q.get("sort_by")));
                    o.add("categories", array(cat.categories, k -> true, null));
                    data = o;
                    break;
                case "/api/get-cat-templates":
                    data = templates(id(q.get("cat_id"), -1), q.get("sort_by"));
                    break;
                case "/api/get-status-categories":
                    data = array(cat.status_categories, k -> true, null);
                    break;
                case "/api/get-status-videos":
                    Integer c = id(q.get("cat_id"), null);
                    data = array(cat.status_videos, v -> c == null || v.cat_id == c,
                            Comparator.comparing((Video v) -> v.date).reversed());
                    break;
                default:
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
            }
            JsonObject body = new JsonObject();
            body.add("data", data);
            send(ex, 200, "application/json", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonArray templates(Integer catId, String sortBy) {
        Comparator<Tpl> order = "popular".equals(sortBy) ? Comparator.comparingInt((Tpl t) -> -t.views)
                : "newest".equals(sortBy) ? Comparator.comparing((Tpl t) -> t.date).reversed() : null;
        List<Tpl> list = new ArrayList<>(cat.templates);
        if ("random".equals(sortBy)) Collections.shuffle(list);
        return array(list, t -> catId == null || t.cat_id == catId, order);
    }

    private static <T> JsonArray array(List<T> items, java.util.function.Predicate<T> keep, Comparator<T> order) {
        List<T> list = new ArrayList<>(items);
        if (order != null) list.sort(order);
        JsonArray a = new JsonArray();
        for (T x : list) {
            if (!keep.test(x)) continue;
            a.add(x instanceof Tpl ? ((Tpl) x).json : x instanceof Cat ? ((Cat) x).json : ((Video) x).json);
        }
        return a;
    }

    /** A query id; missing gives the default, a bad one an id that matches nothing. */
    private static Integer id(String value, Integer missing) {
        if (value == null) return missing;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private void serveFile(HttpExchange ex, File f) throws IOException {
        if (f == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] b = Files.readAllBytes(f.toPath());
        int from = 0, to = b.length - 1, code = 200;
        Matcher m = RANGE.matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (m.matches()) {
            from = Integer.parseInt(m.group(1));
            if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + b.length);
                send(ex, 416, "text/plain", new byte[0]);
                return;
            }
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        send(ex, code, f.getName().endsWith(".mp4") ? "video/mp4" : "image/jpeg", Arrays.copyOfRange(b, from, to + 1));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }
}
