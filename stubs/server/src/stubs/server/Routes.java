// Part of the stand-in server for the app (see StubServer): the route table. Each entry is a path
// the app's request classes (connection/request/API*.kt) call, answered from the data set and the
// stored state in the shape the request's response model declares.
package stubs.server;

import static stubs.server.StubServer.arr;
import static stubs.server.StubServer.b;
import static stubs.server.StubServer.d;
import static stubs.server.StubServer.i;
import static stubs.server.StubServer.o;
import static stubs.server.StubServer.objects;
import static stubs.server.StubServer.s;
import static stubs.server.StubServer.strings;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdfwriter.compress.CompressParameters;
import org.apache.pdfbox.pdmodel.PDDocument;
import stubs.server.StubServer.ApiError;
import stubs.server.StubServer.Raw;
import stubs.server.StubServer.Req;
import stubs.server.Views.Page;

final class Routes {
    final StubServer s;
    final Views v;
    final Records rec;

    private Routes(StubServer s) { this.s = s; this.v = new Views(s); this.rec = new Records(s, v); }

    static void install(StubServer s) {
        Routes r = new Routes(s);
        r.startChain();
        r.users();
        r.home();
        r.catalog();
        r.play();
        r.library();
        r.reviews();
        r.epub();
        r.readingRecords();
        r.challenges();
        r.membership();
        r.files();
    }

    // ---- shared pieces ----

    JsonObject card(JsonObject c, Req r) { return v.card(c, r.user); }

    List<JsonObject> cards(List<JsonObject> cs, Req r) { return cs.stream().map(c -> card(c, r)).toList(); }

    JsonObject data() { return s.catalog; }

    List<JsonObject> list(String key) { return objects(s.catalog.getAsJsonArray(key)); }

    static String header(Req r, String name) { return r.headersIn == null ? null : r.headersIn.getFirst(name); }

    static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? Integer.parseInt(x[k].replaceAll("\\D", "0")) : 0, q = k < y.length ? Integer.parseInt(y[k].replaceAll("\\D", "0")) : 0;
            if (p != q) return p < q;
        }
        return false;
    }

    static JsonObject message(String code, String msg) { return o("code", code, "msg", msg); }

    /** The contents a curation package or theme names. */
    List<JsonObject> named(JsonObject pack) { return strings(pack, "codes").stream().map(v::content).filter(Objects::nonNull).toList(); }

    /** Curation packages (main.model.CurationResponse) of one kind for one tab. */
    JsonObject packages(Req r, String kindOfPackage, String tab) {
        String k = Views.kind(tab);
        return o("package_list", list("curations").stream()
                .filter(p -> kindOfPackage.equals(s(p, "kind")) && (k == null || k.equals(s(p, "content_type"))))
                .map(p -> o("curation_id", i(p, "curation_id"), "package_id", i(p, "package_id"), "title", s(p, "title"),
                        "content_type", enumType(s(p, "content_type")), "view_type", s(p, "view_type"), "description", s(p, "description"),
                        "content_list", cards(named(p), r)))
                .toList());
    }

    /** Common.ContentType constant names, as Gson reads enum-typed fields. */
    static String enumType(String kind) { return switch (kind) { case "ebook" -> "eBook"; case "webnovel" -> "webNovel"; default -> kind; }; }

    /** UserActivityResponse: contents with what the user did with each. */
    JsonObject activities(Req r, List<JsonObject> items, int page, int limit) {
        Page p = Views.byPage(items, page, limit);
        return o("total", items.size(), "activity_total", items.size(), "book_total", items.size(), "page", p.page(), "items", p.items());
    }

    JsonObject activity(JsonObject c, JsonObject u, String when) {
        JsonObject last = v.lastPlayed(u, c);
        JsonObject fin = s.rows("finished", x -> i(x, "user_id") == Views.uid(u) && i(x, "content_id") == i(c, "id")).stream().findFirst().orElse(null);
        JsonObject clip = last == null ? null : v.clip(s(last, "clip_code"));
        return o("content", v.card(c, u), "activity", o("completed", fin != null, "percent", v.percent(u, c), "created_at", when, "updated_at", when,
                "finished_at", fin == null ? null : s(fin, "created_at"), "count", 1, "playable", true,
                "play_time_in_sec", last == null ? 0 : (int) d(last, "seconds"), "clip_title", s(clip, "title"), "clip_code", s(clip, "code")));
    }

    /** The contents the user played, latest first, minus the ones removed from the list. */
    List<JsonObject> recent(JsonObject u, String kind) {
        Map<Integer, String> latest = s.rows("progress", p -> i(p, "user_id") == Views.uid(u)).stream()
                .collect(Collectors.toMap(p -> i(p, "content_id"), p -> s(p, "updated_at"), (a, b) -> a.compareTo(b) > 0 ? a : b));
        return latest.entrySet().stream().sorted(Map.Entry.<Integer, String>comparingByValue().reversed())
                .map(e -> v.content(String.valueOf(e.getKey())))
                .filter(c -> Views.is(c, kind) && s.rows("hidden_recent", h -> i(h, "user_id") == Views.uid(u) && i(h, "content_id") == i(c, "id")).isEmpty())
                .toList();
    }

    List<JsonObject> recentActivities(Req r, String kind, String status) {
        return recent(r.me(), kind).stream().map(c -> activity(c, r.user, s(v.lastPlayed(r.user, c), "updated_at")))
                .filter(a -> status == null || status.equalsIgnoreCase("all")
                        || status.equalsIgnoreCase("finished") == a.getAsJsonObject("activity").get("completed").getAsBoolean())
                .toList();
    }

    List<JsonObject> zzimContents(JsonObject u, String kind) {
        return s.rows("zzims", z -> i(z, "user_id") == Views.uid(u)).stream().sorted(Comparator.comparing((JsonObject z) -> s(z, "created_at")).reversed())
                .map(z -> v.content(s(z, "content_id"))).filter(c -> c != null && Views.is(c, kind)).toList();
    }

    // ---- start chain ----

    void startChain() {
        s.on("GET", "inspection/meta.json", r -> data().get("inspection"));
        s.on("GET", "api/v1.0/platform/version", r -> {
            JsonObject ver = data().getAsJsonObject("version");
            String client = Stream.of(header(r, "X-App-Version"), r.q("version"), r.q("app_version")).filter(Objects::nonNull).findFirst().orElse(null);
            return o("description", s(ver, "description"), "store_url", s(ver, "store_url"),
                    "is_force_update", client != null && older(client, s(ver, "minimum")), "is_recommend_update", client != null && older(client, s(ver, "latest")));
        });
        s.on("GET", "api/v1.1/platform/display-titles", r -> data().get("display_titles"));
        s.on("GET", "api/v1.0/platform/brand-tabs/active", r -> {
            String now = StubServer.now();
            return list("brand_tabs").stream().filter(t -> b(t, "is_visible") && s(t, "start_at", "").compareTo(now) <= 0 && s(t, "end_at", "9").compareTo(now) >= 0)
                    .min(Comparator.comparingInt(t -> i(t, "priority"))).orElse(new JsonObject());
        });
        s.on("GET", "api/v1.0/platform/device/{model}", r -> {
            JsonObject promo = list("device_promotions").stream().filter(x -> r.p("model").equals(s(x, "model"))).findFirst().orElse(null);
            boolean used = r.user != null && !s.rows("purchases_used", x -> i(x, "user_id") == r.uid() && "device".equals(s(x, "kind"))).isEmpty();
            return o("is_promotion", promo != null, "is_reservation_event", false, "promotion_code", s(promo, "promotion_code"), "purchased", used,
                    "action_name", s(promo, "action_name"), "promotion_image_url_list", promo == null ? List.of() : List.of("{base}/images/promo.png", "{base}/images/promo-button.png"),
                    "membership_product", promo == null ? null : promo.get("membership_product"));
        });
        s.on("POST", "api/v1.0/platform/log/analytics", r -> { s.insert("logs", o("kind", "analytics", "body", r.body)); return new JsonObject(); });
        s.on("POST", "api/v1.1/message/fcm-tokens", r -> {
            s.remove("fcm_tokens", x -> Objects.equals(s(x, "device_id"), r.f("device_id")));
            s.insert("fcm_tokens", o("user_id", Views.uid(r.user), "device_id", r.f("device_id"), "fcm_token", r.f("fcm_token"), "entry_point", r.q("entry_point")));
            return o("status", o("error", false, "message", List.of()));
        });
        s.on("POST", "api/v1.0/composite", this::composite);
        s.on("POST", "__test/purchases", r -> {
            String token = r.f("token");
            if (token == null || token.isEmpty()) throw new ApiError(400, "TOKEN_REQUIRED", "token is required");
            s.remove("purchases", x -> token.equals(s(x, "token")));
            return s.insert("purchases", o("token", token, "paid", !r.b().has("paid") || b(r.b(), "paid"), "product_id", r.f("product_id")));
        });
    }

    /** Answers several requests in one: each is routed as if it had come alone. */
    Object composite(Req r) {
        JsonArray in = r.body.isJsonArray() ? r.body.getAsJsonArray() : new JsonArray();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject one : objects(in)) {
            String path = s(one, "path", ""), query = s(one, "query_string");
            if (path.contains("?")) { query = path.substring(path.indexOf('?') + 1); path = path.substring(0, path.indexOf('?')); }
            String body = s(one, "data");
            Req sub = new Req(s, s(one, "method", "GET"), path, query, body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8),
                    "application/json", r.auth, r.base.replaceFirst("^http://", ""));
            int status = 200;
            Object answer;
            try { answer = s.dispatch(sub); } catch (ApiError e) { status = e.status; answer = StubServer.error(e); } catch (Exception e) { status = 400; answer = o("result", o("code", "BAD_REQUEST", "message", e.toString())); }
            JsonElement data = JsonParser.parseString(StubServer.json(answer, r.base));
            out.add(o("request", one, "response", o("status_code", status, "content_type", "application/json", "content_length", data.toString().length(), "data", data)));
        }
        return out;
    }

    // ---- users and sign-in ----

    JsonObject auth(JsonObject u) {
        String token = s.issueToken(u);
        return o("token_type", "Bearer", "expires_in", 86400, "access_token", token, "scope", "profile",
                "refresh_token", s(s.state.getAsJsonObject("tokens").getAsJsonObject(token), "refresh"), "profile", profile(u));
    }

    static JsonObject profile(JsonObject u) {
        return o("id", s(u, "id"), "is_verified", b(u, "is_verified"), "email", s(u, "email"), "phone", s(u, "mobile_no"), "name", s(u, "name"),
                "nickname", s(u, "nickname"), "auth_channel", s(u, "social_class"), "auth_channel_translated", s(u, "social_class"),
                "social_type", s(u, "social_class"), "in_date", s(u, "created_at"), "created_at", s(u, "created_at"), "birth_as_string", s(u, "birth"),
                "gender", s(u, "gender"), "age", u.has("birth") ? LocalDate.now().getYear() - LocalDate.parse(s(u, "birth")).getYear() : 0,
                "sms_receive_agree", b(u, "sms_receive_agree"), "email_receive_agree", b(u, "email_receive_agree"),
                "terms_of_use_agree", !u.has("terms_of_use_agree") || b(u, "terms_of_use_agree"),
                "terms_of_unified_agree", !u.has("terms_of_unified_agree") || b(u, "terms_of_unified_agree"));
    }

    JsonObject userInfo(JsonObject u) {
        JsonObject j = o("id", i(u, "id"), "email", s(u, "email"), "name", s(u, "name"), "nickname", s(u, "nickname"), "mobile_no", s(u, "mobile_no", ""),
                "is_verified", String.valueOf(b(u, "is_verified")), "social_class", s(u, "social_class"), "preset_id", u.get("preset_id"),
                "thumbnail_image_url", "{base}/images/profile-" + i(u, "id") + ".png", "is_official", false, "badge_url", "");
        for (String k : List.of("email_receive_agree", "sms_receive_agree", "service_push_agree", "challenge_push_agree", "content_push_agree", "night_time_push_agree")) {
            j.addProperty(k, b(u, k));
            j.addProperty(k + "_date", s(u, k + "_date"));
        }
        j.addProperty("marketing_agreement_date", s(u, "marketing_agreement_date"));
        return j;
    }

    JsonObject findUser(Predicate<JsonObject> p) { return objects(s.users()).stream().filter(p).findFirst().orElse(null); }

    void users() {
        s.on("POST", "oauth/token", this::token);
        s.on("POST", "oauth/ott/token", this::token);
        // Sign-up answers 200 either way (APISignUp.AuthWithError): a refused one carries only
        // "error" (code, message), which the sign-up screens show in their own popup; an accepted
        // one the auth, without "error".
        s.on("POST", "api/v1.2/signup", r -> {
            try { return signUp(r); } catch (ApiError e) { return o("error", o("code", e.code, "message", e.getMessage())); }
        });
        s.on("POST", "api/v1.0/sns-email-check", r -> {
            // the provider's account for the token (catalog.json's social_accounts), whether or not a user holds it yet
            JsonObject u = list("social_accounts").stream().filter(x -> Objects.equals(r.f("username"), s(x, "social_class")) && Objects.equals(r.f("password"), s(x, "social_token"))).findFirst().orElse(null);
            return o("email", s(u, "email"), "name", s(u, "name"), "email_validation", u != null);
        });
        s.on("GET", "api/v1.0/email-validation", r -> {
            String email = r.q("email", "");
            boolean valid = email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), free = findUser(u -> email.equalsIgnoreCase(s(u, "email"))) == null;
            return o("success", String.valueOf(valid && free), "msg", !valid ? "올바른 이메일 형식이 아닙니다." : free ? "사용할 수 있는 이메일입니다." : "이미 가입된 이메일입니다.");
        });
        s.on("POST", "api/v1.0/users/agreements", r -> {
            r.me().addProperty("terms_of_use_agree", b(r.b(), "terms_of_use_agree"));
            r.me().addProperty("terms_of_unified_agree", b(r.b(), "terms_of_unified_agree"));
            s.save();
            return o("success", true, "message", "");
        });
        s.on("GET", "api/v1.2/users/user-info", r -> r.user == null ? com.google.gson.JsonNull.INSTANCE : userInfo(r.me()));  // nobody signed in has no user info
        s.on("PATCH|PUT|POST", "api/v1.3/users/user-info", r -> {
            JsonObject u = r.me(), changed = r.b().deepCopy();
            if (changed.has("email") && findUser(x -> x != u && s(changed, "email").equalsIgnoreCase(s(x, "email"))) != null)
                throw new ApiError(409, "EMAIL_EXISTS", "the email address is already used");
            if (s(changed, "nickname") != null && findUser(x -> x != u && s(changed, "nickname").equals(s(x, "nickname"))) != null)
                throw new ApiError(400, o("msg", o("nickname", List.of("이미 사용 중인 닉네임입니다."))));
            if ("true".equals(r.q("dry_run"))) { JsonObject preview = userInfo(u); changed.entrySet().forEach(e -> preview.add(e.getKey(), e.getValue())); return preview; }
            changed.entrySet().forEach(e -> {
                u.add(e.getKey(), e.getValue());
                if (e.getKey().endsWith("_agree")) u.addProperty(e.getKey() + "_date", StubServer.now());
            });
            s.save();
            return userInfo(u);
        });
        s.on("GET", "api/v1.1/users/profile", r -> r.user == null ? new JsonObject() : profile(r.me()));  // nobody signed in has an empty profile
        s.on("GET", "api/v1.0/users/integrated/user-info", r -> {
            JsonObject u = r.me(), m = u.getAsJsonObject("membership");
            List<JsonObject> ev = rec.events(r.uid(), Records.frame("cumulative", null, null, null));
            JsonObject j = o("user_id", r.uid(), "email", s(u, "email"), "name", s(u, "name"), "gender", s(u, "gender"), "birth", s(u, "birth"),
                    "phone", s(u, "mobile_no"), "social_class", s(u, "social_class"), "is_verified", b(u, "is_verified"),
                    "email_receive_agree", b(u, "email_receive_agree"), "sms_receive_agree", b(u, "sms_receive_agree"), "terms_of_use_agree", true,
                    "has_membership", v.member(u), "has_membership_history", m != null, "membership_type", s(m, "type"),
                    "membership_start_date", s(m, "start_at"), "membership_end_date", s(m, "expire_at"), "pay_type", m == null ? null : "google",
                    "free_membership", false, "family_membership", false, "master_membership", false, "b2b_membership", false, "membership_business_type", "b2c");
            for (int days : new int[] {30, 90, 365}) {
                List<JsonObject> part = ev.stream().filter(e -> LocalDate.parse(s(e, "date")).isAfter(LocalDate.now().minusDays(days))).toList();
                j.addProperty("play_time_" + days, (int) part.stream().mapToDouble(e -> d(e, "minutes")).sum());
                j.addProperty("play_contents_count_" + days, Records.byContent(part).size());
            }
            return j;
        });
        s.on("POST", "api/v1.0/users/reset-password", r -> {
            JsonObject u = findUser(x -> Objects.equals(r.f("email"), s(x, "email")) && Objects.equals(r.f("name"), s(x, "name")));
            // The find-password screens read a failure as ErrorData (code, msg) and show its msg.
            if (u == null) throw new ApiError(404, message("USER_NOT_FOUND", "입력하신 이름과 이메일로 가입된 회원이 없습니다."));
            s.insert("logs", o("kind", "reset-password", "user_id", i(u, "id")));
            return message("0", "임시 비밀번호를 메일로 보냈습니다.");
        });
        s.on("POST", "api/v1.0/users/check-password", r -> {
            // The withdrawal screens read the answer's code: "success", or another code with the message they show.
            if (!Objects.equals(r.f("password"), s(r.me(), "password"))) return message("WRONG_PASSWORD", "비밀번호가 일치하지 않습니다.");
            return message("success", "ok");
        });
        s.on("POST", "api/v1.0/users/change-password", r -> {
            // The password screen reads an error's body as {code, msg}: "old-password-error" or "validation-error".
            if (!Objects.equals(r.f("old_password"), s(r.me(), "password"))) throw new ApiError(400, message("old-password-error", "현재 비밀번호가 일치하지 않습니다."));
            if (r.f("password") == null || r.f("password").length() < 6) throw new ApiError(400, message("validation-error", "비밀번호는 6자 이상이어야 합니다."));
            r.me().addProperty("password", r.f("password"));
            s.save();
            return message("0", "비밀번호를 바꿨습니다.");
        });
        s.on("POST", "api/v1.0/users/leave-member", r -> {
            int id = r.uid();
            s.users().remove(r.me());
            s.state.getAsJsonObject("tokens").entrySet().removeIf(e -> i(e.getValue().getAsJsonObject(), "user_id") == id);
            s.save();
            return message("success", "탈퇴했습니다.");
        });
        s.on("POST", "api/v1.0/users/qr-login", r -> {
            // A refused sign-in is a failed request: the app's callback reads only the HTTP status (a 200 shows the success toast).
            if (r.f("token") == null || r.f("token").isEmpty()) throw new ApiError(400, "INVALID_QR_TOKEN", "QR 코드가 올바르지 않습니다. 다시 찍어 주세요.");
            s.insert("qr_logins", o("user_id", r.uid(), "token", r.f("token"), "device_id", r.f("device_id"), "app_code", r.f("app_code")));
            return o("success", true);
        });
        s.on("GET", "api/v1.0/users/user-info/di", r -> o("country_code", "KR", "di_registration", b(r.me(), "is_verified"), "di_skipable", true,
                "status", o("code", 0, "message", "")));
        s.on("GET", "api/v1.0/users/permission", r -> {
            boolean ok = v.member(r.user);
            return o("has_permission", ok, "common_error_code_for_client", ok ? null : o("err_code", "MEMBERSHIP_REQUIRED", "title", "멤버십이 필요합니다",
                    "detail", r.q("function", "") + " 기능은 멤버십 회원만 쓸 수 있습니다.", "additional_message", "", "image_url", ""));
        });
        s.on("GET", "api/v1.0/users/popup", r -> {
            List<String> closed = s.rows("popup_closes", x -> i(x, "user_id") == Views.uid(r.user)).stream().map(x -> s(x, "popup_id")).toList();
            return list("popups").stream().filter(p -> p.get("popup_type").getAsString().equals(r.q("popup_type", "main")) && !closed.contains(s(p, "id"))).toList();
        });
        s.on("GET", "api/v1.0/users/app-rating/status", r -> {
            boolean shown = r.user == null || !s.rows("logs", x -> "app-rating".equals(s(x, "kind")) && i(x, "user_id") == r.uid()).isEmpty();  // nobody signed in is offered nothing
            return o("activity_id", 1, "activity_name", r.q("activity_type", "MAIN_INTRO"), "event_id", r.qi("activity_param", 0), "can_show_rating_popup", !shown);
        });
        s.on("POST", "api/v1.0/users/app-rating/popup-logs", r -> { s.insert("logs", o("kind", "app-rating", "user_id", r.uid(), "body", r.body)); return true; });
        s.on("GET", "api/v1.0/users/welaaa-zone/info", r -> o("is_connect_required_welaaa_zone", false, "is_connected_welaaa_zone", r.me().has("zone"),
                "welaaa_zone_membership_assignable", false, "welaaa_zone_operating_company_name", ""));
        s.on("POST", "api/v1.0/users/welaaa-zone/membership", r -> o("company_name", null, "member_membership", null, "message", "연결된 기관이 없습니다.",
                "isOverFlow", false, "isRegist", false, "isRequired", false));
        s.on("GET", "api/v1.1/users/link-account/available", r -> {
            boolean available = "email".equals(s(r.user, "social_class"));  // nobody signed in has no account to link
            return o("available", available, "message", available ? "" : "소셜 계정은 연결할 수 없습니다.");
        });
        s.on("GET", "api/v1.0/users/b2b/my/courses/check", r -> o("check", false, "progress_status", null));
    }

    JsonObject signUp(Req r) {
        String username = r.f("username"), email = s(r.b(), "email", username), password = r.f("password");
        boolean social = !username.contains("@");
        if (!"true".equals(r.f("terms_of_use_agree")) || !"true".equals(r.f("privacy_agree")))
            throw new ApiError(400, "AGREEMENT_REQUIRED", "the terms of use and the privacy policy must be agreed to");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "INVALID_EMAIL", "the email address is not valid");
        if (findUser(u -> email.equalsIgnoreCase(s(u, "email"))) != null) throw new ApiError(409, "EMAIL_EXISTS", "the email address is already used");
        if (!social && (password == null || password.length() < 6)) throw new ApiError(400, "INVALID_PASSWORD", "the password needs 6 or more characters");
        if (!social && r.f("check_password") != null && !r.f("check_password").isEmpty() && !r.f("check_password").equals(password))
            throw new ApiError(400, "PASSWORD_MISMATCH", "the passwords do not match");
        JsonObject u = o("id", s.nextId(), "email", email, "name", r.f("name"), "nickname", r.f("name"), "created_at", LocalDate.now().toString(),
                "social_class", social ? username : "email", "password", social ? null : password, "social_token", social ? password : null);
        for (String k : List.of("terms_of_use_agree", "terms_of_unified_agree", "privacy_agree", "age_14_agree", "app_push_agree", "email_receive_agree", "sms_receive_agree"))
            u.addProperty(k.equals("app_push_agree") ? "service_push_agree" : k, "true".equals(r.f(k)));
        s.users().add(u);
        s.save();
        return auth(u);
    }

    Object token(Req r) {
        String user = r.f("username"), pass = r.f("password");
        JsonObject u;
        if ("refresh_token".equals(r.f("grant_type"))) {
            // A refresh grant takes its token from the refresh_token field and, when that field is
            // absent, from the password field. OAuth names only refresh_token for this grant.
            String refresh = s(r.b(), "refresh_token", pass);
            u = s.state.getAsJsonObject("tokens").entrySet().stream().map(e -> e.getValue().getAsJsonObject())
                    .filter(t -> Objects.equals(refresh, s(t, "refresh"))).findFirst().map(t -> s.user(i(t, "user_id"))).orElse(null);
        } else {
            u = findUser(x -> (user != null && user.equalsIgnoreCase(s(x, "email")) && Objects.equals(pass, s(x, "password")))
                    || (Objects.equals(user, s(x, "social_class")) && pass != null && pass.equals(s(x, "social_token"))));
        }
        // OAuth answers a wrong user or password (invalid_grant) with 400, which is what the sign-in screens check for.
        if (u == null) throw new ApiError(400, "INVALID_GRANT", "the email or the password is wrong");
        // The partner (AIEP) page's one-time token, kept as the partner sign-in it was used for.
        if ("aiep".equals(user)) s.insert("logs", o("kind", "aiep-sign-in", "user_id", i(u, "id"), "token", pass));
        return auth(u);
    }

    // ---- home: banners, curations, themes, rankings ----

    void home() {
        s.on("GET", "api/v1.2/cms/main/banner", r -> banners(r.q("location", "main")));
        s.on("GET", "api/v1.5/contents/banners", r -> o("banners", banners(r.q("location", "main")).stream()
                .filter(x -> r.q("type") == null || i(x, "type") == r.qi("type", 0)).toList()));
        s.on("GET", "api/v1.0/cms/main/{type}", r -> {
            List<JsonObject> all = v.catalog(Views.kind(r.p("type")), null);
            Page hot = Views.page(Views.sorted(all, "hot"), 0, r.qi("hot_count", 10)), fresh = Views.page(Views.sorted(all, "new"), 0, r.qi("new_count", 10));
            return o("hot", cards(hot.items(), r), "new", cards(fresh.items(), r), "has_next_hot", hot.hasNext(), "has_next_new", fresh.hasNext());
        });
        s.on("GET", "api/v1.3/cms/notice", r -> o("notices", list("notices").stream().sorted(Comparator.comparing((JsonObject n) -> s(n, "published_at")).reversed())
                .map(n -> { JsonObject j = n.deepCopy(); j.addProperty("icon_image_url", "{base}/images/notice-" + i(n, "id") + ".png"); return j; }).toList()));
        s.on("GET", "api/v1.5/cms/count-new-notices", r -> o("has_new", newer(list("notices"), r)));
        s.on("GET", "api/v1.5/cms/count-new-events", r -> o("has_new", newer(list("notices").stream().filter(n -> b(n, "event")).toList(), r)));
        s.on("GET", "api/v1.6/cms/main/series/all", r -> o("items", themes(null).stream().limit(r.qi("count", 100)).toList()));
        s.on("GET", "api/v1.0/cms/wallpapers", r -> o("ad_splashes", list("wallpapers").stream().map(w -> o("id", i(w, "id"), "display_name", s(w, "display_name"),
                "image_url", "{base}/images/wallpaper-" + i(w, "id") + ".png", "image_thumbnail_url", "{base}/images/wallpaper-" + i(w, "id") + "-s.png")).toList()));
        s.on("GET", "api/v1.0/cms/main/member/audiobook-curation/list", r -> packages(r, "member", "audiobook"));
        s.on("GET", "api/v1.1/contents/main/{content_type}/curations", r -> packages(r, "main", r.p("content_type")));
        s.on("GET", "api/v1.0/contents/main/{content_type}/curations/fixed", r -> packages(r, r.q("type", "highlight").toLowerCase(), r.p("content_type")));
        s.on("GET", "api/v1.1/contents/main/{content_type}/welaaa-lab-curations", r -> packages(r, "lab", r.p("content_type")));
        s.on("GET", "api/v1.0/contents/main/time/{content_type}/curations", r -> packages(r, "time", r.p("content_type")));
        s.on("GET", "api/v2.0/contents/main/ebook/curations", r -> packages(r, "main", "ebook"));
        s.on("GET", "api/v1.1/contents/main/{contentType}/coming-soon-curations", r -> o("package_list", List.of(o("curation_id", 0, "package_id", 0,
                "title", "곧 만나요", "content_type", enumType(Objects.requireNonNullElse(Views.kind(r.p("contentType")), "audiobook")),
                "content_list", cards(v.catalog(Views.kind(r.p("contentType")), null).stream().filter(c -> LocalDate.parse(s(c, "open_date")).isAfter(LocalDate.now())).toList(), r)))));
        s.on("GET", "api/v1.0/contents/curations", r -> {
            JsonObject p = list("curations").stream().filter(x -> i(x, "curation_id") == r.qi("id", -1)).findFirst()
                    .orElseThrow(() -> new ApiError(404, "CURATION_NOT_FOUND", "no curation " + r.q("id")));
            return o("id", i(p, "curation_id"), "title", s(p, "title"), "description", s(p, "description"), "cover_image_url", "{base}/images/curation-" + i(p, "curation_id") + ".png",
                    "contents_list", cards(named(p), r));
        });
        s.on("GET", "api/v1.0/contents/themes/recommendations", r -> {
            JsonObject t = list("themes").stream().filter(x -> i(x, "id") == r.qi("id", -1)).findFirst()
                    .orElseThrow(() -> new ApiError(404, "THEME_NOT_FOUND", "no theme " + r.q("id")));
            return o("id", i(t, "id"), "title", s(t, "title"), "description", s(t, "description"), "cover_image_url", "{base}/images/theme-" + i(t, "id") + ".png",
                    "contents_list", cards(named(t), r));
        });
        s.on("GET", "api/v1.5/contents/audiobook-package-audiobook-associations", r -> associations(r, r.qs("audiobook_package_ids"), "audiobook"));
        s.on("GET", "api/v1.5/contents/klass-package-klass-associations", r -> associations(r, r.qs("klass_package_ids"), "klass"));
        s.on("GET", "api/v1.1/contents/main/{content_type}/theme-recommendations", r -> {
            List<JsonObject> all = themes(Views.kind(r.p("content_type")));
            int from = r.qi("order_number_start", 1) - 1, to = Math.min(all.size(), r.q("order_number_end") == null ? all.size() : r.qi("order_number_end", 0));
            return o("items", all.subList(Math.min(from, to), to).stream().limit(r.qi("count", 100)).toList());
        });
        s.on("GET", "api/v1.0/contents/main/contents/months", r -> months(r, "webnovel".equals(r.q("category_filter")) ? "webnovel" : Views.kind(r.q("content_type"))));
        s.on("GET", "api/v1.0/contents/main/contents/contents-of-months", r -> months(r, null));
        s.on("GET", "api/v1.0/play/main/audiobooks/months", r -> {
            List<JsonObject> all = Views.sorted(v.catalog("webnovel".equals(r.q("category_filter")) ? "webnovel" : "audiobook", null), "hot");
            return o("category", o("id", 100, "code", 100, "show_main", true), "items", List.of(o("background_color", "#1B3A57",
                    "group_title", LocalDate.now().getMonthValue() + "월의 오디오북", "content_a", all.isEmpty() ? null : card(all.get(0), r),
                    "content_b", all.size() < 2 ? null : card(all.get(1), r))));
        });
        s.on("GET", "api/v1.0/contents/highlight/main/random", r -> {
            List<JsonObject> shared = s.rows("records", x -> "highlight".equals(s(x, "kind")) && v.content(s(x, "book_id")) != null);
            return o("data", shared.stream().sorted(Comparator.comparingInt(x -> ThreadLocalRandom.current().nextInt())).limit(5).map(x -> {
                JsonObject c = v.content(s(x, "book_id"));
                return o("author_name", s(c, "author_name"), "content_id", i(c, "id"), "content_code", s(c, "code"), "content_title", s(c, "title"),
                        "title", s(c, "title"), "cover_image_url", "{base}/images/" + s(c, "code") + ".png", "category_codes", c.get("category_codes"),
                        "highlight_info", x.get("dto"));
            }).toList());
        });
        s.on("GET", "api/v2.0/contents/main/keywords", r -> list("keywords"));
        s.on("GET", "api/v1.2/action/main/comments/editor-picks", r -> {
            String k = Views.kind(r.q("type"));
            return o("comment_recommend_list", v.comments(null, null).stream().filter(x -> Views.is(v.content(s(x, "content_id")), k))
                    .sorted(Comparator.comparingInt((JsonObject x) -> s.rows("likes", l -> i(l, "comment_id") == i(x, "id")).size()).reversed())
                    .limit(r.qi("limit", 10)).map(x -> o("comment", o("id", i(x, "id"), "content", s(x, "content"), "entity_id", s(x, "content_id")),
                            "content", card(v.content(s(x, "content_id")), r), "user", v.author(i(x, "user_id")))).toList());
        });
        s.on("GET", "api/v1.1/contents/webnovels", r -> {
            String day = List.of("mon", "tue", "wed", "thu", "fri", "sat", "sun").get(Math.floorMod(r.qi("days", 0), 7));
            List<JsonObject> on = v.catalog("webnovel", null).stream().filter(c -> strings(c, "serial_week_days").contains(day)).toList();
            return o("selected_day", day, "total", on.size(), "pagination", o("cursor", o("next", ""), "has_more", false), "contents",
                    on.stream().map(c -> { JsonObject j = card(c, r); j.addProperty("status", "serial"); j.addProperty("play_count", i(c, "hit_count")); return j; }).toList());
        });
        s.on("GET", "api/v1.0/contents/audiobooks/webnovels/counts", r -> {
            JsonObject days = o("showDays", List.of());
            for (String day : List.of("mon", "tue", "wed", "thu", "fri", "sat", "sun"))
                days.addProperty(day, v.catalog("webnovel", null).stream().filter(c -> strings(c, "serial_week_days").contains(day) && i(c, "serial_status") != 2).count());
            return o("not-yet-finalized", days, "finalized", v.catalog("webnovel", null).stream().filter(c -> i(c, "serial_status") == 2).count());
        });
        s.on("GET", "api/v1.5/contents/my-zzim-m-promo-banner-image-info", r -> o("image_info", o("image_id", 1, "image_type_string", "banner",
                "image_source_type_string", "cropped-cover-image", "url", "{base}/images/zzim-promo.png", "width", 720, "height", 200, "is_dark", false)));
    }

    List<JsonObject> banners(String location) {
        String where = location.toLowerCase();
        return list("banners").stream().filter(x -> strings(x, "locations").contains(where) || strings(x, "locations").contains(Objects.requireNonNullElse(Views.kind(where), where)))
                .map(x -> { JsonObject j = x.deepCopy(); j.add("image_info_list", arr(List.of(o("image_type_string", "banner", "image_source_type_string", "cropped-cover-image",
                        "url", "{base}/images/banner-" + s(x, "id") + ".png", "width", 720, "height", 540)))); j.addProperty("title_meta_text", s(x, "title")); return j; })
                .toList();
    }

    boolean newer(List<JsonObject> notices, Req r) {
        String seen = r.user == null ? "" : s(r.user, "notices_seen_at", "");
        return notices.stream().anyMatch(n -> s(n, "published_at").compareTo(seen) > 0 && LocalDateTime.parse(s(n, "published_at")).isAfter(LocalDateTime.now().minusDays(30)));
    }

    List<JsonObject> themes(String kind) {
        return list("themes").stream().filter(t -> kind == null || kind.equals(s(t, "content_type")))
                .map(t -> o("id", i(t, "id"), "code", s(t, "code"), "title", s(t, "title"), "image", "{base}/images/theme-" + i(t, "id") + ".png",
                        "content_type", enumType(s(t, "content_type")))).toList();
    }

    /** Curation packages as the id maps of request.CurationData. */
    JsonObject associations(Req r, List<String> ids, String kind) {
        String prefix = kind.equals("klass") ? "klass" : "audiobook";
        JsonObject idMap = new JsonObject(), packMap = new JsonObject(), authors = new JsonObject();
        List<JsonObject> links = new ArrayList<>();
        for (JsonObject p : list("curations")) {
            if (!ids.contains(s(p, "package_id"))) continue;
            packMap.add(s(p, "package_id"), o("id", s(p, "package_id"), "title", s(p, "title"), "description", s(p, "description"), "view_type", s(p, "view_type"),
                    "image_info_list", List.of(o("url", "{base}/images/curation-" + i(p, "curation_id") + ".png"))));
            for (JsonObject c : named(p)) {
                idMap.add(s(c, "id"), card(c, r));
                authors.add(s(c, "author_id"), o("id", i(c, "author_id"), "name", s(c, "author_name")));
                links.add(o("id", String.valueOf(links.size() + 1), prefix + "_id", s(c, "id"), prefix + "_package_id", s(p, "package_id"), "copy", s(c, "headline")));
            }
        }
        return o("total", links.size(), prefix + "_id_map", idMap, prefix + "_package_id_map", packMap, prefix + "_package_" + prefix + "_associations", links,
                kind.equals("klass") ? "teacher_id_map" : "author_id_map", authors, "pagination", o("total", links.size(), "cursors", o("next", "", "prev", "")));
    }

    /** This month's picks per kind (main.model.MonthResponse). */
    JsonObject months(Req r, String kind) {
        List<JsonObject> items = new ArrayList<>();
        int[] serviceType = {0};
        for (String k : List.of("audiobook", "webnovel", "ebook")) {
            List<JsonObject> all = v.catalog(k, null);
            int type = serviceType[0]++ == 2 ? 3 : serviceType[0] - 1;
            if ((kind == null || kind.equals(k)) && !all.isEmpty())
                items.add(o("id", items.size() + 1, "title", LocalDate.now().getMonthValue() + "월의 " + s(all.get(0), "service_type"),
                        "contents", cards(Views.sorted(all, "hot"), r), "content_service_type", type));
        }
        return o("category", null, "items", items, "meta", o("title", LocalDate.now().getMonthValue() + "월의 추천", "show_main", true),
                "paging", o("limit", items.size(), "page", 1, "total", items.size(), "order", "hot"));
    }

    // ---- the catalog: lists, details, categories, search, recommendations ----

    /** A personalised list: what the users of that gender and age group (10 = teens ... 50 = fifties and over) saved, rated or played comes first. */
    List<JsonObject> byTaste(List<JsonObject> list, String gender, String ageGroup) {
        if ("all".equals(gender) && "all".equals(ageGroup)) return list;
        Set<Integer> group = objects(s.users()).stream().filter(u -> ("all".equals(gender) || gender.equals(s(u, "gender"))) && ("all".equals(ageGroup)
                || u.has("birth") && Math.min((LocalDate.now().getYear() - LocalDate.parse(s(u, "birth")).getYear()) / 10 * 10, 50) == Integer.parseInt(ageGroup)))
                .map(u -> i(u, "id")).collect(Collectors.toSet());
        Map<Integer, Long> taste = Stream.of("zzims", "stars", "progress").flatMap(t -> s.rows(t, x -> group.contains(i(x, "user_id"))).stream())
                .collect(Collectors.groupingBy(x -> i(x, "content_id"), Collectors.counting()));
        return list.stream().sorted(Comparator.comparingLong((JsonObject c) -> taste.getOrDefault(i(c, "id"), 0L)).reversed()).toList();
    }

    void catalog() {
        s.on("GET", "api/v1.2/contents/contents", r -> {
            List<JsonObject> all = byTaste(Views.sorted(v.catalog(Views.kind(r.q("type")), r.q("category")), r.q("sort", r.q("profile", "hot").replace("main_", ""))),
                    r.q("gender", "all"), r.q("age_group", "all"));
            Page p = Views.page(all, r.qi("offset", 0), r.qi("limit", 20));
            return o("items", cards(p.items(), r), "offset", p.offset() + p.items().size(), "hasNext", p.hasNext(),
                    "pagination", o("total", p.total(), "cursors", o("next", p.next(), "prev", String.valueOf(p.offset()))));
        });
        s.on("GET", "api/v1.2/contents/contents/{code}", r -> card(v.need(r.p("code")), r));
        s.on("POST", "api/v1.2/contents/contents/simple", r -> o("content_list", strings(r.b(), "content_codes").stream().map(v::content)
                .filter(Objects::nonNull).map(c -> card(c, r)).toList()));
        s.on("GET", "api/v1.3/contents/audiobooks/{id}", r -> detail(r, "audiobook", "webnovel"));
        s.on("GET", "api/v1.0/contents/ebook/{id}", r -> detail(r, "ebook"));
        s.on("GET", "api/v1.8/contents/video-courses/{id}", r -> detail(r, "klass"));
        s.on("GET", "api/v1.1/contents/contents/{content_id}", r -> {
            JsonObject c = v.need(r.p("content_id"));
            return o("id", i(c, "id"), "title", s(c, "title"), "sub_title", s(c, "author_name"), "cover_image_url", "{base}/images/" + s(c, "code") + ".png",
                    "comment_count", v.comments(i(c, "id"), null).size());
        });
        s.on("GET", "api/v1.1/contents/clips/{clip_id}", r -> {
            JsonObject k = v.clip(r.p("clip_id")), c = v.owner(k);
            return o("id", i(k, "id"), "title", s(k, "title"), "sub_title", s(c, "title"), "cover_image_url", "{base}/images/" + s(c, "code") + ".png",
                    "comment_count", v.comments(null, i(k, "id")).size());
        });
        s.on("GET", "api/v1.1/contents/categories", r -> {
            String parent = r.q("parent_code"), k = r.q("content_type") == null ? null : r.q("content_type").toLowerCase();
            return o("items", list("categories").stream().filter(c -> Objects.equals(parent, s(c, "parent")))
                    .filter(c -> k == null || Views.kind(k) == null ? !b(c, "kids") || "kids".equals(k) : Objects.equals(Views.kind(k), s(c, "content_type")))
                    .map(c -> category(c, r.qi("depth", 1))).toList());
        });
        s.on("GET", "api/v1.0/contents/categories/{code}", r -> {
            JsonObject c = v.category(r.p("code"));
            if (c == null) throw new ApiError(404, "CATEGORY_NOT_FOUND", "no category " + r.p("code"));
            JsonObject j = category(c, r.qi("depth", 1));
            if (c.has("parent")) j.add("parent", category(v.category(s(c, "parent")), 0));
            return j;
        });
        s.on("GET", "api/v1.0/contents/kids/categories", r -> list("categories").stream().filter(c -> b(c, "kids")).map(c -> category(c, 1)).toList());
        s.on("GET", "api/v1.8/contents/search", r -> {
            Page p = Views.byCursor(search(r), r.q("cursor"), r.qi("n", 20));
            return o("items", cards(p.items(), r), "offset", p.offset() + p.items().size(), "hasNext", p.hasNext(),
                    "pagination", o("total", p.total(), "cursors", o("next", p.next(), "prev", String.valueOf(p.offset()))));
        });
        s.on("GET", "api/v1.6/contents/search", r -> {
            List<JsonObject> all = search(r);
            Page p = Views.byCursor(all, r.q("cursor"), r.qi("n", 20));
            JsonObject books = new JsonObject(), klass = new JsonObject(), authors = new JsonObject();
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject c : p.items()) {
                boolean isKlass = "klass".equals(s(c, "service_type"));
                (isKlass ? klass : books).add(s(c, "id"), card(c, r));
                authors.add(s(c, "author_id"), o("id", i(c, "author_id"), "name", s(c, "author_name")));
                hits.add(o("entity_class", isKlass ? "klass" : s(c, "service_type").equals("webnovel") ? "webnovel" : "audiobook", "entity_id", s(c, "code"), "id", s(c, "id")));
            }
            return o("total", all.size(), "totals", o("audiobook", all.stream().filter(c -> Views.is(c, "audiobook")).count(),
                            "klass", all.stream().filter(c -> Views.is(c, "klass")).count(), "webnovel", all.stream().filter(c -> Views.is(c, "webnovel")).count()),
                    "pagination", Views.paginationData(p), "hits", hits, "audiobook_id_map", books, "klass_id_map", klass, "author_id_map", authors, "teacher_id_map", authors);
        });
        s.on("GET", "api/v1.5/contents/search-suggest", r -> {
            Map<String, Long> asked = s.rows("searches", x -> true).stream().collect(Collectors.groupingBy(x -> s(x, "q"), Collectors.counting()));
            strings(data().getAsJsonObject("search_suggest"), "popular_queries").forEach(q -> asked.merge(q, 0L, Long::sum));
            List<JsonObject> queries = asked.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed()).limit(10).map(e -> e.getKey())
                    .map(q -> suggestion(q)).toList();
            return o("popular_queries", queries, "popular_authors_and_teachers", s.contents.stream().sorted(Comparator.comparingInt((JsonObject c) -> i(c, "hit_count")).reversed())
                    .map(c -> s(c, "author_name")).distinct().limit(5).map(this::suggestion).toList(),
                    "popular_voice_actors", s.contents.stream().flatMap(c -> strings(c, "voice_actors").stream()).distinct().limit(5).map(this::suggestion).toList());
        });
        s.on("POST", "api/v1.5/contents/recommendation", r -> {
            JsonObject body = r.b(), ref = v.content(s(body, "ref_item_id"));
            List<String> kinds = strings(body, "recom_item_types").stream().map(Views::kind).filter(Objects::nonNull).toList();
            if (kinds.isEmpty()) kinds = List.of("audiobook");  // one kind an answer (RecommendData reads one id map): audiobooks when none is asked
            List<JsonObject> picks = b(body, "is_series") && ref != null ? series(ref) : similar(ref, kinds, r.user);  // a series: its episodes
            JsonObject books = new JsonObject(), ebooks = new JsonObject(), klass = new JsonObject(), people = new JsonObject();
            for (JsonObject c : picks) {
                (switch (s(c, "service_type")) { case "klass" -> klass; case "ebook" -> ebooks; default -> books; }).add(s(c, "id"), card(c, r));
                people.add(s(c, "author_id"), o("id", i(c, "author_id"), "name", s(c, "author_name")));
            }
            return o("recommendation_id", String.valueOf(s.nextId()), "recommendation_title", ref == null ? "추천 콘텐츠" : s(ref, "title") + "와 비슷한 콘텐츠",
                    "total", picks.size(), "item_list", picks.stream().map(c -> o("id", s(c, "id"), "type", s(c, "service_type"))).toList(),
                    "audiobook_id_map", books, "ebook_id_map", ebooks, "klass_id_map", klass, "teacher_id_map", people, "author_id_map", people,
                    "params", o("recom_item_types", strings(body, "recom_item_types"), "ref_item_id", s(body, "ref_item_id"), "ref_item_type", s(body, "ref_item_type"),
                            "user_id", s(body, "user_id")));
        });
        s.on("POST", "api/v1.7/contents/recommend/similar-items/{item_id}", r -> {
            JsonObject ref = v.need(r.p("item_id"));
            List<JsonObject> picks = similar(ref, r.f("item_type") == null ? List.of() : List.of(Views.kind(r.f("item_type"))), r.user);
            return o("recommendation_id", s.nextId(), "ref_item_id", i(ref, "id"), "signature", "", "recommendation_title", s(ref, "title") + "와 비슷한 콘텐츠",
                    "items", picks.stream().map(c -> { JsonObject j = card(c, r); j.addProperty("score", 1.0 / (1 + picks.indexOf(c))); return j; }).toList());
        });
        s.on("GET", "api/v1.0/contents/series/{content_id}", r -> {
            JsonObject c = v.need(r.p("content_id"));
            List<JsonObject> series = series(c);
            return o("data", cards("true".equals(r.q("only_next")) ? series.subList(series.indexOf(c) + 1, series.size()) : series, r));
        });
        s.on("GET", "api/v1.0/contents/video-series/{code}", r -> {
            JsonObject c = v.need(r.p("code"));
            return o("item", cards(series(c), r), "series", o("title", s(c, "title"), "ccode", s(c, "code"), "paragraph", s(c, "description"),
                    "image", "{base}/images/" + s(c, "code") + ".png"));
        });
        s.on("GET", "api/v1.0/play/audiobooks/{id}/series", r -> {
            JsonObject c = v.need(r.p("id"));
            List<JsonObject> series = series(c);
            return o("series", o("id", i(c, "series_id"), "title", s(series.get(0), "title"), "total_count", series.size(), "contents", cards(series, r)));
        });
        s.on("GET", "api/v1.0/contents/contents-smi/{clipId}", r -> captions(v.clip(r.p("clipId"))).stream().map(x -> o("time", (double) x[0] * 1000, "memo", x[1])).toList());  // ms, as the player's position
    }

    JsonObject detail(Req r, String... kinds) throws IOException {
        JsonObject c = v.need(r.p("id"));
        if (!List.of(kinds).contains(s(c, "service_type"))) throw new ApiError(404, "CONTENT_NOT_FOUND", "no " + kinds[0] + " " + r.p("id"));
        s.insert("views", o("content_id", i(c, "id"), "user_id", Views.uid(r.user), "referer", r.q("referer")));
        JsonObject j = card(c, r);
        j.addProperty("recently_played_id", v.lastPlayed(r.user, c) == null ? -1 : i(v.clip(s(v.lastPlayed(r.user, c), "clip_code")), "id"));
        // play and downloads: every clip the user may play (ALL), only the free ones, or none; no stand-in clip is custom-DRM (HLS AES)
        long playable = Views.clips(c).stream().filter(k -> v.canPlay(r.user, c, k)).count();
        j.addProperty("download_all_status", playable == 0 ? "NONE" : playable == Views.clips(c).size() ? "ALL" : "ONLY_FREE");
        j.add("play_all_status", j.get("download_all_status"));
        j.addProperty("is_custom_drm", false);
        j.addProperty("support_famous_highlight", !famous(s(c, "code"), null).isEmpty());  // the row of its popular highlights, when readers have some
        if (c.has("book")) j.addProperty("file_size", epub(s.books.resolve(s(c, "book")), Integer.MAX_VALUE).length);  // an e-book's file as media_ebook serves it, in bytes
        return j;
    }

    JsonObject category(JsonObject c, int depth) {
        JsonObject j = o("id", i(c, "id"), "code", s(c, "code"), "title", s(c, "title"), "level", s(c, "level"), "show_main", b(c, "show_main"),
                "is_new", false, "icon_image_url", "{base}/images/category-" + s(c, "code") + ".png", "is_service_type_visible", true, "sortable_by_shortest", true);
        if (depth > 0) j.add("children", arr(list("categories").stream().filter(x -> s(c, "code").equals(s(x, "parent"))).map(x -> category(x, depth - 1)).toList()));  // depth counts the levels of children, as the app asks (depth=1: one level below)
        return j;
    }

    /** Contents whose fields (title, author, voice actors, tags, description) hold every word of q. */
    List<JsonObject> search(Req r) {
        String q = r.q("q", "").trim().toLowerCase();
        if (q.isEmpty()) throw new ApiError(400, "QUERY_REQUIRED", "q is required");
        s.insert("searches", o("q", q, "user_id", Views.uid(r.user)));
        List<String> fields = r.qs("q_fields");
        List<String> kinds = r.qs("entity_classes").stream().map(Views::kind).filter(Objects::nonNull).toList();
        String category = r.q("category_filter");
        return Views.sorted(s.contents.stream().filter(c -> kinds.isEmpty() || kinds.contains(s(c, "service_type")))
                .filter(c -> category == null || category.isEmpty() || v.inCategory(c, category) || category.equals(s(c, "service_type")))
                .filter(c -> Stream.of(q.split("\\s+")).allMatch(word -> searchable(c, fields).contains(word))).toList(), "hot");
    }

    static String searchable(JsonObject c, List<String> fields) {
        StringBuilder text = new StringBuilder();
        boolean all = fields.isEmpty();
        if (all || fields.contains("title")) text.append(s(c, "title")).append(' ').append(s(c, "headline"));
        if (all || fields.contains("author") || fields.contains("teacher") || fields.contains("lecturer")) text.append(' ').append(s(c, "author_name"));
        if (all || fields.contains("voice_actor")) text.append(' ').append(strings(c, "voice_actors"));
        if (all || fields.contains("tags") || fields.contains("category")) text.append(' ').append(strings(c, "tags"));
        if (all || fields.contains("descr")) text.append(' ').append(s(c, "description"));
        if (all || fields.contains("toc")) text.append(' ').append(c.get("toc_list"));
        return text.toString().toLowerCase();
    }

    JsonObject suggestion(String q) { return o("id", Math.abs(q.hashCode() % 10000), "q", q, "label", q, "order_number", 0); }

    /** Other contents by the same category or author first, then the rest by popularity; ones the user finished are left out. */
    List<JsonObject> similar(JsonObject ref, List<String> kinds, JsonObject u) {
        return Views.sorted(s.contents, "hot").stream().filter(c -> c != ref && (kinds.isEmpty() || kinds.contains(s(c, "service_type"))))
                .filter(c -> s.rows("finished", f -> i(f, "user_id") == Views.uid(u) && i(f, "content_id") == i(c, "id")).isEmpty())
                .sorted(Comparator.comparingInt(c -> ref == null ? 0 : (strings(c, "category_codes").stream().anyMatch(strings(ref, "category_codes")::contains) ? 0 : 2)
                        + (i(c, "author_id") == i(ref, "author_id") ? 0 : 1)))
                .toList();
    }

    List<JsonObject> series(JsonObject c) {
        return c.has("series_id") ? s.contents.stream().filter(x -> i(x, "series_id") == i(c, "series_id"))
                .sorted(Comparator.comparing((JsonObject x) -> s(x, "open_date"))).toList() : List.of(c);
    }

    static List<Object[]> captions(JsonObject clip) {
        List<Object[]> out = new ArrayList<>();
        if (clip.has("captions")) clip.getAsJsonArray("captions").forEach(e -> out.add(new Object[] {e.getAsJsonArray().get(0).getAsDouble(), e.getAsJsonArray().get(1).getAsString()}));
        return out;
    }

    // ---- playing: clips, permissions, progress, recent ----

    void play() {
        s.on("GET", "api/v1.1/play/contents/{content_id}/clips", r -> {
            JsonObject c = v.need(r.p("content_id"));
            List<JsonObject> clips = new ArrayList<>(Views.clips(c));
            if ("newer".equalsIgnoreCase(r.q("order"))) java.util.Collections.reverse(clips);
            return o("selected_order", r.q("order", "older"), "pagination", o("cursor", o("next", "", "prev", ""), "has_more", false),
                    "clips", clips.stream().map(k -> v.clipView(c, k, r.user)).toList());
        });
        s.on("GET", "api/v1.0/play/contents/{id}/clips/codes", r -> {
            JsonObject c = v.need(r.p("id"));
            return o("clips", Views.clips(c).stream().filter(k -> v.canPlay(r.user, c, k)).map(k -> s(k, "code")).toList());
        });
        s.on("POST", "api/v1.0/play/contents/clip_aligns", r -> strings(r.b(), "clip_code_list").stream().map(code -> {
            JsonObject k = v.clip(code);
            return o("clip_code", code, "id", i(k, "id"), "align", Views.clips(v.owner(k)).indexOf(k) + 1);
        }).toList());
        s.on("GET", "api/v1.2/play/play-data/{clip}", r -> playData(r, v.clip(r.p("clip"))));
        s.on("GET", "api/v1.3/play/contents-info/{code}", r -> {
            JsonObject c = v.need(r.p("code")), last = v.lastPlayed(r.user, c), first = Views.clips(c).get(0);
            List<JsonObject> series = series(c);
            JsonObject data = card(c, r);
            int at = series.indexOf(c);
            data.addProperty("first_clip_code", s(first, "code"));
            data.addProperty("age_limit_check_result", "available");
            data.addProperty("ai_stt", "audiobook".equals(s(c, "service_type")) && first.has("captions"));  // the AI captions of its clips
            data.addProperty("series_count", series.size());
            data.addProperty("next_content_code", at + 1 < series.size() ? s(series.get(at + 1), "code") : "");
            data.addProperty("next_series_clip_code", at + 1 < series.size() ? s(Views.clips(series.get(at + 1)).get(0), "code") : "");
            data.addProperty("prev_series_clip_code", at > 0 ? s(Views.clips(series.get(at - 1)).get(0), "code") : "");
            return o("type", s(c, "service_type"), "data", data, "permission", permission(r.user, c, null), "purchase", null,
                    "history", last == null ? null : o("id", i(last, "id"), "played_at", s(last, "updated_at"), "start_seconds", (long) d(last, "seconds"), "clip_code", s(last, "clip_code")));
        });
        s.on("GET", "api/v1.0/play/play-available/{clip}", r -> {
            JsonObject k = v.clip(r.p("clip"));
            boolean ok = v.canPlay(r.user, v.owner(k), k);
            return o("can_play", ok, "is_available", true, "reason", ok ? "" : "멤버십이 필요합니다.", "playing_devices", List.of());
        });
        s.on("GET", "api/v1.0/play/permissions/{content}", r -> {
            JsonObject c = v.need(r.p("content"));
            JsonObject m = v.membership(r.user);
            return o("type", b(c, "is_free") ? "free" : v.member(r.user) ? "membership" : "none", "can_play", v.canPlay(r.user, c, null),
                    "purchased_at", s(m, "start_at", ""), "expire_at", s(m, "expire_at", ""), "user_price", 0, "orig_price", 0, "ios_price", "", "rental_period", 0);
        });
        s.on("POST", "api/v1.1/play/progress", r -> {
            JsonObject k = v.clip(r.f("cid"));
            played(r.uid(), k, d(r.b(), "end") / 1000.0, (d(r.b(), "end") - d(r.b(), "start")) / 60000.0);
            return new JsonObject();
        });
        s.on("POST", "api/v1.0/play/progress/offline", r -> {
            for (JsonObject h : objects(r.b().getAsJsonArray("clip_list")))
                played(r.uid(), v.clip(s(h, "clip_code")), d(h, "play_position") / 1000.0, d(h, "cumulative_duration") / 60000.0);
            return o("success", true);
        });
        s.on("GET", "api/v1.0/play/contents/progress/{content_code}", r -> {
            JsonObject c = v.need(r.p("content_code")), last = v.lastPlayed(r.user, c);
            return last == null ? new JsonObject() : o("latest_clip_code", s(last, "clip_code"), "latest_clip_id", i(v.clip(s(last, "clip_code")), "id"), "percent", v.percent(r.user, c));
        });
        s.on("GET", "api/v1.0/play/recent", r -> { List<JsonObject> all = recent(r.me(), null); return o("content_code", all.isEmpty() ? "" : s(all.get(0), "code")); });
        s.on("GET", "api/v1.0/play/recent/{type}", r -> {
            Page p = Views.byPage(recent(r.me(), Views.kind(r.p("type"))), r.qi("page", 1), r.qi("limit", 20));
            Views.headers(r, p);
            return p.items().stream().map(c -> o("type", Views.contentType(c), "played_at", s(v.lastPlayed(r.user, c), "updated_at"), "data", card(c, r))).toList();
        });
        s.on("GET", "api/v1.0/play/purchased/{type}", r -> s.rows("purchases_used", x -> i(x, "user_id") == r.uid() && x.has("content_id")).stream()
                .map(x -> v.content(s(x, "content_id"))).filter(c -> Views.is(c, Views.kind(r.p("type"))))
                .map(c -> o("type", Views.contentType(c), "purchased_at", "", "expire_at", "", "data", card(c, r))).toList());
        s.on("POST", "api/v1.0/play/contents", r -> o("content_list", strings(r.b(), "content_code_list").stream().map(v::content).filter(Objects::nonNull)
                .map(c -> offline(r.user, c, Views.clips(c))).toList()));
        s.on("POST", "api/v1.0/play/contents/clips", r -> {
            List<JsonObject> clips = strings(r.b(), "clip_code_list").stream().map(v::clip).toList();
            return o("content_list", clips.stream().map(v::owner).distinct().map(c -> offline(r.user, c, clips.stream().filter(k -> v.owner(k) == c).toList())).toList());
        });
        s.on("GET", "api/v1.0/play/audiobooks/recent/series", r -> recentPage(r, "audiobook"));
        s.on("GET", "api/v1.1/play/audiobooks/recent/webnovels", r -> recentPage(r, "webnovel"));
        s.on("GET", "api/v1.1/play/audiobooks/recent/series", r -> activities(r, recentActivities(r, "audiobook", null), 1, r.qi("limit", 20)));
        s.on("GET", "api/v1.2/play/webnovels/latest-played", r -> activities(r, recentActivities(r, "webnovel", null), 1, r.qi("limit", 20)));
        s.on("GET", "api/v1.1/play/recent/series", r -> activities(r, r.user == null ? List.of() : recentActivities(r, Views.kind(r.q("content_service_type")), r.q("status_type")), 1, r.qi("limit", 20)));  // nobody signed in played nothing
        s.on("POST", "api/v1.5/play/delete-from-recently-played-audiobook-list", r -> hideRecent(r, "audiobook_ids"));
        s.on("POST", "api/v1.5/play/delete-from-recently-played-klass-list", r -> hideRecent(r, "klass_ids"));
        s.on("POST", "api/v1.0/action/finished/{contentId}", r -> {
            JsonObject c = v.need(r.p("contentId"));
            if (s.rows("finished", f -> i(f, "user_id") == r.uid() && i(f, "content_id") == i(c, "id")).isEmpty())
                s.insert("finished", o("user_id", r.uid(), "content_id", i(c, "id")));
            return null;
        });
        s.on("DELETE", "api/v1.0/action/finished/{contentId}", r -> { s.remove("finished", f -> i(f, "user_id") == r.uid() && i(f, "content_id") == r.pi("contentId")); return null; });
        s.on("GET", "api/v1.0/play/contents/{content_id}/reading-history", r -> {
            JsonObject c = v.need(r.p("content_id"));
            List<JsonObject> days = rec.events(r.uid(), Records.frame("cumulative", null, null, null)).stream().filter(e -> i(e, "content_id") == i(c, "id"))
                    .collect(Collectors.groupingBy(e -> s(e, "date"), Collectors.summingDouble(e -> d(e, "minutes")))).entrySet().stream()
                    .sorted(Map.Entry.<String, Double>comparingByKey().reversed()).map(e -> o("reading_date", e.getKey(), "reading_minutes", e.getValue())).toList();
            Page p = Views.byPage(days, r.qi("page", 1), r.qi("limit", 100));
            return o("items", p.items(), "has_next", p.hasNext(), "page", p.page());
        });
        s.on("GET", "api/v1.0/play/contents/{content_id}/reading-summary", r -> {
            JsonObject c = v.need(r.p("content_id"));
            int uid = Views.uid(r.user);  // nobody signed in (id 0) read and finished nothing
            List<String> days = rec.events(uid, Records.frame("cumulative", null, null, null)).stream().filter(e -> i(e, "content_id") == i(c, "id"))
                    .map(e -> s(e, "date")).distinct().sorted().toList();
            double minutes = rec.events(uid, Records.frame("cumulative", null, null, null)).stream().filter(e -> i(e, "content_id") == i(c, "id")).mapToDouble(e -> d(e, "minutes")).sum();
            JsonObject fin = s.rows("finished", f -> i(f, "user_id") == uid && i(f, "content_id") == i(c, "id")).stream().findFirst().orElse(null);
            String first = days.isEmpty() ? null : days.get(0), last = days.isEmpty() ? null : days.get(days.size() - 1);
            return o("author_name", s(c, "author_name"), "content_title", s(c, "title"), "content_type", Views.contentType(c), "cover_image_url", "{base}/images/" + s(c, "code") + ".png",
                    "first_reading_date", first, "latest_reading_date", last, "reading_days", days.size(), "total_reading_minutes", minutes,
                    "avg_reading_minutes", days.isEmpty() ? 0 : minutes / days.size(),
                    "reading_duration", first == null ? 0 : LocalDate.parse(first).until(LocalDate.parse(last)).getDays() + 1,
                    "days_since_last_read", last == null ? null : (int) LocalDate.parse(last).until(LocalDate.now(), java.time.temporal.ChronoUnit.DAYS),
                    "activity", o("is_finished", fin != null, "finished_at", s(fin, "created_at"), "percent", v.percent(r.user, c)));
        });
    }

    JsonObject permission(JsonObject u, JsonObject c, JsonObject clip) {
        return o("can_play", v.canPlay(u, c, clip), "is_free", b(c, "is_free") || (clip != null && b(clip, "free")), "expire_at", false);
    }

    /** PlayClipData for one clip: media addresses, the user's place in it, and whether it may be played whole. */
    JsonObject playData(Req r, JsonObject k) {
        JsonObject c = v.owner(k), p = v.progress(r.user, s(k, "code"));
        String media = "{base}/media/" + s(k, "code") + ".wav";
        boolean open = v.canPlay(r.user, c, k);
        // Both the DASH and the HLS entries name the same plain 8-bit WAV file. A DASH player
        // expects an MPD manifest at such an address, and an HLS player expects an M3U8 playlist.
        return o("meta", o("clip_id", i(k, "id"), "clip_code", s(k, "code"), "title", s(k, "title"), "play_time", i(k, "seconds"), "align", Views.clips(c).indexOf(k) + 1),
                "custom_media_url", open ? media : null, "media_urls", open ? o("DASH", media, "HLS", media) : null,
                "preview_urls", o("DASH", media + "?preview=1", "HLS", media + "?preview=1"),
                "progress", o("start_seconds", p == null ? 0 : d(p, "seconds"), "total_seconds", i(k, "seconds"), "percent", p == null ? 0 : d(p, "percent")),
                "drm_token", open ? o("AES128", Base64.getEncoder().encodeToString((s(k, "code") + ":" + Views.uid(r.user)).getBytes(StandardCharsets.UTF_8)), "Widevine", "", "FairPlay", "") : null,
                "permission", permission(r.user, c, k), "c_volume", String.valueOf(8000L * Math.min(i(k, "seconds"), 3)));
    }

    /** Stores where the user is in a clip and adds the minutes to the day's reading events. */
    void played(int uid, JsonObject k, double position, double minutes) {
        JsonObject c = v.owner(k);
        s.remove("progress", p -> i(p, "user_id") == uid && s(k, "code").equals(s(p, "clip_code")));
        double total = Math.max(i(k, "seconds"), 1);
        s.insert("progress", o("user_id", uid, "clip_code", s(k, "code"), "content_id", i(c, "id"), "seconds", Math.min(position, total),
                "percent", Math.min(100, Math.round(position * 1000 / total) / 10.0), "updated_at", StubServer.now()));
        s.remove("hidden_recent", h -> i(h, "user_id") == uid && i(h, "content_id") == i(c, "id"));
        if (minutes > 0) s.insert("events", o("user_id", uid, "content_id", i(c, "id"), "clip_code", s(k, "code"), "date", LocalDate.now().toString(), "minutes", minutes));
    }

    JsonObject offline(JsonObject u, JsonObject c, List<JsonObject> clips) {
        return o("id", i(c, "id"), "code", s(c, "code"), "title", s(c, "title"), "author", s(c, "author_name"), "content_type", Views.contentType(c),
                "cover_image_info_list", Views.images(c), "age_limit_check_result", "available", "age_limit_type_id", 0, "closed", false, "is_free", b(c, "is_free"),
                "permission", permission(u, c, null), "purchase", o("start_at", "", "expire_at", ""), "clip_list", clips.stream().map(k -> {
                    JsonObject p = v.progress(u, s(k, "code"));
                    String media = "{base}/media/" + s(k, "code") + ".wav";
                    // As in playData, both DASH and HLS point at one WAV file rather than a DASH
                    // manifest or an HLS playlist.
                    return o("id", i(k, "id"), "clip_code", s(k, "code"), "title", s(k, "title"), "total_play_duration_in_sec", i(k, "seconds"),
                            "total_play_duration_datetime", Views.hms(i(k, "seconds")), "play_start_position", p == null ? 0 : (long) d(p, "seconds"),
                            "last_play_time_utc", -1, "file_size", 8000L * Math.min(i(k, "seconds"), 3),
                            "media_urls", v.canPlay(u, c, k) ? o("DASH", media, "HLS", media) : null, "drm_token", o("AES128", "", "Widevine", "", "FairPlay", ""));
                }).toList());
    }

    JsonObject recentPage(Req r, String kind) {
        List<JsonObject> all = recent(r.me(), kind);
        Page p = Views.byCursor(all, r.q("next"), r.qi("limit", 20));
        return o("contents", p.items().stream().map(c -> { JsonObject j = card(c, r); j.addProperty("series_count", series(c).size()); j.addProperty("is_more", false); return j; }).toList(),
                "pagination", o("cursor", o("next", p.next()), "has_more", p.hasNext()),
                "items", p.items().stream().map(c -> activity(c, r.user, s(v.lastPlayed(r.user, c), "updated_at"))).toList(), "total", all.size(), "page", p.page());
    }

    JsonObject hideRecent(Req r, String key) {
        for (String id : strings(r.b(), key)) s.insert("hidden_recent", o("user_id", r.uid(), "content_id", Integer.parseInt(id)));
        return o("params", r.b());
    }

    // ---- library: zzim, activities, profiles ----

    void library() {
        s.on("GET", "api/v1.0/action/zzim/{id}", r -> o("code", s(v.need(r.p("id")), "code"), "is_zzim", v.zzimmed(r.user, i(v.need(r.p("id")), "id"))));  // nobody signed in zzimmed nothing
        s.on("POST", "api/v1.0/action/zzim/{id}", r -> {
            JsonObject c = v.need(r.p("id"));
            if (!v.zzimmed(r.me(), i(c, "id"))) s.insert("zzims", o("user_id", r.uid(), "content_id", i(c, "id"), "platform", r.body));
            return o("code", s(c, "code"), "is_zzim", true);
        });
        s.on("DELETE", "api/v1.0/action/zzim/{id}", r -> {
            JsonObject c = v.need(r.p("id"));
            s.remove("zzims", z -> i(z, "user_id") == r.uid() && i(z, "content_id") == i(c, "id"));
            return o("code", s(c, "code"), "is_zzim", false, "zzim_count", zzimContents(r.user, null).size(), "items", List.of());
        });
        s.on("GET", "api/v1.0/action/zzim/list/{type}", r -> {
            List<JsonObject> all = zzimContents(r.me(), Views.kind(r.p("type")));
            Page p = Views.byPage(all, r.qi("page", 1), 20);
            return o("is_zzim", !all.isEmpty(), "zzim_count", all.size(), "items", cards(p.items(), r), "pagination", Views.paginationData(p), "code", "");
        });
        s.on("GET", "api/v1.1/action/zzim/list/{type}", r -> {
            List<JsonObject> all = zzimContents(r.me(), Views.kind(r.p("type"))).stream()
                    .filter(c -> !"true".equals(r.q("exclude_played")) || v.lastPlayed(r.user, c) == null).toList();
            Page p = Views.byCursor(all, r.q("cursor"), r.qi("count", 20));
            return o("items", cards(p.items(), r), "zzims", cards(p.items(), r), "pagination", Views.paginationData(p));
        });
        s.on("GET", "api/v1.2/action/zzims", r -> activities(r, sortedActivities(zzimContents(r.user, Views.kind(r.q("content_service_type"))).stream()
                .map(c -> activity(c, r.user, zzimTime(r.uid(), c))).toList(), r.q("sort")), r.qi("page", 1), r.qi("limit", 30)));  // nobody signed in zzimmed nothing
        s.on("DELETE", "api/v1.2/action/zzims", r -> {
            List<String> ids = r.qs("content_id");
            s.remove("zzims", z -> i(z, "user_id") == r.uid() && ids.contains(s(z, "content_id")));
            return activities(r, zzimContents(r.user, null).stream().map(c -> activity(c, r.user, zzimTime(r.uid(), c))).toList(), 1, 30);
        });
        s.on("GET", "api/v1.0/action/activities/latest", r -> activities(r, r.user == null ? List.of() : sortedActivities(recentActivities(r, Views.kind(r.q("content_service_type")), r.q("status_type")), r.q("sort")),
                r.qi("page", 1), r.qi("limit", 30)));  // nobody signed in played nothing
        s.on("DELETE", "api/v1.0/action/activities/latest", r -> {
            for (String id : r.qs("content_id")) s.insert("hidden_recent", o("user_id", r.uid(), "content_id", i(v.need(id), "id")));
            return activities(r, recentActivities(r, null, null), 1, 30);
        });
        s.on("GET", "api/v1.0/action/profiles/{member_id}/ebook-stats", r -> {
            int uid = r.pi("member_id");
            List<JsonObject> books = s.rows("records", x -> i(x, "user_id") == uid).stream().map(x -> v.content(s(x, "book_id"))).filter(Objects::nonNull).distinct().toList();
            return activities(r, books.stream().map(c -> { JsonObject a = activity(c, s.user(uid), "");
                a.getAsJsonObject("activity").addProperty("count", s.rows("records", x -> i(x, "user_id") == uid && v.content(s(x, "book_id")) == c).size()); return a; }).toList(),
                    r.qi("page", 1), 20);
        });
        s.on("GET", "api/v1.0/action/profiles/{member_id}/purchased", r -> activities(r, s.rows("purchases_used", x -> i(x, "user_id") == r.pi("member_id") && x.has("content_id")).stream()
                .filter(x -> Views.is(v.content(s(x, "content_id")), Views.kind(r.q("content_types"))))
                .map(x -> activity(v.content(s(x, "content_id")), r.user, s(x, "created_at"))).toList(), r.qi("page", 1), 20));
        s.on("GET", "api/v1.0/action/profiles/{user_id}/histories/stats", r -> {
            int uid = r.pi("user_id");
            JsonObject fin = s.rows("finished", f -> i(f, "user_id") == uid).stream().max(Comparator.comparing(f -> s(f, "created_at"))).orElse(null);
            return o("purchase_count", s.rows("purchases_used", x -> i(x, "user_id") == uid && x.has("content_id")).size(), "recent_count", recent(s.user(uid), null).size(),
                    "zzim_count", zzimContents(s.user(uid), null).size(), "finished_latest", fin == null ? null : o("content_id", i(fin, "content_id"),
                            "is_finished", true, "completed", true, "finished_at", s(fin, "created_at"), "created_at", s(fin, "created_at"), "percent", 100, "playable", true));
        });
        s.on("GET", "api/v1.3/action/profiles/{user_id}/histories", r -> {
            JsonObject u = s.user(r.pi("user_id"));
            if (r.pi("user_id") == 0) return new JsonObject();  // 0 is the app's id for nobody signed in (Pref.welaaaUserId): an empty profile
            if (u == null) throw new ApiError(404, "USER_NOT_FOUND", "no user " + r.p("user_id"));
            return o("nickname", s(u, "nickname"), "thumbnail_image_url", "{base}/images/profile-" + i(u, "id") + ".png", "is_official", false, "badge_url", "",
                    "comment_count", s.rows("comments", x -> i(x, "user_id") == i(u, "id") && !b(x, "is_deleted")).size(),
                    "star_count", s.rows("stars", x -> i(x, "user_id") == i(u, "id")).size(),
                    "user_ebook_activity_content_count", s.rows("records", x -> i(x, "user_id") == i(u, "id")).stream().map(x -> s(x, "book_id")).distinct().count());
        });
        s.on("GET", "api/v1.2/action/profiles/{user_id}/comments", r -> reviewPage(r, s.rows("comments", x -> i(x, "user_id") == r.pi("user_id") && !b(x, "is_deleted"))));
        s.on("GET", "api/v1.2/action/profiles/{user_id}/stars", r -> {
            List<JsonObject> mine = ordered(s.rows("stars", x -> i(x, "user_id") == r.pi("user_id")), r.q("order"));
            Page p = Views.byPage(mine, r.qi("page", 1), r.qi("limit", 20));
            return o("items", p.items().stream().map(x -> { JsonObject j = card(v.content(s(x, "content_id")), r); j.addProperty("rating", i(x, "rating"));
                j.add("updated_at", x.get("created_ms")); return j; }).toList(), "paging", p.paging(r.q("order")));
        });
        s.on("POST", "api/v1.0/action/profiles/{user_id}/blocks", r -> profileAction(r, "blocks", "차단했습니다."));
        s.on("POST", "api/v1.0/action/profiles/{user_id}/reports", r -> profileAction(r, "profile_reports", "신고했습니다."));
        s.on("GET", "api/v1.1/action/profiles/presets", r -> {
            Page p = Views.byPage(list("presets"), r.qi("page", 1), r.qi("limit", 20));
            return o("items", p.items().stream().map(x -> o("id", i(x, "id"), "thumbnail_sample_url", "{base}/images/preset-" + i(x, "id") + ".png",
                    "thumbnail_image_url", "{base}/images/preset-" + i(x, "id") + ".png")).toList(), "paging", p.paging(r.q("order")));
        });
        s.on("PUT", "api/v1.1/action/profiles/presets", r -> {
            int id = i(r.b(), "preset_id");
            if (list("presets").stream().noneMatch(x -> i(x, "id") == id)) throw new ApiError(400, "PRESET_NOT_FOUND", "no preset " + id);
            r.me().addProperty("preset_id", id);
            s.save();
            return r.base + "/images/preset-" + id + ".png";
        });
        s.on("POST", "api/v1.1/action/profiles/images", r -> {
            s.remove("profile_images", x -> i(x, "user_id") == r.uid());
            s.insert("profile_images", o("user_id", r.uid(), "bytes", r.raw.length));
            return o("thumbnail_image_url", "{base}/images/profile-" + r.uid() + ".png");
        });
    }

    String zzimTime(int uid, JsonObject c) { return s.rows("zzims", z -> i(z, "user_id") == uid && i(z, "content_id") == i(c, "id")).stream().map(z -> s(z, "created_at")).findFirst().orElse(""); }

    static List<JsonObject> sortedActivities(List<JsonObject> items, String sort) {
        if (sort == null) return items;
        Comparator<JsonObject> by = sort.toLowerCase().contains("title") ? Comparator.comparing((JsonObject a) -> s(a.getAsJsonObject("content"), "title"))
                : Comparator.comparing((JsonObject a) -> s(a.getAsJsonObject("activity"), "updated_at", "")).reversed();
        return items.stream().sorted(by).toList();
    }

    JsonObject profileAction(Req r, String table, String msg) {
        JsonObject target = s.user(r.pi("user_id"));
        if (target == null) throw new ApiError(404, "USER_NOT_FOUND", "no user " + r.p("user_id"));
        s.insert(table, o("user_id", r.uid(), "target_id", i(target, "id")));
        return o("msg", msg, "user", v.author(i(target, "id")));
    }

    // ---- reviews and ratings ----

    static List<JsonObject> ordered(List<JsonObject> rows, String order) {
        Comparator<JsonObject> by = Comparator.comparingInt(x -> i(x, "id"));
        return rows.stream().sorted("older".equalsIgnoreCase(order) ? by : by.reversed()).toList();
    }

    JsonObject reviewPage(Req r, List<JsonObject> rows) {
        String order = r.q("order", "newer");
        List<JsonObject> sorted = "hot".equalsIgnoreCase(order) ? rows.stream().sorted(Comparator.comparingInt((JsonObject x) -> s.rows("likes", l -> i(l, "comment_id") == i(x, "id")).size())
                .reversed()).toList() : ordered(rows, order);
        if ("spoiler".equalsIgnoreCase(r.q("filters"))) sorted = sorted.stream().filter(x -> !b(x, "is_spoiler")).toList();
        if ("is_mine".equalsIgnoreCase(r.q("filters"))) sorted = sorted.stream().filter(x -> i(x, "user_id") == Views.uid(r.user)).toList();
        Page p = Views.byPage(sorted, r.qi("page", 1), r.qi("limit", 20));
        return o("items", p.items().stream().map(x -> v.review(x, r.user)).toList(), "paging", p.paging(order));
    }

    JsonObject comment(int id) {
        return s.rows("comments", x -> i(x, "id") == id && !b(x, "is_deleted")).stream().findFirst()
                .orElseThrow(() -> new ApiError(404, "COMMENT_NOT_FOUND", "no comment " + id));
    }

    JsonObject write(Req r, JsonObject row) {
        String text = r.f("content");
        if (text == null || text.isBlank()) throw new ApiError(400, "CONTENT_REQUIRED", "the review text is empty");
        row.addProperty("user_id", r.uid());
        row.addProperty("content", text);
        row.addProperty("is_spoiler", b(r.b(), "is_spoiler"));
        row.addProperty("created_ms", System.currentTimeMillis());
        return v.review(s.insert("comments", row), r.user);
    }

    JsonObject rating(int contentId, JsonObject u) {
        List<JsonObject> all = v.stars(contentId);
        JsonObject counts = new JsonObject(), shares = new JsonObject();
        for (int k = 1; k <= 5; k++) {
            int n = k;
            long c = all.stream().filter(x -> i(x, "rating") == n).count();
            counts.addProperty(String.valueOf(k), c);
            shares.addProperty(String.valueOf(k), all.isEmpty() ? 0 : c * 100.0 / all.size());
        }
        return o("average", v.starAvg(contentId), "my_rating", all.stream().filter(x -> i(x, "user_id") == Views.uid(u)).mapToDouble(x -> i(x, "rating")).findFirst().orElse(0),
                "ratings", counts, "percentages", shares);
    }

    void reviews() {
        s.on("GET", "api/v1.1/action/contents/{content_id}/comments", r -> reviewPage(r, v.comments(i(v.need(r.p("content_id")), "id"), null)));
        s.on("POST", "api/v1.1/action/contents/{content_id}/comments", r -> write(r, o("content_id", i(v.need(r.p("content_id")), "id"))));
        s.on("GET", "api/v1.1/action/contents/{content_id}/comments/{comment_id}", r -> v.review(comment(r.pi("comment_id")), r.user));
        s.on("GET", "api/v1.1/action/clips/{clip_id}/comments", r -> reviewPage(r, v.comments(null, i(v.clip(r.p("clip_id")), "id"))));
        s.on("POST", "api/v1.1/action/clips/{clip_id}/comments", r -> {
            JsonObject k = v.clip(r.p("clip_id"));
            return write(r, o("clip_id", i(k, "id"), "content_id", i(v.owner(k), "id")));
        });
        s.on("GET", "api/v1.1/action/clips/{clip_id}/comments/{comment_id}", r -> v.review(comment(r.pi("comment_id")), r.user));
        s.on("GET", "api/v1.1/action/comments/{comment_id}", r -> o("clip_id", comment(r.pi("comment_id")).get("clip_id")));
        s.on("PUT", "api/v1.1/action/comments/{comment_id}", r -> {
            JsonObject x = comment(r.pi("comment_id"));
            if (i(x, "user_id") != r.uid()) throw new ApiError(403, "NOT_OWNER", "only the writer can change a review");
            if (r.f("content") == null || r.f("content").isBlank()) throw new ApiError(400, "CONTENT_REQUIRED", "the review text is empty");
            x.addProperty("content", r.f("content"));
            x.addProperty("is_spoiler", b(r.b(), "is_spoiler"));
            x.addProperty("revised_ms", System.currentTimeMillis());
            s.save();
            return v.review(x, r.user);
        });
        s.on("DELETE", "api/v1.1/action/comments/{comment_id}", r -> {
            JsonObject x = comment(r.pi("comment_id"));
            if (i(x, "user_id") != r.uid()) throw new ApiError(403, "NOT_OWNER", "only the writer can delete a review");
            x.addProperty("is_deleted", true);
            s.save();
            return o("id", i(x, "id"));
        });
        s.on("POST", "api/v1.1/action/comments/{comment_id}/like", r -> {
            int id = i(comment(r.pi("comment_id")), "id");
            if (s.rows("likes", l -> i(l, "comment_id") == id && i(l, "user_id") == r.uid()).isEmpty()) s.insert("likes", o("comment_id", id, "user_id", r.uid()));
            return o("like_count", s.rows("likes", l -> i(l, "comment_id") == id).size());
        });
        s.on("POST", "api/v1.1/action/comments/{comment_id}/unlike", r -> {
            int id = i(comment(r.pi("comment_id")), "id");
            s.remove("likes", l -> i(l, "comment_id") == id && i(l, "user_id") == r.uid());
            return o("like_count", s.rows("likes", l -> i(l, "comment_id") == id).size());
        });
        s.on("GET", "api/v1.1/action/comments/{comment_id}/replies", r -> reviewPage(r, s.rows("comments", x -> i(x, "parent_id") == r.pi("comment_id") && !b(x, "is_deleted"))));
        s.on("POST", "api/v1.1/action/comments/{comment_id}/replies", r -> {
            JsonObject parent = comment(r.pi("comment_id"));
            return write(r, o("parent_id", i(parent, "id"), "content_id", i(parent, "content_id"), "clip_id", parent.get("clip_id")));
        });
        s.on("POST", "api/v1.1/action/comment-report", r -> {
            JsonObject x = comment(i(r.b(), "comment_id"));
            JsonObject rep = s.insert("reports", o("comment_id", i(x, "id"), "user_id", r.uid()));
            return o("comment_id", i(x, "id"), "created_at", s(rep, "created_at"), "creator_id", r.uid(), "reported_member_id", i(x, "user_id"));
        });
        s.on("GET", "api/v1.1/action/contents/{content_id}/stars", r -> rating(i(v.need(r.p("content_id")), "id"), r.user));
        s.on("POST", "api/v1.1/action/contents/{content_id}/stars", r -> {
            int id = i(v.need(r.p("content_id")), "id"), stars = i(r.b(), "rating");
            if (stars < 1 || stars > 5) throw new ApiError(400, "INVALID_RATING", "a rating is 1 to 5");
            s.remove("stars", x -> i(x, "user_id") == r.uid() && i(x, "content_id") == id);
            s.insert("stars", o("user_id", r.uid(), "content_id", id, "rating", stars, "created_ms", System.currentTimeMillis()));
            return rating(id, r.user);
        });
        s.on("DELETE", "api/v1.1/action/contents/{content_id}/stars", r -> {
            int id = i(v.need(r.p("content_id")), "id");
            s.remove("stars", x -> i(x, "user_id") == r.uid() && i(x, "content_id") == id);
            return rating(id, r.user);
        });
    }

    // ---- the e-book reader: permissions, progress, bookmarks, highlights ----

    void epub() {
        s.on("GET", "api/v1.1/play/contents/permissions/{code}", r -> {
            JsonObject c = v.need(r.p("code")), k = Views.clips(c).get(0);
            boolean open = v.canPlay(r.user, c, k);
            return o("can_play", open, "is_free", b(c, "is_free"), "is_closed", false, "is_rented", !s.rows("rentals", x -> i(x, "user_id") == Views.uid(r.user)
                    && s(c, "code").equals(s(x, "code"))).isEmpty(), "permission_type", b(c, "is_free") ? "free" : open ? "membership" : "preview",
                    "max_concurrency_play", 3, "preview_clip", o("code", s(k, "code") + "_preview", "is_preview", true),
                    // the clip to download: the book, or for whom it is not open its preview, a file of its own (media_ebook)
                    "required_update_clip", o("code", s(k, "code") + (open ? "" : "_preview"), "is_preview", !open), "restriction_reason", null,
                    "age_restrict", "available", "content_age_restrict_type", "none");
        });
        s.on("GET", "api/v1.0/play/clips/progress/{code}", r -> {
            JsonObject p = viewerProgress(r.uid(), r.p("code"));
            return p == null ? o("page", 0, "tag_index", 0, "progress", 0, "updated_at", "") : o("page", i(p, "page"), "tag_index", i(p, "tag_index"),
                    "tag_inner_index", p.get("tag_inner_index"), "progress", d(p, "progress"), "updated_at", s(p, "updated_at"));
        });
        s.on("POST", "api/v1.0/play/clips/progress/{code}", r -> {
            JsonObject b = r.b();
            double minutes = 0;
            try { minutes = Math.max(0, (Long.parseLong(s(b, "end")) - Long.parseLong(s(b, "begin"))) / 60000.0); } catch (RuntimeException e) { minutes = 0; }
            readAt(r.uid(), r.p("code"), i(b, "page"), i(b, "tag_index"), d(b, "progress"), minutes);
            return null;
        });
        s.on("POST", "api/v1.0/play/users/clips/progress", r -> {
            for (JsonObject p : objects(r.b().getAsJsonArray("progress_list")))
                readAt(r.uid(), s(p, "clip_code"), i(p, "page"), i(p, "tag_index"), d(p, "progress"), d(p, "cumulative_duration_ms") / 60000.0);
            return null;
        });
        s.on("POST", "api/v1.0/play/contents/resource-updates/{code}", r -> { s.insert("resource_updates", o("user_id", r.uid(), "code", r.p("code"), "clip_code", r.f("clip_code"))); return null; });
        s.on("POST", "api/v1.0/play/contents/resource-updates/{code}/ignores", r -> { s.insert("resource_ignores", o("user_id", r.uid(), "code", r.p("code"), "clip_code", r.f("clip_code"))); return null; });
        s.on("PUT", "api/v1.0/play/users/contents/{code}/rentals/active", r -> {
            JsonObject c = v.need(r.p("code"));
            List<JsonObject> mine = s.rows("rentals", x -> i(x, "user_id") == r.uid());
            if (mine.stream().noneMatch(x -> s(c, "code").equals(s(x, "code")))) {
                if (mine.size() >= i(data(), "rental_limit")) throw new ApiError(409, "RENTAL_LIMIT_EXCEEDED", "too many books are rented");
                s.insert("rentals", o("user_id", r.uid(), "code", s(c, "code")));
            }
            return o("code", s(c, "code"), "is_active", true, "active_count", s.rows("rentals", x -> i(x, "user_id") == r.uid()).size());
        });
        s.on("GET", "api/v1.0/play/users/contents/rentals/limit", r -> o("is_limit_exceeded", s.rows("rentals", x -> i(x, "user_id") == r.uid()).size() >= i(data(), "rental_limit")));
        s.on("POST", "api/v1.0/cms/license/epub", r -> {
            if (r.f("token") == null || r.f("hash") == null) throw new ApiError(400, "BAD_REQUEST", "token and hash are required");
            // the descriptor's token names the book's clip: a licence only for whom the book is open (membership, or a free book)
            if (!v.canPlay(r.user, v.need(r.f("token")), null)) throw new ApiError(403, "MEMBERSHIP_REQUIRED", "this e-book needs a membership");
            return o("license", Base64.getEncoder().encodeToString((Views.uid(r.user) + ":" + r.f("hash")).getBytes(StandardCharsets.UTF_8)));
        });
        s.on("GET", "api/v1.0/action/record/bookmark", r -> chapters(records(r.uid(), "bookmark", null, r.q("bookId"), null), r.q("order")));
        s.on("POST", "api/v1.0/action/record/bookmark", r -> storeChapter(r, "bookmark", "bookmarkId"));
        s.on("GET", "api/v1.0/action/record/highlight", r -> chapters(records(r.uid(), "highlight", null, r.q("bookId"), null).stream()
                .filter(x -> r.q("filter") == null || r.q("filter").isEmpty() || "all".equalsIgnoreCase(r.q("filter"))
                        || ("memo".equalsIgnoreCase(r.q("filter")) == !s(x.getAsJsonObject("dto"), "memo", "").isEmpty())).toList(), r.q("order")));
        s.on("POST", "api/v1.0/action/record/highlight", r -> storeChapter(r, "highlight", "highlightId"));
        s.on("GET", "api/v1.0/action/record/count", r -> o("bookmarkCount", records(r.uid(), "bookmark", null, r.q("bookId"), null).size(),
                "highlightCount", records(r.uid(), "highlight", null, r.q("bookId"), null).size(), "famousHighlightCount", famous(r.q("bookId"), null).size()));
        s.on("GET", "api/v1.0/con/highlight/random", r -> {
            List<JsonObject> mine = records(r.uid(), "highlight", null, null, null).stream().filter(x -> v.content(s(x, "book_id")) != null).toList();
            if (mine.isEmpty()) return o("content", null);
            JsonObject x = mine.get(ThreadLocalRandom.current().nextInt(mine.size())), c = card(v.content(s(x, "book_id")), r);
            c.add("highlight", x.get("dto"));
            return o("content", c);
        });
        s.on("GET", "api/v1.0/action/record/famous/highlight", r -> famous(r.q("bookId"), r.q("clipCode")));
        s.on("GET", "api/v1.0/action/viewer/famous/highlight", r -> famous(r.q("bookId"), r.q("clipCode")));
        s.on("GET", "api/v1.0/action/viewer/bookmark", r -> records(r.uid(), "bookmark", "viewer", r.q("bookId"), r.q("clipCode")).stream().map(x -> x.get("dto")).toList());
        s.on("GET", "api/v1.0/action/viewer/highlight", r -> records(r.uid(), "highlight", null, r.q("bookId"), r.q("clipCode")).stream().map(x -> x.get("dto")).toList());
        s.on("POST", "api/v1.0/action/viewer/bookmark", r -> storeViewer(r, "bookmark"));
        s.on("POST", "api/v1.0/action/viewer/highlight", r -> storeViewer(r, "highlight"));
        s.on("POST", "api/v1.0/action/activity/highlight", r -> {
            JsonObject dto = r.b().deepCopy();
            if (s(dto, "highlightId", "").isEmpty()) dto.addProperty("highlightId", String.valueOf(s.nextId()));
            dto.addProperty("userId", String.valueOf(r.uid()));
            dto.addProperty("createdAt", s(dto, "createdAt", saved()));
            s.remove("records", x -> i(x, "user_id") == r.uid() && s(dto, "highlightId").equals(s(x.getAsJsonObject("dto"), "highlightId")));
            s.insert("records", o("user_id", r.uid(), "kind", "highlight", "source", "activity", "book_id", s(dto, "bookId"), "clip_code", s(dto, "clipCode"),
                    "chapter", i(dto, "chapter"), "dto", dto));
            return dto;
        });
        s.on("GET", "api/v1.0/con/highlight/random", r -> {
            List<JsonObject> all = s.rows("records", x -> "highlight".equals(s(x, "kind")) && v.content(s(x, "book_id")) != null);
            if (all.isEmpty()) return o("content", null);
            JsonObject x = all.get(ThreadLocalRandom.current().nextInt(all.size())), j = card(v.content(s(x, "book_id")), r);
            j.add("highlight", x.get("dto"));
            return o("content", j);
        });
        s.on("POST", "api/v1.0/users/share/highlight", r -> String.valueOf(i(s.insert("shares", o("user_id", r.uid(), "share", r.body)), "id")));
    }

    JsonObject viewerProgress(int uid, String clipCode) {
        return s.rows("viewer_progress", p -> i(p, "user_id") == uid && clipCode.equals(s(p, "clip_code"))).stream().findFirst().orElse(null);
    }

    void readAt(int uid, String clipCode, int page, int tagIndex, double progress, double minutes) {
        JsonObject c = v.need(clipCode);
        s.remove("viewer_progress", p -> i(p, "user_id") == uid && clipCode.equals(s(p, "clip_code")));
        s.insert("viewer_progress", o("user_id", uid, "clip_code", clipCode, "content_id", i(c, "id"), "page", page, "tag_index", tagIndex, "progress", progress,
                "updated_at", StubServer.now()));
        s.remove("progress", p -> i(p, "user_id") == uid && clipCode.equals(s(p, "clip_code")));
        s.insert("progress", o("user_id", uid, "clip_code", clipCode, "content_id", i(c, "id"), "seconds", 0, "percent", progress, "updated_at", StubServer.now()));
        s.remove("hidden_recent", h -> i(h, "user_id") == uid && i(h, "content_id") == i(c, "id"));
        if (minutes > 0) s.insert("events", o("user_id", uid, "content_id", i(c, "id"), "clip_code", clipCode, "date", LocalDate.now().toString(), "minutes", minutes));
    }

    List<JsonObject> records(int uid, String kind, String source, String bookId, String clipCode) {
        return s.rows("records", x -> i(x, "user_id") == uid && kind.equals(s(x, "kind")) && (source == null || source.equals(s(x, "source")))
                && (bookId == null || bookId.equals(s(x, "book_id"))) && (clipCode == null || clipCode.isEmpty() || clipCode.equals(s(x, "clip_code"))));
    }

    /** Records grouped per chapter, as EpubRecordResponse reads them (those the reader posted, too: the records screen lists them). */
    List<JsonObject> chapters(List<JsonObject> rows, String order) {
        Map<Integer, List<JsonObject>> by = rows.stream().collect(Collectors.groupingBy(x -> i(x, "chapter")));
        Comparator<Integer> cmp = "newer".equalsIgnoreCase(order) || "desc".equalsIgnoreCase(order) ? Comparator.reverseOrder() : Comparator.naturalOrder();
        return by.entrySet().stream().sorted(Map.Entry.comparingByKey(cmp)).map(e -> o("chapter", e.getKey(), "count", e.getValue().size(),
                "title", s(e.getValue().get(0), "title", s(e.getValue().get(0).getAsJsonObject("dto"), "chapterTitle")), "data", e.getValue().stream().map(x -> x.get("dto")).toList())).toList();
    }

    /** A chapter's bookmarks or highlights as the records screen sends them: the sent list replaces the chapter's. */
    JsonObject storeChapter(Req r, String kind, String idField) {
        JsonObject body = r.b();
        int chapter = i(body, "chapter");
        String book = r.q("bookId");
        if (book == null || v.content(book) == null) throw new ApiError(400, "BOOK_REQUIRED", "bookId must name a book");
        s.remove("records", x -> i(x, "user_id") == r.uid() && kind.equals(s(x, "kind")) && book.equals(s(x, "book_id")) && i(x, "chapter") == chapter);
        for (JsonObject dto : objects(body.getAsJsonArray("data"))) {
            JsonObject copy = dto.deepCopy();
            if (s(copy, idField, "").isEmpty()) copy.addProperty(idField, String.valueOf(s.nextId()));
            if (s(copy, "createdAt", "").isEmpty()) copy.addProperty("createdAt", saved());
            copy.addProperty("userId", String.valueOf(r.uid()));
            s.insert("records", o("user_id", r.uid(), "kind", kind, "source", "record", "book_id", book, "clip_code", r.q("clipCode", s(copy, "clipCode")),
                    "chapter", chapter, "title", s(body, "title"), "dto", copy));
        }
        return chapters(records(r.uid(), kind, null, book, null).stream().filter(x -> i(x, "chapter") == chapter).toList(), r.q("order")).stream().findFirst()
                .orElse(o("chapter", chapter, "count", 0, "title", s(body, "title"), "data", List.of()));
    }

    /** A page's bookmarks or highlights from the viewer: the sent list replaces the page's, whichever screen stored them (the records screen's rows keep their page in the app's record). */
    Object storeViewer(Req r, String kind) {
        JsonObject body = r.b();
        String book = s(body, "bookId"), clip = s(body, "clipCode");
        if (book == null || v.content(book) == null) throw new ApiError(400, "BOOK_REQUIRED", "bookId must name a book");
        s.remove("records", x -> i(x, "user_id") == r.uid() && kind.equals(s(x, "kind")) && book.equals(s(x, "book_id"))
                && Objects.equals(clip, s(x, "clip_code")) && (!body.has("page") || body.get("page").isJsonNull() || i(x.has("page") ? x : x.getAsJsonObject("dto"), "page") == i(body, "page")));
        for (JsonObject dto : objects(body.getAsJsonArray("data"))) {
            JsonObject copy = dto.deepCopy();
            copy.addProperty("userId", String.valueOf(r.uid()));
            s.insert("records", o("user_id", r.uid(), "kind", kind, "source", "viewer", "book_id", book, "clip_code", clip, "page", i(body, "page"),
                    "chapter", i(copy, "chapter"), "dto", copy));
        }
        return null;
    }

    /** Sentences many readers highlighted, with how many saved each. */
    List<JsonElement> famous(String bookId, String clipCode) {
        Map<String, List<JsonObject>> same = s.rows("records", x -> "highlight".equals(s(x, "kind")) && Objects.equals(bookId, s(x, "book_id"))
                && (clipCode == null || clipCode.isEmpty() || clipCode.equals(s(x, "clip_code"))))
                .stream().collect(Collectors.groupingBy(x -> s(x.getAsJsonObject("dto"), "content", "")));
        return same.values().stream().sorted(Comparator.comparingInt((List<JsonObject> l) -> l.size()).reversed()).map(l -> {
            JsonObject dto = l.get(0).getAsJsonObject("dto").deepCopy();
            dto.addProperty("saveCount", l.stream().map(x -> i(x, "user_id")).distinct().count());
            return (JsonElement) dto;
        }).toList();
    }

    // ---- reading records ----

    void readingRecords() {
        s.on("GET", "api/v1.0/contents/my-entire-reading/summary", r -> o("has_used_content", !rec.events(Views.uid(r.user), Records.frame("cumulative", null, null, null)).isEmpty(),  // nobody signed in (id 0) read nothing
                "this_week_status", rec.summary(Views.uid(r.user), "week"), "this_month_status", rec.summary(Views.uid(r.user), "month"), "this_year_status", rec.summary(Views.uid(r.user), "year")));
        s.on("GET", "api/v1.0/contents/my-entire-reading/status", r -> rec.readingStatus(r.uid(), Records.frame(r)));
        s.on("GET", "api/v1.0/contents/my-entire-reading/status/read-contents", r -> {
            Records.Frame f = Records.frame(r);
            Page p = Views.byPage(Records.byContent(rec.events(r.uid(), f)).keySet().stream().map(id -> rec.readContent(r.uid(), f, id)).toList(), r.qi("page", 1), r.qi("limit", 20));
            return o("has_next", p.hasNext(), "items", p.items(), "type", f.type());
        });
        s.on("GET", "api/v1.0/contents/my-entire-reading/my-category", r -> {
            Records.Frame f = Records.frame(r);
            return o("reading_categories", rec.categories(rec.events(r.uid(), f)), "current_time_frame", f.json(),
                    "previous_time_frame", f.shift(-1) == null ? null : f.shift(-1).json(), "next_time_frame", f.shift(1) == null || f.shift(1).from().isAfter(LocalDate.now()) ? null : f.shift(1).json());
        });
        s.on("GET", "api/v1.0/contents/my-entire-reading/my-category/contents", r -> {
            Records.Frame f = Records.frame(r);
            String code = r.q("category_code");
            List<JsonObject> read = Records.byContent(rec.events(r.uid(), f)).keySet().stream().filter(id -> code == null || v.inCategory(v.content(String.valueOf(id)), code))
                    .map(rec::item).toList();
            Page p = Views.byPage(read, r.qi("page", 1), r.qi("limit", 20));
            return o("has_next", p.hasNext(), "items", p.items(), "total", read.size(),
                    "popular_contents", Views.sorted(v.catalog(null, code), "hot").stream().limit(5).map(c -> rec.item(i(c, "id"))).toList());
        });
        s.on("GET", "api/v1.0/contents/my-entire-reading/details", r -> {
            Records.Frame f = Records.frame(r.q("query_type"), null, null, null), before = f.shift(-1);
            List<JsonObject> now = rec.events(Views.uid(r.user), f), prev = before == null ? List.of() : rec.events(Views.uid(r.user), before);
            JsonObject st = Records.status(now), was = Records.status(prev);
            JsonObject quote = list("quotes").get(ThreadLocalRandom.current().nextInt(list("quotes").size()));
            return o("has_used_content", !rec.events(Views.uid(r.user), Records.frame("cumulative", null, null, null)).isEmpty(), "random_quote", o("author", s(quote, "author"), "message", s(quote, "message")),
                    "status_detail", o("is_read", !now.isEmpty(), "reading_categories", rec.categories(now), "reading_count", i(st, "reading_count"),
                            "reading_count_change", i(st, "reading_count") - i(was, "reading_count"), "reading_minutes", d(st, "reading_minutes"),
                            "reading_minutes_change", (int) (d(st, "reading_minutes") - d(was, "reading_minutes"))));
        });
        s.on("GET", "api/v1.0/contents/my-entire-reading/details/contents", r -> {
            List<JsonObject> ev = rec.events(r.uid(), Records.frame(r.q("query_type"), null, null, null));
            List<Integer> read = new ArrayList<>(Records.byContent(ev).keySet());
            Page p = Views.byPage(read.stream().map(rec::item).toList(), r.qi("page", 1), r.qi("limit", 30));
            // a recommendation only for a period with nothing read: the app shows it in the read titles' place
            JsonObject pick = read.isEmpty() ? Views.sorted(s.contents, "hot").get(0) : null;
            return o("has_next", p.hasNext(), "reading_contents", p.items(), "recommend_content", pick == null ? null : rec.item(i(pick, "id")));
        });
        s.on("GET", "api/v1.0/contents/my-entire-reading/details/random_quote", r -> list("quotes").get(ThreadLocalRandom.current().nextInt(list("quotes").size())));
        s.on("GET", "api/v1.1/membership/my-welaaa", r -> rec.usage(Views.uid(r.user)));  // nobody signed in used nothing
    }

    // ---- challenges ----

    void challenges() {
        s.on("GET", "api/v1.0/action/challenges/main", r -> o("items", rec.badges(Views.uid(r.user)).stream().filter(x -> !"ACHIEVED".equals(s(x, "status_type")))
                .limit(3).map(this::challengeBanner).toList()));
        s.on("GET", "api/v1.0/action/challenges/my-welaaa", r -> o("items", rec.badges(r.uid()).stream().map(this::challengeBanner).toList()));
        s.on("GET", "api/v1.0/action/challenges/periodic", r -> o("title", "이번 주 도전", "items", rec.badges(r.uid()).stream().filter(x -> "주간".equals(s(x, "sub_label"))).toList(),
                "paging", o("cursor", "", "more", false)));
        s.on("GET", "api/v1.1/action/challenges", r -> {
            Page p = Views.byCursor(rec.badges(r.uid()), r.q("cursor"), 20);
            return o("title", "도전 과제", "items", p.items(), "paging", o("cursor", p.next(), "more", p.hasNext()));
        });
        s.on("GET", "api/v1.1/action/challenges/{challenge_id}", r -> challenge(r));
        s.on("GET", "api/v1.0/action/challenges/{challenge_id}/histories", r -> {
            challenge(r);
            List<JsonObject> done = s.rows("achievements", x -> i(x, "user_id") == r.uid() && i(x, "challenge_id") == r.pi("challenge_id"));
            Map<String, List<JsonObject>> byMonth = done.stream().collect(Collectors.groupingBy(x -> s(x, "created_at").substring(0, 7)));
            Page p = Views.byCursor(byMonth.entrySet().stream().sorted(Map.Entry.<String, List<JsonObject>>comparingByKey().reversed())
                    .map(e -> o("group_label", e.getKey(), "items", e.getValue().stream().map(x -> o("image_url", "{base}/images/badge-" + i(x, "challenge_id") + ".png",
                            "status_type", "ACHIEVED")).toList())).toList(), r.q("cursor"), r.qi("limit", 20));
            return o("items", p.items(), "paging", o("cursor", p.hasNext() ? p.next() : null));
        });
        s.on("GET", "api/v1.0/action/challenges/{challenge_id}/extra", r -> {
            JsonObject badge = challenge(r);
            boolean first = "FIRST_PLAY".equals(s(badge, "type"));
            // the first play's card shows a title played; with nothing played it has none: no items (null), as the app reads it
            List<JsonObject> items = first ? recent(r.user, null) : similar(null, List.of(), r.user).stream().limit(5).toList();
            return o("item_type", first ? "FIRST_PLAY" : "RECOMMEND", "title", s(badge, "title"), "user_name", s(r.user, "nickname"),
                    "items", first && items.isEmpty() ? null : items.stream().map(c -> o("id", i(c, "id"), "title", s(c, "title"), "author_name", s(c, "author_name"), "type", s(c, "service_type"),
                            "image_url", "{base}/images/" + s(c, "code") + ".png", "is_comment", !v.comments(i(c, "id"), null).stream().filter(x -> i(x, "user_id") == Views.uid(r.user)).toList().isEmpty(),
                            "cover_image_info", Views.images(c).get(0))).toList());
        });
        s.on("GET", "api/v1.0/message/notifications/latest", r -> {
            List<JsonObject> all = rec.badges(Views.uid(r.user));
            JsonObject pick = all.stream().filter(x -> "ACHIEVED".equals(s(x, "status_type"))).max(Comparator.comparing(x -> s(x, "achieved_at")))
                    .orElse(all.stream().filter(x -> !"ACHIEVED".equals(s(x, "status_type"))).findFirst().orElse(all.get(0)));
            return challengeBanner(pick).get("banner");
        });
    }

    JsonObject challenge(Req r) {
        return rec.badges(Views.uid(r.user)).stream().filter(x -> i(x, "id") == r.pi("challenge_id")).findFirst()
                .orElseThrow(() -> new ApiError(404, "CHALLENGE_NOT_FOUND", "no challenge " + r.p("challenge_id")));
    }

    JsonObject challengeBanner(JsonObject badge) {
        String status = s(badge, "status_type");
        return o("badge", badge, "banner", o("id", i(badge, "id"), "title", s(badge, "title"), "subtitle", s(badge, "progress_message"), "body", s(badge, "description"),
                "type", "ACHIEVED".equals(status) ? "card" : "INITIAL".equals(status) ? "basic" : "progress", "background_color", s(badge, "background_color"),
                "link", "app://challenge?id=" + i(badge, "id"), "image_url", s(badge, "image_url"), "extra", o("challenge", badge)));
    }

    // ---- membership and payment ----

    JsonObject membershipInfo(JsonObject u) {
        JsonObject m = v.membership(u), kind = data().getAsJsonObject("membership");
        if (m == null) return null;
        return o("type", s(m, "type"), "type_text", s(kind, "label"), "membership_id", i(m, "membership_id"), "start_at", s(m, "start_at"),
                "membership_end_date", day(s(m, "expire_at")), "next_billing_date", b(m, "stop_payment") ? "" : day(s(m, "expire_at")), "expire_at", s(m, "expire_at"),
                "current_membership_display_name", s(kind, "name"), "membership_permission_text", "모든 콘텐츠 이용", "pay_type", 1, "stop_payment", b(m, "stop_payment"),
                "is_family_sharing_agreed", b(m, "family_sharing_agreed"), "is_support_family", b(kind, "family"), "has_payment_popup", false, "reward_text", "",
                "family_sharing_status_dict", familyStatus(u));
    }

    /** A record's createdAt as the reader writes it (EpubHighlightViewModel: yyyy-MM-dd HH:mm:ss); its rows drop the seconds. */
    static String saved() { return LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }
    /** A membership date as the screens show it, which write these fields as they come: 2027.01.16 for 2027-01-16T05:37:00+0000. */
    static String day(String time) { return time == null ? null : java.time.OffsetDateTime.parse(time, Views.TIME).format(java.time.format.DateTimeFormatter.ofPattern("yyyy.MM.dd")); }

    /** The user's family-sharing relation seen from its side (master or member), or null without one. */
    JsonObject familyStatus(JsonObject u) {
        int id = i(u, "id");
        JsonObject f = s.rows("family", x -> i(x, "master_member_id") == id || i(x, "family_member_id") == id).stream().findFirst().orElse(null);
        if (f == null) return null;
        boolean master = i(f, "master_member_id") == id;
        int other = i(f, master ? "family_member_id" : "master_member_id");
        return o("type", master ? "master_member" : "family_member", "self_member_id", id, "member_id", other, "connect_at", s(f, "connect_at"),
                "member_name", s(s.rows("users", x -> i(x, "id") == other).stream().findFirst().orElse(null), "name"));
    }

    /** Grants a membership for a purchase token only when a test reported that token as paid (POST /__test/purchases). */
    JsonObject grant(Req r, String token, String via) {
        JsonObject u = r.me();
        JsonObject paid = s.rows("purchases", x -> Objects.equals(token, s(x, "token")) && b(x, "paid")).stream().findFirst().orElse(null);
        if (paid == null) throw new ApiError(402, "PAYMENT_NOT_VERIFIED", "the store does not report this purchase as paid");
        if (!s.rows("purchases_used", x -> Objects.equals(token, s(x, "token"))).isEmpty()) throw new ApiError(409, "PURCHASE_ALREADY_USED", "this purchase was already applied");
        JsonObject kind = data().getAsJsonObject("membership");
        java.time.OffsetDateTime start = java.time.OffsetDateTime.now().withNano(0);
        java.time.format.DateTimeFormatter time = Views.TIME;
        u.add("membership", o("type", s(kind, "type"), "membership_id", i(kind, "id"), "start_at", start.format(time), "product_id", s(paid, "product_id"),
                "expire_at", start.plusDays(i(kind, "period_days")).format(time), "stop_payment", false, "via", via));
        s.insert("purchases_used", o("user_id", i(u, "id"), "token", token, "kind", via));
        return u;
    }

    void membership() {
        s.on("GET", "api/v1.3/membership/current", r -> r.user == null ? com.google.gson.JsonNull.INSTANCE : current(r));  // nobody signed in has no membership
        s.on("GET", "api/v1.3/membership/current/lite", r -> current(r));
        s.on("GET", "api/v1.0/membership/current/popup", r -> { s.insert("popup_closes", o("user_id", r.uid(), "popup_id", "membership", "os_type", r.q("os_type"))); return new JsonObject(); });
        s.on("GET", "api/v1.0/membership/membership-info", r -> {
            JsonObject u = r.me(), m = v.membership(u), kind = data().getAsJsonObject("membership");
            List<JsonObject> list = m == null ? List.of() : List.of(o("member_id", r.uid(), "type", s(m, "type"), "type_id", i(kind, "id"), "type_text", s(kind, "label"),
                    "current_membership_name", s(kind, "name"), "current_membership_display_name", s(kind, "name"), "current_membership_status", v.member(u) ? "active" : "expired",
                    "membership_status", v.member(u) ? 1 : 0, "membership_end_date", day(s(m, "expire_at")), "next_billing_date", day(s(m, "expire_at")),
                    "stop_payment", b(m, "stop_payment"), "is_unsubscribe_available", true, "is_payment_change_available", false, "is_paused", false,
                    "pay_type", 1, "pay_type_desc", s(m, "via"), "pay_type_sub_desc", "", "subscription_period", i(kind, "period_days") + "일",
                    "is_free_membership", false, "is_payable_now", false, "family_member_end_at", m == u.get("membership") ? null : day(s(m, "expire_at")), "special_discount_info_aos", null,
                    "special_discount_info_ios", null, "special_discount_period", null));
            // no conversion to another membership is booked: none (the screen shows its panel only for one)
            return o("bottom_text_list", kind.get("bottom_text_list"), "membership_list", list, "membership_conversion", null);
        });
        s.on("GET", "api/v1.2/membership/memberships", r -> {
            JsonObject kind = data().getAsJsonObject("membership");
            return o(s(kind, "type"), o("id", i(kind, "id"), "label", s(kind, "label"), "type", s(kind, "type"),
                    "android", o("originalPrice", i(kind, "original_price"), "price", i(kind, "price"))));
        });
        s.on("POST", "api/v1.0/payment/items", r -> {
            JsonObject kind = data().getAsJsonObject("membership");
            if (!s(kind, "type").equals(r.f("membership"))) throw new ApiError(404, "ITEM_NOT_FOUND", "no payment item for " + r.f("membership"));
            boolean used = r.user != null && !s.rows("purchases_used", x -> i(x, "user_id") == r.uid() && !x.has("content_id")).isEmpty();
            return o("code", s(kind, "product_id"), "type", r.f("product_type"), "description", s(kind, "name"), "membership", s(kind, "type"), "platform", r.f("platform"),
                    "product_id", s(kind, "product_id"), "has_free_period", !used, "free_period", used ? 0 : 7, "status", o("code", 0, "message", ""),
                    "additional_attributes", StubServer.GSON.toJson(o("price", i(kind, "price"), "platform", r.f("platform"), "product_id", s(kind, "product_id"),
                            "is_free_period", !used, "membership_type", s(kind, "type"), "is_multibilling_activated", false)));
        });
        s.on("POST", "api/v1.0/payment/google/payment-report", r -> { grant(r, r.f("external_transaction_token"), "google-report"); return o("message", "결제가 확인되었습니다.", "result", "success"); });
        s.on("POST", "api/v1.0/payment/iap/android/subscriptions", r -> { grant(r, r.f("purchaseToken"), "google"); return new JsonObject(); });
        s.on("POST", "api/v1.0/payment/galaxy-membership/subscription/{purchaseId}", r -> { grant(r, r.p("purchaseId"), "galaxy"); return new JsonObject(); });
        s.on("GET", "api/v2.0/payment/point/balance", r -> o("point", i(data(), "point_welcome") - s.rows("point_uses", x -> i(x, "user_id") == r.uid()).stream().mapToInt(x -> i(x, "point")).sum()));
        s.on("POST", "api/v1.0/membership/invite", r -> {
            String code = "INV" + r.uid();
            boolean had = !s.rows("invites", x -> i(x, "user_id") == r.uid()).isEmpty();
            if (!had) s.insert("invites", o("user_id", r.uid(), "code", code));
            return o("code", code, "has_history", String.valueOf(had), "result", "success", "message_title", "함께 들어요", "message_body", "초대 코드 " + code,
                    "message_title_kakao", "함께 들어요", "message_body_kakao", "초대 코드 " + code, "short_link", "{base}/invite/" + code,
                    "long_link", "{base}/invite/" + code + "?from=" + r.uid(), "image_url", "{base}/images/invite.png");
        });
        s.on("GET", "api/v1.0/membership/family_sharing/agreement", r -> o("is_family_sharing_agreed", b(r.me().getAsJsonObject("membership"), "family_sharing_agreed")));
        s.on("POST", "api/v1.0/membership/family_sharing/agreement", r -> {
            JsonObject m = r.me().getAsJsonObject("membership");
            if (m == null) throw new ApiError(403, "MEMBERSHIP_REQUIRED", "family sharing needs a membership");
            m.addProperty("family_sharing_agreed", true);
            s.save();
            return o("result", "ok");
        });
        s.on("POST", "api/v1.0/membership/disconnect/membership_relation", r -> {
            int removed = s.remove("family", x -> i(x, "master_member_id") == i(r.b(), "master_member_id") && i(x, "family_member_id") == i(r.b(), "family_member_id"));
            return o("result", removed > 0 ? "ok" : "not_connected");
        });
        s.on("POST", "api/v1.0/membership/prevent-withdrawal", r -> { s.insert("logs", o("kind", "prevent-withdrawal", "user_id", r.uid())); return o("status", o("code", 0, "message", "")); });
        s.on("GET", "api/v1.0/membership/unsubscribe-membership", r -> o("status", setStop(r, true)));
        s.on("POST", "api/v1.0/membership/subscription/resume", r -> { boolean ok = setStop(r, false); return o("status", o("code", ok ? 0 : 1, "message", ok ? "success" : "멤버십이 없습니다.")); });
        s.on("GET", "api/v1.0/membership/unsubscription_survey_list", r -> data().get("survey"));
        s.on("POST", "api/v1.0/membership/unsubscription_survey", r -> o("device", r.f("device"), "content", s(s.insert("surveys", o("user_id", r.uid(), "device", r.f("device"), "content", r.f("content"))), "content")));
    }

    JsonObject current(Req r) {
        JsonObject u = r.me(), m = v.membership(u);
        return o("isFirst", m == null, "membership_info", membershipInfo(u), "is_suspended", false, "is_welaaa_zone_ip", false, "is_convertable", false,
                "days_since_membership_left", m == null || v.member(u) ? null : (int) java.time.OffsetDateTime.parse(s(m, "expire_at"), Views.TIME).toLocalDate().until(LocalDate.now(), java.time.temporal.ChronoUnit.DAYS));
    }

    boolean setStop(Req r, boolean stop) {
        JsonObject m = r.me().getAsJsonObject("membership");
        if (m == null || !v.member(r.user)) return false;
        m.addProperty("stop_payment", stop);
        s.save();
        return true;
    }

    // ---- files: e-books, captions, images, audio ----

    void files() {
        s.on("GET", "media_ebook/**", r -> {
            String file = r.path.substring(r.path.lastIndexOf('/') + 1).replaceFirst("\\.epub$", "");
            JsonObject c = v.need(file);
            if (!c.has("book")) throw new ApiError(404, "FILE_NOT_FOUND", "no e-book file for " + file);
            // a preview clip's file is the book's first chapter (a PDF's first pages), all a non-member's preview opens
            return new Raw("application/epub+zip", epub(s.books.resolve(s(c, "book")), file.endsWith("_preview") ? 1 : Integer.MAX_VALUE));
        });
        s.on("GET", "media_srt/{group}/{file}", r -> {
            JsonObject k = v.clip(r.p("file").replaceFirst("\\.zip$", ""));
            List<Object[]> lines = captions(k);
            StringBuilder srt = new StringBuilder();
            for (int n = 0; n < lines.size(); n++) {
                double from = (double) lines.get(n)[0], to = n + 1 < lines.size() ? (double) lines.get(n + 1)[0] : Math.min(from + 4, Math.max(i(k, "seconds"), from + 1));
                // The cue numbering and timing lines follow SubRip, but each cue's text is
                // captionLine's Base64 ciphertext, keyed by the clip code and that cue's 1-based
                // number. A plain SubRip reader would show that ciphertext as the caption.
                srt.append(n + 1).append('\n').append(time(from)).append(" --> ").append(time(to)).append('\n').append(captionLine(s(k, "code"), n + 1, (String) lines.get(n)[1])).append("\n\n");
            }
            return new Raw("application/zip", zip(Map.of(s(k, "code") + ".srt", srt.toString().getBytes(StandardCharsets.UTF_8))));
        });
        s.on("GET", "images/{name}", r -> {
            BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            var g = img.createGraphics();
            g.setColor(Color.getHSBColor((r.p("name").hashCode() & 0xff) / 255f, 0.45f, 0.85f));
            g.fillRect(0, 0, 120, 120);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return new Raw("image/png", out.toByteArray());
        });
        s.on("GET", "media/{file}", r -> {
            JsonObject k = v.clip(r.p("file").replaceFirst("\\.wav$", ""));
            if (r.q("preview") == null && !v.canPlay(r.user, v.owner(k), k) && r.user != null) throw new ApiError(403, "MEMBERSHIP_REQUIRED", "this clip needs a membership");
            return new Raw("audio/wav", wav(3, 220 + Math.floorMod(i(k, "id"), 7) * 40));
        });
    }

    /**
     * The app's signing-certificate hash (AppUtil.getSignatureHash) the AI-caption lines are encrypted for: an app run
     * under Robolectric has no signing certificate, so it reads "" (set stubs.signHash for another build).
     */
    static final String SIGN_HASH = System.getProperty("stubs.signHash", "");

    /** One AI-caption line as ClipCaptions.decrypt reads it: AES-256-CBC (zero IV) under SHA-256(sign hash + "clip n"), in Base64. */
    static String captionLine(String clip, int n, String text) {
        try {
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] key = java.security.MessageDigest.getInstance("SHA-256").digest((SIGN_HASH + clip + " " + n).getBytes(StandardCharsets.UTF_8));
            c.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"), new javax.crypto.spec.IvParameterSpec(new byte[16]));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String time(double secs) {
        long ms = Math.round(secs * 1000);
        return String.format("%02d:%02d:%02d,%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }

    /** Zips an EPUB source folder: the mimetype entry first and stored, then the rest. */
    /** The book in dir as an EPUB zip, cut to its first [chapters] spine items: the later ones' files and every line naming them go (a PDF book: its pages and contents entries from its chapter [chapters] on). */
    static byte[] epub(Path dir, int chapters) throws IOException {
        Map<String, byte[]> files = new java.util.TreeMap<>();
        try (Stream<Path> walk = Files.walk(dir)) {
            for (Path p : walk.filter(Files::isRegularFile).toList()) files.put(dir.relativize(p).toString().replace('\\', '/'), Files.readAllBytes(p));
        }
        String opf = new String(files.get(files.keySet().stream().filter(n -> n.endsWith(".opf")).findFirst().orElseThrow()), StandardCharsets.UTF_8);
        List<String> ids = java.util.regex.Pattern.compile("idref=\"([^\"]+)\"").matcher(opf).results().map(m -> m.group(1)).toList(), gone = new ArrayList<>();
        for (String id : ids.subList(Math.min(chapters, ids.size()), ids.size())) {
            java.util.regex.Matcher href = java.util.regex.Pattern.compile("id=\"" + id + "\" href=\"([^\"]+)\"").matcher(opf);
            if (href.find()) gone.addAll(List.of("\"" + id + "\"", href.group(1)));
        }
        files.keySet().removeIf(n -> gone.stream().anyMatch(g -> n.endsWith("/" + g)));
        files.replaceAll((n, b) -> n.matches(".*\\.(opf|ncx|xhtml)") ? new String(b, StandardCharsets.UTF_8).lines()
                .filter(l -> gone.stream().noneMatch(l::contains)).collect(Collectors.joining("\n")).getBytes(StandardCharsets.UTF_8) : b);
        // a PDF book's chapters are its contents' top entries (OEBPS/toc.json, each from its first page, counted from 0): its first pages stay
        byte[] toc = files.get("OEBPS/toc.json");
        List<JsonObject> entries = toc == null ? List.of() : objects(JsonParser.parseString(new String(toc, StandardCharsets.UTF_8)).getAsJsonArray()),
                roots = entries.stream().filter(t -> i(t, "depth") == 0).toList();
        if (files.containsKey("OEBPS/content.pdf") && chapters < roots.size()) {
            int pages = i(roots.get(chapters), "page");
            try (PDDocument pdf = Loader.loadPDF(files.get("OEBPS/content.pdf"))) {
                while (pdf.getNumberOfPages() > pages) pdf.removePage(pages);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                pdf.save(out, CompressParameters.NO_COMPRESSION);
                files.put("OEBPS/content.pdf", out.toByteArray());
            }
            files.put("OEBPS/toc.json", arr(entries.stream().filter(t -> i(t, "page") < pages).toList()).toString().getBytes(StandardCharsets.UTF_8));
        }
        return zip(files);
    }

    static byte[] zip(Map<String, byte[]> files) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            List<String> names = new ArrayList<>(files.keySet());
            names.sort(Comparator.comparing(n -> !n.equals("mimetype")));
            for (String name : names) {
                ZipEntry e = new ZipEntry(name);
                byte[] bytes = files.get(name);
                if (name.equals("mimetype")) {
                    CRC32 crc = new CRC32();
                    crc.update(bytes);
                    e.setMethod(ZipEntry.STORED);
                    e.setSize(bytes.length);
                    e.setCrc(crc.getValue());
                }
                zip.putNextEntry(e);
                zip.write(bytes);
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /** A short quiet tone as 8 kHz 8-bit mono PCM in a WAV file. */
    static byte[] wav(int secs, int hz) {
        int n = 8000 * secs;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        for (int k = 0; k < n; k++) b.put((byte) (128 + 20 * Math.sin(2 * Math.PI * hz * k / 8000.0)));
        return b.array();
    }
}
