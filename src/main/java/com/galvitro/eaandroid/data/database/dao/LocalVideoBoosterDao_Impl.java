/*
 * Stores and reads LocalVideoBooster rows in the localVideoBooster table through the RoomDatabase
 * given to the constructor. Writes go through an insertion adapter that maps each entity field to
 * one of 18 columns. The structured fields are turned into strings by a converter per column, and
 * the read paths reverse the same mapping with each converter's fromString. The converters, the
 * insertion adapter and the shared delete statement are created once per instance and reused by
 * every call. Reads come as two Flowables that re-query whenever the table changes, a Maybe that
 * queries once per subscription, and a blocking call; each builds at most one entity, from the
 * first row the cursor yields.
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

import com.galvitro.eaandroid.data.database.converter.AdvancedComprehensionConverter;
import com.galvitro.eaandroid.data.database.converter.AnyConverter;
import com.galvitro.eaandroid.data.database.converter.ComprehensionConverter;
import com.galvitro.eaandroid.data.database.converter.CongratulationsConverter;
import com.galvitro.eaandroid.data.database.converter.GrammarConverter;
import com.galvitro.eaandroid.data.database.converter.ListeningLabConverter;
import com.galvitro.eaandroid.data.database.converter.TranscriptConverter;
import com.galvitro.eaandroid.data.database.converter.VideoBoosterGamesConverter;
import com.galvitro.eaandroid.data.database.converter.VideoConverter;
import com.galvitro.eaandroid.data.database.converter.VocabAcademyConverter;
import com.galvitro.eaandroid.data.database.converter.VocabQuickviewConverter;
import com.galvitro.eaandroid.data.database.entities.LocalVideoBooster;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.concurrent.Callable;

@SuppressWarnings(value = "unchecked")
public final class LocalVideoBoosterDao_Impl implements LocalVideoBoosterDao {
    /**
     * Database handle used by every method; it supplies the transactions, the connection that
     * DBUtil.query reads from, and the change tracking that RxRoom.createFlowable relies on to
     * re-run queries.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused for every save; its insert runs the INSERT OR
     * REPLACE text from createQuery with the values that bind places.
     */
    private final EntityInsertionAdapter<LocalVideoBooster> __insertionAdapterOfLocalVideoBooster;

    /**
     * Converter for title, subTitle and description. The same instance works in both directions:
     * fromArrayList on write and fromString on read, so the string it writes must be one that
     * fromString accepts back.
     */
    private final AnyConverter __anyConverter = new AnyConverter();

    /**
     * Each converter from here down serves exactly one column, matching its name: vocabQuickview
     * here, then comprehension, listeningLab, video, advancedComprehension, vocabAcademy, grammar,
     * congratulations and transcript. Changing a converter's string format affects how rows
     * already stored under that column are read back.
     */
    private final VocabQuickviewConverter __vocabQuickviewConverter = new VocabQuickviewConverter();

    private final ComprehensionConverter __comprehensionConverter = new ComprehensionConverter();

    private final ListeningLabConverter __listeningLabConverter = new ListeningLabConverter();

    private final VideoConverter __videoConverter = new VideoConverter();

    private final AdvancedComprehensionConverter __advancedComprehensionConverter = new AdvancedComprehensionConverter();

    private final VocabAcademyConverter __vocabAcademyConverter = new VocabAcademyConverter();

    private final GrammarConverter __grammarConverter = new GrammarConverter();

    private final CongratulationsConverter __congratulationsConverter = new CongratulationsConverter();

    private final TranscriptConverter __transcriptConverter = new TranscriptConverter();

    /**
     * The gameZone column is the one whose converter name differs from the column; it handles the
     * values behind the entity's getGameZone and setGameZone.
     */
    private final VideoBoosterGamesConverter __videoBoosterGamesConverter = new VideoBoosterGamesConverter();

    /**
     * Shared delete statement used only by clearAllFromVideoBoosterData; each use is bracketed by
     * acquire and release so the same compiled statement can be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearAll;

    /**
     * Only wires the insertion adapter and the delete statement to the given database; no SQL is
     * executed here.
     */
    public LocalVideoBoosterDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The anonymous adapter supplies the SQL text in createQuery and the per-entity binding in
        // bind; EntityInsertionAdapter calls bind on its statement for each entity it inserts.
        this.__insertionAdapterOfLocalVideoBooster = new EntityInsertionAdapter<LocalVideoBooster>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a new row that conflicts on the table's primary key or a
                // unique constraint replaces the existing row, so saving the same key twice leaves
                // one row with the latest values. The 18 placeholders are matched by position to
                // the column list, which bind fills in the same order.
                return "INSERT OR REPLACE INTO `localVideoBooster` (`id`,`userId`,`lingua`,`title`,`currentScore`,`maxPoints`,`subTitle`,`description`,`vocabQuickview`,`comprehension`,`listeningLab`,`video`,`advancedComprehension`,`vocabAcademy`,`grammar`,`congratulations`,`transcript`,`gameZone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocalVideoBooster value) {
                // Placeholder indexes start at 1 and follow the column list in createQuery: 1 id,
                // 2 userId, 3 lingua, 4 title and so on up to 18 gameZone. Reordering either side
                // without the other would write values into the wrong columns.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getUserId());
                // A null lingua is stored as SQL NULL rather than skipped; the read paths check
                // isNull before getString and turn NULL back into null.
                if (value.getLingua() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLingua());
                }
                // Each structured field is turned into a string first. When the converter returns
                // null the column gets NULL, otherwise the string, and the read side hands that
                // NULL or string back to the matching converter's fromString.
                final String _tmp;
                _tmp = __anyConverter.fromArrayList(value.getTitle());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                // currentScore and maxPoints are bound with bindLong but read back with getInt
                // into int locals, so they round-trip only while they fit in an int.
                stmt.bindLong(5, value.getCurrentScore());
                stmt.bindLong(6, value.getMaxPoints());
                final String _tmp_1;
                _tmp_1 = __anyConverter.fromArrayList(value.getSubTitle());
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = __anyConverter.fromArrayList(value.getDescription());
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_2);
                }
                final String _tmp_3;
                // The converters for these columns are called in the same order as the column
                // list, index 9 through 18, one converter per placeholder.
                _tmp_3 = __vocabQuickviewConverter.fromArrayList(value.getVocabQuickview());
                if (_tmp_3 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_3);
                }
                final String _tmp_4;
                _tmp_4 = __comprehensionConverter.fromArrayList(value.getComprehension());
                if (_tmp_4 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_4);
                }
                final String _tmp_5;
                _tmp_5 = __listeningLabConverter.fromArrayList(value.getListeningLab());
                if (_tmp_5 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_5);
                }
                final String _tmp_6;
                _tmp_6 = __videoConverter.fromArrayList(value.getVideo());
                if (_tmp_6 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_6);
                }
                final String _tmp_7;
                _tmp_7 = __advancedComprehensionConverter.fromArrayList(value.getAdvancedComprehension());
                if (_tmp_7 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_7);
                }
                final String _tmp_8;
                _tmp_8 = __vocabAcademyConverter.fromArrayList(value.getVocabAcademy());
                if (_tmp_8 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_8);
                }
                final String _tmp_9;
                _tmp_9 = __grammarConverter.fromArrayList(value.getGrammar());
                if (_tmp_9 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_9);
                }
                final String _tmp_10;
                _tmp_10 = __congratulationsConverter.fromArrayList(value.getCongratulations());
                if (_tmp_10 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp_10);
                }
                final String _tmp_11;
                _tmp_11 = __transcriptConverter.fromArrayList(value.getTranscript());
                if (_tmp_11 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp_11);
                }
                final String _tmp_12;
                // gameZone takes the last placeholder, 18, matching the final column in the INSERT
                // list; a new column would need both a new placeholder and a new bind step here.
                _tmp_12 = __videoBoosterGamesConverter.fromArrayList(value.getGameZone());
                if (_tmp_12 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp_12);
                }
            }
        };
        // The delete takes no arguments, so one compiled statement can be shared by every call to
        // clearAllFromVideoBoosterData.
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: every row is removed, for every userId and lingua, not only one
                // user's data.
                final String _query = "DELETE FROM localVideoBooster";
                return _query;
            }
        };
    }

    /**
     * Writes one entity, replacing any row with the same key; the call blocks the calling thread
     * until the transaction has ended.
     */
    @Override
    public void saveVideoBoosterData(final LocalVideoBooster videoBoosterData) {
        // Room's check against being called from inside a suspending transaction; it runs before
        // the transaction begins, so that kind of call is reported before any write starts.
        this.__db.assertNotSuspendingTransaction();
        // setTransactionSuccessful is reached only if insert returns normally. endTransaction in
        // the finally block then commits, or rolls back when insert threw, so a failed write
        // leaves the table unchanged.
        this.__db.beginTransaction();
        try {
            __insertionAdapterOfLocalVideoBooster.insert(videoBoosterData);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Empties the table inside a transaction, blocking the caller until it is done; on an already
     * empty table it simply deletes nothing.
     */
    @Override
    public void clearAllFromVideoBoosterData() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before beginTransaction and released only after
        // endTransaction, so it stays reserved for this call for the whole transaction, including
        // when executeUpdateDelete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        this.__db.beginTransaction();
        try {
            // The number of deleted rows that executeUpdateDelete returns is dropped, so callers
            // cannot tell how many rows were removed.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Releasing in the finally block hands the shared statement back even after a failure;
            // without it the statement would stay marked in use and later calls would each need a
            // fresh one.
            __preparedStmtOfClearAll.release(_stmt);
        }
    }

    /**
     * Emits the table's first row as an entity when subscribed, and again each time the
     * localVideoBooster table changes.
     */
    @Override
    public Flowable<LocalVideoBooster> getAllVideoBoosterData() {
        // With no filter and no ORDER BY the query returns every row, but only the first row the
        // cursor yields is mapped. When the table holds several rows, for example for different
        // users or linguas, SQLite decides which row comes first.
        final String _sql = "SELECT * FROM localVideoBooster";
        // Taken from Room's query pool with zero arguments; it is not released in this method
        // because the Callable below may run it again after every table change.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table-name array lists the tables whose changes trigger a re-query, and false means
        // the query is not wrapped in a transaction. RxRoom emits nothing when call returns null,
        // so subscribers see no item while the table is empty rather than a null.
        return RxRoom.createFlowable(__db, false, new String[]{"localVideoBooster"}, new Callable<LocalVideoBooster>() {
            @Override
            public LocalVideoBooster call() throws Exception {
                // The null means no cancellation signal is attached; the cursor is closed in the
                // finally block whether mapping succeeds or throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per query instead of relying on
                    // the order of SELECT *. getColumnIndexOrThrow throws when a column is absent,
                    // rather than reading from a wrong index.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfLingua = CursorUtil.getColumnIndexOrThrow(_cursor, "lingua");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfCurrentScore = CursorUtil.getColumnIndexOrThrow(_cursor, "currentScore");
                    final int _cursorIndexOfMaxPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPoints");
                    final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfVocabQuickview = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabQuickview");
                    final int _cursorIndexOfComprehension = CursorUtil.getColumnIndexOrThrow(_cursor, "comprehension");
                    final int _cursorIndexOfListeningLab = CursorUtil.getColumnIndexOrThrow(_cursor, "listeningLab");
                    final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
                    final int _cursorIndexOfAdvancedComprehension = CursorUtil.getColumnIndexOrThrow(_cursor, "advancedComprehension");
                    final int _cursorIndexOfVocabAcademy = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabAcademy");
                    final int _cursorIndexOfGrammar = CursorUtil.getColumnIndexOrThrow(_cursor, "grammar");
                    final int _cursorIndexOfCongratulations = CursorUtil.getColumnIndexOrThrow(_cursor, "congratulations");
                    final int _cursorIndexOfTranscript = CursorUtil.getColumnIndexOrThrow(_cursor, "transcript");
                    final int _cursorIndexOfGameZone = CursorUtil.getColumnIndexOrThrow(_cursor, "gameZone");
                    final LocalVideoBooster _result;
                    // moveToFirst returns false on an empty result, which leads to a null result;
                    // otherwise only this first row is read and any later rows are ignored.
                    if (_cursor.moveToFirst()) {
                        _result = new LocalVideoBooster();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        _result.setUserId(_tmpUserId);
                        final String _tmpLingua;
                        // isNull is checked before getString so a NULL column becomes Java null;
                        // the same pattern repeats for every string column below.
                        if (_cursor.isNull(_cursorIndexOfLingua)) {
                            _tmpLingua = null;
                        } else {
                            _tmpLingua = _cursor.getString(_cursorIndexOfLingua);
                        }
                        _result.setLingua(_tmpLingua);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfTitle);
                        }
                        // The stored string, or null, goes back through the same converter that
                        // wrote it, so title, subTitle and description depend on AnyConverter
                        // reading its own output.
                        _result.setTitle(__anyConverter.fromString(_tmp));
                        final int _tmpCurrentScore;
                        // Read with getInt to match the int local passed to the setter, while id
                        // and userId above are read with getLong.
                        _tmpCurrentScore = _cursor.getInt(_cursorIndexOfCurrentScore);
                        _result.setCurrentScore(_tmpCurrentScore);
                        final int _tmpMaxPoints;
                        _tmpMaxPoints = _cursor.getInt(_cursorIndexOfMaxPoints);
                        _result.setMaxPoints(_tmpMaxPoints);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfSubTitle);
                        }
                        _result.setSubTitle(__anyConverter.fromString(_tmp_1));
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _result.setDescription(__anyConverter.fromString(_tmp_2));
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfVocabQuickview)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfVocabQuickview);
                        }
                        // From here on each column is restored by its own converter, mirroring the
                        // calls in the insertion adapter's bind; using the wrong converter for a
                        // column would decode that field with another column's format.
                        _result.setVocabQuickview(__vocabQuickviewConverter.fromString(_tmp_3));
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfComprehension)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfComprehension);
                        }
                        _result.setComprehension(__comprehensionConverter.fromString(_tmp_4));
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfListeningLab)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfListeningLab);
                        }
                        _result.setListeningLab(__listeningLabConverter.fromString(_tmp_5));
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfVideo)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfVideo);
                        }
                        _result.setVideo(__videoConverter.fromString(_tmp_6));
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfAdvancedComprehension)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfAdvancedComprehension);
                        }
                        _result.setAdvancedComprehension(__advancedComprehensionConverter.fromString(_tmp_7));
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfVocabAcademy)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfVocabAcademy);
                        }
                        _result.setVocabAcademy(__vocabAcademyConverter.fromString(_tmp_8));
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfGrammar)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfGrammar);
                        }
                        _result.setGrammar(__grammarConverter.fromString(_tmp_9));
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfCongratulations)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfCongratulations);
                        }
                        _result.setCongratulations(__congratulationsConverter.fromString(_tmp_10));
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfTranscript)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfTranscript);
                        }
                        _result.setTranscript(__transcriptConverter.fromString(_tmp_11));
                        final String _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfGameZone)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getString(_cursorIndexOfGameZone);
                        }
                        // gameZone is the last field set. With this, all 18 columns from the
                        // INSERT list have been read back into the entity.
                        _result.setGameZone(__videoBoosterGamesConverter.fromString(_tmp_12));
                    } else {
                        // An empty table gives null here, which this Flowable does not emit, as
                        // described above.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a converter or
                    // getColumnIndexOrThrow throws.
                    _cursor.close();
                }
            }

            // The pooled query is released only when the Callable itself is garbage collected,
            // because the Flowable may call it again after each table change; releasing it after
            // the first run would return a query that is still in use to the pool.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits the row that matches all three keys and re-queries whenever localVideoBooster changes;
     * the arguments are bound once here and reused for every re-query.
     */
    @Override
    public Flowable<LocalVideoBooster> getLocalVideoBoosterById(final long id, final long userId,
                                                                final String lingua) {
        // All three conditions must hold. If lingua is null it is bound as NULL, and the test
        // lingua = NULL is never true in SQL, so no row matches and nothing is emitted.
        final String _sql = "SELECT * FROM localVideoBooster where id = ? and userId = ? and lingua = ?";
        // 3 is the number of placeholders; the bind indexes 1 to 3 below follow the order id,
        // userId, lingua in the WHERE clause.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        _argIndex = 2;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 3;
        // A null lingua is bound as SQL NULL rather than rejected, which, as noted on the query
        // text, means no row can match.
        if (lingua == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lingua);
        }
        // Same change-driven re-query as getAllVideoBoosterData, limited to the bound keys. A
        // change to any row of the table, even one with other keys, re-runs this query and
        // re-emits the matching row if it exists.
        return RxRoom.createFlowable(__db, false, new String[]{"localVideoBooster"}, new Callable<LocalVideoBooster>() {
            @Override
            public LocalVideoBooster call() throws Exception {
                // Executes the same bound query on each run. The mapping below repeats the one in
                // getAllVideoBoosterData, so a change to the entity's columns has to be made in
                // all four read paths here.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfLingua = CursorUtil.getColumnIndexOrThrow(_cursor, "lingua");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfCurrentScore = CursorUtil.getColumnIndexOrThrow(_cursor, "currentScore");
                    final int _cursorIndexOfMaxPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPoints");
                    final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfVocabQuickview = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabQuickview");
                    final int _cursorIndexOfComprehension = CursorUtil.getColumnIndexOrThrow(_cursor, "comprehension");
                    final int _cursorIndexOfListeningLab = CursorUtil.getColumnIndexOrThrow(_cursor, "listeningLab");
                    final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
                    final int _cursorIndexOfAdvancedComprehension = CursorUtil.getColumnIndexOrThrow(_cursor, "advancedComprehension");
                    final int _cursorIndexOfVocabAcademy = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabAcademy");
                    final int _cursorIndexOfGrammar = CursorUtil.getColumnIndexOrThrow(_cursor, "grammar");
                    final int _cursorIndexOfCongratulations = CursorUtil.getColumnIndexOrThrow(_cursor, "congratulations");
                    final int _cursorIndexOfTranscript = CursorUtil.getColumnIndexOrThrow(_cursor, "transcript");
                    final int _cursorIndexOfGameZone = CursorUtil.getColumnIndexOrThrow(_cursor, "gameZone");
                    final LocalVideoBooster _result;
                    // If several rows share the same id, userId and lingua, only the first is
                    // mapped; if there are none, the result is null.
                    if (_cursor.moveToFirst()) {
                        _result = new LocalVideoBooster();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        _result.setUserId(_tmpUserId);
                        final String _tmpLingua;
                        if (_cursor.isNull(_cursorIndexOfLingua)) {
                            _tmpLingua = null;
                        } else {
                            _tmpLingua = _cursor.getString(_cursorIndexOfLingua);
                        }
                        _result.setLingua(_tmpLingua);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _result.setTitle(__anyConverter.fromString(_tmp));
                        final int _tmpCurrentScore;
                        _tmpCurrentScore = _cursor.getInt(_cursorIndexOfCurrentScore);
                        _result.setCurrentScore(_tmpCurrentScore);
                        final int _tmpMaxPoints;
                        _tmpMaxPoints = _cursor.getInt(_cursorIndexOfMaxPoints);
                        _result.setMaxPoints(_tmpMaxPoints);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfSubTitle);
                        }
                        _result.setSubTitle(__anyConverter.fromString(_tmp_1));
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _result.setDescription(__anyConverter.fromString(_tmp_2));
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfVocabQuickview)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfVocabQuickview);
                        }
                        _result.setVocabQuickview(__vocabQuickviewConverter.fromString(_tmp_3));
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfComprehension)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfComprehension);
                        }
                        _result.setComprehension(__comprehensionConverter.fromString(_tmp_4));
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfListeningLab)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfListeningLab);
                        }
                        _result.setListeningLab(__listeningLabConverter.fromString(_tmp_5));
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfVideo)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfVideo);
                        }
                        _result.setVideo(__videoConverter.fromString(_tmp_6));
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfAdvancedComprehension)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfAdvancedComprehension);
                        }
                        _result.setAdvancedComprehension(__advancedComprehensionConverter.fromString(_tmp_7));
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfVocabAcademy)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfVocabAcademy);
                        }
                        _result.setVocabAcademy(__vocabAcademyConverter.fromString(_tmp_8));
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfGrammar)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfGrammar);
                        }
                        _result.setGrammar(__grammarConverter.fromString(_tmp_9));
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfCongratulations)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfCongratulations);
                        }
                        _result.setCongratulations(__congratulationsConverter.fromString(_tmp_10));
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfTranscript)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfTranscript);
                        }
                        _result.setTranscript(__transcriptConverter.fromString(_tmp_11));
                        final String _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfGameZone)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getString(_cursorIndexOfGameZone);
                        }
                        _result.setGameZone(__videoBoosterGamesConverter.fromString(_tmp_12));
                    } else {
                        // Null here means no matching row; the Flowable stays silent until a later
                        // table change makes one appear.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released on garbage collection for the same reason as in getAllVideoBoosterData:
                // the bound query must stay valid for as long as the Flowable can run it again.
                _statement.release();
            }
        });
    }

    /**
     * Looks up one row by id, userId and lingua once per subscription and completes empty when
     * none matches; unlike the Flowable variants it does not watch the table for changes.
     */
    @Override
    public Maybe<LocalVideoBooster> getLocalVideoBoosterByIdMaybe(final long id, final long userId,
                                                                  final String lingua) {
        final String _sql = "SELECT * FROM localVideoBooster where id = ? and userId = ? and lingua = ?";
        // Bound exactly like getLocalVideoBoosterById, so the same rule applies: a null lingua
        // matches no row and the Maybe completes empty.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        _argIndex = 2;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 3;
        if (lingua == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lingua);
        }
        // Maybe.fromCallable runs call on each subscription. A null return completes the Maybe
        // without a value, and an exception from the query or a converter reaches the subscriber
        // as onError. No scheduler is set here, so the query runs on whatever thread subscribes.
        return Maybe.fromCallable(new Callable<LocalVideoBooster>() {
            @Override
            public LocalVideoBooster call() throws Exception {
                // Each subscription executes the same bound query again, so subscribing twice
                // reads the table twice and may see different data.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfLingua = CursorUtil.getColumnIndexOrThrow(_cursor, "lingua");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfCurrentScore = CursorUtil.getColumnIndexOrThrow(_cursor, "currentScore");
                    final int _cursorIndexOfMaxPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPoints");
                    final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfVocabQuickview = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabQuickview");
                    final int _cursorIndexOfComprehension = CursorUtil.getColumnIndexOrThrow(_cursor, "comprehension");
                    final int _cursorIndexOfListeningLab = CursorUtil.getColumnIndexOrThrow(_cursor, "listeningLab");
                    final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
                    final int _cursorIndexOfAdvancedComprehension = CursorUtil.getColumnIndexOrThrow(_cursor, "advancedComprehension");
                    final int _cursorIndexOfVocabAcademy = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabAcademy");
                    final int _cursorIndexOfGrammar = CursorUtil.getColumnIndexOrThrow(_cursor, "grammar");
                    final int _cursorIndexOfCongratulations = CursorUtil.getColumnIndexOrThrow(_cursor, "congratulations");
                    final int _cursorIndexOfTranscript = CursorUtil.getColumnIndexOrThrow(_cursor, "transcript");
                    final int _cursorIndexOfGameZone = CursorUtil.getColumnIndexOrThrow(_cursor, "gameZone");
                    final LocalVideoBooster _result;
                    if (_cursor.moveToFirst()) {
                        _result = new LocalVideoBooster();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        _result.setUserId(_tmpUserId);
                        final String _tmpLingua;
                        if (_cursor.isNull(_cursorIndexOfLingua)) {
                            _tmpLingua = null;
                        } else {
                            _tmpLingua = _cursor.getString(_cursorIndexOfLingua);
                        }
                        _result.setLingua(_tmpLingua);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _result.setTitle(__anyConverter.fromString(_tmp));
                        final int _tmpCurrentScore;
                        _tmpCurrentScore = _cursor.getInt(_cursorIndexOfCurrentScore);
                        _result.setCurrentScore(_tmpCurrentScore);
                        final int _tmpMaxPoints;
                        _tmpMaxPoints = _cursor.getInt(_cursorIndexOfMaxPoints);
                        _result.setMaxPoints(_tmpMaxPoints);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfSubTitle);
                        }
                        _result.setSubTitle(__anyConverter.fromString(_tmp_1));
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _result.setDescription(__anyConverter.fromString(_tmp_2));
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfVocabQuickview)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfVocabQuickview);
                        }
                        _result.setVocabQuickview(__vocabQuickviewConverter.fromString(_tmp_3));
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfComprehension)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfComprehension);
                        }
                        _result.setComprehension(__comprehensionConverter.fromString(_tmp_4));
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfListeningLab)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfListeningLab);
                        }
                        _result.setListeningLab(__listeningLabConverter.fromString(_tmp_5));
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfVideo)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfVideo);
                        }
                        _result.setVideo(__videoConverter.fromString(_tmp_6));
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfAdvancedComprehension)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfAdvancedComprehension);
                        }
                        _result.setAdvancedComprehension(__advancedComprehensionConverter.fromString(_tmp_7));
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfVocabAcademy)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfVocabAcademy);
                        }
                        _result.setVocabAcademy(__vocabAcademyConverter.fromString(_tmp_8));
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfGrammar)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfGrammar);
                        }
                        _result.setGrammar(__grammarConverter.fromString(_tmp_9));
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfCongratulations)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfCongratulations);
                        }
                        _result.setCongratulations(__congratulationsConverter.fromString(_tmp_10));
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfTranscript)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfTranscript);
                        }
                        _result.setTranscript(__transcriptConverter.fromString(_tmp_11));
                        final String _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfGameZone)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getString(_cursorIndexOfGameZone);
                        }
                        _result.setGameZone(__videoBoosterGamesConverter.fromString(_tmp_12));
                    } else {
                        // Returning null makes the Maybe complete empty instead of emitting an
                        // item.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released on garbage collection because every new subscription runs call again
                // with the same bound query.
                _statement.release();
            }
        });
    }

    /**
     * Blocking variant: runs the query on the calling thread and returns the entity or null at
     * once, without watching for later changes.
     */
    @Override
    public LocalVideoBooster getLocalVideoBoosterByIdSimple(final long id, final long userId,
                                                            final String lingua) {
        final String _sql = "SELECT * FROM localVideoBooster where id = ? and userId = ? and lingua = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        _argIndex = 2;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 3;
        if (lingua == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lingua);
        }
        // Checked after binding but before the query runs, so a call from a suspending transaction
        // context is rejected before any cursor is opened.
        __db.assertNotSuspendingTransaction();
        // Runs the query directly. Nothing will run it again, so the statement can go back to the
        // pool as soon as the cursor is finished.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfLingua = CursorUtil.getColumnIndexOrThrow(_cursor, "lingua");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfCurrentScore = CursorUtil.getColumnIndexOrThrow(_cursor, "currentScore");
            final int _cursorIndexOfMaxPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPoints");
            final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfVocabQuickview = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabQuickview");
            final int _cursorIndexOfComprehension = CursorUtil.getColumnIndexOrThrow(_cursor, "comprehension");
            final int _cursorIndexOfListeningLab = CursorUtil.getColumnIndexOrThrow(_cursor, "listeningLab");
            final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
            final int _cursorIndexOfAdvancedComprehension = CursorUtil.getColumnIndexOrThrow(_cursor, "advancedComprehension");
            final int _cursorIndexOfVocabAcademy = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabAcademy");
            final int _cursorIndexOfGrammar = CursorUtil.getColumnIndexOrThrow(_cursor, "grammar");
            final int _cursorIndexOfCongratulations = CursorUtil.getColumnIndexOrThrow(_cursor, "congratulations");
            final int _cursorIndexOfTranscript = CursorUtil.getColumnIndexOrThrow(_cursor, "transcript");
            final int _cursorIndexOfGameZone = CursorUtil.getColumnIndexOrThrow(_cursor, "gameZone");
            final LocalVideoBooster _result;
            // An empty result returns null to the caller, for example when lingua is null or no
            // row has that id and userId for the given lingua, so callers must handle a null
            // return.
            if (_cursor.moveToFirst()) {
                _result = new LocalVideoBooster();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                _result.setUserId(_tmpUserId);
                final String _tmpLingua;
                if (_cursor.isNull(_cursorIndexOfLingua)) {
                    _tmpLingua = null;
                } else {
                    _tmpLingua = _cursor.getString(_cursorIndexOfLingua);
                }
                _result.setLingua(_tmpLingua);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(__anyConverter.fromString(_tmp));
                final int _tmpCurrentScore;
                _tmpCurrentScore = _cursor.getInt(_cursorIndexOfCurrentScore);
                _result.setCurrentScore(_tmpCurrentScore);
                final int _tmpMaxPoints;
                _tmpMaxPoints = _cursor.getInt(_cursorIndexOfMaxPoints);
                _result.setMaxPoints(_tmpMaxPoints);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSubTitle)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfSubTitle);
                }
                _result.setSubTitle(__anyConverter.fromString(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfDescription);
                }
                _result.setDescription(__anyConverter.fromString(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfVocabQuickview)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfVocabQuickview);
                }
                _result.setVocabQuickview(__vocabQuickviewConverter.fromString(_tmp_3));
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfComprehension)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfComprehension);
                }
                _result.setComprehension(__comprehensionConverter.fromString(_tmp_4));
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfListeningLab)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfListeningLab);
                }
                _result.setListeningLab(__listeningLabConverter.fromString(_tmp_5));
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfVideo)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfVideo);
                }
                _result.setVideo(__videoConverter.fromString(_tmp_6));
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfAdvancedComprehension)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfAdvancedComprehension);
                }
                _result.setAdvancedComprehension(__advancedComprehensionConverter.fromString(_tmp_7));
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfVocabAcademy)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfVocabAcademy);
                }
                _result.setVocabAcademy(__vocabAcademyConverter.fromString(_tmp_8));
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfGrammar)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfGrammar);
                }
                _result.setGrammar(__grammarConverter.fromString(_tmp_9));
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfCongratulations)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getString(_cursorIndexOfCongratulations);
                }
                _result.setCongratulations(__congratulationsConverter.fromString(_tmp_10));
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfTranscript)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getString(_cursorIndexOfTranscript);
                }
                _result.setTranscript(__transcriptConverter.fromString(_tmp_11));
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfGameZone)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getString(_cursorIndexOfGameZone);
                }
                _result.setGameZone(__videoBoosterGamesConverter.fromString(_tmp_12));
            } else {
                // Callers get null rather than an exception when nothing matches; this is the only
                // read path that hands null straight back.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed first and the query is returned to Room's pool after it. Both
            // happen in finally, so an exception during mapping does not leak either one.
            _cursor.close();
            _statement.release();
        }
    }
}
