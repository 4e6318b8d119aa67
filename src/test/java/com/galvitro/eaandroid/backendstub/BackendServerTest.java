/*
 * Runs a new BackendServer for every test and talks to it through java.net.http. The helpers build
 * the URL with the api_hash parameter, require status 200 wherever a body is parsed, and look up
 * array elements by a key. The tests check token handling, and that posted scores, created or
 * removed classes and assignments, and favourites show up in later reads. They also check that one
 * user's changes stay invisible to another.
 */
package com.galvitro.eaandroid.backendstub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The rules the backend stand-in's answers rest on, checked over HTTP against a fresh server. */
public class BackendServerTest {
    private static final String TEACHER = "teacher-token", STUDENT = "student-token";
    private BackendServer server;

    /**
     * A new server per test keeps logouts, scores and favourites from one test out of the next.
     */
    @Before
    public void start() { server = BackendServer.start(0); }

    @After
    public void stop() { server.stop(); }

    /** Sends a GET, or a POST when body is given, with api_hash = token unless null. */
    static HttpResponse<String> send(BackendServer server, String path, String token, String body) throws Exception {
        // Path coaching/skillBooster?nid=201 with token student-token becomes baseUrl +
        // coaching/skillBooster?nid=201&api_hash=student-token. When the path has no query, the
        // separator is ?.
        String url = server.baseUrl() + path + (token == null ? "" : (path.contains("?") ? "&" : "?") + "api_hash=" + token);
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(url));
        if (body != null) b.POST(HttpRequest.BodyPublishers.ofString(body));
        return HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    private int status(String path, String token) throws Exception { return send(server, path, token, null).statusCode(); }

    private JsonElement json(String path, String token, String body) throws Exception {
        HttpResponse<String> r = send(server, path, token, body);
        // A non-200 answer fails with the path and the body in the message.
        assertEquals(path + ": " + r.body(), 200, r.statusCode());
        return JsonParser.parseString(r.body());
    }

    private JsonObject get(String path, String token) throws Exception { return json(path, token, null).getAsJsonObject(); }

    /** The element of an array whose key has the given value, or null. */
    private static JsonObject find(JsonElement array, String key, String value) {
        // Values are compared as strings, so a numeric nid 102 matches "102". An element without
        // the key throws NullPointerException.
        for (JsonElement e : array.getAsJsonArray()) if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        return null;
    }

    @Test
    public void tokenEndpointsNeedAKnownTokenAndNoTokenPathsNone() throws Exception {
        assertEquals(401, status("coaching/userDetails", null));
        assertEquals(401, status("coaching/userDetails", "nobody"));
        assertEquals(401, status("coaching/supportLinks", "nobody"));
        assertEquals(200, status("coaching/supportLinks", STUDENT));
        // A POST without a token is refused as well.
        assertEquals(401, send(server, "coaching/favourites", null, "{\"nid\":101}").statusCode());
        assertEquals(11, get("coaching/userDetails", STUDENT).get("uid").getAsInt());
        // These paths answer without any token.
        assertEquals(200, status("coaching/interfaceLanguagesNO-TOKEN", null));
        assertEquals(200, status("getLanguageTranslations?interfaceLanguage=en", null));
        assertEquals(200, status("coaching/onboarding", null));
        // After logout the same token is no longer known.
        json("user/logout", STUDENT, "{}");
        assertEquals(401, status("coaching/userDetails", STUDENT));
    }

    private int missionProgress() throws Exception {
        JsonObject m = get("coaching/missions/student?mission_type=sb", STUDENT).getAsJsonObject("ongoing");
        // Reads the progress of assignment 621 among the ongoing, assigned missions.
        return find(m.get("assigned"), "assignment_id", "621").get("progress").getAsInt();
    }

    @Test
    public void postedScoresChangeCurrentScoreAndProgress() throws Exception {
        String detail = "coaching/skillBooster?nid=201";
        assertEquals(0, get(detail, STUDENT).get("current_score").getAsInt());
        assertEquals(0, missionProgress());
        json("coaching/SkillBooster", STUDENT, "{\"sbNID\":201,\"step\":\"video\",\"score\":100}");
        json("coaching/SkillBooster", STUDENT, "{\"sbNID\":201,\"step\":\"video\",\"score\":40}");
        JsonObject d = get(detail, STUDENT);
        assertEquals(100, d.get("current_score").getAsInt()); // the best score of a game is kept
        assertEquals(100, d.getAsJsonObject("video").get("current_score").getAsInt());
        assertEquals(25, missionProgress()); // 100 of max 400
        // Scores are kept per user, so another student still sees 0.
        assertEquals(0, get(detail, "student2-token").get("current_score").getAsInt());
    }

    private JsonObject assignment(String id) throws Exception {
        // Assignments are looked up among the teacher's ongoing, unassigned ones.
        return find(get("coaching/assignments/get", TEACHER).getAsJsonObject("ongoing").get("unassigned"), "assignment_id", id);
    }

    @Test
    public void createdClassesAndAssignmentsShowInListsUntilRemoved() throws Exception {
        String classId = json("coaching/my-classes/create", TEACHER, "{\"class_name\":\"Class Z\"}").getAsJsonObject().get("class_id").getAsString();
        assertNotNull(find(get("coaching/my-classes/list", TEACHER).get("all_org_classes"), "class_id", classId));
        // Only the teacher may create assignments; the student gets 403.
        assertEquals(403, send(server, "coaching/assignments/create", STUDENT, "{\"class_id\":501}").statusCode());
        // The due date is one day ahead, in Unix seconds.
        String id = json("coaching/assignments/create", TEACHER, "{\"class_id\":501,\"due_date\":" + (System.currentTimeMillis() / 1000 + 86400) + "}")
                .getAsJsonObject().get("assignment_id").getAsString();
        assertNotNull(assignment(id));
        json("coaching/assignments/remove", TEACHER, "{\"assignment_id\":" + id + "}");
        assertNull(assignment(id));
    }

    @Test
    public void favouritesToggle() throws Exception {
        // The body is left open so that each call appends its operation type and the closing
        // brace.
        String favourites = "coaching/getAllFavourites", body = "{\"nid\":102,\"gameType\":\"video\",\"operationType\":\"";
        assertEquals(0, json(favourites, STUDENT, null).getAsJsonArray().size());
        json("coaching/favourites", STUDENT, body + "insert\"}");
        assertNotNull(find(json(favourites, STUDENT, null), "nid", "102"));
        // Favourites are per user, so the other student's list stays empty.
        assertEquals(0, json(favourites, "student2-token", null).getAsJsonArray().size());
        json("coaching/favourites", STUDENT, body + "delete\"}");
        assertEquals(0, json(favourites, STUDENT, null).getAsJsonArray().size());
    }
}
