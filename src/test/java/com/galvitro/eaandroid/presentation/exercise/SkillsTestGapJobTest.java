/*
 * Robolectric job tests drive a skill booster's skills test against a stub backend. answerGapParts
 * opens the gap part directly with 20 carried points and drags the two words of each of its two
 * parts into the gaps the adapter ties to them. answerListening then types the six listening
 * answers taken from the session's dialogues. The first test checks the skills_test score posted
 * to the backend. The second skips the gap part and compares the local stored total with the
 * backend's. The third checks that a double tap on the last gap check passes 60 points on to the
 * listening part.
 */
package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.Dialogues;
import com.galvitro.eaandroid.domain.models.enums.ExerciseType;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.comprehension.SkillBoosterComprehensionFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.congratulations.SkillBoosterCongratulationsActivity;
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.gapExercise.GapSkillsTestFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.listenExercise.ListenSkillsTestFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.vocabquick.SkillBoosterVocabQuickFragment;
import com.galvitro.eaandroid.views.dragAndDrop.GeneralGapAdapter;

import java.time.Duration;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** The skills test's gap parts, words dragged into the gaps, add to the connection's points; listening adds its own; the total is posted. */
@RunWith(RobolectricTestRunner.class)
public class SkillsTestGapJobTest {

    /**
     * One stub backend serves every test in the class; it is started before the first test and
     * stopped after the last.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    @Test
    public void gapPartsDraggedRightAddUpWithTheConnectionAndListeningPoints() throws Exception {
        // Selects booster 201; the same id is used below to read its posted detail from the
        // backend.
        ExerciseJobs.selectSkillBooster(signIn(), "201");
        ExerciseActivity activity = ExerciseJobs.start(ExerciseType.SKILL_BOOSTER.toString());
        waitFor("the first step", () -> ExerciseJobs.step(activity) instanceof SkillBoosterVocabQuickFragment);

        // false: each part's check is tapped until that part is taken, so both gap parts are
        // checked once.
        answerGapParts(activity, false);

        answerListening(activity);
        // Expected 78: the 20 carried points, 2 words × 10 for each of the two gap parts (40), and
        // 6 listening answers × 3 (18).
        waitFor("the posted score", () -> ExerciseJobs.detail(backend, "coaching/skillBooster", 201)
                .getAsJsonObject("skills_test").get("current_score").getAsInt() == 20 + 2 * 10 + 2 * 10 + 6 * 3);
        ExerciseJobs.started(SkillBoosterCongratulationsActivity.class);
    }

    @Test
    public void theSkillsTestPointsAddToThoseOfTheStepsBefore() throws Exception {
        // Vocabulary and video are recorded as played on the backend before sign-in, so the
        // booster loaded afterwards already has them.
        ExerciseJobs.played(backend, "coaching/SkillBooster", "sbNID", 201, "vocabulary");
        ExerciseJobs.played(backend, "coaching/SkillBooster", "sbNID", 201, "video");
        ExerciseJobs.selectSkillBooster(signIn(), "201");
        ExerciseActivity activity = ExerciseJobs.start(ExerciseType.SKILL_BOOSTER.toString());
        waitFor("the first step", () -> ExerciseJobs.step(activity) instanceof SkillBoosterVocabQuickFragment);
        ExerciseJobs.openStep(activity, 2);
        waitFor("the comprehension step", () -> ExerciseJobs.step(activity) instanceof SkillBoosterComprehensionFragment);
        // The comprehension's right answer; the third argument, the next expected question, is
        // null because this is its last question.
        ExerciseJobs.answer(activity, "Opening a meeting", null);
        waitFor("the comprehension points", () -> ExerciseJobs.detail(backend, "coaching/skillBooster", 201)
                .getAsJsonObject("comprehension").get("current_score").getAsInt() == 50);

        // Opens the listening part straight away with 0 carried points, so this skills test scores
        // only its listening answers.
        ExerciseFragmentTransitionHelper.INSTANCE.openNewExerciseFragment(ListenSkillsTestFragment.newInstance(0));
        answerListening(activity);
        // The listening's last check finishes the activity; the totals are compared only after
        // that.
        waitFor("the skills test ended", activity::isFinishing);
        LocalSkillBoosterRepository stored = EaApp.Companion.appComponentGlobal().skillBoosterRepository();
        // The local booster's total must match the backend's booster-wide current_score, not the
        // skills_test section's.
        waitFor("the stored total equal to the backend's", () -> stored.getCurrentLocalSkillBoosterSimple().getCurrentScore()
                == ExerciseJobs.detail(backend, "coaching/skillBooster", 201).get("current_score").getAsInt());
    }

    @Test
    public void aSecondTapOnTheLastPartsCheckBeforeTheListeningOpensAddsItsPointsOnce() throws Exception {
        ExerciseJobs.selectSkillBooster(signIn(), "201");
        ExerciseActivity activity = ExerciseJobs.start(ExerciseType.SKILL_BOOSTER.toString());
        waitFor("the first step", () -> ExerciseJobs.step(activity) instanceof SkillBoosterVocabQuickFragment);

        // true: the second part's check is tapped twice, a second apart, instead of until the part
        // changes.
        answerGapParts(activity, true);

        waitFor("the listening part", () -> ExerciseJobs.step(activity) instanceof ListenSkillsTestFragment);
        // paramListen carries the gap points on to listening: 60 means the second tap did not add
        // the second part's 20 again, which would give 80.
        assertEquals(20 + 2 * 10 + 2 * 10, ((ListenSkillsTestFragment) ExerciseJobs.step(activity)).requireArguments().getInt("paramListen"));
    }

    /** Waits for the listening part and types its six answers right. */
    private static void answerListening(ExerciseActivity activity) throws Exception {
        waitFor("the listening part", () -> ExerciseJobs.step(activity) instanceof ListenSkillsTestFragment);
        View listen = ((ListenSkillsTestFragment) ExerciseJobs.step(activity)).requireView();
        // Part index 4 of the skills test holds the listening dialogues; each one's second cue gap
        // filler is the right answer.
        List<Dialogues> dialogues = SessionManager.INSTANCE.getSkillBoosterSession().getSkillBooster().getSkillsTest().getParts().get(4).getDialogues();
        TextView number = listen.findViewById(R.id.listen_dialogueNumber);
        // One answer per dialogue, so the list needs at least six entries or get(i) throws.
        for (int i = 0; i < 6; i++) {
            ((EditText) listen.findViewById(R.id.listen_answer)).setText(dialogues.get(i).getSecondCueGapFiller());
            // The dialogue number before the tap; a change in it, or the activity finishing after
            // the sixth answer, shows the check was taken.
            String shown = number.getText().toString();
            ExerciseJobs.tapUntil("the answer checked", listen.findViewById(R.id.listen_checkAnswer),
                    () -> !number.getText().toString().equals(shown) || activity.isFinishing());
        }
    }

    /** Opens the gap part with the connection part's 20 points and drags both its parts' words into their gaps. */
    private static void answerGapParts(ExerciseActivity activity, boolean lastTappedTwice) throws Exception {
        // The 20 carried points reach the listening part's paramListen together with the gap
        // points.
        ExerciseFragmentTransitionHelper.INSTANCE.openNewExerciseFragment(GapSkillsTestFragment.newInstance(20)); // as the connection part's check does
        waitFor("the gap part", () -> ExerciseJobs.step(activity) instanceof GapSkillsTestFragment);
        GapSkillsTestFragment gap = (GapSkillsTestFragment) ExerciseJobs.step(activity);
        View page = gap.requireView();
        RecyclerView words = page.findViewById(R.id.gapAnswers_recycler);
        RecyclerView paragraph = page.findViewById(R.id.gap_recycler);
        TextView check = page.findViewById(R.id.gap_checkAnswer);
        // Two parts, each with two words and two gaps; the adapter is read anew for each part
        // because the second part brings a new one.
        for (int part = 0; part < 2; part++) {
            GeneralGapAdapter gaps = gap.gapView.gapAdapter;
            ExerciseJobs.shown("the words and gaps", () -> words.getChildCount() == 2 && gaps.getGapPositions().size() == 2);
            for (int left = 2; left > 0; left--) {
                // Always the first tile, since each drop removes a tile from the word list, as the
                // count wait below confirms.
                View tile = words.getChildAt(0);
                String word = ((TextView) tile.findViewById(R.id.answer_text)).getText().toString();
                // The word's index in the correct word list picks its gap, e.g. a word at index 1
                // goes to adapter position getGapPositions().get(1).
                int at = gaps.getGapPositions().get(gaps.getCorrectWordList().indexOf(word));
                // Reuses the word jigsaw test's drag helper, which lifts the tile and delivers the
                // drag events to the gap's row.
                StarterLabWordJigsawJobTest.drag(tile, paragraph.findViewHolderForAdapterPosition(at).itemView);
                // Copied into an effectively final local so the lambda can read it.
                int rest = left - 1;
                ExerciseJobs.shown("the word in its gap", () -> words.getChildCount() == rest);
            }
            ExerciseJobs.shown("the check enabled", check::isEnabled);
            // The first part, and the last unless lastTappedTwice, is tapped until a new adapter
            // appears or the fragment is removed as the listening opens.
            if (part == 0 || !lastTappedTwice) {
                ExerciseJobs.tapUntil("the part checked", check, () -> gap.gapView.gapAdapter != gaps || !gap.isAdded());
            } else { // the button takes a tap a second; the listening is not open yet at the second tap
                // Before each tap, 1.1 seconds pass on both the real clock and Robolectric's
                // SystemClock, so both taps clear the one-per-second limit.
                for (int tap = 0; tap < 2; tap++) {
                    Thread.sleep(1100);
                    ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
                    check.performClick();
                }
            }
        }
    }
}
