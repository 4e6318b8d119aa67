/*
 * Checks the same time handoff for a video booster whose video plays in a YouTube player, with the
 * exercise and full-screen activities driven by hand through Robolectric controllers. The test
 * starts the exercise through its companion, builds it from the recorded intent, reaches the video
 * step, attaches a listener that records the inline second and seeks to 600. It then builds the
 * full-screen activity and waits until it shows exactly 600 and later at least 603. It closes that
 * activity with its exit control and checks the stored timestamp. Finally it restarts the exercise
 * and waits until the listener reports a second at or past the stored time.
 */
package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.domain.models.enums.ExerciseType;
import com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenYtubePlayer.YtubeActivity;
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.video.VideoBoosterVideoFragment;
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.video.VideoView;
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabquick.VideoBoosterVocabQuickFragment;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A YouTube video (source not aws) goes full screen at the exercise video's time and comes back at the full-screen time. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenYoutubeJobTest {

    /**
     * One stub backend for the whole class, started before the test and stopped after it.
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
    public void theYoutubeFullScreenStartsAtTheInlineTimeAndTheInlineVideoGoesOnFromWhereItStopped() throws Exception {
        ExerciseJobs.selectVideoBooster(signIn(), "103"); // its video's source is youtube
        // Robolectric only records this start; the controller below builds the activity from that
        // intent so its lifecycle can be paused and restarted later.
        ExerciseActivity.Companion.start(RuntimeEnvironment.getApplication(), ExerciseType.VIDEO_BOOSTER.toString());
        ActivityController<ExerciseActivity> exercise = Robolectric.buildActivity(ExerciseActivity.class,
                ExerciseJobs.started(ExerciseActivity.class)).setup();
        ExerciseActivity activity = exercise.get();
        waitFor("the first step", () -> ExerciseJobs.step(activity) instanceof VideoBoosterVocabQuickFragment);
        ExerciseJobs.tapUntil("the video step", activity.findViewById(R.id.videoBoosters_goToVideoButton),
                () -> ExerciseJobs.step(activity) instanceof VideoBoosterVideoFragment);
        VideoView video = ((VideoBoosterVideoFragment) ExerciseJobs.step(activity)).getView_2();
        // The inline video counts as ready only when the view holds a player and the full-screen
        // activity's static link has been set to the booster's video id.
        ExerciseJobs.shown("the inline YouTube video", () -> video.getMyYoutubePlayer() != null
                && YtubeActivity.Companion.getVideoLink().equals("busyday"));
        // A one-element array lets the anonymous listener write the latest second while the lambda
        // in the final wait reads it; -1 means no second has been reported yet.
        float[] inlineAt = {-1};
        video.getMyYoutubePlayer().addListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onCurrentSecond(float second) {
                // Overwritten on each callback, so it holds the most recently reported second, not
                // the largest one.
                inlineAt[0] = second;
            }
        });
        // This player's seekTo takes seconds, unlike ExoPlayer's milliseconds.
        video.getMyYoutubePlayer().seekTo(600);

        ExerciseJobs.tapUntil("the full-screen player", activity.findViewById(R.id.enterFullScreen),
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The exercise is paused and stopped while the full-screen activity is in front, and it is
        // restarted at the end.
        exercise.pause().stop();
        ActivityController<YtubeActivity> full = Robolectric.buildActivity(YtubeActivity.class,
                ExerciseJobs.started(YtubeActivity.class)).setup();
        // Exact equality, so the full-screen view must report 600 before playback moves it on.
        ExerciseJobs.shown("the full-screen video at the inline time", () -> full.get().view.getCurrentTimeStamp() == 600);
        // Reaching 3 seconds past 600 shows the full-screen video actually plays instead of just
        // holding the time it was given.
        waitFor("the full-screen video playing on", MainScreen.later(1000, () -> full.get().view.getCurrentTimeStamp() >= 603));

        ExerciseJobs.tapUntil("the full-screen player closed", full.get().findViewById(R.id.exitFullScreen), () -> full.get().isFinishing());
        float stored = YtubeActivity.Companion.getVideoTimestamp();
        // The full-screen video reached at least 603 before closing, so a stored time of 603 or
        // more must come from it, not from the inline seek to 600.
        assertTrue(stored >= 603);
        // The return value is dropped; the existing exercise controller is restarted below rather
        // than a second exercise activity being built from this intent.
        ExerciseJobs.started(ExerciseActivity.class); // back to the exercise
        full.pause().stop().destroy();
        exercise.restart().resume();
        // With 603.4 stored, for example, the listener must report 603.4 or later.
        waitFor("the exercise video at the full-screen time", () -> inlineAt[0] >= stored);
    }
}
