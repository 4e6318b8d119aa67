/*
 * Robolectric job tests of starter lab 401's word jigsaw share one stub backend. openJigsaw
 * records the five sections before the jigsaw as played and opens step 5. The first test drags
 * each of the two words into the gap the adapter ties to it. It taps check until the text reads
 * next, then until the backend's word_jigsaw score posts, and expects the activity to finish into
 * the congratulations. The second test taps a word into the first gap, then drags that gap onto
 * the remaining tile to see them trade places. drag is package-visible so the skills test job test
 * can reuse it.
 */
package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.domain.models.enums.ExerciseType;
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.congratulations.StarterLabCongratulationsActivity;
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.video.StarterLabBoosterVideoFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.wordJigsaw.StarterLabWordJigsawFragment;
import com.galvitro.eaandroid.views.dragAndDrop.GeneralGapAdapter;

import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowLooper;

/** The word jigsaw's words dragged into their gaps are checked, the score is posted and the congratulations open. */
@RunWith(RobolectricTestRunner.class)
public class StarterLabWordJigsawJobTest {

    /**
     * One stub backend serves both tests, started before the first and stopped after the last.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    /** The starter lab's word jigsaw, opened from its steps once the sections before it are played. */
    private static ExerciseActivity openJigsaw() throws Exception {
        signIn();
        ExerciseJobs.selectStarterLab(EaApp.Companion.appComponentGlobal());
        // All five sections before the jigsaw are recorded as played before the activity starts.
        for (String section : new String[] {"video", "vocabulary", "comprehension", "dialogue", "building_sentences"}) {
            ExerciseJobs.played(backend, "coaching/starterLab", "slNID", 401, section);
        }
        ExerciseActivity activity = ExerciseJobs.start(ExerciseType.STARTER_LAB.toString());
        waitFor("the first step", () -> ExerciseJobs.step(activity) instanceof StarterLabBoosterVideoFragment);
        // Step index 5 is the word jigsaw.
        ExerciseJobs.openStep(activity, 5);
        waitFor("the word jigsaw", () -> ExerciseJobs.step(activity) instanceof StarterLabWordJigsawFragment);
        return activity;
    }

    @Test
    public void wordsDroppedInTheirGapsAreRightAtTheFirstTryPostTheScoreAndOpenTheCongratulations() throws Exception {
        ExerciseActivity activity = openJigsaw();
        StarterLabWordJigsawFragment jigsaw = (StarterLabWordJigsawFragment) ExerciseJobs.step(activity);
        View page = jigsaw.requireView();
        RecyclerView words = page.findViewById(R.id.wordJigsawAnswers_recycler);
        RecyclerView paragraph = page.findViewById(R.id.wordJigsaw_recycler);
        // The adapter keeps gap positions and correct words in the same order, so an index in one
        // picks the entry in the other.
        GeneralGapAdapter gaps = jigsaw.jigsawView.gapAdapter;
        ExerciseJobs.shown("the words and gaps", () -> words.getChildCount() == 2 && gaps.getGapPositions().size() == 2);

        // Always the first tile, since each drop removes it from the word list, which the count
        // wait confirms.
        for (int left = 2; left > 0; left--) {
            View tile = words.getChildAt(0);
            String word = ((TextView) tile.findViewById(R.id.answer_text)).getText().toString();
            // The word's index among the correct words picks its gap position, e.g. index 0 goes
            // to getGapPositions().get(0).
            int gap = gaps.getGapPositions().get(gaps.getCorrectWordList().indexOf(word));
            drag(tile, paragraph.findViewHolderForAdapterPosition(gap).itemView);
            // Kept in an effectively final local for the lambda: 1, then 0.
            int rest = left - 1;
            ExerciseJobs.shown("the word in its gap", () -> words.getChildCount() == rest);
        }

        TextView check = page.findViewById(R.id.checkAnswerBtn);
        ExerciseJobs.shown("the check button", () -> page.findViewById(R.id.bottomFrameLayout).isShown());
        String next = SessionManager.INSTANCE.getStrings().getNext();
        // Taps until the answer is accepted and the button text turns into the next string.
        ExerciseJobs.tapUntil("the answer checked right", check, () -> check.getText().toString().equals(next));
        // The same button is then tapped until the backend holds the score.
        ExerciseJobs.tapUntil("the score posted", check, () -> ExerciseJobs.detail(backend, "coaching/starterLab", 401)
                .getAsJsonObject("word_jigsaw").get("current_score").getAsInt() == 12 * 8); // first try: points_per_correct_answer[1] x 8
        // Half-second idles let the activity finish once the score is in.
        waitFor("the congratulations", () -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return activity.isFinishing();
        });
        ExerciseJobs.started(StarterLabCongratulationsActivity.class);
    }

    @Test
    public void aWordTappedIntoAGapThenDraggedOntoTheWordLeftTradesPlacesWithIt() throws Exception {
        StarterLabWordJigsawFragment jigsaw = (StarterLabWordJigsawFragment) ExerciseJobs.step(openJigsaw());
        RecyclerView words = jigsaw.requireView().findViewById(R.id.wordJigsawAnswers_recycler);
        RecyclerView paragraph = jigsaw.requireView().findViewById(R.id.wordJigsaw_recycler);
        GeneralGapAdapter gaps = jigsaw.jigsawView.gapAdapter;
        ExerciseJobs.shown("the words and gaps", () -> words.getChildCount() == 2 && gaps.getGapPositions().size() == 2);

        View tapped = words.getChildAt(0);
        String word = ((TextView) tapped.findViewById(R.id.answer_text)).getText().toString();
        // A tap rather than a drag puts the word into the first gap, leaving one tile.
        tapped.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        tapped.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ExerciseJobs.shown("the word in the first gap", () -> words.getChildCount() == 1);

        // Drags from the first gap's row onto the remaining tile, the reverse of the other test's
        // direction.
        drag(paragraph.findViewHolderForAdapterPosition(gaps.getGapPositions().get(0)).itemView, words.getChildAt(0));
        // Traded when the tile left shows the tapped word again.
        ExerciseJobs.shown("the words traded", () -> ((TextView) words.getChildAt(0).findViewById(R.id.answer_text)).getText().toString().equals(word));
    }

    /** The long press lifts the word (its drag starts on the cancelled touch); the drag then enters the gap and drops there. */
    static void drag(View tile, View gap) {
        // No up event follows the down, so the touch never ends as a tap.
        tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        // The clip data is empty; the dragged tile travels as the event's local state.
        ClipData clip = ClipData.newPlainText("", "");
        // Sends the events in the order a real drag gives a target; all go to the gap alone, so no
        // other view sees this drag.
        for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            gap.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(tile)
                    .setClipDescription(clip.getDescription()).setClipData(clip).build());
        }
    }
}
