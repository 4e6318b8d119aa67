package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classesAssignments;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.globalDataManagers.SchoolSessionManager;
import com.galvitro.eaandroid.data.api.models.teaching.Ongoing;
import com.galvitro.eaandroid.data.api.response.teaching.AssignmentsResponse;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.classDetails.ClassDetailsDialog;

import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 3: a class's assignments in progress, counted in its details and listed from "see all". */
@RunWith(RobolectricTestRunner.class)
public class ClassAssignmentsInProgressJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    @Test
    public void theClassDetailsCountAndListItsOngoingAssignments() throws Exception {
        // The sign-in's background sync fills the session's assignments; start from none.
        SchoolSessionManager.INSTANCE.setAssignmentsResponse(new AssignmentsResponse(new Ongoing(new ArrayList<>(), new ArrayList<>()), new ArrayList<>()));
        SchoolSessionManager.INSTANCE.setCurrentAssignmentsInProgress(new ArrayList<>());
        SignedInStudent.signIn("teacher-token");
        AppComponent app = EaApp.Companion.appComponentGlobal();
        SignedInStudent.waitFor("the synced assignments", () -> SchoolSessionManager.INSTANCE.getAssignmentsResponse().getOngoing().getAssigned().size() == 1);
        SignedInStudent.waitFor("my classes", () -> !app.organizationRepository().loadOrgClassesByID("501").isEmpty());

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ClassDetailsDialog details = new ClassDetailsDialog();
        details.setClass(app.organizationRepository().loadOrgClassesByID("501").get(0));
        details.show(host.getSupportFragmentManager(), "details");
        SignedInStudent.waitFor("the class details", () -> details.myView != null);
        assertEquals(SessionManager.INSTANCE.getStrings().getX_assignments_in_progress().replace("@count", "1"),
                ((TextView) details.myView.findViewById(R.id.currentAssignments)).getText().toString());

        details.myView.findViewById(R.id.seeAssignments).performClick();
        SignedInStudent.waitFor("the assignments dialog", () -> shown(details) != null);
        RecyclerView list = shown(details).requireView().findViewById(R.id.classesRecycler);
        SignedInStudent.waitFor("the class's assignment listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    private static ClassesAssignmentsDialog shown(ClassDetailsDialog details) {
        for (Fragment f : details.getChildFragmentManager().getFragments())
            if (f instanceof ClassesAssignmentsDialog && f.getView() != null) return (ClassesAssignmentsDialog) f;
        return null;
    }
}
