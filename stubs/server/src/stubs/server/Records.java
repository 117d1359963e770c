// Part of the stand-in server for the app (see StubServer): reading records, usage figures and
// challenge progress, all computed from the reading events the app's progress reports left.
package stubs.server;

import static stubs.server.StubServer.d;
import static stubs.server.StubServer.i;
import static stubs.server.StubServer.o;
import static stubs.server.StubServer.s;
import static stubs.server.StubServer.strings;

import com.google.gson.JsonObject;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Every figure here is summed from the events table, whose rows carry user_id, content_id, an ISO
 * date and minutes. events picks one user's rows inside a Frame, a span of days whose end is
 * excluded, and status, byContent and kinds add them up. frame turns query parameters into the
 * current or a chosen week, month, year or all-time span, and parts cuts that span into the
 * smaller spans a chart shows, each filled by a new events query. Contents and categories are
 * looked up through Views. badge writes an achievements row the first time a goal is met, so
 * reading badges also changes stored state.
 */
final class Records {
    final StubServer s;
    final Views v;

    Records(StubServer s, Views v) { this.s = s; this.v = v; }

    /** One period of a reading record: a week (Monday first), a month, a year, or all time. */
    record Frame(String type, LocalDate from, LocalDate to) {
        /**
         * week_of_month comes from the frame's first day, so a month, year or all-time frame
         * always reports 1.
         */
        JsonObject json() { return o("year", from.getYear(), "month", from.getMonthValue(), "week_of_month", weekOfMonth(from)); }
        /**
         * A frame of any other type, the all-time one among them, gives null, which readingStatus
         * reads as having no previous or next period.
         */
        Frame shift(int n) {
            return switch (type) {
                case "week" -> new Frame(type, from.plusWeeks(n), to.plusWeeks(n));
                case "month" -> new Frame(type, from.plusMonths(n), to.plusMonths(n));
                case "year" -> new Frame(type, from.plusYears(n), to.plusYears(n));
                default -> null;
            };
        }
    }

    /**
     * Weeks run Monday to Sunday, and the partial first week counts as week 1. If the 1st is a
     * Wednesday (value 3), day 5, a Sunday, gives (5+3-2)/7+1 = 1, and day 6, the Monday after,
     * gives (6+3-2)/7+1 = 2.
     */
    static int weekOfMonth(LocalDate d) { return (d.getDayOfMonth() + d.withDayOfMonth(1).getDayOfWeek().getValue() - 2) / 7 + 1; }

    static Frame frame(String queryType, Integer year, Integer month, Integer week) {
        // Only the first letter of query_type counts, in any case: w is week (also the default), m
        // is month, y is year, and anything else is all time.
        String t = queryType == null ? "week" : queryType.toLowerCase();
        LocalDate today = LocalDate.now();
        // The anchor is the 1st of the chosen month. A year given without a month anchors on
        // January, and a month given without a year falls in the current year.
        LocalDate at = LocalDate.of(year == null ? today.getYear() : year, month == null ? (year == null ? today.getMonthValue() : 1) : month, 1);
        if (t.startsWith("w")) {
            // With no parameters this is the current week. Otherwise the week starts at the Monday
            // on or before the anchor, moved on by week-1 weeks, so week 1 may begin in the
            // previous month. If the 1st is a Thursday, start goes back 3 days.
            LocalDate start = year == null && month == null && week == null ? today.with(DayOfWeek.MONDAY)
                    : at.minusDays(at.getDayOfWeek().getValue() - 1).plusWeeks((week == null ? 1 : week) - 1);
            return new Frame("week", start, start.plusWeeks(1));
        }
        if (t.startsWith("m")) return new Frame("month", at, at.plusMonths(1));
        // Any month in at is dropped here: a year frame always runs from January 1 to the next
        // January 1.
        if (t.startsWith("y")) return new Frame("year", at.withDayOfYear(1), at.withDayOfYear(1).plusYears(1));
        // The end is tomorrow, so events dated today still fall inside this end-exclusive span.
        return new Frame("cumulative", LocalDate.of(2000, 1, 1), today.plusDays(1));
    }

    static Frame frame(StubServer.Req r) {
        // An absent parameter is passed as null, so frame uses the current period for it.
        return frame(r.q("query_type"), r.q("year") == null ? null : r.qi("year", 0), r.q("month") == null ? null : r.qi("month", 0),
                r.q("week_of_month") == null ? null : r.qi("week_of_month", 0));
    }

    /** The parts a period is drawn in: days of a week, weeks of a month, months of a year, years. */
    List<Frame> parts(Frame f, int uid) {
        List<Frame> out = new ArrayList<>();
        switch (f.type()) {
            // This case steps one day at a time until f.to(), with no stop after seven days, so
            // usage and readContent pass longer frames typed week to get one part per day.
            case "week" -> { for (LocalDate d = f.from(); d.isBefore(f.to()); d = d.plusDays(1)) out.add(new Frame("day", d, d.plusDays(1))); }
            case "month" -> {
                for (LocalDate d = f.from(); d.isBefore(f.to()); ) {
                    // Each part runs to the next Monday and is cut short at the month's end. A
                    // month whose 1st is a Wednesday starts with a five-day part, then has whole
                    // weeks, then whatever days remain.
                    LocalDate end = d.with(DayOfWeek.MONDAY).plusWeeks(1);
                    out.add(new Frame("week", d, end.isAfter(f.to()) ? f.to() : end));
                    d = end;
                }
            }
            case "year" -> { for (LocalDate d = f.from(); d.isBefore(f.to()); d = d.plusMonths(1)) out.add(new Frame("month", d, d.plusMonths(1))); }
            default -> {
                // Any other type is drawn in years, from the year of the user's earliest event in
                // f (the current year when there are none) through the current year.
                int first = events(uid, f).stream().map(e -> LocalDate.parse(s(e, "date")).getYear()).min(Integer::compare).orElse(LocalDate.now().getYear());
                for (int y = first; y <= LocalDate.now().getYear(); y++) out.add(new Frame("year", LocalDate.of(y, 1, 1), LocalDate.of(y + 1, 1, 1)));
            }
        }
        return out;
    }

    List<JsonObject> events(int uid, Frame f) {
        // The start is included and the end excluded, so adjoining frames never count an event
        // twice.
        return s.rows("events", e -> i(e, "user_id") == uid && !LocalDate.parse(s(e, "date")).isBefore(f.from()) && LocalDate.parse(s(e, "date")).isBefore(f.to()));
    }

    /** Reading minutes per content, most read first. */
    static Map<Integer, Double> byContent(List<JsonObject> events) {
        // Minutes are summed per content, then sorted largest first into a LinkedHashMap that
        // keeps that order. The merge function is never reached, because grouping already made
        // each key unique.
        return events.stream().collect(Collectors.groupingBy(e -> i(e, "content_id"), Collectors.summingDouble(e -> d(e, "minutes"))))
                .entrySet().stream().sorted(Map.Entry.<Integer, Double>comparingByValue().reversed())
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (a, b) -> a, LinkedHashMap::new));
    }

    static JsonObject status(List<JsonObject> events) {
        double minutes = events.stream().mapToDouble(e -> d(e, "minutes")).sum();
        // reading_count counts distinct contents, not events. reading_hours keeps one decimal: 95
        // minutes gives round(15.83) = 16, so 1.6.
        return o("is_read", !events.isEmpty(), "reading_count", byContent(events).size(), "reading_minutes", minutes,
                "reading_hours", Math.round(minutes / 6.0) / 10.0);
    }

    /** A content as MostContent, ReadingContent, ReadCategoryContent and ReadingStatusContentsItem read it. */
    JsonObject item(int contentId) {
        JsonObject c = v.content(String.valueOf(contentId));
        return o("content_id", contentId, "content_code", s(c, "code"), "content_type", Views.conClass(c), "title", s(c, "title"),
                "author", s(c, "author_name"), "image_url", "{base}/images/" + s(c, "code") + ".png", "image_width", 300, "image_height", 300,
                "original_image_width", 300, "original_image_height", 300, "category_codes", c.get("category_codes"), "is_available", true);
    }

    /**
     * The first key of byContent is the content with the most minutes. The result is null when
     * there are no events.
     */
    JsonObject mostRead(List<JsonObject> events) { return byContent(events).keySet().stream().findFirst().map(this::item).orElse(null); }

    JsonObject readingStatus(int uid, Frame f) {
        List<JsonObject> ev = events(uid, f);
        Map<String, List<JsonObject>> byDay = ev.stream().collect(Collectors.groupingBy(e -> s(e, "date")));
        // This is the date whose events sum to the most minutes, or null when the frame has none.
        JsonObject top = byDay.entrySet().stream().max(Comparator.comparingDouble(x -> x.getValue().stream().mapToDouble(e -> d(e, "minutes")).sum()))
                .map(x -> { LocalDate day = LocalDate.parse(x.getKey()); JsonObject st = status(x.getValue());
                    return o("year", day.getYear(), "month", day.getMonthValue(), "day", day.getDayOfMonth(),
                            "reading_minutes", st.get("reading_minutes"), "reading_hours", st.get("reading_hours")); }).orElse(null);
        List<JsonObject> durations = parts(f, uid).stream().map(p -> {
            JsonObject st = status(events(uid, p));
            st.addProperty("date", p.from().toString());
            st.addProperty("year", p.from().getYear());
            st.addProperty("month", p.from().getMonthValue());
            st.addProperty("week_of_month", weekOfMonth(p.from()));
            st.addProperty("day_of_week_str", p.from().getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
            return st;
        }).toList();
        String key = switch (f.type()) { case "week" -> "read_days_of_week"; case "month" -> "read_weeks_of_month"; case "year" -> "read_months"; default -> "read_years"; };
        // Highlights count over all time, not just over f. Each highlight record whose book_id
        // resolves to a content adds 1 for that content's id.
        Map<Integer, Double> highlights = s.rows("records", x -> i(x, "user_id") == uid && "highlight".equals(s(x, "kind")) && v.content(s(x, "book_id")) != null).stream()
                .collect(Collectors.groupingBy(x -> i(v.content(s(x, "book_id")), "id"), Collectors.summingDouble(x -> 1)));
        List<JsonObject> all = events(uid, frame("cumulative", null, null, null));
        // avg is overwritten below, so total_reading_stats calls status(ev) again for its own
        // object. The average divides by the days that have events, not by the days in the frame:
        // 120 minutes over 3 such days gives 40.
        JsonObject avg = status(ev);
        avg.addProperty("reading_minutes", byDay.isEmpty() ? 0 : d(avg, "reading_minutes") / byDay.size());
        // Class 2 is audiobook, 3 ebook and 1 klass. total_duration_count is the number of parts
        // with any reading. next_time_frame is null once the next period would start after today.
        return o("total_reading_stats", status(ev), "average_reading_stats", avg,
                "content_typed_reading_stats", o("audiobook", status(ofKind(ev, 2)), "ebook", status(ofKind(ev, 3)), "klass", status(ofKind(ev, 1))),
                "contents_read_by_duration", o(key, durations, "total_duration_count", durations.stream().filter(x -> x.get("is_read").getAsBoolean()).count(), "type", f.type()),
                "most_concentrated_day", top, "most_read_content", mostRead(ev), "my_life_content", mostRead(all),
                "most_highlighted_content", highlights.entrySet().stream().max(Map.Entry.comparingByValue()).map(x -> item(x.getKey())).orElse(null),
                "current_time_frame", f.json(), "previous_time_frame", f.shift(-1) == null ? null : f.shift(-1).json(),
                "next_time_frame", f.shift(1) == null || f.shift(1).from().isAfter(LocalDate.now()) ? null : f.shift(1).json());
    }

    List<JsonObject> ofKind(List<JsonObject> ev, int conClass) {
        return ev.stream().filter(e -> Views.conClass(v.content(s(e, "content_id"))) == conClass).toList();
    }

    /** A read content with the days it was read on, as ReadingStatusContentsItem reads it. */
    JsonObject readContent(int uid, Frame f, int contentId) {
        JsonObject j = item(contentId);
        List<JsonObject> mine = events(uid, f).stream().filter(e -> i(e, "content_id") == contentId).toList();
        j.addProperty("total_reading_minutes", mine.stream().mapToDouble(e -> d(e, "minutes")).sum());
        // A month goes to parts as a week-typed frame over the same dates, so it splits into days
        // rather than weeks. For a year the parts are months, and for all time they are years, and
        // for both the day field is 1.
        List<JsonObject> days = parts(f.type().equals("month") ? new Frame("week", f.from(), f.to()) : f, uid).stream()
                .map(p -> o("year", p.from().getYear(), "month", p.from().getMonthValue(), "day", p.type().equals("day") ? p.from().getDayOfMonth() : 1,
                        "is_read", mine.stream().anyMatch(e -> !LocalDate.parse(s(e, "date")).isBefore(p.from()) && LocalDate.parse(s(e, "date")).isBefore(p.to()))))
                .toList();
        switch (f.type()) {
            case "week" -> j.add("read_week_days", StubServer.arr(days));
            case "month" -> {
                List<List<JsonObject>> weeks = new ArrayList<>();
                // Rows of seven are counted from the 1st, so a row begins on whatever weekday the
                // 1st falls on, and the last row may be shorter.
                for (int k = 0; k < days.size(); k += 7) weeks.add(days.subList(k, Math.min(k + 7, days.size())));
                j.add("read_month_days", StubServer.tree(weeks));
            }
            case "year" -> j.add("read_months", StubServer.arr(days));
            default -> j.add("read_years", StubServer.arr(days));
        }
        return j;
    }

    /** The categories read in a period, with how many contents of each. */
    List<JsonObject> categories(List<JsonObject> ev) {
        // Categories are counted once per content read, in most-read-first order. The
        // LinkedHashMap keeps the order in which each code was first met.
        Map<String, Long> counts = byContent(ev).keySet().stream().flatMap(id -> strings(v.content(String.valueOf(id)), "category_codes").stream())
                .collect(Collectors.groupingBy(x -> x, LinkedHashMap::new, Collectors.counting()));
        String[] colors = {"FF8A65", "4FC3F7", "AED581", "FFD54F", "BA68C8"};
        List<JsonObject> out = new ArrayList<>();
        // out.size() is read before the add, so colours cycle by position, and the sixth category
        // gets the first colour again.
        counts.forEach((code, n) -> out.add(o("id", i(v.category(code), "id"), "code", code, "name", s(v.category(code), "title"),
                "count", n, "color", colors[out.size() % colors.length])));
        return out;
    }

    JsonObject summary(int uid, String type) {
        Frame f = frame(type, null, null, null);
        List<JsonObject> ev = events(uid, f);
        JsonObject st = status(ev);
        st.add("year", f.json().get("year"));
        st.add("month", f.json().get("month"));
        st.add("week_of_month", f.json().get("week_of_month"));
        // ISO date texts sort in date order, so the latest events come first. distinct keeps up to
        // three different covers.
        st.add("latest_read_content_thumbnails", StubServer.tree(ev.stream().sorted(Comparator.comparing((JsonObject e) -> s(e, "date")).reversed())
                .map(e -> s(item(i(e, "content_id")), "image_url")).distinct().limit(3).toList()));
        return st;
    }

    /** Play time per month and day, as APIUsageInfo.Response reads it. */
    JsonObject usage(int uid) {
        LocalDate today = LocalDate.now();
        List<JsonObject> monthly = new ArrayList<>(), lists = new ArrayList<>(), counts = new ArrayList<>(), daily = new ArrayList<>();
        // This covers six months, oldest first, ending with the current month.
        for (int k = 5; k >= 0; k--) {
            Frame m = frame("month", today.minusMonths(k).getYear(), today.minusMonths(k).getMonthValue(), null);
            List<JsonObject> ev = events(uid, m);
            // Minutes are truncated once and then split: 135 gives play_hour 2 and play_minute 15.
            int total = (int) ev.stream().mapToDouble(e -> d(e, "minutes")).sum();
            monthly.add(o("month", m.from().getMonthValue(), "play_hour", total / 60, "play_minute", total % 60, "total_minute", total));
            counts.add(o("month", m.from().getMonthValue(), "count", byContent(ev).size()));
            lists.add(kinds(ev, o("year", m.from().getYear(), "month", m.from().getMonthValue())));
        }
        Frame thisMonth = frame("month", null, null, null);
        // A week-typed frame from the 1st of this month to tomorrow yields one part for each day
        // up to and including today.
        for (Frame day : parts(new Frame("week", thisMonth.from(), today.plusDays(1)), uid)) {
            daily.add(o("month", day.from().getMonthValue(), "day", day.from().getDayOfMonth(),
                    "play_minute", (int) events(uid, day).stream().mapToDouble(e -> d(e, "minutes")).sum()));
        }
        return o("benefit_price", 0, "daily_play_time_list", daily, "monthly_play_time_list", monthly, "monthly_total_count", counts,
                "monthly_total_play", kinds(events(uid, thisMonth), new JsonObject()), "monthly_total_play_list", lists,
                "status", o("code", 0, "message", ""));
    }

    /**
     * Each kind's truncated minutes and distinct content count are written into the given object,
     * which is then returned.
     */
    private JsonObject kinds(List<JsonObject> ev, JsonObject into) {
        String[][] names = {{"class", "1"}, {"audio", "2"}, {"ebook", "3"}};
        for (String[] n : names) {
            List<JsonObject> part = ofKind(ev, Integer.parseInt(n[1]));
            into.addProperty(n[0] + "_play_time", (int) part.stream().mapToDouble(e -> d(e, "minutes")).sum());
            into.addProperty(n[0] + "_content_count", byContent(part).size());
        }
        return into;
    }

    // ---- challenges ----

    int progressOf(JsonObject ch, int uid) {
        // Progress counts the user's whole history, except WEEKLY_PLAY, which counts the distinct
        // days read in the current Monday-based week. A type not listed scores 0.
        List<JsonObject> ev = events(uid, frame("cumulative", null, null, null));
        return switch (s(ch, "type")) {
            case "FIRST_PLAY" -> ev.isEmpty() ? 0 : 1;
            case "ACCUM_PLAY" -> (int) ev.stream().mapToDouble(e -> d(e, "minutes")).sum();
            case "STAR" -> s.rows("stars", x -> i(x, "user_id") == uid).size();
            case "REVIEW" -> s.rows("comments", x -> i(x, "user_id") == uid && !StubServer.b(x, "is_deleted")).size();
            case "WEEKLY_PLAY" -> (int) events(uid, frame("week", null, null, null)).stream().map(e -> s(e, "date")).distinct().count();
            default -> 0;
        };
    }

    /** A challenge with the user's progress, as challenge.Badge reads it. */
    JsonObject badge(JsonObject ch, int uid) {
        // Progress is capped at the goal: a goal of 3 with 5 stars shows 3/3 and ACHIEVED. A goal
        // of 0 is met at once, and its progress is 0.
        int goal = i(ch, "goal"), done = Math.min(progressOf(ch, uid), goal);
        String status = done >= goal ? "ACHIEVED" : done > 0 ? "PROGRESS" : "INITIAL";
        JsonObject when = s.rows("achievements", x -> i(x, "user_id") == uid && i(x, "challenge_id") == i(ch, "id")).stream().findFirst().orElse(null);
        // The first time the goal is reached, this inserts an achievements row (not for uid 0)
        // whose created_at becomes achieved_at. The row is kept, so achieved_at stays at that
        // first time even if status_type later drops with current progress.
        if (done >= goal && when == null && uid != 0) when = s.insert("achievements", o("user_id", uid, "challenge_id", i(ch, "id")));
        return o("id", i(ch, "id"), "title", s(ch, "title"), "description", s(ch, "description"), "type", s(ch, "type"),
                "image_url", "{base}/images/badge-" + i(ch, "id") + ".png", "background_color", s(ch, "background_color"),
                "status_type", status, "status_message", status.equals("ACHIEVED") ? "달성" : done + "/" + goal, "achieved_count", done >= goal ? 1 : 0,
                "progress", goal == 0 ? 0 : (float) done / goal, "progress_message", done + "/" + goal, "progress_label", String.valueOf(done),
                "goal_label", String.valueOf(goal), "mission_title", s(ch, "description"), "mission_progress_label", String.valueOf(done),
                "mission_goal_label", String.valueOf(goal), "sub_label", StubServer.b(ch, "periodic") ? "주간" : "", "is_new", false,
                "start_at", s(ch, "start_at"), "achieved_at", when == null ? "" : s(when, "created_at"), "expire_at", s(ch, "expire_at"));
    }

    List<JsonObject> badges(int uid) {
        // Every challenge in the catalog becomes a badge, so listing badges may also record new
        // achievements.
        return StubServer.objects(s.catalog.getAsJsonArray("challenges")).stream().map(ch -> badge(ch, uid)).filter(Objects::nonNull).toList();
    }
}
