/*
 * Drives the More tab's language options against a stub backend started once for the class.
 * pickLanguage asks the account presenter for a menu suboption, waits until an
 * InterfaceLanguageDialog has a dialog, lets the main looper settle, scrolls the wheel to the
 * wanted native name and presses done. The tests then wait for the session strings, the stored
 * preferences and the user to change. The first test restores the session's strings and interface
 * language in finally.
 */
package com.galvitro.eaandroid.presentation.accountManagement;

import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.language.interfaceStrings.InterfaceTranslations;
import com.galvitro.eaandroid.domain.models.menu.MenuOptionsEnum;
import com.galvitro.eaandroid.presentation._common.dialogs.InterfaceLanguageDialog;
import com.super_rabbit.wheel_picker.WheelPicker;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Language job: a new interface language reloads the strings and the user; a translation language is kept. */
@RunWith(RobolectricTestRunner.class)
public class LanguageSettingsJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Opens the language picker of a menu option and confirms the language named. */
    private static void pickLanguage(MoreTab more, String option, String nativeName) throws InterruptedException {
        // The suboption is built from the option's title, which the tests take from the current
        // strings.
        more.account.presenter.optionSelected(new MenuOptionsEnum.MenuSuboptions(option, null, false, false, true));
        // getDialog stays null until the dialog fragment has built its dialog, so the wait is on
        // that and not just on the fragment being added.
        waitFor("the language picker", () -> more.account.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof InterfaceLanguageDialog && ((InterfaceLanguageDialog) f).getDialog() != null));
        Dialog dialog = ((InterfaceLanguageDialog) more.account.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InterfaceLanguageDialog && ((InterfaceLanguageDialog) f).getDialog() != null)
                .findFirst().get()).getDialog();
        // Idling first lets the dialog's own scroll finish, so it cannot move the wheel after the
        // loop below has chosen an item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // its scroll to the current language
        WheelPicker picker = dialog.findViewById(R.id.languagePiker);
        // Positions 0 through 5 are tried until the current item matches. If the name is not among
        // the first six, the assertion below fails.
        for (int i = 0; i < 6 && !nativeName.equals(picker.getCurrentItem()); i++) picker.scrollTo(i);
        assertEquals(nativeName, picker.getCurrentItem());
        dialog.findViewById(R.id.done).performClick();
    }

    @Test
    public void anotherInterfaceLanguageReloadsTheStringsAndTheUser() throws Exception {
        AppComponent app = EaApp.Companion.appComponentGlobal();
        MoreTab more = MoreTab.open("student-token");
        InterfaceTranslations english = SessionManager.INSTANCE.getStrings();
        try {
            // a new session's preferences say French (MainPresenter), so English comes first
            pickLanguage(more, english.getSelectInterfaceLanguage(), "English");
            // This is a reference comparison, so any new strings object counts as reloaded.
            waitFor("the strings reloaded", () -> SessionManager.INSTANCE.getStrings() != english);
            // Picking English stores the interface language as en-EA.
            assertEquals("en-EA", app.welcomeDataRepository().getCurrentUserPreferences().getInterfaceLanguage());

            pickLanguage(more, english.getSelectInterfaceLanguage(), "Français");
            // The next label reading Suivant shows that the French strings are loaded.
            waitFor("the French strings", () -> "Suivant".equals(SessionManager.INSTANCE.getStrings().getNext()));
            assertEquals("fr", app.welcomeDataRepository().getCurrentUserPreferences().getInterfaceLanguage());
            // The reload also updates the user's language to fr, which arrives later and so is
            // waited for.
            waitFor("the user in French", () -> "fr".equals(app.welcomeDataRepository().getUser().getLanguage()));
        } finally {
            // The session outlives this test, so its English strings and en-EA interface language
            // are put back.
            SessionManager.INSTANCE.setStrings(english);
            SessionManager.INSTANCE.getUserPreferences().setInterfaceLanguage("en-EA");
            more.close();
        }
    }

    @Test
    public void aPickedTranslationLanguageIsKept() throws Exception {
        AppComponent app = EaApp.Companion.appComponentGlobal();
        MoreTab more = MoreTab.open("student2-token");
        // The interface language is read before the pick so the check below can show that choosing
        // a translation language left it unchanged.
        String shown = app.welcomeDataRepository().getCurrentUserPreferences().getInterfaceLanguage();
        pickLanguage(more, SessionManager.INSTANCE.getStrings().getSelectTranslationLanguage(), "Deutsch");

        waitFor("the translation language", () ->
                "de".equals(app.welcomeDataRepository().getCurrentUserPreferences().getTranslationLanguage()));
        assertEquals(shown, app.welcomeDataRepository().getCurrentUserPreferences().getInterfaceLanguage());
        more.close();
    }
}
