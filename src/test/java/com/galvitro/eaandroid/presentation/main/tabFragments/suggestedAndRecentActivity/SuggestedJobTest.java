/*
 * Opens the home tab's suggested-exercises and recent-activity carousels into SuggestedFragment,
 * and compares what that screen shows with the welcome data stored for the signed-in student.
 * opens finds the carousel row of the requested type in the home ModuleAdapter and scrolls to it
 * so its view holder exists. It then taps the row's clickable area until the screen is shown.
 * title reads the screen's toolbar title. Each test reads the expected data from
 * MainScreen.storedWelcome before opening the main screen.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.suggestedAndRecentActivity;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.later;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.welcomeResponse.MixedExercises;
import com.galvitro.eaandroid.data.api.models.welcomeResponse.SuggestedExercises;
import com.galvitro.eaandroid.domain.models.busEvents.ExpandCarouselEventType;
import com.galvitro.eaandroid.presentation.main.MainActivity;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.ModuleAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab's suggested and recent activity carousels open their screen. */
@RunWith(RobolectricTestRunner.class)
public class SuggestedJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void closeTheMainScreen() {
        MainScreen.close();
    }
    /** Taps the home row of this kind of carousel; gives the suggested and recent activity screen's list. */
    private static RecyclerView opens(MainActivity main, ExpandCarouselEventType type) throws Exception {
        // The home fragment is found by its "homeFragment" tag.
        RecyclerView home = main.getSupportFragmentManager().findFragmentByTag("homeFragment").requireView()
                .findViewById(R.id.homeModuleRecycler);
        // Requires more than two home rows before searching them.
        waitFor("the home carousels", later(() -> home.getAdapter().getItemCount() > 2));
        ModuleAdapter rows = (ModuleAdapter) home.getAdapter();
        int row = 0;
        while (!(rows.getItemAt(row) instanceof MixedExercises) || ((MixedExercises) rows.getItemAt(row)).getType() != type) row++;
        // A final copy of row, because the lambdas below can only capture effectively final locals
        // and the loop changes row.
        int at = row;
        // Scrolling lets the RecyclerView bind the row; findViewHolderForAdapterPosition gives
        // null for positions that are not laid out.
        home.scrollToPosition(at);
        waitFor("the row", later(() -> home.findViewHolderForAdapterPosition(at) != null));
        MainScreen.tapUntil("the screen", home.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.moduleClickableArea),
                () -> screen(main, SuggestedFragment.class) != null);
        // The list on the screen that opened is its catalogRecycler.
        return screen(main, SuggestedFragment.class).findViewById(R.id.catalogRecycler);
    }

    private static String title(MainActivity main) {
        return ((TextView) screen(main, SuggestedFragment.class).findViewById(R.id.toolbarSuggestedTitle)).getText().toString();
    }

    @Test
    public void theSuggestedCarouselOfTheHomeTabOpensTheCoachsSuggestions() throws Exception {
        signIn();
        SuggestedExercises suggested = MainScreen.storedWelcome().getCoach_suggested_exercises();
        MainActivity main = MainScreen.open();
        RecyclerView list = opens(main, ExpandCarouselEventType.SUGGESTED_EXERCISES);
        // The suggested screen must show one item, and its view holder must exist before its
        // nested moduleRecycler is read.
        waitFor("the suggested list", later(() -> list.getAdapter().getItemCount() == 1
                && list.findViewHolderForAdapterPosition(0) != null));
        assertEquals(suggested.getTitle(), title(main));
        RecyclerView cards = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.moduleRecycler);
        // The nested carousel must show as many cards as the first stored carousel has exercises.
        assertEquals(suggested.getCarousels().get(0).getExercises().size(), cards.getAdapter().getItemCount());
    }

    @Test
    public void theRecentActivityCarouselOpensTheExercisesLastPlayed() throws Exception {
        signIn();
        MixedExercises recent = MainScreen.storedWelcome().getMy_recent_activity();
        // Ensures the stored data has at least one recent exercise, so the count check below
        // cannot pass on an empty list.
        assertTrue(recent.getExercises().size() > 0);
        MainActivity main = MainScreen.open();
        RecyclerView list = opens(main, ExpandCarouselEventType.RECENT_ACTIVITY);
        // The screen must list exactly as many items as the stored recent activity has exercises.
        waitFor("the recent exercises", later(() -> list.getAdapter().getItemCount() == recent.getExercises().size()));
        assertEquals(recent.getTitle().toString(), title(main));
    }
}
