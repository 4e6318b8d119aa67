/*
 * Plays skill booster 201's two-part connection skills test, with all seven earlier steps recorded
 * as played, against a stub backend shared by the class. Each part shows two lines whose answers
 * are swapped by dragging one row onto the other until the matched state is the one wanted. The
 * first part is left fully matched, and its check moves the presenter to step 1 with 20 points.
 * The second part is left mismatched, and its check opens the gap part. The points total is then
 * read from the gap fragment's paramGap argument.
 */
package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.Dialogues;
import com.galvitro.eaandroid.domain.models.enums.ExerciseType;
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.connectionExercise.ConnectionSkillsTestFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.connectionExercise.ConnectionSkillsTestPresenter;
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.gapExercise.GapSkillsTestFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.vocabquick.SkillBoosterVocabQuickFragment;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The skills test's connection parts, lines dragged to their answers, score by the count matched and hand the total to the gap part. */
@RunWith(RobolectricTestRunner.class)
public class SkillsTestConnectionJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    @Test
    public void aRightMatchScoresAWrongOneNothingAndTheTotalGoesOnToTheGapPart() throws Exception {
        // All seven earlier steps are recorded, so index 7, the connection part, can be opened.
        for (String section : new String[] {"vocabulary", "video", "comprehension", "dialogue", "building_sentences",
                "transcript_focus", "advanced_comprehension"})
            ExerciseJobs.played(backend, "coaching/SkillBooster", "sbNID", 201, section);
        ExerciseJobs.selectSkillBooster(signIn(), "201");
        ExerciseActivity activity = ExerciseJobs.start(ExerciseType.SKILL_BOOSTER.toString());
        waitFor("the first step", () -> ExerciseJobs.step(activity) instanceof SkillBoosterVocabQuickFragment);
        ExerciseJobs.openStep(activity, 7);
        waitFor("the connection part", () -> ExerciseJobs.step(activity) instanceof ConnectionSkillsTestFragment);
        ConnectionSkillsTestFragment connection = (ConnectionSkillsTestFragment) ExerciseJobs.step(activity);
        // The presenter is kept to read its step and points after each check.
        ConnectionSkillsTestPresenter presenter = connection.presenter;
        View page = connection.requireView();
        RecyclerView rows = page.findViewById(R.id.dragRecycler2);
        TextView check = page.findViewById(R.id.drag_checkAnswer);

        for (int part = 0; part < 2; part++) {
            // The session's skills test supplies each part's lines, which give the right pairs.
            List<Dialogues> lines = SessionManager.INSTANCE.getSkillBoosterSession().getSkillBooster()
                    .getSkillsTest().getParts().get(part).getDialogues();
            boolean right = part == 0; // the first part matched, the second left mismatched
            // The new part counts as shown once the first row's hint matches the part's first cue.
            ExerciseJobs.shown("the lines of part " + part, () -> rows.getChildCount() == 2
                    && text(rows, 0, R.id.hintText).equals(lines.get(0).getFirstCue()));
            do { // a line dragged onto the other swaps their answers
                String before = text(rows, 0, R.id.adapterText);
                StarterLabWordJigsawJobTest.drag(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapterBackground),
                        rows.findViewHolderForAdapterPosition(1).itemView);
                ExerciseJobs.shown("the answers swapped", () -> !text(rows, 0, R.id.adapterText).equals(before));
            } while (matched(rows, lines) != right);
            ExerciseJobs.shown("the check enabled", check::isEnabled);
            if (right) {
                ExerciseJobs.tapUntil("the next part", check, () -> presenter.getStep() == 1);
                // Reading points right after the check confirms the first part scored.
                assertEquals("both lines matched: points_per_correct_answer[2]", 20, presenter.getPoints());
            } else {
                ExerciseJobs.tapUntil("the gap part", check, () -> ExerciseJobs.step(activity) instanceof GapSkillsTestFragment);
            }
        }
        GapSkillsTestFragment gap = (GapSkillsTestFragment) ExerciseJobs.step(activity);
        // 20 from the first part plus 0 from the second gives paramGap 20.
        assertEquals("none matched adds nothing; the total goes on", 20, gap.requireArguments().getInt("paramGap"));
        ExerciseJobs.shown("the gap part shown", () -> gap.getView() != null && gap.gapView.gapAdapter != null);
    }

    private static String text(RecyclerView rows, int position, int id) {
        // Reads a laid-out row through its view holder; a row not laid out has no view holder.
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Whether each shown answer is its line's own. */
    private static boolean matched(RecyclerView rows, List<Dialogues> lines) {
        for (int i = 0; i < 2; i++) {
            for (Dialogues d : lines) {
                // A row fails when its hint equals a line's first cue but its answer differs from
                // that line's second cue; rows whose hint matches no line are not checked.
                if (d.getFirstCue().equals(text(rows, i, R.id.hintText)) && !d.getSecondCue().equals(text(rows, i, R.id.adapterText))) return false;
            }
        }
        return true;
    }
}
