/*
 * Keeps a table that maps a media URL to a type and a local path, keyed by the URL. Writes go
 * through one insertion adapter, one row or a whole list per transaction, and clear empties the
 * table. Lookups are blocking by URL or for all rows, and getAllFlowable re-emits the full list
 * whenever mediaLocalLink changes. All columns are text, and each null field is bound and read
 * back as NULL without conversion.
 */
package com.galvitro.eaandroid.data.database.dao.multimedia;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvitro.eaandroid.domain.models.multimedia.MediaLocalLink;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the mediaLocalLink table, which maps a media URL to the local file it was saved
 * to. The DAO's remoteLink is the table's url column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaLocalDao_Impl implements MediaLocalDao {
  private final RoomDatabase __db;

  // Binds url, type and localPath in that order. It is used by both save overloads, so a list and
  // a single link are written the same way.
  private final EntityInsertionAdapter<MediaLocalLink> __insertionAdapterOfMediaLocalLink;

  // Compiled DELETE statement reused across calls to clear, acquired per call and released in
  // finally.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public MediaLocalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMediaLocalLink = new EntityInsertionAdapter<MediaLocalLink>(__db) {
      @Override
      public String createQuery() {
        // url is the key, so saving a URL again replaces its local path and type.
        return "INSERT OR REPLACE INTO `mediaLocalLink` (`url`,`type`,`localPath`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaLocalLink value) {
        // Each of the three fields is checked for null separately, because bindString does not
        // take null.
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocalPath());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mediaLocalLink";
        return _query;
      }
    };
  }

  // All links in the list are inserted in one transaction. If any insert throws, none of them are
  // kept and the exception propagates. An empty list commits without changing anything.
  @Override
  public void save(final List<MediaLocalLink> objList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMediaLocalLink.insert(objList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-link variant, with the same commit-or-roll-back rule as the list version.
  @Override
  public void save(final MediaLocalLink obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMediaLocalLink.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every mapping. Subscribers of getAllFlowable then receive an empty list.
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
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Blocking read of all links. An empty table yields an empty list, not null.
  @Override
  public List<MediaLocalLink> getAll() {
    final String _sql = "SELECT * FROM mediaLocalLink";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final List<MediaLocalLink> _result = new ArrayList<MediaLocalLink>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaLocalLink _item;
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _item = new MediaLocalLink(_tmpUrl,_tmpType,_tmpLocalPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<MediaLocalLink>> getAllFlowable() {
    final String _sql = "SELECT * FROM mediaLocalLink";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means no wrapping transaction. The table-name array tells Room to rerun the callable
    // after any committed change to mediaLocalLink.
    return RxRoom.createFlowable(__db, false, new String[]{"mediaLocalLink"}, new Callable<List<MediaLocalLink>>() {
      @Override
      public List<MediaLocalLink> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final List<MediaLocalLink> _result = new ArrayList<MediaLocalLink>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MediaLocalLink _item;
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpLocalPath;
            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            _item = new MediaLocalLink(_tmpUrl,_tmpType,_tmpLocalPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is reused by every rerun, so it is returned to the pool only when the
      // callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts rows whose url equals the argument; with url as the key, the result is 0 or 1.
  @Override
  public int countByUrl(final String url) {
    final String _sql = "SELECT COUNT(url) FROM mediaLocalLink  WHERE url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url is bound as NULL, and in SQL `url = NULL` is never true. countByUrl(null)
    // therefore returns 0, and getByUrl(null) returns null, even if a row with a NULL url exists.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking lookup that returns null when no row has this url. Callers need to check the result
  // before using the local path.
  @Override
  public MediaLocalLink getByUrl(final String url) {
    final String _sql = "SELECT * FROM mediaLocalLink  WHERE url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final MediaLocalLink _result;
      // At most one row can match the key, so only the first row is mapped.
      if(_cursor.moveToFirst()) {
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _result = new MediaLocalLink(_tmpUrl,_tmpType,_tmpLocalPath);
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
