// Working replacement (API server): the in-memory state, loaded from the plain data file into
// maps and lists, and the JSON views of its records that several areas answer with.
package apiserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

@SuppressWarnings("unchecked")
final class State {
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    final LocalDate today = LocalDate.now();
    final Map<String, Object> root;
    final Map<String, String> sms = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();

    State(Path file) throws IOException {
        root = new LinkedHashMap<>();
        reload(file);
    }

    /** Back to a seed: every record of the data file, no SMS code or token. */
    void reload(Path file) throws IOException {
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            root.clear();
            root.putAll((Map<String, Object>) plain(new Gson().fromJson(in, Object.class)));
        }
        sms.clear();
        tokens.clear();
    }

    /** Gson's maps, lists and doubles become LinkedHashMap, ArrayList and Integer; a record's "day"
     *  (days from today) gets its "date" (yyyy-MM-dd). */
    Object plain(Object o) {
        if (o instanceof Map<?, ?> m) {
            Map<String, Object> r = new LinkedHashMap<>();
            m.forEach((k, v) -> r.put((String) k, plain(v)));
            if (r.get("day") instanceof Integer d) {
                r.put("date", today.plusDays(d).toString());
            }
            return r;
        }
        if (o instanceof List<?> l) {
            return l.stream().map(this::plain).collect(Collectors.toCollection(ArrayList::new));
        }
        if (o instanceof Double d && d == Math.rint(d) && Math.abs(d) < Integer.MAX_VALUE) {
            return d.intValue();
        }
        return o;
    }

    // ---- access

    List<Map<String, Object>> t(String table) {
        return (List<Map<String, Object>>) root.computeIfAbsent(table, k -> new ArrayList<>());
    }

    Map<String, Object> o(String name) {
        return (Map<String, Object>) root.get(name);
    }

    Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> r : t(table)) {
            if (Objects.equals(r.get(key), value)) {
                return r;
            }
        }
        return null;
    }

    /** The record, or an error answer "unknown <what>". */
    Map<String, Object> get(String table, String key, Object value, String what) {
        Map<String, Object> r = find(table, key, value);
        if (r == null) {
            throw ApiServer.fail("unknown " + what + ": " + value);
        }
        return r;
    }

    List<Map<String, Object>> where(String table, String key, Object value) {
        return t(table).stream().filter(r -> Objects.equals(r.get(key), value)).collect(Collectors.toList());
    }

    int nextId(String table, String key) {
        return t(table).stream().mapToInt(r -> i(r, key)).max().orElse(0) + 1;
    }

    Map<String, Object> add(String table, Object... kv) {
        Map<String, Object> r = map(kv);
        t(table).add(r);
        return r;
    }

    int studioId() {
        return i(o("studio"), "studio_id");
    }

    void checkStudio(Req r) {
        if (r.str("studio_id") != null && r.num("studio_id", 0) != studioId()) {
            throw ApiServer.fail("unknown studio: " + r.str("studio_id"));
        }
    }

    static int i(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v instanceof Number n ? n.intValue() : v instanceof String s && s.matches("-?\\d+") ? Integer.parseInt(s) : 0;
    }

    static String s(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v == null ? null : v instanceof Number n ? String.valueOf(n.intValue()) : v.toString();
    }

    static boolean has(Map<String, Object> m, String k) {
        String v = s(m, k);
        return v != null && !v.isEmpty();
    }

    static List<Integer> ids(Map<String, Object> m, String k) {
        return (List<Integer>) m.computeIfAbsent(k, x -> new ArrayList<Integer>());
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** "3,7" gives [3, 7]. */
    static List<Integer> csv(String s) {
        List<Integer> r = new ArrayList<>();
        for (String p : s == null ? new String[0] : s.split(",")) {
            if (!p.trim().isEmpty()) {
                try {
                    r.add(Integer.parseInt(p.trim()));
                } catch (NumberFormatException e) {
                    throw ApiServer.fail("bad id: " + p);
                }
            }
        }
        return r;
    }

    static String join(List<?> l) {
        return l.stream().map(String::valueOf).collect(Collectors.joining(","));
    }

    /** A day sent as yyyy-MM-dd, yyyy/MM/dd or yyyyMMdd. */
    static LocalDate day(String s) {
        String d = s == null ? "" : s.replaceAll("\\D", "");
        if (d.length() != 8) {
            throw ApiServer.fail("bad date: " + s);
        }
        try {
            return LocalDate.of(Integer.parseInt(d.substring(0, 4)), Integer.parseInt(d.substring(4, 6)), Integer.parseInt(d.substring(6)));
        } catch (java.time.DateTimeException e) {
            throw ApiServer.fail("bad date: " + s);
        }
    }

    static String now() {
        return LocalDateTime.now().format(MINUTE);
    }

    static long seconds(String date) {
        return LocalDate.parse(date).atTime(10, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- views

    String name(String table, String key, Object id) {
        return s(find(table, key, id), "name");
    }

    String identifier(Map<String, Object> a) {
        return s(a, "user_role") + i(a, "admin_id");
    }

    /** Admin; with a token (the account's own answer) it also carries token_value, usersig and code_number. */
    Map<String, Object> admin(Map<String, Object> a, String token) {
        Map<String, Object> v = map("admin_id", i(a, "admin_id"), "user_role", s(a, "user_role"),
                "name", a.getOrDefault("name", ""), "phone_number", s(a, "phone_number"),
                "gender", s(o("genders"), s(a, "gender")), "pic_url", s(a, "pic_url"), "image", s(a, "pic_url"),
                "identifier", identifier(a), "studio_id", studioId(),
                "province", name("provinces", "province_id", i(a, "province_id")));
        if ("teacher".equals(s(a, "user_role"))) {
            v.put("expert_category", csv(s(a, "expert_category")).stream().map(c -> name("categories", "category_id", c))
                    .filter(Objects::nonNull).collect(Collectors.joining(",")));
        }
        if ("student".equals(s(a, "user_role"))) {
            Map<String, Object> clz = find("classes", "class_id", i(a, "class_id"));
            v.putAll(map("class_id", s(clz, "name"), "campus_id", name("campuses", "campus_id", i(clz, "campus_id")),
                    "grade", s(o("grades"), s(a, "grade")), "school_name", s(a, "school_name"),
                    "graduation_at", s(a, "graduation_at"), "total_score", i(a, "total_score"),
                    "contact_phone", s(a, "contact_phone"), "national_id", s(a, "national_id")));
        }
        if ("family".equals(s(a, "user_role"))) {
            Map<String, Object> child = find("accounts", "admin_id", i(a, "relation_id"));
            v.putAll(map("relation_id", i(a, "relation_id"), "is_band", child != null, "student_name", s(child, "name")));
        }
        if (token != null) {
            v.putAll(map("token_value", token, "usersig", sha256("usersig:" + identifier(a)),
                    "code_number", a.getOrDefault("code_number", "")));
        }
        return v;
    }

    Map<String, Object> category(int id) {
        Map<String, Object> c = find("categories", "category_id", id);
        return c == null ? null : new LinkedHashMap<>(c);
    }

    Map<String, Object> method(int id) {
        Map<String, Object> m = find("methods", "method_id", id);
        return m == null ? null : new LinkedHashMap<>(m);
    }

    List<Map<String, Object>> groupsOf(int materialId, int type) {
        return t("groups").stream().filter(g -> i(g, "material_id") == materialId && i(g, "type") == type).collect(Collectors.toList());
    }

    /** The thumbnail of an item of a group of this type (10 images, 20 videos). */
    String thumb(int type, int itemId) {
        return type == 10 ? s(find("images", "pic_id", itemId), "image") : s(find("videos", "video_id", itemId), "preview_image");
    }

    int count(int materialId, int type) {
        return groupsOf(materialId, type).stream().mapToInt(g -> ids(g, "items").size()).sum();
    }

    Map<String, Object> plan(Map<String, Object> p) {
        int id = i(p, "material_id");
        String preview = groupsOf(id, 10).stream().flatMap(g -> ids(g, "items").stream()).findFirst().map(x -> thumb(10, x)).orElse("");
        long days = java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(s(p, "date")), today);
        return map("material_id", id, "name", s(p, "name"), "admin_id", i(p, "admin_id"),
                "updated_at", seconds(s(p, "date")), "updated_at_days", days <= 0 ? "today" : days + " days ago",
                "preview_image", preview, "pic_number", count(id, 10), "vid_number", count(id, 20),
                "depict", s(p, "depict"), "admin_name", name("accounts", "admin_id", i(p, "admin_id")));
    }

    /** CourseMaterial. */
    Map<String, Object> material(Map<String, Object> p, int courseId) {
        int id = i(p, "material_id");
        return map("course_material_id", id, "course_id", courseId, "admin_id", i(p, "admin_id"), "name", s(p, "name"),
                "depict", s(p, "depict"), "pic_number", count(id, 10), "vid_number", count(id, 20));
    }

    Map<String, Object> group(Map<String, Object> g) {
        int type = i(g, "type");
        List<Integer> items = ids(g, "items");
        Map<String, Object> more = new LinkedHashMap<>();
        for (int k = 0; k < Math.min(4, items.size()); k++) {
            more.put("img" + (k + 1), thumb(type, items.get(k)));
        }
        return map("group_id", i(g, "group_id"), "name", s(g, "name"), "admin_id", i(g, "admin_id"),
                "material_library_id", join(items), "preview", items.isEmpty() ? "" : thumb(type, items.get(0)),
                "number", items.size(), "is_public", i(g, "is_public"), "preview_more", more);
    }

    /** MaterialImage. */
    Map<String, Object> image(Map<String, Object> img) {
        return map("pic_id", i(img, "pic_id"), "name", s(img, "name"), "image", s(img, "image"),
                "keyword_id", join(ids(img, "keywords")), "is_public", i(img, "is_public"));
    }

    /** Chapter. */
    Map<String, Object> chapter(Map<String, Object> v) {
        Map<String, Object> course = find("metis_courses", "course_id", i(v, "course_id"));
        return map("video_id", i(v, "video_id"), "title", s(v, "title"), "cc_id", s(v, "cc_id"),
                "preview_image", s(v, "preview_image"), "intro", s(v, "intro"),
                "charging_option", i(course, "charging_option"), "duration", i(v, "duration"), "studio_name", s(course, "studio"));
    }

    /** The items of a group as MaterialImage or Chapter answers. */
    List<Map<String, Object>> items(Map<String, Object> g) {
        boolean images = i(g, "type") == 10;
        List<Map<String, Object>> r = new ArrayList<>();
        for (int id : ids(g, "items")) {
            Map<String, Object> item = images ? find("images", "pic_id", id) : find("videos", "video_id", id);
            if (item != null) {
                r.add(images ? image(item) : chapter(item));
            }
        }
        return r;
    }
}
