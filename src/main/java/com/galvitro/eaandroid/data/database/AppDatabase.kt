/*
 * Declares the app's single Room database: the entity classes that become its tables, the schema
 * version together with the chain of automatic upgrades that reach it, the Gson converters that
 * turn nested objects into text columns, and one abstract getter per DAO. Room generates the
 * concrete subclass at build time, RoomDB builds the instance under its file name, and the rest of
 * the app reaches tables only through the DAO getters. The entity list and the converters define
 * the schema Room checks when the file opens, so they must change in step with version and
 * autoMigrations. DAO getters can be added or removed without touching either.
 */
package com.galvitro.eaandroid.data.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsExrpessionsPool
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo
import com.galvitro.eaandroid.data.api.models.exercise.SkillBoosterInfo
import com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo
import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo
import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguage
import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguageStrings
import com.galvitro.eaandroid.data.api.models.language.Lingua
import com.galvitro.eaandroid.data.api.models.language.TranslationLanguage
import com.galvitro.eaandroid.data.api.response.teaching.student.StudentMission
import com.galvitro.eaandroid.data.database.entities.challenge.LocalChallengeSet
import com.galvitro.eaandroid.data.database.entities.challenge.SelectedChallenge
import com.galvitro.eaandroid.data.database.entities.chineze.PinyinLesson
import com.galvitro.eaandroid.data.database.entities.dashboard.LocalSkillBoosterBadges
import com.galvitro.eaandroid.data.database.entities.dashboard.SelectedBadgesDetails
import com.galvitro.eaandroid.data.database.entities.lsf.LocalVideoVocab
import com.galvitro.eaandroid.data.database.entities.lsf.LocalVisualSkillBooster
import com.galvitro.eaandroid.data.database.entities.organizations.EntityClassCrossRef
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationClass
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationClassAssignment
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationEntity
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgAssignment
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgClass
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgEntity
import com.galvitro.eaandroid.data.database.entities.score.PhotoVocabScore
import com.galvitro.eaandroid.data.database.entities.score.SkillBoosterScore
import com.galvitro.eaandroid.data.database.entities.score.StarterLabBoosterScore
import com.galvitro.eaandroid.data.database.entities.score.VideoBoosterScore
import com.galvitro.eaandroid.data.database.entities.teaching.ActiveLogTimeSession
import com.galvitro.eaandroid.data.database.entities.teaching.Assignment
import com.galvitro.eaandroid.data.database.entities.teaching.AssignmentWithExerciseCrossRef
import com.galvitro.eaandroid.data.database.entities.teaching.ClassTest
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise
import com.galvitro.eaandroid.data.database.entities.teaching.StudentListInfo
import com.galvitro.eaandroid.data.database.entities.teaching.TeacherClass
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.AssignmentStats
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.ClassAndStudentResults
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.StatsAndResultsResponse
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.TestResult
import com.galvitro.eaandroid.data.database.entities.userManual.TopSection
import com.galvitro.eaandroid.data.database.converter.*
import com.galvitro.eaandroid.data.database.entities.*
import com.galvitro.eaandroid.data.database.dao.ActiveLogTimeSessionDao
import com.galvitro.eaandroid.data.database.dao.AssignmentDao
import com.galvitro.eaandroid.data.database.dao.AssignmentStatsDao
import com.galvitro.eaandroid.data.database.dao.AssignmentWithExerciseDao
import com.galvitro.eaandroid.data.database.dao.CarouselInfoDao
import com.galvitro.eaandroid.data.database.dao.CertificationDao
import com.galvitro.eaandroid.data.database.dao.ChallengeSetDao
import com.galvitro.eaandroid.data.database.dao.ClassAndStudentDetailsDao
import com.galvitro.eaandroid.data.database.dao.ClassTestDao
import com.galvitro.eaandroid.data.database.dao.ExerciseDao
import com.galvitro.eaandroid.data.database.dao.FavouriteVideosDao
import com.galvitro.eaandroid.data.database.dao.GrammarRuleDao
import com.galvitro.eaandroid.data.database.dao.InterfaceLanguageDao
import com.galvitro.eaandroid.data.database.dao.InterfaceLanguageStringsDao
import com.galvitro.eaandroid.data.database.dao.LinguaDao
import com.galvitro.eaandroid.data.database.dao.LinguaProfileSetupDao
import com.galvitro.eaandroid.data.database.dao.LocalGameInstructionDao
import com.galvitro.eaandroid.data.database.dao.LocalImageDao
import com.galvitro.eaandroid.data.database.dao.LocalIntroLsfDao
import com.galvitro.eaandroid.data.database.dao.LocalPhotoVocabDao
import com.galvitro.eaandroid.data.database.dao.LocalPhotoVocabExerciseDao
import com.galvitro.eaandroid.data.database.dao.LocalPhotoVocabInfoDao
import com.galvitro.eaandroid.data.database.dao.LocalSearchStringsDao
import com.galvitro.eaandroid.data.database.dao.LocalSkillBoosterDao
import com.galvitro.eaandroid.data.database.dao.LocalSkillBoosterInfoDao
import com.galvitro.eaandroid.data.database.dao.LocalStarterBoosterDao
import com.galvitro.eaandroid.data.database.dao.LocalStarterBoosterInfoDao
import com.galvitro.eaandroid.data.database.dao.LocalVideoBoosterDao
import com.galvitro.eaandroid.data.database.dao.OfflineWelcomeDataDao
import com.galvitro.eaandroid.data.database.dao.PhotoVocabsExpressionsPoolDao
import com.galvitro.eaandroid.data.database.dao.PhotoVocabsInfoDao
import com.galvitro.eaandroid.data.database.dao.PhotoVocabsScoreDao
import com.galvitro.eaandroid.data.database.dao.PinyinLessonDao
import com.galvitro.eaandroid.data.database.dao.SelectedBadgesDetailsDao
import com.galvitro.eaandroid.data.database.dao.SelectedPhotoVocabDao
import com.galvitro.eaandroid.data.database.dao.SelectedSkillBoosterDao
import com.galvitro.eaandroid.data.database.dao.SelectedStarterLabBoosterDao
import com.galvitro.eaandroid.data.database.dao.SelectedVideoBoosterDao
import com.galvitro.eaandroid.data.database.dao.SkillBoosterInfoDao
import com.galvitro.eaandroid.data.database.dao.SkillBoosterScoreDao
import com.galvitro.eaandroid.data.database.dao.SkillBoostersBadgesDao
import com.galvitro.eaandroid.data.database.dao.StarterLabBoosterScoreDao
import com.galvitro.eaandroid.data.database.dao.StarterLabsInfoDao
import com.galvitro.eaandroid.data.database.dao.StudentListInfoDao
import com.galvitro.eaandroid.data.database.dao.SupportContentDao
import com.galvitro.eaandroid.data.database.dao.TeacherClassesDao
import com.galvitro.eaandroid.data.database.dao.TestResultDao
import com.galvitro.eaandroid.data.database.dao.TooltipsInfoDao
import com.galvitro.eaandroid.data.database.dao.TranslationLanguageDao
import com.galvitro.eaandroid.data.database.dao.UserDao
import com.galvitro.eaandroid.data.database.dao.UserManualDao
import com.galvitro.eaandroid.data.database.dao.UserPreferencesDao
import com.galvitro.eaandroid.data.database.dao.VideoBoosterInfoDao
import com.galvitro.eaandroid.data.database.dao.VideoBoosterScoreDao
import com.galvitro.eaandroid.data.database.dao.VideoVocabDao
import com.galvitro.eaandroid.data.database.dao.VisualSkillBoosterDao
import com.galvitro.eaandroid.data.database.dao.multimedia.MediaLocalDao
import com.galvitro.eaandroid.data.database.dao.organizations.EntityClassCrossRefDao
import com.galvitro.eaandroid.data.database.dao.organizations.OrganizationClassAssignmentDoa
import com.galvitro.eaandroid.data.database.dao.organizations.OrganizationClassesDao
import com.galvitro.eaandroid.data.database.dao.organizations.OrganizationEntitiesDao
import com.galvitro.eaandroid.data.database.dao.organizations.StatsAndResultsDao
import com.galvitro.eaandroid.data.database.dao.organizationsV2.OrgAssignmentDao
import com.galvitro.eaandroid.data.database.dao.organizationsV2.OrgClassDao
import com.galvitro.eaandroid.data.database.dao.organizationsV2.OrgEntityDao
import com.galvitro.eaandroid.data.database.dao.organizationsV2.StudentMissionDao
import com.galvitro.eaandroid.domain.models.lsf.LocalIntroLsf
import com.galvitro.eaandroid.domain.models.multimedia.MediaLocalLink

/**
 * Each class under entities must be a Room entity and gets its own table, whichever package it
 * comes from. Room chains the auto-migrations one step at a time, so a file at version 7 runs 7→8
 * and each later step through 19→20 in order. Room builds each step by diffing the exported
 * schemas of its two versions, and renamed or deleted columns also need an AutoMigrationSpec. No
 * step starts below 3, so older files reach 20 only through RoomDB's destructive fallback. If the
 * schema changes while version stays at 20, Room's identity check fails when the file opens, and
 * destructive fallback does not catch that.
 */
@Database(
    entities = [
        User::class,
        Lingua::class,
        Exercise::class,
        UserPreferences::class,
        CarouselInfo::class,
        InterfaceLanguageStrings::class,
        LocalGameInstructions::class,
        LocalSearchStrings::class,
        LocalImage::class,
        LocalIntroLsf::class,
        LocalPhotoVocab::class,
        LocalPhotoVocabExercise::class,
        LocalPhotoVocabInfo::class,
        LocalSkillBooster::class,
        LocalSkillBoosterInfo::class,
        LocalStarterBooster::class,
        LocalStarterBoosterInfo::class,
        LocalVideoBooster::class,
        OfflineWelcomeData::class,
        PhotoVocabsExrpessionsPool::class,
        PhotoVocabsInfo::class,
        PhotoVocabScore::class,
        SelectedBadgesDetails::class,
        SelectedPhotoVocab::class,
        SelectedSkillBooster::class,
        SelectedStarterLabBooster::class,
        SelectedVideoBooster::class,
        SkillBoosterInfo::class,
        SkillBoosterScore::class,
        LocalSkillBoosterBadges::class,
        Favourite::class,
        StarterLabBoosterScore::class,
        StarterLabsInfo::class,
        StudentListInfo::class,
        TestResult::class,
        TranslationLanguage::class,
        TooltipInfo::class,
        TopSection::class,
        VideoBoosterInfo::class,
        VideoBoosterScore::class,
        LocalVideoVocab::class,
        GrammarRules::class,
        LocalChallengeSet::class,
        LocalVisualSkillBooster::class,
        LinguaProfileSetupEntity::class,
        PinyinLesson::class,
        TeacherClass::class,
        ClassAndStudentResults::class,
        Assignment::class,
        AssignmentWithExerciseCrossRef::class,
        InterfaceLanguage::class,
        ActiveLogTimeSession::class,
        SupportContent::class,
        MediaLocalLink::class,
        OrgClass::class,
        OrgEntity::class,
        EntityClassCrossRef::class,
        OrgAssignment::class,
        StudentMission::class,
        Certification::class,
        AssignmentStats::class,
        ClassTest::class,
        SelectedChallenge::class,
        OrganizationClass::class,
        OrganizationEntity::class,
        OrganizationClassAssignment::class,
        StatsAndResultsResponse::class
    ],
    version = 20,
    autoMigrations = [
        AutoMigration(from = 3, to = 4),
        AutoMigration(from = 4, to = 5),
        AutoMigration(from = 5, to = 6),
        AutoMigration(from = 6, to = 7),
        AutoMigration(from = 7, to = 8),
        AutoMigration(from = 8, to = 9),
        AutoMigration(from = 9, to = 10),
        AutoMigration(from = 10, to = 11),
        AutoMigration(from = 11, to = 12),
        AutoMigration(from = 12, to = 13),
        AutoMigration(from = 13, to = 14),
        AutoMigration(from = 14, to = 15),
        AutoMigration(from = 15, to = 16),
        AutoMigration(from = 16, to = 17),
        AutoMigration(from = 17, to = 18),
        AutoMigration(from = 18, to = 19),
        AutoMigration(from = 19, to = 20)
    ]
)

/**
 * Converters registered on the database class apply to every entity and DAO here, and each one
 * stores a single non-primitive type as Gson JSON in a TEXT column. To SQLite that column is plain
 * text, so editing the fields of a converted class changes no schema and runs no migration. Rows
 * written earlier keep their old JSON, and Gson may leave properties missing from that JSON null
 * even when Kotlin declares them non-null. Room creates each converter instance itself, which
 * needs a no-argument constructor.
 */
@TypeConverters(
    value = [
        BasicConverter::class,
        AdvancedComprehensionConverter::class,
        BuildingSentencesConverter::class,
        ActiveStepsConverter::class,
        AssessmentResultConverter::class,
        AlbumConverter::class,
        AssignmentsConverter::class,
        AssignmentStatsModelConverter::class,
        AssignmentScoreConverter::class,
        AnyConverter::class,
        AnyListConverter::class,
        CertificationConverter::class
    ]
)

/**
 * Declares only what the generated subclass must provide; RoomDB gets the working instance through
 * Room.databaseBuilder.
 */
abstract class AppDatabase : RoomDatabase() {

    // Room implements each abstract getter to return the generated DAO for its return type, and
    // the method name plays no part in that match. Because RoomDB allows main-thread queries,
    // blocking DAO methods called on the main thread run instead of throwing.
    abstract fun userDao(): UserDao
    abstract fun linguaDao(): LinguaDao

    // Certification is both an entity read through this DAO and the type that
    // CertificationConverter handles, so a Certification can also sit as JSON inside another
    // entity's column, apart from its own table.
    abstract fun certificationDao(): CertificationDao
    abstract fun testResultDao(): TestResultDao
    abstract fun classTestDao(): ClassTestDao


    abstract fun exerciseDao(): ExerciseDao
    abstract fun userPreferencesDao(): UserPreferencesDao
    abstract fun offlineWelcomeDataDao(): OfflineWelcomeDataDao
    // From here through offlinePhotoVocabExerciseDao the getters carry an offline prefix, while
    // the DAO types they return are named Local…; callers go by the getter name.
    abstract fun offlineStarterBoosterDataDao(): LocalStarterBoosterDao
    abstract fun offlineStarterBoosterInfoDao(): LocalStarterBoosterInfoDao
    abstract fun offlineSkillBoosterDataDao(): LocalSkillBoosterDao
    abstract fun offlineSkillBoosterInfoDao(): LocalSkillBoosterInfoDao
    abstract fun offlineVideoBoosterDataDao(): LocalVideoBoosterDao
    abstract fun offlinePhotoVocabDataDao(): LocalPhotoVocabDao
    abstract fun offlineGameInstructionsDao(): LocalGameInstructionDao
    abstract fun offlineSearchStringsDataDao(): LocalSearchStringsDao
    abstract fun offlinePhotoVocabInfoDao(): LocalPhotoVocabInfoDao
    abstract fun offlinePhotoVocabExerciseDao(): LocalPhotoVocabExerciseDao
    // TranslationLanguage, InterfaceLanguage, InterfaceLanguageStrings and Lingua are api.models
    // classes registered directly as entities. Changing one of these network models therefore also
    // changes the schema and needs a version step.
    abstract fun translationLanguageDao(): TranslationLanguageDao
    abstract fun interfaceLanguageDao(): InterfaceLanguageDao
    abstract fun interfaceLanguageStringsDao(): InterfaceLanguageStringsDao

    // The entity classes SkillBoosterInfo, StarterLabsInfo, VideoBoosterInfo, PhotoVocabsInfo and
    // PhotoVocabsExrpessionsPool also come from api.models.exercise, which ties their network
    // shape to the table layout.
    abstract fun skillBoosterInfoDao(): SkillBoosterInfoDao
    abstract fun starterLabBoosterScoreDao(): StarterLabBoosterScoreDao
    abstract fun starterLabsInfoDao(): StarterLabsInfoDao
    abstract fun skillBoosterScoreDao(): SkillBoosterScoreDao
    abstract fun videoBoosterScoreDao(): VideoBoosterScoreDao
    abstract fun selectedPhotoVocabDao(): SelectedPhotoVocabDao
    abstract fun photoVocabScoreDao(): PhotoVocabsScoreDao
    abstract fun videoBoosterInfoDao(): VideoBoosterInfoDao
    abstract fun photoVocabsExpressionsPoolDao(): PhotoVocabsExpressionsPoolDao
    abstract fun selectedVideoFavouriteDao(): FavouriteVideosDao
    abstract fun selectedSkillBoosterDao(): SelectedSkillBoosterDao
    abstract fun selectedVideoBoosterDao(): SelectedVideoBoosterDao
    abstract fun skillBoostersBadgesDao(): SkillBoostersBadgesDao
    // MediaLocalLink, like LocalIntroLsf, is a domain.models class registered as an entity, so
    // edits made to it at the domain layer change the schema too.
    abstract fun medialLocalDao(): MediaLocalDao
    abstract fun selectedStarterLabBoosterDao(): SelectedStarterLabBoosterDao
    abstract fun selectedBadgesDetailsDao(): SelectedBadgesDetailsDao
    abstract fun localImageDao(): LocalImageDao
    abstract fun localIntroLsfDao(): LocalIntroLsfDao
    abstract fun userTooltipsDao(): TooltipsInfoDao
    abstract fun userManualDao(): UserManualDao

    abstract fun photoVocabsInfoDao(): PhotoVocabsInfoDao

    abstract fun carouselInfoDao(): CarouselInfoDao
    abstract fun linguaProfileSetupDao(): LinguaProfileSetupDao

    abstract fun studentListInfoDao(): StudentListInfoDao
    abstract fun videoVocabDao(): VideoVocabDao
    abstract fun grammarRuleDao(): GrammarRuleDao
    abstract fun challengeSetDao(): ChallengeSetDao
    // This getter's name has no Dao suffix, unlike the others, yet it returns
    // VisualSkillBoosterDao.
    abstract fun visualSkillBooster(): VisualSkillBoosterDao
    abstract fun pinyinLessonDao(): PinyinLessonDao
    abstract fun teacherClassDao(): TeacherClassesDao
    abstract fun classAndStudentDetailsDao(): ClassAndStudentDetailsDao
    abstract fun assignmentDao(): AssignmentDao
    abstract fun assignmentWhitExerciseDao(): AssignmentWithExerciseDao
    abstract fun activeLogTimeSessionDao(): ActiveLogTimeSessionDao
    abstract fun assignmentStatsDao(): AssignmentStatsDao
    abstract fun supportContentDao(): SupportContentDao
    abstract fun statsAndResultsDao(): StatsAndResultsDao

    // The organizations and organizationsV2 entity sets are both registered, so their tables exist
    // side by side in the same file. Nothing in this class keeps the two sets in step.
    abstract fun organizationClassesDao(): OrganizationClassesDao
    abstract fun organizationEntitiesDao(): OrganizationEntitiesDao
    abstract fun organizationCrossRefDao(): EntityClassCrossRefDao
    abstract fun organizationAssignmentsDao(): OrganizationClassAssignmentDoa
    abstract fun orgClassDao(): OrgClassDao
    abstract fun orgEntityDao(): OrgEntityDao
    abstract fun orgAssignmentDao(): OrgAssignmentDao
    // StudentMission is an api.response class registered as an entity, so the shape of that
    // response is part of the schema.
    abstract fun studentMissionDao(): StudentMissionDao
}
