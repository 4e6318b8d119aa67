/*
 * Checks the career tracks screen from the central menu and holds two helpers that
 * CareerDiplomaJobTest also uses. firstJob taps the career option and waits until the sector list
 * has one row per sector in the given welcome data. It then checks the first sector's first job
 * title and taps that job until its exercise dialog shows. open finds a dialog fragment of a given
 * class whose Dialog is showing, and the test compares that dialog's exercise rows with the job's
 * exercises in the welcome data.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.later;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.screen;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.welcomeResponse.CareerTracksCarousel;
import com.galvitro.eaandroid.presentation.main.MainActivity;
import com.galvitro.eaandroid.presentation.main.mainUtils.OptionState;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.dialogs.JobExerciseDialog;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Career tracks from the central menu: the sectors, their jobs, a job's exercises. */
@RunWith(RobolectricTestRunner.class)
public class CareerTracksJobTest {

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
    /**
     * Returns the first fragment of the given class whose Dialog has been created, or null when
     * there is none; callers poll it, so null means not yet rather than failure.
     */
    static <T extends DialogFragment> T open(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null) return type.cast(f);
        return null;
    }

    /** The career tracks screen with all its sectors, then the first sector's first job tapped. */
    static JobExerciseDialog firstJob(MainActivity main, CareerTracksCarousel tracks) throws Exception {
        MainScreen.tapMenuOption(main, OptionState.CAREER);
        // There is one row per sector, so the count is compared with the sectors in the welcome
        // data passed in.
        waitFor("the sectors", later(() -> ((RecyclerView) screen(main, CareerListFragment.class).findViewById(R.id.recyclerAllCareers))
                .getAdapter().getItemCount() == tracks.getSectors().size()));
        RecyclerView sectors = screen(main, CareerListFragment.class).findViewById(R.id.recyclerAllCareers);
        // Each sector row holds its own nested RecyclerView of jobs, and this waits until that
        // inner list has bound its first row.
        waitFor("the jobs", later(() -> ((RecyclerView) sectors.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.recyclerCareerList)).findViewHolderForAdapterPosition(0) != null));
        RecyclerView jobs = sectors.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerCareerList);
        // The first job's title on screen must equal the one in the welcome data, so the tap below
        // lands on the same job that callers read from storage.
        assertEquals(tracks.getSectors().get(0).getJobs().get(0).getTitle(), ((TextView) jobs.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.careerName)).getText().toString());
        // tapUntil taps again only after more than 1200 ms without the dialog, because the main
        // screen takes one bus event a second and drops the rest.
        MainScreen.tapUntil("the job's exercises", jobs.findViewHolderForAdapterPosition(0).itemView,
                () -> open(main.getSupportFragmentManager(), JobExerciseDialog.class) != null);
        return open(main.getSupportFragmentManager(), JobExerciseDialog.class);
    }

    @Test
    public void aJobOfASectorShowsItsExercises() throws Exception {
        signIn();
        CareerTracksCarousel tracks = MainScreen.storedWelcome().getCareer_tracks();
        RecyclerView exercises = firstJob(MainScreen.open(), tracks).getDialog().findViewById(R.id.exerciseRecycler);
        // The dialog's exercise list must have exactly one row per exercise of that job in the
        // welcome data.
        assertEquals(tracks.getSectors().get(0).getJobs().get(0).getExercises().size(), exercises.getAdapter().getItemCount());
    }
}
