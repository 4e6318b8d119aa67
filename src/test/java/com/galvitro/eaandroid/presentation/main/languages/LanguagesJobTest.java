package com.galvitro.eaandroid.presentation.main.languages;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.language.Lingua;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking another learning language saves its lingua profile and the new lingua. */
@RunWith(RobolectricTestRunner.class)
public class LanguagesJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static boolean frenchIsOngoing() {
        for (Lingua l : EaApp.Companion.appComponentGlobal().languageApi().getLinguas().blockingFirst()) {
            if (l.getAbbreviation().equals("fr")) return l.isOngoing();
        }
        throw new AssertionError("no French lingua");
    }

    @Test
    public void aStudentPicksFrenchAndTheProfileAndTheNewLinguaAreSaved() throws Exception {
        signIn();
        assertFalse(frenchIsOngoing());
        LanguagesActivity activity = Robolectric.buildActivity(LanguagesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerViewLanguages);
        TextView selected = activity.findViewById(R.id.language);
        String french = SessionManager.INSTANCE.getStrings().getFrench();
        assertEquals(SessionManager.INSTANCE.getStrings().getEnglish(), selected.getText().toString());

        waitFor("French in the list", MainScreen.later(20, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.languageName);
                if (name.getText().toString().equals(french)) list.getChildAt(i).performClick();
            }
            return selected.getText().toString().equals(french);
        }));
        activity.findViewById(R.id.btnSelectLanguage).performClick();
        waitFor("the screen to close", activity::isFinishing);
        waitFor("the French profile", LanguagesJobTest::frenchIsOngoing);
        waitFor("French as the last lingua", () -> "fr".equals(EaApp.Companion.appComponentGlobal().userApi()
                .getUserSessionData("", "fr", "en").blockingFirst().getLastSubdomain()));
    }
}
