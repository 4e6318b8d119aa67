/*
 * Stores and reads ClassAndStudentResults records through Room. Each record keeps an id plus six
 * sections, and each section is turned into text by its own converter before it is bound to a
 * column. The same converter turns that column's text back into an object when a row is read.
 * Every write runs inside a transaction on the shared RoomDatabase. insertNewClassResults and save
 * hand their work to the interface's DefaultImpls and wrap that call in a transaction. Both
 * readers return Flowables that run the SELECT again whenever classAndStudentResults changes.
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

import com.galvitro.eaandroid.data.api.models.teaching.AssignmentClassResults;
import com.galvitro.eaandroid.data.api.models.teaching.GraphActivity;
import com.galvitro.eaandroid.data.api.models.teaching.Info;
import com.galvitro.eaandroid.data.api.models.teaching.Overview;
import com.galvitro.eaandroid.data.api.models.teaching.StudentActivity;
import com.galvitro.eaandroid.data.database.converter.AssignmentsConverter;
import com.galvitro.eaandroid.data.database.converter.ClassStudentsConverter;
import com.galvitro.eaandroid.data.database.converter.GraphActivityConverter;
import com.galvitro.eaandroid.data.database.converter.InfoConverter;
import com.galvitro.eaandroid.data.database.converter.OverviewConverter;
import com.galvitro.eaandroid.data.database.converter.StudentActivityConverter;
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationEntity;
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.ClassAndStudentResults;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the classAndStudentResults table. Every section of a result is stored as JSON
 * text in its own column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ClassAndStudentDetailsDao_Impl implements ClassAndStudentDetailsDao {
  // The database that every statement and transaction in this class goes through; the
  // constructor's adapters compile their SQL against it.
  private final RoomDatabase __db;

  // Built once in the constructor so the INSERT statement is compiled once and reused by every
  // insertClassResults call.
  private final EntityInsertionAdapter<ClassAndStudentResults> __insertionAdapterOfClassAndStudentResults;

  // Each converter field serves one column in both directions: fromArrayList when a row is bound
  // and fromString when it is read. A section must therefore be read back by the same converter
  // that wrote it.
  private final InfoConverter __infoConverter = new InfoConverter();

  private final OverviewConverter __overviewConverter = new OverviewConverter();

  private final AssignmentsConverter __assignmentsConverter = new AssignmentsConverter();

  private final ClassStudentsConverter __classStudentsConverter = new ClassStudentsConverter();

  private final StudentActivityConverter __studentActivityConverter = new StudentActivityConverter();

  private final GraphActivityConverter __graphActivityConverter = new GraphActivityConverter();

  // One DELETE statement shared across calls. clearClassResults acquires it and must release it
  // after each use.
  private final SharedSQLiteStatement __preparedStmtOfClearClassResults;

  public ClassAndStudentDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClassAndStudentResults = new EntityInsertionAdapter<ClassAndStudentResults>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, so Room's generated key is picked by the
        // database. A nonzero id such as 7 is kept, and OR REPLACE overwrites a stored row that
        // has the same key instead of failing.
        return "INSERT OR REPLACE INTO `classAndStudentResults` (`id`,`info`,`overview`,`assignments`,`students`,`activity`,`graphActivity`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassAndStudentResults value) {
        // The id is bound as is; the nullif in the query maps 0 to a new key.
        stmt.bindLong(1, value.getId());
        final String _tmp;
        // When a converter returns null the column gets SQL NULL rather than text. Parameters 3 to
        // 7 follow the same pattern, in the column order of the INSERT.
        _tmp = __infoConverter.fromArrayList(value.getInfo());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __overviewConverter.fromArrayList(value.getOverview());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __assignmentsConverter.fromArrayList(value.getAssignments());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __classStudentsConverter.fromArrayList(value.getStudents());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __studentActivityConverter.fromArrayList(value.getActivity());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __graphActivityConverter.fromArrayList(value.getGraphActivity());
        if (_tmp_5 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_5);
        }
      }
    };
    this.__preparedStmtOfClearClassResults = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM classAndStudentResults";
        return _query;
      }
    };
  }

  @Override
  public void insertClassResults(final ClassAndStudentResults classResults) {
    // Room check that this blocking call is not made while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
    // the row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfClassAndStudentResults.insert(classResults);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable insertNewClassResults(final ClassAndStudentResults classResults) {
    // The body lives in the interface. It only builds the Completable here; the clear and the
    // insert run later, on subscription, together in the transaction of save.
    __db.beginTransaction();
    try {
      final Completable _result = ClassAndStudentDetailsDao.DefaultImpls.insertNewClassResults(ClassAndStudentDetailsDao_Impl.this, classResults);
      // The transaction ends before this method returns, so it covers only what DefaultImpls does
      // while building the returned Completable.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void save(final ClassAndStudentResults classResults) {
    __db.beginTransaction();
    try {
      // If the delegated body calls insertClassResults or clearClassResults, their own
      // transactions nest inside this one, so nothing is committed until this outer
      // endTransaction. An exception anywhere rolls back all of it.
      ClassAndStudentDetailsDao.DefaultImpls.save(ClassAndStudentDetailsDao_Impl.this, classResults);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearClassResults() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the shared statement is returned
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearClassResults.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row in the table; with no rows it simply changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearClassResults.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ClassAndStudentResults>> getClassResults1() {
    final String _sql = "SELECT * FROM classAndStudentResults";
    // Acquired from Room's pool with zero bind arguments, since the query takes none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flowable runs the callable once at first and again each time classAndStudentResults is
    // invalidated, so every emission is a fresh full list.
    return RxRoom.createFlowable(__db, false, new String[]{"classAndStudentResults"}, new Callable<List<ClassAndStudentResults>>() {
      @Override
      public List<ClassAndStudentResults> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final int _cursorIndexOfOverview = CursorUtil.getColumnIndexOrThrow(_cursor, "overview");
          final int _cursorIndexOfAssignments = CursorUtil.getColumnIndexOrThrow(_cursor, "assignments");
          final int _cursorIndexOfStudents = CursorUtil.getColumnIndexOrThrow(_cursor, "students");
          final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
          final int _cursorIndexOfGraphActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "graphActivity");
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<ClassAndStudentResults> _result = new ArrayList<ClassAndStudentResults>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ClassAndStudentResults _item;
            final long _tmpId;
            // The id is read with getLong and no null check.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Info _tmpInfo;
            final String _tmp;
            // A NULL column reaches fromString as a null string, so the converter decides what a
            // missing section becomes.
            _tmp = _cursor.getString(_cursorIndexOfInfo);
            _tmpInfo = __infoConverter.fromString(_tmp);
            final Overview _tmpOverview;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfOverview);
            _tmpOverview = __overviewConverter.fromString(_tmp_1);
            final List<AssignmentClassResults> _tmpAssignments;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAssignments);
            _tmpAssignments = __assignmentsConverter.fromString(_tmp_2);
            final List<OrganizationEntity> _tmpStudents;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfStudents);
            _tmpStudents = __classStudentsConverter.fromString(_tmp_3);
            final StudentActivity _tmpActivity;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfActivity);
            _tmpActivity = __studentActivityConverter.fromString(_tmp_4);
            final GraphActivity _tmpGraphActivity;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfGraphActivity);
            _tmpGraphActivity = __graphActivityConverter.fromString(_tmp_5);
            // Constructor arguments follow the column order of the table: id, info, overview,
            // assignments, students, activity, graphActivity.
            _item = new ClassAndStudentResults(_tmpId,_tmpInfo,_tmpOverview,_tmpAssignments,_tmpStudents,_tmpActivity,_tmpGraphActivity);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement cannot be released after one run, because the Flowable reuses it on each
      // change. It goes back to the pool only when this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<ClassAndStudentResults> getClassResults() {
    final String _sql = "SELECT * FROM classAndStudentResults";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"classAndStudentResults"}, new Callable<ClassAndStudentResults>() {
      @Override
      public ClassAndStudentResults call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final int _cursorIndexOfOverview = CursorUtil.getColumnIndexOrThrow(_cursor, "overview");
          final int _cursorIndexOfAssignments = CursorUtil.getColumnIndexOrThrow(_cursor, "assignments");
          final int _cursorIndexOfStudents = CursorUtil.getColumnIndexOrThrow(_cursor, "students");
          final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
          final int _cursorIndexOfGraphActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "graphActivity");
          final ClassAndStudentResults _result;
          // Only the first row is mapped; an empty table gives null, which emits nothing.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Info _tmpInfo;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfInfo);
            _tmpInfo = __infoConverter.fromString(_tmp);
            final Overview _tmpOverview;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfOverview);
            _tmpOverview = __overviewConverter.fromString(_tmp_1);
            final List<AssignmentClassResults> _tmpAssignments;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAssignments);
            _tmpAssignments = __assignmentsConverter.fromString(_tmp_2);
            final List<OrganizationEntity> _tmpStudents;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfStudents);
            _tmpStudents = __classStudentsConverter.fromString(_tmp_3);
            final StudentActivity _tmpActivity;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfActivity);
            _tmpActivity = __studentActivityConverter.fromString(_tmp_4);
            final GraphActivity _tmpGraphActivity;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfGraphActivity);
            _tmpGraphActivity = __graphActivityConverter.fromString(_tmp_5);
            // Rows after the first are never read.
            _result = new ClassAndStudentResults(_tmpId,_tmpInfo,_tmpOverview,_tmpAssignments,_tmpStudents,_tmpActivity,_tmpGraphActivity);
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
