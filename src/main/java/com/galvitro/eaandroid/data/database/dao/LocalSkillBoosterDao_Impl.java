/*
 * Stores and reads LocalSkillBooster rows in the localSkillBooster table of a Room database.
 * Writes use a single insert-or-replace adapter that binds twenty columns, and a shared delete-all
 * statement. Each write runs in its own transaction on the calling thread. List-valued fields are
 * turned into strings by one converter object per column. Reads come as blocking calls, an RxJava
 * Maybe, and RxJava Flowables that re-query whenever Room sees the table change. Every read looks
 * up column indexes by name and rebuilds each entity field by field with the same converters in
 * reverse, so the write binding order and the read mapping must stay in step with the table's
 * columns.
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

import com.galvitro.eaandroid.data.database.converter.AdvancedComprehensionConverter;
import com.galvitro.eaandroid.data.database.converter.AnyConverter;
import com.galvitro.eaandroid.data.database.converter.BuildingSentencesConverter;
import com.galvitro.eaandroid.data.database.converter.ComprehensionConverter;
import com.galvitro.eaandroid.data.database.converter.CongratulationsConverter;
import com.galvitro.eaandroid.data.database.converter.DialogueConverter;
import com.galvitro.eaandroid.data.database.converter.SkillsTestConverter;
import com.galvitro.eaandroid.data.database.converter.TranscriptFocusConverter;
import com.galvitro.eaandroid.data.database.converter.VideoConverter;
import com.galvitro.eaandroid.data.database.converter.VocabQuickviewConverter;
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the LocalSkillBooster DAO against the RoomDatabase passed in. Every field is final
 * and set at construction, and each query method acquires its own statement, so one instance
 * serves many calls.
 */
public final class LocalSkillBoosterDao_Impl implements LocalSkillBoosterDao {
  /**
   * The database that every statement, transaction and query in this class runs against; the
   * insertion adapter and the clear statement are tied to it in the constructor.
   */
  private final RoomDatabase db;

  /**
   * Holds the INSERT OR REPLACE and binds one LocalSkillBooster into it per insert; only
   * saveSkillBoosterData uses it.
   */
  private final EntityInsertionAdapter<LocalSkillBooster> insertionAdapter;

  /**
   * There is one converter instance per list-valued column, used both to write (fromArrayList) and
   * to read (fromString). A column's stored format is set by that pair, so both directions must
   * stay compatible with rows already in the table.
   */
  private final VocabQuickviewConverter vocabQuickviewConverter = new VocabQuickviewConverter();

  private final VideoConverter videoConverter = new VideoConverter();

  private final ComprehensionConverter comprehensionConverter = new ComprehensionConverter();

  private final DialogueConverter dialogueConverter = new DialogueConverter();

  private final BuildingSentencesConverter buildingSentencesConverter = new BuildingSentencesConverter();

  private final TranscriptFocusConverter transcriptFocusConverter = new TranscriptFocusConverter();

  private final AdvancedComprehensionConverter advancedComprehensionConverter = new AdvancedComprehensionConverter();

  private final SkillsTestConverter skillsTestConverter = new SkillsTestConverter();

  private final CongratulationsConverter congratulationsConverter = new CongratulationsConverter();

  /**
   * Handles the info1 column, the one list column whose converter is not named after it.
   */
  private final AnyConverter anyConverter = new AnyConverter();

  /**
   * Reusable compiled DELETE; callers must acquire it and release it when done, as
   * clearAllFromSkillBoosterData does.
   */
  private final SharedSQLiteStatement clearAllStatement;

  /**
   * Builds the adapter and the shared statement up front. Neither compiles SQL yet; Room asks for
   * createQuery when a statement is first acquired.
   */
  public LocalSkillBoosterDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // The anonymous subclass supplies the SQL text and the field-by-field binding; Room calls bind
    // once for each entity inserted.
    this.insertionAdapter = new EntityInsertionAdapter<LocalSkillBooster>(__db) {
      @Override
      public String createQuery() {
        // Twenty columns and twenty placeholders, so position n in the column list is placeholder
        // n in bind. With OR REPLACE, a row that collides on a primary key or unique constraint is
        // deleted and the new one written, so saving an entity whose key exists overwrites it
        // instead of failing.
        return "INSERT OR REPLACE INTO `localSkillBooster` (`id`,`title`,`subtitle`,`description`,`badgeUrl`,`thumbnailUrl`,`maxPoints`,`vocabulary`,`video`,`comprehension`,`dialogue`,`buildingSentences`,`transcriptFocus`,`advancedComprehension`,`skillsTest`,`congratulations`,`currentScore`,`info1`,`badgeEarned`,`userId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalSkillBooster value) {
        // Placeholders are 1-based: id goes to 1 and userId to 20, in the order of the column list
        // above. Adding or reordering a column needs the query string and these indexes changed
        // together.
        stmt.bindLong(1, value.getId());
        // A null string must go through bindNull, because bindString rejects null; subtitle,
        // description, badgeUrl and thumbnailUrl repeat this pattern.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubtitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getBadgeUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBadgeUrl());
        }
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThumbnailUrl());
        }
        // maxPoints is an int widened to long for bindLong, with no null branch.
        stmt.bindLong(7, value.getMaxPoints());
        final String _tmp;
        // The converter turns the list into a String. A null return is stored as SQL NULL, and
        // anything else as text that the read methods pass back through fromString of the same
        // converter.
        _tmp = vocabQuickviewConverter.fromArrayList(value.getVocabulary());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = videoConverter.fromArrayList(value.getVideo());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = comprehensionConverter.fromArrayList(value.getComprehension());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = dialogueConverter.fromArrayList(value.getDialogue());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = buildingSentencesConverter.fromArrayList(value.getBuildingSentences());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = transcriptFocusConverter.fromArrayList(value.getTranscriptFocus());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = advancedComprehensionConverter.fromArrayList(value.getAdvancedComprehension());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = skillsTestConverter.fromArrayList(value.getSkillsTest());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = congratulationsConverter.fromArrayList(value.getCongratulations());
        if (_tmp_8 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_8);
        }
        // currentScore is bound like maxPoints, as a widened int with no null branch.
        stmt.bindLong(17, value.getCurrentScore());
        final String _tmp_9;
        // info1 follows the same null-to-NULL rule as the other converted columns.
        _tmp_9 = anyConverter.fromArrayList(value.getInfo1());
        if (_tmp_9 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_9);
        }
        final int _tmp_10;
        // The boolean is stored as integer 1 or 0; the readers treat any nonzero value as true.
        _tmp_10 = value.getBadgeEarned() ? 1 : 0;
        stmt.bindLong(19, _tmp_10);
        // userId is bound last, at 20; together with id it is what the lookup queries filter on.
        stmt.bindLong(20, value.getUserId());
      }
    };
    // A DELETE compiled once and reused across calls to clearAllFromSkillBoosterData.
    this.clearAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this removes the rows of every userId, not just one user.
        final String _query = "DELETE FROM localSkillBooster";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one row in its own transaction on the calling thread. If binding or the
   * insert throws, setTransactionSuccessful is skipped, endTransaction rolls the write back, and
   * the exception reaches the caller.
   */
  @Override
  public void saveSkillBoosterData(final LocalSkillBooster SkillBoosterData) {
    // Room's guard against running this blocking write inside a suspending (coroutine)
    // transaction, where blocking calls are not allowed.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // The adapter acquires its compiled statement, binds the entity through bind above and
      // executes it.
      this.insertionAdapter.insert(SkillBoosterData);
      this.db.setTransactionSuccessful();
    } finally {
      // This sits in finally so the transaction is always closed; if setTransactionSuccessful did
      // not run, ending it rolls back.
      this.db.endTransaction();
    }
  }

  /**
   * Empties the whole table in one transaction and returns nothing; the count of deleted rows that
   * executeUpdateDelete reports is dropped.
   */
  @Override
  public void clearAllFromSkillBoosterData() {
    this.db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the same finally
    // after endTransaction, so it goes back for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = this.clearAllStatement.acquire();
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.clearAllStatement.release(_stmt);
    }
  }

  /**
   * Observable lookup of one row by id and userId. The statement is bound once here and reused for
   * every re-query, so the Flowable always reports the same id/userId pair.
   */
  @Override
  public Flowable<LocalSkillBooster> getLocalSkillBoosterById(final long id, final long userId) {
    // Both conditions must match; the same id under a different userId is not returned.
    final String _sql = "SELECT * FROM localSkillBooster where id = ? and userId = ?";
    // Takes a pooled query object sized for two arguments; indexes 1 and 2 follow the order of the
    // ? marks.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    // Room runs the callable on subscription and again each time it sees a write to
    // localSkillBooster, emitting the fresh result. The false means the query is not wrapped in a
    // transaction. When no row matches, call returns null, and that gives no emission rather than
    // an error.
    return RxRoom.createFlowable(this.db, false, new String[]{"localSkillBooster"}, new Callable<LocalSkillBooster>() {
      @Override
      public LocalSkillBooster call() throws Exception {
        // Runs the bound query; false skips copying the cursor and null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Indexes are found by column name once per query, not per row, so the table's column
          // order does not matter. A missing column throws here instead of filling the wrong
          // field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfBadgeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeUrl");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
          final int _cursorIndexOfMaxPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPoints");
          final int _cursorIndexOfVocabulary = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfComprehension = CursorUtil.getColumnIndexOrThrow(_cursor, "comprehension");
          final int _cursorIndexOfDialogue = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogue");
          final int _cursorIndexOfBuildingSentences = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingSentences");
          final int _cursorIndexOfTranscriptFocus = CursorUtil.getColumnIndexOrThrow(_cursor, "transcriptFocus");
          final int _cursorIndexOfAdvancedComprehension = CursorUtil.getColumnIndexOrThrow(_cursor, "advancedComprehension");
          final int _cursorIndexOfSkillsTest = CursorUtil.getColumnIndexOrThrow(_cursor, "skillsTest");
          final int _cursorIndexOfCongratulations = CursorUtil.getColumnIndexOrThrow(_cursor, "congratulations");
          final int _cursorIndexOfCurrentScore = CursorUtil.getColumnIndexOrThrow(_cursor, "currentScore");
          final int _cursorIndexOfInfo1 = CursorUtil.getColumnIndexOrThrow(_cursor, "info1");
          final int _cursorIndexOfBadgeEarned = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeEarned");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final LocalSkillBooster _result;
          // Only the first row is read. When nothing matches, moveToFirst is false and the result
          // is null; if several rows shared this id and userId, the rest would be ignored.
          if(_cursor.moveToFirst()) {
            _result = new LocalSkillBooster();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final String _tmpSubtitle;
            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            _result.setSubtitle(_tmpSubtitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _result.setDescription(_tmpDescription);
            final String _tmpBadgeUrl;
            _tmpBadgeUrl = _cursor.getString(_cursorIndexOfBadgeUrl);
            _result.setBadgeUrl(_tmpBadgeUrl);
            final String _tmpThumbnailUrl;
            _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            _result.setThumbnailUrl(_tmpThumbnailUrl);
            final int _tmpMaxPoints;
            _tmpMaxPoints = _cursor.getInt(_cursorIndexOfMaxPoints);
            _result.setMaxPoints(_tmpMaxPoints);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfVocabulary);
            // The stored text goes back through the converter that wrote it in bind; each
            // converted column below follows the same pattern with its own converter.
            _result.setVocabulary(vocabQuickviewConverter.fromString(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfVideo);
            _result.setVideo(videoConverter.fromString(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfComprehension);
            _result.setComprehension(comprehensionConverter.fromString(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfDialogue);
            _result.setDialogue(dialogueConverter.fromString(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfBuildingSentences);
            _result.setBuildingSentences(buildingSentencesConverter.fromString(_tmp_4));
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfTranscriptFocus);
            _result.setTranscriptFocus(transcriptFocusConverter.fromString(_tmp_5));
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfAdvancedComprehension);
            _result.setAdvancedComprehension(advancedComprehensionConverter.fromString(_tmp_6));
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfSkillsTest);
            _result.setSkillsTest(skillsTestConverter.fromString(_tmp_7));
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfCongratulations);
            _result.setCongratulations(congratulationsConverter.fromString(_tmp_8));
            final int _tmpCurrentScore;
            _tmpCurrentScore = _cursor.getInt(_cursorIndexOfCurrentScore);
            _result.setCurrentScore(_tmpCurrentScore);
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfInfo1);
            _result.setInfo1(anyConverter.fromString(_tmp_9));
            final boolean _tmpBadgeEarned;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfBadgeEarned);
            // Any nonzero stored value counts as earned, e.g. 1 or 2 gives true and 0 gives false.
            _tmpBadgeEarned = _tmp_10 != 0;
            _result.setBadgeEarned(_tmpBadgeEarned);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _result.setUserId(_tmpUserId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even if a getter or converter throws.
          _cursor.close();
        }
      }

      // The query object returns to Room's pool only when this callable is garbage-collected,
      // because the Flowable may re-run it at any time while subscribed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot lookup by id and userId. The query runs on each subscription and does not watch the
   * table for later changes.
   */
  @Override
  public Maybe<LocalSkillBooster> getLocalSkillBoosterByIdMaybe(final long id, final long userId) {
    final String _sql = "SELECT * FROM localSkillBooster where id = ? and userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    // When no row matches, call returns null and Maybe.fromCallable completes without a value
    // instead of failing, so subscribers get onComplete rather than onSuccess.
    return Maybe.fromCallable(new Callable<LocalSkillBooster>() {
      @Override
      public LocalSkillBooster call() throws Exception {
        // The work happens at subscription time, on whatever thread the Maybe is subscribed on.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfBadgeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeUrl");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
          final int _cursorIndexOfMaxPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPoints");
          final int _cursorIndexOfVocabulary = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfComprehension = CursorUtil.getColumnIndexOrThrow(_cursor, "comprehension");
          final int _cursorIndexOfDialogue = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogue");
          final int _cursorIndexOfBuildingSentences = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingSentences");
          final int _cursorIndexOfTranscriptFocus = CursorUtil.getColumnIndexOrThrow(_cursor, "transcriptFocus");
          final int _cursorIndexOfAdvancedComprehension = CursorUtil.getColumnIndexOrThrow(_cursor, "advancedComprehension");
          final int _cursorIndexOfSkillsTest = CursorUtil.getColumnIndexOrThrow(_cursor, "skillsTest");
          final int _cursorIndexOfCongratulations = CursorUtil.getColumnIndexOrThrow(_cursor, "congratulations");
          final int _cursorIndexOfCurrentScore = CursorUtil.getColumnIndexOrThrow(_cursor, "currentScore");
          final int _cursorIndexOfInfo1 = CursorUtil.getColumnIndexOrThrow(_cursor, "info1");
          final int _cursorIndexOfBadgeEarned = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeEarned");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final LocalSkillBooster _result;
          // Same single-row rule as the Flowable lookup: first row only, null when none matches.
          if(_cursor.moveToFirst()) {
            _result = new LocalSkillBooster();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final String _tmpSubtitle;
            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            _result.setSubtitle(_tmpSubtitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _result.setDescription(_tmpDescription);
            final String _tmpBadgeUrl;
            _tmpBadgeUrl = _cursor.getString(_cursorIndexOfBadgeUrl);
            _result.setBadgeUrl(_tmpBadgeUrl);
            final String _tmpThumbnailUrl;
            _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            _result.setThumbnailUrl(_tmpThumbnailUrl);
            final int _tmpMaxPoints;
            _tmpMaxPoints = _cursor.getInt(_cursorIndexOfMaxPoints);
            _result.setMaxPoints(_tmpMaxPoints);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfVocabulary);
            _result.setVocabulary(vocabQuickviewConverter.fromString(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfVideo);
            _result.setVideo(videoConverter.fromString(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfComprehension);
            _result.setComprehension(comprehensionConverter.fromString(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfDialogue);
            _result.setDialogue(dialogueConverter.fromString(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfBuildingSentences);
            _result.setBuildingSentences(buildingSentencesConverter.fromString(_tmp_4));
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfTranscriptFocus);
            _result.setTranscriptFocus(transcriptFocusConverter.fromString(_tmp_5));
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfAdvancedComprehension);
            _result.setAdvancedComprehension(advancedComprehensionConverter.fromString(_tmp_6));
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfSkillsTest);
            _result.setSkillsTest(skillsTestConverter.fromString(_tmp_7));
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfCongratulations);
            _result.setCongratulations(congratulationsConverter.fromString(_tmp_8));
            final int _tmpCurrentScore;
            _tmpCurrentScore = _cursor.getInt(_cursorIndexOfCurrentScore);
            _result.setCurrentScore(_tmpCurrentScore);
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfInfo1);
            _result.setInfo1(anyConverter.fromString(_tmp_9));
            final boolean _tmpBadgeEarned;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfBadgeEarned);
            _tmpBadgeEarned = _tmp_10 != 0;
            _result.setBadgeEarned(_tmpBadgeEarned);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _result.setUserId(_tmpUserId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released on garbage collection for the same reason as in the Flowable, since each new
      // subscription re-runs the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking lookup by id and userId on the calling thread; it returns the entity, or null when no
   * row matches.
   */
  @Override
  public LocalSkillBooster getLocalSkillBoosterByIdSimple(final long id, final long userId) {
    final String _sql = "SELECT * FROM localSkillBooster where id = ? and userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    // Room's guard against blocking reads inside a suspending transaction.
    this.db.assertNotSuspendingTransaction();
    // Nothing reuses this cursor or query, so both are released in finally right after the single
    // read.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfBadgeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeUrl");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfMaxPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPoints");
      final int _cursorIndexOfVocabulary = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
      final int _cursorIndexOfComprehension = CursorUtil.getColumnIndexOrThrow(_cursor, "comprehension");
      final int _cursorIndexOfDialogue = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogue");
      final int _cursorIndexOfBuildingSentences = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingSentences");
      final int _cursorIndexOfTranscriptFocus = CursorUtil.getColumnIndexOrThrow(_cursor, "transcriptFocus");
      final int _cursorIndexOfAdvancedComprehension = CursorUtil.getColumnIndexOrThrow(_cursor, "advancedComprehension");
      final int _cursorIndexOfSkillsTest = CursorUtil.getColumnIndexOrThrow(_cursor, "skillsTest");
      final int _cursorIndexOfCongratulations = CursorUtil.getColumnIndexOrThrow(_cursor, "congratulations");
      final int _cursorIndexOfCurrentScore = CursorUtil.getColumnIndexOrThrow(_cursor, "currentScore");
      final int _cursorIndexOfInfo1 = CursorUtil.getColumnIndexOrThrow(_cursor, "info1");
      final int _cursorIndexOfBadgeEarned = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeEarned");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final LocalSkillBooster _result;
      if(_cursor.moveToFirst()) {
        _result = new LocalSkillBooster();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpSubtitle;
        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        _result.setSubtitle(_tmpSubtitle);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final String _tmpBadgeUrl;
        _tmpBadgeUrl = _cursor.getString(_cursorIndexOfBadgeUrl);
        _result.setBadgeUrl(_tmpBadgeUrl);
        final String _tmpThumbnailUrl;
        _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        _result.setThumbnailUrl(_tmpThumbnailUrl);
        final int _tmpMaxPoints;
        _tmpMaxPoints = _cursor.getInt(_cursorIndexOfMaxPoints);
        _result.setMaxPoints(_tmpMaxPoints);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfVocabulary);
        _result.setVocabulary(vocabQuickviewConverter.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfVideo);
        _result.setVideo(videoConverter.fromString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfComprehension);
        _result.setComprehension(comprehensionConverter.fromString(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfDialogue);
        _result.setDialogue(dialogueConverter.fromString(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfBuildingSentences);
        _result.setBuildingSentences(buildingSentencesConverter.fromString(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfTranscriptFocus);
        _result.setTranscriptFocus(transcriptFocusConverter.fromString(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfAdvancedComprehension);
        _result.setAdvancedComprehension(advancedComprehensionConverter.fromString(_tmp_6));
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfSkillsTest);
        _result.setSkillsTest(skillsTestConverter.fromString(_tmp_7));
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfCongratulations);
        _result.setCongratulations(congratulationsConverter.fromString(_tmp_8));
        final int _tmpCurrentScore;
        _tmpCurrentScore = _cursor.getInt(_cursorIndexOfCurrentScore);
        _result.setCurrentScore(_tmpCurrentScore);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfInfo1);
        _result.setInfo1(anyConverter.fromString(_tmp_9));
        final boolean _tmpBadgeEarned;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfBadgeEarned);
        _tmpBadgeEarned = _tmp_10 != 0;
        _result.setBadgeEarned(_tmpBadgeEarned);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to Room's pool as soon as the row has been mapped.
      _statement.release();
    }
  }

  /**
   * Reads every row of the table on the calling thread, across all userIds. An empty table yields
   * an empty list, never null.
   */
  @Override
  public List<LocalSkillBooster> getLocalSkillBoosters() {
    final String _sql = "SELECT * FROM localSkillBooster";
    // The query has no arguments, hence a size of zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfBadgeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeUrl");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfMaxPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPoints");
      final int _cursorIndexOfVocabulary = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
      final int _cursorIndexOfComprehension = CursorUtil.getColumnIndexOrThrow(_cursor, "comprehension");
      final int _cursorIndexOfDialogue = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogue");
      final int _cursorIndexOfBuildingSentences = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingSentences");
      final int _cursorIndexOfTranscriptFocus = CursorUtil.getColumnIndexOrThrow(_cursor, "transcriptFocus");
      final int _cursorIndexOfAdvancedComprehension = CursorUtil.getColumnIndexOrThrow(_cursor, "advancedComprehension");
      final int _cursorIndexOfSkillsTest = CursorUtil.getColumnIndexOrThrow(_cursor, "skillsTest");
      final int _cursorIndexOfCongratulations = CursorUtil.getColumnIndexOrThrow(_cursor, "congratulations");
      final int _cursorIndexOfCurrentScore = CursorUtil.getColumnIndexOrThrow(_cursor, "currentScore");
      final int _cursorIndexOfInfo1 = CursorUtil.getColumnIndexOrThrow(_cursor, "info1");
      final int _cursorIndexOfBadgeEarned = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeEarned");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      // Sized to the row count so the list does not grow while filling.
      final List<LocalSkillBooster> _result = new ArrayList<LocalSkillBooster>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext maps each row once, the first
      // included, in whatever order SQLite returns them, since there is no ORDER BY.
      while(_cursor.moveToNext()) {
        final LocalSkillBooster _item;
        _item = new LocalSkillBooster();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpSubtitle;
        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        _item.setSubtitle(_tmpSubtitle);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpBadgeUrl;
        _tmpBadgeUrl = _cursor.getString(_cursorIndexOfBadgeUrl);
        _item.setBadgeUrl(_tmpBadgeUrl);
        final String _tmpThumbnailUrl;
        _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        _item.setThumbnailUrl(_tmpThumbnailUrl);
        final int _tmpMaxPoints;
        _tmpMaxPoints = _cursor.getInt(_cursorIndexOfMaxPoints);
        _item.setMaxPoints(_tmpMaxPoints);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfVocabulary);
        _item.setVocabulary(vocabQuickviewConverter.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfVideo);
        _item.setVideo(videoConverter.fromString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfComprehension);
        _item.setComprehension(comprehensionConverter.fromString(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfDialogue);
        _item.setDialogue(dialogueConverter.fromString(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfBuildingSentences);
        _item.setBuildingSentences(buildingSentencesConverter.fromString(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfTranscriptFocus);
        _item.setTranscriptFocus(transcriptFocusConverter.fromString(_tmp_5));
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfAdvancedComprehension);
        _item.setAdvancedComprehension(advancedComprehensionConverter.fromString(_tmp_6));
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfSkillsTest);
        _item.setSkillsTest(skillsTestConverter.fromString(_tmp_7));
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfCongratulations);
        _item.setCongratulations(congratulationsConverter.fromString(_tmp_8));
        final int _tmpCurrentScore;
        _tmpCurrentScore = _cursor.getInt(_cursorIndexOfCurrentScore);
        _item.setCurrentScore(_tmpCurrentScore);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfInfo1);
        _item.setInfo1(anyConverter.fromString(_tmp_9));
        final boolean _tmpBadgeEarned;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfBadgeEarned);
        _tmpBadgeEarned = _tmp_10 != 0;
        _item.setBadgeEarned(_tmpBadgeEarned);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observes the rows whose id is in ids for one userId. The SQL text depends on the list size, so
   * it is built here rather than held as a constant. Example: ids [4, 9, 12] and userId 7 give
   * "SELECT * from localSkillBooster where id in (?,?,?) and userId = ?" with 4, 9, 12, 7 at
   * indexes 1 to 4.
   */
  @Override
  public Flowable<List<LocalSkillBooster>> getDownloadedSkillBoostersFromIds(
      final List<Long> ids, final long userId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from localSkillBooster where id in (");
    // ids must not be null, or size() throws a NullPointerException. The size is read once and
    // fixes both the placeholder count and where userId goes.
    final int _inputSize = ids.size();
    // Appends one ? per id, separated by commas. An empty list makes the clause "in ()", which
    // SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and userId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One extra argument for userId after all the ids.
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound at indexes 1 to size, in list order.
    for (Long _item : ids) {
      // A null element is bound as SQL NULL; id IN (NULL) is never true, so such an element
      // matches nothing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // userId goes right after the last id, e.g. index 4 for three ids.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, userId);
    // Re-queries whenever localSkillBooster changes and emits the whole list each time, an empty
    // one when no id matches. The ids are already bound, so later changes to the caller's list do
    // not alter this query.
    return RxRoom.createFlowable(this.db, false, new String[]{"localSkillBooster"}, new Callable<List<LocalSkillBooster>>() {
      @Override
      public List<LocalSkillBooster> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfBadgeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeUrl");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
          final int _cursorIndexOfMaxPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPoints");
          final int _cursorIndexOfVocabulary = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfComprehension = CursorUtil.getColumnIndexOrThrow(_cursor, "comprehension");
          final int _cursorIndexOfDialogue = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogue");
          final int _cursorIndexOfBuildingSentences = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingSentences");
          final int _cursorIndexOfTranscriptFocus = CursorUtil.getColumnIndexOrThrow(_cursor, "transcriptFocus");
          final int _cursorIndexOfAdvancedComprehension = CursorUtil.getColumnIndexOrThrow(_cursor, "advancedComprehension");
          final int _cursorIndexOfSkillsTest = CursorUtil.getColumnIndexOrThrow(_cursor, "skillsTest");
          final int _cursorIndexOfCongratulations = CursorUtil.getColumnIndexOrThrow(_cursor, "congratulations");
          final int _cursorIndexOfCurrentScore = CursorUtil.getColumnIndexOrThrow(_cursor, "currentScore");
          final int _cursorIndexOfInfo1 = CursorUtil.getColumnIndexOrThrow(_cursor, "info1");
          final int _cursorIndexOfBadgeEarned = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeEarned");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          // Rows come back in SQLite's order, not the order of ids. An id with no row simply has
          // no entry, and a repeated id does not repeat its row.
          final List<LocalSkillBooster> _result = new ArrayList<LocalSkillBooster>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalSkillBooster _item;
            _item = new LocalSkillBooster();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpSubtitle;
            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            _item.setSubtitle(_tmpSubtitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpBadgeUrl;
            _tmpBadgeUrl = _cursor.getString(_cursorIndexOfBadgeUrl);
            _item.setBadgeUrl(_tmpBadgeUrl);
            final String _tmpThumbnailUrl;
            _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            _item.setThumbnailUrl(_tmpThumbnailUrl);
            final int _tmpMaxPoints;
            _tmpMaxPoints = _cursor.getInt(_cursorIndexOfMaxPoints);
            _item.setMaxPoints(_tmpMaxPoints);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfVocabulary);
            _item.setVocabulary(vocabQuickviewConverter.fromString(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfVideo);
            _item.setVideo(videoConverter.fromString(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfComprehension);
            _item.setComprehension(comprehensionConverter.fromString(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfDialogue);
            _item.setDialogue(dialogueConverter.fromString(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfBuildingSentences);
            _item.setBuildingSentences(buildingSentencesConverter.fromString(_tmp_4));
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfTranscriptFocus);
            _item.setTranscriptFocus(transcriptFocusConverter.fromString(_tmp_5));
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfAdvancedComprehension);
            _item.setAdvancedComprehension(advancedComprehensionConverter.fromString(_tmp_6));
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfSkillsTest);
            _item.setSkillsTest(skillsTestConverter.fromString(_tmp_7));
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfCongratulations);
            _item.setCongratulations(congratulationsConverter.fromString(_tmp_8));
            final int _tmpCurrentScore;
            _tmpCurrentScore = _cursor.getInt(_cursorIndexOfCurrentScore);
            _item.setCurrentScore(_tmpCurrentScore);
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfInfo1);
            _item.setInfo1(anyConverter.fromString(_tmp_9));
            final boolean _tmpBadgeEarned;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfBadgeEarned);
            _tmpBadgeEarned = _tmp_10 != 0;
            _item.setBadgeEarned(_tmpBadgeEarned);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released on garbage collection, as in the other Flowable, because this bound statement is
      // re-run on every table change.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
