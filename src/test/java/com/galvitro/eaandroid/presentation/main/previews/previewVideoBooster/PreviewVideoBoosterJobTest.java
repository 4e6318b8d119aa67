/*
 * Drives a video booster preview end to end under Robolectric, against a backend stub that the
 * class starts once and stops at the end. The test signs in, gets the preview's Intent from home
 * card "101" on a freshly opened main screen, and builds the preview activity from that Intent. It
 * waits for the title, taps favourite and polls until HomeCards.isFavourite reports it, then taps
 * start and checks the Intent that was launched.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewVideoBooster;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.domain.models.enums.ExerciseType;
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity;
import com.galvitro.eaandroid.presentation.main.previews.HomeCards;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A video booster's preview opened from the home screen: favourite, then start it. */
@RunWith(RobolectricTestRunner.class)
public class PreviewVideoBoosterJobTest {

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
    public void aTapOnAHomeCardOpensThePreviewWhichSavesTheFavouriteAndStartsTheExercise() throws Exception {
        signIn();
        HomeCards.releaseTabFragments();
        Intent preview = HomeCards.open(MainScreen.open(), "101", PreviewVideoBoosterActivity.class);
        // The activity is built from the Intent the home card produced, so it gets the same extras
        // the app would pass; setup() takes it through create, start and resume.
        PreviewVideoBoosterActivity activity = Robolectric.buildActivity(PreviewVideoBoosterActivity.class, preview).setup().get();
        TextView title = activity.findViewById(R.id.videoPreviewTitle);
        // Polls until the title shows the expected text, so the favourite tap below only happens
        // once the preview's content is in place.
        waitFor("the preview", () -> "The new neighbour".equals(title.getText().toString()));
        activity.findViewById(R.id.videoPreviewFavorite).performClick();
        waitFor("the favourite on the backend", () -> HomeCards.isFavourite("101"));

        activity.findViewById(R.id.videoBoostersStartButton).performClick();
        // getNextStartedActivity hands back the oldest Intent not yet taken, so the start tap must
        // be this activity's first launch for these assertions to see the exercise.
        Intent exercise = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ExerciseActivity.class.getName(), exercise.getComponent().getClassName());
        assertEquals(ExerciseType.VIDEO_BOOSTER.toString(), exercise.getStringExtra(ExerciseActivity.EXERCISE_TYPE));
        // Starting the exercise also finishes the preview, so the back stack does not return to
        // it.
        assertTrue(activity.isFinishing());
        MainScreen.close();
    }
}
