/*
 * Drives the photo vocab spelling fragment under Robolectric. The test opens a photo vocab through
 * ExerciseOpening, switches straight to the spelling fragment, and sends the word row the press
 * and drag events that a drag of the first letter tile would deliver. It then checks that the
 * letter list shrank by one and that the word's cells now show that letter. One stub backend
 * serves the whole class.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.spelling;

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
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity;
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper;
import com.galvitro.eaandroid.presentation.exercise.ExerciseOpening;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowLooper;

/** The spelling step's drag and drop: a letter dragged from the letters and dropped on the word lands in it. */
@RunWith(RobolectricTestRunner.class)
public class SpellingDropTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    @Test
    public void aLetterDroppedOnTheWordLeavesTheLettersAndFillsTheWordsFirstCell() throws Exception {
        ExerciseActivity activity = ExerciseOpening.photoVocab();
        ExerciseFragmentTransitionHelper.INSTANCE.openNewExerciseFragment(new PhotoVocabsSpellingFragment()); // as learn's next does
        waitFor("the spelling", () -> activity.getSupportFragmentManager().findFragmentById(R.id.exerciseFragmentFrame) instanceof PhotoVocabsSpellingFragment);
        View page = activity.getSupportFragmentManager().findFragmentById(R.id.exerciseFragmentFrame).requireView();
        RecyclerView letters = page.findViewById(R.id.photoVocabLettersRecyclerView);
        RecyclerView word = page.findViewById(R.id.photoVocabWordRecyclerView);
        // Waits until letters are laid out and the word list shows exactly one row, the row that
        // receives the drop.
        waitFor("the letters", () -> letters.getChildCount() > 0 && word.getChildCount() == 1);
        // Item count taken before the drop, to compare against afterwards.
        int count = letters.getAdapter().getItemCount();

        View tile = letters.getChildAt(0);
        String letter = ((TextView) tile.findViewById(R.id.answer_text)).getText().toString();
        tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0)); // the long press lifts it
        View row = word.getChildAt(0);
        ClipData clip = ClipData.newPlainText("", "");
        // Sends started, entered and drop to the row in that order, with the dragged tile as the
        // event's local state.
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DROP}) {
            row.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(tile)
                    .setClipDescription(clip.getDescription()).setClipData(clip).build());
        }
        // Idles the main looper so that updates posted by the drop handler run before anything is
        // counted.
        ShadowLooper.idleMainLooper();

        assertEquals(count - 1, letters.getAdapter().getItemCount());
        RecyclerView cells = row.findViewById(R.id.recycler);
        // Once the word row shows three cells, their texts are joined and trimmed. The result must
        // equal the dragged letter, so the other cells hold only blank text.
        waitFor("the letter in the word", () -> cells.getChildCount() == 3);
        StringBuilder filled = new StringBuilder();
        for (int i = 0; i < cells.getChildCount(); i++) filled.append(((TextView) cells.getChildAt(i).findViewById(R.id.pinyin)).getText());
        assertEquals(letter, filled.toString().trim());
    }
}
