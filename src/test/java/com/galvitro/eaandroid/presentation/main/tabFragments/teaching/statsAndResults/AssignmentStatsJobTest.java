/*
 * Robolectric test for the assignment stats page, signed in as the teacher against a shared
 * backend stub. It waits until the sign-in's sync has written the single StatsAndResults row, and
 * takes the expected values straight from the backend. It then hosts StatsAndResultsFragment and
 * reads its AssignmentStatsFragment child. The four activity scores and the overall average are
 * compared with the backend values formatted by text, and the class names are checked in order.
 * Helpers unwrap the adapters and count table rows with raw SQL.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults;

import static com.galvitro.eaandroid.presentation.main.tabFragments.teaching.TeachingScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationClass;
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.AssignmentStats;
import com.galvitro.eaandroid.data.database.models.AssignmentScore;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.assignmentStats.AssignmentStatsFragment;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.assignmentStats.adapter.ClassesAdapter;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.assignmentStats.adapter.PlayedExercisesAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The assignment stats page (overall average, per activity, the teacher's classes) as the sign-in's sync stores them. */
@RunWith(RobolectricTestRunner.class)
public class AssignmentStatsJobTest {

    /**
     * Started once for the class and stopped after its test.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    /**
     * The list's adapter is wrapped in two AnimationAdapter layers. Two getWrappedAdapter calls
     * reach the page's own adapter, which callers cast.
     */
    private static Object unwrapped(RecyclerView list) {
        return ((AnimationAdapter) ((AnimationAdapter) list.getAdapter()).getWrappedAdapter()).getWrappedAdapter();
    }

    /**
     * Score, a slash, then max_score cut to an int, so a score of 2.2 and a max of 100.0 give
     * "2.2/100".
     */
    private static String text(AssignmentScore s) { return s.getScore() + "/" + (int) s.getMax_score(); }

    /**
     * The table name is joined into the SQL as given. COUNT(*) yields one row, so the cursor moves
     * to it and reads column 0, and try-with-resources closes the cursor.
     */
    private static int rows(AppComponent app, String table) {
        try (Cursor c = app.appDatabase().query("SELECT COUNT(*) FROM " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void assignmentStatsShowTheAveragesAndTheClasses() throws Exception {
        SignedInStudent.signIn("teacher-token");
        AppComponent app = EaApp.Companion.appComponentGlobal();
        // The page's read ends at a first result with no overall row (the presenter's first{}): open it after the
        // sign-in's sync (classes, assignments, then stats) made its last write, as a teacher reaching it from the tab does.
        SignedInStudent.waitFor("the synced stats", () -> rows(app, "StatsAndResults") == 1);
        // The blocking first emission of the backend's stats serves as the expected values for
        // every assert below.
        AssignmentStats expected = app.schoolApi().getStatsResults().blockingFirst().getAssignmentStats();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StatsAndResultsFragment stats = new StatsAndResultsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, stats).commitNow();
        // The page is a child fragment, so it is looked up in the stats fragment's own manager.
        SignedInStudent.waitFor("the assignment stats page", () -> shown(stats.getChildFragmentManager().getFragments(), AssignmentStatsFragment.class) != null);
        View page = shown(stats.getChildFragmentManager().getFragments(), AssignmentStatsFragment.class).requireView();

        RecyclerView played = page.findViewById(R.id.playedRecyclerView);
        SignedInStudent.waitFor("the activities played", () -> played.getAdapter() != null);
        PlayedExercisesAdapter activities = (PlayedExercisesAdapter) unwrapped(played);
        // The four rows must be in this order: video booster, photo vocab, starter lab, skill
        // booster, by index 0 to 3.
        assertEquals(4, activities.getItemCount());
        assertEquals(text(expected.getVideoBooster()), activities.getList().get(0).getAllClassesScore());
        assertEquals(text(expected.getPhotoVocab()), activities.getList().get(1).getAllClassesScore());
        assertEquals(text(expected.getStarterLab()), activities.getList().get(2).getAllClassesScore());
        assertEquals(text(expected.getSkillBooster()), activities.getList().get(3).getAllClassesScore());
        String average = ((TextView) page.findViewById(R.id.averageNote)).getText().toString();
        assertEquals(text(expected.getAverage()), average);
        // The pattern needs digits, a point, exactly one digit and "/100".
        assertTrue(average, average.matches("\\d+\\.\\d/100")); // as the page shows it, e.g. 2.2/100

        RecyclerView classes = page.findViewById(R.id.classesRecyclerView);
        SignedInStudent.waitFor("the classes", () -> classes.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (OrganizationClass c : ((ClassesAdapter) unwrapped(classes)).getItems()) names.add(c.getClass_name());
        // The classes list must keep this order.
        assertEquals(List.of("Class A", "Administrative class"), names);
    }
}
