/*
 * Checks that the skill booster, starter lab and photo vocab catalogs, each opened from the main
 * screen's central menu, show as many rows and as large an exercise count as the stub's data
 * implies. Each test signs in through api() and fetches the catalog's data from the study API. It
 * computes the expected counts and hands them to opensWith, which opens a fresh main screen and
 * polls the catalog until both match. The @After closes that main screen.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.later;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.screen;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.models.PhotoVocabCarousel;
import com.galvitro.eaandroid.data.api.models.SkillBoosterCarousel;
import com.galvitro.eaandroid.presentation.main.MainActivity;
import com.galvitro.eaandroid.presentation.main.mainUtils.OptionState;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog.PhotoVocabsCatalogFragment;
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.skillBoosterCatalog.SkillBoosterCatalogFragment;
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.starterLabsCatalog.StarterLabsCatalogFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The skill booster, starter lab and photo vocab catalogs from the central menu. */
@RunWith(RobolectricTestRunner.class)
public class CatalogsJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Runs even when a test fails, so the main screen a test opened is destroyed before the next
     * test opens its own.
     */
    @After
    public void closeTheMainScreen() {
        MainScreen.close();
    }
    /** Opens the catalog behind the central menu option; waits for its rows and the toolbar's exercise count. */
    private static void opensWith(OptionState state, Class<? extends Fragment> catalog, int rows, int exercises)
            throws Exception {
        MainActivity main = MainScreen.open();
        MainScreen.tapMenuOption(main, state);
        // Polls with the main looper's clock moved 100 ms each time through later, since the
        // screens post delayed work; the row count and the subtitle must both match in the same
        // poll.
        waitFor("the catalog rows", later(() -> {
            View list = screen(main, catalog).findViewById(R.id.catalogRecycler);
            TextView subtitle = screen(main, catalog).findViewById(R.id.toolbarSubtitle);
            // The catalog list may be a RecyclerView or an AdapterView, so the count is read
            // through whichever API the view has. The subtitle must begin with the count and a
            // space: with 12 exercises, "12 exercises" matches but "120 exercises" does not.
            return (list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount()
                    : ((AdapterView<?>) list).getCount()) == rows && subtitle.getText().toString().startsWith(exercises + " ");
        }));
    }

    private static StudyApi api() throws InterruptedException {
        // Signs in first, so the API calls below and the main screen opened later both run after
        // sign-in.
        signIn();
        return EaApp.Companion.appComponentGlobal().studyApi();
    }

    @Test
    public void theSkillBoosterCatalogListsItsNonEmptyCarousels() throws Exception {
        int rows = 0, exercises = 0;
        // A carousel adds a row only if it has exercises, yet every carousel's exercises go into
        // the total; carousels of 3, 0 and 2 exercises give 2 rows and 5 exercises.
        for (SkillBoosterCarousel c : api().getAllSkillBoosters(0).blockingFirst()) {
            if (!c.getExercises().isEmpty()) rows++;
            exercises += c.getExercises().size();
        }
        // Without this, stub data with no exercises would make the test expect, and accept, an
        // empty catalog.
        assertTrue(rows > 0);
        opensWith(OptionState.SB, SkillBoosterCatalogFragment.class, rows, exercises);
    }

    @Test
    public void theStarterLabCatalogListsEveryStarterLab() throws Exception {
        // Starter labs come as a single list, so the same number serves as both the row count and
        // the exercise count.
        int labs = api().getAllStarterLabs().blockingFirst().getExercises().size();
        assertTrue(labs > 0);
        opensWith(OptionState.SL, StarterLabsCatalogFragment.class, labs, labs);
    }

    @Test
    public void thePhotoVocabCatalogListsItsNonEmptyCarousels() throws Exception {
        int rows = 0, exercises = 0;
        // Counted as for skill boosters: only non-empty carousels add a row, but all exercises add
        // to the total.
        for (PhotoVocabCarousel c : api().getAllPhotoVocabs().blockingFirst()) {
            if (!c.getExercises().isEmpty()) rows++;
            exercises += c.getExercises().size();
        }
        assertTrue(rows > 0);
        opensWith(OptionState.PV, PhotoVocabsCatalogFragment.class, rows, exercises);
    }
}
