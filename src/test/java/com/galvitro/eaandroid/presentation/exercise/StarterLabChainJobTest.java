/*
 * A Robolectric job test follows starter lab 401's dialogue step through to its congratulations.
 * It records the first three sections as played and opens step 3. It swaps the two dialogue lines
 * until they are wrong, then swaps them back into order. The check posts a dialogue score, and a
 * further tap leads to building sentences. Starting and setting up the congratulations activity is
 * then expected to unlock lab 402 and mark 401 completed. inOrder compares each shown line with
 * the answer the session's dialogue maps to its cue, and swap reorders the lines with two taps.
 */
package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.StarterLabDialogue;
import com.galvitro.eaandroid.domain.models.enums.ExerciseType;
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.buildingSentences.StarterLabBuildingSentencesFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.congratulations.StarterLabCongratulationsActivity;
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.dialogue.StarterLabDialogueFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.video.StarterLabBoosterVideoFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The starter lab dialogue put in order is posted and leads on; the congratulations unlock the next lab. */
@RunWith(RobolectricTestRunner.class)
public class StarterLabChainJobTest {

    /**
     * One stub backend serves every test in the class, started before the first and stopped after
     * the last.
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
    public void theDialogueReorderedIsPostedOpensBuildingSentencesAndTheCongratulationsUnlockTheNextLab() throws Exception {
        signIn();
        AppComponent app = EaApp.Companion.appComponentGlobal();
        ExerciseJobs.selectStarterLab(app);
        // Lab 402 is locked at the start, so the unlock checked at the end comes from this run.
        assertTrue(app.exerciseInfoRespository().getStarterLabByID(402).getLocked());
        for (String section : new String[] {"video", "vocabulary", "comprehension"}) {
            // Video, vocabulary and comprehension are recorded as played before the activity
            // starts.
            ExerciseJobs.played(backend, "coaching/starterLab", "slNID", 401, section);
        }
        ExerciseActivity activity = ExerciseJobs.start(ExerciseType.STARTER_LAB.toString());
        waitFor("the first step", () -> ExerciseJobs.step(activity) instanceof StarterLabBoosterVideoFragment);

        ExerciseJobs.openStep(activity, 3);
        waitFor("the dialogue step", () -> ExerciseJobs.step(activity) instanceof StarterLabDialogueFragment);
        RecyclerView lines = activity.findViewById(R.id.dragRecycler2);
        ExerciseJobs.shown("the dialogue lines", () -> lines.getChildCount() == 2);
        // Maps each first cue to its second cue; a row is in place when its text equals the value
        // for its hint's text.
        Map<String, String> answerTo = new HashMap<>();
        for (StarterLabDialogue d : SessionManager.INSTANCE.getStarterLabBoosterSession().getLocalStarterBooster().getDialogue().getDialogue()) {
            answerTo.put(d.getFirstCue().toString(), d.getSecondCue().toString());
        }
        if (inOrder(lines, answerTo)) swap(lines); // two lines may come shuffled into place
        // A swap is made first when needed, so the lines are known to be out of order before the
        // swap that puts them right.
        assertFalse(inOrder(lines, answerTo));
        swap(lines);
        assertTrue(inOrder(lines, answerTo));

        TextView check = activity.findViewById(R.id.checkAnswerBtn);
        String next = SessionManager.INSTANCE.getStrings().getGoToBuildingSentences();
        // Tapped until the button text becomes the go-to-building-sentences string, which shows
        // the order was accepted.
        ExerciseJobs.tapUntil("the order checked", check, () -> check.getText().toString().equals(next));
        // Any positive dialogue score counts; the exact amount is not checked.
        waitFor("the posted score", () -> ExerciseJobs.detail(backend, "coaching/starterLab", 401)
                .getAsJsonObject("dialogue").get("current_score").getAsInt() > 0);
        // The same button then leads on; each try idles the main looper two seconds so the step
        // change can run.
        ExerciseJobs.tapUntil("building sentences", check, () -> {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            return ExerciseJobs.step(activity) instanceof StarterLabBuildingSentencesFragment;
        });

        StarterLabCongratulationsActivity.Companion.start(activity);
        // Robolectric records the started intent without launching it, so the test builds the
        // congratulations activity from that intent and runs it through setup.
        Robolectric.buildActivity(StarterLabCongratulationsActivity.class,
                ExerciseJobs.started(StarterLabCongratulationsActivity.class)).setup();
        waitFor("the next lab unlocked", () -> !app.exerciseInfoRespository().getStarterLabByID(402).getLocked());
        assertTrue(app.exerciseInfoRespository().getStarterLabByID(401).getCompleted());
    }

    /** Each line under the cue it answers. */
    private static boolean inOrder(RecyclerView lines, Map<String, String> answerTo) {
        // With no rows this returns true; the caller first waits for two rows.
        for (int i = 0; i < lines.getChildCount(); i++) {
            View row = lines.getChildAt(i);
            // A hint that is no known first cue maps to null, and equals(null) is false, so such a
            // row makes the order false.
            if (!text(row, R.id.adapterText).equals(answerTo.get(text(row, R.id.hintText)))) return false;
        }
        return true;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps on the two lines, which the dialogue takes as picks that swap them. */
    private static void swap(RecyclerView lines) {
        // Taps the first row's background, then the second's: the first tap picks and the second
        // swaps.
        for (int i = 0; i < 2; i++) {
            View target = lines.getChildAt(i).findViewById(R.id.adapterBackground);
            // Down and up share the current uptime as their down and event time.
            long now = SystemClock.uptimeMillis();
            target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
            target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        }
        // Idles a second so work posted by the taps runs before the rows are read again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
