/*
 * Plays visual skill booster 251's recognition step from start to end against a stub backend
 * shared by the class. The test saves a selected booster card, marks the first three sections
 * played, starts the exercise activity, and reaches the recognition step through the toolbar's
 * steps dialog instead of openStep. It picks the correct sign from the session's booster data,
 * taps check until the backend's reperage score is above zero, and then taps again until the
 * transition loader shows and the dialogue step follows. Last, it builds the congratulations
 * activity directly and compares its table's row count with the booster's exercise titles.
 */
package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.detail;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.played;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.start;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.step;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.tapUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.exercise.SkillBoosterInfo;
import com.galvitro.eaandroid.data.database.entities.SelectedSkillBooster;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.models.enums.ExerciseType;
import com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.congratulations.VisualCongratulationsActivity;
import com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.dialogue.VisualDialogueFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.recognition.VisualTrackingFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.visualSkillBoosterQuickView.VisualQuickFragment;

import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A visual skill booster's recognition step answered and scored, then its congratulations. */
@RunWith(RobolectricTestRunner.class)
public class VisualSkillBoosterJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    @Test
    public void theRightSignScoresTheRecognitionStepLeadsToTheDialogueAndTheCongratulationsListTheSteps() throws Exception {
        // signIn returns the repository in which the selected booster card is saved.
        OfflineWelcomeDataRepository repo = signIn();
        SkillBoosterInfo card = new SkillBoosterInfo(); // the sign-language catalogue's card
        card.setNid("251");
        card.setVideo_title("Greetings in signs");
        repo.saveSelectedSkillBooster(new SelectedSkillBooster(0L, card));
        // With vocabulary, video and comprehension played, the fourth row of the steps dialog is
        // the recognition step.
        for (String done : new String[]{"vocabulary", "video", "comprehension"}) played(backend, "coaching/SkillBooster", "sbNID", 251, done);
        SessionManager.INSTANCE.setCurrentExerciseType(ExerciseType.VISUAL_SKILL_BOOSTER);
        SessionManager.INSTANCE.setCurrentVisualSkillBoosterId(251L);
        ExerciseActivity activity = start(ExerciseType.VISUAL_SKILL_BOOSTER.toString());
        waitFor("the quick view", () -> step(activity) instanceof VisualQuickFragment);

        // The steps button is tapped until the dialog is added and its recycler can be found.
        tapUntil("the steps dialog", activity.findViewById(R.id.exerciseToolbarSteps), () -> dialogRows(activity) != null);
        // Adapter position 3 is the fourth row, after the three sections marked played.
        waitFor("the recognition row", () -> dialogRows(activity).findViewHolderForAdapterPosition(3) != null);
        dialogRows(activity).findViewHolderForAdapterPosition(3).itemView.performClick();
        waitFor("the recognition step", () -> step(activity) instanceof VisualTrackingFragment);

        View page = ((Fragment) step(activity)).requireView();
        RecyclerView videos = page.findViewById(R.id.videoRecycler);
        // The recognition shows two sign videos.
        waitFor("the signs", () -> videos.getChildCount() == 2);
        // The first sign of the first group decides the pick: 0 when it is correct, and 1
        // otherwise.
        int right = SessionManager.INSTANCE.getVisualSkillBoosterSession().getSkillBooster().getRecognition().getSigns().get(0).get(0).is_correct() ? 0 : 1;
        videos.findViewHolderForAdapterPosition(right).itemView.findViewById(R.id.stateImg).performClick();
        View check = page.findViewById(R.id.checkAnswerBtn);
        waitFor("the check button", () -> check.getVisibility() == View.VISIBLE);
        // Choosing alone posts nothing, so the score is still 0 before the check.
        assertEquals(0, score());
        // Any score above zero counts, since the exact points are not checked.
        tapUntil("the answer posted", check, () -> score() > 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the button comes back a second later
        // The button has to be visible again before the second tap.
        assertEquals(View.VISIBLE, check.getVisibility());
        // The second tap leads to the dialogue, which the transition loader showing marks.
        tapUntil("the way to the dialogue", check, () -> page.findViewById(R.id.transitionLoader).getVisibility() == View.VISIBLE);
        // Two idle seconds let the transition finish before the step is checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitFor("the dialogue step", () -> step(activity) instanceof VisualDialogueFragment);

        // The activity is built with no intent, and its table is expected to hold one row for each
        // exercise title in the session's booster.
        VisualCongratulationsActivity congrats = Robolectric.buildActivity(VisualCongratulationsActivity.class).setup().get();
        ViewGroup table = congrats.findViewById(R.id.congratsTableExercises);
        assertEquals(SessionManager.INSTANCE.getVisualSkillBoosterSession().getSkillBooster().getCongratulations().getExercises_titles().size(),
                table.getChildCount());
    }

    /**
     * Any exception from reading the reperage score is rethrown as an IllegalStateException.
     */
    private static int score() {
        try {
            return detail(backend, "coaching/skillBooster/signs", 251).getAsJsonObject("reperage").get("current_score").getAsInt();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns null until the steps dialog is added, and otherwise the recycler from its
     * contentView.
     */
    private static RecyclerView dialogRows(ExerciseActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExerciseStepsDialog && f.isAdded()) return ((ExerciseStepsDialog) f).contentView.findViewById(R.id.dialogStepsRecycler);
        }
        return null;
    }
}
