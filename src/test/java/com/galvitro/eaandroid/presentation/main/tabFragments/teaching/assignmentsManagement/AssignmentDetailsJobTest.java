/*
 * Robolectric tests of an assigned assignment's details dialog, hosted in a bare
 * `AppCompatActivity` on one stub backend that all three tests share. `openFirstAssignment` opens
 * the teacher's assignments with `AssignmentsJobTest`'s helpers, taps the first assigned row and
 * waits for the `ScheduleAssignmentDialogRefactored`. The first test opens the engaged students
 * and then makes a copy for a class and a free day, checking the copy on the backend. The other
 * two tests recreate the activity while a dialog is open, and expect the rebuilt dialog to close
 * and the assigning flag to be cleared.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement;

import static com.galvitro.eaandroid.presentation.main.tabFragments.teaching.TeachingScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgAssignment;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.AssignmentsFragment;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.AssignmentStudentProgressDialog;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.AssignmentStudentsEngagedDialog;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog.ScheduleAssignmentDialogRefactored;
import com.super_rabbit.wheel_picker.WheelPicker;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** An assigned assignment's students (assignments/progress) and its duplicate for the class, with its exercises. */
@RunWith(RobolectricTestRunner.class)
public class AssignmentDetailsJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    @Test
    public void anAssignedAssignmentShowsItsStudentsAndIsDuplicated() throws Exception {
        AppComponent app = teacherWithClasses();
        // The fragments attach to this activity's support fragment manager, so the engaged
        // students dialog is looked up there.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AssignmentsFragment ongoing = openFirstAssignment(host, app);
        // The details dialog's root view, kept so that the copy's dialog can be told apart from it
        // later.
        View details = shown(ongoing.getChildFragmentManager().getFragments(), ScheduleAssignmentDialogRefactored.class).requireView();

        // The students link works once the assignment's progress has come (assignments/progress).
        SignedInStudent.waitFor("the progress", () -> ((TextView) details.findViewById(R.id.studentsLayout).findViewById(R.id.engagedStudents)).length() > 0);
        details.findViewById(R.id.studentsLayout).findViewById(R.id.details).performClick();
        SignedInStudent.waitFor("the students engaged", () -> {
            // Each poll allows for the dialog not being added yet or its `Dialog` not yet built,
            // and returns false instead of throwing.
            AssignmentStudentsEngagedDialog engaged = shown(host.getSupportFragmentManager().getFragments(), AssignmentStudentsEngagedDialog.class);
            RecyclerView students = engaged == null ? null : engaged.getDialog().findViewById(R.id.recycler);
            return students != null && students.getAdapter().getItemCount() == 2;
        });
        // Closed before assigning again.
        shown(host.getSupportFragmentManager().getFragments(), AssignmentStudentsEngagedDialog.class).dismiss();

        // Assigned and unchanged: assigning again offers a copy, which gets a class and a free date.
        details.findViewById(R.id.assignBtn).performClick();
        // `shown` returns the first match, so this waits until that match is a view other than the
        // details dialog's.
        SignedInStudent.waitFor("the copy's dialog", () -> shown(ongoing.getChildFragmentManager().getFragments(), ScheduleAssignmentDialogRefactored.class) != null
                && shown(ongoing.getChildFragmentManager().getFragments(), ScheduleAssignmentDialogRefactored.class).requireView() != details);
        View copy = shown(ongoing.getChildFragmentManager().getFragments(), ScheduleAssignmentDialogRefactored.class).requireView();
        // The copy starts with no class, so the class is picked on the copy's own wheel.
        pick((WheelPicker) copy.findViewById(R.id.picker), "Class A");
        copy.findViewById(R.id.pickerDone).performClick();
        // Taps the first free day of next month, and the date is confirmed on the next line.
        tapTakenThenFreeDay(copy, "");
        copy.findViewById(R.id.customCalendar).findViewById(R.id.selectCalendarDate).performClick();
        // Creates the copy rather than assigning it, so the check below reads the unassigned
        // assignments.
        copy.findViewById(R.id.createNewAssignmentBtn).performClick();
        SignedInStudent.waitFor("the copy with its exercises on the backend", () -> {
            java.util.List<OrgAssignment> copies = AssignmentsJobTest.unassignedOnBackend(app);
            // There must be exactly one copy, holding both exercises of the assignment it was
            // copied from.
            return copies.size() == 1 && copies.get(0).getExercises().size() == 2;
        });
        // Read again after the wait, so the class id is checked on the copy the wait has already
        // seen.
        assertEquals("501", AssignmentsJobTest.unassignedOnBackend(app).get(0).getClass_id());
    }

    @Test
    public void aStudentsProgressRebuiltByARotationCloses() throws Exception {
        AppComponent app = teacherWithClasses();
        // The controller is kept, unlike in the first test, so that the activity can be recreated.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AssignmentsFragment ongoing = openFirstAssignment(host.get(), app);
        View details = shown(ongoing.getChildFragmentManager().getFragments(), ScheduleAssignmentDialogRefactored.class).requireView();
        SignedInStudent.waitFor("the progress", () -> ((TextView) details.findViewById(R.id.studentsLayout).findViewById(R.id.engagedStudents)).length() > 0);
        details.findViewById(R.id.studentsLayout).findViewById(R.id.details).performClick();
        SignedInStudent.waitFor("the students engaged", strictly(() -> shown(host.get().getSupportFragmentManager().getFragments(), AssignmentStudentsEngagedDialog.class) != null));
        RecyclerView students = shown(host.get().getSupportFragmentManager().getFragments(), AssignmentStudentsEngagedDialog.class).getDialog().findViewById(R.id.recycler);
        // Without a size the recycler makes no view holders, and
        // `findViewHolderForAdapterPosition` would return null.
        layOut(students);
        students.findViewHolderForAdapterPosition(0).itemView.performClick();
        SignedInStudent.waitFor("the student's progress", strictly(() -> shown(host.get().getSupportFragmentManager().getFragments(), AssignmentStudentProgressDialog.class) != null));

        // Destroys and rebuilds the activity as a configuration change does; from here on
        // `host.get()` returns the new instance, so every lookup goes through it.
        host.recreate();

        // Looked up in the rebuilt activity's manager, where a restored progress dialog would
        // appear.
        SignedInStudent.waitFor("the rebuilt progress closed", strictly(() -> shown(host.get().getSupportFragmentManager().getFragments(), AssignmentStudentProgressDialog.class) == null));
    }

    @Test
    public void anAssignmentRebuiltByARotationClosesAndEndsTheAssigning() throws Exception {
        AppComponent app = teacherWithClasses();
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The returned fragment is ignored, because it is destroyed by the recreation.
        openFirstAssignment(host.get(), app);

        host.recreate();

        // The management fragment is found again in the rebuilt activity, at
        // `android.R.id.content`.
        AssignmentsFragment rebuilt = AssignmentsJobTest.ongoing((AssignmentsManagementFragment) host.get().getSupportFragmentManager().findFragmentById(android.R.id.content));
        SignedInStudent.waitFor("the rebuilt assignment closed", strictly(() -> shown(rebuilt.getChildFragmentManager().getFragments(), ScheduleAssignmentDialogRefactored.class) == null));
        // The app-wide flag must be false once the rebuilt dialog has closed.
        assertFalse(SessionManager.INSTANCE.getAssignmentInProcess());
    }

    /** Opens the teacher's assignments and the first assigned one; returns the list it shows in. */
    private static AssignmentsFragment openFirstAssignment(AppCompatActivity host, AppComponent app) throws Exception {
        AssignmentsFragment ongoing = AssignmentsJobTest.ongoing(AssignmentsJobTest.openAssignments(host, app));
        // `classesSecondRecycler` holds the assigned assignments, so position 0 is the first
        // assigned one.
        RecyclerView assigned = ongoing.requireView().findViewById(R.id.classesSecondRecycler);
        // Laid out so that position 0 has a view holder to tap.
        layOut(assigned);
        assigned.findViewHolderForAdapterPosition(0).itemView.performClick();
        SignedInStudent.waitFor("the assignment", () -> shown(ongoing.getChildFragmentManager().getFragments(), ScheduleAssignmentDialogRefactored.class) != null);
        // Returned so that callers search this fragment's child manager for the dialog.
        return ongoing;
    }
}
