/*
 * Keeps two stored values, the current challenge set and the selected challenge, in separate
 * tables. For each table there is an insert that turns the payload into text through its own
 * converter, a clear that deletes all of that table's rows, and a Flowable that reads the
 * lowest-id row again whenever that table changes. Saves and clears run in separate transactions,
 * so replacing a value takes clear followed by save, and the pair is not atomic. If a newly saved
 * row gets a higher id than a row left behind, the reads keep showing the old row until it is
 * cleared.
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

import com.galvitro.eaandroid.data.api.models.challenge.Challenge;
import com.galvitro.eaandroid.data.api.models.challenge.ChallengeSet;
import com.galvitro.eaandroid.data.database.converter.ChallengeConverter;
import com.galvitro.eaandroid.data.database.converter.ChallengeSetConverter;
import com.galvitro.eaandroid.data.database.entities.challenge.LocalChallengeSet;
import com.galvitro.eaandroid.data.database.entities.challenge.SelectedChallenge;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

/**
 * Reads and writes the challengeSet and selectedChallenge tables. Each holds its payload as JSON
 * text, and each read observes only the lowest-id row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChallengeSetDao_Impl implements ChallengeSetDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalChallengeSet> __insertionAdapterOfLocalChallengeSet;

  // Used for both writing and reading the challengeSet column, so the text format matches on both
  // sides.
  private final ChallengeSetConverter __challengeSetConverter = new ChallengeSetConverter();

  private final EntityInsertionAdapter<SelectedChallenge> __insertionAdapterOfSelectedChallenge;

  // Serves the selectedChallenge localChallenge column in the same way, on both write and read.
  private final ChallengeConverter __challengeConverter = new ChallengeConverter();

  private final SharedSQLiteStatement __preparedStmtOfClearChallengeSet;

  private final SharedSQLiteStatement __preparedStmtOfClearSelectedChallenge;

  public ChallengeSetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalChallengeSet = new EntityInsertionAdapter<LocalChallengeSet>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL. A nonzero id is written as given and replaces any row
        // that already holds it.
        return "INSERT OR REPLACE INTO `challengeSet` (`id`,`challengeSet`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalChallengeSet value) {
        // The id is bound as a number even when it is 0, and the SQL does the swap to NULL.
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = __challengeSetConverter.fromArrayList(value.getChallengeSet());
        // A null converter result is stored as NULL instead of being passed to bindString.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__insertionAdapterOfSelectedChallenge = new EntityInsertionAdapter<SelectedChallenge>(__db) {
      @Override
      public String createQuery() {
        // Same id rule as the challengeSet insert: 0 becomes NULL, and any other id replaces the
        // row that holds it.
        return "INSERT OR REPLACE INTO `selectedChallenge` (`id`,`localChallenge`,`challengeType`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelectedChallenge value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = __challengeConverter.fromArrayList(value.getLocalChallenge());
        // As above, a null converter result becomes NULL.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // challengeType is stored as plain text with no conversion.
        if (value.getChallengeType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChallengeType());
        }
      }
    };
    // Each table has its own DELETE, so clearing one table leaves the other table and its Flowable
    // untouched.
    this.__preparedStmtOfClearChallengeSet = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM challengeSet";
        return _query;
      }
    };
    this.__preparedStmtOfClearSelectedChallenge = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM selectedChallenge";
        return _query;
      }
    };
  }

  @Override
  public void saveChallengeSet(final LocalChallengeSet localChallengeSet) {
    // One entity per call, committed in its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalChallengeSet.insert(localChallengeSet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveSelectedChallenge(final SelectedChallenge selectedChallenge) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSelectedChallenge.insert(selectedChallenge);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearChallengeSet() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE is acquired here and returned in the finally block, even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearChallengeSet.acquire();
    __db.beginTransaction();
    try {
      // Every row goes, whatever its id. A getChallengeSet subscriber then re-runs, gets null and
      // emits nothing, so it keeps its previous set until the next save.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearChallengeSet.release(_stmt);
    }
  }

  @Override
  public void clearSelectedChallenge() {
    __db.assertNotSuspendingTransaction();
    // Same acquire and release pattern as clearChallengeSet, applied to the other table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSelectedChallenge.acquire();
    __db.beginTransaction();
    try {
      // Afterwards getSelectedChallenge re-runs with no row and emits nothing, so subscribers keep
      // their last selection.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearSelectedChallenge.release(_stmt);
    }
  }

  @Override
  public Flowable<LocalChallengeSet> getChallengeSet() {
    // ORDER BY id LIMIT 1 picks one row the same way every time, even when several rows exist.
    final String _sql = "SELECT * FROM challengeSet ORDER BY id LIMIT 1";
    // This query object is reused by every re-run and is released only when the Callable is
    // finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only challengeSet, so writes to selectedChallenge never trigger a re-read here.
    return RxRoom.createFlowable(__db, false, new String[]{"challengeSet"}, new Callable<LocalChallengeSet>() {
      @Override
      public LocalChallengeSet call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChallengeSet = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeSet");
          final LocalChallengeSet _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final ChallengeSet _tmpChallengeSet;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfChallengeSet);
            // Text read back from a NULL column reaches the converter as null.
            _tmpChallengeSet = __challengeSetConverter.fromString(_tmp);
            // The constructor takes id first and then the decoded set.
            _result = new LocalChallengeSet(_tmpId,_tmpChallengeSet);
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
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<SelectedChallenge> getSelectedChallenge() {
    // Picks the lowest-id selection, so a leftover row shadows any newer one until it is cleared.
    final String _sql = "SELECT * FROM selectedChallenge ORDER BY id LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only selectedChallenge, so changes to challengeSet do not re-run this read.
    return RxRoom.createFlowable(__db, false, new String[]{"selectedChallenge"}, new Callable<SelectedChallenge>() {
      @Override
      public SelectedChallenge call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocalChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "localChallenge");
          final int _cursorIndexOfChallengeType = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeType");
          final SelectedChallenge _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Challenge _tmpLocalChallenge;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfLocalChallenge);
            // The stored text is decoded into a single Challenge.
            _tmpLocalChallenge = __challengeConverter.fromString(_tmp);
            final String _tmpChallengeType;
            _tmpChallengeType = _cursor.getString(_cursorIndexOfChallengeType);
            // Arguments follow the constructor order id, challenge, type.
            _result = new SelectedChallenge(_tmpId,_tmpLocalChallenge,_tmpChallengeType);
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
        // Returns the shared query object to Room's pool once this Callable is garbage-collected.
        _statement.release();
      }
    });
  }
}
