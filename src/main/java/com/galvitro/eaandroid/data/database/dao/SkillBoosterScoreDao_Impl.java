/*
 * Keeps skill booster score rows in the skillBoosterScore table through Room. Saving inserts or
 * replaces one row. Three deletes remove every row, the rows of one roomId, or the rows matching
 * an id and step. Two reads map cursor rows back into SkillBoosterScore objects through its
 * setters. Each write runs in a transaction that commits only when the statement finishes, each
 * method runs on the calling thread, and booleans are kept as 1 or 0 while null text fields become
 * SQL NULL.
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

import com.galvitro.eaandroid.data.database.entities.score.SkillBoosterScore;

import java.util.ArrayList;
import java.util.List;

public final class SkillBoosterScoreDao_Impl implements SkillBoosterScoreDao {
  private final RoomDatabase __db;

  /**
   * Turns one SkillBoosterScore into the eleven bound values of the INSERT OR REPLACE, in the
   * column order of its query.
   */
  private final EntityInsertionAdapter<SkillBoosterScore> __insertionAdapterOfSkillBoosterScore;

  /**
   * Each of these three DELETE statements is compiled once and reused; callers acquire it and
   * release it around each run.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfClearByRoomId;

  private final SharedSQLiteStatement __preparedStmtOfClearByIdAndType;

  public SkillBoosterScoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSkillBoosterScore = new EntityInsertionAdapter<SkillBoosterScore>(__db) {
      @Override
      public String createQuery() {
        // The first value is roomId: nullif(?, 0) sends NULL for a roomId of 0, so 0 is never
        // written there; if roomId is the table's key, a nonzero roomId that matches a stored row
        // replaces that row.
        return "INSERT OR REPLACE INTO `skillBoosterScore` (`roomId`,`id`,`date`,`totalQuestions`,`rightAnswers`,`firstTime`,`step`,`score`,`game`,`mission_type`,`isLsf`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SkillBoosterScore value) {
        stmt.bindLong(1, value.getRoomId());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getDate());
        stmt.bindLong(4, value.getTotalQuestions());
        stmt.bindLong(5, value.getRightAnswers());
        final int _tmp;
        // firstTime is stored as an integer, true as 1 and false as 0, and both reads turn any
        // nonzero value back into true.
        _tmp = value.getFirstTime() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // The text columns step, game and mission_type are written as SQL NULL when the getter
        // returns null, since bindString does not accept null.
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
        if (value.getMission_type() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMission_type());
        }
        final int _tmp_1;
        // isLsf uses the same 1/0 encoding as firstTime.
        _tmp_1 = value.isLsf() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM skillBoosterScore";
        return _query;
      }
    };
    this.__preparedStmtOfClearByRoomId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM skillBoosterScore WHERE roomId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearByIdAndType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The exerciseType argument of clearByIdAndType is matched against the step column.
        final String _query = "DELETE FROM skillBoosterScore WHERE id = ? AND step = ?";
        return _query;
      }
    };
  }

  @Override
  public void save(final SkillBoosterScore skillBoosterScore) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the row
      // back.
      __insertionAdapterOfSkillBoosterScore.insert(skillBoosterScore);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the shared statement returns to
    // reuse even when the delete throws.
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
    // Deletes every row whose roomId equals the argument; with no match, nothing is removed and
    // the method returns normally.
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
    // A null exerciseType is bound as NULL, and because step = NULL is never true in SQL, that
    // call deletes no rows.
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
  public List<SkillBoosterScore> get() {
    final String _sql = "SELECT * FROM skillBoosterScore";
    // No arguments to bind; the pooled query is released in finally, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTotalQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "totalQuestions");
      final int _cursorIndexOfRightAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "rightAnswers");
      final int _cursorIndexOfFirstTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTime");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfGame = CursorUtil.getColumnIndexOrThrow(_cursor, "game");
      final int _cursorIndexOfMissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "mission_type");
      final int _cursorIndexOfIsLsf = CursorUtil.getColumnIndexOrThrow(_cursor, "isLsf");
      // Sized from the row count; an empty table yields an empty list, never null.
      final List<SkillBoosterScore> _result = new ArrayList<SkillBoosterScore>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SkillBoosterScore _item;
        _item = new SkillBoosterScore();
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
        _tmp = _cursor.getInt(_cursorIndexOfFirstTime);
        // Any nonzero stored value reads as true, matching the 1/0 that the insertion adapter
        // writes.
        _tmpFirstTime = _tmp != 0;
        _item.setFirstTime(_tmpFirstTime);
        final String _tmpStep;
        // getString returns null for a NULL column, so step, game and mission_type come back null
        // when they were saved as null.
        _tmpStep = _cursor.getString(_cursorIndexOfStep);
        _item.setStep(_tmpStep);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final String _tmpGame;
        _tmpGame = _cursor.getString(_cursorIndexOfGame);
        _item.setGame(_tmpGame);
        final String _tmpMission_type;
        _tmpMission_type = _cursor.getString(_cursorIndexOfMissionType);
        _item.setMission_type(_tmpMission_type);
        final boolean _tmpIsLsf;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLsf);
        _tmpIsLsf = _tmp_1 != 0;
        // isLsf follows the same nonzero-is-true rule and is set through setLsf.
        _item.setLsf(_tmpIsLsf);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SkillBoosterScore getByIdAndType(final long exerciseId, final String exerciseType) {
    // This uses the same id-and-step filter as clearByIdAndType, so a null exerciseType matches no
    // row and the method returns null.
    final String _sql = "SELECT * FROM skillBoosterScore WHERE id = ? AND step = ?";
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
      final int _cursorIndexOfMissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "mission_type");
      final int _cursorIndexOfIsLsf = CursorUtil.getColumnIndexOrThrow(_cursor, "isLsf");
      final SkillBoosterScore _result;
      // Only the first matching row is used; if several rows share the id and step, which one is
      // returned depends on SQLite's scan order because there is no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new SkillBoosterScore();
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
        final String _tmpMission_type;
        _tmpMission_type = _cursor.getString(_cursorIndexOfMissionType);
        _result.setMission_type(_tmpMission_type);
        final boolean _tmpIsLsf;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLsf);
        _tmpIsLsf = _tmp_1 != 0;
        _result.setLsf(_tmpIsLsf);
      } else {
        // With no matching row the result is null, so callers must check it before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
