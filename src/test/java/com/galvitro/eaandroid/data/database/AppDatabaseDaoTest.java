/*
 * Runs Room DAOs against an in-memory AppDatabase that is built before each test and closed after
 * it, so no rows carry over between tests. Static helpers build the entities the tests save. The
 * tests check replace-on-save, Flowable updates after a table change, Single versus plain queries
 * on an empty table, delete by a generated key, open and completed time sessions, a failed insert
 * that leaves the stored rows in place, starter lab updates scoped to one user, and the app's own
 * file-backed database.
 */
package com.galvitro.eaandroid.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.EmptyResultSetException;
import androidx.room.Room;

import com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo;
import com.galvitro.eaandroid.data.api.models.language.Lingua;
import com.galvitro.eaandroid.data.database.dao.ActiveLogTimeSessionDao;
import com.galvitro.eaandroid.data.database.dao.ClassAndStudentDetailsDao;
import com.galvitro.eaandroid.data.database.dao.LinguaDao;
import com.galvitro.eaandroid.data.database.dao.LocalIntroLsfDao;
import com.galvitro.eaandroid.data.database.dao.PhotoVocabsScoreDao;
import com.galvitro.eaandroid.data.database.dao.StarterLabsInfoDao;
import com.galvitro.eaandroid.data.database.entities.score.PhotoVocabScore;
import com.galvitro.eaandroid.data.database.entities.teaching.ActiveLogTimeSession;
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.ClassAndStudentResults;
import com.galvitro.eaandroid.domain.models.lsf.IntroLsfResponse;
import com.galvitro.eaandroid.domain.models.lsf.LocalIntroLsf;

import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.subscribers.TestSubscriber;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Round trips through AppDatabase_Impl and the DAO implementations it builds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppDatabaseDaoTest {

    private AppDatabase db;

    @Before
    public void setUp() {
        // allowMainThreadQueries lets the tests call the synchronous DAO methods directly; without
        // it Room rejects queries on the main thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        db.close();
    }

    private static Lingua lingua(String abbreviation, String name) {
        Lingua lingua = new Lingua();
        lingua.setAbbreviation(abbreviation);
        lingua.setName(name);
        return lingua;
    }

    private static PhotoVocabScore score(long id, String step, int value) {
        PhotoVocabScore score = new PhotoVocabScore();
        score.setId(id);
        score.setStep(step);
        score.setScore(value);
        return score;
    }

    /**
     * Every lab made here has lingua fr, interface language en, step "2" and starts locked, so
     * only the room and user ids tell labs apart.
     */
    private static StarterLabsInfo lockedLab(long roomId, long userId) {
        StarterLabsInfo lab = new StarterLabsInfo();
        lab.setRoomID(roomId);
        lab.setUserID(userId);
        lab.setLingua("fr");
        lab.setInterfaceLanguage("en");
        lab.setStep("2");
        lab.setLocked(true);
        return lab;
    }

    @Test
    public void linguaSavedWithTheSameKeyReplacesTheRow() {
        LinguaDao dao = db.linguaDao();
        dao.save(lingua("fr", "French"));
        dao.save(lingua("en", "English"));
        // The third save reuses the key fr. The list stays at two rows and fr now carries the new
        // name, so the save replaced the row instead of adding one.
        dao.save(lingua("fr", "Francais"));
        List<Lingua> list = dao.getLinguaList();
        assertEquals(2, list.size());
        for (Lingua l : list) {
            if (l.getAbbreviation().equals("fr")) assertEquals("Francais", l.getName());
        }
    }

    @Test
    public void linguaFlowableEmitsAgainWhenTheTableChanges() throws Exception {
        LinguaDao dao = db.linguaDao();
        TestSubscriber<List<Lingua>> subscriber = dao.getLinguaListFlowable().test();
        // Waiting for the first emission before inserting ensures value 0 is the empty table and
        // value 1 is the table after the insert.
        subscriber.awaitCount(1);
        dao.save(lingua("de", "German"));
        subscriber.awaitCount(2);
        subscriber.assertValueAt(0, List::isEmpty);
        subscriber.assertValueAt(1, l -> l.size() == 1 && l.get(0).getName().equals("German"));
        subscriber.dispose();
    }

    @Test
    public void introSingleFailsOnAnEmptyTableAndSimpleGivesNull() {
        LocalIntroLsfDao dao = db.localIntroLsfDao();
        // On an empty table the Single form errors with EmptyResultSetException, while the simple
        // form returns null.
        dao.loadIntro().test().assertError(EmptyResultSetException.class);
        assertNull(dao.loadIntroSimple());
        dao.insert(new LocalIntroLsf(new IntroLsfResponse()));
        // A LocalIntroLsf built from an IntroLsfResponse is stored under the key localIntroLsf,
        // and that key is what the query finds.
        dao.loadIntro().test().assertValue(intro -> intro.getKey().equals("localIntroLsf"));
    }

    @Test
    public void photoVocabScoreClearByRoomIdRemovesOnlyThatRow() {
        PhotoVocabsScoreDao dao = db.photoVocabScoreDao();
        dao.save(score(7, "learn", 3));
        dao.save(score(8, "learn", 5));
        // 7 and 8 are the scores' ids, not row keys. The room id is read back after saving and is
        // the key clearByRoomId deletes by.
        long firstRoomId = dao.getByIdAndType(7, "learn").getRoomId();
        // The same id with another step finds nothing, so the lookup matches on both id and step.
        assertNull(dao.getByIdAndType(7, "review"));
        dao.clearByRoomId(firstRoomId);
        List<PhotoVocabScore> left = dao.get();
        assertEquals(1, left.size());
        assertEquals(8, left.get(0).getId());
    }

    @Test
    public void sessionWithNoTimeSpentIsOpenUntilItsTimeIsSet() {
        ActiveLogTimeSessionDao dao = db.activeLogTimeSessionDao();
        // The session starts with 1000 as its first value and 0 time spent. updateTimeSpent below
        // finds it by that 1000 and moves it from open to completed.
        dao.saveNewSession(new ActiveLogTimeSession(1000L, 0L));
        assertEquals(1, dao.getLastSessionWithNoTime().size());
        assertTrue(dao.getCompletedSessions().isEmpty());
        dao.updateTimeSpent(1000L, 42L);
        assertTrue(dao.getLastSessionWithNoTime().isEmpty());
        assertEquals(42L, dao.getCompletedSessions().get(0).getTime_spent());
    }

    @Test
    public void classResultsThatFailToSaveLeaveTheStoredResults() {
        ClassAndStudentDetailsDao dao = db.classAndStudentDetailsDao();
        dao.insertNewClassResults(new ClassAndStudentResults()).blockingAwait();
        // Gson sets info to null directly, giving an object whose insert fails. The failure comes
        // back as the Completable's error instead of being thrown, and the wait is capped at five
        // seconds.
        ClassAndStudentResults noInfo = new Gson().fromJson("{\"info\":null}", ClassAndStudentResults.class);
        dao.insertNewClassResults(noInfo).test().awaitDone(5, TimeUnit.SECONDS).assertError(NullPointerException.class);
        // The row saved first is still the only one, so the failed insert neither removed it nor
        // added a row.
        assertEquals(1, dao.getClassResults1().blockingFirst().size());
    }

    @Test
    public void finishingALabUnlocksAndCompletesOnlyThatUsersLabs() {
        StarterLabsInfoDao dao = db.starterLabsInfoDao();
        dao.insert(lockedLab(1, 1));
        dao.insert(lockedLab(2, 2));
        // Both calls pass user 1. Lab 1 ends unlocked and completed, while lab 2, owned by user 2,
        // stays locked and not completed.
        dao.unlockNextStarterLab(1, 1, "fr", "en");
        dao.setToCompleted(2, 1, "fr", "en");
        assertFalse(dao.getStarterLabById(1).getLocked());
        assertTrue(dao.getStarterLabById(1).getCompleted());
        assertTrue(dao.getStarterLabById(2).getLocked());
        assertFalse(dao.getStarterLabById(2).getCompleted());
    }

    @Test
    public void theAppsFileDatabaseOpensAndKeepsRows() {
        // RoomDB builds the file-backed database the app uses. It is closed here, since no
        // tearDown covers it.
        AppDatabase fileDb = new RoomDB(RuntimeEnvironment.getApplication()).getAppDatabase();
        fileDb.linguaDao().save(lingua("it", "Italian"));
        assertEquals("Italian", fileDb.linguaDao().getLinguaList().get(0).getName());
        fileDb.close();
    }
}
