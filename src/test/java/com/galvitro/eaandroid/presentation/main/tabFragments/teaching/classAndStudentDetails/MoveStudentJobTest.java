package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails;

import static com.galvitro.eaandroid.presentation.main.tabFragments.teaching.TeachingScreens.*;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.database.entities.organizationsV2.EntityInfo;
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgClass;
import com.galvitro.eaandroid.data.database.entities.teaching.TeacherClass;
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.ClassAndStudentResults;
import com.galvitro.eaandroid.presentation._common.dialogs.teaching.OrderDialog;
import com.super_rabbit.wheel_picker.WheelPicker;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 9, last piece: a teacher moves a student to another of their classes from the student's details.
 * Nothing in the app fills the teacher's class table that the picker reads, so the test stores the rows itself.
 */
@RunWith(RobolectricTestRunner.class)
public class MoveStudentJobTest {

    private BackendServer backend;

    /** The move changes the backend's classes: each test gets a fresh one. */
    @Before
    public void startBackend() { backend = SignedInStudent.startBackend(); }

    @After
    public void stopBackend() { backend.stop(); }

    @Test
    public void aStudentIsMovedToTheClassPicked() throws Exception {
        ClassAndStudentDetailsFragment details = ClassDrillDownJobTest.openSarasDetails();
        AppComponent app = EaApp.Companion.appComponentGlobal();
        app.teacherClassRepository().createClass(teacherClass("501", "Class A"));
        app.teacherClassRepository().createClass(teacherClass("502", "Class B"));
        SignedInStudent.waitFor("the student's results stored", () -> storedStudents(app) == 2);

        details.requireView().findViewById(R.id.changeClass).performClick();
        SignedInStudent.waitFor("the class picker", () -> shown(details.getChildFragmentManager().getFragments(), OrderDialog.class) != null);
        OrderDialog picker = shown(details.getChildFragmentManager().getFragments(), OrderDialog.class);
        assertEquals("the current class is left out", List.of("Class B"), picker.getList());
        Dialog dialog = picker.getDialog();
        pick((WheelPicker) dialog.findViewById(R.id.languagePiker), "Class B");
        dialog.findViewById(R.id.done).performClick();

        SignedInStudent.waitFor("Sara in Class B on the backend", () -> studentsOf(app, "Class B").contains("12") && !studentsOf(app, "Class A").contains("12"));
        SignedInStudent.waitFor("the student's results reloaded without her in Class A", () -> storedStudents(app) == 1);
    }

    private static TeacherClass teacherClass(String id, String name) {
        TeacherClass c = new TeacherClass();
        c.setClass_id(id);
        c.setClass_name(name);
        return c;
    }

    private static String studentsOf(AppComponent app, String className) {
        StringBuilder uids = new StringBuilder();
        for (OrgClass c : app.schoolApi().getMyClasses().blockingFirst().getAll_org_classes())
            if (c.getClass_name().equals(className)) for (EntityInfo s : c.getStudents()) uids.append(s.getUid()).append(' ');
        return uids.toString();
    }

    /** The class's student count in the stored results of the selected student (-1 before any). */
    private static int storedStudents(AppComponent app) {
        List<ClassAndStudentResults> stored = app.classAndStudentDetailsRepository().getClassAndStudentResults1().blockingFirst();
        return stored.isEmpty() ? -1 : stored.get(0).getStudents().size();
    }
}
