/*
 * Stores and reads ClassTest rows through Room. The constructor prepares an INSERT OR REPLACE
 * adapter that binds nine columns and a shared DELETE statement. insertTests writes a whole list
 * and clear empties the table, each in its own transaction. loadClassTestsByType returns LiveData
 * filtered on isOngoing that is queried again on each table change. loadClassTestById returns a
 * Single for one test. Both readers map a row the same way: nullable columns are checked with
 * isNull, the Boolean is stored as an integer 0 or 1, and list columns pass through converters.
 */
package com.galvitro.eaandroid.data.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvitro.eaandroid.data.database.converter.ListStringConverter;
import com.galvitro.eaandroid.data.database.converter.ListStudentClassTestConverter;
import com.galvitro.eaandroid.data.database.entities.teaching.ClassTest;
import com.galvitro.eaandroid.data.database.entities.teaching.StudentFromClassTest;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the classTest table. Every column but assessment_id and due_date_formatted may
 * hold NULL, so those fields are read back as null when the column is empty.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ClassTestDao_Impl implements ClassTestDao {
  // The database used for every statement, transaction and LiveData in this class.
  private final RoomDatabase __db;

  // Compiled once; insertTests reuses it for every element of the list.
  private final EntityInsertionAdapter<ClassTest> __insertionAdapterOfClassTest;

  // Converts due_date_formatted, a list of strings, to and from one text column.
  private final ListStringConverter __listStringConverter = new ListStringConverter();

  // Converts the students list with fromListToString and fromStringToList.
  private final ListStudentClassTestConverter __listStudentClassTestConverter = new ListStudentClassTestConverter();

  // Shared DELETE statement; clear acquires it and releases it after each use.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ClassTestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClassTest = new EntityInsertionAdapter<ClassTest>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a test whose key matches a stored row overwrite that row instead of
        // aborting the whole list.
        return "INSERT OR REPLACE INTO `classTest` (`assessment_id`,`class_id`,`class_name`,`due_date`,`due_date_formatted`,`students_count`,`students_engaged`,`isOngoing`,`students`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassTest value) {
        // Each nullable field is bound as SQL NULL when absent, so a null name or date is stored
        // as an empty column rather than the text "null".
        if (value.getAssessment_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAssessment_id());
        }
        if (value.getClass_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClass_id());
        }
        if (value.getClass_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClass_name());
        }
        if (value.getDue_date() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDue_date());
        }
        final String _tmp;
        // The list is always passed to the converter; its result decides between text and NULL.
        _tmp = __listStringConverter.fromArrayList(value.getDue_date_formatted());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getStudents_count() == null) {
          stmt.bindNull(6);
        } else {
          // The Integer count is widened to long for binding; null has already taken the bindNull
          // branch.
          stmt.bindLong(6, value.getStudents_count());
        }
        if (value.getStudents_engaged() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getStudents_engaged());
        }
        final Integer _tmp_1;
        // The Boolean is stored as an integer: true gives 1, false gives 0, and null stays null
        // and is bound as NULL.
        _tmp_1 = value.isOngoing() == null ? null : (value.isOngoing() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        final String _tmp_2;
        // The students list is turned into text; a null result leaves the column NULL.
        _tmp_2 = __listStudentClassTestConverter.fromListToString(value.getStudents());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM classTest";
        return _query;
      }
    };
  }

  @Override
  public void insertTests(final List<ClassTest> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element is bound and inserted in the same transaction. If the third of five fails,
      // the first two are rolled back as well.
      __insertionAdapterOfClassTest.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the try and released in finally, so the shared statement is returned even
    // if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Removes all rows; later inserts start from an empty table.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ClassTest>> loadClassTestsByType(final boolean isOngoing) {
    // The table has no createDate column; due_date is the date a test carries, so the newest due
    // date comes first.
    final String _sql = "SELECT * FROM classTest WHERE isOngoing = ? ORDER BY due_date DESC";
    // One bind argument, for isOngoing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The flag is bound as 1 or 0, matching how bind stores it. A row whose isOngoing is NULL
    // matches neither value, since NULL = 1 is not true in SQL.
    final int _tmp = isOngoing ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The LiveData re-runs the query whenever classTest changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"classTest"}, false, new Callable<List<ClassTest>>() {
      @Override
      public List<ClassTest> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAssessmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assessment_id");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
          final int _cursorIndexOfDueDateFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date_formatted");
          final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
          final int _cursorIndexOfStudentsEngaged = CursorUtil.getColumnIndexOrThrow(_cursor, "students_engaged");
          final int _cursorIndexOfIsOngoing = CursorUtil.getColumnIndexOrThrow(_cursor, "isOngoing");
          final int _cursorIndexOfStudents = CursorUtil.getColumnIndexOrThrow(_cursor, "students");
          // Presized to the row count; no match yields an empty list.
          final List<ClassTest> _result = new ArrayList<ClassTest>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ClassTest _item;
            final String _tmpAssessment_id;
            // assessment_id is read without an isNull check, unlike the other text columns.
            _tmpAssessment_id = _cursor.getString(_cursorIndexOfAssessmentId);
            final String _tmpClass_id;
            if (_cursor.isNull(_cursorIndexOfClassId)) {
              _tmpClass_id = null;
            } else {
              _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
            }
            final String _tmpClass_name;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
              _tmpClass_name = null;
            } else {
              _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
            }
            final String _tmpDue_date;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmpDue_date = null;
            } else {
              _tmpDue_date = _cursor.getString(_cursorIndexOfDueDate);
            }
            final List<String> _tmpDue_date_formatted;
            final String _tmp_1;
            // The text goes to the converter without a null check, so the converter decides what a
            // NULL column becomes.
            _tmp_1 = _cursor.getString(_cursorIndexOfDueDateFormatted);
            _tmpDue_date_formatted = __listStringConverter.fromString(_tmp_1);
            final Integer _tmpStudents_count;
            if (_cursor.isNull(_cursorIndexOfStudentsCount)) {
              _tmpStudents_count = null;
            } else {
              // Read with getInt only when the column is present; NULL leaves the Integer null
              // instead of becoming 0.
              _tmpStudents_count = _cursor.getInt(_cursorIndexOfStudentsCount);
            }
            final Integer _tmpStudents_engaged;
            if (_cursor.isNull(_cursorIndexOfStudentsEngaged)) {
              _tmpStudents_engaged = null;
            } else {
              _tmpStudents_engaged = _cursor.getInt(_cursorIndexOfStudentsEngaged);
            }
            final Boolean _tmpIsOngoing;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsOngoing)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsOngoing);
            }
            // Any nonzero value counts as true: 1 gives true, 0 gives false, NULL gives null.
            _tmpIsOngoing = _tmp_2 == null ? null : _tmp_2 != 0;
            final List<StudentFromClassTest> _tmpStudents;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStudents)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStudents);
            }
            // Unlike due_date_formatted, the converter is skipped for a NULL column, so an empty
            // students column gives a null list.
            if (_tmp_3 == null) {
              _tmpStudents = null;
            } else {
              _tmpStudents = __listStudentClassTestConverter.fromStringToList(_tmp_3);
            }
            // Arguments follow the column order of the INSERT above.
            _item = new ClassTest(_tmpAssessment_id,_tmpClass_id,_tmpClass_name,_tmpDue_date,_tmpDue_date_formatted,_tmpStudents_count,_tmpStudents_engaged,_tmpIsOngoing,_tmpStudents);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The LiveData runs the query again on each change, so the statement is released only when
      // this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<ClassTest> loadClassTestById(final String id) {
    // assessment_id is the id the server gives a test, and the table's key.
    final String _sql = "SELECT * FROM classTest WHERE assessment_id = ? LIMIT 1";
    // One bind argument, for the id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL. assessment_id = NULL is never true in SQL, so the Single fails
    // with EmptyResultSetException.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The callable runs on each subscription, so every subscriber gets a fresh read of the row.
    return RxRoom.createSingle(new Callable<ClassTest>() {
      @Override
      public ClassTest call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAssessmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assessment_id");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
          final int _cursorIndexOfDueDateFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date_formatted");
          final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
          final int _cursorIndexOfStudentsEngaged = CursorUtil.getColumnIndexOrThrow(_cursor, "students_engaged");
          final int _cursorIndexOfIsOngoing = CursorUtil.getColumnIndexOrThrow(_cursor, "isOngoing");
          final int _cursorIndexOfStudents = CursorUtil.getColumnIndexOrThrow(_cursor, "students");
          final ClassTest _result;
          // LIMIT 1 leaves at most one row; moveToFirst is false only when nothing matched.
          if(_cursor.moveToFirst()) {
            final String _tmpAssessment_id;
            _tmpAssessment_id = _cursor.getString(_cursorIndexOfAssessmentId);
            final String _tmpClass_id;
            if (_cursor.isNull(_cursorIndexOfClassId)) {
              _tmpClass_id = null;
            } else {
              _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
            }
            final String _tmpClass_name;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
              _tmpClass_name = null;
            } else {
              _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
            }
            final String _tmpDue_date;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmpDue_date = null;
            } else {
              _tmpDue_date = _cursor.getString(_cursorIndexOfDueDate);
            }
            final List<String> _tmpDue_date_formatted;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDueDateFormatted);
            _tmpDue_date_formatted = __listStringConverter.fromString(_tmp);
            final Integer _tmpStudents_count;
            if (_cursor.isNull(_cursorIndexOfStudentsCount)) {
              _tmpStudents_count = null;
            } else {
              _tmpStudents_count = _cursor.getInt(_cursorIndexOfStudentsCount);
            }
            final Integer _tmpStudents_engaged;
            if (_cursor.isNull(_cursorIndexOfStudentsEngaged)) {
              _tmpStudents_engaged = null;
            } else {
              _tmpStudents_engaged = _cursor.getInt(_cursorIndexOfStudentsEngaged);
            }
            final Boolean _tmpIsOngoing;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsOngoing)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsOngoing);
            }
            // Same integer-to-Boolean mapping as in loadClassTestsByType: nonzero is true, 0 is
            // false, NULL is null.
            _tmpIsOngoing = _tmp_1 == null ? null : _tmp_1 != 0;
            final List<StudentFromClassTest> _tmpStudents;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStudents)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStudents);
            }
            if (_tmp_2 == null) {
              _tmpStudents = null;
            } else {
              // The students column is converted only when it holds text, as in the list reader.
              _tmpStudents = __listStudentClassTestConverter.fromStringToList(_tmp_2);
            }
            _result = new ClassTest(_tmpAssessment_id,_tmpClass_id,_tmpClass_name,_tmpDue_date,_tmpDue_date_formatted,_tmpStudents_count,_tmpStudents_engaged,_tmpIsOngoing,_tmpStudents);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so no matching test ends it with EmptyResultSetException.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The Single can be subscribed more than once, so the pooled statement is released only when
      // the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
