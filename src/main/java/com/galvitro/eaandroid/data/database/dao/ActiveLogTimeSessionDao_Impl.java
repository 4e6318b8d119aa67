/*
 * Implements ActiveLogTimeSessionDao with Room over the activeLogTimeSession table of (timestamp,
 * time_spent) rows. Each write borrows a reusable compiled statement, binds its arguments and runs
 * inside its own transaction, and returns the statement in finally. Each read maps every cursor
 * row into a new ActiveLogTimeSession. Rows with time_spent 0 are treated as incomplete:
 * getLastSessionWithNoTime returns them, getCompletedSessions excludes them, and
 * clearEmptySessions deletes them. getAllSessionsFlowable re-runs its query whenever Room reports
 * the table changed.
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

import com.galvitro.eaandroid.data.database.entities.teaching.ActiveLogTimeSession;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ActiveLogTimeSessionDao_Impl implements ActiveLogTimeSessionDao {
  /**
   * This database runs every statement and query here and supplies the transactions that wrap the
   * writes.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ActiveLogTimeSession> __insertionAdapterOfActiveLogTimeSession;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTimeSpent;

  private final SharedSQLiteStatement __preparedStmtOfClearEmptySessions;

  private final SharedSQLiteStatement __preparedStmtOfRemoveSessionByTimestamp;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public ActiveLogTimeSessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActiveLogTimeSession = new EntityInsertionAdapter<ActiveLogTimeSession>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL in place of a timestamp of 0. OR REPLACE makes a save whose key
        // already exists overwrite that row instead of failing.
        return "INSERT OR REPLACE INTO `activeLogTimeSession` (`timestamp`,`time_spent`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActiveLogTimeSession value) {
        // Placeholder 1 is timestamp and placeholder 2 is time_spent, matching the column list.
        stmt.bindLong(1, value.getTimestamp());
        stmt.bindLong(2, value.getTime_spent());
      }
    };
    // acquire() lends the compiled statement and release() hands it back for reuse. Each write
    // method below calls release in finally so a failed write still returns the statement.
    this.__preparedStmtOfUpdateTimeSpent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE activeLogTimeSession set time_spent = ? WHERE timestamp = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearEmptySessions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM activeLogTimeSession WHERE time_spent == 0";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveSessionByTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM activeLogTimeSession WHERE timestamp = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM activeLogTimeSession";
        return _query;
      }
    };
  }

  /**
   * Saves new active log time sessions
   *
   * @param newSession - {@link ActiveLogTimeSession}
   */
  @Override
  public void saveNewSession(final ActiveLogTimeSession newSession) {
    // This Room check runs before any database work.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfActiveLogTimeSession.insert(newSession);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached, so an exception from
      // insert rolls the save back.
      __db.endTransaction();
    }
  }

  /**
   * Updates existing active time sessions
   *
   * @param selectedTimeStamp - unique key
   * @param newTimeSpent      - new amount of time spent
   */
  @Override
  public void updateTimeSpent(final long selectedTimeStamp, final long newTimeSpent) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimeSpent.acquire();
    int _argIndex = 1;
    // The binding order is the reverse of the parameters: placeholder 1 is the new time_spent and
    // placeholder 2 is the WHERE timestamp. For example, updateTimeSpent(1000, 45) sets time_spent
    // to 45 on the row with timestamp 1000.
    _stmt.bindLong(_argIndex, newTimeSpent);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, selectedTimeStamp);
    __db.beginTransaction();
    try {
      // If no row has the timestamp, nothing is updated and no error is raised.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, on both success and failure.
      __preparedStmtOfUpdateTimeSpent.release(_stmt);
    }
  }

  /**
   * Clears any sessions that contain 0 time spent on tasks.
   */
  @Override
  public void clearEmptySessions() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearEmptySessions.acquire();
    __db.beginTransaction();
    try {
      // This deletes only rows whose time_spent is exactly 0.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearEmptySessions.release(_stmt);
    }
  }

  /**
   * Removes an existing session by timestamp
   *
   * @param selectedTimeStamp - unique key
   */
  @Override
  public void removeSessionByTimestamp(final long selectedTimeStamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveSessionByTimestamp.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, selectedTimeStamp);
    __db.beginTransaction();
    try {
      // An unknown timestamp deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveSessionByTimestamp.release(_stmt);
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      // There is no WHERE clause, so every session row is deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ActiveLogTimeSession>> getAllSessionsFlowable() {
    final String _sql = "SELECT * FROM activeLogTimeSession";
    // The query has no placeholders, so the statement is acquired with 0 arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which table's changes re-run the Callable. Each run emits a
    // fresh list, and false means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"activeLogTimeSession"}, new Callable<List<ActiveLogTimeSession>>() {
      @Override
      public List<ActiveLogTimeSession> call() throws Exception {
        // Each re-run opens its own cursor and closes it in finally, while the statement is reused
        // across runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "time_spent");
          // The list is pre-sized to the row count, so an empty table emits an empty list rather
          // than null.
          final List<ActiveLogTimeSession> _result = new ArrayList<ActiveLogTimeSession>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ActiveLogTimeSession _item;
            _item = new ActiveLogTimeSession();
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            final long _tmpTime_spent;
            _tmpTime_spent = _cursor.getLong(_cursorIndexOfTimeSpent);
            _item.setTime_spent(_tmpTime_spent);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is shared by every re-run, so it is released only when the Callable is
        // finalized. The blocking reads below release theirs in finally.
        _statement.release();
      }
    });
  }

  /**
   * Gets sessions that are incomplete (no time_spent)
   *
   * @return list of incomplete {@link ActiveLogTimeSession} objects
   */
  @Override
  public List<ActiveLogTimeSession> getLastSessionWithNoTime() {
    // This returns every row with time_spent 0, not a single row, and an empty list when there are
    // none.
    final String _sql = "SELECT * FROM activeLogTimeSession WHERE time_spent == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "time_spent");
      final List<ActiveLogTimeSession> _result = new ArrayList<ActiveLogTimeSession>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActiveLogTimeSession _item;
        _item = new ActiveLogTimeSession();
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final long _tmpTime_spent;
        _tmpTime_spent = _cursor.getLong(_cursorIndexOfTimeSpent);
        _item.setTime_spent(_tmpTime_spent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after the cursor closes, even when mapping a row throws.
      _statement.release();
    }
  }

  /**
   * Gets all completed sessions
   *
   * @return list of active sessions {@link ActiveLogTimeSession}
   */
  @Override
  public List<ActiveLogTimeSession> getCompletedSessions() {
    // This is the complement of the time_spent == 0 filter: every row with nonzero time_spent is
    // returned.
    final String _sql = "SELECT * FROM activeLogTimeSession WHERE time_spent != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "time_spent");
      final List<ActiveLogTimeSession> _result = new ArrayList<ActiveLogTimeSession>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActiveLogTimeSession _item;
        _item = new ActiveLogTimeSession();
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final long _tmpTime_spent;
        _tmpTime_spent = _cursor.getLong(_cursorIndexOfTimeSpent);
        _item.setTime_spent(_tmpTime_spent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
