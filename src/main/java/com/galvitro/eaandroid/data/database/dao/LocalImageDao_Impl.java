/*
 * Keeps a mapping from an image's webLink to its localLink in the localImage table. It can insert
 * or replace a mapping, delete the one with a given webLink, delete all of them, look one up by
 * webLink, or fetch any single row. Each delete or insert runs in its own transaction that commits
 * only if the statement completes. Both reads build a LocalImage through its two-argument
 * constructor and return null when no row is found.
 */
package com.galvitro.eaandroid.data.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvitro.eaandroid.data.database.entities.LocalImage;

@SuppressWarnings( "ALL" )
public final class LocalImageDao_Impl implements LocalImageDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LocalImage> __insertionAdapterOfLocalImage;

    /**
     * Parameterized delete for a single webLink; the argument is bound on each call before it
     * runs.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearLocalImage;

    /**
     * Unconditional delete that empties the table.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearAllLocalImages;

    public LocalImageDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocalImage = new EntityInsertionAdapter<LocalImage>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // A row that conflicts with an existing key or unique constraint is replaced
                // instead of failing the insert.
                return "INSERT OR REPLACE INTO `localImage` (`webLink`,`localLink`) VALUES (?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement stmt, LocalImage value) {
                // Null strings are bound with bindNull, because Android's bindString does not
                // accept null.
                if (value.getWebLink() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getWebLink());
                }
                if (value.getLocalLink() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLocalLink());
                }
            }
        };
        this.__preparedStmtOfClearLocalImage = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM localImage where webLink = ?";
                return _query;
            }
        };
        this.__preparedStmtOfClearAllLocalImages = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM localImage";
                return _query;
            }
        };
    }

    @Override
    public void save(final LocalImage localImage) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Written inside a transaction so a failed insert is rolled back by endTransaction in
            // the finally block.
            __insertionAdapterOfLocalImage.insert(localImage);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearLocalImage(final String webLink) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearLocalImage.acquire();
        // A null webLink binds NULL, and in SQL webLink = NULL is never true, so that call deletes
        // nothing.
        if (webLink == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, webLink);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released in the finally block so the shared statement is free for the next call even
            // when the delete throws.
            __preparedStmtOfClearLocalImage.release(_stmt);
        }
    }

    @Override
    public void clearAllLocalImages() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllLocalImages.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Returned after the transaction closes, whether the delete succeeded or failed.
            __preparedStmtOfClearAllLocalImages.release(_stmt);
        }
    }

    @Override
    public LocalImage getImageWithWebLink(String webLink) {
        final String _sql = "SELECT * FROM localImage where webLink = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As with the delete, a null webLink matches no row, so the lookup returns null.
        if (webLink == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, webLink);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfWebLink = CursorUtil.getColumnIndexOrThrow(_cursor, "webLink");
            final int _cursorIndexOfLocalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "localLink");
            final LocalImage _result;
            // Only the first matching row is read; without ORDER BY, SQLite chooses which one if
            // several match.
            if (_cursor.moveToFirst()) {
                final String _tmpWebLink;
                _tmpWebLink = _cursor.getString(_cursorIndexOfWebLink);
                final String _tmpLocalLink;
                _tmpLocalLink = _cursor.getString(_cursorIndexOfLocalLink);
                // The constructor takes webLink first and localLink second, matching the read
                // order above.
                _result = new LocalImage(_tmpWebLink,_tmpLocalLink);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LocalImage getLocalImages() {
        // limit 1 with no ORDER BY returns any one row that SQLite yields first, or null when the
        // table is empty.
        final String _sql = "SELECT * FROM localImage limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfWebLink = CursorUtil.getColumnIndexOrThrow(_cursor, "webLink");
            final int _cursorIndexOfLocalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "localLink");
            final LocalImage _result;
            if (_cursor.moveToFirst()) {
                final String _tmpWebLink;
                _tmpWebLink = _cursor.getString(_cursorIndexOfWebLink);
                final String _tmpLocalLink;
                _tmpLocalLink = _cursor.getString(_cursorIndexOfLocalLink);
                _result = new LocalImage(_tmpWebLink,_tmpLocalLink);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor and pooled query are released even if reading the row throws.
            _statement.release();
        }
    }
}
