/*
 * Checks two learning dashboards for the student account, reusing the dashboard helpers from
 * DashboardsJobTest. The first test sends a video booster score through the study API before
 * opening learned expressions, then taps the first expression and checks what its dialog shows.
 * The second test follows the grammar rules to the exercises of the first rule and checks that
 * exercise's title.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards;

import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static com.galvitro.eaandroid.presentation.accountManagement.dashboards.DashboardsJobTest.dashboardRow;
import static com.galvitro.eaandroid.presentation.accountManagement.dashboards.DashboardsJobTest.row;
import static com.galvitro.eaandroid.presentation.accountManagement.dashboards.DashboardsJobTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.database.entities.score.VideoBoosterScore;
import com.galvitro.eaandroid.presentation.accountManagement.MoreTab;
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.grammarRules.GrammarRulesFragment;
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.grammarRules.grammarRulesExercises.GrammarRulesExercisesFragment;
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.learnedExpressions.LearnedExpressionsFragment;
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.learnedExpressions.dialog.LearnedExpressionsDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Dashboard jobs: learned expressions with their translation, grammar rules down to their video boosters. */
@RunWith(RobolectricTestRunner.class)
public class LearningDashboardsJobTest {

    /**
     * Started once for the class and stopped after the last test.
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
    public void aLearnedExpressionShowsItsTranslation() throws Exception {
        MoreTab more = MoreTab.open("student-token");
        VideoBoosterScore played = new VideoBoosterScore();
        played.setId(101);
        played.setGame("quiz");
        played.setScore(50);
        // blockingFirst waits for the score write to complete before the learned expressions
        // screen is opened.
        EaApp.Companion.appComponentGlobal().studyApi().updateVideoBoosterScore(played).blockingFirst();

        dashboardRow(more, R.id.learnedExpressions).performClick();
        LearnedExpressionsFragment learned = more.waitForScreen(LearnedExpressionsFragment.class);
        RecyclerView expressions = learned.requireView().findViewById(R.id.learnedExpressionsRecycler);
        // Expressions load after the screen appears; the test needs at least three, not an exact
        // count.
        waitFor("the expressions", () -> expressions.getAdapter() != null && expressions.getAdapter().getItemCount() >= 3);

        tap(expressions, 0);
        waitFor("the translation", () -> learned.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof LearnedExpressionsDialog));
        // Index 0 assumes the dialog is the only child fragment; the wait above only proves that
        // one exists.
        LearnedExpressionsDialog dialog = (LearnedExpressionsDialog) learned.getChildFragmentManager().getFragments().get(0);
        assertNotNull(dialog.getLearnedExpression().getTranslation());
        // The dialog's expression text view must show the term of the expression it was given.
        assertEquals(dialog.getLearnedExpression().getTerm(),
                ((TextView) dialog.getDialog().findViewById(R.id.expression)).getText().toString());
        more.close();
    }

    @Test
    public void aGrammarRuleListsItsVideoBoosters() throws Exception {
        MoreTab more = MoreTab.open("student-token");
        dashboardRow(more, R.id.grammarRules).performClick();
        RecyclerView rules = more.waitForScreen(GrammarRulesFragment.class).requireView().findViewById(R.id.rvGrammarRules);
        // Exactly two rules are expected.
        waitFor("the rules", () -> rules.getAdapter() != null && rules.getAdapter().getItemCount() == 2);

        tap(rules, 0);
        RecyclerView exercises = more.waitForScreen(GrammarRulesExercisesFragment.class).requireView()
                .findViewById(R.id.rvGrammarRuleExercises);
        // The first rule must have exactly one exercise.
        waitFor("the rule's exercises", () -> exercises.getAdapter() != null && exercises.getAdapter().getItemCount() == 1);
        // Greedy .* drops everything up to the last colon and the spaces after it, so "Video 1:
        // The new neighbour" becomes "The new neighbour"; a title without a colon is kept whole.
        assertEquals("The new neighbour", ((TextView) row(exercises, 0).findViewById(R.id.tvGrammarExerciseTitle)).getText().toString().trim()
                .replaceFirst(".*:\\s*", ""));
        more.close();
    }
}
