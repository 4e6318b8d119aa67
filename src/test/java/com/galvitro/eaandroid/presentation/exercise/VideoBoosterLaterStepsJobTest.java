/*
 * Drives a video booster's listening lab, advanced comprehension and vocab academy steps through
 * the interface against a stub backend started once for the class. The main test marks three
 * sections played for booster 101 and opens step 3. In each step it places or picks the answers,
 * taps check, polls the backend until that section's posted score is 100, and then taps on until
 * the next step's fragment, matched by simple class name, is showing. The expected toolbar and
 * congratulations totals are worked out before any answer, and the congratulations activity is
 * then started by hand and its title, total and rows are checked. The second test uses booster 102
 * to trade two words by dragging.
 */
package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.shown;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.tapUntil;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.congratulations.VideoBoosterCongratulationsActivity;
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.listening_lab.ListeningLabFragment;

import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Listening lab, advanced comprehension, vocab academy answered post their points and lead on; the congratulations show their scores. */
@RunWith(RobolectricTestRunner.class)
public class VideoBoosterLaterStepsJobTest {

    /**
     * Shared by both tests; started before the first and stopped after the last.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void laterStepsPostTheirPointsAndLeadOnToTheCongratulations() throws Exception {
        // With the first three sections played, step 3 is the listening lab.
        for (String s : new String[] {"vocab_quickview", "video", "comprehension"}) ExerciseJobs.played(backend, "coaching/VideoBooster", "vbNID", 101, s);
        ExerciseJobs.selectVideoBooster(SignedInStudent.signIn(), "101");
        ExerciseActivity activity = ExerciseJobs.start("VIDEO_BOOSTER");
        shown("the first step", () -> ExerciseJobs.step(activity) != null);
        ExerciseJobs.openStep(activity, 3);
        shown("the listening lab", () -> ExerciseJobs.step(activity) instanceof ListeningLabFragment);
        var vb = SessionManager.INSTANCE.getVideoBoosterSession().getVideoBooster();
        // Three steps at 100 points each add 300 to the current score: 40 of 1000 gives
        // "340/1000".
        String shown = (vb.getCurrentScore() + 300) + "/" + vb.getMaxPoints();
        // Built from getTotalIncludingGamesWithCheck rather than the current score, and also
        // raised by 300.
        String total = (vb.getTotalIncludingGamesWithCheck() + 300) + "/" + vb.getMaxPoints(); // the congratulations leave out the video's and vocab quickview's points
        ListeningLabFragment lab = (ListeningLabFragment) ExerciseJobs.step(activity);
        View step = lab.requireView();
        // The lab has to be on its first gap before any word is placed.
        shown("the first gap", () -> lab.view.getLastPosition() == 0);
        place(step, R.id.listeningLabAnswers_recycler, R.id.bottomBtnLayout, "Hi, I live next door.");
        // After the check, the same button is tapped until the presenter moves on to the second
        // quiz.
        tapUntil("the next quiz", step.findViewById(R.id.checkAnswerBtn), () -> lab.presenter.getCurrentPosition() == 1);
        // A sentence from the second quiz showing in the list means its answers are ready.
        shown("its words", () -> word(step, R.id.listeningLabAnswers_recycler, "Do you work near here?") != null);
        place(step, R.id.listeningLabAnswers_recycler, R.id.bottomBtnLayout, "Nice to meet you, I am Ben.");
        // Only the backend's listening-lab score reaching 100 shows that the answers were posted.
        shown("its points", () -> posted("listening-lab"));

        // next taps check until the step's simple class name matches, so no import of that
        // fragment is needed.
        View advanced = next(activity, step, "VideoBoosterAdvancedComprehensionFragment");
        shown("the first question", () -> text(advanced, R.id.advancedComprehension_question).equals("Where does Anna live?"));
        // Each answer is checked, and then the button is tapped until the given next question
        // shows.
        answer(advanced, "Next door", "Where does Ben work?");
        // No next question is given for the last answer, so it is only checked.
        answer(advanced, "At the station", null);
        shown("its points", () -> posted("advanced_comprehension"));

        View academy = next(activity, advanced, "VocabAcademyFragment");
        // The five words go into their gaps in this order, and place then checks once.
        place(academy, R.id.vocabAcademyAnswers_recycler, R.id.bottomFrameLayout, "next", "work", "station", "near", "neighbour");
        tapUntil("its points", academy.findViewById(R.id.checkAnswerBtn), () -> posted("vocab_academy"));
        // Leaving vocab academy for the grammar step is where the toolbar score is read.
        next(activity, academy, "GrammarFragment");
        TextView score = activity.findViewById(R.id.exerciseToolbarScore);
        shown("the toolbar score", () -> shown.equals(score.getText().toString()));

        // Robolectric only records a started activity instead of creating it.
        VideoBoosterCongratulationsActivity.Companion.start(activity); // as the game zone's last game does
        // The recorded intent is fetched and the congratulations activity is built and set up from
        // it, so it gets the same extras.
        View congrats = Robolectric.buildActivity(VideoBoosterCongratulationsActivity.class,
                ExerciseJobs.started(VideoBoosterCongratulationsActivity.class)).setup().get().getWindow().getDecorView();
        // The total label must end with a space and the total worked out earlier.
        shown("the congratulations", () -> text(congrats, R.id.congratsToolbarTitle).equals("The new neighbour")
                && text(congrats, R.id.congratsTotalScore).endsWith(" " + total));
        ViewGroup table = congrats.findViewById(R.id.congratsTableExercises);
        for (String title : new String[] {"Listening Lab", "Advanced Comprehension", "Vocab Academy"}) {
            // Each row is found by its title and must read 100/100; while the row is missing,
            // false keeps shown polling.
            shown("the " + title + " score", () -> {
                for (int i = 0; i < table.getChildCount(); i++) {
                    if (text(table.getChildAt(i), R.id.tableRowExerciseTitle).equals(title)) return text(table.getChildAt(i), R.id.tableRowScore).equals("100/100");
                }
                return false;
            });
        }
    }

    @Test
    public void aWordDraggedOntoTheNextOneAfterAnEarlierWordWasTappedIntoAGapTradesPlacesWithIt() throws Exception {
        // Five sections are played, so step 5 is the vocab academy.
        for (String s : "vocab_quickview video comprehension listening-lab advanced_comprehension".split(" ")) ExerciseJobs.played(backend, "coaching/VideoBooster", "vbNID", 102, s);
        ExerciseJobs.selectVideoBooster(SignedInStudent.signIn(), "102");
        ExerciseActivity activity = ExerciseJobs.start("VIDEO_BOOSTER");
        shown("the first step", () -> ExerciseJobs.step(activity) != null);
        ExerciseJobs.openStep(activity, 5);
        shown("the vocab academy", () -> ExerciseJobs.step(activity).getClass().getSimpleName().equals("VocabAcademyFragment"));
        RecyclerView words = ((Fragment) ExerciseJobs.step(activity)).requireView().findViewById(R.id.vocabAcademyAnswers_recycler);
        // The list starts with eight words.
        shown("the words", () -> words.getChildCount() == 8);

        View tapped = words.getChildAt(0);
        // A down then an up at the same point taps the first word into a gap, so the list drops to
        // seven rows.
        tapped.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        tapped.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shown("the word in a gap", () -> words.getChildCount() == 7);
        // The text at position 2 is read before the drag so the trade can be checked against it.
        String second = text(words.findViewHolderForAdapterPosition(2).itemView, R.id.answer_text);
        // Position 1 is dragged onto position 2 with the helper from the jigsaw test, and the
        // trade shows as position 1 now holding that text.
        StarterLabWordJigsawJobTest.drag(words.findViewHolderForAdapterPosition(1).itemView, words.findViewHolderForAdapterPosition(2).itemView);
        shown("the words traded", () -> text(words.findViewHolderForAdapterPosition(1).itemView, R.id.answer_text).equals(second));
    }

    /**
     * Always reads booster 101, so only the main test can use it.
     */
    private static boolean posted(String section) {
        return ExerciseJobs.detail(backend, "coaching/videoBooster", 101).getAsJsonObject(section).get("current_score").getAsInt() == 100;
    }

    /** Goes on as the student does, to the step of that class. */
    private static View next(ExerciseActivity activity, View step, String next) throws InterruptedException {
        tapUntil(next, step.findViewById(R.id.checkAnswerBtn), () -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return ExerciseJobs.step(activity).getClass().getSimpleName().equals(next);
        });
        return ((Fragment) ExerciseJobs.step(activity)).requireView();
    }

    /** Taps each word (it moves on the lift of a touch), then checks. */
    private static void place(View step, int list, int button, String... words) throws InterruptedException {
        for (String w : words) {
            shown("the word " + w, () -> word(step, list, w) != null);
            // The event is stamped with the current uptime for both its down and event times.
            long now = SystemClock.uptimeMillis();
            word(step, list, w).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
            // A word that leaves the answer list has gone into its gap.
            shown("the word moved", () -> word(step, list, w) == null);
        }
        // button is the layout holding the check button, which differs from step to step: the
        // bottom button layout for the lab and the bottom frame for the academy.
        shown("the check button", () -> step.findViewById(button).getVisibility() == View.VISIBLE);
        checked(step);
    }

    private static View word(View step, int list, String w) {
        RecyclerView words = step.findViewById(list);
        for (int i = 0; i < words.getChildCount(); i++) {
            if (text(words.getChildAt(i), R.id.answer_text).equals(w)) return words.getChildAt(i);
        }
        return null;
    }

    /**
     * The row is found by its text through ExerciseJobs.row and chosen through its clickable view.
     */
    private static void answer(View step, String text, String next) throws InterruptedException {
        RecyclerView answers = step.findViewById(R.id.advancedComprehension_recycler);
        shown("the answer " + text, () -> ExerciseJobs.row(answers, text) != null);
        ExerciseJobs.row(answers, text).findViewById(R.id.clickableView).performClick();
        View check = checked(step);
        // A null next leaves the question as it is after the check.
        if (next != null) tapUntil("the next question", check, () -> text(step, R.id.advancedComprehension_question).equals(next));
    }

    /**
     * Taps check until its label changes from the one read first, and returns the button so that
     * answer can tap it again.
     */
    private static View checked(View step) throws InterruptedException {
        View check = step.findViewById(R.id.checkAnswerBtn);
        String before = text(step, R.id.checkAnswerBtn);
        tapUntil("the answer checked", check, () -> !text(step, R.id.checkAnswerBtn).equals(before));
        return check;
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }
}
