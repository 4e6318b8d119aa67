/*
 * Persists per-user settings in the userPreferences table, where every update, delete and read is
 * keyed by uid. Each writer follows one pattern: borrow a compiled statement, bind arguments by
 * position, run it inside a transaction, then end the transaction and return the statement in
 * finally. enableDisableTips and updatePinyinLesson defer that work into a Single, so nothing
 * touches the database until subscription, and they report the number of rows changed. The other
 * writers run at once on the calling thread. get returns LiveData that reloads when the table
 * changes, while getSimple reads once and returns directly.
 */
package com.galvitro.eaandroid.data.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvitro.eaandroid.data.database.entities.UserPreferences;

import io.reactivex.Single;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserPreferencesDao_Impl implements UserPreferencesDao {
  private final RoomDatabase __db;

  // Writes all ten columns. Because of INSERT OR REPLACE, saving a preferences object whose row
  // conflicts on a primary or unique key replaces that row, so save acts as an upsert.
  private final EntityInsertionAdapter<UserPreferences> __insertionAdapterOfUserPreferences;

  // Each SharedSQLiteStatement holds one compiled statement that is reused across calls. Every
  // acquire must be paired with a release, which each method here does in finally.
  private final SharedSQLiteStatement __preparedStmtOfEnableDisableTips;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePinyinLesson;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSkipedPinyinTimes;

  private final SharedSQLiteStatement __preparedStmtOfClearByUserID;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public UserPreferencesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserPreferences = new EntityInsertionAdapter<UserPreferences>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `userPreferences` (`uid`,`domain`,`lingua`,`interfaceLanguage`,`translationLanguage`,`interfaceLanguageNativeName`,`translationLanguageNativeName`,`enableTips`,`completePinyinLesson`,`skipedPinyinLesson`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserPreferences value) {
        // uid is a primitive long and is always bound. The six text columns bind NULL when their
        // getter returns null.
        stmt.bindLong(1, value.getUid());
        if (value.getDomain() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDomain());
        }
        if (value.getLingua() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLingua());
        }
        if (value.getInterfaceLanguage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInterfaceLanguage());
        }
        if (value.getTranslationLanguage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTranslationLanguage());
        }
        if (value.getInterfaceLanguageNativeName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInterfaceLanguageNativeName());
        }
        if (value.getTranslationLanguageNativeName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTranslationLanguageNativeName());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0 because SQLite has no boolean type. The readers turn any
        // nonzero value back into true.
        _tmp = value.getEnableTips() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getCompletePinyinLesson() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // Stored as a plain integer count with no range check, so a negative value is written as
        // given.
        stmt.bindLong(10, value.getSkipedPinyinLesson());
      }
    };
    this.__preparedStmtOfEnableDisableTips = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE userPreferences SET enableTips=? WHERE uid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePinyinLesson = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement takes only the uid and always sets completePinyinLesson to 0. Within this
        // class, only save can set that flag to true.
        final String _query = "UPDATE userPreferences SET completePinyinLesson = 0 WHERE uid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSkipedPinyinTimes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Arguments are positional: the first placeholder is the new count and the second is the
        // uid, matching the order in which updateSkipedPinyinTimes binds them.
        final String _query = "UPDATE userPreferences SET skipedPinyinLesson=?  WHERE uid=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearByUserID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM userPreferences where uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM userPreferences";
        return _query;
      }
    };
  }

  @Override
  public void save(final UserPreferences userPreferences) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs in its own transaction, so the single insert either commits fully or not at all.
      __insertionAdapterOfUserPreferences.insert(userPreferences);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Integer> enableDisableTips(final boolean enable, final long userID) {
    // fromCallable delays the update until subscription and runs it again on each subscription. It
    // runs on whichever scheduler the subscriber chooses.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfEnableDisableTips.acquire();
        // Argument indexes are 1-based and follow the placeholders: enableTips first, uid second.
        int _argIndex = 1;
        final int _tmp;
        _tmp = enable ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userID);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows affected, which is 0 when no row has
          // this uid.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // Returning inside try still runs finally, so the transaction ends and the statement is
          // released before the Single emits the count.
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfEnableDisableTips.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> updatePinyinLesson(final long userID) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePinyinLesson.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userID);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdatePinyinLesson.release(_stmt);
        }
      }
    });
  }

  @Override
  public void updateSkipedPinyinTimes(final long userID, final int times) {
    // Unlike the two Single-returning updates, this method and the delete methods run immediately
    // and discard the affected-row count, so callers cannot tell whether a row matched.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSkipedPinyinTimes.acquire();
    int _argIndex = 1;
    // times is an int widened to long for binding. For example, with uid 7 and times 3, the update
    // sets skipedPinyinLesson to 3 on uid 7 only.
    _stmt.bindLong(_argIndex, times);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSkipedPinyinTimes.release(_stmt);
    }
  }

  @Override
  public void clearByUserID(final long userID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearByUserID.acquire();
    int _argIndex = 1;
    // Removes only the rows for this uid. An unknown uid deletes nothing and raises no error.
    _stmt.bindLong(_argIndex, userID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearByUserID.release(_stmt);
    }
  }

  @Override
  public void clearAll() {
    // Empties the whole table for all users, unlike clearByUserID.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public LiveData<UserPreferences> get(final long userID) {
    final String _sql = "SELECT * FROM userPreferences where uid = ?";
    // The uid is bound once here, so the returned LiveData always reloads the same user's row.
    // Observing another user needs a new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    // Room re-runs the callable when userPreferences is invalidated, including by this class's own
    // writes, and delivers the new row to observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"userPreferences"}, false, new Callable<UserPreferences>() {
      @Override
      public UserPreferences call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run, so the mapping does not depend on
          // column order. A missing column throws.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfLingua = CursorUtil.getColumnIndexOrThrow(_cursor, "lingua");
          final int _cursorIndexOfInterfaceLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "interfaceLanguage");
          final int _cursorIndexOfTranslationLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "translationLanguage");
          final int _cursorIndexOfInterfaceLanguageNativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "interfaceLanguageNativeName");
          final int _cursorIndexOfTranslationLanguageNativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "translationLanguageNativeName");
          final int _cursorIndexOfEnableTips = CursorUtil.getColumnIndexOrThrow(_cursor, "enableTips");
          final int _cursorIndexOfCompletePinyinLesson = CursorUtil.getColumnIndexOrThrow(_cursor, "completePinyinLesson");
          final int _cursorIndexOfSkipedPinyinLesson = CursorUtil.getColumnIndexOrThrow(_cursor, "skipedPinyinLesson");
          final UserPreferences _result;
          // Only the first row is read. When no row matches, the LiveData value becomes null, so
          // observers must handle null.
          if(_cursor.moveToFirst()) {
            _result = new UserPreferences();
            final long _tmpUid;
            _tmpUid = _cursor.getLong(_cursorIndexOfUid);
            _result.setUid(_tmpUid);
            final String _tmpDomain;
            _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
            _result.setDomain(_tmpDomain);
            final String _tmpLingua;
            _tmpLingua = _cursor.getString(_cursorIndexOfLingua);
            _result.setLingua(_tmpLingua);
            final String _tmpInterfaceLanguage;
            _tmpInterfaceLanguage = _cursor.getString(_cursorIndexOfInterfaceLanguage);
            _result.setInterfaceLanguage(_tmpInterfaceLanguage);
            final String _tmpTranslationLanguage;
            _tmpTranslationLanguage = _cursor.getString(_cursorIndexOfTranslationLanguage);
            _result.setTranslationLanguage(_tmpTranslationLanguage);
            final String _tmpInterfaceLanguageNativeName;
            _tmpInterfaceLanguageNativeName = _cursor.getString(_cursorIndexOfInterfaceLanguageNativeName);
            _result.setInterfaceLanguageNativeName(_tmpInterfaceLanguageNativeName);
            final String _tmpTranslationLanguageNativeName;
            _tmpTranslationLanguageNativeName = _cursor.getString(_cursorIndexOfTranslationLanguageNativeName);
            _result.setTranslationLanguageNativeName(_tmpTranslationLanguageNativeName);
            final boolean _tmpEnableTips;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnableTips);
            // Read back as an int and compared with 0, mirroring the 1 or 0 written by the insert.
            _tmpEnableTips = _tmp != 0;
            _result.setEnableTips(_tmpEnableTips);
            final boolean _tmpCompletePinyinLesson;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCompletePinyinLesson);
            _tmpCompletePinyinLesson = _tmp_1 != 0;
            _result.setCompletePinyinLesson(_tmpCompletePinyinLesson);
            final int _tmpSkipedPinyinLesson;
            _tmpSkipedPinyinLesson = _cursor.getInt(_cursorIndexOfSkipedPinyinLesson);
            _result.setSkipedPinyinLesson(_tmpSkipedPinyinLesson);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is reused on each reload, so it returns to the pool only when this
      // callable is garbage-collected, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public UserPreferences getSimple(final long userID) {
    // Same query and mapping as get, but run once on the calling thread. Returns null when no row
    // has this uid.
    final String _sql = "SELECT * FROM userPreferences where uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final int _cursorIndexOfLingua = CursorUtil.getColumnIndexOrThrow(_cursor, "lingua");
      final int _cursorIndexOfInterfaceLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "interfaceLanguage");
      final int _cursorIndexOfTranslationLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "translationLanguage");
      final int _cursorIndexOfInterfaceLanguageNativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "interfaceLanguageNativeName");
      final int _cursorIndexOfTranslationLanguageNativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "translationLanguageNativeName");
      final int _cursorIndexOfEnableTips = CursorUtil.getColumnIndexOrThrow(_cursor, "enableTips");
      final int _cursorIndexOfCompletePinyinLesson = CursorUtil.getColumnIndexOrThrow(_cursor, "completePinyinLesson");
      final int _cursorIndexOfSkipedPinyinLesson = CursorUtil.getColumnIndexOrThrow(_cursor, "skipedPinyinLesson");
      final UserPreferences _result;
      if(_cursor.moveToFirst()) {
        _result = new UserPreferences();
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpDomain;
        _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
        _result.setDomain(_tmpDomain);
        final String _tmpLingua;
        _tmpLingua = _cursor.getString(_cursorIndexOfLingua);
        _result.setLingua(_tmpLingua);
        final String _tmpInterfaceLanguage;
        _tmpInterfaceLanguage = _cursor.getString(_cursorIndexOfInterfaceLanguage);
        _result.setInterfaceLanguage(_tmpInterfaceLanguage);
        final String _tmpTranslationLanguage;
        _tmpTranslationLanguage = _cursor.getString(_cursorIndexOfTranslationLanguage);
        _result.setTranslationLanguage(_tmpTranslationLanguage);
        final String _tmpInterfaceLanguageNativeName;
        _tmpInterfaceLanguageNativeName = _cursor.getString(_cursorIndexOfInterfaceLanguageNativeName);
        _result.setInterfaceLanguageNativeName(_tmpInterfaceLanguageNativeName);
        final String _tmpTranslationLanguageNativeName;
        _tmpTranslationLanguageNativeName = _cursor.getString(_cursorIndexOfTranslationLanguageNativeName);
        _result.setTranslationLanguageNativeName(_tmpTranslationLanguageNativeName);
        final boolean _tmpEnableTips;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnableTips);
        _tmpEnableTips = _tmp != 0;
        _result.setEnableTips(_tmpEnableTips);
        final boolean _tmpCompletePinyinLesson;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCompletePinyinLesson);
        _tmpCompletePinyinLesson = _tmp_1 != 0;
        _result.setCompletePinyinLesson(_tmpCompletePinyinLesson);
        final int _tmpSkipedPinyinLesson;
        _tmpSkipedPinyinLesson = _cursor.getInt(_cursorIndexOfSkipedPinyinLesson);
        _result.setSkipedPinyinLesson(_tmpSkipedPinyinLesson);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike in get, the query is released right after its single use because nothing reuses it.
      _statement.release();
    }
  }
}
