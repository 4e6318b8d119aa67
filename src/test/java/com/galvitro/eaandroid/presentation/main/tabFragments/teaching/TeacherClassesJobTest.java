/*
 * Robolectric tests that drive the teacher's class screens against a stub backend, which is
 * started before each test and stopped after it. The first test opens School classes, switches to
 * the custom classes tab and filters the list by teacher with the order dialog's wheel. The second
 * test opens My classes, creates a named class with two of three offered students, and checks the
 * result on both the backend and the list. Each wait runs through `strictly`, so an exception on
 * the main looper fails the test at once.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching;

import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static com.galvitro.eaandroid.presentation.main.tabFragments.teaching.TeachingScreens.*;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgClass;
import com.galvitro.eaandroid.presentation._common.dialogs.teaching.OrderDialog;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classList.ClassListFragment;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classList.adapters.ClassAdapter;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.MyClassesFragment;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.newClass.NewClassDialog;
import com.super_rabbit.wheel_picker.WheelPicker;

import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Teacher jobs on the class screens of the teacher panel: School classes and its teacher filter, a class created from My classes. */
@RunWith(RobolectricTestRunner.class)
public class TeacherClassesJobTest {

    /**
     * Replaced before every test, so a class that one test adds is gone when the next test starts.
     */
    private BackendServer backend;

    /** The second test adds a class on the backend: each test gets a fresh one. */
    @Before
    public void startBackend() {
        backend = SignedInStudent.startBackend();
    }

    @After
    public void stopBackend() {
        // JUnit runs this after each test, whether it passed or failed.
        backend.stop();
        MainScreen.close();
    }

    /** The class names that a My classes list shows. */
    private static Set<String> listed(ClassListFragment list) {
        // A `TreeSet`, so the comparison with `Set.of` ignores the adapter's order.
        Set<String> names = new TreeSet<>();
        RecyclerView recycler = list.requireView().findViewById(R.id.classRecycler);
        // Reads the `ClassAdapter`'s list instead of its rows, so the recycler does not need to be
        // laid out first.
        for (OrgClass c : ((ClassAdapter) recycler.getAdapter()).getList()) names.add(c.getClass_name());
        return names;
    }

    @Test
    public void schoolClassesOpenAndTheTeacherFilterNarrowsTheList() throws Exception {
        MyClassesFragment classes = classScreen(teacherPanel(), R.id.optionSchoolClasses);
        ClassListFragment list = customClassesTab(classes);
        RecyclerView recycler = list.requireView().findViewById(R.id.classRecycler);
        // The list starts with two custom classes, and the filter below must cut it to one.
        waitFor("the school's custom classes", strictly(() -> recycler.getAdapter().getItemCount() == 2));

        list.requireView().findViewById(R.id.filterText).performClick();
        // The filter is a child of the class screen, not of the list fragment, so it is looked up
        // in the screen's child fragment manager.
        waitFor("the teacher filter", strictly(() -> shown(classes.getChildFragmentManager().getFragments(), OrderDialog.class) != null));
        Dialog filter = shown(classes.getChildFragmentManager().getFragments(), OrderDialog.class).getDialog();
        WheelPicker wheel = filter.findViewById(R.id.languagePikerSmall);
        // Only one of the two wheels is visible, and the small one is tried first.
        if (wheel.getVisibility() != View.VISIBLE) wheel = filter.findViewById(R.id.languagePiker);
        // `pick` fails the test if the name is not offered or the wheel does not land on it.
        pick(wheel, "Tom Tutor");
        filter.findViewById(R.id.done).performClick();
        // `getAdapter()` is read again on each poll, so a replaced adapter is counted too.
        waitFor("Tom Tutor's class only", strictly(() -> recycler.getAdapter().getItemCount() == 1));
    }

    @Test
    public void aClassIsCreatedWithTwoStudentsFromMyClasses() throws Exception {
        MyClassesFragment classes = classScreen(teacherPanel(), R.id.optionMyClasses);
        // Kept so that `studentsOnBackend` can query the backend through this app's `schoolApi`.
        AppComponent app = EaApp.Companion.appComponentGlobal();
        ClassListFragment list = customClassesTab(classes);
        // Before anything is created, Class A is the only class listed.
        waitFor("my custom classes", strictly(() -> listed(list).equals(Set.of("Class A"))));
        View create = classes.requireView().findViewById(R.id.checkAnswerBtn);
        // `isShown` also checks every ancestor, so a button hidden by its parent fails here rather
        // than being clicked.
        assertTrue("the create button shows", create.isShown());

        create.performClick();
        waitFor("the new class dialog", strictly(() -> shown(classes.getChildFragmentManager().getFragments(), NewClassDialog.class) != null));
        // Uses the dialog's own `myView` field.
        View dialog = shown(classes.getChildFragmentManager().getFragments(), NewClassDialog.class).myView;
        ((EditText) dialog.findViewById(R.id.classNameInput)).setText("Evening class");
        dialog.findViewById(R.id.confirmClassName).performClick();
        RecyclerView students = dialog.findViewById(R.id.studentsRecycler);
        // The adapter is null until the student list is set, so it is checked before the count;
        // the count must be three.
        waitFor("the school's students to pick from", strictly(() -> students.getAdapter() != null && students.getAdapter().getItemCount() == 3));
        // `tapStudent` asserts that each tapped row ends up selected.
        tapStudent(students, "Sam Student");
        tapStudent(students, "Stan Third");
        dialog.findViewById(R.id.addStudentsBtn).performClick(); // the picked students, to review
        dialog.findViewById(R.id.addStudentsBtn).performClick(); // add them now

        // Compares the new class's student names as a set, read with a blocking `getMyClasses`
        // call on each poll.
        waitFor("the class and its students on the backend", () -> studentsOnBackend(app, "Evening class").equals(Set.of("Sam Student", "Stan Third")));
        // The list shows the new class only after the backend holds it, so it must then hold both
        // names.
        waitFor("the new class listed", strictly(() -> listed(list).equals(Set.of("Class A", "Evening class"))));
    }
}
