/*
 * Checks that a skill booster's preview can store the exercise for offline use. The test signs in
 * and clears tab fragments left by earlier tests. It opens the main screen and taps the home card
 * for exercise 201 until the preview is started. It then builds the preview, taps the download
 * option until the downloads dialog appears, and confirms the download. Finally it waits for the
 * presenter to report the downloaded state and checks the local repository.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewSkillBooster;

import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.presentation._common.dialogs.DownloadsDialog;
import com.galvitro.eaandroid.presentation.main.previews.HomeCards;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A skill booster's preview downloads the exercise for offline use. */
@RunWith(RobolectricTestRunner.class)
public class PreviewSkillBoosterJobTest {

    /**
     * Shared backend for the class; started before the test and stopped after it.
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

    /**
     * Returns the downloads dialog only once its Dialog exists, so the test can find views inside
     * it; otherwise it returns null.
     */
    private static Dialog downloadsDialog(PreviewSkillBoosterActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DownloadsDialog && ((DialogFragment) f).getDialog() != null) return ((DialogFragment) f).getDialog();
        }
        return null;
    }

    @Test
    public void theDownloadOptionStoresTheSkillBoosterForOfflineUse() throws Exception {
        OfflineWelcomeDataRepository repo = SignedInStudent.signIn();
        // The tab fragments from a main screen left open by another test are removed first, so the
        // main screen opened next can attach its own.
        HomeCards.releaseTabFragments();
        // The intent the card tap starts is returned rather than launched, and is built into the
        // preview activity on the next line.
        Intent preview = HomeCards.open(MainScreen.open(), "201", PreviewSkillBoosterActivity.class);
        PreviewSkillBoosterActivity activity = Robolectric.buildActivity(PreviewSkillBoosterActivity.class, preview).setup().get();
        long[] last = {0};
        // Taps the download area at most about once every 1.1 seconds, since the app handles one
        // event a second, and stops as soon as the dialog shows.
        waitFor("the downloads dialog", MainScreen.later(20, () -> {
            if (downloadsDialog(activity) != null) return true;
            if (System.currentTimeMillis() - last[0] > 1100) {
                activity.findViewById(R.id.downloadLayout).performClick();
                last[0] = System.currentTimeMillis();
            }
            return false;
        }));
        // Choosing this option inside the dialog starts the download.
        downloadsDialog(activity).findViewById(R.id.dialogDownloads).performClick();
        // The presenter's state is read directly; the wait ends only when it reaches DOWNLOADED.
        waitFor("the download", MainScreen.later(20, () ->
                activity.presenter.getDownloadState() == PreviewSkillBoosterPresenter.DownloadState.DOWNLOADED));
        // After the download, the local skill booster info for id 201, this user and en must be
        // present.
        assertNotNull(EaApp.Companion.appComponentGlobal().skillBoosterRepository()
                .getCurrentLocalSkillBoosterInfoSimple(201L, repo.getUser().getId(), "en"));
        // Closes the main screen opened above so its fragments do not carry over to other tests.
        MainScreen.close();
    }
}
