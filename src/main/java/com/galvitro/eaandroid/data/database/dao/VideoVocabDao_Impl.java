/*
 * Stores LocalVideoVocab rows under a caller-chosen numeric id and exposes them through blocking
 * calls, an RxJava Single and two Flowables. Every read maps a row the same way: id and timestamp
 * as longs, and the vocab column turned back into an object by the shared converter, which the
 * insertion adapter also uses when writing. Writes and deletes each run in their own transaction
 * and commit only if the statement returns normally. The Flowables re-run their query whenever the
 * localVideoVocab table changes, so insert, deleteById and clear all push fresh results to their
 * subscribers.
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

import com.galvitro.eaandroid.data.database.entities.lsf.LocalVideoVocab;
import com.galvitro.eaandroid.data.database.entities.lsf.LocalVVConverter;
import com.galvitro.eaandroid.data.database.entities.lsf.VideoVocab;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the localVideoVocab table. The video vocab is stored as JSON text, and the
 * DAO's myId is the table's id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoVocabDao_Impl implements VideoVocabDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalVideoVocab> __insertionAdapterOfLocalVideoVocab;

  // One converter serves both directions: fromObject when binding an insert and fromString in
  // every read, so both must agree on the stored text.
  private final LocalVVConverter __localVVConverter = new LocalVVConverter();

  // Compiled DELETE statements kept for reuse. acquire hands one out and release makes it
  // available again, so each acquire in this class is paired with a release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public VideoVocabDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalVideoVocab = new EntityInsertionAdapter<LocalVideoVocab>(__db) {
      @Override
      public String createQuery() {
        // id is a plain primary key supplied by the caller, so saving the same id replaces the row.
        return "INSERT OR REPLACE INTO `localVideoVocab` (`id`,`timestamp`,`videoVocab`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalVideoVocab value) {
        // Columns are bound in the order the INSERT lists them: id, timestamp, then the converted
        // vocab. The two numeric columns use bindLong with no null branch, unlike the text column.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTimestamp());
        final String _tmp;
        _tmp = __localVVConverter.fromObject(value.getVideoVocab());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM localVideoVocab where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM localVideoVocab";
        return _query;
      }
    };
  }

  // LIMIT 1 with no ORDER BY, so which row is returned when several exist is left to SQLite. The
  // query runs on each subscription, and the statement is released only in finalize.
  @Override
  public Single<LocalVideoVocab> loadVV() {
    final String _sql = "SELECT * FROM localVideoVocab LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<LocalVideoVocab>() {
      @Override
      public LocalVideoVocab call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfVideoVocab = CursorUtil.getColumnIndexOrThrow(_cursor, "videoVocab");
          final LocalVideoVocab _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final VideoVocab _tmpVideoVocab;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfVideoVocab);
            _tmpVideoVocab = __localVVConverter.fromString(_tmp);
            _result = new LocalVideoVocab(_tmpId,_tmpTimestamp,_tmpVideoVocab);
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

  // Blocking lookup by primary key. Unlike loadVV, a missing id is not an error here: the method
  // returns null, so callers must check for it. Both the cursor and the pooled statement are
  // closed in finally, even if the converter throws.
  @Override
  public LocalVideoVocab loadVVbyID(final long myId) {
    final String _sql = "SELECT * FROM localVideoVocab where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite parameters are numbered from 1, so myId fills the single placeholder.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, myId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfVideoVocab = CursorUtil.getColumnIndexOrThrow(_cursor, "videoVocab");
      final LocalVideoVocab _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final VideoVocab _tmpVideoVocab;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfVideoVocab);
        _tmpVideoVocab = __localVVConverter.fromString(_tmp);
        _result = new LocalVideoVocab(_tmpId,_tmpTimestamp,_tmpVideoVocab);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the row for myId on subscription and again after every change to localVideoVocab,
  // including changes to other ids. When the row is absent the callable returns null, and Room's
  // Flowable emits nothing for that run. Subscribers then see no item until a matching row is
  // written.
  @Override
  public Flowable<LocalVideoVocab> loadVVbyIDFlowable(final long myId) {
    final String _sql = "SELECT * FROM localVideoVocab where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, myId);
    // false means the query is not wrapped in a transaction. The table-name array is what Room
    // watches to decide when to run the callable again.
    return RxRoom.createFlowable(__db, false, new String[]{"localVideoVocab"}, new Callable<LocalVideoVocab>() {
      @Override
      public LocalVideoVocab call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfVideoVocab = CursorUtil.getColumnIndexOrThrow(_cursor, "videoVocab");
          final LocalVideoVocab _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final VideoVocab _tmpVideoVocab;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfVideoVocab);
            _tmpVideoVocab = __localVVConverter.fromString(_tmp);
            _result = new LocalVideoVocab(_tmpId,_tmpTimestamp,_tmpVideoVocab);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement was bound once above and is reused by every re-run, so it can only go back
      // to the pool when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of every row. An empty table gives an empty list, never null, and the list is
  // pre-sized from the cursor's row count.
  @Override
  public List<LocalVideoVocab> loadAllVV() {
    final String _sql = "SELECT * FROM localVideoVocab";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfVideoVocab = CursorUtil.getColumnIndexOrThrow(_cursor, "videoVocab");
      final List<LocalVideoVocab> _result = new ArrayList<LocalVideoVocab>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalVideoVocab _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final VideoVocab _tmpVideoVocab;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfVideoVocab);
        _tmpVideoVocab = __localVVConverter.fromString(_tmp);
        _item = new LocalVideoVocab(_tmpId,_tmpTimestamp,_tmpVideoVocab);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deleting an id that has no row affects zero rows and raises no error. The shared statement is
  // bound before the transaction and released only after it ends, so no other call reuses it
  // mid-delete.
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

  // Blocking single-row write in its own transaction. A failure in binding or conversion rolls
  // back and propagates to the caller.
  @Override
  public void insert(final LocalVideoVocab vv) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalVideoVocab.insert(vv);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Because id is the primary key, the count is 0 or 1, so this works as an existence test.
  // COUNT(*) yields one row even on an empty table, so the first branch normally supplies the
  // result.
  @Override
  public int countByID(final long myId) {
    final String _sql = "SELECT COUNT(*) FROM localVideoVocab where id = ?";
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

  // Emits the full list on subscription and again whenever localVideoVocab changes. An empty table
  // emits an empty list rather than nothing, unlike loadVVbyIDFlowable.
  @Override
  public Flowable<List<LocalVideoVocab>> loadAllVVFlowable() {
    final String _sql = "SELECT * FROM localVideoVocab";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"localVideoVocab"}, new Callable<List<LocalVideoVocab>>() {
      @Override
      public List<LocalVideoVocab> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfVideoVocab = CursorUtil.getColumnIndexOrThrow(_cursor, "videoVocab");
          final List<LocalVideoVocab> _result = new ArrayList<LocalVideoVocab>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalVideoVocab _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final VideoVocab _tmpVideoVocab;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfVideoVocab);
            _tmpVideoVocab = __localVVConverter.fromString(_tmp);
            _item = new LocalVideoVocab(_tmpId,_tmpTimestamp,_tmpVideoVocab);
            _result.add(_item);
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

  // Removes every row with one statement. After the commit, the list Flowable re-queries and emits
  // an empty list, while the by-id Flowable emits nothing.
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
}
