/*
 * Stores and reads the user manual's top sections in the UserManualSections table through Room. On
 * write, each TopSection's menu, header and section lists are turned into strings by two
 * converters. On read, the same converters turn those strings back into lists, so each converter
 * must handle both directions. saveUserManual writes a batch inside one transaction and clearAll
 * empties the table. loadUserManualSections returns a Flowable that re-runs its query whenever
 * Room reports the table changed, including after the two write methods here.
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

import com.galvitro.eaandroid.data.database.converter.UserManualSectionsConverter;
import com.galvitro.eaandroid.data.database.converter.UserManualTitleSectionBody;
import com.galvitro.eaandroid.data.database.entities.userManual.TopSection;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserManualDao_Impl implements UserManualDao {
  private final RoomDatabase __db;

  // Shared by the menu and header columns, so a change to its string format alters both columns
  // and must still read back rows already stored.
  private final UserManualTitleSectionBody __titleSectionBodyConverter = new UserManualTitleSectionBody();

  private final UserManualSectionsConverter __sectionsConverter = new UserManualSectionsConverter();

  // Built once per DAO. It writes one row per TopSection, and INSERT OR REPLACE overwrites a row
  // that conflicts on a primary or unique key instead of failing.
  private final EntityInsertionAdapter<TopSection> __insertionAdapterOfTopSection;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public UserManualDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopSection = new EntityInsertionAdapter<TopSection>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `UserManualSections` (`key`,`menu`,`header`,`sections`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopSection value) {
        // A null key or a null converted string is bound as SQL NULL, because bindString does not
        // accept null.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        final String _tmp;
        // The converted value can be null, in which case the column stores NULL; reading it back
        // later passes null into fromString.
        _tmp = __titleSectionBodyConverter.fromArrayList(value.getMenu());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __titleSectionBodyConverter.fromArrayList(value.getHeader());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __sectionsConverter.fromArrayList(value.getSections());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM usermanualsections";
        return _query;
      }
    };
  }

  @Override
  public void saveUserManual(final List<TopSection> sections) {
    // All rows go in one transaction, so a failure on any item rolls back the whole batch. An
    // empty list commits with no rows written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTopSection.insert(sections);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The compiled DELETE is borrowed here and handed back in finally, after the transaction ends,
    // so the next caller can reuse it even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public Flowable<List<TopSection>> loadUserManualSections() {
    // The lower-case table name reaches the same table the insert writes, because SQLite resolves
    // table names without regard to case.
    final String _sql = "SELECT * FROM usermanualsections";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tables array is what Room watches: when that table is invalidated, the callable runs
    // again and emits a fresh list. The false flag means the query does not run inside a
    // transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"usermanualsections"}, new Callable<List<TopSection>>() {
      @Override
      public List<TopSection> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "menu");
          final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
          final int _cursorIndexOfSections = CursorUtil.getColumnIndexOrThrow(_cursor, "sections");
          // getCount presizes the list. An empty table yields an empty list, not null.
          final List<TopSection> _result = new ArrayList<TopSection>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TopSection _item;
            _item = new TopSection();
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            _item.setKey(_tmpKey);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMenu);
            _item.setMenu(__titleSectionBodyConverter.fromString(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfHeader);
            _item.setHeader(__titleSectionBodyConverter.fromString(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSections);
            _item.setSections(__sectionsConverter.fromString(_tmp_2));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is reused on every re-run, so it goes back to Room's pool only when this
      // callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
