/*
 * Plays skill booster 201's transcript focus and advanced comprehension steps against a stub
 * backend shared by the class. openStep records every earlier step as played, then opens the step
 * by its index in the steps dialog. Each test gives the right answer and taps check until the
 * button offers the next step. posted then waits for 50 points on the backend and matches the
 * toolbar to the backend's total. next taps on until the following step's fragment is shown.
 */
package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.shown;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.tapUntil;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.advanced_comprehension.SkillBoosterAdvancedComprehensionFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.connectionExercise.ConnectionSkillsTestFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.transcriptFocus.SkillBoosterTranscriptFocusFragment;
import com.galvitro.eaandroid.views.dragAndDrop.GeneralGapAdapter;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Skill booster transcript focus and advanced comprehension answered post their points and lead on. */
@RunWith(RobolectricTestRunner.class)
public class SkillBoosterTranscriptAndAdvancedJobTest {

    /**
     * Shared by both tests; points posted by one stay on the server for the other.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    @Test
    public void transcriptFocusGapFilledIsPostedAndLeadsToAdvancedComprehension() throws Exception {
        // Index 5 records the five steps up to building sentences as played.
        ExerciseActivity activity = openStep(5, SkillBoosterTranscriptFocusFragment.class);
        View step = ((Fragment) ExerciseJobs.step(activity)).requireView();
        RecyclerView line = step.findViewById(R.id.listeningLabTranscript_recycler);
        // Waits until the first transcript row's gap adapter has its swap interface set, so the
        // tap below can move a word into the gap.
        shown("the gap ready", () -> line.getChildCount() > 0 && ((GeneralGapAdapter) ((RecyclerView) line.getChildAt(0)
                .findViewById(R.id.contentBefore)).getAdapter()).getAdapterSwapInterface() != null);
        RecyclerView words = step.findViewById(R.id.listeningLabAnswers_recycler);
        shown("the words", () -> words.getChildCount() == 2);
        // Two word tiles appear in either order, so the one reading "agenda" is picked.
        View agenda = text(words.getChildAt(0), R.id.answer_text).equals("agenda") ? words.getChildAt(0) : words.getChildAt(1);
        // The event is at (1,1) with down and event time 0 and no meta state.
        agenda.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0)); // a tap moves it
        shown("the check button", () -> step.findViewById(R.id.bottomBtnLayout).getVisibility() == View.VISIBLE);
        // Tapping stops once the button offers advanced comprehension.
        checked(step, SessionManager.INSTANCE.getStrings().getGoToAdvancedComprehension());
        posted(activity, "transcript_focus");
        next(activity, step, SkillBoosterAdvancedComprehensionFragment.class);
    }

    @Test
    public void advancedComprehensionAnsweredIsPostedAndLeadsToTheSkillsTest() throws Exception {
        // Index 6 also records transcript focus as played.
        ExerciseActivity activity = openStep(6, SkillBoosterAdvancedComprehensionFragment.class);
        View step = ((Fragment) ExerciseJobs.step(activity)).requireView();
        shown("the question", () -> text(step, R.id.advancedComprehension_question).equals("Is the speaker polite?"));
        RecyclerView answers = step.findViewById(R.id.advancedComprehension_recycler);
        shown("the answers", () -> ExerciseJobs.row(answers, "Yes") != null);
        ExerciseJobs.row(answers, "Yes").findViewById(R.id.clickableView).performClick();
        checked(step, SessionManager.INSTANCE.getStrings().getGoToSkillsTest());
        posted(activity, "advanced_comprehension");
        next(activity, step, ConnectionSkillsTestFragment.class);
    }

    /** Opens skill booster 201's step from the steps dialog, the steps before played. */
    private static ExerciseActivity openStep(int position, Class<?> step) throws Exception {
        // Six entries, so position may be at most 6.
        String[] played = {"vocabulary", "video", "comprehension", "dialogue", "building_sentences", "transcript_focus"};
        for (int i = 0; i < position; i++) ExerciseJobs.played(backend, "coaching/SkillBooster", "sbNID", 201, played[i]);
        ExerciseJobs.selectSkillBooster(SignedInStudent.signIn(), "201");
        ExerciseActivity activity = ExerciseJobs.start("SKILL_BOOSTER");
        // Any fragment counts as the first step here.
        shown("the first step", () -> ExerciseJobs.step(activity) != null);
        ExerciseJobs.openStep(activity, position);
        shown(step.getSimpleName(), () -> step.isInstance(ExerciseJobs.step(activity)));
        return activity;
    }

    /** The section's 50 points reach the backend; the toolbar shows its total. */
    private static void posted(ExerciseActivity activity, String section) throws InterruptedException {
        // A one-element array lets the lambda keep the last detail it fetched for the total below.
        JsonObject[] d = new JsonObject[1];
        shown(section, () -> (d[0] = ExerciseJobs.detail(backend, "coaching/skillBooster", 201))
                .getAsJsonObject(section).get("current_score").getAsInt() == 50);
        // Built from the top-level fields, so current_score 250 and max_points 400 make "250/400".
        String total = d[0].get("current_score").getAsInt() + "/" + d[0].get("max_points").getAsInt();
        // The toolbar is found from the window's decor view, since it belongs to the activity
        // rather than the step.
        shown("the toolbar's " + total, () -> text(activity.getWindow().getDecorView(), R.id.exerciseToolbarScore).equals(total));
    }

    private static void checked(View step, String goTo) throws InterruptedException {
        // Re-taps the step's check button until its own label reads goTo.
        tapUntil("the answer checked", step.findViewById(R.id.checkAnswerBtn), () -> text(step, R.id.checkAnswerBtn).equals(goTo));
    }

    private static void next(ExerciseActivity activity, View step, Class<?> next) throws InterruptedException {
        // Each try taps the same button and runs one second of looper time before testing the
        // fragment's class.
        tapUntil(next.getSimpleName(), step.findViewById(R.id.checkAnswerBtn), () -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return next.isInstance(ExerciseJobs.step(activity));
        });
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }
}
