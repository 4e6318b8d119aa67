/*
 * Checks that a skill booster and a starter lab, once loaded online, open again from their stored
 * copies with the backend down. Each test starts its own backend, signs in, and selects its
 * exercise through ExerciseJobs. It then starts the exercise, waits for its first step, records
 * the session's "score/max" string, and hands over to reopenedOffline. That helper stops the
 * backend and starts the same exercise type again. It expects the same first step and the same
 * toolbar score, then brings a backend back up on the old port. The @After method stops whichever
 * instance the field holds at that point.
 */
package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.shown;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.start;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.step;

import android.widget.TextView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.database.entities.LocalStarterBooster;
import com.galvitro.eaandroid.domain.models.enums.ExerciseType;
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.vocabquick.SkillBoosterVocabQuickFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.video.StarterLabBoosterVideoFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With the backend down, the exercise shell loads the copy it stored when the exercise was last open. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseOfflineJobTest {

    private BackendServer backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aSkillBoosterOpenedOnceOpensOfflineFromItsStoredCopy() throws Exception {
        backend = SignedInStudent.startBackend();
        ExerciseJobs.selectSkillBooster(signIn(), "201");
        ExerciseActivity online = start(ExerciseType.SKILL_BOOSTER.toString());
        waitFor("the first step", () -> step(online) instanceof SkillBoosterVocabQuickFragment);
        // Read while online, so the offline run must show exactly this text, for example "5/40".
        String score = SessionManager.INSTANCE.getSkillBoosterSession().getSkillBooster().getCurrentScore() + "/"
                + SessionManager.INSTANCE.getSkillBoosterSession().getSkillBooster().getMaxPoints();

        reopenedOffline(ExerciseType.SKILL_BOOSTER.toString(), SkillBoosterVocabQuickFragment.class, score);
    }

    @Test
    public void aStarterLabOpenedOnceOpensOfflineFromItsStoredCopy() throws Exception {
        backend = SignedInStudent.startBackend();
        signIn();
        ExerciseJobs.selectStarterLab(EaApp.Companion.appComponentGlobal());
        ExerciseActivity online = start(ExerciseType.STARTER_LAB.toString());
        waitFor("the video step", () -> step(online) instanceof StarterLabBoosterVideoFragment);
        LocalStarterBooster loaded = SessionManager.INSTANCE.getStarterLabBoosterSession().getLocalStarterBooster();
        // Starter labs keep their score on the local booster rather than on a session booster
        // object.
        String score = loaded.getCurrentScore() + "/" + loaded.getMaxPoints();

        reopenedOffline(ExerciseType.STARTER_LAB.toString(), StarterLabBoosterVideoFragment.class, score);
    }

    /** With the backend down, the exercise opened again shows its first step and the stored score. */
    private void reopenedOffline(String type, Class<?> firstStep, String score) throws Exception {
        // The port is kept so that the backend brought back up at the end listens where the first
        // one did.
        int port = backend.port();
        backend.stop();
        // ExerciseJobs.start drains the application's queued starts and builds from the latest
        // ExerciseActivity one, so the earlier online start is skipped.
        ExerciseActivity activity = start(type);
        waitFor("the first step offline", () -> firstStep.isInstance(step(activity)));
        TextView toolbarScore = activity.findViewById(R.id.exerciseToolbarScore);
        // shown lets the clock run for layout frames while it polls, because the score text is set
        // after the step appears.
        shown("the stored score " + score, () -> toolbarScore.getText().toString().equals(score));
        backend = BackendServer.start(port); // back up for what the app still has under way, as ScoreSyncJobTest does
    }
}
