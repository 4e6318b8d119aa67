/*
 * Stores and reads the selected video booster in the selectedVideoBooster table through Room. The
 * converter field turns the booster value into a string column on write and back into a
 * VideoBoosterInfo on read. Saving and clearing each run inside a transaction that commits only if
 * the statement finishes. Reads come either once on the calling thread or as a Flowable that
 * queries again whenever the table changes. Both read paths map only the first row, and the
 * one-shot read returns null when the table is empty.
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

import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo;
import com.galvitro.eaandroid.data.database.converter.SelectedVideoBoosterConverter;
import com.galvitro.eaandroid.data.database.entities.SelectedVideoBooster;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

public final class SelectedVideoBoosterDao_Impl implements SelectedVideoBoosterDao {
  private final RoomDatabase __db;

  /**
   * Built once per DAO instance; it binds the id and the converted booster into the INSERT OR
   * REPLACE each time saveSelectedVideoBooster runs.
   */
  private final EntityInsertionAdapter<SelectedVideoBooster> __insertionAdapterOfSelectedVideoBooster;

  private final SelectedVideoBoosterConverter __selectedVideoBoosterConverter = new SelectedVideoBoosterConverter();

  /**
   * One compiled DELETE statement reused across calls; each caller acquires it before running and
   * releases it afterwards so it can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearSelectedVideoBooster;

  public SelectedVideoBoosterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSelectedVideoBooster = new EntityInsertionAdapter<SelectedVideoBooster>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL instead of an id of 0, so 0 is never written as the id; if id is
        // the table's key, a nonzero id that matches a stored row replaces that row.
        return "INSERT OR REPLACE INTO `selectedVideoBooster` (`id`,`videoBooster`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelectedVideoBooster value) {
        stmt.bindLong(1, value.getId());
        String _tmp;
        // The booster is stored as one string produced by the converter; a null string is written
        // as SQL NULL rather than passed to bindString.
        _tmp = __selectedVideoBoosterConverter.fromArrayList(value.getVideoBooster());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfClearSelectedVideoBooster = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM selectedVideoBooster";
        return _query;
      }
    };
  }

  @Override
  public void saveSelectedVideoBooster(final SelectedVideoBooster videoBooster) {
    // Blocking call on the calling thread; Room's check rejects use from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSelectedVideoBooster.insert(videoBooster);
      // Marking success before endTransaction commits the insert; if insert throws, this line is
      // skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearSelectedVideoBooster() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the shared statement is handed
    // back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSelectedVideoBooster.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearSelectedVideoBooster.release(_stmt);
    }
  }

  @Override
  public Flowable<SelectedVideoBooster> getSelectedVideoBooster() {
    final String _sql = "SELECT * FROM selectedVideoBooster";
    // This query is acquired once and reused by every re-run of the callable below, so it is
    // released only in finalize, not after each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room watches the selectedVideoBooster table and re-runs call() after each change; RxRoom
    // wraps the result in a Maybe, so a null from an empty table produces no item rather than a
    // null emission.
    return RxRoom.createFlowable(__db, false, new String[]{"selectedVideoBooster"}, new Callable<SelectedVideoBooster>() {
      @Override
      public SelectedVideoBooster call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoBooster = CursorUtil.getColumnIndexOrThrow(_cursor, "videoBooster");
          final SelectedVideoBooster _result;
          // Only the first row is read; with several rows, which one is returned depends on
          // SQLite's scan order because the query has no ORDER BY.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final VideoBoosterInfo _tmpVideoBooster;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfVideoBooster);
            // The stored string, possibly null, goes back through the same converter that produced
            // it on insert.
            _tmpVideoBooster = __selectedVideoBoosterConverter.fromString(_tmp);
            _result = new SelectedVideoBooster(_tmpId,_tmpVideoBooster);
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
        // The pooled query goes back only when the callable itself is collected, since the
        // Flowable may query again at any time before that.
        _statement.release();
      }
    });
  }

  @Override
  public SelectedVideoBooster getSelectedVideoBoosterSimple() {
    final String _sql = "SELECT * FROM selectedVideoBooster";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Unlike the Flowable path, this reads once on the calling thread and releases the query in
    // finally, after the cursor is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoBooster = CursorUtil.getColumnIndexOrThrow(_cursor, "videoBooster");
      final SelectedVideoBooster _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final VideoBoosterInfo _tmpVideoBooster;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfVideoBooster);
        _tmpVideoBooster = __selectedVideoBoosterConverter.fromString(_tmp);
        _result = new SelectedVideoBooster(_tmpId,_tmpVideoBooster);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
