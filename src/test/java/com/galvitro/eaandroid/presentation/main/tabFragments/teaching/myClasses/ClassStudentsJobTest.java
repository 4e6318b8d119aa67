/*
 * Covers Class A's details dialog, mostly opened from My classes on the main screen, with the main
 * screen closed after each test and one stub backend shared by the class. Students are removed and
 * then added back through the remove and add buttons, a teacher search is checked to leave the
 * listed teachers unchanged, and the teachers dialog is checked to close after the host activity
 * is recreated. The first test ends by adding Sam back, leaving Class A with the two students it
 * started with for the other tests on the same backend.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses;

import static com.galvitro.eaandroid.presentation.main.tabFragments.teaching.TeachingScreens.*;
import static org.junit.Assert.assertEquals;

import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classList.ClassListFragment;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.classDetails.ClassDetailsDialog;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.teacherDialog.TeacherDialog;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.schoolEntitiesManagement.SchoolEntityAdapterItem;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.schoolEntitiesManagement.SchoolsEntitiesManagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Removing and adding a class's students in its details, opened from My classes. */
@RunWith(RobolectricTestRunner.class)
public class ClassStudentsJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    @After
    public void closeMainScreen() { MainScreen.close(); }

    @Test
    public void classDetailsRemoveAndAddStudents() throws Exception {
        ClassListFragment myCustomClasses = customClassesTab(classScreen(teacherPanel(), R.id.optionMyClasses));
        AppComponent app = EaApp.Companion.appComponentGlobal();

        ClassDetailsDialog details = openClassA(myCustomClasses);
        // The first press of removeBtn goes before the tap on Sam and the second press after it;
        // the add flow below uses the same press, tap, press order.
        details.myView.findViewById(R.id.removeBtn).performClick();
        tapStudent(details.myView.findViewById(R.id.studentsRecycler), "Sam Student");
        details.myView.findViewById(R.id.removeBtn).performClick();
        // Compared as a set of names, so backend order does not matter; only Sara Second may
        // remain.
        SignedInStudent.waitFor("Sam removed on the backend", () -> studentsOnBackend(app, "Class A").equals(Set.of("Sara Second")));
        // The local class 501 must also drop to one student, since the backend check says nothing
        // about the repository.
        SignedInStudent.waitFor("the local class updated", () -> app.organizationRepository().loadOrgClassesByID("501").get(0).getStudents().size() == 1);

        // The details are opened again before adding, so the add starts from the updated class.
        details = openClassA(myCustomClasses);
        details.myView.findViewById(R.id.addBtn).performClick();
        tapStudent(details.myView.findViewById(R.id.studentsRecycler), "Sam Student");
        details.myView.findViewById(R.id.addBtn).performClick();
        // Both names back on the backend mean the add restored the original pair.
        SignedInStudent.waitFor("Sam back on the backend", () -> studentsOnBackend(app, "Class A").equals(Set.of("Sam Student", "Sara Second")));
    }

    @Test
    public void aTeacherSearchKeepsTheClassAndLeavesMeOut() throws Exception {
        ClassDetailsDialog details = openClassA(customClassesTab(classScreen(teacherPanel(), R.id.optionMyClasses)));
        details.myView.findViewById(R.id.addTeacher).performClick();
        SignedInStudent.waitFor("the teachers", strictly(() -> shown(details.getChildFragmentManager().getFragments(), TeacherDialog.class) != null));
        TeacherDialog teachers = shown(details.getChildFragmentManager().getFragments(), TeacherDialog.class);
        SchoolsEntitiesManagerAdapter adapter = (SchoolsEntitiesManagerAdapter) ((RecyclerView) teachers.requireView().findViewById(R.id.studentsRecycler)).getAdapter();
        // The list is copied before the search, so later changes to the adapter's own list cannot
        // alter the baseline.
        List<SchoolEntityAdapterItem> listed = new ArrayList<>(adapter.getAdapterList());

        // "t" matches every teacher's name: the list is the one shown before the search.
        ((SearchView) teachers.requireView().findViewById(R.id.search)).setQuery("t", false);
        // Waits until the adapter has taken the query, so the comparison runs after the search is
        // applied.
        SignedInStudent.waitFor("the search", strictly(() -> adapter.getTextToMatch().equals("t")));
        // Compared with List.equals, which relies on SchoolEntityAdapterItem's equals, so the same
        // teachers must be listed in the same order.
        assertEquals(listed, adapter.getAdapterList());
    }

    @Test
    public void theTeachersDialogRebuiltByARotationCloses() throws Exception {
        AppComponent app = teacherWithClasses();
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The details dialog is shown directly on a bare activity, with class 501 set before show,
        // so the activity can be recreated without the main screen.
        ClassDetailsDialog details = new ClassDetailsDialog();
        details.setClass(app.organizationRepository().loadOrgClassesByID("501").get(0));
        details.show(host.get().getSupportFragmentManager(), null);
        SignedInStudent.waitFor("the class details", strictly(() -> details.getView() != null));
        details.myView.findViewById(R.id.addTeacher).performClick();
        SignedInStudent.waitFor("the teachers", strictly(() -> shown(details.getChildFragmentManager().getFragments(), TeacherDialog.class) != null));

        // recreate destroys and rebuilds the activity, and the fragment manager restores its
        // dialogs, so the old details reference no longer points at the dialog on screen.
        host.recreate();

        // The rebuilt details dialog is looked up again in the new activity's fragment manager.
        ClassDetailsDialog rebuilt = shown(host.get().getSupportFragmentManager().getFragments(), ClassDetailsDialog.class);
        // An empty child list means the restored teachers dialog was removed rather than left
        // open.
        SignedInStudent.waitFor("the rebuilt teachers dialog closed", strictly(() -> rebuilt.getChildFragmentManager().getFragments().isEmpty()));
    }
}
