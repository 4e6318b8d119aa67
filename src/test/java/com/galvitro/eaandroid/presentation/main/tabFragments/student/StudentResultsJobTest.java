/*
 * Opens the student's results from the panel's stats-and-results option and checks the results
 * screen. Under Robolectric the click only records a start intent. Each test therefore takes that
 * intent, builds StudentResultsActivity from it, and waits for the loader to be gone. The first
 * test checks the class subtitle, both average grades and the OrderDialog class picker, then
 * switches to the student's other class. The second test taps the activity-period buttons and
 * checks that the chart labels list keeps one item decoration.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student;

import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.settle;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.shown;
import static com.galvitro.eaandroid.presentation.main.tabFragments.student.StudentPanelSteps.studentPanel;
import static com.galvitro.eaandroid.presentation.main.tabFragments.teaching.TeachingScreens.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;
import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation._common.dialogs.teaching.OrderDialog;
import com.galvitro.eaandroid.presentation.main.MainActivity;
import com.galvitro.eaandroid.presentation.main.tabFragments.student.studentResults.StudentResultsActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The student's results opened from the student panel, its average grades, and its class picker of the student's classes. */
@RunWith(RobolectricTestRunner.class)
public class StudentResultsJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void closeMainScreen() {
        MainScreen.close();
    }

    /**
     * Searches the activity's own fragment manager, not a fragment's children. It returns the
     * first OrderDialog, or null until one is added.
     */
    private static OrderDialog picker(StudentResultsActivity results) {
        for (Fragment f : results.getSupportFragmentManager().getFragments()) if (f instanceof OrderDialog) return (OrderDialog) f;
        return null;
    }

    @Test
    public void myResultsLoadForTheStudentsClassAndThePickerSwitchesToTheOtherClass() throws Exception {
        MainActivity main = studentPanel();
        // The class name stored for the signed-in user is both the expected subtitle and one of
        // the picker's entries.
        String myClass = EaApp.Companion.appComponentGlobal().welcomeDataRepository().getUser().getLearnerClass().getClass_name();
        // Cleared so that the intent taken below is the one started by this tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shown(main).requireView().findViewById(R.id.optionStatsAndResults).performClick();
        settle("the results screen started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Unlike peek, getNextStartedActivity removes the intent from the queue.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StudentResultsActivity.class.getName(), started.getComponent().getClassName());

        // setup takes the activity through create, start and resume, so its views exist for the
        // lookups below.
        StudentResultsActivity results = Robolectric.buildActivity(StudentResultsActivity.class, started).setup().get();
        settle("the results", () -> results.findViewById(R.id.loader).getVisibility() == View.GONE);
        TextView subtitle = results.findViewById(R.id.subtitle2);
        assertEquals(myClass, subtitle.getText().toString());
        // the student's and the class's average grades, on the screen's 0-10 scale
        for (int id : new int[] {R.id.averageClasses, R.id.averageNote}) {
            String grade = ((TextView) results.findViewById(id)).getText().toString();
            // The text is expected to be a number followed by "/10". For example, "7.5/10" yields
            // the substring "7.5" and the value 7.5, which passes. Text without "/10" makes
            // indexOf return -1, and substring then throws.
            double value = Double.parseDouble(grade.substring(0, grade.indexOf("/10")));
            // The displayed text is the failure message. A value of 0 fails because the check
            // requires more than 0.
            assertTrue(grade, value > 0 && value <= 10);
        }
        View pickerLayout = results.findViewById(R.id.pickerLayout);
        assertEquals(View.VISIBLE, pickerLayout.getVisibility());

        pickerLayout.performClick();
        settle("the class picker", () -> picker(results) != null && ((DialogFragment) picker(results)).getDialog() != null);
        OrderDialog dialog = picker(results);
        // Exactly two classes must be listed, one of them the student's own.
        assertEquals(2, dialog.getList().size());
        assertTrue(dialog.getList().contains(myClass));
        assertFalse(dialog.getList().contains("Class B")); // the seeded student is not in it
        // Takes whichever of the two entries is not the student's class. For example, the list
        // [myClass, X] gives X.
        String other = dialog.getList().get(0).equals(myClass) ? dialog.getList().get(1) : dialog.getList().get(0);
        // The picker's wheel carries the languagePiker id, so the shared pick helper also works
        // here.
        pick(dialog.getDialog().findViewById(R.id.languagePiker), other);
        dialog.getDialog().findViewById(R.id.done).performClick();
        // Both the subtitle and the allClassesPicker label must show the chosen class.
        settle("the other class's results", () -> subtitle.getText().toString().equals(other)
                && ((TextView) results.findViewById(R.id.allClassesPicker)).getText().toString().equals(other));
    }

    @Test
    public void switchingTheActivityPeriodBackAndForthKeepsTheLabelSpacing() throws Exception {
        MainActivity main = studentPanel();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shown(main).requireView().findViewById(R.id.optionStatsAndResults).performClick();
        settle("the results screen started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        StudentResultsActivity results = Robolectric.buildActivity(StudentResultsActivity.class, started).setup().get();
        settle("the results", () -> results.findViewById(R.id.loader).getVisibility() == View.GONE);
        RecyclerView labels = results.findViewById(R.id.chartLabelsRecycler);
        // Exactly one decoration is present before any period is switched.
        assertEquals(1, labels.getItemDecorationCount()); // the space between two labels

        // Switches away from last7days and back to it, for three taps in all.
        for (int id : new int[] {R.id.last7days, R.id.fromStart, R.id.last7days}) {
            Thread.sleep(1100); // a second between taps, as the buttons take
            results.findViewById(id).performClick();
        }
        // The count is still one after three switches; a count of 4 would mean each switch added
        // its own spacing.
        assertEquals(1, labels.getItemDecorationCount());
    }
}
