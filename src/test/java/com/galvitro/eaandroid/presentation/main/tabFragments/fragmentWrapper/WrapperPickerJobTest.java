/*
 * Checks that the starter lab picker opened by WrapperActivity leaves out the labs already added
 * to an assignment. Signed in with a teacher token, the test marks the first lab from the API as
 * added in SessionManager. It starts the wrapper as the teaching dialogs do and builds the
 * recorded intent into an activity. It then waits for the catalog to list all the other labs and
 * checks the subtitle and items; the previous added list is put back in finally.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.fragmentWrapper;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo;
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.starterLabsCatalog.StarterLabsCatalogFragment;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** WrapperActivity shows a catalog as a picker, without the exercises already picked. */
@RunWith(RobolectricTestRunner.class)
public class WrapperPickerJobTest {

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
    public void theStarterLabPickerLeavesOutTheLabsAlreadyInTheAssignment() throws Exception {
        signIn("teacher-token");
        List<StarterLabsInfo> labs = EaApp.Companion.appComponentGlobal().studyApi().getAllStarterLabs().blockingFirst().getExercises();
        // At least two labs are needed, so that one remains listed after the first is left out.
        assertTrue(labs.size() > 1);
        // Saved so the shared session list can be restored whatever the outcome.
        List<Long> before = SessionManager.INSTANCE.getAssignmentAddedExercisesID();
        SessionManager.INSTANCE.setAssignmentAddedExercisesID(List.of(Long.parseLong(labs.get(0).getNid())));
        try {
            // as the teaching dialogs open it: type 3 is the starter lab catalog
            WrapperActivity.Companion.start(RuntimeEnvironment.getApplication(), 3, false);
            // Robolectric records the start instead of launching it; the recorded intent is built
            // into the activity on the next line.
            Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedActivity();
            WrapperActivity wrapper = Robolectric.buildActivity(WrapperActivity.class, opened).setup().get();
            // The catalog fragment is looked up with its class name as the tag.
            String tag = StarterLabsCatalogFragment.class.getName();
            // One fewer than the API's labs: with 5 labs, 4 should be shown.
            int shown = labs.size() - 1;
            waitFor("the picker", later(() -> ((AdapterView<?>) wrapper.getSupportFragmentManager().findFragmentByTag(tag)
                    .requireView().findViewById(R.id.catalogRecycler)).getCount() == shown));
            Fragment catalog = wrapper.getSupportFragmentManager().findFragmentByTag(tag);
            // The subtitle begins with the count and a space, such as "4 " for 4 labs.
            assertTrue(((TextView) catalog.requireView().findViewById(R.id.toolbarSubtitle)).getText().toString()
                    .startsWith(shown + " "));
            AdapterView<?> list = catalog.requireView().findViewById(R.id.catalogRecycler);
            // No listed item may carry the excluded lab's nid.
            for (int i = 0; i < list.getCount(); i++) {
                assertTrue(!((StarterLabsInfo) list.getItemAtPosition(i)).getNid().equals(labs.get(0).getNid()));
            }
        } finally {
            SessionManager.INSTANCE.setAssignmentAddedExercisesID(before);
        }
    }
}
