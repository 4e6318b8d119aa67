package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses;

import static com.galvitro.eaandroid.presentation.main.tabFragments.teaching.TeachingScreens.*;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.database.entities.organizationsV2.EntityInfo;
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgClass;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.classDetails.ClassDetailsDialog;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.schoolEntitiesManagement.SchoolsEntitiesManagerAdapter;

import java.util.Set;
import java.util.TreeSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: removing and adding a class's students in its details. */
@RunWith(RobolectricTestRunner.class)
public class ClassStudentsJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    private static Set<String> studentsOnBackend(AppComponent app, String className) {
        Set<String> names = new TreeSet<>();
        for (OrgClass c : app.schoolApi().getMyClasses().blockingFirst().getAll_org_classes())
            if (c.getClass_name().equals(className)) for (EntityInfo e : c.getStudents()) names.add(e.getName());
        return names;
    }

    @Test
    public void classDetailsRemoveAndAddStudents() throws Exception {
        AppComponent app = teacherWithClasses();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        ClassDetailsDialog details = open(host, app);
        details.myView.findViewById(R.id.removeBtn).performClick();
        tap(details, "Sam Student");
        details.myView.findViewById(R.id.removeBtn).performClick();
        SignedInStudent.waitFor("Sam removed on the backend", () -> studentsOnBackend(app, "Class A").equals(Set.of("Sara Second")));
        SignedInStudent.waitFor("the local class updated", () -> app.organizationRepository().loadOrgClassesByID("501").get(0).getStudents().size() == 1);

        details = open(host, app);
        details.myView.findViewById(R.id.addBtn).performClick();
        tap(details, "Sam Student");
        details.myView.findViewById(R.id.addBtn).performClick();
        SignedInStudent.waitFor("Sam back on the backend", () -> studentsOnBackend(app, "Class A").equals(Set.of("Sam Student", "Sara Second")));
    }

    private static ClassDetailsDialog open(AppCompatActivity host, AppComponent app) throws InterruptedException {
        ClassDetailsDialog details = new ClassDetailsDialog();
        details.setClass(app.organizationRepository().loadOrgClassesByID("501").get(0));
        details.show(host.getSupportFragmentManager(), "details");
        SignedInStudent.waitFor("the class details", () -> details.myView != null);
        return details;
    }

    /** Taps the row of the student with this name, as a teacher picks one. */
    private static void tap(ClassDetailsDialog details, String name) {
        RecyclerView recycler = details.myView.findViewById(R.id.studentsRecycler);
        SchoolsEntitiesManagerAdapter adapter = (SchoolsEntitiesManagerAdapter) recycler.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.getAdapterList().size(); i++) if (adapter.getAdapterList().get(i).getName().equals(name)) position = i;
        assertTrue(name + " listed", position >= 0);
        layOut(recycler);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        assertTrue(adapter.getAdapterList().get(position).isSelected());
    }
}
