/*
 * Maps the `localStarterBooster` SQLite table to `LocalStarterBooster` objects through Room, for
 * writes, deletes and several kinds of reads. A row is written with one positional INSERT OR
 * REPLACE statement whose fifteen placeholders follow the column list, and the seven list-valued
 * fields are turned into text by per-field converters on the way in and parsed back on the way
 * out. Every read rebuilds objects from a cursor by looking up column indexes by name, so column
 * order in the table does not matter but column names must match. The reads come as RxJava
 * `Flowable` streams that re-query when the table changes, a one-shot `Maybe`, and blocking calls
 * that return on the caller's thread.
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

import com.galvitro.eaandroid.data.database.converter.BuildingSentencesConverter;
import com.galvitro.eaandroid.data.database.converter.ComprehensionConverter;
import com.galvitro.eaandroid.data.database.converter.CongratulationsConverter;
import com.galvitro.eaandroid.data.database.converter.DialogueConverter;
import com.galvitro.eaandroid.data.database.converter.VideoConverter;
import com.galvitro.eaandroid.data.database.converter.VocabQuickviewConverter;
import com.galvitro.eaandroid.data.database.converter.WordJigsawConverter;
import com.galvitro.eaandroid.data.database.entities.LocalStarterBooster;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the DAO contract over a single `RoomDatabase`; the insert adapter and the delete
 * statement are built once in the constructor and reused by every call.
 */
public final class LocalStarterBoosterDao_Impl implements LocalStarterBoosterDao {
  /**
   * The database every statement, cursor and transaction in this class goes through; the same
   * instance is also handed to the insert adapter and the shared delete statement.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT OR REPLACE statement and binds one entity into it;
   * `saveStarterBoosterData` drives it inside a transaction.
   */
  private final EntityInsertionAdapter<LocalStarterBooster> __insertionAdapterOfLocalStarterBooster;

  /**
   * Each converter below is created once per DAO and used in both directions: its `fromArrayList`
   * produces the text stored in a column, and its `fromString` rebuilds the field from that text
   * on every read, so a field round-trips only when the two methods agree on the format.
   */
  private final VideoConverter __videoConverter = new VideoConverter();

  private final VocabQuickviewConverter __vocabQuickviewConverter = new VocabQuickviewConverter();

  private final ComprehensionConverter __comprehensionConverter = new ComprehensionConverter();

  private final DialogueConverter __dialogueConverter = new DialogueConverter();

  private final BuildingSentencesConverter __buildingSentencesConverter = new BuildingSentencesConverter();

  private final WordJigsawConverter __wordJigsawConverter = new WordJigsawConverter();

  private final CongratulationsConverter __congratulationsConverter = new CongratulationsConverter();

  /**
   * Holds the parameterless DELETE statement; it must be acquired before use and released
   * afterwards so later calls can reuse the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAllFromStarterBoosterData;

  /**
   * Receives the database and builds the two reusable statement holders; the converters are
   * already set by their field initializers.
   */
  public LocalStarterBoosterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalStarterBooster = new EntityInsertionAdapter<LocalStarterBooster>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions follow this column list, so adding, removing or reordering a
        // column means changing both this string and the index numbers in `bind`. A row that
        // clashes with an existing one on a key or unique constraint is deleted and replaced
        // rather than causing an error.
        return "INSERT OR REPLACE INTO `localStarterBooster` (`id`,`title`,`description`,`thumbnailUrl`,`maxPoints`,`video`,`vocabulary`,`comprehension`,`dialogue`,`buildingSentences`,`word_jigsaw`,`congratulations`,`currentScore`,`userId`,`lingua`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the fifteen placeholders from one entity, in the same order as the column list in
      // `createQuery`; nullable values are checked one by one because a null must be bound with
      // `bindNull` instead of `bindString`.
      @Override
      public void bind(SupportSQLiteStatement stmt, LocalStarterBooster value) {
        // The id is read as a primitive `long` and bound unconditionally, so it never becomes NULL
        // in the table.
        stmt.bindLong(1, value.getId());
        // A null title, description or thumbnail URL is stored as SQL NULL, and the readers below
        // turn it back into null through `getString`.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumbnailUrl());
        }
        // The max points value is bound as a long with no null check, so the getter is treated as
        // returning a primitive.
        stmt.bindLong(5, value.getMaxPoints());
        // The video list becomes text through its converter; if the converter returns null the
        // column gets NULL. Columns 7 to 12 repeat this pattern, each with its own converter.
        final String _tmp = __videoConverter.fromArrayList(value.getVideo());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = __vocabQuickviewConverter.fromArrayList(value.getVocabulary());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2 = __comprehensionConverter.fromArrayList(value.getComprehension());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        final String _tmp_3 = __dialogueConverter.fromArrayList(value.getDialogue());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        final String _tmp_4 = __buildingSentencesConverter.fromArrayList(value.getBuildingSentences());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        final String _tmp_5 = __wordJigsawConverter.fromArrayList(value.getWord_jigsaw());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_5);
        }
        final String _tmp_6 = __congratulationsConverter.fromArrayList(value.getCongratulations());
        if (_tmp_6 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_6);
        }
        // Score and user id are bound with no null check; the user id also takes part in every
        // filtered read below.
        stmt.bindLong(13, value.getCurrentScore());
        stmt.bindLong(14, value.getUserId());
        // Lingua is optional here, but reads filter with `lingua = ?`, so a row stored with NULL
        // lingua can never be found by the id-based lookups.
        if (value.getLingua() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLingua());
        }
      }
    };
    // Deletes every row regardless of user or lingua; it takes no arguments, which lets the one
    // compiled statement be shared across calls.
    this.__preparedStmtOfClearAllFromStarterBoosterData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM localStarterBooster";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one row inside its own transaction, so the write either commits whole or
   * not at all.
   */
  @Override
  public void saveStarterBoosterData(final LocalStarterBooster SkillBoosterData) {
    // Room's check that this blocking call is not made from inside a suspending transaction, where
    // it could run on the wrong connection.
    __db.assertNotSuspendingTransaction();
    // Opening the transaction before the insert means a failure in `bind`, for example a throwing
    // converter, skips `setTransactionSuccessful` and the transaction rolls back in `finally`.
    __db.beginTransaction();
    try {
      // Binds the entity through the adapter's `bind` and executes the INSERT OR REPLACE; the new
      // row id the adapter could return is not used.
      __insertionAdapterOfLocalStarterBooster.insert(SkillBoosterData);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when the insert throws; without `setTransactionSuccessful` having been reached,
      // ending the transaction rolls the change back.
      __db.endTransaction();
    }
  }

  /**
   * Removes all rows in one transaction; Flowable readers on this table are notified after the
   * change commits and re-run their queries.
   */
  @Override
  public void clearAllFromStarterBoosterData() {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled DELETE statement, so it has to be handed back through `release` on
    // every path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllFromStarterBoosterData.acquire();
    __db.beginTransaction();
    try {
      // Runs the delete; the number of affected rows is returned by the call but ignored here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after `endTransaction` inside `finally`, so the shared statement is returned even
      // when the delete throws.
      __preparedStmtOfClearAllFromStarterBoosterData.release(_stmt);
    }
  }

  /**
   * Streams the row that matches id, user and lingua, re-reading it whenever `localStarterBooster`
   * changes. When no row matches, the callable returns null and that query run emits nothing, so
   * subscribers see only the times when a row exists.
   */
  @Override
  public Flowable<LocalStarterBooster> getLocalStarterBoosterById(final long id, final long userId,
      final String lingua) {
    // All three conditions must hold; with a null lingua the comparison `lingua = NULL` is never
    // true in SQL, so that query matches no rows.
    final String _sql = "SELECT * FROM localStarterBooster where id = ? and userId = ? and lingua = ?";
    // Takes a pooled query object sized for three arguments; its values are bound once here and
    // reused by every re-run of the Flowable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    // A null lingua is bound as SQL NULL rather than dropped, keeping argument positions 1, 2 and
    // 3 fixed.
    if (lingua == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lingua);
    }
    // Watches the single table name given here; any insert, replace or delete on it through Room
    // triggers `call` again. Passing false means the query does not run inside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"localStarterBooster"}, new Callable<LocalStarterBooster>() {
      @Override
      public LocalStarterBooster call() throws Exception {
        // Runs the pre-bound statement; the cursor is closed in `finally`, but the statement is
        // kept for the next re-run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name, so a renamed or missing column fails here with
          // an exception instead of reading the wrong value.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
          final int _cursorIndexOfMaxPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPoints");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfVocabulary = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary");
          final int _cursorIndexOfComprehension = CursorUtil.getColumnIndexOrThrow(_cursor, "comprehension");
          final int _cursorIndexOfDialogue = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogue");
          final int _cursorIndexOfBuildingSentences = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingSentences");
          final int _cursorIndexOfWordJigsaw = CursorUtil.getColumnIndexOrThrow(_cursor, "word_jigsaw");
          final int _cursorIndexOfCongratulations = CursorUtil.getColumnIndexOrThrow(_cursor, "congratulations");
          final int _cursorIndexOfCurrentScore = CursorUtil.getColumnIndexOrThrow(_cursor, "currentScore");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLingua = CursorUtil.getColumnIndexOrThrow(_cursor, "lingua");
          final LocalStarterBooster _result;
          // Only the first row is read; id, user and lingua together pick one row unless the table
          // holds duplicates, in which case the others are ignored.
          if(_cursor.moveToFirst()) {
            _result = new LocalStarterBooster();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _result.setThumbnailUrl(_cursor.getString(_cursorIndexOfThumbnailUrl));
            // `getInt` on a NULL column yields 0, so a missing max points value reads back as zero
            // rather than null.
            _result.setMaxPoints(_cursor.getInt(_cursorIndexOfMaxPoints));
            final String _tmp;
            // Raw text is passed to the converter as-is, including null for a NULL column; what
            // the field ends up holding then depends on that converter's `fromString`.
            _tmp = _cursor.getString(_cursorIndexOfVideo);
            _result.setVideo(__videoConverter.fromString(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfVocabulary);
            _result.setVocabulary(__vocabQuickviewConverter.fromString(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfComprehension);
            _result.setComprehension(__comprehensionConverter.fromString(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfDialogue);
            _result.setDialogue(__dialogueConverter.fromString(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfBuildingSentences);
            _result.setBuildingSentences(__buildingSentencesConverter.fromString(_tmp_4));
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfWordJigsaw);
            _result.setWord_jigsaw(__wordJigsawConverter.fromString(_tmp_5));
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfCongratulations);
            _result.setCongratulations(__congratulationsConverter.fromString(_tmp_6));
            _result.setCurrentScore(_cursor.getInt(_cursorIndexOfCurrentScore));
            _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
            _result.setLingua(_cursor.getString(_cursorIndexOfLingua));
          } else {
            // No match gives null, which the Flowable machinery treats as no value for that run
            // instead of emitting it.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed; the statement must stay alive because the same Flowable can
          // call `call` again on a later table change.
          _cursor.close();
        }
      }

      // Returns the pooled query object once the callable itself is garbage collected, since the
      // stream has no fixed last run at which to release it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads the matching row once per subscription and does not watch the table; the same
   * lingua-null rule as the Flowable version applies.
   */
  @Override
  public Maybe<LocalStarterBooster> getLocalStarterBoosterByIdMaybe(final long id, final long userId,
      final String lingua) {
    final String _sql = "SELECT * FROM localStarterBooster where id = ? and userId = ? and lingua = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    if (lingua == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lingua);
    }
    // `Maybe.fromCallable` runs `call` on each subscription, on whatever scheduler the subscriber
    // picks; a non-null result gives success and a null result completes the Maybe with no value.
    return Maybe.fromCallable(new Callable<LocalStarterBooster>() {
      @Override
      public LocalStarterBooster call() throws Exception {
        // This variant skips the suspending-transaction check that the blocking reads make.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
          final int _cursorIndexOfMaxPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPoints");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfVocabulary = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary");
          final int _cursorIndexOfComprehension = CursorUtil.getColumnIndexOrThrow(_cursor, "comprehension");
          final int _cursorIndexOfDialogue = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogue");
          final int _cursorIndexOfBuildingSentences = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingSentences");
          final int _cursorIndexOfWordJigsaw = CursorUtil.getColumnIndexOrThrow(_cursor, "word_jigsaw");
          final int _cursorIndexOfCongratulations = CursorUtil.getColumnIndexOrThrow(_cursor, "congratulations");
          final int _cursorIndexOfCurrentScore = CursorUtil.getColumnIndexOrThrow(_cursor, "currentScore");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLingua = CursorUtil.getColumnIndexOrThrow(_cursor, "lingua");
          final LocalStarterBooster _result;
          if(_cursor.moveToFirst()) {
            _result = new LocalStarterBooster();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _result.setThumbnailUrl(_cursor.getString(_cursorIndexOfThumbnailUrl));
            _result.setMaxPoints(_cursor.getInt(_cursorIndexOfMaxPoints));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfVideo);
            _result.setVideo(__videoConverter.fromString(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfVocabulary);
            _result.setVocabulary(__vocabQuickviewConverter.fromString(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfComprehension);
            _result.setComprehension(__comprehensionConverter.fromString(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfDialogue);
            _result.setDialogue(__dialogueConverter.fromString(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfBuildingSentences);
            _result.setBuildingSentences(__buildingSentencesConverter.fromString(_tmp_4));
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfWordJigsaw);
            _result.setWord_jigsaw(__wordJigsawConverter.fromString(_tmp_5));
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfCongratulations);
            _result.setCongratulations(__congratulationsConverter.fromString(_tmp_6));
            _result.setCurrentScore(_cursor.getInt(_cursorIndexOfCurrentScore));
            _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
            _result.setLingua(_cursor.getString(_cursorIndexOfLingua));
          } else {
            // Null here makes the Maybe complete empty, which is how callers learn that no row
            // matched.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As with the Flowable, release waits for garbage collection because a resubscription can
      // run `call` again with the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking form of the same lookup: it runs on the calling thread, returns the entity or null,
   * and gives the statement back as soon as it finishes.
   */
  @Override
  public LocalStarterBooster getLocalStarterBoosterByIdSimple(final long id, final long userId,
      final String lingua) {
    final String _sql = "SELECT * FROM localStarterBooster where id = ? and userId = ? and lingua = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    if (lingua == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lingua);
    }
    // Checked after binding but before querying; if it throws, the acquired statement is not
    // released, because the `try` block has not yet started.
    __db.assertNotSuspendingTransaction();
    // Runs synchronously; unlike the reactive versions, nothing here re-runs when the table
    // changes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfMaxPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPoints");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
      final int _cursorIndexOfVocabulary = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary");
      final int _cursorIndexOfComprehension = CursorUtil.getColumnIndexOrThrow(_cursor, "comprehension");
      final int _cursorIndexOfDialogue = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogue");
      final int _cursorIndexOfBuildingSentences = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingSentences");
      final int _cursorIndexOfWordJigsaw = CursorUtil.getColumnIndexOrThrow(_cursor, "word_jigsaw");
      final int _cursorIndexOfCongratulations = CursorUtil.getColumnIndexOrThrow(_cursor, "congratulations");
      final int _cursorIndexOfCurrentScore = CursorUtil.getColumnIndexOrThrow(_cursor, "currentScore");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLingua = CursorUtil.getColumnIndexOrThrow(_cursor, "lingua");
      final LocalStarterBooster _result;
      if(_cursor.moveToFirst()) {
        _result = new LocalStarterBooster();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _result.setThumbnailUrl(_cursor.getString(_cursorIndexOfThumbnailUrl));
        _result.setMaxPoints(_cursor.getInt(_cursorIndexOfMaxPoints));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfVideo);
        _result.setVideo(__videoConverter.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfVocabulary);
        _result.setVocabulary(__vocabQuickviewConverter.fromString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfComprehension);
        _result.setComprehension(__comprehensionConverter.fromString(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfDialogue);
        _result.setDialogue(__dialogueConverter.fromString(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfBuildingSentences);
        _result.setBuildingSentences(__buildingSentencesConverter.fromString(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfWordJigsaw);
        _result.setWord_jigsaw(__wordJigsawConverter.fromString(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfCongratulations);
        _result.setCongratulations(__congratulationsConverter.fromString(_tmp_6));
        _result.setCurrentScore(_cursor.getInt(_cursorIndexOfCurrentScore));
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _result.setLingua(_cursor.getString(_cursorIndexOfLingua));
      } else {
        // A missing row is reported as a plain null, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after use because this query object is never run again, which returns it to
      // Room's pool for later acquires.
      _statement.release();
    }
  }

  /**
   * Loads every row of the table synchronously, ignoring user and lingua; an empty table gives an
   * empty list, never null.
   */
  @Override
  public List<LocalStarterBooster> getLocalStarterBoosters() {
    final String _sql = "SELECT * FROM localStarterBooster";
    // Zero arguments because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfMaxPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPoints");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
      final int _cursorIndexOfVocabulary = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary");
      final int _cursorIndexOfComprehension = CursorUtil.getColumnIndexOrThrow(_cursor, "comprehension");
      final int _cursorIndexOfDialogue = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogue");
      final int _cursorIndexOfBuildingSentences = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingSentences");
      final int _cursorIndexOfWordJigsaw = CursorUtil.getColumnIndexOrThrow(_cursor, "word_jigsaw");
      final int _cursorIndexOfCongratulations = CursorUtil.getColumnIndexOrThrow(_cursor, "congratulations");
      final int _cursorIndexOfCurrentScore = CursorUtil.getColumnIndexOrThrow(_cursor, "currentScore");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLingua = CursorUtil.getColumnIndexOrThrow(_cursor, "lingua");
      // Sized from the cursor's row count so the list needs no regrowth while rows are added.
      final List<LocalStarterBooster> _result = new ArrayList<LocalStarterBooster>(_cursor.getCount());
      // Starts before the first row, so `moveToNext` visits every row once, in whatever order
      // SQLite returns them.
      while(_cursor.moveToNext()) {
        final LocalStarterBooster _item;
        _item = new LocalStarterBooster();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setThumbnailUrl(_cursor.getString(_cursorIndexOfThumbnailUrl));
        _item.setMaxPoints(_cursor.getInt(_cursorIndexOfMaxPoints));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfVideo);
        _item.setVideo(__videoConverter.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfVocabulary);
        _item.setVocabulary(__vocabQuickviewConverter.fromString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfComprehension);
        _item.setComprehension(__comprehensionConverter.fromString(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfDialogue);
        _item.setDialogue(__dialogueConverter.fromString(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfBuildingSentences);
        _item.setBuildingSentences(__buildingSentencesConverter.fromString(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfWordJigsaw);
        _item.setWord_jigsaw(__wordJigsawConverter.fromString(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfCongratulations);
        _item.setCongratulations(__congratulationsConverter.fromString(_tmp_6));
        _item.setCurrentScore(_cursor.getInt(_cursorIndexOfCurrentScore));
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setLingua(_cursor.getString(_cursorIndexOfLingua));
        _result.add(_item);
      }
      // Each row produced one fresh entity, so the list length equals the number of rows read.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Streams a single entity taken from an unfiltered query of the whole table, re-read on every
   * table change. Only the first row SQLite returns is used, and with no ORDER BY which row that
   * is is not fixed; an empty table emits nothing for that run.
   */
  @Override
  public Flowable<LocalStarterBooster> getAllStarterLabsData() {
    final String _sql = "SELECT * FROM localStarterBooster";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the same table as the other streams, so a save or a clear here re-triggers this
    // query as well.
    return RxRoom.createFlowable(__db, false, new String[]{"localStarterBooster"}, new Callable<LocalStarterBooster>() {
      @Override
      public LocalStarterBooster call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
          final int _cursorIndexOfMaxPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPoints");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfVocabulary = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary");
          final int _cursorIndexOfComprehension = CursorUtil.getColumnIndexOrThrow(_cursor, "comprehension");
          final int _cursorIndexOfDialogue = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogue");
          final int _cursorIndexOfBuildingSentences = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingSentences");
          final int _cursorIndexOfWordJigsaw = CursorUtil.getColumnIndexOrThrow(_cursor, "word_jigsaw");
          final int _cursorIndexOfCongratulations = CursorUtil.getColumnIndexOrThrow(_cursor, "congratulations");
          final int _cursorIndexOfCurrentScore = CursorUtil.getColumnIndexOrThrow(_cursor, "currentScore");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLingua = CursorUtil.getColumnIndexOrThrow(_cursor, "lingua");
          final LocalStarterBooster _result;
          // Other rows are read past but ignored; a table with five rows still yields one entity.
          if(_cursor.moveToFirst()) {
            _result = new LocalStarterBooster();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _result.setThumbnailUrl(_cursor.getString(_cursorIndexOfThumbnailUrl));
            _result.setMaxPoints(_cursor.getInt(_cursorIndexOfMaxPoints));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfVideo);
            _result.setVideo(__videoConverter.fromString(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfVocabulary);
            _result.setVocabulary(__vocabQuickviewConverter.fromString(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfComprehension);
            _result.setComprehension(__comprehensionConverter.fromString(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfDialogue);
            _result.setDialogue(__dialogueConverter.fromString(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfBuildingSentences);
            _result.setBuildingSentences(__buildingSentencesConverter.fromString(_tmp_4));
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfWordJigsaw);
            _result.setWord_jigsaw(__wordJigsawConverter.fromString(_tmp_5));
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfCongratulations);
            _result.setCongratulations(__congratulationsConverter.fromString(_tmp_6));
            _result.setCurrentScore(_cursor.getInt(_cursorIndexOfCurrentScore));
            _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
            _result.setLingua(_cursor.getString(_cursorIndexOfLingua));
          } else {
            // Null for an empty table, so that run of the stream emits no item.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Keeps the pooled query object until the callable is garbage collected, for the same reason
      // as the other Flowable readers.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Streams every row whose id is in `ids` and whose user matches, re-running on table changes;
   * lingua is not part of the filter. The SQL is built at call time because the number of
   * placeholders depends on the list size.
   */
  @Override
  public Flowable<List<LocalStarterBooster>> getDownloadedStarterBoostersFromIds(
      final List<Long> ids, final long userId) {
    // Building the text here rather than using a constant lets the IN list hold one placeholder
    // per id.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from localStarterBooster where id in (");
    // `ids` must not be null, since its size is read immediately.
    final int _inputSize = ids.size();
    // Appends comma-separated placeholders; for ids [5, 9] the SQL becomes "SELECT * from
    // localStarterBooster where id in (?,?) and userId = ?". An empty list appends none, leaving
    // an empty IN list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" and userId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One argument per id plus one for the user; with two ids that is 3, and with an empty list it
    // is 1.
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids take positions 1 to n in list order; a null element is bound as NULL, which an IN
    // comparison never matches, so it adds no rows.
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The user id always takes the last position; for ids [5, 9] that is position 3, after 5 at 1
    // and 9 at 2.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, userId);
    // A list is always produced, even an empty one, so unlike the single-row Flowables every table
    // change leads to an emission.
    return RxRoom.createFlowable(__db, false, new String[]{"localStarterBooster"}, new Callable<List<LocalStarterBooster>>() {
      @Override
      public List<LocalStarterBooster> call() throws Exception {
        // The statement holds the ids and user bound at call time, so changing the caller's list
        // afterwards has no effect on later re-runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
          final int _cursorIndexOfMaxPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPoints");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfVocabulary = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary");
          final int _cursorIndexOfComprehension = CursorUtil.getColumnIndexOrThrow(_cursor, "comprehension");
          final int _cursorIndexOfDialogue = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogue");
          final int _cursorIndexOfBuildingSentences = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingSentences");
          final int _cursorIndexOfWordJigsaw = CursorUtil.getColumnIndexOrThrow(_cursor, "word_jigsaw");
          final int _cursorIndexOfCongratulations = CursorUtil.getColumnIndexOrThrow(_cursor, "congratulations");
          final int _cursorIndexOfCurrentScore = CursorUtil.getColumnIndexOrThrow(_cursor, "currentScore");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLingua = CursorUtil.getColumnIndexOrThrow(_cursor, "lingua");
          // Duplicate ids in the input do not duplicate rows, because IN tests membership and each
          // stored row is visited once.
          final List<LocalStarterBooster> _result = new ArrayList<LocalStarterBooster>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalStarterBooster _item_1;
            _item_1 = new LocalStarterBooster();
            _item_1.setId(_cursor.getLong(_cursorIndexOfId));
            _item_1.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item_1.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _item_1.setThumbnailUrl(_cursor.getString(_cursorIndexOfThumbnailUrl));
            _item_1.setMaxPoints(_cursor.getInt(_cursorIndexOfMaxPoints));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfVideo);
            _item_1.setVideo(__videoConverter.fromString(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfVocabulary);
            _item_1.setVocabulary(__vocabQuickviewConverter.fromString(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfComprehension);
            _item_1.setComprehension(__comprehensionConverter.fromString(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfDialogue);
            _item_1.setDialogue(__dialogueConverter.fromString(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfBuildingSentences);
            _item_1.setBuildingSentences(__buildingSentencesConverter.fromString(_tmp_4));
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfWordJigsaw);
            _item_1.setWord_jigsaw(__wordJigsawConverter.fromString(_tmp_5));
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfCongratulations);
            _item_1.setCongratulations(__congratulationsConverter.fromString(_tmp_6));
            _item_1.setCurrentScore(_cursor.getInt(_cursorIndexOfCurrentScore));
            _item_1.setUserId(_cursor.getLong(_cursorIndexOfUserId));
            _item_1.setLingua(_cursor.getString(_cursorIndexOfLingua));
            // Rows are added in cursor order, which need not follow the order of `ids`.
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query object when the callable is garbage collected, since the stream
      // can keep re-running it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
