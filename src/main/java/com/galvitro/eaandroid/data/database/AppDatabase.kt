package com.galvitro.eaandroid.data.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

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

@Database(
    entities = [
        User::class,
        Lingua::class,
        Exercise::class,
        UserPreferences::class,
        Progress::class,
        CarouselInfoEntity::class,
        InterfaceLanguageStrings::class,
        LocalGameInstruction::class,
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
        PhotoVocabsExpressionsPool::class,
        PhotoVocabsInfo::class,
        PhotoVocabsScore::class,
        SelectedBadgesDetails::class,
        SelectedPhotoVocab::class,
        SelectedSkillBooster::class,
        SelectedStarterLabBooster::class,
        SelectedVideoBooster::class,
        SkillBoosterInfo::class,
        SkillBoosterScore::class,
        SkillBoostersBadges::class,
        FavouriteVideos::class,
        StarterLabBoosterScore::class,
        StarterLabsInfo::class,
        StudentListInfo::class,
        TestResult::class,
        TestResultBoosters::class,
        TestResultLingua::class,
        TranslationLanguage::class,
        TooltipsInfo::class,
        UserManual::class,
        VideoBoosterInfo::class,
        VideoBoosterScore::class,
        VideoVocab::class,
        GrammarRules::class,
        ChallengeSet::class,
        VisualSkillBooster::class,
        LinguaProfileSetup::class,
        PinyinLesson::class,
        TeacherClass::class,
        ClassAndStudentDetails::class,
        AssignmentEntity::class,
        AssignmentExercise::class,
        AlbumModel::class,
        ExerciseBooster::class,
        InterfaceLanguageGroup::class,
        ActiveLogTimeSessionEntity::class,
        SupportContentEntity::class,
        LocalMediaItem::class,
        LocalMediaCollectionRef::class,
        LocalMediaCollectionItemRef::class,
        LocalMediaCollection::class,
        OrgClass::class,
        OrgEntity::class,
        OrgEntityCrossRef::class,
        OrgAssignment::class,
        StudentMissionBookmark::class,
        EarnedCertificationEntity::class,
        StudentStatsEntity::class,
        TestAttemptEntity::class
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

@TypeConverters(
    value = [
        LocalDateTimeConverter::class,
        BasicConverter::class,
        AdvancedConverter::class,
        AdvancedComprehensionConverter::class,
        BuildingSentencesConverter::class,
        BuildingSentencesAdvancedConverter::class,
        ActiveStepsConverter::class,
        BuildingSentencesVideoVocabQuestionsConverter::class,
        UserPreferencesSessionConverter::class,
        ProgressConverter::class,
        UserPreferencesTranslationConverter::class,
        LinguaLevelsConverter::class,
        CarouselConverter::class,
        FeatureConverter::class,
        AssessmentResultConverter::class,
        AlbumConverter::class,
        AssignmentsConverter::class,
        AssignmentStatsModelConverter::class,
        AssignmentScoreConverter::class,
        ActiveLogTimeListConverter::class,
        LocalLinguaIntroLsfConverter::class,
        AnyConverter::class,
        AnyListConverter::class,
        CertificationConverter::class,
        LongIntToMapConverter::class
    ]
)

abstract class AppDatabase : RoomDatabase() {

    // Getter names are not stored in the database, so renaming one needs no migration; table names
    // come from the entity classes.
    abstract fun userDao(): UserDao
    abstract fun linguaDao(): LinguaDao

    abstract fun certificationDao(): CertificationDao
    abstract fun testResultDao(): TestResultDao
    abstract fun classTestDao(): ClassTestDao


    abstract fun exerciseDao(): ExerciseDao
    abstract fun userPreferencesDao(): UserPreferencesDao
    abstract fun offlineWelcomeDataDao(): OfflineWelcomeDataDao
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
    abstract fun translationLanguageDao(): TranslationLanguageDao
    abstract fun interfaceLanguageDao(): InterfaceLanguageDao
    abstract fun interfaceLanguageStringsDao(): InterfaceLanguageStringsDao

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

    // DAOs from the organizations and organizationsV2 packages share this database, so one
    // runInTransaction block on it can span calls to both groups.
    abstract fun organizationClassesDao(): OrganizationClassesDao
    abstract fun organizationEntitiesDao(): OrganizationEntitiesDao
    abstract fun organizationCrossRefDao(): EntityClassCrossRefDao
    abstract fun organizationAssignmentsDao(): OrganizationClassAssignmentDoa
    abstract fun orgClassDao(): OrgClassDao
    abstract fun orgEntityDao(): OrgEntityDao
    abstract fun orgAssignmentDao(): OrgAssignmentDao
    abstract fun studentMissionDao(): StudentMissionDao
}
