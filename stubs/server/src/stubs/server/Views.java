// Part of the stand-in server for the app (see StubServer): shapes the data set and the stored
// state into the objects the app's response models read (ContentData and its relatives).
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
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import stubs.server.StubServer.ApiError;
import stubs.server.StubServer.Req;

final class Views {
    /** Dates of memberships, with the seconds and the zone offset always written (as "+0900"): the app reads them as ...ssZZZZZ. */
    static final java.time.format.DateTimeFormatter TIME = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx");
    final StubServer s;

    Views(StubServer s) { this.s = s; }

    // ---- the catalog ----

    /** A content by id, code, or the code of one of its clips. */
    JsonObject content(String key) {
        if (key == null) return null;
        for (JsonObject c : s.contents) {
            if (key.equals(s(c, "code")) || key.equals(s(c, "id")) || key.startsWith(s(c, "code") + "_")) return c;
        }
        return null;
    }

    JsonObject need(String key) {
        JsonObject c = content(key);
        if (c == null) throw new ApiError(404, "CONTENT_NOT_FOUND", "no content " + key);
        return c;
    }

    static List<JsonObject> clips(JsonObject c) { return objects(c.getAsJsonArray("clips")); }

    JsonObject clip(String key) {
        for (JsonObject c : s.contents) for (JsonObject k : clips(c)) if (key.equals(s(k, "code")) || key.equals(s(k, "id"))) return k;
        throw new ApiError(404, "CLIP_NOT_FOUND", "no clip " + key);
    }

    JsonObject owner(JsonObject clip) { return content(s(clip, "code")); }

    /** The app names one kind many ways (paths, enum names, tab names); null means every kind. */
    static String kind(String raw) {
        if (raw == null) return null;
        if (raw.contains(",")) return Arrays.stream(raw.split(",")).map(x -> kind(x.trim())).filter(Objects::nonNull).collect(Collectors.joining(","));
        String k = raw.toLowerCase().replace("_", "").replace("-", "");
        if (k.startsWith("audio")) return "audiobook";
        if (k.startsWith("webnovel")) return "webnovel";
        if (k.equals("ebook") || k.equals("book") || k.equals("epub") || k.equals("pdf")) return "ebook";
        if (k.equals("klass") || k.equals("class") || k.startsWith("video") || k.equals("vod") || k.equals("cls")) return "klass";
        return null;
    }

    static boolean is(JsonObject c, String kind) { return kind == null || List.of(kind.split(",")).contains(s(c, "service_type")); }

    List<JsonObject> catalog(String kind, String category) {
        return s.contents.stream().filter(c -> is(c, kind))
                .filter(c -> category == null || category.isEmpty() || inCategory(c, category)).toList();
    }

    boolean inCategory(JsonObject c, String code) {
        for (String own : strings(c, "category_codes")) {
            for (String at = own; at != null; at = s(category(at), "parent")) if (at.equals(code)) return true;
        }
        return false;
    }

    JsonObject category(String code) {
        return objects(s.catalog.getAsJsonArray("categories")).stream().filter(x -> code.equals(s(x, "code"))).findFirst().orElse(null);
    }

    static int seconds(JsonObject c) { return clips(c).stream().mapToInt(k -> i(k, "seconds")).sum(); }

    static int conClass(JsonObject c) { return switch (s(c, "service_type")) { case "klass" -> 1; case "ebook" -> 3; default -> 2; }; }

    static String contentType(JsonObject c) { String k = s(c, "service_type"); return k.equals("webnovel") ? "audiobook" : k; }

    static String hms(int secs) { return String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60); }

    static List<JsonObject> sorted(List<JsonObject> list, String sort) {
        Comparator<JsonObject> by = switch (sort == null ? "" : sort.toLowerCase()) {
            case "new", "newer", "latest" -> Comparator.comparing((JsonObject c) -> s(c, "open_date", "")).reversed();
            case "title" -> Comparator.comparing(c -> s(c, "title"));
            case "shortest" -> Comparator.comparingInt(Views::seconds);
            default -> Comparator.comparingInt((JsonObject c) -> i(c, "hit_count")).reversed();
        };
        return list.stream().sorted(by).toList();
    }

    // ---- membership and permission ----

    /** The membership [u] holds: its own, or the one its family master shares with it (the family relation). */
    JsonObject membership(JsonObject u) {
        JsonObject m = u == null ? null : u.getAsJsonObject("membership");
        JsonObject f = m != null || u == null ? null : s.rows("family", x -> i(x, "family_member_id") == i(u, "id")).stream().findFirst().orElse(null);
        return f == null ? m : s.user(i(f, "master_member_id")).getAsJsonObject("membership");
    }

    boolean member(JsonObject u) {
        JsonObject m = membership(u);
        return m != null && java.time.OffsetDateTime.parse(s(m, "expire_at"), TIME).isAfter(java.time.OffsetDateTime.now());
    }

    boolean canPlay(JsonObject u, JsonObject c, JsonObject clip) {
        return b(c, "is_free") || (clip != null && b(clip, "free")) || member(u);
    }

    // ---- what users did ----

    static int uid(JsonObject u) { return u == null ? 0 : i(u, "id"); }

    boolean zzimmed(JsonObject u, int contentId) {
        return u != null && !s.rows("zzims", z -> i(z, "user_id") == uid(u) && i(z, "content_id") == contentId).isEmpty();
    }

    List<JsonObject> comments(Integer contentId, Integer clipId) {
        return s.rows("comments", x -> !b(x, "is_deleted") && !x.has("parent_id")
                && (contentId == null || i(x, "content_id") == contentId) && (clipId == null || i(x, "clip_id") == clipId));
    }

    List<JsonObject> stars(int contentId) { return s.rows("stars", x -> i(x, "content_id") == contentId); }

    double starAvg(int contentId) { return stars(contentId).stream().mapToInt(x -> i(x, "rating")).average().orElse(0); }

    JsonObject progress(JsonObject u, String clipCode) {
        return s.rows("progress", p -> i(p, "user_id") == uid(u) && clipCode.equals(s(p, "clip_code"))).stream().findFirst().orElse(null);
    }

    /** The clip the user played last in a content, or null. */
    JsonObject lastPlayed(JsonObject u, JsonObject c) {
        return s.rows("progress", p -> i(p, "user_id") == uid(u) && i(p, "content_id") == i(c, "id")).stream()
                .max(Comparator.comparing(p -> s(p, "updated_at"))).orElse(null);
    }

    /** Share of the content's playing time the user has covered, in percent. */
    double percent(JsonObject u, JsonObject c) {
        if (u == null) return 0;
        if (s(c, "service_type").equals("ebook")) {
            JsonObject v = s.rows("viewer_progress", p -> i(p, "user_id") == uid(u) && i(p, "content_id") == i(c, "id")).stream().findFirst().orElse(null);
            return v == null ? 0 : d(v, "progress");
        }
        int total = seconds(c);
        double done = clips(c).stream().map(k -> progress(u, s(k, "code"))).filter(Objects::nonNull).mapToDouble(p -> d(p, "seconds")).sum();
        return total == 0 ? 0 : Math.min(100, Math.round(done * 1000.0 / total) / 10.0);
    }

    // ---- the shapes the app reads ----

    static JsonArray images(JsonObject c) {
        String url = "{base}/images/" + s(c, "code") + ".png", cover = conClass(c) == 1 ? "klass-cover" : "audiobook-cover";
        List<JsonObject> list = new ArrayList<>();
        for (String type : conClass(c) == 1 ? List.of(cover, "klass-cover-alt") : List.of(cover)) {
            for (String source : List.of("cropped-cover-image", "resized-cover-image", "original-image", "cropped-thumbnail-image")) {
                list.add(o("image_id", s(c, "code") + "-" + list.size(), "image_order_number", list.size(), "image_type_string", type,
                        "image_source_type_string", source, "url", url, "width", 300, "height", conClass(c) == 1 ? 170 : 300, "is_dark", false, "size", 0));
            }
        }
        return arr(list);
    }

    /** A content in the shape of ContentData, with the detail fields of DetailData and Contents. */
    JsonObject card(JsonObject c, JsonObject u) {
        int id = i(c, "id"), secs = seconds(c), comments = comments(id, null).size(), zzims = s.rows("zzims", z -> i(z, "content_id") == id).size();
        String code = s(c, "code"), kind = s(c, "service_type"), cover = "{base}/images/" + code + ".png";
        double avg = starAvg(id);
        JsonArray images = images(c);
        List<JsonObject> cats = strings(c, "category_codes").stream().map(this::category).filter(Objects::nonNull)
                .map(x -> o("code", s(x, "code"), "id", s(x, "id"), "is_series", c.has("series_id"), "name", s(x, "title"), "type", kind)).toList();
        JsonObject last = lastPlayed(u, c);
        LocalDate open = LocalDate.parse(s(c, "open_date"));
        JsonObject j = o("id", id, "content_id", id, "code", code, "cid", code, "title", s(c, "title"), "content_title", s(c, "title"),
                "subtitle", s(c, "headline"), "headline", s(c, "headline"), "copy", s(c, "headline"), "curation_copy", s(c, "headline"),
                "description", s(c, "description"), "type", kind, "content_type", contentType(c), "service_type", kind,
                "service_type_title", s(s.catalog.getAsJsonObject("service_types"), kind),
                "con_class", conClass(c), "main_category", kind.equals("webnovel") ? "WEBNOVEL" : "DEFAULT",
                "category_codes", c.get("category_codes"), "sub_categories", c.get("category_codes"), "categories", cats,
                "author_id", i(c, "author_id"), "author_name", s(c, "author_name"), "teacher_id", i(c, "author_id"),
                "teacher", o("id", i(c, "author_id"), "name", s(c, "author_name"), "headline", "", "memo", ""),
                "publisher", o("code", s(c, "publisher"), "id", s(c, "author_id"), "name", s(c, "publisher")),
                "open_date", s(c, "open_date"), "open_at", open.atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond(), "play_time", hms(secs), "duration_in_sec", secs,
                "clip_count", clips(c).size(), "total_clip_count", clips(c).size(), "free_clip_count", i(c, "free_clip_count"),
                "is_free", b(c, "is_free"), "playable", true, "is_available", true, "is_active", true, "is_closed", false,
                "is_coming_soon", open.isAfter(LocalDate.now()), "is_comming_soon", open.isAfter(LocalDate.now()),
                "is_new", open.isAfter(LocalDate.now().minusDays(60)), "is_adult_content", false, "is_series", c.has("series_id"),
                "is_serial", c.has("serial_week_days"), "serial_week_days", c.get("serial_week_days"), "serial_status", i(c, "serial_status"),
                "star_avg", avg, "star_average", avg, "review_count", comments, "comment_count", comments, "zzim_count", zzims,
                "like_count", zzims, "hit_count", i(c, "hit_count"),
                "meta", o("comment_count", comments, "like_count", zzims, "play_count", s(c, "hit_count"), "view_count", i(c, "hit_count"),
                        "zzim_count", zzims - (zzimmed(u, id) ? 1 : 0), "star_average", avg),
                "star_set", o("1", count(id, 1), "2", count(id, 2), "3", count(id, 3), "4", count(id, 4), "5", count(id, 5)),
                "cover_image_info_list", images, "cover_image_info", images.get(0), "detail_image_info_list", images, "cover_image_id", code,
                "cover_image_url", cover, "square_cover_image_url", cover, "images", o("cover", cover, "list", cover, "book", cover),
                "img_set", o("list", cover, "main", cover, "detail", cover), "ebook_resource_type", s(c, "ebook_resource_type"),
                "page_count", i(c, "page_count"), "toc_list", c.get("toc_list"), "isbn", s(c, "isbn"), "tts_enabled", true, "direction_rtl", false,
                "voice_actors", strings(c, "voice_actors").stream().map(n -> o("code", n, "name", n, "id", n, "description", "", "gender", "",
                        "is_blocked", false, "is_deleted", false, "more_info", "")).toList(),
                "has_zzimmed", zzimmed(u, id), "played_percent", percent(u, c), "played_clip_code", last == null ? s(clips(c).get(0), "code") : s(last, "clip_code"),
                "played_time_in_sec", last == null ? 0 : d(last, "seconds"));
        if (u != null) {
            JsonObject first = clips(c).get(0);
            j.add("user_personal_data", o("age_check_limit_result", "ok", "age_limit_type_id", 0, "is_free", b(c, "is_free"),
                    "is_preview", !canPlay(u, c, null), "clip_code", last == null ? s(first, "code") : s(last, "clip_code"),
                    // a member's books are lent until the membership ends
                    "rental_expire_date", member(u) ? s(membership(u), "expire_at") : null));
        }
        return j;
    }

    private long count(int contentId, int rating) { return stars(contentId).stream().filter(x -> i(x, "rating") == rating).count(); }

    /** A clip as APIContentsClip.Clip reads it. */
    JsonObject clipView(JsonObject c, JsonObject k, JsonObject u) {
        JsonObject p = progress(u, s(k, "code"));
        boolean open = canPlay(u, c, k);
        return o("clip_id", i(k, "id"), "clip_code", s(k, "code"), "depth", 1, "cover_image_url", "{base}/images/" + s(c, "code") + ".png",
                "title", s(k, "title"), "open_date", s(c, "open_date"), "play_time", i(k, "seconds"), "play_volume", 0,
                "user_play_percent", p == null ? 0 : d(p, "percent"), "is_up", false, "comment_count", comments(null, i(k, "id")).size(),
                "is_preview", open && !canPlay(u, c, null), "preview_open_timer", -1, "status", open ? "OPEN" : "LOCK", "d_day", "", "download_percent", 0);
    }

    /** The author of a comment as APIMainComment.User reads it. */
    JsonObject author(int userId) {
        JsonObject u = s.user(userId);
        String img = "{base}/images/profile-" + userId + ".png";
        return o("id", userId, "email", s(u, "email"), "name", s(u, "name"), "nickname", s(u, "nickname", "탈퇴한 사용자"), "image_url", img,
                "thumbnail_image_url", img, "is_blocked", false, "is_official", false, "badge_url", "");
    }

    JsonObject review(JsonObject x, JsonObject u) {
        int id = i(x, "id");
        JsonObject c = content(s(x, "content_id"));
        return o("id", id, "clip_id", x.get("clip_id"), "content_id", i(x, "content_id"), "content", s(x, "content"),
                "created_at", x.get("created_ms"), "revised_at", x.get("revised_ms"), "is_best", false, "is_pinned", false,
                "is_spoiler", b(x, "is_spoiler"), "is_deleted", b(x, "is_deleted"), "is_reported", !s.rows("reports", r -> i(r, "comment_id") == id && i(r, "user_id") == uid(u)).isEmpty(),
                "is_liked", !s.rows("likes", l -> i(l, "comment_id") == id && i(l, "user_id") == uid(u)).isEmpty(),
                "like_count", s.rows("likes", l -> i(l, "comment_id") == id).size(),
                "reply_count", s.rows("comments", r -> i(r, "parent_id") == id && !b(r, "is_deleted")).size(),
                "play_time", 0, "sub_title", c == null ? "" : s(c, "title"), "user", author(i(x, "user_id")), "contents", c == null ? null : card(c, u));
    }

    // ---- paging ----

    record Page(List<JsonObject> items, int offset, int limit, int total) {
        boolean hasNext() { return offset + items.size() < total; }
        int page() { return limit == 0 ? 1 : offset / limit + 1; }
        String next() { return hasNext() ? String.valueOf(offset + items.size()) : ""; }
        JsonObject paging(String order) { return o("limit", limit, "order", order, "page", page(), "total", total); }
    }

    static Page page(List<JsonObject> all, int offset, int limit) {
        int from = Math.min(Math.max(offset, 0), all.size()), to = Math.min(from + Math.max(limit, 1), all.size());
        return new Page(all.subList(from, to), from, Math.max(limit, 1), all.size());
    }

    static Page byPage(List<JsonObject> all, int page, int limit) { return page(all, (Math.max(page, 1) - 1) * limit, limit); }

    /** A cursor is the offset of the next item, as text. */
    static Page byCursor(List<JsonObject> all, String cursor, int limit) {
        return page(all, cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor), limit);
    }

    /** The paging headers PaginationData.fromHeaders reads. */
    static void headers(Req r, Page p) {
        r.headersOut.put("Pagination-Page", String.valueOf(p.page()));
        r.headersOut.put("Pagination-Limit", String.valueOf(p.limit()));
        r.headersOut.put("Pagination-Has-Next", p.hasNext() ? "1" : "0");
        r.headersOut.put("Pagination-Count", String.valueOf(p.total()));
    }

    static JsonObject paginationData(Page p) {
        return o("current_page", p.page(), "next_page", p.hasNext() ? p.page() + 1 : p.page(), "per_page", p.limit(), "total", p.total(),
                "has_next", p.hasNext(), "cursors", o("next", p.next(), "prev", String.valueOf(p.offset())));
    }
}
