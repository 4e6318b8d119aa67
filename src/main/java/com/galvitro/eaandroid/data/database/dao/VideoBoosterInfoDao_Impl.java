/*
 * Stores and reads VideoBoosterInfo rows in the videoBoosterInfo SQLite table through Room. The
 * constructor sets up four reusable writers: an insert-or-replace adapter, an update adapter that
 * finds a row by its roomID and carouselKey pair, a delete-all statement, and a favourite-flag
 * update keyed by nid. Every write method runs inside its own transaction on __db. Reads either
 * run once on the caller's thread and return a list, a count or one row, or are wrapped in RxJava
 * Flowable and Single sources that query only when subscribed. Writers and readers share the two
 * converter fields, so the text written for vocabulary_key, video_title, video_summary and title
 * must be text those same converters can parse back.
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

import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo;
import com.galvitro.eaandroid.data.database.converter.AnyConverter;
import com.galvitro.eaandroid.data.database.converter.AnyListConverter;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class VideoBoosterInfoDao_Impl implements VideoBoosterInfoDao {
  /**
   * Database that every statement and query in this class runs against. It supplies the
   * transactions used by the writes and the table invalidation tracking the Flowable readers
   * depend on.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and the code that binds one entity into it. Both insert
   * and insertAll use it, so a change to the column list or binding order affects both.
   */
  private final EntityInsertionAdapter<VideoBoosterInfo> __insertionAdapterOfVideoBoosterInfo;

  /**
   * Converts vocabulary_key between its in-memory list form and a single TEXT column. The same
   * instance encodes in both binders and decodes in every reader, so the two directions must stay
   * in step.
   */
  private final AnyListConverter __anyListConverter = new AnyListConverter();

  /**
   * Converts video_title, video_summary and title to TEXT and back. When it encodes to null, the
   * binders store SQL NULL instead of a string, and the readers pass that null back into
   * fromString.
   */
  private final AnyConverter __anyConverter = new AnyConverter();

  /**
   * Runs the UPDATE built in the constructor. Its WHERE clause matches on roomID and carouselKey,
   * so only those two values of the passed entity decide which row changes.
   */
  private final EntityDeletionOrUpdateAdapter<VideoBoosterInfo> __updateAdapterOfVideoBoosterInfo;

  /**
   * Shared compiled statement for clear(). acquire and release let repeated calls reuse it instead
   * of compiling the DELETE again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Shared compiled statement for updateFavorite(). Because it is reused, its two arguments are
   * rebound on each call before it runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavorite;

  /**
   * Only builds the adapters and shared statements. Their SQL is compiled lazily, the first time a
   * DAO method acquires them, so creating this object touches no table.
   */
  public VideoBoosterInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoBoosterInfo = new EntityInsertionAdapter<VideoBoosterInfo>(__db) {
      @Override
      public String createQuery() {
        // The statement has 27 placeholders, one for each listed column, and bind below must fill
        // positions 1 to 27 in exactly this order. Because of OR REPLACE, a new row that collides
        // with an existing key or unique value replaces the old row. Re-inserting an item
        // therefore overwrites all of its columns, favourite and score included, rather than
        // failing.
        return "INSERT OR REPLACE INTO `videoBoosterInfo` (`roomID`,`path`,`vocabulary_key`,`video_title`,`video_summary`,`image_path`,`duration`,`full_cefr`,`genre`,`genre_path`,`grammar_focus`,`cefr`,`cefr_for_color_class`,`translated_title`,`cefr_tid`,`userID`,`carouselKey`,`carouselName`,`lingua`,`interfaceLanguage`,`pro_modules`,`nid`,`title`,`playResumeText`,`score`,`maxScore`,`favourite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoBoosterInfo value) {
        // roomID is a primitive long, so it is always bound as a number and never as NULL.
        stmt.bindLong(1, value.getRoomID());
        if (value.getPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPath());
        }
        // vocabulary_key is stored as whatever text __anyListConverter makes of the list. If the
        // converter returns null, position 3 becomes NULL.
        final String _tmp = __anyListConverter.fromArrayList(value.getVocabulary_key());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // video_title, video_summary and title each go through the same __anyConverter. A null
        // encoding becomes NULL in its column.
        final String _tmp_1 = __anyConverter.fromArrayList(value.getVideo_title());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2 = __anyConverter.fromArrayList(value.getVideo_summary());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        if (value.getImage_path() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImage_path());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDuration());
        }
        if (value.getFull_cefr() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFull_cefr());
        }
        if (value.getGenre() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGenre());
        }
        if (value.getGenre_path() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGenre_path());
        }
        if (value.getGrammar_focus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGrammar_focus());
        }
        if (value.getCefr() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCefr());
        }
        if (value.getCefr_for_color_class() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCefr_for_color_class());
        }
        if (value.getTranslated_title() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTranslated_title());
        }
        if (value.getCefr_tid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCefr_tid());
        }
        // userID is a primitive long, so every stored row carries a numeric user; the queries
        // below filter on it.
        stmt.bindLong(16, value.getUserID());
        if (value.getCarouselKey() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCarouselKey());
        }
        if (value.getCarouselName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCarouselName());
        }
        if (value.getLingua() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLingua());
        }
        if (value.getInterfaceLanguage() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getInterfaceLanguage());
        }
        // true is stored as 1 and false as 0. The readers treat any non-zero value as true, so the
        // round trip true → 1 → true holds.
        final int _tmp_3 = value.getPro_modules() ? 1 : 0;
        stmt.bindLong(21, _tmp_3);
        if (value.getNid() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getNid());
        }
        // title uses the same converter as video_title, which makes position 23 the fourth
        // converted column.
        final String _tmp_4 = __anyConverter.fromArrayList(value.getTitle());
        if (_tmp_4 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_4);
        }
        if (value.getPlayResumeText() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPlayResumeText());
        }
        // score and maxScore are ints widened to long for binding. They are read back with getInt,
        // so values stay within int range.
        stmt.bindLong(25, value.getScore());
        stmt.bindLong(26, value.getMaxScore());
        // favourite uses the same 1/0 encoding that updateFavorite binds, so both write paths
        // produce values the readers decode the same way.
        final int _tmp_5 = value.getFavourite() ? 1 : 0;
        stmt.bindLong(27, _tmp_5);
      }
    };
    this.__updateAdapterOfVideoBoosterInfo = new EntityDeletionOrUpdateAdapter<VideoBoosterInfo>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites all 27 columns. The two extra placeholders, 28 and 29, select the
        // target row by roomID and carouselKey. If no row has that pair, nothing changes and no
        // error is raised. OR ABORT stops only this statement when a constraint fails. The
        // exception then leaves updates() before its transaction is marked successful, so the
        // transaction rolls back.
        return "UPDATE OR ABORT `videoBoosterInfo` SET `roomID` = ?,`path` = ?,`vocabulary_key` = ?,`video_title` = ?,`video_summary` = ?,`image_path` = ?,`duration` = ?,`full_cefr` = ?,`genre` = ?,`genre_path` = ?,`grammar_focus` = ?,`cefr` = ?,`cefr_for_color_class` = ?,`translated_title` = ?,`cefr_tid` = ?,`userID` = ?,`carouselKey` = ?,`carouselName` = ?,`lingua` = ?,`interfaceLanguage` = ?,`pro_modules` = ?,`nid` = ?,`title` = ?,`playResumeText` = ?,`score` = ?,`maxScore` = ?,`favourite` = ? WHERE `roomID` = ? AND `carouselKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoBoosterInfo value) {
        stmt.bindLong(1, value.getRoomID());
        if (value.getPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPath());
        }
        final String _tmp = __anyListConverter.fromArrayList(value.getVocabulary_key());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = __anyConverter.fromArrayList(value.getVideo_title());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2 = __anyConverter.fromArrayList(value.getVideo_summary());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        if (value.getImage_path() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImage_path());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDuration());
        }
        if (value.getFull_cefr() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFull_cefr());
        }
        if (value.getGenre() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGenre());
        }
        if (value.getGenre_path() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGenre_path());
        }
        if (value.getGrammar_focus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGrammar_focus());
        }
        if (value.getCefr() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCefr());
        }
        if (value.getCefr_for_color_class() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCefr_for_color_class());
        }
        if (value.getTranslated_title() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTranslated_title());
        }
        if (value.getCefr_tid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCefr_tid());
        }
        stmt.bindLong(16, value.getUserID());
        if (value.getCarouselKey() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCarouselKey());
        }
        if (value.getCarouselName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCarouselName());
        }
        if (value.getLingua() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLingua());
        }
        if (value.getInterfaceLanguage() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getInterfaceLanguage());
        }
        final int _tmp_3 = value.getPro_modules() ? 1 : 0;
        stmt.bindLong(21, _tmp_3);
        if (value.getNid() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getNid());
        }
        final String _tmp_4 = __anyConverter.fromArrayList(value.getTitle());
        if (_tmp_4 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_4);
        }
        if (value.getPlayResumeText() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPlayResumeText());
        }
        stmt.bindLong(25, value.getScore());
        stmt.bindLong(26, value.getMaxScore());
        final int _tmp_5 = value.getFavourite() ? 1 : 0;
        stmt.bindLong(27, _tmp_5);
        // The WHERE roomID comes from the same getter as position 1, so the entity's current
        // roomID both finds the row and is written back. An entity whose roomID was changed in
        // memory is matched by the new value; it cannot move an existing row to a new roomID.
        stmt.bindLong(28, value.getRoomID());
        // A null carouselKey is bound as NULL, and `carouselKey = NULL` is never true in SQL. An
        // entity with a null carouselKey therefore updates no row.
        if (value.getCarouselKey() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCarouselKey());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes the rows of every user, lingua and interfaceLanguage
        // in one statement.
        final String _query = "DELETE FROM videoBoosterInfo";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes favourite on every row whose nid matches, not only one. If several rows share an
        // nid, all of them change together, and a nid with no rows changes nothing.
        final String _query = "UPDATE videoBoosterInfo SET favourite = ? WHERE nid =?";
        return _query;
      }
    };
  }

  /**
   * Writes one entity in its own transaction. If the insert throws, endTransaction runs without
   * setTransactionSuccessful, so the partial change is rolled back and the exception reaches the
   * caller.
   */
  @Override
  public void insert(final VideoBoosterInfo videoBoosterInfo) {
    // Room throws here instead of running this blocking write while a suspending transaction is
    // active on the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Goes through the OR REPLACE statement, so an entity whose key already exists replaces the
      // stored row rather than causing a constraint error.
      __insertionAdapterOfVideoBoosterInfo.insert(videoBoosterInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All items share one transaction. Either every row in the list is written, or, if any insert
   * throws, none of them are. An empty list opens and commits a transaction that changes nothing.
   */
  @Override
  public void insertAll(final List<VideoBoosterInfo> videoBoosterInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter rebinds one compiled statement for each element in list order. If two items in
      // the same list share a key, the later one replaces the earlier one.
      __insertionAdapterOfVideoBoosterInfo.insert(videoBoosterInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the row whose roomID and carouselKey match the entity, inside a transaction. The
   * method returns nothing, so to the caller a call for a missing row looks the same as one that
   * changed a row.
   */
  @Override
  public void updates(final VideoBoosterInfo videoBoosterInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE once. An OR ABORT failure throws out of the
      // try, skipping setTransactionSuccessful.
      __updateAdapterOfVideoBoosterInfo.handle(videoBoosterInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the whole table. Any Flowable built from this DAO then re-emits, and for the queries
   * here the new list is empty.
   */
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens and released in finally after
    // the transaction ends. It is therefore returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows deleted, but that count is not used here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Sets favourite on every row with the given nid, in one transaction. The binding happens before
   * the transaction begins, because only the execution needs to be atomic.
   */
  @Override
  public void updateFavorite(final String id, final boolean isFavorite) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavorite.acquire();
    int _argIndex = 1;
    // isFavorite true becomes 1 and false becomes 0, matching the encoding the entity binders use
    // for the favourite column.
    final int _tmp = isFavorite ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null id binds NULL, and `nid = NULL` matches nothing. The call then commits a transaction
    // that changed no row.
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
      // Releasing after endTransaction returns the statement to its shared slot on both the
      // success path and the exception path.
      __preparedStmtOfUpdateFavorite.release(_stmt);
    }
  }

  /**
   * Returns every row of every user as a Flowable. It emits the full list when subscribed, and
   * again whenever Room sees the videoBoosterInfo table change, for example after insert, updates,
   * clear or updateFavorite through this database.
   */
  @Override
  public Flowable<List<VideoBoosterInfo>> getAll() {
    final String _sql = "SELECT * FROM videoBoosterInfo";
    // The statement has no bind arguments. It comes from Room's shared query pool and is released
    // only in finalize below, because the Flowable can run this same statement many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means each run is not wrapped in a transaction. The table array names videoBoosterInfo
    // as the table whose changes start a new run of the Callable.
    return RxRoom.createFlowable(__db, false, new String[]{"videoBoosterInfo"}, new Callable<List<VideoBoosterInfo>>() {
      @Override
      public List<VideoBoosterInfo> call() throws Exception {
        // Each run opens a fresh cursor over the statement and closes it in finally, whether or
        // not mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the row loop. A missing
          // column throws instead of silently reading the wrong slot, so the code does not depend
          // on the column order that SELECT * returns.
          final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfVocabularyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary_key");
          final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
          final int _cursorIndexOfVideoSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "video_summary");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfFullCefr = CursorUtil.getColumnIndexOrThrow(_cursor, "full_cefr");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfGenrePath = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_path");
          final int _cursorIndexOfGrammarFocus = CursorUtil.getColumnIndexOrThrow(_cursor, "grammar_focus");
          final int _cursorIndexOfCefr = CursorUtil.getColumnIndexOrThrow(_cursor, "cefr");
          final int _cursorIndexOfCefrForColorClass = CursorUtil.getColumnIndexOrThrow(_cursor, "cefr_for_color_class");
          final int _cursorIndexOfTranslatedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "translated_title");
          final int _cursorIndexOfCefrTid = CursorUtil.getColumnIndexOrThrow(_cursor, "cefr_tid");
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
          // The list is presized with the cursor's row count. An empty table yields an empty list,
          // never null, so a subscriber always receives a list.
          final List<VideoBoosterInfo> _result = new ArrayList<VideoBoosterInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoBoosterInfo _item;
            // Each row becomes a new entity filled through its setters. No instance is shared
            // between rows or between runs.
            _item = new VideoBoosterInfo();
            final long _tmpRoomID;
            _tmpRoomID = _cursor.getLong(_cursorIndexOfRoomID);
            _item.setRoomID(_tmpRoomID);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            _item.setPath(_tmpPath);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfVocabularyKey);
            // fromString receives the raw column text, which is null when the column holds NULL.
            // What comes back for null is decided by the converter.
            _item.setVocabulary_key(__anyListConverter.fromString(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfVideoTitle);
            // video_title and video_summary are decoded with __anyConverter, the same instance
            // that encoded them in the binders.
            _item.setVideo_title(__anyConverter.fromString(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfVideoSummary);
            _item.setVideo_summary(__anyConverter.fromString(_tmp_2));
            final String _tmpImage_path;
            _tmpImage_path = _cursor.getString(_cursorIndexOfImagePath);
            _item.setImage_path(_tmpImage_path);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpFull_cefr;
            _tmpFull_cefr = _cursor.getString(_cursorIndexOfFullCefr);
            _item.setFull_cefr(_tmpFull_cefr);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            _item.setGenre(_tmpGenre);
            final String _tmpGenre_path;
            _tmpGenre_path = _cursor.getString(_cursorIndexOfGenrePath);
            _item.setGenre_path(_tmpGenre_path);
            final String _tmpGrammar_focus;
            _tmpGrammar_focus = _cursor.getString(_cursorIndexOfGrammarFocus);
            _item.setGrammar_focus(_tmpGrammar_focus);
            final String _tmpCefr;
            _tmpCefr = _cursor.getString(_cursorIndexOfCefr);
            _item.setCefr(_tmpCefr);
            final String _tmpCefr_for_color_class;
            _tmpCefr_for_color_class = _cursor.getString(_cursorIndexOfCefrForColorClass);
            _item.setCefr_for_color_class(_tmpCefr_for_color_class);
            final String _tmpTranslated_title;
            _tmpTranslated_title = _cursor.getString(_cursorIndexOfTranslatedTitle);
            _item.setTranslated_title(_tmpTranslated_title);
            final String _tmpCefr_tid;
            _tmpCefr_tid = _cursor.getString(_cursorIndexOfCefrTid);
            _item.setCefr_tid(_tmpCefr_tid);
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
            // pro_modules is read as an int and turned into a boolean. Stored 1 gives true, 0
            // gives false, and any other non-zero number would also give true.
            _tmp_3 = _cursor.getInt(_cursorIndexOfProModules);
            _tmpPro_modules = _tmp_3 != 0;
            _item.setPro_modules(_tmpPro_modules);
            final String _tmpNid;
            _tmpNid = _cursor.getString(_cursorIndexOfNid);
            _item.setNid(_tmpNid);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTitle);
            // title is decoded with the same converter as video_title, which mirrors position 23
            // in the binders.
            _item.setTitle(__anyConverter.fromString(_tmp_4));
            final String _tmpPlayResumeText;
            _tmpPlayResumeText = _cursor.getString(_cursorIndexOfPlayResumeText);
            _item.setPlayResumeText(_tmpPlayResumeText);
            final int _tmpScore;
            // score and maxScore are read as ints, matching the int values the binders widened to
            // long.
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            _item.setScore(_tmpScore);
            final int _tmpMaxScore;
            _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
            _item.setMaxScore(_tmpMaxScore);
            final boolean _tmpFavourite;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfFavourite);
            // favourite decodes the same way as pro_modules, so a row updated by
            // updateFavorite(id, true) reads back as true here.
            _tmpFavourite = _tmp_5 != 0;
            _item.setFavourite(_tmpFavourite);
            // Rows are added in cursor order. With no ORDER BY, that order is whatever SQLite
            // returns, and callers should not rely on it.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled statement when the Callable is garbage-collected, which can happen only
      // after the Flowable and its subscribers no longer hold it. Until then, each re-run reuses
      // the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs at once on the caller's thread and returns every row that matches all four filters. It
   * returns an empty list when nothing matches.
   */
  @Override
  public List<VideoBoosterInfo> getSpecificVideoBooster(final long user, final String lingua,
      final String interfaceLanguage, final String carouselKey) {
    // With placeholders written as `? = column`, a null argument binds NULL and that comparison is
    // never true. A null lingua, interfaceLanguage or carouselKey therefore returns an empty list
    // rather than matching rows whose column is NULL.
    final String _sql = "SELECT * FROM videoBoosterInfo WHERE ? = userID and ? = lingua and ? = interfaceLanguage and ? = carouselKey";
    // Four arguments are bound in the order the placeholders appear: user, lingua,
    // interfaceLanguage, carouselKey.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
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
    _argIndex = 4;
    if (carouselKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, carouselKey);
    }
    // The same guard as the writes: this blocking read is refused inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The cursor is read to the end within this call, so the returned list holds no reference to
    // it after the finally runs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfVocabularyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary_key");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfVideoSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "video_summary");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfFullCefr = CursorUtil.getColumnIndexOrThrow(_cursor, "full_cefr");
      final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
      final int _cursorIndexOfGenrePath = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_path");
      final int _cursorIndexOfGrammarFocus = CursorUtil.getColumnIndexOrThrow(_cursor, "grammar_focus");
      final int _cursorIndexOfCefr = CursorUtil.getColumnIndexOrThrow(_cursor, "cefr");
      final int _cursorIndexOfCefrForColorClass = CursorUtil.getColumnIndexOrThrow(_cursor, "cefr_for_color_class");
      final int _cursorIndexOfTranslatedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "translated_title");
      final int _cursorIndexOfCefrTid = CursorUtil.getColumnIndexOrThrow(_cursor, "cefr_tid");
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
      // The list is presized with the number of matching rows. A query with no matches gives an
      // empty list.
      final List<VideoBoosterInfo> _result = new ArrayList<VideoBoosterInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoBoosterInfo _item;
        _item = new VideoBoosterInfo();
        final long _tmpRoomID;
        _tmpRoomID = _cursor.getLong(_cursorIndexOfRoomID);
        _item.setRoomID(_tmpRoomID);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfVocabularyKey);
        // vocabulary_key is decoded with the list converter, the same one the binders used to
        // write it.
        _item.setVocabulary_key(__anyListConverter.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfVideoTitle);
        _item.setVideo_title(__anyConverter.fromString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfVideoSummary);
        _item.setVideo_summary(__anyConverter.fromString(_tmp_2));
        final String _tmpImage_path;
        _tmpImage_path = _cursor.getString(_cursorIndexOfImagePath);
        _item.setImage_path(_tmpImage_path);
        final String _tmpDuration;
        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpFull_cefr;
        _tmpFull_cefr = _cursor.getString(_cursorIndexOfFullCefr);
        _item.setFull_cefr(_tmpFull_cefr);
        final String _tmpGenre;
        _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
        _item.setGenre(_tmpGenre);
        final String _tmpGenre_path;
        _tmpGenre_path = _cursor.getString(_cursorIndexOfGenrePath);
        _item.setGenre_path(_tmpGenre_path);
        final String _tmpGrammar_focus;
        _tmpGrammar_focus = _cursor.getString(_cursorIndexOfGrammarFocus);
        _item.setGrammar_focus(_tmpGrammar_focus);
        final String _tmpCefr;
        _tmpCefr = _cursor.getString(_cursorIndexOfCefr);
        _item.setCefr(_tmpCefr);
        final String _tmpCefr_for_color_class;
        _tmpCefr_for_color_class = _cursor.getString(_cursorIndexOfCefrForColorClass);
        _item.setCefr_for_color_class(_tmpCefr_for_color_class);
        final String _tmpTranslated_title;
        _tmpTranslated_title = _cursor.getString(_cursorIndexOfTranslatedTitle);
        _item.setTranslated_title(_tmpTranslated_title);
        final String _tmpCefr_tid;
        _tmpCefr_tid = _cursor.getString(_cursorIndexOfCefrTid);
        _item.setCefr_tid(_tmpCefr_tid);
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
        // Any non-zero stored value becomes true, the same as in getAll.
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
      // The list is complete before the finally runs. The finally closes the cursor and returns
      // the one-shot statement to Room's pool.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the caller's rows for one lingua and interfaceLanguage, skipping rows whose carouselKey
   * is the empty string. Rows whose carouselKey is NULL are skipped too, because `NULL != ""` is
   * not true in SQL.
   */
  @Override
  public int getVideoBoostersInCarouselsCount(final long user, final String lingua,
      final String interfaceLanguage) {
    // As in the other filters, a null lingua or interfaceLanguage makes its `? = column` test
    // false for every row. The count is then 0.
    final String _sql = "SELECT COUNT(*) FROM videoBoosterInfo WHERE ? = userID and ? = lingua and ? = interfaceLanguage and carouselKey != \"\"";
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
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the first branch normally runs. With no matching rows
      // it reads 0 from that row, and the else branch is a fallback that gives the same 0.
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

  /**
   * Filters rows by user, lingua and interfaceLanguage, and returns them as a Flowable that
   * re-emits after each change to the table. The arguments are bound once here, so a different
   * user or language needs a new call.
   */
  @Override
  public Flowable<List<VideoBoosterInfo>> getAllVideoForCurrentUserBoosters(final long user,
      final String lingua, final String interfaceLanguage) {
    final String _sql = "SELECT * FROM videoBoosterInfo WHERE ? = userID and ? = lingua and ? = interfaceLanguage";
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
    // Room tracks changes per table, not per row. A write that touches only another user's rows
    // still starts a new run and a new emission of this user's list.
    return RxRoom.createFlowable(__db, false, new String[]{"videoBoosterInfo"}, new Callable<List<VideoBoosterInfo>>() {
      @Override
      public List<VideoBoosterInfo> call() throws Exception {
        // Each run reuses the same statement with the arguments bound at creation. Only the cursor
        // is new, and it is closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfVocabularyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary_key");
          final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
          final int _cursorIndexOfVideoSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "video_summary");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfFullCefr = CursorUtil.getColumnIndexOrThrow(_cursor, "full_cefr");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfGenrePath = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_path");
          final int _cursorIndexOfGrammarFocus = CursorUtil.getColumnIndexOrThrow(_cursor, "grammar_focus");
          final int _cursorIndexOfCefr = CursorUtil.getColumnIndexOrThrow(_cursor, "cefr");
          final int _cursorIndexOfCefrForColorClass = CursorUtil.getColumnIndexOrThrow(_cursor, "cefr_for_color_class");
          final int _cursorIndexOfTranslatedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "translated_title");
          final int _cursorIndexOfCefrTid = CursorUtil.getColumnIndexOrThrow(_cursor, "cefr_tid");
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
          // Matches no rows, and therefore emits an empty list, when any argument was null or
          // nothing is stored for that user and language.
          final List<VideoBoosterInfo> _result = new ArrayList<VideoBoosterInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoBoosterInfo _item;
            _item = new VideoBoosterInfo();
            final long _tmpRoomID;
            _tmpRoomID = _cursor.getLong(_cursorIndexOfRoomID);
            _item.setRoomID(_tmpRoomID);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            _item.setPath(_tmpPath);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfVocabularyKey);
            // The conversions mirror the binders: list converter for vocabulary_key, and
            // __anyConverter for video_title, video_summary and title.
            _item.setVocabulary_key(__anyListConverter.fromString(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfVideoTitle);
            _item.setVideo_title(__anyConverter.fromString(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfVideoSummary);
            _item.setVideo_summary(__anyConverter.fromString(_tmp_2));
            final String _tmpImage_path;
            _tmpImage_path = _cursor.getString(_cursorIndexOfImagePath);
            _item.setImage_path(_tmpImage_path);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpFull_cefr;
            _tmpFull_cefr = _cursor.getString(_cursorIndexOfFullCefr);
            _item.setFull_cefr(_tmpFull_cefr);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            _item.setGenre(_tmpGenre);
            final String _tmpGenre_path;
            _tmpGenre_path = _cursor.getString(_cursorIndexOfGenrePath);
            _item.setGenre_path(_tmpGenre_path);
            final String _tmpGrammar_focus;
            _tmpGrammar_focus = _cursor.getString(_cursorIndexOfGrammarFocus);
            _item.setGrammar_focus(_tmpGrammar_focus);
            final String _tmpCefr;
            _tmpCefr = _cursor.getString(_cursorIndexOfCefr);
            _item.setCefr(_tmpCefr);
            final String _tmpCefr_for_color_class;
            _tmpCefr_for_color_class = _cursor.getString(_cursorIndexOfCefrForColorClass);
            _item.setCefr_for_color_class(_tmpCefr_for_color_class);
            final String _tmpTranslated_title;
            _tmpTranslated_title = _cursor.getString(_cursorIndexOfTranslatedTitle);
            _item.setTranslated_title(_tmpTranslated_title);
            final String _tmpCefr_tid;
            _tmpCefr_tid = _cursor.getString(_cursorIndexOfCefrTid);
            _item.setCefr_tid(_tmpCefr_tid);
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
            // pro_modules and favourite are both stored as 0 or 1 and turned back into booleans
            // with `!= 0`.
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
          _cursor.close();
        }
      }

      // The filtered statement stays bound for the Flowable's whole life and goes back to the pool
      // only when the Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks a row up by roomID alone, without user or language filters. Because rows are keyed by
   * roomID together with carouselKey, several rows can share a roomID, and then only the first one
   * the cursor returns is used. It returns null when no row matches.
   */
  @Override
  public VideoBoosterInfo getVideoBoosterById(final long id) {
    final String _sql = "SELECT * FROM videoBoosterInfo WHERE ? = roomID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is the only argument, bound as a long to the single placeholder.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfVocabularyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary_key");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfVideoSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "video_summary");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfFullCefr = CursorUtil.getColumnIndexOrThrow(_cursor, "full_cefr");
      final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
      final int _cursorIndexOfGenrePath = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_path");
      final int _cursorIndexOfGrammarFocus = CursorUtil.getColumnIndexOrThrow(_cursor, "grammar_focus");
      final int _cursorIndexOfCefr = CursorUtil.getColumnIndexOrThrow(_cursor, "cefr");
      final int _cursorIndexOfCefrForColorClass = CursorUtil.getColumnIndexOrThrow(_cursor, "cefr_for_color_class");
      final int _cursorIndexOfTranslatedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "translated_title");
      final int _cursorIndexOfCefrTid = CursorUtil.getColumnIndexOrThrow(_cursor, "cefr_tid");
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
      final VideoBoosterInfo _result;
      // moveToFirst both checks for a row and positions the cursor on it. Any rows after the first
      // are ignored.
      if(_cursor.moveToFirst()) {
        _result = new VideoBoosterInfo();
        final long _tmpRoomID;
        _tmpRoomID = _cursor.getLong(_cursorIndexOfRoomID);
        _result.setRoomID(_tmpRoomID);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _result.setPath(_tmpPath);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfVocabularyKey);
        _result.setVocabulary_key(__anyListConverter.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfVideoTitle);
        _result.setVideo_title(__anyConverter.fromString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfVideoSummary);
        _result.setVideo_summary(__anyConverter.fromString(_tmp_2));
        final String _tmpImage_path;
        _tmpImage_path = _cursor.getString(_cursorIndexOfImagePath);
        _result.setImage_path(_tmpImage_path);
        final String _tmpDuration;
        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final String _tmpFull_cefr;
        _tmpFull_cefr = _cursor.getString(_cursorIndexOfFullCefr);
        _result.setFull_cefr(_tmpFull_cefr);
        final String _tmpGenre;
        _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
        _result.setGenre(_tmpGenre);
        final String _tmpGenre_path;
        _tmpGenre_path = _cursor.getString(_cursorIndexOfGenrePath);
        _result.setGenre_path(_tmpGenre_path);
        final String _tmpGrammar_focus;
        _tmpGrammar_focus = _cursor.getString(_cursorIndexOfGrammarFocus);
        _result.setGrammar_focus(_tmpGrammar_focus);
        final String _tmpCefr;
        _tmpCefr = _cursor.getString(_cursorIndexOfCefr);
        _result.setCefr(_tmpCefr);
        final String _tmpCefr_for_color_class;
        _tmpCefr_for_color_class = _cursor.getString(_cursorIndexOfCefrForColorClass);
        _result.setCefr_for_color_class(_tmpCefr_for_color_class);
        final String _tmpTranslated_title;
        _tmpTranslated_title = _cursor.getString(_cursorIndexOfTranslatedTitle);
        _result.setTranslated_title(_tmpTranslated_title);
        final String _tmpCefr_tid;
        _tmpCefr_tid = _cursor.getString(_cursorIndexOfCefrTid);
        _result.setCefr_tid(_tmpCefr_tid);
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
        // No matching row gives null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like getVideoBoosterById, but narrowed by user, lingua and interfaceLanguage, with exerciseId
   * matched against roomID. Rows in different carousels can still share all four values, and then
   * only the first one is returned. It returns null when none match.
   */
  @Override
  public VideoBoosterInfo getVideoBoosterByRoomID(final long userId, final String lingua,
      final String interfaceLanguage, final long exerciseId) {
    // Here the placeholders sit on the right of `=`, which has the same effect as `? = column`. A
    // null lingua or interfaceLanguage still matches nothing, so the result is null.
    final String _sql = "SELECT * FROM videoBoosterInfo WHERE userID = ? and lingua = ? and interfaceLanguage = ? and roomID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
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
    _argIndex = 4;
    // exerciseId fills the last placeholder, which is compared with roomID.
    _statement.bindLong(_argIndex, exerciseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfVocabularyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary_key");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfVideoSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "video_summary");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfFullCefr = CursorUtil.getColumnIndexOrThrow(_cursor, "full_cefr");
      final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
      final int _cursorIndexOfGenrePath = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_path");
      final int _cursorIndexOfGrammarFocus = CursorUtil.getColumnIndexOrThrow(_cursor, "grammar_focus");
      final int _cursorIndexOfCefr = CursorUtil.getColumnIndexOrThrow(_cursor, "cefr");
      final int _cursorIndexOfCefrForColorClass = CursorUtil.getColumnIndexOrThrow(_cursor, "cefr_for_color_class");
      final int _cursorIndexOfTranslatedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "translated_title");
      final int _cursorIndexOfCefrTid = CursorUtil.getColumnIndexOrThrow(_cursor, "cefr_tid");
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
      final VideoBoosterInfo _result;
      // Only the first matching row is mapped, with the same conversions as every other reader.
      if(_cursor.moveToFirst()) {
        _result = new VideoBoosterInfo();
        final long _tmpRoomID;
        _tmpRoomID = _cursor.getLong(_cursorIndexOfRoomID);
        _result.setRoomID(_tmpRoomID);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _result.setPath(_tmpPath);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfVocabularyKey);
        _result.setVocabulary_key(__anyListConverter.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfVideoTitle);
        _result.setVideo_title(__anyConverter.fromString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfVideoSummary);
        _result.setVideo_summary(__anyConverter.fromString(_tmp_2));
        final String _tmpImage_path;
        _tmpImage_path = _cursor.getString(_cursorIndexOfImagePath);
        _result.setImage_path(_tmpImage_path);
        final String _tmpDuration;
        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final String _tmpFull_cefr;
        _tmpFull_cefr = _cursor.getString(_cursorIndexOfFullCefr);
        _result.setFull_cefr(_tmpFull_cefr);
        final String _tmpGenre;
        _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
        _result.setGenre(_tmpGenre);
        final String _tmpGenre_path;
        _tmpGenre_path = _cursor.getString(_cursorIndexOfGenrePath);
        _result.setGenre_path(_tmpGenre_path);
        final String _tmpGrammar_focus;
        _tmpGrammar_focus = _cursor.getString(_cursorIndexOfGrammarFocus);
        _result.setGrammar_focus(_tmpGrammar_focus);
        final String _tmpCefr;
        _tmpCefr = _cursor.getString(_cursorIndexOfCefr);
        _result.setCefr(_tmpCefr);
        final String _tmpCefr_for_color_class;
        _tmpCefr_for_color_class = _cursor.getString(_cursorIndexOfCefrForColorClass);
        _result.setCefr_for_color_class(_tmpCefr_for_color_class);
        final String _tmpTranslated_title;
        _tmpTranslated_title = _cursor.getString(_cursorIndexOfTranslatedTitle);
        _result.setTranslated_title(_tmpTranslated_title);
        final String _tmpCefr_tid;
        _tmpCefr_tid = _cursor.getString(_cursorIndexOfCefrTid);
        _result.setCefr_tid(_tmpCefr_tid);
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a Single that looks a row up by nid. The argument is bound now, but the query runs
   * only when the Single is subscribed, and again on each new subscription.
   */
  @Override
  public Single<VideoBoosterInfo> getExerciseInfo(final String nid) {
    final String _sql = "SELECT * FROM videoBoosterInfo WHERE nid =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null nid binds NULL, which matches no row. The Single then fails with the exception below.
    if (nid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nid);
    }
    // Unlike createFlowable, this is given no table list, so it does not re-run when the table
    // changes. Each subscription reads the state at that moment.
    return RxRoom.createSingle(new Callable<VideoBoosterInfo>() {
      @Override
      public VideoBoosterInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfVocabularyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary_key");
          final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
          final int _cursorIndexOfVideoSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "video_summary");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfFullCefr = CursorUtil.getColumnIndexOrThrow(_cursor, "full_cefr");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfGenrePath = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_path");
          final int _cursorIndexOfGrammarFocus = CursorUtil.getColumnIndexOrThrow(_cursor, "grammar_focus");
          final int _cursorIndexOfCefr = CursorUtil.getColumnIndexOrThrow(_cursor, "cefr");
          final int _cursorIndexOfCefrForColorClass = CursorUtil.getColumnIndexOrThrow(_cursor, "cefr_for_color_class");
          final int _cursorIndexOfTranslatedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "translated_title");
          final int _cursorIndexOfCefrTid = CursorUtil.getColumnIndexOrThrow(_cursor, "cefr_tid");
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
          final VideoBoosterInfo _result;
          // When several rows share the nid, only the first one the cursor returns becomes the
          // result.
          if(_cursor.moveToFirst()) {
            _result = new VideoBoosterInfo();
            final long _tmpRoomID;
            _tmpRoomID = _cursor.getLong(_cursorIndexOfRoomID);
            _result.setRoomID(_tmpRoomID);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            _result.setPath(_tmpPath);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfVocabularyKey);
            _result.setVocabulary_key(__anyListConverter.fromString(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfVideoTitle);
            _result.setVideo_title(__anyConverter.fromString(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfVideoSummary);
            _result.setVideo_summary(__anyConverter.fromString(_tmp_2));
            final String _tmpImage_path;
            _tmpImage_path = _cursor.getString(_cursorIndexOfImagePath);
            _result.setImage_path(_tmpImage_path);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            _result.setDuration(_tmpDuration);
            final String _tmpFull_cefr;
            _tmpFull_cefr = _cursor.getString(_cursorIndexOfFullCefr);
            _result.setFull_cefr(_tmpFull_cefr);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            _result.setGenre(_tmpGenre);
            final String _tmpGenre_path;
            _tmpGenre_path = _cursor.getString(_cursorIndexOfGenrePath);
            _result.setGenre_path(_tmpGenre_path);
            final String _tmpGrammar_focus;
            _tmpGrammar_focus = _cursor.getString(_cursorIndexOfGrammarFocus);
            _result.setGrammar_focus(_tmpGrammar_focus);
            final String _tmpCefr;
            _tmpCefr = _cursor.getString(_cursorIndexOfCefr);
            _result.setCefr(_tmpCefr);
            final String _tmpCefr_for_color_class;
            _tmpCefr_for_color_class = _cursor.getString(_cursorIndexOfCefrForColorClass);
            _result.setCefr_for_color_class(_tmpCefr_for_color_class);
            final String _tmpTranslated_title;
            _tmpTranslated_title = _cursor.getString(_cursorIndexOfTranslatedTitle);
            _result.setTranslated_title(_tmpTranslated_title);
            final String _tmpCefr_tid;
            _tmpCefr_tid = _cursor.getString(_cursorIndexOfCefrTid);
            _result.setCefr_tid(_tmpCefr_tid);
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
          // An RxJava Single cannot emit null, so no match is reported as an
          // EmptyResultSetException carrying the SQL text. The Single ends with that error instead
          // of a value.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As with the Flowables, the bound statement lives as long as the Single's Callable, so
      // every subscription can run it. It is returned to the pool only at collection.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
