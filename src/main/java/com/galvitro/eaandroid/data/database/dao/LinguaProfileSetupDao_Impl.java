/*
 * Implements LinguaProfileSetupDao, writing LinguaProfileSetupEntity rows into the
 * linguaProfileSetup table and deleting all of them. Before binding, the entity's list field is
 * serialized to a single string column by LinguaProfileSetupConverter. Saving and clearing each
 * run in their own transaction that commits only if the statement completes.
 */
package com.galvitro.eaandroid.data.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvitro.eaandroid.data.database.converter.LinguaProfileSetupConverter;
import com.galvitro.eaandroid.data.database.entities.LinguaProfileSetupEntity;

@SuppressWarnings( "ALL" )
public final class LinguaProfileSetupDao_Impl implements LinguaProfileSetupDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LinguaProfileSetupEntity> __insertionAdapterOfLinguaProfileSetupEntity;

    /**
     * One converter per DAO, used only when binding the list column on insert.
     */
    private final LinguaProfileSetupConverter __linguaProfileSetupConverter = new LinguaProfileSetupConverter();

    private final SharedSQLiteStatement __preparedStmtOfClear;

    public LinguaProfileSetupDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLinguaProfileSetupEntity = new EntityInsertionAdapter<LinguaProfileSetupEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // nullif(?, 0) writes NULL in place of an id of 0, leaving the value to the
                // table's key rule; a nonzero id such as 7 is written as-is and replaces any row
                // that conflicts with it.
                return "INSERT OR REPLACE INTO `linguaProfileSetup` (`id`,`linguaProfileSetup`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement stmt, LinguaProfileSetupEntity value) {
                stmt.bindLong(1, value.getId());
                final String _tmp;
                // The list is stored as one string; if the converter returns null, the column is
                // set to SQL NULL.
                _tmp = __linguaProfileSetupConverter.fromArrayList(value.getLinguaProfileSetup());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM linguaProfileSetup";
                return _query;
            }
        };
    }

    @Override
    public void savelinguaProfileSetup(final LinguaProfileSetupEntity linguaProfileSetup) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs inside a transaction so a failed insert is rolled back by endTransaction in the
            // finally block.
            __insertionAdapterOfLinguaProfileSetupEntity.insert(linguaProfileSetup);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in the finally block, so the shared
        // statement is returned even when the delete fails.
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
}
