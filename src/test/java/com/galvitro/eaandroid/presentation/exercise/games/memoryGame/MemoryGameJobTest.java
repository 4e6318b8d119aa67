/*
 * Plays MemoryGameActivity with memory_game followed by tinder_of_terms in the session, matching
 * each of the first four pictures to its word card through the adapters' expressionName fields,
 * read by reflection. Each pair must raise the score by 10. After the fourth pair, the session
 * must hold 40 as the current game score with only tinder_of_terms left, and the queued
 * IntermediateGamesActivity intent is built. That screen must show 40/50, and its start button
 * must launch TinderGameActivity with tinder_of_terms set as the instructions to open.
 */
package com.galvitro.eaandroid.presentation.exercise.games.memoryGame;

import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation.exercise.ExerciseOpening;
import com.galvitro.eaandroid.presentation.exercise.games.intermediateGames.IntermediateGamesActivity;
import com.galvitro.eaandroid.presentation.exercise.games.tinderGame.TinderGameActivity;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The memory game scores each picture matched to its word, then the intermediate screen opens the next game. */
@RunWith(RobolectricTestRunner.class)
public class MemoryGameJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    @Test
    public void matchedPairsScoreAndTheLastPairLeadsThroughTheIntermediateScreenToTheNextGame() throws Exception {
        ExerciseOpening.photoVocab();
        Application app = RuntimeEnvironment.getApplication();

        SessionManager.INSTANCE.setRandomGameExercises(new ArrayList<>(Arrays.asList("memory_game", "tinder_of_terms")));
        SessionManager.INSTANCE.setTotalGamesScore(0);
        SessionManager.INSTANCE.setOpenGameTypeInstructionDialog("");
        MemoryGameActivity game = Robolectric.buildActivity(MemoryGameActivity.class).setup().get();
        RecyclerView pictures = game.findViewById(R.id.imageCellsRecycler);
        RecyclerView words = game.findViewById(R.id.wordsCellsRecycler);
        // Each recycler must lay out its five cards before any timing or matching starts.
        waitFor("the cards", () -> pictures.getChildCount() == 5 && words.getChildCount() == 5);
        // Eleven seconds gives one second of margin after the ten.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS); // the cards shown for ten seconds, then turned

        // The adapters' private lists, read by reflection; the indexes into them are used as
        // adapter positions when clicking below.
        List<?> pictureCards = ReflectionHelpers.getField(ReflectionHelpers.getField(game.view, "memoryGameImageAdapter"), "expressions");
        List<?> wordCards = ReflectionHelpers.getField(ReflectionHelpers.getField(game.view, "memoryGameWordAdapter"), "expressions");
        TextView score = game.findViewById(R.id.gameScore_textView);
        // Four pairs at 10 each: the score must read 10, 20, 30 and then 40.
        for (int pair = 1; pair <= 4; pair++) {
            int p = pair - 1; // the joker is the fifth card
            Object name = ReflectionHelpers.getField(pictureCards.get(p), "expressionName");
            int word = -1;
            // Finds the word card, among the first four, whose expressionName matches the
            // picture's, comparing their string forms.
            for (int i = 0; i < 4; i++)
                if (name.toString().equals(String.valueOf((Object) ReflectionHelpers.getField(wordCards.get(i), "expressionName")))) word = i;
            // Copied into an effectively final local so the lambda can use it.
            int w = word;
            String expected = String.valueOf(pair * 10);
            // Picture first, then word, each followed by 700 ms of idling; the pair is retried
            // until the score shows pair*10.
            waitFor("pair " + pair, () -> {
                pictures.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.imageViewFrame).performClick();
                ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
                words.findViewHolderForAdapterPosition(w).itemView.findViewById(R.id.wordViewFrame).performClick();
                ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
                return score.getText().toString().equals(expected);
            });
        }
        // Two seconds for the finished game to start the next screen.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().equals(IntermediateGamesActivity.class.getName())) next = shadowOf(app).getNextStartedActivity();
        assertEquals(40, SessionManager.INSTANCE.getCurrentGameScore());
        // The game just played has been removed from the session's list, leaving only the next
        // one.
        assertEquals(Arrays.asList("tinder_of_terms"), SessionManager.INSTANCE.getRandomGameExercises());

        IntermediateGamesActivity between = Robolectric.buildActivity(IntermediateGamesActivity.class, next).setup().get();
        // Only the first space-separated token of the points text is compared: 40 scored out of
        // 50.
        assertEquals("40/50", ((TextView) between.findViewById(R.id.gamePoints)).getText().toString().split(" ")[0]);
        // Clicks until the started intent is the tinder game's; peek leaves it queued.
        waitFor("the next game", () -> {
            between.findViewById(R.id.gameZone_startButton).performClick();
            Intent started = shadowOf(app).peekNextStartedActivity();
            return started != null && started.getComponent().getClassName().equals(TinderGameActivity.class.getName());
        });
        assertEquals("tinder_of_terms", SessionManager.INSTANCE.getOpenGameTypeInstructionDialog());
    }
}
