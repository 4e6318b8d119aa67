/*
 * Stores per-user game instruction settings in the gameInstructions table, with insert-or-replace,
 * update, delete-all and lookup by userId. The listOfGames list passes through ListStringConverter
 * both ways, to a string when written and back to a list when read, and the two flags are stored
 * as 1 or 0. Each write runs in its own transaction that commits only if the statement completes.
 * The lookup returns the first matching row mapped through setters, or null when none matches.
 */
package com.galvitro.eaandroid.data.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvitro.eaandroid.data.database.converter.ListStringConverter;
import com.galvitro.eaandroid.data.database.entities.LocalGameInstructions;

@SuppressWarnings( {"unchecked", "deprecation"} )
public final class LocalGameInstructionDao_Impl implements LocalGameInstructionDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LocalGameInstructions> __insertionAdapterOfLocalGameInstructions;

    // Used by updateGameInstructions; it matches the target row on both id and userId.
    private final EntityDeletionOrUpdateAdapter<LocalGameInstructions> __updateAdapterOfLocalGameInstructions;

    // Shared by the insert adapter, the update adapter and the read method, so writing and reading
    // the list column use the same format.
    private final ListStringConverter __listStringConverter = new ListStringConverter();

    private final SharedSQLiteStatement __preparedStmtOfClearAllFromGameInstructions;

    public LocalGameInstructionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocalGameInstructions = new EntityInsertionAdapter<LocalGameInstructions>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The column order sets bind indexes 1 to 6; the update statement below relies on
                // the same order.
                return "INSERT OR REPLACE INTO `gameInstructions` (`id`,`userId`,`language`,`listOfGames`,`isDisableInstruction`,`isEnableSounds`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement stmt, LocalGameInstructions value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getUserId());
                if (value.getLanguage() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLanguage());
                }
                final String _tmp;
                // The list is written as one string; a null result from the converter is stored as
                // SQL NULL.
                _tmp = __listStringConverter.fromArrayList(value.getListOfGames());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                // Flags are stored as 1 for true and 0 for false, and read back as nonzero means
                // true.
                stmt.bindLong(5, value.isDisableInstruction() ? 1L : 0L);
                stmt.bindLong(6, value.isEnableSounds() ? 1L : 0L);
            }
        };
        this.__updateAdapterOfLocalGameInstructions = new EntityDeletionOrUpdateAdapter<LocalGameInstructions>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Eight placeholders are bound: 1 to 6 are the new values and 7 and 8 select the
                // row. For example, an entity with id 3 and userId 10 changes only the row with id
                // 3 and userId 10, and a row with id 3 and userId 11 is left alone. OR REPLACE
                // resolves a unique conflict caused by the new values by removing the conflicting
                // row.
                return "UPDATE OR REPLACE `gameInstructions` SET `id` = ?,`userId` = ?,`language` = ?,`listOfGames` = ?,`isDisableInstruction` = ?,`isEnableSounds` = ? WHERE `id` = ? AND `userId` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement stmt, LocalGameInstructions value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getUserId());
                if (value.getLanguage() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLanguage());
                }
                final String _tmp;
                _tmp = __listStringConverter.fromArrayList(value.getListOfGames());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                stmt.bindLong(5, value.isDisableInstruction() ? 1L : 0L);
                stmt.bindLong(6, value.isEnableSounds() ? 1L : 0L);
                // The WHERE values repeat the entity's own id and userId, so id and userId are
                // rewritten with the values they were matched on and only the other columns
                // change.
                stmt.bindLong(7, value.getId());
                stmt.bindLong(8, value.getUserId());
            }
        };
        this.__preparedStmtOfClearAllFromGameInstructions = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM gameInstructions";
                return _query;
            }
        };
    }

    @Override
    public void saveGameInstructions(final LocalGameInstructions localLocalGameInstructions) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLocalGameInstructions.insert(localLocalGameInstructions);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateGameInstructions(final LocalGameInstructions localLocalGameInstructions) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed; 0 means no row had this id and userId
            // pair, for example when the entity was never saved.
            _total += __updateAdapterOfLocalGameInstructions.handle(localLocalGameInstructions);
            __db.setTransactionSuccessful();
            // The return value is computed before the finally block runs, and endTransaction then
            // commits because success was already marked.
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearAllFromGameInstructions() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllFromGameInstructions.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after the transaction ends so the shared statement is returned whether or
            // not the delete succeeded.
            __preparedStmtOfClearAllFromGameInstructions.release(_stmt);
        }
    }

    @Override
    public LocalGameInstructions getGameInstructionsByIdSimple(final long userId) {
        // Filters by userId only, with no ORDER BY, so if several rows share a userId, which one
        // is returned is up to SQLite.
        final String _sql = "SELECT * FROM gameInstructions where userId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfListOfGames = CursorUtil.getColumnIndexOrThrow(_cursor, "listOfGames");
            final int _cursorIndexOfIsDisableInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisableInstruction");
            final int _cursorIndexOfIsEnableSounds = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnableSounds");
            final LocalGameInstructions _result;
            // Only the first row is read; when no row matches, the method returns null, which
            // callers must handle.
            if (_cursor.moveToFirst()) {
                _result = new LocalGameInstructions();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                _result.setUserId(_tmpUserId);
                final String _tmpLanguage;
                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                _result.setLanguage(_tmpLanguage);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfListOfGames);
                // The string column is parsed back by the same converter that wrote it, so the two
                // conversions must stay matched.
                _result.setListOfGames(__listStringConverter.fromString(_tmp));
                final boolean _tmpIsDisableInstruction;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDisableInstruction);
                _tmpIsDisableInstruction = _tmp_1 != 0;
                _result.setDisableInstruction(_tmpIsDisableInstruction);
                final boolean _tmpIsEnableSounds;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnableSounds);
                _tmpIsEnableSounds = _tmp_2 != 0;
                _result.setEnableSounds(_tmpIsEnableSounds);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and pooled query are released even if mapping the row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
