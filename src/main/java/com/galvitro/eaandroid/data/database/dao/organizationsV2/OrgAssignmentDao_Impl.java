/*
 * Stores and reads OrgAssignment rows in the SQLite table orgAssignment through Room, as the
 * implementation of OrgAssignmentDao. The constructor prepares reusable insert, update and delete
 * statements, and the write methods run each of them inside a database transaction, either at once
 * or, for the two Completable methods, only when subscribed. Read methods either run a query once
 * and return entities, or return a Flowable that runs the query again whenever orgAssignment
 * changes. Each read maps all fifteen columns the same way: integer flags become booleans, and
 * three text columns go back through the same teacher and exercise list converters the write path
 * used. Queries split rows by node_type: the assignment queries require an empty string there, and
 * the mission queries and the two lookups ending in AndType take it as a parameter.
 */
package com.galvitro.eaandroid.data.database.dao.organizationsV2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvitro.eaandroid.data.database.converter.ListExerciseConverter;
import com.galvitro.eaandroid.data.database.converter.ListTeacherConverter;
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgAssignment;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * One instance serves every call, so the prepared statements and converters below are shared
 * between callers. Rows of different node_type values share the single orgAssignment table, and
 * only the SQL filters keep them apart. Clearing or deleting by id therefore reaches rows of any
 * node_type.
 */
@SuppressWarnings("unchecked")
public final class OrgAssignmentDao_Impl implements OrgAssignmentDao {

  /**
   * Every transaction, query and change notification goes through this database. The Flowable
   * reads also depend on it, because they listen for invalidation of the orgAssignment table on
   * this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and the code that binds its fields. All four save
   * methods use it, so changing its SQL or binding order changes every save path at once.
   */
  private final EntityInsertionAdapter<OrgAssignment> __insertionAdapterOfOrgAssignment;

  /**
   * Holds the UPDATE statement that updateAssignment runs. It finds the target row by
   * assignment_id, so an entity whose id matches no stored row updates nothing.
   */
  private final EntityDeletionOrUpdateAdapter<OrgAssignment> __updateAdapterOfOrgAssignment;

  /**
   * Reusable delete-by-id statement. It is acquired and released around each call of
   * deleteAssignmentById, so concurrent callers never share one bound instance.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAssignmentById;

  /**
   * Reusable statement that empties the whole table. It has no WHERE clause, so rows of every
   * node_type go, assignments and missions alike.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Reusable statement that deletes only the rows whose node_type equals the bound value. Rows of
   * other node_type values stay in the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearMissionsByType;

  /**
   * Converts both the teachers column and the due_date_formatted column between a list and stored
   * text, on write and on read alike. If either side switched to another converter, the stored
   * text and the parsed lists would stop matching.
   */
  private final ListTeacherConverter __listTeacherConverter = new ListTeacherConverter();

  /**
   * Converts the exercises column between a list and text. It is used only for that column, in
   * both bind methods and in every read.
   */
  private final ListExerciseConverter __listExerciseConverter = new ListExerciseConverter();

  /**
   * Only builds the adapter and statement objects here. Each SQL string is supplied through
   * createQuery when a statement is first acquired, so nothing touches the database during
   * construction.
   */
  public OrgAssignmentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // On a conflicting key the stored row is replaced, so saving an assignment whose id is already
    // present overwrites every column of that row rather than failing.
    this.__insertionAdapterOfOrgAssignment = new EntityInsertionAdapter<OrgAssignment>(__db) {
      @Override
      public String createQuery() {
        // The column order here sets the placeholder order. bind below must fill positions 1 to 15
        // in exactly this sequence, or values land in the wrong columns with no error.
        return "INSERT OR REPLACE INTO `orgAssignment` (`assignment_id`,`class_id`,`class_name`,`due_date`,`due_date_formatted`,`exercises_count`,`students_count`,`students_engaged`,`type`,`onGoing`,`assigned`,`progress`,`teachers`,`node_type`,`exercises`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrgAssignment value) {
        if (value.getAssignment_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAssignment_id());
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
        // due_date_formatted is a list, not plain text. It is turned into a string by the teacher
        // converter, and if the converter gives back null the column is stored as NULL.
        final String _tmp = __listTeacherConverter.fromArrayList(value.getDue_date_formatted());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getExercises_count() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExercises_count());
        }
        // The two counts are bound straight as integers, with no null branch like the text columns
        // have.
        stmt.bindLong(7, value.getStudents_count());
        stmt.bindLong(8, value.getStudents_engaged());
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getType());
        }
        final int _tmp_1;
        // Booleans are stored as integers. For example, onGoing true becomes 1 and false becomes
        // 0. The queries below compare onGoing and assigned with 1 and 0 exactly, so any other
        // stored value would drop out of both filters.
        _tmp_1 = value.getOnGoing() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getAssigned() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        // Progress is bound as an integer as it stands. Nothing here clamps it to a range.
        stmt.bindLong(12, value.getProgress());
        // The teacher list goes through the same converter as due_date_formatted. Both must
        // round-trip through that converter's fromString on read.
        final String _tmp_3 = __listTeacherConverter.fromArrayList(value.getTeachers());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        if (value.getNode_type() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNode_type());
        }
        // The exercises list is serialized with its own converter. A null result leaves the column
        // NULL, and on read that NULL is handed to fromString.
        final String _tmp_4 = __listExerciseConverter.fromArrayList(value.getExercises());
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
      }
    };
    // Used only by updateAssignment. The adapter runs the statement once for each entity it is
    // given and adds up the rows changed.
    this.__updateAdapterOfOrgAssignment = new EntityDeletionOrUpdateAdapter<OrgAssignment>(__db) {
      @Override
      public String createQuery() {
        // There are sixteen placeholders: fifteen for the SET list and one for the WHERE key. OR
        // ABORT makes a constraint violation fail the statement with an exception instead of
        // replacing or skipping rows.
        return "UPDATE OR ABORT `orgAssignment` SET `assignment_id` = ?,`class_id` = ?,`class_name` = ?,`due_date` = ?,`due_date_formatted` = ?,`exercises_count` = ?,`students_count` = ?,`students_engaged` = ?,`type` = ?,`onGoing` = ?,`assigned` = ?,`progress` = ?,`teachers` = ?,`node_type` = ?,`exercises` = ? WHERE `assignment_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrgAssignment value) {
        if (value.getAssignment_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAssignment_id());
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
        final String _tmp = __listTeacherConverter.fromArrayList(value.getDue_date_formatted());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getExercises_count() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExercises_count());
        }
        stmt.bindLong(7, value.getStudents_count());
        stmt.bindLong(8, value.getStudents_engaged());
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getType());
        }
        final int _tmp_1;
        _tmp_1 = value.getOnGoing() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getAssigned() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        stmt.bindLong(12, value.getProgress());
        final String _tmp_3 = __listTeacherConverter.fromArrayList(value.getTeachers());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        if (value.getNode_type() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNode_type());
        }
        final String _tmp_4 = __listExerciseConverter.fromArrayList(value.getExercises());
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        // The sixteenth placeholder is the WHERE key. The same assignment_id fills both the SET
        // value and the match, so an update can never change a row's id. A null id binds NULL,
        // which matches no row, and the update changes nothing.
        if (value.getAssignment_id() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAssignment_id());
        }
      }
    };
    // The parameter is bound fresh on each call. The statement is kept in the shared pool between
    // calls and is not recompiled.
    this.__preparedStmtOfDeleteAssignmentById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // If the caller passes a null id, NULL is bound and the comparison is never true, so no
        // row is deleted. The node_type is not checked, so a mission row with this id is removed
        // as well.
        final String _query = "DELETE FROM orgAssignment WHERE assignment_id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes without a filter, so every row goes, whatever its node_type.
        final String _query = "DELETE FROM orgAssignment";
        return _query;
      }
    };
    this.__preparedStmtOfClearMissionsByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The same null rule applies here: passing a null type deletes nothing. Passing an empty
        // string would remove exactly the rows that the assignment queries read.
        final String _query = "DELETE FROM orgAssignment WHERE node_type == ?";
        return _query;
      }
    };
  }

  @Override
  public Completable saveAssignments(final List<OrgAssignment> assignments) {
    // The insert is deferred: nothing is written until the Completable is subscribed, and it runs
    // on the subscriber's thread. Each new subscription inserts the whole list again. Unlike the
    // synchronous methods, this path does not call assertNotSuspendingTransaction.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is inserted inside one transaction, so either every row is written or,
          // if an insert throws, none are. An empty list writes nothing, and the transaction still
          // commits.
          __insertionAdapterOfOrgAssignment.insert(assignments);
          // Marks the transaction for commit. If the insert throws first, this line is skipped,
          // endTransaction rolls back, and the exception reaches the subscriber as an error.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // endTransaction runs in finally, so the transaction is closed whether the insert
          // succeeded or threw. Leaving it open would block later writes on this database.
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable saveAssignment(final OrgAssignment assignment) {
    // Same deferred, per-subscription behaviour as saveAssignments, for a single entity. A key
    // conflict replaces the stored row rather than failing.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOrgAssignment.insert(assignment);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public long saveAssignmentWithWait(final OrgAssignment assignment) {
    // Runs before the transaction starts, so a call from inside a suspending transaction fails
    // before anything is written.
    __db.assertNotSuspendingTransaction();
    long _result;
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row, and the caller receives it only after the
      // transaction has committed. With a replace, the new row's id is the one returned.
      _result = __insertionAdapterOfOrgAssignment.insertAndReturnId(assignment);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The synchronous twin of saveAssignments. It blocks the calling thread and returns once the
   * rows are committed, with no row ids given back.
   */
  @Override
  public void saveStudentAssignments(final List<OrgAssignment> assignments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert SQL is the same as in the Completable path, so a list containing two entities
      // with the same key leaves only the later one stored.
      __insertionAdapterOfOrgAssignment.insert(assignments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAssignment(final OrgAssignment assignment) {
    // The result is the number of rows the update changed. It is 0 when no row has this
    // assignment_id and 1 when one does.
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the rows changed by this one entity, and the sum starts at 0. For example,
      // a missing id gives 0 + 0 = 0, and the caller can use that to tell an update from a no-op.
      _total +=__updateAdapterOfOrgAssignment.handle(assignment);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAssignmentById(final String assignmentId) {
    __db.assertNotSuspendingTransaction();
    // The pooled statement is acquired before the transaction and binding starts at index 1, its
    // only placeholder.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAssignmentById.acquire();
    int _argIndex = 1;
    if (assignmentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, assignmentId);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded. Callers cannot tell whether anything matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after endTransaction, inside finally, so it goes back to
      // the pool even when the delete throws. Releasing it earlier could hand a statement that is
      // still executing to another caller.
      __preparedStmtOfDeleteAssignmentById.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // No parameters are bound. The statement is acquired from the shared pool and released in
    // finally, as in the other delete methods.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Every row is removed in one transaction, so other readers never see a half-emptied table.
      // The Flowable queries are then notified once and run again.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void clearMissionsByType(final String type) {
    __db.assertNotSuspendingTransaction();
    // The type parameter is bound to the single placeholder in clearMissionsByType's SQL. Like the
    // other deletes, the bound statement is released only after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearMissionsByType.acquire();
    int _argIndex = 1;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearMissionsByType.release(_stmt);
    }
  }

  @Override
  public Flowable<List<OrgAssignment>> loadAllStudentAssignments() {
    // Only rows whose node_type equals an empty string are returned. Rows with a NULL node_type
    // fail the equality and are left out, and no ORDER BY is given, so the row order is not fixed.
    final String _sql = "SELECT * FROM orgAssignment WHERE node_type == ''";
    // The query takes no parameters, so it is acquired with zero arguments. It stays alive for as
    // long as the Flowable exists, so its release happens in finalize below rather than after one
    // read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flowable emits a result on subscription and then runs the callable again each time
    // orgAssignment is invalidated, including by this class's own saves and deletes. Listing the
    // wrong table name here would stop those updates from arriving.
    return RxRoom.createFlowable(__db, false, new String[]{"orgAssignment"}, new Callable<List<OrgAssignment>>() {
      @Override
      public List<OrgAssignment> call() throws Exception {
        // Each run opens a new cursor on the same statement. The cursor is closed in finally, so a
        // mapping error cannot leak it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, not once per row. A column
          // missing from the result set throws here, before any entity is built.
          final int _cursorIndexOfAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment_id");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
          final int _cursorIndexOfDueDateFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date_formatted");
          final int _cursorIndexOfExercisesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises_count");
          final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
          final int _cursorIndexOfStudentsEngaged = CursorUtil.getColumnIndexOrThrow(_cursor, "students_engaged");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOnGoing = CursorUtil.getColumnIndexOrThrow(_cursor, "onGoing");
          final int _cursorIndexOfAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfTeachers = CursorUtil.getColumnIndexOrThrow(_cursor, "teachers");
          final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          // The row count is only used as a starting capacity. An empty result returns an empty
          // list, never null.
          final List<OrgAssignment> _result = new ArrayList<OrgAssignment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OrgAssignment _item;
            _item = new OrgAssignment();
            final String _tmpAssignment_id;
            _tmpAssignment_id = _cursor.getString(_cursorIndexOfAssignmentId);
            _item.setAssignment_id(_tmpAssignment_id);
            final String _tmpClass_id;
            _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
            _item.setClass_id(_tmpClass_id);
            final String _tmpClass_name;
            _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
            _item.setClass_name(_tmpClass_name);
            final String _tmpDue_date;
            _tmpDue_date = _cursor.getString(_cursorIndexOfDueDate);
            _item.setDue_date(_tmpDue_date);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDueDateFormatted);
            // due_date_formatted is read back through the teacher converter, which matches how
            // bind wrote it.
            _item.setDue_date_formatted(__listTeacherConverter.fromString(_tmp));
            final String _tmpExercises_count;
            _tmpExercises_count = _cursor.getString(_cursorIndexOfExercisesCount);
            _item.setExercises_count(_tmpExercises_count);
            final int _tmpStudents_count;
            // Reads the count column as a plain int.
            _tmpStudents_count = _cursor.getInt(_cursorIndexOfStudentsCount);
            _item.setStudents_count(_tmpStudents_count);
            final int _tmpStudents_engaged;
            _tmpStudents_engaged = _cursor.getInt(_cursorIndexOfStudentsEngaged);
            _item.setStudents_engaged(_tmpStudents_engaged);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final boolean _tmpOnGoing;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOnGoing);
            // Any non-zero stored value reads as true. For example, a stored 2 gives true even
            // though writes only ever store 1 or 0.
            _tmpOnGoing = _tmp_1 != 0;
            _item.setOnGoing(_tmpOnGoing);
            final boolean _tmpAssigned;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAssigned);
            _tmpAssigned = _tmp_2 != 0;
            _item.setAssigned(_tmpAssigned);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item.setProgress(_tmpProgress);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfTeachers);
            _item.setTeachers(__listTeacherConverter.fromString(_tmp_3));
            final String _tmpNode_type;
            _tmpNode_type = _cursor.getString(_cursorIndexOfNodeType);
            _item.setNode_type(_tmpNode_type);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfExercises);
            // The exercises text is parsed back into a list here. What fromString returns for NULL
            // text is up to the converter.
            _item.setExercises(__listExerciseConverter.fromString(_tmp_4));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement must outlive it, because the
          // Flowable runs the same query again on the next table change.
          _cursor.close();
        }
      }

      // The pooled query is returned only when this callable is garbage-collected, since nothing
      // else knows when the last run has happened.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The same SQL as loadAllStudentAssignments, but run once on the calling thread. The list that
   * comes back does not follow later changes to the table.
   */
  @Override
  public List<OrgAssignment> loadAllStudentAssignmentsSimple() {
    final String _sql = "SELECT * FROM orgAssignment WHERE node_type == ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The statement is acquired before this check. If the check throws, the release in the finally
    // below is never reached.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment_id");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
      final int _cursorIndexOfDueDateFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date_formatted");
      final int _cursorIndexOfExercisesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises_count");
      final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
      final int _cursorIndexOfStudentsEngaged = CursorUtil.getColumnIndexOrThrow(_cursor, "students_engaged");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOnGoing = CursorUtil.getColumnIndexOrThrow(_cursor, "onGoing");
      final int _cursorIndexOfAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfTeachers = CursorUtil.getColumnIndexOrThrow(_cursor, "teachers");
      final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
      final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
      // The mapping matches the Flowable version column for column. A row that fails conversion
      // aborts the whole call, and no partial list is returned.
      final List<OrgAssignment> _result = new ArrayList<OrgAssignment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrgAssignment _item;
        _item = new OrgAssignment();
        final String _tmpAssignment_id;
        _tmpAssignment_id = _cursor.getString(_cursorIndexOfAssignmentId);
        _item.setAssignment_id(_tmpAssignment_id);
        final String _tmpClass_id;
        _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
        _item.setClass_id(_tmpClass_id);
        final String _tmpClass_name;
        _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
        _item.setClass_name(_tmpClass_name);
        final String _tmpDue_date;
        _tmpDue_date = _cursor.getString(_cursorIndexOfDueDate);
        _item.setDue_date(_tmpDue_date);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDueDateFormatted);
        _item.setDue_date_formatted(__listTeacherConverter.fromString(_tmp));
        final String _tmpExercises_count;
        _tmpExercises_count = _cursor.getString(_cursorIndexOfExercisesCount);
        _item.setExercises_count(_tmpExercises_count);
        final int _tmpStudents_count;
        _tmpStudents_count = _cursor.getInt(_cursorIndexOfStudentsCount);
        _item.setStudents_count(_tmpStudents_count);
        final int _tmpStudents_engaged;
        _tmpStudents_engaged = _cursor.getInt(_cursorIndexOfStudentsEngaged);
        _item.setStudents_engaged(_tmpStudents_engaged);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final boolean _tmpOnGoing;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOnGoing);
        _tmpOnGoing = _tmp_1 != 0;
        _item.setOnGoing(_tmpOnGoing);
        final boolean _tmpAssigned;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAssigned);
        _tmpAssigned = _tmp_2 != 0;
        _item.setAssigned(_tmpAssigned);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _item.setProgress(_tmpProgress);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfTeachers);
        _item.setTeachers(__listTeacherConverter.fromString(_tmp_3));
        final String _tmpNode_type;
        _tmpNode_type = _cursor.getString(_cursorIndexOfNodeType);
        _item.setNode_type(_tmpNode_type);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfExercises);
        _item.setExercises(__listExerciseConverter.fromString(_tmp_4));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // A one-shot query releases its statement right after closing the cursor, unlike the
      // Flowable methods, which keep theirs alive.
      _statement.release();
    }
  }

  @Override
  public Flowable<List<OrgAssignment>> getAssignedAssignmentsWithExercises(final List<String> myClasses) {
    // The SQL is assembled at call time because the number of class ids decides how many
    // placeholders the IN list needs. That differs from the fixed strings in the other queries.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // A row must be ongoing, have an empty-string node_type, be assigned, and belong to one of the
    // listed classes.
    _stringBuilder.append(" FROM orgAssignment WHERE onGoing ==1 and node_type == '' and assigned == 1 and class_id in (");
    // A null myClasses throws NullPointerException here, before anything is queried.
    final int _inputSize = myClasses.size();
    // Adds one placeholder for each class id. For example, three ids give "class_id in (?,?,?)".
    // An empty list leaves the parentheses empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // due_date is a text column, so the rows are ordered as text and not as numbers. For example,
    // "9" sorts after "10".
    _stringBuilder.append(") order by due_date");
    final String _sql = _stringBuilder.toString();
    // Only the class ids are parameters here, so the count equals the list size. For example,
    // three ids give 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Ids are bound in list order from index 1. A null entry binds NULL, which matches no
    // class_id, and a duplicate id simply repeats a placeholder.
    int _argIndex = 1;
    for (String _item : myClasses) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The ids are bound once, when the method is called. Changing the caller's list afterwards
    // does not change which classes this Flowable keeps reading.
    return RxRoom.createFlowable(__db, false, new String[]{"orgAssignment"}, new Callable<List<OrgAssignment>>() {
      @Override
      public List<OrgAssignment> call() throws Exception {
        // Each run reuses the statement as it was bound when the method was called, so the filter
        // cannot change between emissions.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment_id");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
          final int _cursorIndexOfDueDateFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date_formatted");
          final int _cursorIndexOfExercisesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises_count");
          final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
          final int _cursorIndexOfStudentsEngaged = CursorUtil.getColumnIndexOrThrow(_cursor, "students_engaged");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOnGoing = CursorUtil.getColumnIndexOrThrow(_cursor, "onGoing");
          final int _cursorIndexOfAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfTeachers = CursorUtil.getColumnIndexOrThrow(_cursor, "teachers");
          final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          final List<OrgAssignment> _result = new ArrayList<OrgAssignment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // This variable is named _item_1 because _item is already the loop variable of the
            // binding loop above.
            final OrgAssignment _item_1;
            _item_1 = new OrgAssignment();
            final String _tmpAssignment_id;
            _tmpAssignment_id = _cursor.getString(_cursorIndexOfAssignmentId);
            _item_1.setAssignment_id(_tmpAssignment_id);
            final String _tmpClass_id;
            _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
            _item_1.setClass_id(_tmpClass_id);
            final String _tmpClass_name;
            _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
            _item_1.setClass_name(_tmpClass_name);
            final String _tmpDue_date;
            _tmpDue_date = _cursor.getString(_cursorIndexOfDueDate);
            _item_1.setDue_date(_tmpDue_date);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDueDateFormatted);
            _item_1.setDue_date_formatted(__listTeacherConverter.fromString(_tmp));
            final String _tmpExercises_count;
            _tmpExercises_count = _cursor.getString(_cursorIndexOfExercisesCount);
            _item_1.setExercises_count(_tmpExercises_count);
            final int _tmpStudents_count;
            _tmpStudents_count = _cursor.getInt(_cursorIndexOfStudentsCount);
            _item_1.setStudents_count(_tmpStudents_count);
            final int _tmpStudents_engaged;
            _tmpStudents_engaged = _cursor.getInt(_cursorIndexOfStudentsEngaged);
            _item_1.setStudents_engaged(_tmpStudents_engaged);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item_1.setType(_tmpType);
            final boolean _tmpOnGoing;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOnGoing);
            _tmpOnGoing = _tmp_1 != 0;
            _item_1.setOnGoing(_tmpOnGoing);
            final boolean _tmpAssigned;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAssigned);
            _tmpAssigned = _tmp_2 != 0;
            _item_1.setAssigned(_tmpAssigned);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item_1.setProgress(_tmpProgress);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfTeachers);
            _item_1.setTeachers(__listTeacherConverter.fromString(_tmp_3));
            final String _tmpNode_type;
            _tmpNode_type = _cursor.getString(_cursorIndexOfNodeType);
            _item_1.setNode_type(_tmpNode_type);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfExercises);
            _item_1.setExercises(__listExerciseConverter.fromString(_tmp_4));
            _result.add(_item_1);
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
   * Identical to getAssignedAssignmentsWithExercises except that it selects rows with assigned ==
   * 0. An item whose flag flips after a save moves from one stream to the other when both streams
   * run again.
   */
  @Override
  public Flowable<List<OrgAssignment>> getUnassignedAssignmentsWithExercises(final List<String> myClasses) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // The class filter, the placeholder count and the due_date ordering follow the assigned
    // variant exactly. Only the assigned comparison is different.
    _stringBuilder.append(" FROM orgAssignment WHERE onGoing ==1 and node_type == '' and assigned == 0 and class_id in (");
    final int _inputSize = myClasses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by due_date");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The statement is sized by the class list alone. For example, two ids give "(?,?)" and an
    // argument count of 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : myClasses) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return RxRoom.createFlowable(__db, false, new String[]{"orgAssignment"}, new Callable<List<OrgAssignment>>() {
      @Override
      public List<OrgAssignment> call() throws Exception {
        // The query runs again on each invalidation of orgAssignment, so a change to either the
        // assigned or the unassigned rows triggers it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment_id");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
          final int _cursorIndexOfDueDateFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date_formatted");
          final int _cursorIndexOfExercisesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises_count");
          final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
          final int _cursorIndexOfStudentsEngaged = CursorUtil.getColumnIndexOrThrow(_cursor, "students_engaged");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOnGoing = CursorUtil.getColumnIndexOrThrow(_cursor, "onGoing");
          final int _cursorIndexOfAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfTeachers = CursorUtil.getColumnIndexOrThrow(_cursor, "teachers");
          final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          final List<OrgAssignment> _result = new ArrayList<OrgAssignment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OrgAssignment _item_1;
            _item_1 = new OrgAssignment();
            final String _tmpAssignment_id;
            _tmpAssignment_id = _cursor.getString(_cursorIndexOfAssignmentId);
            _item_1.setAssignment_id(_tmpAssignment_id);
            final String _tmpClass_id;
            _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
            _item_1.setClass_id(_tmpClass_id);
            final String _tmpClass_name;
            _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
            _item_1.setClass_name(_tmpClass_name);
            final String _tmpDue_date;
            _tmpDue_date = _cursor.getString(_cursorIndexOfDueDate);
            _item_1.setDue_date(_tmpDue_date);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDueDateFormatted);
            _item_1.setDue_date_formatted(__listTeacherConverter.fromString(_tmp));
            final String _tmpExercises_count;
            _tmpExercises_count = _cursor.getString(_cursorIndexOfExercisesCount);
            _item_1.setExercises_count(_tmpExercises_count);
            final int _tmpStudents_count;
            _tmpStudents_count = _cursor.getInt(_cursorIndexOfStudentsCount);
            _item_1.setStudents_count(_tmpStudents_count);
            final int _tmpStudents_engaged;
            _tmpStudents_engaged = _cursor.getInt(_cursorIndexOfStudentsEngaged);
            _item_1.setStudents_engaged(_tmpStudents_engaged);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item_1.setType(_tmpType);
            final boolean _tmpOnGoing;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOnGoing);
            _tmpOnGoing = _tmp_1 != 0;
            _item_1.setOnGoing(_tmpOnGoing);
            final boolean _tmpAssigned;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAssigned);
            _tmpAssigned = _tmp_2 != 0;
            _item_1.setAssigned(_tmpAssigned);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item_1.setProgress(_tmpProgress);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfTeachers);
            _item_1.setTeachers(__listTeacherConverter.fromString(_tmp_3));
            final String _tmpNode_type;
            _tmpNode_type = _cursor.getString(_cursorIndexOfNodeType);
            _item_1.setNode_type(_tmpNode_type);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfExercises);
            _item_1.setExercises(__listExerciseConverter.fromString(_tmp_4));
            _result.add(_item_1);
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
   * Past assignments are not limited to any class and not filtered by assigned, unlike the two
   * ongoing queries. Rows from every class come back.
   */
  @Override
  public Flowable<List<OrgAssignment>> getPastAssignmentsWithExercises() {
    // onGoing == 0 selects the rows stored with false. Together with the ongoing queries this
    // covers each non-NULL stored onGoing value of 0 or 1.
    final String _sql = "SELECT * FROM orgAssignment WHERE onGoing == 0 and node_type == '' order by due_date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Takes no parameters, so the statement built above is reused unchanged on every run.
    return RxRoom.createFlowable(__db, false, new String[]{"orgAssignment"}, new Callable<List<OrgAssignment>>() {
      @Override
      public List<OrgAssignment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment_id");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
          final int _cursorIndexOfDueDateFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date_formatted");
          final int _cursorIndexOfExercisesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises_count");
          final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
          final int _cursorIndexOfStudentsEngaged = CursorUtil.getColumnIndexOrThrow(_cursor, "students_engaged");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOnGoing = CursorUtil.getColumnIndexOrThrow(_cursor, "onGoing");
          final int _cursorIndexOfAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfTeachers = CursorUtil.getColumnIndexOrThrow(_cursor, "teachers");
          final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          final List<OrgAssignment> _result = new ArrayList<OrgAssignment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OrgAssignment _item;
            _item = new OrgAssignment();
            final String _tmpAssignment_id;
            _tmpAssignment_id = _cursor.getString(_cursorIndexOfAssignmentId);
            _item.setAssignment_id(_tmpAssignment_id);
            final String _tmpClass_id;
            _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
            _item.setClass_id(_tmpClass_id);
            final String _tmpClass_name;
            _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
            _item.setClass_name(_tmpClass_name);
            final String _tmpDue_date;
            _tmpDue_date = _cursor.getString(_cursorIndexOfDueDate);
            _item.setDue_date(_tmpDue_date);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDueDateFormatted);
            _item.setDue_date_formatted(__listTeacherConverter.fromString(_tmp));
            final String _tmpExercises_count;
            _tmpExercises_count = _cursor.getString(_cursorIndexOfExercisesCount);
            _item.setExercises_count(_tmpExercises_count);
            final int _tmpStudents_count;
            _tmpStudents_count = _cursor.getInt(_cursorIndexOfStudentsCount);
            _item.setStudents_count(_tmpStudents_count);
            final int _tmpStudents_engaged;
            _tmpStudents_engaged = _cursor.getInt(_cursorIndexOfStudentsEngaged);
            _item.setStudents_engaged(_tmpStudents_engaged);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final boolean _tmpOnGoing;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOnGoing);
            _tmpOnGoing = _tmp_1 != 0;
            _item.setOnGoing(_tmpOnGoing);
            final boolean _tmpAssigned;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAssigned);
            _tmpAssigned = _tmp_2 != 0;
            _item.setAssigned(_tmpAssigned);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item.setProgress(_tmpProgress);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfTeachers);
            _item.setTeachers(__listTeacherConverter.fromString(_tmp_3));
            final String _tmpNode_type;
            _tmpNode_type = _cursor.getString(_cursorIndexOfNodeType);
            _item.setNode_type(_tmpNode_type);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfExercises);
            _item.setExercises(__listExerciseConverter.fromString(_tmp_4));
            _result.add(_item);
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

  @Override
  public OrgAssignment getAssignmentById(final String assignmentId) {
    // Both conditions must hold, so a row with this id but a non-empty node_type yields null. Use
    // getAssignmentByIdAndType for those rows.
    final String _sql = "SELECT * FROM orgAssignment WHERE assignment_id == ? and node_type == ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (assignmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assignmentId);
    }
    // Runs synchronously on the calling thread, with the single id parameter already bound.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment_id");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
      final int _cursorIndexOfDueDateFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date_formatted");
      final int _cursorIndexOfExercisesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises_count");
      final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
      final int _cursorIndexOfStudentsEngaged = CursorUtil.getColumnIndexOrThrow(_cursor, "students_engaged");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOnGoing = CursorUtil.getColumnIndexOrThrow(_cursor, "onGoing");
      final int _cursorIndexOfAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfTeachers = CursorUtil.getColumnIndexOrThrow(_cursor, "teachers");
      final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
      final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
      final OrgAssignment _result;
      // Only the first matching row is mapped. If more than one row matched, the rest are ignored
      // without any error.
      if (_cursor.moveToFirst()) {
        _result = new OrgAssignment();
        final String _tmpAssignment_id;
        _tmpAssignment_id = _cursor.getString(_cursorIndexOfAssignmentId);
        _result.setAssignment_id(_tmpAssignment_id);
        final String _tmpClass_id;
        _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
        _result.setClass_id(_tmpClass_id);
        final String _tmpClass_name;
        _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
        _result.setClass_name(_tmpClass_name);
        final String _tmpDue_date;
        _tmpDue_date = _cursor.getString(_cursorIndexOfDueDate);
        _result.setDue_date(_tmpDue_date);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDueDateFormatted);
        _result.setDue_date_formatted(__listTeacherConverter.fromString(_tmp));
        final String _tmpExercises_count;
        _tmpExercises_count = _cursor.getString(_cursorIndexOfExercisesCount);
        _result.setExercises_count(_tmpExercises_count);
        final int _tmpStudents_count;
        _tmpStudents_count = _cursor.getInt(_cursorIndexOfStudentsCount);
        _result.setStudents_count(_tmpStudents_count);
        final int _tmpStudents_engaged;
        _tmpStudents_engaged = _cursor.getInt(_cursorIndexOfStudentsEngaged);
        _result.setStudents_engaged(_tmpStudents_engaged);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final boolean _tmpOnGoing;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOnGoing);
        _tmpOnGoing = _tmp_1 != 0;
        _result.setOnGoing(_tmpOnGoing);
        final boolean _tmpAssigned;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAssigned);
        _tmpAssigned = _tmp_2 != 0;
        _result.setAssigned(_tmpAssigned);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _result.setProgress(_tmpProgress);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfTeachers);
        _result.setTeachers(__listTeacherConverter.fromString(_tmp_3));
        final String _tmpNode_type;
        _tmpNode_type = _cursor.getString(_cursorIndexOfNodeType);
        _result.setNode_type(_tmpNode_type);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfExercises);
        _result.setExercises(__listExerciseConverter.fromString(_tmp_4));
      } else {
        // No matching row gives null rather than an exception, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OrgAssignment> getAssignmentsByClassId(final String classId) {
    // Returns every row of the class whose node_type is an empty string, in no fixed order. A null
    // classId binds NULL and returns an empty list.
    final String _sql = "SELECT * FROM orgAssignment WHERE class_id == ? and node_type == ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (classId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classId);
    }
    __db.assertNotSuspendingTransaction();
    // The query is read once on the calling thread and does not follow later changes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment_id");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
      final int _cursorIndexOfDueDateFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date_formatted");
      final int _cursorIndexOfExercisesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises_count");
      final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
      final int _cursorIndexOfStudentsEngaged = CursorUtil.getColumnIndexOrThrow(_cursor, "students_engaged");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOnGoing = CursorUtil.getColumnIndexOrThrow(_cursor, "onGoing");
      final int _cursorIndexOfAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfTeachers = CursorUtil.getColumnIndexOrThrow(_cursor, "teachers");
      final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
      final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
      final List<OrgAssignment> _result = new ArrayList<OrgAssignment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrgAssignment _item;
        _item = new OrgAssignment();
        final String _tmpAssignment_id;
        _tmpAssignment_id = _cursor.getString(_cursorIndexOfAssignmentId);
        _item.setAssignment_id(_tmpAssignment_id);
        final String _tmpClass_id;
        _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
        _item.setClass_id(_tmpClass_id);
        final String _tmpClass_name;
        _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
        _item.setClass_name(_tmpClass_name);
        final String _tmpDue_date;
        _tmpDue_date = _cursor.getString(_cursorIndexOfDueDate);
        _item.setDue_date(_tmpDue_date);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDueDateFormatted);
        _item.setDue_date_formatted(__listTeacherConverter.fromString(_tmp));
        final String _tmpExercises_count;
        _tmpExercises_count = _cursor.getString(_cursorIndexOfExercisesCount);
        _item.setExercises_count(_tmpExercises_count);
        final int _tmpStudents_count;
        _tmpStudents_count = _cursor.getInt(_cursorIndexOfStudentsCount);
        _item.setStudents_count(_tmpStudents_count);
        final int _tmpStudents_engaged;
        _tmpStudents_engaged = _cursor.getInt(_cursorIndexOfStudentsEngaged);
        _item.setStudents_engaged(_tmpStudents_engaged);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final boolean _tmpOnGoing;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOnGoing);
        _tmpOnGoing = _tmp_1 != 0;
        _item.setOnGoing(_tmpOnGoing);
        final boolean _tmpAssigned;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAssigned);
        _tmpAssigned = _tmp_2 != 0;
        _item.setAssigned(_tmpAssigned);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _item.setProgress(_tmpProgress);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfTeachers);
        _item.setTeachers(__listTeacherConverter.fromString(_tmp_3));
        final String _tmpNode_type;
        _tmpNode_type = _cursor.getString(_cursorIndexOfNodeType);
        _item.setNode_type(_tmpNode_type);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfExercises);
        _item.setExercises(__listExerciseConverter.fromString(_tmp_4));
        _result.add(_item);
      }
      // Empty when the class has no such rows, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<OrgAssignment>> getAssignedMissionsWithExercises(final List<String> myClasses,
      final String type) {
    // Builds the same shape of SQL as the assigned assignment query, but the node_type value
    // becomes a parameter instead of an empty-string literal.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM orgAssignment WHERE onGoing ==1 and node_type == ");
    // The type placeholder comes before the IN list in the SQL text, which is why it takes index 1
    // and the class ids start after it.
    _stringBuilder.append("?");
    _stringBuilder.append(" and assigned == 1 and class_id in (");
    final int _inputSize = myClasses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by due_date");
    final String _sql = _stringBuilder.toString();
    // One extra argument is counted for the type. For example, three class ids give 1 + 3 = 4
    // placeholders.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null type binds NULL, and node_type == NULL is never true, so the stream emits empty
    // lists.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // Class ids continue from index 2. For example, ids A, B and C bind to 2, 3 and 4, behind the
    // type at 1.
    _argIndex = 2;
    for (String _item : myClasses) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return RxRoom.createFlowable(__db, false, new String[]{"orgAssignment"}, new Callable<List<OrgAssignment>>() {
      @Override
      public List<OrgAssignment> call() throws Exception {
        // The bound type and ids stay fixed for the life of this Flowable. Re-running only picks
        // up changes to the table's rows.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment_id");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
          final int _cursorIndexOfDueDateFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date_formatted");
          final int _cursorIndexOfExercisesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises_count");
          final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
          final int _cursorIndexOfStudentsEngaged = CursorUtil.getColumnIndexOrThrow(_cursor, "students_engaged");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOnGoing = CursorUtil.getColumnIndexOrThrow(_cursor, "onGoing");
          final int _cursorIndexOfAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfTeachers = CursorUtil.getColumnIndexOrThrow(_cursor, "teachers");
          final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          final List<OrgAssignment> _result = new ArrayList<OrgAssignment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OrgAssignment _item_1;
            _item_1 = new OrgAssignment();
            final String _tmpAssignment_id;
            _tmpAssignment_id = _cursor.getString(_cursorIndexOfAssignmentId);
            _item_1.setAssignment_id(_tmpAssignment_id);
            final String _tmpClass_id;
            _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
            _item_1.setClass_id(_tmpClass_id);
            final String _tmpClass_name;
            _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
            _item_1.setClass_name(_tmpClass_name);
            final String _tmpDue_date;
            _tmpDue_date = _cursor.getString(_cursorIndexOfDueDate);
            _item_1.setDue_date(_tmpDue_date);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDueDateFormatted);
            _item_1.setDue_date_formatted(__listTeacherConverter.fromString(_tmp));
            final String _tmpExercises_count;
            _tmpExercises_count = _cursor.getString(_cursorIndexOfExercisesCount);
            _item_1.setExercises_count(_tmpExercises_count);
            final int _tmpStudents_count;
            _tmpStudents_count = _cursor.getInt(_cursorIndexOfStudentsCount);
            _item_1.setStudents_count(_tmpStudents_count);
            final int _tmpStudents_engaged;
            _tmpStudents_engaged = _cursor.getInt(_cursorIndexOfStudentsEngaged);
            _item_1.setStudents_engaged(_tmpStudents_engaged);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item_1.setType(_tmpType);
            final boolean _tmpOnGoing;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOnGoing);
            _tmpOnGoing = _tmp_1 != 0;
            _item_1.setOnGoing(_tmpOnGoing);
            final boolean _tmpAssigned;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAssigned);
            _tmpAssigned = _tmp_2 != 0;
            _item_1.setAssigned(_tmpAssigned);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item_1.setProgress(_tmpProgress);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfTeachers);
            _item_1.setTeachers(__listTeacherConverter.fromString(_tmp_3));
            final String _tmpNode_type;
            _tmpNode_type = _cursor.getString(_cursorIndexOfNodeType);
            _item_1.setNode_type(_tmpNode_type);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfExercises);
            _item_1.setExercises(__listExerciseConverter.fromString(_tmp_4));
            _result.add(_item_1);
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

  @Override
  public Flowable<List<OrgAssignment>> getUnassignedMissionsWithExercises(final List<String> myClasses,
      final String type) {
    // Matches getAssignedMissionsWithExercises except for assigned == 0. The placeholder layout is
    // the same: type first, then the class ids.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM orgAssignment WHERE onGoing ==1 and node_type == ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and assigned == 0 and class_id in (");
    final int _inputSize = myClasses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by due_date");
    final String _sql = _stringBuilder.toString();
    // The count is built as in the assigned variant: one type slot plus one slot for each class
    // id.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // Class ids start at index 2 so they line up with the IN list, which follows the type
    // placeholder.
    _argIndex = 2;
    for (String _item : myClasses) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return RxRoom.createFlowable(__db, false, new String[]{"orgAssignment"}, new Callable<List<OrgAssignment>>() {
      @Override
      public List<OrgAssignment> call() throws Exception {
        // Emits on subscribe and again on each change to orgAssignment, each time with the type
        // and ids bound when the method was called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment_id");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
          final int _cursorIndexOfDueDateFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date_formatted");
          final int _cursorIndexOfExercisesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises_count");
          final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
          final int _cursorIndexOfStudentsEngaged = CursorUtil.getColumnIndexOrThrow(_cursor, "students_engaged");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOnGoing = CursorUtil.getColumnIndexOrThrow(_cursor, "onGoing");
          final int _cursorIndexOfAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfTeachers = CursorUtil.getColumnIndexOrThrow(_cursor, "teachers");
          final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          final List<OrgAssignment> _result = new ArrayList<OrgAssignment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OrgAssignment _item_1;
            _item_1 = new OrgAssignment();
            final String _tmpAssignment_id;
            _tmpAssignment_id = _cursor.getString(_cursorIndexOfAssignmentId);
            _item_1.setAssignment_id(_tmpAssignment_id);
            final String _tmpClass_id;
            _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
            _item_1.setClass_id(_tmpClass_id);
            final String _tmpClass_name;
            _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
            _item_1.setClass_name(_tmpClass_name);
            final String _tmpDue_date;
            _tmpDue_date = _cursor.getString(_cursorIndexOfDueDate);
            _item_1.setDue_date(_tmpDue_date);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDueDateFormatted);
            _item_1.setDue_date_formatted(__listTeacherConverter.fromString(_tmp));
            final String _tmpExercises_count;
            _tmpExercises_count = _cursor.getString(_cursorIndexOfExercisesCount);
            _item_1.setExercises_count(_tmpExercises_count);
            final int _tmpStudents_count;
            _tmpStudents_count = _cursor.getInt(_cursorIndexOfStudentsCount);
            _item_1.setStudents_count(_tmpStudents_count);
            final int _tmpStudents_engaged;
            _tmpStudents_engaged = _cursor.getInt(_cursorIndexOfStudentsEngaged);
            _item_1.setStudents_engaged(_tmpStudents_engaged);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item_1.setType(_tmpType);
            final boolean _tmpOnGoing;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOnGoing);
            _tmpOnGoing = _tmp_1 != 0;
            _item_1.setOnGoing(_tmpOnGoing);
            final boolean _tmpAssigned;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAssigned);
            _tmpAssigned = _tmp_2 != 0;
            _item_1.setAssigned(_tmpAssigned);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item_1.setProgress(_tmpProgress);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfTeachers);
            _item_1.setTeachers(__listTeacherConverter.fromString(_tmp_3));
            final String _tmpNode_type;
            _tmpNode_type = _cursor.getString(_cursorIndexOfNodeType);
            _item_1.setNode_type(_tmpNode_type);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfExercises);
            _item_1.setExercises(__listExerciseConverter.fromString(_tmp_4));
            _result.add(_item_1);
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

  @Override
  public Flowable<List<OrgAssignment>> getPastMissionWithExercises(final String type) {
    // Past missions of one type across all classes, with no assigned filter. A null type matches
    // nothing.
    final String _sql = "SELECT * FROM orgAssignment WHERE onGoing == 0 and node_type == ? order by due_date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // The single type argument is bound before the Flowable is built, so every emission uses it.
    return RxRoom.createFlowable(__db, false, new String[]{"orgAssignment"}, new Callable<List<OrgAssignment>>() {
      @Override
      public List<OrgAssignment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment_id");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
          final int _cursorIndexOfDueDateFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date_formatted");
          final int _cursorIndexOfExercisesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises_count");
          final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
          final int _cursorIndexOfStudentsEngaged = CursorUtil.getColumnIndexOrThrow(_cursor, "students_engaged");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOnGoing = CursorUtil.getColumnIndexOrThrow(_cursor, "onGoing");
          final int _cursorIndexOfAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfTeachers = CursorUtil.getColumnIndexOrThrow(_cursor, "teachers");
          final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          final List<OrgAssignment> _result = new ArrayList<OrgAssignment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OrgAssignment _item;
            _item = new OrgAssignment();
            final String _tmpAssignment_id;
            _tmpAssignment_id = _cursor.getString(_cursorIndexOfAssignmentId);
            _item.setAssignment_id(_tmpAssignment_id);
            final String _tmpClass_id;
            _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
            _item.setClass_id(_tmpClass_id);
            final String _tmpClass_name;
            _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
            _item.setClass_name(_tmpClass_name);
            final String _tmpDue_date;
            _tmpDue_date = _cursor.getString(_cursorIndexOfDueDate);
            _item.setDue_date(_tmpDue_date);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDueDateFormatted);
            _item.setDue_date_formatted(__listTeacherConverter.fromString(_tmp));
            final String _tmpExercises_count;
            _tmpExercises_count = _cursor.getString(_cursorIndexOfExercisesCount);
            _item.setExercises_count(_tmpExercises_count);
            final int _tmpStudents_count;
            _tmpStudents_count = _cursor.getInt(_cursorIndexOfStudentsCount);
            _item.setStudents_count(_tmpStudents_count);
            final int _tmpStudents_engaged;
            _tmpStudents_engaged = _cursor.getInt(_cursorIndexOfStudentsEngaged);
            _item.setStudents_engaged(_tmpStudents_engaged);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final boolean _tmpOnGoing;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOnGoing);
            _tmpOnGoing = _tmp_1 != 0;
            _item.setOnGoing(_tmpOnGoing);
            final boolean _tmpAssigned;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAssigned);
            _tmpAssigned = _tmp_2 != 0;
            _item.setAssigned(_tmpAssigned);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item.setProgress(_tmpProgress);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfTeachers);
            _item.setTeachers(__listTeacherConverter.fromString(_tmp_3));
            final String _tmpNode_type;
            _tmpNode_type = _cursor.getString(_cursorIndexOfNodeType);
            _item.setNode_type(_tmpNode_type);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfExercises);
            _item.setExercises(__listExerciseConverter.fromString(_tmp_4));
            _result.add(_item);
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

  @Override
  public List<OrgAssignment> getAssignmentsByClassIdAndType(final String classId, final String type) {
    // Both values are compared for equality, so passing an empty-string type returns the same rows
    // as getAssignmentsByClassId. A null in either argument returns an empty list.
    final String _sql = "SELECT * FROM orgAssignment WHERE class_id == ? and node_type == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (classId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classId);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    // The class id is bound to index 1 and the type to index 2, as they appear in the SQL text.
    // Swapping them would silently match nothing.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment_id");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
      final int _cursorIndexOfDueDateFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date_formatted");
      final int _cursorIndexOfExercisesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises_count");
      final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
      final int _cursorIndexOfStudentsEngaged = CursorUtil.getColumnIndexOrThrow(_cursor, "students_engaged");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOnGoing = CursorUtil.getColumnIndexOrThrow(_cursor, "onGoing");
      final int _cursorIndexOfAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfTeachers = CursorUtil.getColumnIndexOrThrow(_cursor, "teachers");
      final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
      final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
      final List<OrgAssignment> _result = new ArrayList<OrgAssignment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrgAssignment _item;
        _item = new OrgAssignment();
        final String _tmpAssignment_id;
        _tmpAssignment_id = _cursor.getString(_cursorIndexOfAssignmentId);
        _item.setAssignment_id(_tmpAssignment_id);
        final String _tmpClass_id;
        _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
        _item.setClass_id(_tmpClass_id);
        final String _tmpClass_name;
        _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
        _item.setClass_name(_tmpClass_name);
        final String _tmpDue_date;
        _tmpDue_date = _cursor.getString(_cursorIndexOfDueDate);
        _item.setDue_date(_tmpDue_date);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDueDateFormatted);
        _item.setDue_date_formatted(__listTeacherConverter.fromString(_tmp));
        final String _tmpExercises_count;
        _tmpExercises_count = _cursor.getString(_cursorIndexOfExercisesCount);
        _item.setExercises_count(_tmpExercises_count);
        final int _tmpStudents_count;
        _tmpStudents_count = _cursor.getInt(_cursorIndexOfStudentsCount);
        _item.setStudents_count(_tmpStudents_count);
        final int _tmpStudents_engaged;
        _tmpStudents_engaged = _cursor.getInt(_cursorIndexOfStudentsEngaged);
        _item.setStudents_engaged(_tmpStudents_engaged);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final boolean _tmpOnGoing;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOnGoing);
        _tmpOnGoing = _tmp_1 != 0;
        _item.setOnGoing(_tmpOnGoing);
        final boolean _tmpAssigned;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAssigned);
        _tmpAssigned = _tmp_2 != 0;
        _item.setAssigned(_tmpAssigned);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _item.setProgress(_tmpProgress);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfTeachers);
        _item.setTeachers(__listTeacherConverter.fromString(_tmp_3));
        final String _tmpNode_type;
        _tmpNode_type = _cursor.getString(_cursorIndexOfNodeType);
        _item.setNode_type(_tmpNode_type);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfExercises);
        _item.setExercises(__listExerciseConverter.fromString(_tmp_4));
        _result.add(_item);
      }
      // Returns a new list on each call, empty if nothing matched.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OrgAssignment getAssignmentByIdAndType(final String assignmentId, final String type) {
    // The type is given explicitly, so this can fetch rows that getAssignmentById skips. An
    // empty-string type makes the two lookups return the same row.
    final String _sql = "SELECT * FROM orgAssignment WHERE assignment_id == ? and node_type == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (assignmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assignmentId);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // Runs synchronously on the calling thread once both parameters are bound.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment_id");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
      final int _cursorIndexOfDueDateFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date_formatted");
      final int _cursorIndexOfExercisesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises_count");
      final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
      final int _cursorIndexOfStudentsEngaged = CursorUtil.getColumnIndexOrThrow(_cursor, "students_engaged");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOnGoing = CursorUtil.getColumnIndexOrThrow(_cursor, "onGoing");
      final int _cursorIndexOfAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfTeachers = CursorUtil.getColumnIndexOrThrow(_cursor, "teachers");
      final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
      final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
      final OrgAssignment _result;
      // As in getAssignmentById, only the first matching row is mapped, and an empty result gives
      // null.
      if (_cursor.moveToFirst()) {
        _result = new OrgAssignment();
        final String _tmpAssignment_id;
        _tmpAssignment_id = _cursor.getString(_cursorIndexOfAssignmentId);
        _result.setAssignment_id(_tmpAssignment_id);
        final String _tmpClass_id;
        _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
        _result.setClass_id(_tmpClass_id);
        final String _tmpClass_name;
        _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
        _result.setClass_name(_tmpClass_name);
        final String _tmpDue_date;
        _tmpDue_date = _cursor.getString(_cursorIndexOfDueDate);
        _result.setDue_date(_tmpDue_date);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDueDateFormatted);
        _result.setDue_date_formatted(__listTeacherConverter.fromString(_tmp));
        final String _tmpExercises_count;
        _tmpExercises_count = _cursor.getString(_cursorIndexOfExercisesCount);
        _result.setExercises_count(_tmpExercises_count);
        final int _tmpStudents_count;
        _tmpStudents_count = _cursor.getInt(_cursorIndexOfStudentsCount);
        _result.setStudents_count(_tmpStudents_count);
        final int _tmpStudents_engaged;
        _tmpStudents_engaged = _cursor.getInt(_cursorIndexOfStudentsEngaged);
        _result.setStudents_engaged(_tmpStudents_engaged);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final boolean _tmpOnGoing;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOnGoing);
        _tmpOnGoing = _tmp_1 != 0;
        _result.setOnGoing(_tmpOnGoing);
        final boolean _tmpAssigned;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAssigned);
        _tmpAssigned = _tmp_2 != 0;
        _result.setAssigned(_tmpAssigned);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _result.setProgress(_tmpProgress);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfTeachers);
        _result.setTeachers(__listTeacherConverter.fromString(_tmp_3));
        final String _tmpNode_type;
        _tmpNode_type = _cursor.getString(_cursorIndexOfNodeType);
        _result.setNode_type(_tmpNode_type);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfExercises);
        _result.setExercises(__listExerciseConverter.fromString(_tmp_4));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the statement released in finally, so a failed mapping still
      // returns the pooled statement.
      _statement.release();
    }
  }
}
