/*
 * Persists LocalPhotoVocabExercise rows in Room's SQLite table localPhotoVocabExercise and reads
 * them back. The constructor prepares two reusable statements: an insertion adapter that maps the
 * ten entity fields to columns, storing booleans as 1 or 0, and a shared DELETE that empties the
 * table. Each write runs inside a transaction that commits only after its statement succeeds. Each
 * read looks up column positions by name, then rebuilds every entity field by field.
 * getPhotoVocabExerciseById re-runs its query whenever the table changes, while the Simple variant
 * and getAllPhotoVocabExercise read once on the calling thread.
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

import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocabExercise;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalPhotoVocabExerciseDao_Impl implements LocalPhotoVocabExerciseDao {
  private final RoomDatabase __db;

  // Turns one entity into an INSERT OR REPLACE; savePhotoVocabExercise is its only user here.
  private final EntityInsertionAdapter<LocalPhotoVocabExercise> __insertionAdapterOfLocalPhotoVocabExercise;

  // One compiled DELETE kept for the DAO's lifetime; acquire hands out the cached statement, so
  // every use must be paired with release.
  private final SharedSQLiteStatement __preparedStmtOfClearAllFromPhotoVocabExercise;

  public LocalPhotoVocabExerciseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalPhotoVocabExercise = new EntityInsertionAdapter<LocalPhotoVocabExercise>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 10 follow this column order, and bind must fill them in the same
        // order, so adding a column means changing both the list and bind.
        return "INSERT OR REPLACE INTO `localPhotoVocabExercise` (`id`,`albumExpressionCurrentItem`,`hasSeenAllBasicExpressions`,`shouldShowAdvancedExpressions`,`shouldShowBasicLetterExercise`,`currentBasicSet`,`currentAdvancedSet`,`fragmentBackStackCount`,`userId`,`language`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalPhotoVocabExercise value) {
        // id and userId are written with bindLong like the int counters; SQLite stores all of them
        // as integers.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAlbumExpressionCurrentItem());
        final int _tmp;
        // SQLite has no boolean type, so flags are stored as integers: true becomes 1 and false 0,
        // and the readers below turn any nonzero value back into true.
        _tmp = value.getHasSeenAllBasicExpressions() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getShouldShowAdvancedExpressions() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getShouldShowBasicLetterExercise() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        stmt.bindLong(6, value.getCurrentBasicSet());
        stmt.bindLong(7, value.getCurrentAdvancedSet());
        stmt.bindLong(8, value.getFragmentBackStackCount());
        stmt.bindLong(9, value.getUserId());
        // language is the only field here that can be null; a null goes in as SQL NULL instead of
        // being handed to bindString.
        if (value.getLanguage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLanguage());
        }
      }
    };
    this.__preparedStmtOfClearAllFromPhotoVocabExercise = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Fixed SQL with no placeholders, so the shared statement needs no binding before
        // executeUpdateDelete.
        final String _query = "DELETE FROM localPhotoVocabExercise";
        return _query;
      }
    };
  }

  @Override
  public void savePhotoVocabExercise(final LocalPhotoVocabExercise localPhotoVocabExercise) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR REPLACE means saving an exercise that collides on a unique or primary key overwrites
      // the stored row rather than throwing.
      __insertionAdapterOfLocalPhotoVocabExercise.insert(localPhotoVocabExercise);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAllFromPhotoVocabExercise() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released only after it ends,
    // inside finally, so it goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllFromPhotoVocabExercise.acquire();
    __db.beginTransaction();
    try {
      // No WHERE clause, so every row in the table is removed whatever its userId or language; the
      // affected-row count returned here is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllFromPhotoVocabExercise.release(_stmt);
    }
  }

  @Override
  public Flowable<LocalPhotoVocabExercise> getPhotoVocabExerciseById(final long id) {
    // id is bound as parameter 1 before the Flowable is built, so every later re-run of the query
    // uses this same id.
    final String _sql = "SELECT * FROM localPhotoVocabExercise where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Room watches the localPhotoVocabExercise table and runs the callable again after each change
    // to it, so savePhotoVocabExercise and clearAllFromPhotoVocabExercise both trigger a fresh
    // read. The false flag means the read is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[] {"localPhotoVocabExercise"}, new Callable<LocalPhotoVocabExercise>() {
      @Override
      public LocalPhotoVocabExercise call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run; a missing column throws instead
          // of letting a field read the wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAlbumExpressionCurrentItem = CursorUtil.getColumnIndexOrThrow(_cursor, "albumExpressionCurrentItem");
          final int _cursorIndexOfHasSeenAllBasicExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSeenAllBasicExpressions");
          final int _cursorIndexOfShouldShowAdvancedExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldShowAdvancedExpressions");
          final int _cursorIndexOfShouldShowBasicLetterExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldShowBasicLetterExercise");
          final int _cursorIndexOfCurrentBasicSet = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBasicSet");
          final int _cursorIndexOfCurrentAdvancedSet = CursorUtil.getColumnIndexOrThrow(_cursor, "currentAdvancedSet");
          final int _cursorIndexOfFragmentBackStackCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fragmentBackStackCount");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final LocalPhotoVocabExercise _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpAlbumExpressionCurrentItem;
            _tmpAlbumExpressionCurrentItem = _cursor.getInt(_cursorIndexOfAlbumExpressionCurrentItem);
            final boolean _tmpHasSeenAllBasicExpressions;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasSeenAllBasicExpressions);
            // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and a stray 2
            // would also give true.
            _tmpHasSeenAllBasicExpressions = _tmp != 0;
            final boolean _tmpShouldShowAdvancedExpressions;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShouldShowAdvancedExpressions);
            _tmpShouldShowAdvancedExpressions = _tmp_1 != 0;
            final boolean _tmpShouldShowBasicLetterExercise;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShouldShowBasicLetterExercise);
            _tmpShouldShowBasicLetterExercise = _tmp_2 != 0;
            final int _tmpCurrentBasicSet;
            _tmpCurrentBasicSet = _cursor.getInt(_cursorIndexOfCurrentBasicSet);
            final int _tmpCurrentAdvancedSet;
            _tmpCurrentAdvancedSet = _cursor.getInt(_cursorIndexOfCurrentAdvancedSet);
            final int _tmpFragmentBackStackCount;
            _tmpFragmentBackStackCount = _cursor.getInt(_cursorIndexOfFragmentBackStackCount);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            _result = new LocalPhotoVocabExercise(_tmpId,_tmpAlbumExpressionCurrentItem,_tmpHasSeenAllBasicExpressions,_tmpShouldShowAdvancedExpressions,_tmpShouldShowBasicLetterExercise,_tmpCurrentBasicSet,_tmpCurrentAdvancedSet,_tmpFragmentBackStackCount,_tmpUserId,_tmpLanguage);
          } else {
            // RxJava cannot emit null, so a run that finds no row for this id cannot pass a null
            // entity downstream.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is freed only when the callable itself is collected, since each table change
      // runs call again with it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking one-shot version of getPhotoVocabExerciseById with the same mapping; it returns null
  // when no row has this id and releases the statement in finally.
  @Override
  public LocalPhotoVocabExercise getPhotoVocabExerciseByIdSimple(final long id) {
    final String _sql = "SELECT * FROM localPhotoVocabExercise where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Checked after binding but before the query, so a call from inside a suspending transaction
    // fails without touching the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAlbumExpressionCurrentItem = CursorUtil.getColumnIndexOrThrow(_cursor, "albumExpressionCurrentItem");
      final int _cursorIndexOfHasSeenAllBasicExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSeenAllBasicExpressions");
      final int _cursorIndexOfShouldShowAdvancedExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldShowAdvancedExpressions");
      final int _cursorIndexOfShouldShowBasicLetterExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldShowBasicLetterExercise");
      final int _cursorIndexOfCurrentBasicSet = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBasicSet");
      final int _cursorIndexOfCurrentAdvancedSet = CursorUtil.getColumnIndexOrThrow(_cursor, "currentAdvancedSet");
      final int _cursorIndexOfFragmentBackStackCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fragmentBackStackCount");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final LocalPhotoVocabExercise _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpAlbumExpressionCurrentItem;
        _tmpAlbumExpressionCurrentItem = _cursor.getInt(_cursorIndexOfAlbumExpressionCurrentItem);
        final boolean _tmpHasSeenAllBasicExpressions;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasSeenAllBasicExpressions);
        _tmpHasSeenAllBasicExpressions = _tmp != 0;
        final boolean _tmpShouldShowAdvancedExpressions;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShouldShowAdvancedExpressions);
        _tmpShouldShowAdvancedExpressions = _tmp_1 != 0;
        final boolean _tmpShouldShowBasicLetterExercise;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfShouldShowBasicLetterExercise);
        _tmpShouldShowBasicLetterExercise = _tmp_2 != 0;
        final int _tmpCurrentBasicSet;
        _tmpCurrentBasicSet = _cursor.getInt(_cursorIndexOfCurrentBasicSet);
        final int _tmpCurrentAdvancedSet;
        _tmpCurrentAdvancedSet = _cursor.getInt(_cursorIndexOfCurrentAdvancedSet);
        final int _tmpFragmentBackStackCount;
        _tmpFragmentBackStackCount = _cursor.getInt(_cursorIndexOfFragmentBackStackCount);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _result = new LocalPhotoVocabExercise(_tmpId,_tmpAlbumExpressionCurrentItem,_tmpHasSeenAllBasicExpressions,_tmpShouldShowAdvancedExpressions,_tmpShouldShowBasicLetterExercise,_tmpCurrentBasicSet,_tmpCurrentAdvancedSet,_tmpFragmentBackStackCount,_tmpUserId,_tmpLanguage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every row on the calling thread, in whatever order SQLite returns them, since the query
  // has no ORDER BY.
  @Override
  public List<LocalPhotoVocabExercise> getAllPhotoVocabExercise() {
    final String _sql = "SELECT * FROM localPhotoVocabExercise";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAlbumExpressionCurrentItem = CursorUtil.getColumnIndexOrThrow(_cursor, "albumExpressionCurrentItem");
      final int _cursorIndexOfHasSeenAllBasicExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSeenAllBasicExpressions");
      final int _cursorIndexOfShouldShowAdvancedExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldShowAdvancedExpressions");
      final int _cursorIndexOfShouldShowBasicLetterExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldShowBasicLetterExercise");
      final int _cursorIndexOfCurrentBasicSet = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBasicSet");
      final int _cursorIndexOfCurrentAdvancedSet = CursorUtil.getColumnIndexOrThrow(_cursor, "currentAdvancedSet");
      final int _cursorIndexOfFragmentBackStackCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fragmentBackStackCount");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final List<LocalPhotoVocabExercise> _result;
      // When moveToFirst is false the table is empty, and the else branch still returns a new
      // empty list, so callers never get null.
      if(_cursor.moveToFirst()) {
        _result = new ArrayList<LocalPhotoVocabExercise>();
        // A do-while is used because moveToFirst has already placed the cursor on the first row; a
        // plain while on moveToNext would skip it.
        do {
          final LocalPhotoVocabExercise _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final int _tmpAlbumExpressionCurrentItem;
          _tmpAlbumExpressionCurrentItem = _cursor.getInt(_cursorIndexOfAlbumExpressionCurrentItem);
          final boolean _tmpHasSeenAllBasicExpressions;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfHasSeenAllBasicExpressions);
          _tmpHasSeenAllBasicExpressions = _tmp != 0;
          final boolean _tmpShouldShowAdvancedExpressions;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfShouldShowAdvancedExpressions);
          _tmpShouldShowAdvancedExpressions = _tmp_1 != 0;
          final boolean _tmpShouldShowBasicLetterExercise;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfShouldShowBasicLetterExercise);
          _tmpShouldShowBasicLetterExercise = _tmp_2 != 0;
          final int _tmpCurrentBasicSet;
          _tmpCurrentBasicSet = _cursor.getInt(_cursorIndexOfCurrentBasicSet);
          final int _tmpCurrentAdvancedSet;
          _tmpCurrentAdvancedSet = _cursor.getInt(_cursorIndexOfCurrentAdvancedSet);
          final int _tmpFragmentBackStackCount;
          _tmpFragmentBackStackCount = _cursor.getInt(_cursorIndexOfFragmentBackStackCount);
          final long _tmpUserId;
          // id and userId are read as long while the other counters are read as int, matching the
          // entity constructor's parameter types.
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          final String _tmpLanguage;
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
          _item = new LocalPhotoVocabExercise(_tmpId,_tmpAlbumExpressionCurrentItem,_tmpHasSeenAllBasicExpressions,_tmpShouldShowAdvancedExpressions,_tmpShouldShowBasicLetterExercise,_tmpCurrentBasicSet,_tmpCurrentAdvancedSet,_tmpFragmentBackStackCount,_tmpUserId,_tmpLanguage);
          _result.add(_item);
        } while(_cursor.moveToNext());
      } else {
        _result = new ArrayList<LocalPhotoVocabExercise>();
      }
      return _result;
    } finally {
      // Cursor and statement are both released in finally, so an exception while mapping a row
      // does not leave either one open.
      _cursor.close();
      _statement.release();
    }
  }
}
