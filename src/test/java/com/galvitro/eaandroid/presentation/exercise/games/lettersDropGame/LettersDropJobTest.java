/*
 * Opens a photo vocab, narrows the session's game list to letters_drop with a games score of zero,
 * and builds LettersDropActivity directly. The test drives the surface lifecycle itself: it calls
 * surfaceCreated on each callback registered on Robolectric's fake surface holder, and
 * surfaceDestroyed in a finally block even if a round fails. Each round waits until every letter
 * in the dropping order has fallen, traces the words, and retraces any left until the score shows
 * ten per expression. Afterwards the end dialog must be showing, and the backend's photoVocab 301
 * score for the level played must equal ten times the expression count.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame;

import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.CharactersPosition;
import com.galvitro.eaandroid.data.api.models.WordsPosition;
import com.galvitro.eaandroid.presentation.exercise.ExerciseOpening;
import com.galvitro.eaandroid.presentation.exercise.games.dialogs.endGameDialog.DialogEndGame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The letters drop, each word traced once its letters have fallen, posts the games score. */
@RunWith(RobolectricTestRunner.class)
public class LettersDropJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    @Test
    public void wordsTracedOnTheFallenLettersScoreEachExpressionAndTheLastPostsTheGamesScore() throws Exception {
        ExerciseOpening.photoVocab();
        // Read after photoVocab has opened the exercise, so the final backend query asks for the
        // level that was played.
        String level = SessionManager.INSTANCE.getCurrentLevel();
        // Wrapped in an ArrayList so the list can change size, which a list from Arrays.asList
        // alone cannot do.
        SessionManager.INSTANCE.setRandomGameExercises(new ArrayList<>(Arrays.asList("letters_drop")));
        SessionManager.INSTANCE.setTotalGamesScore(0);
        SessionManager.INSTANCE.setOpenGameTypeInstructionDialog("");
        LettersDropActivity game = Robolectric.buildActivity(LettersDropActivity.class).setup().get();
        GameController board = game.view.getGameController();
        // rowsNo stays 0 until the board is laid out, and trace needs it.
        waitFor("the board", () -> board.getRowsNo() > 0);
        SurfaceView surface = game.findViewById(R.id.letrisGameSurface);
        SurfaceHolder holder = surface.getHolder();
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(holder); // the game loop
        // The speed button gets a bare ACTION_DOWN, with no UP following.
        game.findViewById(R.id.speedButton).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));

        TextView score = game.findViewById(R.id.gameScore_textView);
        int expressions = board.getCurrentGame().getExpressions().size();
        try {
            for (int e = 1; e <= expressions; e++) {
                // This round's letter count is taken before waiting, so the wait compares against
                // this round's total.
                int letters = board.getGameStateLettersDrop().getDroppingOrder().size();
                // lettersFellPosition is private to the controller and is read by reflection. When
                // its size equals the dropping order's size, every letter has landed, for example
                // 12 of 12.
                waitFor("the letters fallen", () -> ((List<?>) ReflectionHelpers.getField(board, "lettersFellPosition")).size() == letters);
                for (WordsPosition word : new ArrayList<>(board.getWordsPosition())) trace(surface, board, word.getPos());
                String expected = String.valueOf(e * 10);
                // Each poll idles 300 ms and succeeds once the score shows e*10, for example 20
                // after the second expression.
                waitFor("the expression's score", () -> {
                    ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
                    if (expected.equals(score.getText().toString())) return true;
                    // a trace the game loop missed: found words leave wordsPosition, so the rest are traced again
                    for (WordsPosition word : new ArrayList<>(board.getWordsPosition())) trace(surface, board, word.getPos());
                    return false;
                });
            }
        } finally {
            // Stops the game loop even when a wait or an assertion above throws.
            for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) c.surfaceDestroyed(holder);
        }
        // Three seconds for the end of the game after the last expression.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(true, game.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogEndGame));
        // Polled because the score reaches the backend asynchronously; the level saved at the
        // start selects the photo vocab 301 entry.
        waitFor("the games score", () -> ExerciseOpening.state(backend, "coaching/photoVocab?nid=301&level=" + level)
                .get("current_score").getAsInt() == 10 * expressions);
    }

    /** A finger drawn over the letters, first to last. */
    private static void trace(View surface, GameController board, List<CharactersPosition> letters) {
        // Same stroke as the word search: DOWN on the first letter, MOVE on the others, and UP
        // where the last one lies; rows are flipped so that row 0 is at the bottom.
        for (int i = 0; i < letters.size(); i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            CharactersPosition c = letters.get(i);
            // Column to the middle of its 50-unit cell, then scaled: column 0 maps to 25 canvas
            // units.
            float x = (c.getX() * 50 + 25) * (float) surface.getWidth() / board.getCanvasWidth();
            float y = ((board.getRowsNo() - 1 - c.getY()) * 50 + 25) * (float) surface.getHeight() / board.getCanvasHeight();
            surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
            if (i == letters.size() - 1) surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        }
        // Idles so the game handles the stroke before the caller reads the board or the score.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }
}
