package com.galvitro.eaandroid.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguage;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InterfaceLanguageDao_Impl implements InterfaceLanguageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InterfaceLanguage> __insertionAdapterOfInterfaceLanguage;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public InterfaceLanguageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInterfaceLanguage = new EntityInsertionAdapter<InterfaceLanguage>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites the existing row when a language with the same id or
        // another unique value is saved again. An id of 0 becomes NULL, so the table assigns a new
        // id.
        return "INSERT OR REPLACE INTO `interfaceLanguage` (`id`,`abbreviation`,`name`,`nativeName`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InterfaceLanguage value) {
        stmt.bindLong(1, value.getId());
        if (value.getAbbreviation() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAbbreviation());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getNativeName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNativeName());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM interfaceLanguage";
        return _query;
      }
    };
  }

  @Override
  public void save(final InterfaceLanguage interfaceLanguage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInterfaceLanguage.insert(interfaceLanguage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after the
    // transaction ends. This returns it for reuse even if the delete throws.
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

  // Returns every stored language, or an empty list when the table is empty; the result is never
  // null.
  @Override
  public List<InterfaceLanguage> get() {
    final String _sql = "SELECT * FROM interfaceLanguage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "abbreviation");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeName");
      // The list is presized to the row count, so filling it never grows the backing array.
      final List<InterfaceLanguage> _result = new ArrayList<InterfaceLanguage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InterfaceLanguage _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAbbreviation;
        _tmpAbbreviation = _cursor.getString(_cursorIndexOfAbbreviation);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNativeName;
        _tmpNativeName = _cursor.getString(_cursorIndexOfNativeName);
        // Constructor arguments follow id, abbreviation, name, nativeName, the same order as the
        // insert's columns.
        _item = new InterfaceLanguage(_tmpId,_tmpAbbreviation,_tmpName,_tmpNativeName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
