/*
 * Checks the visual vocab review step. Start stays disabled until every video of the album has
 * been shown, and pressing it opens the association and makes the backend mark the exercises step.
 * Answering one association step then brings up the Next label. The file also holds page, words
 * and tapWord, which the other exercise tests import statically, so any change to them affects
 * those tests too. One stub backend serves the whole class.
 */
package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.detail;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.start;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.step;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.tapUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.database.entities.lsf.VideoVocabMedia;
import com.galvitro.eaandroid.domain.models.enums.ExerciseType;
import com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.asociationVocab.AssociationVocabFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.review.VisualVocabReviewFragment;
import com.google.gson.JsonObject;
import com.saeed.infiniteflow.lib.FinitePagerContainer;

import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A visual vocab's eight videos unlock start, which posts the album, and an association step is answered. */
@RunWith(RobolectricTestRunner.class)
public class VisualVocabChainJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    @Test
    public void theEightVideosUnlockStartWhichPostsTheAlbumAndTheWordsMatchedToTheirVideosAreRight() throws Exception {
        signIn();
        SessionManager.INSTANCE.setCurrentExerciseType(ExerciseType.VISUAL_VOCAB);
        SessionManager.INSTANCE.setCurrentPhotoVocabId(351L);
        ExerciseActivity activity = start(ExerciseType.VISUAL_VOCAB.toString());
        // Waits for both the review fragment and its pager's adapter, because the item count is
        // read right after.
        waitFor("the review", () -> step(activity) instanceof VisualVocabReviewFragment
                && ((FinitePagerContainer) page(activity).findViewById(R.id.pagerContainer)).getViewPager().getAdapter() != null);

        View start = page(activity).findViewById(R.id.photoVocabStartButton);
        ViewPager2 videos = ((FinitePagerContainer) page(activity).findViewById(R.id.pagerContainer)).getViewPager();
        assertEquals(8, videos.getAdapter().getItemCount());
        // Moves through items 1 to 7 and asserts, before each move, that start is still disabled;
        // the check before moving to item 7 runs while item 7 is still unseen. After each page
        // change the main looper is idled for 300 ms so that posted work runs.
        for (int i = 1; i < 8; i++) {
            assertFalse(start.isEnabled());
            videos.setCurrentItem(i, false);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
        // Returning to item 0 after every other item has been shown must enable start.
        videos.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(start.isEnabled());
        // The exercises flag must still be false before start is pressed, so that the later wait
        // proves the press posted it.
        assertFalse(steps().get("exercises").getAsBoolean());
        tapUntil("the association", start, () -> step(activity) instanceof AssociationVocabFragment);
        waitFor("the album posted", () -> steps().get("exercises").getAsBoolean());

        waitFor("the words", () -> words(activity).getChildCount() == 3);
        // Words are tapped in the order of the first basic step's videos. Since each tap fills the
        // first free video, every word lands on its own video.
        for (VideoVocabMedia video : SessionManager.INSTANCE.getVideoVocabSession().getVideoVocab().getAssociation().getBasic().get(0).getVideos())
            tapWord(activity, video.getExpr_name());
        View check = page(activity).findViewById(R.id.checkAnswerBtn);
        waitFor("the check button", () -> page(activity).findViewById(R.id.bottomFrameLayout).getVisibility() == View.VISIBLE);
        // The check is done once the button's text becomes the Next label.
        tapUntil("the answer checked", check, () -> ((TextView) check).getText().toString().equals(SessionManager.INSTANCE.getStrings().getNext()));
    }

    @Test
    public void anAlbumOfTwoVideosUnlocksStartOnceBothAreSeen() throws Exception {
        signIn();
        SessionManager.INSTANCE.setCurrentExerciseType(ExerciseType.VISUAL_VOCAB);
        SessionManager.INSTANCE.setCurrentPhotoVocabId(352L);
        ExerciseActivity activity = start(ExerciseType.VISUAL_VOCAB.toString());
        waitFor("the review", () -> step(activity) instanceof VisualVocabReviewFragment
                && ((FinitePagerContainer) page(activity).findViewById(R.id.pagerContainer)).getViewPager().getAdapter() != null);

        View start = page(activity).findViewById(R.id.photoVocabStartButton);
        ViewPager2 videos = ((FinitePagerContainer) page(activity).findViewById(R.id.pagerContainer)).getViewPager();
        assertEquals(2, videos.getAdapter().getItemCount());
        assertFalse(start.isEnabled());
        videos.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        videos.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(start.isEnabled());
    }

    /**
     * Root view of the current step. requireView throws if the fragment's view does not exist yet.
     */
    static View page(ExerciseActivity activity) {
        return ((Fragment) step(activity)).requireView();
    }

    static RecyclerView words(ExerciseActivity activity) {
        return page(activity).findViewById(R.id.answerRecycler);
    }

    /** A tap on a word moves it onto the first free video. */
    static void tapWord(ExerciseActivity activity, String word) {
        // Idles the main looper first so pending layout and binding run and the tiles exist before
        // they are searched.
        ShadowLooper.idleMainLooper();
        RecyclerView words = words(activity);
        for (int i = 0; i < words.getChildCount(); i++) {
            View tile = words.getChildAt(i);
            // Word tiles are matched by their answer text, ignoring case; only an ACTION_UP at 0,0
            // is sent to the matching tile. With no match, an AssertionError names the missing
            // word.
            if (((TextView) tile.findViewById(R.id.answer_text)).getText().toString().equalsIgnoreCase(word)) {
                tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
                return;
            }
        }
        throw new AssertionError("no word " + word);
    }

    /** The basic level's open steps as the backend now answers them for the student. */
    private static JsonObject steps() {
        // Wraps any exception from detail in a RuntimeException, so steps can be called inside the
        // waitFor conditions.
        try {
            return detail(backend, "coaching/videoVocab", 351).getAsJsonObject("active_steps").getAsJsonObject("basic");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
