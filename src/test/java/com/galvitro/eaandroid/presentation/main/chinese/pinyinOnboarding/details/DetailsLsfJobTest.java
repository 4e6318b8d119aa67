/*
 * Drives the LSF details pager the way the table of contents does. The helper starts the details
 * through the companion's start method and builds the recorded intent into a real activity. It
 * then waits until the pager holds one page per question from the same intro API. One test pages
 * through every topic, checking each page's question and text, and finishes on the done button.
 * The other presses back and expects the table of contents to be started.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation.main.lsf.tableOfContents.IntroductionLsfActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The LSF introduction's details, opened at a topic of the table of contents, each topic with its question and text. */
@RunWith(RobolectricTestRunner.class)
public class DetailsLsfJobTest {

    /**
     * Shared by both tests; created before the first test and stopped after the last one.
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

    /** Opens the details at topic `tab` as the table of contents does, once the topics have loaded. */
    private static DetailsLsfActivity details(int tab) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppCompatActivity contents = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The caller is a plain AppCompatActivity, and Robolectric only records the intent it
        // starts, so the intent is read back and built by hand on the next lines.
        DetailsLsfActivity.Companion.start(contents, tab);
        Intent started = shadowOf(app).getNextStartedActivity();
        DetailsLsfActivity details = Robolectric.buildActivity(DetailsLsfActivity.class, started).setup().get();
        ViewPager2 pager = details.findViewById(R.id.viewPager);
        // The expected page count comes from the same API call the screen makes, so the wait
        // passes only once every page is in the adapter.
        int topics = questions().size();
        waitFor("the intro's topics", () -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == topics);
        // The pager has to open on the tab that was passed in, not on the first one.
        assertEquals(tab, pager.getCurrentItem());
        return details;
    }

    /** The table of contents' topics, then its FAQ questions, in the order it opens them. */
    private static List<String> questions() {
        // blockingFirst() blocks until the API delivers its first summary.
        List<Object> summary = EaApp.Companion.appComponentGlobal().lsfApi().getLsfIntro().blockingFirst().getSummary();
        List<String> all = new ArrayList<>();
        // Every entry except the last two is a topic; with six entries, items 0 to 3 are added
        // here, item 4 is skipped and item 5 supplies the FAQ list below.
        for (Object topic : summary.subList(0, summary.size() - 2)) all.add(topic.toString());
        // The last summary entry is itself a list, and each of its items is one FAQ question.
        for (Object faq : (List<?>) summary.get(summary.size() - 1)) all.add(faq.toString());
        return all;
    }

    @Test
    public void theDetailsPageToTheLastTopicAndCloseOnDone() throws Exception {
        signIn();
        DetailsLsfActivity details = details(0);
        ViewPager2 pager = details.findViewById(R.id.viewPager);
        // The first child of a ViewPager2 is its internal RecyclerView, which is used here to
        // reach the laid-out view of each page.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        TextView next = details.findViewById(R.id.nextBtn);
        List<String> questions = questions();
        for (int i = 0; i < questions.size(); i++) {
            int at = i;
            // Paging and layout both happen later on the looper, so the test waits until the pager
            // is at this position and its view holder exists.
            waitFor("topic " + at, () -> pager.getCurrentItem() == at && pages.findViewHolderForAdapterPosition(at) != null);
            View page = pages.findViewHolderForAdapterPosition(at).itemView;
            // each topic shows its question (the FAQ ones under the FAQ title) and a text
            TextView question = page.findViewById(at < 4 ? R.id.title : R.id.titleFaq);
            assertEquals(questions.get(at), question.getText().toString());
            assertFalse(((TextView) page.findViewById(R.id.description)).getText().toString().isBlank());
            // The last page is not clicked here, because on that page the same button closes the
            // screen.
            if (at < questions.size() - 1) next.performClick();
        }
        // On the last page the button's text changes to the session's done string.
        waitFor("the last topic", () -> next.getText().toString().equals(SessionManager.INSTANCE.getStrings().getDone()));
        next.performClick();
        waitFor("the details closed", details::isFinishing);
    }

    @Test
    public void backFromATopicReturnsToTheTableOfContents() throws Exception {
        signIn();
        DetailsLsfActivity details = details(1);
        // Back from a topic starts the table of contents rather than just finishing.
        details.onBackPressed();
        assertEquals(IntroductionLsfActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        waitFor("the details closed", details::isFinishing);
    }
}
