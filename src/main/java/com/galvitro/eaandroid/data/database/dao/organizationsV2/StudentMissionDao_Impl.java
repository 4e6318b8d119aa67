/*
 * Stores StudentMission records in the studentMission table and reads them back through Room.
 * Writes go through one insertion adapter, which flattens each object into fifteen bound columns
 * and turns list and object fields into strings with the four converters. Reads turn each cursor
 * row back into a StudentMission with the same converters in reverse, so each converter's write
 * and read methods must round-trip. The database handle, adapter, shared delete statement and
 * converters are created once per instance and shared by all methods. loadAllStudentMissions
 * returns a Flowable that re-queries whenever the table changes, the list save runs only when its
 * Completable is subscribed, and the other methods run on the calling thread.
 */
package com.galvitro.eaandroid.data.database.dao.organizationsV2;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvitro.eaandroid.data.api.response.teaching.student.StudentMission;
import com.galvitro.eaandroid.data.api.response.teaching.student.TeacherName;
import com.galvitro.eaandroid.data.database.converter.AnyConverter;
import com.galvitro.eaandroid.data.database.converter.ListExerciseConverter;
import com.galvitro.eaandroid.data.database.converter.ListStringConverter;
import com.galvitro.eaandroid.data.database.converter.ListTeacherNameConverter;
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Suppresses unchecked and deprecation warnings for the whole class; this has no effect at run
 * time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StudentMissionDao_Impl implements StudentMissionDao {
  // Database that every statement, transaction and query in this class runs against; set once in
  // the constructor.
  private final RoomDatabase __db;

  // Builds and binds the insert statement for one StudentMission; both save methods share it, so
  // they write the same column layout.
  private final EntityInsertionAdapter<StudentMission> __insertionAdapterOfStudentMission;

  // Turns the score value, held as a plain Object, into a string for column 3, and turns it back
  // when rows are read.
  private final AnyConverter __anyConverter = new AnyConverter();

  // Converts the due_date_formatted string list to and from its single text column.
  private final ListStringConverter __listStringConverter = new ListStringConverter();

  // Converts the exercises list to and from its single text column; the reads rely on it parsing
  // what it wrote.
  private final ListExerciseConverter __listExerciseConverter = new ListExerciseConverter();

  // Converts the teachers list; it is called through fromListToString and fromStringToObjectList
  // rather than the fromArrayList and fromString pair used for the other converters.
  private final ListTeacherNameConverter __listTeacherNameConverter = new ListTeacherNameConverter();

  // Reusable DELETE statement for clear; each call must acquire it before use and release it
  // afterwards so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Wires the adapter and the delete statement to the given database; no SQL runs here.
  public StudentMissionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // bind writes the values in exactly the order of the column list in createQuery, positions 1
    // to 15, so adding or moving a column means changing both together.
    this.__insertionAdapterOfStudentMission = new EntityInsertionAdapter<StudentMission>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a primary or unique key is deleted and the new
        // one written, so saving a mission again overwrites the stored copy instead of throwing.
        return "INSERT OR REPLACE INTO `studentMission` (`assignment_id`,`due_date`,`score`,`due_date_formatted`,`exercises`,`class_name`,`class_id`,`teachers`,`progress`,`max_progress`,`type`,`diploma_earned`,`node_type`,`sector_title`,`badge`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentMission value) {
        // A null string is bound as SQL NULL rather than failing; the same pattern repeats for
        // every reference-typed column below.
        if (value.getAssignment_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAssignment_id());
        }
        if (value.getDue_date() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDue_date());
        }
        // For converted columns, whether NULL or a string is bound depends on the converter's
        // result, not directly on whether the field is null.
        final String _tmp = __anyConverter.fromArrayList(value.getScore());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = __listStringConverter.fromArrayList(value.getDue_date_formatted());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2 = __listExerciseConverter.fromArrayList(value.getExercises());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        if (value.getClass_name() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getClass_name());
        }
        if (value.getClass_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getClass_id());
        }
        final String _tmp_3 = __listTeacherNameConverter.fromListToString(value.getTeachers());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        // progress, max_progress and type are primitive ints, so they are always bound with a
        // value and never NULL.
        stmt.bindLong(9, value.getProgress());
        stmt.bindLong(10, value.getMax_progress());
        stmt.bindLong(11, value.getType());
        if (value.getDiploma_earned() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDiploma_earned());
        }
        if (value.getNode_type() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNode_type());
        }
        if (value.getSector_title() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSector_title());
        }
        if (value.getBadge() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBadge());
        }
      }
    };
    // Parameterless shared statement; this one instance is reused by every clear call.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM studentMission";
        return _query;
      }
    };
  }

  // Calling this writes nothing. The insert runs each time the returned Completable is subscribed,
  // on whatever scheduler the subscriber uses.
  @Override
  public Completable saveStudentMissionList(final List<StudentMission> missionList) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // All missions go in one transaction. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back the whole list, so none of it is kept. An empty
        // list simply commits an empty transaction.
        __db.beginTransaction();
        try {
          __insertionAdapterOfStudentMission.insert(missionList);
          // Must come after every insert. The Callable returns null because a Completable only
          // signals completion or error.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Blocking single insert on the caller's thread, wrapped in its own transaction so that a
  // failure leaves the table unchanged.
  @Override
  public void saveStudentMission(final StudentMission mission) {
    // Room check that this blocking call is not made while a suspending (coroutine) transaction is
    // in progress.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudentMission.insert(mission);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row in one transaction on the calling thread.
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction begins and handed back in finally, after the
    // transaction ends, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Returns a stream that emits the full list, ordered by due_date, once at first and again each
  // time Room reports the studentMission table as changed.
  @Override
  public Flowable<List<StudentMission>> loadAllStudentMissions() {
    // due_date is bound as text, so rows sort by string comparison: "10" sorts before "9". Rows
    // whose due_date is NULL come first, because SQLite orders NULL below every other value.
    final String _sql = "SELECT * FROM studentMission order by due_date";
    // No parameters. The statement is acquired once and reused for every re-query of the Flowable,
    // which is why it is not released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false tells Room the callable needs no transaction; the string array names the table whose
    // changes trigger a new emission.
    return RxRoom.createFlowable(__db, false, new String[]{"studentMission"}, new Callable<List<StudentMission>>() {
      @Override
      public List<StudentMission> call() throws Exception {
        // Each invalidation runs this callable again and opens a fresh cursor, which the finally
        // below closes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query rather than once per row; a
          // missing column throws instead of reading from a wrong index.
          final int _cursorIndexOfAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment_id");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfDueDateFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date_formatted");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfTeachers = CursorUtil.getColumnIndexOrThrow(_cursor, "teachers");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfMaxProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "max_progress");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDiplomaEarned = CursorUtil.getColumnIndexOrThrow(_cursor, "diploma_earned");
          final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
          final int _cursorIndexOfSectorTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sector_title");
          final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "badge");
          // The list is sized to the row count, so an empty table yields an empty list rather than
          // null.
          final List<StudentMission> _result = new ArrayList<StudentMission>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StudentMission _item;
            final String _tmpAssignment_id;
            _tmpAssignment_id = _cursor.getString(_cursorIndexOfAssignmentId);
            final String _tmpDue_date;
            _tmpDue_date = _cursor.getString(_cursorIndexOfDueDate);
            final Object _tmpScore;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfScore);
            // A NULL score column reaches the converter as null; what comes back then depends on
            // that converter.
            _tmpScore = __anyConverter.fromString(_tmp);
            final List<String> _tmpDue_date_formatted;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDueDateFormatted);
            _tmpDue_date_formatted = __listStringConverter.fromString(_tmp_1);
            final List<Exercise> _tmpExercises;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfExercises);
            _tmpExercises = __listExerciseConverter.fromString(_tmp_2);
            final String _tmpClass_name;
            _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
            final String _tmpClass_id;
            _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
            final List<TeacherName> _tmpTeachers;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfTeachers);
            _tmpTeachers = __listTeacherNameConverter.fromStringToObjectList(_tmp_3);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final int _tmpMax_progress;
            _tmpMax_progress = _cursor.getInt(_cursorIndexOfMaxProgress);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpDiploma_earned;
            _tmpDiploma_earned = _cursor.getString(_cursorIndexOfDiplomaEarned);
            final String _tmpNode_type;
            _tmpNode_type = _cursor.getString(_cursorIndexOfNodeType);
            final String _tmpSector_title;
            _tmpSector_title = _cursor.getString(_cursorIndexOfSectorTitle);
            final String _tmpBadge;
            _tmpBadge = _cursor.getString(_cursorIndexOfBadge);
            // Constructor arguments follow the insert's column order, with converted values in
            // place of the raw strings.
            _item = new StudentMission(_tmpAssignment_id,_tmpDue_date,_tmpScore,_tmpDue_date_formatted,_tmpExercises,_tmpClass_name,_tmpClass_id,_tmpTeachers,_tmpProgress,_tmpMax_progress,_tmpType,_tmpDiploma_earned,_tmpNode_type,_tmpSector_title,_tmpBadge);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the callable is garbage-collected, because it has to
      // outlive each individual query run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Uses the same query and row mapping as loadAllStudentMissions, but reads a one-time snapshot
  // on the calling thread.
  @Override
  public List<StudentMission> loadHomework() {
    final String _sql = "SELECT * FROM studentMission order by due_date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This is a blocking read, so it carries the same suspending-transaction guard as the writes.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment_id");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfDueDateFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date_formatted");
      final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
      final int _cursorIndexOfTeachers = CursorUtil.getColumnIndexOrThrow(_cursor, "teachers");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfMaxProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "max_progress");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDiplomaEarned = CursorUtil.getColumnIndexOrThrow(_cursor, "diploma_earned");
      final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
      final int _cursorIndexOfSectorTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sector_title");
      final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "badge");
      // A converter that throws on any row aborts the whole load; the finally still closes the
      // cursor and releases the statement.
      final List<StudentMission> _result = new ArrayList<StudentMission>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StudentMission _item;
        final String _tmpAssignment_id;
        _tmpAssignment_id = _cursor.getString(_cursorIndexOfAssignmentId);
        final String _tmpDue_date;
        _tmpDue_date = _cursor.getString(_cursorIndexOfDueDate);
        final Object _tmpScore;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfScore);
        _tmpScore = __anyConverter.fromString(_tmp);
        final List<String> _tmpDue_date_formatted;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDueDateFormatted);
        _tmpDue_date_formatted = __listStringConverter.fromString(_tmp_1);
        final List<Exercise> _tmpExercises;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfExercises);
        _tmpExercises = __listExerciseConverter.fromString(_tmp_2);
        final String _tmpClass_name;
        _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
        final String _tmpClass_id;
        _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
        final List<TeacherName> _tmpTeachers;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfTeachers);
        _tmpTeachers = __listTeacherNameConverter.fromStringToObjectList(_tmp_3);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final int _tmpMax_progress;
        _tmpMax_progress = _cursor.getInt(_cursorIndexOfMaxProgress);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpDiploma_earned;
        _tmpDiploma_earned = _cursor.getString(_cursorIndexOfDiplomaEarned);
        final String _tmpNode_type;
        _tmpNode_type = _cursor.getString(_cursorIndexOfNodeType);
        final String _tmpSector_title;
        _tmpSector_title = _cursor.getString(_cursorIndexOfSectorTitle);
        final String _tmpBadge;
        _tmpBadge = _cursor.getString(_cursorIndexOfBadge);
        _item = new StudentMission(_tmpAssignment_id,_tmpDue_date,_tmpScore,_tmpDue_date_formatted,_tmpExercises,_tmpClass_name,_tmpClass_id,_tmpTeachers,_tmpProgress,_tmpMax_progress,_tmpType,_tmpDiploma_earned,_tmpNode_type,_tmpSector_title,_tmpBadge);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here, unlike the Flowable's statement, because this statement is used exactly
      // once.
      _statement.release();
    }
  }

  // Reads synchronously the missions whose node_type equals exerciseType and whose type equals
  // type, ordered by due_date.
  @Override
  public List<StudentMission> loadStudentMissionsByType(final String exerciseType, final int type) {
    // Both filters must match: for ("x", 2), only rows with node_type 'x' and type 2 are returned.
    final String _sql = "SELECT * FROM studentMission where node_type==? and type==? order by due_date";
    // Two placeholders, bound by their 1-based position in the order they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null exerciseType is bound as NULL, and in SQL node_type==NULL is never true, so such a
    // call returns an empty list.
    if (exerciseType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, exerciseType);
    }
    _argIndex = 2;
    // The int type is widened and bound as a long.
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment_id");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfDueDateFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date_formatted");
      final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
      final int _cursorIndexOfTeachers = CursorUtil.getColumnIndexOrThrow(_cursor, "teachers");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfMaxProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "max_progress");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDiplomaEarned = CursorUtil.getColumnIndexOrThrow(_cursor, "diploma_earned");
      final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
      final int _cursorIndexOfSectorTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sector_title");
      final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "badge");
      // The row mapping below repeats that of the other two reads, so a change to the row layout
      // has to be made in all three.
      final List<StudentMission> _result = new ArrayList<StudentMission>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StudentMission _item;
        final String _tmpAssignment_id;
        _tmpAssignment_id = _cursor.getString(_cursorIndexOfAssignmentId);
        final String _tmpDue_date;
        _tmpDue_date = _cursor.getString(_cursorIndexOfDueDate);
        final Object _tmpScore;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfScore);
        _tmpScore = __anyConverter.fromString(_tmp);
        final List<String> _tmpDue_date_formatted;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDueDateFormatted);
        _tmpDue_date_formatted = __listStringConverter.fromString(_tmp_1);
        final List<Exercise> _tmpExercises;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfExercises);
        _tmpExercises = __listExerciseConverter.fromString(_tmp_2);
        final String _tmpClass_name;
        _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
        final String _tmpClass_id;
        _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
        final List<TeacherName> _tmpTeachers;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfTeachers);
        _tmpTeachers = __listTeacherNameConverter.fromStringToObjectList(_tmp_3);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final int _tmpMax_progress;
        _tmpMax_progress = _cursor.getInt(_cursorIndexOfMaxProgress);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpDiploma_earned;
        _tmpDiploma_earned = _cursor.getString(_cursorIndexOfDiplomaEarned);
        final String _tmpNode_type;
        _tmpNode_type = _cursor.getString(_cursorIndexOfNodeType);
        final String _tmpSector_title;
        _tmpSector_title = _cursor.getString(_cursorIndexOfSectorTitle);
        final String _tmpBadge;
        _tmpBadge = _cursor.getString(_cursorIndexOfBadge);
        _item = new StudentMission(_tmpAssignment_id,_tmpDue_date,_tmpScore,_tmpDue_date_formatted,_tmpExercises,_tmpClass_name,_tmpClass_id,_tmpTeachers,_tmpProgress,_tmpMax_progress,_tmpType,_tmpDiploma_earned,_tmpNode_type,_tmpSector_title,_tmpBadge);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is returned.
      _cursor.close();
      _statement.release();
    }
  }
}
