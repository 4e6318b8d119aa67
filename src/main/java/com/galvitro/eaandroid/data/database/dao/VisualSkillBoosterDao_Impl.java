/*
 * Stores LocalVisualSkillBooster rows under a caller-chosen numeric id and reads them back as a
 * Single, plain blocking calls or a Flowable list. Each read maps id and timestamp as longs and
 * turns the booster column back into an object with the same converter the insertion adapter uses
 * to write it. Inserts and deletes run synchronously in their own transactions. Any committed
 * change to localVisualSkillBooster makes loadAllVSBFlowable re-run and emit the current rows.
 */
package com.galvitro.eaandroid.data.database.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvitro.eaandroid.data.database.entities.lsf.LocalVisualSkillBooster;
import com.galvitro.eaandroid.data.database.entities.lsf.LocalVSBConverter;
import com.galvitro.eaandroid.data.database.entities.lsf.VisualSkillBooster;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the localVisualSkillBooster table. The booster is stored as JSON text, and the
 * DAO's exerciseEntityId is the table's id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VisualSkillBoosterDao_Impl implements VisualSkillBoosterDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalVisualSkillBooster> __insertionAdapterOfLocalVisualSkillBooster;

  // Shared by the insert binding (fromObject) and every read (fromString); a booster survives
  // storage only if the two agree.
  private final LocalVSBConverter __localVSBConverter = new LocalVSBConverter();

  // Reusable compiled DELETE statements. Each is acquired per call and released in finally so the
  // next call can take it.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public VisualSkillBoosterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalVisualSkillBooster = new EntityInsertionAdapter<LocalVisualSkillBooster>(__db) {
      @Override
      public String createQuery() {
        // id is a plain primary key supplied by the caller, so saving the same id replaces the row.
        return "INSERT OR REPLACE INTO `localVisualSkillBooster` (`id`,`timestamp`,`visualSkillBooster`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalVisualSkillBooster value) {
        // Binding order matches the INSERT column list: id, timestamp, converted booster. Only the
        // booster text has a null branch.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTimestamp());
        final String _tmp;
        _tmp = __localVSBConverter.fromObject(value.getVisualSkillBooster());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM localVisualSkillBooster";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM localVisualSkillBooster  WHERE id = ?";
        return _query;
      }
    };
  }

  // Blocking write of one row inside a transaction. If the insert throws, setTransactionSuccessful
  // is skipped and endTransaction rolls it back.
  @Override
  public void insert(final LocalVisualSkillBooster vsb) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalVisualSkillBooster.insert(vsb);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes all rows at once. A subscriber of loadAllVSBFlowable receives an empty list after the
  // commit.
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // The query runs on each subscription, not at call time, and the pooled statement is released in
  // finalize because the callable may outlive a single run.
  @Override
  public Single<LocalVisualSkillBooster> loadVSB() {
    final String _sql = "SELECT * FROM localVisualSkillBooster";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<LocalVisualSkillBooster>() {
      @Override
      public LocalVisualSkillBooster call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfVisualSkillBooster = CursorUtil.getColumnIndexOrThrow(_cursor, "visualSkillBooster");
          final LocalVisualSkillBooster _result;
          // Without LIMIT or ORDER BY, only the first row SQLite returns is mapped and the rest
          // are skipped. When several ids are stored, which one comes back is not fixed by this
          // query.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final VisualSkillBooster _tmpVisualSkillBooster;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfVisualSkillBooster);
            _tmpVisualSkillBooster = __localVSBConverter.fromString(_tmp);
            _result = new LocalVisualSkillBooster(_tmpId,_tmpTimestamp,_tmpVisualSkillBooster);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty table ends it with EmptyResultSetException.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of every row. An empty table yields an empty list, not null.
  @Override
  public List<LocalVisualSkillBooster> loadAllVSB() {
    final String _sql = "SELECT * FROM localVisualSkillBooster";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfVisualSkillBooster = CursorUtil.getColumnIndexOrThrow(_cursor, "visualSkillBooster");
      final List<LocalVisualSkillBooster> _result = new ArrayList<LocalVisualSkillBooster>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalVisualSkillBooster _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final VisualSkillBooster _tmpVisualSkillBooster;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfVisualSkillBooster);
        _tmpVisualSkillBooster = __localVSBConverter.fromString(_tmp);
        _item = new LocalVisualSkillBooster(_tmpId,_tmpTimestamp,_tmpVisualSkillBooster);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<LocalVisualSkillBooster>> loadAllVSBFlowable() {
    final String _sql = "SELECT * FROM localVisualSkillBooster";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means no wrapping transaction. The callable runs on subscription and again after each
    // change to the named table, each time producing a fresh list, empty when the table is empty.
    return RxRoom.createFlowable(__db, false, new String[]{"localVisualSkillBooster"}, new Callable<List<LocalVisualSkillBooster>>() {
      @Override
      public List<LocalVisualSkillBooster> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfVisualSkillBooster = CursorUtil.getColumnIndexOrThrow(_cursor, "visualSkillBooster");
          final List<LocalVisualSkillBooster> _result = new ArrayList<LocalVisualSkillBooster>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalVisualSkillBooster _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final VisualSkillBooster _tmpVisualSkillBooster;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfVisualSkillBooster);
            _tmpVisualSkillBooster = __localVSBConverter.fromString(_tmp);
            _item = new LocalVisualSkillBooster(_tmpId,_tmpTimestamp,_tmpVisualSkillBooster);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement has no arguments and is shared by every re-run, so it is only returned to
      // the pool when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking lookup by primary key. It returns null when no row has that id instead of throwing,
  // unlike loadVSB. The cursor and statement are released in finally.
  @Override
  public LocalVisualSkillBooster loadVSBsimple(final long myId) {
    final String _sql = "SELECT * FROM localVisualSkillBooster WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Parameters are 1-based, so myId fills the only placeholder.
    _statement.bindLong(_argIndex, myId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfVisualSkillBooster = CursorUtil.getColumnIndexOrThrow(_cursor, "visualSkillBooster");
      final LocalVisualSkillBooster _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final VisualSkillBooster _tmpVisualSkillBooster;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfVisualSkillBooster);
        _tmpVisualSkillBooster = __localVSBConverter.fromString(_tmp);
        _result = new LocalVisualSkillBooster(_tmpId,_tmpTimestamp,_tmpVisualSkillBooster);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // COUNT(id) over a primary-key match is 0 or 1, so this acts as an existence check. An aggregate
  // without GROUP BY returns one row, so the 0 fallback applies only if the cursor is empty.
  @Override
  public int countByID(final long myId) {
    final String _sql = "SELECT COUNT(id) FROM localVisualSkillBooster  WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, myId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // A missing id deletes nothing and raises no error. The statement is bound before the
  // transaction and released after it ends, even if the delete throws.
  @Override
  public void deleteById(final long myId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, myId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }
}
