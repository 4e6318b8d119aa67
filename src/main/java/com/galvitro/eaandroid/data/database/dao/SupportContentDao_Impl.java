/*
 * Persists support link content in the supportLinks table. Four list-valued fields (about,
 * legalNotices, termsConditions, personalData) are turned into strings by a
 * SupportPropertyConverter on write and rebuilt from strings on read; the other text fields are
 * stored as they are. getAll observes the table as a Flowable that re-queries on each change,
 * while getSimple reads once on the calling thread. Both readers use the same column mapping and
 * take only the first row, and insert and clear each run in their own transaction.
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

import com.galvitro.eaandroid.data.database.converter.SupportPropertyConverter;
import com.galvitro.eaandroid.data.database.entities.SupportContent;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SupportContentDao_Impl implements SupportContentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SupportContent> __insertionAdapterOfSupportContent;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  // A single converter instance is shared by the insert adapter and both readers. fromArrayList is
  // used for writes and fromString for reads, so the two must stay inverses for a value to survive
  // a round trip.
  private final SupportPropertyConverter __supportPropertyConverter = new SupportPropertyConverter();

  public SupportContentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSupportContent = new EntityInsertionAdapter<SupportContent>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `supportLinks` (`id`,`about`,`legalNotices`,`termsConditions`,`personalData`,`contactUs`,`goToParisRegionWebsite`,`ageOf15`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SupportContent value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        // Each list is converted before binding; when the converter returns null, the column gets
        // SQL NULL instead of a string.
        _tmp = __supportPropertyConverter.fromArrayList(value.getAbout());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __supportPropertyConverter.fromArrayList(value.getLegalNotices());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __supportPropertyConverter.fromArrayList(value.getTermsConditions());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __supportPropertyConverter.fromArrayList(value.getPersonalData());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        // These three values are plain strings bound directly, with null mapped to SQL NULL.
        if (value.getContactUs() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContactUs());
        }
        if (value.getGoToParisRegionWebsite() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGoToParisRegionWebsite());
        }
        if (value.getAgeOf15() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAgeOf15());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM supportLinks";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SupportContent supportContent) {
    __db.assertNotSuspendingTransaction();
    // If binding or converting throws, the transaction is not marked successful and the write is
    // rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSupportContent.insert(supportContent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The delete statement is acquired before the transaction and released after endTransaction,
    // so it is returned for reuse even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Flowable<SupportContent> getAll() {
    final String _sql = "SELECT * FROM supportLinks";
    // The query object lives as long as the Flowable. It is reused for every re-run and released
    // only when the Callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only changes to supportLinks trigger a new query and emission.
    return RxRoom.createFlowable(__db, false, new String[]{"supportLinks"}, new Callable<SupportContent>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public SupportContent call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
          final int _cursorIndexOfLegalNotices = CursorUtil.getColumnIndexOrThrow(_cursor, "legalNotices");
          final int _cursorIndexOfTermsConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "termsConditions");
          final int _cursorIndexOfPersonalData = CursorUtil.getColumnIndexOrThrow(_cursor, "personalData");
          final int _cursorIndexOfContactUs = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUs");
          final int _cursorIndexOfGoToParisRegionWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "goToParisRegionWebsite");
          final int _cursorIndexOfAgeOf15 = CursorUtil.getColumnIndexOrThrow(_cursor, "ageOf15");
          final SupportContent _result;
          // Only the first row is read. With several rows stored, the others are ignored.
          if(_cursor.moveToFirst()) {
            _result = new SupportContent();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAbout);
            // Whatever getString returns, including null for a NULL column, is handed straight to
            // fromString. The converter therefore decides what a missing list becomes.
            _result.setAbout(__supportPropertyConverter.fromString(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLegalNotices);
            _result.setLegalNotices(__supportPropertyConverter.fromString(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfTermsConditions);
            _result.setTermsConditions(__supportPropertyConverter.fromString(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfPersonalData);
            _result.setPersonalData(__supportPropertyConverter.fromString(_tmp_3));
            final String _tmpContactUs;
            _tmpContactUs = _cursor.getString(_cursorIndexOfContactUs);
            _result.setContactUs(_tmpContactUs);
            final String _tmpGoToParisRegionWebsite;
            _tmpGoToParisRegionWebsite = _cursor.getString(_cursorIndexOfGoToParisRegionWebsite);
            _result.setGoToParisRegionWebsite(_tmpGoToParisRegionWebsite);
            final String _tmpAgeOf15;
            _tmpAgeOf15 = _cursor.getString(_cursorIndexOfAgeOf15);
            _result.setAgeOf15(_tmpAgeOf15);
          } else {
            // An empty table gives null, and RxJava does not emit null, so that run emits no item.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public SupportContent getSimple() {
    // getSimple runs the same query and mapping as getAll but only once, and it returns the
    // current row directly instead of through a stream.
    final String _sql = "SELECT * FROM supportLinks";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if called while a suspending transaction is active, before the query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
      final int _cursorIndexOfLegalNotices = CursorUtil.getColumnIndexOrThrow(_cursor, "legalNotices");
      final int _cursorIndexOfTermsConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "termsConditions");
      final int _cursorIndexOfPersonalData = CursorUtil.getColumnIndexOrThrow(_cursor, "personalData");
      final int _cursorIndexOfContactUs = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUs");
      final int _cursorIndexOfGoToParisRegionWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "goToParisRegionWebsite");
      final int _cursorIndexOfAgeOf15 = CursorUtil.getColumnIndexOrThrow(_cursor, "ageOf15");
      final SupportContent _result;
      // When the table is empty, the method returns null to the caller instead of throwing.
      if(_cursor.moveToFirst()) {
        _result = new SupportContent();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAbout);
        _result.setAbout(__supportPropertyConverter.fromString(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfLegalNotices);
        _result.setLegalNotices(__supportPropertyConverter.fromString(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfTermsConditions);
        _result.setTermsConditions(__supportPropertyConverter.fromString(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfPersonalData);
        _result.setPersonalData(__supportPropertyConverter.fromString(_tmp_3));
        final String _tmpContactUs;
        _tmpContactUs = _cursor.getString(_cursorIndexOfContactUs);
        _result.setContactUs(_tmpContactUs);
        final String _tmpGoToParisRegionWebsite;
        _tmpGoToParisRegionWebsite = _cursor.getString(_cursorIndexOfGoToParisRegionWebsite);
        _result.setGoToParisRegionWebsite(_tmpGoToParisRegionWebsite);
        final String _tmpAgeOf15;
        _tmpAgeOf15 = _cursor.getString(_cursorIndexOfAgeOf15);
        _result.setAgeOf15(_tmpAgeOf15);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Unlike the Flowable path, the query is released as soon as this single read finishes, in
      // finally together with the cursor.
      _cursor.close();
      _statement.release();
    }
  }
}
