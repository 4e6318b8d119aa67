/*
 * Drives the assignments management screen end to end on a bare activity against a stub backend
 * started once for the class. The screen is opened, a new assignment is scheduled for class 501
 * through the schedule dialog, and it is checked on the backend and in the local repository; the
 * same dialog is then reopened for rescheduling, and the assignment is deleted through the warning
 * dialog. Each step opens the dialog or state the next one works on, so the steps only make sense
 * in this order. The static helpers are package-visible rather than private.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement;

import static com.galvitro.eaandroid.presentation.main.tabFragments.teaching.TeachingScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.galvitro.eaandroid.presentation._common.adapter.CalendarAdapter;
import com.galvitro.eaandroid.presentation._common.dialogs.WarningDialog;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.AssignmentsFragment;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog.ScheduleAssignmentDialogRefactored;
import com.super_rabbit.wheel_picker.WheelPicker;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Assignments listed, created on a free date (taken dates blocked), rescheduled with its own date free, deleted. */
@RunWith(RobolectricTestRunner.class)
public class AssignmentsJobTest {

    /**
     * Static and paired with the class-level hooks, so every test in the class shares one backend
     * and sees whatever an earlier test left on it.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    /**
     * Reads the ongoing page's unassigned list straight from the API, blocking for the first
     * emission, so checks see the backend's state and not the screen's; the test relies on this
     * list being empty before the create.
     */
    static List<OrgAssignment> unassignedOnBackend(AppComponent app) {
        return app.assignmentApi().getAssignments().blockingFirst().getOngoing().getUnassigned();
    }

    /** The assignments screen as the teaching tab opens it, with the ongoing page's assigned list showing the class's assignment. */
    static AssignmentsManagementFragment openAssignments(AppCompatActivity host, AppComponent app) throws InterruptedException {
        AssignmentsManagementFragment management = new AssignmentsManagementFragment();
        // commitNow attaches the fragment synchronously, so its view and child fragments exist
        // when the next lines look them up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, management).commitNow();
        // The repository check runs before the list check, so the returned screen has class 501's
        // assignment both stored and listed; the caller reads that stored assignment's due date
        // right after.
        SignedInStudent.waitFor("the class's assignment stored", () -> app.organizationRepository().getAssignmentsByClassId("501").size() == 1);
        RecyclerView assigned = ongoing(management).requireView().findViewById(R.id.classesSecondRecycler);
        SignedInStudent.waitFor("the ongoing list", () -> assigned.getAdapter().getItemCount() == 1);
        return management;
    }

    /**
     * Returns the AssignmentsFragment that shown picks from the management screen's child
     * fragments; openAssignments reads the ongoing list through it.
     */
    static AssignmentsFragment ongoing(AssignmentsManagementFragment management) {
        return shown(management.getChildFragmentManager().getFragments(), AssignmentsFragment.class);
    }

    @Test
    public void listCreateOnAFreeDateRescheduleAndDelete() throws Exception {
        AppComponent app = teacherWithClasses();
        // A plain AppCompatActivity, taken through its full setup, hosts the screen alone, without
        // the main screen around it.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AssignmentsManagementFragment management = openAssignments(host, app);
        // The due date of class 501's existing assignment, turned into the calendar's day-string
        // form so it can be matched against the calendar's scheduled days below.
        String takenDate = DateUtil.INSTANCE.getDateFromList(app.organizationRepository().getAssignmentsByClassId("501").get(0).getDue_date_formatted());

        management.requireView().findViewById(R.id.createAssignmentBtn).performClick();
        // The schedule dialog is a child of the management fragment, so it is looked up in that
        // fragment's child manager, not the activity's.
        SignedInStudent.waitFor("the schedule dialog", () -> shown(management.getChildFragmentManager().getFragments(), ScheduleAssignmentDialogRefactored.class) != null);
        View dialog = shown(management.getChildFragmentManager().getFragments(), ScheduleAssignmentDialogRefactored.class).requireView();
        // Class A is picked and confirmed before the calendar is read, so the scheduled days
        // checked next are class 501's.
        pick((WheelPicker) dialog.findViewById(R.id.picker), "Class A");
        dialog.findViewById(R.id.pickerDone).performClick();
        assertTrue("the class's assignment date is taken", calendarOf(dialog).getScheduledDays().contains(takenDate));
        // Returns the free day left selected after first trying the taken one; it is used for the
        // due-date check and later to show the rescheduled assignment's own day is not blocked.
        String picked = tapTakenThenFreeDay(dialog, takenDate);
        dialog.findViewById(R.id.customCalendar).findViewById(R.id.selectCalendarDate).performClick();
        dialog.findViewById(R.id.createNewAssignmentBtn).performClick();
        // Exactly one unassigned assignment on the backend means the create reached the stub and
        // nothing else was added.
        SignedInStudent.waitFor("created on the backend", () -> unassignedOnBackend(app).size() == 1);
        OrgAssignment created = unassignedOnBackend(app).get(0);
        assertEquals("501", created.getClass_id());
        // The backend's due date is compared with the string form of getUnixTimeInGMT applied to
        // the picked day string.
        assertEquals(String.valueOf(DateUtil.INSTANCE.getUnixTimeInGMT(picked)), created.getDue_date());
        // Two stored for class 501 are the original plus the new one; the local copy is checked on
        // its own because the backend check says nothing about the repository.
        SignedInStudent.waitFor("stored", () -> app.organizationRepository().getAssignmentsByClassId("501").size() == 2);

        // Rescheduling it: its own date is free again, the class's other date stays taken.
        dialog.findViewById(R.id.selectDate).findViewById(R.id.selection).performClick();
        // The calendar adapter is fetched again after the selection click instead of reusing the
        // one read before creating.
        CalendarAdapter calendar = calendarOf(dialog);
        assertTrue(calendar.getScheduledDays().contains(takenDate));
        assertFalse(calendar.getScheduledDays().contains(picked));

        dialog.findViewById(R.id.deleteBtn).performClick();
        // The delete warning sits in the activity's fragment manager, unlike the schedule dialog,
        // which sits under the management fragment.
        SignedInStudent.waitFor("the delete warning", () -> shown(host.getSupportFragmentManager().getFragments(), WarningDialog.class) != null);
        shown(host.getSupportFragmentManager().getFragments(), WarningDialog.class).getDialog().findViewById(R.id.dialogConfirm).performClick();
        // Deletion is checked on the backend first, then locally, where class 501 is back to the
        // one assignment it started with.
        SignedInStudent.waitFor("deleted on the backend", () -> unassignedOnBackend(app).isEmpty());
        SignedInStudent.waitFor("deleted locally", () -> app.organizationRepository().getAssignmentsByClassId("501").size() == 1);
    }
}
