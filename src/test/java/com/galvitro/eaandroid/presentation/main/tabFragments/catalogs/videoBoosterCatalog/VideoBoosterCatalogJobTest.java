/*
 * Two tests on the video booster catalog opened from the central menu. The first counts, from the
 * study API, the carousels with at least one exercise and the total exercise number, then waits
 * until the catalog list and the toolbar subtitle show them. The second opens the first carousel's
 * selection dialog, closes it at once and moves the main looper's clock past the carousel's
 * delayed grid fill, expecting the dialog to be removed. The @After closes the main screen each
 * test opened.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.later;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.VideoBoosterCarousel;
import com.galvitro.eaandroid.presentation.main.MainActivity;
import com.galvitro.eaandroid.presentation.main.mainUtils.OptionState;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.dialogs.CatalogSelectionDialog;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The video booster catalog opened from the main screen's central menu. */
@RunWith(RobolectricTestRunner.class)
public class VideoBoosterCatalogJobTest {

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
    public void theVideoBoosterCatalogFromTheCentralMenuListsTheBackendsCarousels() throws Exception {
        signIn();
        MainActivity main = MainScreen.open();
        // Counts follow getExerciseNumber: a carousel reporting 0 adds no row, but every number
        // adds to the total, so 4, 0 and 6 give 2 carousels and 10 exercises.
        int expected = 0, exercises = 0;
        for (VideoBoosterCarousel c : EaApp.Companion.appComponentGlobal().studyApi().getAllVideoBoosters().blockingFirst()) {
            if (c.getExerciseNumber() > 0) expected++;
            exercises += c.getExerciseNumber();
        }
        // Without this, stub data with no video boosters would make the test expect, and accept,
        // an empty catalog.
        assertTrue(expected > 0);
        MainScreen.tapMenuOption(main, OptionState.VB);
        waitFor("the catalog", () -> MainScreen.screen(main, VideoBoosterCatalogFragment.class) != null);
        View catalog = MainScreen.screen(main, VideoBoosterCatalogFragment.class);
        RecyclerView list = catalog.findViewById(R.id.catalogRecycler);
        TextView subtitle = catalog.findViewById(R.id.toolbarSubtitle);
        // The values are copied into new locals because the lambda below can only capture
        // effectively final variables, and expected and exercises were changed in the loop.
        int carousels = expected;
        // The trailing space makes the prefix match the whole number: for 10 exercises, "10 "
        // matches "10 exercises" but not "100 exercises".
        String count = exercises + " ";
        waitFor("the catalog carousels", () -> list.getAdapter().getItemCount() == carousels
                && subtitle.getText().toString().startsWith(count));
    }

    @Test
    public void aCarouselClosedRightAfterOpeningDoesNotCrashTheApp() throws Exception {
        signIn();
        MainActivity main = MainScreen.open();
        MainScreen.tapMenuOption(main, OptionState.VB);
        RecyclerView[] list = {null};
        // Waits until the first carousel row shows a non-empty title, keeping the list in the
        // array so the tap below uses the same RecyclerView the poll found.
        waitFor("the catalog carousels", later(() -> !((TextView) (list[0] = MainScreen.screen(main, VideoBoosterCatalogFragment.class)
                .findViewById(R.id.catalogRecycler)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mainCatalogTitle))
                .getText().toString().isEmpty()));
        list[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mainCatalogClickableArea).performClick();
        // The dialog is shown from the catalog fragment's child fragment manager, so the catalog
        // is looked up by the class-name tag that screen also uses.
        Fragment catalog = main.getSupportFragmentManager().findFragmentByTag(VideoBoosterCatalogFragment.class.getName());
        CatalogSelectionDialog[] dialog = {null};
        // Takes the catalog's first child fragment as the dialog and waits until its Dialog is
        // created, because the close button is only found inside that Dialog.
        waitFor("the carousel", () -> (dialog[0] = (CatalogSelectionDialog) catalog.getChildFragmentManager().getFragments().get(0)).getDialog() != null);
        dialog[0].getDialog().findViewById(R.id.dialogCatalogClose).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the 700 ms after which the carousel fills its grid
        // Once the grid's delayed work has run after the close, the dialog must no longer be
        // attached to its fragment manager.
        assertFalse(dialog[0].isAdded());
    }
}
