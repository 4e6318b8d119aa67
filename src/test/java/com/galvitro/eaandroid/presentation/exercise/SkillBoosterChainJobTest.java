/*
 * Drives one skill booster run from its first step to the congratulations screen against a stub
 * backend shared by the class. Skill booster 201 is selected, and the test checks the session and
 * the toolbar's empty score. It then opens comprehension from the steps dialog, answers it, and
 * waits for the backend to record 50 points. The check button is tapped until the dialogue step
 * opens. Finally the congratulations activity is started from the exercise activity, and its score
 * table, badge text and goal layout are checked.
 */
package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.domain.models.enums.ExerciseType;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.comprehension.SkillBoosterComprehensionFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.congratulations.SkillBoosterCongratulationsActivity;
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.dialogue.SkillBoosterDialogueFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.vocabquick.SkillBoosterVocabQuickFragment;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A skill booster step answered posts its points, opens the next step, and the congratulations show them with the badge. */
@RunWith(RobolectricTestRunner.class)
public class SkillBoosterChainJobTest {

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
    public void comprehensionAnsweredIsPostedOpensTheDialogueAndTheCongratulationsShowItsScoreAndBadge() throws Exception {
        // Vocabulary and video are marked played, so the steps dialog can jump to the third step.
        ExerciseJobs.played(backend, "coaching/SkillBooster", "sbNID", 201, "vocabulary");
        ExerciseJobs.played(backend, "coaching/SkillBooster", "sbNID", 201, "video");
        OfflineWelcomeDataRepository repo = signIn();
        ExerciseJobs.selectSkillBooster(repo, "201");
        ExerciseActivity activity = ExerciseJobs.start(ExerciseType.SKILL_BOOSTER.toString());
        waitFor("the first step", () -> ExerciseJobs.step(activity) instanceof SkillBoosterVocabQuickFragment);
        // The session must hold booster 201 before any step is judged.
        assertEquals(201L, SessionManager.INSTANCE.getSkillBoosterSession().getSkillBooster().getId());
        TextView score = activity.findViewById(R.id.exerciseToolbarScore);
        // Advances the main looper two seconds, so delayed toolbar updates run before the text is
        // read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // No step scored yet, out of a 400-point maximum.
        assertEquals("0/400", score.getText().toString());

        ExerciseJobs.openStep(activity, 2);
        waitFor("the comprehension step", () -> ExerciseJobs.step(activity) instanceof SkillBoosterComprehensionFragment);
        ExerciseJobs.answer(activity, "Opening a meeting", null);
        // Polls the backend's detail for skill booster 201 until comprehension's current_score is
        // 50, so the post has arrived before the test moves on.
        waitFor("the posted score", () -> ExerciseJobs.detail(backend, "coaching/skillBooster", 201)
                .getAsJsonObject("comprehension").get("current_score").getAsInt() == 50);
        // Each try taps the check button, then runs two seconds of main-looper time so the step
        // transition can finish.
        ExerciseJobs.tapUntil("the dialogue step", activity.findViewById(R.id.checkAnswerBtn), () -> {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            return ExerciseJobs.step(activity) instanceof SkillBoosterDialogueFragment;
        });

        // start only records the intent; buildActivity then creates the activity from that
        // recorded intent, so it receives the same extras.
        SkillBoosterCongratulationsActivity.Companion.start(activity);
        SkillBoosterCongratulationsActivity done = Robolectric.buildActivity(SkillBoosterCongratulationsActivity.class,
                ExerciseJobs.started(SkillBoosterCongratulationsActivity.class)).setup().get();
        ViewGroup table = done.findViewById(R.id.congratsTableExercises);
        // Waits for six rows, filled after the activity's data arrives.
        waitFor("the score table", () -> table.getChildCount() == 6);
        // Row 0 is comprehension, with its full 50 points out of 50.
        assertEquals("Comprehension", ((TextView) table.getChildAt(0).findViewById(R.id.tableRowExerciseTitle)).getText().toString());
        assertEquals("50/50", ((TextView) table.getChildAt(0).findViewById(R.id.tableRowScore)).getText().toString());
        assertEquals("Business English", ((TextView) done.findViewById(R.id.tvSkillBadgeText)).getText().toString());
        assertEquals(View.VISIBLE, done.findViewById(R.id.skillPreviewGoalLayout).getVisibility());
    }
}
