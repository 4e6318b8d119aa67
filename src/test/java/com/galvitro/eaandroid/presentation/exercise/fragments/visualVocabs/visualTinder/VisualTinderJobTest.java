/*
 * Drives a signed-in student from a visual vocab exercise through the game zone splash into
 * VisualTinderActivity, taps the correct-match button until the score shows 50 and then 100, and
 * checks that the end dialog appears and that the backend's level score reaches 100. One
 * BackendServer is shared by the class, started before the tests and stopped after them, and
 * levelScore reads its coaching/videoVocab response. Order matters: the session is given the
 * exercise type and photo vocab id 351, and the review fragment is awaited, before the splash is
 * started.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.visualTinder;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.domain.models.enums.ExerciseType;
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity;
import com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.endScreenDialog.DialogEndGameVisual;
import com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.review.VisualVocabReviewFragment;
import com.galvitro.eaandroid.presentation.exercise.games.splashScreen.GameZoneSplashActivity;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The game zone opens a visual vocab's tinder, whose right answers post the level's games score. */
@RunWith(RobolectricTestRunner.class)
public class VisualTinderJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    @Test
    public void eachRightMatchScoresFiftyAndTheLastCardPostsTheScoreAndEnds() throws Exception {
        signIn();
        SessionManager.INSTANCE.setCurrentExerciseType(ExerciseType.VISUAL_VOCAB);
        SessionManager.INSTANCE.setCurrentPhotoVocabId(351L);
        Application app = RuntimeEnvironment.getApplication();
        ExerciseActivity.Companion.start(app, ExerciseType.VISUAL_VOCAB.toString());
        // The start call only queues an intent on Robolectric's shadow application; the activity
        // is built here from that intent, and setup() runs it through to resumed.
        ExerciseActivity exercise = Robolectric.buildActivity(ExerciseActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor("the visual vocab", () -> exercise.getSupportFragmentManager().findFragmentById(R.id.exerciseFragmentFrame) instanceof VisualVocabReviewFragment);

        // Empties the started-activity queue, so that the getNextStartedActivity after the splash
        // starts returns the splash's intent and not an older one.
        while (shadowOf(app).getNextStartedActivity() != null) { } // what the sign-in opened
        GameZoneSplashActivity.Companion.start(app);
        GameZoneSplashActivity splash = Robolectric.buildActivity(GameZoneSplashActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The start button is clicked on every poll until some activity is started; peek leaves
        // the intent queued for the getNextStartedActivity below.
        waitFor("the visual tinder", () -> {
            splash.findViewById(R.id.gameZone_startButton).performClick();
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Intent tinder = shadowOf(app).getNextStartedActivity();
        assertEquals(VisualTinderActivity.class.getName(), tinder.getComponent().getClassName());

        VisualTinderActivity game = Robolectric.buildActivity(VisualTinderActivity.class, tinder).setup().get();
        TextView score = game.findViewById(R.id.gameScore_textView);
        // Every term of the stand-in's level names its video: "a match" is right each time.
        for (int points = 50; points <= 100; points += 50) {
            String expected = String.valueOf(points);
            View match = game.findViewById(R.id.correctMatch);
            waitFor("the match " + points, () -> {
                // Clicks only while the score lags behind, so a poll made after the score has
                // moved does not answer an extra card.
                if (!score.getText().toString().equals(expected)) match.performClick();
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return score.getText().toString().equals(expected);
            });
        }
        // Idles one second so the end of the game can add its dialog after the last card.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        boolean ended = false;
        // ended is true if any fragment in the manager is a DialogEndGameVisual.
        for (Fragment f : game.getSupportFragmentManager().getFragments()) ended |= f instanceof DialogEndGameVisual;
        assertEquals(true, ended);
        // The score reaches the backend asynchronously, so the level's basic score is polled until
        // it is 100.
        waitFor("the games score", () -> levelScore() == 100);
    }

    /**
     * Fetches coaching/videoVocab for nid 351 and returns current_score.basic as an int; an
     * IOException is rethrown unchecked so the method can be called inside the waitFor lambda.
     */
    private static int levelScore() {
        try (InputStreamReader in = new InputStreamReader(new URL(backend.baseUrl()
                + "coaching/videoVocab?nid=351&api_hash=student-token").openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("current_score").get("basic").getAsInt();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
