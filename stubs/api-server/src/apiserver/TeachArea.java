// Working replacement (API server): campuses and classes, periods, and the teaching schedule
// (day lists, binding a plan to a period, cut, copy, paste and remove).
package apiserver;

import static apiserver.ApiServer.fail;
import static apiserver.State.i;
import static apiserver.State.map;
import static apiserver.State.s;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class TeachArea {
    static void register(ApiServer s) {
        State st = s.state;

        s.on("campus", r -> {
            st.checkStudio(r);
            List<Map<String, Object>> classes = classesOf(st, r.mine("admin_id"));
            if (r.num("type", 0) != 0 && !AccountArea.ROLES.get(Math.floorMod(r.num("type", 0), 4)).equals(s(r.me(), "user_role"))) {
                throw fail("wrong type: " + r.str("type"));
            }
            List<Map<String, Object>> campuses = new ArrayList<>();
            for (Map<String, Object> c : st.t("campuses")) {
                List<Map<String, Object>> in = classes.stream().filter(x -> i(x, "campus_id") == i(c, "campus_id"))
                        .map(x -> map("class_id", i(x, "class_id"), "name", s(x, "name"))).collect(Collectors.toList());
                if (!in.isEmpty()) {
                    campuses.add(map("campus_id", i(c, "campus_id"), "name", s(c, "name"), "classes", in));
                }
            }
            return campuses;
        });

        s.on("classes/list", r -> classesOf(st, r.mine("admin_id")).stream()
                .map(x -> map("class_id", i(x, "class_id"), "name", s(x, "name"))).collect(Collectors.toList()));

        s.on("class-period/view", r -> {
            st.checkStudio(r);
            return st.t("periods");
        });

        s.on("course/index-test", r -> {
            int classId = myClass(st, r, r.needNum("class_id"), false);
            LocalDate from = State.day(r.need("started_at"));
            LocalDate to = State.day(r.need("ended_at"));
            if (to.isBefore(from) || to.isAfter(from.plusDays(31))) {
                throw fail("bad date range");
            }
            List<Map<String, Object>> days = new ArrayList<>();
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> p : st.t("periods")) {
                    Map<String, Object> c = slot(st, classId, i(p, "class_period_id"), d);
                    list.add(course(st, c != null ? c : map("course_id", 0, "class_id", classId,
                            "class_period_id", i(p, "class_period_id"), "date", d.toString())));
                }
                list.sort(Comparator.comparing(c -> s(c, "started_at")));
                days.add(map("time", d.toString(), "course", list));
            }
            return days;
        });

        s.on("course/choose-material", r -> {
            r.teacher();
            r.mine("admin_id");
            Map<String, Object> plan = st.get("plans", "material_id", r.needNum("course_material_id"), "plan");
            int classId = myClass(st, r, r.needNum("class_id"), true);
            int period = i(st.get("periods", "class_period_id", r.needNum("class_period_id"), "period"), "class_period_id");
            LocalDate d = State.day(r.need("time"));
            Map<String, Object> c = slot(st, classId, period, d);
            if (c == null) {
                c = st.add("courses", "course_id", st.nextId("courses", "course_id"), "class_id", classId,
                        "class_period_id", period, "date", d.toString());
            }
            c.put("material_id", i(plan, "material_id"));
            c.put("admin_id", r.myId());
            return new ApiServer.Msg(course(st, c), "plan set for this period");
        });

        s.on("course/cut", r -> {
            r.teacher();
            Map<String, Object> c = st.get("courses", "course_id", r.needNum("course_id"), "lesson");
            if (c.get("cut") != null) {
                throw fail("the lesson was already cut");
            }
            if (i(c, "admin_id") != r.myId()) {
                throw fail("not your lesson");
            }
            if (r.str("time") != null && !State.day(r.str("time")).toString().equals(s(c, "date"))
                    || r.num("class_period_id", i(c, "class_period_id")) != i(c, "class_period_id")) {
                throw fail("the lesson is not at this period");
            }
            switch (r.needNum("type")) {
                case 1 -> c.put("cut", true);
                case 2 -> st.t("courses").remove(c);
                default -> throw fail("unknown type: " + r.str("type"));
            }
            return new ApiServer.Msg(i(c, "course_id"), r.num("type", 0) == 1 ? "cut" : "removed");
        });

        s.on("course/paste", r -> {
            r.teacher();
            r.mine("admin_id");
            int classId = myClass(st, r, r.needNum("class_id"), true);
            int period = i(st.get("periods", "class_period_id", r.needNum("class_period_id"), "period"), "class_period_id");
            LocalDate d = State.day(r.need("time"));
            if (slot(st, classId, period, d) != null) {
                throw fail("this period already has a lesson");
            }
            Map<String, Object> c;
            if (r.needNum("type") == 1) {
                c = st.get("courses", "course_id", r.needNum("course_cut_id"), "cut lesson");
                if (c.remove("cut") == null) {
                    throw fail("the lesson was not cut");
                }
            } else if (r.num("type", 0) == 3) {
                Map<String, Object> from = st.get("courses", "course_id", r.needNum("course_id"), "lesson");
                c = st.add("courses", "course_id", st.nextId("courses", "course_id"), "material_id", i(from, "material_id"));
            } else {
                throw fail("unknown type: " + r.str("type"));
            }
            c.putAll(map("class_id", classId, "class_period_id", period, "date", d.toString(), "admin_id", r.myId()));
            return new ApiServer.Msg(course(st, c), "pasted");
        });

        s.on("course/get-min", r -> st.t("courses").stream().map(c -> s(c, "date")).min(String::compareTo)
                .orElse(st.today.toString()) + " 00:00");

        s.on("course/get-one", r -> course(st, st.get("courses", "course_id", r.needNum("course_id"), "lesson")));

        s.on("course/complete", r -> {
            Map<String, Object> c = st.get("courses", "course_id", r.needNum("course_id"), "lesson");
            if (st.find("plans", "material_id", i(c, "material_id")) == null) {
                throw fail("this lesson has no plan");
            }
            return new ApiServer.Msg(course(st, c), "lesson complete");
        });
    }

    /** The classes an account sees: a teacher's own classes, a student's class, a family's child's class. */
    static List<Map<String, Object>> classesOf(State st, Map<String, Object> a) {
        int id = i(a, "admin_id");
        return switch (s(a, "user_role")) {
            case "teacher" -> st.t("classes").stream().filter(c -> State.ids(c, "teachers").contains(id)).collect(Collectors.toList());
            case "family" -> st.where("classes", "class_id", i(st.find("accounts", "admin_id", i(a, "relation_id")), "class_id"));
            default -> st.where("classes", "class_id", i(a, "class_id"));
        };
    }

    /** The class id, checked: a teacher may look at every class and change only their own. */
    static int myClass(State st, Req r, int classId, boolean change) {
        st.get("classes", "class_id", classId, "class");
        boolean teacher = "teacher".equals(s(r.me(), "user_role"));
        if ((!teacher || change) && classesOf(st, r.me()).stream().noneMatch(c -> i(c, "class_id") == classId)) {
            throw fail("not your class");
        }
        return classId;
    }

    static Map<String, Object> slot(State st, int classId, int period, LocalDate d) {
        return st.t("courses").stream().filter(c -> c.get("cut") == null && i(c, "class_id") == classId
                && i(c, "class_period_id") == period && d.toString().equals(s(c, "date"))).findFirst().orElse(null);
    }

    /** Course: the period, and when a plan is bound its material, subject, method and teacher. */
    static Map<String, Object> course(State st, Map<String, Object> c) {
        Map<String, Object> p = st.find("periods", "class_period_id", i(c, "class_period_id"));
        Map<String, Object> plan = st.find("plans", "material_id", i(c, "material_id"));
        Map<String, Object> v = map("course_id", i(c, "course_id"), "class_period_id", new LinkedHashMap<>(p),
                "class_id", i(c, "class_id"), "started_at", s(c, "date") + " " + s(p, "started_at"),
                "ended_at", s(c, "date") + " " + s(p, "dismissed_at"), "admin_id", i(c, "admin_id"));
        if (plan != null) {
            v.putAll(map("course_material_id", st.material(plan, i(c, "course_id")), "class_content", s(plan, "name"),
                    "category_id", st.category(i(plan, "category_id")), "instruction_method_id", st.method(i(plan, "method_id")),
                    "instructor", map("instructor_id", i(c, "admin_id"), "name", st.name("accounts", "admin_id", i(c, "admin_id")))));
        }
        return v;
    }
}
