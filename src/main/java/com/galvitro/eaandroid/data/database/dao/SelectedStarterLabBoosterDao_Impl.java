/*
 * Saves a StarterLabsInfo value as text in the selectedStarterLabBooster table and reads it back.
 * The save path encodes the entity's starterLabsExercise value with the shared converter and
 * writes it with INSERT OR REPLACE in a transaction. The clear path deletes every row in a
 * transaction. Both readers run one SELECT, decode only the first row, and give null for an empty
 * table. The Flowable runs again on each table change, while the simple read runs once on the
 * caller's thread.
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

import com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo;
import com.galvitro.eaandroid.data.database.converter.SelectedStarterLabCoverter;
import com.galvitro.eaandroid.data.database.entities.SelectedStarterLabBooster;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SelectedStarterLabBoosterDao_Impl implements SelectedStarterLabBoosterDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SelectedStarterLabBooster> __insertionAdapterOfSelectedStarterLabBooster;

  // This statement clears the selectedStarterLabBooster table. It is shared through acquire and
  // release so repeated clears can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfClearSelectedStarterLab;

  // The same converter object encodes values in bind and decodes them in both readers, so stored
  // text and decoding stay matched.
  private final SelectedStarterLabCoverter __selectedStarterLabCoverter = new SelectedStarterLabCoverter();

  public SelectedStarterLabBoosterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSelectedStarterLabBooster = new EntityInsertionAdapter<SelectedStarterLabBooster>(__db) {
      @Override
      public String createQuery() {
        // For id 0, nullif binds NULL, so SQLite assigns the key if id is the integer primary key.
        // For any other id, such as 5, OR REPLACE overwrites an existing row with that id.
        return "INSERT OR REPLACE INTO `selectedStarterLabBooster` (`id`,`starterLabsExercise`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelectedStarterLabBooster value) {
        // Bind index 1 is id and index 2 is the encoded starterLabsExercise value, matching the
        // INSERT's column order.
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = __selectedStarterLabCoverter.fromArrayList(value.getStarterLabsExercise());
        // A null from the converter is stored as SQL NULL, because bindString does not accept
        // null.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfClearSelectedStarterLab = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM selectedStarterLabBooster";
        return _query;
      }
    };
  }

  @Override
  public void saveSelectedStarterLab(final SelectedStarterLabBooster starterLabBooster) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failed insert leaves the transaction unmarked, so endTransaction discards it.
      __insertionAdapterOfSelectedStarterLabBooster.insert(starterLabBooster);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearSelectedStarterLab() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction in the
    // finally block, so an exception from the delete still returns it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSelectedStarterLab.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearSelectedStarterLab.release(_stmt);
    }
  }

  // Emits the first decoded row on subscription and again after each invalidation of
  // selectedStarterLabBooster. When the table is empty, call returns null and RxRoom emits nothing
  // for that run.
  @Override
  public Flowable<SelectedStarterLabBooster> getSelectedStarterLab() {
    final String _sql = "SELECT * FROM selectedStarterLabBooster";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"selectedStarterLabBooster"}, new Callable<SelectedStarterLabBooster>() {
      @Override
      protected void finalize() {
        // Every rerun of call uses this one query object, so it is released only when the callable
        // is finalized.
        _statement.release();
      }

      @Override
      public SelectedStarterLabBooster call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStarterLabsExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "starterLabsExercise");
          final SelectedStarterLabBooster _result;
          // Only the first row is decoded. An empty cursor gives null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final StarterLabsInfo _tmpStarterLabsExercise;
            final String _tmp;
            // A NULL column reaches fromString as a null string.
            if (_cursor.isNull(_cursorIndexOfStarterLabsExercise)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStarterLabsExercise);
            }
            _tmpStarterLabsExercise = __selectedStarterLabCoverter.fromString(_tmp);
            _result = new SelectedStarterLabBooster(_tmpId,_tmpStarterLabsExercise);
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

  // Runs the query once on the calling thread and returns the first decoded row or null. The
  // finally block closes the cursor and then releases the query object, which is used only once.
  @Override
  public SelectedStarterLabBooster getSelectedStarterLabSimple() {
    final String _sql = "SELECT * FROM selectedStarterLabBooster";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStarterLabsExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "starterLabsExercise");
      final SelectedStarterLabBooster _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final StarterLabsInfo _tmpStarterLabsExercise;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStarterLabsExercise)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStarterLabsExercise);
        }
        _tmpStarterLabsExercise = __selectedStarterLabCoverter.fromString(_tmp);
        _result = new SelectedStarterLabBooster(_tmpId,_tmpStarterLabsExercise);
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
