/*
 * Stores, deletes and reads favourite exercises in the favouriteVideo table through Room, turning
 * each GeneralExerciseInfo into text with one shared converter on write and back into an object on
 * read. Each write runs on the caller's thread inside its own transaction, so a failure rolls back
 * the whole call. Reads come in two forms: a blocking lookup by id alone, and a Flowable filtered
 * by user and lingua that re-queries whenever the table changes. Rows saved with a null lingua
 * hold NULL, which the lingua = ? filters in the delete and in the Flowable never match.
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

import com.galvitro.eaandroid.data.api.models.exercise.GeneralExerciseInfo;
import com.galvitro.eaandroid.data.database.converter.GeneralExerciseInfoConverter;
import com.galvitro.eaandroid.data.database.entities.Favourite;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the favouriteVideo table. A favourite is keyed by (id, userId, lingua) and its
 * exercise is stored as JSON text in generalExercise.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavouriteVideosDao_Impl implements FavouriteVideosDao {
  // Database that every statement and transaction here runs against; the Flowable query also
  // watches it for changes to favouriteVideo.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement used by both save methods.
  private final EntityInsertionAdapter<Favourite> __insertionAdapterOfFavourite;

  // One converter instance serves the insert binding and both read paths, so the text it writes is
  // the same form that is parsed back.
  private final GeneralExerciseInfoConverter __generalExerciseInfoConverter = new GeneralExerciseInfoConverter();

  // Reusable delete statements; each call acquires one and releases it in finally so later calls
  // can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFromFavorites;

  public FavouriteVideosDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavourite = new EntityInsertionAdapter<Favourite>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a favourite that clashes with an existing row on its primary key or a
        // unique constraint overwrites that row instead of failing the insert.
        return "INSERT OR REPLACE INTO `favouriteVideo` (`id`,`userId`,`lingua`,`generalExercise`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favourite value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getLingua() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLingua());
        }
        final String _tmp;
        // The exercise becomes text here; a null result is stored as NULL rather than failing the
        // bind.
        _tmp = __generalExerciseInfoConverter.fromArrayList(value.getGeneralExercise());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favouriteVideo";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFromFavorites = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favouriteVideo WHERE id = ? AND userId = ? AND lingua = ?";
        return _query;
      }
    };
  }

  @Override
  public void saveVideoFavourite(final Favourite videoFavourite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // write back.
      __insertionAdapterOfFavourite.insert(videoFavourite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveVideoFavouriteList(final List<Favourite> favorites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: if any insert fails, none of the list is
      // kept, and an empty list writes nothing.
      __insertionAdapterOfFavourite.insert(favorites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after it ends, even when
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public void deleteFromFavorites(final long id, final long userId, final String lingua) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFromFavorites.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 3;
    // A null lingua binds NULL, which equals nothing, so no row is deleted.
    if (lingua == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lingua);
    }
    __db.beginTransaction();
    try {
      // Removes only rows that match all three values; when nothing matches, nothing happens and
      // no error is raised.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFromFavorites.release(_stmt);
    }
  }

  @Override
  public Favourite getFavoriteByIdSimple(final long id) {
    // Filters by id alone, so if several rows share that id under different users or linguas, only
    // the first row the cursor returns is mapped.
    final String _sql = "SELECT * FROM favouriteVideo where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is missing from the result, rather than returning a bad
      // index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLingua = CursorUtil.getColumnIndexOrThrow(_cursor, "lingua");
      final int _cursorIndexOfGeneralExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "generalExercise");
      final Favourite _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpLingua;
        _tmpLingua = _cursor.getString(_cursorIndexOfLingua);
        final GeneralExerciseInfo _tmpGeneralExercise;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfGeneralExercise);
        _tmpGeneralExercise = __generalExerciseInfoConverter.fromString(_tmp);
        _result = new Favourite(_tmpId,_tmpUserId,_tmpLingua,_tmpGeneralExercise);
      } else {
        // An id with no row gives null, not an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the query are both released in finally, so neither leaks when mapping
      // throws.
      _statement.release();
    }
  }

  @Override
  public Flowable<List<Favourite>> getAllUsersFavoriteItemsFilteredBySelectedLingua(
      final long userId, final String lingua) {
    // There is no ORDER BY, so the list follows SQLite's scan order.
    final String _sql = "SELECT * FROM favouriteVideo WHERE userId = ? AND lingua = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (lingua == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lingua);
    }
    // Room runs the callable on subscribe and again after each write to favouriteVideo, including
    // writes for other users. The list may be empty but is never null, so every run emits.
    return RxRoom.createFlowable(__db, false, new String[]{"favouriteVideo"}, new Callable<List<Favourite>>() {
      @Override
      public List<Favourite> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLingua = CursorUtil.getColumnIndexOrThrow(_cursor, "lingua");
          final int _cursorIndexOfGeneralExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "generalExercise");
          final List<Favourite> _result = new ArrayList<Favourite>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Favourite _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpLingua;
            _tmpLingua = _cursor.getString(_cursorIndexOfLingua);
            final GeneralExerciseInfo _tmpGeneralExercise;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfGeneralExercise);
            _tmpGeneralExercise = __generalExerciseInfoConverter.fromString(_tmp);
            _item = new Favourite(_tmpId,_tmpUserId,_tmpLingua,_tmpGeneralExercise);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The same query is re-run on every table change, so it is released only when the callable
        // itself is garbage-collected.
        _statement.release();
      }
    });
  }
}
