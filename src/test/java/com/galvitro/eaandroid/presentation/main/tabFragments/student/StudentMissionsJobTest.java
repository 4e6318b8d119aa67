package com.galvitro.eaandroid.presentation.main.tabFragments.student;

import static com.galvitro.eaandroid.presentation.main.tabFragments.student.StudentPanelSteps.page;
import static com.galvitro.eaandroid.presentation.main.tabFragments.student.StudentPanelSteps.pageOf;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.settle;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.shown;
import static com.galvitro.eaandroid.presentation.main.tabFragments.student.StudentPanelSteps.studentPanel;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;
import com.galvitro.eaandroid.R;
import com.galvitro.eaandroid.application.SessionManager;
import com.galvitro.eaandroid.presentation.main.MainActivity;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.backendstub.BackendServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 9, job 2: the skill-booster and learning-track missions of the student panel, ongoing and past. */
@RunWith(RobolectricTestRunner.class)
public class StudentMissionsJobTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void closeMainScreen() {
        MainScreen.close();
    }

    @Test
    public void skillBoosterAndLearningTrackOptionsEachListTheirOngoingMissionAndNoPastOne() throws Exception {
        MainActivity main = studentPanel();
        View ongoing = page(main, R.id.optionSkillBooster, true);
        RecyclerView list = ongoing.findViewById(R.id.recycler);
        settle("the ongoing skill booster mission", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("Opening a meeting", ((TextView) list.getChildAt(0).findViewById(R.id.exerciseTitle)).getText().toString());
        TextView pastText = pageOf(main, false).findViewById(R.id.emptyText);
        settle("the empty past list", () -> pastText.getVisibility() == View.VISIBLE);
        assertEquals(SessionManager.INSTANCE.getStrings().getTeacher_no_past_missions(), pastText.getText().toString());

        shown(main).requireView().findViewById(R.id.back).performClick();
        settle("the student panel again", () -> shown(main) instanceof StudentPanelFragment && shown(main).getView() != null);
        View tracks = page(main, R.id.optionLearningTracks, true);
        RecyclerView trackList = tracks.findViewById(R.id.recycler);
        settle("the ongoing learning track mission", () -> trackList.getAdapter().getItemCount() == 1 && trackList.getChildCount() == 1);
        assertEquals(SessionManager.INSTANCE.getStrings().getLearning_track(),
                ((TextView) shown(main).requireView().findViewById(R.id.title)).getText().toString());
    }
}
