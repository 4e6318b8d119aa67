/*
 * Checks the main activity's shell against a stub backend: the tab a teacher or a student sees,
 * the reassigned-students warning a teacher gets and its close button, and the sign-out after a
 * 401. Each test stores a token, routes through the splash with SplashRoutingTest.routeFromSplash
 * and builds the main activity from the intent the splash produced. The warning test first changes
 * a student's class under a second teacher's token so the first teacher has something to be warned
 * about. The 401 test swaps in an expired hash after the screen is open and expects the sign-in
 * activity and an emptied hash.
 */
package com.galvitro.eaandroid.presentation.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.request.teaching.classUser.ChangeStudentClassRequest;
import com.galvitro.eaandroid.presentation.auth.authentication.AuthentificationActivity;
import com.galvitro.eaandroid.presentation.auth.splash.SplashRoutingTest;
import com.galvitro.eaandroid.presentation.main.dialog.DialogReassignedStudents;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /**
     * Static so one stub server outlives every test method in the class.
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

    /** Signs in through the splash with a stored api_hash and opens the main screen it starts. */
    private static MainActivity mainScreenFor(String token) throws Exception {
        Intent main = null;
        // Keeps the last started intent that names MainActivity; if the splash started none, main
        // stays null.
        for (Intent i : SplashRoutingTest.routeFromSplash(token)) {
            if (i.getComponent().getClassName().equals(MainActivity.class.getName())) main = i;
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Advances the main looper by one second of virtual time so work the activity posted
        // during setup runs before the caller inspects its views.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /**
     * Asserts the teaching tab is visible and the challenges tab gone, which both token tests
     * expect, then returns the teaching tab's label for the caller to compare.
     */
    private static String teachingTab(MainActivity activity) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.teachingTab).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.challengesTab).getVisibility());
        return ((TextView) activity.findViewById(R.id.teachingText)).getText().toString();
    }

    @Test
    public void aTeacherGetsTheTeacherPanelTab() throws Exception {
        MainActivity activity = mainScreenFor("teacher-token");
        assertEquals(SessionManager.INSTANCE.getStrings().getTeacher_panel(), teachingTab(activity));
    }

    @Test
    public void aStudentGetsTheStudentPanelTab() throws Exception {
        MainActivity activity = mainScreenFor("student-token");
        assertEquals(SessionManager.INSTANCE.getStrings().getStudent_panel(), teachingTab(activity));
    }

    @Test
    public void closeOnTheReassignedStudentsWarningDismissesItAndMarksItRead() throws Exception {
        // The other teacher moves Sara out of Class A, which this teacher teaches.
        EaApp.Companion.appComponentGlobal().sharePref().saveApiHash("teacher2-token");
        // blockingFirst waits for the change to finish before the first teacher's screen loads and
        // asks for reassignments.
        EaApp.Companion.appComponentGlobal().schoolApi().changeStudentClass(new ChangeStudentClassRequest("502", "12")).blockingFirst();
        MainActivity activity = mainScreenFor("teacher-token");
        // The warning is polled for because it only shows after the screen has loaded.
        SignedInStudent.waitFor("the warning", () -> warning(activity) != null);
        warning(activity).getDialog().findViewById(R.id.close).performClick();
        SignedInStudent.waitFor("the warning closed", () -> warning(activity) == null);
        // This read uses the hash stored for teacher-token, and an empty list means the close was
        // reported to the backend.
        SignedInStudent.waitFor("marked read on the backend",
                () -> EaApp.Companion.appComponentGlobal().schoolApi().getTeacherReassignedStudents().blockingFirst().isEmpty());
    }

    /**
     * Returns the first reassigned-students fragment that still has a dialog, or null; unlike the
     * long-press test's lookup it does not require the dialog to be showing.
     */
    private static DialogReassignedStudents warning(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof DialogReassignedStudents && ((DialogReassignedStudents) f).getDialog() != null) return (DialogReassignedStudents) f;
        return null;
    }

    @Test
    public void a401SignsOutAndOpensSignIn() throws Exception {
        MainActivity activity = mainScreenFor("teacher-token");
        // Drains starts recorded while the screen opened, so the read after the 401 sees only the
        // sign-out's start.
        while (Shadows.shadowOf(activity).getNextStartedActivity() != null) { }
        // The next request goes out with this hash, which the stub answers with 401.
        EaApp.Companion.appComponentGlobal().sharePref().saveApiHash("expired-token");
        try {
            // Any authenticated call serves here; only its failure matters.
            EaApp.Companion.appComponentGlobal().userApi().getUserSessionData("", "en", "en").blockingFirst();
        } catch (RuntimeException expected) {
            // the 401 still reaches the caller
        }
        // Runs the sign-out work queued on the main thread before the started activity is read.
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthentificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", EaApp.Companion.appComponentGlobal().sharePref().getApiHash());
    }
}
