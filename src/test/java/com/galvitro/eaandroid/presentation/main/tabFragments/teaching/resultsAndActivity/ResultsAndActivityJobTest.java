/*
 * Robolectric tests for the teacher's results screen, run against a backend stub that is started
 * once for the class. openAsTeacher signs in with the teacher token and hosts
 * ResultsAndActivityFragment in a bare AppCompatActivity. One test taps the period frame before
 * any load and checks that the picker stays hidden. The other test waits for the class list, sets
 * a period on the wheels with the end before the start, and checks that the dates are swapped and
 * the counts reload. It then follows a class row into ClassResultDetailsActivity and a student row
 * to the student results intent.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation.main.tabFragments.student.studentResults.StudentResultsActivity;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.TeachingScreens;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.ClassResultDetailsActivity;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.ResultsAndActivityArguments;
import com.super_rabbit.wheel_picker.WheelPicker;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The classes' results for a period, a new period (start and end put in order), a class's results and a student's. */
@RunWith(RobolectricTestRunner.class)
public class ResultsAndActivityJobTest {

    /**
     * One backend for every test in the class, set in startBackend and stopped in stopBackend, so
     * data changed by one test stays for the next.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    /** The row of the class, laid out as the list shows it. */
    private static View row(RecyclerView list, String className) {
        // A RecyclerView creates its child rows only when it is measured and laid out. The width
        // is exactly 1080 and the height is at most 4000, so only rows that fit in that height get
        // views and can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Only attached children are scanned, and the className text must match exactly. The first
        // match is returned, and no match fails the test through the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++)
            if (className.equals(((TextView) list.getChildAt(i).findViewById(R.id.className)).getText().toString())) return list.getChildAt(i);
        throw new AssertionError("no row " + className);
    }

    /**
     * Reads the resultTitle text inside the row's optionAssignment block. Callers take the part
     * before the first space as the assignment count, so a text beginning "1 " gives "1".
     */
    private static String assignments(RecyclerView list, String className) {
        return ((TextView) row(list, className).findViewById(R.id.optionAssignment).findViewById(R.id.resultTitle)).getText().toString();
    }

    /**
     * Selects the wheel entry whose text is the decimal form of value, so value 2 selects "2".
     */
    private static void turn(View layout, int wheel, int value) {
        ((WheelPicker) layout.findViewById(wheel)).scrollToValue(String.valueOf(value));
    }

    /**
     * The sign-in comes before the fragment is created, so its first loads run as the teacher.
     * commitNow attaches the fragment synchronously, so requireView works as soon as this returns.
     */
    private static ResultsAndActivityFragment openAsTeacher() throws Exception {
        SignedInStudent.signIn("teacher-token");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResultsAndActivityFragment results = new ResultsAndActivityFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, results).commitNow();
        return results;
    }

    @Test
    public void aTapOnThePeriodBeforeTheFirstLoadLeavesThePickerClosed() throws Exception {
        View layout = openAsTeacher().requireView();
        // Before the first load, the start date shows the placeholder instead of a date.
        assertEquals("__/__/____", ((TextView) layout.findViewById(R.id.periodStartDate)).getText().toString());
        layout.findViewById(R.id.timeIntervalFrame).performClick();
        assertEquals(View.GONE, layout.findViewById(R.id.periodPiker).getVisibility());
    }

    @Test
    public void classesResultsByPeriodAndAClassDetails() throws Exception {
        ResultsAndActivityFragment results = openAsTeacher();
        View layout = results.requireView();
        RecyclerView list = layout.findViewById(R.id.classRecycler);
        // waitFor keeps polling until the adapter holds both of the teacher's classes.
        SignedInStudent.waitFor("the classes", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("1", assignments(list, "Class A").split(" ")[0]);
        TextView from = layout.findViewById(R.id.periodStartDate), to = layout.findViewById(R.id.periodEndDate);
        // The year is the third slash-separated field of the loaded start date, and the end wheels
        // below reuse it.
        int year = Integer.parseInt(from.getText().toString().split("/")[2]);

        // 2 January to 1 January of the start's year: done puts them in order; nothing was set then.
        layout.findViewById(R.id.timeIntervalFrame).performClick();
        // The start year wheel is not turned, so the start keeps the year that was loaded and both
        // dates fall in that year.
        turn(layout, R.id.startDay, 2); turn(layout, R.id.startMonth, 1);
        turn(layout, R.id.endDay, 1); turn(layout, R.id.endMonth, 1); turn(layout, R.id.endYear, year);
        layout.findViewById(R.id.donePeriod).performClick();
        assertEquals("01/01/" + year, from.getText().toString());
        assertEquals("02/01/" + year, to.getText().toString());
        // After done, the list reloads for the new period, and Class A's count must drop to 0.
        SignedInStudent.waitFor("the period's results", () -> assignments(list, "Class A").startsWith("0 "));

        // The row's click starts an activity. Robolectric records the intent instead of launching
        // it, so the test reads it from the shadow and builds ClassResultDetailsActivity from it.
        row(list, "Class A").findViewById(R.id.topClickableView).performClick();
        Intent opened = Shadows.shadowOf(results.requireActivity()).getNextStartedActivity();
        assertNotNull(opened);
        ClassResultDetailsActivity details = Robolectric.buildActivity(ClassResultDetailsActivity.class, opened).setup().get();
        // The null check lets the poll go on while numberOfStudents is not yet found.
        SignedInStudent.waitFor("the class's results", () -> {
            TextView students = details.findViewById(R.id.numberOfStudents);
            return students != null && students.getText().toString().startsWith("2 ");
        });
        assertEquals("Class A", ((TextView) details.findViewById(R.id.toolbarSimpleTitle)).getText().toString());

        // A student's results, from the class's list.
        RecyclerView students = details.findViewById(R.id.missionResultsRecycler);
        // Both students must be in the adapter before the list is laid out and its rows are
        // scanned.
        SignedInStudent.waitFor("the class's students", () -> students.getAdapter().getItemCount() == 2);
        View sara = null;
        TeachingScreens.layOut(students);
        for (int i = 0; i < students.getChildCount(); i++)
            if ("Sara Second".equals(((TextView) students.getChildAt(i).findViewById(R.id.name)).getText().toString())) sara = students.getChildAt(i);
        sara.performClick();
        // The student click's intent carries a ResultsAndActivityArguments under ACTIVITY_SESSION.
        // It holds student 12, class 501 and the teacher flag.
        ResultsAndActivityArguments args = (ResultsAndActivityArguments) Shadows.shadowOf(details).getNextStartedActivity()
                .getSerializableExtra(StudentResultsActivity.ACTIVITY_SESSION);
        assertEquals("12", args.getStudentId());
        assertEquals("501", args.getClassId());
        assertTrue(args.getTeacher());
    }
}
