/*
 * Stores and reads a single LocalIntroLsf row in Room's SQLite database. The insertion adapter
 * built in the constructor turns the entity into an INSERT OR REPLACE, with the introLsf payload
 * serialized to text by IntroLsfConverter. Both read methods run the same one-row query and
 * rebuild the entity by converting that text back. loadIntro defers the query to an RxJava Single,
 * while loadIntroSimple runs it at once on the calling thread.
 */
package com.galvitro.eaandroid.data.database.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvitro.eaandroid.data.database.converter.IntroLsfConverter;
import com.galvitro.eaandroid.domain.models.lsf.IntroLsfResponse;
import com.galvitro.eaandroid.domain.models.lsf.LocalIntroLsf;

import io.reactivex.Single;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalIntroLsfDao_Impl implements LocalIntroLsfDao {
  private final RoomDatabase __db;

  // Built in the constructor; bind below fills its two placeholders from one entity, and insert
  // reuses it for every call.
  private final EntityInsertionAdapter<LocalIntroLsf> __insertionAdapterOfLocalIntroLsf;

  private final IntroLsfConverter __introLsfConverter = new IntroLsfConverter();

  public LocalIntroLsfDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalIntroLsf = new EntityInsertionAdapter<LocalIntroLsf>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that collides on a unique or primary key replace the existing
        // row instead of failing.
        return "INSERT OR REPLACE INTO `LocalIntroLsf` (`key`,`introLsf`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalIntroLsf value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        final String _tmp;
        // The introLsf object is stored as the converter's string form; a null string is written
        // as SQL NULL rather than handed to bindString.
        _tmp = __introLsfConverter.fromObject(value.getIntroLsf());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
  }

  @Override
  public void insert(final LocalIntroLsf intro) {
    // This write blocks, and the check rejects a call made from inside a suspending transaction
    // before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalIntroLsf.insert(intro);
      // Without marking success, endTransaction rolls the insert back; the finally block still
      // ends the transaction when insert throws.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<LocalIntroLsf> loadIntro() {
    // LIMIT 1 with no ORDER BY: if the table ever holds several rows, which one comes back is not
    // fixed. SQLite matches table names case-insensitively, so this reads the table that insert
    // writes.
    final String _sql = "SELECT * FROM localIntroLsf LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs only when the Single is subscribed, so the read happens on the
    // subscriber's thread, not when loadIntro is called.
    return RxRoom.createSingle(new Callable<LocalIntroLsf>() {
      @Override
      public LocalIntroLsf call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfIntroLsf = CursorUtil.getColumnIndexOrThrow(_cursor, "introLsf");
          final LocalIntroLsf _result;
          if(_cursor.moveToFirst()) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            final IntroLsfResponse _tmpIntroLsf;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfIntroLsf);
            _tmpIntroLsf = __introLsfConverter.fromString(_tmp);
            _result = new LocalIntroLsf(_tmpKey,_tmpIntroLsf);
          } else {
            _result = null;
          }
          // An empty table ends the Single with EmptyResultSetException as its error instead of a
          // null value.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement is released only when the callable is collected, because each new
      // subscription runs call again with the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Synchronous twin of loadIntro with the same query and mapping, except that an empty table
  // yields null instead of an error, and the statement is released as soon as the cursor closes.
  @Override
  public LocalIntroLsf loadIntroSimple() {
    final String _sql = "SELECT * FROM localIntroLsf LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfIntroLsf = CursorUtil.getColumnIndexOrThrow(_cursor, "introLsf");
      final LocalIntroLsf _result;
      if(_cursor.moveToFirst()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final IntroLsfResponse _tmpIntroLsf;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfIntroLsf);
        _tmpIntroLsf = __introLsfConverter.fromString(_tmp);
        _result = new LocalIntroLsf(_tmpKey,_tmpIntroLsf);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
