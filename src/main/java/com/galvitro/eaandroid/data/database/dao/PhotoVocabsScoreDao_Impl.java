/*
 * Keeps photo-vocab score rows and reads them back as entities. save runs the insert adapter in a
 * transaction, while clear and clearByRoomId delete all rows or the rows with one roomId through
 * two reused statements that are acquired and released per call. get maps every row into a list,
 * and getByIdAndType maps the first row matching an id and step, or returns null. Both reads build
 * entities with the no-argument constructor and setters, column by column.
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

import com.galvitro.eaandroid.data.database.entities.score.PhotoVocabScore;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the photoVocabScore table. As in the other score tables, the DAO's exerciseID and type
 * are the id and step columns. Reads run synchronously on the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PhotoVocabsScoreDao_Impl implements PhotoVocabsScoreDao {
  private final RoomDatabase __db;

  // Compiled upsert shared by every save; bind below fills its eight placeholders.
  private final EntityInsertionAdapter<PhotoVocabScore> __insertionAdapterOfPhotoVocabScore;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Kept apart from the clear statement because it carries a bound roomId; the two are acquired
  // and released independently.
  private final SharedSQLiteStatement __preparedStmtOfClearByRoomId;

  public PhotoVocabsScoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhotoVocabScore = new EntityInsertionAdapter<PhotoVocabScore>(__db) {
      @Override
      public String createQuery() {
        // nullif stores a roomId of 0 as NULL, so the AUTOINCREMENT key assigns a new one.
        return "INSERT OR REPLACE INTO `photoVocabScore` (`roomId`,`id`,`date`,`timezoneOffset`,`step`,`score`,`level`,`mission_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      // Numeric fields are bound directly; step, level and mission_type are bound as SQL NULL when
      // absent.
      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoVocabScore value) {
        stmt.bindLong(1, value.getRoomId());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getDate());
        stmt.bindLong(4, value.getTimezoneOffset());
        if (value.getStep() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStep());
        }
        // Score and timezoneOffset are bound as longs here and read back with getInt by both
        // reads.
        stmt.bindLong(6, value.getScore());
        if (value.getLevel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLevel());
        }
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
        final String _query = "DELETE FROM photoVocabScore";
        return _query;
      }
    };
    this.__preparedStmtOfClearByRoomId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM photoVocabScore WHERE roomId = ?";
        return _query;
      }
    };
  }

  @Override
  public void save(final PhotoVocabScore photoVocabScore) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inside the transaction, an exception skips setTransactionSuccessful, so endTransaction
      // rolls the insert back.
      __insertionAdapterOfPhotoVocabScore.insert(photoVocabScore);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement returns even if the delete throws.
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
    // The id is bound before the transaction starts; a roomId with no row deletes nothing and does
    // not fail.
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
  public List<PhotoVocabScore> get() {
    final String _sql = "SELECT * FROM photoVocabScore";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking read on the calling thread; fails fast inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws here
      // rather than per row.
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTimezoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneOffset");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfMissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "mission_type");
      // getCount sizes the list; an empty table yields an empty list, never null.
      final List<PhotoVocabScore> _result = new ArrayList<PhotoVocabScore>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PhotoVocabScore _item;
        // A fresh entity is created for each row and filled through setters, so each list element
        // is a separate object.
        _item = new PhotoVocabScore();
        final long _tmpRoomId;
        _tmpRoomId = _cursor.getLong(_cursorIndexOfRoomId);
        _item.setRoomId(_tmpRoomId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final int _tmpTimezoneOffset;
        _tmpTimezoneOffset = _cursor.getInt(_cursorIndexOfTimezoneOffset);
        _item.setTimezoneOffset(_tmpTimezoneOffset);
        final String _tmpStep;
        _tmpStep = _cursor.getString(_cursorIndexOfStep);
        _item.setStep(_tmpStep);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final String _tmpLevel;
        _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final String _tmpMission_type;
        _tmpMission_type = _cursor.getString(_cursorIndexOfMissionType);
        _item.setMission_type(_tmpMission_type);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PhotoVocabScore getByIdAndType(final long exerciseId, final String exerciseType) {
    // Matches on id and step only; when several rows share both, the one the cursor yields first
    // is returned, and no ORDER BY fixes which.
    final String _sql = "SELECT * FROM photoVocabScore WHERE id = ? AND step = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, exerciseId);
    _argIndex = 2;
    // A null exerciseType is bound as NULL, and step = NULL is never true in SQL, so the call
    // returns null.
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
      final int _cursorIndexOfTimezoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneOffset");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfMissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "mission_type");
      final PhotoVocabScore _result;
      // No matching row leaves the result null instead of an empty entity.
      if(_cursor.moveToFirst()) {
        _result = new PhotoVocabScore();
        final long _tmpRoomId;
        _tmpRoomId = _cursor.getLong(_cursorIndexOfRoomId);
        _result.setRoomId(_tmpRoomId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final int _tmpTimezoneOffset;
        _tmpTimezoneOffset = _cursor.getInt(_cursorIndexOfTimezoneOffset);
        _result.setTimezoneOffset(_tmpTimezoneOffset);
        final String _tmpStep;
        _tmpStep = _cursor.getString(_cursorIndexOfStep);
        _result.setStep(_tmpStep);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _result.setScore(_tmpScore);
        final String _tmpLevel;
        _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        _result.setLevel(_tmpLevel);
        final String _tmpMission_type;
        _tmpMission_type = _cursor.getString(_cursorIndexOfMissionType);
        _result.setMission_type(_tmpMission_type);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is used once, so it goes back to Room's pool right after the cursor closes.
      _statement.release();
    }
  }
}
