/*
 * Robolectric tests for the teacher's class assessment tests, with a backend stub shared by the
 * class. The first test waits until test 651 is stored, then opens the schedule dialog and checks
 * that only the class without a test is offered. It schedules a test by pushing a request into the
 * dialog's dismiss subject and waits for it on the backend and in the database. It then opens the
 * test details and cancels through the warning dialog. The second test replaces the screen and
 * checks that the old ongoing list keeps its adapter once the tests are stored again. Helpers read
 * the backend's list and find fragments by type.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.request.teaching.classUser.ClassTestsRequest;
import com.galvitro.eaandroid.data.api.response.teaching.ClassTestsResponseKtKt;
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgClass;
import com.galvitro.eaandroid.data.database.entities.teaching.ClassTest;
import com.galvitro.eaandroid.presentation._common.dialogs.WarningDialog;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.TeachingScreens;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classManagement.ClassTestStudentDetailsFragment;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest.dialogs.ScheduleTestAssesmentDialog;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest.ongoingAndPastTests.OngoingTestsFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Class assessment tests listed from assessment/get, scheduled through the dialog, cancelled from their details. */
@RunWith(RobolectricTestRunner.class)
public class ClassAssessmentTestsJobTest {

    /**
     * Shared by both tests; the test created and cancelled by the first test is gone again by the
     * time it ends.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    /**
     * Asks the backend directly with a blocking call on the first emission, and flattens the
     * response into one list through getSingleList. The checks therefore do not depend on the
     * app's database.
     */
    private static List<ClassTest> onBackend(AppComponent app) {
        return ClassTestsResponseKtKt.getSingleList(app.assessmentApi().getClassTests().blockingFirst());
    }

    /**
     * Linear search that returns the assessment id of the first test for classId, or null when
     * that class has none. The tests poll on both results, null for removal and non-null for
     * creation.
     */
    private static String testOf(List<ClassTest> tests, String classId) {
        for (ClassTest t : tests) if (classId.equals(t.getClass_id())) return t.getAssessment_id();
        return null;
    }

    /**
     * Only OngoingTestsFragment children that already have a view are looked into, since
     * requireView would throw otherwise. The list is returned only when its adapter holds exactly
     * one item, so callers polling for non-null wait until one test is listed.
     */
    private static RecyclerView ongoingList(Fragment screen) {
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            RecyclerView list = f instanceof OngoingTestsFragment && f.getView() != null ? f.requireView().findViewById(R.id.classesRecycler) : null;
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1) return list;
        }
        return null;
    }

    /**
     * The first fragment of the given type among the host's top-level fragments, or null. The
     * dialogs opened here are found this way.
     */
    private static <T> T shown(AppCompatActivity host, Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void scheduleListAndCancelAClassTest() throws Exception {
        AppComponent app = TeachingScreens.teacherWithClasses();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ClassTestFragment screen = new ClassTestFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        // The screen's load stores test 651 in the database before the test goes on.
        SignedInStudent.waitFor("the listed test stored", () -> app.appDatabase().classTestDao().loadClassTestById("651").blockingGet() != null);

        // The ongoing page lists it before the teacher schedules another.
        SignedInStudent.waitFor("the ongoing list", () -> ongoingList(screen) != null);
        host.findViewById(R.id.createClassBtn).performClick();
        SignedInStudent.waitFor("the schedule dialog", () -> shown(host, ScheduleTestAssesmentDialog.class) != null);
        ScheduleTestAssesmentDialog dialog = shown(host, ScheduleTestAssesmentDialog.class);
        // Class A already has a test: only the administrative class is offered.
        List<String> offered = new ArrayList<>();
        for (OrgClass c : dialog.getMyClasses()) offered.add(c.getClass_name());
        // Class A (501) already has test 651, so the dialog's class list holds only the
        // administrative class.
        assertEquals(List.of("Administrative class"), offered);

        // The due time is in seconds: the current epoch seconds plus 20 days of 86400 seconds,
        // which is 1,728,000 seconds ahead.
        long due = System.currentTimeMillis() / 1000 + 20 * 86400;
        // Pushing a ClassTestsRequest into the dismiss subject does what confirming the dialog
        // does. It sends the only offered class's id as a long, the due time and null.
        dialog.getDismissSubject().onNext(new ClassTestsRequest(Long.parseLong(dialog.getMyClasses().get(0).getClass_id()), due, null));
        // The new test appears under class 503 on the backend. Its id is read only after it
        // exists.
        SignedInStudent.waitFor("created on the backend", () -> testOf(onBackend(app), "503") != null);
        String id = testOf(onBackend(app), "503");
        SignedInStudent.waitFor("reloaded into the database", () -> app.appDatabase().classTestDao().loadClassTestById(id).blockingGet() != null);

        // The screen is replaced by the details for the new test id. The flag passed as true must
        // show the cancel button used below.
        host.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, ClassTestStudentDetailsFragment.Companion.newInstanceWithSelectedTestID(id, true)).commitNow();
        // The title view may not exist yet, so it is checked for null before its text is compared
        // with the class name.
        SignedInStudent.waitFor("the test details", () -> host.findViewById(R.id.title) != null
                && "Administrative class".equals(((TextView) host.findViewById(R.id.title)).getText().toString()));
        host.findViewById(R.id.cancelTestBtn).performClick();
        SignedInStudent.waitFor("the cancel warning", () -> shown(host, WarningDialog.class) != null);
        // The confirm button lives in the warning dialog's own window, not in the host's views.
        shown(host, WarningDialog.class).getDialog().findViewById(R.id.dialogConfirm).performClick();
        SignedInStudent.waitFor("removed on the backend", () -> testOf(onBackend(app), "503") == null);
        // Cancelling removes only the new test; class 501 keeps 651.
        assertEquals("651", testOf(onBackend(app), "501"));
    }

    @Test
    public void aListLeftBehindNoLongerFollowsTheStoredTests() throws Exception {
        AppComponent app = TeachingScreens.teacherWithClasses();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ClassTestFragment screen = new ClassTestFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        // The loader goes out of view when the first load ends.
        SignedInStudent.waitFor("the tests loaded", () -> screen.requireView().findViewById(R.id.loader).getVisibility() == View.GONE);
        // One-element arrays let the lambdas store values that the test reads afterwards.
        RecyclerView[] left = {null};
        SignedInStudent.waitFor("the ongoing list", () -> (left[0] = ongoingList(screen)) != null);
        RecyclerView.Adapter<?> shown = left[0].getAdapter();
        int[] updates = {0};
        // Counts every emission of the stored tests of type true. The first one, checked on the
        // next line, is the initial read.
        app.appDatabase().classTestDao().loadClassTestsByType(true).observeForever(list -> updates[0]++);
        SignedInStudent.waitFor("the stored tests read", () -> updates[0] == 1);

        // The teacher leaves the screen and opens it again, which stores the tests anew.
        ClassTestFragment again = new ClassTestFragment();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, again).commitNow();
        // More than one emission means the second screen stored the tests again, and it must list
        // one test too.
        SignedInStudent.waitFor("the tests stored again", () -> updates[0] > 1 && ongoingList(again) != null);
        // The list left behind must still hold the same adapter object after the new store.
        assertSame(shown, left[0].getAdapter());
    }
}
