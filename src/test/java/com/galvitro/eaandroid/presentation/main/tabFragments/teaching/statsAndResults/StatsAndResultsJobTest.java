/*
 * Robolectric test for the teacher's test results page. Before the test runs, the class setup
 * starts the backend stub and posts an assessment result for a second student. The test hosts
 * StatsAndResultsFragment, waits for the TestResultsFragment child, and checks that the list shows
 * both tested students by name. It then checks that a search for "sara" narrows the list and a
 * one-letter query does not. It ends by picking one student on the filter dialog's wheel. Helpers
 * unwrap the animated adapter and find child fragments that are shown.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationEntity;
import com.galvitro.eaandroid.presentation._common.dialogs.teaching.OrderDialog;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.testResults.TestResultsFragment;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.testResults.adapter.TestResultsAdapter;
import com.super_rabbit.wheel_picker.WheelPicker;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The teacher's test results from statsResults, searched and filtered. */
@RunWith(RobolectricTestRunner.class)
public class StatsAndResultsJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The backend must run before the direct HTTP post below can reach it.
        backend = SignedInStudent.startBackend();
        // Sara takes her assessment test, so two of the teacher's students have a result.
        HttpURLConnection post = (HttpURLConnection) new URL(backend.baseUrl() + "assessment/test?api_hash=student2-token").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) { out.write("level=B1".getBytes(StandardCharsets.UTF_8)); }
        assertEquals(200, post.getResponseCode());
    }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    /**
     * Returns the names in the adapter's order, reached through the two AnimationAdapter layers.
     */
    private static List<String> listed(RecyclerView list) {
        TestResultsAdapter adapter = (TestResultsAdapter) (Object) ((AnimationAdapter) ((AnimationAdapter) list.getAdapter()).getWrappedAdapter()).getWrappedAdapter();
        List<String> names = new ArrayList<>();
        for (OrganizationEntity e : adapter.getItems()) names.add(e.getName());
        return names;
    }

    private static <T> T shown(List<Fragment> fragments, Class<T> type) {
        // A fragment counts only once it has a view, or, for an OrderDialog, once its dialog
        // exists. A match that is not yet shown gives null, so callers keep polling.
        for (Fragment f : fragments) if (type.isInstance(f) && (f.getView() != null || f instanceof OrderDialog && ((OrderDialog) f).getDialog() != null)) return type.cast(f);
        return null;
    }

    @Test
    public void testResultsAreSearchedAndFiltered() throws Exception {
        SignedInStudent.signIn("teacher-token");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StatsAndResultsFragment stats = new StatsAndResultsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, stats).commitNow();
        SignedInStudent.waitFor("the results page", () -> shown(stats.getChildFragmentManager().getFragments(), TestResultsFragment.class) != null);
        View page = shown(stats.getChildFragmentManager().getFragments(), TestResultsFragment.class).requireView();
        RecyclerView list = page.findViewById(R.id.testResultsRecycler);
        SignedInStudent.waitFor("the tested students by name", () -> listed(list).equals(List.of("Sam Student", "Sara Second")));

        SearchView search = page.findViewById(R.id.searchResults);
        // Passing false changes only the query text and does not submit it.
        search.setQuery("sara", false);
        SignedInStudent.waitFor("the search", () -> listed(list).equals(List.of("Sara Second")));
        // With a single letter, the list goes back to both students instead of filtering by "s".
        search.setQuery("s", false);
        SignedInStudent.waitFor("one letter searches nothing", () -> listed(list).size() == 2);

        page.findViewById(R.id.filterLayout).performClick();
        SignedInStudent.waitFor("the filter dialog", () -> shown(stats.getChildFragmentManager().getFragments(), OrderDialog.class) != null);
        // The root view is reached through the done button in the dialog's window, so both wheels
        // and done can be looked up from it.
        View dialog = shown(stats.getChildFragmentManager().getFragments(), OrderDialog.class).getDialog().findViewById(R.id.done).getRootView();
        WheelPicker wheel = dialog.findViewById(R.id.languagePikerSmall);
        // Of the two wheels, the small one is used when it is visible and the other one otherwise.
        if (wheel.getVisibility() != View.VISIBLE) wheel = dialog.findViewById(R.id.languagePiker);
        // Scans the adapter from its min to its max index and scrolls to each index whose value is
        // "Sam Student". With duplicates, the last one wins.
        for (int i = wheel.getAdapter().getMinIndex(); i <= wheel.getAdapter().getMaxIndex(); i++)
            if ("Sam Student".equals(wheel.getAdapter().getValue(i))) wheel.scrollTo(i);
        dialog.findViewById(R.id.done).performClick();
        // After done, the list keeps only the picked student.
        SignedInStudent.waitFor("the filter", () -> listed(list).equals(List.of("Sam Student")));
    }
}
