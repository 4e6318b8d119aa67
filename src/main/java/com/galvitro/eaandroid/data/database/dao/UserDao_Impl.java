/*
 * Keeps the app's user record in a local SQLite table named user, through Room, and reads back the
 * signed-in user. save writes a whole User in one INSERT OR REPLACE with 62 bound columns. clear,
 * signOutUsers and updateUserActivity each run one fixed statement against every row. get,
 * getFlowable and getUserActivity select rows with isLogged=1 and use only the first row the
 * cursor returns. List and object fields pass through one converter instance per type, both to
 * write them as strings and to read them back. Every write runs in its own transaction after
 * Room's suspending-transaction check.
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

import com.galvitro.eaandroid.data.api.models.KeyValuePair;
import com.galvitro.eaandroid.data.api.models.UserLinguaProfile;
import com.galvitro.eaandroid.data.database.converter.AnyConverter;
import com.galvitro.eaandroid.data.database.converter.LearnerConverter;
import com.galvitro.eaandroid.data.database.converter.UserLinguaProfileConverter;
import com.galvitro.eaandroid.data.database.converter.UserNamesConverter;
import com.galvitro.eaandroid.data.database.converter.UserRolesConverter;
import com.galvitro.eaandroid.data.database.entities.LearnerClass;
import com.galvitro.eaandroid.data.database.entities.User;

import io.reactivex.Flowable;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements UserDao over one RoomDatabase. Each converter field is a single instance used by the
 * insertion adapter and by both full-row reads, so the strings its fromArrayList or fromObject
 * writes are what its fromString later receives.
 */
@SuppressWarnings("unchecked")
public final class UserDao_Impl implements UserDao {
  /**
   * Used only for field_ssocas_id, which the User holds as an Object: written with fromArrayList
   * and read back with fromString.
   */
  private final AnyConverter __anyConverter = new AnyConverter();

  /**
   * Maps the linguasProfile list, a List<UserLinguaProfile> on read, to and from the single text
   * value in column 30.
   */
  private final UserLinguaProfileConverter __userLinguaProfileConverter = new UserLinguaProfileConverter();

  /**
   * Shared by three columns, roles, restricted_content and linguas_access, each a List<String> on
   * read. A change to its string format changes how all three are stored and decoded.
   */
  private final UserRolesConverter __userRolesConverter = new UserRolesConverter();

  /**
   * Shared by firstName and lastName, both List<KeyValuePair> on read, each stored in its own
   * column.
   */
  private final UserNamesConverter __userNamesConverter = new UserNamesConverter();

  /**
   * The only converter called through fromObject rather than fromArrayList, because it maps the
   * single LearnerClass in column 62.
   */
  private final LearnerConverter __learnerConverter = new LearnerConverter();

  /**
   * Every statement and query runs against this database. Its transaction calls wrap each write,
   * and its change tracking drives re-queries in getFlowable.
   */
  private final RoomDatabase __db;

  /**
   * Turns one User into one INSERT OR REPLACE. It is built once in the constructor and reused by
   * every save.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  /**
   * Compiled on first acquire and reused while no other caller holds it, so clear does not
   * recompile its DELETE on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Statement behind signOutUsers, with the same acquire and release reuse as the clear statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfSignOutUsers;

  /**
   * Statement behind updateUserActivity. Its single placeholder is rebound on each call before it
   * runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUserActivity;

  /**
   * Builds the adapter and the three shared statements. createQuery runs only when a statement is
   * first acquired, so nothing touches the database here.
   */
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Names and placeholders are positional: the Nth column takes the Nth ?, which bind fills
        // at index N. Adding or moving a column therefore means changing this list, the
        // placeholder count and every later index in bind together. nullif(?, 0) sends an id of 0
        // as NULL, and with an INTEGER PRIMARY KEY column SQLite then assigns a key instead of
        // storing 0. OR REPLACE first deletes any row that conflicts on a unique key, so saving a
        // User whose id is already stored overwrites that whole row.
        return "INSERT OR REPLACE INTO `user` (`id`,`type`,`language`,`nid`,`status`,`created`,`changed`,`comment`,`promote`,`moderate`,`sticky`,`tnId`,`translate`,`vid`,`revisionUId`,`title`,`body`,`teaser`,`log`,`revisionTimeStamp`,`format`,`name`,`picture`,`data`,`path`,`birthdate`,`field_ssocas_id`,`professional_profile`,`professional_profile_tid`,`linguasProfile`,`globalExamLevel`,`globalExamTestUrl`,`globalExamTestAvailable`,`cefr`,`globalExamMessage`,`fullCefrLevel`,`cefrDescription`,`lastAssessmentTestId`,`popupImage`,`popupLinguaImage`,`lastSubdomain`,`userName`,`mail`,`postalCode`,`motherTongue`,`gender`,`categoryOfAge`,`occupationalCategory`,`mainIndustry`,`isLogged`,`is_tester`,`apiHash`,`roles`,`firstName`,`lastName`,`restricted_content`,`linguas_access`,`dashboard_activity`,`user_manual_access`,`organization_logo`,`organization_name`,`learnerClass`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Index 1 feeds nullif(?, 0): id 0 is stored as NULL and id 42 as 42.
        stmt.bindLong(1, value.getId());
        // bindString does not accept null, so each nullable String column uses this
        // bindNull/bindString pair. A null type is stored as NULL and reads back as null in get.
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLanguage());
        }
        // nid and status come from primitive getters and are bound without a null check. The int
        // status is widened to long here and read back with getInt.
        stmt.bindLong(4, value.getNid());
        stmt.bindLong(5, value.getStatus());
        if (value.getCreated() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreated());
        }
        if (value.getChanged() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getChanged());
        }
        // Columns 8 to 15 are all numeric and never NULL from this path. comment, promote,
        // moderate, sticky and translate read back as int; tnId, vid and revisionUId read back as
        // long.
        stmt.bindLong(8, value.getComment());
        stmt.bindLong(9, value.getPromote());
        stmt.bindLong(10, value.getModerate());
        stmt.bindLong(11, value.getSticky());
        stmt.bindLong(12, value.getTnId());
        stmt.bindLong(13, value.getTranslate());
        stmt.bindLong(14, value.getVid());
        stmt.bindLong(15, value.getRevisionUId());
        if (value.getTitle() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTitle());
        }
        if (value.getBody() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBody());
        }
        if (value.getTeaser() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTeaser());
        }
        if (value.getLog() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLog());
        }
        if (value.getRevisionTimeStamp() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRevisionTimeStamp());
        }
        // format is a numeric column between string columns. Its index 21 has to stay aligned with
        // its place in the column list.
        stmt.bindLong(21, value.getFormat());
        if (value.getName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getName());
        }
        if (value.getPicture() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPicture());
        }
        if (value.getData() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getData());
        }
        if (value.getPath() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPath());
        }
        if (value.getBirthdate() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getBirthdate());
        }
        final String _tmp;
        // The converter's result decides what is stored, not the raw field. Whatever fromArrayList
        // returns for this Object is written to column 27, and a null result becomes SQL NULL.
        _tmp = __anyConverter.fromArrayList(value.getField_ssocas_id());
        if (_tmp == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp);
        }
        if (value.getProfessional_profile() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getProfessional_profile());
        }
        if (value.getProfessional_profile_tid() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getProfessional_profile_tid());
        }
        final String _tmp_1;
        // Column 30 holds the whole linguas profile list as one string. get and getFlowable decode
        // it through this same instance's fromString.
        _tmp_1 = __userLinguaProfileConverter.fromArrayList(value.getLinguasProfile());
        if (_tmp_1 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_1);
        }
        if (value.getGlobalExamLevel() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getGlobalExamLevel());
        }
        if (value.getGlobalExamTestUrl() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getGlobalExamTestUrl());
        }
        final int _tmp_2;
        // SQLite has no boolean type, so true is written as 1 and false as 0. On read, any
        // non-zero value becomes true again.
        _tmp_2 = value.getGlobalExamTestAvailable() ? 1 : 0;
        stmt.bindLong(33, _tmp_2);
        if (value.getCefr() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getCefr());
        }
        if (value.getGlobalExamMessage() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getGlobalExamMessage());
        }
        if (value.getFullCefrLevel() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getFullCefrLevel());
        }
        if (value.getCefrDescription() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getCefrDescription());
        }
        if (value.getLastAssessmentTestId() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getLastAssessmentTestId());
        }
        if (value.getPopupImage() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getPopupImage());
        }
        if (value.getPopupLinguaImage() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getPopupLinguaImage());
        }
        if (value.getLastSubdomain() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getLastSubdomain());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getUserName());
        }
        if (value.getMail() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getMail());
        }
        if (value.getPostalCode() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getPostalCode());
        }
        if (value.getMotherTongue() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getMotherTongue());
        }
        if (value.getGender() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getGender());
        }
        if (value.getCategoryOfAge() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getCategoryOfAge());
        }
        if (value.getOccupationalCategory() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getOccupationalCategory());
        }
        if (value.getMainIndustry() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getMainIndustry());
        }
        final int _tmp_3;
        // isLogged is the flag every read in this DAO filters on. Saving a User with isLogged true
        // makes it visible to get, getFlowable and getUserActivity; saving it with false hides it
        // from all three.
        _tmp_3 = value.isLogged() ? 1 : 0;
        stmt.bindLong(50, _tmp_3);
        final int _tmp_4;
        // is_tester uses the same 1/0 encoding as isLogged.
        _tmp_4 = value.is_tester() ? 1 : 0;
        stmt.bindLong(51, _tmp_4);
        if (value.getApiHash() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getApiHash());
        }
        final String _tmp_5;
        // roles here, restricted_content at 56 and linguas_access at 57 all pass through the roles
        // converter, so they share one string format.
        _tmp_5 = __userRolesConverter.fromArrayList(value.getRoles());
        if (_tmp_5 == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, _tmp_5);
        }
        final String _tmp_6;
        // firstName and lastName (index 55) both pass through the names converter. Each is stored
        // in its own column.
        _tmp_6 = __userNamesConverter.fromArrayList(value.getFirstName());
        if (_tmp_6 == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __userNamesConverter.fromArrayList(value.getLastName());
        if (_tmp_7 == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, _tmp_7);
        }
        final String _tmp_8;
        // restricted_content goes through the roles converter, not a converter of its own, and is
        // decoded the same way in get.
        _tmp_8 = __userRolesConverter.fromArrayList(value.getRestricted_content());
        if (_tmp_8 == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = __userRolesConverter.fromArrayList(value.getLinguas_access());
        if (_tmp_9 == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, _tmp_9);
        }
        if (value.getDashboard_activity() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getDashboard_activity());
        }
        final int _tmp_10;
        // user_manual_access uses the 1/0 encoding. As a primitive boolean it is never NULL on
        // this path.
        _tmp_10 = value.getUser_manual_access() ? 1 : 0;
        stmt.bindLong(59, _tmp_10);
        if (value.getOrganization_logo() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getOrganization_logo());
        }
        if (value.getOrganization_name() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getOrganization_name());
        }
        final String _tmp_11;
        // LearnerClass is a single object, so it goes through fromObject. A null converter result
        // leaves column 62 NULL.
        _tmp_11 = __learnerConverter.fromObject(value.getLearnerClass());
        if (_tmp_11 == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, _tmp_11);
        }
      }
    };
    // DELETE with no WHERE removes every row, signed in or not. Afterwards get returns null until
    // the next save.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
    this.__preparedStmtOfSignOutUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row is marked signed out. The rows stay in the table with
        // their other columns and are only hidden from the isLogged=1 reads. Example: save(u) with
        // isLogged true, then signOutUsers; get now returns null, and a later save with the same
        // id replaces that row.
        final String _query = "Update user set isLogged=0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserActivity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single ? is bound in updateUserActivity. With no WHERE, every row gets the value,
        // not only the row with isLogged=1.
        final String _query = "UPDATE user set dashboard_activity=?";
        return _query;
      }
    };
  }

  @Override
  public void save(final User user) {
    // Room's guard against blocking access from a context inherited from a suspending transaction.
    // It runs before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back. The exception still reaches the caller.
    __db.beginTransaction();
    try {
      // insert acquires the adapter's statement, calls bind with this user, executes the insert
      // and releases the statement. A null user is not checked here.
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released only in the finally block after endTransaction,
    // so the statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, but the value is not used. clear
      // gives no sign of how many rows existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returning the statement lets the next call reuse the compiled SQL. If it stayed held,
      // later acquires would each compile a fresh statement.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void signOutUsers() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSignOutUsers.acquire();
    __db.beginTransaction();
    try {
      // When no row is signed in the update changes nothing, yet the transaction still commits
      // normally.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSignOutUsers.release(_stmt);
    }
  }

  @Override
  public void updateUserActivity(final String activity) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserActivity.acquire();
    // SQLite bind positions start at 1. The query has one placeholder, so only index 1 is used.
    int _argIndex = 1;
    // A null activity is stored as SQL NULL. getUserActivity then returns null, which a caller
    // cannot tell apart from having no signed-in user.
    if (activity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, activity);
    }
    // The value is bound before the transaction begins and stays on the shared statement until it
    // is released.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUserActivity.release(_stmt);
    }
  }

  /**
   * Blocking read of the signed-in user on the calling thread. Returns null when no row has
   * isLogged=1.
   */
  @Override
  public User get() {
    // There is no ORDER BY. If several rows have isLogged=1, SQLite decides which comes first, and
    // only that row is returned.
    final String _sql = "SELECT * FROM user where isLogged=1";
    // RoomSQLiteQuery objects come from a shared pool, and 0 means there are no arguments to bind.
    // The object has to go back to the pool, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The trailing arguments ask for an uncopied cursor and pass no cancellation signal. The query
    // runs on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by column name once per query, so the mapping does not depend on the
      // order SELECT * returns. A missing column throws IllegalArgumentException instead of
      // reading the wrong slot.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "changed");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfPromote = CursorUtil.getColumnIndexOrThrow(_cursor, "promote");
      final int _cursorIndexOfModerate = CursorUtil.getColumnIndexOrThrow(_cursor, "moderate");
      final int _cursorIndexOfSticky = CursorUtil.getColumnIndexOrThrow(_cursor, "sticky");
      final int _cursorIndexOfTnId = CursorUtil.getColumnIndexOrThrow(_cursor, "tnId");
      final int _cursorIndexOfTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "translate");
      final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      final int _cursorIndexOfRevisionUId = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionUId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfTeaser = CursorUtil.getColumnIndexOrThrow(_cursor, "teaser");
      final int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "log");
      final int _cursorIndexOfRevisionTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionTimeStamp");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate");
      final int _cursorIndexOfFieldSsocasId = CursorUtil.getColumnIndexOrThrow(_cursor, "field_ssocas_id");
      final int _cursorIndexOfProfessionalProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "professional_profile");
      final int _cursorIndexOfProfessionalProfileTid = CursorUtil.getColumnIndexOrThrow(_cursor, "professional_profile_tid");
      final int _cursorIndexOfLinguasProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "linguasProfile");
      final int _cursorIndexOfGlobalExamLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "globalExamLevel");
      final int _cursorIndexOfGlobalExamTestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "globalExamTestUrl");
      final int _cursorIndexOfGlobalExamTestAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "globalExamTestAvailable");
      final int _cursorIndexOfCefr = CursorUtil.getColumnIndexOrThrow(_cursor, "cefr");
      final int _cursorIndexOfGlobalExamMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "globalExamMessage");
      final int _cursorIndexOfFullCefrLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "fullCefrLevel");
      final int _cursorIndexOfCefrDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "cefrDescription");
      final int _cursorIndexOfLastAssessmentTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAssessmentTestId");
      final int _cursorIndexOfPopupImage = CursorUtil.getColumnIndexOrThrow(_cursor, "popupImage");
      final int _cursorIndexOfPopupLinguaImage = CursorUtil.getColumnIndexOrThrow(_cursor, "popupLinguaImage");
      final int _cursorIndexOfLastSubdomain = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSubdomain");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfMail = CursorUtil.getColumnIndexOrThrow(_cursor, "mail");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
      final int _cursorIndexOfMotherTongue = CursorUtil.getColumnIndexOrThrow(_cursor, "motherTongue");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfCategoryOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryOfAge");
      final int _cursorIndexOfOccupationalCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "occupationalCategory");
      final int _cursorIndexOfMainIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "mainIndustry");
      final int _cursorIndexOfIsLogged = CursorUtil.getColumnIndexOrThrow(_cursor, "isLogged");
      final int _cursorIndexOfTester = CursorUtil.getColumnIndexOrThrow(_cursor, "is_tester");
      final int _cursorIndexOfApiHash = CursorUtil.getColumnIndexOrThrow(_cursor, "apiHash");
      final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfRestrictedContent = CursorUtil.getColumnIndexOrThrow(_cursor, "restricted_content");
      final int _cursorIndexOfLinguasAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "linguas_access");
      final int _cursorIndexOfDashboardActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboard_activity");
      final int _cursorIndexOfUserManualAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "user_manual_access");
      final int _cursorIndexOfOrganizationLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_logo");
      final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_name");
      final int _cursorIndexOfLearnerClass = CursorUtil.getColumnIndexOrThrow(_cursor, "learnerClass");
      final User _result;
      // moveToFirst is false on an empty result. Otherwise only the first row is read, and any
      // further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        final long _tmpNid;
        _tmpNid = _cursor.getLong(_cursorIndexOfNid);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpCreated;
        _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        final String _tmpChanged;
        _tmpChanged = _cursor.getString(_cursorIndexOfChanged);
        final int _tmpComment;
        _tmpComment = _cursor.getInt(_cursorIndexOfComment);
        final int _tmpPromote;
        _tmpPromote = _cursor.getInt(_cursorIndexOfPromote);
        final int _tmpModerate;
        _tmpModerate = _cursor.getInt(_cursorIndexOfModerate);
        final int _tmpSticky;
        _tmpSticky = _cursor.getInt(_cursorIndexOfSticky);
        final long _tmpTnId;
        _tmpTnId = _cursor.getLong(_cursorIndexOfTnId);
        final int _tmpTranslate;
        _tmpTranslate = _cursor.getInt(_cursorIndexOfTranslate);
        final long _tmpVid;
        _tmpVid = _cursor.getLong(_cursorIndexOfVid);
        final long _tmpRevisionUId;
        _tmpRevisionUId = _cursor.getLong(_cursorIndexOfRevisionUId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpBody;
        _tmpBody = _cursor.getString(_cursorIndexOfBody);
        final String _tmpTeaser;
        _tmpTeaser = _cursor.getString(_cursorIndexOfTeaser);
        final String _tmpLog;
        _tmpLog = _cursor.getString(_cursorIndexOfLog);
        final String _tmpRevisionTimeStamp;
        _tmpRevisionTimeStamp = _cursor.getString(_cursorIndexOfRevisionTimeStamp);
        final int _tmpFormat;
        _tmpFormat = _cursor.getInt(_cursorIndexOfFormat);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpBirthdate;
        _tmpBirthdate = _cursor.getString(_cursorIndexOfBirthdate);
        final Object _tmpField_ssocas_id;
        // The stored text is passed to AnyConverter.fromString to rebuild the Object field. A NULL
        // column hands fromString a null string.
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfFieldSsocasId);
        _tmpField_ssocas_id = __anyConverter.fromString(_tmp);
        final String _tmpProfessional_profile;
        _tmpProfessional_profile = _cursor.getString(_cursorIndexOfProfessionalProfile);
        final String _tmpProfessional_profile_tid;
        _tmpProfessional_profile_tid = _cursor.getString(_cursorIndexOfProfessionalProfileTid);
        final List<UserLinguaProfile> _tmpLinguasProfile;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfLinguasProfile);
        // Decodes column 30 with the same converter instance that encoded it in bind.
        _tmpLinguasProfile = __userLinguaProfileConverter.fromString(_tmp_1);
        final String _tmpGlobalExamLevel;
        _tmpGlobalExamLevel = _cursor.getString(_cursorIndexOfGlobalExamLevel);
        final String _tmpGlobalExamTestUrl;
        _tmpGlobalExamTestUrl = _cursor.getString(_cursorIndexOfGlobalExamTestUrl);
        final boolean _tmpGlobalExamTestAvailable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfGlobalExamTestAvailable);
        // Any non-zero integer counts as true: a stored 1 reads back true and 0 reads back false,
        // mirroring bind.
        _tmpGlobalExamTestAvailable = _tmp_2 != 0;
        final String _tmpCefr;
        _tmpCefr = _cursor.getString(_cursorIndexOfCefr);
        final String _tmpGlobalExamMessage;
        _tmpGlobalExamMessage = _cursor.getString(_cursorIndexOfGlobalExamMessage);
        final String _tmpFullCefrLevel;
        _tmpFullCefrLevel = _cursor.getString(_cursorIndexOfFullCefrLevel);
        final String _tmpCefrDescription;
        _tmpCefrDescription = _cursor.getString(_cursorIndexOfCefrDescription);
        final String _tmpLastAssessmentTestId;
        _tmpLastAssessmentTestId = _cursor.getString(_cursorIndexOfLastAssessmentTestId);
        final String _tmpPopupImage;
        _tmpPopupImage = _cursor.getString(_cursorIndexOfPopupImage);
        final String _tmpPopupLinguaImage;
        _tmpPopupLinguaImage = _cursor.getString(_cursorIndexOfPopupLinguaImage);
        final String _tmpLastSubdomain;
        _tmpLastSubdomain = _cursor.getString(_cursorIndexOfLastSubdomain);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        final String _tmpMail;
        _tmpMail = _cursor.getString(_cursorIndexOfMail);
        final String _tmpPostalCode;
        _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
        final String _tmpMotherTongue;
        _tmpMotherTongue = _cursor.getString(_cursorIndexOfMotherTongue);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpCategoryOfAge;
        _tmpCategoryOfAge = _cursor.getString(_cursorIndexOfCategoryOfAge);
        final String _tmpOccupationalCategory;
        _tmpOccupationalCategory = _cursor.getString(_cursorIndexOfOccupationalCategory);
        final String _tmpMainIndustry;
        _tmpMainIndustry = _cursor.getString(_cursorIndexOfMainIndustry);
        final boolean _tmpIsLogged;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsLogged);
        // Because of the WHERE isLogged=1 filter, this is true for every row this query returns.
        _tmpIsLogged = _tmp_3 != 0;
        final boolean _tmpIs_tester;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfTester);
        _tmpIs_tester = _tmp_4 != 0;
        final String _tmpApiHash;
        _tmpApiHash = _cursor.getString(_cursorIndexOfApiHash);
        final List<String> _tmpRoles;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfRoles);
        // roles, restricted_content and linguas_access are decoded through one converter instance,
        // matching how bind encoded them.
        _tmpRoles = __userRolesConverter.fromString(_tmp_5);
        final List<KeyValuePair> _tmpFirstName;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfFirstName);
        // firstName and lastName are each decoded separately through the names converter.
        _tmpFirstName = __userNamesConverter.fromString(_tmp_6);
        final List<KeyValuePair> _tmpLastName;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfLastName);
        _tmpLastName = __userNamesConverter.fromString(_tmp_7);
        final List<String> _tmpRestricted_content;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfRestrictedContent);
        _tmpRestricted_content = __userRolesConverter.fromString(_tmp_8);
        final List<String> _tmpLinguas_access;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfLinguasAccess);
        _tmpLinguas_access = __userRolesConverter.fromString(_tmp_9);
        final String _tmpDashboard_activity;
        _tmpDashboard_activity = _cursor.getString(_cursorIndexOfDashboardActivity);
        final boolean _tmpUser_manual_access;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfUserManualAccess);
        _tmpUser_manual_access = _tmp_10 != 0;
        final String _tmpOrganization_logo;
        _tmpOrganization_logo = _cursor.getString(_cursorIndexOfOrganizationLogo);
        final String _tmpOrganization_name;
        _tmpOrganization_name = _cursor.getString(_cursorIndexOfOrganizationName);
        final LearnerClass _tmpLearnerClass;
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfLearnerClass);
        // A NULL learnerClass column reaches fromString as null. What it returns for that case is
        // what the User receives.
        _tmpLearnerClass = __learnerConverter.fromString(_tmp_11);
        // Arguments follow the User constructor's parameter order, which matches the column order
        // of the insert. A change to that constructor requires changing this call and the one in
        // getFlowable.
        _result = new User(_tmpId,_tmpType,_tmpLanguage,_tmpNid,_tmpStatus,_tmpCreated,_tmpChanged,_tmpComment,_tmpPromote,_tmpModerate,_tmpSticky,_tmpTnId,_tmpTranslate,_tmpVid,_tmpRevisionUId,_tmpTitle,_tmpBody,_tmpTeaser,_tmpLog,_tmpRevisionTimeStamp,_tmpFormat,_tmpName,_tmpPicture,_tmpData,_tmpPath,_tmpBirthdate,_tmpField_ssocas_id,_tmpProfessional_profile,_tmpProfessional_profile_tid,_tmpLinguasProfile,_tmpGlobalExamLevel,_tmpGlobalExamTestUrl,_tmpGlobalExamTestAvailable,_tmpCefr,_tmpGlobalExamMessage,_tmpFullCefrLevel,_tmpCefrDescription,_tmpLastAssessmentTestId,_tmpPopupImage,_tmpPopupLinguaImage,_tmpLastSubdomain,_tmpUserName,_tmpMail,_tmpPostalCode,_tmpMotherTongue,_tmpGender,_tmpCategoryOfAge,_tmpOccupationalCategory,_tmpMainIndustry,_tmpIsLogged,_tmpIs_tester,_tmpApiHash,_tmpRoles,_tmpFirstName,_tmpLastName,_tmpRestricted_content,_tmpLinguas_access,_tmpDashboard_activity,_tmpUser_manual_access,_tmpOrganization_logo,_tmpOrganization_name,_tmpLearnerClass);
      } else {
        // With no signed-in user, callers receive null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and then the pooled query released, in finally, so both are freed on
      // any return or exception, including a converter throwing partway through a row.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reactive form of get. RxRoom runs the callable when a subscriber attaches and again each time
   * the user table is reported changed, off the subscriber's thread.
   */
  @Override
  public Flowable<User> getFlowable() {
    final String _sql = "SELECT * FROM user where isLogged=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // user is the only watched table, so each save, clear, signOutUsers or updateUserActivity
    // triggers a re-query. The false argument means the query is not wrapped in a transaction.
    // When the callable returns null, RxRoom's Flowable emits nothing for that run, so after
    // sign-out subscribers keep their last item instead of receiving null.
    return RxRoom.createFlowable(__db, false, new String[]{"user"}, new Callable<User>() {
      @Override
      public User call() throws Exception {
        // Same query and row mapping as get, but it runs once per change notification on Room's
        // executor. The suspending-transaction check that get makes is not made here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "changed");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfPromote = CursorUtil.getColumnIndexOrThrow(_cursor, "promote");
          final int _cursorIndexOfModerate = CursorUtil.getColumnIndexOrThrow(_cursor, "moderate");
          final int _cursorIndexOfSticky = CursorUtil.getColumnIndexOrThrow(_cursor, "sticky");
          final int _cursorIndexOfTnId = CursorUtil.getColumnIndexOrThrow(_cursor, "tnId");
          final int _cursorIndexOfTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "translate");
          final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
          final int _cursorIndexOfRevisionUId = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionUId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfTeaser = CursorUtil.getColumnIndexOrThrow(_cursor, "teaser");
          final int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "log");
          final int _cursorIndexOfRevisionTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "revisionTimeStamp");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate");
          final int _cursorIndexOfFieldSsocasId = CursorUtil.getColumnIndexOrThrow(_cursor, "field_ssocas_id");
          final int _cursorIndexOfProfessionalProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "professional_profile");
          final int _cursorIndexOfProfessionalProfileTid = CursorUtil.getColumnIndexOrThrow(_cursor, "professional_profile_tid");
          final int _cursorIndexOfLinguasProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "linguasProfile");
          final int _cursorIndexOfGlobalExamLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "globalExamLevel");
          final int _cursorIndexOfGlobalExamTestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "globalExamTestUrl");
          final int _cursorIndexOfGlobalExamTestAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "globalExamTestAvailable");
          final int _cursorIndexOfCefr = CursorUtil.getColumnIndexOrThrow(_cursor, "cefr");
          final int _cursorIndexOfGlobalExamMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "globalExamMessage");
          final int _cursorIndexOfFullCefrLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "fullCefrLevel");
          final int _cursorIndexOfCefrDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "cefrDescription");
          final int _cursorIndexOfLastAssessmentTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAssessmentTestId");
          final int _cursorIndexOfPopupImage = CursorUtil.getColumnIndexOrThrow(_cursor, "popupImage");
          final int _cursorIndexOfPopupLinguaImage = CursorUtil.getColumnIndexOrThrow(_cursor, "popupLinguaImage");
          final int _cursorIndexOfLastSubdomain = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSubdomain");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfMail = CursorUtil.getColumnIndexOrThrow(_cursor, "mail");
          final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
          final int _cursorIndexOfMotherTongue = CursorUtil.getColumnIndexOrThrow(_cursor, "motherTongue");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfCategoryOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryOfAge");
          final int _cursorIndexOfOccupationalCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "occupationalCategory");
          final int _cursorIndexOfMainIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "mainIndustry");
          final int _cursorIndexOfIsLogged = CursorUtil.getColumnIndexOrThrow(_cursor, "isLogged");
          final int _cursorIndexOfTester = CursorUtil.getColumnIndexOrThrow(_cursor, "is_tester");
          final int _cursorIndexOfApiHash = CursorUtil.getColumnIndexOrThrow(_cursor, "apiHash");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfRestrictedContent = CursorUtil.getColumnIndexOrThrow(_cursor, "restricted_content");
          final int _cursorIndexOfLinguasAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "linguas_access");
          final int _cursorIndexOfDashboardActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboard_activity");
          final int _cursorIndexOfUserManualAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "user_manual_access");
          final int _cursorIndexOfOrganizationLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_logo");
          final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_name");
          final int _cursorIndexOfLearnerClass = CursorUtil.getColumnIndexOrThrow(_cursor, "learnerClass");
          final User _result;
          // An empty result skips the mapping. Only the first matching row becomes the emitted
          // User.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            final long _tmpNid;
            _tmpNid = _cursor.getLong(_cursorIndexOfNid);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            final String _tmpChanged;
            _tmpChanged = _cursor.getString(_cursorIndexOfChanged);
            final int _tmpComment;
            _tmpComment = _cursor.getInt(_cursorIndexOfComment);
            final int _tmpPromote;
            _tmpPromote = _cursor.getInt(_cursorIndexOfPromote);
            final int _tmpModerate;
            _tmpModerate = _cursor.getInt(_cursorIndexOfModerate);
            final int _tmpSticky;
            _tmpSticky = _cursor.getInt(_cursorIndexOfSticky);
            final long _tmpTnId;
            _tmpTnId = _cursor.getLong(_cursorIndexOfTnId);
            final int _tmpTranslate;
            _tmpTranslate = _cursor.getInt(_cursorIndexOfTranslate);
            final long _tmpVid;
            _tmpVid = _cursor.getLong(_cursorIndexOfVid);
            final long _tmpRevisionUId;
            _tmpRevisionUId = _cursor.getLong(_cursorIndexOfRevisionUId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final String _tmpTeaser;
            _tmpTeaser = _cursor.getString(_cursorIndexOfTeaser);
            final String _tmpLog;
            _tmpLog = _cursor.getString(_cursorIndexOfLog);
            final String _tmpRevisionTimeStamp;
            _tmpRevisionTimeStamp = _cursor.getString(_cursorIndexOfRevisionTimeStamp);
            final int _tmpFormat;
            _tmpFormat = _cursor.getInt(_cursorIndexOfFormat);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPicture;
            _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
            final String _tmpData;
            _tmpData = _cursor.getString(_cursorIndexOfData);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final String _tmpBirthdate;
            _tmpBirthdate = _cursor.getString(_cursorIndexOfBirthdate);
            final Object _tmpField_ssocas_id;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfFieldSsocasId);
            _tmpField_ssocas_id = __anyConverter.fromString(_tmp);
            final String _tmpProfessional_profile;
            _tmpProfessional_profile = _cursor.getString(_cursorIndexOfProfessionalProfile);
            final String _tmpProfessional_profile_tid;
            _tmpProfessional_profile_tid = _cursor.getString(_cursorIndexOfProfessionalProfileTid);
            final List<UserLinguaProfile> _tmpLinguasProfile;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLinguasProfile);
            _tmpLinguasProfile = __userLinguaProfileConverter.fromString(_tmp_1);
            final String _tmpGlobalExamLevel;
            _tmpGlobalExamLevel = _cursor.getString(_cursorIndexOfGlobalExamLevel);
            final String _tmpGlobalExamTestUrl;
            _tmpGlobalExamTestUrl = _cursor.getString(_cursorIndexOfGlobalExamTestUrl);
            final boolean _tmpGlobalExamTestAvailable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfGlobalExamTestAvailable);
            _tmpGlobalExamTestAvailable = _tmp_2 != 0;
            final String _tmpCefr;
            _tmpCefr = _cursor.getString(_cursorIndexOfCefr);
            final String _tmpGlobalExamMessage;
            _tmpGlobalExamMessage = _cursor.getString(_cursorIndexOfGlobalExamMessage);
            final String _tmpFullCefrLevel;
            _tmpFullCefrLevel = _cursor.getString(_cursorIndexOfFullCefrLevel);
            final String _tmpCefrDescription;
            _tmpCefrDescription = _cursor.getString(_cursorIndexOfCefrDescription);
            final String _tmpLastAssessmentTestId;
            _tmpLastAssessmentTestId = _cursor.getString(_cursorIndexOfLastAssessmentTestId);
            final String _tmpPopupImage;
            _tmpPopupImage = _cursor.getString(_cursorIndexOfPopupImage);
            final String _tmpPopupLinguaImage;
            _tmpPopupLinguaImage = _cursor.getString(_cursorIndexOfPopupLinguaImage);
            final String _tmpLastSubdomain;
            _tmpLastSubdomain = _cursor.getString(_cursorIndexOfLastSubdomain);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            final String _tmpMail;
            _tmpMail = _cursor.getString(_cursorIndexOfMail);
            final String _tmpPostalCode;
            _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
            final String _tmpMotherTongue;
            _tmpMotherTongue = _cursor.getString(_cursorIndexOfMotherTongue);
            final String _tmpGender;
            _tmpGender = _cursor.getString(_cursorIndexOfGender);
            final String _tmpCategoryOfAge;
            _tmpCategoryOfAge = _cursor.getString(_cursorIndexOfCategoryOfAge);
            final String _tmpOccupationalCategory;
            _tmpOccupationalCategory = _cursor.getString(_cursorIndexOfOccupationalCategory);
            final String _tmpMainIndustry;
            _tmpMainIndustry = _cursor.getString(_cursorIndexOfMainIndustry);
            final boolean _tmpIsLogged;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsLogged);
            _tmpIsLogged = _tmp_3 != 0;
            final boolean _tmpIs_tester;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfTester);
            _tmpIs_tester = _tmp_4 != 0;
            final String _tmpApiHash;
            _tmpApiHash = _cursor.getString(_cursorIndexOfApiHash);
            final List<String> _tmpRoles;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfRoles);
            _tmpRoles = __userRolesConverter.fromString(_tmp_5);
            final List<KeyValuePair> _tmpFirstName;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfFirstName);
            _tmpFirstName = __userNamesConverter.fromString(_tmp_6);
            final List<KeyValuePair> _tmpLastName;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfLastName);
            _tmpLastName = __userNamesConverter.fromString(_tmp_7);
            final List<String> _tmpRestricted_content;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfRestrictedContent);
            _tmpRestricted_content = __userRolesConverter.fromString(_tmp_8);
            final List<String> _tmpLinguas_access;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfLinguasAccess);
            _tmpLinguas_access = __userRolesConverter.fromString(_tmp_9);
            final String _tmpDashboard_activity;
            _tmpDashboard_activity = _cursor.getString(_cursorIndexOfDashboardActivity);
            final boolean _tmpUser_manual_access;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfUserManualAccess);
            _tmpUser_manual_access = _tmp_10 != 0;
            final String _tmpOrganization_logo;
            _tmpOrganization_logo = _cursor.getString(_cursorIndexOfOrganizationLogo);
            final String _tmpOrganization_name;
            _tmpOrganization_name = _cursor.getString(_cursorIndexOfOrganizationName);
            final LearnerClass _tmpLearnerClass;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfLearnerClass);
            _tmpLearnerClass = __learnerConverter.fromString(_tmp_11);
            // Same constructor call as in get. Its argument order has to change with the User
            // constructor.
            _result = new User(_tmpId,_tmpType,_tmpLanguage,_tmpNid,_tmpStatus,_tmpCreated,_tmpChanged,_tmpComment,_tmpPromote,_tmpModerate,_tmpSticky,_tmpTnId,_tmpTranslate,_tmpVid,_tmpRevisionUId,_tmpTitle,_tmpBody,_tmpTeaser,_tmpLog,_tmpRevisionTimeStamp,_tmpFormat,_tmpName,_tmpPicture,_tmpData,_tmpPath,_tmpBirthdate,_tmpField_ssocas_id,_tmpProfessional_profile,_tmpProfessional_profile_tid,_tmpLinguasProfile,_tmpGlobalExamLevel,_tmpGlobalExamTestUrl,_tmpGlobalExamTestAvailable,_tmpCefr,_tmpGlobalExamMessage,_tmpFullCefrLevel,_tmpCefrDescription,_tmpLastAssessmentTestId,_tmpPopupImage,_tmpPopupLinguaImage,_tmpLastSubdomain,_tmpUserName,_tmpMail,_tmpPostalCode,_tmpMotherTongue,_tmpGender,_tmpCategoryOfAge,_tmpOccupationalCategory,_tmpMainIndustry,_tmpIsLogged,_tmpIs_tester,_tmpApiHash,_tmpRoles,_tmpFirstName,_tmpLastName,_tmpRestricted_content,_tmpLinguas_access,_tmpDashboard_activity,_tmpUser_manual_access,_tmpOrganization_logo,_tmpOrganization_name,_tmpLearnerClass);
          } else {
            // A null here ends this run without an item instead of failing the stream.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The query object has to survive for the next
          // re-query.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released when this callable is garbage-collected, because no single
        // run can tell that it is the last.
        _statement.release();
      }
    });
  }

  /**
   * Reads only dashboard_activity from the signed-in row, without building a User or running any
   * converter.
   */
  @Override
  public String getUserActivity() {
    // Same filter as get and, like it, no ORDER BY, so the first row with isLogged=1 supplies the
    // value.
    final String _sql = "SELECT dashboard_activity FROM user WHERE isLogged=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        final String _tmp;
        // Index 0 is the only selected column. A stored NULL gives null, so a null result means
        // either no signed-in user or no activity stored.
        _tmp = _cursor.getString(0);
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released after the cursor is closed, on both the value and the null
      // path.
      _statement.release();
    }
  }
}
