/*
 * Saves, deletes and reads OrganizationEntity rows, converting each object to and from the ten
 * columns of OrganizationEntities. Writes go through an INSERT OR REPLACE adapter, and reads go
 * through two filtered SELECTs that return RxJava Singles. Both directions share one
 * AssessmentResultConverter, which turns the result field into text and back. The booleans are
 * stored as 1 or 0, and the read paths treat any nonzero value as true. Save and clear each commit
 * only if their statement finishes without an exception.
 */
package com.galvitro.eaandroid.data.database.dao.organizations;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvitro.eaandroid.data.database.converter.AssessmentResultConverter;
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationEntity;
import com.galvitro.eaandroid.data.database.entities.teaching.AssessmentResult;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the OrganizationEntities table. The table keeps a person's role in the
 * isStudent and isTeacher flags; classes and progress are not stored.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrganizationEntitiesDao_Impl implements OrganizationEntitiesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OrganizationEntity> __insertionAdapterOfOrganizationEntity;

  // One converter instance is reused by bind and by both read paths, so writes and reads of the
  // result column go through the same object.
  private final AssessmentResultConverter __assessmentResultConverter = new AssessmentResultConverter();

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public OrganizationEntitiesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrganizationEntity = new EntityInsertionAdapter<OrganizationEntity>(__db) {
      @Override
      public String createQuery() {
        // uid is the key, so an entity saved again replaces its row.
        return "INSERT OR REPLACE INTO `OrganizationEntities` (`uid`,`name`,`email`,`image`,`isStudent`,`isTeacher`,`class_name`,`class_id`,`result`,`completed_date`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrganizationEntity value) {
        // Strings are bound in the column order of the query, and each null field becomes NULL
        // through bindNull.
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
        // Booleans are bound as integers, true as 1 and false as 0, which is what the isStudent =
        // 1 and isTeacher = 1 filters below compare against.
        final int _tmp;
        _tmp = value.isStudent() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isTeacher() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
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
        final String _tmp_2;
        // The converter runs only for a non-null result; a null result, or a null string from the
        // converter, is bound as NULL in parameter 9.
        _tmp_2 = value.getResult() == null ? null : __assessmentResultConverter.fromObject(value.getResult());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.getCompleted_date() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCompleted_date());
        }
      }
    };
    // Deletes every row, with no WHERE clause; clear below runs it.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OrganizationEntities";
        return _query;
      }
    };
  }

  @Override
  public void saveOrganizationsEntities(final List<OrganizationEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction. If any row fails, the transaction ends without
      // setTransactionSuccessful and none of the list is kept.
      __insertionAdapterOfOrganizationEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The DELETE statement is shared and reused. It is acquired before the transaction and
    // released in finally after endTransaction, so an exception in the delete still returns it.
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
  public Single<List<OrganizationEntity>> loadAllStudents() {
    // The table has no type column; a student is a row whose isStudent flag is set.
    final String _sql = "SELECT * FROM OrganizationEntities Where isStudent = 1";
    // The query has no bind arguments, hence 0. The same RoomSQLiteQuery object serves every
    // subscription and is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle runs the callable once per subscription and emits its list. The query does not
    // watch the table, so later saves are seen only by a new subscription.
    return RxRoom.createSingle(new Callable<List<OrganizationEntity>>() {
      @Override
      public List<OrganizationEntity> call() throws Exception {
        // The cursor is used directly, with no copy and no cancellation signal, and is closed in
        // finally on every path.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop. A missing column makes
          // getColumnIndexOrThrow throw, which fails the Single.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfIsStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "isStudent");
          final int _cursorIndexOfIsTeacher = CursorUtil.getColumnIndexOrThrow(_cursor, "isTeacher");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_date");
          // Sized from the row count so the list does not grow while filling; no matching rows
          // gives an empty list rather than an error.
          final List<OrganizationEntity> _result = new ArrayList<OrganizationEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once and stops
          // after the last.
          while(_cursor.moveToNext()) {
            final OrganizationEntity _item;
            _item = new OrganizationEntity();
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            // Any nonzero value reads as true. Because of the WHERE clause, isStudent is 1 for
            // every row here, while isTeacher may be either.
            final boolean _tmpIsStudent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsStudent);
            _tmpIsStudent = _tmp != 0;
            _item.setStudent(_tmpIsStudent);
            final boolean _tmpIsTeacher;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTeacher);
            _tmpIsTeacher = _tmp_1 != 0;
            _item.setTeacher(_tmpIsTeacher);
            final String _tmpClass_name;
            _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
            _item.setClass_name(_tmpClass_name);
            final String _tmpClass_id;
            _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
            _item.setClass_id(_tmpClass_id);
            final AssessmentResult _tmpResult;
            final String _tmp_2;
            // A NULL result column is kept as null here instead of being passed to the converter,
            // which only ever sees stored text.
            if (_cursor.isNull(_cursorIndexOfResult)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfResult);
            }
            // result is the one nullable column; NULL stays a null result.
            if (_tmp_2 == null) {
              _tmpResult = null;
            } else {
              _tmpResult = __assessmentResultConverter.fromString(_tmp_2);
            }
            _item.setResult(_tmpResult);
            final String _tmpCompleted_date;
            _tmpCompleted_date = _cursor.getString(_cursorIndexOfCompletedDate);
            _item.setCompleted_date(_tmpCompleted_date);
            _result.add(_item);
          }
          // Rows come back in SQLite's order, since the query has no ORDER BY.
          return _result;
        } finally {
          // Closing here runs even if a column read or the converter throws, so no cursor is left
          // open.
          _cursor.close();
        }
      }

      // Releases the shared statement when the Callable is garbage collected, not when a
      // subscription ends.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same mapping as loadAllStudents with only the filter changed, so a row with both flags set
  // appears in both lists.
  @Override
  public Single<List<OrganizationEntity>> loadAllTeachers() {
    // A teacher is a row whose isTeacher flag is set.
    final String _sql = "SELECT * FROM OrganizationEntities Where isTeacher = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<OrganizationEntity>>() {
      @Override
      public List<OrganizationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfIsStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "isStudent");
          final int _cursorIndexOfIsTeacher = CursorUtil.getColumnIndexOrThrow(_cursor, "isTeacher");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          // result is the only column that either read path tests with isNull before reading.
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_date");
          // No teacher rows gives an empty list.
          final List<OrganizationEntity> _result = new ArrayList<OrganizationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrganizationEntity _item;
            _item = new OrganizationEntity();
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final boolean _tmpIsStudent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsStudent);
            _tmpIsStudent = _tmp != 0;
            _item.setStudent(_tmpIsStudent);
            final boolean _tmpIsTeacher;
            final int _tmp_1;
            // isTeacher is 1 for every row here because of the WHERE clause, while isStudent may
            // be 1 or 0.
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTeacher);
            _tmpIsTeacher = _tmp_1 != 0;
            _item.setTeacher(_tmpIsTeacher);
            final String _tmpClass_name;
            _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
            _item.setClass_name(_tmpClass_name);
            final String _tmpClass_id;
            _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
            _item.setClass_id(_tmpClass_id);
            final AssessmentResult _tmpResult;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfResult)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfResult);
            }
            // result is the one nullable column; NULL stays a null result.
            if (_tmp_2 == null) {
              _tmpResult = null;
            } else {
              _tmpResult = __assessmentResultConverter.fromString(_tmp_2);
            }
            _item.setResult(_tmpResult);
            final String _tmpCompleted_date;
            _tmpCompleted_date = _cursor.getString(_cursorIndexOfCompletedDate);
            _item.setCompleted_date(_tmpCompleted_date);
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
}
