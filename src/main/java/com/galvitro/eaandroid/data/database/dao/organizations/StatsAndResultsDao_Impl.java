/*
 * Saves, deletes and observes StatsAndResultsResponse rows in the StatsAndResults table. On write,
 * the assignment stats and the test results are each turned into text by their own converter and
 * stored beside the id. On read, the same converters rebuild them from the first row. The read is
 * a Flowable that runs the query again each time Room reports a change to the table, so a save or
 * clear here makes it query again.
 */
package com.galvitro.eaandroid.data.database.dao.organizations;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvitro.eaandroid.data.api.models.teaching.AssignmentStatsModel;
import com.galvitro.eaandroid.data.api.models.teaching.TestResultModel;
import com.galvitro.eaandroid.data.database.converter.AssignmentStatsModelConverter;
import com.galvitro.eaandroid.data.database.converter.TestResultModelConverter;
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.StatsAndResultsResponse;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

/**
 * Reads and writes the StatsAndResults table, which keeps the last stats-and-results response with
 * both of its parts stored as JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StatsAndResultsDao_Impl implements StatsAndResultsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StatsAndResultsResponse> __insertionAdapterOfStatsAndResultsResponse;

  // Both converters are built once with the DAO and shared by bind and the read path.
  private final AssignmentStatsModelConverter __assignmentStatsModelConverter = new AssignmentStatsModelConverter();

  private final TestResultModelConverter __testResultModelConverter = new TestResultModelConverter();

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public StatsAndResultsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStatsAndResultsResponse = new EntityInsertionAdapter<StatsAndResultsResponse>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so the AUTOINCREMENT key assigns a new id.
        return "INSERT OR REPLACE INTO `StatsAndResults` (`id`,`assignmentStats`,`testResult`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatsAndResultsResponse value) {
        // The id is a primitive long and is always bound; a nonzero id replaces the row that has
        // that id, since the query uses INSERT OR REPLACE.
        stmt.bindLong(1, value.getId());
        final String _tmp;
        // Both parts pass to their converter with no null check here; a null string from a
        // converter is bound as NULL.
        _tmp = __assignmentStatsModelConverter.fromArrayList(value.getAssignmentStats());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __testResultModelConverter.fromArrayList(value.getTestResult());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StatsAndResults";
        return _query;
      }
    };
  }

  @Override
  public void saveStatsAndResults(final StatsAndResultsResponse statsAndResults) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single response is inserted in its own transaction and committed only if the insert
      // returns normally.
      __insertionAdapterOfStatsAndResultsResponse.insert(statsAndResults);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE is acquired before the transaction and released in finally after it ends.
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

  @Override
  public Flowable<StatsAndResultsResponse> loadAllStatsAndResults() {
    final String _sql = "SELECT * FROM StatsAndResults";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs this callable on subscription and again whenever the StatsAndResults table is
    // invalidated. false means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"StatsAndResults"}, new Callable<StatsAndResultsResponse>() {
      @Override
      public StatsAndResultsResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAssignmentStats = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentStats");
          final int _cursorIndexOfTestResult = CursorUtil.getColumnIndexOrThrow(_cursor, "testResult");
          final StatsAndResultsResponse _result;
          // Only the first row is read, and with no ORDER BY that is whichever row SQLite returns
          // first. An empty table gives null, which the Flowable does not emit.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final AssignmentStatsModel _tmpAssignmentStats;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAssignmentStats);
            // No isNull test is made here; the column text goes straight to the converter.
            _tmpAssignmentStats = __assignmentStatsModelConverter.fromString(_tmp);
            final TestResultModel _tmpTestResult;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfTestResult);
            _tmpTestResult = __testResultModelConverter.fromString(_tmp_1);
            _result = new StatsAndResultsResponse(_tmpId,_tmpAssignmentStats,_tmpTestResult);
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
        // Releases the statement shared by all runs of the query when the Callable is garbage
        // collected.
        _statement.release();
      }
    });
  }
}
