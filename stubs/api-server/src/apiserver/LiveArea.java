// Working replacement (API server): live lessons, replays and trailers: categories, lists by
// category, the trailer carousel, who may see them, creating, following and deleting.
package apiserver;

import static apiserver.ApiServer.fail;
import static apiserver.State.i;
import static apiserver.State.map;
import static apiserver.State.s;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@SuppressWarnings("unchecked")
final class LiveArea {
    static void register(ApiServer s) {
        State st = s.state;

        s.on("cc-live/get-cc-type", r -> st.t("live_types"));

        s.on("cc-live/get-cc-banner", r -> {
            me(r);
            return r.page(lives(st, r, l -> !"back".equals(s(l, "live_type")), false));
        });

        s.on("cc-live/get-cc-list", r -> {
            me(r);
            int type = r.needNum("cclive_type");
            type(st, type);
            return r.page(lives(st, r, l -> i(l, "cclive_type") == type || parent(st, i(l, "cclive_type")) == type, true));
        });

        s.on("cc-live/get-to-see", r -> {
            r.mine("user_id");
            List<Map<String, Object>> v = new ArrayList<>(List.of(map("id", 1, "title", "Everyone"), map("id", 0, "title", "Only me")));
            TeachArea.classesOf(st, r.me()).forEach(c -> v.add(map("id", 100 + i(c, "class_id"), "title", s(c, "name"))));
            return v;
        });

        s.on("cc-live/get-cc-info", r -> view(st, r, live(st, r, r.need("cc_id"), r.str("live_id"))));

        s.on("cc-live/get-foreshow-info", r -> view(st, r, trailer(st, r)));

        s.on("cc-live/follow-cc", r -> {
            me(r);
            Map<String, Object> l = trailer(st, r);
            List<Integer> followers = State.ids(l, "followers");
            boolean follow = !followers.remove(Integer.valueOf(r.myId()));
            if (follow) {
                followers.add(r.myId());
            }
            return new ApiServer.Msg(view(st, r, l), follow ? "you will be reminded" : "reminder cancelled");
        });

        s.on("cc-live/del-cclive", r -> {
            me(r);
            Map<String, Object> l = live(st, r, r.need("cc_id"), r.need("live_id"));
            if (!"back".equals(s(l, "live_type"))) {
                throw fail("only replays can be deleted");
            }
            if (i(l, "admin_id") != r.myId()) {
                throw fail("not your replay");
            }
            st.t("lives").remove(l);
            return new ApiServer.Msg(Map.of(), "replay deleted");
        });

        s.on("cc-live/post-update-live", r -> {
            r.teacher();
            Map<String, Object> p = param(st, r);
            Map<String, Object> l = create(st, r, p, "live");
            l.put("start_time", State.now());
            l.put("is_sideways", i(p, "is_sideways"));
            return new ApiServer.Msg(view(st, r, l), "live started");
        });

        s.on("cc-live/post-update-foreshow", r -> {
            r.teacher();
            Map<String, Object> p = param(st, r);
            String start = s(p, "start_time");
            if (start == null || !start.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")) {
                throw fail("bad start_time: " + start);
            }
            List<Integer> tosee = State.csv(s(p, "tosee"));
            for (int v : tosee) {
                if (v != 0 && v != 1 && TeachArea.classesOf(st, r.me()).stream().noneMatch(c -> i(c, "class_id") + 100 == v)) {
                    throw fail("unknown visibility: " + v);
                }
            }
            Map<String, Object> l;
            if (r.str("cc_id") == null || r.str("cc_id").isEmpty()) {
                l = create(st, r, p, "foreshow");
            } else {
                l = trailer(st, r);
                if (i(l, "admin_id") != r.myId()) {
                    throw fail("not your trailer");
                }
            }
            String pic = State.has(p, "pic_url") ? s(p, "pic_url") : s(l, "pic_url"); // an edit without a new cover keeps it
            l.putAll(map("title", s(p, "title"), "description", s(p, "description"), "pic_url", pic,
                    "start_time", start, "tosee", State.join(tosee), "playpass", s(p, "playpass") == null ? "" : s(p, "playpass")));
            return new ApiServer.Msg(view(st, r, l), "trailer saved");
        });
    }

    private static void me(Req r) {
        r.mine("user_id");
        if (r.str("user_type") != null && !r.str("user_type").equals(s(r.me(), "user_role"))) {
            throw fail("wrong user_type");
        }
    }

    /** The JSON in the parameter "param", which must be the user's own, with a title. */
    private static Map<String, Object> param(State st, Req r) {
        Map<String, Object> p;
        try {
            p = (Map<String, Object>) st.plain(new Gson().fromJson(r.need("param"), Map.class));
        } catch (RuntimeException e) {
            throw fail("bad param");
        }
        if (i(p, "user_id") != r.myId()) {
            throw fail("not your account");
        }
        if (!State.has(p, "title")) {
            throw fail("missing title");
        }
        if (i(p, "cclive_type") != 0) {
            type(st, i(p, "cclive_type"));
        }
        String base = r.server.baseUrl();
        if (s(p, "pic_url") != null && s(p, "pic_url").startsWith(base)) {
            p.put("pic_url", s(p, "pic_url").substring(base.length()));
        }
        return p;
    }

    private static Map<String, Object> create(State st, Req r, Map<String, Object> p, String kind) {
        int id = st.nextId("lives", "id");
        return st.add("lives", "id", id, "live_id", "L" + (1000 + id), "cc_id", "room" + (1000 + id), "title", s(p, "title"),
                "description", s(p, "description"), "pic_url", s(p, "pic_url"), "live_type", kind, "cclive_type", i(p, "cclive_type"),
                "admin_id", r.myId(), "connections", 0, "followers", new ArrayList<Integer>(), "tosee", "1");
    }

    private static Map<String, Object> type(State st, int type) {
        for (Map<String, Object> t : st.t("live_types")) {
            if (i(t, "cclive_type") == type) {
                return map("name", s(t, "name"), "cclive_type", type);
            }
            for (Map<String, Object> c : (List<Map<String, Object>>) t.get("type_v2")) {
                if (i(c, "cclive_type") == type) {
                    return map("name", s(c, "name"), "cclive_type", type);
                }
            }
        }
        throw fail("unknown live category: " + type);
    }

    private static int parent(State st, int type) {
        for (Map<String, Object> t : st.t("live_types")) {
            if (((List<Map<String, Object>>) t.get("type_v2")).stream().anyMatch(c -> i(c, "cclive_type") == type)) {
                return i(t, "cclive_type");
            }
        }
        return 0;
    }

    private static boolean visible(State st, Req r, Map<String, Object> l) {
        List<Integer> tosee = State.csv(s(l, "tosee"));
        return i(l, "admin_id") == r.myId() || tosee.contains(1)
                || TeachArea.classesOf(st, r.me()).stream().anyMatch(c -> tosee.contains(100 + i(c, "class_id")));
    }

    private static List<Map<String, Object>> lives(State st, Req r, java.util.function.Predicate<Map<String, Object>> which, boolean newest) {
        Comparator<Map<String, Object>> order = Comparator.comparing(LiveArea::start);
        return st.t("lives").stream().filter(l -> which.test(l) && visible(st, r, l))
                .sorted(newest ? order.reversed() : order).map(l -> view(st, r, l)).collect(Collectors.toList());
    }

    private static Map<String, Object> live(State st, Req r, String ccId, String liveId) {
        Map<String, Object> l = st.t("lives").stream().filter(x -> ccId.equals(s(x, "cc_id"))
                && (liveId == null || liveId.isEmpty() || liveId.equals(s(x, "live_id")))).findFirst().orElse(null);
        if (l == null || !visible(st, r, l)) {
            throw fail("unknown live: " + ccId);
        }
        return l;
    }

    private static Map<String, Object> trailer(State st, Req r) {
        Map<String, Object> l = live(st, r, r.need("cc_id"), null);
        if (!"foreshow".equals(s(l, "live_type"))) {
            throw fail("unknown trailer: " + r.str("cc_id"));
        }
        return l;
    }

    private static String start(Map<String, Object> l) {
        return l.containsKey("start_time") ? s(l, "start_time") : s(l, "date") + " " + s(l, "time");
    }

    /** Live. */
    private static Map<String, Object> view(State st, Req r, Map<String, Object> l) {
        boolean mine = i(l, "admin_id") == r.myId();
        return map("id", i(l, "id"), "live_id", s(l, "live_id"), "cc_id", s(l, "cc_id"), "connections", i(l, "connections"),
                "play_type", "phone", "title", s(l, "title"), "description", s(l, "description"), "pic_url", s(l, "pic_url"),
                "play_status", "live".equals(s(l, "live_type")) ? 1 : 0, "is_sideways", i(l, "is_sideways"),
                "record_id", s(l, "record_id"), "studio_id", st.studioId(),
                "is_follow", State.ids(l, "followers").contains(r.myId()) ? 1 : 0, "share_link", "pages/download",
                "live_type", s(l, "live_type"), "publisherpass", mine ? "pub" + s(l, "live_id") : null, "playpass", s(l, "playpass"),
                "live_lenght", s(l, "live_lenght"), "start_time", start(l),
                "user_id", st.admin(st.find("accounts", "admin_id", i(l, "admin_id")), null),
                "cclive_type", i(l, "cclive_type") == 0 ? null : type(st, i(l, "cclive_type")));
    }
}
