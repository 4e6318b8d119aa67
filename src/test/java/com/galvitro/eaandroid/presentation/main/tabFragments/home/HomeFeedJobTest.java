package com.galvitro.eaandroid.presentation.main.tabFragments.home;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.SignedInStudent.waitFor;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.api.models.welcomeResponse.WelcomeResponseExtensionsKt;
import com.galvitro.eaandroid.presentation.main.MainActivity;
import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.ModuleAdapter;

import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 7, job 1: the home tab shows the stored welcome data's carousels in carousels_order. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedJobTest {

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
    public void theHomeTabShowsTheStoredCarouselsInTheirOrder() throws Exception {
        signIn();
        MainActivity main = MainScreen.open();
        List<Object> expected = WelcomeResponseExtensionsKt.getCarouselsForDisplay(MainScreen.storedWelcome());
        assertTrue(expected.size() > 2);
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("homeFragment").requireView()
                .findViewById(R.id.homeModuleRecycler);
        // The presenter hands the carousels to the adapter 800 ms after the stored data arrives, on the
        // main looper's clock, which Robolectric's paused looper only moves when told to.
        waitFor("the home carousels", later(() -> list.getAdapter().getItemCount() == expected.size()));
        ModuleAdapter adapter = (ModuleAdapter) list.getAdapter();
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i).getClass(), adapter.getItemAt(i).getClass());
        }
    }
}
