/*
 * Holds a SkillBoosterInfo value as text in the selectedSkillBooster table. Saving encodes the
 * entity's value through the shared converter and writes it with INSERT OR REPLACE in a
 * transaction. Clearing deletes every row in a transaction. Three readers run the same SELECT and
 * decode only the first row: a Flowable that repeats on table changes, a Maybe that runs once per
 * subscription, and a synchronous call on the caller's thread. An empty table gives no emission,
 * an empty completion, or null respectively.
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

import com.galvitro.eaandroid.data.api.models.exercise.SkillBoosterInfo;
import com.galvitro.eaandroid.data.database.converter.SelectedSkillBoosterConverter;
import com.galvitro.eaandroid.data.database.entities.SelectedSkillBooster;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SelectedSkillBoosterDao_Impl implements SelectedSkillBoosterDao {
  // The save, clear and synchronous read paths assert that no suspending transaction is active
  // before touching this database. The Flowable and Maybe readers do not.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SelectedSkillBooster> __insertionAdapterOfSelectedSkillBooster;

  private final SharedSQLiteStatement __preparedStmtOfClearSelectedSkillBooster;

  // One converter object is shared by the insert binding and all three readers, so values are
  // written and read with the same encoding.
  private final SelectedSkillBoosterConverter __selectedSkillBoosterConverter = new SelectedSkillBoosterConverter();

  public SelectedSkillBoosterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSelectedSkillBooster = new EntityInsertionAdapter<SelectedSkillBooster>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL for an id of 0, so SQLite picks the key if id is the integer
        // primary key. Otherwise the given id is used, and OR REPLACE overwrites a matching row.
        // Example: id 0 binds NULL, and id 12 binds 12, replacing row 12 if it exists.
        return "INSERT OR REPLACE INTO `selectedSkillBooster` (`id`,`skillBooster`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelectedSkillBooster value) {
        // Position 1 is id and position 2 is the encoded value, following the INSERT's column
        // list.
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = __selectedSkillBoosterConverter.fromArrayList(value.getSkillBooster());
        // A null encoding is bound as SQL NULL, because bindString does not accept null.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    // This statement removes all rows. It is compiled once and shared through acquire and release.
    this.__preparedStmtOfClearSelectedSkillBooster = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM selectedSkillBooster";
        return _query;
      }
    };
  }

  @Override
  public void saveSelectedSkillBooster(final SelectedSkillBooster skillBooster) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The write commits only if insert returns normally. An exception skips
      // setTransactionSuccessful, so endTransaction rolls it back.
      __insertionAdapterOfSelectedSkillBooster.insert(skillBooster);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearSelectedSkillBooster() {
    __db.assertNotSuspendingTransaction();
    // The statement is released after endTransaction in the finally block, so it returns to the
    // shared holder even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSelectedSkillBooster.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearSelectedSkillBooster.release(_stmt);
    }
  }

  // Emits the decoded first row on subscription and again after each invalidation of the
  // selectedSkillBooster table. The false flag means the query is not wrapped in a transaction. An
  // empty table makes call return null, which RxRoom turns into no emission.
  @Override
  public Flowable<SelectedSkillBooster> getSelectedSkillBooster() {
    final String _sql = "SELECT * FROM selectedSkillBooster";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"selectedSkillBooster"}, new Callable<SelectedSkillBooster>() {
      @Override
      protected void finalize() {
        // This query object serves every rerun of call, so it is released only when the callable
        // is finalized.
        _statement.release();
      }

      @Override
      public SelectedSkillBooster call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSkillBooster = CursorUtil.getColumnIndexOrThrow(_cursor, "skillBooster");
          final SelectedSkillBooster _result;
          // Rows after the first are ignored. With no rows the result stays null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final SkillBoosterInfo _tmpSkillBooster;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSkillBooster)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSkillBooster);
            }
            _tmpSkillBooster = __selectedSkillBoosterConverter.fromString(_tmp);
            _result = new SelectedSkillBooster(_tmpId,_tmpSkillBooster);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Maybe.fromCallable runs call on each subscription on the subscribing thread, without watching
  // the table. It succeeds with the first row, or completes empty when call returns null for an
  // empty table.
  @Override
  public Maybe<SelectedSkillBooster> getSelectedSkillBoosterMaybe() {
    final String _sql = "SELECT * FROM selectedSkillBooster";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<SelectedSkillBooster>() {
      @Override
      protected void finalize() {
        // Every subscription to the returned Maybe uses this same query object, so it is released
        // only when the callable is finalized.
        _statement.release();
      }

      @Override
      public SelectedSkillBooster call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSkillBooster = CursorUtil.getColumnIndexOrThrow(_cursor, "skillBooster");
          final SelectedSkillBooster _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final SkillBoosterInfo _tmpSkillBooster;
            final String _tmp;
            // A NULL column is passed to the converter as null instead of being read with
            // getString.
            if (_cursor.isNull(_cursorIndexOfSkillBooster)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSkillBooster);
            }
            _tmpSkillBooster = __selectedSkillBoosterConverter.fromString(_tmp);
            _result = new SelectedSkillBooster(_tmpId,_tmpSkillBooster);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Blocking read on the caller's thread that returns the first decoded row or null. The finally
  // block closes the cursor and then releases the single-use query object.
  @Override
  public SelectedSkillBooster getSelectedSkillBoosterSimple() {
    final String _sql = "SELECT * FROM selectedSkillBooster";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSkillBooster = CursorUtil.getColumnIndexOrThrow(_cursor, "skillBooster");
      final SelectedSkillBooster _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final SkillBoosterInfo _tmpSkillBooster;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSkillBooster)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSkillBooster);
        }
        _tmpSkillBooster = __selectedSkillBoosterConverter.fromString(_tmp);
        _result = new SelectedSkillBooster(_tmpId,_tmpSkillBooster);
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
