/*
 * Stores and reads organization class records in the SQLite table orgClass through Room, mapping
 * each OrgClass to ten columns and back. Writes go through one insert-or-replace adapter and two
 * reusable DELETE statements, each run inside a transaction. Reads build a RoomSQLiteQuery, walk
 * the cursor and rebuild OrgClass objects, turning 0/1 integers back into booleans and text
 * columns back into student and teacher lists through the shared ListEntityInfoConverter. Some
 * reads run at once on the calling thread; others are wrapped in an RxJava Flowable or Single and
 * run on subscription. The column list in the insert SQL and the bind positions must stay in step.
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

import com.galvitro.eaandroid.data.database.converter.ListEntityInfoConverter;
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgClass;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class OrgClassDao_Impl implements OrgClassDao {
  /**
   * Database that every statement and query runs against; it also owns the transactions opened by
   * the write methods.
   */
  private final RoomDatabase __db;

  /**
   * Turns an OrgClass into bound parameters for the INSERT OR REPLACE below, so a row clashing
   * with an existing key replaces that row instead of failing the insert.
   */
  private final EntityInsertionAdapter<OrgClass> __insertionAdapterOfOrgClass;

  /**
   * One converter instance serves both the write path (fromArrayList) and every read (fromString),
   * so the list columns are always read back in the format they were written in.
   */
  private final ListEntityInfoConverter __listEntityInfoConverter = new ListEntityInfoConverter();

  /**
   * Reusable compiled DELETE of one class by id; every use pairs acquire with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteClassByID;

  /**
   * Reusable compiled DELETE of every row, used by clear().
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Builds the adapter and both shared statements once per DAO; each supplies its SQL through
   * createQuery when Room asks for it.
   */
  public OrgClassDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrgClass = new EntityInsertionAdapter<OrgClass>(__db) {
      @Override
      public String createQuery() {
        // The order of columns here fixes parameter positions 1 to 10 in bind below; adding or
        // moving a column means changing both places together.
        return "INSERT OR REPLACE INTO `orgClass` (`class_id`,`class_name`,`students_count`,`students_count_subtitle`,`my_class`,`class_created_by_me`,`administrative_class`,`students`,`teachers`,`isSelected`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrgClass value) {
        // Nullable text fields bind SQL NULL explicitly, because bindString is only given non-null
        // values.
        if (value.getClass_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClass_id());
        }
        if (value.getClass_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClass_name());
        }
        if (value.getStudents_count() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStudents_count());
        }
        if (value.getStudents_count_subtitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStudents_count_subtitle());
        }
        // Booleans are stored as integers: my_class true becomes 1, which is what the my_class ==
        // 1 filters in the read queries match.
        final int _tmp;
        _tmp = value.getMy_class() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getClass_created_by_me() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getAdministrative_class() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        // The students list is stored as one text value from the converter; if the converter
        // returns null, the column gets NULL.
        final String _tmp_3;
        _tmp_3 = __listEntityInfoConverter.fromArrayList(value.getStudents());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final String _tmp_4;
        // Teachers are serialized the same way into position 9.
        _tmp_4 = __listEntityInfoConverter.fromArrayList(value.getTeachers());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        final int _tmp_5;
        // The selection flag is stored too, so every read restores it along with the rest of the
        // row.
        _tmp_5 = value.isSelected() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
      }
    };
    this.__preparedStmtOfDeleteClassByID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // In SQLite, == means the same as =, so this deletes rows whose class_id equals the bound
        // value.
        final String _query = "DELETE FROM orgClass WHERE class_id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM orgClass";
        return _query;
      }
    };
  }

  @Override
  public void saveOrgClasses(final List<OrgClass> classes) {
    // Room's guard against a blocking database call inside a coroutine transaction; every blocking
    // method here runs it first.
    __db.assertNotSuspendingTransaction();
    // All rows go in under one transaction, so if the second of three inserts throws,
    // setTransactionSuccessful is never reached and endTransaction rolls back the first as well.
    // An empty list commits with no rows written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrgClass.insert(classes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteClassByID(final String id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; it must be released in the finally below,
    // or the next caller gets a new statement instead of the shared one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteClassByID.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and NULL == NULL is not true in SQL, so no row is deleted.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // The affected-row count from executeUpdateDelete is not returned to the caller, so a
      // missing id passes without any signal.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction inside finally, so the statement goes back even when
      // the delete throws.
      __preparedStmtOfDeleteClassByID.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release order as deleteClassByID, with no parameters to bind.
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
  public Flowable<List<OrgClass>> loadAllClassesFlowable() {
    // Rows come back sorted by class_name ascending; in SQLite, NULL names sort before any text.
    final String _sql = "SELECT * FROM orgClass ORDER BY class_name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlowable watches the orgClass table and runs the callable again whenever that table
    // changes, so each insert, delete or clear through this DAO pushes a fresh full list to
    // subscribers. The false argument means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"orgClass"}, new Callable<List<OrgClass>>() {
      @Override
      public List<OrgClass> call() throws Exception {
        // The false argument returns the cursor uncopied, and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once, before the loop, so the mapping does not
          // depend on the order of columns in SELECT *; a missing column throws instead of reading
          // the wrong field.
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
          final int _cursorIndexOfStudentsCountSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count_subtitle");
          final int _cursorIndexOfMyClass = CursorUtil.getColumnIndexOrThrow(_cursor, "my_class");
          final int _cursorIndexOfClassCreatedByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "class_created_by_me");
          final int _cursorIndexOfAdministrativeClass = CursorUtil.getColumnIndexOrThrow(_cursor, "administrative_class");
          final int _cursorIndexOfStudents = CursorUtil.getColumnIndexOrThrow(_cursor, "students");
          final int _cursorIndexOfTeachers = CursorUtil.getColumnIndexOrThrow(_cursor, "teachers");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          // Sized to the row count; an empty table yields an empty list, never null.
          final List<OrgClass> _result = new ArrayList<OrgClass>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OrgClass _item;
            _item = new OrgClass();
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
            final boolean _tmpMy_class;
            // Any nonzero stored integer reads as true, so 1 and, for example, 2 both give
            // my_class true.
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMyClass);
            _tmpMy_class = _tmp != 0;
            _item.setMy_class(_tmpMy_class);
            final boolean _tmpClass_created_by_me;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfClassCreatedByMe);
            _tmpClass_created_by_me = _tmp_1 != 0;
            _item.setClass_created_by_me(_tmpClass_created_by_me);
            final boolean _tmpAdministrative_class;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAdministrativeClass);
            _tmpAdministrative_class = _tmp_2 != 0;
            _item.setAdministrative_class(_tmpAdministrative_class);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfStudents);
            // The stored text goes back through the same converter that wrote it, restoring the
            // students list.
            _item.setStudents(__listEntityInfoConverter.fromString(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTeachers);
            _item.setTeachers(__listEntityInfoConverter.fromString(_tmp_4));
            final boolean _tmpIsSelected;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp_5 != 0;
            _item.setSelected(_tmpIsSelected);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; _statement stays alive because every re-run reuses
          // it, and it is released only in finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query object to Room's pool once the callable itself is garbage-collected,
        // since each emission reuses it until then.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<OrgClass>> loadAllClassesSingle() {
    // Same query as the Flowable variant, but the result is delivered once per subscription and
    // table changes are not watched.
    final String _sql = "SELECT * FROM orgClass ORDER BY class_name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle runs the callable when subscribed, not when this method is called, so the
    // database is read at subscription time.
    return RxRoom.createSingle(new Callable<List<OrgClass>>() {
      @Override
      public List<OrgClass> call() throws Exception {
        // Mapping is identical to loadAllClassesFlowable; a change to OrgClass columns must be
        // mirrored in every copy of this loop.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
          final int _cursorIndexOfStudentsCountSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count_subtitle");
          final int _cursorIndexOfMyClass = CursorUtil.getColumnIndexOrThrow(_cursor, "my_class");
          final int _cursorIndexOfClassCreatedByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "class_created_by_me");
          final int _cursorIndexOfAdministrativeClass = CursorUtil.getColumnIndexOrThrow(_cursor, "administrative_class");
          final int _cursorIndexOfStudents = CursorUtil.getColumnIndexOrThrow(_cursor, "students");
          final int _cursorIndexOfTeachers = CursorUtil.getColumnIndexOrThrow(_cursor, "teachers");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final List<OrgClass> _result = new ArrayList<OrgClass>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OrgClass _item;
            _item = new OrgClass();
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
            final boolean _tmpMy_class;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMyClass);
            _tmpMy_class = _tmp != 0;
            _item.setMy_class(_tmpMy_class);
            final boolean _tmpClass_created_by_me;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfClassCreatedByMe);
            _tmpClass_created_by_me = _tmp_1 != 0;
            _item.setClass_created_by_me(_tmpClass_created_by_me);
            final boolean _tmpAdministrative_class;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAdministrativeClass);
            _tmpAdministrative_class = _tmp_2 != 0;
            _item.setAdministrative_class(_tmpAdministrative_class);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfStudents);
            _item.setStudents(__listEntityInfoConverter.fromString(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTeachers);
            _item.setTeachers(__listEntityInfoConverter.fromString(_tmp_4));
            final boolean _tmpIsSelected;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp_5 != 0;
            _item.setSelected(_tmpIsSelected);
            _result.add(_item);
          }
          return _result;
        } finally {
          // As in the Flowable case, the query object outlives the cursor so that repeated
          // subscriptions can reuse it.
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
  public List<OrgClass> loadMyClasses() {
    // Runs on the calling thread and blocks it; only rows stored with my_class true (1) match.
    final String _sql = "SELECT * FROM orgClass WHERE my_class == 1 ORDER BY class_name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The guard runs before the query, so a call from inside a coroutine transaction fails before
    // any cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
      final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
      final int _cursorIndexOfStudentsCountSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count_subtitle");
      final int _cursorIndexOfMyClass = CursorUtil.getColumnIndexOrThrow(_cursor, "my_class");
      final int _cursorIndexOfClassCreatedByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "class_created_by_me");
      final int _cursorIndexOfAdministrativeClass = CursorUtil.getColumnIndexOrThrow(_cursor, "administrative_class");
      final int _cursorIndexOfStudents = CursorUtil.getColumnIndexOrThrow(_cursor, "students");
      final int _cursorIndexOfTeachers = CursorUtil.getColumnIndexOrThrow(_cursor, "teachers");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      // No matching classes gives an empty list.
      final List<OrgClass> _result = new ArrayList<OrgClass>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrgClass _item;
        _item = new OrgClass();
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
        final boolean _tmpMy_class;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMyClass);
        _tmpMy_class = _tmp != 0;
        _item.setMy_class(_tmpMy_class);
        final boolean _tmpClass_created_by_me;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfClassCreatedByMe);
        _tmpClass_created_by_me = _tmp_1 != 0;
        _item.setClass_created_by_me(_tmpClass_created_by_me);
        final boolean _tmpAdministrative_class;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAdministrativeClass);
        _tmpAdministrative_class = _tmp_2 != 0;
        _item.setAdministrative_class(_tmpAdministrative_class);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfStudents);
        _item.setStudents(__listEntityInfoConverter.fromString(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfTeachers);
        _item.setTeachers(__listEntityInfoConverter.fromString(_tmp_4));
        final boolean _tmpIsSelected;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp_5 != 0;
        _item.setSelected(_tmpIsSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the Rx variants, the query runs exactly once here, so it is released right after
      // the cursor closes.
      _statement.release();
    }
  }

  @Override
  public Single<List<String>> getMyClassesIdList() {
    // Only class_id is selected, so index 0 in the cursor is that column; ordering is still by
    // class_name, so ids come back in name order even though names are not returned.
    final String _sql = "SELECT class_id FROM orgClass WHERE my_class == 1 ORDER BY class_name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs the query when subscribed; the table is not watched, so later writes do not produce new
    // lists.
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // A row whose class_id is NULL adds a null entry to the list.
            _item = _cursor.getString(0);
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
  public List<String> getMyClassesName() {
    // Returns names of the user's classes with administrative_class stored as 0, so administrative
    // classes are left out even when my_class is 1.
    final String _sql = "SELECT class_name FROM orgClass WHERE my_class == 1 AND administrative_class == 0 ORDER BY class_name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Index 0 is class_name, the only selected column; a NULL name adds a null entry.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is used once, so the statement goes back to the pool together with the cursor.
      _statement.release();
    }
  }

  /**
   * Returns every row with the given id as a list; normally zero or one element, and a null id
   * binds NULL, which matches nothing and gives an empty list.
   */
  @Override
  public List<OrgClass> loadClassByID(final String id) {
    final String _sql = "SELECT * FROM orgClass WHERE class_id == ?";
    // The 1 reserves one bind slot for the single ? placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
      final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
      final int _cursorIndexOfStudentsCountSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count_subtitle");
      final int _cursorIndexOfMyClass = CursorUtil.getColumnIndexOrThrow(_cursor, "my_class");
      final int _cursorIndexOfClassCreatedByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "class_created_by_me");
      final int _cursorIndexOfAdministrativeClass = CursorUtil.getColumnIndexOrThrow(_cursor, "administrative_class");
      final int _cursorIndexOfStudents = CursorUtil.getColumnIndexOrThrow(_cursor, "students");
      final int _cursorIndexOfTeachers = CursorUtil.getColumnIndexOrThrow(_cursor, "teachers");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      // Matching rows are mapped with the same field order as the full-table reads.
      final List<OrgClass> _result = new ArrayList<OrgClass>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrgClass _item;
        _item = new OrgClass();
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
        final boolean _tmpMy_class;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMyClass);
        _tmpMy_class = _tmp != 0;
        _item.setMy_class(_tmpMy_class);
        final boolean _tmpClass_created_by_me;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfClassCreatedByMe);
        _tmpClass_created_by_me = _tmp_1 != 0;
        _item.setClass_created_by_me(_tmpClass_created_by_me);
        final boolean _tmpAdministrative_class;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAdministrativeClass);
        _tmpAdministrative_class = _tmp_2 != 0;
        _item.setAdministrative_class(_tmpAdministrative_class);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfStudents);
        _item.setStudents(__listEntityInfoConverter.fromString(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfTeachers);
        _item.setTeachers(__listEntityInfoConverter.fromString(_tmp_4));
        final boolean _tmpIsSelected;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp_5 != 0;
        _item.setSelected(_tmpIsSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally, so the pooled query goes back even if a column lookup throws.
      _statement.release();
    }
  }

  /**
   * Returns one OrgClass for the id, or null when no row matches; in contrast to loadClassByID,
   * extra matches are ignored.
   */
  @Override
  public OrgClass getClassById(final String classId) {
    final String _sql = "SELECT * FROM orgClass where class_id = ?";
    // One bind slot for the single ? placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null classId binds NULL, which matches no row, so the result is null.
    if (classId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
      final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
      final int _cursorIndexOfStudentsCountSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count_subtitle");
      final int _cursorIndexOfMyClass = CursorUtil.getColumnIndexOrThrow(_cursor, "my_class");
      final int _cursorIndexOfClassCreatedByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "class_created_by_me");
      final int _cursorIndexOfAdministrativeClass = CursorUtil.getColumnIndexOrThrow(_cursor, "administrative_class");
      final int _cursorIndexOfStudents = CursorUtil.getColumnIndexOrThrow(_cursor, "students");
      final int _cursorIndexOfTeachers = CursorUtil.getColumnIndexOrThrow(_cursor, "teachers");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final OrgClass _result;
      // moveToFirst is false for an empty result, which takes the branch that returns null; when
      // several rows match, only the first the cursor yields is mapped.
      if(_cursor.moveToFirst()) {
        _result = new OrgClass();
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
        final boolean _tmpMy_class;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMyClass);
        _tmpMy_class = _tmp != 0;
        _result.setMy_class(_tmpMy_class);
        final boolean _tmpClass_created_by_me;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfClassCreatedByMe);
        _tmpClass_created_by_me = _tmp_1 != 0;
        _result.setClass_created_by_me(_tmpClass_created_by_me);
        final boolean _tmpAdministrative_class;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAdministrativeClass);
        _tmpAdministrative_class = _tmp_2 != 0;
        _result.setAdministrative_class(_tmpAdministrative_class);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfStudents);
        _result.setStudents(__listEntityInfoConverter.fromString(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfTeachers);
        _result.setTeachers(__listEntityInfoConverter.fromString(_tmp_4));
        final boolean _tmpIsSelected;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp_5 != 0;
        _result.setSelected(_tmpIsSelected);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Cursor and query are both freed whether a row was found or not.
      _statement.release();
    }
  }
}
