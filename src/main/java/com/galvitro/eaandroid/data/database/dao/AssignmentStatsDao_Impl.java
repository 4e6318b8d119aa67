/*
 * Writes stats rows through one insertion adapter that converts each score to JSON and binds it.
 * It deletes them all through a reusable DELETE statement. Reads come back as Flowables that rerun
 * their query whenever a watched table changes. The per-class read scans the stats rows twice
 * around a batched lookup: first it collects ids, then it fetches the matching classes by
 * class_id, then it rewinds and pairs each row with its class. All writes go through
 * beginTransaction, setTransactionSuccessful and endTransaction, so a failure rolls the whole
 * change back.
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

import com.galvitro.eaandroid.data.database.converter.AssignmentScoreConverter;
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationClass;
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.AssignmentStats;
import com.galvitro.eaandroid.data.database.models.AssignmentScore;
import com.galvitro.eaandroid.data.database.models.AssignmentStatsClasses;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Reads and writes the assignmentStats table. Every score is stored as JSON text. A stats row's id
 * is "0" for the overall row and a class_id for each per-class row, which is how
 * AssignmentStatsClasses finds the OrganizationClasses row it belongs to.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AssignmentStatsDao_Impl implements AssignmentStatsDao {
  // The database that every statement, transaction and Flowable in this class runs against.
  private final RoomDatabase __db;

  // This adapter is shared by both insert methods. It turns one AssignmentStats into one bound
  // execution of the INSERT OR REPLACE statement.
  private final EntityInsertionAdapter<AssignmentStats> __insertionAdapterOfAssignmentStats;

  // One converter instance serves both directions. fromArrayList encodes each score before
  // binding, and fromString decodes each column when reading.
  private final AssignmentScoreConverter __assignmentScoreConverter = new AssignmentScoreConverter();

  // A reusable compiled DELETE. clear() acquires it and must release it afterwards so the next
  // call can use it again.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public AssignmentStatsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssignmentStats = new EntityInsertionAdapter<AssignmentStats>(__db) {
      @Override
      public String createQuery() {
        // id is the key, so stats saved again for the same id replace the stored row.
        return "INSERT OR REPLACE INTO `assignmentStats` (`id`,`photoVocab`,`skillBooster`,`starterLab`,`videoBooster`,`average`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssignmentStats value) {
        // A null id is bound as SQL NULL, so bindString is never handed null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // Bind indexes 2 to 6 follow the column order in the INSERT text: photoVocab,
        // skillBooster, starterLab, videoBooster, average. Reordering either one without the other
        // writes scores into the wrong columns.
        final String _tmp;
        _tmp = __assignmentScoreConverter.fromArrayList(value.getPhotoVocab());
        // If the converter returns null for a score, the column gets SQL NULL instead of a string.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __assignmentScoreConverter.fromArrayList(value.getSkillBooster());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __assignmentScoreConverter.fromArrayList(value.getStarterLab());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __assignmentScoreConverter.fromArrayList(value.getVideoBooster());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __assignmentScoreConverter.fromArrayList(value.getAverage());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_4);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM assignmentStats";
        return _query;
      }
    };
  }

  @Override
  public void insertAssignmentStats(final AssignmentStats assignmentStats) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the write back.
      __insertionAdapterOfAssignmentStats.insert(assignmentStats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveStatsAndResults(final List<? extends AssignmentStats> assignmentStats) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction. A failure on any row undoes every row of the
      // list. An empty list writes nothing but still commits.
      __insertionAdapterOfAssignmentStats.insert(assignmentStats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction starts and returned in the finally block after
    // it ends, even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Removes every row, including the overall "0" row. Once this commits, Flowables watching
      // assignmentStats run their queries again and emit an empty list.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Flowable<List<AssignmentStats>> getAssignmentStats() {
    final String _sql = "SELECT * FROM assignmentStats";
    // There are no bind arguments, so the count is 0. The same query object serves every rerun of
    // the Flowable and is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means call() runs without a Room transaction. Listing assignmentStats makes any
    // committed write to that table rerun call() and emit a fresh list.
    return RxRoom.createFlowable(__db, false, new String[]{"assignmentStats"}, new Callable<List<AssignmentStats>>() {
      @Override
      public List<AssignmentStats> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name on each run, and getColumnIndexOrThrow throws if the table
          // lacks one. The loop then reads by index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPhotoVocab = CursorUtil.getColumnIndexOrThrow(_cursor, "photoVocab");
          final int _cursorIndexOfSkillBooster = CursorUtil.getColumnIndexOrThrow(_cursor, "skillBooster");
          final int _cursorIndexOfStarterLab = CursorUtil.getColumnIndexOrThrow(_cursor, "starterLab");
          final int _cursorIndexOfVideoBooster = CursorUtil.getColumnIndexOrThrow(_cursor, "videoBooster");
          final int _cursorIndexOfAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "average");
          // The list is sized to the row count, so an empty table yields an empty list and not
          // null.
          final List<AssignmentStats> _result = new ArrayList<AssignmentStats>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AssignmentStats _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final AssignmentScore _tmpPhotoVocab;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPhotoVocab);
            _tmpPhotoVocab = __assignmentScoreConverter.fromString(_tmp);
            final AssignmentScore _tmpSkillBooster;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSkillBooster);
            _tmpSkillBooster = __assignmentScoreConverter.fromString(_tmp_1);
            final AssignmentScore _tmpStarterLab;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStarterLab);
            _tmpStarterLab = __assignmentScoreConverter.fromString(_tmp_2);
            final AssignmentScore _tmpVideoBooster;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfVideoBooster);
            _tmpVideoBooster = __assignmentScoreConverter.fromString(_tmp_3);
            final AssignmentScore _tmpAverage;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfAverage);
            _tmpAverage = __assignmentScoreConverter.fromString(_tmp_4);
            // The constructor arguments follow the column order: id, photoVocab, skillBooster,
            // starterLab, videoBooster, average.
            _item = new AssignmentStats(_tmpId,_tmpPhotoVocab,_tmpSkillBooster,_tmpStarterLab,_tmpVideoBooster,_tmpAverage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if decoding a score throws partway through the rows.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when this callable is collected, because each table change
        // runs it again.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<AssignmentStatsClasses>> getAssignmentStatsClasses() {
    final String _sql = "SELECT * FROM assignmentStats";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The stats rows and their classes are read in one transaction, and the Flowable re-runs when
    // either table changes.
    return RxRoom.createFlowable(__db, true, new String[]{"OrganizationClasses","assignmentStats"}, new Callable<List<AssignmentStatsClasses>>() {
      @Override
      public List<AssignmentStatsClasses> call() throws Exception {
        // The transaction is committed only after every row has been paired with its class. Any
        // exception skips setTransactionSuccessful, and endTransaction at the end still runs.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPhotoVocab = CursorUtil.getColumnIndexOrThrow(_cursor, "photoVocab");
            final int _cursorIndexOfSkillBooster = CursorUtil.getColumnIndexOrThrow(_cursor, "skillBooster");
            final int _cursorIndexOfStarterLab = CursorUtil.getColumnIndexOrThrow(_cursor, "starterLab");
            final int _cursorIndexOfVideoBooster = CursorUtil.getColumnIndexOrThrow(_cursor, "videoBooster");
            final int _cursorIndexOfAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "average");
            // Keyed by stats id. Each value starts as null and is filled by the relationship
            // fetch.
            final ArrayMap<String, OrganizationClass> _collectionAssignmentClass = new ArrayMap<String, OrganizationClass>();
            // The first pass gathers every stats id, so the classes are fetched in batched queries.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              // A repeated id is stored once, so it is bound to the class query once.
              if (!_collectionAssignmentClass.containsKey(_tmpKey)) {
                _collectionAssignmentClass.put(_tmpKey, null);
              }
            }
            // Rewinds to before the first row. Without this the second loop would find no rows and
            // return an empty list.
            _cursor.moveToPosition(-1);
            // The lookup runs inside the transaction opened above, before any result item is
            // built.
            __fetchRelationshipOrganizationClassesAscomGalvitroEaandroidDataDatabaseEntitiesOrganizationsOrganizationClass(_collectionAssignmentClass);
            final List<AssignmentStatsClasses> _result = new ArrayList<AssignmentStatsClasses>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final AssignmentStatsClasses _item;
              final AssignmentStats _tmpAssignmentStats;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final AssignmentScore _tmpPhotoVocab;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfPhotoVocab);
              _tmpPhotoVocab = __assignmentScoreConverter.fromString(_tmp);
              final AssignmentScore _tmpSkillBooster;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfSkillBooster);
              _tmpSkillBooster = __assignmentScoreConverter.fromString(_tmp_1);
              final AssignmentScore _tmpStarterLab;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfStarterLab);
              _tmpStarterLab = __assignmentScoreConverter.fromString(_tmp_2);
              final AssignmentScore _tmpVideoBooster;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfVideoBooster);
              _tmpVideoBooster = __assignmentScoreConverter.fromString(_tmp_3);
              final AssignmentScore _tmpAverage;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfAverage);
              _tmpAverage = __assignmentScoreConverter.fromString(_tmp_4);
              _tmpAssignmentStats = new AssignmentStats(_tmpId,_tmpPhotoVocab,_tmpSkillBooster,_tmpStarterLab,_tmpVideoBooster,_tmpAverage);
              // The overall row ("0") and any id with no stored class get a null class.
              final OrganizationClass _tmpAssignmentClass = _collectionAssignmentClass.get(_cursor.getString(_cursorIndexOfId));
              _item = new AssignmentStatsClasses(_tmpAssignmentStats,_tmpAssignmentClass);
              _result.add(_item);
            }
            // Reached only after both passes have finished without an exception.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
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

  // Fills each key of the map with the OrganizationClasses row whose class_id equals that key.
  // Keys with no matching row keep their null value.
  private void __fetchRelationshipOrganizationClassesAscomGalvitroEaandroidDataDatabaseEntitiesOrganizationsOrganizationClass(
      final ArrayMap<String, OrganizationClass> _map) {
    // An empty table leaves the map empty, and the method returns before building a query with an
    // empty IN list.
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Room caps the bind parameters of one statement at MAX_BIND_PARAMETER_CNT (999), so a larger
    // key set is split into chunks of that size. With 2100 keys, the counter reaches 999 twice and
    // two chunks are fetched inside the loop, then the last 102 keys are fetched by the check
    // after it. With exactly 1998 keys that check finds 0 and runs no extra query.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, OrganizationClass> _tmpInnerMap = new ArrayMap<String, OrganizationClass>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // Each chunk holds at most MAX_BIND_PARAMETER_CNT keys, so the recursive call takes the
          // single-query path below.
          __fetchRelationshipOrganizationClassesAscomGalvitroEaandroidDataDatabaseEntitiesOrganizationsOrganizationClass(_tmpInnerMap);
          // Copies the chunk's filled values back into the caller's map under the same keys.
          _map.putAll((Map<String, OrganizationClass>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, OrganizationClass>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipOrganizationClassesAscomGalvitroEaandroidDataDatabaseEntitiesOrganizationsOrganizationClass(_tmpInnerMap);
        _map.putAll((Map<String, OrganizationClass>) _tmpInnerMap);
      }
      return;
    }
    // Builds one placeholder per key. Three keys give IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `class_id`,`class_name`,`students_count`,`students_count_subtitle`,`my_class`,`class_created_by_me`,`administrative_class` FROM `OrganizationClasses` WHERE `class_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order to indexes 1, 2, 3 and so on. A null key is bound as NULL,
    // and in SQL that never equals any class_id, so it stays unmatched.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // This query opens no transaction of its own. When called from getAssignmentStatsClasses it
    // runs inside that method's transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "class_id");
      // If the result has no class_id column, the method returns and every key keeps its null
      // value.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indexes 0 to 6 follow the column order written in the SELECT above. Changing
      // that column list means changing these indexes too.
      final int _cursorIndexOfClassId = 0;
      final int _cursorIndexOfClassName = 1;
      final int _cursorIndexOfStudentsCount = 2;
      final int _cursorIndexOfStudentsCountSubtitle = 3;
      final int _cursorIndexOfMyClass = 4;
      final int _cursorIndexOfClassCreatedByMe = 5;
      final int _cursorIndexOfAdministrativeClass = 6;
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only rows whose class_id was requested are kept. Anything else in the result is ignored.
        if (_map.containsKey(_tmpKey)) {
          final OrganizationClass _item_1;
          _item_1 = new OrganizationClass();
          final String _tmpClass_id;
          _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
          _item_1.setClass_id(_tmpClass_id);
          final String _tmpClass_name;
          _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
          _item_1.setClass_name(_tmpClass_name);
          final String _tmpStudents_count;
          _tmpStudents_count = _cursor.getString(_cursorIndexOfStudentsCount);
          _item_1.setStudents_count(_tmpStudents_count);
          final String _tmpStudents_count_subtitle;
          _tmpStudents_count_subtitle = _cursor.getString(_cursorIndexOfStudentsCountSubtitle);
          _item_1.setStudents_count_subtitle(_tmpStudents_count_subtitle);
          final boolean _tmpMy_class;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfMyClass);
          // Booleans are stored as integers. 0 reads as false, and any other value, such as 1,
          // reads as true. The same holds for the two flags below.
          _tmpMy_class = _tmp != 0;
          _item_1.setMy_class(_tmpMy_class);
          final boolean _tmpClass_created_by_me;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfClassCreatedByMe);
          _tmpClass_created_by_me = _tmp_1 != 0;
          _item_1.setClass_created_by_me(_tmpClass_created_by_me);
          final boolean _tmpAdministrative_class;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfAdministrativeClass);
          _tmpAdministrative_class = _tmp_2 != 0;
          _item_1.setAdministrative_class(_tmpAdministrative_class);
          // Replaces the key's null placeholder. If two rows carried the same class_id, the later
          // row would overwrite the earlier one.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // The cursor is closed whether the mapping finishes or throws.
      _cursor.close();
    }
  }
}
