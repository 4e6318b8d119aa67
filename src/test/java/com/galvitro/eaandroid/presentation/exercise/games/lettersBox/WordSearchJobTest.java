/*
 * Opens video booster 101 through ExerciseOpening, starts the game zone, checks that it launches
 * SearchWordGameActivity, and plays the word search by dispatching touch events over each
 * remaining word's letters on letrisGameSurface. The first test expects 10 points per expression
 * and then polls the backend until game_zone.current_score is ten times the expression count. The
 * second shows that a press just below the last row is ignored and that the next trace still
 * removes exactly one word. openWordSearch and trace are shared by both tests; trace converts
 * board cell coordinates to view pixels using the controller's canvas size.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersBox;

import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.CharactersPosition;
import com.galvitro.eaandroid.data.api.models.WordsPosition;
import com.galvitro.eaandroid.presentation.exercise.ExerciseOpening;
import com.galvitro.eaandroid.presentation.exercise.games.lettersBox.wordGame.GameLetterController;
import com.galvitro.eaandroid.presentation.exercise.games.splashScreen.GameZoneSplashActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A video booster's word search, its words traced on the board, posts the game zone score. */
@RunWith(RobolectricTestRunner.class)
public class WordSearchJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    @Test
    public void wordsTracedOnTheBoardScoreEachExpressionAndTheLastPostsTheGameZoneScore() throws Exception {
        SearchWordGameActivity game = openWordSearch();
        // The controller holds the state the test reads: row count, canvas size, the current game
        // and the words not yet found.
        GameLetterController board = game.view.getGameController();

        TextView score = game.findViewById(R.id.gameScore_textView);
        // Each expression is one round. Once all its words are traced, the score must read e*10,
        // for example 10, 20, 30 with three expressions.
        int expressions = board.getCurrentGame().getExpressions().size();
        for (int e = 1; e <= expressions; e++) {
            // Iterates over a copy because found words leave getWordsPosition while the loop is
            // still tracing.
            for (WordsPosition word : new ArrayList<>(board.getWordsPosition())) trace(game.findViewById(R.id.letrisGameSurface), board, word.getPos());
            // Idles 1.5 s so the handling of the found words and the switch to the next expression
            // run before the score is read.
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            assertEquals(String.valueOf(e * 10), score.getText().toString());
        }
        // Two more seconds for the end of the last expression before the posted score is polled.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitFor("the game zone score", () -> gameZoneScore() == 10 * expressions);
    }

    @Test
    public void aPressInTheStripBelowTheLastRowIsIgnoredAndTheBoardStillScores() throws Exception {
        SearchWordGameActivity game = openWordSearch();
        GameLetterController board = game.view.getGameController();

        View surface = game.findViewById(R.id.letrisGameSurface);
        int words = board.getWordsPosition().size();
        // rowsNo*50+5 canvas units lies 5 units below the bottom of the grid: with 8 rows that is
        // 405, against a grid ending at 400. It is then scaled to view pixels by view height over
        // canvas height.
        float y = (board.getRowsNo() * 50 + 5) * (float) surface.getHeight() / board.getCanvasHeight();
        // A press and release at x = 1 pixel, with no MOVE between them.
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, y, 0));
        trace(surface, board, board.getWordsPosition().get(0).getPos());
        // Exactly one word is gone, so the stray press found nothing and did not stop the trace
        // that followed from scoring.
        assertEquals(words - 1, board.getWordsPosition().size());
    }

    /** Video booster 101's game zone started: the word search, its board laid out. */
    private static SearchWordGameActivity openWordSearch() throws Exception {
        ExerciseOpening.videoBooster("101");
        Application app = RuntimeEnvironment.getApplication();
        GameZoneSplashActivity.Companion.start(app);
        // The splash intent was queued by start; building from it runs the splash through to
        // resumed.
        GameZoneSplashActivity splash = Robolectric.buildActivity(GameZoneSplashActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Clicks on each poll until the splash starts an activity; peek leaves that intent queued
        // for the class check below.
        waitFor("the word search", () -> {
            splash.findViewById(R.id.gameZone_startButton).performClick();
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchWordGameActivity.class.getName(), started.getComponent().getClassName());
        SessionManager.INSTANCE.setOpenGameTypeInstructionDialog(""); // the instructions are the game zone test's
        SearchWordGameActivity game = Robolectric.buildActivity(SearchWordGameActivity.class, started).setup().get();
        GameLetterController board = game.view.getGameController();
        // The board is laid out asynchronously. rowsNo is 0 until then, and trace needs the real
        // value.
        waitFor("the board", () -> board.getRowsNo() > 0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return game;
    }

    /** A finger drawn over the letters, first to last. */
    private static void trace(View surface, GameLetterController board, List<CharactersPosition> letters) {
        // The first letter is sent as DOWN and the rest as MOVE, and an UP at the last letter's
        // point ends the stroke.
        for (int i = 0; i < letters.size(); i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            CharactersPosition c = letters.get(i);
            // A column maps to the middle of its 50-unit cell, for example column 2 to 2*50+25 =
            // 125 canvas units, which is then scaled by view width over canvas width.
            float x = (c.getX() * 50 + 25) * (float) surface.getWidth() / board.getCanvasWidth();
            // Rows count from the bottom: with 8 rows, row 0 becomes (8-1-0)*50+25 = 375, the
            // middle of the lowest cell, and row 7 becomes 25, at the top.
            float y = ((board.getRowsNo() - 1 - c.getY()) * 50 + 25) * (float) surface.getHeight() / board.getCanvasHeight();
            surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
            if (i == letters.size() - 1) surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        }
        // Idles so the controller handles the stroke before the caller inspects the board.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    private static int gameZoneScore() {
        // Reads game_zone.current_score from the backend's state for video booster 101.
        return ExerciseOpening.state(backend, "coaching/videoBooster?nid=101").getAsJsonObject("game_zone").get("current_score").getAsInt();
    }
}
