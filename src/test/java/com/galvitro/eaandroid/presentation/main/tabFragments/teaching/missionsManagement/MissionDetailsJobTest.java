/*
 * Follows an assigned learning-track mission into its details, using MissionsJobTest.openMissions
 * on a bare activity and a stub backend shared by the class. It reaches the ongoing page, taps the
 * single assigned row, opens the students-engaged dialog and expects two students. It then presses
 * assign on the unchanged mission and creates the copy offered by a second details dialog,
 * checking on the backend that the copy exists for class 501. ongoingPage returns null until the
 * ongoing page has a view, so it is waited on before use.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement;

import static com.galvitro.eaandroid.presentation.main.tabFragments.teaching.TeachingScreens.*;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails.MissionDetailsDialog;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails.students.MissionStudentsEngagedDialog;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionTypeConfigurator.MissionTypeFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An assigned mission's students engaged (missions/students-progress) and its duplicate. */
@RunWith(RobolectricTestRunner.class)
public class MissionDetailsJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    /**
     * Scans the missions screen's child fragments for the MissionTypeFragment whose arguments mark
     * it ongoing and whose view exists; with no match it returns null, which the caller's wait
     * reads as not ready yet.
     */
    private static MissionTypeFragment ongoingPage(MissionFragment missions) {
        for (Fragment f : missions.getChildFragmentManager().getFragments())
            if (f instanceof MissionTypeFragment && f.getView() != null && f.requireArguments().getBoolean(MissionTypeFragment.IS_ONGOING_KEY))
                return (MissionTypeFragment) f;
        return null;
    }

    @Test
    public void anAssignedMissionShowsItsStudentsAndIsDuplicated() throws Exception {
        AppComponent app = teacherWithClasses();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MissionFragment missions = MissionsJobTest.openMissions(host, app);
        SignedInStudent.waitFor("the ongoing page", () -> ongoingPage(missions) != null);
        MissionTypeFragment ongoing = ongoingPage(missions);
        RecyclerView assigned = ongoing.requireView().findViewById(R.id.classesSecondRecycler);
        SignedInStudent.waitFor("the assigned mission listed", () -> assigned.getAdapter().getItemCount() == 1);
        // layOut runs before the click so the recycler has created a view holder for position 0;
        // findViewHolderForAdapterPosition returns null for rows that have not been laid out.
        layOut(assigned);
        assigned.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The details dialog is a child of the ongoing page, not of the missions screen.
        SignedInStudent.waitFor("the mission's details", () -> shown(ongoing.getChildFragmentManager().getFragments(), MissionDetailsDialog.class) != null);
        View details = shown(ongoing.getChildFragmentManager().getFragments(), MissionDetailsDialog.class).requireView();

        details.findViewById(R.id.studentsLayout).findViewById(R.id.details).performClick();
        // The students dialog is in the activity's fragment manager; the check tolerates it being
        // absent, reads the recycler from its Dialog window and expects the mission's two
        // students.
        SignedInStudent.waitFor("the students engaged", () -> {
            MissionStudentsEngagedDialog engaged = shown(host.getSupportFragmentManager().getFragments(), MissionStudentsEngagedDialog.class);
            RecyclerView students = engaged == null ? null : engaged.getDialog().findViewById(R.id.recycler);
            return students != null && students.getAdapter().getItemCount() == 2;
        });
        // Dismissed before the next step, which goes back to the details view.
        shown(host.getSupportFragmentManager().getFragments(), MissionStudentsEngagedDialog.class).dismiss();

        // Assigned and unchanged: assigning again offers a copy, created for the same class.
        details.findViewById(R.id.assignBtn).performClick();
        // The copy's dialog is told apart from the original by view identity: the wait ends only
        // when the shown details dialog's view is not the first one.
        SignedInStudent.waitFor("the copy's dialog", () -> shown(ongoing.getChildFragmentManager().getFragments(), MissionDetailsDialog.class) != null
                && shown(ongoing.getChildFragmentManager().getFragments(), MissionDetailsDialog.class).requireView() != details);
        View copy = shown(ongoing.getChildFragmentManager().getFragments(), MissionDetailsDialog.class).requireView();
        copy.findViewById(R.id.createNewAssignmentBtn).performClick();
        // The copy is the only unassigned learning-track mission on the backend, and it keeps the
        // original's class, 501.
        SignedInStudent.waitFor("the copy on the backend", () -> MissionsJobTest.unassignedOnBackend(app).size() == 1);
        assertEquals("501", MissionsJobTest.unassignedOnBackend(app).get(0).getClass_id());
    }
}
