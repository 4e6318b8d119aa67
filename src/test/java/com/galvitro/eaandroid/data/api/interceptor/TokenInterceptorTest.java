/*
 * Tests TokenInterceptor end to end. Each call builds an OkHttp client with the interceptor, sends
 * a request to a local MockWebServer, and checks the URL the server actually received. setUp
 * starts the server, opens a SharedPrefUtil over the Robolectric application, and writes domain,
 * lingua and interface language into the SessionManager singleton, which the interceptor uses as
 * its defaults. The tests cover which calls get api_hash, which get the default query parameters,
 * how a NO-TOKEN path suffix is removed, and that a token call with no stored hash never reaches
 * the server.
 */
package com.galvitro.eaandroid.data.api.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.data.database.entities.UserPreferences;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TokenInterceptorTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own server, started in
     * setUp and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();
    private SharedPrefUtil prefs;

    @Before
    public void setUp() throws Exception {
        server.start();
        prefs = new SharedPrefUtil(RuntimeEnvironment.getApplication());
        // As the splash does: the stored preferences become the session's.
        UserPreferences userPreferences = new UserPreferences();
        userPreferences.setDomain("lingua");
        userPreferences.setLingua("en");
        userPreferences.setInterfaceLanguage("fr");
        // The session singleton holds these values after setUp, so every test expects domain
        // lingua, lingua en and interface language fr as its defaults.
        SessionManager.INSTANCE.setUserPreferences(userPreferences);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Sends one call through the interceptor and returns the URL the server received. */
    private HttpUrl send(String pathAndQuery) throws Exception {
        // One response is queued per call, so takeRequest returns exactly the request this call
        // made and does not block waiting for another.
        server.enqueue(new MockResponse().setBody("{}"));
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new TokenInterceptor(prefs)).build();
        // try-with-resources closes the response so its body and connection are released before
        // the next call.
        try (Response ignored = client.newCall(new Request.Builder().url(server.url(pathAndQuery)).build()).execute()) {
            return server.takeRequest().getRequestUrl();
        }
    }

    @Test
    public void tokenCallsCarryTheStoredApiHashAndTheDefaults() throws Exception {
        prefs.saveApiHash("hash-1");
        HttpUrl url = send("/coaching/welcome");
        assertEquals("hash-1", url.queryParameter("api_hash"));
        assertEquals("lingua", url.queryParameter("domain"));
        assertEquals("en", url.queryParameter("lingua"));
        assertEquals("fr", url.queryParameter("interfaceLanguage"));
    }

    @Test
    public void aTokenCallWithNoStoredHashFailsBeforeSending() throws Exception {
        // This queued response should never be used; a request count of zero shows the interceptor
        // threw before anything went out.
        server.enqueue(new MockResponse());
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new TokenInterceptor(prefs)).build();
        try {
            client.newCall(new Request.Builder().url(server.url("/coaching/welcome")).build()).execute();
            fail("expected an IOException");
        } catch (IOException expected) {
            assertEquals(0, server.getRequestCount());
        }
    }

    @Test
    public void noTokenMarkerIsStrippedAndNoHashIsSent() throws Exception {
        prefs.saveApiHash("hash-1");
        // The path ends in NO-TOKEN and already has ?x=1. The server should see the path without
        // the suffix, keep x, get no api_hash even though one is stored, and still get the default
        // domain.
        HttpUrl url = send("/coaching/interfaceLanguagesNO-TOKEN?x=1");
        assertEquals("/coaching/interfaceLanguages", url.encodedPath());
        assertEquals("1", url.queryParameter("x"));
        assertNull(url.queryParameter("api_hash"));
        assertEquals("lingua", url.queryParameter("domain"));
    }

    @Test
    public void aNoTokenCallThatNamesItsDomainGetsNoDefaults() throws Exception {
        // No hash is saved in this test. The caller's own domain=qioz must come through as the
        // only domain value, and the missing lingua shows that none of the other defaults were
        // added either.
        HttpUrl url = send("/getLanguageTranslationsNO-TOKEN?domain=qioz");
        assertEquals(1, url.queryParameterValues("domain").size());
        assertEquals("qioz", url.queryParameter("domain"));
        assertNull(url.queryParameter("lingua"));
    }

    @Test
    public void logoutAndUserDetailsGetTheHashButNoDefaults() throws Exception {
        prefs.saveApiHash("hash-1");
        // Both paths go through one loop. Each send queues its own response, so the two calls
        // don't interfere.
        for (String path : new String[]{"/user/logout", "/coaching/userDetails"}) {
            HttpUrl url = send(path);
            assertEquals("hash-1", url.queryParameter("api_hash"));
            assertNull(url.queryParameter("domain"));
            assertNull(url.queryParameter("interfaceLanguage"));
        }
    }
}
