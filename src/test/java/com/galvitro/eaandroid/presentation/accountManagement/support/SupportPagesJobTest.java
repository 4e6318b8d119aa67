/*
 * Opens the More tab as a student, picks three support entries by their titles from
 * SessionManager's strings, and checks the WebView of each SupportContentViewerFragment that
 * opens. The legal notices come in as HTML data with a base URL. The contact and region entries
 * are checked by the URL their view last loaded. After each page the test pops the back stack, so
 * the next choose call starts from the menu again. One backend serves the whole class: it is
 * started before the test and stopped after it.
 */
package com.galvitro.eaandroid.presentation.accountManagement.support;

import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation.accountManagement.MoreTab;
import com.galvitro.eaandroid.presentation.accountManagement.support.supportContentViewer.SupportContentViewerFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Support job: the account menu's content pages open in the web viewer with the backend's support texts. */
@RunWith(RobolectricTestRunner.class)
public class SupportPagesJobTest {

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
    public void legalNoticesShowTheirTextAndContactUsAndTheRegionRowTheirAddresses() throws Exception {
        MoreTab more = MoreTab.open("student-token");
        String legal = SessionManager.INSTANCE.getStrings().getLegalNotice();
        SupportContentViewerFragment page = more.choose(legal, SupportContentViewerFragment.class);
        WebView web = page.requireView().findViewById(R.id.webView);
        // The legal text goes through loadDataWithBaseURL, so the shadow records it there and not
        // as a last loaded URL; the wait keeps the next line from reading .data off a null record.
        waitFor("the legal notices", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Published by the Galvitro demo school."));
        assertEquals(legal, ((TextView) page.requireView().findViewById(R.id.toolbarSimpleTitle)).getText().toString());

        // Popping the viewer brings back the More menu, which choose needs in order to find the
        // next entry.
        more.main.getSupportFragmentManager().popBackStackImmediate();
        page = more.choose(SessionManager.INSTANCE.getStrings().getContactUS(), SupportContentViewerFragment.class);
        WebView contact = page.requireView().findViewById(R.id.webView);
        // The contact entry loads a mail link, not a page, so only the loaded URL is compared.
        waitFor("the contact page", () -> "mailto:support@example.com".equals(shadowOf(contact).getLastLoadedUrl()));

        more.main.getSupportFragmentManager().popBackStackImmediate();
        String region = SessionManager.INSTANCE.getStrings().getGoToParisRegionWebsite();
        page = more.choose(region, SupportContentViewerFragment.class);
        WebView site = page.requireView().findViewById(R.id.webView);
        // The expected URL is built from backend.baseUrl(), so it matches whatever address the
        // backend was started on.
        waitFor("the region's site", () -> (backend.baseUrl() + "media/paris-region.html").equals(shadowOf(site).getLastLoadedUrl()));
        assertEquals(region, ((TextView) page.requireView().findViewById(R.id.toolbarSimpleTitle)).getText().toString());
        more.close();
    }
}
