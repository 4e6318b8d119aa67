/*
 * Checks logging out end to end under Robolectric. One backend server is started for the whole
 * class, and a teacher is signed in through the splash. A class is stored locally, then the
 * account fragment is hosted in a bare activity and its presenter is handed the logout option.
 * Afterwards the test reads back the stored API hash, the current user, the stored classes and the
 * next activity the host started.
 */
package com.galvitro.eaandroid.presentation.accountManagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.database.entities.teaching.TeacherClass;
import com.galvitro.eaandroid.domain.models.menu.MenuOptionsEnum;
import com.galvitro.eaandroid.presentation.auth.authentication.AuthentificationActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Log out from the account screen: the hash goes, the signed-in user and local data go, the sign-in screen opens. */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {

    /**
     * Shared by every test in the class: it is started once before the first test and stopped
     * after the last one.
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

    @Test
    public void logoutClearsTheSessionAndOpensSignIn() throws Exception {
        // The returned component supplies the preferences and repositories that the assertions
        // read back after logout.
        AppComponent app = SignedInStudent.splashSignIn("teacher-token");
        TeacherClass stored = new TeacherClass();
        stored.setClass_id("501");
        stored.setClass_name("Class A");
        app.teacherClassRepository().createClass(stored);
        // Proves the class was stored before logout, so the empty list checked at the end is the
        // result of logout and not of a store that never held the class.
        assertEquals(1, app.teacherClassRepository().getTeacherClasses().blockingGet().size());

        // A plain AppCompatActivity is enough as host: the fragment goes straight into its content
        // view, with no main screen around it.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AccountManagementFragment account = new AccountManagementFragment();
        // commitNow attaches the fragment at once, and idling the main looper then runs any work
        // it posted while starting.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, account).commitNow();
        ShadowLooper.idleMainLooper();
        // Drops the activities started while the host and the fragment came up, so the next
        // started activity read below is the one logout opens.
        shadowOf(host).clearNextStartedActivities();

        // Drives the presenter as a tapped row would, passing the session's logout label as the
        // option.
        account.presenter.optionSelected(new MenuOptionsEnum.MenuSuboptions(
                SessionManager.INSTANCE.getStrings().getLogout(), null, false, true, true));
        // Runs the work that logout posted to the main looper before the checks.
        ShadowLooper.idleMainLooper();

        // A cleared hash is read back as an empty string.
        assertEquals("", app.sharePref().getApiHash());
        assertNull(app.welcomeDataRepository().getUser());
        assertTrue(app.teacherClassRepository().getTeacherClasses().blockingGet().isEmpty());
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(AuthentificationActivity.class.getName(), next.getComponent().getClassName());
    }
}
