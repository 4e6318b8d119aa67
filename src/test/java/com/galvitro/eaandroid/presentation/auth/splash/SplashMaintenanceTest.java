/*
 * Points the app's API base at a MockWebServer that answers every request with 503. It starts
 * SplashActivity, waits for a ServerMaintenanceDialog to show and checks that the dialog cannot be
 * cancelled. The previous value of the system property is saved before the change and put back
 * afterwards.
 */
package com.galvitro.eaandroid.presentation.auth.splash;

import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.Fragment;

import com.galvitro.eaandroid.presentation._common.dialogs.ServerMaintenanceDialog;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A backend under maintenance (503) shows the maintenance dialog at start-up. */
@RunWith(RobolectricTestRunner.class)
public class SplashMaintenanceTest {

    private static MockWebServer server;
    /**
     * The property's value before this class changed it; null means it was unset.
     */
    private static String apiBase;

    @BeforeClass
    public static void startServerUnderMaintenance() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every path and method gets the same 503, whatever the splash asks for first.
                return new MockResponse().setResponseCode(503);
            }
        });
        server.start();
        apiBase = System.getProperty("eaandroid.api.base");
        // Set in @BeforeClass, before the test builds any splash.
        System.setProperty("eaandroid.api.base", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // System.setProperty rejects a null value, so an unset property is cleared instead of
        // being set back.
        if (apiBase == null) System.clearProperty("eaandroid.api.base");
        else System.setProperty("eaandroid.api.base", apiBase);
        server.shutdown();
    }

    /**
     * Returns the first maintenance dialog fragment whose window is showing, or null.
     */
    private static ServerMaintenanceDialog shownDialog(SplashActivity splash) {
        for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServerMaintenanceDialog && ((ServerMaintenanceDialog) f).getDialog().isShowing()) {
                return (ServerMaintenanceDialog) f;
            }
        }
        return null;
    }

    @Test
    public void a503AtStartUpShowsTheMaintenanceDialogThatTheUserCannotClose() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the maintenance dialog", () -> shownDialog(splash) != null);
        // Not cancelable: back presses and outside taps cannot dismiss the dialog.
        assertFalse(shownDialog(splash).isCancelable());
    }
}
