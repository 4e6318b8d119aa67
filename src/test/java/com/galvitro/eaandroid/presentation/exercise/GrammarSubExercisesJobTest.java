/*
 * Checks three grammar sub-exercise types of a video booster, one per test, by answering each
 * right and watching the stub backend's grammar score. The open helper marks the booster's earlier
 * sections as played on the backend, selects the booster, starts the exercise and jumps to step 6.
 * It then waits for the grammar fragment to hold a child fragment of the wanted class with a view,
 * and returns the grammar frame. Each test answers through clicks or touch events. goToGameZone
 * then taps the check button until its label reads the session's game-zone string, and again until
 * the backend reports a grammar current_score of 50.
 */
package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.domain.models.enums.ExerciseType;
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.GrammarFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.choseCorrectExercise.ChoseCorrectExerciseFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.makeConnectionExercise.ConnectionExerciseFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.multipleChoiceExercise.MultipleChoiceExerciseFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each grammar sub-exercise type (stand-in boosters 104-106), answered right, posts its points. */
@RunWith(RobolectricTestRunner.class)
public class GrammarSubExercisesJobTest {

    /**
     * One stub backend for all three tests, started before the first and stopped after the last.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void start() {
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stop() {
        backend.stop();
    }

    @Test
    public void chooseCorrectAnsweredRightPostsItsPoints() throws Exception {
        // The wait below checks the sentence text before any button is touched.
        View screen = open(104, ChoseCorrectExerciseFragment.class);
        ExerciseJobs.shown("the sentence", () -> text(screen, R.id.question).startsWith("She help "));
        screen.findViewById(R.id.noButton).performClick(); // it has a corrected version
        ExerciseJobs.shown("the game zone button", () -> atGameZone(screen)); // a tap before asks for a next sentence
        goToGameZone(screen, 104);
    }

    @Test
    public void multipleChoiceAnsweredRightPostsItsPoints() throws Exception {
        View screen = open(105, MultipleChoiceExerciseFragment.class);
        RecyclerView answers = screen.findViewById(R.id.choice_recycler);
        // row gives null until a row for "worked" exists, so the wait keeps the click below from
        // failing.
        ExerciseJobs.shown("the answers", () -> ExerciseJobs.row(answers, "worked") != null);
        // The click goes to the row's clickableView child rather than to the row itself.
        ExerciseJobs.row(answers, "worked").findViewById(R.id.clickableView).performClick();
        goToGameZone(screen, 105);
    }

    @Test
    public void connectionPutInOrderPostsItsPoints() throws Exception {
        View screen = open(106, ConnectionExerciseFragment.class);
        RecyclerView rows = screen.findViewById(R.id.dragRecycler2);
        // Exactly two rows are expected, because swap and inOrder only read children 0 and 1.
        ExerciseJobs.shown("both halves", () -> rows.getChildCount() == 2);
        // Rows already in order need two swaps, out and back in, so that a move happens; rows out
        // of order need one.
        for (int swaps = inOrder(rows) ? 2 : 1; swaps > 0; swaps--) swap(rows); // the button shows after a move
        // The test goes on only when the halves are in order and the button layout is visible at
        // the same time.
        ExerciseJobs.shown("the check button", () -> inOrder(rows) && screen.findViewById(R.id.btnLayout).getVisibility() == View.VISIBLE);
        goToGameZone(screen, 106);
    }

    /** Opens the booster's grammar step as the student does; the frame of its sub-exercise, once shown. */
    private static View open(long nid, Class<?> type) throws Exception {
        // Each listed section is reported to the stub backend as played for this booster under the
        // vbNID key, before sign-in lets the app load it.
        for (String section : "vocab_quickview video comprehension listening-lab advanced_comprehension vocab_academy".split(" "))
            ExerciseJobs.played(backend, "coaching/VideoBooster", "vbNID", nid, section);
        ExerciseJobs.selectVideoBooster(signIn(), String.valueOf(nid));
        ExerciseActivity activity = ExerciseJobs.start(ExerciseType.VIDEO_BOOSTER.toString());
        waitFor("the first step", () -> ExerciseJobs.step(activity) != null);
        // Moves the exercise to step 6, which the wait below checks is the grammar step.
        ExerciseJobs.openStep(activity, 6);
        waitFor("the grammar step", () -> ExerciseJobs.step(activity) instanceof GrammarFragment);
        // The grammar step hosts its sub-exercise as a child fragment; the wait passes once one of
        // the asked class has a view, so the frame returned below already holds it.
        ExerciseJobs.shown(type.getSimpleName(), () -> ((GrammarFragment) ExerciseJobs.step(activity)).getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return activity.findViewById(R.id.grammarFragmentFrame);
    }

    /** Taps the check button until it leads to the game zone, then until the grammar's 50 points are in. */
    private static void goToGameZone(View screen, long nid) throws Exception {
        View check = screen.findViewById(R.id.checkAnswerBtn);
        // The first loop stops at the game-zone label. The second keeps tapping the same button
        // until the backend's grammar entry shows current_score 50.
        ExerciseJobs.tapUntil("the game zone button", check, () -> atGameZone(screen));
        ExerciseJobs.tapUntil("the posted points", check, () -> ExerciseJobs.detail(backend, "coaching/videoBooster", nid)
                .getAsJsonObject("grammar").get("current_score").getAsInt() == 50);
    }

    private static boolean atGameZone(View screen) {
        // Compared against the session's strings, so the check follows whatever label text the
        // session holds.
        return text(screen, R.id.checkAnswerBtn).equals(SessionManager.INSTANCE.getStrings().getGo_to_game_zone());
    }

    private static String text(View view, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The halves follow the ones beside them ("Yesterday I", "Then Tom"). */
    private static boolean inOrder(RecyclerView rows) {
        // With exactly two rows, the first row's text alone tells the order.
        return text(rows.getChildAt(0), R.id.adapterText).equals("worked twelve hours.");
    }

    /** Taps one row, then the other, to swap them. */
    private static void swap(RecyclerView rows) throws Exception {
        // The order before the taps, so the wait below can tell that a swap happened when the
        // order flips.
        boolean was = inOrder(rows);
        for (int i = 0; i < 2; i++) {
            // Each row's adapterBackground gets a down and then an up, row 0 first and row 1
            // second: one tap picks a half and the other swaps it.
            View row = rows.getChildAt(i).findViewById(R.id.adapterBackground);
            // Down and event time 0, touch point (1, 1), no meta state.
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        }
        ExerciseJobs.shown("the swap", () -> inOrder(rows) != was);
    }
}
