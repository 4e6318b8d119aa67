/*
 * Keeps the interface translations text in the interfaceLanguageStrings table through Room. save
 * writes a row with INSERT OR REPLACE and clear empties the table, each in its own transaction on
 * the caller's thread. get, getFlowable and getSimple all run the same unordered SELECT and build
 * an InterfaceLanguageStrings from the first row, or null when there is none. get and getFlowable
 * re-run the query whenever the table changes, while getSimple reads once and blocks.
 */
package com.galvitro.eaandroid.data.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguageStrings;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

/**
 * Reads and writes the interfaceLanguageStrings table. The three reads map only the first row:
 * as LiveData, as a Flowable, and as a blocking call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InterfaceLanguageStringsDao_Impl implements InterfaceLanguageStringsDao {
  // Database that the writes run against and that get and getFlowable watch for changes to
  // interfaceLanguageStrings.
  private final RoomDatabase __db;

  // Binds id and translations into the INSERT OR REPLACE statement used by save.
  private final EntityInsertionAdapter<InterfaceLanguageStrings> __insertionAdapterOfInterfaceLanguageStrings;

  // Delete statement that each clear call acquires and releases in finally for reuse.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public InterfaceLanguageStringsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInterfaceLanguageStrings = new EntityInsertionAdapter<InterfaceLanguageStrings>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 reaches the id column as NULL through nullif, so if id is an integer primary
        // key SQLite assigns a new one. A nonzero id replaces the row holding that id.
        return "INSERT OR REPLACE INTO `interfaceLanguageStrings` (`id`,`interfaceTranslations`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InterfaceLanguageStrings value) {
        stmt.bindLong(1, value.getId());
        if (value.getInterfaceTranslations() == null) {
          stmt.bindNull(2);
        } else {
          // The translations text is stored exactly as given, and a null value is stored as NULL.
          stmt.bindString(2, value.getInterfaceTranslations());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM interfaceLanguageStrings";
        return _query;
      }
    };
  }

  @Override
  public void save(final InterfaceLanguageStrings interfaceLanguage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failed insert leaves the transaction unmarked, so endTransaction rolls it back.
      __insertionAdapterOfInterfaceLanguageStrings.insert(interfaceLanguage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // After this, getFlowable emits nothing until the next save, because its null result for an
      // empty table is not emitted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public LiveData<InterfaceLanguageStrings> get() {
    final String _sql = "SELECT * FROM interfaceLanguageStrings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-runs the query whenever the table changes, and holds null while it is empty.
    return __db.getInvalidationTracker().createLiveData(new String[]{"interfaceLanguageStrings"}, false, new Callable<InterfaceLanguageStrings>() {
      @Override
      public InterfaceLanguageStrings call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInterfaceTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "interfaceTranslations");
          final InterfaceLanguageStrings _result;
          // Only the first row is mapped; with no ORDER BY, SQLite's scan order decides which row
          // that is when several exist.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpInterfaceTranslations;
            _tmpInterfaceTranslations = _cursor.getString(_cursorIndexOfInterfaceTranslations);
            _result = new InterfaceLanguageStrings(_tmpId,_tmpInterfaceTranslations);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is garbage-collected, because the LiveData may re-run
        // the query many times.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<InterfaceLanguageStrings> getFlowable() {
    final String _sql = "SELECT * FROM interfaceLanguageStrings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs the callable on subscribe and after each write to the table. A null result from an
    // empty table is not emitted, so subscribers only see values once a row exists.
    return RxRoom.createFlowable(__db, false, new String[]{"interfaceLanguageStrings"}, new Callable<InterfaceLanguageStrings>() {
      @Override
      public InterfaceLanguageStrings call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInterfaceTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "interfaceTranslations");
          final InterfaceLanguageStrings _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpInterfaceTranslations;
            _tmpInterfaceTranslations = _cursor.getString(_cursorIndexOfInterfaceTranslations);
            _result = new InterfaceLanguageStrings(_tmpId,_tmpInterfaceTranslations);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released at garbage collection, as the Flowable reuses the query on each re-run.
        _statement.release();
      }
    });
  }

  @Override
  public InterfaceLanguageStrings getSimple() {
    final String _sql = "SELECT * FROM interfaceLanguageStrings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This read blocks the calling thread and is not re-run when the table changes.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInterfaceTranslations = CursorUtil.getColumnIndexOrThrow(_cursor, "interfaceTranslations");
      final InterfaceLanguageStrings _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpInterfaceTranslations;
        _tmpInterfaceTranslations = _cursor.getString(_cursorIndexOfInterfaceTranslations);
        _result = new InterfaceLanguageStrings(_tmpId,_tmpInterfaceTranslations);
      } else {
        // An empty table gives null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the query are both released in finally, so neither leaks if mapping throws.
      _statement.release();
    }
  }
}
