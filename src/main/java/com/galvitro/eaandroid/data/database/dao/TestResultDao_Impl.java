/*
 * Stores test results in the testResult table and reads each one back paired with its
 * OrganizationEntities row. Writes use one INSERT OR REPLACE adapter and one shared DELETE
 * statement, and each runs in its own transaction on the shared RoomDatabase. The read path
 * returns a Flowable that re-runs its query whenever either table changes. Each run first collects
 * the distinct student_uid values, then loads the matching OrganizationEntities rows in batches
 * capped by the bind-parameter limit, then builds one TestResultWithStudent per result row.
 */
package com.galvitro.eaandroid.data.database.dao;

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

import com.galvitro.eaandroid.data.database.converter.AssessmentResultConverter;
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationEntity;
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.TestResult;
import com.galvitro.eaandroid.data.database.models.TestResultWithStudent;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TestResultDao_Impl implements TestResultDao {
  private final RoomDatabase __db;

  // Only the `result` column of OrganizationEntities rows goes through this converter; test result
  // rows keep `result` as a plain string.
  private final AssessmentResultConverter assessmentResultConverter = new AssessmentResultConverter();

  // Built once in the constructor and reused for both single and list inserts.
  private final EntityInsertionAdapter<TestResult> __insertionAdapterOfTestResult;

  // The compiled DELETE is kept here and handed out through acquire and release, so repeated
  // clear() calls reuse it.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public TestResultDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTestResult = new EntityInsertionAdapter<TestResult>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order matches bind indices 1 to 7 below. An id of 0 is sent as NULL, so
        // a row built without an id gets a fresh one instead of overwriting id 0.
        return "INSERT OR REPLACE INTO `testResult` (`id`,`student_uid`,`class_name`,`class_id`,`result`,`completed_date`,`csvExportFile`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TestResult value) {
        // The id is a primitive long, so it is always bound. Each string column binds NULL
        // explicitly, because bindString does not accept null.
        stmt.bindLong(1, value.getId());
        if (value.getStudent_uid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStudent_uid());
        }
        if (value.getClass_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClass_name());
        }
        if (value.getClass_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClass_id());
        }
        if (value.getResult() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getResult());
        }
        if (value.getCompleted_date() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompleted_date());
        }
        if (value.getCsvExportFile() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCsvExportFile());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM testResult";
        return _query;
      }
    };
  }

  @Override
  public void insertTestResult(final TestResult testResult) {
    // Throws if called inside a suspending transaction. The insert runs in its own transaction, so
    // a failure leaves the table unchanged.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTestResult.insert(testResult);
      // Without this mark, endTransaction in the finally block rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAll(final List<? extends TestResult> tests) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so if any row fails, none of them is kept.
      // An empty list just commits an empty transaction.
      __insertionAdapterOfTestResult.insert(tests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Removes every row. The returned count of deleted rows is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Flowable<List<TestResultWithStudent>> getStudentTestResult() {
    final String _sql = "SELECT * FROM testResult";
    // This takes no bind arguments. The statement lives as long as the Flowable and is released
    // only in the callable's finalize, because each emission runs it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both OrganizationEntities and testResult are observed, so a change to a student row re-emits
    // the joined list even if no test result changed. The false argument means the callable is not
    // wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"OrganizationEntities","testResult"}, new Callable<List<TestResultWithStudent>>() {
      @Override
      public List<TestResultWithStudent> call() throws Exception {
        // The true argument lets the cursor be copied before use, which suits the two passes made
        // over it below.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStudentUid = CursorUtil.getColumnIndexOrThrow(_cursor, "student_uid");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_date");
          final int _cursorIndexOfCsvExportFile = CursorUtil.getColumnIndexOrThrow(_cursor, "csvExportFile");
          // Keys are the distinct student_uid values. Values start as null and are filled in by
          // the relationship fetch, so a uid with no OrganizationEntities row stays mapped to
          // null.
          final ArrayMap<String, OrganizationEntity> _collectionStudent = new ArrayMap<String, OrganizationEntity>();
          // The first pass records each uid once. For example, rows with uids a, b, a give the map
          // {a=null, b=null}.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfStudentUid);
            if (!_collectionStudent.containsKey(_tmpKey)) {
              _collectionStudent.put(_cursor.getString(_cursorIndexOfStudentUid), null);
            }
          }
          // Rewinds to before the first row so the second loop starts again from row one. Without
          // it, moveToNext would return false at once and the result would be empty.
          _cursor.moveToPosition(-1);
          __fetchRelationshipOrganizationEntities(_collectionStudent);
          final List<TestResultWithStudent> _result = new ArrayList<TestResultWithStudent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TestResult _item;
            final boolean _isNull;
            // A row counts as null only when all seven columns are NULL. The pair is then built
            // with a null TestResult.
            _isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfStudentUid) && _cursor.isNull(_cursorIndexOfClassName) && _cursor.isNull(_cursorIndexOfClassId) && _cursor.isNull(_cursorIndexOfResult) && _cursor.isNull(_cursorIndexOfCompletedDate) && _cursor.isNull(_cursorIndexOfCsvExportFile);
            if (_isNull) {
              _item = null;
            } else {
              _item = new TestResult();
              _item.setId(_cursor.getLong(_cursorIndexOfId));
              _item.setStudent_uid(_cursor.getString(_cursorIndexOfStudentUid));
              _item.setClass_name(_cursor.getString(_cursorIndexOfClassName));
              _item.setClass_id(_cursor.getString(_cursorIndexOfClassId));
              _item.setResult(_cursor.getString(_cursorIndexOfResult));
              _item.setCompleted_date(_cursor.getString(_cursorIndexOfCompletedDate));
              _item.setCsvExportFile(_cursor.getString(_cursorIndexOfCsvExportFile));
            }
            // The student loaded by the fetch, or null when the uid had no match or the row's
            // student_uid is NULL.
            final OrganizationEntity _tmpStudent = _collectionStudent.get(_cursor.getString(_cursorIndexOfStudentUid));
            final TestResultWithStudent _item_1 = new TestResultWithStudent(_item,_tmpStudent);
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

  // Fills the map's values in place: each uid key receives the OrganizationEntities row with that
  // uid. Maps larger than RoomDatabase.MAX_BIND_PARAMETER_CNT are split into chunks of that size,
  // and each chunk is handled by a recursive call whose results are copied back with putAll.
  // Smaller maps are loaded with a single IN query.
  private void __fetchRelationshipOrganizationEntities(final ArrayMap<String, OrganizationEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // Returns early when there is nothing to look up, so no IN () query with zero placeholders is
    // built.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, OrganizationEntity> _tmpInnerMap = new ArrayMap<String, OrganizationEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // Example with a cap of 999 and 2,100 keys: two full chunks of 999 are fetched inside the
      // loop, and the remaining 102 keys are fetched after it.
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipOrganizationEntities(_tmpInnerMap);
          // Copies the chunk's filled values back into the caller's map. The fresh map created
          // next starts the following chunk.
          _map.putAll((Map<String, OrganizationEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, OrganizationEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Handles the last partial chunk. When the key count is an exact multiple of the cap,
      // _tmpIndex is 0 and nothing more is fetched.
      if(_tmpIndex > 0) {
        __fetchRelationshipOrganizationEntities(_tmpInnerMap);
        _map.putAll((Map<String, OrganizationEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `uid`,`name`,`email`,`image`,`isStudent`,`isTeacher`,`class_name`,`class_id`,`result`,`completed_date` FROM `OrganizationEntities` WHERE `uid` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one comma-separated ? per key, matching the bind loop below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in key-set order starting at index 1. A null key is bound as NULL, which an IN
    // test never matches.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uid");
      // Without a uid column no row can be matched to a key, so every value is left as it was.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Each index below is checked against -1, so a column missing from the cursor leaves that
      // field at its OrganizationEntity default.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndex(_cursor, "image");
      final int _cursorIndexOfIsStudent = CursorUtil.getColumnIndex(_cursor, "isStudent");
      final int _cursorIndexOfIsTeacher = CursorUtil.getColumnIndex(_cursor, "isTeacher");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndex(_cursor, "class_name");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndex(_cursor, "class_id");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndex(_cursor, "result");
      final int _cursorIndexOfCompletedDate = CursorUtil.getColumnIndex(_cursor, "completed_date");
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose uid is not a key in the map are skipped.
        if (_map.containsKey(_tmpKey)) {
          final OrganizationEntity _item_1;
          _item_1 = new OrganizationEntity();
          if (_cursorIndexOfUid != -1) {
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            _item_1.setUid(_tmpUid);
          }
          if (_cursorIndexOfName != -1) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item_1.setName(_tmpName);
          }
          if (_cursorIndexOfEmail != -1) {
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item_1.setEmail(_tmpEmail);
          }
          if (_cursorIndexOfImage != -1) {
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item_1.setImage(_tmpImage);
          }
          if (_cursorIndexOfIsStudent != -1) {
            final boolean _tmpIsStudent;
            // The flag is stored as an integer, and any non-zero value reads as true.
            _tmpIsStudent = _cursor.getInt(_cursorIndexOfIsStudent) != 0;
            _item_1.setStudent(_tmpIsStudent);
          }
          if (_cursorIndexOfIsTeacher != -1) {
            final boolean _tmpIsTeacher;
            _tmpIsTeacher = _cursor.getInt(_cursorIndexOfIsTeacher) != 0;
            _item_1.setTeacher(_tmpIsTeacher);
          }
          if (_cursorIndexOfClassName != -1) {
            final String _tmpClass_name;
            _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
            _item_1.setClass_name(_tmpClass_name);
          }
          if (_cursorIndexOfClassId != -1) {
            final String _tmpClass_id;
            _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
            _item_1.setClass_id(_tmpClass_id);
          }
          if (_cursorIndexOfResult != -1) {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfResult);
            // This is the only column read through the converter, which turns the stored text into
            // its object form.
            _item_1.setResult(assessmentResultConverter.fromString(_tmp));
          }
          if (_cursorIndexOfCompletedDate != -1) {
            final String _tmpCompleted_date;
            _tmpCompleted_date = _cursor.getString(_cursorIndexOfCompletedDate);
            _item_1.setCompleted_date(_tmpCompleted_date);
          }
          // Replaces the null placeholder. If two rows share a uid, the later row wins.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
