// Working replacement (API server): sign-in by SMS or activation code, profile edits (an account's
// name and face also go to the in-process IM replacement), binding codes, app version, provinces
// and subjects.
package apiserver;

import static apiserver.ApiServer.fail;
import static apiserver.State.i;
import static apiserver.State.map;
import static apiserver.State.s;

import com.tencent.imsdk.TIMServer;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class AccountArea {
    private static final SecureRandom RANDOM = new SecureRandom();
    static final List<String> ROLES = List.of("", "teacher", "student", "family");

    static void register(ApiServer s) {
        State st = s.state;

        s.open("admin/send-phone-verify-code", r -> {
            String phone = r.need("phone_number");
            if (!phone.matches("\\d{5,15}")) {
                throw fail("invalid phone number");
            }
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            st.sms.put(phone, code);
            System.out.println("SMS to " + phone + ": " + code);
            return new ApiServer.Msg(Map.of(), "verification code sent");
        });

        s.open("admin/login-test", r -> {
            st.checkStudio(r);
            int type = r.needNum("type");
            if (type < 1 || type > 3) {
                throw fail("unknown role type: " + type);
            }
            String role = ROLES.get(type);
            int landing = r.needNum("landing");
            Map<String, Object> a;
            if (landing == 1) {
                if (type == 3) {
                    throw fail("family accounts sign in by phone");
                }
                String code = r.need("code_number");
                a = st.t("accounts").stream().filter(x -> role.equals(s(x, "user_role"))
                        && code.equalsIgnoreCase(s(x, "code_number"))).findFirst().orElse(null);
                if (a == null) {
                    throw fail("wrong activation code");
                }
            } else if (landing == 2) {
                String phone = r.need("phone_number");
                if (!r.need("phone_verify_code").equals(st.sms.get(phone))) {
                    throw fail("wrong verification code");
                }
                a = st.t("accounts").stream().filter(x -> role.equals(s(x, "user_role"))
                        && phone.equals(s(x, "phone_number"))).findFirst().orElse(null);
                if (a == null) {
                    throw fail("no " + role + " account with this phone number");
                }
                st.sms.remove(phone);
            } else {
                throw fail("unknown landing: " + landing);
            }
            toIm(s, a);
            return signIn(st, a);
        });

        s.open("admin/login", r -> {
            st.checkStudio(r);
            String phone = r.need("phone_number");
            String password = r.need("password");
            Map<String, Object> a = st.t("accounts").stream().filter(x -> phone.equals(s(x, "phone_number"))
                    && password.equals(s(x, "password"))).findFirst().orElse(null);
            if (a == null) {
                throw fail("wrong phone number or password");
            }
            toIm(s, a);
            return signIn(st, a);
        });

        s.on("admin/logout", r -> {
            r.mine("id");
            int id = r.myId();
            st.tokens.values().removeIf(v -> v == id);
            return new ApiServer.Msg(Map.of(), "signed out");
        });

        s.on("share/upload", r -> {
            target(r, st, false);
            return s.store(r.file());
        });

        s.on("share/modify", r -> {
            Map<String, Object> a = target(r, st, true);
            set(st, a, r.need("update_key"), r.str("update_value") == null ? "" : r.str("update_value").trim());
            toIm(s, a);
            return new ApiServer.Msg(st.admin(a, a == r.me() ? r.token() : null), "saved");
        });

        s.on("share/perfect", r -> {
            Map<String, Object> a = target(r, st, false);
            set(st, a, "name", r.need("name"));
            set(st, a, "phone_number", r.need("phone_number"));
            set(st, a, "province", r.need("province"));
            toIm(s, a);
            return new ApiServer.Msg(Map.of(), "saved");
        });

        s.on("share/band-code", r -> {
            Map<String, Object> me = r.mine("admin_id");
            if (!"student".equals(s(me, "user_role"))) {
                throw fail("only students bind activation codes");
            }
            if (State.has(me, "code_number")) {
                throw fail("this account already has an activation code");
            }
            String code = r.need("code_number");
            Map<String, Object> c = st.t("codes").stream().filter(x -> code.equalsIgnoreCase(s(x, "code"))).findFirst().orElse(null);
            if (c == null) {
                throw fail("wrong activation code");
            }
            if (i(c, "used_by") != 0) {
                throw fail("activation code already used");
            }
            c.put("used_by", r.myId());
            me.put("code_number", s(c, "code"));
            return new ApiServer.Msg(st.admin(me, r.token()), "activation code bound");
        });

        s.on("share/band-student", r -> {
            Map<String, Object> me = r.mine("admin_id");
            if (!"family".equals(s(me, "user_role"))) {
                throw fail("only family accounts bind a student");
            }
            String code = r.need("relation");
            Map<String, Object> child = st.t("accounts").stream().filter(x -> "student".equals(s(x, "user_role"))
                    && code.equalsIgnoreCase(s(x, "family_code"))).findFirst().orElse(null);
            if (child == null) {
                throw fail("wrong binding code");
            }
            me.put("relation_id", i(child, "admin_id"));
            return new ApiServer.Msg(st.admin(me, r.token()), "bound to " + s(child, "name"));
        });

        s.open("app/update", r -> {
            r.need("studio_id");
            st.checkStudio(r);
            Map<String, Object> v = st.o("version");
            return map("android_version", i(v, "android_version"), "android_updated_details", s(v, "android_updated_details"),
                    "android", s(v, "android"));
        });

        s.open("share/get-province", r -> st.t("provinces"));

        s.open("category/get-list", r -> map("category_id", 0, "name", "subjects", "level", 1, "choose_type", 1,
                "items", st.t("categories").stream().map(c -> map("category_id", i(c, "category_id"), "name", s(c, "name"),
                        "type", 0, "priority", i(c, "category_id"), "status", 1, "keyword_id", 0)).collect(Collectors.toList())));
    }

    private static Map<String, Object> signIn(State st, Map<String, Object> a) {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) {
            token.append(String.format("%02x", x));
        }
        st.tokens.put(token.toString(), i(a, "admin_id"));
        return st.admin(a, token.toString());
    }

    /** The account's name and face as IM shows them: a backend imports its accounts into IM. */
    private static void toIm(ApiServer s, Map<String, Object> a) {
        String face = s(a, "pic_url");
        TIMServer.putProfile(s.state.identifier(a), (String) a.getOrDefault("name", ""), face == null || face.contains("://") ? face : s.baseUrl() + face);
    }

    /** The account named by admin_id (and user_role): one's own, or with others a teacher's student. */
    private static Map<String, Object> target(Req r, State st, boolean othersToo) {
        Map<String, Object> a = st.get("accounts", "admin_id", r.needNum("admin_id"), "account");
        if (r.str("user_role") != null && !r.str("user_role").equals(s(a, "user_role"))) {
            throw fail("wrong user_role for this account");
        }
        boolean mine = a == r.me();
        boolean myStudent = othersToo && "teacher".equals(s(r.me(), "user_role")) && "student".equals(s(a, "user_role"))
                && State.ids(st.get("classes", "class_id", i(a, "class_id"), "class"), "teachers").contains(r.myId());
        if (!mine && !myStudent) {
            throw fail("not your account");
        }
        return a;
    }

    private static void set(State st, Map<String, Object> a, String key, String v) {
        boolean student = "student".equals(s(a, "user_role"));
        switch (key) {
            case "name", "pic_url" -> {
                if (v.isEmpty()) {
                    throw fail(key + " must not be empty");
                }
                a.put(key, v);
            }
            case "gender", "grade" -> {
                if (s(st.o(key + "s"), v) == null || key.equals("grade") && !student) {
                    throw fail("bad " + key + ": " + v);
                }
                a.put(key, v);
            }
            case "province" -> a.put("province_id", i(st.get("provinces", "province_id", Integer.parseInt(v.matches("\\d{1,9}") ? v : "-1"), "province"), "province_id"));
            case "phone_number", "contact_phone" -> {
                if (!v.matches("\\d{5,15}")) {
                    throw fail("invalid phone number");
                }
                a.put(key, v);
            }
            case "expert_category" -> {
                for (int c : State.csv(v)) {
                    st.get("categories", "category_id", c, "subject");
                }
                a.put(key, v);
            }
            case "total_score" -> {
                if (!student || !v.matches("\\d{1,4}")) {
                    throw fail("bad total_score: " + v);
                }
                a.put(key, Integer.parseInt(v));
            }
            case "school_name", "national_id", "graduation_at" -> {
                if (!student) {
                    throw fail("only students have " + key);
                }
                a.put(key, v);
            }
            default -> throw fail("unknown field: " + key);
        }
    }
}
