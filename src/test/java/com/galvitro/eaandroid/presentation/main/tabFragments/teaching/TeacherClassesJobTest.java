package com.galvitro.eaandroid.presentation.main.tabFragments.teaching;

import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.globalDataManagers.MainClassType;
import com.galvitro.eaandroid.data.api.models.globalDataManagers.SchoolSessionManager;
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgClass;
import com.galvitro.eaandroid.domain.repository.teaching.SchoolDataCallsPanel;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classList.ClassListFragment;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Teacher jobs: school data refresh into the database, the class list's teacher filter, creating a class. */
@RunWith(RobolectricTestRunner.class)
public class TeacherClassesJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static Set<String> myClassNames(AppComponent app) {
        Set<String> names = new TreeSet<>();
        for (OrgClass c : app.organizationRepository().loadMyClassesFromDB()) names.add(c.getClass_name());
        return names;
    }

    @Test
    public void refreshStoresTheSchoolAndTheTeacherFilterNarrowsTheClassList() throws Exception {
        AppComponent app = TeachingScreens.teacherWithClasses(); // the refresh and the sign-in's sync both ended
        assertTrue(myClassNames(app).contains("Class A"));
        assertTrue(myClassNames(app).contains("Administrative class"));
        assertTrue(!myClassNames(app).contains("Class B"));

        SchoolSessionManager.INSTANCE.setCurrentMainClassType(MainClassType.SCHOOL_CLASSES);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ClassListFragment list = ClassListFragment.Companion.newInstance(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView recycler = list.requireView().findViewById(R.id.classRecycler);
        waitFor("the class list", () -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() >= 2);

        waitFor("the teacher's classes", () -> {
            // A list that fills again shows all classes again: pick the filter again then.
            if (recycler.getAdapter().getItemCount() != 1) list.presenter.getOrderSubject().onNext("Tom Tutor");
            return recycler.getAdapter().getItemCount() == 1;
        });
    }

    @Test
    public void aNewClassReachesTheBackendAndShowsInMyClasses() throws Exception {
        AppComponent app = SignedInStudent.splashSignIn("teacher-token");
        // The sign-in's own sync rewrites the classes from an answer older than the new class: let it end first.
        waitFor("the synced assignments", () -> !app.organizationRepository().getAssignmentsByClassId("501").isEmpty());
        SchoolDataCallsPanel panel = new SchoolDataCallsPanel(app.userApi(), app.missionApi(), app.schoolApi(),
                app.organizationRepository(), app.statsAndResultsRepository(), app.welcomeDataRepository(),
                app.rxSchedulers(), new CompositeDisposable());
        String[] createdId = new String[1];
        panel.createNewClass("Evening class", id -> { createdId[0] = id; return Unit.INSTANCE; });
        waitFor("the new class", () -> myClassNames(app).contains("Evening class"));

        List<OrgClass> created = app.organizationRepository().loadOrgClassesByID(createdId[0]);
        assertEquals(1, created.size());
        assertEquals("Evening class", created.get(0).getClass_name());
    }
}
