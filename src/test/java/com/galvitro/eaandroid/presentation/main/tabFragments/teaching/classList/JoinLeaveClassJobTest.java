package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classList;

import static com.galvitro.eaandroid.presentation.main.tabFragments.teaching.TeachingScreens.*;
import static org.junit.Assert.assertFalse;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.globalDataManagers.MainClassType;
import com.galvitro.eaandroid.data.api.models.globalDataManagers.SchoolSessionManager;
import com.galvitro.eaandroid.presentation._common.dialogs.NoticeDialog;
import com.galvitro.eaandroid.presentation._common.dialogs.WarningDialog;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.schoolEntitiesManagement.SchoolEntityAdapterItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: joining a school class from the school classes list, and leaving it after the warning. */
@RunWith(RobolectricTestRunner.class)
public class JoinLeaveClassJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    @Test
    public void aTeacherJoinsASchoolClassAndLeavesItAfterTheWarning() throws Exception {
        AppComponent app = teacherWithClasses();
        SchoolSessionManager.INSTANCE.setCurrentMainClassType(MainClassType.SCHOOL_CLASSES);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ClassListFragment list = ClassListFragment.Companion.newInstance(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView recycler = list.requireView().findViewById(R.id.classRecycler);
        SignedInStudent.waitFor("the class list", () -> recycler.getAdapter().getItemCount() >= 2);
        assertFalse(mine(app, "Class B"));

        // The school class's row as the list reports a tap on it.
        SchoolEntityAdapterItem classB = new SchoolEntityAdapterItem("Class B", "", "502", "", false, false);
        list.presenter.onSchoolEntityClick(classB, 1);
        SignedInStudent.waitFor("joined on the backend", () -> mine(app, "Class B"));
        SignedInStudent.waitFor("the joined notice", () -> shown(host.getSupportFragmentManager().getFragments(), NoticeDialog.class) != null);
        shown(host.getSupportFragmentManager().getFragments(), NoticeDialog.class).getDialog().findViewById(R.id.dialogOK).performClick();
        SignedInStudent.waitFor("the notice closed", () -> shown(host.getSupportFragmentManager().getFragments(), NoticeDialog.class) == null);

        list.presenter.onSchoolEntityClickRemove(classB, 1);
        SignedInStudent.waitFor("the leave warning", () -> shown(host.getSupportFragmentManager().getFragments(), WarningDialog.class) != null);
        shown(host.getSupportFragmentManager().getFragments(), WarningDialog.class).getDialog().findViewById(R.id.dialogConfirm).performClick();
        SignedInStudent.waitFor("left on the backend", () -> !mine(app, "Class B"));
        SignedInStudent.waitFor("dropped locally", () -> app.organizationRepository().loadOrgClassesByID("502").isEmpty());
    }
}
