/*
 * Checks that opening the main screen after sign-in fills the student mission repository with the
 * student's ongoing homework. The repository is emptied first, so any rows found afterwards were
 * written after MainScreen.open. The backend is started once for the class and stopped after all
 * of its tests. The main screen is closed after each test, so a later test opens its own.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student;

import static com.galvitro.eaandroid.SignedInStudent.signIn;
import static com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvitro.eaandroid.presentation.main.tabFragments.MainScreen;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository;
import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.backendstub.BackendServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen stores a signed-in student's homework (missions/student for sb and lt, student/all-assignments). */
@RunWith(RobolectricTestRunner.class)
public class StudentHomeworkSyncJobTest {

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
    public void theMainScreenStoresTheStudentsSkillBoosterLearningTrackAndAssignmentHomework() throws Exception {
        signIn();
        StudentMissionRepository missions = EaApp.Companion.appComponentGlobal().studentMissionRepository();
        // Clearing before the screen opens keeps rows stored by an earlier sign-in from meeting
        // the counts checked below.
        missions.clearStudentMissions();
        MainScreen.open();
        // Each of the three lists must hold exactly one entry. A count of 0 or 2 in any of them
        // keeps the condition false, so the assertions only run on the expected data.
        settle("the homework in the database", () -> missions.loadOngoingAssignments().size() == 1
                && missions.loadSkillBoosterOngoingMissions().size() == 1 && missions.loadLearningTrackOngoingMissions().size() == 1);
        // The single ongoing assignment is checked for its class name and its two exercises.
        assertEquals("Class A", missions.loadOngoingAssignments().get(0).getClass_name());
        assertEquals(2, missions.loadOngoingAssignments().get(0).getExercises().size());
        assertEquals("201", missions.loadSkillBoosterOngoingMissions().get(0).getExercises().get(0).getNid());
        // No backend homework may land in the past assignments.
        assertTrue(missions.loadPastAssignments().isEmpty());
    }
}
