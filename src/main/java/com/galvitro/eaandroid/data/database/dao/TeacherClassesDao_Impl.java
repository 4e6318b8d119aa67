/*
 * Persists and reads teacher class records in the `classes` SQLite table through Room, turning
 * each row to and from a TeacherClass object. Writes go through one insertion adapter and four
 * reusable shared statements created in the constructor; each write runs inside its own
 * transaction, and a shared statement is released only after the transaction ends. Reads map
 * cursor columns to TeacherClass setters, and the stored `average` text is converted back to a
 * list by the same converter instance that serialized it. Reads are offered as a table-watching
 * Flowable, a one-shot Single or a blocking call, and the blocking call must not run inside a
 * suspending transaction.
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

import com.galvitro.eaandroid.data.database.converter.AssignmentScoreConverter;
import com.galvitro.eaandroid.data.database.entities.teaching.TeacherClass;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TeacherClassesDao_Impl implements TeacherClassesDao {
  /**
   * Database that owns every statement and transaction here; the Flowable queries also register
   * with it to observe the `classes` table.
   */
  private final RoomDatabase db;

  /**
   * One converter instance is shared by inserts and every read path, so `average` is serialized
   * and parsed by the same object in both directions.
   */
  private final AssignmentScoreConverter assignmentScoreConverter = new AssignmentScoreConverter();

  /**
   * Compiled once per DAO and reused for single and batch inserts, binding the seven columns in
   * the order listed in its INSERT statement.
   */
  private final EntityInsertionAdapter<TeacherClass> insertionAdapterOfTeacherClass;

  /**
   * Each shared statement holds one compiled SQL string that is acquired before binding and must
   * be released afterwards so it can be reused by the next call.
   */
  private final SharedSQLiteStatement clearStatement;

  private final SharedSQLiteStatement updateClassStudentsInfoStatement;

  private final SharedSQLiteStatement updateClassStatsIdStatement;

  private final SharedSQLiteStatement removeClassStatement;

  public TeacherClassesDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfTeacherClass = new EntityInsertionAdapter<TeacherClass>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE removes any existing row that conflicts on a unique key before writing
        // the new one, and nullif turns an id of 0 into NULL, so an object whose id is still 0 is
        // not stored under the key 0.
        return "INSERT OR REPLACE INTO `classes` (`id`,`class_id`,`class_name`,`students_count`,`students_count_subtitle`,`average`,`stats_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeacherClass value) {
        // Parameter positions follow the column list in the INSERT: 1 id, 2 class_id, 3
        // class_name, 4 students_count, 5 students_count_subtitle, 6 average, 7 stats_id; each
        // nullable value is checked first because a null must be bound with bindNull instead of
        // bindString or bindLong.
        stmt.bindLong(1, value.getId());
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
        if (value.getStudents_count() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStudents_count());
        }
        if (value.getStudents_count_subtitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStudents_count_subtitle());
        }
        final String _tmp;
        // The average list is stored as a single text column; a null from the converter leaves the
        // column NULL.
        _tmp = assignmentScoreConverter.fromArrayList(value.getAverage());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        // stats_id is a boxed Long, so null is kept as SQL NULL rather than unboxed, which would
        // throw.
        if (value.getStatsId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getStatsId());
        }
      }
    };
    this.clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM classes";
        return _query;
      }
    };
    this.updateClassStudentsInfoStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the subtitle and 2 is the count, the reverse of the Java method's
        // argument order, so the binding code below must keep that mapping.
        final String _query = "UPDATE classes SET 'students_count_subtitle'=? ,'students_count'=?  WHERE class_id=?";
        return _query;
      }
    };
    this.updateClassStatsIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No parameter restricts the target row: every row whose class_id is neither NULL nor
        // empty receives the same stats_id and average.
        final String _query = "UPDATE classes SET 'stats_id'=? ,'average'=? WHERE class_id IS NOT NULL AND class_id!=''";
        return _query;
      }
    };
    this.removeClassStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Comparing with a bound NULL matches no row in SQL, so a null id deletes nothing.
        final String _query = "DELETE FROM classes WHERE class_id =?";
        return _query;
      }
    };
  }

  @Override
  public void insertTeacherClass(final TeacherClass teacherClass) {
    // Throws when called from inside a coroutine-based transaction, where a blocking write on this
    // thread could deadlock.
    db.assertNotSuspendingTransaction();
    // The transaction lets the whole insert be committed or rolled back as one unit;
    // setTransactionSuccessful is reached only if insert returns normally, otherwise
    // endTransaction rolls back.
    db.beginTransaction();
    try {
      insertionAdapterOfTeacherClass.insert(teacherClass);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertTeacherClasses(final List<TeacherClass> classes) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The whole list is inserted inside one transaction, so if one row fails none of the rows
      // are kept; an empty list commits without changes.
      insertionAdapterOfTeacherClass.insert(classes);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void clear() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally, after
    // endTransaction, so it is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = clearStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      clearStatement.release(_stmt);
    }
  }

  @Override
  public void updateClassStudentsInfo(final String studentsCount, final String studentsCountSubtitle,
      final String classId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateClassStudentsInfoStatement.acquire();
    // Arguments are bound to the statement's positions 1 to 3 in SQL order, so
    // studentsCountSubtitle goes to position 1 and studentsCount to position 2 despite the method
    // signature listing the count first.
    int _argIndex = 1;
    if (studentsCountSubtitle == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, studentsCountSubtitle);
    }
    _argIndex = 2;
    if (studentsCount == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, studentsCount);
    }
    _argIndex = 3;
    if (classId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, classId);
    }
    // Binding happens outside the transaction; only executeUpdateDelete runs inside it, and a row
    // count of zero (no matching class_id) is not treated as an error.
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      updateClassStudentsInfoStatement.release(_stmt);
    }
  }

  @Override
  public void updateClassStatsId(final long randomId,
      final String average) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateClassStatsIdStatement.acquire();
    int _argIndex = 1;
    // The long value is bound straight into stats_id; being a primitive it can never be bound as
    // NULL here, while average can.
    _stmt.bindLong(_argIndex, randomId);
    _argIndex = 2;
    if (average == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, average);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      updateClassStatsIdStatement.release(_stmt);
    }
  }

  @Override
  public void removeClass(final String id) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = removeClassStatement.acquire();
    int _argIndex = 1;
    // With a null id the statement is still executed but removes no rows, as described for the
    // DELETE query.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      removeClassStatement.release(_stmt);
    }
  }

  @Override
  public Flowable<List<TeacherClass>> loadTeacherClasses() {
    final String _sql = "SELECT * FROM classes where class_id!=null or class_id!=''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flowable re-runs the callable each time Room reports a change to the `classes` table,
    // emitting a freshly built list; the false flag means the query is not wrapped in a
    // transaction.
    return RxRoom.createFlowable(db, false, new String[]{"classes"}, new Callable<List<TeacherClass>>() {
      @Override
      public List<TeacherClass> call() throws Exception {
        // The same bound query object is reused on every re-run, which is why it is released only
        // in finalize and not after each query.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up by name because SELECT * follows the table schema; a
          // missing column throws instead of reading the wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
          final int _cursorIndexOfStudentsCountSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count_subtitle");
          final int _cursorIndexOfAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "average");
          final int _cursorIndexOfStatsId = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_id");
          // The list is presized to the cursor's row count; an empty table yields an empty list
          // rather than null.
          final List<TeacherClass> _result = new ArrayList<TeacherClass>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TeacherClass _item;
            _item = new TeacherClass();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpClass_id;
            _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
            _item.setClass_id(_tmpClass_id);
            final String _tmpClass_name;
            _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
            _item.setClass_name(_tmpClass_name);
            final String _tmpStudents_count;
            _tmpStudents_count = _cursor.getString(_cursorIndexOfStudentsCount);
            _item.setStudents_count(_tmpStudents_count);
            final String _tmpStudents_count_subtitle;
            _tmpStudents_count_subtitle = _cursor.getString(_cursorIndexOfStudentsCountSubtitle);
            _item.setStudents_count_subtitle(_tmpStudents_count_subtitle);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAverage);
            _item.setAverage(assignmentScoreConverter.fromString(_tmp));
            final Long _tmpStats_id;
            // Cursor.getLong cannot signal a NULL, so the column is tested first to keep a missing
            // stats id as null instead of a number.
            if (_cursor.isNull(_cursorIndexOfStatsId)) {
              _tmpStats_id = null;
            } else {
              _tmpStats_id = _cursor.getLong(_cursorIndexOfStatsId);
            }
            _item.setStatsId(_tmpStats_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releasing the query when the callable object is garbage collected ties its lifetime to the
      // Flowable that keeps re-running it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<TeacherClass> loadTeacherClass(final String classId) {
    final String _sql = "SELECT * FROM classes where class_id=?";
    // The query is created with one argument slot and bound once up front; every re-emission of
    // the Flowable reuses that same classId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (classId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classId);
    }
    return RxRoom.createFlowable(db, false, new String[]{"classes"}, new Callable<TeacherClass>() {
      @Override
      public TeacherClass call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
          final int _cursorIndexOfStudentsCountSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count_subtitle");
          final int _cursorIndexOfAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "average");
          final int _cursorIndexOfStatsId = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_id");
          final TeacherClass _result;
          // Only the first row is read, so if several rows share a class_id the others are
          // ignored; no match makes the callable return null.
          if(_cursor.moveToFirst()) {
            _result = new TeacherClass();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpClass_id;
            _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
            _result.setClass_id(_tmpClass_id);
            final String _tmpClass_name;
            _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
            _result.setClass_name(_tmpClass_name);
            final String _tmpStudents_count;
            _tmpStudents_count = _cursor.getString(_cursorIndexOfStudentsCount);
            _result.setStudents_count(_tmpStudents_count);
            final String _tmpStudents_count_subtitle;
            _tmpStudents_count_subtitle = _cursor.getString(_cursorIndexOfStudentsCountSubtitle);
            _result.setStudents_count_subtitle(_tmpStudents_count_subtitle);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAverage);
            _result.setAverage(assignmentScoreConverter.fromString(_tmp));
            final Long _tmpStats_id;
            if (_cursor.isNull(_cursorIndexOfStatsId)) {
              _tmpStats_id = null;
            } else {
              _tmpStats_id = _cursor.getLong(_cursorIndexOfStatsId);
            }
            _result.setStatsId(_tmpStats_id);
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

  /**
   * Runs the query on the calling thread and returns the first matching row or null; a null
   * classId matches no row and so returns null.
   */
  @Override
  public TeacherClass loadTeacherClassById(final String classId) {
    final String _sql = "SELECT * FROM classes where class_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (classId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classId);
    }
    // The argument is bound before this check, but no cursor is opened until the check passes.
    db.assertNotSuspendingTransaction();
    // The false flag means the query runs without an explicit transaction and without a
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
      final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
      final int _cursorIndexOfStudentsCountSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count_subtitle");
      final int _cursorIndexOfAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "average");
      final int _cursorIndexOfStatsId = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_id");
      final TeacherClass _result;
      if(_cursor.moveToFirst()) {
        _result = new TeacherClass();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpClass_id;
        _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
        _result.setClass_id(_tmpClass_id);
        final String _tmpClass_name;
        _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
        _result.setClass_name(_tmpClass_name);
        final String _tmpStudents_count;
        _tmpStudents_count = _cursor.getString(_cursorIndexOfStudentsCount);
        _result.setStudents_count(_tmpStudents_count);
        final String _tmpStudents_count_subtitle;
        _tmpStudents_count_subtitle = _cursor.getString(_cursorIndexOfStudentsCountSubtitle);
        _result.setStudents_count_subtitle(_tmpStudents_count_subtitle);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAverage);
        _result.setAverage(assignmentScoreConverter.fromString(_tmp));
        final Long _tmpStats_id;
        if (_cursor.isNull(_cursorIndexOfStatsId)) {
          _tmpStats_id = null;
        } else {
          _tmpStats_id = _cursor.getLong(_cursorIndexOfStatsId);
        }
        _result.setStatsId(_tmpStats_id);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Unlike the Rx variants, this one-shot query releases its statement right after closing the
      // cursor, since nothing reuses it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<TeacherClass>> getTeacherClasses() {
    final String _sql = "SELECT * FROM classes where class_id!=null or class_id!=''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Single runs the callable once per subscription and does not watch the table, unlike
    // loadTeacherClasses, which uses the same query.
    return RxRoom.createSingle(new Callable<List<TeacherClass>>() {
      @Override
      public List<TeacherClass> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
          final int _cursorIndexOfStudentsCountSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count_subtitle");
          final int _cursorIndexOfAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "average");
          final int _cursorIndexOfStatsId = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_id");
          final List<TeacherClass> _result = new ArrayList<TeacherClass>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TeacherClass _item;
            _item = new TeacherClass();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpClass_id;
            _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
            _item.setClass_id(_tmpClass_id);
            final String _tmpClass_name;
            _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
            _item.setClass_name(_tmpClass_name);
            final String _tmpStudents_count;
            _tmpStudents_count = _cursor.getString(_cursorIndexOfStudentsCount);
            _item.setStudents_count(_tmpStudents_count);
            final String _tmpStudents_count_subtitle;
            _tmpStudents_count_subtitle = _cursor.getString(_cursorIndexOfStudentsCountSubtitle);
            _item.setStudents_count_subtitle(_tmpStudents_count_subtitle);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAverage);
            _item.setAverage(assignmentScoreConverter.fromString(_tmp));
            final Long _tmpStats_id;
            if (_cursor.isNull(_cursorIndexOfStatsId)) {
              _tmpStats_id = null;
            } else {
              _tmpStats_id = _cursor.getLong(_cursorIndexOfStatsId);
            }
            _item.setStatsId(_tmpStats_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is kept for the Single's lifetime so that subscribing again can re-run the
      // same query, and it is released only on garbage collection.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
