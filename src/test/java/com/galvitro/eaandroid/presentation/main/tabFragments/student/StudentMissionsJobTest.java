/*
 * Drives the student panel's skill-booster and learning-track pages through StudentPanelSteps,
 * checks what they list, and checks that a learning track's exercise starts ExerciseActivity. Both
 * tests reach an ongoing page with page and wait on its RecyclerView. They then call
 * tapTheFirstExerciseAndPickFrancais, which opens the track's exercise dialog, taps an exercise
 * and chooses Français in the translation language dialog. The second test differs in two ways: it
 * waits over a second before confirming, and it never taps again, so the exercise must start from
 * the helper's tap alone. The backend lives for the class, and the main screen is closed after
 * each test.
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
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;
import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.presentation.main.MainActivity;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.dialogs.JobExerciseDialog;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The skill-booster and learning-track missions of the student panel, ongoing and past; a learning track's exercise opens. */
@RunWith(RobolectricTestRunner.class)
public class StudentMissionsJobTest {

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
    public void skillBoosterAndLearningTrackOptionsEachListTheirOngoingMissionAndNoPastOne() throws Exception {
        MainActivity main = studentPanel();
        View ongoing = page(main, R.id.optionSkillBooster, true);
        RecyclerView list = ongoing.findViewById(R.id.recycler);
        // The condition needs both the adapter count and the child count, because the adapter can
        // report the item before a row is laid out. Until a row is laid out, getChildAt(0) below
        // would return null.
        settle("the ongoing skill booster mission", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("Opening a meeting", ((TextView) list.getChildAt(0).findViewById(R.id.exerciseTitle)).getText().toString());
        // The past page is read with pageOf, not page, so no option is tapped a second time. Its
        // empty text must become visible and show the shared no-past-missions string.
        TextView pastText = pageOf(main, false).findViewById(R.id.emptyText);
        settle("the empty past list", () -> pastText.getVisibility() == View.VISIBLE);
        assertEquals(SessionManager.INSTANCE.getStrings().getTeacher_no_past_missions(), pastText.getText().toString());

        // The homework screen's back button returns to the panel. The wait checks the fragment
        // type and that its view exists, because the next option lookup calls requireView on it.
        shown(main).requireView().findViewById(R.id.back).performClick();
        settle("the student panel again", () -> shown(main) instanceof StudentPanelFragment && shown(main).getView() != null);
        View tracks = page(main, R.id.optionLearningTracks, true);
        RecyclerView trackList = tracks.findViewById(R.id.recycler);
        settle("the ongoing learning track mission", () -> trackList.getAdapter().getItemCount() == 1 && trackList.getChildCount() == 1);
        // For the learning-tracks option, the homework screen's title is the learning-track string
        // from SessionManager.
        assertEquals(SessionManager.INSTANCE.getStrings().getLearning_track(),
                ((TextView) shown(main).requireView().findViewById(R.id.title)).getText().toString());

        // The track's dialog lists its exercises, and one tapped there opens (the translation language asked first).
        RecyclerView exercises = tapTheFirstExerciseAndPickFrancais(main, trackList);
        // Confirms the Français choice made inside the helper.
        languageDialog(main).getDialog().findViewById(R.id.done).performClick();
        // The condition acts as well as checks. While no ExerciseActivity intent has been
        // recorded, it taps the first exercise again, then reports whether one now has been.
        settle("the exercise screen", () -> {
            if (!exerciseStarted()) exercises.getChildAt(0).performClick(); // a tap within a second of the first is dropped
            return exerciseStarted();
        });
    }

    /** The track's exercise tapped before the translation language is picked opens once it is picked, with no second tap. */
    @Test
    public void aTrackExerciseTappedBeforeTheLanguageIsPickedOpensOnceItIsPicked() throws Exception {
        MainActivity main = studentPanel();
        RecyclerView trackList = page(main, R.id.optionLearningTracks, true).findViewById(R.id.recycler);
        settle("the ongoing learning track mission", () -> trackList.getAdapter().getItemCount() == 1 && trackList.getChildCount() == 1);
        tapTheFirstExerciseAndPickFrancais(main, trackList);
        // The 1100 ms pause puts the confirm more than a second after the exercise tap. This tests
        // that the pending tap is kept, instead of relying on a retap as the first test does.
        Thread.sleep(1100); // the student takes a moment to choose
        languageDialog(main).getDialog().findViewById(R.id.done).performClick();
        // This condition performs no tap, so only the tap made inside the helper can start the
        // exercise.
        settle("the exercise screen", StudentPanelSteps::exerciseStarted);
    }

    /** The track's dialog opened, its first exercise tapped and Français picked in the translation language dialog. */
    private static RecyclerView tapTheFirstExerciseAndPickFrancais(MainActivity main, RecyclerView trackList) throws Exception {
        // The first row's missionDetail view is handed to tapUntil together with the condition
        // that jobDialog finds a showing JobExerciseDialog.
        MainScreen.tapUntil("the track's exercises", trackList.getChildAt(0).findViewById(R.id.missionDetail), () -> jobDialog(main) != null);
        RecyclerView exercises = jobDialog(main).getDialog().findViewById(R.id.exerciseRecycler);
        settle("the listed exercises", () -> exercises.getChildCount() > 0);
        // Earlier recorded activity starts are cleared, so exerciseStarted can only see an intent
        // produced by this flow.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        exercises.getChildAt(0).performClick();
        settle("the translation language dialog", () -> languageDialog(main).getDialog() != null);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the wheel first turns to the current language
        // The language is chosen on the languagePiker view inside the dialog found by
        // languageDialog.
        pick(languageDialog(main).getDialog().findViewById(R.id.languagePiker), "Français");
        // The exercise list is returned so the first test can tap its first row again.
        return exercises;
    }

    /**
     * Searches only the child fragments of the fragment the main screen shows, and returns the
     * first JobExerciseDialog whose dialog is non-null. A JobExerciseDialog that has no dialog yet
     * counts as absent, so callers waiting on this wait for a showing dialog.
     */
    private static JobExerciseDialog jobDialog(MainActivity main) {
        for (Fragment f : shown(main).getChildFragmentManager().getFragments())
            if (f instanceof JobExerciseDialog && ((JobExerciseDialog) f).getDialog() != null) return (JobExerciseDialog) f;
        return null;
    }
}
