/*
 * Stores and reads PhotoVocabsInfo rows in the photoVocabsInfo SQLite table through Room,
 * flattening each object into 26 bound columns on the way in and rebuilding a populated object
 * from a cursor on the way out. Writes go through two adapters built once in the constructor, one
 * insert-or-replace and one update matched on roomID plus carouselKey, and through one shared
 * prepared statement for the favourite flag, each run inside a database transaction. Reads come in
 * three shapes: blocking methods that query on the caller's thread and return a list, a single
 * object or a count; Flowables that re-run their query whenever the table changes; and a Single
 * that errors when no row matches. List-valued columns and the title pass through four converter
 * instances shared by every write and read, so whatever text a converter writes into a column is
 * parsed back by that same converter.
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

import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo;
import com.galvitro.eaandroid.data.database.converter.AnyConverter;
import com.galvitro.eaandroid.data.database.converter.ListCategoriesConverter;
import com.galvitro.eaandroid.data.database.converter.ListExpressionsConverter;
import com.galvitro.eaandroid.data.database.converter.ListStringConverter;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every public method maps to one SQL statement on the photoVocabsInfo table. The read methods
 * repeat the same cursor-to-object mapping, so a column added to or renamed in the table has to be
 * changed in both write adapters and in every read method.
 */
public final class PhotoVocabsInfoDao_Impl implements PhotoVocabsInfoDao {
  /**
   * Converter for the categories column. It turns the list into a single text value when binding
   * and parses that text back when reading rows.
   */
  private final ListCategoriesConverter __listCategoriesConverter = new ListCategoriesConverter();

  /**
   * One instance serves both the b_expressions and a_expressions columns, in both directions.
   * Those two columns therefore share one text format, and that format is what the two expression
   * searches match against with LIKE.
   */
  private final ListExpressionsConverter __listExpressionsConverter = new ListExpressionsConverter();

  /**
   * Converter for the available_levels column, used when binding on write and when parsing on
   * read.
   */
  private final ListStringConverter __listStringConverter = new ListStringConverter();

  /**
   * Converter for the title column, in both directions. The stored text is what
   * getAllPhotoVocabsForTextTitle matches against, so changing this format changes which rows that
   * search finds.
   */
  private final AnyConverter __anyConverter = new AnyConverter();

  /**
   * The Room database every method runs against. It supplies transactions, the query call and the
   * table invalidation that drives the Flowables.
   */
  private final RoomDatabase __db;

  /**
   * Holds one reusable compiled INSERT OR REPLACE statement. Both insert and insertAll go through
   * it, binding the 26 columns in the order listed in its SQL.
   */
  private final EntityInsertionAdapter<PhotoVocabsInfo> __insertionAdapterOfPhotoVocabsInfo;

  /**
   * Reusable UPDATE statement for a whole row. It rewrites all 26 columns of the rows whose roomID
   * and carouselKey equal the object's own values.
   */
  private final EntityDeletionOrUpdateAdapter<PhotoVocabsInfo> __updateAdapterOfPhotoVocabsInfo;

  /**
   * Prepared UPDATE that touches only the favourite column. It is borrowed and released around
   * each call to updateFavorite.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavorite;

  /**
   * Builds the three reusable statements up front. None of them touches the database until a write
   * method first uses it.
   */
  public PhotoVocabsInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind method below must fill placeholders in exactly the column order of createQuery.
    // Placeholder n belongs to the nth column listed, so reordering one without the other stores
    // values in the wrong columns.
    this.__insertionAdapterOfPhotoVocabsInfo = new EntityInsertionAdapter<PhotoVocabsInfo>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing row on a unique or primary key
        // deletes that row first. Re-inserting an object therefore overwrites it instead of
        // throwing.
        return "INSERT OR REPLACE INTO `photoVocabsInfo` (`type`,`roomID`,`path`,`field_difficulty_value`,`translated_title`,`image_path`,`categories`,`b_expressions`,`a_expressions`,`selectedPhotoVocabPosition`,`available_levels`,`fieldLicenseValue`,`fieldLinkUrl`,`fieldLinkUrl1`,`userID`,`carouselKey`,`carouselName`,`lingua`,`interfaceLanguage`,`pro_modules`,`nid`,`title`,`playResumeText`,`score`,`maxScore`,`favourite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoVocabsInfo value) {
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
        // roomID has no null branch and goes straight through bindLong. The same holds for
        // selectedPhotoVocabPosition, userID, score and maxScore below.
        stmt.bindLong(2, value.getRoomID());
        if (value.getPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPath());
        }
        if (value.getField_difficulty_value() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getField_difficulty_value());
        }
        if (value.getTranslated_title() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTranslated_title());
        }
        if (value.getImage_path() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImage_path());
        }
        // Each list is turned into text by its converter before binding. A null result from the
        // converter is stored as NULL in column 7 here, and the same rule applies to columns 8, 9,
        // 11 and 22.
        final String _tmp = __listCategoriesConverter.fromArrayList(value.getCategories());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1 = __listExpressionsConverter.fromArrayList(value.getB_expressions());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        // a_expressions uses the same converter instance as b_expressions just above. Only the
        // column position differs, 9 here and 8 above.
        final String _tmp_2 = __listExpressionsConverter.fromArrayList(value.getA_expressions());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        stmt.bindLong(10, value.getSelectedPhotoVocabPosition());
        final String _tmp_3 = __listStringConverter.fromArrayList(value.getAvailable_levels());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        if (value.getFieldLicenseValue() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFieldLicenseValue());
        }
        if (value.getFieldLinkUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFieldLinkUrl());
        }
        if (value.getFieldLinkUrl1() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFieldLinkUrl1());
        }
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
        // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1 and
        // false becomes 0. The read methods turn any non-zero value back into true.
        final int _tmp_4 = value.getPro_modules() ? 1 : 0;
        stmt.bindLong(20, _tmp_4);
        if (value.getNid() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getNid());
        }
        // The title goes through the any-typed converter and is stored as text in column 22. That
        // text is what the title search scans.
        final String _tmp_5 = __anyConverter.fromArrayList(value.getTitle());
        if (_tmp_5 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_5);
        }
        if (value.getPlayResumeText() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPlayResumeText());
        }
        stmt.bindLong(24, value.getScore());
        stmt.bindLong(25, value.getMaxScore());
        // The favourite flag is encoded as 1 or 0, the same way as pro_modules. updateFavorite
        // later overwrites only this column.
        final int _tmp_6 = value.getFavourite() ? 1 : 0;
        stmt.bindLong(26, _tmp_6);
      }
    };
    // Used only by update(). Its statement needs 28 bindings: the 26 column values plus the two
    // values in the WHERE clause.
    this.__updateAdapterOfPhotoVocabsInfo = new EntityDeletionOrUpdateAdapter<PhotoVocabsInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint violation stops this statement, undoes its own changes and
        // throws. Because update() runs it inside a transaction, nothing from that call is
        // committed.
        return "UPDATE OR ABORT `photoVocabsInfo` SET `type` = ?,`roomID` = ?,`path` = ?,`field_difficulty_value` = ?,`translated_title` = ?,`image_path` = ?,`categories` = ?,`b_expressions` = ?,`a_expressions` = ?,`selectedPhotoVocabPosition` = ?,`available_levels` = ?,`fieldLicenseValue` = ?,`fieldLinkUrl` = ?,`fieldLinkUrl1` = ?,`userID` = ?,`carouselKey` = ?,`carouselName` = ?,`lingua` = ?,`interfaceLanguage` = ?,`pro_modules` = ?,`nid` = ?,`title` = ?,`playResumeText` = ?,`score` = ?,`maxScore` = ?,`favourite` = ? WHERE `roomID` = ? AND `carouselKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoVocabsInfo value) {
        // Positions 1 through 26 are bound exactly as in the insert adapter, so the SET list and
        // the INSERT column list share one order.
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
        stmt.bindLong(2, value.getRoomID());
        if (value.getPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPath());
        }
        if (value.getField_difficulty_value() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getField_difficulty_value());
        }
        if (value.getTranslated_title() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTranslated_title());
        }
        if (value.getImage_path() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImage_path());
        }
        final String _tmp = __listCategoriesConverter.fromArrayList(value.getCategories());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1 = __listExpressionsConverter.fromArrayList(value.getB_expressions());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2 = __listExpressionsConverter.fromArrayList(value.getA_expressions());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        stmt.bindLong(10, value.getSelectedPhotoVocabPosition());
        final String _tmp_3 = __listStringConverter.fromArrayList(value.getAvailable_levels());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        if (value.getFieldLicenseValue() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFieldLicenseValue());
        }
        if (value.getFieldLinkUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFieldLinkUrl());
        }
        if (value.getFieldLinkUrl1() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFieldLinkUrl1());
        }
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
        final int _tmp_4 = value.getPro_modules() ? 1 : 0;
        stmt.bindLong(20, _tmp_4);
        if (value.getNid() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getNid());
        }
        final String _tmp_5 = __anyConverter.fromArrayList(value.getTitle());
        if (_tmp_5 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_5);
        }
        if (value.getPlayResumeText() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPlayResumeText());
        }
        stmt.bindLong(24, value.getScore());
        stmt.bindLong(25, value.getMaxScore());
        final int _tmp_6 = value.getFavourite() ? 1 : 0;
        stmt.bindLong(26, _tmp_6);
        // Placeholders 27 and 28 fill the WHERE clause from the same object. The row is therefore
        // found by its current roomID and carouselKey, and those two columns are rewritten with
        // the values they were matched on.
        stmt.bindLong(27, value.getRoomID());
        // A null carouselKey is bound as NULL. In SQL, `carouselKey = NULL` is never true, so an
        // object whose carouselKey is null matches no row and nothing changes.
        if (value.getCarouselKey() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCarouselKey());
        }
      }
    };
    // A shared statement for updateFavorite. Only the SQL text is fixed here; values are bound on
    // every call.
    this.__preparedStmtOfUpdateFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The row is chosen by nid, not by roomID or carouselKey. Every row that shares the given
        // nid gets the new flag.
        final String _query = "UPDATE photoVocabsInfo SET favourite = ? WHERE nid =?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one row inside its own transaction.
   */
  @Override
  public void insert(final PhotoVocabsInfo photoVocabsInfo) {
    // A Room check that throws if this blocking call is made while a suspending Room transaction
    // is open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhotoVocabsInfo.insert(photoVocabsInfo);
      // endTransaction commits only if this line was reached. An exception from the insert skips
      // it, and the finally block then rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list is written in one transaction, so it is all-or-nothing. If element 3 of 5
   * fails, elements 1 and 2 are rolled back as well. An empty list commits an empty transaction.
   */
  @Override
  public void insertAll(final List<PhotoVocabsInfo> photoVocabsList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter loops over the list with one compiled statement. Because of OR REPLACE, a
      // later element that clashes on a unique key with an earlier one replaces it, so the last
      // one wins.
      __insertionAdapterOfPhotoVocabsInfo.insert(photoVocabsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites every column of the rows matched by the object's roomID and carouselKey, inside a
   * transaction.
   */
  @Override
  public void update(final PhotoVocabsInfo photoVocabsInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, and that count is discarded here. An object
      // that matches no row therefore completes without any error.
      __updateAdapterOfPhotoVocabsInfo.handle(photoVocabsInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets the favourite column for every row with the given nid. The call blocks and runs on the
   * caller's thread.
   */
  @Override
  public void updateFavorite(final String id, final boolean isFavorite) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed here and handed back in the finally block below, so the
    // next call can reuse the compiled statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavorite.acquire();
    int _argIndex = 1;
    // Example: updateFavorite("x", true) binds 1 at position 1 and "x" at position 2. With false,
    // position 1 gets 0.
    final int _tmp = isFavorite ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null id becomes NULL, and `nid = NULL` is never true, so a null id changes no row.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // Binding happens before the transaction opens because it only fills the prepared statement.
    // Only the execute step touches the table.
    __db.beginTransaction();
    try {
      // The return value is the number of rows changed. It is ignored, so an unknown nid completes
      // silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, on both the success path and the failure
      // path, so an exception cannot keep the statement borrowed.
      __preparedStmtOfUpdateFavorite.release(_stmt);
    }
  }

  /**
   * Returns a Flowable that reads the whole table. It emits once on subscription and again after
   * each committed change to photoVocabsInfo.
   */
  @Override
  public Flowable<List<PhotoVocabsInfo>> getAll() {
    final String _sql = "SELECT * FROM photoVocabsInfo";
    // No placeholders, so 0 arguments are reserved. This one statement object is reused by every
    // run of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array is the set Room watches. Any write through this DAO, including
    // updateFavorite, makes the Flowable re-run call(). The false means the query is not wrapped
    // in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"photoVocabsInfo"}, new Callable<List<PhotoVocabsInfo>>() {
      @Override
      public List<PhotoVocabsInfo> call() throws Exception {
        // The cursor runs against the database on whatever thread the Flowable is subscribed on.
        // It is closed in the finally block at the end of each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run and not per row.
          // getColumnIndexOrThrow throws if a column is missing, so a renamed table column fails
          // here instead of silently reading wrong data.
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfFieldDifficultyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "field_difficulty_value");
          final int _cursorIndexOfTranslatedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "translated_title");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfBExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "b_expressions");
          final int _cursorIndexOfAExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "a_expressions");
          final int _cursorIndexOfSelectedPhotoVocabPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPhotoVocabPosition");
          final int _cursorIndexOfAvailableLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "available_levels");
          final int _cursorIndexOfFieldLicenseValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLicenseValue");
          final int _cursorIndexOfFieldLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLinkUrl");
          final int _cursorIndexOfFieldLinkUrl1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLinkUrl1");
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
          // The list is sized to the row count in advance. An empty table gives getCount() of 0,
          // the loop never runs, and an empty list is emitted.
          final List<PhotoVocabsInfo> _result = new ArrayList<PhotoVocabsInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PhotoVocabsInfo _item;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            // A fresh object is created for each row and filled through setters, one column at a
            // time.
            _item = new PhotoVocabsInfo();
            _item.setType(_tmpType);
            final long _tmpRoomID;
            _tmpRoomID = _cursor.getLong(_cursorIndexOfRoomID);
            _item.setRoomID(_tmpRoomID);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            _item.setPath(_tmpPath);
            final String _tmpField_difficulty_value;
            _tmpField_difficulty_value = _cursor.getString(_cursorIndexOfFieldDifficultyValue);
            _item.setField_difficulty_value(_tmpField_difficulty_value);
            final String _tmpTranslated_title;
            _tmpTranslated_title = _cursor.getString(_cursorIndexOfTranslatedTitle);
            _item.setTranslated_title(_tmpTranslated_title);
            final String _tmpImage_path;
            _tmpImage_path = _cursor.getString(_cursorIndexOfImagePath);
            _item.setImage_path(_tmpImage_path);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCategories);
            // Text columns 7, 8, 9, 11 and 22 go back through the same converter instances that
            // wrote them. A NULL column reaches the converter as a null string.
            _item.setCategories(__listCategoriesConverter.fromString(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfBExpressions);
            _item.setB_expressions(__listExpressionsConverter.fromString(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAExpressions);
            _item.setA_expressions(__listExpressionsConverter.fromString(_tmp_2));
            final int _tmpSelectedPhotoVocabPosition;
            _tmpSelectedPhotoVocabPosition = _cursor.getInt(_cursorIndexOfSelectedPhotoVocabPosition);
            _item.setSelectedPhotoVocabPosition(_tmpSelectedPhotoVocabPosition);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfAvailableLevels);
            _item.setAvailable_levels(__listStringConverter.fromString(_tmp_3));
            final String _tmpFieldLicenseValue;
            _tmpFieldLicenseValue = _cursor.getString(_cursorIndexOfFieldLicenseValue);
            _item.setFieldLicenseValue(_tmpFieldLicenseValue);
            final String _tmpFieldLinkUrl;
            _tmpFieldLinkUrl = _cursor.getString(_cursorIndexOfFieldLinkUrl);
            _item.setFieldLinkUrl(_tmpFieldLinkUrl);
            final String _tmpFieldLinkUrl1;
            _tmpFieldLinkUrl1 = _cursor.getString(_cursorIndexOfFieldLinkUrl1);
            _item.setFieldLinkUrl1(_tmpFieldLinkUrl1);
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
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfProModules);
            // Any non-zero integer counts as true, not just 1. For example, a stored 2 reads back
            // as true.
            _tmpPro_modules = _tmp_4 != 0;
            _item.setPro_modules(_tmpPro_modules);
            final String _tmpNid;
            _tmpNid = _cursor.getString(_cursorIndexOfNid);
            _item.setNid(_tmpNid);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(__anyConverter.fromString(_tmp_5));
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
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfFavourite);
            _tmpFavourite = _tmp_6 != 0;
            _item.setFavourite(_tmpFavourite);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement must survive for the next
          // re-run, so it is released in finalize instead.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * A blocking lookup of the rows that match all four values. It runs on the caller's thread and
   * returns a possibly empty list, never null.
   */
  @Override
  public List<PhotoVocabsInfo> getSpecificPhotoVocab(final long user, final String lingua,
      final String interfaceLanguage, final String carouselKey) {
    // The placeholders sit on the left, as in `? = userID`. That means the same as `userID = ?`.
    // Placeholders 1 to 4 line up with user, lingua, interfaceLanguage and carouselKey in that
    // order.
    final String _sql = "SELECT * FROM photoVocabsInfo WHERE ? = userID and ? = lingua and ? = interfaceLanguage and ? = carouselKey";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, user);
    _argIndex = 2;
    // A null lingua, interfaceLanguage or carouselKey is bound as NULL. The equality with NULL is
    // then never true, so no rows come back.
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
    // The check comes after binding but before the query, so binding itself never trips it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfFieldDifficultyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "field_difficulty_value");
      final int _cursorIndexOfTranslatedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "translated_title");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfBExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "b_expressions");
      final int _cursorIndexOfAExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "a_expressions");
      final int _cursorIndexOfSelectedPhotoVocabPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPhotoVocabPosition");
      final int _cursorIndexOfAvailableLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "available_levels");
      final int _cursorIndexOfFieldLicenseValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLicenseValue");
      final int _cursorIndexOfFieldLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLinkUrl");
      final int _cursorIndexOfFieldLinkUrl1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLinkUrl1");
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
      final List<PhotoVocabsInfo> _result = new ArrayList<PhotoVocabsInfo>(_cursor.getCount());
      // Every matching row becomes one list element, in the order the cursor returns them. No
      // ORDER BY is given.
      while(_cursor.moveToNext()) {
        final PhotoVocabsInfo _item;
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item = new PhotoVocabsInfo();
        _item.setType(_tmpType);
        final long _tmpRoomID;
        _tmpRoomID = _cursor.getLong(_cursorIndexOfRoomID);
        _item.setRoomID(_tmpRoomID);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final String _tmpField_difficulty_value;
        _tmpField_difficulty_value = _cursor.getString(_cursorIndexOfFieldDifficultyValue);
        _item.setField_difficulty_value(_tmpField_difficulty_value);
        final String _tmpTranslated_title;
        _tmpTranslated_title = _cursor.getString(_cursorIndexOfTranslatedTitle);
        _item.setTranslated_title(_tmpTranslated_title);
        final String _tmpImage_path;
        _tmpImage_path = _cursor.getString(_cursorIndexOfImagePath);
        _item.setImage_path(_tmpImage_path);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCategories);
        // The categories text is parsed by the same converter that insert() used to write it.
        _item.setCategories(__listCategoriesConverter.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfBExpressions);
        _item.setB_expressions(__listExpressionsConverter.fromString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAExpressions);
        _item.setA_expressions(__listExpressionsConverter.fromString(_tmp_2));
        final int _tmpSelectedPhotoVocabPosition;
        _tmpSelectedPhotoVocabPosition = _cursor.getInt(_cursorIndexOfSelectedPhotoVocabPosition);
        _item.setSelectedPhotoVocabPosition(_tmpSelectedPhotoVocabPosition);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfAvailableLevels);
        _item.setAvailable_levels(__listStringConverter.fromString(_tmp_3));
        final String _tmpFieldLicenseValue;
        _tmpFieldLicenseValue = _cursor.getString(_cursorIndexOfFieldLicenseValue);
        _item.setFieldLicenseValue(_tmpFieldLicenseValue);
        final String _tmpFieldLinkUrl;
        _tmpFieldLinkUrl = _cursor.getString(_cursorIndexOfFieldLinkUrl);
        _item.setFieldLinkUrl(_tmpFieldLinkUrl);
        final String _tmpFieldLinkUrl1;
        _tmpFieldLinkUrl1 = _cursor.getString(_cursorIndexOfFieldLinkUrl1);
        _item.setFieldLinkUrl1(_tmpFieldLinkUrl1);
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
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfProModules);
        _tmpPro_modules = _tmp_4 != 0;
        _item.setPro_modules(_tmpPro_modules);
        final String _tmpNid;
        _tmpNid = _cursor.getString(_cursorIndexOfNid);
        _item.setNid(_tmpNid);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(__anyConverter.fromString(_tmp_5));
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
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfFavourite);
        _tmpFavourite = _tmp_6 != 0;
        _item.setFavourite(_tmpFavourite);
        _result.add(_item);
      }
      return _result;
    } finally {
      // A one-shot query: both the cursor and the statement are freed here. After this the
      // statement must not be reused.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable form of the per-preference listing. It emits the rows for one user, lingua and
   * interfaceLanguage, and emits again after each change to photoVocabsInfo.
   */
  @Override
  public Flowable<List<PhotoVocabsInfo>> getAllPhotoVocabsForCurrentPreferences(final long user,
      final String lingua, final String interfaceLanguage) {
    // Same filter as getSpecificPhotoVocab but without carouselKey. Rows from every carousel, and
    // rows with a NULL carouselKey, are included.
    final String _sql = "SELECT * FROM photoVocabsInfo WHERE ? = userID and ? = lingua and ? = interfaceLanguage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // All three values are bound once, when this method is called. Every later re-run of the
    // Flowable uses these same bindings, so new filter values need a new call to this method.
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
    // The table photoVocabsInfo is watched. A change to any row re-runs the query, even one
    // belonging to another user, and emits the filtered list again.
    return RxRoom.createFlowable(__db, false, new String[]{"photoVocabsInfo"}, new Callable<List<PhotoVocabsInfo>>() {
      @Override
      public List<PhotoVocabsInfo> call() throws Exception {
        // Runs on the subscription thread each time the Flowable re-queries, reusing the statement
        // bound above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfFieldDifficultyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "field_difficulty_value");
          final int _cursorIndexOfTranslatedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "translated_title");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfBExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "b_expressions");
          final int _cursorIndexOfAExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "a_expressions");
          final int _cursorIndexOfSelectedPhotoVocabPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPhotoVocabPosition");
          final int _cursorIndexOfAvailableLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "available_levels");
          final int _cursorIndexOfFieldLicenseValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLicenseValue");
          final int _cursorIndexOfFieldLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLinkUrl");
          final int _cursorIndexOfFieldLinkUrl1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLinkUrl1");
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
          final List<PhotoVocabsInfo> _result = new ArrayList<PhotoVocabsInfo>(_cursor.getCount());
          // Rows are rebuilt the same way as in getAll. A table with no match for the three values
          // yields an empty list emission, not an error.
          while(_cursor.moveToNext()) {
            final PhotoVocabsInfo _item;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item = new PhotoVocabsInfo();
            _item.setType(_tmpType);
            final long _tmpRoomID;
            _tmpRoomID = _cursor.getLong(_cursorIndexOfRoomID);
            _item.setRoomID(_tmpRoomID);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            _item.setPath(_tmpPath);
            final String _tmpField_difficulty_value;
            _tmpField_difficulty_value = _cursor.getString(_cursorIndexOfFieldDifficultyValue);
            _item.setField_difficulty_value(_tmpField_difficulty_value);
            final String _tmpTranslated_title;
            _tmpTranslated_title = _cursor.getString(_cursorIndexOfTranslatedTitle);
            _item.setTranslated_title(_tmpTranslated_title);
            final String _tmpImage_path;
            _tmpImage_path = _cursor.getString(_cursorIndexOfImagePath);
            _item.setImage_path(_tmpImage_path);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCategories);
            _item.setCategories(__listCategoriesConverter.fromString(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfBExpressions);
            _item.setB_expressions(__listExpressionsConverter.fromString(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAExpressions);
            _item.setA_expressions(__listExpressionsConverter.fromString(_tmp_2));
            final int _tmpSelectedPhotoVocabPosition;
            _tmpSelectedPhotoVocabPosition = _cursor.getInt(_cursorIndexOfSelectedPhotoVocabPosition);
            _item.setSelectedPhotoVocabPosition(_tmpSelectedPhotoVocabPosition);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfAvailableLevels);
            _item.setAvailable_levels(__listStringConverter.fromString(_tmp_3));
            final String _tmpFieldLicenseValue;
            _tmpFieldLicenseValue = _cursor.getString(_cursorIndexOfFieldLicenseValue);
            _item.setFieldLicenseValue(_tmpFieldLicenseValue);
            final String _tmpFieldLinkUrl;
            _tmpFieldLinkUrl = _cursor.getString(_cursorIndexOfFieldLinkUrl);
            _item.setFieldLinkUrl(_tmpFieldLinkUrl);
            final String _tmpFieldLinkUrl1;
            _tmpFieldLinkUrl1 = _cursor.getString(_cursorIndexOfFieldLinkUrl1);
            _item.setFieldLinkUrl1(_tmpFieldLinkUrl1);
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
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfProModules);
            _tmpPro_modules = _tmp_4 != 0;
            _item.setPro_modules(_tmpPro_modules);
            final String _tmpNid;
            _tmpNid = _cursor.getString(_cursorIndexOfNid);
            _item.setNid(_tmpNid);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfTitle);
            // The title is parsed back from its stored text by the any-typed converter.
            _item.setTitle(__anyConverter.fromString(_tmp_5));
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
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfFavourite);
            _tmpFavourite = _tmp_6 != 0;
            _item.setFavourite(_tmpFavourite);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each emission, and the statement stays bound for the next
          // one.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * A blocking substring search on the stored title text, limited to one user, lingua and
   * interfaceLanguage.
   */
  @Override
  public List<PhotoVocabsInfo> getAllPhotoVocabsForTextTitle(final long user,
      final String lingua, final String interfaceLanguage, final String text) {
    // `'%' || ? || '%'` wraps the argument in wildcards. Example: text "cat" gives the pattern
    // %cat%, which matches any title text containing cat. SQLite's default LIKE ignores case only
    // for ASCII letters. A % or _ inside text acts as a wildcard too.
    final String _sql = "SELECT * FROM photoVocabsInfo WHERE ? = userID and ? = lingua and ? = interfaceLanguage and title like '%' || ? || '%'";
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
    // A null text makes the concatenated pattern NULL. LIKE NULL is never true, so no rows are
    // returned. An empty text gives the pattern %%, which matches every non-NULL title.
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    __db.assertNotSuspendingTransaction();
    // The match runs against the converter's text form of the title, so it can match any part of
    // that stored text and not only the words shown to a user.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfFieldDifficultyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "field_difficulty_value");
      final int _cursorIndexOfTranslatedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "translated_title");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfBExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "b_expressions");
      final int _cursorIndexOfAExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "a_expressions");
      final int _cursorIndexOfSelectedPhotoVocabPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPhotoVocabPosition");
      final int _cursorIndexOfAvailableLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "available_levels");
      final int _cursorIndexOfFieldLicenseValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLicenseValue");
      final int _cursorIndexOfFieldLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLinkUrl");
      final int _cursorIndexOfFieldLinkUrl1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLinkUrl1");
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
      final List<PhotoVocabsInfo> _result = new ArrayList<PhotoVocabsInfo>(_cursor.getCount());
      // Each matching row is mapped field by field into a new object, as in the other list
      // queries.
      while(_cursor.moveToNext()) {
        final PhotoVocabsInfo _item;
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item = new PhotoVocabsInfo();
        _item.setType(_tmpType);
        final long _tmpRoomID;
        _tmpRoomID = _cursor.getLong(_cursorIndexOfRoomID);
        _item.setRoomID(_tmpRoomID);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final String _tmpField_difficulty_value;
        _tmpField_difficulty_value = _cursor.getString(_cursorIndexOfFieldDifficultyValue);
        _item.setField_difficulty_value(_tmpField_difficulty_value);
        final String _tmpTranslated_title;
        _tmpTranslated_title = _cursor.getString(_cursorIndexOfTranslatedTitle);
        _item.setTranslated_title(_tmpTranslated_title);
        final String _tmpImage_path;
        _tmpImage_path = _cursor.getString(_cursorIndexOfImagePath);
        _item.setImage_path(_tmpImage_path);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCategories);
        _item.setCategories(__listCategoriesConverter.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfBExpressions);
        _item.setB_expressions(__listExpressionsConverter.fromString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAExpressions);
        _item.setA_expressions(__listExpressionsConverter.fromString(_tmp_2));
        final int _tmpSelectedPhotoVocabPosition;
        _tmpSelectedPhotoVocabPosition = _cursor.getInt(_cursorIndexOfSelectedPhotoVocabPosition);
        _item.setSelectedPhotoVocabPosition(_tmpSelectedPhotoVocabPosition);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfAvailableLevels);
        _item.setAvailable_levels(__listStringConverter.fromString(_tmp_3));
        final String _tmpFieldLicenseValue;
        _tmpFieldLicenseValue = _cursor.getString(_cursorIndexOfFieldLicenseValue);
        _item.setFieldLicenseValue(_tmpFieldLicenseValue);
        final String _tmpFieldLinkUrl;
        _tmpFieldLinkUrl = _cursor.getString(_cursorIndexOfFieldLinkUrl);
        _item.setFieldLinkUrl(_tmpFieldLinkUrl);
        final String _tmpFieldLinkUrl1;
        _tmpFieldLinkUrl1 = _cursor.getString(_cursorIndexOfFieldLinkUrl1);
        _item.setFieldLinkUrl1(_tmpFieldLinkUrl1);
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
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfProModules);
        _tmpPro_modules = _tmp_4 != 0;
        _item.setPro_modules(_tmpPro_modules);
        final String _tmpNid;
        _tmpNid = _cursor.getString(_cursorIndexOfNid);
        _item.setNid(_tmpNid);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(__anyConverter.fromString(_tmp_5));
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
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfFavourite);
        _tmpFavourite = _tmp_6 != 0;
        _item.setFavourite(_tmpFavourite);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The statement is freed together with the cursor because this query runs only once.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * A blocking substring search like the title search, but it scans the stored a_expressions text.
   */
  @Override
  public List<PhotoVocabsInfo> getAllPhotoVocabsForTextAdvanced(final long user,
      final String lingua, final String interfaceLanguage, final String text) {
    // The pattern is matched against the text the shared expressions converter wrote for
    // a_expressions. Example: text "run" becomes %run%, which matches any row whose serialized
    // a_expressions contains run.
    final String _sql = "SELECT * FROM photoVocabsInfo WHERE ? = userID and ? = lingua and ? = interfaceLanguage and a_expressions like '%' || ? || '%'";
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
    // As in the title search, a null text binds NULL and matches nothing, while an empty string
    // matches every row with a non-NULL a_expressions.
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfFieldDifficultyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "field_difficulty_value");
      final int _cursorIndexOfTranslatedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "translated_title");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfBExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "b_expressions");
      final int _cursorIndexOfAExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "a_expressions");
      final int _cursorIndexOfSelectedPhotoVocabPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPhotoVocabPosition");
      final int _cursorIndexOfAvailableLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "available_levels");
      final int _cursorIndexOfFieldLicenseValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLicenseValue");
      final int _cursorIndexOfFieldLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLinkUrl");
      final int _cursorIndexOfFieldLinkUrl1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLinkUrl1");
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
      final List<PhotoVocabsInfo> _result = new ArrayList<PhotoVocabsInfo>(_cursor.getCount());
      // Matches come back in cursor order, with no sorting applied.
      while(_cursor.moveToNext()) {
        final PhotoVocabsInfo _item;
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item = new PhotoVocabsInfo();
        _item.setType(_tmpType);
        final long _tmpRoomID;
        _tmpRoomID = _cursor.getLong(_cursorIndexOfRoomID);
        _item.setRoomID(_tmpRoomID);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final String _tmpField_difficulty_value;
        _tmpField_difficulty_value = _cursor.getString(_cursorIndexOfFieldDifficultyValue);
        _item.setField_difficulty_value(_tmpField_difficulty_value);
        final String _tmpTranslated_title;
        _tmpTranslated_title = _cursor.getString(_cursorIndexOfTranslatedTitle);
        _item.setTranslated_title(_tmpTranslated_title);
        final String _tmpImage_path;
        _tmpImage_path = _cursor.getString(_cursorIndexOfImagePath);
        _item.setImage_path(_tmpImage_path);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCategories);
        _item.setCategories(__listCategoriesConverter.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfBExpressions);
        _item.setB_expressions(__listExpressionsConverter.fromString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAExpressions);
        // The a_expressions column is parsed back with the shared expressions converter, the same
        // column this search filtered on.
        _item.setA_expressions(__listExpressionsConverter.fromString(_tmp_2));
        final int _tmpSelectedPhotoVocabPosition;
        _tmpSelectedPhotoVocabPosition = _cursor.getInt(_cursorIndexOfSelectedPhotoVocabPosition);
        _item.setSelectedPhotoVocabPosition(_tmpSelectedPhotoVocabPosition);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfAvailableLevels);
        _item.setAvailable_levels(__listStringConverter.fromString(_tmp_3));
        final String _tmpFieldLicenseValue;
        _tmpFieldLicenseValue = _cursor.getString(_cursorIndexOfFieldLicenseValue);
        _item.setFieldLicenseValue(_tmpFieldLicenseValue);
        final String _tmpFieldLinkUrl;
        _tmpFieldLinkUrl = _cursor.getString(_cursorIndexOfFieldLinkUrl);
        _item.setFieldLinkUrl(_tmpFieldLinkUrl);
        final String _tmpFieldLinkUrl1;
        _tmpFieldLinkUrl1 = _cursor.getString(_cursorIndexOfFieldLinkUrl1);
        _item.setFieldLinkUrl1(_tmpFieldLinkUrl1);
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
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfProModules);
        _tmpPro_modules = _tmp_4 != 0;
        _item.setPro_modules(_tmpPro_modules);
        final String _tmpNid;
        _tmpNid = _cursor.getString(_cursorIndexOfNid);
        _item.setNid(_tmpNid);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(__anyConverter.fromString(_tmp_5));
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
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfFavourite);
        _tmpFavourite = _tmp_6 != 0;
        _item.setFavourite(_tmpFavourite);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and statement are both released whether the mapping finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * A blocking substring search that scans the stored b_expressions text instead of a_expressions.
   * Everything else matches getAllPhotoVocabsForTextAdvanced.
   */
  @Override
  public List<PhotoVocabsInfo> getAllPhotoVocabsForTextBasic(final long user,
      final String lingua, final String interfaceLanguage, final String text) {
    // Example: text "dog" becomes the pattern %dog%, tested against the serialized b_expressions
    // column for the chosen user, lingua and interfaceLanguage.
    final String _sql = "SELECT * FROM photoVocabsInfo WHERE ? = userID and ? = lingua and ? = interfaceLanguage and b_expressions like '%' || ? || '%'";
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
    // A null search text binds NULL, so no row satisfies the LIKE and the list comes back empty.
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfFieldDifficultyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "field_difficulty_value");
      final int _cursorIndexOfTranslatedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "translated_title");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfBExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "b_expressions");
      final int _cursorIndexOfAExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "a_expressions");
      final int _cursorIndexOfSelectedPhotoVocabPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPhotoVocabPosition");
      final int _cursorIndexOfAvailableLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "available_levels");
      final int _cursorIndexOfFieldLicenseValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLicenseValue");
      final int _cursorIndexOfFieldLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLinkUrl");
      final int _cursorIndexOfFieldLinkUrl1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLinkUrl1");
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
      final List<PhotoVocabsInfo> _result = new ArrayList<PhotoVocabsInfo>(_cursor.getCount());
      // Each matching row is rebuilt into its own object, in cursor order.
      while(_cursor.moveToNext()) {
        final PhotoVocabsInfo _item;
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item = new PhotoVocabsInfo();
        _item.setType(_tmpType);
        final long _tmpRoomID;
        _tmpRoomID = _cursor.getLong(_cursorIndexOfRoomID);
        _item.setRoomID(_tmpRoomID);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final String _tmpField_difficulty_value;
        _tmpField_difficulty_value = _cursor.getString(_cursorIndexOfFieldDifficultyValue);
        _item.setField_difficulty_value(_tmpField_difficulty_value);
        final String _tmpTranslated_title;
        _tmpTranslated_title = _cursor.getString(_cursorIndexOfTranslatedTitle);
        _item.setTranslated_title(_tmpTranslated_title);
        final String _tmpImage_path;
        _tmpImage_path = _cursor.getString(_cursorIndexOfImagePath);
        _item.setImage_path(_tmpImage_path);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCategories);
        _item.setCategories(__listCategoriesConverter.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfBExpressions);
        // The b_expressions text goes back through the same converter instance that is used for
        // a_expressions.
        _item.setB_expressions(__listExpressionsConverter.fromString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAExpressions);
        _item.setA_expressions(__listExpressionsConverter.fromString(_tmp_2));
        final int _tmpSelectedPhotoVocabPosition;
        _tmpSelectedPhotoVocabPosition = _cursor.getInt(_cursorIndexOfSelectedPhotoVocabPosition);
        _item.setSelectedPhotoVocabPosition(_tmpSelectedPhotoVocabPosition);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfAvailableLevels);
        _item.setAvailable_levels(__listStringConverter.fromString(_tmp_3));
        final String _tmpFieldLicenseValue;
        _tmpFieldLicenseValue = _cursor.getString(_cursorIndexOfFieldLicenseValue);
        _item.setFieldLicenseValue(_tmpFieldLicenseValue);
        final String _tmpFieldLinkUrl;
        _tmpFieldLinkUrl = _cursor.getString(_cursorIndexOfFieldLinkUrl);
        _item.setFieldLinkUrl(_tmpFieldLinkUrl);
        final String _tmpFieldLinkUrl1;
        _tmpFieldLinkUrl1 = _cursor.getString(_cursorIndexOfFieldLinkUrl1);
        _item.setFieldLinkUrl1(_tmpFieldLinkUrl1);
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
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfProModules);
        _tmpPro_modules = _tmp_4 != 0;
        _item.setPro_modules(_tmpPro_modules);
        final String _tmpNid;
        _tmpNid = _cursor.getString(_cursorIndexOfNid);
        _item.setNid(_tmpNid);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(__anyConverter.fromString(_tmp_5));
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
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfFavourite);
        _tmpFavourite = _tmp_6 != 0;
        _item.setFavourite(_tmpFavourite);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The statement is released here because this method never reuses it.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * A blocking lookup of one row by userId, lingua and roomID. It returns null when nothing
   * matches. Note that interfaceLanguage is not part of this filter.
   */
  @Override
  public PhotoVocabsInfo getPhotoVocabById(final long userId, final String lingua,
      final long exerciseId) {
    // This query uses `column = ?` order. Placeholder 1 is userId, 2 is lingua and 3 is
    // exerciseId, which is compared with roomID.
    final String _sql = "SELECT * FROM photoVocabsInfo WHERE userID = ? and lingua = ? and roomID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // A null lingua binds NULL, matches no row, and makes the method return null.
    if (lingua == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lingua);
    }
    _argIndex = 3;
    // exerciseId needs no null check because it is a primitive long.
    _statement.bindLong(_argIndex, exerciseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfFieldDifficultyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "field_difficulty_value");
      final int _cursorIndexOfTranslatedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "translated_title");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfBExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "b_expressions");
      final int _cursorIndexOfAExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "a_expressions");
      final int _cursorIndexOfSelectedPhotoVocabPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPhotoVocabPosition");
      final int _cursorIndexOfAvailableLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "available_levels");
      final int _cursorIndexOfFieldLicenseValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLicenseValue");
      final int _cursorIndexOfFieldLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLinkUrl");
      final int _cursorIndexOfFieldLinkUrl1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLinkUrl1");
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
      final PhotoVocabsInfo _result;
      // Only the first row is read. If several rows share this userID, lingua and roomID, for
      // example under different carouselKeys, the rest are ignored, and with no ORDER BY which row
      // comes first is not fixed.
      if(_cursor.moveToFirst()) {
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result = new PhotoVocabsInfo();
        _result.setType(_tmpType);
        final long _tmpRoomID;
        _tmpRoomID = _cursor.getLong(_cursorIndexOfRoomID);
        _result.setRoomID(_tmpRoomID);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _result.setPath(_tmpPath);
        final String _tmpField_difficulty_value;
        _tmpField_difficulty_value = _cursor.getString(_cursorIndexOfFieldDifficultyValue);
        _result.setField_difficulty_value(_tmpField_difficulty_value);
        final String _tmpTranslated_title;
        _tmpTranslated_title = _cursor.getString(_cursorIndexOfTranslatedTitle);
        _result.setTranslated_title(_tmpTranslated_title);
        final String _tmpImage_path;
        _tmpImage_path = _cursor.getString(_cursorIndexOfImagePath);
        _result.setImage_path(_tmpImage_path);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCategories);
        // The categories column is decoded by the same converter used in every other read.
        _result.setCategories(__listCategoriesConverter.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfBExpressions);
        _result.setB_expressions(__listExpressionsConverter.fromString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAExpressions);
        _result.setA_expressions(__listExpressionsConverter.fromString(_tmp_2));
        final int _tmpSelectedPhotoVocabPosition;
        _tmpSelectedPhotoVocabPosition = _cursor.getInt(_cursorIndexOfSelectedPhotoVocabPosition);
        _result.setSelectedPhotoVocabPosition(_tmpSelectedPhotoVocabPosition);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfAvailableLevels);
        _result.setAvailable_levels(__listStringConverter.fromString(_tmp_3));
        final String _tmpFieldLicenseValue;
        _tmpFieldLicenseValue = _cursor.getString(_cursorIndexOfFieldLicenseValue);
        _result.setFieldLicenseValue(_tmpFieldLicenseValue);
        final String _tmpFieldLinkUrl;
        _tmpFieldLinkUrl = _cursor.getString(_cursorIndexOfFieldLinkUrl);
        _result.setFieldLinkUrl(_tmpFieldLinkUrl);
        final String _tmpFieldLinkUrl1;
        _tmpFieldLinkUrl1 = _cursor.getString(_cursorIndexOfFieldLinkUrl1);
        _result.setFieldLinkUrl1(_tmpFieldLinkUrl1);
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
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfProModules);
        _tmpPro_modules = _tmp_4 != 0;
        _result.setPro_modules(_tmpPro_modules);
        final String _tmpNid;
        _tmpNid = _cursor.getString(_cursorIndexOfNid);
        _result.setNid(_tmpNid);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfTitle);
        // The title is decoded from its stored text, as in the list queries.
        _result.setTitle(__anyConverter.fromString(_tmp_5));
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
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfFavourite);
        _tmpFavourite = _tmp_6 != 0;
        _result.setFavourite(_tmpFavourite);
      } else {
        // No matching row leaves the result null instead of throwing, unlike getExerciseInfo.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts this user's rows for one lingua and interfaceLanguage, excluding rows whose carouselKey
   * fails the comparison in the query. The call blocks on the caller's thread.
   */
  @Override
  public int getPhotoVocabsInCaruselCount(final long user, final String lingua,
      final String interfaceLanguage) {
    // A row whose carouselKey is NULL is also left out of the count, because a != comparison with
    // NULL is never true.
    final String _sql = "SELECT COUNT(*) FROM photoVocabsInfo WHERE ? = userID and ? = lingua and ? = interfaceLanguage and carouselKey != \"\"";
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
    // The Room check again guards this blocking read against an open suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields exactly one row even when nothing matches, so the first branch normally
      // runs and returns 0 for no matches.
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column the COUNT query returns.
        _result = _cursor.getInt(0);
      } else {
        // Reached only if the cursor has no row at all. The method then reports 0 instead of
        // failing.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one row by nid as a Single. The query runs when the Single is subscribed, and it
   * fails with EmptyResultSetException when no row has that nid.
   */
  @Override
  public Single<PhotoVocabsInfo> getExerciseInfo(final String nid) {
    // A null nid is bound as NULL, which matches no row, so the Single fails as it does for an
    // unknown nid.
    final String _sql = "SELECT * FROM photoVocabsInfo WHERE nid =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (nid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nid);
    }
    // Unlike the Flowables, createSingle watches no table. Each subscription runs the query once,
    // and later writes are not pushed to it.
    return RxRoom.createSingle(new Callable<PhotoVocabsInfo>() {
      @Override
      public PhotoVocabsInfo call() throws Exception {
        // Every new subscription re-runs the query with the nid bound above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRoomID = CursorUtil.getColumnIndexOrThrow(_cursor, "roomID");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfFieldDifficultyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "field_difficulty_value");
          final int _cursorIndexOfTranslatedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "translated_title");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfBExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "b_expressions");
          final int _cursorIndexOfAExpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "a_expressions");
          final int _cursorIndexOfSelectedPhotoVocabPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPhotoVocabPosition");
          final int _cursorIndexOfAvailableLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "available_levels");
          final int _cursorIndexOfFieldLicenseValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLicenseValue");
          final int _cursorIndexOfFieldLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLinkUrl");
          final int _cursorIndexOfFieldLinkUrl1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLinkUrl1");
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
          final PhotoVocabsInfo _result;
          // Only the first matching row is mapped. Other rows sharing the nid are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result = new PhotoVocabsInfo();
            _result.setType(_tmpType);
            final long _tmpRoomID;
            _tmpRoomID = _cursor.getLong(_cursorIndexOfRoomID);
            _result.setRoomID(_tmpRoomID);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            _result.setPath(_tmpPath);
            final String _tmpField_difficulty_value;
            // Each column is read by the index found before the row check, just as in the list
            // queries.
            _tmpField_difficulty_value = _cursor.getString(_cursorIndexOfFieldDifficultyValue);
            _result.setField_difficulty_value(_tmpField_difficulty_value);
            final String _tmpTranslated_title;
            _tmpTranslated_title = _cursor.getString(_cursorIndexOfTranslatedTitle);
            _result.setTranslated_title(_tmpTranslated_title);
            final String _tmpImage_path;
            _tmpImage_path = _cursor.getString(_cursorIndexOfImagePath);
            _result.setImage_path(_tmpImage_path);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCategories);
            _result.setCategories(__listCategoriesConverter.fromString(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfBExpressions);
            _result.setB_expressions(__listExpressionsConverter.fromString(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAExpressions);
            _result.setA_expressions(__listExpressionsConverter.fromString(_tmp_2));
            final int _tmpSelectedPhotoVocabPosition;
            _tmpSelectedPhotoVocabPosition = _cursor.getInt(_cursorIndexOfSelectedPhotoVocabPosition);
            _result.setSelectedPhotoVocabPosition(_tmpSelectedPhotoVocabPosition);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfAvailableLevels);
            _result.setAvailable_levels(__listStringConverter.fromString(_tmp_3));
            final String _tmpFieldLicenseValue;
            _tmpFieldLicenseValue = _cursor.getString(_cursorIndexOfFieldLicenseValue);
            _result.setFieldLicenseValue(_tmpFieldLicenseValue);
            final String _tmpFieldLinkUrl;
            _tmpFieldLinkUrl = _cursor.getString(_cursorIndexOfFieldLinkUrl);
            _result.setFieldLinkUrl(_tmpFieldLinkUrl);
            final String _tmpFieldLinkUrl1;
            _tmpFieldLinkUrl1 = _cursor.getString(_cursorIndexOfFieldLinkUrl1);
            _result.setFieldLinkUrl1(_tmpFieldLinkUrl1);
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
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfProModules);
            _tmpPro_modules = _tmp_4 != 0;
            _result.setPro_modules(_tmpPro_modules);
            final String _tmpNid;
            _tmpNid = _cursor.getString(_cursorIndexOfNid);
            _result.setNid(_tmpNid);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfTitle);
            // The title goes back through the any-typed converter, as in every other read.
            _result.setTitle(__anyConverter.fromString(_tmp_5));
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
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfFavourite);
            _tmpFavourite = _tmp_6 != 0;
            _result.setFavourite(_tmpFavourite);
          } else {
            _result = null;
          }
          // Single cannot emit null, so an empty result becomes an error. The message carries the
          // SQL text of the statement.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Only the cursor is closed here. Because every subscription reuses the statement, it is
          // released in finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
