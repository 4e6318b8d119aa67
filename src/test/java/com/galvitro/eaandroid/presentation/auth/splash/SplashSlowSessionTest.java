package com.galvitro.eaandroid.presentation.auth.splash;

import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation.main.MainActivity;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A stored session whose coaching/userDetails answers slowly (400 ms) still opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashSlowSessionTest {

    private static BackendServer backend;
    /**
     * The proxy between the app and the backend; it is shut down before the backend.
     */
    private static MockWebServer slowLink;

    /** The backend stand-in behind a link that passes every request on and holds the session answer back. */
    @BeforeClass
    public static void startBackendBehindASlowLink() throws Exception {
        backend = SignedInStudent.startBackend();
        OkHttpClient client = new OkHttpClient();
        slowLink = new MockWebServer();
        slowLink.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The recorded path starts with "/". Dropping that slash lets it join onto the
                // base URL, so "/coaching/userDetails?x" is forwarded as the base plus
                // "coaching/userDetails?x". Host, content-length, accept-encoding and connection
                // are not copied, because OkHttp sets those itself for the new connection.
                Request.Builder on = new Request.Builder().url(backend.baseUrl() + request.getPath().substring(1));
                for (String name : request.getHeaders().names())
                    if (!List.of("host", "content-length", "accept-encoding", "connection").contains(name.toLowerCase())) on.header(name, request.getHeader(name));
                // GET is the builder's default, so only other methods get a body. The body is read
                // whole, and its media type is left null, since the Content-Type header was
                // already copied.
                if (!request.getMethod().equals("GET")) on.method(request.getMethod(), RequestBody.create(null, request.getBody().readByteArray()));
                // Closing the upstream response after its body bytes are read frees the
                // connection.
                try (Response answer = client.newCall(on.build()).execute()) {
                    // MockResponse.setBody sets its own Content-Length from the buffer, so the
                    // upstream length and chunked encoding headers are dropped to avoid a clash.
                    MockResponse back = new MockResponse().setResponseCode(answer.code())
                            .setHeaders(answer.headers().newBuilder().removeAll("Transfer-Encoding").removeAll("Content-Length").build())
                            .setBody(new Buffer().write(answer.body().bytes()));
                    // setHeadersDelay holds the whole session answer back 400 ms before anything
                    // is sent; every other path answers at once.
                    return request.getPath().contains("coaching/userDetails") ? back.setHeadersDelay(400, TimeUnit.MILLISECONDS) : back;
                } catch (IOException e) {
                    // When the upstream call fails, the app receives a 502.
                    return new MockResponse().setResponseCode(502);
                }
            }
        });
        slowLink.start();
        // slowLink.url("/") gives the proxy root with its trailing slash.
        System.setProperty("eaandroid.api.base", slowLink.url("/").toString());
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        slowLink.shutdown();
        backend.stop();
    }

    @Test
    public void aSlowSessionAnswerOpensTheMainScreenAndKeepsTheHash() throws Exception {
        EaApp.Companion.appComponentGlobal().sharePref().saveApiHash("teacher-token");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A one-element array lets the lambda keep the intent it polled.
        Intent[] next = {null};
        // Each poll pops one started activity and stores it, so the first non-null start is the
        // one asserted.
        waitFor("the splash to hand over", () -> (next[0] = Shadows.shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The slow answer must not clear the stored hash.
        assertEquals("teacher-token", EaApp.Companion.appComponentGlobal().sharePref().getApiHash());
    }
}
