/*
 * Caches downloaded starter lab entries in the localStarterBoosterInfo table. One shared
 * SelectedStarterLabCoverter turns the starterBooster column to and from StarterLabsInfo. Writes
 * are a replacing insert, a delete of the whole table and a delete keyed on id, userId and
 * language; each opens its own transaction on the calling thread. Reads come as blocking calls
 * that run once, or as Flowables that keep their bound query and re-run it after every change to
 * the table. The keyed filters compare language with '=', so a null language matches no row.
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

import com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo;
import com.galvitro.eaandroid.data.database.converter.SelectedStarterLabCoverter;
import com.galvitro.eaandroid.data.database.entities.LocalStarterBoosterInfo;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the localStarterBoosterInfo table: one downloaded starter lab per id and user,
 * its info stored as JSON text in starterBooster.
 * The DAO's nid, room_id and lingua are this table's id, userId and language.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalStarterBoosterInfoDao_Impl implements LocalStarterBoosterInfoDao {
  // Database behind every statement, query and transaction, set once in the constructor.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalStarterBoosterInfo> __insertionAdapterOfLocalStarterBoosterInfo;

  // One converter for the insert binding and all row reads.
  private final SelectedStarterLabCoverter __selectedStarterLabCoverter = new SelectedStarterLabCoverter();

  // Shared DELETE without WHERE; empties the table for all users and languages.
  private final SharedSQLiteStatement __preparedStmtOfClearAllFromStarterBoosterInfo;

  // Shared DELETE keyed on id, userId and language.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLocalStarterLab;

  // Only builds the adapter and the two delete statements; nothing runs against the database yet.
  public LocalStarterBoosterInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalStarterBoosterInfo = new EntityInsertionAdapter<LocalStarterBoosterInfo>(__db) {
      @Override
      public String createQuery() {
        // The key is (id, userId), so saving the same booster again for a user replaces its row.
        return "INSERT OR REPLACE INTO `localStarterBoosterInfo` (`id`,`starterBooster`,`userId`,`language`) VALUES (?,?,?,?)";
      }

      // Positions follow the createQuery column list: 1 id, 2 starterBooster, 3 userId, 4
      // language.
      @Override
      public void bind(SupportSQLiteStatement stmt, LocalStarterBoosterInfo value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = __selectedStarterLabCoverter.fromArrayList(value.getStarterBooster());
        // bindString rejects null, so a null converter result is bound as SQL NULL.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getUserId());
        // A null language is stored as NULL. The '=' filters below cannot match it, so such a row
        // shows up only in getLocalStarterBoosterInfos.
        if (value.getLanguage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLanguage());
        }
      }
    };
    this.__preparedStmtOfClearAllFromStarterBoosterInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM localStarterBoosterInfo";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLocalStarterLab = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM localStarterBoosterInfo WHERE id = ? AND userId = ? AND language = ?";
        return _query;
      }
    };
  }

  @Override
  public void saveStarterBoosterInfo(final LocalStarterBoosterInfo skillBoosterInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR REPLACE keeps a key clash from throwing; any other failure skips
      // setTransactionSuccessful and is rolled back.
      __insertionAdapterOfLocalStarterBoosterInfo.insert(skillBoosterInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAllFromStarterBoosterInfo() {
    __db.assertNotSuspendingTransaction();
    // No arguments to bind; acquired before the transaction and released after it in finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllFromStarterBoosterInfo.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row, so the saved starter labs of all users go at once.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllFromStarterBoosterInfo.release(_stmt);
    }
  }

  @Override
  public void deleteLocalStarterLab(final long id, final long userId, final String language) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction; the statement stays checked out until it is
    // released in finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocalStarterLab.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 3;
    // A null language never satisfies 'language = ?', so the delete then removes nothing.
    if (language == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, language);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned even when the delete throws, so the shared statement is never left checked out.
      __preparedStmtOfDeleteLocalStarterLab.release(_stmt);
    }
  }

  @Override
  public List<LocalStarterBoosterInfo> getLocalStarterBoosterInfos() {
    final String _sql = "SELECT * FROM localStarterBoosterInfo";
    // Zero arguments: reads every saved starter lab for all users.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means no in-memory copy of the cursor; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStarterBooster = CursorUtil.getColumnIndexOrThrow(_cursor, "starterBooster");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      // Presized to the row count; an empty table gives an empty list.
      final List<LocalStarterBoosterInfo> _result = new ArrayList<LocalStarterBoosterInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalStarterBoosterInfo _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final StarterLabsInfo _tmpStarterBooster;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStarterBooster);
        // Rebuilds the StarterLabsInfo from its text; a NULL column reaches the converter as null.
        _tmpStarterBooster = __selectedStarterLabCoverter.fromString(_tmp);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _item = new LocalStarterBoosterInfo(_tmpId,_tmpStarterBooster,_tmpUserId,_tmpLanguage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Run on success and on error, returning the query to Room's pool.
      _statement.release();
    }
  }

  @Override
  public Flowable<LocalStarterBoosterInfo> getLocalStarterBoosterInfoById(final long id, final long userId, final String interfaceLanguage) {
    final String _sql = "SELECT * FROM localStarterBoosterInfo WHERE id = ? AND userId = ? AND language = ?";
    // Bound once here; the Flowable reuses this query on every re-run.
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
    // Re-runs after every change to localStarterBoosterInfo; while no row matches, nothing is emitted.
    return RxRoom.createFlowable(__db, false, new String[]{"localStarterBoosterInfo"}, new Callable<LocalStarterBoosterInfo>() {
      @Override
      public LocalStarterBoosterInfo call() throws Exception {
        // Runs at subscription and after each table change.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStarterBooster = CursorUtil.getColumnIndexOrThrow(_cursor, "starterBooster");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final LocalStarterBoosterInfo _result;
          // Only the first matching row is read; further matches are ignored.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final StarterLabsInfo _tmpStarterBooster;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStarterBooster);
            _tmpStarterBooster = __selectedStarterLabCoverter.fromString(_tmp);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            _result = new LocalStarterBoosterInfo(_tmpId,_tmpStarterBooster,_tmpUserId,_tmpLanguage);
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
        // Released only on finalize, since every re-run still needs these bound arguments.
        _statement.release();
      }
    });
  }

  // Same SQL as getLocalStarterBoosterInfoById, run once on the calling thread. Gives null when
  // nothing matches, for example with a null interfaceLanguage.
  @Override
  public LocalStarterBoosterInfo getLocalStarterBoosterInfoByIdSimple(final long id, final long userId, final String interfaceLanguage) {
    final String _sql = "SELECT * FROM localStarterBoosterInfo WHERE id = ? AND userId = ? AND language = ?";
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
      final int _cursorIndexOfStarterBooster = CursorUtil.getColumnIndexOrThrow(_cursor, "starterBooster");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final LocalStarterBoosterInfo _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final StarterLabsInfo _tmpStarterBooster;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStarterBooster);
        _tmpStarterBooster = __selectedStarterLabCoverter.fromString(_tmp);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _result = new LocalStarterBoosterInfo(_tmpId,_tmpStarterBooster,_tmpUserId,_tmpLanguage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released straight after the read, since this query is not reused.
      _statement.release();
    }
  }

  @Override
  public Flowable<List<Long>> getIdsOfDownloadedStarterBoosters(final long userId, final String language) {
    // Only id is selected, so each row is read from column 0.
    final String _sql = "SELECT id FROM localStarterBoosterInfo WHERE userId = ? AND language = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // Re-emits the full id list after each change; an empty list is a value and is emitted too.
    return RxRoom.createFlowable(__db, false, new String[]{"localStarterBoosterInfo"}, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _item;
            // A NULL id is kept as null instead of the 0 that getLong would give.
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
        // Freed on finalize, because each re-run still needs the bound userId and language.
        _statement.release();
      }
    });
  }
}
