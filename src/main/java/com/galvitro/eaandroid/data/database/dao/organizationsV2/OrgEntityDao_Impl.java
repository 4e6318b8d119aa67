/*
 * Saves, deletes, observes and queries OrgEntity rows in the orgEntity table. The insertion
 * adapter writes ten columns, storing the role as a single isTeacher integer and the list of
 * ClassInfo as text through ListClassInfoConverter. Every read path rebuilds each row with the
 * OrgEntity constructor and the same converter. Reads come in three forms: a Single that queries
 * once per subscription, a Flowable that queries again whenever the table changes, and plain
 * methods that query on the calling thread and return at once. Writes and clear commit only when
 * their statement finishes without an exception.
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

import com.galvitro.eaandroid.data.database.converter.ListClassInfoConverter;
import com.galvitro.eaandroid.data.database.entities.organizationsV2.ClassInfo;
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgEntity;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the orgEntity table. The role is kept in the isTeacher flag (a student is a
 * row without it), and the entity's classes are stored as JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrgEntityDao_Impl implements OrgEntityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OrgEntity> __insertionAdapterOfOrgEntity;

  // One converter instance serves bind and all four list readers, so the classes column is written
  // and read by the same object.
  private final ListClassInfoConverter __listClassInfoConverter = new ListClassInfoConverter();

  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Only builds the adapter and the DELETE statement on the given database; no query runs here.
  public OrgEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrgEntity = new EntityInsertionAdapter<OrgEntity>(__db) {
      @Override
      public String createQuery() {
        // uid is the key, so an entity saved again replaces its row.
        return "INSERT OR REPLACE INTO `orgEntity` (`uid`,`name`,`email`,`image`,`isTeacher`,`classes`,`class_name`,`class_id`,`result`,`completed_date`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrgEntity value) {
        // Strings go through bindNull when null, and the parameter numbers follow the column order
        // in the query.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
        // isTeacher is written only as 1 or 0, so each row saved here matches exactly one of
        // loadAllTeachersSimple (isTeacher = 1) and loadAllStudentsSimple (isTeacher = 0).
        final int _tmp;
        _tmp = value.isTeacher() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final String _tmp_1;
        // The classes list goes to the converter with no null check; a null string from it is
        // bound as NULL in parameter 6.
        _tmp_1 = __listClassInfoConverter.fromArrayList(value.getClasses());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getClass_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getClass_name());
        }
        if (value.getClass_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getClass_id());
        }
        // result is plain text in this table and is bound as is, with no converter.
        if (value.getResult() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getResult());
        }
        if (value.getCompleted_date() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCompleted_date());
        }
      }
    };
    // Empties the whole table; clear runs it.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM orgEntity";
        return _query;
      }
    };
  }

  @Override
  public void saveOrgEntites(final List<OrgEntity> classes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure on any element keeps none of the
      // list.
      __insertionAdapterOfOrgEntity.insert(classes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The DELETE statement is shared. It is acquired before the transaction and released in
    // finally after endTransaction, even when the delete throws.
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
  public Single<List<OrgEntity>> loadAllEntitesSingle() {
    final String _sql = "SELECT * FROM orgEntity";
    // The query takes no arguments, hence 0, and the same statement object backs every
    // subscription to the returned Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs once per subscription; an empty table gives an empty list, not an error.
    return RxRoom.createSingle(new Callable<List<OrgEntity>>() {
      @Override
      public List<OrgEntity> call() throws Exception {
        // The cursor is closed in finally. The statement itself is released only when the Callable
        // is finalized, since later subscriptions reuse it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are found by name once; a missing column throws and fails the Single.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfIsTeacher = CursorUtil.getColumnIndexOrThrow(_cursor, "isTeacher");
          final int _cursorIndexOfClasses = CursorUtil.getColumnIndexOrThrow(_cursor, "classes");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_date");
          // Pre-sized from the row count so the list does not grow while filling.
          final List<OrgEntity> _result = new ArrayList<OrgEntity>(_cursor.getCount());
          // Each row's ten values are read first and then passed together to the OrgEntity
          // constructor.
          while(_cursor.moveToNext()) {
            final OrgEntity _item;
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final boolean _tmpIsTeacher;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTeacher);
            // Any nonzero integer reads as true.
            _tmpIsTeacher = _tmp != 0;
            final List<ClassInfo> _tmpClasses;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfClasses);
            // The stored text goes to the converter as read; no isNull test is made for this
            // column.
            _tmpClasses = __listClassInfoConverter.fromString(_tmp_1);
            final String _tmpClass_name;
            _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
            final String _tmpClass_id;
            _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
            final String _tmpResult;
            _tmpResult = _cursor.getString(_cursorIndexOfResult);
            final String _tmpCompleted_date;
            _tmpCompleted_date = _cursor.getString(_cursorIndexOfCompletedDate);
            // Argument order follows the table's columns, from uid first to completed_date last.
            _item = new OrgEntity(_tmpUid,_tmpName,_tmpEmail,_tmpImage,_tmpIsTeacher,_tmpClasses,_tmpClass_name,_tmpClass_id,_tmpResult,_tmpCompleted_date);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed on every path, even when the converter throws during the loop.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared statement to Room's pool once the Callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<OrgEntity>> loadAllEntitesFlowable() {
    final String _sql = "SELECT * FROM orgEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs the callable on subscription and again each time the orgEntity table is
    // invalidated, for instance by saveOrgEntites or clear. false means the query is not wrapped
    // in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"orgEntity"}, new Callable<List<OrgEntity>>() {
      @Override
      public List<OrgEntity> call() throws Exception {
        // Each run opens a new cursor on the same statement and closes it before returning.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfIsTeacher = CursorUtil.getColumnIndexOrThrow(_cursor, "isTeacher");
          final int _cursorIndexOfClasses = CursorUtil.getColumnIndexOrThrow(_cursor, "classes");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_date");
          // A non-null list is returned even for an empty table, so the Flowable then emits an
          // empty list rather than nothing.
          final List<OrgEntity> _result = new ArrayList<OrgEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrgEntity _item;
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final boolean _tmpIsTeacher;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTeacher);
            _tmpIsTeacher = _tmp != 0;
            final List<ClassInfo> _tmpClasses;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfClasses);
            _tmpClasses = __listClassInfoConverter.fromString(_tmp_1);
            final String _tmpClass_name;
            _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
            final String _tmpClass_id;
            _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
            final String _tmpResult;
            _tmpResult = _cursor.getString(_cursorIndexOfResult);
            final String _tmpCompleted_date;
            _tmpCompleted_date = _cursor.getString(_cursorIndexOfCompletedDate);
            _item = new OrgEntity(_tmpUid,_tmpName,_tmpEmail,_tmpImage,_tmpIsTeacher,_tmpClasses,_tmpClass_name,_tmpClass_id,_tmpResult,_tmpCompleted_date);
            _result.add(_item);
          }
          // Rows come back in SQLite's order, since the query has no ORDER BY.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only at finalization because every re-run of the query reuses this statement.
        _statement.release();
      }
    });
  }

  @Override
  public List<OrgEntity> loadAllTeachersSimple() {
    // The table has no type column; a teacher is a row whose isTeacher flag is set.
    final String _sql = "SELECT * FROM orgEntity Where isTeacher = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs on the calling thread; the assertion rejects a call made while the database is in a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The query is neither observed nor deferred. The rows are read now, and the statement is
    // released in finally together with the cursor rather than by finalize.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfIsTeacher = CursorUtil.getColumnIndexOrThrow(_cursor, "isTeacher");
      final int _cursorIndexOfClasses = CursorUtil.getColumnIndexOrThrow(_cursor, "classes");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_date");
      // No teacher rows gives an empty list.
      final List<OrgEntity> _result = new ArrayList<OrgEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrgEntity _item;
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final boolean _tmpIsTeacher;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTeacher);
        _tmpIsTeacher = _tmp != 0;
        final List<ClassInfo> _tmpClasses;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfClasses);
        _tmpClasses = __listClassInfoConverter.fromString(_tmp_1);
        final String _tmpClass_name;
        _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
        final String _tmpClass_id;
        _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
        final String _tmpResult;
        _tmpResult = _cursor.getString(_cursorIndexOfResult);
        final String _tmpCompleted_date;
        _tmpCompleted_date = _cursor.getString(_cursorIndexOfCompletedDate);
        // Every object returned here has isTeacher true; its other fields come from the row as
        // stored.
        _item = new OrgEntity(_tmpUid,_tmpName,_tmpEmail,_tmpImage,_tmpIsTeacher,_tmpClasses,_tmpClass_name,_tmpClass_id,_tmpResult,_tmpCompleted_date);
        _result.add(_item);
      }
      // Rows are returned in SQLite's order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OrgEntity> loadAllStudentsSimple() {
    // A student is a row without the isTeacher flag.
    final String _sql = "SELECT * FROM orgEntity Where isTeacher = 0";
    // Same read path as loadAllTeachersSimple; only the filter value differs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfIsTeacher = CursorUtil.getColumnIndexOrThrow(_cursor, "isTeacher");
      final int _cursorIndexOfClasses = CursorUtil.getColumnIndexOrThrow(_cursor, "classes");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_date");
      final List<OrgEntity> _result = new ArrayList<OrgEntity>(_cursor.getCount());
      // Each student row becomes one OrgEntity, built the same way as in the other readers.
      while(_cursor.moveToNext()) {
        final OrgEntity _item;
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final boolean _tmpIsTeacher;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTeacher);
        // isTeacher is false for every row returned here because of the WHERE clause.
        _tmpIsTeacher = _tmp != 0;
        final List<ClassInfo> _tmpClasses;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfClasses);
        _tmpClasses = __listClassInfoConverter.fromString(_tmp_1);
        final String _tmpClass_name;
        _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
        final String _tmpClass_id;
        _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
        final String _tmpResult;
        _tmpResult = _cursor.getString(_cursorIndexOfResult);
        final String _tmpCompleted_date;
        _tmpCompleted_date = _cursor.getString(_cursorIndexOfCompletedDate);
        _item = new OrgEntity(_tmpUid,_tmpName,_tmpEmail,_tmpImage,_tmpIsTeacher,_tmpClasses,_tmpClass_name,_tmpClass_id,_tmpResult,_tmpCompleted_date);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the statement are released on every path, including a throw from the
      // converter.
      _statement.release();
    }
  }

  @Override
  public int loadAllStudentsCount() {
    // Counts the student rows; uid is the table's key.
    final String _sql = "SELECT Count(uid) FROM orgEntity Where isTeacher = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query always yields one row, so getInt(0) reads the count; the 0 branch runs
      // only if the cursor has no row at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally on every path, as in the other plain readers.
      _statement.release();
    }
  }
}
