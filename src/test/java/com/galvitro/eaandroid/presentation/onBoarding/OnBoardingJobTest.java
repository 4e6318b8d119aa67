/*
 * Robolectric tests of the onboarding flow against a shared backend stub. The first test registers
 * and authenticates a new user over plain HTTP, routes the token through the splash, and opens the
 * main screen from the splash's only intent. It catches the onboarding intent the main screen
 * starts and steps through every page with next. It then checks that the last page's button goes
 * back to the main screen and marks the tutorial as seen on the backend. The second test saves the
 * user's last subdomain and checks that OnBoardingActivity.start starts nothing for "lsf" and
 * opens onboarding for "en".
 */
package com.galvitro.eaandroid.presentation.onBoarding;

import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.database.entities.User;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.presentation.auth.splash.SplashRoutingTest;
import com.galvitro.eaandroid.presentation.main.MainActivity;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The onboarding pages (coaching/onboarding, savePopoverData) end on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingJobTest {

    /**
     * Shared by both tests, so the newcomer's account stays on the backend after the first test.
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

    /** A newcomer signs up on the web site, outside the app. */
    private static String post(String path, String json) throws Exception {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + path).post(body).build()).execute()) {
            return r.body().string();
        }
    }

    @Test
    public void aNewcomerGoesFromTheSplashThroughTheOnboardingPagesToTheMainScreen() throws Exception {
        StudyApi api = EaApp.Companion.appComponentGlobal().studyApi();
        // The register response is ignored; the authenticate response must hold an id_token field,
        // or getString throws.
        post("api/account/register", "{\"username\":\"newcomer\",\"password\":\"newcomer1\",\"firstName\":\"Nina\"}");
        String token = new JSONObject(post("api/authenticate", "{\"username\":\"newcomer\",\"password\":\"newcomer1\"}"))
                .getString("id_token");
        List<Intent> fromSplash = SplashRoutingTest.routeFromSplash(token);
        // The newcomer's splash route must start exactly one activity, the main screen.
        assertEquals("the splash opens the main screen only", 1, fromSplash.size());
        assertEquals(MainActivity.class.getName(), fromSplash.get(0).getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, fromSplash.get(0)).setup().get();
        Intent[] onboarding = {null};
        waitFor("the main screen opens the onboarding for a user who has not seen it", () -> {
            // Every poll drains all recorded started intents and keeps the onboarding one, since
            // other starts may come before it.
            for (Intent i; (i = Shadows.shadowOf(main).getNextStartedActivity()) != null; )
                if (i.getComponent().getClassName().equals(OnBoardingActivity.class.getName())) onboarding[0] = i;
            return onboarding[0] != null;
        });
        // Before the onboarding, the backend reports the career-tracks tutorial as not displayed.
        assertFalse(api.getCareerTutorialContent("career-tracks").blockingFirst().getDisplayed());

        // The page count comes from the backend, and the pager must reach the same count.
        int pages = api.getOnBoardingContent().blockingFirst().size();
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class, onboarding[0]).setup().get();
        ViewPager pager = activity.findViewById(R.id.onBoardingViewPager);
        waitFor("the onboarding pages", () -> pager.getAdapter().getCount() == pages);
        View next = activity.findViewById(R.id.onboardingNext);
        for (int p = 1; p < pages; p++) {
            // Copies p into an effectively final local so the lambda can use it.
            int page = p;
            // Next takes one tap per half second.
            waitFor("page " + p, () -> {
                // Clicks only while the pager is behind the target, so polls after the page has
                // turned add no extra tap that could skip a page.
                if (pager.getCurrentItem() < page) next.performClick();
                return pager.getCurrentItem() == page;
            });
        }
        // On the last page, the lets-go view replaces the next button.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.letsGoView).getVisibility());
        assertEquals(View.GONE, next.getVisibility());

        activity.findViewById(R.id.btnLetsGo).performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Lets go also finishes the onboarding activity.
        assertTrue(activity.isFinishing());
        // Saving the seen flag reaches the backend asynchronously, so the test polls until it
        // reads true.
        waitFor("the tutorial saved as seen", () -> api.getCareerTutorialContent("career-tracks").blockingFirst().getDisplayed());
    }

    @Test
    public void learnersOfSignLanguageSkipTheOnboarding() throws Exception {
        // The routing signs the student in, so welcomeDataRepository has a user to read and
        // change.
        SplashRoutingTest.routeFromSplash("student-token");
        OfflineWelcomeDataRepository repo = EaApp.Companion.appComponentGlobal().welcomeDataRepository();
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        User user = repo.getUser();
        user.setLastSubdomain("lsf");
        repo.saveUser(user);
        // With "lsf" saved, start opens nothing, and no intent is recorded on from.
        OnBoardingActivity.Companion.start(from);
        assertNull(Shadows.shadowOf(from).getNextStartedActivity());

        user.setLastSubdomain("en");
        repo.saveUser(user);
        // The same user switched to "en" makes start open onboarding. The earlier call left no
        // intent, so this one is the next on from.
        OnBoardingActivity.Companion.start(from);
        assertEquals(OnBoardingActivity.class.getName(), Shadows.shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }
}
