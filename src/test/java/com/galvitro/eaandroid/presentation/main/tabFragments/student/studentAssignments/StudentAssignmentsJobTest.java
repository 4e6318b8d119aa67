/*
 * Hosts StudentAssignmentsFragment in a bare AppCompatActivity rather than the main screen. It
 * checks the assignments list, the class teachers dialog reached from a row, and that tapping one
 * of the assignment's exercises starts ExerciseActivity. No MainScreen is opened, so no @After
 * closes one; the backend lives for the class.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentAssignments;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity;
import com.galvitro.eaandroid.presentation.main.tabFragments.student.studentAssignments.dialog.ClassTeachersDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The student's assignments screen (coaching/student/assignments) and its teachers dialog. */
@RunWith(RobolectricTestRunner.class)
public class StudentAssignmentsJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Searches only the screen's child fragments and returns the first ClassTeachersDialog, or
     * null.
     */
    private static ClassTeachersDialog teachersDialog(Fragment screen) {
        for (Fragment f : screen.getChildFragmentManager().getFragments()) if (f instanceof ClassTeachersDialog) return (ClassTeachersDialog) f;
        return null;
    }

    @Test
    public void theScreenListsTheDueAssignmentItsTeachersAndOpensItsExercises() throws Exception {
        signIn();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StudentAssignmentsFragment screen = new StudentAssignmentsFragment();
        // commitNow attaches the fragment synchronously, so requireView on the next line already
        // returns a view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        TextView title = screen.requireView().findViewById(R.id.title);
        RecyclerView list = screen.requireView().findViewById(R.id.assignmentsRecycler);
        // The title must be the my_assignments string followed by "(1)", the assignment count, and
        // the list must show one row.
        settle("the assignment", () -> title.getText().toString().equals(SessionManager.INSTANCE.getStrings().getMy_assignments() + "(1)")
                && list.getChildCount() == 1);

        // The row hides its "see more" link; a tap on it opens the class's teachers.
        list.getChildAt(0).findViewById(R.id.seeAll).performClick();
        settle("the teachers dialog", () -> teachersDialog(screen) != null && teachersDialog(screen).getDialog() != null);
        RecyclerView names = teachersDialog(screen).getDialog().findViewById(R.id.teachersNamesRecycler);
        // Exactly one teacher row must be laid out before its name is read.
        settle("the teacher's name", () -> names.getChildCount() == 1);
        assertEquals("Tina Teacher", ((TextView) names.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // The dialog is closed before the row's exercises are checked.
        teachersDialog(screen).dismiss();

        RecyclerView exercises = list.getChildAt(0).findViewById(R.id.exerciseRecycler);
        // The row's own exerciseRecycler must lay out two children, the assignment's exercises.
        settle("the assignment's exercises", () -> exercises.getChildCount() == 2);
        // Cleared so that the check below sees only an intent from this tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        exercises.getChildAt(0).performClick();
        // This is the same test as StudentPanelSteps.exerciseStarted, written inline. Peeking
        // leaves the intent queued.
        settle("the exercise screen", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(ExerciseActivity.class.getName());
        });
    }
}
