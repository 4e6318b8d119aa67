package com.galvitro.eaandroid.data.database;

import android.os.Build;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.galvitro.eaandroid.data.database.dao.FavouriteVideosDao;
import com.galvitro.eaandroid.data.database.dao.FavouriteVideosDao_Impl;
import com.galvitro.eaandroid.data.database.dao.LocalPhotoVocabDao;
import com.galvitro.eaandroid.data.database.dao.LocalPhotoVocabDao_Impl;
import com.galvitro.eaandroid.data.database.dao.LocalPhotoVocabExerciseDao;
import com.galvitro.eaandroid.data.database.dao.LocalPhotoVocabExerciseDao_Impl;
import com.galvitro.eaandroid.data.database.dao.LocalSkillBoosterDao;
import com.galvitro.eaandroid.data.database.dao.LocalSkillBoosterDao_Impl;
import com.galvitro.eaandroid.data.database.dao.LocalStarterBoosterDao;
import com.galvitro.eaandroid.data.database.dao.LocalStarterBoosterDao_Impl;
import com.galvitro.eaandroid.data.database.dao.LocalVideoBoosterDao;
import com.galvitro.eaandroid.data.database.dao.LocalVideoBoosterDao_Impl;
import com.galvitro.eaandroid.data.database.dao.OfflineWelcomeDataDao;
import com.galvitro.eaandroid.data.database.dao.OfflineWelcomeDataDao_Impl;
import com.galvitro.eaandroid.data.database.dao.SelectedPhotoVocabDao;
import com.galvitro.eaandroid.data.database.dao.SelectedPhotoVocabDao_Impl;
import com.galvitro.eaandroid.data.database.dao.SelectedSkillBoosterDao;
import com.galvitro.eaandroid.data.database.dao.SelectedSkillBoosterDao_Impl;
import com.galvitro.eaandroid.data.database.dao.SelectedStarterLabBoosterDao;
import com.galvitro.eaandroid.data.database.dao.SelectedStarterLabBoosterDao_Impl;
import com.galvitro.eaandroid.data.database.dao.SelectedVideoBoosterDao;
import com.galvitro.eaandroid.data.database.dao.SelectedVideoBoosterDao_Impl;
import com.galvitro.eaandroid.data.database.dao.UserDao;
import com.galvitro.eaandroid.data.database.dao.UserDao_Impl;
import java.util.HashMap;
import java.util.Set;

/**
 * Database implementation that hands out one shared DAO instance per type, each created lazily on
 * first request.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field is volatile so that a thread reading it outside the lock sees a fully built
   * instance and never a half-constructed one.
   */
  private volatile UserDao _userDao;

  private volatile OfflineWelcomeDataDao _offlineWelcomeDataDao;

  private volatile LocalVideoBoosterDao _localVideoBoosterDao;

  private volatile LocalSkillBoosterDao _localSkillBoosterDao;

  private volatile LocalStarterBoosterDao _localStarterBoosterDao;

  private volatile LocalPhotoVocabDao _localPhotoVocabDao;

  private volatile LocalPhotoVocabExerciseDao _localPhotoVocabExerciseDao;

  private volatile FavouriteVideosDao _favouriteVideosDao;

  private volatile SelectedVideoBoosterDao _selectedVideoBoosterDao;

  private volatile SelectedPhotoVocabDao _selectedPhotoVocabDao;

  private volatile SelectedSkillBoosterDao _selectedSkillBoosterDao;

  private volatile SelectedStarterLabBoosterDao _selectedStarterLabBoosterDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables are tracked, so this map stays empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No views are tracked, so this map stays empty as well.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are notified by table name, so this list must match the entity table names
    // exactly, including case.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","offlineWelcome","localVideoBooster","localSkillBooster","localStarterBooster","localPhotoVocab","photoVocabScore","localPhotoVocabExercise","selectedSkillBooster","selectedStarterLabBooster","selectedPhotoVocab","selectedVideoBooster","userPreferences","interfaceLanguage","skillBoosterScore","videoBoosterScore","starterLabBoosterScore","interfaceLanguageStrings","linguaProfileSetup","challengeSet","localSearchStrings","localSkillBoosterInfo","localStarterBoosterInfo","localPhotoVocabInfo","favouriteVideo","selectedChallenge","videoBoosterInfo","photoVocabsInfo","skillBoosterInfo","starterLabsInfo","gameInstructions","carouselInfo","photoVocabsExpressionsPool","supportLinks","certification","localSkillBoosterBadges","selectedBadgesDetails","grammarRules","classes","studentListInfo","assignmentStats","testResult","classAndStudentResults","assignments","exercises","classTest","AssignmentWithExerciseCrossRef","activeLogTimeSession","UserManualSections","UserManualTooltips","OrganizationClasses","OrganizationEntities","OrganizationAssignments","EntityClassCrossRef","PinyinLesson","orgClass","orgEntity","orgAssignment","StatsAndResults","localImage","studentMission","translationLanguage","lingua","mediaLocalLink","LocalIntroLsf","localVisualSkillBooster","localVideoVocab");
  }

  @Override
  public void clearAllTables() {
    // Deleting every table and vacuuming is blocking disk work, so calls from the main thread are
    // refused.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // defer_foreign_keys exists only from API 21, so older devices switch foreign key enforcement
    // off for the connection instead.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Every table named in createInvalidationTracker is emptied here. A new table must be added
      // to both lists, or it survives a clear or its observers are never notified.
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `offlineWelcome`");
      _db.execSQL("DELETE FROM `localVideoBooster`");
      _db.execSQL("DELETE FROM `localSkillBooster`");
      _db.execSQL("DELETE FROM `localStarterBooster`");
      _db.execSQL("DELETE FROM `localPhotoVocab`");
      _db.execSQL("DELETE FROM `photoVocabScore`");
      _db.execSQL("DELETE FROM `localPhotoVocabExercise`");
      _db.execSQL("DELETE FROM `selectedSkillBooster`");
      _db.execSQL("DELETE FROM `selectedStarterLabBooster`");
      _db.execSQL("DELETE FROM `selectedPhotoVocab`");
      _db.execSQL("DELETE FROM `selectedVideoBooster`");
      _db.execSQL("DELETE FROM `userPreferences`");
      _db.execSQL("DELETE FROM `interfaceLanguage`");
      _db.execSQL("DELETE FROM `skillBoosterScore`");
      _db.execSQL("DELETE FROM `videoBoosterScore`");
      _db.execSQL("DELETE FROM `starterLabBoosterScore`");
      _db.execSQL("DELETE FROM `interfaceLanguageStrings`");
      _db.execSQL("DELETE FROM `linguaProfileSetup`");
      _db.execSQL("DELETE FROM `challengeSet`");
      _db.execSQL("DELETE FROM `localSearchStrings`");
      _db.execSQL("DELETE FROM `localSkillBoosterInfo`");
      _db.execSQL("DELETE FROM `localStarterBoosterInfo`");
      _db.execSQL("DELETE FROM `localPhotoVocabInfo`");
      _db.execSQL("DELETE FROM `favouriteVideo`");
      _db.execSQL("DELETE FROM `selectedChallenge`");
      _db.execSQL("DELETE FROM `videoBoosterInfo`");
      _db.execSQL("DELETE FROM `photoVocabsInfo`");
      _db.execSQL("DELETE FROM `skillBoosterInfo`");
      _db.execSQL("DELETE FROM `starterLabsInfo`");
      _db.execSQL("DELETE FROM `gameInstructions`");
      _db.execSQL("DELETE FROM `carouselInfo`");
      _db.execSQL("DELETE FROM `photoVocabsExpressionsPool`");
      _db.execSQL("DELETE FROM `supportLinks`");
      _db.execSQL("DELETE FROM `certification`");
      _db.execSQL("DELETE FROM `localSkillBoosterBadges`");
      _db.execSQL("DELETE FROM `selectedBadgesDetails`");
      _db.execSQL("DELETE FROM `grammarRules`");
      _db.execSQL("DELETE FROM `classes`");
      _db.execSQL("DELETE FROM `studentListInfo`");
      _db.execSQL("DELETE FROM `assignmentStats`");
      _db.execSQL("DELETE FROM `testResult`");
      _db.execSQL("DELETE FROM `classAndStudentResults`");
      _db.execSQL("DELETE FROM `assignments`");
      _db.execSQL("DELETE FROM `exercises`");
      _db.execSQL("DELETE FROM `classTest`");
      _db.execSQL("DELETE FROM `AssignmentWithExerciseCrossRef`");
      _db.execSQL("DELETE FROM `activeLogTimeSession`");
      _db.execSQL("DELETE FROM `UserManualSections`");
      _db.execSQL("DELETE FROM `UserManualTooltips`");
      _db.execSQL("DELETE FROM `OrganizationClasses`");
      _db.execSQL("DELETE FROM `OrganizationEntities`");
      _db.execSQL("DELETE FROM `OrganizationAssignments`");
      _db.execSQL("DELETE FROM `EntityClassCrossRef`");
      _db.execSQL("DELETE FROM `PinyinLesson`");
      _db.execSQL("DELETE FROM `orgClass`");
      _db.execSQL("DELETE FROM `orgEntity`");
      _db.execSQL("DELETE FROM `orgAssignment`");
      _db.execSQL("DELETE FROM `StatsAndResults`");
      _db.execSQL("DELETE FROM `localImage`");
      _db.execSQL("DELETE FROM `studentMission`");
      _db.execSQL("DELETE FROM `translationLanguage`");
      _db.execSQL("DELETE FROM `lingua`");
      _db.execSQL("DELETE FROM `mediaLocalLink`");
      _db.execSQL("DELETE FROM `LocalIntroLsf`");
      _db.execSQL("DELETE FROM `localVisualSkillBooster`");
      _db.execSQL("DELETE FROM `localVideoVocab`");
      // Without this mark, endTransaction rolls back every delete above.
      super.setTransactionSuccessful();
    } finally {
      // This runs even when a delete throws, so the transaction is always closed and older devices
      // get enforcement back.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint copies the write-ahead log into the main file first, so VACUUM can
      // shrink it. The cursor is only needed for its side effect and is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped while an outer transaction is still
      // open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDao userDao() {
    // Fast path: once the DAO exists, callers return it without taking the lock.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, because another thread may have created the DAO between
        // the first check and entering the lock. Without this check, two instances could be built.
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        // Returned inside the lock, so this thread gets the instance that was stored and not a
        // stale read.
        return _userDao;
      }
    }
  }

  @Override
  public OfflineWelcomeDataDao offlineWelcomeDataDao() {
    if (_offlineWelcomeDataDao != null) {
      return _offlineWelcomeDataDao;
    } else {
      synchronized(this) {
        if(_offlineWelcomeDataDao == null) {
          _offlineWelcomeDataDao = new OfflineWelcomeDataDao_Impl(this);
        }
        return _offlineWelcomeDataDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as userDao. The method name and the DAO type differ here and must
   * stay as they are to match the overridden declaration.
   */
  @Override
  public LocalVideoBoosterDao offlineVideoBoosterDataDao() {
    if (_localVideoBoosterDao != null) {
      return _localVideoBoosterDao;
    } else {
      synchronized(this) {
        if(_localVideoBoosterDao == null) {
          _localVideoBoosterDao = new LocalVideoBoosterDao_Impl(this);
        }
        return _localVideoBoosterDao;
      }
    }
  }

  @Override
  public LocalPhotoVocabDao offlinePhotoVocabDataDao() {
    if (_localPhotoVocabDao != null) {
      return _localPhotoVocabDao;
    } else {
      synchronized(this) {
        if(_localPhotoVocabDao == null) {
          _localPhotoVocabDao = new LocalPhotoVocabDao_Impl(this);
        }
        return _localPhotoVocabDao;
      }
    }
  }

  @Override
  public LocalPhotoVocabExerciseDao offlinePhotoVocabExerciseDao() {
    if (_localPhotoVocabExerciseDao != null) {
      return _localPhotoVocabExerciseDao;
    } else {
      synchronized(this) {
        if(_localPhotoVocabExerciseDao == null) {
          _localPhotoVocabExerciseDao = new LocalPhotoVocabExerciseDao_Impl(this);
        }
        return _localPhotoVocabExerciseDao;
      }
    }
  }

  @Override
  public LocalSkillBoosterDao offlineSkillBoosterDataDao() {
    if (_localSkillBoosterDao != null) {
      return _localSkillBoosterDao;
    } else {
      synchronized(this) {
        if(_localSkillBoosterDao == null) {
          _localSkillBoosterDao = new LocalSkillBoosterDao_Impl(this);
        }
        return _localSkillBoosterDao;
      }
    }
  }

  @Override
  public LocalStarterBoosterDao offlineStarterBoosterDataDao() {
    if (_localStarterBoosterDao != null) {
      return _localStarterBoosterDao;
    } else {
      synchronized(this) {
        if(_localStarterBoosterDao == null) {
          _localStarterBoosterDao = new LocalStarterBoosterDao_Impl(this);
        }
        return _localStarterBoosterDao;
      }
    }
  }

  @Override
  public SelectedVideoBoosterDao selectedVideoBoosterDao() {
    if (_selectedVideoBoosterDao != null) {
      return _selectedVideoBoosterDao;
    } else {
      synchronized(this) {
        if(_selectedVideoBoosterDao == null) {
          _selectedVideoBoosterDao = new SelectedVideoBoosterDao_Impl(this);
        }
        return _selectedVideoBoosterDao;
      }
    }
  }

  /**
   * Returns the favourite videos DAO under this name, using the same one-time creation as the
   * other getters.
   */
  @Override
  public FavouriteVideosDao selectedVideoFavouriteDao() {
    if (_favouriteVideosDao != null) {
      return _favouriteVideosDao;
    } else {
      synchronized(this) {
        if(_favouriteVideosDao == null) {
          _favouriteVideosDao = new FavouriteVideosDao_Impl(this);
        }
        return _favouriteVideosDao;
      }
    }
  }

  @Override
  public SelectedPhotoVocabDao selectedPhotoVocabDao() {
    if (_selectedPhotoVocabDao != null) {
      return _selectedPhotoVocabDao;
    } else {
      synchronized(this) {
        if(_selectedPhotoVocabDao == null) {
          _selectedPhotoVocabDao = new SelectedPhotoVocabDao_Impl(this);
        }
        return _selectedPhotoVocabDao;
      }
    }
  }

  @Override
  public SelectedSkillBoosterDao selectedSkillBoosterDao() {
    if (_selectedSkillBoosterDao != null) {
      return _selectedSkillBoosterDao;
    } else {
      synchronized(this) {
        if(_selectedSkillBoosterDao == null) {
          _selectedSkillBoosterDao = new SelectedSkillBoosterDao_Impl(this);
        }
        return _selectedSkillBoosterDao;
      }
    }
  }

  @Override
  public SelectedStarterLabBoosterDao selectedStarterLabBoosterDao() {
    if (_selectedStarterLabBoosterDao != null) {
      return _selectedStarterLabBoosterDao;
    } else {
      synchronized(this) {
        if(_selectedStarterLabBoosterDao == null) {
          _selectedStarterLabBoosterDao = new SelectedStarterLabBoosterDao_Impl(this);
        }
        return _selectedStarterLabBoosterDao;
      }
    }
  }
}
