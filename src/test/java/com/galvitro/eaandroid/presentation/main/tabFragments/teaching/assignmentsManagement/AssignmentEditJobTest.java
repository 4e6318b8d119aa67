/*
 * A Robolectric test that opens assignment 601, moves it to another class and a free day, and
 * saves it. It then checks the backend through assignments/update and the local store.
 * `assignedOnBackend` reads the assignment back from the backend on each poll, and the due date is
 * compared with the picked day converted to GMT Unix time.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement;

import static com.galvitro.eaandroid.presentation.main.tabFragments.teaching.TeachingScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgAssignment;
import com.galvitro.eaandroid.domain.models.calendar.DateUtil;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.AssignmentsFragment;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog.ScheduleAssignmentDialogRefactored;
import com.super_rabbit.wheel_picker.WheelPicker;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An assigned assignment edited (another class, another date) and saved through assignments/update. */
@RunWith(RobolectricTestRunner.class)
public class AssignmentEditJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    /**
     * Reads the teacher's ongoing assigned assignments with a blocking call and throws
     * `AssertionError` when 601 is missing, instead of returning null.
     */
    private static OrgAssignment assignedOnBackend(AppComponent app) {
        for (OrgAssignment a : app.assignmentApi().getAssignments().blockingFirst().getOngoing().getAssigned())
            if (a.getAssignment_id().equals("601")) return a;
        throw new AssertionError("assignment 601 is no longer assigned");
    }

    @Test
    public void anEditedAssignmentIsSavedOnTheBackendAndLocally() throws Exception {
        AppComponent app = teacherWithClasses();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AssignmentsFragment ongoing = AssignmentsJobTest.ongoing(AssignmentsJobTest.openAssignments(host, app));
        RecyclerView assigned = ongoing.requireView().findViewById(R.id.classesSecondRecycler);
        layOut(assigned);
        // Without a layout the recycler has no view holder at position 0 to tap.
        assigned.findViewHolderForAdapterPosition(0).itemView.performClick();
        SignedInStudent.waitFor("the assignment", () -> shown(ongoing.getChildFragmentManager().getFragments(), ScheduleAssignmentDialogRefactored.class) != null);
        // Kept as a fragment so that its `Dialog` can be checked at the end.
        ScheduleAssignmentDialogRefactored edit = shown(ongoing.getChildFragmentManager().getFragments(), ScheduleAssignmentDialogRefactored.class);
        View dialog = edit.requireView();

        // Opens the class wheel.
        dialog.findViewById(R.id.selectClass).findViewById(R.id.selection).performClick();
        pick((WheelPicker) dialog.findViewById(R.id.picker), "Administrative class");
        dialog.findViewById(R.id.pickerDone).performClick();
        // The returned date string is the day the calendar ended up selecting.
        String picked = tapTakenThenFreeDay(dialog, "");
        dialog.findViewById(R.id.customCalendar).findViewById(R.id.selectCalendarDate).performClick();
        dialog.findViewById(R.id.assignBtn).performClick();

        // `DateUtil` turns the picked date into GMT Unix time, and it is kept as a string because
        // the backend's due date is compared as a string.
        String due = String.valueOf(DateUtil.INSTANCE.getUnixTimeInGMT(picked));
        // The class id changes only after the update reaches the backend; the due date and
        // exercises are checked after this wait.
        SignedInStudent.waitFor("the edit on the backend", () -> assignedOnBackend(app).getClass_id().equals("503"));
        assertEquals(due, assignedOnBackend(app).getDue_date());
        assertEquals("its exercises kept", 2, assignedOnBackend(app).getExercises().size());
        // The constant comes first, so a stored class id that is still null gives false instead of
        // throwing.
        SignedInStudent.waitFor("the edit stored", () -> "503".equals(app.organizationRepository().getAssignmentById("601").getClass_id()));
        OrgAssignment stored = app.organizationRepository().getAssignmentById("601");
        assertEquals(due, stored.getDue_date());
        assertTrue("still assigned", stored.getAssigned());
        // A dialog that has been cleared or is no longer showing both count as closed.
        SignedInStudent.waitFor("the dialog closed", () -> edit.getDialog() == null || !edit.getDialog().isShowing());
    }
}
