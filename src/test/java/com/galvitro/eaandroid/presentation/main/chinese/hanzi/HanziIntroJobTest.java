/*
 * Runs the hanzi onboarding activity for a signed-in student against a stub backend. The first
 * test pages through the intro's three screens with the next button, whose label becomes the
 * exercises string on the last page. It then expects the activity to finish and the catalog to be
 * started. The second test stops the backend so loading fails and expects the activity to finish
 * with a no-internet toast. It restarts the backend on the same port so later tests still reach
 * it.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalog.HanziCatalogActivity;
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziOnboarding.HanziOnBoardingActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The hanzi intro (coaching/get-hanzi-lesson-intro), which ends in the catalog. */
@RunWith(RobolectricTestRunner.class)
public class HanziIntroJobTest {

    /**
     * Not final, because the failure test replaces it with a server restarted on the same port.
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

    @Test
    public void theIntroPagesThroughItsScreensAndEndsInTheCatalog() throws Exception {
        signIn();
        HanziOnBoardingActivity intro = Robolectric.buildActivity(HanziOnBoardingActivity.class).setup().get();
        ViewPager2 pager = intro.findViewById(R.id.viewPager);
        // The adapter is set once the intro data arrives, and it must hold three pages.
        waitFor("the intro", () -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 3);
        TextView next = intro.findViewById(R.id.nextBtn);
        next.performClick();
        waitFor("the second screen", () -> pager.getCurrentItem() == 1);
        next.performClick();
        // The third click waits for the label change, which marks the last page.
        waitFor("the last screen", () -> next.getText().toString().equals(SessionManager.INSTANCE.getStrings().getExercises()));
        next.performClick();
        waitFor("the intro closed", intro::isFinishing);
        assertEquals(HanziCatalogActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theIntroClosesWithANoticeWhenItCannotLoad() throws Exception {
        signIn();
        // Kept before stopping so the restart listens where the app already sends its requests.
        int port = backend.port();
        backend.stop();
        try {
            HanziOnBoardingActivity intro = Robolectric.buildActivity(HanziOnBoardingActivity.class).setup().get();
            waitFor("the intro closed", intro::isFinishing);
            // The notice is a custom toast layout, so its text is read from the toastText view
            // inside it.
            TextView notice = ShadowToast.getLatestToast().getView().findViewById(R.id.toastText);
            assertEquals(SessionManager.INSTANCE.getStrings().getNoInternetConnection(), notice.getText().toString());
        } finally {
            // Runs even when the assertions fail, so the class-level stop and later tests find a
            // running server.
            backend = BackendServer.start(port);
        }
    }
}
