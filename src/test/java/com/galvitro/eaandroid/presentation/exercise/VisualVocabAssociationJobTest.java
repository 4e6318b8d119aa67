/*
 * Checks that finishing the association of visual vocab 351 makes the backend report the basic
 * games step as active. It also checks that answers given with no active network, or while the
 * stub backend is stopped, are kept in the local photo vocab score store and sent once a network
 * callback reports availability. association signs in, starts the exercise, waits for the review
 * and opens the association fragment directly. answerAll then answers every basic step, and games
 * reads the backend flag that all three tests assert on.
 */
package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.detail;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.shown;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.start;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.step;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.tapUntil;
import static com.galvitro.eaandroid.presentation.exercise.VisualVocabChainJobTest.page;
import static com.galvitro.eaandroid.presentation.exercise.VisualVocabChainJobTest.tapWord;
import static com.galvitro.eaandroid.presentation.exercise.VisualVocabChainJobTest.words;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import android.view.View;
import android.widget.TextView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.database.entities.lsf.VideoVocabMedia;
import com.galvitro.eaandroid.domain.models.enums.ExerciseType;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.asociationVocab.AssociationVocabFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.review.VisualVocabReviewFragment;
import com.galvitro.eaandroid.presentation.exercise.games.splashScreen.GameZoneSplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The visual vocab's association steps, answered, end in the game zone with the exercises posted (offline: kept, then sent). */
@RunWith(RobolectricTestRunner.class)
public class VisualVocabAssociationJobTest {

    /**
     * A fresh server for each test. The third test replaces it with a server restarted on the same
     * port, so stopBackend stops that new one.
     */
    private BackendServer backend;

    @Before
    public void startBackend() { backend = SignedInStudent.startBackend(); }

    @After
    public void stopBackend() { backend.stop(); }

    @Test
    public void theLastAnsweredAssociationPostsTheExercisesAndOpensTheGameZone() throws Exception {
        ExerciseActivity activity = association();
        answerAll(activity);
        waitFor("the exercises posted", this::games);
        // After the post, the check button leads out of the exercise: it is tapped until the
        // activity finishes, and the game zone splash must then have been started.
        tapUntil("the game zone", page(activity).findViewById(R.id.checkAnswerBtn), activity::isFinishing);
        ExerciseJobs.started(GameZoneSplashActivity.class);
    }

    @Test
    public void answeredOfflineTheExercisesAreKeptAndSentWhenTheNetworkReturns() throws Exception {
        ExerciseActivity activity = association();
        // Robolectric's shadow of the connectivity manager lets the test remove the active
        // network. The current network info is saved first so it can be restored later.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        answerAll(activity);
        LocalPhotoVocabRepository pv = EaApp.Companion.appComponentGlobal().localPhotoVocabRepository();
        waitFor("the exercises kept", () -> !pv.getPhotoVocabScores().isEmpty());
        // Kept scores mean nothing reached the backend yet, so games must still be false.
        assertFalse(games());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Iterates over a copy of the registered callbacks, so a callback that registers or
        // unregisters during onAvailable does not disturb the loop.
        for (ConnectivityManager.NetworkCallback monitor : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            monitor.onAvailable(cm.getActiveNetwork());
        }
        waitFor("the kept exercises sent", () -> pv.getPhotoVocabScores().isEmpty());
        assertTrue(games());
    }

    @Test
    public void answeredWhileTheBackendIsDownTheExercisesAreKeptAndSentWhenItReturns() throws Exception {
        ExerciseActivity activity = association();
        // The port is remembered so that the restarted server listens where the app already sends
        // its requests.
        int port = backend.port();
        backend.stop();
        answerAll(activity);
        LocalPhotoVocabRepository pv = EaApp.Companion.appComponentGlobal().localPhotoVocabRepository();
        waitFor("the exercises kept", () -> !pv.getPhotoVocabScores().isEmpty());

        // The network stays active in this test, so only the callbacks are fired again to make the
        // app send the kept scores.
        backend = BackendServer.start(port);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback monitor : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            monitor.onAvailable(cm.getActiveNetwork());
        }
        waitFor("the kept exercises sent", () -> pv.getPhotoVocabScores().isEmpty());
        assertTrue(games());
    }

    /** The visual vocab 351 opened, its review started into the association. */
    private ExerciseActivity association() throws Exception {
        signIn();
        SessionManager.INSTANCE.setCurrentExerciseType(ExerciseType.VISUAL_VOCAB);
        SessionManager.INSTANCE.setCurrentPhotoVocabId(351L);
        ExerciseActivity activity = start(ExerciseType.VISUAL_VOCAB.toString());
        waitFor("the review", () -> step(activity) instanceof VisualVocabReviewFragment);
        // Skips the review's videos, so this test need not unlock start the way the chain test
        // does.
        ExerciseFragmentTransitionHelper.INSTANCE.openNewExerciseFragment(new AssociationVocabFragment()); // as its start button does
        shown("the association", () -> step(activity) instanceof AssociationVocabFragment);
        // Opening the association must not post anything yet, so games is still false before any
        // answer.
        assertFalse(games());
        return activity;
    }

    /** Each step's words tapped in order and checked, up to the last check. */
    private static void answerAll(ExerciseActivity activity) throws Exception {
        View check = page(activity).findViewById(R.id.checkAnswerBtn);
        // The number of steps is taken from the session's basic association list, not hard-coded.
        int steps = SessionManager.INSTANCE.getVideoVocabSession().getVideoVocab().getAssociation().getBasic().size();
        for (int s = 0; s < steps; s++) {
            // Each step waits until its three word tiles are laid out.
            shown("the words", () -> words(activity).getChildCount() == 3);
            List<VideoVocabMedia> videos = SessionManager.INSTANCE.getVideoVocabSession().getVideoVocab().getAssociation().getBasic().get(s).getVideos();
            for (VideoVocabMedia video : videos) tapWord(activity, video.getExpr_name());
            shown("the check button", () -> page(activity).findViewById(R.id.bottomFrameLayout).getVisibility() == View.VISIBLE);
            // The label expected after a check is Next for every step but the last and the game
            // zone label for the last one. With three steps, for example, s = 0 and 1 expect Next
            // and s = 2 expects the game zone label.
            String after = s < steps - 1 ? SessionManager.INSTANCE.getStrings().getNext() : SessionManager.INSTANCE.getStrings().getGo_to_game_zone();
            tapUntil("the answer checked", check, () -> ((TextView) check).getText().toString().equals(after));
            int next = s + 1;
            // A second tap on the same button moves on, confirmed when the presenter's step equals
            // s + 1. It is skipped after the last step so that the game zone label stays on the
            // button for the caller.
            if (next < steps) tapUntil("the next step", check, () -> ((AssociationVocabFragment) step(activity)).presenter.getStep() == next);
        }
    }

    private boolean games() {
        // Reads active_steps.basic.games of vocab 351 from the backend's current detail.
        return detail(backend, "coaching/videoVocab", 351).getAsJsonObject("active_steps").getAsJsonObject("basic").get("games").getAsBoolean();
    }
}
