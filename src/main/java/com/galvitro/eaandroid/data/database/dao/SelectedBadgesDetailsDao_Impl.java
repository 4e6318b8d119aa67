/*
 * Stores a TrackModel value as text in the selectedBadgesDetails table and reads it back. Saving
 * converts the entity's value to a string with the shared converter and writes it with INSERT OR
 * REPLACE inside a transaction. Clearing deletes every row in the table inside its own
 * transaction. Both readers run the same SELECT, decode only the first row with the same
 * converter, and return null when the table is empty. One reader runs once on the calling thread;
 * the other runs again each time the table changes.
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

import com.galvitro.eaandroid.data.api.models.TrackModel;
import com.galvitro.eaandroid.data.database.converter.SelectedBadgesDetailsCoverter;
import com.galvitro.eaandroid.data.database.entities.dashboard.SelectedBadgesDetails;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SelectedBadgesDetailsDao_Impl implements SelectedBadgesDetailsDao {
  // Every statement and transaction here goes through this database. Each write method and the
  // synchronous reader first assert that the caller is not inside a suspending transaction.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SelectedBadgesDetails> __insertionAdapterOfSelectedBadgesDetails;

  private final SharedSQLiteStatement __preparedStmtOfClearSelectedBadgesDetails;

  // One converter instance serves the insert binding and both readers, so text written by
  // fromArrayList is decoded by fromString on the same object.
  private final SelectedBadgesDetailsCoverter __selectedBadgesDetailsCoverter = new SelectedBadgesDetailsCoverter();

  public SelectedBadgesDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSelectedBadgesDetails = new EntityInsertionAdapter<SelectedBadgesDetails>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. If id is the table's integer primary key,
        // SQLite then picks a new key. Any other id that matches an existing row replaces that row
        // because of OR REPLACE. Example: id 0 binds NULL, while id 7 binds 7 and overwrites row
        // 7.
        return "INSERT OR REPLACE INTO `selectedBadgesDetails` (`id`,`selectedBadgesDetails`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelectedBadgesDetails value) {
        // Bind positions are 1-based and follow the column order in the INSERT text: position 1 is
        // id and position 2 is the encoded value.
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = __selectedBadgesDetailsCoverter.fromArrayList(value.getSelectedBadgesDetails());
        // A null from the converter is bound as SQL NULL, because bindString does not accept null.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    // The delete statement is compiled once and handed out through acquire and release, so
    // repeated clears can reuse it.
    this.__preparedStmtOfClearSelectedBadgesDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM selectedBadgesDetails";
        return _query;
      }
    };
  }

  @Override
  public void saveSelectedBadgesDetails(final SelectedBadgesDetails selectedPhotoVocab) {
    // The insert and the commit go together. If the insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSelectedBadgesDetails.insert(selectedPhotoVocab);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearSelectedBadgesDetails() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction begins. It is returned only after
    // endTransaction in the finally block, so it goes back to the shared holder even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSelectedBadgesDetails.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearSelectedBadgesDetails.release(_stmt);
    }
  }

  // Emits the decoded first row on subscription and again each time RxRoom sees the
  // selectedBadgesDetails table invalidated. The false flag runs the query outside a transaction.
  // RxRoom wraps this callable in Maybe.fromCallable, so the null returned for an empty table
  // produces no emission instead of an error.
  @Override
  public Flowable<SelectedBadgesDetails> getSelectedBadgesDetails() {
    final String _sql = "SELECT * FROM selectedBadgesDetails";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"selectedBadgesDetails"}, new Callable<SelectedBadgesDetails>() {
      @Override
      protected void finalize() {
        // The same query object is reused each time call runs again, so it is released only when
        // the callable is finalized, not after each query.
        _statement.release();
      }

      @Override
      public SelectedBadgesDetails call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSelectedBadgesDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedBadgesDetails");
          final SelectedBadgesDetails _result;
          // Only the first row is read and any further rows are ignored. An empty table leaves the
          // result null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final TrackModel _tmpSelectedBadgesDetails;
            final String _tmp;
            // SQL NULL in the value column reaches the converter as a null string instead of being
            // read with getString.
            if (_cursor.isNull(_cursorIndexOfSelectedBadgesDetails)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSelectedBadgesDetails);
            }
            _tmpSelectedBadgesDetails = __selectedBadgesDetailsCoverter.fromString(_tmp);
            _result = new SelectedBadgesDetails(_tmpId,_tmpSelectedBadgesDetails);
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

  // Runs the same query once on the calling thread and returns the first decoded row, or null if
  // the table is empty. The query object is released in the finally block after the cursor closes,
  // because nothing reuses it.
  @Override
  public SelectedBadgesDetails getSelectedBadgesDetailsSimple() {
    final String _sql = "SELECT * FROM selectedBadgesDetails";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSelectedBadgesDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedBadgesDetails");
      final SelectedBadgesDetails _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final TrackModel _tmpSelectedBadgesDetails;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSelectedBadgesDetails)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSelectedBadgesDetails);
        }
        _tmpSelectedBadgesDetails = __selectedBadgesDetailsCoverter.fromString(_tmp);
        _result = new SelectedBadgesDetails(_tmpId,_tmpSelectedBadgesDetails);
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
