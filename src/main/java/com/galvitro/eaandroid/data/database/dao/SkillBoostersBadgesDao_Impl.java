/*
 * Keeps the skill booster badge record in the localSkillBoosterBadges table through Room. The info
 * text is stored as is, while the track list passes through the converter field to and from a
 * single string column. save inserts or replaces a row and clear deletes every row, each inside a
 * transaction. get returns a Flowable that reads the first row again whenever the table changes.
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

import com.galvitro.eaandroid.data.database.converter.ListTracksConverter;
import com.galvitro.eaandroid.data.database.entities.dashboard.LocalSkillBoosterBadges;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

public final class SkillBoostersBadgesDao_Impl implements SkillBoostersBadgesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalSkillBoosterBadges> __insertionAdapterOfLocalSkillBoosterBadges;

  private final ListTracksConverter __listTracksConverter = new ListTracksConverter();

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public SkillBoostersBadgesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalSkillBoosterBadges = new EntityInsertionAdapter<LocalSkillBoosterBadges>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL for an id of 0, so 0 is never written as the id; if id is the
        // table's key, a nonzero id that matches a stored row replaces that row.
        return "INSERT OR REPLACE INTO `localSkillBoosterBadges` (`id`,`info`,`tracks`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalSkillBoosterBadges value) {
        stmt.bindLong(1, value.getId());
        if (value.getInfo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInfo());
        }
        String _tmp;
        // The track list is stored as the converter's string; a null string becomes SQL NULL.
        _tmp = __listTracksConverter.fromArrayList(value.getTracks());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM localSkillBoosterBadges";
        return _query;
      }
    };
  }

  @Override
  public void save(final LocalSkillBoosterBadges localSkillBoosterBadges) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalSkillBoosterBadges.insert(localSkillBoosterBadges);
      // Commits only if insert returns; a thrown exception skips this line and endTransaction
      // rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, so the shared DELETE can be reused even after a failed delete.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Flowable<LocalSkillBoosterBadges> get() {
    final String _sql = "SELECT * FROM localSkillBoosterBadges";
    // Acquired once for the Flowable's lifetime; every re-run of call() reuses it, and finalize
    // releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs call() after each change to localSkillBoosterBadges; RxRoom wraps the result in
    // a Maybe, so a null from an empty table emits nothing.
    return RxRoom.createFlowable(__db, false, new String[]{"localSkillBoosterBadges"}, new Callable<LocalSkillBoosterBadges>() {
      @Override
      public LocalSkillBoosterBadges call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final int _cursorIndexOfTracks = CursorUtil.getColumnIndexOrThrow(_cursor, "tracks");
          final LocalSkillBoosterBadges _result;
          // Only the first row is mapped; an empty table gives null.
          if(_cursor.moveToFirst()) {
            _result = new LocalSkillBoosterBadges();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpInfo;
            _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
            _result.setInfo(_tmpInfo);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTracks);
            // The stored string, possibly null, is turned back into tracks by the same converter
            // that save uses.
            _result.setTracks(__listTracksConverter.fromString(_tmp));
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
}
