/*
 * Plays out a learner finishing a career track job and asking for its diploma. The test reads the
 * first job of the first sector from the stored welcome data and posts a score of 1000 for each of
 * its exercises. It then signs in again and waits until the stored data marks that job's diploma
 * as obtained. Next it opens the job through CareerTracksJobTest.firstJob, taps through
 * JobDiplomaDialog to NameCertificationDialog and enters a first and last name. After confirming,
 * it expects an ACTION_VIEW Intent whose data begins with the stub's base URL followed by
 * "diploma/".
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.later;
import static com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.CareerTracksJobTest.firstJob;
import static com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.CareerTracksJobTest.open;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.models.exercise.GeneralExerciseInfo;
import com.galvitro.eaandroid.data.api.models.welcomeResponse.CareerTracksCarousel;
import com.galvitro.eaandroid.data.api.models.welcomeResponse.Job;
import com.galvitro.eaandroid.data.database.entities.score.SkillBoosterScore;
import com.galvitro.eaandroid.data.database.entities.score.StarterLabBoosterScore;
import com.galvitro.eaandroid.data.database.entities.score.VideoBoosterScore;
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.dialogs.NameCertificationDialog;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.dialogs.JobDiplomaDialog;
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.dialogs.JobExerciseDialog;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A finished job's diploma, asked for in the learner's names (NameCertificationDialog, createCareerTracksDiploma). */
@RunWith(RobolectricTestRunner.class)
public class CareerDiplomaJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void closeTheMainScreen() {
        MainScreen.close();
    }


    @Test
    public void aFinishedJobGivesItsDiplomaInTheLearnersName() throws Exception {
        signIn();
        // Takes index 0 of both the sectors and the jobs, so the stub's data must hold at least
        // one sector with one job; firstJob later taps this same job.
        Job job = MainScreen.storedWelcome().getCareer_tracks().getSectors().get(0).getJobs().get(0);
        StudyApi api = EaApp.Companion.appComponentGlobal().studyApi();
        for (GeneralExerciseInfo e : job.getExercises()) {   // the learner plays the job's exercises in full
            // The nid is a string in the exercise info but the score entities take a long, so it
            // is parsed here, and a non-numeric nid stops the test with NumberFormatException.
            long nid = Long.parseLong(e.getNid());
            // The score kind is chosen by substring of the exercise type: a type containing
            // "video" is sent as a video booster score, otherwise one containing "skill" as a
            // skill booster score, and anything else as a starter lab score. blockingFirst waits
            // for each update before the next one starts.
            if (e.getType().contains("video")) { VideoBoosterScore s = new VideoBoosterScore(); s.setId(nid); s.setScore(1000); api.updateVideoBoosterScore(s).blockingFirst(); }
            else if (e.getType().contains("skill")) { SkillBoosterScore s = new SkillBoosterScore(); s.setId(nid); s.setScore(1000); api.updateSkillBoosterScore(s).blockingFirst(); }
            else { StarterLabBoosterScore s = new StarterLabBoosterScore(); s.setId(nid); s.setScore(1000); api.updateStarterLabBoosterScore(s).blockingFirst(); }
        }
        signIn();   // the next start stores the welcome data with the diploma earned
        // Reads the first job from storage again on every poll until it reports the diploma as
        // obtained.
        waitFor("the earned diploma", () -> EaApp.Companion.appComponentGlobal().welcomeDataRepository().getAllOfflineWelcomeDataSimple()
                .getWelcome().getCareer_tracks().getSectors().get(0).getJobs().get(0).getDiploma_obtained());
        CareerTracksCarousel tracks = MainScreen.storedWelcome().getCareer_tracks();
        // firstJob opens a new main screen, taps the career option and returns the job's exercise
        // dialog; the @After closes that main screen.
        JobExerciseDialog exercises = firstJob(MainScreen.open(), tracks);
        exercises.getDialog().findViewById(R.id.viewDiploma).performClick();
        // The diploma dialog lives in the exercise dialog's child fragment manager, so it is
        // looked up there; open returns it only once its Dialog exists.
        waitFor("the diploma dialog", later(() -> open(exercises.getChildFragmentManager(), JobDiplomaDialog.class) != null));
        JobDiplomaDialog diploma = open(exercises.getChildFragmentManager(), JobDiplomaDialog.class);
        diploma.getDialog().findViewById(R.id.actionView).performClick();
        waitFor("the names dialog", later(() -> open(diploma.getChildFragmentManager(), NameCertificationDialog.class) != null));
        // The names dialog is likewise a child of the diploma dialog, so its view is reached
        // through that dialog's child fragment manager.
        Dialog names = open(diploma.getChildFragmentManager(), NameCertificationDialog.class).getDialog();
        ((TextView) names.findViewById(R.id.etFirstName)).setText("Sam");
        ((TextView) names.findViewById(R.id.etLastName)).setText("Student");
        names.findViewById(R.id.btnConfirm).performClick();
        // A one-element array lets the lambda keep the Intent it found, since a local it captures
        // must be effectively final.
        Intent[] viewed = new Intent[1];
        // Each poll takes one Intent off the application's started-activity queue, so any Intent
        // without ACTION_VIEW is consumed and skipped until a view Intent appears.
        waitFor("the diploma", later(() -> (viewed[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(viewed[0].getAction())));
        // The data string doubles as the failure message, so a wrong URL shows in the report.
        assertTrue(viewed[0].getDataString(), viewed[0].getDataString().startsWith(backend.baseUrl() + "diploma/"));
    }
}
