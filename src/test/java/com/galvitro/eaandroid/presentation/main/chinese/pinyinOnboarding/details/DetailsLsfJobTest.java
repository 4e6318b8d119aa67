package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation.main.lsf.tableOfContents.IntroductionLsfActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 9, job 7: the LSF introduction's details, opened at a topic of the table of contents. */
@RunWith(RobolectricTestRunner.class)
public class DetailsLsfJobTest {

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
        DetailsLsfActivity.Companion.start(contents, tab);
        Intent started = shadowOf(app).getNextStartedActivity();
        DetailsLsfActivity details = Robolectric.buildActivity(DetailsLsfActivity.class, started).setup().get();
        ViewPager2 pager = details.findViewById(R.id.viewPager);
        waitFor("the intro's topics", () -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 2);
        assertEquals(tab, pager.getCurrentItem());
        return details;
    }

    @Test
    public void theDetailsPageToTheLastTopicAndCloseOnDone() throws Exception {
        signIn();
        DetailsLsfActivity details = details(0);
        ViewPager2 pager = details.findViewById(R.id.viewPager);
        TextView next = details.findViewById(R.id.nextBtn);
        next.performClick();
        waitFor("the last topic", () -> pager.getCurrentItem() == 1
                && next.getText().toString().equals(SessionManager.INSTANCE.getStrings().getDone()));
        next.performClick();
        waitFor("the details closed", details::isFinishing);
    }

    @Test
    public void backFromATopicReturnsToTheTableOfContents() throws Exception {
        signIn();
        DetailsLsfActivity details = details(1);
        details.onBackPressed();
        assertEquals(IntroductionLsfActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        waitFor("the details closed", details::isFinishing);
    }
}
