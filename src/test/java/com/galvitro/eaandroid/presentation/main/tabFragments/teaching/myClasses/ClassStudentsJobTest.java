package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses;

import static com.galvitro.eaandroid.presentation.main.tabFragments.teaching.TeachingScreens.*;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classList.ClassListFragment;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.classDetails.ClassDetailsDialog;

import java.util.Set;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: removing and adding a class's students in its details, opened from My classes. */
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
        details.myView.findViewById(R.id.removeBtn).performClick();
        tapStudent(details.myView.findViewById(R.id.studentsRecycler), "Sam Student");
        details.myView.findViewById(R.id.removeBtn).performClick();
        SignedInStudent.waitFor("Sam removed on the backend", () -> studentsOnBackend(app, "Class A").equals(Set.of("Sara Second")));
        SignedInStudent.waitFor("the local class updated", () -> app.organizationRepository().loadOrgClassesByID("501").get(0).getStudents().size() == 1);

        details = openClassA(myCustomClasses);
        details.myView.findViewById(R.id.addBtn).performClick();
        tapStudent(details.myView.findViewById(R.id.studentsRecycler), "Sam Student");
        details.myView.findViewById(R.id.addBtn).performClick();
        SignedInStudent.waitFor("Sam back on the backend", () -> studentsOnBackend(app, "Class A").equals(Set.of("Sam Student", "Sara Second")));
    }
}
