/*
 * Checks that tapping a word in the vocab quick card's example sentence shows a tooltip with the
 * word, its part of speech and its translation, and highlights the word. Closing the tooltip
 * removes the highlight, and tapping the same word again opens a new tooltip. The student's
 * translation language is set to "fr" before video booster 102 opens. tap turns the word's
 * position in the text layout into touch coordinates, and tapAndWaitForTooltip polls Robolectric's
 * latest popup window until a new one is showing.
 */
package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.database.entities.UserPreferences;
import com.galvitro.eaandroid.domain.models.enums.ExerciseType;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A word tapped in the vocab quick step is looked up (coaching/translate) and its translation shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the tap finds its word from the text's measured layout
public class VocabQuickTranslateJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void aWordTappedInTheExampleSentenceShowsItsTranslationUntilTheTooltipIsClosed() throws Exception {
        OfflineWelcomeDataRepository repo = signIn();
        UserPreferences prefs = repo.getCurrentUserPreferences();
        prefs.setTranslationLanguage("fr"); // as the translation language setting stores it
        repo.saveUserPreferences(prefs);
        ExerciseJobs.selectVideoBooster(repo, "102");
        ExerciseActivity activity = ExerciseJobs.start(ExerciseType.VIDEO_BOOSTER.toString());
        RecyclerView cards = activity.findViewById(R.id.vocabQuick_recycler);
        // Waits until the first card is bound and its sentence has a layout, because tap reads
        // coordinates from that layout.
        ExerciseJobs.shown("the first card", () -> cards.findViewHolderForAdapterPosition(0) != null
                && ((TextView) cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sentence)).getLayout() != null);

        TextView sentence = cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sentence);
        View tip = tapAndWaitForTooltip(sentence, "tiring", null);
        assertEquals("tiring", ((TextView) tip.findViewById(R.id.wordVocab)).getText().toString());
        assertEquals("adjective:", ((TextView) tip.findViewById(R.id.tvTranslatedSpeechPart)).getText().toString());
        assertEquals("fatigant", ((TextView) tip.findViewById(R.id.tvTranslatedWords)).getText().toString().trim());
        // Exactly one background color span marks the looked-up word.
        assertEquals(1, highlights(sentence));

        tip.findViewById(R.id.closeFrame).performClick(); // closed: the word is let go and can be looked up again
        assertEquals(0, highlights(sentence));
        // Passing the old content view makes the wait hold out for a different popup, and
        // assertNotSame confirms that a new one was shown.
        assertNotSame(tip, tapAndWaitForTooltip(sentence, "tiring", tip));
    }

    /**
     * With before set to null, any showing popup is enough; otherwise the popup's content view
     * must differ from before.
     */
    private static View tapAndWaitForTooltip(TextView view, String word, View before) throws InterruptedException {
        tap(view, word);
        ExerciseJobs.shown("the tooltip", () -> {
            PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return tip != null && tip.isShowing() && tip.getContentView() != before;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static int highlights(TextView view) {
        CharSequence text = view.getText();
        // Counts background color spans over the whole text. Plain text that is not Spanned counts
        // as 0.
        return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), BackgroundColorSpan.class).length : 0;
    }

    /** A finger's tap on the word, where the text view lays it out. */
    private static void tap(TextView view, String word) {
        // Offset one past the word's start falls inside the word rather than on its boundary. For
        // "so tiring", indexOf gives 3 and the offset is 4, the letter i.
        int offset = view.getText().toString().indexOf(word) + 1;
        Layout layout = view.getLayout();
        int line = layout.getLineForOffset(offset);
        // Layout coordinates are shifted by the view's total padding to become view coordinates,
        // and y is the middle of the line.
        float x = layout.getPrimaryHorizontal(offset) + view.getTotalPaddingLeft();
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + view.getTotalPaddingTop();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make up the tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
