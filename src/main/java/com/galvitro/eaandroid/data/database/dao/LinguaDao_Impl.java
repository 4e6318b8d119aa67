/*
 * Implements LinguaDao over a Room database, storing Lingua rows in the lingua table. Every write
 * goes through one insertion adapter whose INSERT OR REPLACE statement lets a row that conflicts
 * with an existing key or unique constraint overwrite it. Each write runs in its own transaction
 * that commits only if the statement completes. Reads turn each cursor row into a new Lingua
 * through its setters, either once (getLinguaList) or as a Flowable that reruns the same query
 * whenever the lingua table is invalidated. clear reuses one compiled DELETE statement, acquired
 * and released around each call.
 */
package com.galvitro.eaandroid.data.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvitro.eaandroid.data.api.models.language.Lingua;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings( "ALL" )
public final class LinguaDao_Impl implements LinguaDao {
    /**
     * Database that runs every statement and transaction of this DAO; it is supplied through the
     * constructor.
     */
    private final RoomDatabase __db;

    /**
     * Compiled once and reused for both save overloads; its bind method copies one Lingua into the
     * statement's placeholders.
     */
    private final EntityInsertionAdapter<Lingua> __insertionAdapterOfLingua;

    private final SharedSQLiteStatement __preparedStmtOfClear;

    public LinguaDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLingua = new EntityInsertionAdapter<Lingua>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The column order here sets the bind indexes 1 to 5 used below, so changing one
                // means changing the other.
                return "INSERT OR REPLACE INTO `lingua` (`abbreviation`,`name`,`native_name`,`flag_url`,`isOngoing`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement stmt, Lingua value) {
                // Each nullable String is bound with bindNull, because Android's bindString does
                // not accept null, so a missing field is stored as SQL NULL.
                if (value.getAbbreviation() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAbbreviation());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getNative_name() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getNative_name());
                }
                if (value.getFlag_url() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFlag_url());
                }
                // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers
                // below treat any nonzero value as true.
                stmt.bindLong(5, value.isOngoing() ? 1L : 0L);
            }
        };
        // A DELETE with no WHERE clause removes every row; the shared statement hands out one
        // compiled copy that is reused across calls.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM lingua";
                return _query;
            }
        };
    }

    @Override
    public void save(final Lingua lingua) {
        // Fails fast if the database is inside a suspending transaction, where this blocking call
        // is not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLingua.insert(lingua);
            // Without this mark, endTransaction rolls back; if insert throws, the mark is skipped
            // and the finally block discards the write.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void save(final List<Lingua> linguaList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is written in one transaction, so if any row fails none are kept; an
            // empty list commits with nothing written.
            __insertionAdapterOfLingua.insert(linguaList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released in the finally
        // block, so it returns to the shared slot even when the delete throws.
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
    public List<Lingua> getLinguaList() {
        final String _sql = "SELECT * FROM lingua";
        // Zero arguments are requested because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop; getColumnIndexOrThrow
            // throws if a column is missing, so a schema mismatch fails here instead of reading
            // the wrong column.
            final int _cursorIndexOfAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "abbreviation");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "native_name");
            final int _cursorIndexOfFlagUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_url");
            final int _cursorIndexOfIsOngoing = CursorUtil.getColumnIndexOrThrow(_cursor, "isOngoing");
            // Presized to the row count; an empty table gives an empty list, never null.
            final List<Lingua> _result = new ArrayList<Lingua>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Lingua _item;
                _item = new Lingua();
                final String _tmpAbbreviation;
                _tmpAbbreviation = _cursor.getString(_cursorIndexOfAbbreviation);
                _item.setAbbreviation(_tmpAbbreviation);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpNative_name;
                _tmpNative_name = _cursor.getString(_cursorIndexOfNativeName);
                _item.setNative_name(_tmpNative_name);
                final String _tmpFlag_url;
                _tmpFlag_url = _cursor.getString(_cursorIndexOfFlagUrl);
                _item.setFlag_url(_tmpFlag_url);
                final boolean _tmpIsOngoing;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsOngoing);
                // For example, a stored 1 becomes true and 0 becomes false.
                _tmpIsOngoing = _tmp != 0;
                _item.setOngoing(_tmpIsOngoing);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both the cursor and the pooled query are released even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flowable<List<Lingua>> getLinguaListFlowable() {
        final String _sql = "SELECT * FROM lingua";
        // Acquired once and shared by every rerun of the callable below, so it is not released
        // after each query but only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table name array lists what the Flowable watches: any change to lingua reruns call
        // and emits a fresh list; false means the query is not wrapped in a transaction.
        return RxRoom.createFlowable(__db, false, new String[]{"lingua"}, new Callable<List<Lingua>>() {
            @Override
            @Nullable
            public List<Lingua> call() throws Exception {
                // Each emission opens its own cursor over the current table contents.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "abbreviation");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfNativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "native_name");
                    final int _cursorIndexOfFlagUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_url");
                    final int _cursorIndexOfIsOngoing = CursorUtil.getColumnIndexOrThrow(_cursor, "isOngoing");
                    final List<Lingua> _result = new ArrayList<Lingua>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Lingua _item;
                        _item = new Lingua();
                        final String _tmpAbbreviation;
                        _tmpAbbreviation = _cursor.getString(_cursorIndexOfAbbreviation);
                        _item.setAbbreviation(_tmpAbbreviation);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final String _tmpNative_name;
                        _tmpNative_name = _cursor.getString(_cursorIndexOfNativeName);
                        _item.setNative_name(_tmpNative_name);
                        final String _tmpFlag_url;
                        _tmpFlag_url = _cursor.getString(_cursorIndexOfFlagUrl);
                        _item.setFlag_url(_tmpFlag_url);
                        final boolean _tmpIsOngoing;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsOngoing);
                        _tmpIsOngoing = _tmp != 0;
                        _item.setOngoing(_tmpIsOngoing);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement must stay alive for later
                    // emissions.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement is returned only when the callable is finalized, after the
                // Flowable no longer holds it.
                _statement.release();
            }
        });
    }
}
