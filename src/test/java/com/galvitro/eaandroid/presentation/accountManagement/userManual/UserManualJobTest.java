/*
 * Signs in as a teacher, opens the user manual from the More tab, waits for its two sections and
 * taps the second one. On the details ViewPager it finds the page whose first question is the
 * known Teaching question. It then follows clickable links inside the answers. Each link must open
 * the fragment it names, and the test pops back before the next, so the same pager and answer
 * views stay in use. The three links lead to assignments management, assessment tests, and stats
 * and results.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userManual;

import static com.galvitro.eaandroid.Layouts.row;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation.accountManagement.MoreTab;
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.AssessmentTestsFragment;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.AssignmentsManagementFragment;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.StatsAndResultsFragment;

import java.util.Arrays;
import java.util.Comparator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** User manual job: a section opens its details, whose @url_ links open the screens they name. */
@RunWith(RobolectricTestRunner.class)
public class UserManualJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** The answer list of the details page now shown. */
    private static RecyclerView shownAnswers(ViewPager pager) {
        // A ViewPager keeps neighbouring pages as children too, so the page is picked by its first
        // question and not by its position.
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView answers = pager.getChildAt(i).findViewById(R.id.answersRecycler);
            TextView first = row(answers, 0).findViewById(R.id.questionText);
            if (first.getText().toString().equals("How do I create a class?")) return answers;
        }
        // Throws instead of returning null when no child matches.
        throw new IllegalStateException("the Teaching page is not shown");
    }

    @Test
    public void manualLinksOpenTheAssignmentsAssessmentAndStatsScreens() throws Exception {
        MoreTab more = MoreTab.open("teacher-token");
        RecyclerView sections = more.choose(SessionManager.INSTANCE.getStrings().getUser_manual(), UserManualFragment.class)
                .requireView().findViewById(R.id.rvCertificationExams);
        // Both sections must be bound before row index 1 is tapped.
        waitFor("the sections", () -> sections.getAdapter() != null && sections.getAdapter().getItemCount() == 2);

        row(sections, 1).performClick(); // Teaching
        ViewPager pager = more.waitForScreen(UserManualDetailsFragment.class).requireView().findViewById(R.id.viewPager);
        waitFor("the Teaching page", () -> shownAnswers(pager) != null);
        TextView answer = row(shownAnswers(pager), 1).findViewById(R.id.answerText);
        Spanned text = (Spanned) answer.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // getSpans promises no order, so the links are sorted by where they start; links[0] is
        // then the first link in the text.
        Arrays.sort(links, Comparator.comparingInt(text::getSpanStart));
        // The second answer row is expected to hold exactly these two links.
        assertEquals(2, links.length);

        links[0].onClick(answer); // @url_create_assignments
        more.waitForScreen(AssignmentsManagementFragment.class);
        // Popping returns to the details page, whose answer text view is used for the next link.
        more.main.getSupportFragmentManager().popBackStackImmediate();
        links[1].onClick(answer); // @url_assessment_test
        more.waitForScreen(AssessmentTestsFragment.class);
        more.main.getSupportFragmentManager().popBackStackImmediate();
        // The fourth answer row (index 3) holds the results link, the first span in its text.
        TextView results = row(shownAnswers(pager), 3).findViewById(R.id.answerText);
        ((Spanned) results.getText()).getSpans(0, results.length(), ClickableSpan.class)[0].onClick(results);
        more.waitForScreen(StatsAndResultsFragment.class); // hidden in the teacher panel, reached from here
        more.close();
    }
}
