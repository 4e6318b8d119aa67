/*
 * Writes Exercise rows into the exercises table and empties it through Room. The constructor
 * prepares an INSERT OR REPLACE adapter that binds sixteen columns. Most are nullable strings;
 * categories and progress go through converters, and score and max_score are bound as longs.
 * insertExercises defers its write to a Completable that runs the list in one transaction on
 * subscription. clear runs at once in its own transaction.
 */
package com.galvitro.eaandroid.data.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvitro.eaandroid.data.database.converter.AnyConverter;
import com.galvitro.eaandroid.data.database.converter.AssignmentScoreConverter;
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise;

import io.reactivex.Completable;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes and clears the exercises table. categories and progress are stored as JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExerciseDao_Impl implements ExerciseDao {
  private final RoomDatabase __db;

  // Compiled once and reused for every exercise that insertExercises writes.
  private final EntityInsertionAdapter<Exercise> __insertionAdapterOfExercise;

  // Turns the categories list into text for column 11.
  private final AnyConverter __anyConverter = new AnyConverter();

  // Turns the progress list into text for column 12.
  private final AssignmentScoreConverter __assignmentScoreConverter = new AssignmentScoreConverter();

  // Shared DELETE statement; clear acquires it and releases it after each use.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ExerciseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExercise = new EntityInsertionAdapter<Exercise>(__db) {
      @Override
      public String createQuery() {
        // nid is the key, so an exercise saved again replaces its row.
        return "INSERT OR REPLACE INTO `exercises` (`nid`,`content_link`,`link`,`title`,`video_title`,`subtitle`,`translated_title`,`genre`,`carousel_key`,`video_summary`,`categories`,`progress`,`type`,`score`,`max_score`,`contentType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Exercise value) {
        // Each text field that is null is bound as SQL NULL, so an absent value is stored as an
        // empty column.
        if (value.getNid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNid());
        }
        if (value.getContent_link() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent_link());
        }
        if (value.getLink() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLink());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getVideo_title() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVideo_title());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubtitle());
        }
        if (value.getTranslated_title() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTranslated_title());
        }
        if (value.getGenre() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGenre());
        }
        if (value.getCarousel_key() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCarousel_key());
        }
        if (value.getVideo_summary() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVideo_summary());
        }
        final String _tmp;
        // A null result from the converter leaves the categories column NULL.
        _tmp = __anyConverter.fromArrayList(value.getCategories());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __assignmentScoreConverter.fromArrayList(value.getProgress());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        if (value.getType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getType());
        }
        // score and max_score are bound with bindLong and have no null branch, unlike the text
        // columns around them.
        stmt.bindLong(14, value.getScore());
        stmt.bindLong(15, value.getMax_score());
        if (value.getContentType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getContentType());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM exercises";
        return _query;
      }
    };
  }

  @Override
  public Completable insertExercises(final List<Exercise> exercises) {
    // Nothing is written until the Completable is subscribed. The whole list goes in one
    // transaction, so a failing row leaves none of the list stored.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // insert walks the list and binds each element through bind above.
          __insertionAdapterOfExercise.insert(exercises);
          __db.setTransactionSuccessful();
          // A Callable<Void> must return something; the Completable ignores the value and
          // completes.
          return null;
        } finally {
          // Without setTransactionSuccessful, which an exception skips, this rolls the inserted
          // rows back.
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the try and released in finally, so the shared statement is returned even
    // when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Deletes every exercise row at once, inside the transaction opened above.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }
}
