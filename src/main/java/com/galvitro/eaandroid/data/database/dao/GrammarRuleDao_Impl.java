/*
 * Stores grammar rules in the grammarRules table through Room and tracks which rule the user
 * picked. Inserts turn the exercise list into text and the selected flag into 1 or 0, and the
 * reads reverse both conversions with the same converter instance. Selection takes two separate
 * calls: unselectAllGrammarRules clears every flag, then markGrammarRuleAsSelectedOne sets one.
 * Each runs in its own transaction, so a reader may see no selection between them. Two Flowables
 * re-query on any change to the table: one emits the full list and the other the first selected
 * rule.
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

import com.galvitro.eaandroid.data.database.converter.GrammarRuleExercisesConverter;
import com.galvitro.eaandroid.data.database.entities.GrammarRules;
import com.galvitro.eaandroid.data.database.entities.GrammarRulesExercise;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the grammarRules table. The exercise list is stored as JSON text, and the
 * isSelected column marks the rule the user picked.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GrammarRuleDao_Impl implements GrammarRuleDao {
  // Database that the statements and transactions run against and that the two Flowables watch for
  // changes to grammarRules.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement used by insert.
  private final EntityInsertionAdapter<GrammarRules> __insertionAdapterOfGrammarRules;

  // Shared by the insert binding and both readers, so stored exercise text is parsed back by the
  // same converter that wrote it.
  private final GrammarRuleExercisesConverter __grammarRuleExercisesConverter = new GrammarRuleExercisesConverter();

  // The three no-result statements below are each acquired per call and released in finally for
  // reuse.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfUnselectAllGrammarRules;

  private final SharedSQLiteStatement __preparedStmtOfMarkGrammarRuleAsSelectedOne;

  public GrammarRuleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGrammarRules = new EntityInsertionAdapter<GrammarRules>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 passes through nullif and reaches the id column as NULL. If id is an integer
        // primary key, SQLite then assigns a fresh id, while a nonzero id replaces the row that
        // holds it. For example, saving id 0 twice adds two rows, but saving id 7 twice leaves
        // one.
        return "INSERT OR REPLACE INTO `grammarRules` (`id`,`vid`,`name`,`description`,`count`,`exercises`,`totalCount`,`practicedExercises`,`practicedExercisesResults`,`isSelected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GrammarRules value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVid());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        stmt.bindLong(5, value.getCount());
        final String _tmp;
        // The exercise list becomes text here; a null result is stored as NULL.
        _tmp = __grammarRuleExercisesConverter.fromArrayList(value.getExercises());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        stmt.bindLong(7, value.getTotalCount());
        if (value.getPracticedExercises() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPracticedExercises());
        }
        if (value.getPracticedExercisesResults() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPracticedExercisesResults());
        }
        final int _tmp_1;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        _tmp_1 = value.isSelected() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM grammarRules";
        return _query;
      }
    };
    this.__preparedStmtOfUnselectAllGrammarRules = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE grammarRules SET isSelected = 0";
        return _query;
      }
    };
    this.__preparedStmtOfMarkGrammarRuleAsSelectedOne = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE grammarRules SET isSelected = 1 WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final GrammarRules grammarRule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, the transaction is not marked successful and endTransaction rolls it
      // back.
      __insertionAdapterOfGrammarRules.insert(grammarRule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Removes every rule, the selected one included. Afterwards getAllGrammarRules emits an
      // empty list, and getSelectedGrammarRule stays silent until a rule is selected again.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void unselectAllGrammarRules() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUnselectAllGrammarRules.acquire();
    __db.beginTransaction();
    try {
      // Sets the flag to 0 on every row, so afterwards no rule is selected.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUnselectAllGrammarRules.release(_stmt);
    }
  }

  @Override
  public void markGrammarRuleAsSelectedOne(final long grammarRuleId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkGrammarRuleAsSelectedOne.acquire();
    int _argIndex = 1;
    // An id with no matching row updates nothing and raises no error.
    _stmt.bindLong(_argIndex, grammarRuleId);
    __db.beginTransaction();
    try {
      // Only the matching row is set and other rows keep their flag. Without a prior
      // unselectAllGrammarRules, two rules can end up selected.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkGrammarRuleAsSelectedOne.release(_stmt);
    }
  }

  @Override
  public Flowable<List<GrammarRules>> getAllGrammarRules() {
    // There is no WHERE and no ORDER BY, so every row is returned in SQLite's scan order.
    final String _sql = "SELECT * from grammarRules";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs the callable on subscribe and again after every write to grammarRules, including
    // updates that only flip isSelected, and emits the whole list each time.
    return RxRoom.createFlowable(__db, false, new String[]{"grammarRules"}, new Callable<List<GrammarRules>>() {
      @Override
      public List<GrammarRules> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
          final int _cursorIndexOfPracticedExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "practicedExercises");
          final int _cursorIndexOfPracticedExercisesResults = CursorUtil.getColumnIndexOrThrow(_cursor, "practicedExercisesResults");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          // The list is sized to the row count up front; an empty table yields an empty list,
          // never null.
          final List<GrammarRules> _result = new ArrayList<GrammarRules>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GrammarRules _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpVid;
            _tmpVid = _cursor.getLong(_cursorIndexOfVid);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final List<GrammarRulesExercise> _tmpExercises;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfExercises);
            // The stored text is parsed back into the exercise list by the converter that wrote
            // it.
            _tmpExercises = __grammarRuleExercisesConverter.fromString(_tmp);
            final int _tmpTotalCount;
            _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
            final String _tmpPracticedExercises;
            _tmpPracticedExercises = _cursor.getString(_cursorIndexOfPracticedExercises);
            final String _tmpPracticedExercisesResults;
            _tmpPracticedExercisesResults = _cursor.getString(_cursorIndexOfPracticedExercisesResults);
            final boolean _tmpIsSelected;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
            // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
            _tmpIsSelected = _tmp_1 != 0;
            // The constructor takes its arguments in this exact order. Swapping two ints such as
            // count and totalCount would still compile but would put each value in the other's
            // field.
            _item = new GrammarRules(_tmpId,_tmpVid,_tmpName,_tmpDescription,_tmpCount,_tmpExercises,_tmpTotalCount,_tmpPracticedExercises,_tmpPracticedExercisesResults,_tmpIsSelected);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is reused on each re-run and is released only when the callable is
        // garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<GrammarRules> getSelectedGrammarRule() {
    // LIMIT 1 with no ORDER BY: if more than one row is flagged, SQLite's scan order decides which
    // one is returned.
    final String _sql = "SELECT * from grammarRules WHERE isSelected = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // While no rule is selected the query gives null, and nothing is emitted.
    return RxRoom.createFlowable(__db, false, new String[]{"grammarRules"}, new Callable<GrammarRules>() {
      @Override
      public GrammarRules call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "exercises");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
          final int _cursorIndexOfPracticedExercises = CursorUtil.getColumnIndexOrThrow(_cursor, "practicedExercises");
          final int _cursorIndexOfPracticedExercisesResults = CursorUtil.getColumnIndexOrThrow(_cursor, "practicedExercisesResults");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final GrammarRules _result;
          // On an empty result moveToFirst returns false, which leads to the null branch.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpVid;
            _tmpVid = _cursor.getLong(_cursorIndexOfVid);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final List<GrammarRulesExercise> _tmpExercises;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfExercises);
            _tmpExercises = __grammarRuleExercisesConverter.fromString(_tmp);
            final int _tmpTotalCount;
            _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
            final String _tmpPracticedExercises;
            _tmpPracticedExercises = _cursor.getString(_cursorIndexOfPracticedExercises);
            final String _tmpPracticedExercisesResults;
            _tmpPracticedExercisesResults = _cursor.getString(_cursorIndexOfPracticedExercisesResults);
            final boolean _tmpIsSelected;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp_1 != 0;
            _result = new GrammarRules(_tmpId,_tmpVid,_tmpName,_tmpDescription,_tmpCount,_tmpExercises,_tmpTotalCount,_tmpPracticedExercises,_tmpPracticedExercisesResults,_tmpIsSelected);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only at garbage collection, because the Flowable may run the query many times.
        _statement.release();
      }
    });
  }
}
