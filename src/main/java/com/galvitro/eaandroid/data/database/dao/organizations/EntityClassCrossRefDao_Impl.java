/*
 * Stores links between a class_id and a uid as rows of the EntityClassCrossRef table, and can
 * empty that table. The constructor ties an insertion adapter and a reusable DELETE statement to
 * the shared RoomDatabase. save and clear each run their statement inside a transaction that is
 * marked successful only after the statement returns, so an exception ends the transaction without
 * a commit.
 */
package com.galvitro.eaandroid.data.database.dao.organizations;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvitro.eaandroid.data.database.entities.organizations.EntityClassCrossRef;

import java.util.List;

/**
 * Writes and clears the EntityClassCrossRef table, which links a class_id to an entity uid.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EntityClassCrossRefDao_Impl implements EntityClassCrossRefDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EntityClassCrossRef> __insertionAdapterOfEntityClassCrossRef;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public EntityClassCrossRefDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEntityClassCrossRef = new EntityInsertionAdapter<EntityClassCrossRef>(__db) {
      @Override
      public String createQuery() {
        // The key is the (class_id, uid) pair, so a pair saved twice keeps one row.
        return "INSERT OR REPLACE INTO `EntityClassCrossRef` (`class_id`,`uid`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityClassCrossRef value) {
        // Null ids go through bindNull; parameter 1 is class_id and parameter 2 is uid, in the
        // order the query lists them.
        if (value.getClass_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClass_id());
        }
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EntityClassCrossRef";
        return _query;
      }
    };
  }

  @Override
  public void save(final List<EntityClassCrossRef> reference) {
    // Rejects a call made while the database is in a suspending transaction, before any work
    // starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element runs the same compiled INSERT inside one transaction, so a failure midway
      // keeps none of the list; an empty list inserts nothing.
      __insertionAdapterOfEntityClassCrossRef.insert(reference);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE is acquired before the transaction and released in finally after it ends,
    // so it goes back for reuse even when the delete throws.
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
