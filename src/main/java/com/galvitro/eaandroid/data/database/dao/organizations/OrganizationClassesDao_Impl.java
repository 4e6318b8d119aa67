/*
 * Stores organization classes in a SQLite table through Room, and reads them back alone, with
 * their linked organization entities, or with their assignments. Writes use two statements defined
 * in the constructor: an insert-or-replace adapter and a delete-all statement, each run in its own
 * transaction. Readers either return Rx types (each Flowable re-queries when an observed table
 * changes, and each Single runs its query when subscribed) or, in getClassById, query on the
 * caller's thread. The relation readers walk the class cursor twice. The first pass gathers
 * distinct class_id keys into an ArrayMap of empty lists, a private fetch helper fills those lists
 * from a second query, and the rewound cursor then yields one result object per row. Each fetch
 * helper splits key sets larger than Room's bind-parameter limit into chunks and calls itself once
 * per chunk.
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

import com.galvitro.eaandroid.data.database.converter.AssessmentResultConverter;
import com.galvitro.eaandroid.data.database.converter.ListStringConverter;
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationClass;
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationClassAssignment;
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationEntity;
import com.galvitro.eaandroid.data.database.models.ClassWithAssignments;
import com.galvitro.eaandroid.data.database.models.ClassWithEntities;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrganizationClassesDao_Impl implements OrganizationClassesDao {
  // Every query, statement and transaction in this class runs against this database, and both
  // write statements are created against it in the constructor.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and the binding of one OrganizationClass;
  // saveOrganizationsClasses hands it the whole list, and each element is bound and executed in
  // turn.
  private final EntityInsertionAdapter<OrganizationClass> __insertionAdapterOfOrganizationClass;

  // Used only by the entity fetch helper, which turns the stored result text of each
  // OrganizationEntity into the value passed to setResult.
  private final AssessmentResultConverter __assessmentResultConverter = new AssessmentResultConverter();

  // Used only by the assignment fetch helper, which turns the stored teachers text of each
  // OrganizationClassAssignment into the list passed to setTeachers.
  private final ListStringConverter __listStringConverter = new ListStringConverter();

  // Delete-all statement shared across clear() calls; each acquire must be paired with a release
  // so the statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Only keeps the database and defines the two write statements; every read method builds and
  // binds its own query per call.
  public OrganizationClassesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrganizationClass = new EntityInsertionAdapter<OrganizationClass>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes placeholder positions 1 to 7, which bind() fills by number;
        // under REPLACE, a row that breaks a uniqueness constraint makes SQLite delete the old row
        // and insert the new one instead of failing.
        return "INSERT OR REPLACE INTO `OrganizationClasses` (`class_id`,`class_name`,`students_count`,`students_count_subtitle`,`my_class`,`class_created_by_me`,`administrative_class`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrganizationClass value) {
        // bindString does not accept null, so each of the four text fields at positions 1 to 4 is
        // bound as SQL NULL explicitly when its getter returns null.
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

        final int _tmp;
        // Booleans go in as integers, true as 1 and false as 0; getMyClassesIdList depends on
        // my_class being exactly 1 for true.
        _tmp = value.getMy_class() ? 1 : 0;
        stmt.bindLong(5, _tmp);

        final int _tmp_1;
        _tmp_1 = value.getClass_created_by_me() ? 1 : 0;
        // Same 1/0 encoding as my_class, at position 6.
        stmt.bindLong(6, _tmp_1);

        final int _tmp_2;
        _tmp_2 = value.getAdministrative_class() ? 1 : 0;
        // Same 1/0 encoding, at position 7, the last placeholder of the insert.
        stmt.bindLong(7, _tmp_2);
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The table name is in lowercase here but mixed case in the insert; SQLite matches
        // identifiers without regard to case, so both name the same table.
        final String _query = "DELETE FROM organizationclasses";
        return _query;
      }
    };
  }

  @Override
  public void saveOrganizationsClasses(final List<OrganizationClass> classes) {
    // Room's guard against running this blocking method while a suspending transaction is open on
    // the database.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list: if any insert throws, setTransactionSuccessful is
    // skipped and no row of the batch is kept; an empty list commits with no change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrganizationClass.insert(classes);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached first, otherwise it
      // rolls the transaction back.
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction begins and returned only after it ends,
    // in the finally block, so it is not handed out again during the delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of the class table; this statement does not touch EntityClassCrossRef or
      // OrganizationAssignments.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ClassWithEntities>> loadClasWithEntiites(final String classUid) {
    // A null classUid is bound as SQL NULL, and class_id=NULL is never true, so that stream emits
    // only empty lists.
    final String _sql = "SELECT * FROM organizationclasses WHERE class_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (classUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classUid);
    }
    // The second argument makes Room run each query in a transaction; the three observed tables
    // are the class table, the entity table and the cross-reference table that links them, so a
    // write to any of them re-runs call() and emits a new list.
    return RxRoom.createFlowable(__db, true, new String[]{"EntityClassCrossRef","OrganizationEntities","organizationclasses"}, new Callable<List<ClassWithEntities>>() {
      @Override
      public List<ClassWithEntities> call() throws Exception {
        // The class query and the relation query share this transaction, so the entities read
        // match the set of classes read in the same run.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // getColumnIndexOrThrow raises an exception if a column is missing, which fails the
            // stream instead of reading the wrong column.
            final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
            final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
            final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
            final int _cursorIndexOfStudentsCountSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count_subtitle");
            final int _cursorIndexOfMyClass = CursorUtil.getColumnIndexOrThrow(_cursor, "my_class");
            final int _cursorIndexOfClassCreatedByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "class_created_by_me");
            final int _cursorIndexOfAdministrativeClass = CursorUtil.getColumnIndexOrThrow(_cursor, "administrative_class");
            // Maps each distinct class_id to a list that starts empty; rows that repeat a class_id
            // share one entry, so the helper binds each key once.
            final ArrayMap<String, ArrayList<OrganizationEntity>> _collectionClassEntities = new ArrayMap<String, ArrayList<OrganizationEntity>>();
            // First pass over the cursor only collects keys and builds no result objects.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfClassId);
              ArrayList<OrganizationEntity> _tmpClassEntitiesCollection = _collectionClassEntities.get(_tmpKey);
              if (_tmpClassEntitiesCollection == null) {
                _tmpClassEntitiesCollection = new ArrayList<OrganizationEntity>();
                _collectionClassEntities.put(_tmpKey, _tmpClassEntitiesCollection);
              }
            }
            // Rewinds to before the first row so the second loop's moveToNext begins again at row
            // 0.
            _cursor.moveToPosition(-1);
            // Fills the map's lists in place; the lookups in the loop below get back these same,
            // now populated, list objects.
            __fetchRelationshipOrganizationEntitiesAscomAssistEaandroidDataDatabaseEntitiesOrganizationsOrganizationEntity(_collectionClassEntities);
            // Sized from the row count, since each class row produces exactly one
            // ClassWithEntities.
            final List<ClassWithEntities> _result = new ArrayList<ClassWithEntities>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final OrganizationClass _tmpOrganizationClass;
              // Only when all seven columns of the row are NULL does the class become null; any
              // non-null column yields a real object.
              if (_cursor.isNull(_cursorIndexOfClassId) && _cursor.isNull(_cursorIndexOfClassName) && _cursor.isNull(_cursorIndexOfStudentsCount) && _cursor.isNull(_cursorIndexOfStudentsCountSubtitle) && _cursor.isNull(_cursorIndexOfMyClass) && _cursor.isNull(_cursorIndexOfClassCreatedByMe) && _cursor.isNull(_cursorIndexOfAdministrativeClass)) {
                _tmpOrganizationClass = null;
              } else {
                _tmpOrganizationClass = new OrganizationClass();
                final String _tmpClass_id;
                _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
                _tmpOrganizationClass.setClass_id(_tmpClass_id);
                final String _tmpClass_name;
                _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
                _tmpOrganizationClass.setClass_name(_tmpClass_name);
                final String _tmpStudents_count;
                _tmpStudents_count = _cursor.getString(_cursorIndexOfStudentsCount);
                _tmpOrganizationClass.setStudents_count(_tmpStudents_count);
                final String _tmpStudents_count_subtitle;
                _tmpStudents_count_subtitle = _cursor.getString(_cursorIndexOfStudentsCountSubtitle);
                _tmpOrganizationClass.setStudents_count_subtitle(_tmpStudents_count_subtitle);
                final boolean _tmpMy_class;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMyClass);
                // Any nonzero stored integer reads as true, which matches the 1 that the insertion
                // adapter writes for true.
                _tmpMy_class = _tmp != 0;
                _tmpOrganizationClass.setMy_class(_tmpMy_class);
                final boolean _tmpClass_created_by_me;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfClassCreatedByMe);
                _tmpClass_created_by_me = _tmp_1 != 0;
                _tmpOrganizationClass.setClass_created_by_me(_tmpClass_created_by_me);
                final boolean _tmpAdministrative_class;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfAdministrativeClass);
                _tmpAdministrative_class = _tmp_2 != 0;
                _tmpOrganizationClass.setAdministrative_class(_tmpAdministrative_class);
              }
              // Looks up the list for this row's class_id; the fallback below keeps classEntities
              // non-null even if no map entry is found.
              ArrayList<OrganizationEntity> _tmpClassEntitiesCollection_1 = _collectionClassEntities.get(_cursor.getString(_cursorIndexOfClassId));
              if (_tmpClassEntitiesCollection_1 == null) {
                _tmpClassEntitiesCollection_1 = new ArrayList<OrganizationEntity>();
              }
              final ClassWithEntities _item;
              _item = new ClassWithEntities();
              _item.setOrganizationClass(_tmpOrganizationClass);
              _item.setClassEntities(_tmpClassEntitiesCollection_1);
              _result.add(_item);
            }
            // Reached only after the full list is built; if anything above throws, this is skipped
            // and endTransaction rolls back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // Runs after the inner finally has closed the cursor, so the cursor is never closed
          // outside the transaction.
          __db.endTransaction();
        }
      }

      // The pooled query must stay bound for every re-run of call() while the stream lives, so it
      // goes back to the pool only when this Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<ClassWithEntities>> loadAllClasesWithEntiites() {
    final String _sql = "SELECT * FROM organizationclasses";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the same three tables, so any change to classes, entities or their links re-reads
    // the whole class table and all of its links.
    return RxRoom.createFlowable(__db, true, new String[]{"EntityClassCrossRef","OrganizationEntities","organizationclasses"}, new Callable<List<ClassWithEntities>>() {
      @Override
      public List<ClassWithEntities> call() throws Exception {
        // As in the filtered stream, the class query and the link query run in one transaction per
        // emission.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
            final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
            final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
            final int _cursorIndexOfStudentsCountSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count_subtitle");
            final int _cursorIndexOfMyClass = CursorUtil.getColumnIndexOrThrow(_cursor, "my_class");
            final int _cursorIndexOfClassCreatedByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "class_created_by_me");
            final int _cursorIndexOfAdministrativeClass = CursorUtil.getColumnIndexOrThrow(_cursor, "administrative_class");
            // With N rows the helper binds at most N keys; three classes give a single query with
            // IN (?,?,?).
            final ArrayMap<String, ArrayList<OrganizationEntity>> _collectionClassEntities = new ArrayMap<String, ArrayList<OrganizationEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfClassId);
              ArrayList<OrganizationEntity> _tmpClassEntitiesCollection = _collectionClassEntities.get(_tmpKey);
              if (_tmpClassEntitiesCollection == null) {
                _tmpClassEntitiesCollection = new ArrayList<OrganizationEntity>();
                _collectionClassEntities.put(_tmpKey, _tmpClassEntitiesCollection);
              }
            }
            // Rewinding is needed because the key pass left the cursor past the last row.
            _cursor.moveToPosition(-1);
            // Must run before the build loop, since that loop only reads the lists that this call
            // fills.
            __fetchRelationshipOrganizationEntitiesAscomAssistEaandroidDataDatabaseEntitiesOrganizationsOrganizationEntity(_collectionClassEntities);
            final List<ClassWithEntities> _result = new ArrayList<ClassWithEntities>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final OrganizationClass _tmpOrganizationClass;
              // A row with all seven columns NULL gives a ClassWithEntities whose class is null
              // but whose entity list is still set.
              if (_cursor.isNull(_cursorIndexOfClassId) && _cursor.isNull(_cursorIndexOfClassName) && _cursor.isNull(_cursorIndexOfStudentsCount) && _cursor.isNull(_cursorIndexOfStudentsCountSubtitle) && _cursor.isNull(_cursorIndexOfMyClass) && _cursor.isNull(_cursorIndexOfClassCreatedByMe) && _cursor.isNull(_cursorIndexOfAdministrativeClass)) {
                _tmpOrganizationClass = null;
              } else {
                _tmpOrganizationClass = new OrganizationClass();
                final String _tmpClass_id;
                _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
                _tmpOrganizationClass.setClass_id(_tmpClass_id);
                final String _tmpClass_name;
                _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
                _tmpOrganizationClass.setClass_name(_tmpClass_name);
                final String _tmpStudents_count;
                _tmpStudents_count = _cursor.getString(_cursorIndexOfStudentsCount);
                _tmpOrganizationClass.setStudents_count(_tmpStudents_count);
                final String _tmpStudents_count_subtitle;
                _tmpStudents_count_subtitle = _cursor.getString(_cursorIndexOfStudentsCountSubtitle);
                _tmpOrganizationClass.setStudents_count_subtitle(_tmpStudents_count_subtitle);
                final boolean _tmpMy_class;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMyClass);
                _tmpMy_class = _tmp != 0;
                _tmpOrganizationClass.setMy_class(_tmpMy_class);
                final boolean _tmpClass_created_by_me;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfClassCreatedByMe);
                _tmpClass_created_by_me = _tmp_1 != 0;
                _tmpOrganizationClass.setClass_created_by_me(_tmpClass_created_by_me);
                final boolean _tmpAdministrative_class;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfAdministrativeClass);
                _tmpAdministrative_class = _tmp_2 != 0;
                _tmpOrganizationClass.setAdministrative_class(_tmpAdministrative_class);
              }
              // The key is read again from the current row, so it matches the key the first pass
              // stored for this row.
              ArrayList<OrganizationEntity> _tmpClassEntitiesCollection_1 = _collectionClassEntities.get(_cursor.getString(_cursorIndexOfClassId));
              if (_tmpClassEntitiesCollection_1 == null) {
                _tmpClassEntitiesCollection_1 = new ArrayList<OrganizationEntity>();
              }
              final ClassWithEntities _item;
              _item = new ClassWithEntities();
              _item.setOrganizationClass(_tmpOrganizationClass);
              _item.setClassEntities(_tmpClassEntitiesCollection_1);
              _result.add(_item);
            }
            // Marks success only after the whole list is built, so a failed read is rolled back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Released only when the Callable is collected, because later emissions rerun the same bound
      // query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<OrganizationClass>> loadAllClases() {
    final String _sql = "SELECT * FROM organizationclasses";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle runs call() when the Single is subscribed and emits the list once; an empty
    // table emits an empty list, not an error.
    return RxRoom.createSingle(new Callable<List<OrganizationClass>>() {
      @Override
      public List<OrganizationClass> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
          final int _cursorIndexOfStudentsCountSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count_subtitle");
          final int _cursorIndexOfMyClass = CursorUtil.getColumnIndexOrThrow(_cursor, "my_class");
          final int _cursorIndexOfClassCreatedByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "class_created_by_me");
          final int _cursorIndexOfAdministrativeClass = CursorUtil.getColumnIndexOrThrow(_cursor, "administrative_class");
          // Capacity comes from the row count; rows are added in cursor order, and without ORDER
          // BY, SQL does not fix that order.
          final List<OrganizationClass> _result = new ArrayList<OrganizationClass>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrganizationClass _item;
            _item = new OrganizationClass();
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
            // Nonzero reads as true, the same decoding the relation readers use.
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
            _result.add(_item);
          }
          // The list holds one OrganizationClass per table row, with no linked data.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement once the Callable is no longer reachable.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<ClassWithAssignments>> loadClassesWithAssignments() {
    final String _sql = "SELECT * FROM organizationclasses";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ClassWithAssignments>>() {
      @Override
      public List<ClassWithAssignments> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
          final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
          final int _cursorIndexOfStudentsCountSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count_subtitle");
          final int _cursorIndexOfMyClass = CursorUtil.getColumnIndexOrThrow(_cursor, "my_class");
          final int _cursorIndexOfClassCreatedByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "class_created_by_me");
          final int _cursorIndexOfAdministrativeClass = CursorUtil.getColumnIndexOrThrow(_cursor, "administrative_class");
          // One entry per distinct class_id, each starting as an empty assignment list.
          final ArrayMap<String, ArrayList<OrganizationClassAssignment>> _collectionClassAssignments = new ArrayMap<String, ArrayList<OrganizationClassAssignment>>();
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfClassId);
            ArrayList<OrganizationClassAssignment> _tmpClassAssignmentsCollection = _collectionClassAssignments.get(_tmpKey);
            if (_tmpClassAssignmentsCollection == null) {
              _tmpClassAssignmentsCollection = new ArrayList<OrganizationClassAssignment>();
              _collectionClassAssignments.put(_tmpKey, _tmpClassAssignmentsCollection);
            }
          }
          // Rewinds after the key pass so the build loop sees every row again.
          _cursor.moveToPosition(-1);
          // Fills the lists in place; the loop below reads them through the same map.
          __fetchRelationshipOrganizationAssignmentsAscomAssistEaandroidDataDatabaseEntitiesOrganizationsOrganizationClassAssignment(_collectionClassAssignments);
          final List<ClassWithAssignments> _result = new ArrayList<ClassWithAssignments>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrganizationClass _tmpOrganizationClass;
            // An all-NULL row gives a ClassWithAssignments whose class is null.
            if (_cursor.isNull(_cursorIndexOfClassId) && _cursor.isNull(_cursorIndexOfClassName) && _cursor.isNull(_cursorIndexOfStudentsCount) && _cursor.isNull(_cursorIndexOfStudentsCountSubtitle) && _cursor.isNull(_cursorIndexOfMyClass) && _cursor.isNull(_cursorIndexOfClassCreatedByMe) && _cursor.isNull(_cursorIndexOfAdministrativeClass)) {
              _tmpOrganizationClass = null;
            } else {
              _tmpOrganizationClass = new OrganizationClass();
              final String _tmpClass_id;
              _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
              _tmpOrganizationClass.setClass_id(_tmpClass_id);
              final String _tmpClass_name;
              _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
              _tmpOrganizationClass.setClass_name(_tmpClass_name);
              final String _tmpStudents_count;
              _tmpStudents_count = _cursor.getString(_cursorIndexOfStudentsCount);
              _tmpOrganizationClass.setStudents_count(_tmpStudents_count);
              final String _tmpStudents_count_subtitle;
              _tmpStudents_count_subtitle = _cursor.getString(_cursorIndexOfStudentsCountSubtitle);
              _tmpOrganizationClass.setStudents_count_subtitle(_tmpStudents_count_subtitle);
              final boolean _tmpMy_class;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfMyClass);
              _tmpMy_class = _tmp != 0;
              _tmpOrganizationClass.setMy_class(_tmpMy_class);
              final boolean _tmpClass_created_by_me;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfClassCreatedByMe);
              _tmpClass_created_by_me = _tmp_1 != 0;
              _tmpOrganizationClass.setClass_created_by_me(_tmpClass_created_by_me);
              final boolean _tmpAdministrative_class;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfAdministrativeClass);
              _tmpAdministrative_class = _tmp_2 != 0;
              _tmpOrganizationClass.setAdministrative_class(_tmpAdministrative_class);
            }
            // Classes with no assignment rows keep the empty list from the first pass, so
            // classAssignments is never null.
            ArrayList<OrganizationClassAssignment> _tmpClassAssignmentsCollection_1 = _collectionClassAssignments.get(_cursor.getString(_cursorIndexOfClassId));
            if (_tmpClassAssignmentsCollection_1 == null) {
              _tmpClassAssignmentsCollection_1 = new ArrayList<OrganizationClassAssignment>();
            }
            final ClassWithAssignments _item_1;
            _item_1 = new ClassWithAssignments();
            _item_1.setOrganizationClass(_tmpOrganizationClass);
            _item_1.setClassAssignments(_tmpClassAssignmentsCollection_1);
            _result.add(_item_1);
          }
          // One ClassWithAssignments per class row, in cursor order.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released when the Callable is collected, as in the other Single readers.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<String>> getMyClassesIdList() {
    // == is equality in SQLite; the match on 1 depends on the insertion adapter writing true as 1.
    final String _sql = "SELECT class_id FROM OrganizationClasses WHERE my_class == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // The query selects a single column, so index 0 is class_id; a NULL class_id is added
            // to the list as null.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          // Rows where my_class is 0 are not included; an empty list means no class is marked as
          // the user's own.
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
  public ClassWithEntities getClassById(final String classId) {
    final String _sql = "SELECT * FROM organizationclasses where class_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (classId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classId);
    }
    // Room's guard against this blocking read being made while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    // The class row and its links are read with the same two-pass method as the stream readers.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
      final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count");
      final int _cursorIndexOfStudentsCountSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "students_count_subtitle");
      final int _cursorIndexOfMyClass = CursorUtil.getColumnIndexOrThrow(_cursor, "my_class");
      final int _cursorIndexOfClassCreatedByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "class_created_by_me");
      final int _cursorIndexOfAdministrativeClass = CursorUtil.getColumnIndexOrThrow(_cursor, "administrative_class");
      final ArrayMap<String, ArrayList<OrganizationEntity>> _collectionClassEntities = new ArrayMap<String, ArrayList<OrganizationEntity>>();
      // Collects keys from every matching row, even though only the first row becomes the result.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfClassId);
        ArrayList<OrganizationEntity> _tmpClassEntitiesCollection = _collectionClassEntities.get(_tmpKey);
        if (_tmpClassEntitiesCollection == null) {
          _tmpClassEntitiesCollection = new ArrayList<OrganizationEntity>();
          _collectionClassEntities.put(_tmpKey, _tmpClassEntitiesCollection);
        }
      }
      // Rewinds so moveToFirst and the relation fill start from a known position.
      _cursor.moveToPosition(-1);
      // Entities are loaded for all collected keys before the first row is read.
      __fetchRelationshipOrganizationEntitiesAscomAssistEaandroidDataDatabaseEntitiesOrganizationsOrganizationEntity(_collectionClassEntities);
      final ClassWithEntities _result;
      // Only the first row is used; if the query matched more than one row, the rest are ignored
      // though their keys were still fetched.
      if(_cursor.moveToFirst()) {
        final OrganizationClass _tmpOrganizationClass;
        if (_cursor.isNull(_cursorIndexOfClassId) && _cursor.isNull(_cursorIndexOfClassName) && _cursor.isNull(_cursorIndexOfStudentsCount) && _cursor.isNull(_cursorIndexOfStudentsCountSubtitle) && _cursor.isNull(_cursorIndexOfMyClass) && _cursor.isNull(_cursorIndexOfClassCreatedByMe) && _cursor.isNull(_cursorIndexOfAdministrativeClass)) {
          _tmpOrganizationClass = null;
        } else {
          _tmpOrganizationClass = new OrganizationClass();
          final String _tmpClass_id;
          _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
          _tmpOrganizationClass.setClass_id(_tmpClass_id);
          final String _tmpClass_name;
          _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
          _tmpOrganizationClass.setClass_name(_tmpClass_name);
          final String _tmpStudents_count;
          _tmpStudents_count = _cursor.getString(_cursorIndexOfStudentsCount);
          _tmpOrganizationClass.setStudents_count(_tmpStudents_count);
          final String _tmpStudents_count_subtitle;
          _tmpStudents_count_subtitle = _cursor.getString(_cursorIndexOfStudentsCountSubtitle);
          _tmpOrganizationClass.setStudents_count_subtitle(_tmpStudents_count_subtitle);
          final boolean _tmpMy_class;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfMyClass);
          _tmpMy_class = _tmp != 0;
          _tmpOrganizationClass.setMy_class(_tmpMy_class);
          final boolean _tmpClass_created_by_me;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfClassCreatedByMe);
          _tmpClass_created_by_me = _tmp_1 != 0;
          _tmpOrganizationClass.setClass_created_by_me(_tmpClass_created_by_me);
          final boolean _tmpAdministrative_class;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfAdministrativeClass);
          _tmpAdministrative_class = _tmp_2 != 0;
          _tmpOrganizationClass.setAdministrative_class(_tmpAdministrative_class);
        }
        // Falls back to an empty list so classEntities is never null in the returned object.
        ArrayList<OrganizationEntity> _tmpClassEntitiesCollection_1 = _collectionClassEntities.get(_cursor.getString(_cursorIndexOfClassId));
        if (_tmpClassEntitiesCollection_1 == null) {
          _tmpClassEntitiesCollection_1 = new ArrayList<OrganizationEntity>();
        }
        _result = new ClassWithEntities();
        _result.setOrganizationClass(_tmpOrganizationClass);
        _result.setClassEntities(_tmpClassEntitiesCollection_1);
      } else {
        // No row matched, which includes a null classId, so the caller receives null, not an empty
        // wrapper.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here right after use, since nothing reruns this query, unlike the stream readers
      // that keep theirs until finalize.
      _statement.release();
    }
  }

  // Fills each list in _map with the entities linked to that key's class through
  // EntityClassCrossRef, joining on uid and matching the link row's class_id against the map's
  // keys.
  private void __fetchRelationshipOrganizationEntitiesAscomAssistEaandroidDataDatabaseEntitiesOrganizationsOrganizationEntity(
      final ArrayMap<String, ArrayList<OrganizationEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means no query, so an empty IN () clause is never built.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // More keys than one statement can bind: they are sent in chunks. If the limit is 999, then
    // 2,000 keys run as chunks of 999, 999 and 2; each chunk is within the limit, so its recursive
    // call takes the single-query path below.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<OrganizationEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<OrganizationEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk map holds the caller's own list objects, so entities added while handling a
        // chunk land in the caller's map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipOrganizationEntitiesAscomAssistEaandroidDataDatabaseEntitiesOrganizationsOrganizationEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<OrganizationEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk; when the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and no empty query runs.
      if(_tmpIndex > 0) {
        __fetchRelationshipOrganizationEntitiesAscomAssistEaandroidDataDatabaseEntitiesOrganizationsOrganizationEntity(_tmpInnerMap);
      }
      // All chunks are done; the single-query path below is for maps within the limit.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Ten entity columns come first, at indices 0 to 9, and the link row's class_id is added after
    // them; the entity's own class_id and the link's are both named class_id.
    _stringBuilder.append("SELECT `OrganizationEntities`.`uid` AS `uid`,`OrganizationEntities`.`name` AS `name`,`OrganizationEntities`.`email` AS `email`,`OrganizationEntities`.`image` AS `image`,`OrganizationEntities`.`isStudent` AS `isStudent`,`OrganizationEntities`.`isTeacher` AS `isTeacher`,`OrganizationEntities`.`class_name` AS `class_name`,`OrganizationEntities`.`class_id` AS `class_id`,`OrganizationEntities`.`result` AS `result`,`OrganizationEntities`.`completed_date` AS `completed_date`,_junction.`class_id` FROM `EntityClassCrossRef` AS _junction INNER JOIN `OrganizationEntities` ON (_junction.`uid` = `OrganizationEntities`.`uid`) WHERE _junction.`class_id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one ? per key, separated by commas; three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Only the keys are bound; the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in key-set order from index 1, one per placeholder; a null key is bound as
    // NULL, which IN never matches.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Opens no transaction of its own; the stream readers' transaction covers this query, while
    // getClassById runs it without one.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The junction's class_id is the last selected column.
      final int _itemKeyIndex = 10;
      // getColumnIndex gives -1 for an absent name, so each setter below is guarded; here a
      // missing column leaves that field unset instead of throwing as the class readers do.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndex(_cursor, "image");
      final int _cursorIndexOfIsStudent = CursorUtil.getColumnIndex(_cursor, "isStudent");
      final int _cursorIndexOfIsTeacher = CursorUtil.getColumnIndex(_cursor, "isTeacher");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndex(_cursor, "class_name");
      // Two selected columns share the name class_id, so this lookup may resolve to either of
      // them; grouping does not depend on it, since the key uses the fixed index.
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndex(_cursor, "class_id");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndex(_cursor, "result");
      final int _cursorIndexOfCompletedDate = CursorUtil.getColumnIndex(_cursor, "completed_date");
      while (_cursor.moveToNext()) {
        // Groups by the link row's class_id; a row whose key has no list in this map is skipped.
        final ArrayList<OrganizationEntity> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final OrganizationEntity _item_1;
          // A new object per row, so an entity linked to two requested classes appears as two
          // separate objects, one in each class's list.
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
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsStudent);
            _tmpIsStudent = _tmp != 0;
            // Booleans are decoded as nonzero means true, matching how the class flags are read.
            _item_1.setStudent(_tmpIsStudent);
          }
          if (_cursorIndexOfIsTeacher != -1) {
            final boolean _tmpIsTeacher;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTeacher);
            _tmpIsTeacher = _tmp_1 != 0;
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
            final String _tmpResult;
            _tmpResult = _cursor.getString(_cursorIndexOfResult);
            // The stored text goes through the converter before being set as the result.
            _item_1.setResult(__assessmentResultConverter.fromString(_tmpResult));
          }
          if (_cursorIndexOfCompletedDate != -1) {
            final String _tmpCompleted_date;
            _tmpCompleted_date = _cursor.getString(_cursorIndexOfCompletedDate);
            _item_1.setCompleted_date(_tmpCompleted_date);
          }
          // Added to the list the caller's map already holds, so no map write is needed.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closed in finally so the cursor is released even if a converter or setter throws.
      _cursor.close();
    }
  }

  // Fills each class's list with OrganizationAssignments rows whose own class_id is in the key
  // set; no junction table is involved here.
  private void __fetchRelationshipOrganizationAssignmentsAscomAssistEaandroidDataDatabaseEntitiesOrganizationsOrganizationClassAssignment(
      final ArrayMap<String, ArrayList<OrganizationClassAssignment>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set returns without building a query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Same chunking as the entity helper; the chunk maps share the caller's list objects, so
    // results accumulate in place.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<OrganizationClassAssignment>> _tmpInnerMap = new ArrayMap<String, ArrayList<OrganizationClassAssignment>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipOrganizationAssignmentsAscomAssistEaandroidDataDatabaseEntitiesOrganizationsOrganizationClassAssignment(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<OrganizationClassAssignment>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the leftover keys; an exact multiple of the limit leaves nothing here.
      if(_tmpIndex > 0) {
        __fetchRelationshipOrganizationAssignmentsAscomAssistEaandroidDataDatabaseEntitiesOrganizationsOrganizationClassAssignment(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Twelve columns and only one of them is class_id, so that column can be found by name.
    _stringBuilder.append("SELECT `assignment_id`,`class_id`,`class_name`,`due_date`,`exercises_count`,`students_count`,`students_engaged`,`type`,`onGoing`,`assigned`,`progress`,`teachers` FROM `OrganizationAssignments` WHERE `class_id` IN (");
    final int _inputSize = __mapKeySet.size();
    // One placeholder per key; two keys give IN (?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds each key once from index 1; a null key is bound as NULL, and IN never matches it, so
    // that class's list stays empty.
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
      // The grouping key is found by name here because only one column is called class_id.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "class_id");
      if (_itemKeyIndex == -1) {
        // With no key column no row can be grouped, so every list stays empty; the finally block
        // still closes the cursor.
        return;
      }
      final int _cursorIndexOfAssignmentId = CursorUtil.getColumnIndex(_cursor, "assignment_id");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndex(_cursor, "class_id");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndex(_cursor, "class_name");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndex(_cursor, "due_date");
      final int _cursorIndexOfExercisesCount = CursorUtil.getColumnIndex(_cursor, "exercises_count");
      final int _cursorIndexOfStudentsCount = CursorUtil.getColumnIndex(_cursor, "students_count");
      final int _cursorIndexOfStudentsEngaged = CursorUtil.getColumnIndex(_cursor, "students_engaged");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfOnGoing = CursorUtil.getColumnIndex(_cursor, "onGoing");
      final int _cursorIndexOfAssigned = CursorUtil.getColumnIndex(_cursor, "assigned");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndex(_cursor, "progress");
      final int _cursorIndexOfTeachers = CursorUtil.getColumnIndex(_cursor, "teachers");
      while (_cursor.moveToNext()) {
        // Looks up the list for the assignment's class_id; rows with no entry in this map are
        // skipped.
        final ArrayList<OrganizationClassAssignment> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final OrganizationClassAssignment _item_1;
          // A new object per row, so each assignment row maps to its own object.
          _item_1 = new OrganizationClassAssignment();
          if (_cursorIndexOfAssignmentId != -1) {
            final String _tmpAssignment_id;
            _tmpAssignment_id = _cursor.getString(_cursorIndexOfAssignmentId);
            _item_1.setAssignment_id(_tmpAssignment_id);
          }
          if (_cursorIndexOfClassId != -1) {
            final String _tmpClass_id;
            _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
            _item_1.setClass_id(_tmpClass_id);
          }
          if (_cursorIndexOfClassName != -1) {
            final String _tmpClass_name;
            _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
            _item_1.setClass_name(_tmpClass_name);
          }
          if (_cursorIndexOfDueDate != -1) {
            final String _tmpDue_date;
            _tmpDue_date = _cursor.getString(_cursorIndexOfDueDate);
            _item_1.setDue_date(_tmpDue_date);
          }
          if (_cursorIndexOfExercisesCount != -1) {
            final String _tmpExercises_count;
            _tmpExercises_count = _cursor.getString(_cursorIndexOfExercisesCount);
            _item_1.setExercises_count(_tmpExercises_count);
          }
          if (_cursorIndexOfStudentsCount != -1) {
            final int _tmpStudents_count;
            // Here students_count is read as an integer, while the class table stores its own
            // students_count as text.
            _tmpStudents_count = _cursor.getInt(_cursorIndexOfStudentsCount);
            _item_1.setStudents_count(_tmpStudents_count);
          }
          if (_cursorIndexOfStudentsEngaged != -1) {
            final int _tmpStudents_engaged;
            _tmpStudents_engaged = _cursor.getInt(_cursorIndexOfStudentsEngaged);
            _item_1.setStudents_engaged(_tmpStudents_engaged);
          }
          if (_cursorIndexOfType != -1) {
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item_1.setType(_tmpType);
          }
          if (_cursorIndexOfOnGoing != -1) {
            final boolean _tmpOnGoing;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnGoing);
            // Nonzero means true, the same 1/0 decoding used for the other flags.
            _tmpOnGoing = _tmp != 0;
            _item_1.setOnGoing(_tmpOnGoing);
          }
          if (_cursorIndexOfAssigned != -1) {
            final boolean _tmpAssigned;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAssigned);
            _tmpAssigned = _tmp_1 != 0;
            _item_1.setAssigned(_tmpAssigned);
          }
          if (_cursorIndexOfProgress != -1) {
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item_1.setProgress(_tmpProgress);
          }
          if (_cursorIndexOfTeachers != -1) {
            final String _tmpTeachers;
            _tmpTeachers = _cursor.getString(_cursorIndexOfTeachers);
            // The stored teachers text is turned into a list by the converter before being set.
            _item_1.setTeachers(__listStringConverter.fromString(_tmpTeachers));
          }
          // Adds into the list the caller's map already holds, so the caller sees the assignment
          // without a map write.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closed in finally, which also covers the early return taken when class_id is absent.
      _cursor.close();
    }
  }
}
