/*
 * Plays the later skill booster steps through their real views against a stub backend shared by
 * the class. A shared openStep records the earlier steps as played and opens the wanted step from
 * the steps dialog. The first test answers both dialogue lines and checks 100 points, then fills
 * building sentences for 50 points and checks the toolbar total before reaching transcript focus.
 * The second test puts a wrong word in first and expects the retry's lower score. The third leaves
 * the dialogue straight after a check and expects the activity to stay open. Small helpers read
 * tile text, poll the backend for a section's score and tap until a step's transition shows.
 */
package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.language.interfaceStrings.InterfaceTranslations;
import com.galvitro.eaandroid.domain.models.enums.ExerciseType;
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.buildingSentences.BuildingSentencesFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.dialogue.SkillBoosterDialogueFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.transcriptFocus.SkillBoosterTranscriptFocusFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.vocabquick.SkillBoosterVocabQuickFragment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The skill booster's dialogue and building sentences, answered, post their points, show them in the toolbar and lead on. */
@RunWith(RobolectricTestRunner.class)
public class SkillBoosterLaterStepsJobTest {

    /**
     * Shared by all tests in the class; the second test swaps in a fresh server and leaves one
     * running for the others.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    @Test
    public void dialogueAndBuildingSentencesAnsweredArePostedAndLeadToTranscriptFocus() throws Exception {
        // Step index 3 is the dialogue, after vocabulary, video and comprehension are played.
        ExerciseActivity activity = openStep(3, SkillBoosterDialogueFragment.class);
        View dialogue = ((SkillBoosterDialogueFragment) ExerciseJobs.step(activity)).requireView();
        RecyclerView answers = dialogue.findViewById(R.id.answersRecyclerView);
        TextView check = dialogue.findViewById(R.id.checkAnswer);
        // The two right answers are picked in turn, one per dialogue line.
        for (String right : new String[] {"Let's get started.", "You're welcome."}) {
            ExerciseJobs.shown("the answer " + right, () -> ExerciseJobs.row(answers, right) != null);
            ExerciseJobs.row(answers, right).findViewById(R.id.comprehension_container).performClick();
            // Only the second answer starts with "You", so it marks the last line.
            boolean last = right.startsWith("You");
            // After the last line the check button offers building sentences, and after the first
            // it offers the next line.
            String then = last ? s().getGoToBuildingSentences() : s().getNext();
            // Tapping repeats until the check button is hidden, which is when the answer has been
            // checked.
            ExerciseJobs.tapUntil("the check taken", check, () -> check.getVisibility() != View.VISIBLE); // a check hides the button
            // A checked line keeps only the chosen answer, and the button text changes to the
            // label picked above.
            ExerciseJobs.shown("the others taken away", () -> check.getText().toString().equals(then) && answers.getChildCount() == 1);
            // Only between lines: tapping "next" brings the button back to its check label for the
            // following line.
            if (!last) ExerciseJobs.tapUntil("the next line", check, () -> check.getText().toString().equals(s().getCheckAnswer()));
        }
        // Two right lines give the dialogue 100 points on the backend.
        posted("dialogue", 100);
        leave(dialogue, check);
        waitFor("building sentences", () -> ExerciseJobs.step(activity) instanceof BuildingSentencesFragment);

        View building = ((BuildingSentencesFragment) ExerciseJobs.step(activity)).requireView();
        RecyclerView words = building.findViewById(R.id.wordsRecycler);
        RecyclerView gaps = building.findViewById(R.id.gapRecycler);
        List<String> sentence = Arrays.asList("Good", "morning", "everyone");
        // Four tiles and four gaps are expected: the three sentence words and one more, here
        // "please" as the second test shows.
        ExerciseJobs.shown("the words", () -> words.getChildCount() == 4 && gaps.getChildCount() == 4);
        // left counts tiles still to place, 3 down to 1; each pass moves one sentence word.
        for (int left = 3; left > 0; left--) {
            View tile = null;
            // Takes the first remaining tile whose text belongs to the sentence; the loop has no
            // upper bound, so such a tile must be present.
            for (int i = 0; tile == null; i++) {
                if (sentence.contains(text(words.getChildAt(i)))) tile = words.getChildAt(i);
            }
            // The tile goes to the gap at its word's place, so "morning" goes to adapter position
            // 1.
            StarterLabWordJigsawJobTest.drag(tile, gaps.findViewHolderForAdapterPosition(sentence.indexOf(text(tile))).itemView);
            // Copied into a final local so the lambda can read this pass's count.
            int rest = left;
            // A placed tile leaves the word list, so 3 drops to 2, then 1, then 0.
            ExerciseJobs.shown("the word in its gap", () -> words.getChildCount() == rest);
        }
        TextView buildCheck = building.findViewById(R.id.checkAnswerBtn);
        String next = s().getGoToTranscriptFocus();
        // Tapping repeats until the button offers transcript focus, which shows the sentence was
        // checked.
        ExerciseJobs.tapUntil("the sentence checked", buildCheck, () -> buildCheck.getText().toString().equals(next));
        posted("building_sentences", 50);
        TextView toolbarScore = activity.findViewById(R.id.exerciseToolbarScore);
        // 100 from the dialogue plus 50 from building sentences gives "150/400".
        ExerciseJobs.shown("the toolbar with both steps' points", () -> toolbarScore.getText().toString().equals("150/400"));
        leave(building, buildCheck);
        waitFor("transcript focus", () -> ExerciseJobs.step(activity) instanceof SkillBoosterTranscriptFocusFragment);
    }

    @Test
    public void buildingSentencesRightOnlyAtTheSecondCheckPostsTheRetrysPoints() throws Exception {
        // Restarts before playing, so the score read later can only come from this test.
        backend.stop();
        backend = SignedInStudent.startBackend(); // no points from the other job
        // The finally block leaves a fresh server for the other tests even when this one fails.
        try {
            ExerciseActivity activity = openStep(4, BuildingSentencesFragment.class);

            View building = ((BuildingSentencesFragment) ExerciseJobs.step(activity)).requireView();
            RecyclerView words = building.findViewById(R.id.wordsRecycler);
            RecyclerView gaps = building.findViewById(R.id.gapRecycler);
            ExerciseJobs.shown("the words", () -> words.getChildCount() == 4 && gaps.getChildCount() == 4);
            String[] wrong = {"Good", "morning", "please"}; // "please" where "everyone" goes
            for (int gap = 0; gap < 3; gap++) {
                int rest = 3 - gap;
                // Gap 0 gets "Good", 1 "morning", 2 "please"; rest goes 3, 2, 1 as tiles leave the
                // list.
                StarterLabWordJigsawJobTest.drag(tile(words, wrong[gap]), gaps.findViewHolderForAdapterPosition(gap).itemView);
                ExerciseJobs.shown("the word in its gap", () -> words.getChildCount() == rest);
            }
            TextView buildCheck = building.findViewById(R.id.checkAnswerBtn);
            ExerciseJobs.shown("the check button", () -> buildCheck.isShown() && buildCheck.isEnabled());
            buildCheck.performClick();
            // After the check, only the wrong tile comes back: one unused tile plus "please" make
            // 2.
            ExerciseJobs.shown("the wrong word back", () -> words.getChildCount() == 2);

            // Gap 2 is where "everyone" belongs.
            StarterLabWordJigsawJobTest.drag(tile(words, "everyone"), gaps.findViewHolderForAdapterPosition(2).itemView);
            ExerciseJobs.shown("the word in its gap", () -> words.getChildCount() == 1);
            String next = s().getGoToTranscriptFocus();
            ExerciseJobs.tapUntil("the sentence checked", buildCheck, () -> buildCheck.getText().toString().equals(next));
            posted("building_sentences", 25); // the second try's points
        } finally {
            backend.stop();
            backend = SignedInStudent.startBackend();
        }
    }

    @Test
    public void leavingTheDialogueRightAfterACheckKeepsTheAppRunning() throws Exception {
        ExerciseActivity activity = openStep(3, SkillBoosterDialogueFragment.class);
        View dialogue = ((SkillBoosterDialogueFragment) ExerciseJobs.step(activity)).requireView();
        RecyclerView answers = dialogue.findViewById(R.id.answersRecyclerView);
        TextView check = dialogue.findViewById(R.id.checkAnswer);
        ExerciseJobs.shown("the answer", () -> ExerciseJobs.row(answers, "Let's get started.") != null);
        ExerciseJobs.row(answers, "Let's get started.").findViewById(R.id.comprehension_container).performClick();
        ExerciseJobs.tapUntil("the check taken", check, () -> check.getVisibility() != View.VISIBLE);

        // Swaps the fragment straight away, with no wait for the check's delayed work to finish.
        ExerciseFragmentTransitionHelper.INSTANCE.openNewExerciseFragment(new BuildingSentencesFragment()); // left at once, as a step's row does
        // Runs pending main-looper tasks so the fragment transaction completes.
        ShadowLooper.idleMainLooper();
        assertTrue(ExerciseJobs.step(activity) instanceof BuildingSentencesFragment);
        // Three more seconds let any delayed work from the check run after the dialogue has gone;
        // the activity must still be open afterwards.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(activity.isFinishing());
    }

    /** Starts skill booster 201 with the steps before the given one played and opens that step. */
    private static ExerciseActivity openStep(int step, Class<?> type) throws Exception {
        // Only four entries, so step may be at most 4; step 3 records vocabulary, video and
        // comprehension.
        String[] sections = {"vocabulary", "video", "comprehension", "dialogue"};
        for (int i = 0; i < step; i++)
            ExerciseJobs.played(backend, "coaching/SkillBooster", "sbNID", 201, sections[i]);
        // signIn returns the repository that selectSkillBooster writes the chosen booster into.
        ExerciseJobs.selectSkillBooster(signIn(), "201");
        ExerciseActivity activity = ExerciseJobs.start(ExerciseType.SKILL_BOOSTER.toString());
        waitFor("the first step", () -> ExerciseJobs.step(activity) instanceof SkillBoosterVocabQuickFragment);
        ExerciseJobs.openStep(activity, step);
        // Matches by isInstance, so the fragment class given must be the step at that index.
        waitFor(type.getSimpleName(), () -> type.isInstance(ExerciseJobs.step(activity)));
        return activity;
    }

    /**
     * Finds a word tile by its text among the laid-out children; fails the test, naming the word,
     * when no tile carries it.
     */
    private static View tile(RecyclerView words, String text) {
        for (int i = 0; i < words.getChildCount(); i++) {
            if (text.equals(text(words.getChildAt(i)))) return words.getChildAt(i);
        }
        throw new AssertionError("no word " + text);
    }

    /** Taps the button that leads on until the step's transition shows, then lets it run. */
    private static void leave(View step, View button) throws InterruptedException {
        // Tapping stops once the step's transitionLoader shows, then two seconds of looper time
        // let the transition run on.
        ExerciseJobs.tapUntil("the transition", button, () -> step.findViewById(R.id.transitionLoader).getVisibility() == View.VISIBLE);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /**
     * Read on each call, so it always returns the strings the session holds at that moment.
     */
    private static InterfaceTranslations s() { return SessionManager.INSTANCE.getStrings(); }

    private static String text(View tile) {
        // Each word tile shows its text in answer_text.
        return ((TextView) tile.findViewById(R.id.answer_text)).getText().toString();
    }

    private static void posted(String section, int score) throws InterruptedException {
        // Polls the backend's detail for booster 201 until the named section's current_score
        // equals score.
        waitFor(section + " posted", () -> ExerciseJobs.detail(backend, "coaching/skillBooster", 201)
                .getAsJsonObject(section).get("current_score").getAsInt() == score);
    }
}
