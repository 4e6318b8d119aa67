/*
 * Exercises the class and student details screen, hosted alone on a bare activity, against a stub
 * backend that each test starts and stops for itself. Both tests sign in with the teacher token
 * and put the chosen class or student into SessionManager before creating the fragment; the titles
 * they wait for follow from that selection. The first test moves to the students page, then
 * removes the class through the warning and checks the teacher's classes on the backend. The
 * second opens one student and checks the title, the hidden class-change control and the stored
 * results.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails;

import static com.galvitro.eaandroid.presentation.main.tabFragments.teaching.TeachingScreens.*;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.teaching.Info;
import com.galvitro.eaandroid.presentation._common.dialogs.WarningDialog;
import com.galvitro.eaandroid.presentation._common.extension.ExtensionsKt;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.classStudentsDetails.ClassStudentsDetailsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A class's drill-down (overview title, its students), removing the class from the teacher, and a student's drill-down. */
@RunWith(RobolectricTestRunner.class)
public class ClassDrillDownJobTest {

    private BackendServer backend;

    /** The first test removes Class A on the backend: each test gets a fresh one. */
    @Before
    public void startBackend() { backend = SignedInStudent.startBackend(); }

    @After
    public void stopBackend() { backend.stop(); }

    @Test
    public void aClassOpensWithItsStudentsAndIsRemoved() throws Exception {
        SignedInStudent.signIn("teacher-token");
        AppComponent app = EaApp.Companion.appComponentGlobal();
        // Only a class id is set, with no student id, so the details open for the class as a
        // whole; the second test also sets a student id to open a single student.
        Info classA = new Info();
        classA.setClass_id("501");
        SessionManager.INSTANCE.setSelectedClassAndStudent(classA);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ClassAndStudentDetailsFragment details = ClassAndStudentDetailsFragment.Companion.newInstance(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, details).commitNow();
        // The title becoming the class name shows that class 501's data has loaded.
        SignedInStudent.waitFor("the class title", () -> "Class A".equals(((TextView) details.requireView().findViewById(R.id.title)).getText().toString()));
        ((ViewPager) details.requireView().findViewById(R.id.viewPager)).setCurrentItem(2);
        // Page index 2 of the view pager is the students page; the wait confirms
        // ClassStudentsDetailsFragment is shown after the switch.
        SignedInStudent.waitFor("the students tab", () -> shown(details.getChildFragmentManager().getFragments(), ClassStudentsDetailsFragment.class) != null);
        RecyclerView students = shown(details.getChildFragmentManager().getFragments(), ClassStudentsDetailsFragment.class)
                .requireView().findViewById(R.id.studentsRecyclerView);
        // The adapter is null-checked because the recycler can be polled before an adapter is set;
        // two rows are Class A's two students.
        SignedInStudent.waitFor("the class's students", () -> students.getAdapter() != null && students.getAdapter().getItemCount() == 2);

        // The remove warning is a child of the details fragment, so it is found in that fragment's
        // child manager.
        details.requireView().findViewById(R.id.removeClass).performClick();
        SignedInStudent.waitFor("the remove warning", () -> shown(details.getChildFragmentManager().getFragments(), WarningDialog.class) != null);
        shown(details.getChildFragmentManager().getFragments(), WarningDialog.class).getDialog().findViewById(R.id.dialogConfirm).performClick();
        // Checked through the app component against the backend, not on screen; after this, Class
        // A is gone for the teacher on this backend.
        SignedInStudent.waitFor("the teacher left the class on the backend", () -> !mine(app, "Class A"));
    }
    @Test
    public void aStudentOpensWithTheirResults() throws Exception {
        SignedInStudent.signIn("teacher-token");
        // The role the main screen sets for the signed-in user (a test before this one may have left a student's).
        SessionManager.INSTANCE.setUserMainRole(ExtensionsKt.setUserRole(EaApp.Companion.appComponentGlobal().welcomeDataRepository().getUser().getRoles()));
        // Both a class id and a student id are set, which opens the details for student 12 of
        // class 501.
        Info sara = new Info();
        sara.setClass_id("501");
        sara.setStudent_id("12");
        SessionManager.INSTANCE.setSelectedClassAndStudent(sara);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ClassAndStudentDetailsFragment details = ClassAndStudentDetailsFragment.Companion.newInstance(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, details).commitNow();
        // The title showing the student's full name means that student's data has loaded.
        SignedInStudent.waitFor("the student's title", () -> "Sara Second".equals(((TextView) details.requireView().findViewById(R.id.title)).getText().toString()));
        // isShown is false if the view or any ancestor is not visible, so this fails only when the
        // change-class control is actually on screen.
        assertFalse("moving a student is not offered", details.requireView().findViewById(R.id.changeClass).isShown());
        // Reads the first emission of the stored results; student id 12 shows they belong to the
        // selected student and are not ones left by another test.
        SignedInStudent.waitFor("the student's results stored", () -> "12".equals(
                EaApp.Companion.appComponentGlobal().classAndStudentDetailsRepository().getClassAndStudentResults().blockingFirst().getInfo().getStudent_id()));
    }
}
