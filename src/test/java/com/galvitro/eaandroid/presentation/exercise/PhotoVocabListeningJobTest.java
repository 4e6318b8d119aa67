package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.shown;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.step;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.tapUntil;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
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

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/** Issue 12, job 1: from the use example to the pronunciation step, a set per round, then the game zone with the score posted. */
@RunWith(RobolectricTestRunner.class)
public class PhotoVocabListeningJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    @Test
    public void eachSetEndsInPronunciationAndTheLastOneOpensTheGameZoneAndPostsTheScore() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0)); // the word's audio
        ExerciseActivity activity = ExerciseOpening.photoVocab();
        String level = SessionManager.INSTANCE.getCurrentLevel();

        for (int set = 0; set < 2; set++) {
            ExerciseFragmentTransitionHelper.INSTANCE.openNewExerciseFragment(new UseExampleFragment()); // as spelling opens it
            shown("the use example", () -> step(activity) instanceof UseExampleFragment
                    && ((TextView) page(activity).findViewById(R.id.firstTextBanner)).length() > 0);
            View check = page(activity).findViewById(R.id.useExampleCheckAnswerButton);
            tapUntil("the listening step", check, () -> step(activity) instanceof PhotoVocabsListeningFragment);
            assertFalse(games(level));

            for (int part = 0; part < 2; part++) {
                TextView word = page(activity).findViewById(R.id.pv_listeningWordToPronounce);
                shown("the word", () -> word.length() > 0);
                say(activity, word.getText().toString());
                View next = page(activity).findViewById(R.id.pv_listeningStartButton);
                shown("well done", () -> next.isEnabled());
                String said = word.getText().toString();
                tapUntil("the next word or step", next, () -> activity.isFinishing() || !(step(activity) instanceof PhotoVocabsListeningFragment)
                        || !said.equals(((TextView) page(activity).findViewById(R.id.pv_listeningWordToPronounce)).getText().toString()));
            }
            if (set == 0) shown("learn again, on the second set", () -> step(activity) instanceof PhotoVocabsLearnFragment);
        }
        ExerciseJobs.started(GameZoneSplashActivity.class);
        SignedInStudent.waitFor("the score posted", () -> games(level));
    }

    /** The play button plays the word; when it ends the recognizer listens and hears the word. */
    private static void say(ExerciseActivity activity, String word) throws InterruptedException {
        View play = page(activity).findViewById(R.id.listening_playButton);
        tapUntil("the recognizer listening", play, () -> ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null
                && shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent() != null);
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(word)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
    }

    private static View page(ExerciseActivity activity) {
        return ((Fragment) step(activity)).requireView();
    }

    private static boolean games(String level) {
        return ExerciseOpening.state(backend, "coaching/photoVocab?nid=301&level=" + level).getAsJsonObject("active_steps").get("games").getAsBoolean();
    }
}
