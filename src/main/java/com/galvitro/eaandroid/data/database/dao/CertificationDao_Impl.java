/*
 * Keeps the certification data. insert writes one row with its exam list and popup object turned
 * into text by two converters, clear deletes every row, and getAll streams the first row, rebuilt
 * as a Certification through the same converters. insert and clear each commit in their own
 * transaction, and each committed change to the table makes getAll read it again, so subscribers
 * see a new row right after it is inserted. Inserting with id 0 without clearing first can leave
 * several rows, and getAll then reads only whichever row the cursor returns first.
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

import com.galvitro.eaandroid.data.api.models.Exam;
import com.galvitro.eaandroid.data.database.converter.CertificationPopupConverter;
import com.galvitro.eaandroid.data.database.converter.ExamConverter;
import com.galvitro.eaandroid.data.database.entities.Certification;
import com.galvitro.eaandroid.data.database.entities.CertificationPopupData;

import io.reactivex.Flowable;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the certification table. The exam list and the popup data are stored as JSON
 * text in the exams and popup_data columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CertificationDao_Impl implements CertificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Certification> __insertionAdapterOfCertification;

  // Used by bind and by the getAll read alike, so exams are written and parsed in one format, as
  // is the popup data by the converter below.
  private final ExamConverter __examConverter = new ExamConverter();

  private final CertificationPopupConverter __certificationPopupConverter = new CertificationPopupConverter();

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public CertificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCertification = new EntityInsertionAdapter<Certification>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so the AUTOINCREMENT key assigns a new id.
        return "INSERT OR REPLACE INTO `certification` (`id`,`header1`,`header2`,`exams`,`popup_data`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Certification value) {
        // The id is bound as a number even when it is 0, and the SQL then swaps 0 for NULL.
        stmt.bindLong(1, value.getId());
        if (value.getHeader1() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHeader1());
        }
        if (value.getHeader2() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHeader2());
        }
        // A null result from either converter is bound as NULL rather than passed to bindString.
        final String _tmp;
        _tmp = __examConverter.fromArrayList(value.getExams());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __certificationPopupConverter.fromObject(value.getPopup_data());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
      }
    };
    // Compiled once and handed out by acquire, then returned by release in clear.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM certification";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Certification certification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCertification.insert(certification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // After the delete commits, a getAll subscriber re-runs, gets null and emits nothing, so it
    // keeps showing the last certification.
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
  public Flowable<Certification> getAll() {
    // The query has no ORDER BY or LIMIT, so with several rows the first one the cursor gives is
    // the one used.
    final String _sql = "SELECT * FROM certification";
    // This query object is shared by every re-run of the Callable below and is released only in
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs after every change to certification. An empty table gives null, which emits nothing.
    return RxRoom.createFlowable(__db, false, new String[]{"certification"}, new Callable<Certification>() {
      @Override
      public Certification call() throws Exception {
        // Each change to the table runs this call again with a fresh cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHeader1 = CursorUtil.getColumnIndexOrThrow(_cursor, "header1");
          final int _cursorIndexOfHeader2 = CursorUtil.getColumnIndexOrThrow(_cursor, "header2");
          final int _cursorIndexOfExams = CursorUtil.getColumnIndexOrThrow(_cursor, "exams");
          final int _cursorIndexOfPopupData = CursorUtil.getColumnIndexOrThrow(_cursor, "popup_data");
          final Certification _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpHeader1;
            _tmpHeader1 = _cursor.getString(_cursorIndexOfHeader1);
            final String _tmpHeader2;
            _tmpHeader2 = _cursor.getString(_cursorIndexOfHeader2);
            final List<Exam> _tmpExams;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfExams);
            _tmpExams = __examConverter.fromString(_tmp);
            final CertificationPopupData _tmpPopup_data;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPopupData);
            _tmpPopup_data = __certificationPopupConverter.fromString(_tmp_1);
            // Arguments follow the constructor order id, header1, header2, exams, popup data. Both
            // headers are strings, so swapping them would still compile.
            _result = new Certification(_tmpId,_tmpHeader1,_tmpHeader2,_tmpExams,_tmpPopup_data);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run, because the statement must outlive it for later
          // re-runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query object to Room's pool once the Callable is garbage-collected.
        _statement.release();
      }
    });
  }
}
