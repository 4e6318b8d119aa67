/*
 * Caches downloaded photo vocab entries in the localPhotoVocabInfo table of the Room database
 * passed to the constructor. One shared converter turns the photoVocabInfo column to and from
 * PhotoVocabsInfo. The insert and the keyed delete each open their own transaction on the calling
 * thread. Three reads block and return at once: the whole table, one row by key, and a match
 * count. The keyed row and the id list are Flowables that Room queries again after each change to
 * the table. The keyed queries compare language with '=', so a null language binds NULL and
 * matches no row.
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
import com.galvitro.eaandroid.data.database.converter.PhotoVocabInfoConverter;
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocabInfo;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the localPhotoVocabInfo table: one downloaded photo vocab per id, user and
 * language, its info stored as JSON text in photoVocabInfo.
 * The DAO's nid, room_id and lingua are this table's id, userId and language.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalPhotoVocabInfoDao_Impl implements LocalPhotoVocabInfoDao {
  // Database that every statement, query and transaction in this class runs against, set once in
  // the constructor.
  private final RoomDatabase __db;

  // Turns one LocalPhotoVocabInfo into a bound INSERT; savePhotoVocabInfo is its only user here.
  private final EntityInsertionAdapter<LocalPhotoVocabInfo> __insertionAdapterOfLocalPhotoVocabInfo;

  // Shared by the insert binding and every read, so writes and reads use the same text form.
  private final PhotoVocabInfoConverter __photoVocabInfoConverter = new PhotoVocabInfoConverter();

  // Compiled DELETE shared between calls; each acquire must be paired with a release so the
  // statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLocalPhotoVocab;

  // Only wires up the adapter and the delete statement; no SQL runs until a method is called.
  public LocalPhotoVocabInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalPhotoVocabInfo = new EntityInsertionAdapter<LocalPhotoVocabInfo>(__db) {
      @Override
      public String createQuery() {
        // No conflict strategy was given, so a row whose (id, userId, language) key is already
        // stored makes the insert fail instead of replacing it.
        return "INSERT OR ABORT INTO `localPhotoVocabInfo` (`id`,`userId`,`language`,`photoVocabInfo`) VALUES (?,?,?,?)";
      }

      // Parameter positions follow the createQuery column list: 1 id, 2 userId, 3 language, 4
      // photoVocabInfo.
      @Override
      public void bind(SupportSQLiteStatement stmt, LocalPhotoVocabInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        // Android's bindString rejects null, so a missing language goes in as SQL NULL. Such a row
        // is then reachable only through getPhotoVocabInfos, since the keyed filters use '='.
        if (value.getLanguage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLanguage());
        }
        final String _tmp;
        _tmp = __photoVocabInfoConverter.fromArrayList(value.getPhotoVocabInfo());
        // Same null guard for the converted text: a null result from the converter is stored as
        // NULL.
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    // Removes every row whose id, userId and language all equal the bound values.
    this.__preparedStmtOfDeleteLocalPhotoVocab = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM localPhotoVocabInfo WHERE id = ? AND userId = ? AND language = ?";
        return _query;
      }
    };
  }

  @Override
  public void savePhotoVocabInfo(final LocalPhotoVocabInfo photoVocab) {
    // Room's guard against running this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls back
      // and the exception reaches the caller.
      __insertionAdapterOfLocalPhotoVocabInfo.insert(photoVocab);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLocalPhotoVocab(final long id, final long userId, final String language) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction opens; the statement stays checked out until the
    // finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocalPhotoVocab.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 3;
    // NULL never equals anything in SQL, so a null language makes this delete remove nothing.
    if (language == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, language);
    }
    __db.beginTransaction();
    try {
      // The count of removed rows is dropped; deleting a row that is not there is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and even on failure, so the shared statement always goes
      // back.
      __preparedStmtOfDeleteLocalPhotoVocab.release(_stmt);
    }
  }

  @Override
  public List<LocalPhotoVocabInfo> getPhotoVocabInfos() {
    final String _sql = "SELECT * FROM localPhotoVocabInfo";
    // No arguments: every row for every user and language is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name once, before the loop; a missing column throws instead of
      // reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfPhotoVocabInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "photoVocabInfo");
      // Sized from the row count; an empty table gives an empty list, not null.
      final List<LocalPhotoVocabInfo> _result = new ArrayList<LocalPhotoVocabInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalPhotoVocabInfo _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        final PhotoVocabsInfo _tmpPhotoVocabInfo;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPhotoVocabInfo);
        // Rebuilds the PhotoVocabsInfo from the stored text; what a NULL column becomes depends on
        // the converter.
        _tmpPhotoVocabInfo = __photoVocabInfoConverter.fromString(_tmp);
        _item = new LocalPhotoVocabInfo(_tmpId,_tmpUserId,_tmpLanguage,_tmpPhotoVocabInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both run whether the loop ends normally or throws, returning the pooled query to Room.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<LocalPhotoVocabInfo> getPhotoVocabInfoById(final long id, final long userId, final String interfaceLanguage) {
    final String _sql = "SELECT * FROM localPhotoVocabInfo WHERE id = ? AND userId = ? AND language = ?";
    // Three slots for id, userId and interfaceLanguage; this bound query is reused on every re-run
    // of the Flowable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    if (interfaceLanguage == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, interfaceLanguage);
    }
    // Re-runs after every change to localPhotoVocabInfo; while no row matches, nothing is emitted.
    return RxRoom.createFlowable(__db, false, new String[]{"localPhotoVocabInfo"}, new Callable<LocalPhotoVocabInfo>() {
      @Override
      public LocalPhotoVocabInfo call() throws Exception {
        // Runs on each subscription and after each change, always with the arguments bound above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfPhotoVocabInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "photoVocabInfo");
          final LocalPhotoVocabInfo _result;
          // Only the first matching row is read; any further matches are ignored.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            final PhotoVocabsInfo _tmpPhotoVocabInfo;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPhotoVocabInfo);
            _tmpPhotoVocabInfo = __photoVocabInfoConverter.fromString(_tmp);
            _result = new LocalPhotoVocabInfo(_tmpId,_tmpUserId,_tmpLanguage,_tmpPhotoVocabInfo);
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
        // The query must outlive every re-run, so it goes back to the pool only when this callable
        // is finalized.
        _statement.release();
      }
    });
  }

  // Same SQL as getPhotoVocabInfoById, but run once on the calling thread, with the query released
  // as soon as the row is read.
  @Override
  public LocalPhotoVocabInfo getCurrentPhotoVocabInfoSimple(final long id, final long userId, final String interfaceLanguage) {
    final String _sql = "SELECT * FROM localPhotoVocabInfo WHERE id = ? AND userId = ? AND language = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    if (interfaceLanguage == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, interfaceLanguage);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfPhotoVocabInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "photoVocabInfo");
      final LocalPhotoVocabInfo _result;
      // No match, for example a null interfaceLanguage, gives null rather than an exception.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        final PhotoVocabsInfo _tmpPhotoVocabInfo;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPhotoVocabInfo);
        _tmpPhotoVocabInfo = __photoVocabInfoConverter.fromString(_tmp);
        _result = new LocalPhotoVocabInfo(_tmpId,_tmpUserId,_tmpLanguage,_tmpPhotoVocabInfo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns how many rows match the key. With one saved entry for id 3, user 10 and the given
  // language, the result is 1.
  @Override
  public int checkIfPhotoVocabExistsInDB(final long id, final long userId, final String interfaceLanguage) {
    // count(*) always yields one row, even when nothing matches; that row then holds 0.
    final String _sql = "SELECT count(*)FROM localPhotoVocabInfo WHERE id = ? AND userId = ? AND language = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    if (interfaceLanguage == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, interfaceLanguage);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Fallback for an empty cursor, reported as no match.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<Long>> getIdsOfDownloadedPhotoVocabs(final long userId, final String language) {
    // Only id is selected, so every row is read at column 0.
    final String _sql = "SELECT id FROM localPhotoVocabInfo WHERE userId = ? AND language = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // An empty list is not null, so it is emitted too when the user has nothing saved in that
    // language.
    return RxRoom.createFlowable(__db, false, new String[]{"localPhotoVocabInfo"}, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _item;
            // A NULL id is kept as a null entry instead of becoming 0 through getLong.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getLong(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is finalized, because every re-run needs the bound
        // arguments.
        _statement.release();
      }
    });
  }
}
