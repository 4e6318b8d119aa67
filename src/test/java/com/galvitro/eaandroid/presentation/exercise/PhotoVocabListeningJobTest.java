/*
 * Checks the pronunciation step that ends each of two photo vocab sets, and the game zone that
 * follows. The test grants recording permission, gives every shadowed media source a 100 ms
 * duration and opens the exercise. For each set it opens the use example directly, moves to
 * listening and answers three times: a far answer, a right one and one a letter short. answer taps
 * play until the screen is listening, feeds a recognizer result through the shadow and waits for
 * the exact fill of the result circle. After the second set, the game zone splash must have
 * started and the backend's games flag for the level must turn true.
 */
package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.shown;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.step;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.tapUntil;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.learn.PhotoVocabsLearnFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.listening.PhotoVocabsListeningFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample.UseExampleFragment;
import com.galvitro.eaandroid.presentation.exercise.games.splashScreen.GameZoneSplashActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/** Each set's pronunciation step (far, close, right answers), then the game zone. */
@RunWith(RobolectricTestRunner.class)
public class PhotoVocabListeningJobTest {

    /**
     * Exact progress values the result circle must show for a far, a one-letter-short and a right
     * answer.
     */
    private static final int TRY_AGAIN = 25, BETTER = 53, WELL_DONE = 90; // result circle fill

    /**
     * One stub backend for the class, started before the test and stopped after it.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    @Test
    public void pronunciationEndsEachSetAndTheLastOpensTheGameZone() throws Exception {
        // Granted on the shadow application before the exercise opens, so the listening step finds
        // the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        // Every media source reports a duration of 100 with no preparation delay, so each word's
        // playback ends quickly.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ExerciseActivity activity = ExerciseOpening.photoVocab();
        // The level fixed when the exercise opens is the one whose games flag is checked.
        String level = SessionManager.INSTANCE.getCurrentLevel();

        for (int set = 0; set < 2; set++) {
            // Opening the use example directly skips learn and spelling; in the first set, the
            // last listening answer leads back to learn for the second set.
            ExerciseFragmentTransitionHelper.INSTANCE.openNewExerciseFragment(new UseExampleFragment()); // as spelling opens it
            shown("the use example", () -> step(activity) instanceof UseExampleFragment
                    && ((TextView) page(activity).findViewById(R.id.firstTextBanner)).length() > 0);
            tapUntil("the listening step", page(activity).findViewById(R.id.useExampleCheckAnswerButton),
                    () -> step(activity) instanceof PhotoVocabsListeningFragment);
            View page = page(activity);
            TextView word = page.findViewById(R.id.pv_listeningWordToPronounce);
            View next = page.findViewById(R.id.pv_listeningStartButton);

            shown("the first word", () -> word.length() > 0);
            String first = word.getText().toString();
            // Ten z's should give the TRY_AGAIN fill, and the next button must stay off.
            answer(page, "zzzzzzzzzz", TRY_AGAIN);
            assertFalse(next.isEnabled());
            // The word is uppercased and wrapped in other words, so reaching WELL_DONE needs a
            // match that ignores case and extra words.
            answer(page, "I say " + first.toUpperCase() + "!", WELL_DONE);
            // A right first word must not open the games yet.
            assertFalse(games(level));
            // Taps next until a different, non-empty word is shown.
            tap("the second word", next, () -> word.length() > 0 && !first.contentEquals(word.getText()));

            answer(page, word.getText().toString().substring(1), BETTER); // one letter short
            // On the last set, the activity may finish as the game zone opens instead of showing
            // another step.
            tap("the next step", next, () -> activity.isFinishing() || !(step(activity) instanceof PhotoVocabsListeningFragment));
            if (set == 0) shown("learn, second set", () -> step(activity) instanceof PhotoVocabsLearnFragment);
        }
        // The splash's start intent must have been recorded after the second set.
        ExerciseJobs.started(GameZoneSplashActivity.class);
        SignedInStudent.waitFor("the score posted", () -> games(level));
    }

    /** Plays the word; once the screen listens, its recognizer hears the words. */
    private static void answer(View page, String words, int fill) throws InterruptedException {
        tap("listening", page.findViewById(R.id.listening_playButton), () -> listening(page)); // disabled while it plays
        // Read after the tap, so it is the recognizer the screen created for this play.
        SpeechRecognizer r = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // Results are only sent after this, so triggerOnResults has a listener to call.
        ShadowLooper.idleMainLooper(); // it takes its listener
        Bundle results = new Bundle();
        // A single recognition candidate: the given words.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(words)));
        shadowOf(r).triggerOnResults(results);
        ProgressBar result = page.findViewById(R.id.pvListening_circleProgress);
        // The circle must be shown with progress exactly equal to fill; any other value keeps the
        // wait going.
        shown("the result " + fill, () -> result.isShown() && result.getProgress() == fill);
    }

    /** The word has played: "your turn", its picture, the recognizer started. */
    private static boolean listening(View page) {
        SpeechRecognizer r = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // All four must hold: the try-again container and result gif are shown, a recognizer
        // exists, and it has been given a start intent.
        return page.findViewById(R.id.listeningTryAgain_container).isShown()
                && page.findViewById(R.id.pvListening_resultGif).isShown() && r != null && shadowOf(r).getLastRecognizerIntent() != null;
    }

    /** Taps the button, while it is on, until done. */
    private static void tap(String what, View button, BooleanSupplier done) throws InterruptedException {
        // If done already holds, no tap is made; otherwise the button is clicked only while
        // enabled, then done is checked again. performClick returns false when no click listener
        // ran, which cuts that branch short.
        shown(what, () -> done.getAsBoolean() || button.isEnabled() && button.performClick() && done.getAsBoolean());
    }

    private static View page(ExerciseActivity activity) {
        return ((Fragment) step(activity)).requireView();
    }

    private static boolean games(String level) {
        // Reads the active_steps games flag for photo vocab 301 at the given level.
        return ExerciseOpening.state(backend, "coaching/photoVocab?nid=301&level=" + level).getAsJsonObject("active_steps").get("games").getAsBoolean();
    }
}
