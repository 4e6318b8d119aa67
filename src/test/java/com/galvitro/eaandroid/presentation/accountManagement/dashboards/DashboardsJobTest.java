/*
 * Checks three dashboard screens opened from the More tab for the student account: the activity
 * charts, the skill-booster badge tracks with their details, and the certification exams leading
 * to a test page. Each test chooses the dashboard option and clicks one row of the dashboards
 * screen. It then waits for each screen, and for its lists to get adapters with items, because the
 * data arrives after the view is shown. The package-level helpers row, tap and dashboardRow are
 * also used by LearningDashboardsJobTest.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards;

import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.Layouts;
import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation.accountManagement.MoreTab;
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.activity.UserActivityFragment;
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.activity.chartActivity.ChartActivityFragment;
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.certification.CertificationFragment;
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.certification.certificationExam.CertificationExamActivity;
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges.SkillBoosterBadgesFragment;
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges.badgesDetails.BadgesDetailsFragment;
import com.galvitro.eaandroid.presentation.main.assessments.AssessmentTestActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Dashboard jobs: the activity charts from getDashboardActivity, the skill-booster badges, the certification exam. */
@RunWith(RobolectricTestRunner.class)
public class DashboardsJobTest {

    /**
     * Started once for the class. Its baseUrl() is also the prefix expected in the certification
     * test URL.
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

    /**
     * Package-level so that the other dashboard test class can import it statically.
     */
    static View row(RecyclerView list, int i) {
        return Layouts.row(list, i);
    }

    static void tap(RecyclerView list, int i) {
        row(list, i).performClick();
    }

    /**
     * Picks the dashboard option, waits until DashboardsFragment has a view, and returns the view
     * with the given id inside it; row is a view id, not a list position.
     */
    static View dashboardRow(MoreTab more, int row) throws InterruptedException {
        View dashboards = more.choose(SessionManager.INSTANCE.getStrings().getDashboard(), DashboardsFragment.class).requireView();
        return dashboards.findViewById(row);
    }

    @Test
    public void theActivityChartsShowTheDashboardActivity() throws Exception {
        MoreTab more = MoreTab.open("student-token");
        dashboardRow(more, R.id.activity).performClick();
        UserActivityFragment activity = more.waitForScreen(UserActivityFragment.class);

        // Every child fragment of the activity screen must be a chart, and each must have filled
        // its period list and its points text.
        for (Fragment chart : activity.getChildFragmentManager().getFragments()) {
            assertTrue(chart instanceof ChartActivityFragment);
            RecyclerView periods = chart.requireView().findViewById(R.id.chartTimeRecycler);
            // Periods load after the chart is shown, so the test polls for a non-empty adapter.
            waitFor("the periods", () -> periods.getAdapter() != null && periods.getAdapter().getItemCount() > 0);
            assertTrue(((TextView) chart.requireView().findViewById(R.id.pointsEarned)).getText().length() > 0);
        }
        // Checked after the loop, because an empty manager would pass the loop and only fail here.
        assertEquals(2, activity.getChildFragmentManager().getFragments().size());
        more.close();
    }

    @Test
    public void aBadgeTrackOpensItsSkillBoosters() throws Exception {
        MoreTab more = MoreTab.open("student-token");
        dashboardRow(more, R.id.skillBoosterBadges).performClick();
        View badges = more.waitForScreen(SkillBoosterBadgesFragment.class).requireView();
        RecyclerView tracks = badges.findViewById(R.id.tracksRecycler);
        // Tracks load after the screen appears, so the test polls before tapping row 0.
        waitFor("the tracks", () -> tracks.getAdapter() != null && tracks.getAdapter().getItemCount() > 0);

        tap(tracks, 0);
        View details = more.waitForScreen(BadgesDetailsFragment.class).requireView();
        RecyclerView boosters = details.findViewById(R.id.badgesDetailsRecycler);
        waitFor("the track's skill boosters", () -> boosters.getAdapter() != null && boosters.getAdapter().getItemCount() > 0);
        more.close();
    }

    @Test
    public void aCertificationExamOpensItsTestWithTheSession() throws Exception {
        MoreTab more = MoreTab.open("student-token");
        dashboardRow(more, R.id.certification).performClick();
        RecyclerView exams = more.waitForScreen(CertificationFragment.class).requireView().findViewById(R.id.rvCertificationExams);
        // Exactly one exam is expected for this student.
        waitFor("the exams", () -> exams.getAdapter() != null && exams.getAdapter().getItemCount() == 1);
        // Drains earlier started activities so that the read below gets the exam screen.
        while (shadowOf(more.main).getNextStartedActivity() != null) { }

        tap(exams, 0);
        // Read with no wait, so tapping an exam row must start the exam activity synchronously.
        Intent examScreen = shadowOf(more.main).getNextStartedActivity();
        assertEquals(CertificationExamActivity.class.getName(), examScreen.getComponent().getClassName());
        // The exam screen is built from the started intent, so it receives the extras that the
        // certification list put there.
        CertificationExamActivity exam = Robolectric.buildActivity(CertificationExamActivity.class, examScreen).setup().get();
        exam.findViewById(R.id.btnStartPracticeTest).performClick();
        Intent test = shadowOf(exam).getNextStartedActivity();
        assertEquals(AssessmentTestActivity.class.getName(), test.getComponent().getClassName());
        String url = test.getStringExtra(AssessmentTestActivity.CREDITS_URL);
        // The URL must start with the backend's certificate image path and carry the signed-in
        // student's hash as api_hash.
        assertTrue(url, url.startsWith(backend.baseUrl() + "media/certificate.png") && url.contains("api_hash=student-token"));
        more.close();
    }
}
