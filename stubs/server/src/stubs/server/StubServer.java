// Stand-in for the app's server (stubs/server, see its README): a small local HTTP server that
// answers the app's Retrofit requests (connection/request/API*.kt) from the JSON data set in
// stubs/server/data and keeps what the app sends in memory (optionally in a JSON state file).
// It is not the real service; it exists so the app and its tests can run without one.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Requests are handled one at a time. exchange wraps each in a Req, which parses the query, a form
 * or JSON body, and looks up the user behind the bearer token. dispatch then runs the first route
 * whose regex and method both match; routes are registered through on and sorted so that fewer
 * {name} parts come first. A path that matches with another method gives 405, and no match gives
 * 404. An ApiError keeps its own status, other runtime failures become 400 and checked exceptions
 * 500. Answers go out as Raw bytes, plain text, or JSON with {base} replaced. One JsonObject holds
 * the users, tokens, seq counter and tables, and insert and remove rewrite it to the state file
 * when one is set.
 */
public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Handler { Object handle(Req r) throws Exception; }
    record Route(String methods, Pattern pattern, List<String> names, Handler handler) {}
    /** A non-JSON answer: a file, an image, a zip. */
    record Raw(String type, byte[] bytes) {}

    /** Ends a request with the error shape APIBase.Response reads: {"result":{"code","message"}}. */
    static final class ApiError extends RuntimeException {
        final int status; final String code; final JsonObject body;
        ApiError(int status, String code, String message) { super(message); this.status = status; this.code = code; this.body = null; }
        /** An error answered with a body of its own shape (for requests whose screens read another one). */
        ApiError(int status, JsonObject body) { super(String.valueOf(body)); this.status = status; this.code = null; this.body = body; }
    }

    final JsonObject catalog;
    final List<JsonObject> contents;
    final Path books;
    final JsonObject state;
    private final Path stateFile;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    public StubServer(Path dataDir, Path stateFile) {
        this.catalog = read(dataDir.resolve("catalog.json")).getAsJsonObject();
        this.contents = objects(read(dataDir.resolve("contents.json")).getAsJsonArray());
        this.books = dataDir.resolve("books");
        this.stateFile = stateFile;
        this.state = stateFile != null && Files.exists(stateFile) ? read(stateFile).getAsJsonObject() : new JsonObject();
        if (!state.has("users")) state.add("users", read(dataDir.resolve("users.json")));
        if (!state.has("comments")) state.add("comments", read(dataDir.resolve("comments.json")));
        if (!state.has("tokens")) state.add("tokens", new JsonObject());
        if (!state.has("seq")) state.addProperty("seq", 1000);
        if (!state.has("family")) state.add("family", catalog.get("family").deepCopy());  // family-sharing relations
        if (!state.has("purchases_used")) state.add("purchases_used", catalog.get("purchased").deepCopy());  // contents bought before
        Routes.install(this);
        routes.sort(java.util.Comparator.comparingInt(r -> r.names().size()));  // a literal path wins over a {name} part
    }

    public StubServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.start();
        return this;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** Usage: StubServer PORT [DATA_DIR [STATE_FILE]] (DATA_DIR defaults to stubs/server/data). */
    public static void main(String[] args) throws IOException {
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/server/data");
        StubServer s = new StubServer(data, args.length > 2 ? Path.of(args[2]) : null).start(Integer.parseInt(args[0]));
        System.out.println("stub server listening on http://127.0.0.1:" + s.port());
    }

    // ---- routing ----

    /** methods: "GET" or "GET|POST"; path: literal text with {name} parts and ** for any rest. */
    void on(String methods, String path, Handler h) {
        List<String> names = new ArrayList<>();
        StringBuilder re = new StringBuilder();
        String p = path.replaceFirst("^/", "");
        Matcher m = Pattern.compile("\\{(\\w+)}|\\*\\*").matcher(p);
        int at = 0;
        while (m.find()) {
            re.append(Pattern.quote(p.substring(at, m.start())));
            if (m.group(1) != null) { names.add(m.group(1)); re.append("([^/]+)"); } else re.append(".*");
            at = m.end();
        }
        re.append(Pattern.quote(p.substring(at)));
        routes.add(new Route(methods, Pattern.compile(re.toString()), names, h));
    }

    Object dispatch(Req r) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern().matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!List.of(route.methods().split("\\|")).contains(r.method)) continue;
            for (int i = 0; i < route.names().size(); i++) r.params.put(route.names().get(i), decode(m.group(i + 1)));
            return route.handler().handle(r);
        }
        if (pathKnown) throw new ApiError(405, "METHOD_NOT_ALLOWED", r.method + " is not allowed on " + r.path);
        throw new ApiError(404, "NOT_FOUND", "no such endpoint: " + r.method + " " + r.path);
    }

    private synchronized void exchange(HttpExchange ex) throws IOException {
        Req r = new Req(this, ex.getRequestMethod(), ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery(),
                ex.getRequestBody().readAllBytes(), ex.getRequestHeaders().getFirst("Content-Type"),
                ex.getRequestHeaders().getFirst("Authorization"), ex.getRequestHeaders().getFirst("Host"));
        r.headersIn = ex.getRequestHeaders();
        int status = 200;
        Object out;
        try {
            out = dispatch(r);
        } catch (ApiError e) {
            status = e.status;
            out = error(e);
        } catch (RuntimeException e) {
            status = 400;
            out = error(new ApiError(400, "BAD_REQUEST", String.valueOf(e)));
        } catch (Exception e) {
            status = 500;
            out = error(new ApiError(500, "SERVER_ERROR", String.valueOf(e)));
        }
        byte[] body;
        String type;
        if (out instanceof Raw raw) { body = raw.bytes(); type = raw.type(); }
        else if (out instanceof String text) { body = text.getBytes(StandardCharsets.UTF_8); type = "text/plain; charset=utf-8"; }
        else { body = json(out, r.base).getBytes(StandardCharsets.UTF_8); type = "application/json; charset=utf-8"; }
        r.headersOut.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (var os = ex.getResponseBody()) { os.write(body); }
    }

    static JsonObject error(ApiError e) { return e.body != null ? e.body : o("result", o("code", e.code, "message", e.getMessage())); }

    /** Serializes an answer; "{base}" in the data stands for this server's own address. */
    static String json(Object out, String base) {
        return GSON.toJson(out == null ? new JsonObject() : tree(out)).replace("{base}", base);
    }

    // ---- the request ----

    static final class Req {
        final StubServer s;
        final String method, path, base;
        final Map<String, List<String>> query;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> headersOut = new LinkedHashMap<>();
        final byte[] raw;
        final JsonElement body;
        final String auth;
        final JsonObject user;
        com.sun.net.httpserver.Headers headersIn;

        Req(StubServer s, String method, String rawPath, String rawQuery, byte[] raw, String contentType, String auth, String host) {
            this.s = s;
            this.method = method.toUpperCase();
            this.path = rawPath.replaceFirst("^/+", "");
            this.query = form(rawQuery);
            this.raw = raw;
            this.auth = auth;
            this.base = "http://" + (host == null ? "127.0.0.1" : host);
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (contentType != null && contentType.contains("form-urlencoded")) {
                JsonObject f = new JsonObject();
                form(text).forEach((k, v) -> f.addProperty(k, v.get(v.size() - 1)));
                body = f;
            } else if (text.startsWith("{") || text.startsWith("[")) {
                body = JsonParser.parseString(text);
            } else body = JsonNull.INSTANCE;
            String token = auth == null ? "" : auth.replaceFirst("(?i)^bearer\\s+", "").trim();
            JsonObject t = s.state.getAsJsonObject("tokens").getAsJsonObject(token);
            this.user = t == null ? null : s.user(i(t, "user_id"));
        }

        String q(String name) { List<String> v = query.get(name); return v == null || v.isEmpty() ? null : v.get(0); }
        String q(String name, String def) { String v = q(name); return v == null || v.isEmpty() ? def : v; }
        int qi(String name, int def) { String v = q(name); return v == null || v.isEmpty() ? def : Integer.parseInt(v); }
        List<String> qs(String name) {
            return query.getOrDefault(name, List.of()).stream().flatMap(v -> Stream.of(v.split(","))).filter(v -> !v.isEmpty()).toList();
        }
        String p(String name) { return params.get(name); }
        int pi(String name) { return Integer.parseInt(params.get(name)); }
        JsonObject b() {
            if (!body.isJsonObject()) throw new ApiError(400, "BAD_REQUEST", "a JSON object body is required");
            return body.getAsJsonObject();
        }
        String f(String name) { return body.isJsonObject() ? s(body.getAsJsonObject(), name) : null; }
        /** The signed-in user; requests that need one fail with 401 without it. */
        JsonObject me() {
            if (user == null) throw new ApiError(401, "UNAUTHORIZED", "sign-in required");
            return user;
        }
        int uid() { return i(me(), "id"); }
    }

    static Map<String, List<String>> form(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq)), v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    // ---- state: users, tokens and tables of what the app sent ----

    JsonArray users() { return state.getAsJsonArray("users"); }

    JsonObject user(int id) { return objects(users()).stream().filter(u -> i(u, "id") == id).findFirst().orElse(null); }

    int nextId() { int n = i(state, "seq") + 1; state.addProperty("seq", n); return n; }

    String issueToken(JsonObject u) {
        String token = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        state.getAsJsonObject("tokens").add(token, o("user_id", i(u, "id"), "refresh", refresh));
        return token;
    }

    JsonArray table(String name) {
        if (!state.has(name)) state.add(name, new JsonArray());
        return state.getAsJsonArray(name);
    }

    List<JsonObject> rows(String table, Predicate<JsonObject> p) { return objects(table(table)).stream().filter(p).collect(Collectors.toList()); }

    JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", nextId());
        if (!row.has("created_at")) row.addProperty("created_at", now());
        table(table).add(row);
        save();
        return row;
    }

    int remove(String table, Predicate<JsonObject> p) {
        JsonArray t = table(table);
        int before = t.size();
        for (int i = t.size() - 1; i >= 0; i--) if (p.test(t.get(i).getAsJsonObject())) t.remove(i);
        save();
        return before - t.size();
    }

    void save() {
        if (stateFile == null) return;
        try { Files.writeString(stateFile, GSON.toJson(state)); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    // ---- JSON helpers ----

    static JsonElement read(Path p) {
        try { return JsonParser.parseString(Files.readString(p)); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) a.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], tree(kv[i + 1]));
        return j;
    }

    static JsonElement tree(Object v) { return v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e : GSON.toJsonTree(v); }

    static JsonArray arr(List<?> items) { JsonArray a = new JsonArray(); items.forEach(x -> a.add(tree(x))); return a; }

    static String s(JsonObject j, String k) { JsonElement e = j == null ? null : j.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }
    static String s(JsonObject j, String k, String def) { String v = s(j, k); return v == null ? def : v; }
    static int i(JsonObject j, String k) { JsonElement e = j == null ? null : j.get(k); return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : (int) e.getAsDouble(); }
    static double d(JsonObject j, String k) { JsonElement e = j == null ? null : j.get(k); return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble(); }
    static boolean b(JsonObject j, String k) { JsonElement e = j == null ? null : j.get(k); return e != null && !e.isJsonNull() && Boolean.parseBoolean(e.getAsString()); }
    static List<String> strings(JsonObject j, String k) {
        List<String> out = new ArrayList<>();
        if (j != null && j.has(k) && j.get(k).isJsonArray()) j.getAsJsonArray(k).forEach(e -> out.add(e.getAsString()));
        return out;
    }

    static String now() { return LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")); }
}
