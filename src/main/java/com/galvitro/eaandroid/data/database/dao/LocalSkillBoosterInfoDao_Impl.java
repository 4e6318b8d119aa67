/*
 * Caches skill booster entries in the localSkillBoosterInfo table. One shared converter turns the
 * skillBoosterInfo column to and from SkillBoosterInfo. Saves replace a clashing row and deletes
 * match on id, userId and language, each inside its own transaction. Lookups come in two forms
 * over the same SQL: blocking calls that run once and release their query at once, and Flowables
 * that keep their bound query and re-run it after each change to the table. Because every filter
 * compares language with '=', a null language matches no row.
 */
package com.galvitro.eaandroid.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvitro.eaandroid.data.api.models.exercise.SkillBoosterInfo;
import com.galvitro.eaandroid.data.database.converter.SkillBoosterInfoConverter;
import com.galvitro.eaandroid.data.database.entities.LocalSkillBoosterInfo;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the localSkillBoosterInfo table: one downloaded skill booster per id and user,
 * its info stored as JSON text in skillBoosterInfo.
 * The DAO's nid, room_id and lingua are this table's id, userId and language.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalSkillBoosterInfoDao_Impl implements LocalSkillBoosterInfoDao {
  // Database for every statement, transaction and query below, fixed by the constructor.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalSkillBoosterInfo> __insertionAdapterOfLocalSkillBoosterInfo;

  // Shared between the insert binding and all three row readers.
  private final SkillBoosterInfoConverter __skillBoosterInfoConverter = new SkillBoosterInfoConverter();

  // Reusable DELETE keyed on id, userId and language; acquire and release must be paired per call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLocalSkillBooster;

  public LocalSkillBoosterInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalSkillBoosterInfo = new EntityInsertionAdapter<LocalSkillBoosterInfo>(__db) {
      @Override
      public String createQuery() {
        // The key is (id, userId), so saving the same booster again for a user replaces its row.
        return "INSERT OR REPLACE INTO `localSkillBoosterInfo` (`id`,`skillBoosterInfo`,`userId`,`language`) VALUES (?,?,?,?)";
      }

      // Positions follow the createQuery column list: 1 id, 2 skillBoosterInfo, 3 userId, 4
      // language.
      @Override
      public void bind(SupportSQLiteStatement stmt, LocalSkillBoosterInfo value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = __skillBoosterInfoConverter.fromArrayList(value.getSkillBoosterInfo());
        // bindString rejects null, so a null converter result is stored as SQL NULL.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getUserId());
        // A null language is stored as NULL, which the '=' filters in the keyed reads and delete
        // never match.
        if (value.getLanguage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLanguage());
        }
      }
    };
    this.__preparedStmtOfDeleteLocalSkillBooster = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM localSkillBoosterInfo WHERE id = ? AND userId = ? AND language = ?";
        return _query;
      }
    };
  }

  @Override
  public void saveSkillBoosterInfo(final LocalSkillBoosterInfo skillBoosterInfo) {
    // Room's guard against running this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR REPLACE means a clashing key does not throw here; any other failure skips
      // setTransactionSuccessful and is rolled back.
      __insertionAdapterOfLocalSkillBoosterInfo.insert(skillBoosterInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLocalSkillBooster(final long id, final long userId, final String language) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before the transaction; the statement is held until the finally block
    // releases it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocalSkillBooster.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 3;
    // With a null language the WHERE clause is never true, so nothing is deleted.
    if (language == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, language);
    }
    __db.beginTransaction();
    try {
      // Rows removed are not counted; removing an absent row is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Always returned, after endTransaction, so later deletes can acquire it again.
      __preparedStmtOfDeleteLocalSkillBooster.release(_stmt);
    }
  }

  @Override
  public List<LocalSkillBoosterInfo> getLocalSkillBoosterInfos() {
    final String _sql = "SELECT * FROM localSkillBoosterInfo";
    // Reads every row regardless of user or language.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once; a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSkillBoosterInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "skillBoosterInfo");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      // Presized to the row count; an empty table yields an empty list.
      final List<LocalSkillBoosterInfo> _result = new ArrayList<LocalSkillBoosterInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalSkillBoosterInfo _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final SkillBoosterInfo _tmpSkillBoosterInfo;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfSkillBoosterInfo);
        // The stored text becomes a SkillBoosterInfo again; a NULL column is passed to the
        // converter as null.
        _tmpSkillBoosterInfo = __skillBoosterInfoConverter.fromString(_tmp);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _item = new LocalSkillBoosterInfo(_tmpId,_tmpSkillBoosterInfo,_tmpUserId,_tmpLanguage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Run on both success and error, returning the query to Room's pool.
      _statement.release();
    }
  }

  @Override
  public Flowable<LocalSkillBoosterInfo> getLocalSkillBoosterInfoById(final long id, final long userId, final String interfaceLanguage) {
    final String _sql = "SELECT * FROM localSkillBoosterInfo WHERE id = ? AND userId = ? AND language = ?";
    // Arguments are bound once here and reused by every re-query of the Flowable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    if (interfaceLanguage == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, interfaceLanguage);
    }
    // Re-runs after every change to localSkillBoosterInfo; while no row matches, nothing is emitted.
    return RxRoom.createFlowable(__db, false, new String[]{"localSkillBoosterInfo"}, new Callable<LocalSkillBoosterInfo>() {
      @Override
      public LocalSkillBoosterInfo call() throws Exception {
        // Runs at subscription and again after each change to the table.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSkillBoosterInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "skillBoosterInfo");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final LocalSkillBoosterInfo _result;
          // Takes the first matching row only; extra matches are ignored.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final SkillBoosterInfo _tmpSkillBoosterInfo;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSkillBoosterInfo);
            _tmpSkillBoosterInfo = __skillBoosterInfoConverter.fromString(_tmp);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            _result = new LocalSkillBoosterInfo(_tmpId,_tmpSkillBoosterInfo,_tmpUserId,_tmpLanguage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Freed only on finalize, because each re-run after a table change needs this bound query.
        _statement.release();
      }
    });
  }

  // Same filter as the Flowable lookup, but a single blocking read. Returns null when nothing
  // matches, for example with a null interfaceLanguage.
  @Override
  public LocalSkillBoosterInfo getLocalSkillBoosterInfoByIdSimple(final long id, final long userId, final String interfaceLanguage) {
    final String _sql = "SELECT * FROM localSkillBoosterInfo WHERE id = ? AND userId = ? AND language = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    if (interfaceLanguage == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, interfaceLanguage);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSkillBoosterInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "skillBoosterInfo");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final LocalSkillBoosterInfo _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final SkillBoosterInfo _tmpSkillBoosterInfo;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfSkillBoosterInfo);
        _tmpSkillBoosterInfo = __skillBoosterInfoConverter.fromString(_tmp);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _result = new LocalSkillBoosterInfo(_tmpId,_tmpSkillBoosterInfo,_tmpUserId,_tmpLanguage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released right away since it is not reused.
      _statement.release();
    }
  }

  @Override
  public Flowable<List<Long>> getIdsOfDownloadedSkillBoosters(final long userId, final String language) {
    // Selects only id, so rows are read at column 0.
    final String _sql = "SELECT id FROM localSkillBoosterInfo WHERE userId = ? AND language = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // Each table change re-emits the full id list; an empty list counts as a value and is emitted.
    return RxRoom.createFlowable(__db, false, new String[]{"localSkillBoosterInfo"}, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _item;
            // A NULL id becomes a null entry rather than the 0 that getLong would return.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getLong(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on finalize because every re-run needs the bound userId and language.
        _statement.release();
      }
    });
  }
}
