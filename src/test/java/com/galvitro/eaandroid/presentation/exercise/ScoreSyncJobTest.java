/*
 * Checks that a score which cannot reach the backend is kept locally and sent later. The test
 * plays a skill booster up to its comprehension step, then stops the stub backend and answers that
 * step. It checks that the 50-point score stays in the local skill booster store, and it also puts
 * a starter lab score straight into the starter lab store. It then restarts the backend on the
 * same port and tells every registered network callback that a network is available. Both stores
 * must empty, and the backend must report each score.
 */
package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.database.entities.score.StarterLabBoosterScore;
import com.galvitro.eaandroid.domain.models.enums.ExerciseType;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.comprehension.SkillBoosterComprehensionFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.vocabquick.SkillBoosterVocabQuickFragment;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A score that fails to post stays in the database and the *ScoreSync classes send it when the network returns. */
@RunWith(RobolectricTestRunner.class)
public class ScoreSyncJobTest {

    /**
     * Not static: each test starts its own backend, and the test body replaces it on restart.
     */
    private BackendServer backend;

    @After
    public void stopBackend() {
        // Runs even when the test fails, and stops whichever server the field holds last, so the
        // restarted one is stopped too.
        backend.stop();
    }

    @Test
    public void aScorePostedWhileTheBackendIsDownIsKeptAndSentWhenTheNetworkReturns() throws Exception {
        // Vocabulary and video of skill booster 201 are recorded as played, so the steps dialog
        // can open its third step before sign-in loads the data.
        backend = SignedInStudent.startBackend();
        ExerciseJobs.played(backend, "coaching/SkillBooster", "sbNID", 201, "vocabulary");
        ExerciseJobs.played(backend, "coaching/SkillBooster", "sbNID", 201, "video");
        OfflineWelcomeDataRepository repo = signIn();
        AppComponent app = EaApp.Companion.appComponentGlobal();
        ExerciseJobs.selectSkillBooster(repo, "201");
        ExerciseActivity activity = ExerciseJobs.start(ExerciseType.SKILL_BOOSTER.toString());
        waitFor("the first step", () -> ExerciseJobs.step(activity) instanceof SkillBoosterVocabQuickFragment);

        // The port is kept so the restarted server listens where the app already sends its
        // requests.
        int port = backend.port();
        backend.stop();
        // Index 2 is comprehension, the third step after vocabulary and video.
        ExerciseJobs.openStep(activity, 2);
        waitFor("the comprehension step", () -> ExerciseJobs.step(activity) instanceof SkillBoosterComprehensionFragment);
        ExerciseJobs.answer(activity, "Opening a meeting", null);
        LocalSkillBoosterRepository sb = app.skillBoosterRepository();
        // Polls until the failed post has left exactly one score in the local store.
        waitFor("the score kept", () -> sb.getSkillBoosterScores().size() == 1);
        assertEquals(50, sb.getSkillBoosterScores().get(0).getScore());
        LocalStarterLabRepository sl = app.localStarterLabRepository();
        // Filled by hand, so the sync has a score of each kind to send.
        StarterLabBoosterScore slScore = new StarterLabBoosterScore(); // as a starter lab step keeps it
        slScore.setId(401);
        slScore.setStep("comprehension");
        slScore.setScore(30);
        sl.updateStarterLabBoosterScore(slScore);

        backend = BackendServer.start(port);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Iterates a copy, so a callback that registers or unregisters while handling onAvailable
        // cannot change the collection being walked.
        for (ConnectivityManager.NetworkCallback monitor : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            monitor.onAvailable(cm.getActiveNetwork());
        }
        // Both stores empty means every kept score was sent and removed.
        waitFor("the kept scores sent", () -> sb.getSkillBoosterScores().isEmpty() && sl.getStarterLabBoosterScores().isEmpty());
        // The 50 from the comprehension answer and the 30 set by hand must each reach their own
        // path on the backend.
        assertEquals(50, ExerciseJobs.detail(backend, "coaching/skillBooster", 201)
                .getAsJsonObject("comprehension").get("current_score").getAsInt());
        assertEquals(30, ExerciseJobs.detail(backend, "coaching/starterLab", 401)
                .getAsJsonObject("comprehension").get("current_score").getAsInt());
    }
}
