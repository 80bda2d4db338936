// Working replacement (API server): one request's parameters (query, url-encoded form,
// multipart/form-data with files) and its signed-in user.
package apiserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Req {
    record Part(String name, String filename, String type, byte[] data) {
    }

    final ApiServer server;
    final Map<String, String> params = new HashMap<>();
    final List<Part> files = new ArrayList<>();
    private String token;
    private String role;
    private Map<String, Object> user;

    private Req(ApiServer server) {
        this.server = server;
    }

    static Req parse(ApiServer server, HttpExchange ex) throws IOException {
        Req r = new Req(server);
        r.token = ex.getRequestHeaders().getFirst("token-value");
        r.role = ex.getRequestHeaders().getFirst("type");
        r.form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/") && type.contains("boundary=")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
            r.multipart(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1));
        } else if (body.length > 0) {
            r.form(new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private void put(String k, String v) {
        String base = server.baseUrl();
        params.put(k, v.startsWith(base) ? v.substring(base.length()) : v);
    }

    private void multipart(byte[] body, byte[] delim) {
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            String ctype = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    ctype = line.substring(13).trim();
                }
            }
            if (filename != null) {
                files.add(new Part(name, filename, ctype, data));
            } else if (name != null) {
                put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The value, or null when absent. */
    String str(String k) {
        return params.get(k);
    }

    /** A value that must be present and not blank. */
    String need(String k) {
        String v = params.get(k);
        if (v == null || v.trim().isEmpty()) {
            throw ApiServer.fail("missing " + k);
        }
        return v.trim();
    }

    int num(String k, int def) {
        String v = params.get(k);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw ApiServer.fail("bad " + k + ": " + v);
        }
    }

    int needNum(String k) {
        need(k);
        return num(k, 0);
    }

    /** The uploaded file part, which must be present. */
    Part file() {
        if (files.isEmpty() || files.get(0).data().length == 0) {
            throw ApiServer.fail("missing image");
        }
        return files.get(0);
    }

    /** The signed-in account, from the headers token-value and type. */
    Map<String, Object> me() {
        if (user == null) {
            Integer id = token == null ? null : server.state.tokens.get(token);
            Map<String, Object> a = id == null ? null : server.state.find("accounts", "admin_id", id);
            if (a == null || !State.s(a, "user_role").equals(role)) {
                throw new ApiServer.Fail(401, "please sign in again");
            }
            user = a;
        }
        return user;
    }

    String token() {
        return token;
    }

    int myId() {
        return State.i(me(), "admin_id");
    }

    /** The signed-in account, which must be the one the parameter k names when it is sent. */
    Map<String, Object> mine(String k) {
        int id = num(k, myId());
        if (id != myId()) {
            throw ApiServer.fail("not your account");
        }
        return me();
    }

    Map<String, Object> teacher() {
        if (!"teacher".equals(State.s(me(), "user_role"))) {
            throw ApiServer.fail("only teachers can do this");
        }
        return me();
    }

    /** The page of a list that the parameters page (from 0) and limit ask for; all without limit. */
    <T> List<T> page(List<T> all) {
        int limit = num("limit", num("page_limit", 0));
        if (limit <= 0) {
            return all;
        }
        long from = (long) Math.max(0, num("page", 0)) * limit;
        return from >= all.size() ? new ArrayList<>() : all.subList((int) from, (int) Math.min(all.size(), from + limit));
    }
}
