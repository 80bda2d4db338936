// Working replacement (API server): cloud plan packages: lists by subject (latest or popular),
// their plans, creating one and adding plans, and what each account has bought (nothing buys).
package apiserver;

import static apiserver.ApiServer.fail;
import static apiserver.State.i;
import static apiserver.State.map;
import static apiserver.State.s;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class CloudArea {
    static void register(ApiServer s) {
        State st = s.state;

        s.on("new-gather/cloud-room-list", r -> list(st, r, c -> true));

        s.on("new-gather/cloud-list", r -> {
            st.checkStudio(r);
            int author = r.num("admin_id", 0);
            return list(st, r, c -> author == 0 || i(c, "admin_id") == author);
        });

        s.on("buy-record/get-list", r -> {
            int author = r.num("author", 0);
            return list(st, r, c -> bought(c, r) && (author == 0 || i(c, "admin_id") == author));
        });

        s.on("buy-record/get-admins", r -> {
            r.mine("admin_id");
            st.checkStudio(r);
            return st.t("cloud_plans").stream().filter(c -> bought(c, r)).map(c -> i(c, "admin_id")).distinct()
                    .map(id -> map("admin_id", id, "name", st.name("accounts", "admin_id", id))).collect(Collectors.toList());
        });

        s.on("gather/cloud-teacher", r -> st.t("cloud_plans").stream().map(c -> i(c, "admin_id")).distinct()
                .map(id -> st.admin(st.find("accounts", "admin_id", id), null)).collect(Collectors.toList()));

        s.on("gather/cloud-count", r -> {
            Map<String, Object> c = st.get("cloud_plans", "cloud_id", r.needNum("cloud_id"), "package");
            c.put("views", i(c, "views") + 1);
            return i(c, "views");
        });

        s.on("new-gather/get-list", r -> State.ids(st.get("cloud_plans", "cloud_id", r.needNum("cloud_id"), "package"), "materials")
                .stream().map(id -> st.find("plans", "material_id", id)).filter(p -> p != null).map(st::plan).collect(Collectors.toList()));

        s.on("gather/cloud-course-list", r -> {
            r.mine("admin_id");
            return r.page(st.where("plans", "admin_id", r.myId()).stream().sorted(PlanArea.NEWEST).map(st::plan).collect(Collectors.toList()));
        });

        s.on("gather/create", r -> {
            r.teacher();
            r.mine("admin_id");
            String price = r.need("price");
            if (!price.matches("\\d{1,6}(\\.\\d{1,2})?")) {
                throw fail("bad price: " + price);
            }
            double p = Double.parseDouble(price);
            Map<String, Object> c = st.add("cloud_plans", "cloud_id", st.nextId("cloud_plans", "cloud_id"), "name", r.need("name"),
                    "introduction", r.need("introduction"),
                    "category_id", i(st.get("categories", "category_id", r.needNum("category_id"), "subject"), "category_id"),
                    "price", p == Math.rint(p) ? (Object) (int) p : p, "admin_id", r.myId(), "image", s.store(r.file()),
                    "materials", new ArrayList<Integer>(), "buyers", new ArrayList<Integer>(), "views", 0, "date", st.today.toString());
            return new ApiServer.Msg(view(st, c, r), "package created");
        });

        s.on("gather/band-course-material", r -> {
            Map<String, Object> c = st.get("cloud_plans", "cloud_id", r.needNum("cloud_id"), "package");
            if (i(c, "admin_id") != r.myId()) {
                throw fail("not your package");
            }
            List<Integer> ids = State.csv(r.need("course_material_id"));
            ids.forEach(id -> PlanArea.myPlan(st, r, id));
            List<Integer> materials = State.ids(c, "materials");
            ids.stream().distinct().filter(x -> !materials.contains(x)).forEach(materials::add);
            return new ApiServer.Msg(view(st, c, r), "the package has " + materials.size() + " plans");
        });
    }

    private static boolean bought(Map<String, Object> c, Req r) {
        return i(c, "admin_id") == r.myId() || State.ids(c, "buyers").contains(r.myId());
    }

    /** Packages of the category (0 all), type 1 latest first, 2 most viewed first, paged. */
    private static List<Map<String, Object>> list(State st, Req r, Predicate<Map<String, Object>> which) {
        int category = r.num("category_id", 0);
        int type = r.num("type", 1);
        Comparator<Map<String, Object>> order = type == 2 ? Comparator.comparing(c -> -i(c, "views"))
                : Comparator.<Map<String, Object>, String>comparing(c -> s(c, "date")).reversed();
        return r.page(st.t("cloud_plans").stream().filter(c -> (category == 0 || i(c, "category_id") == category) && which.test(c))
                .sorted(order).map(c -> view(st, c, r)).collect(Collectors.toList()));
    }

    /** CloudPlan. */
    static Map<String, Object> view(State st, Map<String, Object> c, Req r) {
        Map<String, Object> author = st.find("accounts", "admin_id", i(c, "admin_id"));
        return map("cloud_id", i(c, "cloud_id"), "name", s(c, "name"), "image", s(c, "image"), "introduction", s(c, "introduction"),
                "author", s(author, "name"), "admin_id", map("admin_id", i(c, "admin_id"), "name", s(author, "name")), "phone_number", s(author, "phone_number"),
                "category_id", map("category_id", i(c, "category_id"), "name", st.name("categories", "category_id", i(c, "category_id"))),
                "course_material_num", State.ids(c, "materials").size(), "price", c.get("price"), "is_buy", bought(c, r));
    }
}
