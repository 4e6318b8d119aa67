/*
 * Persists the welcome response as converted text and reads it back as an entity. A save runs the
 * insert adapter inside a transaction; the welcome object becomes text through the shared
 * converter on write and is parsed back by the same converter on read. Clearing deletes every row
 * through a reused statement. Both reads run the same query: one returns a Flowable that Room
 * re-runs whenever the offlineWelcome table changes, the other blocks and returns once.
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

import com.galvitro.eaandroid.data.api.models.welcomeResponse.WelcomeResponse;
import com.galvitro.eaandroid.data.database.converter.WelcomeConverter;
import com.galvitro.eaandroid.data.database.entities.OfflineWelcomeData;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

/**
 * Reads and writes the offlineWelcome table, which keeps the welcome response as JSON text for
 * use without a connection. Reads map only the first row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineWelcomeDataDao_Impl implements OfflineWelcomeDataDao {
  private final RoomDatabase __db;

  // Compiled upsert shared by every save; each insert call fills it through bind below.
  private final EntityInsertionAdapter<OfflineWelcomeData> __insertionAdapterOfOfflineWelcomeData;

  private final WelcomeConverter __welcomeConverter = new WelcomeConverter();

  // Reused DELETE statement; each use acquires it and must release it after the transaction ends.
  private final SharedSQLiteStatement __preparedStmtOfClearAllFromWelcomeData;

  public OfflineWelcomeDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineWelcomeData = new EntityInsertionAdapter<OfflineWelcomeData>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL and leaves any other id as given, e.g. 0 is
        // written as NULL and 7 as 7; OR REPLACE then overwrites a row that clashes on a unique
        // key instead of failing.
        return "INSERT OR REPLACE INTO `offlineWelcome` (`id`,`welcome`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineWelcomeData value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = __welcomeConverter.fromArrayList(value.getWelcome());
        // A null converter result is stored as SQL NULL rather than passed to bindString.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfClearAllFromWelcomeData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM offlineWelcome";
        return _query;
      }
    };
  }

  @Override
  public void saveOfflineWelcomeDataSelected(final OfflineWelcomeData offlineWelcomeData) {
    __db.assertNotSuspendingTransaction();
    // Inside the transaction, an exception skips setTransactionSuccessful, so endTransaction rolls
    // the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineWelcomeData.insert(offlineWelcomeData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAllFromWelcomeData() {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction and released in finally after endTransaction, so the shared
    // statement goes back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllFromWelcomeData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllFromWelcomeData.release(_stmt);
    }
  }

  @Override
  public Flowable<OfflineWelcomeData> getAllOfflineWelcomeData() {
    final String _sql = "SELECT * FROM offlineWelcome";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells Room which invalidations re-run the callable; each re-run reads again
    // with the same bound query.
    return RxRoom.createFlowable(__db, false, new String[]{"offlineWelcome"}, new Callable<OfflineWelcomeData>() {
      @Override
      public OfflineWelcomeData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWelcome = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome");
          final OfflineWelcomeData _result;
          // Without ORDER BY, the query does not fix which row comes first; an empty table gives
          // null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final WelcomeResponse _tmpWelcome;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfWelcome);
            // getString returns null for a NULL column, and that value goes straight to the
            // converter.
            _tmpWelcome = __welcomeConverter.fromString(_tmp);
            _result = new OfflineWelcomeData(_tmpId,_tmpWelcome);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused by every re-run, so it cannot be released after one call; it returns
      // to the pool only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public OfflineWelcomeData getAllOfflineWelcomeDataSimple() {
    final String _sql = "SELECT * FROM offlineWelcome";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking read on the calling thread; fails fast if called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWelcome = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome");
      final OfflineWelcomeData _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final WelcomeResponse _tmpWelcome;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfWelcome);
        _tmpWelcome = __welcomeConverter.fromString(_tmp);
        _result = new OfflineWelcomeData(_tmpId,_tmpWelcome);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the Flowable read, this query is used once, so it is released as soon as the cursor
      // closes.
      _statement.release();
    }
  }
}
