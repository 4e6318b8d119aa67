/*
 * Drives the LSF table of contents. It checks that the topic list has one row fewer than the
 * summary has entries and that the first row shows the first entry. Row 4 opens the FAQ page with
 * one row per FAQ, and back returns to the topics. Tapping topic 1 then finishes the screen and
 * starts the details with tab index 1.
 */
package com.galvitro.eaandroid.presentation.main.lsf.tableOfContents;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details.DetailsLsfActivity;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The LSF introduction, its topics and its FAQ page. */
@RunWith(RobolectricTestRunner.class)
public class IntroductionLsfJobTest {

    /**
     * Shared backend for the class; started before the test and stopped after it.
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

    /** Taps a row once the list has laid it out (rows take one tap a second). */
    private static void tapRow(RecyclerView list, int position, String what, java.util.function.BooleanSupplier done)
            throws InterruptedException {
        // Each round first checks whether the tap has already worked, so a row is never tapped
        // again after its screen has changed; otherwise it scrolls the row into view and taps it
        // once it has a view holder.
        waitFor(what, MainScreen.later(20, () -> {
            if (done.getAsBoolean()) return true;
            list.scrollToPosition(position);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            if (row != null) row.itemView.performClick();
            return false;
        }));
    }

    @Test
    public void theIntroductionListsTheTopicsOpensTheFaqAndThenATopic() throws Exception {
        signIn();
        List<Object> summary = EaApp.Companion.appComponentGlobal().lsfApi().getLsfIntro().blockingFirst().getSummary();
        // The last summary entry is the FAQ list, and its size is the row count the FAQ page must
        // show.
        int faqs = ((List<?>) summary.get(summary.size() - 1)).size();
        // The flag is set before the activity is built so the screen starts in its first state;
        // after going back from the FAQ page it must be true again.
        IntroductionLsfActivity.Companion.setFirst(true);
        IntroductionLsfActivity activity = Robolectric.buildActivity(IntroductionLsfActivity.class).setup().get();
        RecyclerView menu = activity.findViewById(R.id.menuAdapter);
        TextView title = activity.findViewById(R.id.title);
        // The topic list shows every summary entry except the last; with six entries that is five
        // rows.
        waitFor("the topics", () -> menu.getAdapter().getItemCount() == summary.size() - 1);
        assertEquals(summary.get(0), ((TextView) topRow(menu).findViewById(R.id.titleText)).getText().toString());

        // Position 4 is the row that opens the FAQ page, which is recognised by the title changing
        // to FAQ.
        tapRow(menu, 4, "the FAQ", () -> "FAQ".equals(title.getText().toString()));
        assertEquals(faqs, menu.getAdapter().getItemCount());

        activity.findViewById(R.id.backText).performClick();
        waitFor("the topics again", () -> menu.getAdapter().getItemCount() == summary.size() - 1);
        assertTrue(IntroductionLsfActivity.Companion.isFirst());

        // Opening a topic finishes this screen, so isFinishing marks when the tap has worked.
        tapRow(menu, 1, "the topic's details", activity::isFinishing);
        Intent details = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsLsfActivity.class.getName(), details.getComponent().getClassName());
        // The details receive the tapped position as the tabIndex extra; -1 would mean the extra
        // is absent.
        assertEquals(1, details.getIntExtra("tabIndex", -1));
    }

    private static android.view.View topRow(RecyclerView menu) throws InterruptedException {
        // Waits until row 0 has a view holder, so the next line does not dereference a null
        // holder.
        waitFor("the first row", MainScreen.later(20, () -> menu.findViewHolderForAdapterPosition(0) != null));
        return menu.findViewHolderForAdapterPosition(0).itemView;
    }
}
