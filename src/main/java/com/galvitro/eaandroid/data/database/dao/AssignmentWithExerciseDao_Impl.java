/*
 * Stores assignment-to-exercise pairs in batches and wipes the whole pair table. The insert
 * adapter and the DELETE statement are built once in the constructor and reused on every call.
 * inset and clear each run in a transaction of their own, so replacing the stored pairs takes
 * clear followed by inset, and the two steps are not atomic together.
 */
package com.galvitro.eaandroid.data.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvitro.eaandroid.data.database.entities.teaching.AssignmentWithExerciseCrossRef;

import java.util.List;

/**
 * Writes and clears the AssignmentWithExerciseCrossRef table, which pairs an assignment_id with an
 * exercise nid.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AssignmentWithExerciseDao_Impl implements AssignmentWithExerciseDao {
  private final RoomDatabase __db;

  // Compiles the insert once and binds each cross-ref to it in turn, one row per list element.
  private final EntityInsertionAdapter<AssignmentWithExerciseCrossRef> __insertionAdapterOfAssignmentWithExerciseCrossRef;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public AssignmentWithExerciseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssignmentWithExerciseCrossRef = new EntityInsertionAdapter<AssignmentWithExerciseCrossRef>(__db) {
      @Override
      public String createQuery() {
        // The key is the (assignment_id, nid) pair, so saving a pair again replaces its row.
        return "INSERT OR REPLACE INTO `AssignmentWithExerciseCrossRef` (`assignment_id`,`nid`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssignmentWithExerciseCrossRef value) {
        // Null ids are bound as SQL NULL, since bindString does not accept null.
        if (value.getAssignment_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAssignment_id());
        }
        if (value.getNid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNid());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AssignmentWithExerciseCrossRef";
        return _query;
      }
    };
  }

  @Override
  public void inset(final List<AssignmentWithExerciseCrossRef> join) {
    // Refuses to run inside a suspending transaction, because this blocking call opens its own.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction: either every pair is stored or none is.
    __db.beginTransaction();
    try {
      // An empty list writes no rows but still commits an empty transaction.
      __insertionAdapterOfAssignmentWithExerciseCrossRef.insert(join);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled DELETE. If it is never released, each later call
    // compiles a fresh statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is returned even when the delete throws.
      __preparedStmtOfClear.release(_stmt);
    }
  }
}
