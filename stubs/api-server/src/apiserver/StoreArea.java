// Working replacement (API server): my store folders (images, videos), the school's shared
// folders, and saving library items into my store.
package apiserver;

import static apiserver.ApiServer.fail;
import static apiserver.State.i;
import static apiserver.State.s;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class StoreArea {
    static void register(ApiServer s) {
        State st = s.state;

        s.on("souce-group/get-group", r -> {
            r.mine("admin_id");
            int type = type(r.needNum("type"));
            return mine(st, r, type).stream().map(st::group).collect(Collectors.toList());
        });

        s.on("souce-group/create", r -> {
            r.mine("admin_id");
            return new ApiServer.Msg(st.group(create(st, r, r.need("name"), type(r.needNum("type")))), "folder created");
        });

        s.on("souce-group/group-delete", r -> {
            st.t("groups").remove(myGroup(st, r, "group_id", 0));
            return new ApiServer.Msg(Map.of(), "folder deleted");
        });

        s.on("souce-group/change", r -> {
            r.teacher();
            Map<String, Object> g = myGroup(st, r, "group_id", 0);
            int pub = r.needNum("is_public");
            if (pub != 0 && pub != 10) {
                throw fail("bad is_public: " + pub);
            }
            g.put("is_public", pub);
            return new ApiServer.Msg(st.group(g), pub == 10 ? "shared with the school" : "no longer shared");
        });

        s.on("souce-group/school", r -> {
            r.mine("admin_id");
            int type = type(r.needNum("type"));
            return r.page(st.t("groups").stream().filter(g -> i(g, "material_id") == 0 && i(g, "type") == type
                    && i(g, "is_public") == 10).map(st::group).collect(Collectors.toList()));
        });

        s.on("souce-group/add-group", r -> {
            Map<String, Object> g = st.get("groups", "group_id", r.needNum("group_id"), "folder");
            if (i(g, "material_id") != 0 || i(g, "is_public") != 10) {
                throw fail("unknown folder: " + r.str("group_id"));
            }
            if (i(g, "admin_id") == r.myId()) {
                throw fail("this folder is already yours");
            }
            Map<String, Object> copy = create(st, r, s(g, "name"), i(g, "type"));
            State.ids(copy, "items").addAll(State.ids(g, "items"));
            return new ApiServer.Msg(st.group(copy), "folder copied to my store");
        });

        s.on("souce-group/source-view", r -> {
            Map<String, Object> g = st.get("groups", "group_id", r.needNum("group_id"), "folder");
            if (i(g, "material_id") != 0 || i(g, "type") != r.num("type", i(g, "type"))
                    || i(g, "admin_id") != r.myId() && i(g, "is_public") != 10) {
                throw fail("unknown folder: " + r.str("group_id"));
            }
            return r.page(st.items(g));
        });

        s.on("souce-group/source-delete", r -> {
            Map<String, Object> g = myGroup(st, r, "group_id", 0);
            State.ids(g, "items").removeAll(inGroup(g, r.need("source_id")));
            return new ApiServer.Msg(Map.of(), "deleted");
        });

        s.on("souce-group/cut", r -> {
            Map<String, Object> from = myGroup(st, r, "origin_group", 0);
            Map<String, Object> to = myGroup(st, r, "target_group", i(from, "type"));
            List<Integer> ids = inGroup(from, r.need("source_id"));
            State.ids(from, "items").removeAll(ids);
            ids.stream().filter(x -> !State.ids(to, "items").contains(x)).forEach(State.ids(to, "items")::add);
            return new ApiServer.Msg(Map.of(), "moved to " + s(to, "name"));
        });

        s.on("souce-group/add-image", r -> {
            r.mine("admin_id");
            Map<String, Object> g = myGroup(st, r, "group_id", 10);
            Req.Part f = r.file();
            int id = st.nextId("images", "pic_id");
            Map<String, Object> img = st.add("images", "pic_id", id, "name", f.filename(), "image", s.store(f), "admin_id", r.myId());
            State.ids(g, "items").add(id);
            return List.of(st.image(img));
        });

        s.on("picture/add-meis", r -> {
            r.mine("admin_id");
            Map<String, Object> img = st.get("images", "pic_id", r.needNum("image_id"), "image");
            return collect(st, r, 10, List.of(i(img, "pic_id")));
        });

        s.on("video/collection", r -> {
            r.mine("admin_id");
            String url = r.need("img_url");
            Map<String, Object> img = st.find("images", "image", url);
            if (img == null) {
                img = st.add("images", "pic_id", st.nextId("images", "pic_id"), "name", url.substring(url.lastIndexOf('/') + 1),
                        "image", url, "admin_id", r.myId());
            }
            return collect(st, r, 10, List.of(i(img, "pic_id")));
        });

        s.on("video/add-meis", r -> {
            r.mine("admin_id");
            List<Integer> ids = State.csv(r.need("video_id"));
            ids.forEach(id -> st.get("videos", "video_id", id, "video"));
            return collect(st, r, 20, ids);
        });

        s.on("picture/view", r -> {
            r.mine("admin_id");
            List<Map<String, Object>> all = new ArrayList<>();
            mine(st, r, 10).forEach(g -> all.addAll(st.items(g)));
            return all;
        });
    }

    /** Whether an item of this type is in one of the user's folders or in a shared one. */
    static boolean inMyStore(State st, Req r, int type, int id) {
        return st.t("groups").stream().anyMatch(g -> i(g, "material_id") == 0 && i(g, "type") == type
                && (i(g, "admin_id") == r.myId() || i(g, "is_public") == 10) && State.ids(g, "items").contains(id));
    }

    private static int type(int type) {
        if (type != 10 && type != 20) {
            throw fail("bad type: " + type);
        }
        return type;
    }

    private static List<Map<String, Object>> mine(State st, Req r, int type) {
        return st.t("groups").stream().filter(g -> i(g, "material_id") == 0 && i(g, "admin_id") == r.myId()
                && i(g, "type") == type).collect(Collectors.toList());
    }

    private static Map<String, Object> create(State st, Req r, String name, int type) {
        return st.add("groups", "group_id", st.nextId("groups", "group_id"), "material_id", 0, "name", name,
                "type", type, "admin_id", r.myId(), "is_public", 0, "items", new ArrayList<>());
    }

    /** The user's own folder named by the parameter, of this type (0 any). */
    private static Map<String, Object> myGroup(State st, Req r, String param, int type) {
        Map<String, Object> g = st.get("groups", "group_id", r.needNum(param), "folder");
        if (i(g, "material_id") != 0 || type != 0 && i(g, "type") != type) {
            throw fail("unknown folder: " + r.str(param));
        }
        if (i(g, "admin_id") != r.myId()) {
            throw fail("not your folder");
        }
        return g;
    }

    private static List<Integer> inGroup(Map<String, Object> g, String csv) {
        List<Integer> ids = State.csv(csv);
        if (ids.isEmpty() || !State.ids(g, "items").containsAll(ids)) {
            throw fail("not in this folder: " + csv);
        }
        return ids;
    }

    /** Adds items to the user's first folder of this type, made when there is none. */
    private static ApiServer.Msg collect(State st, Req r, int type, List<Integer> ids) {
        List<Map<String, Object>> groups = mine(st, r, type);
        Map<String, Object> g = groups.isEmpty() ? create(st, r, type == 10 ? "Collected images" : "Collected videos", type) : groups.get(0);
        List<Integer> items = State.ids(g, "items");
        ids.stream().distinct().filter(x -> !items.contains(x)).forEach(items::add);
        return new ApiServer.Msg(st.group(g), "saved to " + s(g, "name"));
    }
}
