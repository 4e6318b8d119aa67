/*
 * Checks that a photo vocab with both levels open starts on album 2, and that picking the first
 * level in the steps dialog switches the exercise and its backend post to the basic level alone.
 * The test edits photo vocab 301 in the signed-in repository to list both levels and saves it as
 * the selection. It sets the session's user and photo vocab id and starts the exercise. In the
 * steps dialog it taps the first tab, checks the session level and picks the first step row. It
 * then scrolls every album page, taps start, and checks that the backend opened exercises for
 * basic and not for advanced.
 */
package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.dialog;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.shown;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.step;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.tapUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo;
import com.galvitro.eaandroid.data.database.entities.SelectedPhotoVocab;
import com.galvitro.eaandroid.domain.models.enums.ExerciseType;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.learn.PhotoVocabsLearnFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.review.PhotoVocabReviewFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** With both levels open, the exercise opens on album 2; the steps dialog's "Album 1" tab turns it to the basic level. */
@RunWith(RobolectricTestRunner.class)
public class PhotoVocabLevelsJobTest {

    /**
     * One stub backend for the class, started before the test and stopped after it.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    @Test
    public void theAlbumOneTabOpensTheBasicAlbumWhoseStartPostsToTheBasicLevelOnly() throws Exception {
        OfflineWelcomeDataRepository repo = signIn();
        // Only the entry with nid "301" is changed and saved; every other photo vocab in the
        // welcome data is skipped.
        for (PhotoVocabsInfo pv : repo.getAllOfflineWelcomeDataSimple().getWelcome().getPhoto_vocabs_essentials().getExercises()) {
            if (!pv.getNid().equals("301")) continue;
            // List.of is wrapped in an ArrayList, so the setter gets a list that can be modified.
            pv.setAvailable_levels(new ArrayList<>(List.of("basic", "advanced"))); // as the basic level's games leave it
            // The selection is saved with id 0 and the edited entry.
            repo.saveSelectedPhotoVocab(new SelectedPhotoVocab(0L, pv));
        }
        SessionManager.INSTANCE.setUserId(repo.getUser().getId()); // as the home screen sets it
        SessionManager.INSTANCE.setCurrentPhotoVocabId(301L);
        // With both levels listed, the exercise opens on the review fragment titled Album 2, as
        // the wait below checks.
        ExerciseActivity activity = ExerciseJobs.start(ExerciseType.PHOTO_VOCAB.toString());
        shown("album 2", () -> step(activity) instanceof PhotoVocabReviewFragment && "Album 2".equals(title(activity)));

        // The toolbar steps control is tapped until the exercise shows its steps dialog.
        tapUntil("the steps dialog", activity.findViewById(R.id.exerciseToolbarSteps), () -> dialog(activity) != null);
        View content = dialog(activity).contentView;
        assertEquals(View.VISIBLE, content.findViewById(R.id.photoVocabTabs_container).getVisibility());
        TabLayout tabs = content.findViewById(R.id.tab);
        // Tab 1 is level 2 and tab 0 is level 1; the test waits for tab 1 to be selected before
        // switching.
        shown("the level 2 tab", () -> tabs.getSelectedTabPosition() == 1);
        // Clicking the tab's view goes through the same click path as a tap, not a selection made
        // in code.
        tabs.getTabAt(0).view.performClick();
        // Checked with no wait, so the tab click must change the session level at once.
        assertEquals("basic", SessionManager.INSTANCE.getCurrentLevel());
        RecyclerView rows = content.findViewById(R.id.dialogStepsRecycler);
        // The first row, the album step, must be bound before it can be clicked.
        shown("the album step", () -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row click must both close the dialog and reopen the exercise on the album titled
        // Album 1.
        shown("album 1", () -> dialog(activity) == null && "Album 1".equals(title(activity)));

        RecyclerView carousel = page(activity).findViewById(R.id.coverFlowRecycler2);
        shown("the album pages", () -> carousel.getAdapter() != null && carousel.getAdapter().getItemCount() > 0);
        // Every page is scrolled into view, last to first, with 100 ms of main-looper idling after
        // each, so start can be tapped.
        for (int i = carousel.getAdapter().getItemCount() - 1; i >= 0; i--) {
            carousel.scrollToPosition(i);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        tapUntil("learn", page(activity).findViewById(R.id.photoVocabStartButton), () -> step(activity) instanceof PhotoVocabsLearnFragment);
        // Start must post to the basic level, and the assertion after it checks the advanced
        // level's flag stayed false.
        waitFor("the album posted on level 1", () -> exercisesOpen("basic"));
        assertFalse(exercisesOpen("advanced"));
    }

    private static String title(ExerciseActivity activity) {
        // Reads the album title from the current step's page; fails if that step has no view.
        return ((TextView) page(activity).findViewById(R.id.albumTypeTitle)).getText().toString();
    }

    private static View page(ExerciseActivity activity) {
        return ((Fragment) step(activity)).requireView();
    }

    private static boolean exercisesOpen(String level) {
        // Reads the active_steps exercises flag for photo vocab 301 at the given level.
        return ExerciseOpening.state(backend, "coaching/photoVocab?nid=301&level=" + level).getAsJsonObject("active_steps").get("exercises").getAsBoolean();
    }
}
