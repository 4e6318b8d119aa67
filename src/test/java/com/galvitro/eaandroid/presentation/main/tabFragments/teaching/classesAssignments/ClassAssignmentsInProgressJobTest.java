/*
 * Checks, on the main screen against a shared stub backend, that Class A's details opened from My
 * classes count one assignment in progress and that the see-all action lists that one assignment.
 * The expected count text comes from the session's localized template, so the assertion follows
 * whatever wording the strings hold.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classesAssignments;

import static com.galvitro.eaandroid.presentation.main.tabFragments.teaching.TeachingScreens.*;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.classDetails.ClassDetailsDialog;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A class's assignments in progress, counted in its details (opened from My classes) and listed from "see all". */
@RunWith(RobolectricTestRunner.class)
public class ClassAssignmentsInProgressJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    @After
    public void closeMainScreen() { MainScreen.close(); }

    @Test
    public void theClassDetailsCountAndListItsOngoingAssignments() throws Exception {
        // Navigates teacher panel, then the My classes option, then the custom classes tab, then
        // Class A's details dialog.
        ClassDetailsDialog details = openClassA(customClassesTab(classScreen(teacherPanel(), R.id.optionMyClasses)));
        // With one ongoing assignment, the template's @count placeholder becomes 1; a template
        // with no placeholder would be compared unchanged.
        assertEquals(SessionManager.INSTANCE.getStrings().getX_assignments_in_progress().replace("@count", "1"),
                ((TextView) details.myView.findViewById(R.id.currentAssignments)).getText().toString());

        details.myView.findViewById(R.id.seeAssignments).performClick();
        // The assignments dialog is a child of the class details dialog; waiting for its view
        // ensures its layout exists before the recycler is read.
        SignedInStudent.waitFor("the assignments dialog", strictly(() -> shown(details.getChildFragmentManager().getFragments(), ClassesAssignmentsDialog.class).getView() != null));
        RecyclerView list = shown(details.getChildFragmentManager().getFragments(), ClassesAssignmentsDialog.class).requireView().findViewById(R.id.classesRecycler);
        // The adapter can still be unset when the view exists, hence the null check before
        // expecting one row.
        SignedInStudent.waitFor("the class's assignment listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }
}
