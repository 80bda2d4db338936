// Working replacement (API server): feedback, crash reports and their list, the service desk,
// the studio's app download page, and plain image uploads.
package apiserver;

import static apiserver.State.i;
import static apiserver.State.map;
import static apiserver.State.s;

import java.util.Comparator;
import java.util.Map;
import java.util.stream.Collectors;

final class MeArea {
    static void register(ApiServer s) {
        State st = s.state;

        s.on("feedback/upload", r -> {
            r.mine("admin_id");
            st.add("feedback", "id", st.nextId("feedback", "id"), "admin_id", r.myId(), "content", r.need("content"),
                    "contact", r.str("contact"), "type", r.str("type"), "manufacturer_model", r.str("manufacturer_model"),
                    "system_version", r.str("system_version"), "app_version", r.str("app_version"),
                    "network_state", r.str("network_state"), "image", r.files.isEmpty() ? null : s.store(r.file()), "date", State.now());
            return new ApiServer.Msg(Map.of(), "thank you for your feedback");
        });

        s.on("error/add", r -> {
            r.mine("admin_id");
            st.checkStudio(r);
            st.add("crashes", "id", st.nextId("crashes", "id"), "admin_id", r.myId(), "role", r.num("role", 0),
                    "app_version", r.str("app_version"), "model", r.str("model"), "manufacturer", r.str("manufacturer"),
                    "incremental", r.str("incermental"), "code_name", r.str("code_name"), "sdk_int", r.num("sdk_int", 0),
                    "crash_time", r.need("crash_time"), "crash_info", r.need("crash_info"), "simple_crash_info", r.str("simple_crash_info"));
            return new ApiServer.Msg(Map.of(), "crash reported");
        });

        s.on("error/list", r -> r.page(st.t("crashes").stream().sorted(Comparator.comparing(c -> -i(c, "id")))
                .map(c -> map("code_name", s(c, "code_name"), "app_version", s(c, "app_version"), "model", s(c, "model"),
                        "manufacturer", s(c, "manufacturer"), "incremental", s(c, "incremental"), "sdk_int", i(c, "sdk_int"),
                        "crash_time", s(c, "crash_time"), "crash_info", s(c, "crash_info"), "simple_crash_info", s(c, "simple_crash_info")))
                .collect(Collectors.toList())));

        s.on("admin/customer", r -> {
            Map<String, Object> f = st.o("face_agent");
            return map("customer", st.admin(st.find("accounts", "admin_id", i(f, "admin_id")), null), "url", s(f, "url"), "phone", s(f, "phone"));
        });

        s.on("qr-code/down-app", r -> {
            r.need("studio_id");
            st.checkStudio(r);
            Map<String, Object> o = st.o("studio");
            return map("name", s(o, "name"), "desc", s(o, "desc"), "logo", s(o, "logo"), "downurl", s(o, "downurl"), "qrcode", s(o, "qrcode"));
        });

        s.on("gather/upload", r -> {
            r.mine("admin_id");
            return s.store(r.file());
        });

        s.on("share/upload-to-qun", r -> {
            r.mine("admin_id");
            return s.store(r.file());
        });
    }
}
