package com.galvitro.eaandroid;

import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.presentation.auth.splash.SplashActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** For job tests: the backend stand-in in-process and a student signed in the way the app does it. */
public final class SignedInStudent {

    private SignedInStudent() { }

    public static BackendServer startBackend() {
        BackendServer backend = BackendServer.start(0);
        System.setProperty("eaandroid.api.base", backend.baseUrl());
        System.setProperty("eaandroid.auth.base", backend.baseUrl().replaceAll("/$", ""));
        return backend;
    }

    /** Idles the main looper until done holds, for at most 15 s (the app's Rx work runs on its own threads). */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            try {
                if (done.getAsBoolean()) return;
            } catch (RuntimeException notYet) {
                // not loaded yet
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(50);
        }
    }

    /** The splash's own sign-in only: the stored hash, then the user it saves (the welcome data left alone). */
    public static AppComponent splashSignIn(String apiHash) throws InterruptedException {
        AppComponent app = EaApp.Companion.appComponentGlobal();
        app.sharePref().saveApiHash(apiHash);
        handOver(Robolectric.buildActivity(SplashActivity.class).setup());
        return app;
    }

    /**
     * Waits until the splash has taken the session (it then starts the main screen) and ends it, as the main
     * screen's start (CLEAR_TASK) does on a device. The main looper stays still until then: the intro's frames
     * wait there, and on a slow machine its end could come first and drop the hash.
     */
    private static void handOver(ActivityController<SplashActivity> splash) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!splash.get().presenter.isApiHashValid()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("not signed in within 15 s");
            Thread.sleep(20);
        }
        splash.pause().stop().destroy();
    }

    /** The stored api_hash of the seeded student; the splash then loads the user and the welcome data. */
    public static OfflineWelcomeDataRepository signIn() throws InterruptedException {
        return signIn("student-token");
    }

    /** The same for another seeded user (teacher-token, student-token ...). */
    public static OfflineWelcomeDataRepository signIn(String apiHash) throws InterruptedException {
        EaApp.Companion.appComponentGlobal().sharePref().saveApiHash(apiHash);
        handOver(Robolectric.buildActivity(SplashActivity.class).setup());
        OfflineWelcomeDataRepository repo = EaApp.Companion.appComponentGlobal().welcomeDataRepository();
        waitFor("the signed-in user", () -> repo.getUser() != null);
        waitFor("the welcome data", () -> repo.getAllOfflineWelcomeDataSimple() != null);
        return repo;
    }
}
