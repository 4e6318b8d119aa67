/*
 * Saves one carousel row and looks a carousel up by its type. On save, the list field is turned
 * into text by the converter and written with the other columns in one transaction. On read, the
 * same converter turns that text back into a list. The lookup is a blocking one-off read that
 * returns null when no row matches, and it does not follow later saves.
 */
package com.galvitro.eaandroid.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvitro.eaandroid.data.database.converter.ListStringConverter;
import com.galvitro.eaandroid.data.database.entities.CarouselInfo;

import java.util.List;

/**
 * Reads and writes the carouselInfo table. carouselList is stored as JSON text through
 * ListStringConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CarouselInfoDao_Impl implements CarouselInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CarouselInfo> __insertionAdapterOfCarouselInfo;

  // This one instance serves both the insert binding and getCarousel, so the write format and the
  // read format stay paired.
  private final ListStringConverter __listStringConverter = new ListStringConverter();

  public CarouselInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCarouselInfo = new EntityInsertionAdapter<CarouselInfo>(__db) {
      @Override
      public String createQuery() {
        // id is a plain primary key here, so it is bound as given and a saved id replaces its row.
        return "INSERT OR REPLACE INTO `carouselInfo` (`id`,`carouselType`,`carouselList`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarouselInfo value) {
        // There is no nullif here, so an id of 0 is stored as 0, and two carousels saved with id 0
        // overwrite each other.
        stmt.bindLong(1, value.getId());
        if (value.getCarouselType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCarouselType());
        }
        final String _tmp;
        _tmp = __listStringConverter.fromArrayList(value.getCarouselList());
        // The converter may return null, and that is stored as NULL instead of being passed to
        // bindString.
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
  }

  @Override
  public void save(final CarouselInfo carouselInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCarouselInfo.insert(carouselInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CarouselInfo getCarousel(final String type) {
    // The query has no LIMIT or ORDER BY, so if several rows share a type, only the first row the
    // cursor returns is used.
    final String _sql = "SELECT * FROM carouselInfo WHERE carouselType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL, which no row equals, so the result is then null.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread and returns a snapshot of the table at this moment.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so a column missing from the table throws
      // IllegalArgumentException rather than reading the wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCarouselType = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselType");
      final int _cursorIndexOfCarouselList = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselList");
      final CarouselInfo _result;
      if(_cursor.moveToFirst()) {
        // CarouselInfo has no constructor arguments, so each column is set through its setter.
        _result = new CarouselInfo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCarouselType;
        _tmpCarouselType = _cursor.getString(_cursorIndexOfCarouselType);
        _result.setCarouselType(_tmpCarouselType);
        final List<String> _tmpCarouselList;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCarouselList);
        // A NULL column comes back from getString as null and is handed to the converter as is.
        _tmpCarouselList = __listStringConverter.fromString(_tmp);
        _result.setCarouselList(_tmpCarouselList);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query object are released whether or not the read succeeds.
      _cursor.close();
      _statement.release();
    }
  }
}
