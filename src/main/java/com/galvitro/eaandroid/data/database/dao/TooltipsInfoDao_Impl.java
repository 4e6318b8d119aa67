/*
 * Keeps the user manual tooltip data in the UserManualTooltips table as one converted string
 * column next to an id. Inserts and clears each run in their own transaction. loadTooltipsInfo
 * reads back only the first row and turns its stored string into a TooltipsInfo through the shared
 * converter.
 */
package com.galvitro.eaandroid.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvitro.eaandroid.data.api.response.tooltipsInfo.TooltipsInfo;
import com.galvitro.eaandroid.data.database.converter.TooltipsInfoConverter;
import com.galvitro.eaandroid.data.database.entities.TooltipInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TooltipsInfoDao_Impl implements TooltipsInfoDao {
  private final RoomDatabase __db;

  // Used in both directions: the list becomes a string on insert, and the string becomes a
  // TooltipsInfo on load.
  private final TooltipsInfoConverter tooltipsInfoConverter = new TooltipsInfoConverter();

  private final EntityInsertionAdapter<TooltipInfo> __insertionAdapterOfTooltipInfo;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public TooltipsInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTooltipInfo = new EntityInsertionAdapter<TooltipInfo>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a conflicting id replaces the existing row. An id of 0 becomes
        // NULL, so a new id is assigned.
        return "INSERT OR REPLACE INTO `UserManualTooltips` (`id`,`tooltipsInfo`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TooltipInfo value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        // The converter's output may be null, in which case column 2 is bound as NULL instead of
        // being passed to bindString.
        _tmp = tooltipsInfoConverter.fromArrayList(value.getTooltipsInfo());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM usermanualtooltips";
        return _query;
      }
    };
  }

  @Override
  public void insertTooltips(final TooltipInfo tooltipInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTooltipInfo.insert(tooltipInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the shared statement is returned
    // even if the delete throws.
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
  public TooltipInfo loadTooltipsInfo() {
    // The table name is in lower case here. SQLite matches table names regardless of case, so this
    // reads the same table the insert writes.
    final String _sql = "SELECT * FROM usermanualtooltips";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTooltipsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "tooltipsInfo");
      final TooltipInfo _result;
      // Only the first row is read. An empty table yields null, and any further rows are ignored.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final TooltipsInfo _tmpTooltipsInfo;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTooltipsInfo);
        _tmpTooltipsInfo = tooltipsInfoConverter.fromString(_tmp);
        _result = new TooltipInfo(_tmpId,_tmpTooltipsInfo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right away because this query runs once, unlike a statement kept alive by an
      // observable query.
      _statement.release();
    }
  }
}
