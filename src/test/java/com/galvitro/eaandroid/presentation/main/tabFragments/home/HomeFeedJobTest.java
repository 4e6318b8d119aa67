/*
 * Checks the home tab against the stored welcome data. The carousels built by
 * getCarouselsForDisplay must reach the module adapter in the same order and with the same types.
 * The best-of TV series row must then open a catalog selection dialog that counts its videos. The
 * carousel helper finds that dialog among the main activity's fragments, and each wait rereads the
 * views.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.home;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.welcomeResponse.RecommendedVideoBooster;
import com.galvitro.eaandroid.data.api.models.welcomeResponse.WelcomeResponseExtensionsKt;
import com.galvitro.eaandroid.presentation.main.MainActivity;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.dialogs.CatalogSelectionDialog;
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.ModuleAdapter;

import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab shows the stored welcome data's carousels in carousels_order; a best-of row opens its carousel. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedJobTest {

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

    @Test
    public void theHomeTabShowsTheStoredCarouselsInTheirOrder() throws Exception {
        signIn();
        MainActivity main = MainScreen.open();
        List<Object> expected = WelcomeResponseExtensionsKt.getCarouselsForDisplay(MainScreen.storedWelcome());
        // More than two carousels, so the order comparison covers several rows.
        assertTrue(expected.size() > 2);
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("homeFragment").requireView()
                .findViewById(R.id.homeModuleRecycler);
        // The presenter hands the carousels to the adapter 800 ms after the stored data arrives, on the
        // main looper's clock, which Robolectric's paused looper only moves when told to.
        waitFor("the home carousels", later(() -> list.getAdapter().getItemCount() == expected.size()));
        // Only the class at each position is compared, which checks the order of carousel kinds
        // rather than their contents.
        ModuleAdapter adapter = (ModuleAdapter) list.getAdapter();
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i).getClass(), adapter.getItemAt(i).getClass());
        }

        // the best-of TV series row opens its carousel with its videos
        int series = -1;
        for (int i = 0; i < expected.size(); i++) {
            if (adapter.getItemAt(i) instanceof RecommendedVideoBooster
                    && ((RecommendedVideoBooster) adapter.getItemAt(i)).getCarouselName().equals("best_of_tv_series_video_boosters")) series = i;
        }
        // row is an effectively final copy of series for the lambdas below; videos is the count
        // the dialog must show.
        int row = series, videos = ((RecommendedVideoBooster) adapter.getItemAt(row)).getExercises().size();
        assertTrue(videos > 0);
        // Scrolling makes the list create a holder for the row, which the wait below needs before
        // the tap.
        list.scrollToPosition(row);
        waitFor("the best-of TV series row", later(() -> list.findViewHolderForAdapterPosition(row) != null));
        // tapUntil taps the row's clickable area until the carousel dialog exists.
        MainScreen.tapUntil("the best-of TV series carousel", list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.moduleClickableArea),
                () -> carousel(main) != null);
        // The count reads as the number, a space and the localized video exercises string; for
        // example, 6 videos give "6 " followed by that string.
        waitFor("its count", later(() -> ((TextView) carousel(main).findViewById(R.id.dialogCatalogExercisesNumber)).getText().toString()
                .equals(videos + " " + SessionManager.INSTANCE.getStrings().getVideoExercises())));
    }

    /**
     * Returns the dialog of the first CatalogSelectionDialog among the main activity's top-level
     * fragments whose dialog exists, or null.
     */
    private static Dialog carousel(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CatalogSelectionDialog && ((CatalogSelectionDialog) f).getDialog() != null) return ((CatalogSelectionDialog) f).getDialog();
        }
        return null;
    }
}
