/*
 * Exercises the pinyin prompt that follows picking Chinese. The prompt helper builds the screen
 * and waits until its modal is shown with the expected title. The tests count skips in the stored
 * user preferences, follow the start and change buttons to the screens they open, and drive the
 * language screen's close with Chinese at different skip counts. Each of these shows whether the
 * prompt opens.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.preview;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.database.entities.UserPreferences;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details.DetailsOnBoardingActivity;
import com.galvitro.eaandroid.presentation.main.languages.LanguagesActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pinyin prompt shown when a student picks Chinese: start, change language, skip. */
@RunWith(RobolectricTestRunner.class)
public class PinyinPromptJobTest {

    /**
     * Shared by all tests in the class; started once before them and stopped after them.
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

    /** The prompt, once it shows the lesson's modal from coaching/pinyinLesson. */
    private static PreviewOnBoardingActivity prompt() throws InterruptedException {
        PreviewOnBoardingActivity prompt = Robolectric.buildActivity(PreviewOnBoardingActivity.class).setup().get();
        // The change button becomes visible only once the modal's data has arrived, so its
        // visibility marks the end of loading.
        waitFor("the modal", () -> prompt.findViewById(R.id.change).getVisibility() == View.VISIBLE);
        // The title text is the one served for the pinyin lesson.
        assertEquals("Pinyin first", ((TextView) prompt.findViewById(R.id.title)).getText().toString());
        return prompt;
    }

    /**
     * Takes the next recorded started activity off the queue and returns its class name; a null
     * queue entry would throw here.
     */
    private static String nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachSkipIsCountedForTheStudentAndClosesThePrompt() throws Exception {
        // signIn returns the repository, which is used both to set up the stored preferences and
        // to read back the skip count.
        OfflineWelcomeDataRepository repo = signIn();
        long uid = repo.getUser().getId();
        // The prompt follows the language screen, which has stored the student's choice of Chinese.
        UserPreferences chinese = repo.getCurrentUserPreferences();
        chinese.setLingua("zh");
        repo.saveUserPreferences(chinese);
        // The count is read before any skip so the test also holds if an earlier test left skips
        // stored.
        int before = repo.getUserPreferencesSimple(uid).getSkipedPinyinLesson();
        // Two rounds show that every skip adds one: after round 1 the stored count is before + 1,
        // after round 2 it is before + 2.
        for (int skips = 1; skips <= 2; skips++) {
            PreviewOnBoardingActivity prompt = prompt();
            prompt.findViewById(R.id.skipForNowBtn).performClick();
            waitFor("the prompt closed", prompt::isFinishing);
            assertEquals(before + skips, repo.getUserPreferencesSimple(uid).getSkipedPinyinLesson());
        }
    }

    @Test
    public void startOpensTheLessonAndChangeOpensTheLanguages() throws Exception {
        signIn();
        PreviewOnBoardingActivity start = prompt();
        start.findViewById(R.id.startLearningBtn).performClick();
        waitFor("the prompt closed", start::isFinishing);
        assertEquals(DetailsOnBoardingActivity.class.getName(), nextStarted());

        PreviewOnBoardingActivity change = prompt();
        change.findViewById(R.id.change).performClick();
        waitFor("the prompt closed", change::isFinishing);
        assertEquals(LanguagesActivity.class.getName(), nextStarted());
    }

    /** Whether choosing Chinese on the language screen opens the prompt, with this many skips counted. */
    private static boolean promptOpensAfter(int skips, OfflineWelcomeDataRepository repo) {
        // Only the skip count is changed on this copy; it is handed straight to closeActivity and
        // is not saved.
        UserPreferences prefs = repo.getCurrentUserPreferences();
        prefs.setSkipedPinyinLesson(skips);
        LanguagesActivity languages = Robolectric.buildActivity(LanguagesActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        // The queue is cleared so that only the activities started by this close are inspected.
        shadowOf(app).clearNextStartedActivities();
        languages.getView().closeActivity("zh", prefs);
        // Drains every started intent, because the language screen can start more than one
        // activity on close.
        for (Intent started = shadowOf(app).getNextStartedActivity(); started != null; started = shadowOf(app).getNextStartedActivity()) {
            if (started.getComponent().getClassName().equals(PreviewOnBoardingActivity.class.getName())) return true;
        }
        return false;
    }

    @Test
    public void choosingChineseOpensThePromptOnlyUntilItHasBeenSkippedThreeTimes() throws Exception {
        OfflineWelcomeDataRepository repo = signIn();
        // Two skips still open the prompt and three do not, which places the limit at exactly
        // three.
        assertTrue(promptOpensAfter(2, repo));
        assertFalse(promptOpensAfter(3, repo));
    }
}
