/*
 * Checks the language objectives and self-assessment screens, which are reached by clicking the
 * selector in the account menu row, as a user would. The choices are read from the language API's
 * lingua profile setup; applied objectives are read back from the same call, and the self-assessed
 * level from the stored user. The tests use two autonomous accounts. The last test first opens the
 * splash with a sign-in link, so the learner's lingua is set before the menu opens.
 */
package com.galvitro.eaandroid.presentation.accountManagement.languageObjectives;

import static com.galvitro.eaandroid.Layouts.row;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.LinguaProfileSetup;
import com.galvitro.eaandroid.presentation.accountManagement.AccountManagementFragment;
import com.galvitro.eaandroid.presentation.accountManagement.MoreTab;
import com.galvitro.eaandroid.presentation.auth.splash.SplashActivity;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Objectives job: the choices come from getLinguaProfileSetup and are saved through saveLinguaProfile. */
@RunWith(RobolectricTestRunner.class)
public class LanguageObjectivesJobTest {

    /**
     * Started once for the class and shared by all three tests.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Taps row i of a choice list, as the list's own row does. */
    private static void tap(RecyclerView list, int i) {
        row(list, i).performClick();
    }

    /** Taps the account menu's row of the option, as the user does, and returns the screen it opens. */
    private static View open(MoreTab more, String option) throws InterruptedException {
        // The row may appear only after the menu binds. A hidden option never gets a row, so for
        // one this wait cannot succeed.
        waitFor("the row " + option, () -> more.row(option) != null);
        // The click goes to the row's selector view, not to the row itself.
        more.row(option).findViewById(R.id.selector).performClick();
        return more.waitForScreen(LanguageObjectivesFragment.class).requireView();
    }

    @Test
    public void chosenObjectivesAreSavedAndTheProFieldOpensForWork() throws Exception {
        AppComponent app = EaApp.Companion.appComponentGlobal();
        // Only learners without a school (autonomous) have the objectives row: the menu hides it from students and teachers.
        MoreTab more = MoreTab.open("autonomous-token");
        View screen = open(more, SessionManager.INSTANCE.getStrings().getLanguageObjectives());
        RecyclerView motivations = screen.findViewById(R.id.rvMotivationOptions);
        RecyclerView fields = screen.findViewById(R.id.rvInterestOptions);
        // Three motivation choices must be loaded before any tap.
        waitFor("the objectives", () -> motivations.getAdapter().getItemCount() == 3);
        // The professional field list stays hidden until a professional motivation is chosen.
        assertEquals(View.GONE, screen.findViewById(R.id.proCategoryContainer).getVisibility());

        tap(motivations, 0); // For work: a professional motivation
        assertEquals(View.VISIBLE, screen.findViewById(R.id.proCategoryContainer).getVisibility());
        // Picks the second field, which is saved as hospitality.
        tap(fields, 1);
        screen.findViewById(R.id.btnApplyChanges).performClick();

        // Applying returns to the account menu, and the setup is read back only after that screen
        // is shown.
        more.waitForScreen(AccountManagementFragment.class);
        LinguaProfileSetup saved = app.languageApi().getLinguaProfileSetup().blockingFirst();
        // The saved selections are read back by their ids: work for the first motivation and
        // hospitality for the second field.
        assertEquals(List.of("work"), saved.getMotivationOptions().getSelected());
        assertEquals(List.of("hospitality"), saved.getProCategory().getSelected());
        more.close();
    }

    @Test
    public void withNoMotivationLeftTheObjectivesCannotBeSaved() throws Exception {
        // The other autonomous learner, who has chosen no motivation yet (whatever the first test saved).
        MoreTab more = MoreTab.open("alsatian-token");
        View screen = open(more, SessionManager.INSTANCE.getStrings().getLanguageObjectives());
        RecyclerView motivations = screen.findViewById(R.id.rvMotivationOptions);
        waitFor("the objectives", () -> motivations.getAdapter().getItemCount() == 3);

        // Tapping the same choice twice selects it and then clears it, leaving no motivation
        // chosen.
        tap(motivations, 0);
        tap(motivations, 0);

        // With no motivation left, apply is disabled and the field list is hidden again.
        assertFalse(screen.findViewById(R.id.btnApplyChanges).isEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.proCategoryContainer).getVisibility());
        more.close();
    }

    @Test
    public void anAlsatianLearnersSelfAssessedLevelBecomesTheirLevel() throws Exception {
        AppComponent app = EaApp.Companion.appComponentGlobal();
        // The sign-in link takes the learner's lingua, gsw: the only one whose menu lists the self assessment.
        SplashActivity link = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("qioz://authenticate_user?api_hash=alsatian-token"))).setup().get();
        // The splash starting its next activity shows that the link has been handled.
        waitFor("the learner's lingua", () -> Shadows.shadowOf(link).getNextStartedActivity() != null);
        MoreTab more = MoreTab.open("alsatian-token");
        View screen = open(more, SessionManager.INSTANCE.getStrings().getSelf_assessment());
        RecyclerView levels = screen.findViewById(R.id.rvInterestOptions);
        // Six levels in CEFR order, A1, A2, B1, B2, C1, C2, so position 4 is C1.
        waitFor("the levels", () -> levels.getAdapter().getItemCount() == 6);

        tap(levels, 4); // C1
        screen.findViewById(R.id.btnApplyChanges).performClick();

        more.waitForScreen(AccountManagementFragment.class);
        // The applied level is stored as the user's CEFR value.
        assertEquals("C1", app.welcomeDataRepository().getUser().getCefr());
        more.close();
    }
}
