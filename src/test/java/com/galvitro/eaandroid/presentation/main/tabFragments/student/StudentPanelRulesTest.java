/*
 * Checks that the student panel hides options according to the stored user's restricted content
 * and class. The test first sees all four options visible. It then edits the user in
 * OfflineWelcomeDataRepository, saves it, and switches to the home tab and back to the teaching
 * tab, so the assertions run on a panel shown after the save. shownOption reads an option's
 * visibility in whatever fragment the main screen currently shows.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student;

import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.shown;
import static com.galvitro.eaandroid.presentation.main.tabFragments.student.StudentPanelSteps.studentPanel;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.settle;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;
import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.database.entities.LearnerClass;
import com.galvitro.eaandroid.data.database.entities.User;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.presentation.main.MainActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The student panel offers only what the student may use (content restrictions, a class for results). */
@RunWith(RobolectricTestRunner.class)
public class StudentPanelRulesTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void closeMainScreen() {
        MainScreen.close();
    }

    /**
     * Returns a View visibility constant such as VISIBLE or GONE. requireView throws if the shown
     * fragment has no view yet, so callers first wait for the panel's view.
     */
    private static int shownOption(MainActivity main, int option) {
        return shown(main).requireView().findViewById(option).getVisibility();
    }

    @Test
    public void restrictedContentAndNoClassHideTheirOptions() throws Exception {
        MainActivity main = studentPanel();
        for (int option : new int[] {R.id.optionMissions, R.id.optionSkillBooster, R.id.optionLearningTracks, R.id.optionStatsAndResults}) {
            assertEquals(View.VISIBLE, shownOption(main, option));
        }
        OfflineWelcomeDataRepository repo = EaApp.Companion.appComponentGlobal().welcomeDataRepository();
        User user = repo.getUser();
        // Restricts both skill boosters and learning tracks; with these, the test also expects the
        // missions option to disappear.
        user.setRestricted_content(Arrays.asList("skill-boosters", "learning-tracks"));
        // With this LearnerClass set, the stats-and-results option is expected to be hidden.
        user.setLearnerClass(new LearnerClass("0", ""));
        repo.saveUser(user);
        // The test leaves the panel and then reopens it. Waiting until a non-panel fragment is
        // shown makes sure the panel was really left before the teaching tab is tapped.
        main.findViewById(R.id.homeTab).performClick();
        settle("the home tab", () -> !(shown(main) instanceof StudentPanelFragment));
        main.findViewById(R.id.teachingTab).performClick();
        // The skill-booster option turning GONE is the sign that the reopened panel reflects the
        // saved user; the remaining options are then asserted directly.
        settle("the student panel", () -> shown(main) instanceof StudentPanelFragment && shown(main).getView() != null
                && shownOption(main, R.id.optionSkillBooster) == View.GONE);
        assertEquals(View.GONE, shownOption(main, R.id.optionLearningTracks));
        assertEquals(View.GONE, shownOption(main, R.id.optionMissions));
        assertEquals(View.GONE, shownOption(main, R.id.optionStatsAndResults));
        // Assignment management stays visible under both restrictions.
        assertEquals(View.VISIBLE, shownOption(main, R.id.optionAssignmentManagement));
    }
}
