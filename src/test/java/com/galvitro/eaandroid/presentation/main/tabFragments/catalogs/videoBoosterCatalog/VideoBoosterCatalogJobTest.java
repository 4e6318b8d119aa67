package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.VideoBoosterCarousel;
import com.galvitro.eaandroid.presentation.main.MainActivity;
import com.galvitro.eaandroid.presentation.main.mainUtils.OptionState;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 7, job 2: the video booster catalog opened from the main screen's central menu. */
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
        int expected = 0, exercises = 0;
        for (VideoBoosterCarousel c : EaApp.Companion.appComponentGlobal().studyApi().getAllVideoBoosters().blockingFirst()) {
            if (c.getExerciseNumber() > 0) expected++;
            exercises += c.getExerciseNumber();
        }
        assertTrue(expected > 0);
        MainScreen.tapMenuOption(main, OptionState.VB);
        waitFor("the catalog", () -> MainScreen.screen(main, VideoBoosterCatalogFragment.class) != null);
        View catalog = MainScreen.screen(main, VideoBoosterCatalogFragment.class);
        RecyclerView list = catalog.findViewById(R.id.catalogRecycler);
        TextView subtitle = catalog.findViewById(R.id.toolbarSubtitle);
        int carousels = expected;
        String count = exercises + " ";
        waitFor("the catalog carousels", () -> list.getAdapter().getItemCount() == carousels
                && subtitle.getText().toString().startsWith(count));
    }
}
