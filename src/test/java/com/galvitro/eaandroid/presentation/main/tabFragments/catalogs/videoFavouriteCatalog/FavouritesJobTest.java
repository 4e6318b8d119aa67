/*
 * Checks that a video booster marked as a favourite through the study API appears in the
 * favourites catalog of the main screen. One backend stub is started for the whole class and
 * stopped after it, and the main screen is closed after each test. The test points the background
 * sync object at this test's app component and adds one favourite directly on the server. It then
 * opens the favourites option and waits until the catalog's list holds as many rows as the server
 * reports.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoFavouriteCatalog;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.later;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.screen;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.models.FavouriteExercise;
import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo;
import com.galvitro.eaandroid.domain.repository.exercise.WelcomeBackgroundCalls;
import com.galvitro.eaandroid.presentation.main.MainActivity;
import com.galvitro.eaandroid.presentation.main.mainUtils.OptionState;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The favourites catalog lists the user's favourites that the main screen's sync stores. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesJobTest {

    /**
     * Shared by every test in the class; created in startBackend and stopped in stopBackend.
     */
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
    public void aFavouriteMarkedOnTheServerShowsInTheFavouritesCatalog() throws Exception {
        signIn();
        AppComponent app = EaApp.Companion.appComponentGlobal();
        // The favourites sync keeps the first app of the process; a test JVM makes one app per test.
        WelcomeBackgroundCalls.INSTANCE.setStudyApi(app.studyApi());
        WelcomeBackgroundCalls.INSTANCE.setWelcomeRepo(app.welcomeDataRepository());
        WelcomeBackgroundCalls.INSTANCE.setFavoriteRepo(app.favouriteRepository());
        StudyApi api = app.studyApi();
        // Takes the first exercise of the first video booster group the server returns; its nid is
        // a numeric string, parsed on the next line for the favourite request.
        VideoBoosterInfo video = api.getAllVideoBoosters().blockingFirst().get(0).getExercises().get(0);
        api.insertDeleteFavourite(new FavouriteExercise(Long.parseLong(video.getNid()), "vb", "insert")).blockingFirst();
        // The count is read after the insert has completed, so it includes the new favourite and
        // is the row count the catalog must reach.
        int favourites = api.getFavouriteVideos().blockingFirst().size();

        MainActivity main = MainScreen.open();
        MainScreen.tapMenuOption(main, OptionState.FAVORITES);
        // Rereads the fragment's recycler on every check, since the catalog fragment and its
        // adapter may appear only after the tap is handled.
        waitFor("the favourites", later(() -> ((RecyclerView) screen(main, VideoFavouriteCatalogFragment.class)
                .findViewById(R.id.catalogRecycler)).getAdapter().getItemCount() == favourites));
        assertEquals(View.VISIBLE, screen(main, VideoFavouriteCatalogFragment.class).findViewById(R.id.catalogRecycler).getVisibility());
    }
}
