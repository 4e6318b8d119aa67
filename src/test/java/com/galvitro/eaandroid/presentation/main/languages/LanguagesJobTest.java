/*
 * Covers picking a learning language and the routing of a learner whose last lingua is not a
 * learning language. The first test selects French on the language screen and confirms it. It
 * waits for the screen to close, then polls the API until French is ongoing and is the last
 * lingua. The second test takes the intent the splash produces for a specific token, builds the
 * main screen from it, and waits for that screen to start the language screen.
 */
package com.galvitro.eaandroid.presentation.main.languages;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.language.Lingua;
import com.galvitro.eaandroid.presentation.auth.splash.SplashRoutingTest;
import com.galvitro.eaandroid.presentation.main.MainActivity;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Picking another learning language saves its lingua profile and the new lingua. */
@RunWith(RobolectricTestRunner.class)
public class LanguagesJobTest {

    /**
     * Shared by both tests; started once and stopped after the class.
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
     * Looks up French in the API's lingua list and returns its ongoing flag; a list without French
     * fails the test instead of returning false.
     */
    private static boolean frenchIsOngoing() {
        for (Lingua l : EaApp.Companion.appComponentGlobal().languageApi().getLinguas().blockingFirst()) {
            if (l.getAbbreviation().equals("fr")) return l.isOngoing();
        }
        throw new AssertionError("no French lingua");
    }

    @Test
    public void aStudentPicksFrenchAndTheProfileAndTheNewLinguaAreSaved() throws Exception {
        signIn();
        // French must not be ongoing at the start, otherwise the later wait would pass without the
        // pick having any effect.
        assertFalse(frenchIsOngoing());
        LanguagesActivity activity = Robolectric.buildActivity(LanguagesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerViewLanguages);
        TextView selected = activity.findViewById(R.id.language);
        String french = SessionManager.INSTANCE.getStrings().getFrench();
        // Before any pick, the selected language shows English.
        assertEquals(SessionManager.INSTANCE.getStrings().getEnglish(), selected.getText().toString());

        // Retries every 20 ms, clicking the French row whenever it is laid out, until the
        // selected-language text reads French.
        waitFor("French in the list", MainScreen.later(20, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.languageName);
                if (name.getText().toString().equals(french)) list.getChildAt(i).performClick();
            }
            return selected.getText().toString().equals(french);
        }));
        activity.findViewById(R.id.btnSelectLanguage).performClick();
        // The screen closes first, and the saves are checked afterwards, because they can arrive
        // later.
        waitFor("the screen to close", activity::isFinishing);
        waitFor("the French profile", LanguagesJobTest::frenchIsOngoing);
        // Polls until the session data reports fr as the last lingua.
        waitFor("French as the last lingua", () -> "fr".equals(EaApp.Companion.appComponentGlobal().userApi()
                .getUserSessionData("", "fr", "en").blockingFirst().getLastSubdomain()));
    }

    @Test
    public void aLearnerWhoseLastLinguaIsNoLearningLanguageIsOfferedTheLanguagesScreen() throws Exception {
        // The Alsatian learner's last lingua, gsw, is not a learning language: the splash asks the main screen to open the choice.
        List<Intent> fromSplash = SplashRoutingTest.routeFromSplash("alsatian-token");
        assertEquals(MainActivity.class.getName(), fromSplash.get(0).getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, fromSplash.get(0)).setup();
        waitFor("the languages screen", MainScreen.later(() -> {
            // Drains every intent the main screen has started and passes as soon as one of them
            // targets the language screen.
            for (Intent i; (i = Shadows.shadowOf(main.get()).getNextStartedActivity()) != null; )
                if (i.getComponent().getClassName().equals(LanguagesActivity.class.getName())) return true;
            return false;
        }));
        // Tears down the main screen so it does not leak into later tests.
        main.pause().stop().destroy();
    }
}
