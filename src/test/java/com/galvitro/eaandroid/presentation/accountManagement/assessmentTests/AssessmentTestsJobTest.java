/*
 * Covers the assessment screens reached from the More tab: the current test tab, the CEFR levels
 * dialog, the finished-test link, and the past tests list with its diploma name dialog. Each test
 * opens the screen through openTests. It then finds tabs and dialogs in a child fragment manager
 * with tab, which polls until the fragment is ready. Robolectric's WebView runs no page, so the
 * first test posts the test form itself with post and feeds the returned link to the web view
 * client. Started activities are read from the main activity's shadow queue, which is drained once
 * the screen opens.
 */
package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests;

import static com.galvitro.eaandroid.Layouts.row;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.presentation.accountManagement.MoreTab;
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.CurrentTest.CurrentTestFragment;
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.PastTests.PastTestsFragment;
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.dialogs.CefrLevelsDialog;
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.dialogs.NameCertificationDialog;
import com.galvitro.eaandroid.presentation.main.assessments.AssessmentTestActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Assessment job: the scheduled test opens, the CEFR levels show, its finished page closes it, a past test gives its diploma by name. */
@RunWith(RobolectricTestRunner.class)
public class AssessmentTestsJobTest {

    /**
     * Started once for the class. Its baseUrl() is also used to check the URLs that the app
     * builds.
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
     * Waits until a fragment of the type is in the manager and ready. A DialogFragment counts once
     * its Dialog exists, and any other fragment counts once its view exists. It then returns the
     * first match; later fragments of the same type are ignored.
     */
    private static <T extends Fragment> T tab(FragmentManager fm, Class<T> type) throws InterruptedException {
        waitFor(type.getSimpleName(), () -> fm.getFragments().stream().anyMatch(f -> type.isInstance(f)
                && (f instanceof DialogFragment ? ((DialogFragment) f).getDialog() != null : f.getView() != null)));
        return type.cast(fm.getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /**
     * The list must already hold at least one laid-out row.
     */
    private static void tapFirstRow(RecyclerView list) {
        row(list, 0).performClick();
    }

    /**
     * Opens the student's More tab, picks the assessment option and waits for its screen. It then
     * drains the queue of started activities, so each test reads only the activities it starts.
     * The caller must close the returned MoreTab.
     */
    private static MoreTab openTests() throws InterruptedException {
        MoreTab more = MoreTab.open("student-token");
        more.choose(SessionManager.INSTANCE.getStrings().getAssessment(), AssessmentTestsFragment.class);
        while (shadowOf(more.main).getNextStartedActivity() != null) { }
        return more;
    }

    @Test
    public void theScheduledTestStartsAndTheCefrLevelsShow() throws Exception {
        MoreTab more = openTests();
        // The current test tab lives in the assessment screen's child fragment manager, not in the
        // main one.
        View current = tab(more.shown().getChildFragmentManager(), CurrentTestFragment.class).requireView();
        View start = current.findViewById(R.id.startTest);
        assertEquals(View.VISIBLE, start.getVisibility());

        start.performClick();
        // Read with no wait, so the start button must launch the test activity synchronously.
        Intent test = shadowOf(more.main).getNextStartedActivity();
        assertEquals(AssessmentTestActivity.class.getName(), test.getComponent().getClassName());
        // The test page URL travels in the CREDITS_URL extra and must lie under the backend's
        // assessment/test path.
        assertTrue(test.getStringExtra(AssessmentTestActivity.CREDITS_URL).startsWith(backend.baseUrl() + "assessment/test"));

        current.findViewById(R.id.cefrLevels).performClick();
        CefrLevelsDialog levels = tab(more.shown().getChildFragmentManager(), CefrLevelsDialog.class);
        // Six matches the CEFR scale, A1 to C2.
        assertEquals(6, levels.getCefrLevels().size());

        // the test answered: the finished page's link closes the test screen, which marks the test finished
        AssessmentTestActivity page = Robolectric.buildActivity(AssessmentTestActivity.class, test).setup().get();
        // Building the activity from the start intent loads that URL into its WebView, and the
        // shadow records the last URL loaded.
        WebView web = page.findViewById(R.id.webView);
        String url = test.getStringExtra(AssessmentTestActivity.CREDITS_URL);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        String finished = post(url, "level=A2"); // what the page's form sends; Robolectric's WebView loads no page
        // Takes the first href in the returned page as the finish link. If there is none, the
        // assertion fails with the page text as its message.
        Matcher link = Pattern.compile("href=\"([^\"]*)\"").matcher(finished);
        assertTrue(finished, link.find());
        // Resolves the href against the test URL as a browser would. For example, a relative link
        // finished against baseUrl + assessment/test gives baseUrl + assessment/finished.
        Uri tapped = Uri.parse(new URL(new URL(url), link.group(1)).toString());
        // Calls the client's WebResourceRequest overload directly with a top-frame GET that has a
        // user gesture, as a tap on the link would. The client must then finish the activity and
        // mark the test finished in SessionManager.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            @Override public Uri getUrl() { return tapped; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
        assertTrue(page.isFinishing());
        assertTrue(SessionManager.INSTANCE.isTestFinished());
        more.close();
    }

    /**
     * Sends form as a URL-encoded POST body and returns the response body decoded as UTF-8. An
     * error status makes getInputStream throw an IOException, which fails the test.
     */
    private static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Closing the output stream ends the request body before the response is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void aPastTestGivesItsDiplomaOnlyWithBothNames() throws Exception {
        MoreTab more = openTests();
        PastTestsFragment past = tab(more.shown().getChildFragmentManager(), PastTestsFragment.class);
        RecyclerView list = past.requireView().findViewById(R.id.pastTestsRecycler);
        // The list must show one row per past assessment in the first emission of the API's
        // assessment data.
        assertEquals(EaApp.Companion.appComponentGlobal().assessmentApi().getAssessmentTestsData().blockingFirst().getPast_assessments().size(),
                list.getAdapter().getItemCount());
        tapFirstRow(list);

        // The name dialog is a child of the past tests fragment, not of the assessment screen.
        Dialog names = tab(past.getChildFragmentManager(), NameCertificationDialog.class).getDialog();
        ((EditText) names.findViewById(R.id.etFirstName)).setText("Sam");
        names.findViewById(R.id.btnConfirm).performClick();
        assertTrue(names.isShowing()); // the last name is missing
        // Confirming with only the first name must start nothing.
        assertNull(shadowOf(more.main).getNextStartedActivity());
        ((EditText) names.findViewById(R.id.etLastName)).setText("Student");
        names.findViewById(R.id.btnConfirm).performClick();

        // peek leaves the intent in the queue, so the get that follows still finds it. The diploma
        // may start only after a network reply, hence the wait.
        waitFor("the diploma", () -> shadowOf(more.main).peekNextStartedActivity() != null);
        Intent diploma = shadowOf(more.main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, diploma.getAction());
        // Downloads the page at the intent's URL. It must show both names joined by a space, and
        // level A2.
        String page = new String(new URL(diploma.getDataString()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("Sam Student") && page.contains("CEFR level A2"));
        more.close();
    }

    @Test
    public void aDoubleTapOnAPastTestOpensOneNameDialog() throws Exception {
        MoreTab more = openTests();
        PastTestsFragment past = tab(more.shown().getChildFragmentManager(), PastTestsFragment.class);
        RecyclerView list = past.requireView().findViewById(R.id.pastTestsRecycler);
        // Two clicks with nothing run between them must still leave a single dialog.
        tapFirstRow(list);
        tapFirstRow(list);

        tab(past.getChildFragmentManager(), NameCertificationDialog.class);
        // Counts every name dialog in the manager after the wait, so a second one added by the
        // second tap would fail here.
        assertEquals(1, past.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof NameCertificationDialog).count());
        more.close();
    }
}
