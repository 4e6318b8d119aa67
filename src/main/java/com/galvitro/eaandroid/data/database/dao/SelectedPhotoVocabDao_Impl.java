/*
 * Keeps a PhotoVocabsInfo value as text in the selectedPhotoVocab table and reads it back. Saving
 * encodes the entity's value with the shared converter and writes it with INSERT OR REPLACE in a
 * transaction. Clearing removes all rows of the table in a transaction. Two readers share one
 * SELECT: a Flowable that runs again whenever the table is invalidated, and a call that blocks the
 * calling thread. Both decode only the first row and return null for an empty table.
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

import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo;
import com.galvitro.eaandroid.data.database.converter.SelectedPhotoVocabCoverter;
import com.galvitro.eaandroid.data.database.entities.SelectedPhotoVocab;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SelectedPhotoVocabDao_Impl implements SelectedPhotoVocabDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SelectedPhotoVocab> __insertionAdapterOfSelectedPhotoVocab;

  private final SharedSQLiteStatement __preparedStmtOfClearSelectedPhotoVocab;

  // This converter encodes on insert and decodes on both reads. Changing its text format affects
  // rows that were already stored.
  private final SelectedPhotoVocabCoverter __selectedPhotoVocabCoverter = new SelectedPhotoVocabCoverter();

  public SelectedPhotoVocabDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSelectedPhotoVocab = new EntityInsertionAdapter<SelectedPhotoVocab>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so if id is the integer primary key SQLite
        // assigns a fresh one. A nonzero id such as 3 is written as 3, and OR REPLACE overwrites
        // an existing row with that key.
        return "INSERT OR REPLACE INTO `selectedPhotoVocab` (`id`,`photoVocabsInfo`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelectedPhotoVocab value) {
        // Index 1 is id and index 2 is the encoded value, matching the column list of the INSERT.
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = __selectedPhotoVocabCoverter.fromArrayList(value.getPhotoVocabsInfo());
        // bindString does not accept null, so a null encoding is stored as SQL NULL through
        // bindNull.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    // The DELETE has no WHERE clause and empties the whole table. It is held as a reusable shared
    // statement.
    this.__preparedStmtOfClearSelectedPhotoVocab = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM selectedPhotoVocab";
        return _query;
      }
    };
  }

  @Override
  public void saveSelectedPhotoVocab(final SelectedPhotoVocab selectedPhotoVocab) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, the transaction is never marked successful, so endTransaction undoes it.
      __insertionAdapterOfSelectedPhotoVocab.insert(selectedPhotoVocab);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearSelectedPhotoVocab() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is returned after endTransaction inside the finally block, so a failed
    // delete still frees it for the next clear.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSelectedPhotoVocab.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearSelectedPhotoVocab.release(_stmt);
    }
  }

  // RxRoom runs the query on subscription and again each time the selectedPhotoVocab table
  // changes. It skips emission when call returns null, which happens when the table is empty.
  @Override
  public Flowable<SelectedPhotoVocab> getSelectedPhotoVocab() {
    final String _sql = "SELECT * FROM selectedPhotoVocab";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"selectedPhotoVocab"}, new Callable<SelectedPhotoVocab>() {
      @Override
      protected void finalize() {
        // call may run many times against this one query object, so it is released only when the
        // callable is finalized.
        _statement.release();
      }

      @Override
      public SelectedPhotoVocab call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPhotoVocabsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "photoVocabsInfo");
          final SelectedPhotoVocab _result;
          // Only the first row is decoded. When the table has no rows, null is returned.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final PhotoVocabsInfo _tmpPhotoVocabsInfo;
            final String _tmp;
            // A NULL column is passed to fromString as a null string.
            if (_cursor.isNull(_cursorIndexOfPhotoVocabsInfo)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPhotoVocabsInfo);
            }
            _tmpPhotoVocabsInfo = __selectedPhotoVocabCoverter.fromString(_tmp);
            _result = new SelectedPhotoVocab(_tmpId,_tmpPhotoVocabsInfo);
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

  // Blocking counterpart of the Flowable. It queries once on the current thread, and the finally
  // block closes the cursor and releases the single-use query object.
  @Override
  public SelectedPhotoVocab getSelectedPhotoVocabSimple() {
    final String _sql = "SELECT * FROM selectedPhotoVocab";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPhotoVocabsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "photoVocabsInfo");
      final SelectedPhotoVocab _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final PhotoVocabsInfo _tmpPhotoVocabsInfo;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPhotoVocabsInfo)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPhotoVocabsInfo);
        }
        _tmpPhotoVocabsInfo = __selectedPhotoVocabCoverter.fromString(_tmp);
        _result = new SelectedPhotoVocab(_tmpId,_tmpPhotoVocabsInfo);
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
