package com.galvitro.eaandroid.presentation.exercise;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo;
import com.galvitro.eaandroid.data.database.entities.SelectedVideoBooster;
import com.galvitro.eaandroid.domain.models.busEvents.IncreaseScoreEvent;
import com.galvitro.eaandroid.domain.models.enums.ExerciseType;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabquick.VideoBoosterVocabQuickFragment;

import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The exercise shell loads a video booster for a signed-in student. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseActivityJobTest {

    /**
     * Started once for the class and stopped after its test.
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

    @Test
    public void aVideoBoosterStartedByTypeLoadsFromTheBackendShowsItsFirstStepAndTakesScores() throws Exception {
        OfflineWelcomeDataRepository repo = signIn();
        VideoBoosterInfo booster = repo.getAllOfflineWelcomeDataSimple().getWelcome()
                .getRecommended_video_booster_user_level().getExercises().get(0);
        // The selection and the exercise type below are both set before the activity is built.
        repo.saveSelectedVideoBooster(new SelectedVideoBooster(0L, booster));
        SessionManager.INSTANCE.setCurrentExerciseType(ExerciseType.VIDEO_BOOSTER);

        Application app = RuntimeEnvironment.getApplication();
        // start only queues an intent on the application; the shadow hands it back, and
        // buildActivity creates the activity from it, so its extras reach the activity.
        ExerciseActivity.Companion.start(app, ExerciseType.VIDEO_BOOSTER.toString());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        ExerciseActivity activity = Robolectric.buildActivity(ExerciseActivity.class, started).setup().get();

        waitFor("the first step", () -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.exerciseFragmentFrame) instanceof VideoBoosterVocabQuickFragment);
        int loaded = SessionManager.INSTANCE.getVideoBoosterSession().getVideoBooster().getCurrentScore();
        int max = SessionManager.INSTANCE.getVideoBoosterSession().getVideoBooster().getMaxPoints();
        // The nid is a string, so it is parsed to compare with the loaded id; for example, "102"
        // becomes 102L.
        assertEquals(Long.parseLong(booster.getNid()), SessionManager.INSTANCE.getVideoBoosterSession().getVideoBooster().getId());
        TextView score = activity.findViewById(R.id.exerciseToolbarScore);
        // Running the main looper's clock 2 s lets posted view updates reach the score text.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // For example, a loaded 0 with a max of 40 must read "0/40".
        assertEquals(loaded + "/" + max, score.getText().toString());

        EaApp.Companion.appComponentGlobal().rxBus().send(new IncreaseScoreEvent(7));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // With those numbers, the event of 7 must turn the text into "7/40".
        assertEquals((loaded + 7) + "/" + max, score.getText().toString());
    }
}
