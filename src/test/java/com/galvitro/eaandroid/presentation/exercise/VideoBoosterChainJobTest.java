/*
 * Robolectric job tests for video booster 102 share one stub backend. The first test records
 * vocabulary and video as played and answers the comprehension's two questions. It then checks the
 * backend's comprehension score of 100, the toolbar's earlier score plus 100 over the maximum, and
 * that the check button leads to the listening lab. The second test records six sections as
 * played, opens step 6, and checks that the grammar step hosts a gap exercise as a child fragment.
 */
package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;

import android.widget.TextView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.domain.models.enums.ExerciseType;
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.comprehension.VideoBoosterComprehensionFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.GrammarFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.gapExercise.GapExerciseFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.listening_lab.ListeningLabFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabquick.VideoBoosterVocabQuickFragment;

import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A video booster step answered posts its points, shows them and opens the next step. */
@RunWith(RobolectricTestRunner.class)
public class VideoBoosterChainJobTest {

    /**
     * One stub backend serves both tests, started before the first and stopped after the last.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void comprehensionAnsweredRightPostsItsPointsShowsThemAndOpensTheListeningLab() throws Exception {
        ExerciseJobs.played(backend, "coaching/VideoBooster", "vbNID", 102, "vocab_quickview");
        ExerciseJobs.played(backend, "coaching/VideoBooster", "vbNID", 102, "video");
        ExerciseJobs.selectVideoBooster(signIn(), "102");
        ExerciseActivity activity = ExerciseJobs.start(ExerciseType.VIDEO_BOOSTER.toString());
        waitFor("the first step", () -> ExerciseJobs.step(activity) instanceof VideoBoosterVocabQuickFragment);
        // Score and maximum are read from the session before any answer, so the toolbar text can
        // be built from them.
        int before = SessionManager.INSTANCE.getVideoBoosterSession().getVideoBooster().getCurrentScore();
        int max = SessionManager.INSTANCE.getVideoBoosterSession().getVideoBooster().getMaxPoints();

        ExerciseJobs.openStep(activity, 2);
        waitFor("the comprehension step", () -> ExerciseJobs.step(activity) instanceof VideoBoosterComprehensionFragment);
        TextView question = activity.findViewById(R.id.comprehension_question);
        ExerciseJobs.shown("the first question", () -> question.getText().toString().equals("How long did Lucy work?"));
        // The second argument answers the shown question and the third is the next question's
        // text; the last answer passes null.
        ExerciseJobs.answer(activity, "Twelve hours", "What does Tom think Lucy needs?");
        ExerciseJobs.answer(activity, "A break", null);
        waitFor("the posted score", () -> ExerciseJobs.detail(backend, "coaching/videoBooster", 102)
                .getAsJsonObject("comprehension").get("current_score").getAsInt() == 100);
        TextView score = activity.findViewById(R.id.exerciseToolbarScore);
        // E.g. 50 before and a maximum of 400 give "150/400".
        String shown = (before + 100) + "/" + max;
        // Each try idles the main looper two seconds so the toolbar update can run.
        waitFor("the toolbar score", () -> {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            return shown.equals(score.getText().toString());
        });

        // The check button then leads on, with the looper idled on each try.
        ExerciseJobs.tapUntil("the listening lab", activity.findViewById(R.id.checkAnswerBtn), () -> {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            return ExerciseJobs.step(activity) instanceof ListeningLabFragment;
        });
    }

    @Test
    public void theGrammarStepShowsTheSubExerciseOfItsType() throws Exception {
        // Records the six sections before grammar as played.
        for (String section : new String[] {"vocab_quickview", "video", "comprehension", "listening-lab", "advanced_comprehension", "vocab_academy"}) {
            ExerciseJobs.played(backend, "coaching/VideoBooster", "vbNID", 102, section);
        }
        ExerciseJobs.selectVideoBooster(signIn(), "102");
        ExerciseActivity activity = ExerciseJobs.start(ExerciseType.VIDEO_BOOSTER.toString());
        waitFor("the first step", () -> ExerciseJobs.step(activity) instanceof VideoBoosterVocabQuickFragment);

        ExerciseJobs.openStep(activity, 6);
        waitFor("the grammar step", () -> ExerciseJobs.step(activity) instanceof GrammarFragment);
        // The grammar step is found through its child fragment manager; any GapExerciseFragment
        // among its children passes.
        ExerciseJobs.shown("the gap exercise (type gap)", () -> ((GrammarFragment) ExerciseJobs.step(activity)).getChildFragmentManager().getFragments()
                .stream().anyMatch(f -> f instanceof GapExerciseFragment));
    }
}
