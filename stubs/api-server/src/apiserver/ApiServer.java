// Working replacement of the app's backend: a small HTTP server answering ApiService under /v2/,
// with its state in memory, seeded from stubs/api-server/data.json. Also serves uploads, media and pages.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class ApiServer {
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An error answer: error code, and the message the app shows. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Data with a message other than "ok". */
    record Msg(Object data, String message) {
    }

    static Fail fail(String message) {
        return new Fail(1, message);
    }

    final State state;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Set<String> raw = new HashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> uploadTypes = new HashMap<>();

    private ApiServer(int port) throws IOException {
        state = new State(dataFile());
        AccountArea.register(this);
        TeachArea.register(this);
        PlanArea.register(this);
        StoreArea.register(this);
        HomeworkArea.register(this);
        CloudArea.register(this);
        LibraryArea.register(this);
        LiveArea.register(this);
        TalkArea.register(this);
        MeArea.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/v2/", ex -> {
            try {
                serve(ex);
            } catch (Throwable t) {
                t.printStackTrace();
                send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        http.start();
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/v2/";
    }

    /** Back to the seed data (tests start each from the same state), or to another data file. */
    public void reset() throws IOException {
        reset(dataFile());
    }

    public void reset(Path file) throws IOException {
        synchronized (state) {
            state.reload(file);
        }
    }

    static Path dataFile() {
        return Paths.get(System.getProperty("apiserver.data", "stubs/api-server/data.json"));
    }

    /** A copy of a table of the state, as JSON, for tests to check what the server stored. */
    public String table(String name) {
        synchronized (state) {
            return gson.toJson(state.t(name));
        }
    }

    /** The last SMS code sent to this phone, or null. */
    public String smsCode(String phone) {
        synchronized (state) {
            return state.sms.get(phone);
        }
    }

    public static void main(String[] args) throws Exception {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server at " + s.baseUrl());
        Thread.currentThread().join();
    }

    /** A route that needs a signed-in user (headers token-value and type). */
    void on(String path, Handler h) {
        routes.put(path, h);
    }

    /** A route open before sign-in. */
    void open(String path, Handler h) {
        routes.put(path, h);
        open.add(path);
    }

    /** A route whose Retrofit type is not Return: answers the data itself. */
    void raw(String path, Handler h) {
        routes.put(path, h);
        raw.add(path);
    }

    /** Keeps an uploaded file and answers its path, served back under the base URL. */
    String store(Req.Part part) {
        synchronized (uploads) {
            String name = part.filename() == null ? "" : part.filename();
            int dot = name.lastIndexOf('.');
            String ext = dot >= 0 ? name.substring(dot).replaceAll("[^A-Za-z0-9.]", "") : "";
            String path = "uploads/u" + (uploads.size() + 1) + ext;
            uploads.put(path, part.data());
            uploadTypes.put(path, part.type() == null ? "application/octet-stream" : part.type());
            return path;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath().substring(4), StandardCharsets.UTF_8);
        if (path.startsWith("uploads/") || path.startsWith("media/") || path.startsWith("pages/")) {
            serveFile(ex, path);
            return;
        }
        Handler h = routes.get(path);
        Object data;
        String message = "ok";
        try {
            if (h == null) {
                throw new Fail(404, "unknown api: " + path);
            }
            Req r = Req.parse(this, ex);
            synchronized (state) {
                if (!open.contains(path)) {
                    r.me();
                }
                data = h.handle(r);
            }
            if (data instanceof Msg m) {
                data = m.data();
                message = m.message();
            }
        } catch (Fail f) {
            Map<String, Object> env = new LinkedHashMap<>();
            env.put("error", f.code);
            env.put("message", f.getMessage());
            env.put("success", false);
            env.put("data", null);
            sendJson(ex, raw.contains(path) ? 400 : 200, env);
            return;
        } catch (Exception e) {
            throw new IOException(e);
        }
        if (raw.contains(path)) {
            sendJson(ex, 200, data);
            return;
        }
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("error", 0);
        env.put("message", message);
        env.put("success", true);
        env.put("data", data == null ? Map.of() : data);
        sendJson(ex, 200, env);
    }

    private void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        JsonElement tree = absolute(gson.toJsonTree(body));
        send(ex, status, "application/json; charset=utf-8", gson.toJson(tree).getBytes(StandardCharsets.UTF_8));
    }

    /** Paths the server serves ("uploads/..", "media/..", "pages/..") become full URLs. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : o.keySet()) {
                o.add(k, absolute(o.get(k)));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absolute(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("uploads/") || s.startsWith("media/") || s.startsWith("pages/")) {
                return new JsonPrimitive(baseUrl() + s);
            }
        }
        return e;
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] data;
        String type;
        synchronized (uploads) {
            data = uploads.get(path);
            type = uploadTypes.get(path);
        }
        if (data == null && path.startsWith("uploads/seed-")) {
            data = seedImage(path);
            type = "image/png";
        } else if (data == null && path.startsWith("media/")) {
            data = media(path.substring(6));
            type = "video/mp4";
        } else if (data == null && path.startsWith("pages/")) {
            synchronized (state) {
                String html = State.s(state.o("pages"), path.substring(6));
                data = html == null ? null : html.getBytes(StandardCharsets.UTF_8);
            }
            type = "text/html; charset=utf-8";
        }
        if (data == null) {
            send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range != null && range.matches("bytes=\\d*-\\d*")) {
            String[] ab = range.substring(6).split("-", -1);
            int from = ab[0].isEmpty() ? Math.max(0, data.length - Integer.parseInt(ab[1])) : Integer.parseInt(ab[0]);
            int to = ab[0].isEmpty() || ab[1].isEmpty() ? data.length - 1 : Math.min(data.length - 1, Integer.parseInt(ab[1]));
            if (from >= data.length || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                send(ex, 416, type, new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            byte[] part = new byte[to - from + 1];
            System.arraycopy(data, from, part, 0, part.length);
            send(ex, 206, type, part);
            return;
        }
        send(ex, 200, type, data);
    }

    /** The bytes of a seeded video: a few KB, the same on every run; null for an unknown id. */
    private byte[] media(String videoId) {
        synchronized (state) {
            if (state.find("videos", "cc_id", videoId) == null) {
                return null;
            }
        }
        Random random = new Random(videoId.hashCode());
        byte[] data = new byte[2048 + Math.floorMod(videoId.hashCode(), 4) * 1024];
        random.nextBytes(data);
        return data;
    }

    /** A small plain picture for a seeded image path, its colour taken from the name. */
    private static byte[] seedImage(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(Math.floorMod(path.hashCode(), 360) / 360f, 0.4f, 0.9f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, (x / 16 + y / 16) % 2 == 0 ? rgb : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
