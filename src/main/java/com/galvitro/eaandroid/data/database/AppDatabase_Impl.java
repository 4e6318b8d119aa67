/*
 * Implements the app's Room database. It supplies the SQL that builds, drops and empties the local
 * tables, the table shapes an existing file is checked against, and the list of tables whose
 * writes observers can follow. Room calls createOpenHelper when the database is built. The
 * delegate returned there is then driven by Room's open helper, which creates or migrates the
 * file, validates it, and finally runs onOpen, which switches foreign key enforcement on. The DAO
 * accessors all lock on the database object and keep each instance in a volatile field.
 * clearAllTables empties the rows but keeps the schema.
 */
package com.galvitro.eaandroid.data.database;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galvitro.eaandroid.data.database.dao.ActiveLogTimeSessionDao;
import com.galvitro.eaandroid.data.database.dao.ActiveLogTimeSessionDao_Impl;
import com.galvitro.eaandroid.data.database.dao.AssignmentDao;
import com.galvitro.eaandroid.data.database.dao.AssignmentDao_Impl;
import com.galvitro.eaandroid.data.database.dao.AssignmentStatsDao;
import com.galvitro.eaandroid.data.database.dao.AssignmentStatsDao_Impl;
import com.galvitro.eaandroid.data.database.dao.AssignmentWithExerciseDao;
import com.galvitro.eaandroid.data.database.dao.AssignmentWithExerciseDao_Impl;
import com.galvitro.eaandroid.data.database.dao.CarouselInfoDao;
import com.galvitro.eaandroid.data.database.dao.CarouselInfoDao_Impl;
import com.galvitro.eaandroid.data.database.dao.CertificationDao;
import com.galvitro.eaandroid.data.database.dao.CertificationDao_Impl;
import com.galvitro.eaandroid.data.database.dao.ChallengeSetDao;
import com.galvitro.eaandroid.data.database.dao.ChallengeSetDao_Impl;
import com.galvitro.eaandroid.data.database.dao.ClassAndStudentDetailsDao;
import com.galvitro.eaandroid.data.database.dao.ClassAndStudentDetailsDao_Impl;
import com.galvitro.eaandroid.data.database.dao.ClassTestDao;
import com.galvitro.eaandroid.data.database.dao.ClassTestDao_Impl;
import com.galvitro.eaandroid.data.database.dao.ExerciseDao;
import com.galvitro.eaandroid.data.database.dao.ExerciseDao_Impl;
import com.galvitro.eaandroid.data.database.dao.FavouriteVideosDao;
import com.galvitro.eaandroid.data.database.dao.FavouriteVideosDao_Impl;
import com.galvitro.eaandroid.data.database.dao.GrammarRuleDao;
import com.galvitro.eaandroid.data.database.dao.GrammarRuleDao_Impl;
import com.galvitro.eaandroid.data.database.dao.InterfaceLanguageDao;
import com.galvitro.eaandroid.data.database.dao.InterfaceLanguageDao_Impl;
import com.galvitro.eaandroid.data.database.dao.InterfaceLanguageStringsDao;
import com.galvitro.eaandroid.data.database.dao.InterfaceLanguageStringsDao_Impl;
import com.galvitro.eaandroid.data.database.dao.LinguaDao;
import com.galvitro.eaandroid.data.database.dao.LinguaDao_Impl;
import com.galvitro.eaandroid.data.database.dao.LinguaProfileSetupDao;
import com.galvitro.eaandroid.data.database.dao.LinguaProfileSetupDao_Impl;
import com.galvitro.eaandroid.data.database.dao.LocalGameInstructionDao;
import com.galvitro.eaandroid.data.database.dao.LocalGameInstructionDao_Impl;
import com.galvitro.eaandroid.data.database.dao.LocalImageDao;
import com.galvitro.eaandroid.data.database.dao.LocalImageDao_Impl;
import com.galvitro.eaandroid.data.database.dao.LocalIntroLsfDao;
import com.galvitro.eaandroid.data.database.dao.LocalIntroLsfDao_Impl;
import com.galvitro.eaandroid.data.database.dao.LocalPhotoVocabDao;
import com.galvitro.eaandroid.data.database.dao.LocalPhotoVocabDao_Impl;
import com.galvitro.eaandroid.data.database.dao.LocalPhotoVocabExerciseDao;
import com.galvitro.eaandroid.data.database.dao.LocalPhotoVocabExerciseDao_Impl;
import com.galvitro.eaandroid.data.database.dao.LocalPhotoVocabInfoDao;
import com.galvitro.eaandroid.data.database.dao.LocalPhotoVocabInfoDao_Impl;
import com.galvitro.eaandroid.data.database.dao.LocalSearchStringsDao;
import com.galvitro.eaandroid.data.database.dao.LocalSearchStringsDao_Impl;
import com.galvitro.eaandroid.data.database.dao.LocalSkillBoosterDao;
import com.galvitro.eaandroid.data.database.dao.LocalSkillBoosterDao_Impl;
import com.galvitro.eaandroid.data.database.dao.LocalSkillBoosterInfoDao;
import com.galvitro.eaandroid.data.database.dao.LocalSkillBoosterInfoDao_Impl;
import com.galvitro.eaandroid.data.database.dao.LocalStarterBoosterDao;
import com.galvitro.eaandroid.data.database.dao.LocalStarterBoosterDao_Impl;
import com.galvitro.eaandroid.data.database.dao.LocalStarterBoosterInfoDao;
import com.galvitro.eaandroid.data.database.dao.LocalStarterBoosterInfoDao_Impl;
import com.galvitro.eaandroid.data.database.dao.LocalVideoBoosterDao;
import com.galvitro.eaandroid.data.database.dao.LocalVideoBoosterDao_Impl;
import com.galvitro.eaandroid.data.database.dao.OfflineWelcomeDataDao;
import com.galvitro.eaandroid.data.database.dao.OfflineWelcomeDataDao_Impl;
import com.galvitro.eaandroid.data.database.dao.PhotoVocabsExpressionsPoolDao;
import com.galvitro.eaandroid.data.database.dao.PhotoVocabsExpressionsPoolDao_Impl;
import com.galvitro.eaandroid.data.database.dao.PhotoVocabsInfoDao;
import com.galvitro.eaandroid.data.database.dao.PhotoVocabsInfoDao_Impl;
import com.galvitro.eaandroid.data.database.dao.PhotoVocabsScoreDao;
import com.galvitro.eaandroid.data.database.dao.PhotoVocabsScoreDao_Impl;
import com.galvitro.eaandroid.data.database.dao.PinyinLessonDao;
import com.galvitro.eaandroid.data.database.dao.PinyinLessonDao_Impl;
import com.galvitro.eaandroid.data.database.dao.SelectedBadgesDetailsDao;
import com.galvitro.eaandroid.data.database.dao.SelectedBadgesDetailsDao_Impl;
import com.galvitro.eaandroid.data.database.dao.SelectedPhotoVocabDao;
import com.galvitro.eaandroid.data.database.dao.SelectedPhotoVocabDao_Impl;
import com.galvitro.eaandroid.data.database.dao.SelectedSkillBoosterDao;
import com.galvitro.eaandroid.data.database.dao.SelectedSkillBoosterDao_Impl;
import com.galvitro.eaandroid.data.database.dao.SelectedStarterLabBoosterDao;
import com.galvitro.eaandroid.data.database.dao.SelectedStarterLabBoosterDao_Impl;
import com.galvitro.eaandroid.data.database.dao.SelectedVideoBoosterDao;
import com.galvitro.eaandroid.data.database.dao.SelectedVideoBoosterDao_Impl;
import com.galvitro.eaandroid.data.database.dao.SkillBoosterInfoDao;
import com.galvitro.eaandroid.data.database.dao.SkillBoosterInfoDao_Impl;
import com.galvitro.eaandroid.data.database.dao.SkillBoosterScoreDao;
import com.galvitro.eaandroid.data.database.dao.SkillBoosterScoreDao_Impl;
import com.galvitro.eaandroid.data.database.dao.SkillBoostersBadgesDao;
import com.galvitro.eaandroid.data.database.dao.SkillBoostersBadgesDao_Impl;
import com.galvitro.eaandroid.data.database.dao.StarterLabBoosterScoreDao;
import com.galvitro.eaandroid.data.database.dao.StarterLabBoosterScoreDao_Impl;
import com.galvitro.eaandroid.data.database.dao.StarterLabsInfoDao;
import com.galvitro.eaandroid.data.database.dao.StarterLabsInfoDao_Impl;
import com.galvitro.eaandroid.data.database.dao.StudentListInfoDao;
import com.galvitro.eaandroid.data.database.dao.StudentListInfoDao_Impl;
import com.galvitro.eaandroid.data.database.dao.SupportContentDao;
import com.galvitro.eaandroid.data.database.dao.SupportContentDao_Impl;
import com.galvitro.eaandroid.data.database.dao.TeacherClassesDao;
import com.galvitro.eaandroid.data.database.dao.TeacherClassesDao_Impl;
import com.galvitro.eaandroid.data.database.dao.TestResultDao;
import com.galvitro.eaandroid.data.database.dao.TestResultDao_Impl;
import com.galvitro.eaandroid.data.database.dao.TooltipsInfoDao;
import com.galvitro.eaandroid.data.database.dao.TooltipsInfoDao_Impl;
import com.galvitro.eaandroid.data.database.dao.TranslationLanguageDao;
import com.galvitro.eaandroid.data.database.dao.TranslationLanguageDao_Impl;
import com.galvitro.eaandroid.data.database.dao.UserDao;
import com.galvitro.eaandroid.data.database.dao.UserDao_Impl;
import com.galvitro.eaandroid.data.database.dao.UserManualDao;
import com.galvitro.eaandroid.data.database.dao.UserManualDao_Impl;
import com.galvitro.eaandroid.data.database.dao.UserPreferencesDao;
import com.galvitro.eaandroid.data.database.dao.UserPreferencesDao_Impl;
import com.galvitro.eaandroid.data.database.dao.VideoBoosterInfoDao;
import com.galvitro.eaandroid.data.database.dao.VideoBoosterInfoDao_Impl;
import com.galvitro.eaandroid.data.database.dao.VideoBoosterScoreDao;
import com.galvitro.eaandroid.data.database.dao.VideoBoosterScoreDao_Impl;
import com.galvitro.eaandroid.data.database.dao.VideoVocabDao;
import com.galvitro.eaandroid.data.database.dao.VideoVocabDao_Impl;
import com.galvitro.eaandroid.data.database.dao.VisualSkillBoosterDao;
import com.galvitro.eaandroid.data.database.dao.VisualSkillBoosterDao_Impl;
import com.galvitro.eaandroid.data.database.dao.multimedia.MediaLocalDao;
import com.galvitro.eaandroid.data.database.dao.multimedia.MediaLocalDao_Impl;
import com.galvitro.eaandroid.data.database.dao.organizations.EntityClassCrossRefDao;
import com.galvitro.eaandroid.data.database.dao.organizations.EntityClassCrossRefDao_Impl;
import com.galvitro.eaandroid.data.database.dao.organizations.OrganizationClassAssignmentDoa;
import com.galvitro.eaandroid.data.database.dao.organizations.OrganizationClassAssignmentDoa_Impl;
import com.galvitro.eaandroid.data.database.dao.organizations.OrganizationClassesDao;
import com.galvitro.eaandroid.data.database.dao.organizations.OrganizationClassesDao_Impl;
import com.galvitro.eaandroid.data.database.dao.organizations.OrganizationEntitiesDao;
import com.galvitro.eaandroid.data.database.dao.organizations.OrganizationEntitiesDao_Impl;
import com.galvitro.eaandroid.data.database.dao.organizations.StatsAndResultsDao;
import com.galvitro.eaandroid.data.database.dao.organizations.StatsAndResultsDao_Impl;
import com.galvitro.eaandroid.data.database.dao.organizationsV2.OrgAssignmentDao;
import com.galvitro.eaandroid.data.database.dao.organizationsV2.OrgAssignmentDao_Impl;
import com.galvitro.eaandroid.data.database.dao.organizationsV2.OrgClassDao;
import com.galvitro.eaandroid.data.database.dao.organizationsV2.OrgClassDao_Impl;
import com.galvitro.eaandroid.data.database.dao.organizationsV2.OrgEntityDao;
import com.galvitro.eaandroid.data.database.dao.organizationsV2.OrgEntityDao_Impl;
import com.galvitro.eaandroid.data.database.dao.organizationsV2.StudentMissionDao;
import com.galvitro.eaandroid.data.database.dao.organizationsV2.StudentMissionDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database behind AppDatabase. It creates, drops and checks the shape of every table the
 * app stores, and wires Room's open, create and migration hooks to the callbacks registered on the
 * builder. Table definitions here must match the entity classes named in the validation messages,
 * or opening an existing file fails.
 *
 * Hands out every DAO declared on AppDatabase. Each one is built on first request and then reused,
 * so a database object never holds more than one instance of any DAO. Each DAO gets this database
 * in its constructor, so all of them work against the same connection state.
 *
 * Database implementation that hands out one shared DAO instance per type, each created lazily on
 * first request.
 *
 * Database implementation. The data access objects are created lazily,
 * once per database, behind synchronized accessors.
 *
 * The "PMD.SingularField" suppression stops PMD from asking that these fields become local
 * variables. They are meant to keep their value between calls, so converting them would change
 * behaviour and not just style. The "unchecked" suppression silences unchecked generic warnings
 * anywhere in the class, so a new unsafe cast added here will not be flagged either. The class is
 * final and cannot be subclassed further. Any change in behaviour belongs in AppDatabase or in the
 * individual DAO types, not in a subclass of this one.
 */
@SuppressWarnings({"unchecked", "deprecation", "PMD.SingularField"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile because the accessors read it without holding the lock. The
  // volatile write made inside the synchronized block means a thread that later sees a non-null
  // value also sees a fully constructed DAO, never one still being initialised. The fields start
  // null and are only assigned by their own accessor, so once set they stay fixed for the life of
  // this database object.
  private volatile VideoVocabDao _videoVocabDao;

  private volatile UserDao _userDao;

  private volatile LinguaProfileSetupDao _linguaProfileSetupDao;

  private volatile LinguaDao _linguaDao;

  private volatile TranslationLanguageDao _translationLanguageDao;

  private volatile VisualSkillBoosterDao _visualSkillBoosterDao;

  private volatile StatsAndResultsDao _statsAndResultsDao;

  private volatile AssignmentDao _assignmentDao;

  private volatile UserPreferencesDao _userPreferencesDao;

  private volatile AssignmentStatsDao _assignmentStatsDao;

  private volatile MediaLocalDao _mediaLocalDao;

  private volatile CertificationDao _certificationDao;

  private volatile FavouriteVideosDao _favouriteVideosDao;

  private volatile OrganizationEntitiesDao _organizationEntitiesDao;

  private volatile OrganizationClassesDao _organizationClassesDao;

  private volatile SkillBoostersBadgesDao _skillBoostersBadgesDao;

  private volatile AssignmentWithExerciseDao _assignmentWithExerciseDao;

  private volatile OrganizationClassAssignmentDoa _organizationClassAssignmentDoa;

  private volatile EntityClassCrossRefDao _entityClassCrossRefDao;

  private volatile TeacherClassesDao _teacherClassesDao;

  private volatile TestResultDao _testResultDao;

  private volatile ChallengeSetDao _challengeSetDao;

  private volatile VideoBoosterScoreDao _videoBoosterScoreDao;

  private volatile ClassTestDao _classTestDao;

  private volatile SkillBoosterScoreDao _skillBoosterScoreDao;

  private volatile InterfaceLanguageDao _interfaceLanguageDao;

  private volatile InterfaceLanguageStringsDao _interfaceLanguageStringsDao;

  private volatile GrammarRuleDao _grammarRuleDao;

  private volatile PinyinLessonDao _pinyinLessonDao;

  private volatile SelectedBadgesDetailsDao _selectedBadgesDetailsDao;

  private volatile StarterLabBoosterScoreDao _starterLabBoosterScoreDao;

  private volatile PhotoVocabsScoreDao _photoVocabsScoreDao;

  private volatile ClassAndStudentDetailsDao _classAndStudentDetailsDao;

  private volatile StudentListInfoDao _studentListInfoDao;

  private volatile UserManualDao _userManualDao;

  private volatile OfflineWelcomeDataDao _offlineWelcomeDataDao;

  private volatile ActiveLogTimeSessionDao _activeLogTimeSessionDao;

  private volatile LocalImageDao _localImageDao;

  private volatile LocalSearchStringsDao _localSearchStringsDao;

  private volatile LocalGameInstructionDao _localGameInstructionDao;

  private volatile LocalIntroLsfDao _localIntroLsfDao;

  private volatile CarouselInfoDao _carouselInfoDao;

  private volatile SupportContentDao _supportContentDao;

  private volatile OrgEntityDao _orgEntityDao;

  private volatile SelectedPhotoVocabDao _selectedPhotoVocabDao;

  private volatile PhotoVocabsExpressionsPoolDao _photoVocabsExpressionsPoolDao;

  private volatile OrgClassDao _orgClassDao;

  private volatile OrgAssignmentDao _orgAssignmentDao;

  private volatile VideoBoosterInfoDao _videoBoosterInfoDao;

  private volatile StudentMissionDao _studentMissionDao;

  private volatile PhotoVocabsInfoDao _photoVocabsInfoDao;

  private volatile TooltipsInfoDao _tooltipsInfoDao;

  private volatile SkillBoosterInfoDao _skillBoosterInfoDao;

  private volatile SelectedVideoBoosterDao _selectedVideoBoosterDao;

  private volatile StarterLabsInfoDao _starterLabsInfoDao;

  private volatile ExerciseDao _exerciseDao;

  private volatile SelectedSkillBoosterDao _selectedSkillBoosterDao;

  private volatile SelectedStarterLabBoosterDao _selectedStarterLabBoosterDao;

  private volatile LocalVideoBoosterDao _localVideoBoosterDao;

  private volatile LocalStarterBoosterDao _localStarterBoosterDao;

  private volatile LocalStarterBoosterInfoDao _localStarterBoosterInfoDao;

  private volatile LocalSkillBoosterDao _localSkillBoosterDao;

  private volatile LocalSkillBoosterInfoDao _localSkillBoosterInfoDao;

  private volatile LocalPhotoVocabDao _localPhotoVocabDao;

  private volatile LocalPhotoVocabInfoDao _localPhotoVocabInfoDao;

  private volatile LocalPhotoVocabExerciseDao _localPhotoVocabExerciseDao;

  // Builds the SQLite open helper Room uses for every connection. The callback pairs a delegate
  // holding this schema's SQL with an expected version and two identity hashes. On each open,
  // RoomOpenHelper uses these to choose between creating the file, migrating it, recreating it
  // destructively, or only validating it. The helper object itself comes from the factory carried
  // in the configuration, so the SQLite implementation is whatever factory the builder was given.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 392 is the schema version handed to the delegate. RoomOpenHelper compares it with the
    // version stored in the file. When they differ it runs the builder's migrations up to this
    // version, or drops and recreates every table if destructive fallback was allowed. Raising the
    // number without a matching migration or fallback makes opening an existing file fail.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(392) {
      // Runs for a brand-new file, and after a destructive migration once dropAllTables has
      // finished. Every statement uses IF NOT EXISTS, so a table that is already present is left
      // alone instead of raising an error; its shape is still checked later by onValidateSchema.
      // Names are backticked so keywords such as index and key can be used as column names.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is INTEGER PRIMARY KEY AUTOINCREMENT, which makes it the rowid alias and stops SQLite
        // from reusing the ids of deleted rows. Most columns are NOT NULL, so inserting null into
        // them fails. Only the columns declared without NOT NULL accept null, for example
        // field_ssocas_id, cefr, apiHash, popupImage and organization_name. The notNull flags in
        // onValidateSchema mirror this statement column by column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `language` TEXT NOT NULL, `nid` INTEGER NOT NULL, `status` INTEGER NOT NULL, `created` TEXT NOT NULL, `changed` TEXT NOT NULL, `comment` INTEGER NOT NULL, `promote` INTEGER NOT NULL, `moderate` INTEGER NOT NULL, `sticky` INTEGER NOT NULL, `tnId` INTEGER NOT NULL, `translate` INTEGER NOT NULL, `vid` INTEGER NOT NULL, `revisionUId` INTEGER NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `teaser` TEXT NOT NULL, `log` TEXT NOT NULL, `revisionTimeStamp` TEXT NOT NULL, `format` INTEGER NOT NULL, `name` TEXT NOT NULL, `picture` TEXT NOT NULL, `data` TEXT NOT NULL, `path` TEXT NOT NULL, `birthdate` TEXT NOT NULL, `field_ssocas_id` TEXT, `professional_profile` TEXT NOT NULL, `professional_profile_tid` TEXT NOT NULL, `linguasProfile` TEXT NOT NULL, `globalExamLevel` TEXT NOT NULL, `globalExamTestUrl` TEXT, `globalExamTestAvailable` INTEGER NOT NULL, `cefr` TEXT, `globalExamMessage` TEXT, `fullCefrLevel` TEXT, `cefrDescription` TEXT, `lastAssessmentTestId` TEXT, `popupImage` TEXT, `popupLinguaImage` TEXT, `lastSubdomain` TEXT, `userName` TEXT NOT NULL, `mail` TEXT NOT NULL, `postalCode` TEXT, `motherTongue` TEXT, `gender` TEXT, `categoryOfAge` TEXT, `occupationalCategory` TEXT, `mainIndustry` TEXT, `isLogged` INTEGER NOT NULL, `is_tester` INTEGER NOT NULL, `apiHash` TEXT, `roles` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `restricted_content` TEXT, `linguas_access` TEXT, `dashboard_activity` TEXT, `user_manual_access` INTEGER NOT NULL, `organization_logo` TEXT, `organization_name` TEXT, `learnerClass` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offlineWelcome` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `welcome` TEXT NOT NULL)");
        // The composite key (id, userId, lingua) keeps one row per booster, user and lingua. For
        // example, (5, 1, 'en') and (5, 1, 'es') coexist, while a second (5, 1, 'en') collides
        // with the first. None of the key columns is generated, so every insert must supply all
        // three.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `localVideoBooster` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `lingua` TEXT NOT NULL, `title` TEXT NOT NULL, `currentScore` INTEGER NOT NULL, `maxPoints` INTEGER NOT NULL, `subTitle` TEXT NOT NULL, `description` TEXT NOT NULL, `vocabQuickview` TEXT NOT NULL, `comprehension` TEXT NOT NULL, `listeningLab` TEXT NOT NULL, `video` TEXT NOT NULL, `advancedComprehension` TEXT NOT NULL, `vocabAcademy` TEXT NOT NULL, `grammar` TEXT NOT NULL, `congratulations` TEXT NOT NULL, `transcript` TEXT NOT NULL, `gameZone` TEXT NOT NULL, PRIMARY KEY(`id`, `userId`, `lingua`))");
        // The key is only (id, userId) and the table has no language column, so one user cannot
        // hold two rows for the same id. badgeUrl is the only column that accepts null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `localSkillBooster` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `description` TEXT NOT NULL, `badgeUrl` TEXT, `thumbnailUrl` TEXT NOT NULL, `maxPoints` INTEGER NOT NULL, `vocabulary` TEXT NOT NULL, `video` TEXT NOT NULL, `comprehension` TEXT NOT NULL, `dialogue` TEXT NOT NULL, `buildingSentences` TEXT NOT NULL, `transcriptFocus` TEXT NOT NULL, `advancedComprehension` TEXT NOT NULL, `skillsTest` TEXT NOT NULL, `congratulations` TEXT NOT NULL, `currentScore` INTEGER NOT NULL, `info1` TEXT NOT NULL, `badgeEarned` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`id`, `userId`))");
        // lingua is stored but is not part of the key (id, userId). A row for id 3 in one lingua
        // and a row for id 3 in another lingua under the same user therefore collide. This is why
        // lingua carries primary key position 0 in the validation map.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `localStarterBooster` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `maxPoints` INTEGER NOT NULL, `video` TEXT NOT NULL, `vocabulary` TEXT NOT NULL, `comprehension` TEXT NOT NULL, `dialogue` TEXT NOT NULL, `buildingSentences` TEXT NOT NULL, `word_jigsaw` TEXT NOT NULL, `congratulations` TEXT NOT NULL, `currentScore` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `lingua` TEXT NOT NULL, PRIMARY KEY(`id`, `userId`))");
        // With five key columns, a photo vocab row is kept apart per user, learning language,
        // level and interface language. For example, (7, 1, 'en', 'L1', 'fr') and (7, 1, 'en',
        // 'L2', 'fr') are two separate rows. Misspelled names such as thumbmail must match the
        // validation entry exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `localPhotoVocab` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `title_translation` TEXT NOT NULL, `maxPoints` INTEGER NOT NULL, `category` TEXT NOT NULL, `thumbmail` TEXT NOT NULL, `level` TEXT NOT NULL, `exerciseType` TEXT NOT NULL, `games` TEXT NOT NULL, `currentScore` INTEGER NOT NULL, `active_steps` TEXT NOT NULL, `userId` INTEGER NOT NULL, `language` TEXT NOT NULL, `interfaceLanguage` TEXT NOT NULL, `isDownloaded` INTEGER NOT NULL, PRIMARY KEY(`id`, `userId`, `language`, `level`, `interfaceLanguage`))");
        // roomId is the generated row key and id is an ordinary column, so many score rows can
        // share one id without any conflict. Nothing in this table limits how many score rows an
        // exercise id can collect.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `photoVocabScore` (`roomId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `date` INTEGER NOT NULL, `timezoneOffset` INTEGER NOT NULL, `step` TEXT NOT NULL, `score` INTEGER NOT NULL, `level` TEXT NOT NULL, `mission_type` TEXT NOT NULL)");
        // Keyed by (id, userId, language). The columns whose names read like flags are declared
        // INTEGER because SQLite has no boolean type. A true or false value is therefore stored as
        // a whole number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `localPhotoVocabExercise` (`id` INTEGER NOT NULL, `albumExpressionCurrentItem` INTEGER NOT NULL, `hasSeenAllBasicExpressions` INTEGER NOT NULL, `shouldShowAdvancedExpressions` INTEGER NOT NULL, `shouldShowBasicLetterExercise` INTEGER NOT NULL, `currentBasicSet` INTEGER NOT NULL, `currentAdvancedSet` INTEGER NOT NULL, `fragmentBackStackCount` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `language` TEXT NOT NULL, PRIMARY KEY(`id`, `userId`, `language`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `selectedSkillBooster` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `skillBooster` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `selectedStarterLabBooster` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `starterLabsExercise` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `selectedPhotoVocab` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photoVocabsInfo` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `selectedVideoBooster` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoBooster` TEXT NOT NULL)");
        // uid is a plain INTEGER PRIMARY KEY without AUTOINCREMENT. It is still the rowid alias,
        // but callers supply it, so there is at most one preferences row per uid. Column names
        // here, including skipedPinyinLesson, must match the validation entries character for
        // character.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `userPreferences` (`uid` INTEGER NOT NULL, `domain` TEXT NOT NULL, `lingua` TEXT NOT NULL, `interfaceLanguage` TEXT NOT NULL, `translationLanguage` TEXT NOT NULL, `interfaceLanguageNativeName` TEXT NOT NULL, `translationLanguageNativeName` TEXT NOT NULL, `enableTips` INTEGER NOT NULL, `completePinyinLesson` INTEGER NOT NULL, `skipedPinyinLesson` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // Same layout as translationLanguage further down. They are two separate tables, so a
        // language stored in one is not visible through the other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `interfaceLanguage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `abbreviation` TEXT NOT NULL, `name` TEXT NOT NULL, `nativeName` TEXT NOT NULL)");
        // As in photoVocabScore, roomId is the generated key and id may repeat freely. This table
        // adds totalQuestions, rightAnswers, mission_type and isLsf. starterLabBoosterScore has
        // the same layout without mission_type and isLsf.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `skillBoosterScore` (`roomId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `date` INTEGER NOT NULL, `totalQuestions` INTEGER NOT NULL, `rightAnswers` INTEGER NOT NULL, `firstTime` INTEGER NOT NULL, `step` TEXT NOT NULL, `score` INTEGER NOT NULL, `game` TEXT NOT NULL, `mission_type` TEXT NOT NULL, `isLsf` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `videoBoosterScore` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `totalQuestions` INTEGER NOT NULL, `rightAnswers` INTEGER NOT NULL, `date` INTEGER NOT NULL, `firstTime` INTEGER NOT NULL, `game` TEXT NOT NULL, `score` INTEGER NOT NULL, `mission_type` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `starterLabBoosterScore` (`roomId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `date` INTEGER NOT NULL, `totalQuestions` INTEGER NOT NULL, `rightAnswers` INTEGER NOT NULL, `firstTime` INTEGER NOT NULL, `step` TEXT NOT NULL, `score` INTEGER NOT NULL, `game` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `interfaceLanguageStrings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `interfaceTranslations` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `linguaProfileSetup` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `linguaProfileSetup` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `challengeSet` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `challengeSet` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `localSearchStrings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `difficulty` TEXT NOT NULL, `grammar` TEXT NOT NULL)");
        // The key is (id, userId) and language is stored outside it, exactly as in
        // localStarterBoosterInfo below. localPhotoVocabInfo, by contrast, includes language in
        // its key, so only that table can hold the same id for one user in two languages.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `localSkillBoosterInfo` (`id` INTEGER NOT NULL, `skillBoosterInfo` TEXT NOT NULL, `userId` INTEGER NOT NULL, `language` TEXT NOT NULL, PRIMARY KEY(`id`, `userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `localStarterBoosterInfo` (`id` INTEGER NOT NULL, `starterBooster` TEXT NOT NULL, `userId` INTEGER NOT NULL, `language` TEXT NOT NULL, PRIMARY KEY(`id`, `userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `localPhotoVocabInfo` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `language` TEXT NOT NULL, `photoVocabInfo` TEXT NOT NULL, PRIMARY KEY(`id`, `userId`, `language`))");
        // A favourite is identified by (id, userId, lingua). Storing the same video as a favourite
        // twice for one user and lingua hits the same key instead of adding a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favouriteVideo` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `lingua` TEXT NOT NULL, `generalExercise` TEXT NOT NULL, PRIMARY KEY(`id`, `userId`, `lingua`))");
        // Holds the challenge payload together with a challengeType label. The id is generated, so
        // rows with identical content do not collide with each other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `selectedChallenge` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localChallenge` TEXT NOT NULL, `challengeType` TEXT NOT NULL)");
        // Keyed by (roomID, carouselKey), so one item can appear in several carousels, each as its
        // own row, for example (12, 'A') and (12, 'B'). userID, lingua and interfaceLanguage are
        // stored outside the key. The same roomID and carouselKey stored for two users or two
        // interface languages therefore collide.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `videoBoosterInfo` (`roomID` INTEGER NOT NULL, `path` TEXT NOT NULL, `vocabulary_key` TEXT NOT NULL, `video_title` TEXT NOT NULL, `video_summary` TEXT NOT NULL, `image_path` TEXT NOT NULL, `duration` TEXT NOT NULL, `full_cefr` TEXT NOT NULL, `genre` TEXT NOT NULL, `genre_path` TEXT NOT NULL, `grammar_focus` TEXT NOT NULL, `cefr` TEXT NOT NULL, `cefr_for_color_class` TEXT NOT NULL, `translated_title` TEXT NOT NULL, `cefr_tid` TEXT NOT NULL, `userID` INTEGER NOT NULL, `carouselKey` TEXT NOT NULL, `carouselName` TEXT NOT NULL, `lingua` TEXT NOT NULL, `interfaceLanguage` TEXT NOT NULL, `pro_modules` INTEGER NOT NULL, `nid` TEXT NOT NULL, `title` TEXT NOT NULL, `playResumeText` TEXT NOT NULL, `score` INTEGER NOT NULL, `maxScore` INTEGER NOT NULL, `favourite` INTEGER NOT NULL, PRIMARY KEY(`roomID`, `carouselKey`))");
        // Shares the trailing columns, from userID through favourite, with videoBoosterInfo and
        // skillBoosterInfo, and uses the same (roomID, carouselKey) key. type is the first column
        // in the statement but is not part of the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `photoVocabsInfo` (`type` TEXT NOT NULL, `roomID` INTEGER NOT NULL, `path` TEXT NOT NULL, `field_difficulty_value` TEXT NOT NULL, `translated_title` TEXT NOT NULL, `image_path` TEXT NOT NULL, `categories` TEXT NOT NULL, `b_expressions` TEXT NOT NULL, `a_expressions` TEXT NOT NULL, `selectedPhotoVocabPosition` INTEGER NOT NULL, `available_levels` TEXT NOT NULL, `fieldLicenseValue` TEXT NOT NULL, `fieldLinkUrl` TEXT NOT NULL, `fieldLinkUrl1` TEXT NOT NULL, `userID` INTEGER NOT NULL, `carouselKey` TEXT NOT NULL, `carouselName` TEXT NOT NULL, `lingua` TEXT NOT NULL, `interfaceLanguage` TEXT NOT NULL, `pro_modules` INTEGER NOT NULL, `nid` TEXT NOT NULL, `title` TEXT NOT NULL, `playResumeText` TEXT NOT NULL, `score` INTEGER NOT NULL, `maxScore` INTEGER NOT NULL, `favourite` INTEGER NOT NULL, PRIMARY KEY(`roomID`, `carouselKey`))");
        // Uses the same key scheme as videoBoosterInfo. Every TEXT column here is NOT NULL, so a
        // missing value such as badge_url cannot be stored as null and must be written as some
        // non-null string.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `skillBoosterInfo` (`roomID` INTEGER NOT NULL, `tid` TEXT NOT NULL, `video_title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `description` TEXT NOT NULL, `duration` TEXT NOT NULL, `image_url` TEXT NOT NULL, `key_expressions` TEXT NOT NULL, `completed` INTEGER NOT NULL, `badge_earned` INTEGER NOT NULL, `url` TEXT NOT NULL, `badge_url` TEXT NOT NULL, `badge_text` TEXT NOT NULL, `badge_text_color` TEXT NOT NULL, `info1` TEXT NOT NULL, `info2` TEXT NOT NULL, `fieldVideoCreditsUrl` TEXT NOT NULL, `fieldVideoCreditsUrl1` TEXT NOT NULL, `fieldAuthorCreditsValue` TEXT NOT NULL, `userID` INTEGER NOT NULL, `carouselKey` TEXT NOT NULL, `carouselName` TEXT NOT NULL, `lingua` TEXT NOT NULL, `interfaceLanguage` TEXT NOT NULL, `pro_modules` INTEGER NOT NULL, `nid` TEXT NOT NULL, `title` TEXT NOT NULL, `playResumeText` TEXT NOT NULL, `score` INTEGER NOT NULL, `maxScore` INTEGER NOT NULL, `favourite` INTEGER NOT NULL, PRIMARY KEY(`roomID`, `carouselKey`))");
        // Unlike the other three info tables, the key is roomID alone and carouselKey is an
        // ordinary column. The same roomID listed under two carousels is therefore a key conflict,
        // not two rows. index is backticked because it is an SQL keyword.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `starterLabsInfo` (`roomID` INTEGER NOT NULL, `description` TEXT NOT NULL, `field_video_credits_url` TEXT NOT NULL, `field_video_credits_url_1` TEXT NOT NULL, `field_author_credits_value` TEXT NOT NULL, `duration` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `url` TEXT NOT NULL, `step` TEXT NOT NULL, `image_url` TEXT NOT NULL, `key_expressions` TEXT NOT NULL, `locked` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `index` INTEGER NOT NULL, `userID` INTEGER NOT NULL, `carouselKey` TEXT NOT NULL, `carouselName` TEXT NOT NULL, `lingua` TEXT NOT NULL, `interfaceLanguage` TEXT NOT NULL, `pro_modules` INTEGER NOT NULL, `nid` TEXT NOT NULL, `title` TEXT NOT NULL, `playResumeText` TEXT NOT NULL, `score` INTEGER NOT NULL, `maxScore` INTEGER NOT NULL, `favourite` INTEGER NOT NULL, PRIMARY KEY(`roomID`))");
        // Keyed by (id, userId). language sits outside the key, so one user holds at most one
        // instruction row per id whatever the language.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gameInstructions` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `language` TEXT NOT NULL, `listOfGames` TEXT NOT NULL, `isDisableInstruction` INTEGER NOT NULL, `isEnableSounds` INTEGER NOT NULL, PRIMARY KEY(`id`, `userId`))");
        // id is a plain INTEGER PRIMARY KEY with no AUTOINCREMENT. Callers choose it, and a
        // repeated id conflicts with the row already stored under it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `carouselInfo` (`id` INTEGER NOT NULL, `carouselType` TEXT NOT NULL, `carouselList` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The key includes the full expressionPool text, so two rows that differ only in pool text
        // are separate rows. Changing only expressionPoolASCII or isTranslated leaves the key the
        // same.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `photoVocabsExpressionsPool` (`id` INTEGER NOT NULL, `lingua` TEXT NOT NULL, `interfaceLanguage` TEXT NOT NULL, `expressionPool` TEXT NOT NULL, `expressionPoolASCII` TEXT NOT NULL, `isTranslated` INTEGER NOT NULL, PRIMARY KEY(`id`, `lingua`, `interfaceLanguage`, `expressionPool`))");
        // Every column besides the generated id is NOT NULL TEXT, so an insert must supply all
        // seven link values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `supportLinks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `about` TEXT NOT NULL, `legalNotices` TEXT NOT NULL, `termsConditions` TEXT NOT NULL, `personalData` TEXT NOT NULL, `contactUs` TEXT NOT NULL, `goToParisRegionWebsite` TEXT NOT NULL, `ageOf15` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `certification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `header1` TEXT NOT NULL, `header2` TEXT NOT NULL, `exams` TEXT NOT NULL, `popup_data` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `localSkillBoosterBadges` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `info` TEXT NOT NULL, `tracks` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `selectedBadgesDetails` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `selectedBadgesDetails` TEXT NOT NULL)");
        // vid is an ordinary INTEGER column beside the generated id. Nothing in the table makes
        // vid unique, so several rule rows can share one vid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `grammarRules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vid` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `count` INTEGER NOT NULL, `exercises` TEXT NOT NULL, `totalCount` INTEGER NOT NULL, `practicedExercises` TEXT NOT NULL, `practicedExercisesResults` TEXT NOT NULL, `isSelected` INTEGER NOT NULL)");
        // stats_id is the only nullable column. It references assignmentStats(id) with ON DELETE
        // SET NULL, so deleting the stats row a class points to keeps the class row and sets its
        // stats_id to null. The rule is enforced only on connections with foreign keys switched
        // on, which onOpen arranges.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `classes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `class_id` TEXT NOT NULL, `class_name` TEXT NOT NULL, `students_count` TEXT NOT NULL, `students_count_subtitle` TEXT NOT NULL, `average` TEXT NOT NULL, `stats_id` INTEGER, FOREIGN KEY(`stats_id`) REFERENCES `assignmentStats`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        // Although id is the primary key, this UNIQUE index forbids two rows with the same
        // class_id, so an insert repeating a class_id conflicts. The index name and its unique
        // flag must match the Index entry in onValidateSchema.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_classes_class_id` ON `classes` (`class_id`)");
        // A plain index on the foreign key column. It lets SQLite find the referencing class rows
        // when an assignmentStats row is deleted and their stats_id must be set to null, instead
        // of scanning the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_classes_stats_id` ON `classes` (`stats_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `studentListInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `total_students_count` TEXT NOT NULL, `my_students_count` TEXT NOT NULL)");
        // id is a TEXT primary key. Unlike an INTEGER PRIMARY KEY it is not a rowid alias, so
        // callers must supply it and it is compared as text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `assignmentStats` (`id` TEXT NOT NULL, `photoVocab` TEXT NOT NULL, `skillBooster` TEXT NOT NULL, `starterLab` TEXT NOT NULL, `videoBooster` TEXT NOT NULL, `average` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // An ordinary generated id keys each result row, so several results for one student_uid
        // and class_id can coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `testResult` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `student_uid` TEXT NOT NULL, `class_name` TEXT NOT NULL, `class_id` TEXT NOT NULL, `result` TEXT NOT NULL, `completed_date` TEXT NOT NULL, `csvExportFile` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `classAndStudentResults` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `info` TEXT NOT NULL, `overview` TEXT NOT NULL, `assignments` TEXT NOT NULL, `students` TEXT NOT NULL, `activity` TEXT NOT NULL, `graphActivity` TEXT NOT NULL)");
        // Keyed by assignment_id alone, with no foreign key to any class table. Rows here are
        // therefore never removed as a side effect of deleting a class, unlike
        // OrganizationAssignments, which cascades.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `assignments` (`assignment_id` TEXT NOT NULL, `class_id` TEXT NOT NULL, `class_name` TEXT NOT NULL, `due_date` TEXT NOT NULL, `exercises_count` TEXT NOT NULL, `students_count` INTEGER NOT NULL, `students_engaged` INTEGER NOT NULL, `type` TEXT NOT NULL, `onGoing` INTEGER NOT NULL, `assigned` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `teachers` TEXT NOT NULL, PRIMARY KEY(`assignment_id`))");
        // Keyed by the nid string. The link between assignments and exercises is stored in
        // AssignmentWithExerciseCrossRef, not in either of the two tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exercises` (`nid` TEXT NOT NULL, `content_link` TEXT NOT NULL, `link` TEXT NOT NULL, `title` TEXT NOT NULL, `video_title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `translated_title` TEXT NOT NULL, `genre` TEXT NOT NULL, `carousel_key` TEXT NOT NULL, `video_summary` TEXT NOT NULL, `categories` TEXT NOT NULL, `progress` TEXT NOT NULL, `type` TEXT NOT NULL, `score` INTEGER NOT NULL, `max_score` INTEGER NOT NULL, `contentType` TEXT NOT NULL, PRIMARY KEY(`nid`))");
        // Unlike its sibling tables, most columns here accept null. Only assessment_id and
        // due_date_formatted are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `classTest` (`assessment_id` TEXT NOT NULL, `class_id` TEXT, `class_name` TEXT, `due_date` TEXT, `due_date_formatted` TEXT NOT NULL, `students_count` INTEGER, `students_engaged` INTEGER, `isOngoing` INTEGER, `students` TEXT, PRIMARY KEY(`assessment_id`))");
        // Each row pairs an assignment_id with an exercise nid, and the composite key makes each
        // pair unique. No foreign keys are declared, so a pair can remain after either of the rows
        // it names is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AssignmentWithExerciseCrossRef` (`assignment_id` TEXT NOT NULL, `nid` TEXT NOT NULL, PRIMARY KEY(`assignment_id`, `nid`))");
        // timestamp is the INTEGER PRIMARY KEY AUTOINCREMENT and doubles as the rowid. Two
        // sessions given the same timestamp conflict. A row inserted with a null timestamp gets a
        // number above the largest ever used.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `activeLogTimeSession` (`timestamp` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time_spent` INTEGER NOT NULL)");
        // Keyed by the text column key, so there is one section row per key value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserManualSections` (`key` TEXT NOT NULL, `menu` TEXT NOT NULL, `header` TEXT NOT NULL, `sections` TEXT NOT NULL, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserManualTooltips` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tooltipsInfo` TEXT NOT NULL)");
        // class_id is the text primary key, and OrganizationAssignments references it. Deleting a
        // class here therefore removes that class's assignments through the cascade.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrganizationClasses` (`class_id` TEXT NOT NULL, `class_name` TEXT NOT NULL, `students_count` TEXT NOT NULL, `students_count_subtitle` TEXT NOT NULL, `my_class` INTEGER NOT NULL, `class_created_by_me` INTEGER NOT NULL, `administrative_class` INTEGER NOT NULL, PRIMARY KEY(`class_id`))");
        // result is the only nullable column. Compare orgEntity below, where result is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrganizationEntities` (`uid` TEXT NOT NULL, `name` TEXT NOT NULL, `email` TEXT NOT NULL, `image` TEXT NOT NULL, `isStudent` INTEGER NOT NULL, `isTeacher` INTEGER NOT NULL, `class_name` TEXT NOT NULL, `class_id` TEXT NOT NULL, `result` TEXT, `completed_date` TEXT NOT NULL, PRIMARY KEY(`uid`))");
        // ON DELETE CASCADE: with foreign keys on, deleting the OrganizationClasses row 'c1'
        // deletes every row here whose class_id is 'c1'. While enforcement is on, inserting an
        // assignment whose class_id matches no class row fails. No index is declared on class_id,
        // so each cascade scans this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrganizationAssignments` (`assignment_id` TEXT NOT NULL, `class_id` TEXT NOT NULL, `class_name` TEXT NOT NULL, `due_date` TEXT NOT NULL, `exercises_count` TEXT NOT NULL, `students_count` INTEGER NOT NULL, `students_engaged` INTEGER NOT NULL, `type` TEXT NOT NULL, `onGoing` INTEGER NOT NULL, `assigned` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `teachers` TEXT NOT NULL, PRIMARY KEY(`assignment_id`), FOREIGN KEY(`class_id`) REFERENCES `OrganizationClasses`(`class_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // A join between classes and entities. The composite key makes each (class_id, uid) pair
        // unique, and no foreign keys tie either column to its parent table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EntityClassCrossRef` (`class_id` TEXT NOT NULL, `uid` TEXT NOT NULL, PRIMARY KEY(`class_id`, `uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PinyinLesson` (`key` TEXT NOT NULL, `pinyinLesson` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // orgClass, orgEntity and orgAssignment are separate from the Organization* tables above
        // and declare no foreign keys among themselves. Deleting an orgClass row leaves its
        // orgAssignment rows untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `orgClass` (`class_id` TEXT NOT NULL, `class_name` TEXT NOT NULL, `students_count` TEXT NOT NULL, `students_count_subtitle` TEXT NOT NULL, `my_class` INTEGER NOT NULL, `class_created_by_me` INTEGER NOT NULL, `administrative_class` INTEGER NOT NULL, `students` TEXT NOT NULL, `teachers` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`class_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `orgEntity` (`uid` TEXT NOT NULL, `name` TEXT NOT NULL, `email` TEXT NOT NULL, `image` TEXT NOT NULL, `isTeacher` INTEGER NOT NULL, `classes` TEXT NOT NULL, `class_name` TEXT NOT NULL, `class_id` TEXT NOT NULL, `result` TEXT NOT NULL, `completed_date` TEXT NOT NULL, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `orgAssignment` (`assignment_id` TEXT NOT NULL, `class_id` TEXT NOT NULL, `class_name` TEXT NOT NULL, `due_date` TEXT NOT NULL, `due_date_formatted` TEXT NOT NULL, `exercises_count` TEXT NOT NULL, `students_count` INTEGER NOT NULL, `students_engaged` INTEGER NOT NULL, `type` TEXT NOT NULL, `onGoing` INTEGER NOT NULL, `assigned` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `teachers` TEXT NOT NULL, `node_type` TEXT NOT NULL, `exercises` TEXT NOT NULL, PRIMARY KEY(`assignment_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StatsAndResults` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `assignmentStats` TEXT NOT NULL, `testResult` TEXT NOT NULL)");
        // webLink is the primary key, so each remote address maps to exactly one localLink.
        // Storing the same webLink again hits the existing key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `localImage` (`webLink` TEXT NOT NULL, `localLink` TEXT NOT NULL, PRIMARY KEY(`webLink`))");
        // Keyed by (assignment_id, due_date), so the same assignment with two due dates is stored
        // as two rows. score and badge are the only nullable columns, and type is INTEGER here
        // while most sibling tables store a type as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `studentMission` (`assignment_id` TEXT NOT NULL, `due_date` TEXT NOT NULL, `score` TEXT, `due_date_formatted` TEXT NOT NULL, `exercises` TEXT NOT NULL, `class_name` TEXT NOT NULL, `class_id` TEXT NOT NULL, `teachers` TEXT NOT NULL, `progress` INTEGER NOT NULL, `max_progress` INTEGER NOT NULL, `type` INTEGER NOT NULL, `diploma_earned` TEXT NOT NULL, `node_type` TEXT NOT NULL, `sector_title` TEXT NOT NULL, `badge` TEXT, PRIMARY KEY(`assignment_id`, `due_date`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `translationLanguage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `abbreviation` TEXT NOT NULL, `name` TEXT NOT NULL, `nativeName` TEXT NOT NULL)");
        // abbreviation is the text primary key, so there is one lingua row per abbreviation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lingua` (`abbreviation` TEXT NOT NULL, `name` TEXT NOT NULL, `native_name` TEXT NOT NULL, `flag_url` TEXT NOT NULL, `isOngoing` INTEGER NOT NULL, PRIMARY KEY(`abbreviation`))");
        // url is the primary key, so each remote URL maps to one type and one localPath.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mediaLocalLink` (`url` TEXT NOT NULL, `type` TEXT NOT NULL, `localPath` TEXT NOT NULL, PRIMARY KEY(`url`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocalIntroLsf` (`key` TEXT NOT NULL, `introLsf` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // id is a caller-chosen primary key and timestamp is an ordinary INTEGER column, so
        // storing the same id again conflicts whatever the timestamp. localVideoVocab below has
        // the same shape.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `localVisualSkillBooster` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `visualSkillBooster` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `localVideoVocab` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `videoVocab` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table is Room's own bookkeeping table, not an entity. It is created last and
        // holds the identity hash of this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE under a fixed id keeps exactly one row, so recreating the tables
        // overwrites any earlier hash. On later opens RoomOpenHelper reads this value and compares
        // it with the hashes given to its constructor. A mismatch makes the open fail, which is
        // how a schema changed without a version bump gets caught.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2d3f9a9d69a47c262d03dd4af3979656')");
      }

      // Room calls this when it falls back to destructive migration. It removes the tables in the
      // order they were created, then lets each registered callback react through
      // onDestructiveMigration. Indices disappear with their tables, so index_classes_class_id and
      // index_classes_stats_id need no statements of their own. room_master_table is kept;
      // createAllTables rewrites its row afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `offlineWelcome`");
        _db.execSQL("DROP TABLE IF EXISTS `localVideoBooster`");
        _db.execSQL("DROP TABLE IF EXISTS `localSkillBooster`");
        _db.execSQL("DROP TABLE IF EXISTS `localStarterBooster`");
        _db.execSQL("DROP TABLE IF EXISTS `localPhotoVocab`");
        _db.execSQL("DROP TABLE IF EXISTS `photoVocabScore`");
        _db.execSQL("DROP TABLE IF EXISTS `localPhotoVocabExercise`");
        _db.execSQL("DROP TABLE IF EXISTS `selectedSkillBooster`");
        _db.execSQL("DROP TABLE IF EXISTS `selectedStarterLabBooster`");
        _db.execSQL("DROP TABLE IF EXISTS `selectedPhotoVocab`");
        _db.execSQL("DROP TABLE IF EXISTS `selectedVideoBooster`");
        _db.execSQL("DROP TABLE IF EXISTS `userPreferences`");
        _db.execSQL("DROP TABLE IF EXISTS `interfaceLanguage`");
        _db.execSQL("DROP TABLE IF EXISTS `skillBoosterScore`");
        _db.execSQL("DROP TABLE IF EXISTS `videoBoosterScore`");
        _db.execSQL("DROP TABLE IF EXISTS `starterLabBoosterScore`");
        _db.execSQL("DROP TABLE IF EXISTS `interfaceLanguageStrings`");
        _db.execSQL("DROP TABLE IF EXISTS `linguaProfileSetup`");
        _db.execSQL("DROP TABLE IF EXISTS `challengeSet`");
        _db.execSQL("DROP TABLE IF EXISTS `localSearchStrings`");
        _db.execSQL("DROP TABLE IF EXISTS `localSkillBoosterInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `localStarterBoosterInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `localPhotoVocabInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `favouriteVideo`");
        _db.execSQL("DROP TABLE IF EXISTS `selectedChallenge`");
        _db.execSQL("DROP TABLE IF EXISTS `videoBoosterInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `photoVocabsInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `skillBoosterInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `starterLabsInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `gameInstructions`");
        _db.execSQL("DROP TABLE IF EXISTS `carouselInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `photoVocabsExpressionsPool`");
        _db.execSQL("DROP TABLE IF EXISTS `supportLinks`");
        _db.execSQL("DROP TABLE IF EXISTS `certification`");
        _db.execSQL("DROP TABLE IF EXISTS `localSkillBoosterBadges`");
        _db.execSQL("DROP TABLE IF EXISTS `selectedBadgesDetails`");
        _db.execSQL("DROP TABLE IF EXISTS `grammarRules`");
        _db.execSQL("DROP TABLE IF EXISTS `classes`");
        _db.execSQL("DROP TABLE IF EXISTS `studentListInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `assignmentStats`");
        _db.execSQL("DROP TABLE IF EXISTS `testResult`");
        _db.execSQL("DROP TABLE IF EXISTS `classAndStudentResults`");
        _db.execSQL("DROP TABLE IF EXISTS `assignments`");
        _db.execSQL("DROP TABLE IF EXISTS `exercises`");
        _db.execSQL("DROP TABLE IF EXISTS `classTest`");
        _db.execSQL("DROP TABLE IF EXISTS `AssignmentWithExerciseCrossRef`");
        _db.execSQL("DROP TABLE IF EXISTS `activeLogTimeSession`");
        _db.execSQL("DROP TABLE IF EXISTS `UserManualSections`");
        _db.execSQL("DROP TABLE IF EXISTS `UserManualTooltips`");
        // OrganizationClasses is dropped before its child OrganizationAssignments. SQLite runs an
        // implicit DELETE before dropping a table, so if foreign keys are enforced on this
        // connection the cascade first empties OrganizationAssignments. Either way that table is
        // dropped two statements later.
        _db.execSQL("DROP TABLE IF EXISTS `OrganizationClasses`");
        _db.execSQL("DROP TABLE IF EXISTS `OrganizationEntities`");
        _db.execSQL("DROP TABLE IF EXISTS `OrganizationAssignments`");
        _db.execSQL("DROP TABLE IF EXISTS `EntityClassCrossRef`");
        _db.execSQL("DROP TABLE IF EXISTS `PinyinLesson`");
        _db.execSQL("DROP TABLE IF EXISTS `orgClass`");
        _db.execSQL("DROP TABLE IF EXISTS `orgEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `orgAssignment`");
        _db.execSQL("DROP TABLE IF EXISTS `StatsAndResults`");
        _db.execSQL("DROP TABLE IF EXISTS `localImage`");
        _db.execSQL("DROP TABLE IF EXISTS `studentMission`");
        _db.execSQL("DROP TABLE IF EXISTS `translationLanguage`");
        _db.execSQL("DROP TABLE IF EXISTS `lingua`");
        _db.execSQL("DROP TABLE IF EXISTS `mediaLocalLink`");
        _db.execSQL("DROP TABLE IF EXISTS `LocalIntroLsf`");
        _db.execSQL("DROP TABLE IF EXISTS `localVisualSkillBooster`");
        _db.execSQL("DROP TABLE IF EXISTS `localVideoVocab`");
        // mCallbacks is the list of callbacks added on the builder, kept by RoomDatabase, and it
        // is null when none were added. The loop calls the callbacks in the order they were
        // registered, and only after all tables are gone.
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once, right after createAllTables on a brand-new file, so callbacks can seed rows
      // into tables that already exist. It does not run after a destructive migration; in that
      // case the callbacks get onDestructiveMigration instead.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Same null guard and ordered loop as in dropAllTables. Here each callback receives the
        // newly created database.
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create, migration and validation. Storing the connection in
      // mDatabase first lets RoomDatabase use it before the callbacks run.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // SQLite leaves foreign key enforcement off by default on each connection. Without this
        // statement the SET NULL on classes.stats_id and the CASCADE on OrganizationAssignments
        // would never fire, and rows pointing at missing parents could be inserted.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection, so writes to the tables listed in
        // createInvalidationTracker can be reported to observers. Because it runs before the
        // callbacks, any writes those callbacks make can already be tracked.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, when the connection is fully configured with foreign keys on and
        // tracking ready.
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before the builder's migrations. DBUtil.dropFtsSyncTriggers removes any FTS
      // content-sync triggers so that migrations can alter the tables those triggers watch.
      // createAllTables in this schema creates no such triggers.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the live schema with what the entities expect; Room calls it after running
      // migrations, among other points. For each table it builds the expected TableInfo, reads the
      // actual one with TableInfo.read, and returns a failed result for the first table that
      // differs. Room then throws on open, with the Expected and Found text in the message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // TableInfo.Column takes the name, declared type, notNull flag, primary key position and
        // default value. Position 0 means the column is not in the key; otherwise it is the
        // 1-based place inside the key. Defaults are null because the CREATE statements declare
        // none. The map's initial capacity is only a sizing hint.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(62);
        // Position 1 with no other positive position means id is the whole primary key of user.
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("nid", new TableInfo.Column("nid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("changed", new TableInfo.Column("changed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("comment", new TableInfo.Column("comment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("promote", new TableInfo.Column("promote", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("moderate", new TableInfo.Column("moderate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("sticky", new TableInfo.Column("sticky", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("tnId", new TableInfo.Column("tnId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("translate", new TableInfo.Column("translate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("vid", new TableInfo.Column("vid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("revisionUId", new TableInfo.Column("revisionUId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("teaser", new TableInfo.Column("teaser", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("log", new TableInfo.Column("log", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("revisionTimeStamp", new TableInfo.Column("revisionTimeStamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("format", new TableInfo.Column("format", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("picture", new TableInfo.Column("picture", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("birthdate", new TableInfo.Column("birthdate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false because the CREATE statement leaves out NOT NULL for field_ssocas_id.
        // Changing only one of the two makes validation fail on every open.
        _columnsUser.put("field_ssocas_id", new TableInfo.Column("field_ssocas_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("professional_profile", new TableInfo.Column("professional_profile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("professional_profile_tid", new TableInfo.Column("professional_profile_tid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("linguasProfile", new TableInfo.Column("linguasProfile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("globalExamLevel", new TableInfo.Column("globalExamLevel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("globalExamTestUrl", new TableInfo.Column("globalExamTestUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("globalExamTestAvailable", new TableInfo.Column("globalExamTestAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("cefr", new TableInfo.Column("cefr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("globalExamMessage", new TableInfo.Column("globalExamMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("fullCefrLevel", new TableInfo.Column("fullCefrLevel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("cefrDescription", new TableInfo.Column("cefrDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("lastAssessmentTestId", new TableInfo.Column("lastAssessmentTestId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("popupImage", new TableInfo.Column("popupImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("popupLinguaImage", new TableInfo.Column("popupLinguaImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("lastSubdomain", new TableInfo.Column("lastSubdomain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("mail", new TableInfo.Column("mail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("postalCode", new TableInfo.Column("postalCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("motherTongue", new TableInfo.Column("motherTongue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("categoryOfAge", new TableInfo.Column("categoryOfAge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("occupationalCategory", new TableInfo.Column("occupationalCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("mainIndustry", new TableInfo.Column("mainIndustry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("isLogged", new TableInfo.Column("isLogged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("is_tester", new TableInfo.Column("is_tester", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("apiHash", new TableInfo.Column("apiHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("roles", new TableInfo.Column("roles", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("restricted_content", new TableInfo.Column("restricted_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("linguas_access", new TableInfo.Column("linguas_access", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("dashboard_activity", new TableInfo.Column("dashboard_activity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("user_manual_access", new TableInfo.Column("user_manual_access", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("organization_logo", new TableInfo.Column("organization_logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("organization_name", new TableInfo.Column("organization_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("learnerClass", new TableInfo.Column("learnerClass", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // These sets are empty, yet they still take part in the comparison. The live user table
        // must also have no foreign keys and no indices, so an index added to it by hand would
        // make validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        // TableInfo.read queries the live table's columns, foreign keys and indices. For a table
        // that does not exist it returns an empty description, which then fails equals in the same
        // way a mismatched shape does.
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        // equals compares the name, columns, foreign keys and indices. For a column it checks the
        // type affinity, notNull flag and key position, so a renamed, retyped or re-keyed column
        // counts as a mismatch.
        if (!_infoUser.equals(_existingUser)) {
          // The message names the table and, in parentheses, the entity class, followed by both
          // descriptions. It is the text that appears in the exception when opening fails.
          return new RoomOpenHelper.ValidationResult(false, "user(com.galvitro.eaandroid.data.database.entities.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineWelcome = new HashMap<String, TableInfo.Column>(2);
        _columnsOfflineWelcome.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWelcome.put("welcome", new TableInfo.Column("welcome", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineWelcome = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineWelcome = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineWelcome = new TableInfo("offlineWelcome", _columnsOfflineWelcome, _foreignKeysOfflineWelcome, _indicesOfflineWelcome);
        final TableInfo _existingOfflineWelcome = TableInfo.read(_db, "offlineWelcome");
        if (!_infoOfflineWelcome.equals(_existingOfflineWelcome)) {
          return new RoomOpenHelper.ValidationResult(false, "offlineWelcome(com.galvitro.eaandroid.data.database.entities.OfflineWelcomeData).\n"
                  + " Expected:\n" + _infoOfflineWelcome + "\n"
                  + " Found:\n" + _existingOfflineWelcome);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalVideoBooster = new HashMap<String, TableInfo.Column>(18);
        _columnsLocalVideoBooster.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // userId and lingua carry positions 2 and 3, matching their order in PRIMARY KEY(id,
        // userId, lingua). The order of the key columns matters for equality, not just which
        // columns are in the key.
        _columnsLocalVideoBooster.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoBooster.put("lingua", new TableInfo.Column("lingua", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoBooster.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoBooster.put("currentScore", new TableInfo.Column("currentScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoBooster.put("maxPoints", new TableInfo.Column("maxPoints", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoBooster.put("subTitle", new TableInfo.Column("subTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoBooster.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoBooster.put("vocabQuickview", new TableInfo.Column("vocabQuickview", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoBooster.put("comprehension", new TableInfo.Column("comprehension", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoBooster.put("listeningLab", new TableInfo.Column("listeningLab", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoBooster.put("video", new TableInfo.Column("video", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoBooster.put("advancedComprehension", new TableInfo.Column("advancedComprehension", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoBooster.put("vocabAcademy", new TableInfo.Column("vocabAcademy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoBooster.put("grammar", new TableInfo.Column("grammar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoBooster.put("congratulations", new TableInfo.Column("congratulations", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoBooster.put("transcript", new TableInfo.Column("transcript", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoBooster.put("gameZone", new TableInfo.Column("gameZone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalVideoBooster = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalVideoBooster = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalVideoBooster = new TableInfo("localVideoBooster", _columnsLocalVideoBooster, _foreignKeysLocalVideoBooster, _indicesLocalVideoBooster);
        final TableInfo _existingLocalVideoBooster = TableInfo.read(_db, "localVideoBooster");
        if (!_infoLocalVideoBooster.equals(_existingLocalVideoBooster)) {
          return new RoomOpenHelper.ValidationResult(false, "localVideoBooster(com.galvitro.eaandroid.data.database.entities.LocalVideoBooster).\n"
                  + " Expected:\n" + _infoLocalVideoBooster + "\n"
                  + " Found:\n" + _existingLocalVideoBooster);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalSkillBooster = new HashMap<String, TableInfo.Column>(20);
        _columnsLocalSkillBooster.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSkillBooster.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSkillBooster.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSkillBooster.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSkillBooster.put("badgeUrl", new TableInfo.Column("badgeUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSkillBooster.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSkillBooster.put("maxPoints", new TableInfo.Column("maxPoints", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSkillBooster.put("vocabulary", new TableInfo.Column("vocabulary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSkillBooster.put("video", new TableInfo.Column("video", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSkillBooster.put("comprehension", new TableInfo.Column("comprehension", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSkillBooster.put("dialogue", new TableInfo.Column("dialogue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSkillBooster.put("buildingSentences", new TableInfo.Column("buildingSentences", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSkillBooster.put("transcriptFocus", new TableInfo.Column("transcriptFocus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSkillBooster.put("advancedComprehension", new TableInfo.Column("advancedComprehension", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSkillBooster.put("skillsTest", new TableInfo.Column("skillsTest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSkillBooster.put("congratulations", new TableInfo.Column("congratulations", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSkillBooster.put("currentScore", new TableInfo.Column("currentScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSkillBooster.put("info1", new TableInfo.Column("info1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSkillBooster.put("badgeEarned", new TableInfo.Column("badgeEarned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // userId is the last column listed yet has key position 2, because positions follow the
        // PRIMARY KEY clause, not the column order.
        _columnsLocalSkillBooster.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalSkillBooster = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalSkillBooster = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalSkillBooster = new TableInfo("localSkillBooster", _columnsLocalSkillBooster, _foreignKeysLocalSkillBooster, _indicesLocalSkillBooster);
        final TableInfo _existingLocalSkillBooster = TableInfo.read(_db, "localSkillBooster");
        if (!_infoLocalSkillBooster.equals(_existingLocalSkillBooster)) {
          return new RoomOpenHelper.ValidationResult(false, "localSkillBooster(com.galvitro.eaandroid.data.database.entities.LocalSkillBooster).\n"
                  + " Expected:\n" + _infoLocalSkillBooster + "\n"
                  + " Found:\n" + _existingLocalSkillBooster);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalStarterBooster = new HashMap<String, TableInfo.Column>(15);
        _columnsLocalStarterBooster.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStarterBooster.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStarterBooster.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStarterBooster.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStarterBooster.put("maxPoints", new TableInfo.Column("maxPoints", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStarterBooster.put("video", new TableInfo.Column("video", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStarterBooster.put("vocabulary", new TableInfo.Column("vocabulary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStarterBooster.put("comprehension", new TableInfo.Column("comprehension", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStarterBooster.put("dialogue", new TableInfo.Column("dialogue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStarterBooster.put("buildingSentences", new TableInfo.Column("buildingSentences", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStarterBooster.put("word_jigsaw", new TableInfo.Column("word_jigsaw", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStarterBooster.put("congratulations", new TableInfo.Column("congratulations", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStarterBooster.put("currentScore", new TableInfo.Column("currentScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStarterBooster.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 0 confirms that lingua is outside this table's key, unlike in
        // localVideoBooster.
        _columnsLocalStarterBooster.put("lingua", new TableInfo.Column("lingua", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalStarterBooster = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalStarterBooster = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalStarterBooster = new TableInfo("localStarterBooster", _columnsLocalStarterBooster, _foreignKeysLocalStarterBooster, _indicesLocalStarterBooster);
        final TableInfo _existingLocalStarterBooster = TableInfo.read(_db, "localStarterBooster");
        if (!_infoLocalStarterBooster.equals(_existingLocalStarterBooster)) {
          return new RoomOpenHelper.ValidationResult(false, "localStarterBooster(com.galvitro.eaandroid.data.database.entities.LocalStarterBooster).\n"
                  + " Expected:\n" + _infoLocalStarterBooster + "\n"
                  + " Found:\n" + _existingLocalStarterBooster);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalPhotoVocab = new HashMap<String, TableInfo.Column>(15);
        _columnsLocalPhotoVocab.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPhotoVocab.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPhotoVocab.put("title_translation", new TableInfo.Column("title_translation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPhotoVocab.put("maxPoints", new TableInfo.Column("maxPoints", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPhotoVocab.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPhotoVocab.put("thumbmail", new TableInfo.Column("thumbmail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // level is seventh in the column list but fourth in PRIMARY KEY(id, userId, language,
        // level, interfaceLanguage), so its position is 4 and interfaceLanguage's is 5. Reordering
        // that clause without updating these positions breaks validation.
        _columnsLocalPhotoVocab.put("level", new TableInfo.Column("level", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPhotoVocab.put("exerciseType", new TableInfo.Column("exerciseType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPhotoVocab.put("games", new TableInfo.Column("games", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPhotoVocab.put("currentScore", new TableInfo.Column("currentScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPhotoVocab.put("active_steps", new TableInfo.Column("active_steps", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPhotoVocab.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPhotoVocab.put("language", new TableInfo.Column("language", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPhotoVocab.put("interfaceLanguage", new TableInfo.Column("interfaceLanguage", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPhotoVocab.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalPhotoVocab = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalPhotoVocab = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalPhotoVocab = new TableInfo("localPhotoVocab", _columnsLocalPhotoVocab, _foreignKeysLocalPhotoVocab, _indicesLocalPhotoVocab);
        final TableInfo _existingLocalPhotoVocab = TableInfo.read(_db, "localPhotoVocab");
        if (!_infoLocalPhotoVocab.equals(_existingLocalPhotoVocab)) {
          return new RoomOpenHelper.ValidationResult(false, "localPhotoVocab(com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab).\n"
                  + " Expected:\n" + _infoLocalPhotoVocab + "\n"
                  + " Found:\n" + _existingLocalPhotoVocab);
        }
        final HashMap<String, TableInfo.Column> _columnsPhotoVocabScore = new HashMap<String, TableInfo.Column>(8);
        // roomId holds position 1 and id holds 0, which is what lets several score rows share one
        // id.
        _columnsPhotoVocabScore.put("roomId", new TableInfo.Column("roomId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabScore.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabScore.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabScore.put("timezoneOffset", new TableInfo.Column("timezoneOffset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabScore.put("step", new TableInfo.Column("step", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabScore.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabScore.put("level", new TableInfo.Column("level", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabScore.put("mission_type", new TableInfo.Column("mission_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhotoVocabScore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhotoVocabScore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhotoVocabScore = new TableInfo("photoVocabScore", _columnsPhotoVocabScore, _foreignKeysPhotoVocabScore, _indicesPhotoVocabScore);
        final TableInfo _existingPhotoVocabScore = TableInfo.read(_db, "photoVocabScore");
        if (!_infoPhotoVocabScore.equals(_existingPhotoVocabScore)) {
          return new RoomOpenHelper.ValidationResult(false, "photoVocabScore(com.galvitro.eaandroid.data.database.entities.score.PhotoVocabScore).\n"
                  + " Expected:\n" + _infoPhotoVocabScore + "\n"
                  + " Found:\n" + _existingPhotoVocabScore);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalPhotoVocabExercise = new HashMap<String, TableInfo.Column>(10);
        _columnsLocalPhotoVocabExercise.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPhotoVocabExercise.put("albumExpressionCurrentItem", new TableInfo.Column("albumExpressionCurrentItem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPhotoVocabExercise.put("hasSeenAllBasicExpressions", new TableInfo.Column("hasSeenAllBasicExpressions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPhotoVocabExercise.put("shouldShowAdvancedExpressions", new TableInfo.Column("shouldShowAdvancedExpressions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPhotoVocabExercise.put("shouldShowBasicLetterExercise", new TableInfo.Column("shouldShowBasicLetterExercise", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPhotoVocabExercise.put("currentBasicSet", new TableInfo.Column("currentBasicSet", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPhotoVocabExercise.put("currentAdvancedSet", new TableInfo.Column("currentAdvancedSet", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPhotoVocabExercise.put("fragmentBackStackCount", new TableInfo.Column("fragmentBackStackCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPhotoVocabExercise.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPhotoVocabExercise.put("language", new TableInfo.Column("language", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalPhotoVocabExercise = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalPhotoVocabExercise = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalPhotoVocabExercise = new TableInfo("localPhotoVocabExercise", _columnsLocalPhotoVocabExercise, _foreignKeysLocalPhotoVocabExercise, _indicesLocalPhotoVocabExercise);
        final TableInfo _existingLocalPhotoVocabExercise = TableInfo.read(_db, "localPhotoVocabExercise");
        if (!_infoLocalPhotoVocabExercise.equals(_existingLocalPhotoVocabExercise)) {
          return new RoomOpenHelper.ValidationResult(false, "localPhotoVocabExercise(com.galvitro.eaandroid.data.database.entities.LocalPhotoVocabExercise).\n"
                  + " Expected:\n" + _infoLocalPhotoVocabExercise + "\n"
                  + " Found:\n" + _existingLocalPhotoVocabExercise);
        }
        final HashMap<String, TableInfo.Column> _columnsSelectedSkillBooster = new HashMap<String, TableInfo.Column>(2);
        _columnsSelectedSkillBooster.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedSkillBooster.put("skillBooster", new TableInfo.Column("skillBooster", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSelectedSkillBooster = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSelectedSkillBooster = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSelectedSkillBooster = new TableInfo("selectedSkillBooster", _columnsSelectedSkillBooster, _foreignKeysSelectedSkillBooster, _indicesSelectedSkillBooster);
        final TableInfo _existingSelectedSkillBooster = TableInfo.read(_db, "selectedSkillBooster");
        if (!_infoSelectedSkillBooster.equals(_existingSelectedSkillBooster)) {
          return new RoomOpenHelper.ValidationResult(false, "selectedSkillBooster(com.galvitro.eaandroid.data.database.entities.SelectedSkillBooster).\n"
                  + " Expected:\n" + _infoSelectedSkillBooster + "\n"
                  + " Found:\n" + _existingSelectedSkillBooster);
        }
        final HashMap<String, TableInfo.Column> _columnsSelectedStarterLabBooster = new HashMap<String, TableInfo.Column>(2);
        _columnsSelectedStarterLabBooster.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedStarterLabBooster.put("starterLabsExercise", new TableInfo.Column("starterLabsExercise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSelectedStarterLabBooster = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSelectedStarterLabBooster = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSelectedStarterLabBooster = new TableInfo("selectedStarterLabBooster", _columnsSelectedStarterLabBooster, _foreignKeysSelectedStarterLabBooster, _indicesSelectedStarterLabBooster);
        final TableInfo _existingSelectedStarterLabBooster = TableInfo.read(_db, "selectedStarterLabBooster");
        if (!_infoSelectedStarterLabBooster.equals(_existingSelectedStarterLabBooster)) {
          return new RoomOpenHelper.ValidationResult(false, "selectedStarterLabBooster(com.galvitro.eaandroid.data.database.entities.SelectedStarterLabBooster).\n"
                  + " Expected:\n" + _infoSelectedStarterLabBooster + "\n"
                  + " Found:\n" + _existingSelectedStarterLabBooster);
        }
        final HashMap<String, TableInfo.Column> _columnsSelectedPhotoVocab = new HashMap<String, TableInfo.Column>(2);
        _columnsSelectedPhotoVocab.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedPhotoVocab.put("photoVocabsInfo", new TableInfo.Column("photoVocabsInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSelectedPhotoVocab = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSelectedPhotoVocab = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSelectedPhotoVocab = new TableInfo("selectedPhotoVocab", _columnsSelectedPhotoVocab, _foreignKeysSelectedPhotoVocab, _indicesSelectedPhotoVocab);
        final TableInfo _existingSelectedPhotoVocab = TableInfo.read(_db, "selectedPhotoVocab");
        if (!_infoSelectedPhotoVocab.equals(_existingSelectedPhotoVocab)) {
          return new RoomOpenHelper.ValidationResult(false, "selectedPhotoVocab(com.galvitro.eaandroid.data.database.entities.SelectedPhotoVocab).\n"
                  + " Expected:\n" + _infoSelectedPhotoVocab + "\n"
                  + " Found:\n" + _existingSelectedPhotoVocab);
        }
        final HashMap<String, TableInfo.Column> _columnsSelectedVideoBooster = new HashMap<String, TableInfo.Column>(2);
        _columnsSelectedVideoBooster.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedVideoBooster.put("videoBooster", new TableInfo.Column("videoBooster", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSelectedVideoBooster = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSelectedVideoBooster = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSelectedVideoBooster = new TableInfo("selectedVideoBooster", _columnsSelectedVideoBooster, _foreignKeysSelectedVideoBooster, _indicesSelectedVideoBooster);
        final TableInfo _existingSelectedVideoBooster = TableInfo.read(_db, "selectedVideoBooster");
        if (!_infoSelectedVideoBooster.equals(_existingSelectedVideoBooster)) {
          return new RoomOpenHelper.ValidationResult(false, "selectedVideoBooster(com.galvitro.eaandroid.data.database.entities.SelectedVideoBooster).\n"
                  + " Expected:\n" + _infoSelectedVideoBooster + "\n"
                  + " Found:\n" + _existingSelectedVideoBooster);
        }
        final HashMap<String, TableInfo.Column> _columnsUserPreferences = new HashMap<String, TableInfo.Column>(10);
        _columnsUserPreferences.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPreferences.put("domain", new TableInfo.Column("domain", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPreferences.put("lingua", new TableInfo.Column("lingua", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPreferences.put("interfaceLanguage", new TableInfo.Column("interfaceLanguage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPreferences.put("translationLanguage", new TableInfo.Column("translationLanguage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPreferences.put("interfaceLanguageNativeName", new TableInfo.Column("interfaceLanguageNativeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPreferences.put("translationLanguageNativeName", new TableInfo.Column("translationLanguageNativeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPreferences.put("enableTips", new TableInfo.Column("enableTips", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPreferences.put("completePinyinLesson", new TableInfo.Column("completePinyinLesson", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPreferences.put("skipedPinyinLesson", new TableInfo.Column("skipedPinyinLesson", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPreferences = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserPreferences = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserPreferences = new TableInfo("userPreferences", _columnsUserPreferences, _foreignKeysUserPreferences, _indicesUserPreferences);
        final TableInfo _existingUserPreferences = TableInfo.read(_db, "userPreferences");
        if (!_infoUserPreferences.equals(_existingUserPreferences)) {
          return new RoomOpenHelper.ValidationResult(false, "userPreferences(com.galvitro.eaandroid.data.database.entities.UserPreferences).\n"
                  + " Expected:\n" + _infoUserPreferences + "\n"
                  + " Found:\n" + _existingUserPreferences);
        }
        final HashMap<String, TableInfo.Column> _columnsInterfaceLanguage = new HashMap<String, TableInfo.Column>(4);
        _columnsInterfaceLanguage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterfaceLanguage.put("abbreviation", new TableInfo.Column("abbreviation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterfaceLanguage.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterfaceLanguage.put("nativeName", new TableInfo.Column("nativeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInterfaceLanguage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInterfaceLanguage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInterfaceLanguage = new TableInfo("interfaceLanguage", _columnsInterfaceLanguage, _foreignKeysInterfaceLanguage, _indicesInterfaceLanguage);
        final TableInfo _existingInterfaceLanguage = TableInfo.read(_db, "interfaceLanguage");
        if (!_infoInterfaceLanguage.equals(_existingInterfaceLanguage)) {
          return new RoomOpenHelper.ValidationResult(false, "interfaceLanguage(com.galvitro.eaandroid.data.api.models.language.InterfaceLanguage).\n"
                  + " Expected:\n" + _infoInterfaceLanguage + "\n"
                  + " Found:\n" + _existingInterfaceLanguage);
        }
        final HashMap<String, TableInfo.Column> _columnsSkillBoosterScore = new HashMap<String, TableInfo.Column>(11);
        _columnsSkillBoosterScore.put("roomId", new TableInfo.Column("roomId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterScore.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterScore.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterScore.put("totalQuestions", new TableInfo.Column("totalQuestions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterScore.put("rightAnswers", new TableInfo.Column("rightAnswers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterScore.put("firstTime", new TableInfo.Column("firstTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterScore.put("step", new TableInfo.Column("step", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterScore.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterScore.put("game", new TableInfo.Column("game", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterScore.put("mission_type", new TableInfo.Column("mission_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterScore.put("isLsf", new TableInfo.Column("isLsf", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSkillBoosterScore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSkillBoosterScore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSkillBoosterScore = new TableInfo("skillBoosterScore", _columnsSkillBoosterScore, _foreignKeysSkillBoosterScore, _indicesSkillBoosterScore);
        final TableInfo _existingSkillBoosterScore = TableInfo.read(_db, "skillBoosterScore");
        if (!_infoSkillBoosterScore.equals(_existingSkillBoosterScore)) {
          return new RoomOpenHelper.ValidationResult(false, "skillBoosterScore(com.galvitro.eaandroid.data.database.entities.score.SkillBoosterScore).\n"
                  + " Expected:\n" + _infoSkillBoosterScore + "\n"
                  + " Found:\n" + _existingSkillBoosterScore);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoBoosterScore = new HashMap<String, TableInfo.Column>(8);
        // Here id itself has position 1, matching its AUTOINCREMENT declaration in
        // videoBoosterScore.
        _columnsVideoBoosterScore.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterScore.put("totalQuestions", new TableInfo.Column("totalQuestions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterScore.put("rightAnswers", new TableInfo.Column("rightAnswers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterScore.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterScore.put("firstTime", new TableInfo.Column("firstTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterScore.put("game", new TableInfo.Column("game", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterScore.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterScore.put("mission_type", new TableInfo.Column("mission_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoBoosterScore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoBoosterScore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoBoosterScore = new TableInfo("videoBoosterScore", _columnsVideoBoosterScore, _foreignKeysVideoBoosterScore, _indicesVideoBoosterScore);
        final TableInfo _existingVideoBoosterScore = TableInfo.read(_db, "videoBoosterScore");
        if (!_infoVideoBoosterScore.equals(_existingVideoBoosterScore)) {
          return new RoomOpenHelper.ValidationResult(false, "videoBoosterScore(com.galvitro.eaandroid.data.database.entities.score.VideoBoosterScore).\n"
                  + " Expected:\n" + _infoVideoBoosterScore + "\n"
                  + " Found:\n" + _existingVideoBoosterScore);
        }
        final HashMap<String, TableInfo.Column> _columnsStarterLabBoosterScore = new HashMap<String, TableInfo.Column>(9);
        _columnsStarterLabBoosterScore.put("roomId", new TableInfo.Column("roomId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabBoosterScore.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabBoosterScore.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabBoosterScore.put("totalQuestions", new TableInfo.Column("totalQuestions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabBoosterScore.put("rightAnswers", new TableInfo.Column("rightAnswers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabBoosterScore.put("firstTime", new TableInfo.Column("firstTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabBoosterScore.put("step", new TableInfo.Column("step", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabBoosterScore.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabBoosterScore.put("game", new TableInfo.Column("game", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStarterLabBoosterScore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStarterLabBoosterScore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStarterLabBoosterScore = new TableInfo("starterLabBoosterScore", _columnsStarterLabBoosterScore, _foreignKeysStarterLabBoosterScore, _indicesStarterLabBoosterScore);
        final TableInfo _existingStarterLabBoosterScore = TableInfo.read(_db, "starterLabBoosterScore");
        if (!_infoStarterLabBoosterScore.equals(_existingStarterLabBoosterScore)) {
          return new RoomOpenHelper.ValidationResult(false, "starterLabBoosterScore(com.galvitro.eaandroid.data.database.entities.score.StarterLabBoosterScore).\n"
                  + " Expected:\n" + _infoStarterLabBoosterScore + "\n"
                  + " Found:\n" + _existingStarterLabBoosterScore);
        }
        final HashMap<String, TableInfo.Column> _columnsInterfaceLanguageStrings = new HashMap<String, TableInfo.Column>(2);
        _columnsInterfaceLanguageStrings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterfaceLanguageStrings.put("interfaceTranslations", new TableInfo.Column("interfaceTranslations", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInterfaceLanguageStrings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInterfaceLanguageStrings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInterfaceLanguageStrings = new TableInfo("interfaceLanguageStrings", _columnsInterfaceLanguageStrings, _foreignKeysInterfaceLanguageStrings, _indicesInterfaceLanguageStrings);
        final TableInfo _existingInterfaceLanguageStrings = TableInfo.read(_db, "interfaceLanguageStrings");
        if (!_infoInterfaceLanguageStrings.equals(_existingInterfaceLanguageStrings)) {
          return new RoomOpenHelper.ValidationResult(false, "interfaceLanguageStrings(com.galvitro.eaandroid.data.api.models.language.InterfaceLanguageStrings).\n"
                  + " Expected:\n" + _infoInterfaceLanguageStrings + "\n"
                  + " Found:\n" + _existingInterfaceLanguageStrings);
        }
        final HashMap<String, TableInfo.Column> _columnsLinguaProfileSetup = new HashMap<String, TableInfo.Column>(2);
        _columnsLinguaProfileSetup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinguaProfileSetup.put("linguaProfileSetup", new TableInfo.Column("linguaProfileSetup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLinguaProfileSetup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLinguaProfileSetup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLinguaProfileSetup = new TableInfo("linguaProfileSetup", _columnsLinguaProfileSetup, _foreignKeysLinguaProfileSetup, _indicesLinguaProfileSetup);
        final TableInfo _existingLinguaProfileSetup = TableInfo.read(_db, "linguaProfileSetup");
        if (!_infoLinguaProfileSetup.equals(_existingLinguaProfileSetup)) {
          return new RoomOpenHelper.ValidationResult(false, "linguaProfileSetup(com.galvitro.eaandroid.data.database.entities.LinguaProfileSetupEntity).\n"
                  + " Expected:\n" + _infoLinguaProfileSetup + "\n"
                  + " Found:\n" + _existingLinguaProfileSetup);
        }
        final HashMap<String, TableInfo.Column> _columnsChallengeSet = new HashMap<String, TableInfo.Column>(2);
        _columnsChallengeSet.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallengeSet.put("challengeSet", new TableInfo.Column("challengeSet", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChallengeSet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChallengeSet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChallengeSet = new TableInfo("challengeSet", _columnsChallengeSet, _foreignKeysChallengeSet, _indicesChallengeSet);
        final TableInfo _existingChallengeSet = TableInfo.read(_db, "challengeSet");
        if (!_infoChallengeSet.equals(_existingChallengeSet)) {
          return new RoomOpenHelper.ValidationResult(false, "challengeSet(com.galvitro.eaandroid.data.database.entities.challenge.LocalChallengeSet).\n"
                  + " Expected:\n" + _infoChallengeSet + "\n"
                  + " Found:\n" + _existingChallengeSet);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalSearchStrings = new HashMap<String, TableInfo.Column>(3);
        _columnsLocalSearchStrings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSearchStrings.put("difficulty", new TableInfo.Column("difficulty", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSearchStrings.put("grammar", new TableInfo.Column("grammar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalSearchStrings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalSearchStrings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalSearchStrings = new TableInfo("localSearchStrings", _columnsLocalSearchStrings, _foreignKeysLocalSearchStrings, _indicesLocalSearchStrings);
        final TableInfo _existingLocalSearchStrings = TableInfo.read(_db, "localSearchStrings");
        if (!_infoLocalSearchStrings.equals(_existingLocalSearchStrings)) {
          return new RoomOpenHelper.ValidationResult(false, "localSearchStrings(com.galvitro.eaandroid.data.database.entities.LocalSearchStrings).\n"
                  + " Expected:\n" + _infoLocalSearchStrings + "\n"
                  + " Found:\n" + _existingLocalSearchStrings);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalSkillBoosterInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsLocalSkillBoosterInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSkillBoosterInfo.put("skillBoosterInfo", new TableInfo.Column("skillBoosterInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSkillBoosterInfo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSkillBoosterInfo.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalSkillBoosterInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalSkillBoosterInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalSkillBoosterInfo = new TableInfo("localSkillBoosterInfo", _columnsLocalSkillBoosterInfo, _foreignKeysLocalSkillBoosterInfo, _indicesLocalSkillBoosterInfo);
        final TableInfo _existingLocalSkillBoosterInfo = TableInfo.read(_db, "localSkillBoosterInfo");
        if (!_infoLocalSkillBoosterInfo.equals(_existingLocalSkillBoosterInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "localSkillBoosterInfo(com.galvitro.eaandroid.data.database.entities.LocalSkillBoosterInfo).\n"
                  + " Expected:\n" + _infoLocalSkillBoosterInfo + "\n"
                  + " Found:\n" + _existingLocalSkillBoosterInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalStarterBoosterInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsLocalStarterBoosterInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStarterBoosterInfo.put("starterBooster", new TableInfo.Column("starterBooster", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStarterBoosterInfo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalStarterBoosterInfo.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalStarterBoosterInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalStarterBoosterInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalStarterBoosterInfo = new TableInfo("localStarterBoosterInfo", _columnsLocalStarterBoosterInfo, _foreignKeysLocalStarterBoosterInfo, _indicesLocalStarterBoosterInfo);
        final TableInfo _existingLocalStarterBoosterInfo = TableInfo.read(_db, "localStarterBoosterInfo");
        if (!_infoLocalStarterBoosterInfo.equals(_existingLocalStarterBoosterInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "localStarterBoosterInfo(com.galvitro.eaandroid.data.database.entities.LocalStarterBoosterInfo).\n"
                  + " Expected:\n" + _infoLocalStarterBoosterInfo + "\n"
                  + " Found:\n" + _existingLocalStarterBoosterInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalPhotoVocabInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsLocalPhotoVocabInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPhotoVocabInfo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPhotoVocabInfo.put("language", new TableInfo.Column("language", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalPhotoVocabInfo.put("photoVocabInfo", new TableInfo.Column("photoVocabInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalPhotoVocabInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalPhotoVocabInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalPhotoVocabInfo = new TableInfo("localPhotoVocabInfo", _columnsLocalPhotoVocabInfo, _foreignKeysLocalPhotoVocabInfo, _indicesLocalPhotoVocabInfo);
        final TableInfo _existingLocalPhotoVocabInfo = TableInfo.read(_db, "localPhotoVocabInfo");
        if (!_infoLocalPhotoVocabInfo.equals(_existingLocalPhotoVocabInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "localPhotoVocabInfo(com.galvitro.eaandroid.data.database.entities.LocalPhotoVocabInfo).\n"
                  + " Expected:\n" + _infoLocalPhotoVocabInfo + "\n"
                  + " Found:\n" + _existingLocalPhotoVocabInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsFavouriteVideo = new HashMap<String, TableInfo.Column>(4);
        _columnsFavouriteVideo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteVideo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteVideo.put("lingua", new TableInfo.Column("lingua", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteVideo.put("generalExercise", new TableInfo.Column("generalExercise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavouriteVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavouriteVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavouriteVideo = new TableInfo("favouriteVideo", _columnsFavouriteVideo, _foreignKeysFavouriteVideo, _indicesFavouriteVideo);
        final TableInfo _existingFavouriteVideo = TableInfo.read(_db, "favouriteVideo");
        if (!_infoFavouriteVideo.equals(_existingFavouriteVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "favouriteVideo(com.galvitro.eaandroid.data.database.entities.Favourite).\n"
                  + " Expected:\n" + _infoFavouriteVideo + "\n"
                  + " Found:\n" + _existingFavouriteVideo);
        }
        final HashMap<String, TableInfo.Column> _columnsSelectedChallenge = new HashMap<String, TableInfo.Column>(3);
        _columnsSelectedChallenge.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedChallenge.put("localChallenge", new TableInfo.Column("localChallenge", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedChallenge.put("challengeType", new TableInfo.Column("challengeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSelectedChallenge = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSelectedChallenge = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSelectedChallenge = new TableInfo("selectedChallenge", _columnsSelectedChallenge, _foreignKeysSelectedChallenge, _indicesSelectedChallenge);
        final TableInfo _existingSelectedChallenge = TableInfo.read(_db, "selectedChallenge");
        if (!_infoSelectedChallenge.equals(_existingSelectedChallenge)) {
          return new RoomOpenHelper.ValidationResult(false, "selectedChallenge(com.galvitro.eaandroid.data.database.entities.challenge.SelectedChallenge).\n"
                  + " Expected:\n" + _infoSelectedChallenge + "\n"
                  + " Found:\n" + _existingSelectedChallenge);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoBoosterInfo = new HashMap<String, TableInfo.Column>(27);
        _columnsVideoBoosterInfo.put("roomID", new TableInfo.Column("roomID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterInfo.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterInfo.put("vocabulary_key", new TableInfo.Column("vocabulary_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterInfo.put("video_title", new TableInfo.Column("video_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterInfo.put("video_summary", new TableInfo.Column("video_summary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterInfo.put("image_path", new TableInfo.Column("image_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterInfo.put("duration", new TableInfo.Column("duration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterInfo.put("full_cefr", new TableInfo.Column("full_cefr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterInfo.put("genre", new TableInfo.Column("genre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterInfo.put("genre_path", new TableInfo.Column("genre_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterInfo.put("grammar_focus", new TableInfo.Column("grammar_focus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterInfo.put("cefr", new TableInfo.Column("cefr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterInfo.put("cefr_for_color_class", new TableInfo.Column("cefr_for_color_class", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterInfo.put("translated_title", new TableInfo.Column("translated_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterInfo.put("cefr_tid", new TableInfo.Column("cefr_tid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterInfo.put("userID", new TableInfo.Column("userID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // carouselKey is the second key column, while userID, listed just above it, stays at
        // position 0.
        _columnsVideoBoosterInfo.put("carouselKey", new TableInfo.Column("carouselKey", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterInfo.put("carouselName", new TableInfo.Column("carouselName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterInfo.put("lingua", new TableInfo.Column("lingua", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterInfo.put("interfaceLanguage", new TableInfo.Column("interfaceLanguage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterInfo.put("pro_modules", new TableInfo.Column("pro_modules", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterInfo.put("nid", new TableInfo.Column("nid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterInfo.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterInfo.put("playResumeText", new TableInfo.Column("playResumeText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterInfo.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterInfo.put("maxScore", new TableInfo.Column("maxScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoBoosterInfo.put("favourite", new TableInfo.Column("favourite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoBoosterInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoBoosterInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoBoosterInfo = new TableInfo("videoBoosterInfo", _columnsVideoBoosterInfo, _foreignKeysVideoBoosterInfo, _indicesVideoBoosterInfo);
        final TableInfo _existingVideoBoosterInfo = TableInfo.read(_db, "videoBoosterInfo");
        if (!_infoVideoBoosterInfo.equals(_existingVideoBoosterInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "videoBoosterInfo(com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo).\n"
                  + " Expected:\n" + _infoVideoBoosterInfo + "\n"
                  + " Found:\n" + _existingVideoBoosterInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsPhotoVocabsInfo = new HashMap<String, TableInfo.Column>(26);
        _columnsPhotoVocabsInfo.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // roomID is not the first column, but its position 1 still makes it the first key column;
        // type's position 0 leaves it outside the key.
        _columnsPhotoVocabsInfo.put("roomID", new TableInfo.Column("roomID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabsInfo.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabsInfo.put("field_difficulty_value", new TableInfo.Column("field_difficulty_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabsInfo.put("translated_title", new TableInfo.Column("translated_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabsInfo.put("image_path", new TableInfo.Column("image_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabsInfo.put("categories", new TableInfo.Column("categories", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabsInfo.put("b_expressions", new TableInfo.Column("b_expressions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabsInfo.put("a_expressions", new TableInfo.Column("a_expressions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabsInfo.put("selectedPhotoVocabPosition", new TableInfo.Column("selectedPhotoVocabPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabsInfo.put("available_levels", new TableInfo.Column("available_levels", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabsInfo.put("fieldLicenseValue", new TableInfo.Column("fieldLicenseValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabsInfo.put("fieldLinkUrl", new TableInfo.Column("fieldLinkUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabsInfo.put("fieldLinkUrl1", new TableInfo.Column("fieldLinkUrl1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabsInfo.put("userID", new TableInfo.Column("userID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabsInfo.put("carouselKey", new TableInfo.Column("carouselKey", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabsInfo.put("carouselName", new TableInfo.Column("carouselName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabsInfo.put("lingua", new TableInfo.Column("lingua", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabsInfo.put("interfaceLanguage", new TableInfo.Column("interfaceLanguage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabsInfo.put("pro_modules", new TableInfo.Column("pro_modules", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabsInfo.put("nid", new TableInfo.Column("nid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabsInfo.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabsInfo.put("playResumeText", new TableInfo.Column("playResumeText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabsInfo.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabsInfo.put("maxScore", new TableInfo.Column("maxScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabsInfo.put("favourite", new TableInfo.Column("favourite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhotoVocabsInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhotoVocabsInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhotoVocabsInfo = new TableInfo("photoVocabsInfo", _columnsPhotoVocabsInfo, _foreignKeysPhotoVocabsInfo, _indicesPhotoVocabsInfo);
        final TableInfo _existingPhotoVocabsInfo = TableInfo.read(_db, "photoVocabsInfo");
        if (!_infoPhotoVocabsInfo.equals(_existingPhotoVocabsInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "photoVocabsInfo(com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo).\n"
                  + " Expected:\n" + _infoPhotoVocabsInfo + "\n"
                  + " Found:\n" + _existingPhotoVocabsInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsSkillBoosterInfo = new HashMap<String, TableInfo.Column>(31);
        _columnsSkillBoosterInfo.put("roomID", new TableInfo.Column("roomID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("tid", new TableInfo.Column("tid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("video_title", new TableInfo.Column("video_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("duration", new TableInfo.Column("duration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("key_expressions", new TableInfo.Column("key_expressions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("badge_earned", new TableInfo.Column("badge_earned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("badge_url", new TableInfo.Column("badge_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("badge_text", new TableInfo.Column("badge_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("badge_text_color", new TableInfo.Column("badge_text_color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("info1", new TableInfo.Column("info1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("info2", new TableInfo.Column("info2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("fieldVideoCreditsUrl", new TableInfo.Column("fieldVideoCreditsUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("fieldVideoCreditsUrl1", new TableInfo.Column("fieldVideoCreditsUrl1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("fieldAuthorCreditsValue", new TableInfo.Column("fieldAuthorCreditsValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("userID", new TableInfo.Column("userID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("carouselKey", new TableInfo.Column("carouselKey", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("carouselName", new TableInfo.Column("carouselName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("lingua", new TableInfo.Column("lingua", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("interfaceLanguage", new TableInfo.Column("interfaceLanguage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("pro_modules", new TableInfo.Column("pro_modules", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("nid", new TableInfo.Column("nid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("playResumeText", new TableInfo.Column("playResumeText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("maxScore", new TableInfo.Column("maxScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillBoosterInfo.put("favourite", new TableInfo.Column("favourite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSkillBoosterInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSkillBoosterInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSkillBoosterInfo = new TableInfo("skillBoosterInfo", _columnsSkillBoosterInfo, _foreignKeysSkillBoosterInfo, _indicesSkillBoosterInfo);
        final TableInfo _existingSkillBoosterInfo = TableInfo.read(_db, "skillBoosterInfo");
        if (!_infoSkillBoosterInfo.equals(_existingSkillBoosterInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "skillBoosterInfo(com.galvitro.eaandroid.data.api.models.exercise.SkillBoosterInfo).\n"
                  + " Expected:\n" + _infoSkillBoosterInfo + "\n"
                  + " Found:\n" + _existingSkillBoosterInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsStarterLabsInfo = new HashMap<String, TableInfo.Column>(26);
        _columnsStarterLabsInfo.put("roomID", new TableInfo.Column("roomID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabsInfo.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabsInfo.put("field_video_credits_url", new TableInfo.Column("field_video_credits_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabsInfo.put("field_video_credits_url_1", new TableInfo.Column("field_video_credits_url_1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabsInfo.put("field_author_credits_value", new TableInfo.Column("field_author_credits_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabsInfo.put("duration", new TableInfo.Column("duration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabsInfo.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabsInfo.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabsInfo.put("step", new TableInfo.Column("step", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabsInfo.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabsInfo.put("key_expressions", new TableInfo.Column("key_expressions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabsInfo.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabsInfo.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The map key and column name are the plain text index; only the SQL statements need the
        // backticks.
        _columnsStarterLabsInfo.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabsInfo.put("userID", new TableInfo.Column("userID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 0 for carouselKey is the one difference in key shape from the other three info
        // tables, where it is position 2.
        _columnsStarterLabsInfo.put("carouselKey", new TableInfo.Column("carouselKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabsInfo.put("carouselName", new TableInfo.Column("carouselName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabsInfo.put("lingua", new TableInfo.Column("lingua", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabsInfo.put("interfaceLanguage", new TableInfo.Column("interfaceLanguage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabsInfo.put("pro_modules", new TableInfo.Column("pro_modules", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabsInfo.put("nid", new TableInfo.Column("nid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabsInfo.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabsInfo.put("playResumeText", new TableInfo.Column("playResumeText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabsInfo.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabsInfo.put("maxScore", new TableInfo.Column("maxScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStarterLabsInfo.put("favourite", new TableInfo.Column("favourite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStarterLabsInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStarterLabsInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStarterLabsInfo = new TableInfo("starterLabsInfo", _columnsStarterLabsInfo, _foreignKeysStarterLabsInfo, _indicesStarterLabsInfo);
        final TableInfo _existingStarterLabsInfo = TableInfo.read(_db, "starterLabsInfo");
        if (!_infoStarterLabsInfo.equals(_existingStarterLabsInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "starterLabsInfo(com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo).\n"
                  + " Expected:\n" + _infoStarterLabsInfo + "\n"
                  + " Found:\n" + _existingStarterLabsInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsGameInstructions = new HashMap<String, TableInfo.Column>(6);
        _columnsGameInstructions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInstructions.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInstructions.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInstructions.put("listOfGames", new TableInfo.Column("listOfGames", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInstructions.put("isDisableInstruction", new TableInfo.Column("isDisableInstruction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameInstructions.put("isEnableSounds", new TableInfo.Column("isEnableSounds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameInstructions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameInstructions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGameInstructions = new TableInfo("gameInstructions", _columnsGameInstructions, _foreignKeysGameInstructions, _indicesGameInstructions);
        final TableInfo _existingGameInstructions = TableInfo.read(_db, "gameInstructions");
        if (!_infoGameInstructions.equals(_existingGameInstructions)) {
          return new RoomOpenHelper.ValidationResult(false, "gameInstructions(com.galvitro.eaandroid.data.database.entities.LocalGameInstructions).\n"
                  + " Expected:\n" + _infoGameInstructions + "\n"
                  + " Found:\n" + _existingGameInstructions);
        }
        final HashMap<String, TableInfo.Column> _columnsCarouselInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsCarouselInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarouselInfo.put("carouselType", new TableInfo.Column("carouselType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCarouselInfo.put("carouselList", new TableInfo.Column("carouselList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarouselInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCarouselInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCarouselInfo = new TableInfo("carouselInfo", _columnsCarouselInfo, _foreignKeysCarouselInfo, _indicesCarouselInfo);
        final TableInfo _existingCarouselInfo = TableInfo.read(_db, "carouselInfo");
        if (!_infoCarouselInfo.equals(_existingCarouselInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "carouselInfo(com.galvitro.eaandroid.data.database.entities.CarouselInfo).\n"
                  + " Expected:\n" + _infoCarouselInfo + "\n"
                  + " Found:\n" + _existingCarouselInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsPhotoVocabsExpressionsPool = new HashMap<String, TableInfo.Column>(6);
        _columnsPhotoVocabsExpressionsPool.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // lingua, interfaceLanguage and expressionPool take positions 2 to 4, after id, matching
        // the four-column PRIMARY KEY clause.
        _columnsPhotoVocabsExpressionsPool.put("lingua", new TableInfo.Column("lingua", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabsExpressionsPool.put("interfaceLanguage", new TableInfo.Column("interfaceLanguage", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabsExpressionsPool.put("expressionPool", new TableInfo.Column("expressionPool", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabsExpressionsPool.put("expressionPoolASCII", new TableInfo.Column("expressionPoolASCII", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotoVocabsExpressionsPool.put("isTranslated", new TableInfo.Column("isTranslated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhotoVocabsExpressionsPool = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhotoVocabsExpressionsPool = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhotoVocabsExpressionsPool = new TableInfo("photoVocabsExpressionsPool", _columnsPhotoVocabsExpressionsPool, _foreignKeysPhotoVocabsExpressionsPool, _indicesPhotoVocabsExpressionsPool);
        final TableInfo _existingPhotoVocabsExpressionsPool = TableInfo.read(_db, "photoVocabsExpressionsPool");
        if (!_infoPhotoVocabsExpressionsPool.equals(_existingPhotoVocabsExpressionsPool)) {
          return new RoomOpenHelper.ValidationResult(false, "photoVocabsExpressionsPool(com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsExrpessionsPool).\n"
                  + " Expected:\n" + _infoPhotoVocabsExpressionsPool + "\n"
                  + " Found:\n" + _existingPhotoVocabsExpressionsPool);
        }
        final HashMap<String, TableInfo.Column> _columnsSupportLinks = new HashMap<String, TableInfo.Column>(8);
        _columnsSupportLinks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportLinks.put("about", new TableInfo.Column("about", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportLinks.put("legalNotices", new TableInfo.Column("legalNotices", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportLinks.put("termsConditions", new TableInfo.Column("termsConditions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportLinks.put("personalData", new TableInfo.Column("personalData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportLinks.put("contactUs", new TableInfo.Column("contactUs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportLinks.put("goToParisRegionWebsite", new TableInfo.Column("goToParisRegionWebsite", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportLinks.put("ageOf15", new TableInfo.Column("ageOf15", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupportLinks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSupportLinks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupportLinks = new TableInfo("supportLinks", _columnsSupportLinks, _foreignKeysSupportLinks, _indicesSupportLinks);
        final TableInfo _existingSupportLinks = TableInfo.read(_db, "supportLinks");
        if (!_infoSupportLinks.equals(_existingSupportLinks)) {
          return new RoomOpenHelper.ValidationResult(false, "supportLinks(com.galvitro.eaandroid.data.database.entities.SupportContent).\n"
                  + " Expected:\n" + _infoSupportLinks + "\n"
                  + " Found:\n" + _existingSupportLinks);
        }
        final HashMap<String, TableInfo.Column> _columnsCertification = new HashMap<String, TableInfo.Column>(5);
        _columnsCertification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertification.put("header1", new TableInfo.Column("header1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertification.put("header2", new TableInfo.Column("header2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertification.put("exams", new TableInfo.Column("exams", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertification.put("popup_data", new TableInfo.Column("popup_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCertification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCertification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCertification = new TableInfo("certification", _columnsCertification, _foreignKeysCertification, _indicesCertification);
        final TableInfo _existingCertification = TableInfo.read(_db, "certification");
        if (!_infoCertification.equals(_existingCertification)) {
          return new RoomOpenHelper.ValidationResult(false, "certification(com.galvitro.eaandroid.data.database.entities.Certification).\n"
                  + " Expected:\n" + _infoCertification + "\n"
                  + " Found:\n" + _existingCertification);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalSkillBoosterBadges = new HashMap<String, TableInfo.Column>(3);
        _columnsLocalSkillBoosterBadges.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSkillBoosterBadges.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSkillBoosterBadges.put("tracks", new TableInfo.Column("tracks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalSkillBoosterBadges = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalSkillBoosterBadges = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalSkillBoosterBadges = new TableInfo("localSkillBoosterBadges", _columnsLocalSkillBoosterBadges, _foreignKeysLocalSkillBoosterBadges, _indicesLocalSkillBoosterBadges);
        final TableInfo _existingLocalSkillBoosterBadges = TableInfo.read(_db, "localSkillBoosterBadges");
        if (!_infoLocalSkillBoosterBadges.equals(_existingLocalSkillBoosterBadges)) {
          return new RoomOpenHelper.ValidationResult(false, "localSkillBoosterBadges(com.galvitro.eaandroid.data.database.entities.dashboard.LocalSkillBoosterBadges).\n"
                  + " Expected:\n" + _infoLocalSkillBoosterBadges + "\n"
                  + " Found:\n" + _existingLocalSkillBoosterBadges);
        }
        final HashMap<String, TableInfo.Column> _columnsSelectedBadgesDetails = new HashMap<String, TableInfo.Column>(2);
        _columnsSelectedBadgesDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedBadgesDetails.put("selectedBadgesDetails", new TableInfo.Column("selectedBadgesDetails", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSelectedBadgesDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSelectedBadgesDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSelectedBadgesDetails = new TableInfo("selectedBadgesDetails", _columnsSelectedBadgesDetails, _foreignKeysSelectedBadgesDetails, _indicesSelectedBadgesDetails);
        final TableInfo _existingSelectedBadgesDetails = TableInfo.read(_db, "selectedBadgesDetails");
        if (!_infoSelectedBadgesDetails.equals(_existingSelectedBadgesDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "selectedBadgesDetails(com.galvitro.eaandroid.data.database.entities.dashboard.SelectedBadgesDetails).\n"
                  + " Expected:\n" + _infoSelectedBadgesDetails + "\n"
                  + " Found:\n" + _existingSelectedBadgesDetails);
        }
        final HashMap<String, TableInfo.Column> _columnsGrammarRules = new HashMap<String, TableInfo.Column>(10);
        _columnsGrammarRules.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrammarRules.put("vid", new TableInfo.Column("vid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrammarRules.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrammarRules.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrammarRules.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrammarRules.put("exercises", new TableInfo.Column("exercises", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrammarRules.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrammarRules.put("practicedExercises", new TableInfo.Column("practicedExercises", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrammarRules.put("practicedExercisesResults", new TableInfo.Column("practicedExercisesResults", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrammarRules.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGrammarRules = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGrammarRules = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGrammarRules = new TableInfo("grammarRules", _columnsGrammarRules, _foreignKeysGrammarRules, _indicesGrammarRules);
        final TableInfo _existingGrammarRules = TableInfo.read(_db, "grammarRules");
        if (!_infoGrammarRules.equals(_existingGrammarRules)) {
          return new RoomOpenHelper.ValidationResult(false, "grammarRules(com.galvitro.eaandroid.data.database.entities.GrammarRules).\n"
                  + " Expected:\n" + _infoGrammarRules + "\n"
                  + " Found:\n" + _existingGrammarRules);
        }
        final HashMap<String, TableInfo.Column> _columnsClasses = new HashMap<String, TableInfo.Column>(7);
        _columnsClasses.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("class_id", new TableInfo.Column("class_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("class_name", new TableInfo.Column("class_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("students_count", new TableInfo.Column("students_count", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("students_count_subtitle", new TableInfo.Column("students_count_subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("average", new TableInfo.Column("average", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // stats_id is nullable in both places. That is what lets ON DELETE SET NULL clear it
        // without violating a NOT NULL constraint.
        _columnsClasses.put("stats_id", new TableInfo.Column("stats_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClasses = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey takes the referenced table, the on-delete action, the on-update action, the
        // child columns and the parent columns. These must match the FOREIGN KEY clause in
        // createAllTables exactly, including the NO ACTION update rule.
        _foreignKeysClasses.add(new TableInfo.ForeignKey("assignmentStats", "SET NULL", "NO ACTION", Arrays.asList("stats_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesClasses = new HashSet<TableInfo.Index>(2);
        // Index takes the name, a unique flag and the columns. true here matches CREATE UNIQUE
        // INDEX on class_id.
        _indicesClasses.add(new TableInfo.Index("index_classes_class_id", true, Arrays.asList("class_id")));
        // false matches the plain CREATE INDEX on stats_id. If the unique flags of the two indices
        // were swapped, validation would fail.
        _indicesClasses.add(new TableInfo.Index("index_classes_stats_id", false, Arrays.asList("stats_id")));
        final TableInfo _infoClasses = new TableInfo("classes", _columnsClasses, _foreignKeysClasses, _indicesClasses);
        final TableInfo _existingClasses = TableInfo.read(_db, "classes");
        if (!_infoClasses.equals(_existingClasses)) {
          return new RoomOpenHelper.ValidationResult(false, "classes(com.galvitro.eaandroid.data.database.entities.teaching.TeacherClass).\n"
                  + " Expected:\n" + _infoClasses + "\n"
                  + " Found:\n" + _existingClasses);
        }
        final HashMap<String, TableInfo.Column> _columnsStudentListInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsStudentListInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentListInfo.put("total_students_count", new TableInfo.Column("total_students_count", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentListInfo.put("my_students_count", new TableInfo.Column("my_students_count", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudentListInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudentListInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudentListInfo = new TableInfo("studentListInfo", _columnsStudentListInfo, _foreignKeysStudentListInfo, _indicesStudentListInfo);
        final TableInfo _existingStudentListInfo = TableInfo.read(_db, "studentListInfo");
        if (!_infoStudentListInfo.equals(_existingStudentListInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "studentListInfo(com.galvitro.eaandroid.data.database.entities.teaching.StudentListInfo).\n"
                  + " Expected:\n" + _infoStudentListInfo + "\n"
                  + " Found:\n" + _existingStudentListInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsAssignmentStats = new HashMap<String, TableInfo.Column>(6);
        // The primary key column is declared TEXT. A classes.stats_id value refers to this column
        // through the foreign key.
        _columnsAssignmentStats.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignmentStats.put("photoVocab", new TableInfo.Column("photoVocab", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignmentStats.put("skillBooster", new TableInfo.Column("skillBooster", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignmentStats.put("starterLab", new TableInfo.Column("starterLab", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignmentStats.put("videoBooster", new TableInfo.Column("videoBooster", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignmentStats.put("average", new TableInfo.Column("average", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssignmentStats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssignmentStats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssignmentStats = new TableInfo("assignmentStats", _columnsAssignmentStats, _foreignKeysAssignmentStats, _indicesAssignmentStats);
        final TableInfo _existingAssignmentStats = TableInfo.read(_db, "assignmentStats");
        if (!_infoAssignmentStats.equals(_existingAssignmentStats)) {
          return new RoomOpenHelper.ValidationResult(false, "assignmentStats(com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.AssignmentStats).\n"
                  + " Expected:\n" + _infoAssignmentStats + "\n"
                  + " Found:\n" + _existingAssignmentStats);
        }
        final HashMap<String, TableInfo.Column> _columnsTestResult = new HashMap<String, TableInfo.Column>(7);
        _columnsTestResult.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResult.put("student_uid", new TableInfo.Column("student_uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResult.put("class_name", new TableInfo.Column("class_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResult.put("class_id", new TableInfo.Column("class_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResult.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResult.put("completed_date", new TableInfo.Column("completed_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResult.put("csvExportFile", new TableInfo.Column("csvExportFile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTestResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTestResult = new TableInfo("testResult", _columnsTestResult, _foreignKeysTestResult, _indicesTestResult);
        final TableInfo _existingTestResult = TableInfo.read(_db, "testResult");
        if (!_infoTestResult.equals(_existingTestResult)) {
          return new RoomOpenHelper.ValidationResult(false, "testResult(com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.TestResult).\n"
                  + " Expected:\n" + _infoTestResult + "\n"
                  + " Found:\n" + _existingTestResult);
        }
        final HashMap<String, TableInfo.Column> _columnsClassAndStudentResults = new HashMap<String, TableInfo.Column>(7);
        _columnsClassAndStudentResults.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassAndStudentResults.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassAndStudentResults.put("overview", new TableInfo.Column("overview", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassAndStudentResults.put("assignments", new TableInfo.Column("assignments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassAndStudentResults.put("students", new TableInfo.Column("students", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassAndStudentResults.put("activity", new TableInfo.Column("activity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassAndStudentResults.put("graphActivity", new TableInfo.Column("graphActivity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClassAndStudentResults = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClassAndStudentResults = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClassAndStudentResults = new TableInfo("classAndStudentResults", _columnsClassAndStudentResults, _foreignKeysClassAndStudentResults, _indicesClassAndStudentResults);
        final TableInfo _existingClassAndStudentResults = TableInfo.read(_db, "classAndStudentResults");
        if (!_infoClassAndStudentResults.equals(_existingClassAndStudentResults)) {
          return new RoomOpenHelper.ValidationResult(false, "classAndStudentResults(com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.ClassAndStudentResults).\n"
                  + " Expected:\n" + _infoClassAndStudentResults + "\n"
                  + " Found:\n" + _existingClassAndStudentResults);
        }
        final HashMap<String, TableInfo.Column> _columnsAssignments = new HashMap<String, TableInfo.Column>(12);
        _columnsAssignments.put("assignment_id", new TableInfo.Column("assignment_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignments.put("class_id", new TableInfo.Column("class_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignments.put("class_name", new TableInfo.Column("class_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignments.put("due_date", new TableInfo.Column("due_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignments.put("exercises_count", new TableInfo.Column("exercises_count", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignments.put("students_count", new TableInfo.Column("students_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignments.put("students_engaged", new TableInfo.Column("students_engaged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignments.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignments.put("onGoing", new TableInfo.Column("onGoing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignments.put("assigned", new TableInfo.Column("assigned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignments.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignments.put("teachers", new TableInfo.Column("teachers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssignments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssignments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssignments = new TableInfo("assignments", _columnsAssignments, _foreignKeysAssignments, _indicesAssignments);
        final TableInfo _existingAssignments = TableInfo.read(_db, "assignments");
        if (!_infoAssignments.equals(_existingAssignments)) {
          return new RoomOpenHelper.ValidationResult(false, "assignments(com.galvitro.eaandroid.data.database.entities.teaching.Assignment).\n"
                  + " Expected:\n" + _infoAssignments + "\n"
                  + " Found:\n" + _existingAssignments);
        }
        final HashMap<String, TableInfo.Column> _columnsExercises = new HashMap<String, TableInfo.Column>(16);
        _columnsExercises.put("nid", new TableInfo.Column("nid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("content_link", new TableInfo.Column("content_link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("video_title", new TableInfo.Column("video_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("translated_title", new TableInfo.Column("translated_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("genre", new TableInfo.Column("genre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("carousel_key", new TableInfo.Column("carousel_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("video_summary", new TableInfo.Column("video_summary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("categories", new TableInfo.Column("categories", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("progress", new TableInfo.Column("progress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("max_score", new TableInfo.Column("max_score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExercises = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExercises = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExercises = new TableInfo("exercises", _columnsExercises, _foreignKeysExercises, _indicesExercises);
        final TableInfo _existingExercises = TableInfo.read(_db, "exercises");
        if (!_infoExercises.equals(_existingExercises)) {
          return new RoomOpenHelper.ValidationResult(false, "exercises(com.galvitro.eaandroid.data.database.entities.teaching.Exercise).\n"
                  + " Expected:\n" + _infoExercises + "\n"
                  + " Found:\n" + _existingExercises);
        }
        final HashMap<String, TableInfo.Column> _columnsClassTest = new HashMap<String, TableInfo.Column>(9);
        _columnsClassTest.put("assessment_id", new TableInfo.Column("assessment_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // class_id is nullable here, while the same column name is NOT NULL in assignments and
        // orgAssignment.
        _columnsClassTest.put("class_id", new TableInfo.Column("class_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassTest.put("class_name", new TableInfo.Column("class_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassTest.put("due_date", new TableInfo.Column("due_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassTest.put("due_date_formatted", new TableInfo.Column("due_date_formatted", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassTest.put("students_count", new TableInfo.Column("students_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassTest.put("students_engaged", new TableInfo.Column("students_engaged", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassTest.put("isOngoing", new TableInfo.Column("isOngoing", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassTest.put("students", new TableInfo.Column("students", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClassTest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClassTest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClassTest = new TableInfo("classTest", _columnsClassTest, _foreignKeysClassTest, _indicesClassTest);
        final TableInfo _existingClassTest = TableInfo.read(_db, "classTest");
        if (!_infoClassTest.equals(_existingClassTest)) {
          return new RoomOpenHelper.ValidationResult(false, "classTest(com.galvitro.eaandroid.data.database.entities.teaching.ClassTest).\n"
                  + " Expected:\n" + _infoClassTest + "\n"
                  + " Found:\n" + _existingClassTest);
        }
        final HashMap<String, TableInfo.Column> _columnsAssignmentWithExerciseCrossRef = new HashMap<String, TableInfo.Column>(2);
        _columnsAssignmentWithExerciseCrossRef.put("assignment_id", new TableInfo.Column("assignment_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignmentWithExerciseCrossRef.put("nid", new TableInfo.Column("nid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssignmentWithExerciseCrossRef = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssignmentWithExerciseCrossRef = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssignmentWithExerciseCrossRef = new TableInfo("AssignmentWithExerciseCrossRef", _columnsAssignmentWithExerciseCrossRef, _foreignKeysAssignmentWithExerciseCrossRef, _indicesAssignmentWithExerciseCrossRef);
        final TableInfo _existingAssignmentWithExerciseCrossRef = TableInfo.read(_db, "AssignmentWithExerciseCrossRef");
        if (!_infoAssignmentWithExerciseCrossRef.equals(_existingAssignmentWithExerciseCrossRef)) {
          return new RoomOpenHelper.ValidationResult(false, "AssignmentWithExerciseCrossRef(com.galvitro.eaandroid.data.database.entities.teaching.AssignmentWithExerciseCrossRef).\n"
                  + " Expected:\n" + _infoAssignmentWithExerciseCrossRef + "\n"
                  + " Found:\n" + _existingAssignmentWithExerciseCrossRef);
        }
        final HashMap<String, TableInfo.Column> _columnsActiveLogTimeSession = new HashMap<String, TableInfo.Column>(2);
        // timestamp is the sole key column. Its INTEGER type plus position 1 matches the
        // AUTOINCREMENT rowid alias in the CREATE statement.
        _columnsActiveLogTimeSession.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveLogTimeSession.put("time_spent", new TableInfo.Column("time_spent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActiveLogTimeSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActiveLogTimeSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActiveLogTimeSession = new TableInfo("activeLogTimeSession", _columnsActiveLogTimeSession, _foreignKeysActiveLogTimeSession, _indicesActiveLogTimeSession);
        final TableInfo _existingActiveLogTimeSession = TableInfo.read(_db, "activeLogTimeSession");
        if (!_infoActiveLogTimeSession.equals(_existingActiveLogTimeSession)) {
          return new RoomOpenHelper.ValidationResult(false, "activeLogTimeSession(com.galvitro.eaandroid.data.database.entities.teaching.ActiveLogTimeSession).\n"
                  + " Expected:\n" + _infoActiveLogTimeSession + "\n"
                  + " Found:\n" + _existingActiveLogTimeSession);
        }
        final HashMap<String, TableInfo.Column> _columnsUserManualSections = new HashMap<String, TableInfo.Column>(4);
        // The text column key is the whole primary key of UserManualSections.
        _columnsUserManualSections.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserManualSections.put("menu", new TableInfo.Column("menu", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserManualSections.put("header", new TableInfo.Column("header", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserManualSections.put("sections", new TableInfo.Column("sections", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserManualSections = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserManualSections = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserManualSections = new TableInfo("UserManualSections", _columnsUserManualSections, _foreignKeysUserManualSections, _indicesUserManualSections);
        final TableInfo _existingUserManualSections = TableInfo.read(_db, "UserManualSections");
        if (!_infoUserManualSections.equals(_existingUserManualSections)) {
          return new RoomOpenHelper.ValidationResult(false, "UserManualSections(com.galvitro.eaandroid.data.database.entities.userManual.TopSection).\n"
                  + " Expected:\n" + _infoUserManualSections + "\n"
                  + " Found:\n" + _existingUserManualSections);
        }
        final HashMap<String, TableInfo.Column> _columnsUserManualTooltips = new HashMap<String, TableInfo.Column>(2);
        _columnsUserManualTooltips.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserManualTooltips.put("tooltipsInfo", new TableInfo.Column("tooltipsInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserManualTooltips = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserManualTooltips = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserManualTooltips = new TableInfo("UserManualTooltips", _columnsUserManualTooltips, _foreignKeysUserManualTooltips, _indicesUserManualTooltips);
        final TableInfo _existingUserManualTooltips = TableInfo.read(_db, "UserManualTooltips");
        if (!_infoUserManualTooltips.equals(_existingUserManualTooltips)) {
          return new RoomOpenHelper.ValidationResult(false, "UserManualTooltips(com.galvitro.eaandroid.data.database.entities.TooltipInfo).\n"
                  + " Expected:\n" + _infoUserManualTooltips + "\n"
                  + " Found:\n" + _existingUserManualTooltips);
        }
        final HashMap<String, TableInfo.Column> _columnsOrganizationClasses = new HashMap<String, TableInfo.Column>(7);
        _columnsOrganizationClasses.put("class_id", new TableInfo.Column("class_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationClasses.put("class_name", new TableInfo.Column("class_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationClasses.put("students_count", new TableInfo.Column("students_count", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationClasses.put("students_count_subtitle", new TableInfo.Column("students_count_subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationClasses.put("my_class", new TableInfo.Column("my_class", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationClasses.put("class_created_by_me", new TableInfo.Column("class_created_by_me", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationClasses.put("administrative_class", new TableInfo.Column("administrative_class", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrganizationClasses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrganizationClasses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrganizationClasses = new TableInfo("OrganizationClasses", _columnsOrganizationClasses, _foreignKeysOrganizationClasses, _indicesOrganizationClasses);
        final TableInfo _existingOrganizationClasses = TableInfo.read(_db, "OrganizationClasses");
        if (!_infoOrganizationClasses.equals(_existingOrganizationClasses)) {
          return new RoomOpenHelper.ValidationResult(false, "OrganizationClasses(com.galvitro.eaandroid.data.database.entities.organizations.OrganizationClass).\n"
                  + " Expected:\n" + _infoOrganizationClasses + "\n"
                  + " Found:\n" + _existingOrganizationClasses);
        }
        final HashMap<String, TableInfo.Column> _columnsOrganizationEntities = new HashMap<String, TableInfo.Column>(10);
        _columnsOrganizationEntities.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntities.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntities.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntities.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntities.put("isStudent", new TableInfo.Column("isStudent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntities.put("isTeacher", new TableInfo.Column("isTeacher", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntities.put("class_name", new TableInfo.Column("class_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntities.put("class_id", new TableInfo.Column("class_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // result is the only nullable column of OrganizationEntities.
        _columnsOrganizationEntities.put("result", new TableInfo.Column("result", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationEntities.put("completed_date", new TableInfo.Column("completed_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrganizationEntities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrganizationEntities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrganizationEntities = new TableInfo("OrganizationEntities", _columnsOrganizationEntities, _foreignKeysOrganizationEntities, _indicesOrganizationEntities);
        final TableInfo _existingOrganizationEntities = TableInfo.read(_db, "OrganizationEntities");
        if (!_infoOrganizationEntities.equals(_existingOrganizationEntities)) {
          return new RoomOpenHelper.ValidationResult(false, "OrganizationEntities(com.galvitro.eaandroid.data.database.entities.organizations.OrganizationEntity).\n"
                  + " Expected:\n" + _infoOrganizationEntities + "\n"
                  + " Found:\n" + _existingOrganizationEntities);
        }
        final HashMap<String, TableInfo.Column> _columnsOrganizationAssignments = new HashMap<String, TableInfo.Column>(12);
        _columnsOrganizationAssignments.put("assignment_id", new TableInfo.Column("assignment_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationAssignments.put("class_id", new TableInfo.Column("class_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationAssignments.put("class_name", new TableInfo.Column("class_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationAssignments.put("due_date", new TableInfo.Column("due_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationAssignments.put("exercises_count", new TableInfo.Column("exercises_count", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationAssignments.put("students_count", new TableInfo.Column("students_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationAssignments.put("students_engaged", new TableInfo.Column("students_engaged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationAssignments.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationAssignments.put("onGoing", new TableInfo.Column("onGoing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationAssignments.put("assigned", new TableInfo.Column("assigned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationAssignments.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganizationAssignments.put("teachers", new TableInfo.Column("teachers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrganizationAssignments = new HashSet<TableInfo.ForeignKey>(1);
        // CASCADE on delete with NO ACTION on update: changing a class_id in OrganizationClasses
        // does not update its children, but deleting the class deletes them.
        _foreignKeysOrganizationAssignments.add(new TableInfo.ForeignKey("OrganizationClasses", "CASCADE", "NO ACTION", Arrays.asList("class_id"), Arrays.asList("class_id")));
        final HashSet<TableInfo.Index> _indicesOrganizationAssignments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrganizationAssignments = new TableInfo("OrganizationAssignments", _columnsOrganizationAssignments, _foreignKeysOrganizationAssignments, _indicesOrganizationAssignments);
        final TableInfo _existingOrganizationAssignments = TableInfo.read(_db, "OrganizationAssignments");
        if (!_infoOrganizationAssignments.equals(_existingOrganizationAssignments)) {
          return new RoomOpenHelper.ValidationResult(false, "OrganizationAssignments(com.galvitro.eaandroid.data.database.entities.organizations.OrganizationClassAssignment).\n"
                  + " Expected:\n" + _infoOrganizationAssignments + "\n"
                  + " Found:\n" + _existingOrganizationAssignments);
        }
        final HashMap<String, TableInfo.Column> _columnsEntityClassCrossRef = new HashMap<String, TableInfo.Column>(2);
        _columnsEntityClassCrossRef.put("class_id", new TableInfo.Column("class_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEntityClassCrossRef.put("uid", new TableInfo.Column("uid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEntityClassCrossRef = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEntityClassCrossRef = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEntityClassCrossRef = new TableInfo("EntityClassCrossRef", _columnsEntityClassCrossRef, _foreignKeysEntityClassCrossRef, _indicesEntityClassCrossRef);
        final TableInfo _existingEntityClassCrossRef = TableInfo.read(_db, "EntityClassCrossRef");
        if (!_infoEntityClassCrossRef.equals(_existingEntityClassCrossRef)) {
          return new RoomOpenHelper.ValidationResult(false, "EntityClassCrossRef(com.galvitro.eaandroid.data.database.entities.organizations.EntityClassCrossRef).\n"
                  + " Expected:\n" + _infoEntityClassCrossRef + "\n"
                  + " Found:\n" + _existingEntityClassCrossRef);
        }
        final HashMap<String, TableInfo.Column> _columnsPinyinLesson = new HashMap<String, TableInfo.Column>(2);
        _columnsPinyinLesson.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinyinLesson.put("pinyinLesson", new TableInfo.Column("pinyinLesson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPinyinLesson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPinyinLesson = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPinyinLesson = new TableInfo("PinyinLesson", _columnsPinyinLesson, _foreignKeysPinyinLesson, _indicesPinyinLesson);
        final TableInfo _existingPinyinLesson = TableInfo.read(_db, "PinyinLesson");
        if (!_infoPinyinLesson.equals(_existingPinyinLesson)) {
          return new RoomOpenHelper.ValidationResult(false, "PinyinLesson(com.galvitro.eaandroid.data.database.entities.chineze.PinyinLesson).\n"
                  + " Expected:\n" + _infoPinyinLesson + "\n"
                  + " Found:\n" + _existingPinyinLesson);
        }
        final HashMap<String, TableInfo.Column> _columnsOrgClass = new HashMap<String, TableInfo.Column>(10);
        _columnsOrgClass.put("class_id", new TableInfo.Column("class_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgClass.put("class_name", new TableInfo.Column("class_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgClass.put("students_count", new TableInfo.Column("students_count", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgClass.put("students_count_subtitle", new TableInfo.Column("students_count_subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgClass.put("my_class", new TableInfo.Column("my_class", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgClass.put("class_created_by_me", new TableInfo.Column("class_created_by_me", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgClass.put("administrative_class", new TableInfo.Column("administrative_class", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgClass.put("students", new TableInfo.Column("students", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgClass.put("teachers", new TableInfo.Column("teachers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgClass.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrgClass = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrgClass = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrgClass = new TableInfo("orgClass", _columnsOrgClass, _foreignKeysOrgClass, _indicesOrgClass);
        final TableInfo _existingOrgClass = TableInfo.read(_db, "orgClass");
        if (!_infoOrgClass.equals(_existingOrgClass)) {
          return new RoomOpenHelper.ValidationResult(false, "orgClass(com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgClass).\n"
                  + " Expected:\n" + _infoOrgClass + "\n"
                  + " Found:\n" + _existingOrgClass);
        }
        final HashMap<String, TableInfo.Column> _columnsOrgEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsOrgEntity.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgEntity.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgEntity.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgEntity.put("isTeacher", new TableInfo.Column("isTeacher", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgEntity.put("classes", new TableInfo.Column("classes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgEntity.put("class_name", new TableInfo.Column("class_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgEntity.put("class_id", new TableInfo.Column("class_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Here result is NOT NULL, unlike the result column of OrganizationEntities, so the two
        // entity tables cannot share rows that carry a null result.
        _columnsOrgEntity.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgEntity.put("completed_date", new TableInfo.Column("completed_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrgEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrgEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrgEntity = new TableInfo("orgEntity", _columnsOrgEntity, _foreignKeysOrgEntity, _indicesOrgEntity);
        final TableInfo _existingOrgEntity = TableInfo.read(_db, "orgEntity");
        if (!_infoOrgEntity.equals(_existingOrgEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "orgEntity(com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgEntity).\n"
                  + " Expected:\n" + _infoOrgEntity + "\n"
                  + " Found:\n" + _existingOrgEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsOrgAssignment = new HashMap<String, TableInfo.Column>(15);
        _columnsOrgAssignment.put("assignment_id", new TableInfo.Column("assignment_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgAssignment.put("class_id", new TableInfo.Column("class_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgAssignment.put("class_name", new TableInfo.Column("class_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgAssignment.put("due_date", new TableInfo.Column("due_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgAssignment.put("due_date_formatted", new TableInfo.Column("due_date_formatted", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgAssignment.put("exercises_count", new TableInfo.Column("exercises_count", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgAssignment.put("students_count", new TableInfo.Column("students_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgAssignment.put("students_engaged", new TableInfo.Column("students_engaged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgAssignment.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgAssignment.put("onGoing", new TableInfo.Column("onGoing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgAssignment.put("assigned", new TableInfo.Column("assigned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgAssignment.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgAssignment.put("teachers", new TableInfo.Column("teachers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgAssignment.put("node_type", new TableInfo.Column("node_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrgAssignment.put("exercises", new TableInfo.Column("exercises", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrgAssignment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrgAssignment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrgAssignment = new TableInfo("orgAssignment", _columnsOrgAssignment, _foreignKeysOrgAssignment, _indicesOrgAssignment);
        final TableInfo _existingOrgAssignment = TableInfo.read(_db, "orgAssignment");
        if (!_infoOrgAssignment.equals(_existingOrgAssignment)) {
          return new RoomOpenHelper.ValidationResult(false, "orgAssignment(com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgAssignment).\n"
                  + " Expected:\n" + _infoOrgAssignment + "\n"
                  + " Found:\n" + _existingOrgAssignment);
        }
        final HashMap<String, TableInfo.Column> _columnsStatsAndResults = new HashMap<String, TableInfo.Column>(3);
        _columnsStatsAndResults.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatsAndResults.put("assignmentStats", new TableInfo.Column("assignmentStats", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatsAndResults.put("testResult", new TableInfo.Column("testResult", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatsAndResults = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatsAndResults = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatsAndResults = new TableInfo("StatsAndResults", _columnsStatsAndResults, _foreignKeysStatsAndResults, _indicesStatsAndResults);
        final TableInfo _existingStatsAndResults = TableInfo.read(_db, "StatsAndResults");
        if (!_infoStatsAndResults.equals(_existingStatsAndResults)) {
          return new RoomOpenHelper.ValidationResult(false, "StatsAndResults(com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.StatsAndResultsResponse).\n"
                  + " Expected:\n" + _infoStatsAndResults + "\n"
                  + " Found:\n" + _existingStatsAndResults);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalImage = new HashMap<String, TableInfo.Column>(2);
        _columnsLocalImage.put("webLink", new TableInfo.Column("webLink", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalImage.put("localLink", new TableInfo.Column("localLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalImage = new TableInfo("localImage", _columnsLocalImage, _foreignKeysLocalImage, _indicesLocalImage);
        final TableInfo _existingLocalImage = TableInfo.read(_db, "localImage");
        if (!_infoLocalImage.equals(_existingLocalImage)) {
          return new RoomOpenHelper.ValidationResult(false, "localImage(com.galvitro.eaandroid.data.database.entities.LocalImage).\n"
                  + " Expected:\n" + _infoLocalImage + "\n"
                  + " Found:\n" + _existingLocalImage);
        }
        final HashMap<String, TableInfo.Column> _columnsStudentMission = new HashMap<String, TableInfo.Column>(15);
        _columnsStudentMission.put("assignment_id", new TableInfo.Column("assignment_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // due_date is the second key column, which is what allows one assignment to appear once
        // per due date.
        _columnsStudentMission.put("due_date", new TableInfo.Column("due_date", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentMission.put("score", new TableInfo.Column("score", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentMission.put("due_date_formatted", new TableInfo.Column("due_date_formatted", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentMission.put("exercises", new TableInfo.Column("exercises", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentMission.put("class_name", new TableInfo.Column("class_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentMission.put("class_id", new TableInfo.Column("class_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentMission.put("teachers", new TableInfo.Column("teachers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentMission.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentMission.put("max_progress", new TableInfo.Column("max_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // type is checked as INTEGER here. Declaring it TEXT in either place would fail
        // validation.
        _columnsStudentMission.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentMission.put("diploma_earned", new TableInfo.Column("diploma_earned", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentMission.put("node_type", new TableInfo.Column("node_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentMission.put("sector_title", new TableInfo.Column("sector_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentMission.put("badge", new TableInfo.Column("badge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudentMission = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudentMission = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudentMission = new TableInfo("studentMission", _columnsStudentMission, _foreignKeysStudentMission, _indicesStudentMission);
        final TableInfo _existingStudentMission = TableInfo.read(_db, "studentMission");
        if (!_infoStudentMission.equals(_existingStudentMission)) {
          return new RoomOpenHelper.ValidationResult(false, "studentMission(com.galvitro.eaandroid.data.api.response.teaching.student.StudentMission).\n"
                  + " Expected:\n" + _infoStudentMission + "\n"
                  + " Found:\n" + _existingStudentMission);
        }
        final HashMap<String, TableInfo.Column> _columnsTranslationLanguage = new HashMap<String, TableInfo.Column>(4);
        _columnsTranslationLanguage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslationLanguage.put("abbreviation", new TableInfo.Column("abbreviation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslationLanguage.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslationLanguage.put("nativeName", new TableInfo.Column("nativeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslationLanguage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslationLanguage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTranslationLanguage = new TableInfo("translationLanguage", _columnsTranslationLanguage, _foreignKeysTranslationLanguage, _indicesTranslationLanguage);
        final TableInfo _existingTranslationLanguage = TableInfo.read(_db, "translationLanguage");
        if (!_infoTranslationLanguage.equals(_existingTranslationLanguage)) {
          return new RoomOpenHelper.ValidationResult(false, "translationLanguage(com.galvitro.eaandroid.data.api.models.language.TranslationLanguage).\n"
                  + " Expected:\n" + _infoTranslationLanguage + "\n"
                  + " Found:\n" + _existingTranslationLanguage);
        }
        final HashMap<String, TableInfo.Column> _columnsLingua = new HashMap<String, TableInfo.Column>(5);
        // abbreviation is the text primary key, so every lingua row must have a distinct
        // abbreviation.
        _columnsLingua.put("abbreviation", new TableInfo.Column("abbreviation", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLingua.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLingua.put("native_name", new TableInfo.Column("native_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLingua.put("flag_url", new TableInfo.Column("flag_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLingua.put("isOngoing", new TableInfo.Column("isOngoing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLingua = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLingua = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLingua = new TableInfo("lingua", _columnsLingua, _foreignKeysLingua, _indicesLingua);
        final TableInfo _existingLingua = TableInfo.read(_db, "lingua");
        if (!_infoLingua.equals(_existingLingua)) {
          return new RoomOpenHelper.ValidationResult(false, "lingua(com.galvitro.eaandroid.data.api.models.language.Lingua).\n"
                  + " Expected:\n" + _infoLingua + "\n"
                  + " Found:\n" + _existingLingua);
        }
        // The remaining tables are checked in onValidateRemainingSchema. Its result is returned
        // only when it reports a failure, so a successful validation always ends with this
        // method's own result.
        RoomOpenHelper.ValidationResult result = onValidateRemainingSchema(_db);
        if (!result.isValid) {
          return result;
        }
        // Reached only when every table in both methods matched; the message is null because there
        // is nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Checks the last four tables in the same way. Tables are checked in creation order across
      // both methods, so a mismatch in mediaLocalLink is reported only if every earlier table
      // matched.
      private RoomOpenHelper.ValidationResult onValidateRemainingSchema(
          SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMediaLocalLink = new HashMap<String, TableInfo.Column>(3);
        // url is the text primary key, so each link URL maps to a single local entry.
        _columnsMediaLocalLink.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaLocalLink.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaLocalLink.put("localPath", new TableInfo.Column("localPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaLocalLink = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMediaLocalLink = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediaLocalLink = new TableInfo("mediaLocalLink", _columnsMediaLocalLink, _foreignKeysMediaLocalLink, _indicesMediaLocalLink);
        final TableInfo _existingMediaLocalLink = TableInfo.read(_db, "mediaLocalLink");
        if (!_infoMediaLocalLink.equals(_existingMediaLocalLink)) {
          return new RoomOpenHelper.ValidationResult(false, "mediaLocalLink(com.galvitro.eaandroid.domain.models.multimedia.MediaLocalLink).\n"
                  + " Expected:\n" + _infoMediaLocalLink + "\n"
                  + " Found:\n" + _existingMediaLocalLink);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalIntroLsf = new HashMap<String, TableInfo.Column>(2);
        // key is the text primary key, with one introLsf payload per key value.
        _columnsLocalIntroLsf.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalIntroLsf.put("introLsf", new TableInfo.Column("introLsf", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalIntroLsf = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalIntroLsf = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalIntroLsf = new TableInfo("LocalIntroLsf", _columnsLocalIntroLsf, _foreignKeysLocalIntroLsf, _indicesLocalIntroLsf);
        final TableInfo _existingLocalIntroLsf = TableInfo.read(_db, "LocalIntroLsf");
        if (!_infoLocalIntroLsf.equals(_existingLocalIntroLsf)) {
          return new RoomOpenHelper.ValidationResult(false, "LocalIntroLsf(com.galvitro.eaandroid.domain.models.lsf.LocalIntroLsf).\n"
                  + " Expected:\n" + _infoLocalIntroLsf + "\n"
                  + " Found:\n" + _existingLocalIntroLsf);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalVisualSkillBooster = new HashMap<String, TableInfo.Column>(3);
        // id is the caller-chosen key and timestamp an ordinary INTEGER, matching the CREATE
        // statement; localVideoVocab below is checked the same way.
        _columnsLocalVisualSkillBooster.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVisualSkillBooster.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVisualSkillBooster.put("visualSkillBooster", new TableInfo.Column("visualSkillBooster", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalVisualSkillBooster = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalVisualSkillBooster = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalVisualSkillBooster = new TableInfo("localVisualSkillBooster", _columnsLocalVisualSkillBooster, _foreignKeysLocalVisualSkillBooster, _indicesLocalVisualSkillBooster);
        final TableInfo _existingLocalVisualSkillBooster = TableInfo.read(_db, "localVisualSkillBooster");
        if (!_infoLocalVisualSkillBooster.equals(_existingLocalVisualSkillBooster)) {
          return new RoomOpenHelper.ValidationResult(false, "localVisualSkillBooster(com.galvitro.eaandroid.data.database.entities.lsf.LocalVisualSkillBooster).\n"
                  + " Expected:\n" + _infoLocalVisualSkillBooster + "\n"
                  + " Found:\n" + _existingLocalVisualSkillBooster);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalVideoVocab = new HashMap<String, TableInfo.Column>(3);
        _columnsLocalVideoVocab.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoVocab.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalVideoVocab.put("videoVocab", new TableInfo.Column("videoVocab", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalVideoVocab = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalVideoVocab = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalVideoVocab = new TableInfo("localVideoVocab", _columnsLocalVideoVocab, _foreignKeysLocalVideoVocab, _indicesLocalVideoVocab);
        final TableInfo _existingLocalVideoVocab = TableInfo.read(_db, "localVideoVocab");
        if (!_infoLocalVideoVocab.equals(_existingLocalVideoVocab)) {
          return new RoomOpenHelper.ValidationResult(false, "localVideoVocab(com.galvitro.eaandroid.data.database.entities.lsf.LocalVideoVocab).\n"
                  + " Expected:\n" + _infoLocalVideoVocab + "\n"
                  + " Found:\n" + _existingLocalVideoVocab);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Left empty: this schema needs no step after migrations.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "2d3f9a9d69a47c262d03dd4af3979656", "5da5baa090de9815fa932aa23161884f");
    // The name comes from the builder. With the framework factory, a null name gives an in-memory
    // database, and otherwise the name is the file under the app's database directory. The
    // callback is the RoomOpenHelper built above, so every create, upgrade and open goes through
    // the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so changing the SQLite implementation
    // needs no change in this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The varargs list names each table whose writes observers can follow. A table created in
  // createAllTables but left out here could still be written, yet observers of it would never be
  // notified. Both maps are empty because the schema defines no FTS shadow tables and no views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","offlineWelcome","localVideoBooster","localSkillBooster","localStarterBooster","localPhotoVocab","photoVocabScore","localPhotoVocabExercise","selectedSkillBooster","selectedStarterLabBooster","selectedPhotoVocab","selectedVideoBooster","userPreferences","interfaceLanguage","skillBoosterScore","videoBoosterScore","starterLabBoosterScore","interfaceLanguageStrings","linguaProfileSetup","challengeSet","localSearchStrings","localSkillBoosterInfo","localStarterBoosterInfo","localPhotoVocabInfo","favouriteVideo","selectedChallenge","videoBoosterInfo","photoVocabsInfo","skillBoosterInfo","starterLabsInfo","gameInstructions","carouselInfo","photoVocabsExpressionsPool","supportLinks","certification","localSkillBoosterBadges","selectedBadgesDetails","grammarRules","classes","studentListInfo","assignmentStats","testResult","classAndStudentResults","assignments","exercises","classTest","AssignmentWithExerciseCrossRef","activeLogTimeSession","UserManualSections","UserManualTooltips","OrganizationClasses","OrganizationEntities","OrganizationAssignments","EntityClassCrossRef","PinyinLesson","orgClass","orgEntity","orgAssignment","StatsAndResults","localImage","studentMission","translationLanguage","lingua","mediaLocalLink","LocalIntroLsf","localVisualSkillBooster","localVideoVocab");
  }

  // Deletes all rows but keeps the tables, indices and stored identity hash, unlike dropAllTables.
  // It must not run on the main thread: assertNotMainThread throws there unless the builder
  // allowed main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // getWritableDatabase opens the database if needed, which can trigger creation or migration
    // before any row is deleted.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Build.VERSION_CODES.LOLLIPOP is API level 21. Below it, enforcement is switched off for the
    // whole operation. From 21 on, the checks are deferred to commit instead.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // Goes through RoomDatabase rather than _db, so the invalidation tracker syncs its state and
      // can later report the cleared tables to observers.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // With deferred checks, constraints are tested at commit rather than after each DELETE.
        // Since every table is empty by then, no reference is left dangling. Deleting
        // assignmentStats after classes, or OrganizationClasses before OrganizationAssignments,
        // therefore never fails halfway through.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `offlineWelcome`");
      _db.execSQL("DELETE FROM `localVideoBooster`");
      _db.execSQL("DELETE FROM `localSkillBooster`");
      _db.execSQL("DELETE FROM `localStarterBooster`");
      _db.execSQL("DELETE FROM `localPhotoVocab`");
      _db.execSQL("DELETE FROM `photoVocabScore`");
      _db.execSQL("DELETE FROM `localPhotoVocabExercise`");
      _db.execSQL("DELETE FROM `selectedSkillBooster`");
      _db.execSQL("DELETE FROM `selectedStarterLabBooster`");
      _db.execSQL("DELETE FROM `selectedPhotoVocab`");
      _db.execSQL("DELETE FROM `selectedVideoBooster`");
      _db.execSQL("DELETE FROM `userPreferences`");
      _db.execSQL("DELETE FROM `interfaceLanguage`");
      _db.execSQL("DELETE FROM `skillBoosterScore`");
      _db.execSQL("DELETE FROM `videoBoosterScore`");
      _db.execSQL("DELETE FROM `starterLabBoosterScore`");
      _db.execSQL("DELETE FROM `interfaceLanguageStrings`");
      _db.execSQL("DELETE FROM `linguaProfileSetup`");
      _db.execSQL("DELETE FROM `challengeSet`");
      _db.execSQL("DELETE FROM `localSearchStrings`");
      _db.execSQL("DELETE FROM `localSkillBoosterInfo`");
      _db.execSQL("DELETE FROM `localStarterBoosterInfo`");
      _db.execSQL("DELETE FROM `localPhotoVocabInfo`");
      _db.execSQL("DELETE FROM `favouriteVideo`");
      _db.execSQL("DELETE FROM `selectedChallenge`");
      _db.execSQL("DELETE FROM `videoBoosterInfo`");
      _db.execSQL("DELETE FROM `photoVocabsInfo`");
      _db.execSQL("DELETE FROM `skillBoosterInfo`");
      _db.execSQL("DELETE FROM `starterLabsInfo`");
      _db.execSQL("DELETE FROM `gameInstructions`");
      _db.execSQL("DELETE FROM `carouselInfo`");
      _db.execSQL("DELETE FROM `photoVocabsExpressionsPool`");
      _db.execSQL("DELETE FROM `supportLinks`");
      _db.execSQL("DELETE FROM `certification`");
      _db.execSQL("DELETE FROM `localSkillBoosterBadges`");
      _db.execSQL("DELETE FROM `selectedBadgesDetails`");
      _db.execSQL("DELETE FROM `grammarRules`");
      _db.execSQL("DELETE FROM `classes`");
      _db.execSQL("DELETE FROM `studentListInfo`");
      _db.execSQL("DELETE FROM `assignmentStats`");
      _db.execSQL("DELETE FROM `testResult`");
      _db.execSQL("DELETE FROM `classAndStudentResults`");
      _db.execSQL("DELETE FROM `assignments`");
      _db.execSQL("DELETE FROM `exercises`");
      _db.execSQL("DELETE FROM `classTest`");
      _db.execSQL("DELETE FROM `AssignmentWithExerciseCrossRef`");
      _db.execSQL("DELETE FROM `activeLogTimeSession`");
      _db.execSQL("DELETE FROM `UserManualSections`");
      _db.execSQL("DELETE FROM `UserManualTooltips`");
      _db.execSQL("DELETE FROM `OrganizationClasses`");
      _db.execSQL("DELETE FROM `OrganizationEntities`");
      _db.execSQL("DELETE FROM `OrganizationAssignments`");
      _db.execSQL("DELETE FROM `EntityClassCrossRef`");
      _db.execSQL("DELETE FROM `PinyinLesson`");
      _db.execSQL("DELETE FROM `orgClass`");
      _db.execSQL("DELETE FROM `orgEntity`");
      _db.execSQL("DELETE FROM `orgAssignment`");
      _db.execSQL("DELETE FROM `StatsAndResults`");
      _db.execSQL("DELETE FROM `localImage`");
      _db.execSQL("DELETE FROM `studentMission`");
      _db.execSQL("DELETE FROM `translationLanguage`");
      _db.execSQL("DELETE FROM `lingua`");
      _db.execSQL("DELETE FROM `mediaLocalLink`");
      _db.execSQL("DELETE FROM `LocalIntroLsf`");
      _db.execSQL("DELETE FROM `localVisualSkillBooster`");
      _db.execSQL("DELETE FROM `localVideoVocab`");
      // Marks the transaction for commit only after every delete has succeeded. If any delete
      // throws, endTransaction in the finally block rolls all tables back to their earlier
      // contents.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back, and through RoomDatabase prompts the invalidation tracker to tell
      // observers which tables changed.
      super.endTransaction();
      // Switches enforcement back on for older devices, whether or not the deletes succeeded, so
      // the connection does not stay without foreign key checks.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full checkpoint copies the write-ahead log back into the main file. The returned cursor
      // is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when clearAllTables was called
      // from within an outer transaction. Otherwise VACUUM rebuilds the file, and the pages freed
      // by the deletes shrink it on disk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lookup. The first null test avoids taking the lock once the DAO exists. The
  // second test, inside the lock, stops two threads that both saw null from each building one.
  // Example: if threads A and B call at the same time, A builds UserDao_Impl, and B, entering the
  // lock next, finds it set and returns A's instance.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      // Locks on the database object itself, the same monitor every accessor in this class uses.
      // First-time creation of different DAOs is therefore serialized as well.
      synchronized(this) {
        if(_userDao == null) {
          // The DAO receives this database and runs its statements through it. This constructor
          // call happens only on the first request per database object.
          _userDao = new UserDao_Impl(this);
        }
        // Returned while still holding the lock, so the caller gets exactly the instance that was
        // published.
        return _userDao;
      }
    }
  }

  @Override
  public OfflineWelcomeDataDao offlineWelcomeDataDao() {
    if (_offlineWelcomeDataDao != null) {
      return _offlineWelcomeDataDao;
    } else {
      synchronized(this) {
        if(_offlineWelcomeDataDao == null) {
          _offlineWelcomeDataDao = new OfflineWelcomeDataDao_Impl(this);
        }
        return _offlineWelcomeDataDao;
      }
    }
  }

  // The accessor is named offlineVideoBoosterDataDao while its type and field say Local. Callers
  // reach LocalVideoBoosterDao_Impl only through this method name.
  @Override
  public LocalVideoBoosterDao offlineVideoBoosterDataDao() {
    if (_localVideoBoosterDao != null) {
      return _localVideoBoosterDao;
    } else {
      synchronized(this) {
        if(_localVideoBoosterDao == null) {
          _localVideoBoosterDao = new LocalVideoBoosterDao_Impl(this);
        }
        return _localVideoBoosterDao;
      }
    }
  }

  // Named offlinePhotoVocabDataDao but returns the LocalPhotoVocabDao kept in _localPhotoVocabDao.
  // Search by the type when tracing where photo vocab rows are read.
  @Override
  public LocalPhotoVocabDao offlinePhotoVocabDataDao() {
    if (_localPhotoVocabDao != null) {
      return _localPhotoVocabDao;
    } else {
      synchronized(this) {
        if(_localPhotoVocabDao == null) {
          _localPhotoVocabDao = new LocalPhotoVocabDao_Impl(this);
        }
        return _localPhotoVocabDao;
      }
    }
  }

  // Returns LocalPhotoVocabExerciseDao under the name offlinePhotoVocabExerciseDao. Its field is
  // the last one declared in the class, yet it is built with the same double-checked lookup.
  @Override
  public LocalPhotoVocabExerciseDao offlinePhotoVocabExerciseDao() {
    if (_localPhotoVocabExerciseDao != null) {
      return _localPhotoVocabExerciseDao;
    } else {
      synchronized(this) {
        if(_localPhotoVocabExerciseDao == null) {
          _localPhotoVocabExerciseDao = new LocalPhotoVocabExerciseDao_Impl(this);
        }
        return _localPhotoVocabExerciseDao;
      }
    }
  }

  // Named offlineSkillBoosterDataDao; the instance is a LocalSkillBoosterDao_Impl kept in
  // _localSkillBoosterDao.
  @Override
  public LocalSkillBoosterDao offlineSkillBoosterDataDao() {
    if (_localSkillBoosterDao != null) {
      return _localSkillBoosterDao;
    } else {
      synchronized(this) {
        if(_localSkillBoosterDao == null) {
          _localSkillBoosterDao = new LocalSkillBoosterDao_Impl(this);
        }
        return _localSkillBoosterDao;
      }
    }
  }

  // Named offlineStarterBoosterDataDao; it hands out the single LocalStarterBoosterDao_Impl kept
  // in _localStarterBoosterDao.
  @Override
  public LocalStarterBoosterDao offlineStarterBoosterDataDao() {
    if (_localStarterBoosterDao != null) {
      return _localStarterBoosterDao;
    } else {
      synchronized(this) {
        if(_localStarterBoosterDao == null) {
          _localStarterBoosterDao = new LocalStarterBoosterDao_Impl(this);
        }
        return _localStarterBoosterDao;
      }
    }
  }

  @Override
  public SelectedVideoBoosterDao selectedVideoBoosterDao() {
    if (_selectedVideoBoosterDao != null) {
      return _selectedVideoBoosterDao;
    } else {
      synchronized(this) {
        if(_selectedVideoBoosterDao == null) {
          _selectedVideoBoosterDao = new SelectedVideoBoosterDao_Impl(this);
        }
        return _selectedVideoBoosterDao;
      }
    }
  }

  // The method is selectedVideoFavouriteDao, but the type and field are FavouriteVideosDao and
  // _favouriteVideosDao. All three names refer to the same instance.
  @Override
  public FavouriteVideosDao selectedVideoFavouriteDao() {
    if (_favouriteVideosDao != null) {
      return _favouriteVideosDao;
    } else {
      synchronized(this) {
        if(_favouriteVideosDao == null) {
          _favouriteVideosDao = new FavouriteVideosDao_Impl(this);
        }
        return _favouriteVideosDao;
      }
    }
  }

  @Override
  public SelectedPhotoVocabDao selectedPhotoVocabDao() {
    if (_selectedPhotoVocabDao != null) {
      return _selectedPhotoVocabDao;
    } else {
      synchronized(this) {
        if(_selectedPhotoVocabDao == null) {
          _selectedPhotoVocabDao = new SelectedPhotoVocabDao_Impl(this);
        }
        return _selectedPhotoVocabDao;
      }
    }
  }

  @Override
  public SelectedSkillBoosterDao selectedSkillBoosterDao() {
    if (_selectedSkillBoosterDao != null) {
      return _selectedSkillBoosterDao;
    } else {
      synchronized(this) {
        if(_selectedSkillBoosterDao == null) {
          _selectedSkillBoosterDao = new SelectedSkillBoosterDao_Impl(this);
        }
        return _selectedSkillBoosterDao;
      }
    }
  }

  @Override
  public SelectedStarterLabBoosterDao selectedStarterLabBoosterDao() {
    if (_selectedStarterLabBoosterDao != null) {
      return _selectedStarterLabBoosterDao;
    } else {
      synchronized(this) {
        if(_selectedStarterLabBoosterDao == null) {
          _selectedStarterLabBoosterDao = new SelectedStarterLabBoosterDao_Impl(this);
        }
        return _selectedStarterLabBoosterDao;
      }
    }
  }


  @Override
  public UserPreferencesDao userPreferencesDao() {
    if (_userPreferencesDao != null) {
      return _userPreferencesDao;
    } else {
      synchronized(this) {
        if(_userPreferencesDao == null) {
          _userPreferencesDao = new UserPreferencesDao_Impl(this);
        }
        return _userPreferencesDao;
      }
    }
  }

  @Override
  public InterfaceLanguageDao interfaceLanguageDao() {
    if (_interfaceLanguageDao != null) {
      return _interfaceLanguageDao;
    } else {
      synchronized(this) {
        if(_interfaceLanguageDao == null) {
          _interfaceLanguageDao = new InterfaceLanguageDao_Impl(this);
        }
        return _interfaceLanguageDao;
      }
    }
  }

  @Override
  public InterfaceLanguageStringsDao interfaceLanguageStringsDao() {
    if (_interfaceLanguageStringsDao != null) {
      return _interfaceLanguageStringsDao;
    } else {
      synchronized(this) {
        if(_interfaceLanguageStringsDao == null) {
          _interfaceLanguageStringsDao = new InterfaceLanguageStringsDao_Impl(this);
        }
        return _interfaceLanguageStringsDao;
      }
    }
  }

  @Override
  public SkillBoosterScoreDao skillBoosterScoreDao() {
    if (_skillBoosterScoreDao != null) {
      return _skillBoosterScoreDao;
    } else {
      synchronized(this) {
        if(_skillBoosterScoreDao == null) {
          _skillBoosterScoreDao = new SkillBoosterScoreDao_Impl(this);
        }
        return _skillBoosterScoreDao;
      }
    }
  }

  @Override
  public VideoBoosterScoreDao videoBoosterScoreDao() {
    if (_videoBoosterScoreDao != null) {
      return _videoBoosterScoreDao;
    } else {
      synchronized(this) {
        if(_videoBoosterScoreDao == null) {
          _videoBoosterScoreDao = new VideoBoosterScoreDao_Impl(this);
        }
        return _videoBoosterScoreDao;
      }
    }
  }

  @Override
  public StarterLabBoosterScoreDao starterLabBoosterScoreDao() {
    if (_starterLabBoosterScoreDao != null) {
      return _starterLabBoosterScoreDao;
    } else {
      synchronized(this) {
        if(_starterLabBoosterScoreDao == null) {
          _starterLabBoosterScoreDao = new StarterLabBoosterScoreDao_Impl(this);
        }
        return _starterLabBoosterScoreDao;
      }
    }
  }

  // The method name says photoVocabScoreDao while the type is PhotoVocabsScoreDao, with an s. The
  // field follows the type.
  @Override
  public PhotoVocabsScoreDao photoVocabScoreDao() {
    if (_photoVocabsScoreDao != null) {
      return _photoVocabsScoreDao;
    } else {
      synchronized(this) {
        if(_photoVocabsScoreDao == null) {
          _photoVocabsScoreDao = new PhotoVocabsScoreDao_Impl(this);
        }
        return _photoVocabsScoreDao;
      }
    }
  }

  @Override
  public LinguaProfileSetupDao linguaProfileSetupDao() {
    if (_linguaProfileSetupDao != null) {
      return _linguaProfileSetupDao;
    } else {
      synchronized(this) {
        if(_linguaProfileSetupDao == null) {
          _linguaProfileSetupDao = new LinguaProfileSetupDao_Impl(this);
        }
        return _linguaProfileSetupDao;
      }
    }
  }

  @Override
  public ChallengeSetDao challengeSetDao() {
    if (_challengeSetDao != null) {
      return _challengeSetDao;
    } else {
      synchronized(this) {
        if(_challengeSetDao == null) {
          _challengeSetDao = new ChallengeSetDao_Impl(this);
        }
        return _challengeSetDao;
      }
    }
  }

  // Named offlineSkillBoosterInfoDao; it returns the LocalSkillBoosterInfoDao kept in
  // _localSkillBoosterInfoDao.
  @Override
  public LocalSkillBoosterInfoDao offlineSkillBoosterInfoDao() {
    if (_localSkillBoosterInfoDao != null) {
      return _localSkillBoosterInfoDao;
    } else {
      synchronized(this) {
        if(_localSkillBoosterInfoDao == null) {
          _localSkillBoosterInfoDao = new LocalSkillBoosterInfoDao_Impl(this);
        }
        return _localSkillBoosterInfoDao;
      }
    }
  }

  // Named offlineStarterBoosterInfoDao; it hands out LocalStarterBoosterInfoDao_Impl, built once
  // and then reused.
  @Override
  public LocalStarterBoosterInfoDao offlineStarterBoosterInfoDao() {
    if (_localStarterBoosterInfoDao != null) {
      return _localStarterBoosterInfoDao;
    } else {
      synchronized(this) {
        if(_localStarterBoosterInfoDao == null) {
          _localStarterBoosterInfoDao = new LocalStarterBoosterInfoDao_Impl(this);
        }
        return _localStarterBoosterInfoDao;
      }
    }
  }

  // Named offlinePhotoVocabInfoDao; the instance is LocalPhotoVocabInfoDao_Impl, kept in
  // _localPhotoVocabInfoDao.
  @Override
  public LocalPhotoVocabInfoDao offlinePhotoVocabInfoDao() {
    if (_localPhotoVocabInfoDao != null) {
      return _localPhotoVocabInfoDao;
    } else {
      synchronized(this) {
        if(_localPhotoVocabInfoDao == null) {
          _localPhotoVocabInfoDao = new LocalPhotoVocabInfoDao_Impl(this);
        }
        return _localPhotoVocabInfoDao;
      }
    }
  }

  // The method says Instructions and offline, while the type is LocalGameInstructionDao. Trace
  // callers by this method name.
  @Override
  public LocalGameInstructionDao offlineGameInstructionsDao() {
    if (_localGameInstructionDao != null) {
      return _localGameInstructionDao;
    } else {
      synchronized(this) {
        if(_localGameInstructionDao == null) {
          _localGameInstructionDao = new LocalGameInstructionDao_Impl(this);
        }
        return _localGameInstructionDao;
      }
    }
  }

  @Override
  public VideoBoosterInfoDao videoBoosterInfoDao() {
    if (_videoBoosterInfoDao != null) {
      return _videoBoosterInfoDao;
    } else {
      synchronized(this) {
        if(_videoBoosterInfoDao == null) {
          _videoBoosterInfoDao = new VideoBoosterInfoDao_Impl(this);
        }
        return _videoBoosterInfoDao;
      }
    }
  }

  @Override
  public SkillBoosterInfoDao skillBoosterInfoDao() {
    if (_skillBoosterInfoDao != null) {
      return _skillBoosterInfoDao;
    } else {
      synchronized(this) {
        if(_skillBoosterInfoDao == null) {
          _skillBoosterInfoDao = new SkillBoosterInfoDao_Impl(this);
        }
        return _skillBoosterInfoDao;
      }
    }
  }

  @Override
  public PhotoVocabsInfoDao photoVocabsInfoDao() {
    if (_photoVocabsInfoDao != null) {
      return _photoVocabsInfoDao;
    } else {
      synchronized(this) {
        if(_photoVocabsInfoDao == null) {
          _photoVocabsInfoDao = new PhotoVocabsInfoDao_Impl(this);
        }
        return _photoVocabsInfoDao;
      }
    }
  }

  @Override
  public StarterLabsInfoDao starterLabsInfoDao() {
    if (_starterLabsInfoDao != null) {
      return _starterLabsInfoDao;
    } else {
      synchronized(this) {
        if(_starterLabsInfoDao == null) {
          _starterLabsInfoDao = new StarterLabsInfoDao_Impl(this);
        }
        return _starterLabsInfoDao;
      }
    }
  }

  @Override
  public CarouselInfoDao carouselInfoDao() {
    if (_carouselInfoDao != null) {
      return _carouselInfoDao;
    } else {
      synchronized(this) {
        if(_carouselInfoDao == null) {
          _carouselInfoDao = new CarouselInfoDao_Impl(this);
        }
        return _carouselInfoDao;
      }
    }
  }

  @Override
  public PhotoVocabsExpressionsPoolDao photoVocabsExpressionsPoolDao() {
    if (_photoVocabsExpressionsPoolDao != null) {
      return _photoVocabsExpressionsPoolDao;
    } else {
      synchronized(this) {
        if(_photoVocabsExpressionsPoolDao == null) {
          _photoVocabsExpressionsPoolDao = new PhotoVocabsExpressionsPoolDao_Impl(this);
        }
        return _photoVocabsExpressionsPoolDao;
      }
    }
  }

  @Override
  public SupportContentDao supportContentDao() {
    if (_supportContentDao != null) {
      return _supportContentDao;
    } else {
      synchronized(this) {
        if(_supportContentDao == null) {
          _supportContentDao = new SupportContentDao_Impl(this);
        }
        return _supportContentDao;
      }
    }
  }

  @Override
  public CertificationDao certificationDao() {
    if (_certificationDao != null) {
      return _certificationDao;
    } else {
      synchronized(this) {
        if(_certificationDao == null) {
          _certificationDao = new CertificationDao_Impl(this);
        }
        return _certificationDao;
      }
    }
  }

  @Override
  public SkillBoostersBadgesDao skillBoostersBadgesDao() {
    if (_skillBoostersBadgesDao != null) {
      return _skillBoostersBadgesDao;
    } else {
      synchronized(this) {
        if(_skillBoostersBadgesDao == null) {
          _skillBoostersBadgesDao = new SkillBoostersBadgesDao_Impl(this);
        }
        return _skillBoostersBadgesDao;
      }
    }
  }

  @Override
  public SelectedBadgesDetailsDao selectedBadgesDetailsDao() {
    if (_selectedBadgesDetailsDao != null) {
      return _selectedBadgesDetailsDao;
    } else {
      synchronized(this) {
        if(_selectedBadgesDetailsDao == null) {
          _selectedBadgesDetailsDao = new SelectedBadgesDetailsDao_Impl(this);
        }
        return _selectedBadgesDetailsDao;
      }
    }
  }

  @Override
  public GrammarRuleDao grammarRuleDao() {
    if (_grammarRuleDao != null) {
      return _grammarRuleDao;
    } else {
      synchronized(this) {
        if(_grammarRuleDao == null) {
          _grammarRuleDao = new GrammarRuleDao_Impl(this);
        }
        return _grammarRuleDao;
      }
    }
  }

  // Singular teacherClassDao returns the plural TeacherClassesDao kept in _teacherClassesDao.
  @Override
  public TeacherClassesDao teacherClassDao() {
    if (_teacherClassesDao != null) {
      return _teacherClassesDao;
    } else {
      synchronized(this) {
        if(_teacherClassesDao == null) {
          _teacherClassesDao = new TeacherClassesDao_Impl(this);
        }
        return _teacherClassesDao;
      }
    }
  }

  @Override
  public StudentListInfoDao studentListInfoDao() {
    if (_studentListInfoDao != null) {
      return _studentListInfoDao;
    } else {
      synchronized(this) {
        if(_studentListInfoDao == null) {
          _studentListInfoDao = new StudentListInfoDao_Impl(this);
        }
        return _studentListInfoDao;
      }
    }
  }


  @Override
  public AssignmentStatsDao assignmentStatsDao() {
    if (_assignmentStatsDao != null) {
      return _assignmentStatsDao;
    } else {
      synchronized(this) {
        if(_assignmentStatsDao == null) {
          _assignmentStatsDao = new AssignmentStatsDao_Impl(this);
        }
        return _assignmentStatsDao;
      }
    }
  }

  @Override
  public TestResultDao testResultDao() {
    if (_testResultDao != null) {
      return _testResultDao;
    } else {
      synchronized(this) {
        if(_testResultDao == null) {
          _testResultDao = new TestResultDao_Impl(this);
        }
        return _testResultDao;
      }
    }
  }

  @Override
  public ClassAndStudentDetailsDao classAndStudentDetailsDao() {
    if (_classAndStudentDetailsDao != null) {
      return _classAndStudentDetailsDao;
    } else {
      synchronized(this) {
        if(_classAndStudentDetailsDao == null) {
          _classAndStudentDetailsDao = new ClassAndStudentDetailsDao_Impl(this);
        }
        return _classAndStudentDetailsDao;
      }
    }
  }

  @Override
  public AssignmentDao assignmentDao() {
    if (_assignmentDao != null) {
      return _assignmentDao;
    } else {
      synchronized(this) {
        if(_assignmentDao == null) {
          _assignmentDao = new AssignmentDao_Impl(this);
        }
        return _assignmentDao;
      }
    }
  }

  @Override
  public ExerciseDao exerciseDao() {
    if (_exerciseDao != null) {
      return _exerciseDao;
    } else {
      synchronized(this) {
        if(_exerciseDao == null) {
          _exerciseDao = new ExerciseDao_Impl(this);
        }
        return _exerciseDao;
      }
    }
  }

  @Override
  public ClassTestDao classTestDao() {
    if (_classTestDao != null) {
      return _classTestDao;
    } else {
      synchronized(this) {
        if(_classTestDao == null) {
          _classTestDao = new ClassTestDao_Impl(this);
        }
        return _classTestDao;
      }
    }
  }

  // The method is named assignmentWhitExerciseDao as it stands, while the type and field use
  // AssignmentWithExercise. Callers must use the method's spelling.
  @Override
  public AssignmentWithExerciseDao assignmentWhitExerciseDao() {
    if (_assignmentWithExerciseDao != null) {
      return _assignmentWithExerciseDao;
    } else {
      synchronized(this) {
        if(_assignmentWithExerciseDao == null) {
          _assignmentWithExerciseDao = new AssignmentWithExerciseDao_Impl(this);
        }
        return _assignmentWithExerciseDao;
      }
    }
  }

  // Named offlineSearchStringsDataDao; it returns the LocalSearchStringsDao kept in
  // _localSearchStringsDao.
  @Override
  public LocalSearchStringsDao offlineSearchStringsDataDao() {
    if (_localSearchStringsDao != null) {
      return _localSearchStringsDao;
    } else {
      synchronized(this) {
        if(_localSearchStringsDao == null) {
          _localSearchStringsDao = new LocalSearchStringsDao_Impl(this);
        }
        return _localSearchStringsDao;
      }
    }
  }

  @Override
  public ActiveLogTimeSessionDao activeLogTimeSessionDao() {
    if (_activeLogTimeSessionDao != null) {
      return _activeLogTimeSessionDao;
    } else {
      synchronized(this) {
        if(_activeLogTimeSessionDao == null) {
          _activeLogTimeSessionDao = new ActiveLogTimeSessionDao_Impl(this);
        }
        return _activeLogTimeSessionDao;
      }
    }
  }

  @Override
  public UserManualDao userManualDao() {
    if (_userManualDao != null) {
      return _userManualDao;
    } else {
      synchronized(this) {
        if(_userManualDao == null) {
          _userManualDao = new UserManualDao_Impl(this);
        }
        return _userManualDao;
      }
    }
  }

  // userTooltipsDao returns a TooltipsInfoDao; its field is _tooltipsInfoDao.
  @Override
  public TooltipsInfoDao userTooltipsDao() {
    if (_tooltipsInfoDao != null) {
      return _tooltipsInfoDao;
    } else {
      synchronized(this) {
        if(_tooltipsInfoDao == null) {
          _tooltipsInfoDao = new TooltipsInfoDao_Impl(this);
        }
        return _tooltipsInfoDao;
      }
    }
  }

  @Override
  public OrganizationClassesDao organizationClassesDao() {
    if (_organizationClassesDao != null) {
      return _organizationClassesDao;
    } else {
      synchronized(this) {
        if(_organizationClassesDao == null) {
          _organizationClassesDao = new OrganizationClassesDao_Impl(this);
        }
        return _organizationClassesDao;
      }
    }
  }

  @Override
  public OrganizationEntitiesDao organizationEntitiesDao() {
    if (_organizationEntitiesDao != null) {
      return _organizationEntitiesDao;
    } else {
      synchronized(this) {
        if(_organizationEntitiesDao == null) {
          _organizationEntitiesDao = new OrganizationEntitiesDao_Impl(this);
        }
        return _organizationEntitiesDao;
      }
    }
  }

  // organizationCrossRefDao hands out the EntityClassCrossRefDao kept in _entityClassCrossRefDao.
  @Override
  public EntityClassCrossRefDao organizationCrossRefDao() {
    if (_entityClassCrossRefDao != null) {
      return _entityClassCrossRefDao;
    } else {
      synchronized(this) {
        if(_entityClassCrossRefDao == null) {
          _entityClassCrossRefDao = new EntityClassCrossRefDao_Impl(this);
        }
        return _entityClassCrossRefDao;
      }
    }
  }

  // The type and field end in Doa as they stand, while the method is organizationAssignmentsDao.
  // Search by either name to find this accessor.
  @Override
  public OrganizationClassAssignmentDoa organizationAssignmentsDao() {
    if (_organizationClassAssignmentDoa != null) {
      return _organizationClassAssignmentDoa;
    } else {
      synchronized(this) {
        if(_organizationClassAssignmentDoa == null) {
          _organizationClassAssignmentDoa = new OrganizationClassAssignmentDoa_Impl(this);
        }
        return _organizationClassAssignmentDoa;
      }
    }
  }

  // orgClassDao, orgEntityDao and orgAssignmentDao each keep their own field, so creating one of
  // them does not create the others.
  @Override
  public OrgClassDao orgClassDao() {
    if (_orgClassDao != null) {
      return _orgClassDao;
    } else {
      synchronized(this) {
        if(_orgClassDao == null) {
          _orgClassDao = new OrgClassDao_Impl(this);
        }
        return _orgClassDao;
      }
    }
  }

  @Override
  public OrgEntityDao orgEntityDao() {
    if (_orgEntityDao != null) {
      return _orgEntityDao;
    } else {
      synchronized(this) {
        if(_orgEntityDao == null) {
          _orgEntityDao = new OrgEntityDao_Impl(this);
        }
        return _orgEntityDao;
      }
    }
  }

  @Override
  public PinyinLessonDao pinyinLessonDao() {
    if (_pinyinLessonDao != null) {
      return _pinyinLessonDao;
    } else {
      synchronized(this) {
        if(_pinyinLessonDao == null) {
          _pinyinLessonDao = new PinyinLessonDao_Impl(this);
        }
        return _pinyinLessonDao;
      }
    }
  }

  @Override
  public OrgAssignmentDao orgAssignmentDao() {
    if (_orgAssignmentDao != null) {
      return _orgAssignmentDao;
    } else {
      synchronized(this) {
        if(_orgAssignmentDao == null) {
          _orgAssignmentDao = new OrgAssignmentDao_Impl(this);
        }
        return _orgAssignmentDao;
      }
    }
  }

  @Override
  public StatsAndResultsDao statsAndResultsDao() {
    if (_statsAndResultsDao != null) {
      return _statsAndResultsDao;
    } else {
      synchronized(this) {
        if(_statsAndResultsDao == null) {
          _statsAndResultsDao = new StatsAndResultsDao_Impl(this);
        }
        return _statsAndResultsDao;
      }
    }
  }

  @Override
  public LocalImageDao localImageDao() {
    if (_localImageDao != null) {
      return _localImageDao;
    } else {
      synchronized(this) {
        if(_localImageDao == null) {
          _localImageDao = new LocalImageDao_Impl(this);
        }
        return _localImageDao;
      }
    }
  }

  @Override
  public StudentMissionDao studentMissionDao() {
    if (_studentMissionDao != null) {
      return _studentMissionDao;
    } else {
      synchronized(this) {
        if(_studentMissionDao == null) {
          _studentMissionDao = new StudentMissionDao_Impl(this);
        }
        return _studentMissionDao;
      }
    }
  }

  @Override
  public TranslationLanguageDao translationLanguageDao() {
    if (_translationLanguageDao != null) {
      return _translationLanguageDao;
    } else {
      synchronized(this) {
        if(_translationLanguageDao == null) {
          _translationLanguageDao = new TranslationLanguageDao_Impl(this);
        }
        return _translationLanguageDao;
      }
    }
  }

  @Override
  public LinguaDao linguaDao() {
    if (_linguaDao != null) {
      return _linguaDao;
    } else {
      synchronized(this) {
        if(_linguaDao == null) {
          _linguaDao = new LinguaDao_Impl(this);
        }
        return _linguaDao;
      }
    }
  }

  // The method is named medialLocalDao as it stands, while the type and field are MediaLocalDao
  // and _mediaLocalDao.
  @Override
  public MediaLocalDao medialLocalDao() {
    if (_mediaLocalDao != null) {
      return _mediaLocalDao;
    } else {
      synchronized(this) {
        if(_mediaLocalDao == null) {
          _mediaLocalDao = new MediaLocalDao_Impl(this);
        }
        return _mediaLocalDao;
      }
    }
  }

  @Override
  public LocalIntroLsfDao localIntroLsfDao() {
    if (_localIntroLsfDao != null) {
      return _localIntroLsfDao;
    } else {
      synchronized(this) {
        if(_localIntroLsfDao == null) {
          _localIntroLsfDao = new LocalIntroLsfDao_Impl(this);
        }
        return _localIntroLsfDao;
      }
    }
  }

  // The method visualSkillBooster has no Dao suffix but returns the VisualSkillBoosterDao kept in
  // _visualSkillBoosterDao.
  @Override
  public VisualSkillBoosterDao visualSkillBooster() {
    if (_visualSkillBoosterDao != null) {
      return _visualSkillBoosterDao;
    } else {
      synchronized(this) {
        if(_visualSkillBoosterDao == null) {
          _visualSkillBoosterDao = new VisualSkillBoosterDao_Impl(this);
        }
        return _visualSkillBoosterDao;
      }
    }
  }

  // The last accessor follows the same lookup; its field _videoVocabDao is the first one declared
  // in the class.
  @Override
  public VideoVocabDao videoVocabDao() {
    if (_videoVocabDao != null) {
      return _videoVocabDao;
    } else {
      synchronized(this) {
        if(_videoVocabDao == null) {
          _videoVocabDao = new VideoVocabDao_Impl(this);
        }
        return _videoVocabDao;
      }
    }
  }
}
