/*
 * Keeps student count information in the studentListInfo table. Writes go through an INSERT OR
 * REPLACE adapter inside a transaction, and clear empties the table through a reusable delete
 * statement. loadStudentListInfo returns a Flowable that re-runs its query whenever Room reports a
 * change to studentListInfo, and each run maps at most the first row. The two counts are held as
 * text, not numbers.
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

import com.galvitro.eaandroid.data.database.entities.teaching.StudentListInfo;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StudentListInfoDao_Impl implements StudentListInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StudentListInfo> __insertionAdapterOfStudentListInfo;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public StudentListInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudentListInfo = new EntityInsertionAdapter<StudentListInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `studentListInfo` (`id`,`total_students_count`,`my_students_count`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentListInfo value) {
        stmt.bindLong(1, value.getId());
        // The counts are strings; null ones are bound as SQL NULL because bindString does not take
        // null.
        if (value.getTotal_students_count() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTotal_students_count());
        }
        if (value.getMy_students_count() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMy_students_count());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM studentListInfo";
        return _query;
      }
    };
  }

  @Override
  public void insertStudentListInfo(final StudentListInfo studentListInfo) {
    __db.assertNotSuspendingTransaction();
    // A failed insert leaves the transaction unmarked, and endTransaction then rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudentListInfo.insert(studentListInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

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

  @Override
  public Flowable<StudentListInfo> loadStudentListInfo() {
    final String _sql = "SELECT * FROM studentListInfo";
    // One statement is acquired per Flowable and reused on every re-run. It is released only when
    // the Callable is finalized, not after each call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array decides which invalidations trigger a new query, so a change to any
    // other table never causes an emission here.
    return RxRoom.createFlowable(__db, false, new String[]{"studentListInfo"}, new Callable<StudentListInfo>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public StudentListInfo call() throws Exception {
        // Each run opens and closes its own cursor while the statement stays bound for the next
        // run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTotalStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_students_count");
          final int _cursorIndexOfMyStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "my_students_count");
          final StudentListInfo _result;
          // An empty table yields null. RxJava streams cannot carry null values, so that run
          // produces no item rather than a null one.
          if(_cursor.moveToFirst()) {
            _result = new StudentListInfo();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpTotal_students_count;
            _tmpTotal_students_count = _cursor.getString(_cursorIndexOfTotalStudentsCount);
            _result.setTotal_students_count(_tmpTotal_students_count);
            final String _tmpMy_students_count;
            _tmpMy_students_count = _cursor.getString(_cursorIndexOfMyStudentsCount);
            _result.setMy_students_count(_tmpMy_students_count);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
