/*
 * Stores and reads score rows in the starterLabBoosterScore table through a Room database handle.
 * The constructor builds one insert adapter and three reusable delete statements, and keeps them
 * for the life of the object. Each write acquires its statement, binds arguments, runs inside a
 * transaction and releases the statement after endTransaction. The two reads compile a one-off
 * query, map cursor columns by name onto new StarterLabBoosterScore objects, and close the cursor
 * and release the query in finally. Every method first asserts that no suspending transaction is
 * active.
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

import com.galvitro.eaandroid.data.database.entities.score.StarterLabBoosterScore;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StarterLabBoosterScoreDao_Impl implements StarterLabBoosterScoreDao {
  // Database handle shared by every method; all statements, cursors and transactions go through
  // it.
  private final RoomDatabase __db;

  // Writes one entity per call with INSERT OR REPLACE, so a row that conflicts on a unique or
  // primary key is replaced instead of making the insert fail.
  private final EntityInsertionAdapter<StarterLabBoosterScore> __insertionAdapterOfStarterLabBoosterScore;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfClearByRoomId;

  private final SharedSQLiteStatement __preparedStmtOfClearByIdAndType;

  public StarterLabBoosterScoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStarterLabBoosterScore = new EntityInsertionAdapter<StarterLabBoosterScore>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `starterLabBoosterScore` (`roomId`,`id`,`date`,`totalQuestions`,`rightAnswers`,`firstTime`,`step`,`score`,`game`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StarterLabBoosterScore value) {
        // Bind indexes 1 to 9 follow the column order in the INSERT text, so adding or reordering
        // a column means changing both places together.
        stmt.bindLong(1, value.getRoomId());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getDate());
        stmt.bindLong(4, value.getTotalQuestions());
        stmt.bindLong(5, value.getRightAnswers());
        final int _tmp;
        // The boolean is stored as 1 or 0; both readers turn any nonzero value back into true.
        _tmp = value.getFirstTime() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // A null step is bound as SQL NULL because bindString does not accept null. The same
        // applies to game below.
        if (value.getStep() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStep());
        }
        stmt.bindLong(8, value.getScore());
        if (value.getGame() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGame());
        }
      }
    };
    // Deletes every row in the table, with no WHERE clause.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM starterLabBoosterScore";
        return _query;
      }
    };
    this.__preparedStmtOfClearByRoomId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM starterLabBoosterScore WHERE roomId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearByIdAndType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With step bound to NULL, "step = ?" is never true in SQL, so rows whose step is NULL
        // cannot be removed through this statement.
        final String _query = "DELETE FROM starterLabBoosterScore WHERE id = ? AND step = ?";
        return _query;
      }
    };
  }

  @Override
  public void save(final StarterLabBoosterScore starterLabBoosterScore) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStarterLabBoosterScore.insert(starterLabBoosterScore);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and released only after
    // endTransaction, so it returns to reuse even when the delete throws.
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
  public void clearByRoomId(final long roomId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearByRoomId.acquire();
    int _argIndex = 1;
    // Only placeholder 1 exists in this statement; it receives the room id. Deleting by a roomId
    // that matches no row simply removes nothing.
    _stmt.bindLong(_argIndex, roomId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearByRoomId.release(_stmt);
    }
  }

  @Override
  public void clearByIdAndType(final long exerciseId, final String exerciseType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearByIdAndType.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, exerciseId);
    _argIndex = 2;
    // Passing a null exerciseType binds NULL. Given the "step = ?" comparison, clearByIdAndType(5,
    // null) deletes no rows, even if a row has id 5 and a NULL step.
    if (exerciseType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, exerciseType);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearByIdAndType.release(_stmt);
    }
  }

  @Override
  public List<StarterLabBoosterScore> get() {
    final String _sql = "SELECT * FROM starterLabBoosterScore";
    // Zero arguments are declared because the SELECT has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. A missing column throws here,
      // before any row is read.
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTotalQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "totalQuestions");
      final int _cursorIndexOfRightAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "rightAnswers");
      final int _cursorIndexOfFirstTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTime");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfGame = CursorUtil.getColumnIndexOrThrow(_cursor, "game");
      // The list is sized to the row count, and an empty table gives an empty list rather than
      // null.
      final List<StarterLabBoosterScore> _result = new ArrayList<StarterLabBoosterScore>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StarterLabBoosterScore _item;
        _item = new StarterLabBoosterScore();
        final long _tmpRoomId;
        _tmpRoomId = _cursor.getLong(_cursorIndexOfRoomId);
        _item.setRoomId(_tmpRoomId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final int _tmpTotalQuestions;
        _tmpTotalQuestions = _cursor.getInt(_cursorIndexOfTotalQuestions);
        _item.setTotalQuestions(_tmpTotalQuestions);
        final int _tmpRightAnswers;
        _tmpRightAnswers = _cursor.getInt(_cursorIndexOfRightAnswers);
        _item.setRightAnswers(_tmpRightAnswers);
        final boolean _tmpFirstTime;
        final int _tmp;
        // For example, a stored 1 (or any other nonzero integer) yields firstTime true, and 0
        // yields false.
        _tmp = _cursor.getInt(_cursorIndexOfFirstTime);
        _tmpFirstTime = _tmp != 0;
        _item.setFirstTime(_tmpFirstTime);
        final String _tmpStep;
        // getString returns null for a NULL column, so step and game can come back null.
        _tmpStep = _cursor.getString(_cursorIndexOfStep);
        _item.setStep(_tmpStep);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final String _tmpGame;
        _tmpGame = _cursor.getString(_cursorIndexOfGame);
        _item.setGame(_tmpGame);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally happens on both the normal
      // and the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StarterLabBoosterScore getByIdAndType(final long exerciseId, final String exerciseType) {
    // Same filter as the delete: getByIdAndType(5, null) finds nothing and returns null, because
    // NULL never equals NULL in SQL.
    final String _sql = "SELECT * FROM starterLabBoosterScore WHERE id = ? AND step = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, exerciseId);
    _argIndex = 2;
    if (exerciseType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, exerciseType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTotalQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "totalQuestions");
      final int _cursorIndexOfRightAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "rightAnswers");
      final int _cursorIndexOfFirstTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTime");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfGame = CursorUtil.getColumnIndexOrThrow(_cursor, "game");
      final StarterLabBoosterScore _result;
      // Only the first matching row is mapped and any further matches are ignored. When no row
      // matches, the method returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        _result = new StarterLabBoosterScore();
        final long _tmpRoomId;
        _tmpRoomId = _cursor.getLong(_cursorIndexOfRoomId);
        _result.setRoomId(_tmpRoomId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final int _tmpTotalQuestions;
        _tmpTotalQuestions = _cursor.getInt(_cursorIndexOfTotalQuestions);
        _result.setTotalQuestions(_tmpTotalQuestions);
        final int _tmpRightAnswers;
        _tmpRightAnswers = _cursor.getInt(_cursorIndexOfRightAnswers);
        _result.setRightAnswers(_tmpRightAnswers);
        final boolean _tmpFirstTime;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFirstTime);
        _tmpFirstTime = _tmp != 0;
        _result.setFirstTime(_tmpFirstTime);
        final String _tmpStep;
        _tmpStep = _cursor.getString(_cursorIndexOfStep);
        _result.setStep(_tmpStep);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _result.setScore(_tmpScore);
        final String _tmpGame;
        _tmpGame = _cursor.getString(_cursorIndexOfGame);
        _result.setGame(_tmpGame);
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
