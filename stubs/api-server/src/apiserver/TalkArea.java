// Working replacement (API server): chat contacts by group, a contact's card, and the server's
// side of IM chat groups (registering a group, its join code, joining by code, which also joins the
// account to the group in the in-process IM replacement).
package apiserver;

import static apiserver.ApiServer.fail;
import static apiserver.State.i;
import static apiserver.State.map;
import static apiserver.State.s;

import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMServer;
import com.tencent.imsdk.TIMServerCore;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class TalkArea {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(ApiServer s) {
        State st = s.state;

        s.on("chat/test", r -> {
            Map<String, Object> me = r.mine("admin_id");
            st.checkStudio(r);
            List<Integer> classes = TeachArea.classesOf(st, me).stream().map(c -> i(c, "class_id")).collect(Collectors.toList());
            List<Map<String, Object>> groups = new ArrayList<>();
            if ("teacher".equals(s(me, "user_role"))) {
                add(st, r, groups, "Teachers", a -> "teacher".equals(s(a, "user_role")));
                for (int c : classes) {
                    add(st, r, groups, st.name("classes", "class_id", c), a -> "student".equals(s(a, "user_role")) && i(a, "class_id") == c);
                }
                add(st, r, groups, "Families", a -> "family".equals(s(a, "user_role"))
                        && classes.contains(i(st.find("accounts", "admin_id", i(a, "relation_id")), "class_id")));
            } else {
                add(st, r, groups, "Teachers", a -> "teacher".equals(s(a, "user_role"))
                        && st.t("classes").stream().anyMatch(c -> classes.contains(i(c, "class_id")) && State.ids(c, "teachers").contains(i(a, "admin_id"))));
                if ("student".equals(s(me, "user_role"))) {
                    add(st, r, groups, "Classmates", a -> "student".equals(s(a, "user_role")) && classes.contains(i(a, "class_id")));
                }
            }
            return groups;
        });

        s.on("chat/get-info", r -> {
            Map<String, Object> a = st.get("accounts", "admin_id", r.needNum("admin_id"), "user");
            if (!s(a, "user_role").equals(r.need("user_role"))) {
                throw fail("unknown user: " + r.str("user_role") + r.str("admin_id"));
            }
            return info(st, a, "teacher".equals(s(r.me(), "user_role")));
        });

        s.on("chat-group/create", r -> {
            String id = r.need("group_id");
            if (st.find("talk_groups", "group_id", id) != null) {
                throw fail("group already registered: " + id);
            }
            String command;
            do {
                command = String.format("%06d", RANDOM.nextInt(1_000_000));
            } while (st.find("talk_groups", "command", command) != null);
            List<String> members = new ArrayList<>(List.of(st.identifier(r.me())));
            st.add("talk_groups", "group_id", id, "owner", r.myId(), "command", command, "members", members);
            return new ApiServer.Msg(map("group_id", id, "command", command), "group created");
        });

        s.on("chat-group/get-info", r -> {
            Map<String, Object> g = st.get("talk_groups", "group_id", r.need("group_id"), "group");
            return map("group_id", s(g, "group_id"), "command", s(g, "command"));
        });

        s.on("chat-group/set-image", r -> {
            Map<String, Object> g = st.get("talk_groups", "group_id", r.need("group_id"), "group");
            if (!members(g).contains(st.identifier(r.me()))) {
                throw fail("not in this group");
            }
            g.put("updated", State.now());
            return new ApiServer.Msg(Map.of(), "group updated");
        });

        s.on("chat-group/add-user", r -> {
            if (!r.need("account").equals(st.identifier(r.me()))) {
                throw fail("not your account");
            }
            Map<String, Object> g = st.find("talk_groups", "command", r.need("command"));
            if (g == null) {
                throw fail("wrong group code");
            }
            if (members(g).contains(r.need("account"))) {
                throw fail("you are already in this group");
            }
            String groupId = s(g, "group_id");
            try {
                synchronized (TIMServerCore.class) {
                    // the IM service's side of the join, done for the account (checks the group first)
                    TIMServer.actAs(r.need("account"), () -> {
                        TIMServerCore.groupDetails(List.of(groupId));
                        TIMGroupManager.getInstance().applyJoinGroup(groupId, "", null);
                    });
                }
            } catch (TIMServerCore.Fail e) {
                throw fail("this group cannot be joined: " + e.getMessage());
            }
            members(g).add(r.need("account"));
            return new ApiServer.Msg(map("group_id", s(g, "group_id")), "joined the group");
        });
    }

    @SuppressWarnings("unchecked")
    private static List<String> members(Map<String, Object> g) {
        return (List<String>) g.computeIfAbsent("members", k -> new ArrayList<String>());
    }

    /** A ChatGroup of the other accounts that match, when there are any. */
    private static void add(State st, Req r, List<Map<String, Object>> groups, String name, Predicate<Map<String, Object>> which) {
        List<Map<String, Object>> users = st.t("accounts").stream().filter(a -> a != r.me() && which.test(a))
                .map(a -> map("name", a.getOrDefault("name", ""), "admin_id", i(a, "admin_id"), "identifier", st.identifier(a),
                        "pic_url", s(a, "pic_url"), "user_role", s(a, "user_role"))).collect(Collectors.toList());
        if (!users.isEmpty()) {
            groups.add(map("name", name, "group_users", users));
        }
    }

    /** UserInfo; a family's carries its child's. The activation code only for teachers. */
    private static Map<String, Object> info(State st, Map<String, Object> a, boolean teacher) {
        Map<String, Object> v = st.admin(a, null);
        Map<String, Object> u = map("name", v.get("name"), "role", s(a, "user_role"), "pic_url", s(a, "pic_url"),
                "phone_number", s(a, "phone_number"), "province", v.get("province"), "school_name", v.get("school_name"),
                "grade", v.get("grade"), "class_id", v.get("class_id"), "graduation_at", v.get("graduation_at"),
                "total_score", v.get("total_score") == null ? null : String.valueOf(v.get("total_score")),
                "created_at", s(a, "date") + " 09:00", "code_number", teacher ? s(a, "code_number") : null);
        Map<String, Object> child = st.find("accounts", "admin_id", i(a, "relation_id"));
        if ("family".equals(s(a, "user_role")) && child != null) {
            u.put("child", info(st, child, teacher));
        }
        return u;
    }
}
