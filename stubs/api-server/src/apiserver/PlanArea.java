// Working replacement (API server): lesson plans (search, create, edit, text, delete), their image
// and video groups, methods, authors, and students' collected lessons.
package apiserver;

import static apiserver.ApiServer.fail;
import static apiserver.State.i;
import static apiserver.State.map;
import static apiserver.State.s;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class PlanArea {
    static void register(ApiServer s) {
        State st = s.state;

        s.on("instruction-method/get-list", r -> st.t("methods"));

        s.on("admin/get-list", r -> {
            r.mine("admin_id");
            return st.where("accounts", "user_role", "teacher").stream().map(a -> st.admin(a, null)).collect(Collectors.toList());
        });

        s.on("course-material/search", r -> {
            r.mine("admin_id");
            int author = r.num("search_admin_id", 0);
            int category = r.num("category_id", 0);
            String day = r.str("time") == null || r.str("time").isEmpty() ? null : State.day(r.str("time")).toString();
            return r.page(st.t("plans").stream().filter(p -> (author == 0 || i(p, "admin_id") == author)
                            && (category == 0 || i(p, "category_id") == category) && (day == null || day.equals(s(p, "date"))))
                    .sorted(NEWEST).map(st::plan).collect(Collectors.toList()));
        });

        s.on("course-material/create-no-course", r -> {
            r.teacher();
            r.mine("admin_id");
            Map<String, Object> p = st.add("plans", "material_id", st.nextId("plans", "material_id"),
                    "name", r.need("course_material_name"), "admin_id", r.myId(),
                    "category_id", i(st.get("categories", "category_id", r.needNum("category_id"), "subject"), "category_id"),
                    "method_id", i(st.get("methods", "method_id", r.needNum("instruction_method_id"), "method"), "method_id"),
                    "depict", r.str("depict") == null ? "" : r.str("depict"), "date", st.today.toString());
            return new ApiServer.Msg(st.material(p, 0), "plan created");
        });

        s.on("course-material/info-update", r -> {
            r.mine("admin_id");
            Map<String, Object> p = myPlan(st, r, r.needNum("course_material_id"));
            st.get("categories", "category_id", r.needNum("category_id"), "subject");
            st.get("methods", "method_id", r.needNum("instruction_method_id"), "method");
            p.putAll(map("name", r.need("name"), "category_id", r.num("category_id", 0),
                    "method_id", r.num("instruction_method_id", 0), "date", st.today.toString()));
            return new ApiServer.Msg(st.plan(p), "plan saved");
        });

        s.on("course-material/get-intro", r -> {
            String depict = s(st.get("plans", "material_id", r.needNum("course_material_id"), "plan"), "depict");
            return depict == null ? "" : depict;
        });

        s.on("course-material/update", r -> {
            r.mine("admin_id");
            Map<String, Object> p = myPlan(st, r, r.needNum("course_material_id"));
            if (r.str("depict") == null) {
                throw fail("missing depict");
            }
            p.put("depict", r.str("depict"));
            p.put("date", st.today.toString());
            return new ApiServer.Msg(Map.of(), "text saved");
        });

        s.on("course-material/delete", r -> {
            r.mine("admin_id");
            int id = i(myPlan(st, r, r.needNum("course_material_id")), "material_id");
            st.t("plans").removeIf(p -> i(p, "material_id") == id);
            st.t("courses").removeIf(c -> i(c, "material_id") == id);
            st.t("groups").removeIf(g -> i(g, "material_id") == id);
            st.t("collections").removeIf(c -> i(c, "material_id") == id);
            st.t("cloud_plans").forEach(c -> State.ids(c, "materials").remove(Integer.valueOf(id)));
            return new ApiServer.Msg(Map.of(), "plan deleted");
        });

        s.on("group", r -> {
            int id = i(st.get("plans", "material_id", r.needNum("course_material_id"), "plan"), "material_id");
            return st.groupsOf(id, type(r)).stream().map(st::group).collect(Collectors.toList());
        });

        s.on("course-material/create", r -> {
            Map<String, Object> p = myPlan(st, r, r.needNum("course_material_id"));
            Map<String, Object> g = st.add("groups", "group_id", st.nextId("groups", "group_id"), "material_id",
                    i(p, "material_id"), "name", r.need("name"), "type", type(r), "admin_id", r.myId(), "items", new ArrayList<>());
            return new ApiServer.Msg(st.group(g), "group created");
        });

        s.on("group/group-delete", r -> {
            st.t("groups").remove(planGroup(st, r, 0, true));
            return new ApiServer.Msg(Map.of(), "group deleted");
        });

        s.on("group/source-delete", r -> {
            Map<String, Object> g = planGroup(st, r, 0, true);
            List<Integer> ids = State.csv(r.need("source_id"));
            if (!State.ids(g, "items").containsAll(ids)) {
                throw fail("not in this group: " + r.str("source_id"));
            }
            State.ids(g, "items").removeAll(ids);
            return new ApiServer.Msg(Map.of(), "deleted");
        });

        s.on("picture/get-image", r -> r.page(st.items(planGroup(st, r, 10, false))));

        s.on("video/get-video", r -> r.page(st.items(planGroup(st, r, 20, false))));

        s.on("course-material/add-image", r -> {
            r.mine("admin_id");
            Map<String, Object> g = planGroup(st, r, 10, true);
            List<Integer> ids = switch (r.needNum("source")) {
                case 1 -> checked(st, r, "image_id", "images", "pic_id", x -> Boolean.TRUE.equals(x.get("library")));
                case 2 -> {
                    Req.Part f = r.file();
                    int id = st.nextId("images", "pic_id");
                    st.add("images", "pic_id", id, "name", f.filename(), "image", s.store(f), "admin_id", r.myId());
                    yield List.of(id);
                }
                case 3 -> checked(st, r, "image_id", "images", "pic_id", x -> StoreArea.inMyStore(st, r, 10, i(x, "pic_id")));
                default -> throw fail("unknown source: " + r.str("source"));
            };
            return added(st, g, ids);
        });

        s.on("course-material/add-video", r -> {
            r.mine("admin_id");
            Map<String, Object> g = planGroup(st, r, 20, true);
            List<Integer> ids = switch (r.needNum("source")) {
                case 1 -> checked(st, r, "video_id", "videos", "video_id", x -> true);
                case 2 -> checked(st, r, "video_id", "videos", "video_id", x -> StoreArea.inMyStore(st, r, 20, i(x, "video_id")));
                default -> throw fail("unknown source: " + r.str("source"));
            };
            return added(st, g, ids);
        });

        s.on("course-collection/list", r -> {
            String q = r.str("search") == null ? "" : r.str("search").trim().toLowerCase();
            return r.page(st.where("collections", "admin_id", r.myId()).stream()
                    .map(c -> st.find("plans", "material_id", i(c, "material_id")))
                    .filter(p -> p != null && s(p, "name").toLowerCase().contains(q)).map(st::plan).collect(Collectors.toList()));
        });

        s.on("course-collection/add", r -> {
            if (!"student".equals(s(r.me(), "user_role")) || !State.has(r.me(), "code_number")) {
                throw fail("only students with an activation code can collect lessons");
            }
            int id = i(st.get("plans", "material_id", r.needNum("material_id"), "plan"), "material_id");
            if (collection(st, r, id) != null) {
                throw fail("already collected");
            }
            st.add("collections", "admin_id", r.myId(), "material_id", id);
            return new ApiServer.Msg(Map.of(), "lesson collected");
        });

        s.on("course-collection/del", r -> {
            Map<String, Object> c = collection(st, r, r.needNum("material_id"));
            if (c == null) {
                throw fail("not in your collection");
            }
            st.t("collections").remove(c);
            return new ApiServer.Msg(Map.of(), "removed from your collection");
        });
    }

    static final Comparator<Map<String, Object>> NEWEST = Comparator.<Map<String, Object>, String>comparing(p -> s(p, "date"))
            .thenComparing(p -> i(p, "material_id")).reversed();

    private static int type(Req r) {
        int type = r.needNum("type");
        if (type != 10 && type != 20) {
            throw fail("bad type: " + type);
        }
        return type;
    }

    static Map<String, Object> myPlan(State st, Req r, int id) {
        Map<String, Object> p = st.get("plans", "material_id", id, "plan");
        if (i(p, "admin_id") != r.myId()) {
            throw fail("not your plan");
        }
        return p;
    }

    /** The plan group group_id, of this type (0 any), owned by the user when it is to be changed. */
    private static Map<String, Object> planGroup(State st, Req r, int type, boolean change) {
        Map<String, Object> g = st.get("groups", "group_id", r.needNum("group_id"), "group");
        if (i(g, "material_id") == 0 || type != 0 && i(g, "type") != type) {
            throw fail("unknown group: " + r.str("group_id"));
        }
        if (change) {
            myPlan(st, r, i(g, "material_id")).put("date", st.today.toString());
        }
        return g;
    }

    private static List<Integer> checked(State st, Req r, String param, String table, String key,
                                         java.util.function.Predicate<Map<String, Object>> ok) {
        List<Integer> ids = State.csv(r.need(param));
        for (int id : ids) {
            if (!ok.test(st.get(table, key, id, "item"))) {
                throw fail("not available: " + id);
            }
        }
        return ids;
    }

    private static ApiServer.Msg added(State st, Map<String, Object> g, List<Integer> ids) {
        List<Integer> items = State.ids(g, "items");
        List<Integer> fresh = ids.stream().distinct().filter(x -> !items.contains(x)).collect(Collectors.toList());
        items.addAll(fresh);
        Map<String, Object> view = map("type", g.get("type"), "items", fresh);
        return new ApiServer.Msg(st.items(view), fresh.isEmpty() ? "already in this group" : "added " + fresh.size());
    }

    private static Map<String, Object> collection(State st, Req r, int id) {
        return st.t("collections").stream().filter(c -> i(c, "admin_id") == r.myId() && i(c, "material_id") == id)
                .findFirst().orElse(null);
    }
}
