package com.galvitro.eaandroid.data.database;

import com.galvitro.eaandroid.data.database.dao.ActiveLogTimeSessionDao;
import com.galvitro.eaandroid.data.database.dao.AssignmentDao;
import com.galvitro.eaandroid.data.database.dao.AssignmentStatsDao;
import com.galvitro.eaandroid.data.database.dao.AssignmentWithExerciseDao;
import com.galvitro.eaandroid.data.database.dao.CarouselInfoDao;
import com.galvitro.eaandroid.data.database.dao.CertificationDao;
import com.galvitro.eaandroid.data.database.dao.ChallengeSetDao;
import com.galvitro.eaandroid.data.database.dao.ClassAndStudentDetailsDao;
import com.galvitro.eaandroid.data.database.dao.ClassTestDao;
import com.galvitro.eaandroid.data.database.dao.ExerciseDao;
import com.galvitro.eaandroid.data.database.dao.FavouriteVideosDao;
import com.galvitro.eaandroid.data.database.dao.GrammarRuleDao;
import com.galvitro.eaandroid.data.database.dao.InterfaceLanguageDao;
import com.galvitro.eaandroid.data.database.dao.InterfaceLanguageStringsDao;
import com.galvitro.eaandroid.data.database.dao.LinguaDao;
import com.galvitro.eaandroid.data.database.dao.LinguaProfileSetupDao;
import com.galvitro.eaandroid.data.database.dao.LocalGameInstructionDao;
import com.galvitro.eaandroid.data.database.dao.LocalImageDao;
import com.galvitro.eaandroid.data.database.dao.LocalIntroLsfDao;
import com.galvitro.eaandroid.data.database.dao.LocalPhotoVocabDao;
import com.galvitro.eaandroid.data.database.dao.LocalPhotoVocabExerciseDao;
import com.galvitro.eaandroid.data.database.dao.LocalPhotoVocabInfoDao;
import com.galvitro.eaandroid.data.database.dao.LocalSearchStringsDao;
import com.galvitro.eaandroid.data.database.dao.LocalSkillBoosterDao;
import com.galvitro.eaandroid.data.database.dao.LocalSkillBoosterInfoDao;
import com.galvitro.eaandroid.data.database.dao.LocalStarterBoosterDao;
import com.galvitro.eaandroid.data.database.dao.LocalStarterBoosterInfoDao;
import com.galvitro.eaandroid.data.database.dao.LocalVideoBoosterDao;
import com.galvitro.eaandroid.data.database.dao.OfflineWelcomeDataDao;
import com.galvitro.eaandroid.data.database.dao.PhotoVocabsExpressionsPoolDao;
import com.galvitro.eaandroid.data.database.dao.PhotoVocabsInfoDao;
import com.galvitro.eaandroid.data.database.dao.PhotoVocabsScoreDao;
import com.galvitro.eaandroid.data.database.dao.PinyinLessonDao;
import com.galvitro.eaandroid.data.database.dao.SelectedBadgesDetailsDao;
import com.galvitro.eaandroid.data.database.dao.SelectedPhotoVocabDao;
import com.galvitro.eaandroid.data.database.dao.SelectedSkillBoosterDao;
import com.galvitro.eaandroid.data.database.dao.SelectedStarterLabBoosterDao;
import com.galvitro.eaandroid.data.database.dao.SelectedVideoBoosterDao;
import com.galvitro.eaandroid.data.database.dao.SkillBoosterInfoDao;
import com.galvitro.eaandroid.data.database.dao.SkillBoosterScoreDao;
import com.galvitro.eaandroid.data.database.dao.SkillBoostersBadgesDao;
import com.galvitro.eaandroid.data.database.dao.StarterLabBoosterScoreDao;
import com.galvitro.eaandroid.data.database.dao.StarterLabsInfoDao;
import com.galvitro.eaandroid.data.database.dao.StudentListInfoDao;
import com.galvitro.eaandroid.data.database.dao.SupportContentDao;
import com.galvitro.eaandroid.data.database.dao.TeacherClassesDao;
import com.galvitro.eaandroid.data.database.dao.TestResultDao;
import com.galvitro.eaandroid.data.database.dao.TooltipsInfoDao;
import com.galvitro.eaandroid.data.database.dao.TranslationLanguageDao;
import com.galvitro.eaandroid.data.database.dao.UserDao;
import com.galvitro.eaandroid.data.database.dao.UserManualDao;
import com.galvitro.eaandroid.data.database.dao.UserPreferencesDao;
import com.galvitro.eaandroid.data.database.dao.VideoBoosterInfoDao;
import com.galvitro.eaandroid.data.database.dao.VideoBoosterScoreDao;
import com.galvitro.eaandroid.data.database.dao.VideoVocabDao;
import com.galvitro.eaandroid.data.database.dao.VisualSkillBoosterDao;
import com.galvitro.eaandroid.data.database.dao.multimedia.MediaLocalDao;
import com.galvitro.eaandroid.data.database.dao.organizations.EntityClassCrossRefDao;
import com.galvitro.eaandroid.data.database.dao.organizations.OrganizationClassAssignmentDoa;
import com.galvitro.eaandroid.data.database.dao.organizations.OrganizationClassesDao;
import com.galvitro.eaandroid.data.database.dao.organizations.OrganizationEntitiesDao;
import com.galvitro.eaandroid.data.database.dao.organizations.StatsAndResultsDao;
import com.galvitro.eaandroid.data.database.dao.organizationsV2.OrgAssignmentDao;
import com.galvitro.eaandroid.data.database.dao.organizationsV2.OrgClassDao;
import com.galvitro.eaandroid.data.database.dao.organizationsV2.OrgEntityDao;
import com.galvitro.eaandroid.data.database.dao.organizationsV2.StudentMissionDao;

/**
 * The "PMD.SingularField" suppression stops PMD from asking that these fields become local
 * variables. They are meant to keep their value between calls, so converting them would change
 * behaviour and not just style. The "unchecked" suppression silences unchecked generic warnings
 * anywhere in the class, so a new unsafe cast added here will not be flagged either. The class is
 * final and cannot be subclassed further. Any change in behaviour belongs in AppDatabase or in the
 * individual DAO types, not in a subclass of this one.
 */
@SuppressWarnings({"unchecked", "PMD.SingularField"})
public final class AppDatabase_Impl extends AppDatabase {
  // Every field below is volatile, so a reference written by one thread is visible to every other
  // thread that reads the field afterwards. Volatile covers only the single read or write of the
  // reference. A check for null followed by an assignment is still two separate steps, and two
  // threads can both see null between them unless the writer holds a lock. Each field starts as
  // null when an instance is constructed, so callers must not read one directly and expect a
  // usable object.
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

  // The organizationsV2 DAOs start here. They are separate fields from the organizations ones
  // above, and each holds its own reference. Setting one leaves its counterpart unchanged.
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
}
