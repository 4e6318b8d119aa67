/*
 * Persists SkillBoosterInfo objects in the skillBoosterInfo SQLite table through Room and reads
 * them back as entities. Writes go through pre-built statements that bind the object's 31 fields
 * in one fixed column order, with two converters turning the list-valued fields into text and
 * back. Every write runs inside its own database transaction, so a failure rolls that call back.
 * Reads either run at once on the caller's thread, or are wrapped in RxJava types that run the
 * query on subscription and, for the Flowable, again after the table changes. Every read maps each
 * cursor row field by field onto a new entity.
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

import com.galvitro.eaandroid.data.api.models.exercise.SkillBoosterInfo;
import com.galvitro.eaandroid.data.database.converter.AnyConverter;
import com.galvitro.eaandroid.data.database.converter.AnyListConverter;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the DAO interface over one RoomDatabase; all statement helpers and converters are
 * created once per instance and reused by every call on it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SkillBoosterInfoDao_Impl implements SkillBoosterInfoDao {
  // Database that owns the connection; every statement helper below is bound to it, and it
  // supplies the transaction calls each write uses.
  private final RoomDatabase __db;

  // Compiled INSERT OR REPLACE statement plus the code that binds one entity's 31 fields to it;
  // used by both insert and insertAll.
  private final EntityInsertionAdapter<SkillBoosterInfo> __insertionAdapterOfSkillBoosterInfo;

  // Compiled UPDATE statement keyed on roomID and carouselKey; used by update to rewrite every
  // column of an existing row.
  private final EntityDeletionOrUpdateAdapter<SkillBoosterInfo> __updateAdapterOfSkillBoosterInfo;

  // Converts key_expressions between the entity's list and the text stored in the column; the same
  // instance serves writes and reads so both directions stay symmetric.
  private final AnyListConverter anyListConverter = new AnyListConverter();

  // Converts the title field between the entity's value and its stored text form, in both
  // directions.
  private final AnyConverter anyConverter = new AnyConverter();

  // Reusable DELETE statement with no parameters; acquired and released around each clear call.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Reusable UPDATE statement with two parameters, the favourite flag and the nid, bound fresh on
  // each updateFavorite call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavorite;

  // Runs no SQL itself; it only stores the database and builds the four statement helpers that the
  // methods below share.
  public SkillBoosterInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous insertion adapter: createQuery supplies the SQL and bind fills its placeholders
    // from one entity each time a row is written.
    this.__insertionAdapterOfSkillBoosterInfo = new EntityInsertionAdapter<SkillBoosterInfo>(__db) {
      @Override
      public String createQuery() {
        // Lists 31 columns and 31 placeholders; placeholder n receives the value bound at index n
        // in bind, so adding or reordering a column must change both together. On a key or unique
        // conflict SQLite deletes the old row and inserts this one, so every column is
        // overwritten: a stored favourite of 1 becomes 0 if the new object carries false.
        return "INSERT OR REPLACE INTO `skillBoosterInfo` (`roomID`,`tid`,`video_title`,`subtitle`,`description`,`duration`,`image_url`,`key_expressions`,`completed`,`badge_earned`,`url`,`badge_url`,`badge_text`,`badge_text_color`,`info1`,`info2`,`fieldVideoCreditsUrl`,`fieldVideoCreditsUrl1`,`fieldAuthorCreditsValue`,`userID`,`carouselKey`,`carouselName`,`lingua`,`interfaceLanguage`,`pro_modules`,`nid`,`title`,`playResumeText`,`score`,`maxScore`,`favourite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the entity's fields to indexes 1 to 31 in the column order of the query above;
      // object-typed fields are checked for null first because bindString needs a non-null value.
      @Override
      public void bind(SupportSQLiteStatement stmt, SkillBoosterInfo value) {
        // roomID comes from a primitive getter, so it is always bound as a number and never as
        // NULL.
        stmt.bindLong(1, value.getRoomID());
        // A null reference is stored as SQL NULL and read back as null by getString; for example a
        // null tid binds NULL at index 2.
        if (value.getTid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTid());
        }
        if (value.getVideo_title() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVideo_title());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubtitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDuration());
        }
        if (value.getImage_url() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage_url());
        }
        // The converter's text output is what lands in the column; if it returns null the column
        // is set to NULL instead.
        final String _tmp = anyListConverter.fromArrayList(value.getKey_expressions());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; completed true binds
        // 1 at index 9.
        final int _tmp_1 = value.getCompleted() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2 = value.getBadge_earned() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        if (value.getUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUrl());
        }
        if (value.getBadge_url() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBadge_url());
        }
        if (value.getBadge_text() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBadge_text());
        }
        if (value.getBadge_text_color() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBadge_text_color());
        }
        if (value.getInfo1() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getInfo1());
        }
        if (value.getInfo2() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getInfo2());
        }
        if (value.getFieldVideoCreditsUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFieldVideoCreditsUrl());
        }
        if (value.getFieldVideoCreditsUrl1() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFieldVideoCreditsUrl1());
        }
        if (value.getFieldAuthorCreditsValue() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFieldAuthorCreditsValue());
        }
        // userID is a primitive long and goes straight to index 20; the read queries filter on
        // this column.
        stmt.bindLong(20, value.getUserID());
        if (value.getCarouselKey() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCarouselKey());
        }
        if (value.getCarouselName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCarouselName());
        }
        if (value.getLingua() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLingua());
        }
        if (value.getInterfaceLanguage() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getInterfaceLanguage());
        }
        // pro_modules follows the same 1/0 mapping at index 25.
        final int _tmp_3 = value.getPro_modules() ? 1 : 0;
        stmt.bindLong(25, _tmp_3);
        if (value.getNid() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getNid());
        }
        // title is stored as converter text at index 27; a null result becomes NULL like
        // key_expressions.
        final String _tmp_4 = anyConverter.fromArrayList(value.getTitle());
        if (_tmp_4 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_4);
        }
        if (value.getPlayResumeText() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPlayResumeText());
        }
        // score and maxScore are ints widened to long for binding; the read side narrows them back
        // with getInt.
        stmt.bindLong(29, value.getScore());
        stmt.bindLong(30, value.getMaxScore());
        // favourite is the flag that updateFavorite later changes in place without rewriting the
        // other columns.
        final int _tmp_5 = value.getFavourite() ? 1 : 0;
        stmt.bindLong(31, _tmp_5);
      }
    };
    // Anonymous update adapter; its bind repeats the insert binding for indexes 1 to 31 and then
    // adds the two key values for the WHERE clause.
    this.__updateAdapterOfSkillBoosterInfo = new EntityDeletionOrUpdateAdapter<SkillBoosterInfo>(__db) {
      @Override
      public String createQuery() {
        // SET rewrites all 31 columns, then WHERE picks the row by roomID and carouselKey
        // together. With OR ABORT a constraint violation aborts the statement and throws, which
        // leaves the enclosing transaction unmarked so it rolls back.
        return "UPDATE OR ABORT `skillBoosterInfo` SET `roomID` = ?,`tid` = ?,`video_title` = ?,`subtitle` = ?,`description` = ?,`duration` = ?,`image_url` = ?,`key_expressions` = ?,`completed` = ?,`badge_earned` = ?,`url` = ?,`badge_url` = ?,`badge_text` = ?,`badge_text_color` = ?,`info1` = ?,`info2` = ?,`fieldVideoCreditsUrl` = ?,`fieldVideoCreditsUrl1` = ?,`fieldAuthorCreditsValue` = ?,`userID` = ?,`carouselKey` = ?,`carouselName` = ?,`lingua` = ?,`interfaceLanguage` = ?,`pro_modules` = ?,`nid` = ?,`title` = ?,`playResumeText` = ?,`score` = ?,`maxScore` = ?,`favourite` = ? WHERE `roomID` = ? AND `carouselKey` = ?";
      }

      // Same binding as the insertion adapter for indexes 1 to 31, followed by the WHERE values at
      // 32 and 33.
      @Override
      public void bind(SupportSQLiteStatement stmt, SkillBoosterInfo value) {
        // roomID is bound both in SET (index 1) and in WHERE (index 32) from the same getter, so
        // the row keeps its roomID.
        stmt.bindLong(1, value.getRoomID());
        if (value.getTid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTid());
        }
        if (value.getVideo_title() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVideo_title());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubtitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDuration());
        }
        if (value.getImage_url() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage_url());
        }
        final String _tmp = anyListConverter.fromArrayList(value.getKey_expressions());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final int _tmp_1 = value.getCompleted() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2 = value.getBadge_earned() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        if (value.getUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUrl());
        }
        if (value.getBadge_url() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBadge_url());
        }
        if (value.getBadge_text() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBadge_text());
        }
        if (value.getBadge_text_color() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBadge_text_color());
        }
        if (value.getInfo1() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getInfo1());
        }
        if (value.getInfo2() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getInfo2());
        }
        if (value.getFieldVideoCreditsUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFieldVideoCreditsUrl());
        }
        if (value.getFieldVideoCreditsUrl1() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFieldVideoCreditsUrl1());
        }
        if (value.getFieldAuthorCreditsValue() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFieldAuthorCreditsValue());
        }
        stmt.bindLong(20, value.getUserID());
        if (value.getCarouselKey() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCarouselKey());
        }
        if (value.getCarouselName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCarouselName());
        }
        if (value.getLingua() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLingua());
        }
        if (value.getInterfaceLanguage() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getInterfaceLanguage());
        }
        final int _tmp_3 = value.getPro_modules() ? 1 : 0;
        stmt.bindLong(25, _tmp_3);
        if (value.getNid() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getNid());
        }
        final String _tmp_4 = anyConverter.fromArrayList(value.getTitle());
        if (_tmp_4 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_4);
        }
        if (value.getPlayResumeText() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPlayResumeText());
        }
        stmt.bindLong(29, value.getScore());
        stmt.bindLong(30, value.getMaxScore());
        final int _tmp_5 = value.getFavourite() ? 1 : 0;
        stmt.bindLong(31, _tmp_5);
        // Index 32 and 33 feed the WHERE clause; for roomID 7 and carouselKey "k" the statement
        // targets the row where roomID = 7 AND carouselKey = 'k'.
        stmt.bindLong(32, value.getRoomID());
        // A null carouselKey binds NULL, and carouselKey = NULL is never true in SQL, so such an
        // entity updates no row.
        if (value.getCarouselKey() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getCarouselKey());
        }
      }
    };
    // Clear statement; it has no parameters, so acquire hands it back ready to execute.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is deleted whatever its userID or language; SQLite matches
        // table names without regard to case, so this is the same table as skillBoosterInfo.
        final String _query = "DELETE FROM SkillBoosterInfo";
        return _query;
      }
    };
    // Favourite-flag statement; both parameters are bound by updateFavorite before execution.
    this.__preparedStmtOfUpdateFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new favourite value and parameter 2 the nid; every row with that nid
        // is changed, not only one.
        final String _query = "UPDATE skillBoosterInfo SET favourite = ? WHERE nid =?";
        return _query;
      }
    };
  }

  // Writes one entity; with INSERT OR REPLACE an existing row with the same key is replaced rather
  // than causing an error.
  @Override
  public void insert(final SkillBoosterInfo skillBoosterInfo) {
    // Room's check that this blocking call is not made while a suspending transaction is active on
    // the database.
    __db.assertNotSuspendingTransaction();
    // begin, mark successful, end: endTransaction commits only if setTransactionSuccessful ran,
    // otherwise it rolls back.
    __db.beginTransaction();
    try {
      // Binds the entity through the adapter and executes the INSERT OR REPLACE statement.
      __insertionAdapterOfSkillBoosterInfo.insert(skillBoosterInfo);
      // Reached only if the insert did not throw; without it endTransaction would roll the row
      // back.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is closed even when the insert throws; the exception still
      // propagates to the caller.
      __db.endTransaction();
    }
  }

  // Writes a list of entities in one transaction, so either all of them are stored or, if one
  // fails, none are; an empty list writes nothing and commits.
  @Override
  public void insertAll(final List<SkillBoosterInfo> skillBoosterInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes the same compiled statement once per element, in list
      // order; later duplicates of a key replace earlier ones.
      __insertionAdapterOfSkillBoosterInfo.insert(skillBoosterInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites an existing row matched by roomID and carouselKey; if no row matches, nothing changes
  // and no error is raised.
  @Override
  public void update(final SkillBoosterInfo skillBoosterInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, but this method returns void, so the caller
      // cannot tell whether a row was found.
      __updateAdapterOfSkillBoosterInfo.handle(skillBoosterInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes all rows in the table inside one transaction.
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and must be released afterwards, so
    // it is handed back in the finally block below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Runs the DELETE; the returned count of removed rows is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is returned for reuse only once the
      // transaction is closed, whether or not it succeeded.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Sets the favourite flag on every row with the given nid, leaving all other columns untouched.
  @Override
  public void updateFavorite(final String nid, final boolean isFavorite) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavorite.acquire();
    // Parameter positions are 1-based; index 1 is the favourite value and index 2 the nid,
    // matching the order of the ? marks in the SQL.
    int _argIndex = 1;
    // Same 1/0 boolean encoding that the insert and update adapters use for the favourite column.
    final int _tmp = isFavorite ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null nid binds NULL, and nid = NULL never matches, so the call then changes no row.
    if (nid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nid);
    }
    // Binding happens before the transaction; only the execution runs inside it.
    __db.beginTransaction();
    try {
      // Returns the number of rows changed, which is dropped; zero matches is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the shared statement for the next updateFavorite call, after the transaction has
      // ended.
      __preparedStmtOfUpdateFavorite.release(_stmt);
    }
  }

  // Returns a Flowable that emits the whole table as a list, and emits again each time Room
  // reports a change to skillBoosterInfo.
  @Override
  public Flowable<List<SkillBoosterInfo>> getAll() {
    // No filter, so the list spans all users, languages and carousels.
    final String _sql = "SELECT * FROM skillBoosterInfo";
    // Zero arguments are bound; the same query object is reused by every run of the callable
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction; the string array names the table
    // whose changes trigger a fresh query and emission.
    return RxRoom.createFlowable(__db, false, new String[]{"skillBoosterInfo"}, new Callable<List<SkillBoosterInfo>>() {
      @Override
      public List<SkillBoosterInfo> call() throws Exception {
        // Runs on each emission; the cursor is opened here and closed in the finally block before
        // the list is handed out.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the mapping does not depend on the order SELECT *
          // returns them in; a missing column throws instead of reading the wrong field.
          final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
          final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
          final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfKeyExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "key_expressions");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfBadgeEarned = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_earned");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfBadgeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_url");
          final int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_text");
          final int _cursorIndexOfBadgeTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_text_color");
          final int _cursorIndexOfInfo1 = CursorUtil.getColumnIndexOrThrow(_cursor, "info1");
          final int _cursorIndexOfInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "info2");
          final int _cursorIndexOfFieldVideoCreditsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldVideoCreditsUrl");
          final int _cursorIndexOfFieldVideoCreditsUrl1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldVideoCreditsUrl1");
          final int _cursorIndexOfFieldAuthorCreditsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldAuthorCreditsValue");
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
          // The list is presized to the cursor's row count; an empty table yields an empty list,
          // not null.
          final List<SkillBoosterInfo> _result = new ArrayList<SkillBoosterInfo>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once and stops
          // when none remain.
          while (_cursor.moveToNext()) {
            final SkillBoosterInfo _item;
            // Each row gets a new entity built by the no-argument constructor and filled through
            // setters, one column at a time.
            _item = new SkillBoosterInfo();
            final long _tmpRoomID;
            // Primitive column read; the entity's roomID cannot hold null.
            _tmpRoomID = _cursor.getLong(_cursorIndexOfRoomID);
            _item.setRoomID(_tmpRoomID);
            final String _tmpTid;
            // getString returns null for a NULL column, so null string fields written by the
            // adapters come back as null.
            _tmpTid = _cursor.getString(_cursorIndexOfTid);
            _item.setTid(_tmpTid);
            final String _tmpVideo_title;
            _tmpVideo_title = _cursor.getString(_cursorIndexOfVideoTitle);
            _item.setVideo_title(_tmpVideo_title);
            final String _tmpSubtitle;
            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            _item.setSubtitle(_tmpSubtitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpImage_url;
            _tmpImage_url = _cursor.getString(_cursorIndexOfImageUrl);
            _item.setImage_url(_tmpImage_url);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfKeyExpressions);
            // The stored text goes back through the same converter that produced it on write,
            // restoring the entity's list type.
            _item.setKey_expressions(anyListConverter.fromString(_tmp));
            final boolean _tmpCompleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCompleted);
            // Any non-zero value reads as true; a stored 1 gives true and 0 gives false, mirroring
            // the 1/0 written by bind.
            _tmpCompleted = _tmp_1 != 0;
            _item.setCompleted(_tmpCompleted);
            final boolean _tmpBadge_earned;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBadgeEarned);
            _tmpBadge_earned = _tmp_2 != 0;
            _item.setBadge_earned(_tmpBadge_earned);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final String _tmpBadge_url;
            _tmpBadge_url = _cursor.getString(_cursorIndexOfBadgeUrl);
            _item.setBadge_url(_tmpBadge_url);
            final String _tmpBadge_text;
            _tmpBadge_text = _cursor.getString(_cursorIndexOfBadgeText);
            _item.setBadge_text(_tmpBadge_text);
            final String _tmpBadge_text_color;
            _tmpBadge_text_color = _cursor.getString(_cursorIndexOfBadgeTextColor);
            _item.setBadge_text_color(_tmpBadge_text_color);
            final String _tmpInfo1;
            _tmpInfo1 = _cursor.getString(_cursorIndexOfInfo1);
            _item.setInfo1(_tmpInfo1);
            final String _tmpInfo2;
            _tmpInfo2 = _cursor.getString(_cursorIndexOfInfo2);
            _item.setInfo2(_tmpInfo2);
            final String _tmpFieldVideoCreditsUrl;
            _tmpFieldVideoCreditsUrl = _cursor.getString(_cursorIndexOfFieldVideoCreditsUrl);
            _item.setFieldVideoCreditsUrl(_tmpFieldVideoCreditsUrl);
            final String _tmpFieldVideoCreditsUrl1;
            _tmpFieldVideoCreditsUrl1 = _cursor.getString(_cursorIndexOfFieldVideoCreditsUrl1);
            _item.setFieldVideoCreditsUrl1(_tmpFieldVideoCreditsUrl1);
            final String _tmpFieldAuthorCreditsValue;
            _tmpFieldAuthorCreditsValue = _cursor.getString(_cursorIndexOfFieldAuthorCreditsValue);
            _item.setFieldAuthorCreditsValue(_tmpFieldAuthorCreditsValue);
            final long _tmpUserID;
            // userID is read as a long, matching the bindLong used when writing.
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
            // title is rebuilt from its text through the converter, the inverse of the write at
            // bind index 27.
            _item.setTitle(anyConverter.fromString(_tmp_4));
            final String _tmpPlayResumeText;
            _tmpPlayResumeText = _cursor.getString(_cursorIndexOfPlayResumeText);
            _item.setPlayResumeText(_tmpPlayResumeText);
            final int _tmpScore;
            // score and maxScore are read with getInt, narrowing the long they were bound as.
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
            // Rows are appended in cursor order; no ORDER BY is given, so the order is whatever
            // SQLite returns.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor belongs to this run only; the next emission opens a new one.
          _cursor.close();
        }
      }

      // The query object lives as long as this callable because every emission re-runs it; it is
      // returned to Room's pool only when the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs at once on the calling thread and returns every row matching the user, content language,
  // interface language and carousel key.
  @Override
  public List<SkillBoosterInfo> getSpecificSkillBooster(final long userId, final String lingua,
      final String interfaceLanguage, final String carouselKey) {
    // Each ? is compared with = against a column, so a parameter bound as NULL matches no row and
    // the result is an empty list.
    final String _sql = "SELECT * FROM skillBoosterInfo WHERE ? = userID and ? = lingua and ? = interfaceLanguage and ? = carouselKey";
    // Acquires a query object from Room's pool sized for four arguments; it must be released once
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Parameter 1 is the user id as a long; 2 to 4 are the strings in the order they appear in the
    // WHERE clause.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // Null arguments are bound as NULL because bindString needs a non-null value; see the SQL
    // above for the effect on matching.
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
    // Checked just before the blocking query; all binding above has already happened.
    __db.assertNotSuspendingTransaction();
    // The query runs synchronously here, unlike getAll and getExerciseInfo, which defer to
    // subscription.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfKeyExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "key_expressions");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfBadgeEarned = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_earned");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfBadgeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_url");
      final int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_text");
      final int _cursorIndexOfBadgeTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_text_color");
      final int _cursorIndexOfInfo1 = CursorUtil.getColumnIndexOrThrow(_cursor, "info1");
      final int _cursorIndexOfInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "info2");
      final int _cursorIndexOfFieldVideoCreditsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldVideoCreditsUrl");
      final int _cursorIndexOfFieldVideoCreditsUrl1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldVideoCreditsUrl1");
      final int _cursorIndexOfFieldAuthorCreditsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldAuthorCreditsValue");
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
      // Presized to the match count; no match gives an empty list.
      final List<SkillBoosterInfo> _result = new ArrayList<SkillBoosterInfo>(_cursor.getCount());
      // Same row-to-entity mapping as getAll, applied to each matching row.
      while (_cursor.moveToNext()) {
        final SkillBoosterInfo _item;
        _item = new SkillBoosterInfo();
        final long _tmpRoomID;
        _tmpRoomID = _cursor.getLong(_cursorIndexOfRoomID);
        _item.setRoomID(_tmpRoomID);
        final String _tmpTid;
        _tmpTid = _cursor.getString(_cursorIndexOfTid);
        _item.setTid(_tmpTid);
        final String _tmpVideo_title;
        _tmpVideo_title = _cursor.getString(_cursorIndexOfVideoTitle);
        _item.setVideo_title(_tmpVideo_title);
        final String _tmpSubtitle;
        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        _item.setSubtitle(_tmpSubtitle);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpDuration;
        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpImage_url;
        _tmpImage_url = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImage_url(_tmpImage_url);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfKeyExpressions);
        _item.setKey_expressions(anyListConverter.fromString(_tmp));
        final boolean _tmpCompleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp_1 != 0;
        _item.setCompleted(_tmpCompleted);
        final boolean _tmpBadge_earned;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBadgeEarned);
        _tmpBadge_earned = _tmp_2 != 0;
        _item.setBadge_earned(_tmpBadge_earned);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpBadge_url;
        _tmpBadge_url = _cursor.getString(_cursorIndexOfBadgeUrl);
        _item.setBadge_url(_tmpBadge_url);
        final String _tmpBadge_text;
        _tmpBadge_text = _cursor.getString(_cursorIndexOfBadgeText);
        _item.setBadge_text(_tmpBadge_text);
        final String _tmpBadge_text_color;
        _tmpBadge_text_color = _cursor.getString(_cursorIndexOfBadgeTextColor);
        _item.setBadge_text_color(_tmpBadge_text_color);
        final String _tmpInfo1;
        _tmpInfo1 = _cursor.getString(_cursorIndexOfInfo1);
        _item.setInfo1(_tmpInfo1);
        final String _tmpInfo2;
        _tmpInfo2 = _cursor.getString(_cursorIndexOfInfo2);
        _item.setInfo2(_tmpInfo2);
        final String _tmpFieldVideoCreditsUrl;
        _tmpFieldVideoCreditsUrl = _cursor.getString(_cursorIndexOfFieldVideoCreditsUrl);
        _item.setFieldVideoCreditsUrl(_tmpFieldVideoCreditsUrl);
        final String _tmpFieldVideoCreditsUrl1;
        _tmpFieldVideoCreditsUrl1 = _cursor.getString(_cursorIndexOfFieldVideoCreditsUrl1);
        _item.setFieldVideoCreditsUrl1(_tmpFieldVideoCreditsUrl1);
        final String _tmpFieldAuthorCreditsValue;
        _tmpFieldAuthorCreditsValue = _cursor.getString(_cursorIndexOfFieldAuthorCreditsValue);
        _item.setFieldAuthorCreditsValue(_tmpFieldAuthorCreditsValue);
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
        _item.setTitle(anyConverter.fromString(_tmp_4));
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
      // The list is returned after the loop; the finally block still closes the cursor and
      // releases the query.
      return _result;
    } finally {
      // Closing and releasing in finally frees both the cursor and the pooled query even if
      // mapping throws; the statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  // Counts one user's rows for a content and interface language whose carouselKey is set, running
  // synchronously on the calling thread.
  @Override
  public int getSkillBoostersInCarouselCount(final long userId, final String lingua,
      final String interfaceLanguage) {
    // The last condition leaves out rows whose carouselKey is empty; a NULL carouselKey also fails
    // the != test and is not counted.
    final String _sql = "SELECT COUNT(*) FROM skillBoosterInfo WHERE ? = userID and ? = lingua and ? = interfaceLanguage and carouselKey !=\"\"";
    // Three arguments: userId, lingua and interfaceLanguage, bound in that order below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
    __db.assertNotSuspendingTransaction();
    // No column indexes are looked up; the count is read by position 0.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields a single row whose first column is the number of matching rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Fallback used only if the cursor has no row, giving a count of 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor is closed, in finally, so both happen even if reading throws.
      _statement.release();
    }
  }

  // Returns the first row whose roomID equals rowID, or null when none does; runs on the calling
  // thread.
  @Override
  public SkillBoosterInfo getSkillBoosterById(final long rowID) {
    // One numeric parameter; no NULL case arises because rowID is a primitive.
    final String _sql = "SELECT * FROM skillBoosterInfo WHERE ? = roomID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rowID);
    __db.assertNotSuspendingTransaction();
    // Same synchronous query path as getSpecificSkillBooster.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfKeyExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "key_expressions");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfBadgeEarned = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_earned");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfBadgeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_url");
      final int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_text");
      final int _cursorIndexOfBadgeTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_text_color");
      final int _cursorIndexOfInfo1 = CursorUtil.getColumnIndexOrThrow(_cursor, "info1");
      final int _cursorIndexOfInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "info2");
      final int _cursorIndexOfFieldVideoCreditsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldVideoCreditsUrl");
      final int _cursorIndexOfFieldVideoCreditsUrl1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldVideoCreditsUrl1");
      final int _cursorIndexOfFieldAuthorCreditsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldAuthorCreditsValue");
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
      final SkillBoosterInfo _result;
      // Only the first row is mapped; any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new SkillBoosterInfo();
        final long _tmpRoomID;
        _tmpRoomID = _cursor.getLong(_cursorIndexOfRoomID);
        _result.setRoomID(_tmpRoomID);
        final String _tmpTid;
        _tmpTid = _cursor.getString(_cursorIndexOfTid);
        _result.setTid(_tmpTid);
        final String _tmpVideo_title;
        _tmpVideo_title = _cursor.getString(_cursorIndexOfVideoTitle);
        _result.setVideo_title(_tmpVideo_title);
        final String _tmpSubtitle;
        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        _result.setSubtitle(_tmpSubtitle);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final String _tmpDuration;
        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final String _tmpImage_url;
        _tmpImage_url = _cursor.getString(_cursorIndexOfImageUrl);
        _result.setImage_url(_tmpImage_url);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfKeyExpressions);
        _result.setKey_expressions(anyListConverter.fromString(_tmp));
        final boolean _tmpCompleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp_1 != 0;
        _result.setCompleted(_tmpCompleted);
        final boolean _tmpBadge_earned;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBadgeEarned);
        _tmpBadge_earned = _tmp_2 != 0;
        _result.setBadge_earned(_tmpBadge_earned);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        final String _tmpBadge_url;
        _tmpBadge_url = _cursor.getString(_cursorIndexOfBadgeUrl);
        _result.setBadge_url(_tmpBadge_url);
        final String _tmpBadge_text;
        _tmpBadge_text = _cursor.getString(_cursorIndexOfBadgeText);
        _result.setBadge_text(_tmpBadge_text);
        final String _tmpBadge_text_color;
        _tmpBadge_text_color = _cursor.getString(_cursorIndexOfBadgeTextColor);
        _result.setBadge_text_color(_tmpBadge_text_color);
        final String _tmpInfo1;
        _tmpInfo1 = _cursor.getString(_cursorIndexOfInfo1);
        _result.setInfo1(_tmpInfo1);
        final String _tmpInfo2;
        _tmpInfo2 = _cursor.getString(_cursorIndexOfInfo2);
        _result.setInfo2(_tmpInfo2);
        final String _tmpFieldVideoCreditsUrl;
        _tmpFieldVideoCreditsUrl = _cursor.getString(_cursorIndexOfFieldVideoCreditsUrl);
        _result.setFieldVideoCreditsUrl(_tmpFieldVideoCreditsUrl);
        final String _tmpFieldVideoCreditsUrl1;
        _tmpFieldVideoCreditsUrl1 = _cursor.getString(_cursorIndexOfFieldVideoCreditsUrl1);
        _result.setFieldVideoCreditsUrl1(_tmpFieldVideoCreditsUrl1);
        final String _tmpFieldAuthorCreditsValue;
        _tmpFieldAuthorCreditsValue = _cursor.getString(_cursorIndexOfFieldAuthorCreditsValue);
        _result.setFieldAuthorCreditsValue(_tmpFieldAuthorCreditsValue);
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
        _result.setTitle(anyConverter.fromString(_tmp_4));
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
        // No row gives null rather than an exception, unlike the Single-returning getExerciseInfo
        // methods.
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed whether a row was found or not.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a Single that, on subscription, loads the first row with the given nid or signals an
  // error if none exists.
  @Override
  public Single<SkillBoosterInfo> getExerciseInfo(final String nid) {
    // Filters only on nid; if several rows share it, the first one the cursor yields is emitted.
    final String _sql = "SELECT * FROM skillBoosterInfo WHERE nid =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding happens now, when the Single is built, not when it is subscribed; a null nid binds
    // NULL and so always ends in the empty-result error.
    if (nid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nid);
    }
    // The callable runs when the Single is subscribed; each subscription runs the query again with
    // the same bound arguments.
    return RxRoom.createSingle(new Callable<SkillBoosterInfo>() {
      @Override
      public SkillBoosterInfo call() throws Exception {
        // Opened per subscription and closed in the finally block before the result is emitted.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
          final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
          final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfKeyExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "key_expressions");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfBadgeEarned = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_earned");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfBadgeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_url");
          final int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_text");
          final int _cursorIndexOfBadgeTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_text_color");
          final int _cursorIndexOfInfo1 = CursorUtil.getColumnIndexOrThrow(_cursor, "info1");
          final int _cursorIndexOfInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "info2");
          final int _cursorIndexOfFieldVideoCreditsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldVideoCreditsUrl");
          final int _cursorIndexOfFieldVideoCreditsUrl1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldVideoCreditsUrl1");
          final int _cursorIndexOfFieldAuthorCreditsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldAuthorCreditsValue");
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
          final SkillBoosterInfo _result;
          // Maps only the first row; with no row the result stays null and is turned into an error
          // below.
          if(_cursor.moveToFirst()) {
            _result = new SkillBoosterInfo();
            final long _tmpRoomID;
            _tmpRoomID = _cursor.getLong(_cursorIndexOfRoomID);
            _result.setRoomID(_tmpRoomID);
            final String _tmpTid;
            _tmpTid = _cursor.getString(_cursorIndexOfTid);
            _result.setTid(_tmpTid);
            final String _tmpVideo_title;
            _tmpVideo_title = _cursor.getString(_cursorIndexOfVideoTitle);
            _result.setVideo_title(_tmpVideo_title);
            final String _tmpSubtitle;
            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            _result.setSubtitle(_tmpSubtitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _result.setDescription(_tmpDescription);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            _result.setDuration(_tmpDuration);
            final String _tmpImage_url;
            _tmpImage_url = _cursor.getString(_cursorIndexOfImageUrl);
            _result.setImage_url(_tmpImage_url);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfKeyExpressions);
            _result.setKey_expressions(anyListConverter.fromString(_tmp));
            final boolean _tmpCompleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCompleted);
            _tmpCompleted = _tmp_1 != 0;
            _result.setCompleted(_tmpCompleted);
            final boolean _tmpBadge_earned;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBadgeEarned);
            _tmpBadge_earned = _tmp_2 != 0;
            _result.setBadge_earned(_tmpBadge_earned);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _result.setUrl(_tmpUrl);
            final String _tmpBadge_url;
            _tmpBadge_url = _cursor.getString(_cursorIndexOfBadgeUrl);
            _result.setBadge_url(_tmpBadge_url);
            final String _tmpBadge_text;
            _tmpBadge_text = _cursor.getString(_cursorIndexOfBadgeText);
            _result.setBadge_text(_tmpBadge_text);
            final String _tmpBadge_text_color;
            _tmpBadge_text_color = _cursor.getString(_cursorIndexOfBadgeTextColor);
            _result.setBadge_text_color(_tmpBadge_text_color);
            final String _tmpInfo1;
            _tmpInfo1 = _cursor.getString(_cursorIndexOfInfo1);
            _result.setInfo1(_tmpInfo1);
            final String _tmpInfo2;
            _tmpInfo2 = _cursor.getString(_cursorIndexOfInfo2);
            _result.setInfo2(_tmpInfo2);
            final String _tmpFieldVideoCreditsUrl;
            _tmpFieldVideoCreditsUrl = _cursor.getString(_cursorIndexOfFieldVideoCreditsUrl);
            _result.setFieldVideoCreditsUrl(_tmpFieldVideoCreditsUrl);
            final String _tmpFieldVideoCreditsUrl1;
            _tmpFieldVideoCreditsUrl1 = _cursor.getString(_cursorIndexOfFieldVideoCreditsUrl1);
            _result.setFieldVideoCreditsUrl1(_tmpFieldVideoCreditsUrl1);
            final String _tmpFieldAuthorCreditsValue;
            _tmpFieldAuthorCreditsValue = _cursor.getString(_cursorIndexOfFieldAuthorCreditsValue);
            _result.setFieldAuthorCreditsValue(_tmpFieldAuthorCreditsValue);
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
            _result.setTitle(anyConverter.fromString(_tmp_4));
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
          // A Single cannot emit null, so an empty result becomes EmptyResultSetException,
          // delivered to the subscriber as an error whose message carries the SQL text.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed even when the empty-result exception is thrown.
          _cursor.close();
        }
      }

      // The bound query stays alive while the Single can still be subscribed and is returned to
      // Room's pool only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same as the one-argument getExerciseInfo, but the row must also match the given interface
  // language.
  @Override
  public Single<SkillBoosterInfo> getExerciseInfo(final String nid,
      final String interfaceLanguage) {
    // Both conditions must hold; a NULL bound to either side matches nothing and leads to the
    // empty-result error.
    final String _sql = "SELECT * FROM skillBoosterInfo WHERE nid =? AND interfaceLanguage=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (nid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nid);
    }
    _argIndex = 2;
    // Index 2 carries the interface language, bound as NULL when the argument is null.
    if (interfaceLanguage == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, interfaceLanguage);
    }
    // Deferred like the other Single: the query runs on each subscription with the arguments bound
    // above.
    return RxRoom.createSingle(new Callable<SkillBoosterInfo>() {
      @Override
      public SkillBoosterInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
          final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
          final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfKeyExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "key_expressions");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfBadgeEarned = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_earned");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfBadgeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_url");
          final int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_text");
          final int _cursorIndexOfBadgeTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_text_color");
          final int _cursorIndexOfInfo1 = CursorUtil.getColumnIndexOrThrow(_cursor, "info1");
          final int _cursorIndexOfInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "info2");
          final int _cursorIndexOfFieldVideoCreditsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldVideoCreditsUrl");
          final int _cursorIndexOfFieldVideoCreditsUrl1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldVideoCreditsUrl1");
          final int _cursorIndexOfFieldAuthorCreditsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldAuthorCreditsValue");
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
          final SkillBoosterInfo _result;
          // Only the first matching row is mapped into the result.
          if(_cursor.moveToFirst()) {
            _result = new SkillBoosterInfo();
            final long _tmpRoomID;
            _tmpRoomID = _cursor.getLong(_cursorIndexOfRoomID);
            _result.setRoomID(_tmpRoomID);
            final String _tmpTid;
            _tmpTid = _cursor.getString(_cursorIndexOfTid);
            _result.setTid(_tmpTid);
            final String _tmpVideo_title;
            _tmpVideo_title = _cursor.getString(_cursorIndexOfVideoTitle);
            _result.setVideo_title(_tmpVideo_title);
            final String _tmpSubtitle;
            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            _result.setSubtitle(_tmpSubtitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _result.setDescription(_tmpDescription);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            _result.setDuration(_tmpDuration);
            final String _tmpImage_url;
            _tmpImage_url = _cursor.getString(_cursorIndexOfImageUrl);
            _result.setImage_url(_tmpImage_url);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfKeyExpressions);
            _result.setKey_expressions(anyListConverter.fromString(_tmp));
            final boolean _tmpCompleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCompleted);
            _tmpCompleted = _tmp_1 != 0;
            _result.setCompleted(_tmpCompleted);
            final boolean _tmpBadge_earned;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBadgeEarned);
            _tmpBadge_earned = _tmp_2 != 0;
            _result.setBadge_earned(_tmpBadge_earned);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _result.setUrl(_tmpUrl);
            final String _tmpBadge_url;
            _tmpBadge_url = _cursor.getString(_cursorIndexOfBadgeUrl);
            _result.setBadge_url(_tmpBadge_url);
            final String _tmpBadge_text;
            _tmpBadge_text = _cursor.getString(_cursorIndexOfBadgeText);
            _result.setBadge_text(_tmpBadge_text);
            final String _tmpBadge_text_color;
            _tmpBadge_text_color = _cursor.getString(_cursorIndexOfBadgeTextColor);
            _result.setBadge_text_color(_tmpBadge_text_color);
            final String _tmpInfo1;
            _tmpInfo1 = _cursor.getString(_cursorIndexOfInfo1);
            _result.setInfo1(_tmpInfo1);
            final String _tmpInfo2;
            _tmpInfo2 = _cursor.getString(_cursorIndexOfInfo2);
            _result.setInfo2(_tmpInfo2);
            final String _tmpFieldVideoCreditsUrl;
            _tmpFieldVideoCreditsUrl = _cursor.getString(_cursorIndexOfFieldVideoCreditsUrl);
            _result.setFieldVideoCreditsUrl(_tmpFieldVideoCreditsUrl);
            final String _tmpFieldVideoCreditsUrl1;
            _tmpFieldVideoCreditsUrl1 = _cursor.getString(_cursorIndexOfFieldVideoCreditsUrl1);
            _result.setFieldVideoCreditsUrl1(_tmpFieldVideoCreditsUrl1);
            final String _tmpFieldAuthorCreditsValue;
            _tmpFieldAuthorCreditsValue = _cursor.getString(_cursorIndexOfFieldAuthorCreditsValue);
            _result.setFieldAuthorCreditsValue(_tmpFieldAuthorCreditsValue);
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
            _result.setTitle(anyConverter.fromString(_tmp_4));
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
          // No matching row for this nid and interface language becomes an EmptyResultSetException
          // for the subscriber.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed on both the success and the error path.
          _cursor.close();
        }
      }

      // Keeps the query object until the callable is collected, since every new subscription
      // re-runs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
