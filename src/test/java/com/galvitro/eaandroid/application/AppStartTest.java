/*
 * Checks under Robolectric that the application object is EaApp, that the Retrofit from its graph
 * points at the in-process BackendServer, and that the launcher's SplashActivity reaches RESUMED.
 * One server serves the whole class and is stopped after it.
 */
package com.galvitro.eaandroid.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation.auth.splash.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void theAppBuildsItsGraphAndTheLauncherSplashResumes() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof EaApp);
        // startBackend also puts this address into the eaandroid.api.base system property. The
        // string comparison shows which address the graph's Retrofit ended up with.
        assertEquals(backend.baseUrl(), EaApp.Companion.appComponentGlobal().retrofit().baseUrl().toString());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<SplashActivity> controller =
                Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        assertEquals(Lifecycle.State.RESUMED, controller.get().getLifecycle().getCurrentState());
    }
}
