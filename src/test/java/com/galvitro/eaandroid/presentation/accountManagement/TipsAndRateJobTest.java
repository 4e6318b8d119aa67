package com.galvitro.eaandroid.presentation.accountManagement;

import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.domain.models.menu.MenuOptionsEnum;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tips job: the menu's tips switch turns the tips off in the stored preferences; rate opens the store page. */
@RunWith(RobolectricTestRunner.class)
public class TipsAndRateJobTest {

    /**
     * Started once for the class and stopped after the last test; every test signs in against it.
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

    /**
     * Depth-first search that returns the first SwitchCompat which is itself VISIBLE, without
     * checking its parents. A leaf that is not a switch, or a group with no such switch below it,
     * yields null.
     */
    private static SwitchCompat shownSwitch(View v) {
        if (v instanceof SwitchCompat && v.getVisibility() == View.VISIBLE) return (SwitchCompat) v;
        if (!(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            SwitchCompat found = shownSwitch(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theTipsSwitchTurnsTheTipsOff() throws Exception {
        OfflineWelcomeDataRepository repo = EaApp.Companion.appComponentGlobal().welcomeDataRepository();
        MoreTab more = MoreTab.open("student-token");
        assertTrue(repo.getCurrentUserPreferences().getEnableTips());
        RecyclerView menu = more.account.requireView().findViewById(R.id.optionsRecycler);
        // Scrolls to the position equal to SUPPORT's ordinal so that the row holding the tips
        // switch gets laid out; rows off screen may not have views yet.
        menu.scrollToPosition(MenuOptionsEnum.SUPPORT.ordinal());
        // Rows are bound after layout, so the test polls until a visible switch exists.
        waitFor("the tips switch", () -> shownSwitch(menu) != null);
        SwitchCompat tips = shownSwitch(menu);
        assertTrue(tips.isChecked());

        // setChecked fires the switch's change listener. The write to the preferences may land
        // later, hence the wait below.
        tips.setChecked(false);

        waitFor("the tips off", () -> !repo.getCurrentUserPreferences().getEnableTips());
        more.close();
    }

    @Test
    public void rateTheAppOpensTheStorePage() throws Exception {
        MoreTab more = MoreTab.open("student-token");
        // Drains every activity already queued by signing in and opening the main screen, so the
        // next read gets only what the rate option starts.
        while (shadowOf(more.main).getNextStartedActivity() != null) { }

        more.account.presenter.optionSelected(new MenuOptionsEnum.MenuSuboptions(
                SessionManager.INSTANCE.getStrings().getRate_the_app(), null, false, false, true));

        // Read with no wait, so optionSelected must start the store intent synchronously.
        Intent store = shadowOf(more.main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page is addressed by the app's own package name under the market scheme.
        assertEquals("market://details?id=" + more.main.getPackageName(), store.getDataString());
        more.close();
    }
}
