/*
 * Reads and deletes rows of the assignments table through a Room database and attaches to each
 * assignment the exercises linked to it by the AssignmentWithExerciseCrossRef junction table. Each
 * read method runs its assignments query and first walks the cursor to collect assignment ids into
 * a map of empty exercise lists. It hands that map to the private fetch helper, which fills the
 * lists in place with batched IN queries, then rewinds the cursor and walks it again to build one
 * AssignmentsWithExercises per row. Two reads return Flowables that re-run when any of the three
 * tables changes, one returns a Single and one blocks the caller, while the two deletes reuse
 * shared prepared statements.
 */
package com.galvitro.eaandroid.data.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvitro.eaandroid.data.database.converter.AnyConverter;
import com.galvitro.eaandroid.data.database.converter.AssignmentScoreConverter;
import com.galvitro.eaandroid.data.database.converter.ListStringConverter;
import com.galvitro.eaandroid.data.database.entities.teaching.Assignment;
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise;
import com.galvitro.eaandroid.data.database.models.AssignmentsWithExercises;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Every query and statement goes through __db, so Room's transaction handling and invalidation
 * tracker see both the reads and the deletes made here.
 */
public final class AssignmentDao_Impl implements AssignmentDao {
  private final RoomDatabase __db;

  /**
   * Reusable "delete everything" statement; acquire hands out the cached compiled statement when
   * it is free, and each acquire must be paired with a release so that the cache can be used
   * again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Reusable single-parameter delete; its one placeholder is rebound on every call, so it is only
   * safe to use between acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveAssignmentByID;

  /**
   * Turns the stored categories string of an exercise back into its object form in the fetch
   * helper.
   */
  private final AnyConverter __anyConverter = new AnyConverter();

  /**
   * Turns the stored progress string of an exercise back into its object form in the fetch helper.
   */
  private final AssignmentScoreConverter __assignmentScoreConverter = new AssignmentScoreConverter();

  /**
   * Turns the single teachers column of an assignment back into a list in every assignment
   * mapping.
   */
  private final ListStringConverter __listStringConverter = new ListStringConverter();

  public AssignmentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery is only asked for when the statement is first compiled, so the SQL is built
    // lazily on the first clear call.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM assignments";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAssignmentByID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite treats == as equality; the placeholder at index 1 is bound by
        // removeAssignmentByID before each execution.
        final String _query = "DELETE FROM assignments  WHERE assignment_id == ?";
        return _query;
      }
    };
  }

  @Override
  public void clear() {
    // Room's check that this blocking call is not made from inside a suspending transaction, which
    // would deadlock or run on the wrong connection.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    // The delete runs in a transaction so it commits as one unit and the invalidation tracker then
    // notifies observers of assignments, which makes the Flowables below re-emit.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this flag endTransaction rolls the delete back, so it must come after the
      // statement succeeds and before the finally block.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens in finally, after the transaction ends, so the statement returns to the
      // cache even when executeUpdateDelete throws.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void removeAssignmentByID(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAssignmentByID.acquire();
    int _argIndex = 1;
    // A null id binds SQL NULL, and NULL == NULL is never true in SQLite, so passing null deletes
    // no rows.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAssignmentByID.release(_stmt);
    }
  }

  @Override
  public Flowable<List<AssignmentsWithExercises>> getPastOngoingAssignments(final boolean onGoing) {
    // The onGoing column is stored as an integer, so the boolean argument is bound as 1 or 0
    // rather than as text.
    final String _sql = "SELECT * FROM assignments WHERE onGoing=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite has no boolean type; true binds 1 and false binds 0, matching how the mapping below
    // reads the column back.
    final int _tmp = onGoing ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The Flowable runs the callable once on subscription and again each time the invalidation
    // tracker reports a write to any listed table. A change to the junction or exercises tables
    // therefore refreshes the list too, not only a change to assignments. The bound statement is
    // created once here and reused by every re-run.
    return RxRoom.createFlowable(__db, true, new String[] {"AssignmentWithExerciseCrossRef","exercises","assignments"}, new Callable<List<AssignmentsWithExercises>>() {
      @Override
      public List<AssignmentsWithExercises> call() throws Exception {
        // The transaction keeps the assignments read and the exercise fetch on one consistent
        // snapshot, so a concurrent write cannot land between the two queries.
        __db.beginTransaction();
        try {
          // The true flag lets Room copy a windowed cursor into memory when its rows do not fit in
          // the first window, so that rewinding for the second pass below stays valid.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Missing columns throw here, so a schema that no longer has one of these twelve names
            // fails the whole read, which surfaces as an error on the Flowable.
            final int _cursorIndexOfAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment_id");
            final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
            final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
            final int _cursorIndexOfExercisesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises_count");
            final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
            final int _cursorIndexOfStudentsEngaged = CursorUtil.getColumnIndexOrThrow(_cursor, "students_engaged");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfOnGoing = CursorUtil.getColumnIndexOrThrow(_cursor, "onGoing");
            final int _cursorIndexOfAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfTeachers = CursorUtil.getColumnIndexOrThrow(_cursor, "teachers");
            // Maps each assignment id to the list that will hold its exercises; rows sharing an id
            // end up sharing one list.
            final ArrayMap<String, ArrayList<Exercise>> _collectionExercises = new ArrayMap<String, ArrayList<Exercise>>();
            // The first pass only gathers keys; no Assignment objects are built until the exercise
            // lists have been filled.
            while (_cursor.moveToNext()) {
              // A NULL assignment_id becomes a null key, which ArrayMap accepts, but the IN query
              // in the helper can never match it, so such rows keep an empty list.
              final String _tmpKey = _cursor.getString(_cursorIndexOfAssignmentId);
              ArrayList<Exercise> _tmpRelation = _collectionExercises.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<Exercise>();
                _collectionExercises.put(_tmpKey, _tmpRelation);
              }
            }
            // Rewinding to -1 places the cursor before the first row, so the next moveToNext lands
            // on row 0 and the second pass sees every row.
            _cursor.moveToPosition(-1);
            // Fills the lists stored in _collectionExercises in place; nothing is returned, and
            // the lists are read back by key below.
            __fetchRelationshipexercisesAscomAssistEaandroidDataDatabaseEntitiesTeachingExercise(_collectionExercises);
            // Sized to the row count because exactly one result item is added per cursor row.
            final List<AssignmentsWithExercises> _result = new ArrayList<AssignmentsWithExercises>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AssignmentsWithExercises _item;
              final Assignment _tmpAssignments;
              // The Assignment is left null only when all twelve columns are NULL together; if
              // even one column holds a value, an object is built from every column.
              if (! (_cursor.isNull(_cursorIndexOfAssignmentId) && _cursor.isNull(_cursorIndexOfClassId) && _cursor.isNull(_cursorIndexOfClassName) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfExercisesCount) && _cursor.isNull(_cursorIndexOfStudentsCount) && _cursor.isNull(_cursorIndexOfStudentsEngaged) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfOnGoing) && _cursor.isNull(_cursorIndexOfAssigned) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfTeachers))) {
                _tmpAssignments = new Assignment();
                _tmpAssignments.setAssignment_id(_cursor.getString(_cursorIndexOfAssignmentId));
                _tmpAssignments.setClass_id(_cursor.getString(_cursorIndexOfClassId));
                _tmpAssignments.setClass_name(_cursor.getString(_cursorIndexOfClassName));
                _tmpAssignments.setDue_date(_cursor.getString(_cursorIndexOfDueDate));
                _tmpAssignments.setExercises_count(_cursor.getString(_cursorIndexOfExercisesCount));
                _tmpAssignments.setStudents_count(_cursor.getInt(_cursorIndexOfStudentsCount));
                _tmpAssignments.setStudents_engaged(_cursor.getInt(_cursorIndexOfStudentsEngaged));
                _tmpAssignments.setType(_cursor.getString(_cursorIndexOfType));
                final boolean _tmpOnGoing;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfOnGoing);
                // Any nonzero stored value counts as true, for example 2 reads as true and 0 as
                // false.
                _tmpOnGoing = _tmp_1 != 0;
                _tmpAssignments.setOnGoing(_tmpOnGoing);
                final boolean _tmpAssigned;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfAssigned);
                _tmpAssigned = _tmp_2 != 0;
                _tmpAssignments.setAssigned(_tmpAssigned);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                _tmpAssignments.setProgress(_tmpProgress);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfTeachers);
                // Teachers are kept as one string column and turned back into a list by the shared
                // converter.
                _tmpAssignments.setTeachers(__listStringConverter.fromString(_tmp_3));
              } else {
                _tmpAssignments = null;
              }
              // Looks up the list filled by the helper using the same id key, so two rows with one
              // id receive the same list instance.
              ArrayList<Exercise> _tmpExercisesCollection = _collectionExercises.get(_cursor.getString(_cursorIndexOfAssignmentId));
              if (_tmpExercisesCollection == null) {
                _tmpExercisesCollection = new ArrayList<Exercise>();
              }
              // Pairs the possibly null Assignment with its exercise list, which is empty when no
              // junction row matched.
              _item = new AssignmentsWithExercises(_tmpAssignments,_tmpExercisesCollection);
              _result.add(_item);
            }
            // Success is marked only after the full list is built, so an exception while mapping
            // ends the transaction unmarked.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed per run; the statement stays bound because later re-runs
            // of this callable reuse it.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The shared statement can only be returned to Room's pool once this callable is
        // collected, since every re-run of the Flowable needs it bound.
        _statement.release();
      }
    });
  }

  /**
   * One-shot blocking read on the caller's thread; it returns a list that is empty when no row has
   * the given id.
   */
  @Override
  public List<AssignmentsWithExercises> getAssignmentById(final String id) {
    final String _sql = "SELECT * FROM assignments WHERE assignment_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches nothing, so the result is an empty list.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The blocking-call check runs before the transaction opens, so a wrong-context call fails
    // without touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Reads the assignments under the transaction opened above, so the helper call that follows
      // sees the same data.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment_id");
        final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
        final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
        final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
        final int _cursorIndexOfExercisesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises_count");
        final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
        final int _cursorIndexOfStudentsEngaged = CursorUtil.getColumnIndexOrThrow(_cursor, "students_engaged");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfOnGoing = CursorUtil.getColumnIndexOrThrow(_cursor, "onGoing");
        final int _cursorIndexOfAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned");
        final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
        final int _cursorIndexOfTeachers = CursorUtil.getColumnIndexOrThrow(_cursor, "teachers");
        final ArrayMap<String, ArrayList<Exercise>> _collectionExercises = new ArrayMap<String, ArrayList<Exercise>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfAssignmentId);
          ArrayList<Exercise> _tmpRelation = _collectionExercises.get(_tmpKey);
          if (_tmpRelation == null) {
            _tmpRelation = new ArrayList<Exercise>();
            _collectionExercises.put(_tmpKey, _tmpRelation);
          }
        }
        // Rewind before the second pass, the same as in the Flowable reads, so that row 0 is
        // mapped.
        _cursor.moveToPosition(-1);
        // Fills the per-id lists in place before any Assignment objects are built.
        __fetchRelationshipexercisesAscomAssistEaandroidDataDatabaseEntitiesTeachingExercise(_collectionExercises);
        final List<AssignmentsWithExercises> _result = new ArrayList<AssignmentsWithExercises>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final AssignmentsWithExercises _item;
          final Assignment _tmpAssignments;
          if (! (_cursor.isNull(_cursorIndexOfAssignmentId) && _cursor.isNull(_cursorIndexOfClassId) && _cursor.isNull(_cursorIndexOfClassName) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfExercisesCount) && _cursor.isNull(_cursorIndexOfStudentsCount) && _cursor.isNull(_cursorIndexOfStudentsEngaged) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfOnGoing) && _cursor.isNull(_cursorIndexOfAssigned) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfTeachers))) {
            _tmpAssignments = new Assignment();
            _tmpAssignments.setAssignment_id(_cursor.getString(_cursorIndexOfAssignmentId));
            _tmpAssignments.setClass_id(_cursor.getString(_cursorIndexOfClassId));
            _tmpAssignments.setClass_name(_cursor.getString(_cursorIndexOfClassName));
            _tmpAssignments.setDue_date(_cursor.getString(_cursorIndexOfDueDate));
            _tmpAssignments.setExercises_count(_cursor.getString(_cursorIndexOfExercisesCount));
            _tmpAssignments.setStudents_count(_cursor.getInt(_cursorIndexOfStudentsCount));
            _tmpAssignments.setStudents_engaged(_cursor.getInt(_cursorIndexOfStudentsEngaged));
            _tmpAssignments.setType(_cursor.getString(_cursorIndexOfType));
            final boolean _tmpOnGoing;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnGoing);
            _tmpOnGoing = _tmp != 0;
            _tmpAssignments.setOnGoing(_tmpOnGoing);
            final boolean _tmpAssigned;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAssigned);
            _tmpAssigned = _tmp_1 != 0;
            _tmpAssignments.setAssigned(_tmpAssigned);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _tmpAssignments.setProgress(_tmpProgress);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfTeachers);
            _tmpAssignments.setTeachers(__listStringConverter.fromString(_tmp_2));
          } else {
            _tmpAssignments = null;
          }
          ArrayList<Exercise> _tmpExercisesCollection = _collectionExercises.get(_cursor.getString(_cursorIndexOfAssignmentId));
          if (_tmpExercisesCollection == null) {
            _tmpExercisesCollection = new ArrayList<Exercise>();
          }
          _item = new AssignmentsWithExercises(_tmpAssignments,_tmpExercisesCollection);
          _result.add(_item);
        }
        // Mark the transaction successful only after the result list is complete; the finally
        // block below then ends it.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Unlike the Flowable reads, this statement is used once, so it is released together with
        // the cursor.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<AssignmentsWithExercises>> getAssignmentByClassId(final String id) {
    final String _sql = "SELECT * FROM assignments WHERE class_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null class id binds NULL, so the Flowable emits empty lists.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return RxRoom.createFlowable(__db, true, new String[] {"AssignmentWithExerciseCrossRef","exercises","assignments"}, new Callable<List<AssignmentsWithExercises>>() {
      @Override
      public List<AssignmentsWithExercises> call() throws Exception {
        // The transaction ties the assignments query and the exercise fetch to one snapshot on
        // every re-run.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment_id");
            final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
            final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
            final int _cursorIndexOfExercisesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises_count");
            final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
            final int _cursorIndexOfStudentsEngaged = CursorUtil.getColumnIndexOrThrow(_cursor, "students_engaged");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfOnGoing = CursorUtil.getColumnIndexOrThrow(_cursor, "onGoing");
            final int _cursorIndexOfAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfTeachers = CursorUtil.getColumnIndexOrThrow(_cursor, "teachers");
            final ArrayMap<String, ArrayList<Exercise>> _collectionExercises = new ArrayMap<String, ArrayList<Exercise>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfAssignmentId);
              ArrayList<Exercise> _tmpRelation = _collectionExercises.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<Exercise>();
                _collectionExercises.put(_tmpKey, _tmpRelation);
              }
            }
            // Rewind so the second pass starts again at row 0.
            _cursor.moveToPosition(-1);
            // Fills the exercise lists in place for the ids collected on the first pass.
            __fetchRelationshipexercisesAscomAssistEaandroidDataDatabaseEntitiesTeachingExercise(_collectionExercises);
            final List<AssignmentsWithExercises> _result = new ArrayList<AssignmentsWithExercises>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AssignmentsWithExercises _item;
              final Assignment _tmpAssignments;
              if (! (_cursor.isNull(_cursorIndexOfAssignmentId) && _cursor.isNull(_cursorIndexOfClassId) && _cursor.isNull(_cursorIndexOfClassName) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfExercisesCount) && _cursor.isNull(_cursorIndexOfStudentsCount) && _cursor.isNull(_cursorIndexOfStudentsEngaged) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfOnGoing) && _cursor.isNull(_cursorIndexOfAssigned) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfTeachers))) {
                _tmpAssignments = new Assignment();
                _tmpAssignments.setAssignment_id(_cursor.getString(_cursorIndexOfAssignmentId));
                _tmpAssignments.setClass_id(_cursor.getString(_cursorIndexOfClassId));
                _tmpAssignments.setClass_name(_cursor.getString(_cursorIndexOfClassName));
                _tmpAssignments.setDue_date(_cursor.getString(_cursorIndexOfDueDate));
                _tmpAssignments.setExercises_count(_cursor.getString(_cursorIndexOfExercisesCount));
                _tmpAssignments.setStudents_count(_cursor.getInt(_cursorIndexOfStudentsCount));
                _tmpAssignments.setStudents_engaged(_cursor.getInt(_cursorIndexOfStudentsEngaged));
                _tmpAssignments.setType(_cursor.getString(_cursorIndexOfType));
                final boolean _tmpOnGoing;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfOnGoing);
                _tmpOnGoing = _tmp != 0;
                _tmpAssignments.setOnGoing(_tmpOnGoing);
                final boolean _tmpAssigned;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfAssigned);
                _tmpAssigned = _tmp_1 != 0;
                _tmpAssignments.setAssigned(_tmpAssigned);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                _tmpAssignments.setProgress(_tmpProgress);
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfTeachers);
                _tmpAssignments.setTeachers(__listStringConverter.fromString(_tmp_2));
              } else {
                _tmpAssignments = null;
              }
              ArrayList<Exercise> _tmpExercisesCollection = _collectionExercises.get(_cursor.getString(_cursorIndexOfAssignmentId));
              if (_tmpExercisesCollection == null) {
                _tmpExercisesCollection = new ArrayList<Exercise>();
              }
              _item = new AssignmentsWithExercises(_tmpAssignments,_tmpExercisesCollection);
              _result.add(_item);
            }
            // Marks this re-run's transaction successful once every row has been mapped.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed here; the statement is kept for the next re-run of the
            // Flowable.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads every assignment once per subscription; unlike the Flowable reads, call opens no
   * transaction around the assignments query and the exercise fetch.
   */
  @Override
  public Single<List<AssignmentsWithExercises>> getAssignmentsData() {
    final String _sql = "SELECT * FROM assignments";
    // Zero bind arguments, since this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle runs the callable on subscription and emits its result once; the list returned
    // here is never null, and it is empty when the table has no rows.
    return RxRoom.createSingle(new Callable<List<AssignmentsWithExercises>>() {
      @Override
      public List<AssignmentsWithExercises> call() throws Exception {
        // Uses the same copy flag as the other reads, so the two-pass walk over the cursor still
        // works.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "assignment_id");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
          final int _cursorIndexOfExercisesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises_count");
          final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
          final int _cursorIndexOfStudentsEngaged = CursorUtil.getColumnIndexOrThrow(_cursor, "students_engaged");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOnGoing = CursorUtil.getColumnIndexOrThrow(_cursor, "onGoing");
          final int _cursorIndexOfAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfTeachers = CursorUtil.getColumnIndexOrThrow(_cursor, "teachers");
          final ArrayMap<String, ArrayList<Exercise>> _collectionExercises = new ArrayMap<String, ArrayList<Exercise>>();
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfAssignmentId);
            ArrayList<Exercise> _tmpRelation = _collectionExercises.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<Exercise>();
              _collectionExercises.put(_tmpKey, _tmpRelation);
            }
          }
          // Rewind between the key-gathering pass and the mapping pass.
          _cursor.moveToPosition(-1);
          // Fills the per-id lists in place before the mapping pass reads them.
          __fetchRelationshipexercisesAscomAssistEaandroidDataDatabaseEntitiesTeachingExercise(_collectionExercises);
          final List<AssignmentsWithExercises> _result = new ArrayList<AssignmentsWithExercises>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AssignmentsWithExercises _item;
            final Assignment _tmpAssignments;
            if (! (_cursor.isNull(_cursorIndexOfAssignmentId) && _cursor.isNull(_cursorIndexOfClassId) && _cursor.isNull(_cursorIndexOfClassName) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfExercisesCount) && _cursor.isNull(_cursorIndexOfStudentsCount) && _cursor.isNull(_cursorIndexOfStudentsEngaged) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfOnGoing) && _cursor.isNull(_cursorIndexOfAssigned) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfTeachers))) {
              _tmpAssignments = new Assignment();
              _tmpAssignments.setAssignment_id(_cursor.getString(_cursorIndexOfAssignmentId));
              _tmpAssignments.setClass_id(_cursor.getString(_cursorIndexOfClassId));
              _tmpAssignments.setClass_name(_cursor.getString(_cursorIndexOfClassName));
              _tmpAssignments.setDue_date(_cursor.getString(_cursorIndexOfDueDate));
              _tmpAssignments.setExercises_count(_cursor.getString(_cursorIndexOfExercisesCount));
              _tmpAssignments.setStudents_count(_cursor.getInt(_cursorIndexOfStudentsCount));
              _tmpAssignments.setStudents_engaged(_cursor.getInt(_cursorIndexOfStudentsEngaged));
              _tmpAssignments.setType(_cursor.getString(_cursorIndexOfType));
              final boolean _tmpOnGoing;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfOnGoing);
              _tmpOnGoing = _tmp != 0;
              _tmpAssignments.setOnGoing(_tmpOnGoing);
              final boolean _tmpAssigned;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfAssigned);
              _tmpAssigned = _tmp_1 != 0;
              _tmpAssignments.setAssigned(_tmpAssigned);
              final int _tmpProgress;
              _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
              _tmpAssignments.setProgress(_tmpProgress);
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfTeachers);
              _tmpAssignments.setTeachers(__listStringConverter.fromString(_tmp_2));
            } else {
              _tmpAssignments = null;
            }
            ArrayList<Exercise> _tmpExercisesCollection = _collectionExercises.get(_cursor.getString(_cursorIndexOfAssignmentId));
            if (_tmpExercisesCollection == null) {
              _tmpExercisesCollection = new ArrayList<Exercise>();
            }
            _item = new AssignmentsWithExercises(_tmpAssignments,_tmpExercisesCollection);
            _result.add(_item);
          }
          // No transaction flag to set here; the list is returned directly after the single
          // mapping pass.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released when the callable is collected, matching the Flowable reads, since the
        // statement is bound outside call.
        _statement.release();
      }
    });
  }

  /**
   * Fills each list in _map with the exercises whose junction row carries that list's assignment
   * id. It returns nothing; callers read the filled lists back through their own references, and
   * keys with no matching junction rows keep an empty list.
   */
  private void __fetchRelationshipexercisesAscomAssistEaandroidDataDatabaseEntitiesTeachingExercise(
      final ArrayMap<String, ArrayList<Exercise>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set returns early, which also avoids building an invalid "IN ()" clause below.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // split large key sets into batches that fit the bind parameter limit
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
        // Splits the keys into batches of at most the bind limit; for example, with a limit of 999
        // and 2100 keys, two full batches of 999 run inside the loop and a final batch of 102 runs
        // after it.
        ArrayMap<String, ArrayList<Exercise>> _tmpInnerMap = new ArrayMap<String, ArrayList<Exercise>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
        int _tmpIndex = 0;
        int _mapIndex = 0;
        final int _limit = _map.size();
        while (_mapIndex < _limit) {
            // Inner maps hold the same list objects as _map, so filling them in the recursive call
            // fills the lists that the caller holds.
            _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
            _mapIndex++;
            _tmpIndex++;
            // A full batch is sent off at once and a fresh map is started, so no batch ever
            // exceeds the limit.
            if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                __fetchRelationshipexercisesAscomAssistEaandroidDataDatabaseEntitiesTeachingExercise(_tmpInnerMap);
                _tmpInnerMap = new ArrayMap<String, ArrayList<Exercise>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                _tmpIndex = 0;
            }
        }
        // Sends the leftover keys, whose count is above zero and below the limit; when the key
        // count is an exact multiple of the limit, nothing is left and no extra query runs.
        if(_tmpIndex > 0) {
            __fetchRelationshipexercisesAscomAssistEaandroidDataDatabaseEntitiesTeachingExercise(_tmpInnerMap);
        }
        // Returning here keeps the unbatched query below from running over the whole oversized
        // map.
        return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The junction's assignment_id is selected as the last column, after the sixteen exercise
    // columns, so that each result row can be routed to the right list.
    _stringBuilder.append("SELECT `exercises`.`nid` AS `nid`,`exercises`.`content_link` AS `content_link`,`exercises`.`link` AS `link`,`exercises`.`title` AS `title`,`exercises`.`video_title` AS `video_title`,`exercises`.`subtitle` AS `subtitle`,`exercises`.`translated_title` AS `translated_title`,`exercises`.`genre` AS `genre`,`exercises`.`carousel_key` AS `carousel_key`,`exercises`.`video_summary` AS `video_summary`,`exercises`.`categories` AS `categories`,`exercises`.`progress` AS `progress`,`exercises`.`type` AS `type`,`exercises`.`score` AS `score`,`exercises`.`max_score` AS `max_score`,`exercises`.`contentType` AS `contentType`,_junction.`assignment_id` FROM `AssignmentWithExerciseCrossRef` AS _junction INNER JOIN `exercises` ON (_junction.`nid` = `exercises`.`nid`) WHERE _junction.`assignment_id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Writes one comma-separated placeholder per key, for example "?,?,?" for three keys.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count, and it is at most the bind limit because of the
    // batching above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds in key-set order starting at index 1, matching the placeholders written above one for
    // one.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // No copy is requested because this cursor is read in a single forward pass.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The sixteen exercise columns occupy indices 0 to 15, so the trailing junction
      // assignment_id sits at index 16.
      final int _itemKeyIndex = 16;
      // getColumnIndex returns -1 for a missing column instead of throwing, so each field below is
      // guarded and simply keeps its default when its column is absent.
      final int _cursorIndexOfNid = CursorUtil.getColumnIndex(_cursor, "nid");
      final int _cursorIndexOfContentLink = CursorUtil.getColumnIndex(_cursor, "content_link");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndex(_cursor, "link");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndex(_cursor, "video_title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndex(_cursor, "subtitle");
      final int _cursorIndexOfTranslatedTitle = CursorUtil.getColumnIndex(_cursor, "translated_title");
      final int _cursorIndexOfGenre = CursorUtil.getColumnIndex(_cursor, "genre");
      final int _cursorIndexOfCarouselKey = CursorUtil.getColumnIndex(_cursor, "carousel_key");
      final int _cursorIndexOfVideoSummary = CursorUtil.getColumnIndex(_cursor, "video_summary");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndex(_cursor, "categories");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndex(_cursor, "progress");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndex(_cursor, "score");
      final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndex(_cursor, "max_score");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndex(_cursor, "contentType");
      // An exercise linked to two requested assignments comes back as two rows, and each row adds
      // a separate Exercise object to its own list.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // The routing key comes from the junction column, not from the exercise, so a row reaches
        // only the list for the assignment that linked it.
        final ArrayList<Exercise> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Exercise _item_1;
          _item_1 = new Exercise();
          if (_cursorIndexOfNid != -1) {
            final String _tmpNid;
            _tmpNid = _cursor.getString(_cursorIndexOfNid);
            _item_1.setNid(_tmpNid);
          }
          if (_cursorIndexOfContentLink != -1) {
            final String _tmpContent_link;
            _tmpContent_link = _cursor.getString(_cursorIndexOfContentLink);
            _item_1.setContent_link(_tmpContent_link);
          }
          if (_cursorIndexOfLink != -1) {
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            _item_1.setLink(_tmpLink);
          }
          if (_cursorIndexOfTitle != -1) {
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item_1.setTitle(_tmpTitle);
          }
          if (_cursorIndexOfVideoTitle != -1) {
            final String _tmpVideo_title;
            _tmpVideo_title = _cursor.getString(_cursorIndexOfVideoTitle);
            _item_1.setVideo_title(_tmpVideo_title);
          }
          if (_cursorIndexOfSubtitle != -1) {
            final String _tmpSubtitle;
            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            _item_1.setSubtitle(_tmpSubtitle);
          }
          if (_cursorIndexOfTranslatedTitle != -1) {
            final String _tmpTranslated_title;
            _tmpTranslated_title = _cursor.getString(_cursorIndexOfTranslatedTitle);
            _item_1.setTranslated_title(_tmpTranslated_title);
          }
          if (_cursorIndexOfGenre != -1) {
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            _item_1.setGenre(_tmpGenre);
          }
          if (_cursorIndexOfCarouselKey != -1) {
            final String _tmpCarousel_key;
            _tmpCarousel_key = _cursor.getString(_cursorIndexOfCarouselKey);
            _item_1.setCarousel_key(_tmpCarousel_key);
          }
          if (_cursorIndexOfVideoSummary != -1) {
            final String _tmpVideo_summary;
            _tmpVideo_summary = _cursor.getString(_cursorIndexOfVideoSummary);
            _item_1.setVideo_summary(_tmpVideo_summary);
          }
          if (_cursorIndexOfCategories != -1) {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCategories);
            // Categories are kept as a string and rebuilt by the shared AnyConverter.
            _item_1.setCategories(__anyConverter.fromString(_tmp));
          }
          if (_cursorIndexOfProgress != -1) {
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfProgress);
            // An exercise's progress is stored as a string and rebuilt as a score object by the
            // shared converter.
            _item_1.setProgress(__assignmentScoreConverter.fromString(_tmp_1));
          }
          if (_cursorIndexOfType != -1) {
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item_1.setType(_tmpType);
          }
          if (_cursorIndexOfScore != -1) {
            final int _tmpScore;
            // Score and max_score are read as plain integers, with no conversion step.
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            _item_1.setScore(_tmpScore);
          }
          if (_cursorIndexOfMaxScore != -1) {
            final int _tmpMax_score;
            _tmpMax_score = _cursor.getInt(_cursorIndexOfMaxScore);
            _item_1.setMax_score(_tmpMax_score);
          }
          if (_cursorIndexOfContentType != -1) {
            final String _tmpContentType;
            _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            _item_1.setContentType(_tmpContentType);
          }
          // Exercises are appended in the order SQLite returns them; the query has no ORDER BY, so
          // list order is not fixed.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed in finally, so an exception in any setter or converter still frees
      // it.
      _cursor.close();
    }
  }
}
