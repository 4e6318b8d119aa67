package com.galvitro.eaandroid.data.database;
import com.galvitro.eaandroid.data.database.dao.CarouselInfoDao;
import com.galvitro.eaandroid.data.database.dao.CarouselInfoDao_Impl;
import com.galvitro.eaandroid.data.database.dao.CertificationDao;
import com.galvitro.eaandroid.data.database.dao.CertificationDao_Impl;
import com.galvitro.eaandroid.data.database.dao.ChallengeSetDao;
import com.galvitro.eaandroid.data.database.dao.ChallengeSetDao_Impl;
import com.galvitro.eaandroid.data.database.dao.GrammarRuleDao;
import com.galvitro.eaandroid.data.database.dao.GrammarRuleDao_Impl;
import com.galvitro.eaandroid.data.database.dao.InterfaceLanguageDao;
import com.galvitro.eaandroid.data.database.dao.InterfaceLanguageDao_Impl;
import com.galvitro.eaandroid.data.database.dao.InterfaceLanguageStringsDao;
import com.galvitro.eaandroid.data.database.dao.InterfaceLanguageStringsDao_Impl;
import com.galvitro.eaandroid.data.database.dao.LinguaProfileSetupDao;
import com.galvitro.eaandroid.data.database.dao.LinguaProfileSetupDao_Impl;
import com.galvitro.eaandroid.data.database.dao.LocalGameInstructionDao;
import com.galvitro.eaandroid.data.database.dao.LocalGameInstructionDao_Impl;
import com.galvitro.eaandroid.data.database.dao.LocalPhotoVocabInfoDao;
import com.galvitro.eaandroid.data.database.dao.LocalPhotoVocabInfoDao_Impl;
import com.galvitro.eaandroid.data.database.dao.LocalSkillBoosterInfoDao;
import com.galvitro.eaandroid.data.database.dao.LocalSkillBoosterInfoDao_Impl;
import com.galvitro.eaandroid.data.database.dao.LocalStarterBoosterInfoDao;
import com.galvitro.eaandroid.data.database.dao.LocalStarterBoosterInfoDao_Impl;
import com.galvitro.eaandroid.data.database.dao.PhotoVocabsExpressionsPoolDao;
import com.galvitro.eaandroid.data.database.dao.PhotoVocabsExpressionsPoolDao_Impl;
import com.galvitro.eaandroid.data.database.dao.PhotoVocabsInfoDao;
import com.galvitro.eaandroid.data.database.dao.PhotoVocabsInfoDao_Impl;
import com.galvitro.eaandroid.data.database.dao.PhotoVocabsScoreDao;
import com.galvitro.eaandroid.data.database.dao.PhotoVocabsScoreDao_Impl;
import com.galvitro.eaandroid.data.database.dao.SelectedBadgesDetailsDao;
import com.galvitro.eaandroid.data.database.dao.SelectedBadgesDetailsDao_Impl;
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
import com.galvitro.eaandroid.data.database.dao.UserPreferencesDao;
import com.galvitro.eaandroid.data.database.dao.UserPreferencesDao_Impl;
import com.galvitro.eaandroid.data.database.dao.VideoBoosterInfoDao;
import com.galvitro.eaandroid.data.database.dao.VideoBoosterInfoDao_Impl;
import com.galvitro.eaandroid.data.database.dao.VideoBoosterScoreDao;
import com.galvitro.eaandroid.data.database.dao.VideoBoosterScoreDao_Impl;

/**
 * Database implementation. The data access objects are created lazily,
 * once per database, behind synchronized accessors.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Every DAO field is volatile because the accessors below read it without holding the lock.
   * Without volatile, a thread could see a non-null reference before the constructor's writes are
   * visible to it, and then use a half-built DAO. In this class each field starts null and is only
   * ever set once, from null to a new instance.
   */
  private volatile UserPreferencesDao _userPreferencesDao;

  private volatile InterfaceLanguageDao _interfaceLanguageDao;

  private volatile InterfaceLanguageStringsDao _interfaceLanguageStringsDao;

  private volatile SkillBoosterScoreDao _skillBoosterScoreDao;

  private volatile VideoBoosterScoreDao _videoBoosterScoreDao;

  private volatile StarterLabBoosterScoreDao _starterLabBoosterScoreDao;

  private volatile PhotoVocabsScoreDao _photoVocabsScoreDao;

  private volatile LinguaProfileSetupDao _linguaProfileSetupDao;

  private volatile ChallengeSetDao _challengeSetDao;

  private volatile LocalSkillBoosterInfoDao _localSkillBoosterInfoDao;

  private volatile LocalStarterBoosterInfoDao _localStarterBoosterInfoDao;

  private volatile LocalPhotoVocabInfoDao _localPhotoVocabInfoDao;

  private volatile LocalGameInstructionDao _localGameInstructionDao;

  private volatile VideoBoosterInfoDao _videoBoosterInfoDao;

  private volatile SkillBoosterInfoDao _skillBoosterInfoDao;

  private volatile PhotoVocabsInfoDao _photoVocabsInfoDao;

  private volatile StarterLabsInfoDao _starterLabsInfoDao;

  private volatile CarouselInfoDao _carouselInfoDao;

  private volatile PhotoVocabsExpressionsPoolDao _photoVocabsExpressionsPoolDao;

  private volatile SupportContentDao _supportContentDao;

  private volatile CertificationDao _certificationDao;

  private volatile SkillBoostersBadgesDao _skillBoostersBadgesDao;

  private volatile SelectedBadgesDetailsDao _selectedBadgesDetailsDao;

  private volatile GrammarRuleDao _grammarRuleDao;

  private volatile TeacherClassesDao _teacherClassesDao;

  private volatile StudentListInfoDao _studentListInfoDao;

  /**
   * Returns the same UserPreferencesDao for the life of this database object, from any calling
   * thread. Every accessor below repeats this double-checked pattern, so a change to the locking
   * here has to be made in all of them.
   */
  @Override
  public UserPreferencesDao userPreferencesDao() {
    // Fast path: once the field is set, callers get the DAO with a single volatile read and never
    // contend for the monitor.
    if (_userPreferencesDao != null) {
      return _userPreferencesDao;
    } else {
      // The monitor is the database object itself, and all accessors share it. Two threads
      // creating different DAOs for the first time wait on each other, as does any other code that
      // synchronizes on this instance. The waiting lasts only until each field has been set.
      synchronized(this) {
        // Checked again under the lock because two threads can both see null at the outer check.
        // Without this, the second thread would overwrite the first thread's DAO, and callers
        // could end up holding two different instances.
        if(_userPreferencesDao == null) {
          // The DAO is built against this database instance. The volatile write happens only after
          // the constructor returns, so a thread that later reads the field on the unsynchronized
          // path sees a fully constructed object.
          _userPreferencesDao = new UserPreferencesDao_Impl(this);
        }
        // Read while the lock is still held, so this returns either the instance just created or
        // the one another thread set before this thread took the lock. It is never null.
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

  /**
   * The accessor name comes from the method it overrides in AppDatabase, which is why it differs
   * from the PhotoVocabsScoreDao type and field. Renaming it here alone will not compile.
   */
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

  /**
   * AppDatabase names this accessor offline..., while the type and field here use Local.... The
   * same applies to the next three accessors, and each name must keep matching its declaration in
   * AppDatabase.
   */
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

  /**
   * The accessor name is singular, while the type and field are TeacherClassesDao. The name must
   * match the AppDatabase declaration it overrides.
   */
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
}
