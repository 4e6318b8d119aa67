/*
 * Persists PinyinLesson rows and reads one back through RxJava. Writes go through the insertion
 * adapter built in the constructor, which turns the lesson object into text with the shared
 * converter and binds it beside the key. Reads turn that text back into an object with the same
 * converter. insert runs synchronously inside its own transaction, while loadLessons does not
 * touch the database until the returned Single is subscribed.
 */
package com.galvitro.eaandroid.data.database.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvitro.eaandroid.data.api.response.chinese.PinyinLessonResponse;
import com.galvitro.eaandroid.data.database.converter.PinyinLessonResponseConverter;
import com.galvitro.eaandroid.data.database.entities.chineze.PinyinLesson;

import io.reactivex.Single;

import java.util.concurrent.Callable;

/**
 * Reads and writes the PinyinLesson table. The lesson is stored as JSON text under its key.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PinyinLessonDao_Impl implements PinyinLessonDao {
  // Database that every statement and transaction in this class runs against; it is passed in by
  // the caller and fixed for the life of the DAO.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PinyinLesson> __insertionAdapterOfPinyinLesson;

  // A single converter instance serves both the write path (fromObject) and the read path
  // (fromString), so a stored lesson is only readable if those two methods round-trip.
  private final PinyinLessonResponseConverter __pinyinLessonResponseConverter = new PinyinLessonResponseConverter();

  public PinyinLessonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPinyinLesson = new EntityInsertionAdapter<PinyinLesson>(__db) {
      @Override
      public String createQuery() {
        // key is the primary key, so a lesson saved under the same key replaces the stored one.
        return "INSERT OR REPLACE INTO `PinyinLesson` (`key`,`pinyinLesson`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PinyinLesson value) {
        // A null key is bound as SQL NULL, because bindString does not take null.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        final String _tmp;
        _tmp = __pinyinLessonResponseConverter.fromObject(value.getPinyinLesson());
        // Whatever text the converter returns for the lesson is stored as is; a null result
        // becomes a NULL column.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
  }

  // Blocking write. The adapter inserts inside a transaction. If it throws,
  // setTransactionSuccessful is skipped, so endTransaction rolls the insert back and the exception
  // reaches the caller.
  @Override
  public void insert(final PinyinLesson pinyinLesson) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPinyinLesson.insert(pinyinLesson);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<PinyinLesson> loadLessons() {
    final String _sql = "SELECT * FROM PinyinLesson";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs on each subscription rather than when this method is called. The pooled
    // statement is therefore released in finalize, not after the first run.
    return RxRoom.createSingle(new Callable<PinyinLesson>() {
      @Override
      public PinyinLesson call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfPinyinLesson = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyinLesson");
          final PinyinLesson _result;
          // The query has no LIMIT, but only the first row the cursor returns is mapped; any
          // further rows are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            final PinyinLessonResponse _tmpPinyinLesson;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPinyinLesson);
            _tmpPinyinLesson = __pinyinLessonResponseConverter.fromString(_tmp);
            _result = new PinyinLesson(_tmpKey,_tmpPinyinLesson);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty table ends it with EmptyResultSetException.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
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
