/*
 * Stores and reads photo vocabulary rows in the SQLite table localPhotoVocab through Room, mapping
 * each entity field to one column. Writes go through an insertion adapter and two shared delete
 * statements. Each write runs inside a transaction that is marked successful only after its
 * statement finishes. Reads bind their filters into a pooled query, then either run it at once on
 * the caller's thread or wrap it in an RxJava Flowable or Maybe that runs it when subscribed. Four
 * converter objects turn list-like fields into strings on write and back on read, and every read
 * maps columns to fields by name in the same order.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvitro.eaandroid.data.database.converter.ActiveStepsConverter;
import com.galvitro.eaandroid.data.database.converter.AnyConverter;
import com.galvitro.eaandroid.data.database.converter.ExerciseTypeConverter;
import com.galvitro.eaandroid.data.database.converter.PhotoVocabGamesConverter;
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the LocalPhotoVocabDao contract against one RoomDatabase; all state is fixed in the
 * constructor and shared by every call, so one instance can serve many queries.
 */
public final class LocalPhotoVocabDao_Impl implements LocalPhotoVocabDao {
  /**
   * Database every statement and query runs against; it also owns the begin/end transaction calls
   * used by the write methods.
   */
  private final RoomDatabase __db;

  /**
   * Builds the INSERT OR REPLACE statement and binds one LocalPhotoVocab into it;
   * savePhotoVocabData is its only user here.
   */
  private final EntityInsertionAdapter<LocalPhotoVocab> __insertionAdapterOfLocalPhotoVocab;

  /**
   * Converts the title field to a column string on insert and back on each read, so both
   * directions must stay in step.
   */
  private final AnyConverter anyConverter = new AnyConverter();

  /**
   * Converts the exerciseType field for column 8 on insert and back when reading any row.
   */
  private final ExerciseTypeConverter exerciseTypeConverter = new ExerciseTypeConverter();

  /**
   * Converts the games field for column 9 on insert and back when reading any row.
   */
  private final PhotoVocabGamesConverter photoVocabGamesConverter = new PhotoVocabGamesConverter();

  /**
   * Converts the active_steps field for column 11 on insert and back when reading any row.
   */
  private final ActiveStepsConverter activeStepsConverter = new ActiveStepsConverter();

  /**
   * Reusable statement for the unfiltered DELETE; callers must acquire it before use and release
   * it afterwards so a later call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAllFromPhotoVocabData;

  /**
   * Reusable statement for the five-condition DELETE; deleteLocalPhotoVocab binds fresh parameters
   * into it on each call before executing.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLocalPhotoVocab;

  /**
   * Creates the insert adapter and both delete statements once against the given database, so each
   * DAO call reuses them instead of rebuilding SQL text per call.
   */
  public LocalPhotoVocabDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalPhotoVocab = new EntityInsertionAdapter<LocalPhotoVocab>(__db) {
      @Override
      public String createQuery() {
        // Lists fifteen columns in a fixed order; bind below must use the same 1-based positions,
        // for example position 9 is games and position 15 is isDownloaded. OR REPLACE makes a row
        // that conflicts on a key or unique constraint replace the old row instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `localPhotoVocab` (`id`,`title`,`title_translation`,`maxPoints`,`category`,`thumbmail`,`level`,`exerciseType`,`games`,`currentScore`,`active_steps`,`userId`,`language`,`interfaceLanguage`,`isDownloaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalPhotoVocab value) {
        // The id getter returns a primitive, so it is bound directly with no null branch.
        stmt.bindLong(1, value.getId());
        // The converter's string is null-checked first because bindString cannot take null; a null
        // result is stored as SQL NULL instead.
        final String _tmp = anyConverter.fromArrayList(value.getTitle());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // Each nullable String column follows the same pattern: a null field becomes SQL NULL,
        // anything else is bound as text at its fixed position.
        if (value.getTitle_translation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle_translation());
        }
        // maxPoints is an int widened to long for bindLong; no null case exists for a primitive.
        stmt.bindLong(4, value.getMaxPoints());
        if (value.getCategory() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategory());
        }
        if (value.getThumbmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThumbmail());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLevel());
        }
        // exerciseType goes through its own converter, and a null converted string is written as
        // SQL NULL at position 8.
        final String _tmp_1 = exerciseTypeConverter.fromArrayList(value.getExerciseType());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        // games is converted the same way and lands at position 9.
        final String _tmp_2 = photoVocabGamesConverter.fromArrayList(value.getGames());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        // currentScore is bound as a long at position 10, between the games and active_steps
        // columns.
        stmt.bindLong(10, value.getCurrentScore());
        // active_steps is converted and null-checked before binding at position 11.
        final String _tmp_3 = activeStepsConverter.fromArrayList(value.getActive_steps());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        // userId is a primitive long, so it is always bound as a number and never NULL.
        stmt.bindLong(12, value.getUserId());
        if (value.getLanguage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLanguage());
        }
        // interfaceLanguage sits at position 14, right after language; swapping these two bindings
        // would store each value in the other column.
        if (value.getInterfaceLanguage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getInterfaceLanguage());
        }
        // The boolean is stored as 1 or 0; every reader turns the column back into true for any
        // non-zero value, and the downloaded-only queries filter on isDownloaded=1.
        final int _tmp_4 = value.isDownloaded() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
      }
    };
    // Statement for clearAllFromPhotoVocabData.
    this.__preparedStmtOfClearAllFromPhotoVocabData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so this removes every row for every user, language and level.
        final String _query = "DELETE FROM localPhotoVocab";
        return _query;
      }
    };
    // Statement for deleteLocalPhotoVocab.
    this.__preparedStmtOfDeleteLocalPhotoVocab = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row is removed only when all five columns match. A null parameter is bound as NULL,
        // and in SQL a comparison with = NULL is never true, so any null argument makes the delete
        // match nothing.
        final String _query = "DELETE FROM localPhotoVocab where id = ? and userId = ? and language = ? and interfaceLanguage = ? and level = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one row inside its own transaction, so the write is committed as a unit.
   */
  @Override
  public void savePhotoVocabData(final LocalPhotoVocab localPhotoVocab) {
    // Refuses to run when called from inside a suspending Room transaction, before any transaction
    // is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the entity through the adapter above; if binding or the insert throws,
      // setTransactionSuccessful below is skipped.
      __insertionAdapterOfLocalPhotoVocab.insert(localPhotoVocab);
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally commits only when it was marked successful and otherwise
      // rolls back, so a failed insert leaves the table unchanged.
      __db.endTransaction();
    }
  }

  @Override
  public void clearAllFromPhotoVocabData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllFromPhotoVocabData.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows this returns is not used, so callers cannot tell whether the
      // table had any rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and sits in finally, so the shared statement is handed
      // back even when the delete throws.
      __preparedStmtOfClearAllFromPhotoVocabData.release(_stmt);
    }
  }

  /**
   * Deletes the rows that match an id, user, language, interface language and level. Parameters
   * are bound before the transaction begins, and the statement is returned afterwards.
   */
  @Override
  public void deleteLocalPhotoVocab(final long id, final long userId, final String language,
      final String interfaceLanguage, final String level) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocalPhotoVocab.acquire();
    // _argIndex follows the ? order in the DELETE: 1 id, 2 userId, 3 language, 4
    // interfaceLanguage, 5 level.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 3;
    // A null language is bound as NULL, so the language = ? test is never true and no row is
    // deleted.
    if (language == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, language);
    }
    _argIndex = 4;
    if (interfaceLanguage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, interfaceLanguage);
    }
    _argIndex = 5;
    if (level == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, level);
    }
    // The statement is run inside a transaction so the delete commits as a unit; on an exception
    // it rolls back in the finally block.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returning the statement in finally keeps it reusable for the next call even if the delete
      // fails.
      __preparedStmtOfDeleteLocalPhotoVocab.release(_stmt);
    }
  }

  /**
   * Returns a Flowable over the whole table that yields only the first row found, and it runs the
   * query again whenever localPhotoVocab changes.
   */
  @Override
  public Flowable<LocalPhotoVocab> getAllPhotoVocabData() {
    final String _sql = "SELECT * FROM localPhotoVocab";
    // No parameters are bound, so the pooled query is taken with an argument count of zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom observes the localPhotoVocab table and runs the callable again after each change to
    // it; false means the read is not wrapped in a transaction. A null result is not emitted, so
    // while the table is empty subscribers receive nothing.
    return RxRoom.createFlowable(__db, false, new String[]{"localPhotoVocab"}, new Callable<LocalPhotoVocab>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public LocalPhotoVocab call() throws Exception {
        // Runs the bound query without copying the cursor and without a cancellation signal; the
        // cursor is closed in the finally block of each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, so the order of columns that SELECT * returns does not
          // matter; a missing column makes this throw instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTitleTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "title_translation");
          final int _cursorIndexOfMaxPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPoints");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfThumbmail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbmail");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfExerciseType = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseType");
          final int _cursorIndexOfGames = CursorUtil.getColumnIndexOrThrow(_cursor, "games");
          final int _cursorIndexOfCurrentScore = CursorUtil.getColumnIndexOrThrow(_cursor, "currentScore");
          final int _cursorIndexOfActiveSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "active_steps");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfInterfaceLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "interfaceLanguage");
          final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
          final LocalPhotoVocab _result;
          // Only the first row is mapped; the query has no ORDER BY, so when several rows exist
          // which one comes first is left to SQLite.
          if(_cursor.moveToFirst()) {
            _result = new LocalPhotoVocab();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTitle);
            // The stored title string is turned back into the entity's type by the same converter
            // that wrote it.
            _result.setTitle(anyConverter.fromString(_tmp));
            final String _tmpTitle_translation;
            _tmpTitle_translation = _cursor.getString(_cursorIndexOfTitleTranslation);
            _result.setTitle_translation(_tmpTitle_translation);
            final int _tmpMaxPoints;
            _tmpMaxPoints = _cursor.getInt(_cursorIndexOfMaxPoints);
            _result.setMaxPoints(_tmpMaxPoints);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            _result.setCategory(_tmpCategory);
            final String _tmpThumbmail;
            _tmpThumbmail = _cursor.getString(_cursorIndexOfThumbmail);
            _result.setThumbmail(_tmpThumbmail);
            final String _tmpLevel;
            _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
            _result.setLevel(_tmpLevel);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfExerciseType);
            // Each converted column is decoded by the converter that encoded it, so exerciseType,
            // games and active_steps each depend on their own converter's string format.
            _result.setExerciseType(exerciseTypeConverter.fromString(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfGames);
            _result.setGames(photoVocabGamesConverter.fromString(_tmp_2));
            final int _tmpCurrentScore;
            _tmpCurrentScore = _cursor.getInt(_cursorIndexOfCurrentScore);
            _result.setCurrentScore(_tmpCurrentScore);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfActiveSteps);
            _result.setActive_steps(activeStepsConverter.fromString(_tmp_3));
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _result.setUserId(_tmpUserId);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            _result.setLanguage(_tmpLanguage);
            final String _tmpInterfaceLanguage;
            _tmpInterfaceLanguage = _cursor.getString(_cursorIndexOfInterfaceLanguage);
            _result.setInterfaceLanguage(_tmpInterfaceLanguage);
            final boolean _tmpIsDownloaded;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDownloaded);
            // Any non-zero value reads as true, for example 1 gives true and 0 gives false.
            _tmpIsDownloaded = _tmp_4 != 0;
            _result.setDownloaded(_tmpIsDownloaded);
          } else {
            // No row yields null, which RxRoom drops instead of emitting.
            _result = null;
          }
          return _result;
        } finally {
          // Closing here on every run frees the cursor whether mapping succeeded or threw.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Streams the row matching id, user, language, interface language and level, and re-queries on
   * each table change. The parameter lingua is matched against the language column.
   */
  @Override
  public Flowable<LocalPhotoVocab> getLocalPhotoVocabById(final long id, final long userId,
      final String lingua, final String interfaceLanguage, final String level) {
    final String _sql = "SELECT * FROM localPhotoVocab where id = ? and userId = ? and language = ? and interfaceLanguage = ? and level = ?";
    // Five arguments are reserved, one per ? in the SQL, bound at positions 1 to 5 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    // A null lingua binds NULL, and language = NULL is never true, so the query then finds nothing
    // and the Flowable emits nothing.
    if (lingua == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lingua);
    }
    _argIndex = 4;
    if (interfaceLanguage == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, interfaceLanguage);
    }
    _argIndex = 5;
    if (level == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, level);
    }
    // The bound statement is captured by the callable, so each re-run after a table change reuses
    // the same five parameter values.
    return RxRoom.createFlowable(__db, false, new String[]{"localPhotoVocab"}, new Callable<LocalPhotoVocab>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public LocalPhotoVocab call() throws Exception {
        // Each run opens a fresh cursor over the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTitleTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "title_translation");
          final int _cursorIndexOfMaxPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPoints");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfThumbmail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbmail");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfExerciseType = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseType");
          final int _cursorIndexOfGames = CursorUtil.getColumnIndexOrThrow(_cursor, "games");
          final int _cursorIndexOfCurrentScore = CursorUtil.getColumnIndexOrThrow(_cursor, "currentScore");
          final int _cursorIndexOfActiveSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "active_steps");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfInterfaceLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "interfaceLanguage");
          final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
          final LocalPhotoVocab _result;
          // Takes at most one row; if several rows matched all five filters, only the first
          // returned by SQLite is mapped.
          if(_cursor.moveToFirst()) {
            _result = new LocalPhotoVocab();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(anyConverter.fromString(_tmp));
            final String _tmpTitle_translation;
            _tmpTitle_translation = _cursor.getString(_cursorIndexOfTitleTranslation);
            _result.setTitle_translation(_tmpTitle_translation);
            final int _tmpMaxPoints;
            _tmpMaxPoints = _cursor.getInt(_cursorIndexOfMaxPoints);
            _result.setMaxPoints(_tmpMaxPoints);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            _result.setCategory(_tmpCategory);
            final String _tmpThumbmail;
            _tmpThumbmail = _cursor.getString(_cursorIndexOfThumbmail);
            _result.setThumbmail(_tmpThumbmail);
            final String _tmpLevel;
            _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
            _result.setLevel(_tmpLevel);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfExerciseType);
            _result.setExerciseType(exerciseTypeConverter.fromString(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfGames);
            _result.setGames(photoVocabGamesConverter.fromString(_tmp_2));
            final int _tmpCurrentScore;
            _tmpCurrentScore = _cursor.getInt(_cursorIndexOfCurrentScore);
            _result.setCurrentScore(_tmpCurrentScore);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfActiveSteps);
            _result.setActive_steps(activeStepsConverter.fromString(_tmp_3));
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _result.setUserId(_tmpUserId);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            _result.setLanguage(_tmpLanguage);
            final String _tmpInterfaceLanguage;
            _tmpInterfaceLanguage = _cursor.getString(_cursorIndexOfInterfaceLanguage);
            _result.setInterfaceLanguage(_tmpInterfaceLanguage);
            final boolean _tmpIsDownloaded;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDownloaded);
            // Non-zero isDownloaded values become true, zero becomes false.
            _tmpIsDownloaded = _tmp_4 != 0;
            _result.setDownloaded(_tmpIsDownloaded);
          } else {
            // When no row matches, null is returned and RxRoom emits nothing for that run.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run; the pooled statement stays open for the next
          // one.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Runs the same SQL with the same five bindings as getLocalPhotoVocabById, so both methods yield
   * the same row for the same arguments.
   */
  @Override
  public Flowable<LocalPhotoVocab> getLocalPhotoVocabByIdAndLevel(final long id, final long userId,
      final String lingua, final String interfaceLanguage, final String level) {
    final String _sql = "SELECT * FROM localPhotoVocab where id = ? and userId = ? and language = ? and interfaceLanguage = ? and level = ?";
    // The five reserved slots match the five ? placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    // A null lingua, interfaceLanguage or level binds NULL and makes the matching condition false
    // for every row.
    if (lingua == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lingua);
    }
    _argIndex = 4;
    if (interfaceLanguage == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, interfaceLanguage);
    }
    _argIndex = 5;
    if (level == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, level);
    }
    // Re-queries whenever localPhotoVocab changes; a run that finds no row is not emitted.
    return RxRoom.createFlowable(__db, false, new String[]{"localPhotoVocab"}, new Callable<LocalPhotoVocab>() {
      @Override
      protected void finalize() {
        // The pooled query must outlive any single run, so it is released only on finalization.
        _statement.release();
      }

      @Override
      public LocalPhotoVocab call() throws Exception {
        // Opens a fresh cursor for this run; it is closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTitleTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "title_translation");
          final int _cursorIndexOfMaxPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPoints");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfThumbmail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbmail");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfExerciseType = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseType");
          final int _cursorIndexOfGames = CursorUtil.getColumnIndexOrThrow(_cursor, "games");
          final int _cursorIndexOfCurrentScore = CursorUtil.getColumnIndexOrThrow(_cursor, "currentScore");
          final int _cursorIndexOfActiveSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "active_steps");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfInterfaceLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "interfaceLanguage");
          final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
          final LocalPhotoVocab _result;
          // Only the first matching row is mapped into the result.
          if(_cursor.moveToFirst()) {
            _result = new LocalPhotoVocab();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(anyConverter.fromString(_tmp));
            final String _tmpTitle_translation;
            _tmpTitle_translation = _cursor.getString(_cursorIndexOfTitleTranslation);
            _result.setTitle_translation(_tmpTitle_translation);
            final int _tmpMaxPoints;
            _tmpMaxPoints = _cursor.getInt(_cursorIndexOfMaxPoints);
            _result.setMaxPoints(_tmpMaxPoints);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            _result.setCategory(_tmpCategory);
            final String _tmpThumbmail;
            _tmpThumbmail = _cursor.getString(_cursorIndexOfThumbmail);
            _result.setThumbmail(_tmpThumbmail);
            final String _tmpLevel;
            _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
            _result.setLevel(_tmpLevel);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfExerciseType);
            _result.setExerciseType(exerciseTypeConverter.fromString(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfGames);
            _result.setGames(photoVocabGamesConverter.fromString(_tmp_2));
            final int _tmpCurrentScore;
            _tmpCurrentScore = _cursor.getInt(_cursorIndexOfCurrentScore);
            _result.setCurrentScore(_tmpCurrentScore);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfActiveSteps);
            _result.setActive_steps(activeStepsConverter.fromString(_tmp_3));
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _result.setUserId(_tmpUserId);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            _result.setLanguage(_tmpLanguage);
            final String _tmpInterfaceLanguage;
            _tmpInterfaceLanguage = _cursor.getString(_cursorIndexOfInterfaceLanguage);
            _result.setInterfaceLanguage(_tmpInterfaceLanguage);
            final boolean _tmpIsDownloaded;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDownloaded);
            // Stored 1 becomes true; stored 0 becomes false.
            _tmpIsDownloaded = _tmp_4 != 0;
            _result.setDownloaded(_tmpIsDownloaded);
          } else {
            // No matching row gives null, which is dropped instead of emitted.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Looks up one row with the same filters as getLocalPhotoVocabByIdAndLevel, but as a Maybe that
   * runs once per subscription and does not watch the table for changes.
   */
  @Override
  public Maybe<LocalPhotoVocab> getLocalPhotoVocabByIdAndLevelMaybe(final long id,
      final long userId, final String lingua, final String interfaceLanguage, final String level) {
    final String _sql = "SELECT * FROM localPhotoVocab where id = ? and userId = ? and language = ? and interfaceLanguage = ? and level = ?";
    // Five arguments are reserved, one for each ? placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    // A null lingua binds NULL, so no row can match and the Maybe completes empty.
    if (lingua == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lingua);
    }
    _argIndex = 4;
    if (interfaceLanguage == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, interfaceLanguage);
    }
    _argIndex = 5;
    if (level == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, level);
    }
    // Maybe.fromCallable treats a null return as empty completion, so a missing row completes the
    // Maybe without a value rather than with an error. The query runs on whatever scheduler the
    // subscriber uses, since no scheduler is set here.
    return Maybe.fromCallable(new Callable<LocalPhotoVocab>() {
      @Override
      protected void finalize() {
        // The statement is released on finalization, which lets every new subscription run the
        // same bound query again.
        _statement.release();
      }

      @Override
      public LocalPhotoVocab call() throws Exception {
        // Each subscription opens its own cursor over the shared bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTitleTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "title_translation");
          final int _cursorIndexOfMaxPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPoints");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfThumbmail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbmail");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfExerciseType = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseType");
          final int _cursorIndexOfGames = CursorUtil.getColumnIndexOrThrow(_cursor, "games");
          final int _cursorIndexOfCurrentScore = CursorUtil.getColumnIndexOrThrow(_cursor, "currentScore");
          final int _cursorIndexOfActiveSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "active_steps");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfInterfaceLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "interfaceLanguage");
          final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
          final LocalPhotoVocab _result;
          // Only the first row is mapped; further matches are ignored.
          if(_cursor.moveToFirst()) {
            _result = new LocalPhotoVocab();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(anyConverter.fromString(_tmp));
            final String _tmpTitle_translation;
            _tmpTitle_translation = _cursor.getString(_cursorIndexOfTitleTranslation);
            _result.setTitle_translation(_tmpTitle_translation);
            final int _tmpMaxPoints;
            _tmpMaxPoints = _cursor.getInt(_cursorIndexOfMaxPoints);
            _result.setMaxPoints(_tmpMaxPoints);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            _result.setCategory(_tmpCategory);
            final String _tmpThumbmail;
            _tmpThumbmail = _cursor.getString(_cursorIndexOfThumbmail);
            _result.setThumbmail(_tmpThumbmail);
            final String _tmpLevel;
            _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
            _result.setLevel(_tmpLevel);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfExerciseType);
            _result.setExerciseType(exerciseTypeConverter.fromString(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfGames);
            _result.setGames(photoVocabGamesConverter.fromString(_tmp_2));
            final int _tmpCurrentScore;
            _tmpCurrentScore = _cursor.getInt(_cursorIndexOfCurrentScore);
            _result.setCurrentScore(_tmpCurrentScore);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfActiveSteps);
            _result.setActive_steps(activeStepsConverter.fromString(_tmp_3));
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _result.setUserId(_tmpUserId);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            _result.setLanguage(_tmpLanguage);
            final String _tmpInterfaceLanguage;
            _tmpInterfaceLanguage = _cursor.getString(_cursorIndexOfInterfaceLanguage);
            _result.setInterfaceLanguage(_tmpInterfaceLanguage);
            final boolean _tmpIsDownloaded;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDownloaded);
            // Any non-zero stored flag reads as true.
            _tmpIsDownloaded = _tmp_4 != 0;
            _result.setDownloaded(_tmpIsDownloaded);
          } else {
            // null here becomes an empty Maybe instead of an emitted value.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed whether mapping finished or threw.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Reads one row synchronously on the caller's thread. There is no level filter, so rows that
   * share id, user and both languages but differ in level all match, and only the first one SQLite
   * returns is used.
   */
  @Override
  public LocalPhotoVocab getLocalPhotoVocabByIdSimple(final long id, final long userId,
      final String lingua, final String interfaceLanguage) {
    final String _sql = "SELECT * FROM localPhotoVocab where id = ? and userId = ? and language = ? and interfaceLanguage = ?";
    // Four arguments are reserved, matching the four ? placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    // A null lingua binds NULL, which matches no row and makes the method return null.
    if (lingua == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lingua);
    }
    _argIndex = 4;
    if (interfaceLanguage == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, interfaceLanguage);
    }
    // The check runs before the query, so a call from inside a suspending transaction fails before
    // any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // The query runs at once and blocks the caller until the cursor is ready.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTitleTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "title_translation");
      final int _cursorIndexOfMaxPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPoints");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfThumbmail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbmail");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfExerciseType = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseType");
      final int _cursorIndexOfGames = CursorUtil.getColumnIndexOrThrow(_cursor, "games");
      final int _cursorIndexOfCurrentScore = CursorUtil.getColumnIndexOrThrow(_cursor, "currentScore");
      final int _cursorIndexOfActiveSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "active_steps");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfInterfaceLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "interfaceLanguage");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final LocalPhotoVocab _result;
      // Maps just the first row; any further matches, for example the same item stored at two
      // levels, are ignored.
      if(_cursor.moveToFirst()) {
        _result = new LocalPhotoVocab();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(anyConverter.fromString(_tmp));
        final String _tmpTitle_translation;
        _tmpTitle_translation = _cursor.getString(_cursorIndexOfTitleTranslation);
        _result.setTitle_translation(_tmpTitle_translation);
        final int _tmpMaxPoints;
        _tmpMaxPoints = _cursor.getInt(_cursorIndexOfMaxPoints);
        _result.setMaxPoints(_tmpMaxPoints);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _result.setCategory(_tmpCategory);
        final String _tmpThumbmail;
        _tmpThumbmail = _cursor.getString(_cursorIndexOfThumbmail);
        _result.setThumbmail(_tmpThumbmail);
        final String _tmpLevel;
        _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        _result.setLevel(_tmpLevel);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfExerciseType);
        _result.setExerciseType(exerciseTypeConverter.fromString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfGames);
        _result.setGames(photoVocabGamesConverter.fromString(_tmp_2));
        final int _tmpCurrentScore;
        _tmpCurrentScore = _cursor.getInt(_cursorIndexOfCurrentScore);
        _result.setCurrentScore(_tmpCurrentScore);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfActiveSteps);
        _result.setActive_steps(activeStepsConverter.fromString(_tmp_3));
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _result.setLanguage(_tmpLanguage);
        final String _tmpInterfaceLanguage;
        _tmpInterfaceLanguage = _cursor.getString(_cursorIndexOfInterfaceLanguage);
        _result.setInterfaceLanguage(_tmpInterfaceLanguage);
        final boolean _tmpIsDownloaded;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsDownloaded);
        // A stored 1 gives true and a stored 0 gives false.
        _tmpIsDownloaded = _tmp_4 != 0;
        _result.setDownloaded(_tmpIsDownloaded);
      } else {
        // Returns null when nothing matches.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement is used only once, so it is released right after the cursor closes, unlike
      // the Rx readers that keep theirs alive.
      _statement.release();
    }
  }

  /**
   * Synchronously fetches one row that is marked downloaded and matches id, user, both languages
   * and level; a row stored with isDownloaded 0 is never returned.
   */
  @Override
  public LocalPhotoVocab getDownloadedPhotoVocabByIdSimple(final long id, final long userId,
      final String lingua, final String interfaceLanguage, final String level) {
    // isDownloaded=1 is a literal in the SQL, not a parameter, so only five values are bound; the
    // level condition is the fifth placeholder.
    final String _sql = "SELECT * FROM localPhotoVocab where id = ? and userId = ? and language = ? and interfaceLanguage = ? and isDownloaded=1 and level = ?";
    // Five slots match the five ? placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    // A null lingua binds NULL and the method then returns null.
    if (lingua == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lingua);
    }
    _argIndex = 4;
    if (interfaceLanguage == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, interfaceLanguage);
    }
    // level is bound last because its ? comes after the literal isDownloaded=1 test in the SQL.
    _argIndex = 5;
    if (level == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, level);
    }
    // The check runs before the synchronous query is issued.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTitleTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "title_translation");
      final int _cursorIndexOfMaxPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPoints");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfThumbmail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbmail");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfExerciseType = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseType");
      final int _cursorIndexOfGames = CursorUtil.getColumnIndexOrThrow(_cursor, "games");
      final int _cursorIndexOfCurrentScore = CursorUtil.getColumnIndexOrThrow(_cursor, "currentScore");
      final int _cursorIndexOfActiveSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "active_steps");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfInterfaceLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "interfaceLanguage");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final LocalPhotoVocab _result;
      // Only the first matching row is mapped.
      if(_cursor.moveToFirst()) {
        _result = new LocalPhotoVocab();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(anyConverter.fromString(_tmp));
        final String _tmpTitle_translation;
        _tmpTitle_translation = _cursor.getString(_cursorIndexOfTitleTranslation);
        _result.setTitle_translation(_tmpTitle_translation);
        final int _tmpMaxPoints;
        _tmpMaxPoints = _cursor.getInt(_cursorIndexOfMaxPoints);
        _result.setMaxPoints(_tmpMaxPoints);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _result.setCategory(_tmpCategory);
        final String _tmpThumbmail;
        _tmpThumbmail = _cursor.getString(_cursorIndexOfThumbmail);
        _result.setThumbmail(_tmpThumbmail);
        final String _tmpLevel;
        _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        _result.setLevel(_tmpLevel);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfExerciseType);
        _result.setExerciseType(exerciseTypeConverter.fromString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfGames);
        _result.setGames(photoVocabGamesConverter.fromString(_tmp_2));
        final int _tmpCurrentScore;
        _tmpCurrentScore = _cursor.getInt(_cursorIndexOfCurrentScore);
        _result.setCurrentScore(_tmpCurrentScore);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfActiveSteps);
        _result.setActive_steps(activeStepsConverter.fromString(_tmp_3));
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _result.setLanguage(_tmpLanguage);
        final String _tmpInterfaceLanguage;
        _tmpInterfaceLanguage = _cursor.getString(_cursorIndexOfInterfaceLanguage);
        _result.setInterfaceLanguage(_tmpInterfaceLanguage);
        final boolean _tmpIsDownloaded;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsDownloaded);
        // Because of the isDownloaded=1 filter, any row returned here maps to true.
        _tmpIsDownloaded = _tmp_4 != 0;
        _result.setDownloaded(_tmpIsDownloaded);
      } else {
        // null means no downloaded row matched all five filters.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after a single use.
      _statement.release();
    }
  }

  /**
   * Streams every downloaded row for a user, language pair and level as a list, and re-queries on
   * each table change. No id filter is applied.
   */
  @Override
  public Flowable<List<LocalPhotoVocab>> getDownloadedPhotoVocabs(final long userId,
      final String lingua, final String interfaceLanguage, final String level) {
    final String _sql = "SELECT * FROM localPhotoVocab where userId = ? and language = ? and interfaceLanguage = ? and isDownloaded=1 and level = ?";
    // Four arguments are reserved: userId, language, interfaceLanguage and level; isDownloaded=1
    // is written into the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // userId takes position 1 here because this query has no id condition.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // A null lingua binds NULL, so the list comes back empty.
    if (lingua == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lingua);
    }
    _argIndex = 3;
    if (interfaceLanguage == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, interfaceLanguage);
    }
    _argIndex = 4;
    if (level == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, level);
    }
    // The result is a list, never null, so a run with no matches emits an empty list rather than
    // nothing.
    return RxRoom.createFlowable(__db, false, new String[]{"localPhotoVocab"}, new Callable<List<LocalPhotoVocab>>() {
      @Override
      protected void finalize() {
        // The same pooled query serves every re-run, so it is released only on finalization.
        _statement.release();
      }

      @Override
      public List<LocalPhotoVocab> call() throws Exception {
        // A fresh cursor is opened for each run and closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTitleTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "title_translation");
          final int _cursorIndexOfMaxPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPoints");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfThumbmail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbmail");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfExerciseType = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseType");
          final int _cursorIndexOfGames = CursorUtil.getColumnIndexOrThrow(_cursor, "games");
          final int _cursorIndexOfCurrentScore = CursorUtil.getColumnIndexOrThrow(_cursor, "currentScore");
          final int _cursorIndexOfActiveSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "active_steps");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfInterfaceLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "interfaceLanguage");
          final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
          // Sizing the list to the cursor's row count avoids growing it while rows are added.
          final List<LocalPhotoVocab> _result = new ArrayList<LocalPhotoVocab>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row including the
          // first and stops after the last.
          while(_cursor.moveToNext()) {
            final LocalPhotoVocab _item;
            _item = new LocalPhotoVocab();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(anyConverter.fromString(_tmp));
            final String _tmpTitle_translation;
            _tmpTitle_translation = _cursor.getString(_cursorIndexOfTitleTranslation);
            _item.setTitle_translation(_tmpTitle_translation);
            final int _tmpMaxPoints;
            _tmpMaxPoints = _cursor.getInt(_cursorIndexOfMaxPoints);
            _item.setMaxPoints(_tmpMaxPoints);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            _item.setCategory(_tmpCategory);
            final String _tmpThumbmail;
            _tmpThumbmail = _cursor.getString(_cursorIndexOfThumbmail);
            _item.setThumbmail(_tmpThumbmail);
            final String _tmpLevel;
            _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfExerciseType);
            _item.setExerciseType(exerciseTypeConverter.fromString(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfGames);
            _item.setGames(photoVocabGamesConverter.fromString(_tmp_2));
            final int _tmpCurrentScore;
            _tmpCurrentScore = _cursor.getInt(_cursorIndexOfCurrentScore);
            _item.setCurrentScore(_tmpCurrentScore);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfActiveSteps);
            _item.setActive_steps(activeStepsConverter.fromString(_tmp_3));
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            _item.setLanguage(_tmpLanguage);
            final String _tmpInterfaceLanguage;
            _tmpInterfaceLanguage = _cursor.getString(_cursorIndexOfInterfaceLanguage);
            _item.setInterfaceLanguage(_tmpInterfaceLanguage);
            final boolean _tmpIsDownloaded;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDownloaded);
            // Rows are filtered on isDownloaded=1, so this is true for each item.
            _tmpIsDownloaded = _tmp_4 != 0;
            _item.setDownloaded(_tmpIsDownloaded);
            // Rows are added in the order the cursor returns them; the SQL has no ORDER BY.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run whether mapping finished or threw.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Streams the downloaded-state rows whose id is in the given list and that match user, language
   * pair and level. The SQL is built on each call because the number of placeholders depends on
   * the list size. The SQL has no isDownloaded condition, so rows in either state are returned.
   */
  @Override
  public Flowable<List<LocalPhotoVocab>> getDownloadedPhotoVocabsFromIds(final List<Long> ids,
      final long userId, final String lingua, final String interfaceLanguage, final String level) {
    // The query text is assembled piece by piece so the IN list can hold one placeholder per id.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from localPhotoVocab where id in (");
    // ids must not be null, since size() is called on it directly; with zero ids the parentheses
    // stay empty.
    final int _inputSize = ids.size();
    // Appends one comma-separated ? per id, for example three ids give "?,?,?".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and userId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and language =");
    _stringBuilder.append("?");
    _stringBuilder.append(" and interfaceLanguage = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and level = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One slot per id plus four for the other filters; for example three ids give 1 + 3 + 1 + 1 +
    // 1 = 7 slots, matching the seven ? marks in the text.
    final int _argCount = 1 + _inputSize + 1 + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids take positions 1 to _inputSize in list order. A null element binds NULL, and an IN test
    // against NULL never matches, so that entry selects nothing.
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // userId follows the last id; with three ids it goes to position 4.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, userId);
    // language comes next; with three ids it is position 5.
    _argIndex = 1 + _inputSize + 1;
    // A null lingua binds NULL, so no row matches and each run emits an empty list.
    if (lingua == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lingua);
    }
    // interfaceLanguage follows at 1 + _inputSize + 2; with three ids that is position 6.
    _argIndex = 1 + _inputSize + 1 + 1;
    if (interfaceLanguage == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, interfaceLanguage);
    }
    // level is the last slot, equal to _argCount; with three ids it is position 7.
    _argIndex = 1 + _inputSize + 1 + 1 + 1;
    if (level == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, level);
    }
    // Re-runs on each localPhotoVocab change and always emits a list, empty when nothing matches.
    return RxRoom.createFlowable(__db, false, new String[]{"localPhotoVocab"}, new Callable<List<LocalPhotoVocab>>() {
      @Override
      protected void finalize() {
        // The pooled query, sized for this call's id count, is released only when the callable is
        // finalized because every re-run uses it.
        _statement.release();
      }

      @Override
      public List<LocalPhotoVocab> call() throws Exception {
        // A fresh cursor over the bound query is opened for each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTitleTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "title_translation");
          final int _cursorIndexOfMaxPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPoints");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfThumbmail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbmail");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfExerciseType = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseType");
          final int _cursorIndexOfGames = CursorUtil.getColumnIndexOrThrow(_cursor, "games");
          final int _cursorIndexOfCurrentScore = CursorUtil.getColumnIndexOrThrow(_cursor, "currentScore");
          final int _cursorIndexOfActiveSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "active_steps");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfInterfaceLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "interfaceLanguage");
          final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
          // The list is sized up front from the cursor's row count.
          final List<LocalPhotoVocab> _result = new ArrayList<LocalPhotoVocab>(_cursor.getCount());
          // Walks every row from the first to the last, mapping each one into a new entity.
          while(_cursor.moveToNext()) {
            final LocalPhotoVocab _item;
            _item = new LocalPhotoVocab();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(anyConverter.fromString(_tmp));
            final String _tmpTitle_translation;
            _tmpTitle_translation = _cursor.getString(_cursorIndexOfTitleTranslation);
            _item.setTitle_translation(_tmpTitle_translation);
            final int _tmpMaxPoints;
            _tmpMaxPoints = _cursor.getInt(_cursorIndexOfMaxPoints);
            _item.setMaxPoints(_tmpMaxPoints);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            _item.setCategory(_tmpCategory);
            final String _tmpThumbmail;
            _tmpThumbmail = _cursor.getString(_cursorIndexOfThumbmail);
            _item.setThumbmail(_tmpThumbmail);
            final String _tmpLevel;
            _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfExerciseType);
            _item.setExerciseType(exerciseTypeConverter.fromString(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfGames);
            _item.setGames(photoVocabGamesConverter.fromString(_tmp_2));
            final int _tmpCurrentScore;
            _tmpCurrentScore = _cursor.getInt(_cursorIndexOfCurrentScore);
            _item.setCurrentScore(_tmpCurrentScore);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfActiveSteps);
            _item.setActive_steps(activeStepsConverter.fromString(_tmp_3));
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            _item.setLanguage(_tmpLanguage);
            final String _tmpInterfaceLanguage;
            _tmpInterfaceLanguage = _cursor.getString(_cursorIndexOfInterfaceLanguage);
            _item.setInterfaceLanguage(_tmpInterfaceLanguage);
            final boolean _tmpIsDownloaded;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDownloaded);
            // A stored non-zero flag gives true and 0 gives false.
            _tmpIsDownloaded = _tmp_4 != 0;
            _item.setDownloaded(_tmpIsDownloaded);
            // Items keep the cursor's order, not the order of the ids list, since the SQL has no
            // ORDER BY.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, even if mapping a row throws.
          _cursor.close();
        }
      }
    });
  }
}
