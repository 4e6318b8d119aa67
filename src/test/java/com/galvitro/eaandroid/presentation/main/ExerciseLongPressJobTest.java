/*
 * Drives a signed-in student's main screen through long presses on home card 201, against a stub
 * backend started once for the whole class. The first long press brings up the interface language
 * dialog. The test answers it by stepping the language down and pressing done, and the long-press
 * dialog then appears with the learning and translation languages no longer equal. The favourites
 * button must switch its label from add to remove once both the backend and the local favourite
 * repository hold the card. The play button must start the exercise activity with the skill
 * booster type.
 */
package com.galvitro.eaandroid.presentation.main;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.domain.models.enums.ExerciseType;
import com.galvitro.eaandroid.data.database.entities.UserPreferencesKt;
import com.galvitro.eaandroid.presentation._common.dialogs.HomeLongClickDialog;
import com.galvitro.eaandroid.presentation._common.dialogs.InterfaceLanguageDialog;
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity;
import com.galvitro.eaandroid.presentation.main.previews.HomeCards;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The long-press dialog on a home card (after the translation language dialog): favourite, then play. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseLongPressJobTest {

    /**
     * Static so one stub server serves every test method; it is set before the first test and
     * stopped after the last.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Scans the activity's fragments for one of the given type whose dialog exists and is showing,
     * and returns that dialog or null. Passing DialogFragment.class matches any showing dialog,
     * which the long press uses to tell whether some dialog is already open.
     */
    private static Dialog shown(MainActivity main, Class<? extends DialogFragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) return ((DialogFragment) f).getDialog();
        }
        return null;
    }

    /** Long-presses the card until a dialog of this type shows (the bus takes one event a second). */
    private static Dialog longPress(MainActivity main, String nid, Class<? extends DialogFragment> type)
            throws InterruptedException {
        View decor = main.getWindow().getDecorView();
        // A one-element array so the polling lambda can record when it last pressed; starting at 0
        // lets the first poll press at once.
        long[] last = {0};
        waitFor("the dialog after a long press", MainScreen.later(20, () -> {
            // The poll ends as soon as the wanted dialog type is showing, so no further press is
            // sent after it opens.
            if (shown(main, type) != null) return true;
            View card = HomeCards.card(decor, nid);
            // Presses only when the card is laid out, more than 1100 ms have passed since the last
            // press (just over the bus's one event a second), and no dialog of any type is open,
            // so a press never lands while another dialog waits for an answer.
            if (card != null && System.currentTimeMillis() - last[0] > 1100 && shown(main, DialogFragment.class) == null) {
                card.performLongClick();
                last[0] = System.currentTimeMillis();
            }
            return false;
        }));
        // Looks the dialog up again because the poll only reports true or false.
        return shown(main, type);
    }

    @Test
    public void theLongPressDialogAddsTheSkillBoosterToFavouritesAndThenPlaysIt() throws Exception {
        signIn();
        HomeCards.releaseTabFragments();
        MainActivity main = MainScreen.open();
        // Learning English with English as the translation language: the app first asks for another one.
        Dialog translation = longPress(main, "201", InterfaceLanguageDialog.class);
        // Moves the language choice down one entry so the translation language differs from
        // English, then confirms it.
        translation.findViewById(R.id.languageGoDown).performClick();
        translation.findViewById(R.id.done).performClick();
        // The long-press dialog follows the confirmed language choice without a second long press.
        waitFor("the long-press dialog", () -> shown(main, HomeLongClickDialog.class) != null);
        assertFalse(UserPreferencesKt.areLinguaAndTranslationLanguageTheSame(
                EaApp.Companion.appComponentGlobal().welcomeDataRepository().getCurrentUserPreferences()));
        Dialog dialog = shown(main, HomeLongClickDialog.class);
        assertEquals("Opening a meeting", ((TextView) dialog.findViewById(R.id.dialogTitle)).getText().toString());
        // Before the click card 201 is not a favourite, so the button offers to add it.
        assertEquals(SessionManager.INSTANCE.getStrings().getAddToFavorites(),
                ((TextView) dialog.findViewById(R.id.dialogFavorites)).getText().toString());
        dialog.findViewById(R.id.dialogFavorites).performClick();
        // Both the backend and the phone's favourite repository must record card 201 before the
        // next press checks the label.
        waitFor("the favourite on the backend", () -> HomeCards.isFavourite("201"));
        waitFor("the favourite on the phone", () ->
                EaApp.Companion.appComponentGlobal().favouriteRepository().getfavoriteByIdSimple(201L) != null);

        // A fresh long press builds a new dialog, which must now offer removal.
        dialog = longPress(main, "201", HomeLongClickDialog.class);
        assertEquals(SessionManager.INSTANCE.getStrings().getRemoveFromFavorites(),
                ((TextView) dialog.findViewById(R.id.dialogFavorites)).getText().toString());
        // Drains every activity start already recorded so the peek below can only see what the
        // play button starts.
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) { }
        dialog.findViewById(R.id.dialogPlay).performClick();
        waitFor("the exercise", () -> {
            // Peeking leaves the intent in place, so the read after the wait gets this same intent
            // and its extras.
            Intent next = Shadows.shadowOf(main).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(ExerciseActivity.class.getName());
        });
        assertEquals(ExerciseType.SKILL_BOOSTER.toString(),
                Shadows.shadowOf(main).getNextStartedActivity().getStringExtra(ExerciseActivity.EXERCISE_TYPE));
        MainScreen.close();
    }
}
