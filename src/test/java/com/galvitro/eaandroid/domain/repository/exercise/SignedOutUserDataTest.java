/*
 * Uses the stub backend started once for the class through SignedInStudent, together with the
 * app's global component. The test saves one organization class and one organization entity
 * through their DAOs, runs clearLocalDataForLoggedUser on the welcome data repository, and then
 * expects both tables to be empty.
 */
package com.galvitro.eaandroid.domain.repository.exercise;

import static org.junit.Assert.assertTrue;

import com.galvitro.eaandroid.SignedInStudent;
import com.galvitro.eaandroid.application.EaApp;
import com.galvitro.eaandroid.backendstub.BackendServer;
import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgClass;
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgEntity;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The clear that log out and the splash run: no class or person of the signed-out teacher's school stays. */
@RunWith(RobolectricTestRunner.class)
public class SignedOutUserDataTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        // The backend is started once for all tests in the class and stopped in stopBackend.
        backend = SignedInStudent.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void theSchoolsClassesAndPeopleAreCleared() {
        AppDatabase db = EaApp.Companion.appComponentGlobal().appDatabase();
        OrgClass schoolClass = new OrgClass();
        schoolClass.setClass_id("501");
        schoolClass.setClass_name("Class A");
        // Both rows are written straight through the DAOs, so the clear is the only step that
        // could remove them.
        db.orgClassDao().saveOrgClasses(List.of(schoolClass));
        OrgEntity student = new OrgEntity();
        student.setUid("11");
        student.setName("Sam Student");
        db.orgEntityDao().saveOrgEntites(List.of(student));

        EaApp.Companion.appComponentGlobal().welcomeDataRepository().clearLocalDataForLoggedUser();

        // blockingGet waits for each Single's result before checking that it is empty.
        assertTrue(db.orgClassDao().loadAllClassesSingle().blockingGet().isEmpty());
        assertTrue(db.orgEntityDao().loadAllEntitesSingle().blockingGet().isEmpty());
    }
}
