/*
 * Robolectric job tests cover starter lab 401's first steps, each test with its own stub backend.
 * open signs in, selects the lab and waits on the video step. goOn taps a button until a fragment
 * with a given simple class name shows, checked by at. answerComprehension picks the right answer
 * and hands off to posted, which checks that the section's backend score goes from 0 to 50 and
 * that the toolbar shows it. The tests cover video through vocabulary and comprehension to the
 * dialogue, building a sentence by taps into gaps, and the replay button after the comprehension's
 * last quiz.
 */
package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.*;
import static org.junit.Assert.*;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.domain.models.enums.ExerciseType;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The starter lab video leads through the vocabulary; comprehension and building sentences post their points and lead on. */
@RunWith(RobolectricTestRunner.class)
public class StarterLabFirstStepsJobTest {

    private BackendServer backend;

    @Before
    public void startBackend() { backend = SignedInStudent.startBackend(); }

    @After
    public void stopBackend() { backend.stop(); }

    @Test
    public void videoAndVocabularyLeadOnComprehensionAnsweredIsPostedAndOpensTheDialogue() throws Exception {
        ExerciseActivity a = open();
        // Comprehension's is_active is false before the video; it becomes true once the video is
        // posted.
        assertFalse(active());
        goOn(a, R.id.video_button, "StarterLabVocabularyFragment");
        waitFor("the video posted", () -> active());
        RecyclerView expressions = a.findViewById(R.id.vocabQuick_recycler);
        shown("the expressions", () -> expressions.getChildCount() == 2);
        goOn(a, R.id.videoBoosters_goToVideoButton, "StarterLabBoosterComprehensionFragment");

        TextView check = answerComprehension(a);
        // After the comprehension check, the same button reads go-to-dialogue, and tapping it
        // again opens the dialogue.
        assertEquals(SessionManager.INSTANCE.getStrings().getGoToDialogue(), check.getText().toString());
        goOn(a, R.id.checkAnswer, "StarterLabDialogueFragment");
    }

    @Test
    public void sentenceBuiltInOrderIsPostedAndOpensTheWordJigsaw() throws Exception {
        // Records the four sections before building sentences as played before the lab is opened.
        for (String s : new String[] {"video", "vocabulary", "comprehension", "dialogue"}) played(backend, "coaching/starterLab", "slNID", 401, s);
        ExerciseActivity a = open();
        openStep(a, 4);
        waitFor("building sentences", () -> at(a, "StarterLabBuildingSentencesFragment"));
        RecyclerView words = a.findViewById(R.id.wordsRecycler);
        // Five tiles for a four-word sentence, so after the four taps below one tile is left.
        shown("the clip's part played", () -> a.findViewById(R.id.sentencesContainer).isShown() && words.getChildCount() == 5);
        int left = 5;
        for (String word : "My name is Ana.".split(" ")) { // a tap puts it in the first empty gap
            View tile = row(words, R.id.answer_text, word);
            // A down and up pair with zero times is enough for the tile to take it as a tap.
            tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
            tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
            // Decremented first, then kept in an effectively final local for the lambda: 4, 3, 2,
            // 1.
            int rest = --left;
            shown("the word " + word + " in its gap", () -> words.getChildCount() == rest);
        }
        shown("the check button", () -> a.findViewById(R.id.bottomFrameLayout).isShown());
        TextView check = a.findViewById(R.id.checkAnswerBtn);
        // Building sentences posts 50, like the comprehension.
        posted(a, check, "building_sentences");
        assertEquals(SessionManager.INSTANCE.getStrings().getGo_to_word_jigsaw(), check.getText().toString());
        goOn(a, R.id.checkAnswerBtn, "StarterLabWordJigsawFragment");
    }

    @Test
    public void replayAfterTheLastQuizIsCheckedPlaysItsPartAgain() throws Exception {
        for (String s : new String[] {"video", "vocabulary"}) played(backend, "coaching/starterLab", "slNID", 401, s);
        ExerciseActivity a = open();
        openStep(a, 2);
        waitFor("the comprehension", () -> at(a, "StarterLabBoosterComprehensionFragment"));
        answerComprehension(a); // its only quiz, so the last
        Player player = ((PlayerView) a.findViewById(R.id.dialoguePlayer)).getPlayer();
        player.pause(); // as at the end of its part
        a.findViewById(R.id.replayPlayer).performClick();
        // The replay must set play-when-ready again after the pause.
        shown("the part played again", player::getPlayWhenReady);
    }

    private static ExerciseActivity open() throws Exception {
        signIn();
        selectStarterLab(EaApp.Companion.appComponentGlobal());
        ExerciseActivity a = start(ExerciseType.STARTER_LAB.toString());
        waitFor("the video step", () -> at(a, "StarterLabBoosterVideoFragment"));
        return a;
    }

    /** Picks the comprehension's right answer and checks it, which posts its points. */
    private TextView answerComprehension(ExerciseActivity a) throws Exception {
        RecyclerView answers = a.findViewById(R.id.answersRecyclerView);
        View[] right = new View[1];
        // The one-element array lets the lambda hand back the found row; row returns null until
        // the answer is laid out.
        shown("the answers", () -> (right[0] = row(answers, R.id.comprehension_answer, "I'm fine, thanks.")) != null);
        right[0].findViewById(R.id.comprehension_container).performClick();
        TextView check = a.findViewById(R.id.checkAnswer);
        shown("the check button", check::isShown);
        posted(a, check, "comprehension");
        return check;
    }

    /** The check posts the step's 50 points, which the toolbar then shows. */
    private void posted(ExerciseActivity a, TextView check, String name) throws Exception {
        // The section starts at 0, so the 50 seen after the click comes from this check.
        assertEquals(0, section(name).get("current_score").getAsInt());
        check.performClick();
        waitFor(name + " posted", () -> section(name).get("current_score").getAsInt() == 50);
        TextView score = a.findViewById(R.id.exerciseToolbarScore);
        // The toolbar reads the earned 50, then a slash and the maximum.
        shown("the toolbar's score", () -> score.getText().toString().startsWith("50/"));
    }

    /** Taps until the step shows (the buttons take a tap a second). */
    private static void goOn(ExerciseActivity a, int button, String next) throws Exception {
        tapUntil(next, a.findViewById(button), () -> {
            // Each try idles the main looper two seconds so the fragment change and the tap limit
            // can pass.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            return at(a, next);
        });
    }

    private static boolean at(ExerciseActivity a, String name) {
        // Compares simple class names, so the fragment classes need no import; false while no step
        // is shown.
        return step(a) != null && step(a).getClass().getSimpleName().equals(name);
    }

    /**
     * Returns the first child whose text view textId reads exactly text, or null if none does.
     */
    private static View row(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(textId)).getText().toString().equals(text)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * The comprehension section's is_active flag on the backend.
     */
    private boolean active() { return section("comprehension").get("is_active").getAsBoolean(); }

    /**
     * Reads lab 401's section name from the backend's current detail.
     */
    private JsonObject section(String name) { return detail(backend, "coaching/starterLab", 401).getAsJsonObject(name); }
}
