/*
 * Stores expression rows tagged with a user id and a language pair and serves two kinds of lookup.
 * Writes go through one insert adapter, for a single row or a whole list, each inside a
 * transaction; clear deletes every row through a reused statement. getExpressionPoolForCurrentUser
 * blocks and maps the first row matching user, lingua and interface language, while
 * getSearchedExpressions returns a Single that, once subscribed, lists just the expression text of
 * rows that also match the translated flag and a LIKE pattern.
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

import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsExrpessionsPool;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the photoVocabsExpressionsPool table. A row's id is the id of the user the
 * expression was collected for, so the DAO's room_id is this table's id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PhotoVocabsExpressionsPoolDao_Impl implements PhotoVocabsExpressionsPoolDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PhotoVocabsExrpessionsPool> __insertionAdapterOfPhotoVocabsExrpessionsPool;

  // Reused DELETE for clear; acquired per call and released after the transaction ends.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public PhotoVocabsExpressionsPoolDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhotoVocabsExrpessionsPool = new EntityInsertionAdapter<PhotoVocabsExrpessionsPool>(__db) {
      @Override
      public String createQuery() {
        // The key includes the expression text, so the same expression saved again replaces its
        // row while different expressions add rows.
        return "INSERT OR REPLACE INTO `photoVocabsExpressionsPool` (`id`,`lingua`,`interfaceLanguage`,`expressionPool`,`expressionPoolASCII`,`isTranslated`) VALUES (?,?,?,?,?,?)";
      }

      // Binds in the column order of the INSERT; each text field is bound as SQL NULL when absent.
      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoVocabsExrpessionsPool value) {
        stmt.bindLong(1, value.getId());
        if (value.getLingua() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLingua());
        }
        if (value.getInterfaceLanguage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInterfaceLanguage());
        }
        if (value.getExpressionPool() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExpressionPool());
        }
        if (value.getExpressionPoolASCII() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExpressionPoolASCII());
        }
        final int _tmp;
        // Booleans are stored as integers, e.g. true becomes 1 and false 0; the read treats any
        // non-zero value as true.
        _tmp = value.isTranslated() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM photoVocabsExpressionsPool";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PhotoVocabsExrpessionsPool photoVocabsExpressionsPool) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhotoVocabsExrpessionsPool.insert(photoVocabsExpressionsPool);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addExpressions(final List<PhotoVocabsExrpessionsPool> expressions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: if any row fails, setTransactionSuccessful
      // is skipped and none of the rows stay.
      __insertionAdapterOfPhotoVocabsExrpessionsPool.insert(expressions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction and released in finally after endTransaction, so the shared
    // statement returns even when the delete throws.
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
  public PhotoVocabsExrpessionsPool getExpressionPoolForCurrentUser(final long userID,
      final String lingua, final String interfaceLanguage) {
    // A null lingua or interfaceLanguage is bound as NULL, and in SQL "column = NULL" is never
    // true, so such a call returns null rather than matching rows whose column is NULL.
    final String _sql = "SELECT * FROM photoVocabsExpressionsPool WHERE id = ? AND lingua = ? AND interfaceLanguage=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    _argIndex = 2;
    if (lingua == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lingua);
    }
    _argIndex = 3;
    if (interfaceLanguage == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, interfaceLanguage);
    }
    // Runs on the calling thread; fails fast if called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLingua = CursorUtil.getColumnIndexOrThrow(_cursor, "lingua");
      final int _cursorIndexOfInterfaceLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "interfaceLanguage");
      final int _cursorIndexOfExpressionPool = CursorUtil.getColumnIndexOrThrow(_cursor, "expressionPool");
      final int _cursorIndexOfExpressionPoolASCII = CursorUtil.getColumnIndexOrThrow(_cursor, "expressionPoolASCII");
      final int _cursorIndexOfIsTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "isTranslated");
      final PhotoVocabsExrpessionsPool _result;
      // Only the first matching row is mapped, and no ORDER BY fixes which one; no match gives
      // null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpLingua;
        _tmpLingua = _cursor.getString(_cursorIndexOfLingua);
        final String _tmpInterfaceLanguage;
        _tmpInterfaceLanguage = _cursor.getString(_cursorIndexOfInterfaceLanguage);
        final String _tmpExpressionPool;
        _tmpExpressionPool = _cursor.getString(_cursorIndexOfExpressionPool);
        final String _tmpExpressionPoolASCII;
        _tmpExpressionPoolASCII = _cursor.getString(_cursorIndexOfExpressionPoolASCII);
        final boolean _tmpIsTranslated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTranslated);
        _tmpIsTranslated = _tmp != 0;
        _result = new PhotoVocabsExrpessionsPool(_tmpId,_tmpLingua,_tmpInterfaceLanguage,_tmpExpressionPool,_tmpExpressionPoolASCII,_tmpIsTranslated);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<String>> getSearchedExpressions(final long userID, final String lingua,
      final String interfaceLanguage, final String searchQuery, final boolean isTranslated) {
    // The pool has no name column: the expression text is expressionPool, and it is also the one
    // column the list of strings is read from.
    final String _sql = "SELECT expressionPool FROM (SELECT * FROM photoVocabsExpressionsPool WHERE id = ? AND lingua = ? AND interfaceLanguage=? AND isTranslated=?) WHERE expressionPool LIKE ?";
    // Five placeholders, bound in order: user id, lingua, interface language, the flag as 1 or 0,
    // then the pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    _argIndex = 2;
    if (lingua == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lingua);
    }
    _argIndex = 3;
    if (interfaceLanguage == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, interfaceLanguage);
    }
    _argIndex = 4;
    final int _tmp = isTranslated ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 5;
    // The pattern is bound unchanged, so the caller supplies any wildcards: "%cat%" matches "a
    // cat", while plain "cat" matches only that text, with ASCII letters compared
    // case-insensitively by SQLite's LIKE. A null pattern makes LIKE yield NULL, so the list comes
    // back empty.
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    // The query is bound now but runs only when the Single is subscribed, and each subscription
    // runs it again with the same bindings.
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front; no rows gives an empty list, never null.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Column 0 is the only selected column, expressionPool; a NULL value is kept as a null
            // element rather than skipped.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query must outlive this method because the Single reads it later, so it is
      // released only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
