/*
 * Stores, updates and reads StarterLabsInfo rows in the starterLabsInfo SQLite table through Room.
 * Writes go through an INSERT OR REPLACE adapter, an update adapter keyed by roomID, and three
 * reusable UPDATE statements that unlock, complete or set the favourite flag on rows. Each write
 * runs inside its own transaction. Reads rebuild a new StarterLabsInfo from every column of a row,
 * turning 0/1 integers into booleans and passing key_expressions and title through the same two
 * converters that serialise them on the way in. Results come back either directly or as RxJava
 * Flowable, Single and Completable values that do their work only when subscribed.
 */
package com.galvitro.eaandroid.data.database.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo;
import com.galvitro.eaandroid.data.database.converter.AnyConverter;
import com.galvitro.eaandroid.data.database.converter.AnyListConverter;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements StarterLabsInfoDao on top of one RoomDatabase. All statements and adapters are built
 * once in the constructor and then shared by every call. The write methods and the column mapping
 * in the read methods all follow the same column order, so a change to the table must be made in
 * every query string, bind method and cursor block together.
 */
public final class StarterLabsInfoDao_Impl implements StarterLabsInfoDao {
  /**
   * Database that every statement, transaction and query in this class runs against. It is passed
   * to each adapter and shared statement so they compile against the same connection.
   */
  private final RoomDatabase __db;

  /**
   * Compiles and reuses the INSERT OR REPLACE statement below. It is used by both insert and
   * insertAll.
   */
  private final EntityInsertionAdapter<StarterLabsInfo> __insertionAdapterOfStarterLabsInfo;

  /**
   * Reuses the UPDATE ... WHERE roomID = ? statement below. It is used only by update.
   */
  private final EntityDeletionOrUpdateAdapter<StarterLabsInfo> __updateAdapterOfStarterLabsInfo;

  /**
   * Turns key_expressions into a single stored string and back. It is used in every bind method
   * and every cursor mapping, so both directions must stay compatible with data already on disk.
   */
  private final AnyListConverter __anyListConverter = new AnyListConverter();

  /**
   * Does the same job for the title column. Reads call its fromString, and both adapters call its
   * fromArrayList.
   */
  private final AnyConverter __anyConverter = new AnyConverter();

  /**
   * Shared, reusable statement for unlockNextStarterLab. A caller must acquire it, bind it,
   * execute it and then release it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUnlockNextStarterLab;

  /**
   * Shared statement for setToCompleted, handled with the same acquire and release cycle.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetToCompleted;

  /**
   * Shared statement for updateFavorite.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavorite;

  /**
   * Builds every adapter and shared statement against the given database. SQL is compiled lazily
   * by the adapters, so a mistake in a query string shows up on first use, not here.
   */
  public StarterLabsInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter's createQuery and bind must agree: placeholder n in the SQL receives
    // the value bound at index n.
    this.__insertionAdapterOfStarterLabsInfo = new EntityInsertionAdapter<StarterLabsInfo>(__db) {
      @Override
      public String createQuery() {
        // Lists 26 columns and 26 placeholders. OR REPLACE means that when a new row clashes with
        // an existing one on a primary key or unique constraint, SQLite deletes the old row and
        // writes the new one instead of failing. Re-inserting a lab with the same key therefore
        // overwrites all of its fields, including locked, completed and favourite.
        return "INSERT OR REPLACE INTO `starterLabsInfo` (`roomID`,`description`,`field_video_credits_url`,`field_video_credits_url_1`,`field_author_credits_value`,`duration`,`subtitle`,`url`,`step`,`image_url`,`key_expressions`,`locked`,`completed`,`index`,`userID`,`carouselKey`,`carouselName`,`lingua`,`interfaceLanguage`,`pro_modules`,`nid`,`title`,`playResumeText`,`score`,`maxScore`,`favourite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StarterLabsInfo value) {
        // roomID is bound as a plain long, so an entity whose roomID was never set writes the long
        // default of 0.
        stmt.bindLong(1, value.getRoomID());
        // Each nullable text column follows this pattern: a null getter result becomes SQL NULL,
        // and anything else is stored as text.
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
        if (value.getField_video_credits_url() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getField_video_credits_url());
        }
        if (value.getField_video_credits_url_1() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getField_video_credits_url_1());
        }
        if (value.getField_author_credits_value() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getField_author_credits_value());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDuration());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSubtitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        // step is stored as text, not as a number. This is why the unlock and complete queries
        // compare a number against stored text.
        if (value.getStep() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStep());
        }
        if (value.getImage_url() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImage_url());
        }
        final String _tmp;
        // The list is serialised by AnyListConverter. If the converter returns null, the column
        // stores NULL. The read side hands that value back to fromString.
        _tmp = __anyListConverter.fromArrayList(value.getKey_expressions());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        final int _tmp_1;
        // SQLite has no boolean type, so locked is stored as 1 for true and 0 for false. The read
        // side treats any non-zero value as true.
        _tmp_1 = value.getLocked() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getCompleted() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        // index and userID are bound as longs. userID is the value the per-user queries compare
        // against their bound user argument.
        stmt.bindLong(14, value.getIndex());
        stmt.bindLong(15, value.getUserID());
        if (value.getCarouselKey() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCarouselKey());
        }
        if (value.getCarouselName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCarouselName());
        }
        if (value.getLingua() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLingua());
        }
        if (value.getInterfaceLanguage() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getInterfaceLanguage());
        }
        final int _tmp_3;
        // pro_modules follows the same 1/0 boolean encoding.
        _tmp_3 = value.getPro_modules() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        if (value.getNid() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getNid());
        }
        final String _tmp_4;
        // title goes through AnyConverter, not AnyListConverter, so the two serialised columns
        // must each be read back with their own converter.
        _tmp_4 = __anyConverter.fromArrayList(value.getTitle());
        if (_tmp_4 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_4);
        }
        if (value.getPlayResumeText() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPlayResumeText());
        }
        // score and maxScore are numeric values stored without conversion.
        stmt.bindLong(24, value.getScore());
        stmt.bindLong(25, value.getMaxScore());
        final int _tmp_5;
        _tmp_5 = value.getFavourite() ? 1 : 0;
        // favourite is the 26th and last column. It is also the column that updateFavorite changes
        // in place.
        stmt.bindLong(26, _tmp_5);
      }
    };
    // The update adapter matches rows by roomID and rewrites every column of the matched row.
    this.__updateAdapterOfStarterLabsInfo = new EntityDeletionOrUpdateAdapter<StarterLabsInfo>(__db) {
      @Override
      public String createQuery() {
        // Has 27 placeholders: 26 for the SET list and one more for WHERE. OR ABORT makes a
        // constraint violation undo this statement and raise an error. The error skips
        // setTransactionSuccessful in update, so the transaction rolls back. If no row has the
        // given roomID, nothing changes and no error is raised.
        return "UPDATE OR ABORT `starterLabsInfo` SET `roomID` = ?,`description` = ?,`field_video_credits_url` = ?,`field_video_credits_url_1` = ?,`field_author_credits_value` = ?,`duration` = ?,`subtitle` = ?,`url` = ?,`step` = ?,`image_url` = ?,`key_expressions` = ?,`locked` = ?,`completed` = ?,`index` = ?,`userID` = ?,`carouselKey` = ?,`carouselName` = ?,`lingua` = ?,`interfaceLanguage` = ?,`pro_modules` = ?,`nid` = ?,`title` = ?,`playResumeText` = ?,`score` = ?,`maxScore` = ?,`favourite` = ? WHERE `roomID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StarterLabsInfo value) {
        // Indices 1 to 26 repeat the insert binding order exactly, so both bind bodies must be
        // edited together.
        stmt.bindLong(1, value.getRoomID());
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
        if (value.getField_video_credits_url() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getField_video_credits_url());
        }
        if (value.getField_video_credits_url_1() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getField_video_credits_url_1());
        }
        if (value.getField_author_credits_value() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getField_author_credits_value());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDuration());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSubtitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        if (value.getStep() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStep());
        }
        if (value.getImage_url() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImage_url());
        }
        final String _tmp;
        _tmp = __anyListConverter.fromArrayList(value.getKey_expressions());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.getLocked() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getCompleted() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        stmt.bindLong(14, value.getIndex());
        stmt.bindLong(15, value.getUserID());
        if (value.getCarouselKey() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCarouselKey());
        }
        if (value.getCarouselName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCarouselName());
        }
        if (value.getLingua() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLingua());
        }
        if (value.getInterfaceLanguage() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getInterfaceLanguage());
        }
        final int _tmp_3;
        _tmp_3 = value.getPro_modules() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        if (value.getNid() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getNid());
        }
        final String _tmp_4;
        _tmp_4 = __anyConverter.fromArrayList(value.getTitle());
        if (_tmp_4 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_4);
        }
        if (value.getPlayResumeText() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPlayResumeText());
        }
        stmt.bindLong(24, value.getScore());
        stmt.bindLong(25, value.getMaxScore());
        final int _tmp_5;
        _tmp_5 = value.getFavourite() ? 1 : 0;
        stmt.bindLong(26, _tmp_5);
        // The 27th placeholder is the WHERE key. roomID is bound both here and as index 1, so the
        // row's key is set to the value it already has.
        stmt.bindLong(27, value.getRoomID());
      }
    };
    // Placeholder 1 takes the current step and placeholders 2 to 4 take user, lingua and
    // interfaceLanguage. This order must match the bind calls in unlockNextStarterLab.
    this.__preparedStmtOfUnlockNextStarterLab = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The rows of the given user, lingua and interface language whose step equals the
        // argument plus one are unlocked. For example, currentStep 2 unlocks rows with step 3.
        // Step is written with bindString, so a row matches only when SQLite's comparison of that
        // stored text with the numeric sum finds them equal.
        final String _query = "Update starterLabsInfo set locked = 0 where step = ?+1 and ? = userID and ? = lingua and ? = interfaceLanguage";
        // Returned once and compiled by SharedSQLiteStatement. Later acquire calls reuse the
        // compiled statement while it is not in use.
        return _query;
      }
    };
    // Uses the same four-placeholder layout as the unlock statement. The first placeholder is
    // compared to step directly, without the +1.
    this.__preparedStmtOfSetToCompleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks the rows of the given user, lingua and interface language whose step equals the
        // argument as completed. The same text-versus-number comparison applies as in the unlock
        // query.
        final String _query = "Update starterLabsInfo set completed = 1 where step = ? and ? = userID and ? = lingua and ? = interfaceLanguage";
        return _query;
      }
    };
    // Sets the favourite flag by nid only. It is not limited by user or language, so every row
    // sharing that nid changes.
    this.__preparedStmtOfUpdateFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the 0/1 flag and placeholder 2 is the nid. updateFavorite binds them in
        // that order.
        final String _query = "UPDATE starterLabsInfo SET favourite = ? WHERE nid =?";
        return _query;
      }
    };
  }

  /**
   * Writes one entity on the calling thread, replacing any conflicting row.
   */
  @Override
  public void insert(final StarterLabsInfo starterLabsInfo) {
    // Fails fast if called from inside a suspending Room transaction, where this blocking call
    // could deadlock.
    __db.assertNotSuspendingTransaction();
    // Wrapping the single insert in a transaction makes it commit only if setTransactionSuccessful
    // is reached. If the insert throws, endTransaction in finally rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStarterLabsInfo.insert(starterLabsInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns a Completable that does nothing until subscribed. Each subscription runs the callable
   * again and re-inserts the whole list. All elements go into one transaction, so either every row
   * is written or, if one insert throws, none are. The list is used as it stands at subscription
   * time.
   */
  @Override
  public Completable insertAll(final List<StarterLabsInfo> starterLabsList) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Unlike the blocking methods, this path has no assertNotSuspendingTransaction check. It
        // relies on the subscriber's scheduler to decide which thread it runs on.
        __db.beginTransaction();
        try {
          __insertionAdapterOfStarterLabsInfo.insert(starterLabsList);
          __db.setTransactionSuccessful();
          // Callable<Void> must return something, so null signals plain completion to the
          // Completable.
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Rewrites the row whose roomID matches the entity. The changed-row count that handle returns is
   * dropped, so a missing row goes unnoticed by the caller.
   */
  @Override
  public void update(final StarterLabsInfo starterLabsInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfStarterLabsInfo.handle(starterLabsInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears locked on the rows just after currentStep for one user and language pair. For example,
   * currentStep 4 with user 7 unlocks rows with step 5 and userID 7 that also match both
   * languages.
   */
  @Override
  public void unlockNextStarterLab(final int currentStep, final long user, final String lingua,
      final String interfaceLanguage) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. It must be released in the finally block below, or
    // later calls would have to compile a fresh copy.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUnlockNextStarterLab.acquire();
    int _argIndex = 1;
    // currentStep is widened to long. SQLite adds 1 to it inside the query, not in Java.
    _stmt.bindLong(_argIndex, currentStep);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, user);
    _argIndex = 3;
    // A null lingua is bound as SQL NULL. In SQL, NULL = lingua is never true, so a null argument
    // matches no rows and the update changes nothing.
    if (lingua == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lingua);
    }
    _argIndex = 4;
    if (interfaceLanguage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, interfaceLanguage);
    }
    // The transaction is opened only after all bindings are done. If binding throws, no
    // transaction is left open; the statement is then not released either.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, so it is returned for reuse whether the
      // update succeeded or threw.
      __preparedStmtOfUnlockNextStarterLab.release(_stmt);
    }
  }

  /**
   * Sets completed to 1 on the rows whose step equals currentStep for the given user and language
   * pair. A caller that wants to mark a step done and open the next one calls this and
   * unlockNextStarterLab separately; each runs in its own transaction.
   */
  @Override
  public void setToCompleted(final int currentStep, final long user, final String lingua,
      final String interfaceLanguage) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement, which must be released in finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetToCompleted.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, currentStep);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, user);
    _argIndex = 3;
    // A null lingua or interfaceLanguage matches nothing, for the same NULL comparison reason as
    // in the unlock method.
    if (lingua == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lingua);
    }
    _argIndex = 4;
    if (interfaceLanguage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, interfaceLanguage);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction keeps the statement reusable even when executeUpdateDelete
      // throws.
      __preparedStmtOfSetToCompleted.release(_stmt);
    }
  }

  /**
   * Sets or clears the favourite flag on every row whose nid equals id.
   */
  @Override
  public void updateFavorite(final String id, final boolean isFavorite) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavorite.acquire();
    int _argIndex = 1;
    final int _tmp;
    // The boolean is encoded as 1/0 to match how favourite is written by the adapters and read
    // back with != 0.
    _tmp = isFavorite ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null id binds NULL, and nid = NULL matches no row, so the call then changes nothing.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement can be reused by the next updateFavorite call.
      __preparedStmtOfUpdateFavorite.release(_stmt);
    }
  }

  /**
   * Returns a Flowable that emits the full table and emits again whenever Room reports the
   * starterLabsInfo table as changed. The same bound query is re-run on each emission.
   */
  @Override
  public Flowable<List<StarterLabsInfo>> getAll() {
    final String _sql = "SELECT * FROM starterLabsInfo";
    // Has no arguments, so the acquired query is created with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means the query is not wrapped in a transaction. The table-name array is
    // what Room's invalidation tracker watches to trigger re-queries; a table missing from it
    // would not cause new emissions.
    return RxRoom.createFlowable(__db, false, new String[]{"starterLabsInfo"}, new Callable<List<StarterLabsInfo>>() {
      @Override
      public List<StarterLabsInfo> call() throws Exception {
        // Runs the query without copying the cursor and without a cancellation signal. The cursor
        // is closed in finally after each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, not hard-coded.
          // CursorUtil.getColumnIndexOrThrow raises an exception if the table lacks one of these
          // columns.
          final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFieldVideoCreditsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "field_video_credits_url");
          final int _cursorIndexOfFieldVideoCreditsUrl1 = CursorUtil.getColumnIndexOrThrow(_cursor, "field_video_credits_url_1");
          final int _cursorIndexOfFieldAuthorCreditsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "field_author_credits_value");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfKeyExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "key_expressions");
          final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfCarouselKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselKey");
          final int _cursorIndexOfCarouselName = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselName");
          final int _cursorIndexOfLingua = CursorUtil.getColumnIndexOrThrow(_cursor, "lingua");
          final int _cursorIndexOfInterfaceLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "interfaceLanguage");
          final int _cursorIndexOfProModules = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_modules");
          final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPlayResumeText = CursorUtil.getColumnIndexOrThrow(_cursor, "playResumeText");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "maxScore");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          // Pre-sizes the list to the row count. An empty table yields an empty list, not null.
          final List<StarterLabsInfo> _result = new ArrayList<StarterLabsInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StarterLabsInfo _item;
            // A fresh entity per row, filled through setters in column order.
            _item = new StarterLabsInfo();
            final long _tmpRoomID;
            _tmpRoomID = _cursor.getLong(_cursorIndexOfRoomID);
            _item.setRoomID(_tmpRoomID);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpField_video_credits_url;
            _tmpField_video_credits_url = _cursor.getString(_cursorIndexOfFieldVideoCreditsUrl);
            _item.setField_video_credits_url(_tmpField_video_credits_url);
            final String _tmpField_video_credits_url_1;
            _tmpField_video_credits_url_1 = _cursor.getString(_cursorIndexOfFieldVideoCreditsUrl1);
            _item.setField_video_credits_url_1(_tmpField_video_credits_url_1);
            final String _tmpField_author_credits_value;
            _tmpField_author_credits_value = _cursor.getString(_cursorIndexOfFieldAuthorCreditsValue);
            _item.setField_author_credits_value(_tmpField_author_credits_value);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpSubtitle;
            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            _item.setSubtitle(_tmpSubtitle);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final String _tmpStep;
            _tmpStep = _cursor.getString(_cursorIndexOfStep);
            _item.setStep(_tmpStep);
            final String _tmpImage_url;
            _tmpImage_url = _cursor.getString(_cursorIndexOfImageUrl);
            _item.setImage_url(_tmpImage_url);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfKeyExpressions);
            // The stored string is turned back into the list by the same converter that produced
            // it in bind.
            _item.setKey_expressions(__anyListConverter.fromString(_tmp));
            final boolean _tmpLocked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfLocked);
            // Any non-zero stored value reads as true, so 1 and other non-zero integers both give
            // locked = true.
            _tmpLocked = _tmp_1 != 0;
            _item.setLocked(_tmpLocked);
            final boolean _tmpCompleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCompleted);
            _tmpCompleted = _tmp_2 != 0;
            _item.setCompleted(_tmpCompleted);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _item.setIndex(_tmpIndex);
            final long _tmpUserID;
            _tmpUserID = _cursor.getLong(_cursorIndexOfUserID);
            _item.setUserID(_tmpUserID);
            final String _tmpCarouselKey;
            _tmpCarouselKey = _cursor.getString(_cursorIndexOfCarouselKey);
            _item.setCarouselKey(_tmpCarouselKey);
            final String _tmpCarouselName;
            _tmpCarouselName = _cursor.getString(_cursorIndexOfCarouselName);
            _item.setCarouselName(_tmpCarouselName);
            final String _tmpLingua;
            _tmpLingua = _cursor.getString(_cursorIndexOfLingua);
            _item.setLingua(_tmpLingua);
            final String _tmpInterfaceLanguage;
            _tmpInterfaceLanguage = _cursor.getString(_cursorIndexOfInterfaceLanguage);
            _item.setInterfaceLanguage(_tmpInterfaceLanguage);
            final boolean _tmpPro_modules;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfProModules);
            _tmpPro_modules = _tmp_3 != 0;
            _item.setPro_modules(_tmpPro_modules);
            final String _tmpNid;
            _tmpNid = _cursor.getString(_cursorIndexOfNid);
            _item.setNid(_tmpNid);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTitle);
            // title is decoded with AnyConverter, matching the converter used when it was written.
            _item.setTitle(__anyConverter.fromString(_tmp_4));
            final String _tmpPlayResumeText;
            _tmpPlayResumeText = _cursor.getString(_cursorIndexOfPlayResumeText);
            _item.setPlayResumeText(_tmpPlayResumeText);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            _item.setScore(_tmpScore);
            final int _tmpMaxScore;
            _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
            _item.setMaxScore(_tmpMaxScore);
            final boolean _tmpFavourite;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfFavourite);
            _tmpFavourite = _tmp_5 != 0;
            _item.setFavourite(_tmpFavourite);
            _result.add(_item);
          }
          // Each emission is a new list of new objects, so changing an emitted item does not
          // affect the database or later emissions.
          return _result;
        } finally {
          // The cursor is closed after each run, but the statement is kept, because the Flowable
          // re-runs it on every change.
          _cursor.close();
        }
      }

      // The bound statement lives as long as this callable and is released only when the callable
      // is garbage-collected. Releasing it inside call would break the next re-query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the rows of one user and language pair, then emits again whenever the table changes. The
   * arguments are bound once here, so a new filter requires a new call.
   */
  @Override
  public Flowable<List<StarterLabsInfo>> getSpecificStarterLab(final long user, final String lingua,
      final String interfaceLanguage) {
    // Placeholder order is user, lingua, interfaceLanguage. A null lingua or interfaceLanguage
    // matches no row, so the Flowable emits empty lists.
    final String _sql = "SELECT * FROM starterLabsInfo WHERE ? = userID and ? = lingua and ? = interfaceLanguage";
    // Creates the query with three bind slots to match the three placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, user);
    _argIndex = 2;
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
    // Watches the whole starterLabsInfo table. A change to any row, even one outside this filter,
    // triggers a re-query and a new emission.
    return RxRoom.createFlowable(__db, false, new String[]{"starterLabsInfo"}, new Callable<List<StarterLabsInfo>>() {
      @Override
      public List<StarterLabsInfo> call() throws Exception {
        // Re-runs the same bound statement each time. The bindings made above stay in place across
        // emissions.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFieldVideoCreditsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "field_video_credits_url");
          final int _cursorIndexOfFieldVideoCreditsUrl1 = CursorUtil.getColumnIndexOrThrow(_cursor, "field_video_credits_url_1");
          final int _cursorIndexOfFieldAuthorCreditsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "field_author_credits_value");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfKeyExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "key_expressions");
          final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfCarouselKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselKey");
          final int _cursorIndexOfCarouselName = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselName");
          final int _cursorIndexOfLingua = CursorUtil.getColumnIndexOrThrow(_cursor, "lingua");
          final int _cursorIndexOfInterfaceLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "interfaceLanguage");
          final int _cursorIndexOfProModules = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_modules");
          final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPlayResumeText = CursorUtil.getColumnIndexOrThrow(_cursor, "playResumeText");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "maxScore");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final List<StarterLabsInfo> _result = new ArrayList<StarterLabsInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StarterLabsInfo _item;
            _item = new StarterLabsInfo();
            final long _tmpRoomID;
            _tmpRoomID = _cursor.getLong(_cursorIndexOfRoomID);
            _item.setRoomID(_tmpRoomID);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpField_video_credits_url;
            _tmpField_video_credits_url = _cursor.getString(_cursorIndexOfFieldVideoCreditsUrl);
            _item.setField_video_credits_url(_tmpField_video_credits_url);
            final String _tmpField_video_credits_url_1;
            _tmpField_video_credits_url_1 = _cursor.getString(_cursorIndexOfFieldVideoCreditsUrl1);
            _item.setField_video_credits_url_1(_tmpField_video_credits_url_1);
            final String _tmpField_author_credits_value;
            _tmpField_author_credits_value = _cursor.getString(_cursorIndexOfFieldAuthorCreditsValue);
            _item.setField_author_credits_value(_tmpField_author_credits_value);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpSubtitle;
            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            _item.setSubtitle(_tmpSubtitle);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final String _tmpStep;
            _tmpStep = _cursor.getString(_cursorIndexOfStep);
            _item.setStep(_tmpStep);
            final String _tmpImage_url;
            _tmpImage_url = _cursor.getString(_cursorIndexOfImageUrl);
            _item.setImage_url(_tmpImage_url);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfKeyExpressions);
            _item.setKey_expressions(__anyListConverter.fromString(_tmp));
            final boolean _tmpLocked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfLocked);
            _tmpLocked = _tmp_1 != 0;
            _item.setLocked(_tmpLocked);
            final boolean _tmpCompleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCompleted);
            _tmpCompleted = _tmp_2 != 0;
            _item.setCompleted(_tmpCompleted);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _item.setIndex(_tmpIndex);
            final long _tmpUserID;
            _tmpUserID = _cursor.getLong(_cursorIndexOfUserID);
            _item.setUserID(_tmpUserID);
            final String _tmpCarouselKey;
            _tmpCarouselKey = _cursor.getString(_cursorIndexOfCarouselKey);
            _item.setCarouselKey(_tmpCarouselKey);
            final String _tmpCarouselName;
            _tmpCarouselName = _cursor.getString(_cursorIndexOfCarouselName);
            _item.setCarouselName(_tmpCarouselName);
            final String _tmpLingua;
            _tmpLingua = _cursor.getString(_cursorIndexOfLingua);
            _item.setLingua(_tmpLingua);
            final String _tmpInterfaceLanguage;
            _tmpInterfaceLanguage = _cursor.getString(_cursorIndexOfInterfaceLanguage);
            _item.setInterfaceLanguage(_tmpInterfaceLanguage);
            final boolean _tmpPro_modules;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfProModules);
            _tmpPro_modules = _tmp_3 != 0;
            _item.setPro_modules(_tmpPro_modules);
            final String _tmpNid;
            _tmpNid = _cursor.getString(_cursorIndexOfNid);
            _item.setNid(_tmpNid);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(__anyConverter.fromString(_tmp_4));
            final String _tmpPlayResumeText;
            _tmpPlayResumeText = _cursor.getString(_cursorIndexOfPlayResumeText);
            _item.setPlayResumeText(_tmpPlayResumeText);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            _item.setScore(_tmpScore);
            final int _tmpMaxScore;
            _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
            _item.setMaxScore(_tmpMaxScore);
            final boolean _tmpFavourite;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfFavourite);
            _tmpFavourite = _tmp_5 != 0;
            _item.setFavourite(_tmpFavourite);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement is released in finalize below.
          _cursor.close();
        }
      }

      // Releases the bound statement when this callable is collected, for the same reason as in
      // getAll.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Counts the rows for one user and language pair on the calling thread and blocks until done.
   */
  @Override
  public int getStarterLabCount(final long user, final String lingua,
      final String interfaceLanguage) {
    // COUNT(*) returns a single row even when nothing matches, giving 0.
    final String _sql = "SELECT COUNT(*) FROM starterLabsInfo WHERE ? = userID and ? = lingua and ? = interfaceLanguage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, user);
    _argIndex = 2;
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
    // The check comes after binding but before the query, so a misuse inside a suspending
    // transaction throws before any database access.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // moveToFirst covers an empty cursor by falling back to 0. With COUNT(*) a row is expected,
      // so this branch is a guard.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // This is a one-shot query, so the statement is released right away along with the cursor.
      _statement.release();
    }
  }

  /**
   * Looks up one row by roomID on the calling thread. It returns null instead of throwing when no
   * row matches.
   */
  @Override
  public StarterLabsInfo getStarterLabById(final long id) {
    final String _sql = "SELECT * FROM starterLabsInfo WHERE ? = roomID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a long to the only placeholder.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFieldVideoCreditsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "field_video_credits_url");
      final int _cursorIndexOfFieldVideoCreditsUrl1 = CursorUtil.getColumnIndexOrThrow(_cursor, "field_video_credits_url_1");
      final int _cursorIndexOfFieldAuthorCreditsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "field_author_credits_value");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfKeyExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "key_expressions");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfCarouselKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselKey");
      final int _cursorIndexOfCarouselName = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselName");
      final int _cursorIndexOfLingua = CursorUtil.getColumnIndexOrThrow(_cursor, "lingua");
      final int _cursorIndexOfInterfaceLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "interfaceLanguage");
      final int _cursorIndexOfProModules = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_modules");
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPlayResumeText = CursorUtil.getColumnIndexOrThrow(_cursor, "playResumeText");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "maxScore");
      final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
      final StarterLabsInfo _result;
      // Only the first row is read. If more than one row shared a roomID, the rest would be
      // ignored.
      if(_cursor.moveToFirst()) {
        _result = new StarterLabsInfo();
        final long _tmpRoomID;
        _tmpRoomID = _cursor.getLong(_cursorIndexOfRoomID);
        _result.setRoomID(_tmpRoomID);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final String _tmpField_video_credits_url;
        _tmpField_video_credits_url = _cursor.getString(_cursorIndexOfFieldVideoCreditsUrl);
        _result.setField_video_credits_url(_tmpField_video_credits_url);
        final String _tmpField_video_credits_url_1;
        _tmpField_video_credits_url_1 = _cursor.getString(_cursorIndexOfFieldVideoCreditsUrl1);
        _result.setField_video_credits_url_1(_tmpField_video_credits_url_1);
        final String _tmpField_author_credits_value;
        _tmpField_author_credits_value = _cursor.getString(_cursorIndexOfFieldAuthorCreditsValue);
        _result.setField_author_credits_value(_tmpField_author_credits_value);
        final String _tmpDuration;
        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final String _tmpSubtitle;
        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        _result.setSubtitle(_tmpSubtitle);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        final String _tmpStep;
        _tmpStep = _cursor.getString(_cursorIndexOfStep);
        _result.setStep(_tmpStep);
        final String _tmpImage_url;
        _tmpImage_url = _cursor.getString(_cursorIndexOfImageUrl);
        _result.setImage_url(_tmpImage_url);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfKeyExpressions);
        _result.setKey_expressions(__anyListConverter.fromString(_tmp));
        final boolean _tmpLocked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_1 != 0;
        _result.setLocked(_tmpLocked);
        final boolean _tmpCompleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp_2 != 0;
        _result.setCompleted(_tmpCompleted);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _result.setIndex(_tmpIndex);
        final long _tmpUserID;
        _tmpUserID = _cursor.getLong(_cursorIndexOfUserID);
        _result.setUserID(_tmpUserID);
        final String _tmpCarouselKey;
        _tmpCarouselKey = _cursor.getString(_cursorIndexOfCarouselKey);
        _result.setCarouselKey(_tmpCarouselKey);
        final String _tmpCarouselName;
        _tmpCarouselName = _cursor.getString(_cursorIndexOfCarouselName);
        _result.setCarouselName(_tmpCarouselName);
        final String _tmpLingua;
        _tmpLingua = _cursor.getString(_cursorIndexOfLingua);
        _result.setLingua(_tmpLingua);
        final String _tmpInterfaceLanguage;
        _tmpInterfaceLanguage = _cursor.getString(_cursorIndexOfInterfaceLanguage);
        _result.setInterfaceLanguage(_tmpInterfaceLanguage);
        final boolean _tmpPro_modules;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfProModules);
        _tmpPro_modules = _tmp_3 != 0;
        _result.setPro_modules(_tmpPro_modules);
        final String _tmpNid;
        _tmpNid = _cursor.getString(_cursorIndexOfNid);
        _result.setNid(_tmpNid);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(__anyConverter.fromString(_tmp_4));
        final String _tmpPlayResumeText;
        _tmpPlayResumeText = _cursor.getString(_cursorIndexOfPlayResumeText);
        _result.setPlayResumeText(_tmpPlayResumeText);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _result.setScore(_tmpScore);
        final int _tmpMaxScore;
        _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
        _result.setMaxScore(_tmpMaxScore);
        final boolean _tmpFavourite;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfFavourite);
        _tmpFavourite = _tmp_5 != 0;
        _result.setFavourite(_tmpFavourite);
      } else {
        // No matching row leaves the result null, which is returned as is.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and statement are both released before the method returns.
      _statement.release();
    }
  }

  /**
   * Returns a Single that looks up a row by nid when subscribed. It fails with
   * EmptyResultSetException instead of emitting null when nothing matches.
   */
  @Override
  public Single<StarterLabsInfo> getExerciseInfo(final String nid) {
    final String _sql = "SELECT * FROM starterLabsInfo WHERE nid =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null nid binds NULL, which never equals a stored nid, so the Single then always fails with
    // EmptyResultSetException.
    if (nid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nid);
    }
    // createSingle runs the callable once per subscription. Unlike the Flowable methods, it does
    // not watch the table for changes.
    return RxRoom.createSingle(new Callable<StarterLabsInfo>() {
      @Override
      public StarterLabsInfo call() throws Exception {
        // The statement bound above is run again by each subscriber. The cursor is closed in
        // finally each time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFieldVideoCreditsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "field_video_credits_url");
          final int _cursorIndexOfFieldVideoCreditsUrl1 = CursorUtil.getColumnIndexOrThrow(_cursor, "field_video_credits_url_1");
          final int _cursorIndexOfFieldAuthorCreditsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "field_author_credits_value");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfKeyExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "key_expressions");
          final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfCarouselKey = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselKey");
          final int _cursorIndexOfCarouselName = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselName");
          final int _cursorIndexOfLingua = CursorUtil.getColumnIndexOrThrow(_cursor, "lingua");
          final int _cursorIndexOfInterfaceLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "interfaceLanguage");
          final int _cursorIndexOfProModules = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_modules");
          final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPlayResumeText = CursorUtil.getColumnIndexOrThrow(_cursor, "playResumeText");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "maxScore");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final StarterLabsInfo _result;
          // Takes only the first matching row. If several rows share the nid, the one SQLite
          // returns first is emitted.
          if(_cursor.moveToFirst()) {
            _result = new StarterLabsInfo();
            final long _tmpRoomID;
            _tmpRoomID = _cursor.getLong(_cursorIndexOfRoomID);
            _result.setRoomID(_tmpRoomID);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _result.setDescription(_tmpDescription);
            final String _tmpField_video_credits_url;
            _tmpField_video_credits_url = _cursor.getString(_cursorIndexOfFieldVideoCreditsUrl);
            _result.setField_video_credits_url(_tmpField_video_credits_url);
            final String _tmpField_video_credits_url_1;
            _tmpField_video_credits_url_1 = _cursor.getString(_cursorIndexOfFieldVideoCreditsUrl1);
            _result.setField_video_credits_url_1(_tmpField_video_credits_url_1);
            final String _tmpField_author_credits_value;
            _tmpField_author_credits_value = _cursor.getString(_cursorIndexOfFieldAuthorCreditsValue);
            _result.setField_author_credits_value(_tmpField_author_credits_value);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            _result.setDuration(_tmpDuration);
            final String _tmpSubtitle;
            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            _result.setSubtitle(_tmpSubtitle);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _result.setUrl(_tmpUrl);
            final String _tmpStep;
            _tmpStep = _cursor.getString(_cursorIndexOfStep);
            _result.setStep(_tmpStep);
            final String _tmpImage_url;
            _tmpImage_url = _cursor.getString(_cursorIndexOfImageUrl);
            _result.setImage_url(_tmpImage_url);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfKeyExpressions);
            _result.setKey_expressions(__anyListConverter.fromString(_tmp));
            final boolean _tmpLocked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfLocked);
            _tmpLocked = _tmp_1 != 0;
            _result.setLocked(_tmpLocked);
            final boolean _tmpCompleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCompleted);
            _tmpCompleted = _tmp_2 != 0;
            _result.setCompleted(_tmpCompleted);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _result.setIndex(_tmpIndex);
            final long _tmpUserID;
            _tmpUserID = _cursor.getLong(_cursorIndexOfUserID);
            _result.setUserID(_tmpUserID);
            final String _tmpCarouselKey;
            _tmpCarouselKey = _cursor.getString(_cursorIndexOfCarouselKey);
            _result.setCarouselKey(_tmpCarouselKey);
            final String _tmpCarouselName;
            _tmpCarouselName = _cursor.getString(_cursorIndexOfCarouselName);
            _result.setCarouselName(_tmpCarouselName);
            final String _tmpLingua;
            _tmpLingua = _cursor.getString(_cursorIndexOfLingua);
            _result.setLingua(_tmpLingua);
            final String _tmpInterfaceLanguage;
            _tmpInterfaceLanguage = _cursor.getString(_cursorIndexOfInterfaceLanguage);
            _result.setInterfaceLanguage(_tmpInterfaceLanguage);
            final boolean _tmpPro_modules;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfProModules);
            _tmpPro_modules = _tmp_3 != 0;
            _result.setPro_modules(_tmpPro_modules);
            final String _tmpNid;
            _tmpNid = _cursor.getString(_cursorIndexOfNid);
            _result.setNid(_tmpNid);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(__anyConverter.fromString(_tmp_4));
            final String _tmpPlayResumeText;
            _tmpPlayResumeText = _cursor.getString(_cursorIndexOfPlayResumeText);
            _result.setPlayResumeText(_tmpPlayResumeText);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            _result.setScore(_tmpScore);
            final int _tmpMaxScore;
            _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
            _result.setMaxScore(_tmpMaxScore);
            final boolean _tmpFavourite;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfFavourite);
            _tmpFavourite = _tmp_5 != 0;
            _result.setFavourite(_tmpFavourite);
          } else {
            _result = null;
          }
          // RxJava Single cannot emit null, so an empty result is turned into
          // EmptyResultSetException. The message includes the SQL text to aid diagnosis.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released when the callable is collected, not after each subscription, so
      // that resubscribing can run it again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
