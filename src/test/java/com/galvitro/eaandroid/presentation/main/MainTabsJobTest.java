/*
 * Opens the main screen for a signed-in student against a stub backend and checks that the
 * challenges tab lists challenges and shows a heading. The expected heading is read from the app's
 * own challenge repository, so the test does not fix its text. A second test checks the CEFR rule
 * that gates challenges. The main screen is closed after each test.
 */
package com.galvitro.eaandroid.presentation.main;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.welcomeResponse.WelcomeResponseExtensionsKt;
import com.galvitro.eaandroid.data.database.entities.User;
import com.galvitro.eaandroid.data.database.entities.UserKt;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;
import com.galvitro.eaandroid.presentation.main.tabFragments.challenges.ChallengesFragment;
import com.galvitro.eaandroid.presentation.main.tabFragments.home.HomeFragment;
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.ModuleAdapter;

import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen's home tab and challenges tab for a signed-in student. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void closeTheMainScreen() {
        // Runs after every test, even a failing one, so a main screen left open by one test does
        // not carry into the next.
        MainScreen.close();
    }

    /** Signs the student in as the app does (stored api_hash, splash), then opens the main screen. */
    private static MainActivity mainScreenOfStudent() throws InterruptedException {
        signIn();
        return MainScreen.open();
    }

    @Test
    public void theChallengesTabListsTheBackendsChallengesForAnA2Student() throws Exception {
        MainActivity main = mainScreenOfStudent();
        main.findViewById(R.id.challengesTab).performClick();
        // Polls until the click has switched the shown tab fragment.
        waitFor("the challenges tab", () -> shown(main) instanceof ChallengesFragment);
        View tab = shown(main).getView();
        RecyclerView list = tab.findViewById(R.id.newChallengesRecyclerView);
        // Waits for an adapter with at least one item, since the list fills only after the tab's
        // data arrives.
        waitFor("the challenge list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Takes the first emission of the repository's challenge set to get the title the heading
        // must show.
        String title = EaApp.Companion.appComponentGlobal().challengeRepository().getChallengeSet()
                .blockingFirst().getChallengeSet().getHeader().getTitle();
        assertEquals(title, ((TextView) tab.findViewById(R.id.challengeCoachTitle)).getText().toString());
    }

    @Test
    public void challengesAreClosedToA1Learners() throws Exception {
        // The user comes from the sign-in; only the session's level changes below.
        User student = signIn().getUser();
        // Saved so the finally block can put the session's level back for the tests that follow.
        String level = SessionManager.INSTANCE.getCefr();
        try {
            SessionManager.INSTANCE.setCefr("A1");
            assertFalse(UserKt.hasAccessToChallenges(student));
            // The lower-case level still grants access.
            SessionManager.INSTANCE.setCefr("b1");
            assertTrue(UserKt.hasAccessToChallenges(student));
        } finally {
            SessionManager.INSTANCE.setCefr(level);
        }
    }
}
