/*
 * Checks that the pinyin module screen fills its menu list once it is opened with a stored API
 * hash. The backend is started once for the whole class and stopped after it. The test saves a
 * student token, builds the activity through its full start-up, and then polls the main looper
 * until the list's adapter has rows.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.module.PinyinModuleActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The pinyin modules screen loads its menu from coaching/pinyinLesson on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PinyinModuleScreenTest {

    /**
     * Shared by every test in the class; set in startBackend and stopped in stopBackend.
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
    public void theMenuShowsTheLessonModules() throws Exception {
        // The hash has to be stored before the activity is built, because setup() below runs its
        // create, start and resume at once.
        new SharedPrefUtil(RuntimeEnvironment.getApplication()).saveApiHash("student-token");
        PinyinModuleActivity activity = Robolectric.buildActivity(PinyinModuleActivity.class).setup().get();
        RecyclerView menu = activity.findViewById(R.id.menuAdapter);
        // Polls at most 100 times, 50 ms apart, which allows about five seconds; each round drains
        // the main looper so that posted results reach the adapter, and the loop ends early once
        // the adapter exists and has rows.
        for (int i = 0; i < 100 && (menu.getAdapter() == null || menu.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // If the polling ran out, the test fails here instead of hanging.
        assertTrue(menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
    }
}
