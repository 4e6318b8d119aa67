/*
 * Checks downloads end to end, and a downloads page surviving recreation. The first test opens the
 * preview of skill booster 201 from the home cards and downloads it through the preview's dialog.
 * It then finds the booster on the downloads tab's skill booster page, removes it through a row's
 * remove dialog, and checks that the local repository no longer holds it. The second test hosts
 * one downloads page in a bare activity and recreates it. The page and downloadsDialog helpers
 * search the fragment managers afresh on each call, since pages and dialogs are created
 * asynchronously.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.downloads;

import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.later;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.Constants;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation._common.dialogs.DownloadsDialog;
import com.galvitro.eaandroid.presentation.main.MainActivity;
import com.galvitro.eaandroid.presentation.main.previews.HomeCards;
import com.galvitro.eaandroid.presentation.main.previews.previewSkillBooster.PreviewSkillBoosterActivity;
import com.galvitro.eaandroid.presentation.main.previews.previewSkillBooster.PreviewSkillBoosterPresenter;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;
import com.galvitro.eaandroid.presentation.main.tabFragments.downloads.downloads.ItemDownloadFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** An exercise downloaded from its preview is listed on the downloads tab under its type, and removed from there. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsJobTest {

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

    /**
     * Returns the recycler of the downloads page whose content is the given type, or null while
     * that page has no fragment or no view yet.
     */
    private static RecyclerView page(MainActivity main, Constants.DownloadsItems type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ItemDownloadFragment && ((ItemDownloadFragment) f).getContent() == type && f.getView() != null)
                return f.requireView().findViewById(R.id.downloadedExercisesRecycler);
        }
        return null;
    }

    /**
     * Searches depth first through each fragment's child manager and returns the dialog of the
     * first DownloadsDialog whose dialog exists, or null when none does.
     */
    private static Dialog downloadsDialog(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof DownloadsDialog && ((DialogFragment) f).getDialog() != null) return ((DialogFragment) f).getDialog();
            Dialog inner = downloadsDialog(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void aDownloadedSkillBoosterIsListedUnderItsTypeAndRemovedFromThere() throws Exception {
        // The user id is kept for the repository lookup at the end.
        long user = SignedInStudent.signIn().getUser().getId();
        HomeCards.releaseTabFragments();
        MainActivity main = MainScreen.open();
        Intent preview = HomeCards.open(main, "201", PreviewSkillBoosterActivity.class);
        // The intent from the home card is built into the preview activity here, so the test
        // controls its lifecycle and closes it itself further down.
        ActivityController<PreviewSkillBoosterActivity> shown = Robolectric.buildActivity(PreviewSkillBoosterActivity.class, preview).setup();
        PreviewSkillBoosterActivity activity = shown.get();
        long[] tapped = {0};
        // Taps the download area when no dialog shows and more than 1100 ms have passed since the
        // last tap; tapped starts at 0, so the first check taps at once, while a check 500 ms
        // after a tap only polls.
        waitFor("the preview's downloads dialog", later(20, () -> {
            if (downloadsDialog(activity.getSupportFragmentManager()) != null) return true;
            if (System.currentTimeMillis() - tapped[0] > 1100) {
                activity.findViewById(R.id.downloadLayout).performClick();
                tapped[0] = System.currentTimeMillis();
            }
            return false;
        }));
        downloadsDialog(activity.getSupportFragmentManager()).findViewById(R.id.dialogDownloads).performClick();
        // Waits on the presenter's state rather than the view, because the listing below needs the
        // download finished.
        waitFor("the download", later(20, () -> activity.presenter.getDownloadState() == PreviewSkillBoosterPresenter.DownloadState.DOWNLOADED));
        // Takes the preview through pause, stop and destroy, so the main activity is the one left
        // to drive.
        shown.pause().stop().destroy();

        main.findViewById(R.id.downloadsTab).performClick();
        waitFor("the downloads tab", later(() -> MainScreen.shown(main) instanceof DownloadsFragment));
        ViewPager pager = main.findViewById(R.id.pager);
        // Selects the skill booster page by the position of its title in the session's tab list.
        pager.setCurrentItem(SessionManager.INSTANCE.getTabItemList().indexOf("Skill Boosters"));
        // Each check fetches the page again, because its fragment and adapter can appear after the
        // page change.
        waitFor("the skill booster listed", later(() -> page(main, Constants.DownloadsItems.SkillBooster) != null
                && page(main, Constants.DownloadsItems.SkillBooster).getAdapter() != null
                && page(main, Constants.DownloadsItems.SkillBooster).getAdapter().getItemCount() == 1));

        // the row as the page's adapter binds it, and its remove button
        RecyclerView list = page(main, Constants.DownloadsItems.SkillBooster);
        // Creates and binds a fresh holder for position 0 from the adapter instead of using an
        // on-screen row, so the click works whether or not the list has laid that row out.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.imageProgress).performClick();
        waitFor("the remove dialog", later(() -> downloadsDialog(main.getSupportFragmentManager()) != null));
        downloadsDialog(main.getSupportFragmentManager()).findViewById(R.id.dialogDownloads).performClick();
        waitFor("the list emptied", later(() -> page(main, Constants.DownloadsItems.SkillBooster).getAdapter().getItemCount() == 0));
        // After removal, the repository returns null for skill booster 201 for this user in "en".
        assertNull(EaApp.Companion.appComponentGlobal().skillBoosterRepository().getCurrentLocalSkillBoosterInfoSimple(201L, user, "en"));
    }

    @Test
    public void aDownloadsPageRebuiltByARotationListsItsTypeAgain() throws Exception {
        SignedInStudent.signIn();
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // commitNow attaches the page and its view before the recreation, so there is a page to
        // rebuild.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                ItemDownloadFragment.Companion.getInstance(Constants.DownloadsItems.SkillBooster)).commitNow();

        // Destroys and rebuilds the activity; the fragment manager restores the page from saved
        // state, and no new instance is created here.
        host.recreate();

        // Looked up in the rebuilt activity, so an adapter on this list shows that the restored
        // page set up its list again.
        RecyclerView list = host.get().findViewById(R.id.downloadedExercisesRecycler);
        waitFor("the rebuilt page's list", later(() -> list.getAdapter() != null));
    }
}
