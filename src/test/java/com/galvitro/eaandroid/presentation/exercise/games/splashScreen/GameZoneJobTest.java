/*
 * From a photo vocab, starts the game zone splash and clicks start until it launches the first
 * game. It expects LettersDropActivity, the game list letters_drop, memory_game, tinder_of_terms,
 * and the splash finishing. The game then shows DialogGamesInstructions: the test toggles the
 * user's stored instruction flag through the dialog's text and closes the dialog with its start
 * button. It then opens the settings dialog with a touch, turns the sound switch off, and polls
 * the local store for the change. instructions reads the user's LocalGameInstructions through the
 * app component, and find returns the first added fragment of a given type, or null.
 */
package com.galvitro.eaandroid.presentation.exercise.games.splashScreen;

import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.database.entities.LocalGameInstructions;
import com.galvitro.eaandroid.presentation.exercise.ExerciseOpening;
import com.galvitro.eaandroid.presentation.exercise.ExerciseStepsDialog;
import com.galvitro.eaandroid.presentation.exercise.games.dialogs.instructionsDialog.DialogGamesInstructions;
import com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame.LettersDropActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The game zone splash opens the photo vocab's first game, its instructions and its sound setting. */
@RunWith(RobolectricTestRunner.class)
public class GameZoneJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() { backend = SignedInStudent.startBackend(); }

    @AfterClass
    public static void stopBackend() { backend.stop(); }

    @Test
    public void theSplashOpensTheFirstGameWhoseInstructionsShowOnceAndWhoseSettingsTurnTheSoundOff() throws Exception {
        ExerciseOpening.photoVocab();
        Application app = RuntimeEnvironment.getApplication();

        GameZoneSplashActivity.Companion.start(app);
        GameZoneSplashActivity splash = Robolectric.buildActivity(GameZoneSplashActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View start = splash.findViewById(R.id.gameZone_startButton);
        // Clicks on each poll until the splash starts an activity; peek keeps the intent queued
        // for the getNextStartedActivity below.
        waitFor("the first game", () -> {
            start.performClick();
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Intent first = shadowOf(app).getNextStartedActivity();
        assertEquals(LettersDropActivity.class.getName(), first.getComponent().getClassName());
        // The splash has set the session's game list, in this order, for this photo vocab.
        assertEquals(Arrays.asList("letters_drop", "memory_game", "tinder_of_terms"), SessionManager.INSTANCE.getRandomGameExercises());
        assertTrue(splash.isFinishing());

        // A first game ever still shows its instructions; "don't show again" is kept.
        LettersDropActivity game = Robolectric.buildActivity(LettersDropActivity.class, first).setup().get();
        // 400 ms for the instructions dialog to be added after the game starts.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        DialogGamesInstructions instructions = find(game, DialogGamesInstructions.class);
        long userId = SessionManager.INSTANCE.getUserId();
        // isDisableInstruction reads true before the click on the dialog's text and false after
        // it, as read back from the local store.
        assertTrue(instructions(userId).isDisableInstruction());
        instructions.requireView().findViewById(R.id.disableInstruction_textView).performClick();
        assertFalse(instructions(userId).isDisableInstruction());
        // The start button closes the dialog; after idling, find returns null because no added
        // instance remains.
        instructions.requireView().findViewById(R.id.instructionsStart_buttonSingleItem).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(null, find(game, DialogGamesInstructions.class));

        // Sounds start enabled for this user.
        assertTrue(instructions(userId).isEnableSounds());
        View settings = game.findViewById(R.id.gameSetting_button);
        // The settings button gets a bare ACTION_DOWN, and the test expects that alone to open
        // ExerciseStepsDialog.
        settings.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper();
        // The switch is looked up through the dialog's contentView field.
        View sound = find(game, ExerciseStepsDialog.class).contentView.findViewById(R.id.gamesSoundsSwitchButton);
        assertTrue(((android.widget.CompoundButton) sound).isChecked());
        sound.performClick();
        // Polled because the switch's new setting reaches the local store asynchronously.
        waitFor("the sound off", () -> !instructions(userId).isEnableSounds());
    }

    private static LocalGameInstructions instructions(long userId) {
        // Looks up the row by user id through the global app component, so the checks see what the
        // app itself stored.
        return EaApp.Companion.appComponentGlobal().localPhotoVocabRepository().getGameInstructionsByIdSimple(userId);
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        // Only added fragments count; this returns the first match, or null when there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.isAdded()) return type.cast(f);
        return null;
    }
}
