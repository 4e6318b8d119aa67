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

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Issue 7, job 2: the video booster catalog opened from the main screen's central menu. */
@RunWith(RobolectricTestRunner.class)
public class VideoBoosterCatalogJobTest {

    private static BackendServer backend;
    private static ActivityController<MainActivity> screen;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Ends the main screen, so the next test's main screen can take the shared fragments. */
    @After
    public void closeTheMainScreen() {
        if (screen != null) screen.pause().stop().destroy();
        screen = null;
    }

    @Test
    public void theVideoBoosterCatalogFromTheCentralMenuListsTheBackendsCarousels() throws Exception {
        signIn();
        MainActivity main = (screen = Robolectric.buildActivity(MainActivity.class).setup()).get();
        int expected = 0, exercises = 0;
        for (VideoBoosterCarousel c : EaApp.Companion.appComponentGlobal().studyApi().getAllVideoBoosters().blockingFirst()) {
            if (c.getExerciseNumber() > 0) expected++;
            exercises += c.getExerciseNumber();
        }
        assertTrue(expected > 0);
        View option = null;
        for (int id : new int[] {R.id.menuOption1, R.id.menuOption2, R.id.menuOption3, R.id.menuOption4,
                R.id.menuOption5, R.id.menuOption6, R.id.menuOption7, R.id.menuOption8}) {
            if (main.findViewById(id).getTag() == OptionState.VB) option = main.findViewById(id);
        }
        option.performClick();
        String tag = VideoBoosterCatalogFragment.class.getName();
        waitFor("the catalog", () -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && main.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        View catalog = main.getSupportFragmentManager().findFragmentByTag(tag).getView();
        RecyclerView list = catalog.findViewById(R.id.catalogRecycler);
        TextView subtitle = catalog.findViewById(R.id.toolbarSubtitle);
        int carousels = expected;
        String count = exercises + " ";
        waitFor("the catalog carousels", () -> list.getAdapter().getItemCount() == carousels
                && subtitle.getText().toString().startsWith(count));
    }
}
