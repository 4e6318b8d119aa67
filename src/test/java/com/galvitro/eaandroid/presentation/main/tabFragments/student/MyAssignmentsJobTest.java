/*
 * Drives the student panel's assignments page with the helpers of StudentPanelSteps and
 * MainScreen. The ongoing list must hold one assignment with two exercises, and the past list must
 * show its empty text. Tapping an exercise while the learnt and translation languages match opens
 * the language dialog; once French is picked and confirmed, the exercise must start. The settle
 * waits reread views on each check, and the main screen is closed after each test.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student;

import static com.galvitro.eaandroid.presentation.main.tabFragments.student.StudentPanelSteps.exerciseStarted;
import static com.galvitro.eaandroid.presentation.main.tabFragments.student.StudentPanelSteps.languageDialog;
import static com.galvitro.eaandroid.presentation.main.tabFragments.student.StudentPanelSteps.page;
import static com.galvitro.eaandroid.presentation.main.tabFragments.student.StudentPanelSteps.pageOf;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.settle;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.shown;
import static com.galvitro.eaandroid.presentation.main.tabFragments.student.StudentPanelSteps.studentPanel;
import static com.galvitro.eaandroid.presentation.main.tabFragments.teaching.TeachingScreens.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;
import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.data.database.entities.UserPreferencesKt;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.presentation.main.MainActivity;

import java.util.concurrent.TimeUnit;

import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.backendstub.BackendServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** My assignments from the student panel, the translation-language dialog and opening an exercise. */
@RunWith(RobolectricTestRunner.class)
public class MyAssignmentsJobTest {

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

    @Test
    public void myAssignmentsListTheOngoingAssignmentAndItsExerciseOpensTheExerciseScreen() throws Exception {
        MainActivity main = studentPanel();
        View ongoing = page(main, R.id.optionAssignmentManagement, true);
        View past = pageOf(main, false);
        // The shown fragment's title must be the localized my assignments string.
        assertEquals(SessionManager.INSTANCE.getStrings().getMy_assignments(),
                ((TextView) shown(main).requireView().findViewById(R.id.title)).getText().toString());
        RecyclerView list = ongoing.findViewById(R.id.recycler);
        // Both the adapter and the laid-out children must count one, so getChildAt(0) below
        // returns the assignment row.
        settle("the ongoing assignment", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        TextView pastText = past.findViewById(R.id.emptyText);
        // The past list must show its empty text, and that text must be the localized no past
        // assignments string.
        settle("the empty past list", () -> pastText.getVisibility() == View.VISIBLE);
        assertEquals(SessionManager.INSTANCE.getStrings().getNo_past_assignments(), pastText.getText().toString());

        // The exercises list sits inside the single ongoing assignment row.
        RecyclerView exercises = list.getChildAt(0).findViewById(R.id.missionsRecycler);
        settle("the assignment's exercises", () -> exercises.getChildCount() == 2);
        OfflineWelcomeDataRepository repo = EaApp.Companion.appComponentGlobal().welcomeDataRepository();
        // Precondition for the dialog path below: the stored preferences start with equal lingua
        // and translation languages.
        assertTrue(UserPreferencesKt.areLinguaAndTranslationLanguageTheSame(repo.getCurrentUserPreferences()));
        // Clears the activity starts Robolectric has recorded so far, so earlier starts are gone
        // before the tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // With the translation language in the learnt language (en-EA for en), a tap first asks for another.
        exercises.getChildAt(0).performClick();
        settle("the translation language dialog", () -> languageDialog(main).getDialog() != null);
        // The dialog first turns its wheel to the current translation language; the student then picks French.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        pick(languageDialog(main).getDialog().findViewById(R.id.languagePiker), "Français");
        languageDialog(main).getDialog().findViewById(R.id.done).performClick();
        // Done once the stored preferences no longer have equal languages, which means the pick
        // was saved.
        settle("the chosen translation language", () -> !UserPreferencesKt.areLinguaAndTranslationLanguageTheSame(repo.getCurrentUserPreferences()));
        // The held exercise is replayed; a tap within a second of the first is dropped, so the student taps again.
        settle("the exercise screen", () -> {
            if (!exerciseStarted()) exercises.getChildAt(0).performClick();
            return exerciseStarted();
        });
    }
}
