package com.galvitro.eaandroid.presentation.auth.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.database.entities.User;
import com.galvitro.eaandroid.presentation.auth.authentication.AuthentificationActivity;
import com.galvitro.eaandroid.presentation.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    /**
     * Shared by both tests: started before the first and stopped after the last.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Starts the splash as the launcher does and returns the activities it opens, in order. */
    public static List<Intent> routeFromSplash(String storedApiHash) throws Exception {
        // A null hash stores nothing, so the splash sees no saved session.
        if (storedApiHash != null) EaApp.Companion.appComponentGlobal().sharePref().saveApiHash(storedApiHash);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // One 15-second deadline bounds both loops; if it passes with nothing started, the list
        // comes back empty and a caller's get(0) throws.
        long end = System.currentTimeMillis() + 15000;
        // The session check answers on the network scheduler; the intro's last frame (main looper)
        // then routes. Let the check finish first, as the real intro animation does.
        while (storedApiHash != null && !splash.presenter.isApiHashValid() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        List<Intent> started = new ArrayList<>();
        // While settle is 0 and nothing has started, the loop keeps going on emptiness alone. Each
        // intent pushes settle 2.5 s ahead. For example, an intent at 1 s ends the loop near 3.5 s
        // unless another one arrives first.
        long settle = 0;
        while (System.currentTimeMillis() < end && (started.isEmpty() || System.currentTimeMillis() < settle)) {
            ShadowLooper.idleMainLooper();
            // Drains every start queued on the splash since the last idle, keeping their order.
            for (Intent i; (i = Shadows.shadowOf(splash).getNextStartedActivity()) != null; ) {
                started.add(i);
                settle = System.currentTimeMillis() + 2500; // the intro (about 2 s) may still route after
            }
            // The pause gives the network thread time to post work between idles.
            Thread.sleep(20);
        }
        return started;
    }

    @Test
    public void withNoStoredSessionTheSplashLeadsToSignIn() throws Exception {
        List<Intent> started = routeFromSplash(null);
        // Only the first start is checked; any later route from the intro is collected but not
        // asserted.
        assertEquals(AuthentificationActivity.class.getName(), started.get(0).getComponent().getClassName());
    }

    @Test
    public void aStoredApiHashLoadsTheUserAndOpensTheMainScreen() throws Exception {
        List<Intent> started = routeFromSplash("teacher-token");
        assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());
        // The user is read after routing, so it is whatever the session check stored.
        User user = EaApp.Companion.appComponentGlobal().welcomeDataRepository().getUser();
        assertEquals(1L, user.getId());
        // On failure, the roles' string is shown as the message.
        assertTrue(user.getRoles().toString(), user.getName().length() > 0);
    }
}
