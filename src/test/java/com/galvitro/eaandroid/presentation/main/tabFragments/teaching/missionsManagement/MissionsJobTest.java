/*
 * Tests learning-track missions on a bare activity against a stub backend shared by the class: the
 * screen opens, a mission is created on a free date after checking which days are blocked, and it
 * is deleted through the warning dialog. The static helpers are package-visible, and
 * MissionDetailsJobTest calls both, so changing them affects that test too. Missions are checked
 * through the API, filtered by type lt, and through the local DAO, filtered by class 501 and the
 * same type.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement;

import static com.galvitro.eaandroid.presentation.main.tabFragments.teaching.TeachingScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgAssignment;
import com.galvitro.eaandroid.domain.models.calendar.DateUtil;
import com.galvitro.eaandroid.presentation._common.adapter.CalendarAdapter;
import com.galvitro.eaandroid.presentation._common.dialogs.WarningDialog;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails.MissionDetailsDialog;
import com.super_rabbit.wheel_picker.WheelPicker;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Learning-track missions listed into the database, one created on a free date (today and taken dates blocked), deleted. */
@RunWith(RobolectricTestRunner.class)
public class MissionsJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    static List<OrgAssignment> unassignedOnBackend(AppComponent app) {
        // Fetches every lt mission, blocks for the first emission and takes the ongoing page's
        // unassigned list; a new mission is checked here, so the test needs this list empty before
        // the create.
        return app.missionApi().getAll("lt").blockingFirst().getOngoing().getUnassigned();
    }

    /** The learning-track missions screen as the teaching tab opens it, once the class's mission is stored. */
    static MissionFragment openMissions(AppCompatActivity host, AppComponent app) throws InterruptedException {
        MissionFragment missions = MissionFragment.Companion.newInstance(MissionType.LEARNING_TRACKS);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, missions).commitNow();
        // Waits on the database rather than the screen's list, so the returned screen has class
        // 501's mission stored; callers read its due date straight after.
        SignedInStudent.waitFor("the class's mission stored",
                () -> app.appDatabase().orgAssignmentDao().getAssignmentsByClassIdAndType("501", "lt").size() == 1);
        return missions;
    }

    @Test
    public void createAMissionOnAFreeDateAndDeleteIt() throws Exception {
        AppComponent app = teacherWithClasses();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MissionFragment missions = openMissions(host, app);
        // The stored mission's due date in the calendar's day-string form, so it can be matched
        // against the calendar's scheduled days.
        String takenDate = DateUtil.INSTANCE.getDateFromList(
                app.appDatabase().orgAssignmentDao().getAssignmentsByClassIdAndType("501", "lt").get(0).getDue_date_formatted());

        missions.requireView().findViewById(R.id.createAssignmentBtn).performClick();
        SignedInStudent.waitFor("the mission dialog", () -> shown(missions.getChildFragmentManager().getFragments(), MissionDetailsDialog.class) != null);
        View layout = shown(missions.getChildFragmentManager().getFragments(), MissionDetailsDialog.class).requireView();
        pick((WheelPicker) layout.findViewById(R.id.picker), "Class A");
        layout.findViewById(R.id.pickerDone).performClick();
        // The calendar is read only after Class A is picked and confirmed, so its scheduled days
        // are class 501's.
        CalendarAdapter calendar = calendarOf(layout);
        // The current time is divided by 1000 to pass seconds: for example 1700000000123 ms
        // becomes 1700000000, then turned into the calendar's day string for today.
        assertTrue("today is taken", calendar.getScheduledDays().contains(DateUtil.INSTANCE.getAssignmentDateTime(System.currentTimeMillis() / 1000)));
        assertTrue("the class's mission date is taken", calendar.getScheduledDays().contains(takenDate));
        // Returns the free day left selected after first trying the taken one.
        String picked = tapTakenThenFreeDay(layout, takenDate);
        // Confirming the calendar choice is the last action before the test waits for the mission
        // on the backend; unlike the assignments test, no separate create button is pressed.
        layout.findViewById(R.id.customCalendar).findViewById(R.id.selectCalendarDate).performClick();
        SignedInStudent.waitFor("created on the backend", () -> unassignedOnBackend(app).size() == 1);
        OrgAssignment created = unassignedOnBackend(app).get(0);
        assertEquals("501", created.getClass_id());
        // The backend's due date is compared with the string form of getUnixTimeInGMT applied to
        // the picked day.
        assertEquals(String.valueOf(DateUtil.INSTANCE.getUnixTimeInGMT(picked)), created.getDue_date());

        // Delete runs from the same dialog layout, and its warning is looked up in the activity's
        // fragment manager.
        layout.findViewById(R.id.deleteBtn).performClick();
        SignedInStudent.waitFor("the delete warning", () -> shown(host.getSupportFragmentManager().getFragments(), WarningDialog.class) != null);
        shown(host.getSupportFragmentManager().getFragments(), WarningDialog.class).getDialog().findViewById(R.id.dialogConfirm).performClick();
        SignedInStudent.waitFor("deleted on the backend", () -> unassignedOnBackend(app).isEmpty());
        // One mission still assigned after the delete is the class's original one, so only the new
        // mission was removed.
        assertEquals(1, app.missionApi().getAll("lt").blockingFirst().getOngoing().getAssigned().size());
    }
}
