/*
 * Tests UnauthorizedInterceptor by sending calls with a chosen status code to a local
 * MockWebServer and counting what appears on an RxBus. setUp subscribes the events list to the bus
 * before any call, so every event posted during a test is collected there.
 */
package com.galvitro.eaandroid.data.api.interceptor;

import static org.junit.Assert.assertEquals;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;

import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UnauthorizedInterceptorTest {

    private final MockWebServer server = new MockWebServer();
    private final RxBus rxBus = new RxBus();
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.start();
        // The subscription must exist before the first call, or an event posted by that call would
        // not reach the list.
        rxBus.toObservable().subscribe(events::add);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Queues one response with the given status and returns the code the caller receives, so a
     * test can check that the interceptor passes the response on instead of replacing it.
     */
    private int call(String path, int code) throws Exception {
        server.enqueue(new MockResponse().setResponseCode(code));
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new UnauthorizedInterceptor(rxBus)).build();
        try (Response response = client.newCall(new Request.Builder().url(server.url(path)).build()).execute()) {
            return response.code();
        }
    }

    @Test
    public void a401SignalsSignOutAndStillReachesTheCaller() throws Exception {
        // The 401 must still reach the caller, and exactly one event, of class UnauthorizedEvent,
        // must be posted.
        assertEquals(401, call("/coaching/userDetails", 401));
        assertEquals(1, events.size());
        assertEquals(UnauthorizedEvent.class, events.get(0).getClass());
    }

    @Test
    public void otherAnswersAndCertificationPathsSendNoEvent() throws Exception {
        call("/coaching/welcome", 200);
        // The same 401 status on a certifications path posts nothing, so the event depends on the
        // path as well as the code.
        call("/coaching/certifications/list", 401);
        assertEquals(0, events.size());
    }
}
