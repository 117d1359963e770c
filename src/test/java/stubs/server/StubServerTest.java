/*
 * Starts a StubServer over a data folder with start(0) before each test and stops it after, then
 * talks to it over real HTTP through the port reported by port(). send builds every request, and
 * login turns a response into either a token or a status text. The tests cover a password sign-in,
 * zzim calls that need a bearer token and that are then listed, and a payment report that grants a
 * membership only after a test endpoint marks its token as paid.
 */
package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Starts the stand-in server and talks to it over HTTP as the app would. */
public class StubServerTest {
    private StubServer server;
    private final HttpClient http = HttpClient.newHttpClient();

    @Before
    public void start() throws Exception { server = new StubServer(Path.of("stubs/server/data"), null).start(0); }

    @After
    public void stop() { server.stop(); }

    /**
     * A null body sends no body, and a null token or type leaves that header out; path must not
     * start with a slash, because one is added after the port.
     */
    private HttpResponse<String> send(String method, String path, String token, String type, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.port() + "/" + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (token != null) b.header("Authorization", "Bearer " + token);
        if (type != null) b.header("Content-Type", type);
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Throws if the body is not a JSON object.
     */
    private static JsonObject json(HttpResponse<String> r) { return JsonParser.parseString(r.body()).getAsJsonObject(); }

    private String login(String password) throws Exception {
        HttpResponse<String> r = send("POST", "oauth/token", null, "application/x-www-form-urlencoded",
                "grant_type=password&scope=profile&username=reader%40example.com&password=" + password + "&source=android&name=");
        // On 200 returns the access token; otherwise returns the status and the result code as
        // text, such as status 400 INVALID_GRANT, so a failed login can be compared as a string.
        return r.statusCode() == 200 ? json(r).get("access_token").getAsString() : "status " + r.statusCode() + " " + json(r).getAsJsonObject("result").get("code").getAsString();
    }

    @Test
    public void loginChecksThePasswordAndAZzimIsStoredAndReadBack() throws Exception {
        assertEquals("status 400 INVALID_GRANT", login("wrong"));
        String token = login("pass1234");

        // Without a token the zzim call is refused with 401.
        assertEquals(401, send("POST", "api/v1.0/action/zzim/201", null, "application/json", "{}").statusCode());
        HttpResponse<String> added = send("POST", "api/v1.0/action/zzim/201", token, "application/json", "{\"platformOS\":\"android\"}");
        assertTrue(json(added).get("is_zzim").getAsBoolean());

        // The zzim added on 201 is expected to appear in the eBook list as code e200001, with
        // has_zzimmed set.
        JsonObject list = json(send("GET", "api/v1.0/action/zzim/list/eBook?page=1", token, null, null));
        assertEquals(1, list.get("zzim_count").getAsInt());
        assertEquals("e200001", list.getAsJsonArray("items").get(0).getAsJsonObject().get("code").getAsString());
        assertTrue(list.getAsJsonArray("items").get(0).getAsJsonObject().get("has_zzimmed").getAsBoolean());
    }

    @Test
    public void aPurchaseReportGivesAMembershipOnlyForATokenReportedAsPaid() throws Exception {
        String token = login("pass1234"), report = "{\"membership_id\":7,\"external_transaction_token\":\"t-1\",\"package_name\":\"p\"}";
        // Before the token is marked paid, the report gets 402 and the user still counts as
        // first-time.
        assertEquals(402, send("POST", "api/v1.0/payment/google/payment-report", token, "application/json", report).statusCode());
        assertTrue(json(send("GET", "api/v1.3/membership/current", token, null, null)).get("isFirst").getAsBoolean());

        // The __test/purchases call takes no bearer token and marks t-1 as paid.
        send("POST", "__test/purchases", null, "application/json", "{\"token\":\"t-1\",\"paid\":true}");
        assertEquals(200, send("POST", "api/v1.0/payment/google/payment-report", token, "application/json", report).statusCode());
        // After the accepted report, the current membership's type reads premium.
        assertEquals("premium", json(send("GET", "api/v1.3/membership/current", token, null, null)).getAsJsonObject("membership_info").get("type").getAsString());
    }
}
