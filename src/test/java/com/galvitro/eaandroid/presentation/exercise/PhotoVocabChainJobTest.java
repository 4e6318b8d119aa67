/*
 * Walks a photo vocab exercise from its album through learn and spelling to the use example,
 * checking the stub backend and the screen at each gate. The first test scrolls every album page
 * to enable start, and confirms the backend's exercises flag for the current level turns true only
 * after start. It does the same for the learn pages, then spells the first word backwards for a
 * wrong answer and takes the right answer in two rounds until the use example shows. The second
 * test hosts the use example's vocabulary fragment in a bare AppCompatActivity and recreates it.
 * page and step both read the current step fragment, so every lookup depends on which step is
 * shown.
 */
package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.step;
import static com.galvitro.eaandroid.presentation.exercise.ExerciseJobs.tapUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.Constants;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.learn.PhotoVocabsLearnFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.spelling.PhotoVocabsSpellingFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.spelling.PhotoVocabsSpellingView;
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample.UseExampleFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample.seeVocabulary.SeeVocabularyFragment;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** A photo vocab from its album through learn and spelling to its use example. */
@RunWith(RobolectricTestRunner.class)
public class PhotoVocabChainJobTest {

    /**
     * One stub backend for both tests, started before the first and stopped after the last.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    @Test
    public void theAlbumUnlocksStartWhichPostsTheAlbumThenLearnAndSpellingLeadToTheUseExample() throws Exception {
        ExerciseActivity activity = ExerciseOpening.photoVocab();

        // The carousel gets items once the album loads; before that the count is 0, and the start
        // button checks below would run on an empty page.
        waitFor("the album", () -> ((RecyclerView) page(activity).findViewById(R.id.coverFlowRecycler2)).getAdapter().getItemCount() > 0);
        // The level is read once; the backend flag is looked up for this same level before and
        // after start.
        String level = SessionManager.INSTANCE.getCurrentLevel();
        View start = page(activity).findViewById(R.id.photoVocabStartButton);
        // Before any page is seen, start is off and the backend has not opened the exercises.
        assertFalse(start.isEnabled());
        assertFalse(exercisesOpen(level));
        // Seeing every page is what enables start, as the next assertion checks.
        seeEveryPage(activity);
        assertTrue(start.isEnabled());
        tapUntil("learn", start, () -> step(activity) instanceof PhotoVocabsLearnFragment);
        // Polls the backend until the exercises flag for this level turns true after the step
        // change.
        waitFor("the album posted", () -> exercisesOpen(level));

        waitFor("the learn pages", () -> ((RecyclerView) page(activity).findViewById(R.id.coverFlowRecycler2)).getAdapter().getItemCount() > 0);
        View next = page(activity).findViewById(R.id.photoVocabStartButton);
        // On the learn step the same id is the next button, hidden until every learn page has been
        // seen.
        assertTrue(next.getVisibility() != View.VISIBLE);
        seeEveryPage(activity);
        assertEquals(View.VISIBLE, next.getVisibility());
        tapUntil("spelling", next, () -> step(activity) instanceof PhotoVocabsSpellingFragment);

        waitFor("the letters", () -> ((RecyclerView) page(activity).findViewById(R.id.photoVocabLettersRecyclerView)).getAdapter().getItemCount() > 0);
        PhotoVocabsSpellingView spelling = ((PhotoVocabsSpellingFragment) step(activity)).getView_2();
        // The first gap's correct word list gives the letters in order, and each element is turned
        // into a string to match tile texts.
        List<Object> word = spelling.phraseAdapter.getGapAdapterList().get(0).getCorrectWordList();
        for (int i = word.size() - 1; i >= 0; i--) tapLetter(activity, word.get(i).toString()); // backwards: wrong
        View check = page(activity).findViewById(R.id.checkAnswerBtn);
        // The wait is on the check button's parent, the layout that is made visible.
        waitFor("the check button", () -> ((View) check.getParent()).getVisibility() == View.VISIBLE);
        // A wrong answer shows the stuck layout, and the assertion checks the button stays in
        // CHECK instead of moving to NEXT.
        tapUntil("a wrong answer", check, () -> page(activity).findViewById(R.id.stuckLayout).getVisibility() == View.VISIBLE);
        assertEquals(PhotoVocabsSpellingView.State.CHECK, spelling.getButtonState());

        // Each round taps the cta text until the state is NEXT, then taps check until the state is
        // CHECK again for another word or the use example is shown.
        for (int w = 0; w < 2; w++) {
            tapUntil("the right answer", page(activity).findViewById(R.id.ctaText), () -> spelling.getButtonState() == PhotoVocabsSpellingView.State.NEXT);
            tapUntil("the next word", check, () -> spelling.getButtonState() == PhotoVocabsSpellingView.State.CHECK || step(activity) instanceof UseExampleFragment);
        }
        // After the second round the use example must be shown, however the last check loop ended.
        waitFor("the use example", () -> step(activity) instanceof UseExampleFragment);
        // The first banner gets text once the use example has loaded.
        waitFor("its first part", () -> ((TextView) page(activity).findViewById(R.id.firstTextBanner)).length() > 0);
    }

    @Test
    public void theUseExamplesVocabularyPageRebuiltByARotationShowsItsWordListAgain() throws Exception {
        // The exercise is still opened first, so the app is in the same state as in the chain
        // above.
        ExerciseOpening.photoVocab();
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                SeeVocabularyFragment.Companion.getInstance(Constants.WordTranslation.KEY_VOCABULARY, 0)).commitNow();

        // recreate destroys the activity and builds a new one, and the fragment manager restores
        // the fragment from saved state, as a rotation would.
        host.recreate();

        // Looked up after recreate, when host.get() returns the rebuilt activity.
        RecyclerView words = host.get().findViewById(R.id.vocabQuick_recycler);
        // Passes once the restored fragment has given its word list an adapter.
        waitFor("the rebuilt page's word list", MainScreen.later(() -> words.getAdapter() != null));
    }

    private static View page(ExerciseActivity activity) {
        // requireView throws if the current step has no view, so the helpers fail at once instead
        // of handing back null.
        return ((Fragment) step(activity)).requireView();
    }

    private static void seeEveryPage(ExerciseActivity activity) {
        RecyclerView carousel = page(activity).findViewById(R.id.coverFlowRecycler2);
        // Goes from the last page to the first, idling the main looper 100 ms after each scroll so
        // scroll callbacks run before the next one.
        for (int i = carousel.getAdapter().getItemCount() - 1; i >= 0; i--) {
            carousel.scrollToPosition(i);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** A tap on a letter moves it into the word. */
    private static void tapLetter(ExerciseActivity activity, String letter) {
        // Idles first so letters moved by the previous tap are laid out before the tiles are
        // scanned.
        ShadowLooper.idleMainLooper();
        RecyclerView letters = page(activity).findViewById(R.id.photoVocabLettersRecyclerView);
        for (int i = 0; i < letters.getChildCount(); i++) {
            View tile = letters.getChildAt(i);
            if (((TextView) tile.findViewById(R.id.answer_text)).getText().toString().equals(letter)) {
                // Only an ACTION_UP is sent, and it goes to the first tile in child order whose
                // text matches, so a repeated letter uses its first tile.
                tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
                return;
            }
        }
        // A letter with no matching tile fails the test with the letter as the message.
        throw new AssertionError(letter);
    }

    private static boolean exercisesOpen(String level) {
        // Reads the active_steps exercises flag from the backend's state for photo vocab 301 at
        // the given level.
        return ExerciseOpening.state(backend, "coaching/photoVocab?nid=301&level=" + level).getAsJsonObject("active_steps").get("exercises").getAsBoolean();
    }
}
