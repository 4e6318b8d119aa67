/*
 * Stores and reads class assignment rows in the OrganizationAssignments table, and pairs each row
 * with the exercises linked to it through the AssignmentWithExerciseCrossRef junction table.
 * Writes go through one insert-or-replace adapter and two shared delete statements, and each write
 * runs inside its own database transaction. Every read follows the same path. It runs its main
 * query, collects the assignment ids from the rows into a map of empty exercise lists, and fills
 * those lists with __fetchRelationshipExercises in one or more batched IN queries. It then walks
 * the rows a second time to build the results. Reads that return a Flowable rerun this whole path
 * whenever one of the three tables they name changes, while the plain methods run once on the
 * calling thread.
 */
package com.galvitro.eaandroid.data.database.dao.organizations;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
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
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationClassAssignment;
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise;
import com.galvitro.eaandroid.data.database.models.OrganizationAssingmentWithExercises;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements the DAO interface against one RoomDatabase. Every field is set once, in the
 * constructor or at its declaration, and is shared by all calls, including the callables that the
 * Flowables run later on.
 */
public final class OrganizationClassAssignmentDoa_Impl implements OrganizationClassAssignmentDoa {
  /**
   * This is the database that every statement, cursor and transaction here runs on. The Flowable
   * callables also capture it and use it again on each rerun.
   */
  private final RoomDatabase __db;

  /**
   * Binds an OrganizationClassAssignment into the twelve-column insert below. saveAssignment,
   * saveAssignments and saveStudentAssignments all share this one adapter.
   */
  private final EntityInsertionAdapter<OrganizationClassAssignment> __insertionAdapterOfOrganizationClassAssignment;

  /**
   * A compiled delete that is reused across calls. The caller must acquire it, bind it and release
   * it, as deleteAssignmentById does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAssignmentById;

  /**
   * The reusable statement that empties the assignment table. It is acquired and released around
   * each clear call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Turns the teachers list into one column string on insert, and back into a list on every read
   * of an assignment row.
   */
  private final ListStringConverter __listStringConverter = new ListStringConverter();

  /**
   * Used only in __fetchRelationshipExercises, to rebuild an Exercise's categories from its stored
   * text.
   */
  private final AnyConverter __anyConverter = new AnyConverter();

  /**
   * Used only in __fetchRelationshipExercises, to rebuild an Exercise's progress from its stored
   * text.
   */
  private final AssignmentScoreConverter __assignmentScoreConverter = new AssignmentScoreConverter();

  public OrganizationClassAssignmentDoa_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrganizationClassAssignment = new EntityInsertionAdapter<OrganizationClassAssignment>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that collides with an existing row on a unique or primary key
        // deletes that row first, so saving the same assignment again overwrites it instead of
        // failing. Placeholders 1 to 12 follow the order of this column list, and bind must fill
        // them in that same order.
        return "INSERT OR REPLACE INTO `OrganizationAssignments` (`assignment_id`,`class_id`,`class_name`,`due_date`,`exercises_count`,`students_count`,`students_engaged`,`type`,`onGoing`,`assigned`,`progress`,`teachers`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrganizationClassAssignment value) {
        // Each nullable string field is bound as SQL NULL instead of being handed to bindString.
        // The positions used here must stay in step with the column list in createQuery.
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
        if (value.getExercises_count() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExercises_count());
        }
        // The two counts come from primitive int getters, so they need no null check and are
        // always bound as numbers.
        stmt.bindLong(6, value.getStudents_count());
        stmt.bindLong(7, value.getStudents_engaged());
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        final int _tmp;
        // Booleans are stored as integers, with true as 1 and false as 0. The read side turns them
        // back with != 0, and the class filters compare against == 1 and == 0.
        _tmp = value.getOnGoing() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getAssigned() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        stmt.bindLong(11, value.getProgress());
        // The converter flattens the whole teachers list into a single string. If it returns null,
        // the column is set to NULL, and reads pass that null back through fromString.
        final String _tmp_2 = __listStringConverter.fromArrayList(value.getTeachers());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
      }
    };
    // Built once and reused for every deleteAssignmentById call. Its single placeholder takes the
    // assignment id.
    this.__preparedStmtOfDeleteAssignmentById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches table names without regard to case, so this lowercase name reaches the
        // same table that the adapter inserts into as OrganizationAssignments. In SQLite, == means
        // the same as =.
        final String _query = "DELETE FROM organizationassignments WHERE assignment_id == ?";
        return _query;
      }
    };
    // Built once and reused for every clear call. It takes no arguments.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every assignment row is removed. Only this table is
        // touched; the junction and exercises tables keep their rows.
        final String _query = "DELETE FROM organizationassignments";
        return _query;
      }
    };
  }

  @Override
  public Completable saveAssignment(OrganizationClassAssignment assignment) {
    // Nothing is written until the Completable is subscribed. Each subscription runs the insert
    // again, in a fresh transaction.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the insert back. The exception then reaches the subscriber as an error.
        // Returning null is how a Void callable reports success.
        __db.beginTransaction();
        try {
          __insertionAdapterOfOrganizationClassAssignment.insert(assignment);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable saveAssignments(List<OrganizationClassAssignment> assignments) {
    // Works like saveAssignment but takes a list. All rows go in within one transaction, so either
    // every row lands or, if one fails, none does. An empty list commits nothing.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOrganizationClassAssignment.insert(assignments);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void saveStudentAssignments(final List<OrganizationClassAssignment> assignments) {
    // Runs at once on the calling thread instead of through a Completable, and blocks until the
    // transaction ends. The assert throws if this blocking call is made inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, with the same replace-on-conflict rule as
      // the other save methods.
      __insertionAdapterOfOrganizationClassAssignment.insert(assignments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAssignmentById(final String assignmentId) {
    // A synchronous delete. The compiled statement is acquired here and is always handed back in
    // the finally block, even when the delete throws.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAssignmentById.acquire();
    int _argIndex = 1;
    // A null id is bound as NULL. In SQL, NULL == NULL is not true, so the delete then matches and
    // removes no rows.
    if (assignmentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, assignmentId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but the result is dropped, so
      // callers cannot tell whether the id existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the shared statement for the next call, whether the
      // delete succeeded or not.
      __preparedStmtOfDeleteAssignmentById.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    // The delete runs in a transaction, so an error partway through leaves the table as it was.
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
  public Flowable<List<OrganizationAssingmentWithExercises>> loadAllStudentAssignments() {
    // Returns every assignment row with its exercises. There is no filter and no ORDER BY, so the
    // list comes in whatever order SQLite yields.
    final String _sql = "SELECT * FROM organizationassignments";
    // Acquired once per method call and reused on every rerun of the callable. For that reason it
    // is not released after each query; finalize releases it when the callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The three table names are what the Flowable watches. A change to the assignments, exercises
    // or junction table causes a freshly queried list to be emitted. The false argument means the
    // query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"AssignmentWithExerciseCrossRef","exercises","organizationassignments"},new Callable<List<OrganizationAssingmentWithExercises>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<OrganizationAssingmentWithExercises> call() throws Exception {
        // Each run opens a new cursor on the shared statement and closes it in the finally block,
        // whether building the list succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // These lookups throw if a column is missing from SELECT *. A table that lacks any of
          // these twelve names therefore fails here instead of reading the wrong data.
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
          // Maps each assignment id to the list of its exercises. It is filled by the first pass
          // and by __fetchRelationshipExercises, and read by the second pass.
          final ArrayMap<String, ArrayList<Exercise>> _collectionExercises = new ArrayMap<String, ArrayList<Exercise>>();
          // First pass: one empty list per distinct assignment id. Rows that share an id share one
          // list. A null id becomes a null key, which ArrayMap accepts.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfAssignmentId);
            ArrayList<Exercise> _tmpExercisesCollection = _collectionExercises.get(_tmpKey);
            if (_tmpExercisesCollection == null) {
              _tmpExercisesCollection = new ArrayList<Exercise>();
              _collectionExercises.put(_tmpKey, _tmpExercisesCollection);
            }
          }
          // Rewinds to before the first row so that the second loop's moveToNext starts again at
          // row 0. Without this, the second pass would see no rows.
          _cursor.moveToPosition(-1);
          // Fills the lists in the map in place. The list objects gathered above therefore hold
          // their exercises before any result is built.
          __fetchRelationshipExercises(_collectionExercises);
          // The result is sized to the row count, since each cursor row yields exactly one item.
          final List<OrganizationAssingmentWithExercises> _result = new ArrayList<OrganizationAssingmentWithExercises>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OrganizationAssingmentWithExercises _item;
            final OrganizationClassAssignment _tmpOrganizationClassAssignment;
            // The assignment is left null only when all twelve columns are null. A row with any
            // non-null column is built in full, and its null text columns are copied as null.
            if (! (_cursor.isNull(_cursorIndexOfAssignmentId) && _cursor.isNull(_cursorIndexOfClassId) && _cursor.isNull(_cursorIndexOfClassName) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfExercisesCount) && _cursor.isNull(_cursorIndexOfStudentsCount) && _cursor.isNull(_cursorIndexOfStudentsEngaged) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfOnGoing) && _cursor.isNull(_cursorIndexOfAssigned) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfTeachers))) {
              _tmpOrganizationClassAssignment = new OrganizationClassAssignment();
              _tmpOrganizationClassAssignment.setAssignment_id(_cursor.getString(_cursorIndexOfAssignmentId));
              _tmpOrganizationClassAssignment.setClass_id(_cursor.getString(_cursorIndexOfClassId));
              _tmpOrganizationClassAssignment.setClass_name(_cursor.getString(_cursorIndexOfClassName));
              _tmpOrganizationClassAssignment.setDue_date(_cursor.getString(_cursorIndexOfDueDate));
              _tmpOrganizationClassAssignment.setExercises_count(_cursor.getString(_cursorIndexOfExercisesCount));
              _tmpOrganizationClassAssignment.setStudents_count(_cursor.getInt(_cursorIndexOfStudentsCount));
              _tmpOrganizationClassAssignment.setStudents_engaged(_cursor.getInt(_cursorIndexOfStudentsEngaged));
              _tmpOrganizationClassAssignment.setType(_cursor.getString(_cursorIndexOfType));
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfOnGoing);
              // Any non-zero integer counts as true: 1 gives true and 0 gives false, which matches
              // how bind stores booleans.
              _tmpOrganizationClassAssignment.setOnGoing(_tmp != 0);
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfAssigned);
              _tmpOrganizationClassAssignment.setAssigned(_tmp_1 != 0);
              _tmpOrganizationClassAssignment.setProgress(_cursor.getInt(_cursorIndexOfProgress));
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfTeachers);
              // The stored teachers string goes back through the same converter that flattened it
              // on insert.
              _tmpOrganizationClassAssignment.setTeachers(__listStringConverter.fromString(_tmp_2));
            } else {
              _tmpOrganizationClassAssignment = null;
            }
            // The first pass put every row's id into the map, so this lookup finds that row's
            // list. The empty-list fallback only covers a miss. An id with no junction rows gets
            // the still-empty list from the first pass.
            final ArrayList<Exercise> _tmpExercisesCollection_1 = _collectionExercises.get(_cursor.getString(_cursorIndexOfAssignmentId));
            // Each item pairs the assignment, which may be null, with a non-null exercise list.
            _item = new OrganizationAssingmentWithExercises(_tmpOrganizationClassAssignment,_tmpExercisesCollection_1 != null ? _tmpExercisesCollection_1 : new ArrayList<Exercise>());
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable<List<OrganizationAssingmentWithExercises>> getAssignedAssignmentsWithExercises(
      List<String> myClasses) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is built when the method is called, so the Flowable keeps watching this one set of
    // classes. A different set of classes needs a new call.
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // Keeps rows whose onGoing and assigned flags are both stored as 1 and whose class_id is one
    // of the given classes.
    _stringBuilder.append(" FROM organizationassignments WHERE onGoing ==1 and assigned == 1 and class_id in (");
    final int _inputSize = myClasses.size();
    // Writes one ? per class id, separated by commas. For example, three ids give "in (?,?,?)" and
    // an argument count of 3. An empty list leaves the brackets empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // due_date is bound as text, so this sorts by text comparison. That matches date order only
    // when the stored format sorts that way.
    _stringBuilder.append(") order by due_date");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the class ids in list order to positions 1 to n. A null id becomes NULL, which never
    // matches in an IN list, so it selects nothing.
    for (String _item : myClasses) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Watches the same three tables and uses the same two-pass build as loadAllStudentAssignments,
    // applied to the filtered, ordered rows.
    return RxRoom.createFlowable(__db, false, new String[]{"AssignmentWithExerciseCrossRef","exercises","organizationassignments"},new Callable<List<OrganizationAssingmentWithExercises>>() {
      @Override
      protected void finalize() {
        // The bound statement lives as long as the callable, so later reruns reuse the class ids
        // that were bound above.
        _statement.release();
      }

      @Override
      public List<OrganizationAssingmentWithExercises> call() throws Exception {
        // Opens a fresh cursor on every rerun, because the Flowable calls this again after each
        // change to a watched table.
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
            ArrayList<Exercise> _tmpExercisesCollection = _collectionExercises.get(_tmpKey);
            if (_tmpExercisesCollection == null) {
              _tmpExercisesCollection = new ArrayList<Exercise>();
              _collectionExercises.put(_tmpKey, _tmpExercisesCollection);
            }
          }
          _cursor.moveToPosition(-1);
          // The exercise fetch covers only ids from rows that passed the filter, and each batch
          // stays within the bind-parameter limit.
          __fetchRelationshipExercises(_collectionExercises);
          final List<OrganizationAssingmentWithExercises> _result = new ArrayList<OrganizationAssingmentWithExercises>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OrganizationAssingmentWithExercises _item_1;
            final OrganizationClassAssignment _tmpOrganizationClassAssignment;
            // Only a row with every column null yields a null assignment, and rows from this query
            // are the only ones checked.
            if (! (_cursor.isNull(_cursorIndexOfAssignmentId) && _cursor.isNull(_cursorIndexOfClassId) && _cursor.isNull(_cursorIndexOfClassName) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfExercisesCount) && _cursor.isNull(_cursorIndexOfStudentsCount) && _cursor.isNull(_cursorIndexOfStudentsEngaged) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfOnGoing) && _cursor.isNull(_cursorIndexOfAssigned) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfTeachers))) {
              _tmpOrganizationClassAssignment = new OrganizationClassAssignment();
              _tmpOrganizationClassAssignment.setAssignment_id(_cursor.getString(_cursorIndexOfAssignmentId));
              _tmpOrganizationClassAssignment.setClass_id(_cursor.getString(_cursorIndexOfClassId));
              _tmpOrganizationClassAssignment.setClass_name(_cursor.getString(_cursorIndexOfClassName));
              _tmpOrganizationClassAssignment.setDue_date(_cursor.getString(_cursorIndexOfDueDate));
              _tmpOrganizationClassAssignment.setExercises_count(_cursor.getString(_cursorIndexOfExercisesCount));
              _tmpOrganizationClassAssignment.setStudents_count(_cursor.getInt(_cursorIndexOfStudentsCount));
              _tmpOrganizationClassAssignment.setStudents_engaged(_cursor.getInt(_cursorIndexOfStudentsEngaged));
              _tmpOrganizationClassAssignment.setType(_cursor.getString(_cursorIndexOfType));
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfOnGoing);
              _tmpOrganizationClassAssignment.setOnGoing(_tmp != 0);
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfAssigned);
              _tmpOrganizationClassAssignment.setAssigned(_tmp_1 != 0);
              _tmpOrganizationClassAssignment.setProgress(_cursor.getInt(_cursorIndexOfProgress));
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfTeachers);
              _tmpOrganizationClassAssignment.setTeachers(__listStringConverter.fromString(_tmp_2));
            } else {
              _tmpOrganizationClassAssignment = null;
            }
            // Looks up the list by the row's own id, so rows that share an id end up sharing one
            // exercise list object.
            final ArrayList<Exercise> _tmpExercisesCollection_1 = _collectionExercises.get(_cursor.getString(_cursorIndexOfAssignmentId));
            _item_1 = new OrganizationAssingmentWithExercises(_tmpOrganizationClassAssignment,_tmpExercisesCollection_1 != null ? _tmpExercisesCollection_1 : new ArrayList<Exercise>());
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable<List<OrganizationAssingmentWithExercises>> getUnassignedAssignmentsWithExercises(
      List<String> myClasses) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // The same query as getAssignedAssignmentsWithExercises, except that it keeps ongoing rows
    // whose assigned flag is 0.
    _stringBuilder.append(" FROM organizationassignments WHERE onGoing ==1 and assigned == 0 and class_id in (");
    final int _inputSize = myClasses.size();
    // Each class id gets its own placeholder. For example, two ids give "in (?,?)" and _argCount
    // 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by due_date");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null entry in myClasses binds NULL and matches no row.
    for (String _item : myClasses) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Reruns on any change to the assignments, exercises or junction table, and reuses the
    // statement bound above.
    return RxRoom.createFlowable(__db, false, new String[]{"AssignmentWithExerciseCrossRef","exercises","organizationassignments"},new Callable<List<OrganizationAssingmentWithExercises>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<OrganizationAssingmentWithExercises> call() throws Exception {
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
            ArrayList<Exercise> _tmpExercisesCollection = _collectionExercises.get(_tmpKey);
            if (_tmpExercisesCollection == null) {
              _tmpExercisesCollection = new ArrayList<Exercise>();
              _collectionExercises.put(_tmpKey, _tmpExercisesCollection);
            }
          }
          _cursor.moveToPosition(-1);
          // Fills the exercise lists before the second pass reads them. Moving this call after the
          // loop would leave every list empty.
          __fetchRelationshipExercises(_collectionExercises);
          final List<OrganizationAssingmentWithExercises> _result = new ArrayList<OrganizationAssingmentWithExercises>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OrganizationAssingmentWithExercises _item_1;
            final OrganizationClassAssignment _tmpOrganizationClassAssignment;
            if (! (_cursor.isNull(_cursorIndexOfAssignmentId) && _cursor.isNull(_cursorIndexOfClassId) && _cursor.isNull(_cursorIndexOfClassName) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfExercisesCount) && _cursor.isNull(_cursorIndexOfStudentsCount) && _cursor.isNull(_cursorIndexOfStudentsEngaged) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfOnGoing) && _cursor.isNull(_cursorIndexOfAssigned) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfTeachers))) {
              _tmpOrganizationClassAssignment = new OrganizationClassAssignment();
              _tmpOrganizationClassAssignment.setAssignment_id(_cursor.getString(_cursorIndexOfAssignmentId));
              _tmpOrganizationClassAssignment.setClass_id(_cursor.getString(_cursorIndexOfClassId));
              _tmpOrganizationClassAssignment.setClass_name(_cursor.getString(_cursorIndexOfClassName));
              _tmpOrganizationClassAssignment.setDue_date(_cursor.getString(_cursorIndexOfDueDate));
              _tmpOrganizationClassAssignment.setExercises_count(_cursor.getString(_cursorIndexOfExercisesCount));
              _tmpOrganizationClassAssignment.setStudents_count(_cursor.getInt(_cursorIndexOfStudentsCount));
              _tmpOrganizationClassAssignment.setStudents_engaged(_cursor.getInt(_cursorIndexOfStudentsEngaged));
              _tmpOrganizationClassAssignment.setType(_cursor.getString(_cursorIndexOfType));
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfOnGoing);
              _tmpOrganizationClassAssignment.setOnGoing(_tmp != 0);
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfAssigned);
              _tmpOrganizationClassAssignment.setAssigned(_tmp_1 != 0);
              _tmpOrganizationClassAssignment.setProgress(_cursor.getInt(_cursorIndexOfProgress));
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfTeachers);
              _tmpOrganizationClassAssignment.setTeachers(__listStringConverter.fromString(_tmp_2));
            } else {
              _tmpOrganizationClassAssignment = null;
            }
            final ArrayList<Exercise> _tmpExercisesCollection_1 = _collectionExercises.get(_cursor.getString(_cursorIndexOfAssignmentId));
            _item_1 = new OrganizationAssingmentWithExercises(_tmpOrganizationClassAssignment,_tmpExercisesCollection_1 != null ? _tmpExercisesCollection_1 : new ArrayList<Exercise>());
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable<List<OrganizationAssingmentWithExercises>> getPastAssignmentsWithExercises() {
    // Keeps rows whose onGoing flag is 0, across all classes, sorted by due_date as text. It binds
    // no arguments.
    final String _sql = "SELECT * FROM organizationassignments WHERE onGoing == 0 order by due_date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the same three tables as the other Flowable reads, so changes to links or exercises
    // also trigger a new emission.
    return RxRoom.createFlowable(__db, false, new String[]{"AssignmentWithExerciseCrossRef","exercises","organizationassignments"},new Callable<List<OrganizationAssingmentWithExercises>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<OrganizationAssingmentWithExercises> call() throws Exception {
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
            ArrayList<Exercise> _tmpExercisesCollection = _collectionExercises.get(_tmpKey);
            if (_tmpExercisesCollection == null) {
              _tmpExercisesCollection = new ArrayList<Exercise>();
              _collectionExercises.put(_tmpKey, _tmpExercisesCollection);
            }
          }
          // Rewinds so the build loop sees every row that the first pass walked.
          _cursor.moveToPosition(-1);
          __fetchRelationshipExercises(_collectionExercises);
          final List<OrganizationAssingmentWithExercises> _result = new ArrayList<OrganizationAssingmentWithExercises>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OrganizationAssingmentWithExercises _item;
            final OrganizationClassAssignment _tmpOrganizationClassAssignment;
            if (! (_cursor.isNull(_cursorIndexOfAssignmentId) && _cursor.isNull(_cursorIndexOfClassId) && _cursor.isNull(_cursorIndexOfClassName) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfExercisesCount) && _cursor.isNull(_cursorIndexOfStudentsCount) && _cursor.isNull(_cursorIndexOfStudentsEngaged) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfOnGoing) && _cursor.isNull(_cursorIndexOfAssigned) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfTeachers))) {
              _tmpOrganizationClassAssignment = new OrganizationClassAssignment();
              _tmpOrganizationClassAssignment.setAssignment_id(_cursor.getString(_cursorIndexOfAssignmentId));
              _tmpOrganizationClassAssignment.setClass_id(_cursor.getString(_cursorIndexOfClassId));
              _tmpOrganizationClassAssignment.setClass_name(_cursor.getString(_cursorIndexOfClassName));
              _tmpOrganizationClassAssignment.setDue_date(_cursor.getString(_cursorIndexOfDueDate));
              _tmpOrganizationClassAssignment.setExercises_count(_cursor.getString(_cursorIndexOfExercisesCount));
              _tmpOrganizationClassAssignment.setStudents_count(_cursor.getInt(_cursorIndexOfStudentsCount));
              _tmpOrganizationClassAssignment.setStudents_engaged(_cursor.getInt(_cursorIndexOfStudentsEngaged));
              _tmpOrganizationClassAssignment.setType(_cursor.getString(_cursorIndexOfType));
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfOnGoing);
              _tmpOrganizationClassAssignment.setOnGoing(_tmp != 0);
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfAssigned);
              _tmpOrganizationClassAssignment.setAssigned(_tmp_1 != 0);
              _tmpOrganizationClassAssignment.setProgress(_cursor.getInt(_cursorIndexOfProgress));
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfTeachers);
              _tmpOrganizationClassAssignment.setTeachers(__listStringConverter.fromString(_tmp_2));
            } else {
              _tmpOrganizationClassAssignment = null;
            }
            final ArrayList<Exercise> _tmpExercisesCollection_1 = _collectionExercises.get(_cursor.getString(_cursorIndexOfAssignmentId));
            _item = new OrganizationAssingmentWithExercises(_tmpOrganizationClassAssignment,_tmpExercisesCollection_1 != null ? _tmpExercisesCollection_1 : new ArrayList<Exercise>());
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public OrganizationAssingmentWithExercises getAssignmentById(final String assignmentId) {
    // A synchronous single lookup. It returns null when no row has this id.
    final String _sql = "SELECT * FROM organizationassignments WHERE assignment_id == ?";
    // The statement is used once here and released in the finally block, unlike the Flowable
    // queries, whose statement lives as long as their callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (assignmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assignmentId);
    }
    // The assert throws if this blocking read runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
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
        ArrayList<Exercise> _tmpExercisesCollection = _collectionExercises.get(_tmpKey);
        if (_tmpExercisesCollection == null) {
          _tmpExercisesCollection = new ArrayList<Exercise>();
          _collectionExercises.put(_tmpKey, _tmpExercisesCollection);
        }
      }
      _cursor.moveToPosition(-1);
      // Exercises are fetched for every matched row's id, but only the first row becomes the
      // result. If several rows matched, the rest would be loaded and then dropped.
      __fetchRelationshipExercises(_collectionExercises);
      final OrganizationAssingmentWithExercises _result;
      // moveToFirst returns false on an empty cursor, so an unknown id or a null id yields null
      // instead of an empty wrapper.
      if(_cursor.moveToFirst()) {
        final OrganizationClassAssignment _tmpOrganizationClassAssignment;
        if (! (_cursor.isNull(_cursorIndexOfAssignmentId) && _cursor.isNull(_cursorIndexOfClassId) && _cursor.isNull(_cursorIndexOfClassName) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfExercisesCount) && _cursor.isNull(_cursorIndexOfStudentsCount) && _cursor.isNull(_cursorIndexOfStudentsEngaged) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfOnGoing) && _cursor.isNull(_cursorIndexOfAssigned) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfTeachers))) {
          _tmpOrganizationClassAssignment = new OrganizationClassAssignment();
          _tmpOrganizationClassAssignment.setAssignment_id(_cursor.getString(_cursorIndexOfAssignmentId));
          _tmpOrganizationClassAssignment.setClass_id(_cursor.getString(_cursorIndexOfClassId));
          _tmpOrganizationClassAssignment.setClass_name(_cursor.getString(_cursorIndexOfClassName));
          _tmpOrganizationClassAssignment.setDue_date(_cursor.getString(_cursorIndexOfDueDate));
          _tmpOrganizationClassAssignment.setExercises_count(_cursor.getString(_cursorIndexOfExercisesCount));
          _tmpOrganizationClassAssignment.setStudents_count(_cursor.getInt(_cursorIndexOfStudentsCount));
          _tmpOrganizationClassAssignment.setStudents_engaged(_cursor.getInt(_cursorIndexOfStudentsEngaged));
          _tmpOrganizationClassAssignment.setType(_cursor.getString(_cursorIndexOfType));
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfOnGoing);
          _tmpOrganizationClassAssignment.setOnGoing(_tmp != 0);
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfAssigned);
          _tmpOrganizationClassAssignment.setAssigned(_tmp_1 != 0);
          _tmpOrganizationClassAssignment.setProgress(_cursor.getInt(_cursorIndexOfProgress));
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfTeachers);
          _tmpOrganizationClassAssignment.setTeachers(__listStringConverter.fromString(_tmp_2));
        } else {
          _tmpOrganizationClassAssignment = null;
        }
        final ArrayList<Exercise> _tmpExercisesCollection_1 = _collectionExercises.get(_cursor.getString(_cursorIndexOfAssignmentId));
        _result = new OrganizationAssingmentWithExercises(_tmpOrganizationClassAssignment,_tmpExercisesCollection_1 != null ? _tmpExercisesCollection_1 : new ArrayList<Exercise>());
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor is closed, because the cursor was reading from this statement.
      _statement.release();
    }
  }

  @Override
  public List<OrganizationAssingmentWithExercises> getAssignmentsByClassId(final String classId) {
    // A synchronous list of every assignment for one class, with no ORDER BY. A null classId binds
    // NULL and matches nothing.
    final String _sql = "SELECT * FROM organizationassignments WHERE class_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (classId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classId);
    }
    __db.assertNotSuspendingTransaction();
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
        ArrayList<Exercise> _tmpExercisesCollection = _collectionExercises.get(_tmpKey);
        if (_tmpExercisesCollection == null) {
          _tmpExercisesCollection = new ArrayList<Exercise>();
          _collectionExercises.put(_tmpKey, _tmpExercisesCollection);
        }
      }
      _cursor.moveToPosition(-1);
      // Fills the exercise lists in place, using batches when there are more ids than the
      // bind-parameter limit allows.
      __fetchRelationshipExercises(_collectionExercises);
      final List<OrganizationAssingmentWithExercises> _result = new ArrayList<OrganizationAssingmentWithExercises>(_cursor.getCount());
      // Returns an empty list, not null, when the class has no rows.
      while(_cursor.moveToNext()) {
        final OrganizationAssingmentWithExercises _item;
        final OrganizationClassAssignment _tmpOrganizationClassAssignment;
        if (! (_cursor.isNull(_cursorIndexOfAssignmentId) && _cursor.isNull(_cursorIndexOfClassId) && _cursor.isNull(_cursorIndexOfClassName) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfExercisesCount) && _cursor.isNull(_cursorIndexOfStudentsCount) && _cursor.isNull(_cursorIndexOfStudentsEngaged) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfOnGoing) && _cursor.isNull(_cursorIndexOfAssigned) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfTeachers))) {
          _tmpOrganizationClassAssignment = new OrganizationClassAssignment();
          _tmpOrganizationClassAssignment.setAssignment_id(_cursor.getString(_cursorIndexOfAssignmentId));
          _tmpOrganizationClassAssignment.setClass_id(_cursor.getString(_cursorIndexOfClassId));
          _tmpOrganizationClassAssignment.setClass_name(_cursor.getString(_cursorIndexOfClassName));
          _tmpOrganizationClassAssignment.setDue_date(_cursor.getString(_cursorIndexOfDueDate));
          _tmpOrganizationClassAssignment.setExercises_count(_cursor.getString(_cursorIndexOfExercisesCount));
          _tmpOrganizationClassAssignment.setStudents_count(_cursor.getInt(_cursorIndexOfStudentsCount));
          _tmpOrganizationClassAssignment.setStudents_engaged(_cursor.getInt(_cursorIndexOfStudentsEngaged));
          _tmpOrganizationClassAssignment.setType(_cursor.getString(_cursorIndexOfType));
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfOnGoing);
          _tmpOrganizationClassAssignment.setOnGoing(_tmp != 0);
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfAssigned);
          _tmpOrganizationClassAssignment.setAssigned(_tmp_1 != 0);
          _tmpOrganizationClassAssignment.setProgress(_cursor.getInt(_cursorIndexOfProgress));
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfTeachers);
          _tmpOrganizationClassAssignment.setTeachers(__listStringConverter.fromString(_tmp_2));
        } else {
          _tmpOrganizationClassAssignment = null;
        }
        final ArrayList<Exercise> _tmpExercisesCollection_1 = _collectionExercises.get(_cursor.getString(_cursorIndexOfAssignmentId));
        _item = new OrganizationAssingmentWithExercises(_tmpOrganizationClassAssignment,_tmpExercisesCollection_1 != null ? _tmpExercisesCollection_1 : new ArrayList<Exercise>());
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Appends to each list in _map the exercises linked to that list's key through the junction
   * table. It returns nothing and leaves the keys unchanged; callers read the lists afterwards.
   */
  private void __fetchRelationshipExercises(
      final ArrayMap<String, ArrayList<Exercise>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no ids there is nothing to query. Returning here also keeps the SQL below from being
    // built with an empty IN list.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits how many parameters one statement can bind, so a larger map is split into
    // batches of at most MAX_BIND_PARAMETER_CNT keys, and each batch recurses into the query path
    // below. With a cap of 999, for example, 2,500 keys run as batches of 999, 999 and 502.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<Exercise>> _tmpInnerMap = new ArrayMap<String, ArrayList<Exercise>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The batch map holds the same list objects as _map, so exercises added while a batch is
        // handled land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
            _mapIndex++;
            _tmpIndex++;
            if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
        __fetchRelationshipExercises(_tmpInnerMap);
        // Starts the next batch as an empty map with room for a full batch of keys.
        _tmpInnerMap = new ArrayMap<String, ArrayList<Exercise>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
        _tmpIndex = 0;
      }
        }
        // Sends the remainder. When the size is an exact multiple of the cap, _tmpIndex is 0 here
        // and no extra call is made.
        if(_tmpIndex > 0) {
        __fetchRelationshipExercises(_tmpInnerMap);
      }
      return;
        }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the sixteen exercise columns plus the junction's assignment_id, joined on nid, so
    // each row pairs one exercise with one assignment. An exercise linked to several assignments
    // in the batch comes back once for each link.
    _stringBuilder.append("SELECT `exercises`.`nid` AS `nid`,`exercises`.`content_link` AS `content_link`,`exercises`.`link` AS `link`,`exercises`.`title` AS `title`,`exercises`.`video_title` AS `video_title`,`exercises`.`subtitle` AS `subtitle`,`exercises`.`translated_title` AS `translated_title`,`exercises`.`genre` AS `genre`,`exercises`.`carousel_key` AS `carousel_key`,`exercises`.`video_summary` AS `video_summary`,`exercises`.`categories` AS `categories`,`exercises`.`progress` AS `progress`,`exercises`.`type` AS `type`,`exercises`.`score` AS `score`,`exercises`.`max_score` AS `max_score`,`exercises`.`contentType` AS `contentType`,_junction.`assignment_id` FROM `AssignmentWithExerciseCrossRef` AS _junction INNER JOIN `exercises` ON (_junction.`nid` = `exercises`.`nid`) WHERE _junction.`assignment_id` IN (");
    final int _inputSize = __mapKeySet.size();
    // The number of placeholders equals the number of keys in this call, which the batching above
    // keeps within the limit.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order. A null key binds NULL and matches no junction row, so its
    // list stays empty.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 for a missing column instead of throwing. Each setter below is
      // skipped on -1, which leaves that Exercise field at its default.
      final int _columnIndexOfNid = CursorUtil.getColumnIndex(_cursor, "nid");
      final int _columnIndexOfContentLink = CursorUtil.getColumnIndex(_cursor, "content_link");
      final int _columnIndexOfLink = CursorUtil.getColumnIndex(_cursor, "link");
      final int _columnIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _columnIndexOfVideoTitle = CursorUtil.getColumnIndex(_cursor, "video_title");
      final int _columnIndexOfSubtitle = CursorUtil.getColumnIndex(_cursor, "subtitle");
      final int _columnIndexOfTranslatedTitle = CursorUtil.getColumnIndex(_cursor, "translated_title");
      final int _columnIndexOfGenre = CursorUtil.getColumnIndex(_cursor, "genre");
      final int _columnIndexOfCarouselKey = CursorUtil.getColumnIndex(_cursor, "carousel_key");
      final int _columnIndexOfVideoSummary = CursorUtil.getColumnIndex(_cursor, "video_summary");
      final int _columnIndexOfCategories = CursorUtil.getColumnIndex(_cursor, "categories");
      final int _columnIndexOfProgress = CursorUtil.getColumnIndex(_cursor, "progress");
      final int _columnIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _columnIndexOfScore = CursorUtil.getColumnIndex(_cursor, "score");
      final int _columnIndexOfMaxScore = CursorUtil.getColumnIndex(_cursor, "max_score");
      final int _columnIndexOfContentType = CursorUtil.getColumnIndex(_cursor, "contentType");
      while(_cursor.moveToNext()) {
        // column 16 is the junction's assignment_id, right after the exercise columns
        final String _key = _cursor.getString(16);
        // Finds the list for the junction row's assignment id. Every list is one that a caller's
        // first pass created.
        final ArrayList<Exercise> _tmpRelation = _map.get(_key);
        // Rows whose key has no list in _map are skipped. The IN filter draws its keys from _map,
        // so this only guards against a miss.
        if (_tmpRelation != null) {
          final Exercise _item_1;
          // A new Exercise is made for each row, so the same exercise linked to two assignments
          // becomes two separate objects.
          _item_1 = new Exercise();
          if (_columnIndexOfNid != -1) {
            _item_1.setNid(_cursor.getString(_columnIndexOfNid));
          }
          if (_columnIndexOfContentLink != -1) {
            _item_1.setContent_link(_cursor.getString(_columnIndexOfContentLink));
          }
          if (_columnIndexOfLink != -1) {
            _item_1.setLink(_cursor.getString(_columnIndexOfLink));
          }
          if (_columnIndexOfTitle != -1) {
            _item_1.setTitle(_cursor.getString(_columnIndexOfTitle));
          }
          if (_columnIndexOfVideoTitle != -1) {
            _item_1.setVideo_title(_cursor.getString(_columnIndexOfVideoTitle));
          }
          if (_columnIndexOfSubtitle != -1) {
            _item_1.setSubtitle(_cursor.getString(_columnIndexOfSubtitle));
          }
          if (_columnIndexOfTranslatedTitle != -1) {
            _item_1.setTranslated_title(_cursor.getString(_columnIndexOfTranslatedTitle));
          }
          if (_columnIndexOfGenre != -1) {
            _item_1.setGenre(_cursor.getString(_columnIndexOfGenre));
          }
          if (_columnIndexOfCarouselKey != -1) {
            _item_1.setCarousel_key(_cursor.getString(_columnIndexOfCarouselKey));
          }
          if (_columnIndexOfVideoSummary != -1) {
            _item_1.setVideo_summary(_cursor.getString(_columnIndexOfVideoSummary));
          }
          if (_columnIndexOfCategories != -1) {
            final String _tmp;
            _tmp = _cursor.getString(_columnIndexOfCategories);
            // categories is stored as text and turned back into its object form by the
            // AnyConverter.
            _item_1.setCategories(__anyConverter.fromString(_tmp));
          }
          if (_columnIndexOfProgress != -1) {
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_columnIndexOfProgress);
            // progress is stored as text and rebuilt by the AssignmentScoreConverter. This differs
            // from the plain int progress column on assignments.
            _item_1.setProgress(__assignmentScoreConverter.fromString(_tmp_1));
          }
          if (_columnIndexOfType != -1) {
            _item_1.setType(_cursor.getString(_columnIndexOfType));
          }
          if (_columnIndexOfScore != -1) {
            // score and max_score are read as ints.
            _item_1.setScore(_cursor.getInt(_columnIndexOfScore));
          }
          if (_columnIndexOfMaxScore != -1) {
            _item_1.setMax_score(_cursor.getInt(_columnIndexOfMaxScore));
          }
          if (_columnIndexOfContentType != -1) {
            _item_1.setContentType(_cursor.getString(_columnIndexOfContentType));
          }
          // Appends in cursor order, and this query has no ORDER BY, so an assignment's exercises
          // arrive in whatever order SQLite returns them.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closed in the finally block so the cursor is freed even if a converter or setter throws
      // midway through a batch.
      _cursor.close();
    }
  }
}
