package com.galvitro.eaandroid.data.database;

import com.galvitro.eaandroid.data.database.dao.ActiveLogTimeSessionDao;
import com.galvitro.eaandroid.data.database.dao.ActiveLogTimeSessionDao_Impl;
import com.galvitro.eaandroid.data.database.dao.AssignmentDao;
import com.galvitro.eaandroid.data.database.dao.AssignmentDao_Impl;
import com.galvitro.eaandroid.data.database.dao.AssignmentStatsDao;
import com.galvitro.eaandroid.data.database.dao.AssignmentStatsDao_Impl;
import com.galvitro.eaandroid.data.database.dao.AssignmentWithExerciseDao;
import com.galvitro.eaandroid.data.database.dao.AssignmentWithExerciseDao_Impl;
import com.galvitro.eaandroid.data.database.dao.ClassAndStudentDetailsDao;
import com.galvitro.eaandroid.data.database.dao.ClassAndStudentDetailsDao_Impl;
import com.galvitro.eaandroid.data.database.dao.ClassTestDao;
import com.galvitro.eaandroid.data.database.dao.ClassTestDao_Impl;
import com.galvitro.eaandroid.data.database.dao.ExerciseDao;
import com.galvitro.eaandroid.data.database.dao.ExerciseDao_Impl;
import com.galvitro.eaandroid.data.database.dao.LinguaDao;
import com.galvitro.eaandroid.data.database.dao.LinguaDao_Impl;
import com.galvitro.eaandroid.data.database.dao.LocalImageDao;
import com.galvitro.eaandroid.data.database.dao.LocalImageDao_Impl;
import com.galvitro.eaandroid.data.database.dao.LocalIntroLsfDao;
import com.galvitro.eaandroid.data.database.dao.LocalIntroLsfDao_Impl;
import com.galvitro.eaandroid.data.database.dao.LocalSearchStringsDao;
import com.galvitro.eaandroid.data.database.dao.LocalSearchStringsDao_Impl;
import com.galvitro.eaandroid.data.database.dao.PinyinLessonDao;
import com.galvitro.eaandroid.data.database.dao.PinyinLessonDao_Impl;
import com.galvitro.eaandroid.data.database.dao.TestResultDao;
import com.galvitro.eaandroid.data.database.dao.TestResultDao_Impl;
import com.galvitro.eaandroid.data.database.dao.TooltipsInfoDao;
import com.galvitro.eaandroid.data.database.dao.TooltipsInfoDao_Impl;
import com.galvitro.eaandroid.data.database.dao.TranslationLanguageDao;
import com.galvitro.eaandroid.data.database.dao.TranslationLanguageDao_Impl;
import com.galvitro.eaandroid.data.database.dao.UserManualDao;
import com.galvitro.eaandroid.data.database.dao.UserManualDao_Impl;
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

/**
 * Hands out every DAO declared on AppDatabase. Each one is built on first request and then reused,
 * so a database object never holds more than one instance of any DAO. Each DAO gets this database
 * in its constructor, so all of them work against the same connection state.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Every cached DAO field is volatile. Without it, the unlocked null check in a getter could see
  // a reference whose object another thread has not finished building. Each field starts null and,
  // once set, is never reassigned in this class.
  private volatile AssignmentDao _assignmentDao;

  private volatile OrganizationClassesDao _organizationClassesDao;

  private volatile OrganizationEntitiesDao _organizationEntitiesDao;

  private volatile AssignmentStatsDao _assignmentStatsDao;

  private volatile TestResultDao _testResultDao;

  private volatile ClassAndStudentDetailsDao _classAndStudentDetailsDao;

  private volatile ExerciseDao _exerciseDao;

  private volatile ClassTestDao _classTestDao;

  private volatile AssignmentWithExerciseDao _assignmentWithExerciseDao;

  private volatile EntityClassCrossRefDao _entityClassCrossRefDao;

  private volatile OrganizationClassAssignmentDoa _organizationClassAssignmentDoa;

  private volatile LocalSearchStringsDao _localSearchStringsDao;

  private volatile ActiveLogTimeSessionDao _activeLogTimeSessionDao;

  private volatile UserManualDao _userManualDao;

  private volatile TooltipsInfoDao _tooltipsInfoDao;

  private volatile OrgClassDao _orgClassDao;

  private volatile OrgEntityDao _orgEntityDao;

  private volatile PinyinLessonDao _pinyinLessonDao;

  private volatile StatsAndResultsDao _statsAndResultsDao;

  private volatile StudentMissionDao _studentMissionDao;

  private volatile LocalImageDao _localImageDao;

  private volatile OrgAssignmentDao _orgAssignmentDao;

  private volatile TranslationLanguageDao _translationLanguageDao;

  private volatile LinguaDao _linguaDao;

  private volatile MediaLocalDao _mediaLocalDao;

  private volatile LocalIntroLsfDao _localIntroLsfDao;

  private volatile VisualSkillBoosterDao _visualSkillBoosterDao;

  private volatile VideoVocabDao _videoVocabDao;

  // Uses double-checked locking. The fast path skips the lock once the field is set. The second
  // check inside the lock stops two threads that both saw null from each building an instance.
  // Every getter here locks on the database object itself, so a first-time build briefly blocks
  // the other getters' first-time builds too.
  @Override
  public AssignmentStatsDao assignmentStatsDao() {
    if (_assignmentStatsDao != null) {
      return _assignmentStatsDao;
    } else {
      // The field is read again under the lock, because another thread may have assigned it after
      // the outer check.
      synchronized(this) {
        if(_assignmentStatsDao == null) {
          _assignmentStatsDao = new AssignmentStatsDao_Impl(this);
        }
        // Returning the field inside the block gives every caller the single stored instance, not
        // one it built itself.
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

  // The method name differs from the field and type names. It overrides the declaration in
  // AppDatabase, so it has to keep that exact spelling or callers and the override break.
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

  // The name does not follow the LocalSearchStringsDao type it returns. It has to match the
  // abstract method in AppDatabase, so renaming one side alone stops the override from compiling.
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

  // The name does not follow the TooltipsInfoDao type it returns. The @Override ties it to
  // AppDatabase's declaration, so any rename must happen there as well.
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

  // The name does not follow the EntityClassCrossRefDao type it returns. It must stay in step with
  // the AppDatabase declaration it overrides.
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

  // The OrganizationClassAssignmentDoa spelling is the type's real name and is used as it stands.
  // The method name has to match AppDatabase.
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

  // The organizationsV2 DAOs keep their own cached fields and instances. They are separate from
  // the organizations DAOs above, even though both sets live on the same database.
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

  // The method name differs from the field and type names. It overrides the declaration in
  // AppDatabase, so it has to keep that exact spelling or callers and the override break.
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

  // Unlike most getters, this name has no Dao suffix. It must keep matching the abstract method in
  // AppDatabase.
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

  // Follows the same lazy, single-instance rule as the other getters. A new DAO added to
  // AppDatabase needs its own volatile field and a getter shaped like this one, or two threads
  // could end up with different instances.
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
