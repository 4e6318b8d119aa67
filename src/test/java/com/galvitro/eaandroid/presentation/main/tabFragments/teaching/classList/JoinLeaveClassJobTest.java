/*
 * Runs a teacher through joining and then leaving a school class on the main screen, against a
 * stub backend shared by the class's tests, with the main screen closed after each test. The
 * School classes option is opened, Class B's row is found, and the same join button is pressed
 * twice: the second press acts as leave once the class is joined. Each step is confirmed on the
 * backend through mine and in the UI through its dialog, and the last step checks that the local
 * record of class 502 is dropped.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classList;

import static com.galvitro.eaandroid.presentation.main.tabFragments.teaching.TeachingScreens.*;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation._common.dialogs.NoticeDialog;
import com.galvitro.eaandroid.presentation._common.dialogs.WarningDialog;
import com.galvitro.eaandroid.presentation.main.MainActivity;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.MyClassesFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Joining a school class from the School classes screen, and leaving it after the warning. */
@RunWith(RobolectricTestRunner.class)
public class JoinLeaveClassJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    @After
    public void closeMainScreen() { MainScreen.close(); }

    @Test
    public void aTeacherJoinsASchoolClassAndLeavesItAfterTheWarning() throws Exception {
        MainActivity main = teacherPanel();
        MyClassesFragment classes = classScreen(main, R.id.optionSchoolClasses);
        AppComponent app = EaApp.Companion.appComponentGlobal();
        RecyclerView recycler = customClassesTab(classes).requireView().findViewById(R.id.classRecycler);
        // The school classes list must hold exactly two rows before anything changes.
        SignedInStudent.waitFor("the class list", strictly(() -> recycler.getAdapter().getItemCount() == 2));
        // Class B has to start outside the teacher's classes, or the first press below would leave
        // rather than join.
        assertFalse(mine(app, "Class B"));

        classRow(recycler, "Class B").findViewById(R.id.joinBtn).performClick();
        SignedInStudent.waitFor("joined on the backend", () -> mine(app, "Class B"));
        // The joined notice is a child of the class screen, while the leave warning below sits in
        // the activity's fragment manager.
        SignedInStudent.waitFor("the joined notice", strictly(() -> shown(classes.getChildFragmentManager().getFragments(), NoticeDialog.class) != null));
        shown(classes.getChildFragmentManager().getFragments(), NoticeDialog.class).getDialog().findViewById(R.id.dialogOK).performClick();
        // The notice is closed before the row is pressed again, so the second press acts on the
        // row with no notice left open.
        SignedInStudent.waitFor("the notice closed", strictly(() -> shown(classes.getChildFragmentManager().getFragments(), NoticeDialog.class) == null));

        classRow(recycler, "Class B").findViewById(R.id.joinBtn).performClick(); // now "leave"
        SignedInStudent.waitFor("the leave warning", strictly(() -> shown(main.getSupportFragmentManager().getFragments(), WarningDialog.class) != null));
        shown(main.getSupportFragmentManager().getFragments(), WarningDialog.class).getDialog().findViewById(R.id.dialogConfirm).performClick();
        SignedInStudent.waitFor("left on the backend", () -> !mine(app, "Class B"));
        // Class B's local record has id 502, so an empty lookup by that id means the repository
        // dropped it after leaving.
        SignedInStudent.waitFor("dropped locally", () -> app.organizationRepository().loadOrgClassesByID("502").isEmpty());
    }
}
