/*
 * Helpers for the video booster search test; they are all static and keep no state. fromTheCatalog
 * opens the main screen, taps the video booster option, waits for catalog rows, taps the toolbar
 * search button and builds VideoBoosterSearchActivity from the Intent that tap started. tab picks
 * a tab fragment by class, and firstRow waits for and reads the first row of a tab's list. found
 * taps that row and an optional button and returns the nids of the SearchFiltersDialog that opens,
 * while nids turns a video list into sorted nids so results can be compared whatever their order.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search;

import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.later;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.screen;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo;
import com.galvitro.eaandroid.presentation.main.MainActivity;
import com.galvitro.eaandroid.presentation.main.mainUtils.OptionState;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.dialogs.SearchFiltersDialog;
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.VideoBoosterCatalogFragment;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** For the video booster search's job test: the search screen opened from the catalog, and its tabs. */
final class SearchTabs {

    private SearchTabs() { }

    /**
     * Returns the first fragment of the activity that has the given class, or null when that tab
     * has not been created.
     */
    static <T extends Fragment> T tab(VideoBoosterSearchActivity search, Class<T> type) {
        for (Fragment f : search.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /**
     * Polls with the clock moved on until the list binds its first row, then returns that row's
     * text; the text is read from searchByGrammar_title in whichever list is passed, so each tab's
     * row must have that view.
     */
    static String firstRow(Fragment tab, int list) throws Exception {
        RecyclerView rows = tab.requireView().findViewById(list);
        waitFor("the search strings", later(() -> rows.findViewHolderForAdapterPosition(0) != null));
        return ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.searchByGrammar_title))
                .getText().toString();
    }

    /** Taps the first row of a tab's list (and its search button), then gives the filters dialog's videos. */
    static List<String> found(Fragment tab, int list, int button) throws Exception {
        RecyclerView rows = tab.requireView().findViewById(list);
        firstRow(tab, list);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clickableView).performClick();
        // The keyword tab passes 0 here, since its row tap alone is used; the other tabs also
        // press their search button.
        if (button != 0) tab.requireView().findViewById(button).performClick();
        // The results show as the tab's first child fragment; polling until that fragment is a
        // SearchFiltersDialog keeps the cast below from failing.
        waitFor("the search results", later(() -> tab.getChildFragmentManager().getFragments().get(0) instanceof SearchFiltersDialog));
        // The predicate v -> true keeps every filtered video, so the returned list holds exactly
        // the dialog's results, sorted by nid.
        return nids(((SearchFiltersDialog) tab.getChildFragmentManager().getFragments().get(0)).getFilteredList(), v -> true);
    }

    static List<String> nids(List<VideoBoosterInfo> videos, Predicate<VideoBoosterInfo> keep) {
        // Sorting makes two lists with the same nids equal under assertEquals, whatever order the
        // screen and the stored data use; duplicates are kept.
        return videos.stream().filter(keep).map(VideoBoosterInfo::getNid).sorted().collect(Collectors.toList());
    }

    /** The catalog from the central menu (it stores the user's video boosters), then its search button. */
    static VideoBoosterSearchActivity fromTheCatalog() throws Exception {
        MainActivity main = MainScreen.open();
        MainScreen.tapMenuOption(main, OptionState.VB);
        waitFor("the catalog", later(() -> ((RecyclerView) screen(main, VideoBoosterCatalogFragment.class)
                .findViewById(R.id.catalogRecycler)).getAdapter().getItemCount() > 0));
        // Clears the queue first, so the Intent read after the tap is the one the search button
        // started rather than one left over from opening the main screen.
        Shadows.shadowOf(main).clearNextStartedActivities();
        screen(main, VideoBoosterCatalogFragment.class).findViewById(R.id.toolbarSearch).performClick();
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(VideoBoosterSearchActivity.class.getName(), opened.getComponent().getClassName());
        // The search screen is built from the captured Intent, so it gets the extras the catalog
        // passed.
        return Robolectric.buildActivity(VideoBoosterSearchActivity.class, opened).setup().get();
    }
}
