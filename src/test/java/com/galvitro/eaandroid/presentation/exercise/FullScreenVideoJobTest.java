/*
 * Checks the time handoff between an exercise's inline video and the full-screen player activity,
 * for a starter lab and for a video booster, against one stub backend per class. Each test signs
 * in, selects an exercise, waits for its video step, seeks the inline player forward, then calls
 * fullScreenAndBack with the full-screen control and a supplier that reads the inline time. That
 * helper reads the timestamp stored in the full-screen activity's companion and builds the
 * activity from the captured intent. It checks the start position, seeks near zero, tears the
 * activity down and waits for the inline time to drop. The companion timestamp is static, so it
 * outlives a test.
 */
package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.domain.models.enums.ExerciseType;
import com.galvitro.eaandroid.domain.models.player.NewMediaPlayer;
import com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenExoPlayer.ExoPlayerActivity;
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.video.StarterLabBoosterVideoFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.video.VideoBoosterVideoFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabquick.VideoBoosterVocabQuickFragment;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import java.util.function.LongSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The full-screen player opens at the exercise video's time and hands its own time back on close. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenVideoJobTest {

    /**
     * Shared by both tests: started before the first and stopped after the last, so every test
     * talks to the same stub server.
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
    public void fullScreenStartsAtTheInlineTimeAndTheInlineVideoGoesOnFromWhereFullScreenStopped() throws Exception {
        signIn();
        // signIn runs first, and selectStarterLab then works on the app-wide component.
        AppComponent app = EaApp.Companion.appComponentGlobal();
        ExerciseJobs.selectStarterLab(app);
        ExerciseActivity activity = ExerciseJobs.start(ExerciseType.STARTER_LAB.toString());
        // Waiting for the step's type first keeps the cast on the next line from failing while an
        // earlier step is still shown.
        waitFor("the video step", () -> ExerciseJobs.step(activity) instanceof StarterLabBoosterVideoFragment);
        NewMediaPlayer inline = ((StarterLabBoosterVideoFragment) ExerciseJobs.step(activity)).presenter.getNewMediaPlayer();
        // Readiness is judged by the full-screen activity's static video link becoming non-empty,
        // not by the inline player itself.
        ExerciseJobs.shown("the inline player", () -> !ExoPlayerActivity.Companion.getVideoLink().isEmpty());
        inline.jumpTo(600); // the placeholder clip lasts about a second and plays on in real time

        // 600 is the lower bound for the stored start time: playback goes on after the seek, so
        // the stored time may be larger but not smaller.
        fullScreenAndBack(activity.findViewById(R.id.fullScreen), 600, inline::getCurrentTime);
    }

    /**
     * Taps the full-screen control: the full-screen player must start at the inline time (at least
     * from), then stop near the start; the inline video must go on from there.
     */
    private static void fullScreenAndBack(View control, long from, LongSupplier inlineTime) throws InterruptedException {
        // peekNextStartedActivity leaves the intent queued, so it is still there when the activity
        // is built from it below.
        ExerciseJobs.tapUntil("the full-screen player", control,
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // This is the time the full-screen player must begin at; a seek to 600 means the stored
        // value must be 600 or more.
        long stored = ExoPlayerActivity.Companion.getVideoTimestamp();
        assertTrue(stored >= from);
        // Robolectric records started activities without launching them, so the activity is built
        // from the captured intent and setup() takes it through create, start and resume.
        ActivityController<ExoPlayerActivity> full = Robolectric.buildActivity(ExoPlayerActivity.class,
                ExerciseJobs.started(ExoPlayerActivity.class)).setup();
        ExoPlayer fullPlayer = full.get().presenter.getNewMediaPlayer().getPlayer();
        // Pausing freezes the position, so playback cannot move it during the check below.
        fullPlayer.pause();
        // The tolerance lets the position sit up to 20 below the stored value; with 612 stored,
        // any position from 592 up passes.
        assertTrue(fullPlayer.getCurrentPosition() >= stored - 20); // started where the exercise video stood

        // With a stored time of at least 600, the inline time must drop below 400; the 50 set here
        // does that, while inline playback going on from 600 could not.
        fullPlayer.seekTo(50);
        // The activity goes through its whole teardown before the wait, so whatever it stores on
        // pause, stop or destroy is in place when the inline time is polled.
        full.pause().stop().destroy();
        waitFor("the exercise video back at the full-screen time", () -> inlineTime.getAsLong() < stored - 200);
    }

    @Test
    public void aVideoBoosterFullScreenStartsAtTheInlineTimeAndTheInlineVideoGoesOnFromWhereFullScreenStopped() throws Exception {
        ExoPlayerActivity.Companion.setVideoTimestamp(0L); // as the app starts; the starter lab's test leaves its own time
        // signIn returns the repository that selectVideoBooster works on, and booster 102 is
        // picked by its id string.
        ExerciseJobs.selectVideoBooster(signIn(), "102"); // its video's source is aws
        ExerciseActivity activity = ExerciseJobs.start(ExerciseType.VIDEO_BOOSTER.toString());
        waitFor("the first step", () -> ExerciseJobs.step(activity) instanceof VideoBoosterVocabQuickFragment);
        // Taps are repeated until the video step fragment is current, instead of relying on a
        // single click.
        ExerciseJobs.tapUntil("the video step", activity.findViewById(R.id.videoBoosters_goToVideoButton),
                () -> ExerciseJobs.step(activity) instanceof VideoBoosterVideoFragment);
        PlayerView playerView = ((VideoBoosterVideoFragment) ExerciseJobs.step(activity)).requireView().findViewById(R.id.video_exoPlayer);
        // The PlayerView only gets its player once the fragment has set it up, so the player is
        // read after this wait.
        ExerciseJobs.shown("the inline player", () -> playerView.getPlayer() != null);
        Player inline = playerView.getPlayer();
        // Player.seekTo takes milliseconds, and 800 becomes the lower bound passed below.
        inline.seekTo(800);

        // Here the inline time comes from the media3 Player itself, while the starter lab test
        // reads it through NewMediaPlayer.
        fullScreenAndBack(activity.findViewById(R.id.enterFullScreen), 800, inline::getCurrentPosition);
    }
}
