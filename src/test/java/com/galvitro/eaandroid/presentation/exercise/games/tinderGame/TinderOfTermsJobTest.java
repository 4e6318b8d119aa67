/*
 * Opens a photo vocab with tinder_of_terms as its only game, builds TinderGameActivity and waits
 * for its four cards. openGame stores the activity in the game field and returns the level, which
 * vocab uses to read the backend's photoVocab 301 state. tapUntil clicks a match button, idles 1.2
 * s and repeats until a condition holds, and it does not click once the condition is true. The
 * tests check the score after right and wrong answers, that dragging the top card hides its drag
 * handle, and that a score posted while the backend is stopped is stored locally. That stored
 * score is sent once the network callbacks report a network and the backend is back on the same
 * port.
 */
package com.galvitro.eaandroid.presentation.exercise.games.tinderGame;

import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.presentation.exercise.ExerciseOpening;
import com.galvitro.eaandroid.presentation.exercise.games.dialogs.endGameDialog.DialogEndGame;
import com.google.gson.JsonObject;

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

/** The tinder of terms scores each right swipe and posts the games score of the level. */
@RunWith(RobolectricTestRunner.class)
public class TinderOfTermsJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    @Test
    public void eachRightSwipeScoresAndTheLastCardPostsTheGamesScoreAndEnds() throws Exception {
        String level = openGame();
        // The game's cards are a match, then not, in turn: the right answer scores, the last card's wrong one does not.
        TextView score = game.findViewById(R.id.gameScore_textView);
        // points runs 10, 20, 30, and the button is incorrectMatch only at 20, so cards one to
        // three are all answered right.
        for (int points = 10; points <= 30; points += 10) {
            String expected = String.valueOf(points);
            tapUntil(game.findViewById(points == 20 ? R.id.incorrectMatch : R.id.correctMatch), () -> score.getText().toString().equals(expected));
        }
        // The fourth card is answered with correctMatch, a wrong answer, and the wait condition is
        // now the end dialog showing.
        tapUntil(game.findViewById(R.id.correctMatch), () -> game.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogEndGame));
        assertEquals("30", score.getText().toString());
        waitFor("the games score", () -> vocab(level).get("current_score").getAsInt() == 30);
    }

    @Test
    public void draggingTheTopCardHidesItsOwnHandle() throws Exception {
        openGame();
        RecyclerView cards = game.findViewById(R.id.card_stack_view2);
        // Three card views must be in the stack before the drag.
        waitFor("the stacked cards", () -> cards.getChildCount() == 3);
        // The last child is taken as the top card.
        View top = cards.getChildAt(cards.getChildCount() - 1);
        float x = cards.getWidth() / 2f, y = cards.getHeight() / 2f;
        cards.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // A move a quarter of the stack's width to the right, 10 ms after the press, with no
        // release.
        cards.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + cards.getWidth() / 4f, y, 0));
        assertEquals(View.INVISIBLE, top.findViewById(R.id.frameImageDrag).getVisibility());
    }

    @Test
    public void aGamesScorePostedWhileTheBackendIsDownIsKeptAndSentWhenTheNetworkReturns() throws Exception {
        String level = openGame();
        // Saved so that a new server can be started on the same port.
        int port = backend.port();
        backend.stop();
        // Correct on cards 0 and 2 and incorrect on cards 1 and 3, all right answers, so the score
        // reads 10, 20, 30 and then 40.
        for (int card = 0; card < 4; card++) {
            int swiped = card + 1;
            tapUntil(game.findViewById(card % 2 == 0 ? R.id.correctMatch : R.id.incorrectMatch), () -> ((TextView) game.findViewById(R.id.gameScore_textView)).getText().toString().equals(String.valueOf(swiped * 10)));
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the end comes half a second after the last card
        LocalPhotoVocabRepository kept = EaApp.Companion.appComponentGlobal().localPhotoVocabRepository();
        // With the backend stopped, the games score is stored locally as a single entry, which
        // must hold 40.
        waitFor("the score kept", () -> kept.getPhotoVocabScores().size() == 1);
        assertEquals(40, kept.getPhotoVocabScores().get(0).getScore());

        backend = BackendServer.start(port);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Tells each registered network callback that a network is available, iterating over a
        // copy so the registered list may change during the calls.
        for (ConnectivityManager.NetworkCallback monitor : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) monitor.onAvailable(cm.getActiveNetwork());
        // The store empties once the stored score has been sent, and the backend then reports 40.
        waitFor("the kept score sent", () -> kept.getPhotoVocabScores().isEmpty());
        assertEquals(40, vocab(level).get("current_score").getAsInt());
    }

    /**
     * Set by openGame and used by each test; JUnit creates a new instance for every test, so each
     * test has its own activity.
     */
    private TinderGameActivity game;

    /** The photo vocab opened, then its tinder as the only game left; returns the level played. */
    private String openGame() throws InterruptedException {
        ExerciseOpening.photoVocab();
        String level = SessionManager.INSTANCE.getCurrentLevel();
        List<String> games = new ArrayList<>();
        games.add("tinder_of_terms");
        SessionManager.INSTANCE.setRandomGameExercises(games);
        SessionManager.INSTANCE.setTotalGamesScore(0);
        SessionManager.INSTANCE.setOpenGameTypeInstructionDialog("");
        game = Robolectric.buildActivity(TinderGameActivity.class).setup().get();
        RecyclerView cards = game.findViewById(R.id.card_stack_view2);
        // Four cards must be in the adapter before any answer is given.
        waitFor("the cards", () -> cards.getAdapter().getItemCount() == 4);
        return level;
    }

    private static void tapUntil(View button, java.util.function.BooleanSupplier done) throws InterruptedException {
        waitFor("a swipe", () -> {
            // Clicks only while the condition is false, so a repeated poll does not answer the
            // next card too.
            if (!done.getAsBoolean()) button.performClick();
            ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS); // the swipe's animation, the end's delay
            return done.getAsBoolean();
        });
    }

    /**
     * Backend state for photo vocab 301 at the given level.
     */
    private static JsonObject vocab(String level) { return ExerciseOpening.state(backend, "coaching/photoVocab?nid=301&level=" + level); }
}
