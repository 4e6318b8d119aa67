/*
 * Drives a video booster's grammar step through the interface against a stub backend that is
 * started once for the class and shared by both tests. grammarStep marks every earlier section
 * played on the backend, selects the booster, starts the exercise activity, opens step 6 and waits
 * for the gap exercise nested inside the grammar fragment. answered places each word in its gap,
 * checks it, then polls the backend until the grammar section's posted score matches, and checks
 * the points label, the toolbar total and the move to the game zone. The rule test taps the
 * see-rule link, compares the dialog's three texts and closes it.
 */
package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.shown;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.tapUntil;
import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.GrammarFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.dialogs.GrammarRuleDialog;
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.gapExercise.GapExerciseFragment;
import com.galvitro.eaandroid.presentation.exercise.games.splashScreen.GameZoneSplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The grammar gap exercise posts and shows its points, opens the game zone; the rule dialog. */
@RunWith(RobolectricTestRunner.class)
public class VideoBoosterGrammarJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    @Test
    public void theGapAnsweredPostsItsPointsShowsThemAndOpensTheGameZone() throws Exception {
        // Booster 102 has one sentence, so one right word is expected to post 50 points.
        answered(102, 50, "helped");
        answered(107, 25, "helped", "says"); // 25 a sentence, the second wrong
    }

    /** Drops each word in its sentence's gap (a touch's lift moves it) and checks it, then goes on. */
    private static void answered(long nid, int points, String... words) throws Exception {
        ExerciseActivity activity = grammarStep(nid);
        var vb = SessionManager.INSTANCE.getVideoBoosterSession().getVideoBooster();
        // Worked out before answering, from the session's score plus the points about to be
        // earned: a current score of 150, 50 points and a maximum of 500 give "200/500".
        String total = (vb.getCurrentScore() + points) + "/" + vb.getMaxPoints();
        View gap = gap(activity).requireView();
        TextView check = gap.findViewById(R.id.checkAnswerBtn);
        // Read while the button still shows its unanswered label, which the loop uses both to spot
        // a checked answer and to spot a fresh sentence.
        String checkText = check.getText().toString();
        for (String w : words) {
            // The label has to return to the first one read, so on later words the tap moves past
            // the checked sentence before the next word is looked for.
            tapUntil("the sentence with " + w, check, () -> check.getText().toString().equals(checkText)); // "next" goes on
            shown("the word " + w, () -> word(gap, w) != null);
            // An up event alone at (1, 1) is enough, because the word's touch handling moves it
            // when the touch lifts.
            word(gap, w).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
            // A placed word leaves the answer list, and the bottom frame showing means the check
            // button is offered.
            shown("the word in its gap, the check button", () -> word(gap, w) == null && gap.findViewById(R.id.bottomFrameLayout).isShown());
            tapUntil("the answer checked", check, () -> !check.getText().toString().equals(checkText));
        }
        // After the last word the button is tapped until the backend's grammar section for this
        // booster holds exactly the expected current_score.
        tapUntil("the game zone button's posted score", check, () -> ExerciseJobs.detail(backend, "coaching/videoBooster", nid)
                .getAsJsonObject("grammar").get("current_score").getAsInt() == points);
        // For 50 points the label must begin with "+50 ", and the trailing space keeps "+5" from
        // matching "+50".
        shown("the points", () -> text(gap, R.id.gap_plusPoints).startsWith("+" + points + " "));
        shown("the toolbar score", () -> total.equals(text(activity.getWindow().getDecorView(), R.id.exerciseToolbarScore)));
        // The exercise activity finishing is taken as the sign that the game zone was opened, and
        // started then checks which activity that was.
        shown("the game zone", activity::isFinishing);
        ExerciseJobs.started(GameZoneSplashActivity.class);
    }

    @Test
    public void theSeeRuleLinkShowsTheBoostersGrammarRule() throws Exception {
        GapExerciseFragment gap = gap(grammarStep(102));
        // The dialog only counts as open once it is added to the gap fragment's child manager and
        // has created its Dialog.
        tapUntil("the rule dialog", gap.requireView().findViewById(R.id.gap_seeGapRule), () -> rule(gap) != null && rule(gap).getDialog() != null);
        // The root view of any view inside the dialog is the dialog window's root, so the other
        // texts can be looked up from it.
        View sheet = rule(gap).getDialog().findViewById(R.id.tvMainGrammarPoint).getRootView();
        assertEquals("Past simple", text(sheet, R.id.tvMainGrammarPoint));
        assertEquals("We use the past simple here.", text(sheet, R.id.tvMainGrammarPointDescription));
        assertEquals("Yesterday I worked twelve hours.", text(sheet, R.id.tvExampleTakenFromTheVideoValue));

        sheet.findViewById(R.id.tvGrammarRuleDialogClose).performClick();
        // find skips fragments that are no longer added, so null here means the dialog was
        // dismissed.
        shown("the dialog closed", () -> rule(gap) == null);
    }

    /** The booster, its earlier sections played, at its grammar step. */
    private static ExerciseActivity grammarStep(long nid) throws Exception {
        // The six sections before grammar are marked played, and the step index opened equals
        // their count, as in the later-steps test where three and five played sections go with
        // steps 3 and 5.
        for (String s : "vocab_quickview video comprehension listening-lab advanced_comprehension vocab_academy".split(" "))
            ExerciseJobs.played(backend, "coaching/VideoBooster", "vbNID", nid, s);
        ExerciseJobs.selectVideoBooster(SignedInStudent.signIn(), "" + nid);
        ExerciseActivity activity = ExerciseJobs.start("VIDEO_BOOSTER");
        // Some step has to be showing before another step can be opened.
        shown("the first step", () -> ExerciseJobs.step(activity) != null);
        ExerciseJobs.openStep(activity, 6);
        // Both the fragment and its view are needed, because answered calls requireView on it.
        shown("the grammar step's gap exercise", () -> gap(activity) != null && gap(activity).getView() != null);
        return activity;
    }

    /**
     * Returns null while the current step is not a GrammarFragment or its gap child is not yet
     * added, which lets shown keep polling.
     */
    private static GapExerciseFragment gap(ExerciseActivity activity) {
        Object grammar = ExerciseJobs.step(activity);
        return grammar instanceof GrammarFragment ? find(((GrammarFragment) grammar).getChildFragmentManager(), GapExerciseFragment.class) : null;
    }

    private static GrammarRuleDialog rule(GapExerciseFragment gap) {
        return find(gap.getChildFragmentManager(), GrammarRuleDialog.class);
    }

    /**
     * Returns the first added fragment of the type, or null when there is none.
     */
    private static <T> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) if (type.isInstance(f) && f.isAdded()) return type.cast(f);
        return null;
    }

    /**
     * Only rows the recycler has laid out are scanned, and null is returned once the word has left
     * the list.
     */
    private static View word(View gap, String w) {
        RecyclerView words = gap.findViewById(R.id.gapAnswers_recycler);
        for (int i = 0; i < words.getChildCount(); i++) if (text(words.getChildAt(i), R.id.answer_text).equals(w)) return words.getChildAt(i);
        return null;
    }

    /**
     * The id must resolve to a TextView in the given view, or the cast or the call on null throws.
     */
    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }
}
