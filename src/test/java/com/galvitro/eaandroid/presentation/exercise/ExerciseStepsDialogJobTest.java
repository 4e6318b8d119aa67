package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.Layouts;
import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.domain.models.enums.ExerciseType;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.comprehension.VideoBoosterComprehensionFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabquick.VideoBoosterVocabQuickFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The steps dialog shows the steps the backend opened, and only those open. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseStepsDialogJobTest {

    /**
     * Started once and shared by both tests.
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
    public void stepsPlayedOnTheBackendAreOpenTheRestLockedAndAnOpenStepOpensItsScreen() throws Exception {
        OfflineWelcomeDataRepository repo = signIn();
        // The posts go to the backend before the booster is selected and opened, so the detail the
        // app loads already has both sections played.
        ExerciseJobs.played(backend, "coaching/VideoBooster", "vbNID", 102, "vocab_quickview");
        ExerciseJobs.played(backend, "coaching/VideoBooster", "vbNID", 102, "video");
        ExerciseJobs.selectVideoBooster(repo, "102");
        ExerciseActivity activity = ExerciseJobs.start(ExerciseType.VIDEO_BOOSTER.toString());
        waitFor("the first step", () -> ExerciseJobs.step(activity) instanceof VideoBoosterVocabQuickFragment);

        View steps = activity.findViewById(R.id.exerciseToolbarSteps);
        // tapUntil repeats the tap, because the app's buttons take one tap a second.
        ExerciseJobs.tapUntil("the steps dialog", steps, () -> ExerciseJobs.dialog(activity) != null);
        RecyclerView rows = ExerciseJobs.dialog(activity).contentView.findViewById(R.id.dialogStepsRecycler);
        // At least 4 laid-out children means the adapter is filled; the row helper then reaches
        // rows further down.
        waitFor("the step rows", () -> rows.getChildCount() >= 4);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rows.getAdapter();
        assertEquals(8, adapter.getItemCount());
        for (int i = 0; i < 8; i++) {
            View row = Layouts.row(rows, i);
            // With two sections posted, the expected open rows are 0 through 2, so row 2 must be
            // enabled and row 3 must not.
            assertEquals("step " + i, i <= 2, row.findViewById(R.id.stepsStartOver).isEnabled());
            // The alpha is compared within 0.01: 1 for open rows, 0.6 for locked rows.
            assertEquals("step " + i, i <= 2 ? 1f : 0.6f, row.findViewById(R.id.mainContainer).getAlpha(), 0.01f);
        }

        // A locked row is tapped, and after one idle the dialog must still be up and the first
        // step still shown.
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ExerciseJobs.dialog(activity) != null);
        assertTrue(ExerciseJobs.step(activity) instanceof VideoBoosterVocabQuickFragment);

        // Row 2 is open, so this tap must switch the step before the dialog closes.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor("the comprehension step", () -> ExerciseJobs.step(activity) instanceof VideoBoosterComprehensionFragment);
        waitFor("the dialog to close", () -> ExerciseJobs.dialog(activity) == null);
        // Switching steps must not finish the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theStepsDialogClosedWithBackOpensAgain() throws Exception {
        ExerciseJobs.selectVideoBooster(signIn(), "102");
        ExerciseActivity activity = ExerciseJobs.start(ExerciseType.VIDEO_BOOSTER.toString());
        waitFor("the first step", () -> ExerciseJobs.step(activity) instanceof VideoBoosterVocabQuickFragment);

        View steps = activity.findViewById(R.id.exerciseToolbarSteps);
        ExerciseJobs.tapUntil("the steps dialog", steps, () -> ExerciseJobs.dialog(activity) != null);
        // cancel takes the same path as back or a tap outside the sheet, not a row pick.
        ExerciseJobs.dialog(activity).requireDialog().cancel(); // back, or a tap outside the sheet
        waitFor("the dialog to close", () -> ExerciseJobs.dialog(activity) == null);
        ExerciseJobs.tapUntil("the steps dialog again", steps, () -> ExerciseJobs.dialog(activity) != null);
        // Finding the fragment is not enough, so the test also checks that its dialog is actually
        // showing.
        assertTrue(ExerciseJobs.dialog(activity).requireDialog().isShowing());
    }
}
