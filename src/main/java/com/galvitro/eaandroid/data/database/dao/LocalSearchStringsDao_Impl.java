/*
 * Keeps search options in the localSearchStrings table: an id plus the difficulty and grammar
 * string lists, both passed through SearchByDifficultyConverter. Saving replaces a row with a
 * clashing key, and clearing empties the table; each of these runs in its own transaction.
 * getAllSearchStringsData publishes the first row as a Flowable that Room reads again after every
 * change to the table.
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

import com.galvitro.eaandroid.data.database.converter.SearchByDifficultyConverter;
import com.galvitro.eaandroid.data.database.entities.LocalSearchStrings;

import io.reactivex.Flowable;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the localSearchStrings table. Both string lists are stored as JSON arrays.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalSearchStringsDao_Impl implements LocalSearchStringsDao {
  // Database that all statements and the Flowable query run against.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalSearchStrings> __insertionAdapterOfLocalSearchStrings;

  // One converter serves both list columns, on write and on read.
  private final SearchByDifficultyConverter __searchByDifficultyConverter = new SearchByDifficultyConverter();

  // Shared DELETE with no WHERE, acquired and released per call.
  private final SharedSQLiteStatement __preparedStmtOfClearAllFromSearchStringsData;

  public LocalSearchStringsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalSearchStrings = new EntityInsertionAdapter<LocalSearchStrings>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL for an id of 0 and the id itself otherwise; for example, 7 stays
        // 7. OR REPLACE swaps out a row whose key clashes instead of failing.
        return "INSERT OR REPLACE INTO `localSearchStrings` (`id`,`difficulty`,`grammar`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalSearchStrings value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = __searchByDifficultyConverter.fromArrayList(value.getDifficulty());
        // bindString rejects null, so a null converted list is stored as SQL NULL.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __searchByDifficultyConverter.fromArrayList(value.getGrammar());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfClearAllFromSearchStringsData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM localSearchStrings";
        return _query;
      }
    };
  }

  @Override
  public void saveSearchStringsData(final LocalSearchStrings localSearchStrings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failure skips setTransactionSuccessful, so endTransaction rolls the insert back.
      __insertionAdapterOfLocalSearchStrings.insert(localSearchStrings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAllFromSearchStringsData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllFromSearchStringsData.acquire();
    __db.beginTransaction();
    try {
      // Removes every row, whatever its id.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally after endTransaction, so the shared statement is returned even if the
      // delete throws.
      __preparedStmtOfClearAllFromSearchStringsData.release(_stmt);
    }
  }

  @Override
  public Flowable<LocalSearchStrings> getAllSearchStringsData() {
    final String _sql = "SELECT * FROM localSearchStrings";
    // Kept bound for the life of the Flowable and freed only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"localSearchStrings"}, new Callable<LocalSearchStrings>() {
      @Override
      public LocalSearchStrings call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
          final int _cursorIndexOfGrammar = CursorUtil.getColumnIndexOrThrow(_cursor, "grammar");
          final LocalSearchStrings _result;
          // No WHERE or ORDER BY, so with several rows the one emitted is whichever SQLite returns
          // first. Nothing is emitted while the table is empty.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final List<String> _tmpDifficulty;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDifficulty);
            _tmpDifficulty = __searchByDifficultyConverter.fromString(_tmp);
            final List<String> _tmpGrammar;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfGrammar);
            // Grammar goes through the same converter as difficulty.
            _tmpGrammar = __searchByDifficultyConverter.fromString(_tmp_1);
            _result = new LocalSearchStrings(_tmpId,_tmpDifficulty,_tmpGrammar);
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
        _statement.release();
      }
    });
  }
}
