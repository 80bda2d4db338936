// Working replacement (API server): the media library: e-books (shelves, banners, search, pages; a picture
// banner is a book of its own whose pages are its pictures),
// library images and video courses with their category and keyword filters, chapters and banners.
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
import java.util.stream.IntStream;

@SuppressWarnings("unchecked")
final class LibraryArea {
    static void register(ApiServer s) {
        State st = s.state;

        s.raw("ebook/get-main-ebook-list", r -> {
            int limit = r.num("limit", 6);
            List<Map<String, Object>> shelves = new ArrayList<>();
            for (Map<String, Object> c : st.t("ebook_categories")) {
                List<Map<String, Object>> books = books(st, i(c, "id"), "").stream().limit(limit).collect(Collectors.toList());
                if (!books.isEmpty()) {
                    shelves.add(map("ebooks", books, "title", s(c, "name"), "category", i(c, "id")));
                }
            }
            return map("latests", map("ebooks", books(st, 0, "").stream().limit(limit).collect(Collectors.toList()),
                    "title", "Latest", "category", 0), "categorys", shelves);
        });

        s.on("ebook/get-ebook-banners", r -> st.t("ebooks").stream().filter(b -> Boolean.TRUE.equals(b.get("banner")))
                .map(b -> ebook(st, b)).collect(Collectors.toList()));

        s.on("picture/get-picture-banners", r -> st.t("image_banners").stream().map(b -> ebook(st, b)).collect(Collectors.toList()));

        s.on("ebook/get-ebook-categorys", r -> st.t("ebook_categories").stream()
                .map(c -> map("id", i(c, "id"), "category_id", i(c, "id"), "name", s(c, "name"))).collect(Collectors.toList()));

        s.on("ebook/get-ebooks", r -> {
            int category = r.num("category_id", 0);
            if (category != 0) {
                st.get("ebook_categories", "id", category, "category");
            }
            return r.page(books(st, category, r.str("search_input")));
        });

        s.on("ebook/get-ebook-info", r -> {
            Map<String, Object> b = st.find("ebooks", "id", r.needNum("ebook_id"));
            if (b == null) { // a picture banner's own book: its pages are the banner's pictures
                return r.page(State.ids(st.get("image_banners", "id", r.num("ebook_id", 0), "book"), "pictures").stream()
                        .map(p -> st.image(st.get("images", "pic_id", p, "picture"))).collect(Collectors.toList()));
            }
            int id = i(b, "id");
            return r.page(IntStream.rangeClosed(1, i(b, "pages")).mapToObj(k -> map("pic_id", id * 10000 + k, "name", "Page " + k,
                    "image", "uploads/seed-e" + id + "-p" + k + ".png")).collect(Collectors.toList()));
        });

        s.on("category/get-pic-type", r -> types(st, r, 10));

        s.on("category/get-video-type", r -> types(st, r, 20));

        s.on("picture/getmeis-list", r -> {
            List<Integer> cats = categories(st, r, 10);
            List<Integer> kws = State.csv(r.str("keyword_id"));
            return r.page(st.t("images").stream().filter(x -> Boolean.TRUE.equals(x.get("library")) && matches(x, cats, kws))
                    .map(st::image).collect(Collectors.toList()));
        });

        s.on("video/list", r -> {
            List<Integer> cats = categories(st, r, 20);
            List<Integer> kws = State.csv(r.str("keyword_id"));
            String q = r.str("search_input") == null ? "" : r.str("search_input").trim().toLowerCase();
            boolean vip = r.num("charging_option", 0) == 2;
            return r.page(st.t("metis_courses").stream().filter(c -> matches(c, cats, kws) && s(c, "title").toLowerCase().contains(q)
                            && (!vip || i(c, "charging_option") == 2))
                    .sorted(Comparator.<Map<String, Object>, String>comparing(c -> s(c, "date")).reversed())
                    .map(c -> map("course_id", i(c, "course_id"), "number", st.where("videos", "course_id", i(c, "course_id")).size(),
                            "preview_image", s(c, "preview_image"), "title", s(c, "title"), "studio", s(c, "studio")))
                    .collect(Collectors.toList()));
        });

        s.on("video/getmeis-list", r -> {
            List<Integer> cats = categories(st, r, 20);
            List<Integer> kws = State.csv(r.str("keyword_id"));
            return r.page(st.t("metis_courses").stream().filter(c -> matches(c, cats, kws))
                    .map(c -> map("title", s(c, "title"), "course_id", i(c, "course_id"), "chapter",
                            st.where("videos", "course_id", i(c, "course_id")).stream().map(st::chapter).collect(Collectors.toList())))
                    .collect(Collectors.toList()));
        });

        s.on("video/info", r -> st.where("videos", "course_id",
                i(st.get("metis_courses", "course_id", r.needNum("course_id"), "course"), "course_id"))
                .stream().map(st::chapter).collect(Collectors.toList()));

        s.on("video/get-banner", r -> st.t("banners"));
    }

    /** Ebook; category 0 gives all, newest first, and a search text narrows by title. */
    private static List<Map<String, Object>> books(State st, int category, String search) {
        String q = search == null ? "" : search.trim().toLowerCase();
        return st.t("ebooks").stream().filter(b -> (category == 0 || i(b, "category_id") == category)
                        && s(b, "title").toLowerCase().contains(q))
                .sorted(Comparator.<Map<String, Object>, String>comparing(b -> s(b, "date")).reversed())
                .map(b -> ebook(st, b)).collect(Collectors.toList());
    }

    private static Map<String, Object> ebook(State st, Map<String, Object> b) {
        return map("id", i(b, "id"), "title", s(b, "title"), "pic_url", s(b, "pic_url"), "pic_url_v2", s(b, "pic_url"),
                "banner_pic", b.containsKey("banner_pic") ? s(b, "banner_pic") : s(b, "pic_url"), "description", s(b, "description"),
                "status", 1, "category", st.name("ebook_categories", "id", i(b, "category_id")),
                "publishing_company", s(b, "publishing_company"));
    }

    /** FilterGroups under category_id: its child categories (single choice) and, below the top
     *  level, the keyword groups (multiple choice). level is the caller's level; groups answer level + 1. */
    private static List<Map<String, Object>> types(State st, Req r, int type) {
        int parent = r.num("category_id", 0);
        int level = r.num("level", 0);
        Map<String, Object> p = parent == 0 ? null : category(st, parent, type);
        List<Map<String, Object>> groups = new ArrayList<>();
        List<Map<String, Object>> children = st.t("metis_categories").stream()
                .filter(c -> i(c, "parent") == parent && i(c, "type") == type).collect(Collectors.toList());
        if (!children.isEmpty()) {
            groups.add(map("category_id", parent, "name", p == null ? "Categories" : s(p, "name"), "level", level + 1,
                    "choose_type", 1, "request_param", "category_id", "items", children.stream().map(c -> map("name", s(c, "name"),
                            "category_id", i(c, "category_id"), "type", type, "priority", i(c, "category_id"), "status", 1,
                            "keyword_id", 0, "image", s(c, "image"))).collect(Collectors.toList())));
        }
        if (p != null && (level >= 2 || children.isEmpty())) {
            for (Map<String, Object> kg : st.where("keyword_groups", "type", type)) {
                groups.add(map("category_id", parent, "name", s(kg, "name"), "level", level + 1, "choose_type", 2,
                        "request_param", "keyword_id", "items", ((List<Map<String, Object>>) kg.get("keywords")).stream()
                                .map(k -> map("name", s(k, "name"), "category_id", parent, "type", type, "priority", i(k, "keyword_id"),
                                        "status", 1, "keyword_id", i(k, "keyword_id"))).collect(Collectors.toList())));
            }
        }
        return groups;
    }

    private static Map<String, Object> category(State st, int id, int type) {
        Map<String, Object> c = st.get("metis_categories", "category_id", id, "category");
        if (i(c, "type") != type) {
            throw fail("unknown category: " + id);
        }
        return c;
    }

    /** The category_id asked for and the categories below it; empty for all. A comma list (one id a level)
     *  gives those below every one of them. */
    private static List<Integer> categories(State st, Req r, int type) {
        List<Integer> all = null;
        for (int id : State.csv(r.str("category_id"))) {
            if (id == 0) {
                continue;
            }
            category(st, id, type);
            List<Integer> ids = new ArrayList<>(List.of(id));
            for (int k = 0; k < ids.size(); k++) {
                int parent = ids.get(k);
                st.where("metis_categories", "parent", parent).forEach(c -> ids.add(i(c, "category_id")));
            }
            if (all != null && ids.retainAll(all) && ids.isEmpty()) {
                throw fail("bad category_id: " + r.str("category_id"));
            }
            all = ids;
        }
        return all == null ? List.of() : all;
    }

    /** In one of the categories (none: all) and with one of the keywords (none: all). */
    private static boolean matches(Map<String, Object> x, List<Integer> cats, List<Integer> kws) {
        return (cats.isEmpty() || cats.contains(i(x, "category_id")))
                && (kws.isEmpty() || State.ids(x, "keywords").stream().anyMatch(kws::contains));
    }
}
