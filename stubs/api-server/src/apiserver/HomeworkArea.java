// Working replacement (API server): homework of a lesson grouped by student, handing in photos,
// grading, and a student's or child's homework for families.
package apiserver;

import static apiserver.ApiServer.fail;
import static apiserver.State.i;
import static apiserver.State.map;
import static apiserver.State.s;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

@SuppressWarnings("unchecked")
final class HomeworkArea {
    static void register(ApiServer s) {
        State st = s.state;

        s.on("classes/information-test", r -> {
            int student = r.num("admin_id", 0);
            if (student != 0) {
                r.mine("admin_id");
            } else {
                r.teacher();
            }
            Map<String, Object> c = st.get("courses", "course_id", r.needNum("course_id"), "lesson");
            if (i(c, "class_id") != TeachArea.myClass(st, r, r.needNum("class_id"), false)) {
                throw fail("the lesson is not in this class");
            }
            return r.page(groups(st, h -> i(h, "course_id") == i(c, "course_id") && (student == 0 || i(h, "user_id") == student),
                    h -> i(h, "user_id"), h -> st.name("accounts", "admin_id", i(h, "user_id"))));
        });

        s.on("classes/information", r -> {
            int classId = TeachArea.myClass(st, r, r.needNum("class_id"), false);
            int material = i(st.get("plans", "material_id", r.needNum("course_material_id"), "plan"), "material_id");
            return groups(st, h -> {
                Map<String, Object> c = st.find("courses", "course_id", i(h, "course_id"));
                return i(c, "class_id") == classId && i(c, "material_id") == material;
            }, h -> i(h, "user_id"), h -> st.name("accounts", "admin_id", i(h, "user_id")));
        });

        s.on("userhomework/get-list", r -> {
            Map<String, Object> me = r.mine("admin_id");
            int student = switch (s(me, "user_role")) {
                case "student" -> r.myId();
                case "family" -> i(me, "relation_id");
                default -> throw fail("only students and families have homework");
            };
            if (student == 0) {
                throw fail("bind your child first");
            }
            return groups(st, h -> i(h, "user_id") == student, h -> i(h, "course_id"), h -> {
                Map<String, Object> c = st.find("courses", "course_id", i(h, "course_id"));
                return st.name("plans", "material_id", i(c, "material_id")) + " " + s(c, "date");
            });
        });

        s.on("userhomework/create", r -> {
            Map<String, Object> me = r.mine("user_id");
            if (!"student".equals(s(me, "user_role"))) {
                throw fail("only students hand in homework");
            }
            Map<String, Object> c = st.get("courses", "course_id", r.needNum("course_id"), "lesson");
            if (i(c, "class_id") != i(me, "class_id")) {
                throw fail("the lesson is not in your class");
            }
            Map<String, Object> h = st.add("homework", "homework_id", st.nextId("homework", "homework_id"),
                    "course_id", i(c, "course_id"), "user_id", r.myId(), "image", s.store(r.file()), "date", st.today.toString());
            return new ApiServer.Msg(homework(st, h), "homework handed in");
        });

        s.on("userhomework/score", r -> {
            r.teacher();
            if (r.needNum("evaluator") != r.myId()) {
                throw fail("not your account");
            }
            Map<String, Object> h = st.get("homework", "homework_id", r.needNum("homework_id"), "homework");
            h.putAll(map("score", r.need("score"), "comments", r.str("comments") == null ? "" : r.str("comments"), "evaluator", r.myId()));
            return new ApiServer.Msg(homework(st, h), "comment saved");
        });
    }

    /** HomeworkGroups of the matching homework, one per key, with the key's user and name. */
    private static List<Map<String, Object>> groups(State st, Predicate<Map<String, Object>> which,
                                                    Function<Map<String, Object>, Integer> key,
                                                    Function<Map<String, Object>, String> name) {
        Map<Integer, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> h : st.t("homework")) {
            if (which.test(h)) {
                Map<String, Object> g = groups.computeIfAbsent(key.apply(h), k -> map("user_id", i(h, "user_id"),
                        "name", name.apply(h), "homeworks", new ArrayList<>()));
                ((List<Object>) g.get("homeworks")).add(homework(st, h));
            }
        }
        return new ArrayList<>(groups.values());
    }

    static Map<String, Object> homework(State st, Map<String, Object> h) {
        Map<String, Object> c = st.find("courses", "course_id", i(h, "course_id"));
        return map("homework_id", i(h, "homework_id"), "course_id", i(h, "course_id"), "course_material_id", i(c, "material_id"),
                "image", s(h, "image"), "image_original", s(h, "image"), "comment_image", s(h, "comment_image"),
                "comment_image_original", s(h, "comment_image"), "score", s(h, "score"), "comments", s(h, "comments"),
                "evaluator", st.name("accounts", "admin_id", i(h, "evaluator")),
                "user_name", st.name("accounts", "admin_id", i(h, "user_id")), "authorId", i(h, "user_id"));
    }
}
