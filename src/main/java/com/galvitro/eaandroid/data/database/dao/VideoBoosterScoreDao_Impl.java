/*
 * Keeps video booster score records in the videoBoosterScore table. save inserts or replaces a
 * record, clear deletes every record, and get reads one back. Each write runs in its own
 * transaction, and clear borrows and returns a shared compiled DELETE. get runs on the calling
 * thread and maps one row, column by column, into a new VideoBoosterScore, or returns null if the
 * table is empty.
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

import com.galvitro.eaandroid.data.database.entities.score.VideoBoosterScore;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoBoosterScoreDao_Impl implements VideoBoosterScoreDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VideoBoosterScore> __insertionAdapterOfVideoBoosterScore;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public VideoBoosterScoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoBoosterScore = new EntityInsertionAdapter<VideoBoosterScore>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `videoBoosterScore` (`id`,`totalQuestions`,`rightAnswers`,`date`,`firstTime`,`game`,`score`,`mission_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoBoosterScore value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTotalQuestions());
        stmt.bindLong(3, value.getRightAnswers());
        // date is bound as a long and read back with getLong, so its full 64-bit value survives
        // the round trip.
        stmt.bindLong(4, value.getDate());
        final int _tmp;
        // firstTime is stored as 1 or 0 and read back as true for any nonzero value.
        _tmp = value.getFirstTime() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getGame() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGame());
        }
        stmt.bindLong(7, value.getScore());
        if (value.getMission_type() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMission_type());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM videoBoosterScore";
        return _query;
      }
    };
  }

  @Override
  public void save(final VideoBoosterScore videoBoosterScore) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes only this one score, inside its own transaction.
      __insertionAdapterOfVideoBoosterScore.insert(videoBoosterScore);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Deletes all scores at once. The statement is returned in finally even if the delete throws.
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
  public VideoBoosterScore get() {
    // The query has no WHERE or ORDER BY, so when several rows are stored, which one comes back is
    // left to SQLite.
    final String _sql = "SELECT * FROM videoBoosterScore";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTotalQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "totalQuestions");
      final int _cursorIndexOfRightAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "rightAnswers");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFirstTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTime");
      final int _cursorIndexOfGame = CursorUtil.getColumnIndexOrThrow(_cursor, "game");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfMissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "mission_type");
      final VideoBoosterScore _result;
      // Only the first row becomes the result. An empty table gives null, which callers must check
      // for.
      if(_cursor.moveToFirst()) {
        _result = new VideoBoosterScore();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpTotalQuestions;
        _tmpTotalQuestions = _cursor.getInt(_cursorIndexOfTotalQuestions);
        _result.setTotalQuestions(_tmpTotalQuestions);
        final int _tmpRightAnswers;
        _tmpRightAnswers = _cursor.getInt(_cursorIndexOfRightAnswers);
        _result.setRightAnswers(_tmpRightAnswers);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final boolean _tmpFirstTime;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFirstTime);
        _tmpFirstTime = _tmp != 0;
        _result.setFirstTime(_tmpFirstTime);
        final String _tmpGame;
        _tmpGame = _cursor.getString(_cursorIndexOfGame);
        _result.setGame(_tmpGame);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _result.setScore(_tmpScore);
        final String _tmpMission_type;
        _tmpMission_type = _cursor.getString(_cursorIndexOfMissionType);
        _result.setMission_type(_tmpMission_type);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query to Room's pool after the single read. Doing this in finally frees it
      // even if mapping a column throws.
      _statement.release();
    }
  }
}
