/*
 * Process-wide singleton holding the mutable state that screens share: the user's identity and
 * role, the current language, interface strings, score counters, assignment flags and one score or
 * progress manager per exercise kind. Because it is a Kotlin object, its fields live as long as
 * the process and have no synchronization, so every reader sees the last value any screen wrote.
 * The start methods attach an exercise entity to its manager, and callers need to call them before
 * reading that manager.
 */
package com.galvitro.eaandroid.application

import com.galvitro.eaandroid.data.api.models.Exam
import com.galvitro.eaandroid.data.api.models.language.interfaceStrings.InterfaceTranslations
import com.galvitro.eaandroid.data.api.models.teaching.Info
import com.galvitro.eaandroid.data.api.response.AssignmentProgressResponse
import com.galvitro.eaandroid.data.api.response.tooltipsInfo.TooltipsInfo
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
import com.galvitro.eaandroid.data.database.entities.LocalStarterBooster
import com.galvitro.eaandroid.data.database.entities.LocalVideoBooster
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.database.entities.lsf.VideoVocab
import com.galvitro.eaandroid.data.database.entities.lsf.VisualSkillBooster
import com.galvitro.eaandroid.domain.models.busEvents.ExerciseCarouselUpdateEvent
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.models.managers.PhotoVocabManager
import com.galvitro.eaandroid.domain.models.managers.SkillBoosterScoreManager
import com.galvitro.eaandroid.domain.models.managers.StarterLabBoosterScoreManager
import com.galvitro.eaandroid.domain.models.managers.VideoBoosterScoreManager
import com.galvitro.eaandroid.domain.models.managers.VideoVocabsManager
import com.galvitro.eaandroid.domain.models.managers.VisualSkillBoosterManager
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.models.HanziSession

/**
 * This kind of session manager consists on setting usual objects that are required by the app to work properly
 * */
object SessionManager {
    var userId: Long = 0
    var isUserTakingATest = false
    var isTestFinished = false
    var totalCurrentScore = 0
    var isSkillBoosterFromProModule = false
    var assignmentInProcess = false
    var userEmail: String = ""
    var showRateDialog: Boolean = false
    /**
     * Holds a game type name, and an empty string is the default.
     */
    var openGameTypeInstructionDialog: String = ""
    var welcomeVersion: Int = 2
    var cefr: String = ""

    var isOpenFromDownloads = 0
    var currentLingua: String = ""
    /**
     * Starts as a default-constructed instance and keeps it until some caller assigns loaded
     * preferences.
     */
    var userPreferences = UserPreferences()
    /**
     * Default-constructed translations are used until a caller assigns fetched ones.
     */
    var strings = InterfaceTranslations()
    var currentStudentHomeworkType: Int = 0
    var totalGamesScore = 0
    var currentGameScore = 0
    var assignmentProgressResponse: AssignmentProgressResponse? = null
    var sizeRandomGameExercises: Int = 0
    /**
     * Starts empty, and sizeRandomGameExercises is a separate counter that nothing here keeps in
     * step with this list.
     */
    var randomGameExercises : MutableList<String> = mutableListOf()
    var missionType : String = ""
    var currentSkillBoosterId: Long = 0
    var currentVideoBoosterId: Long = 0
    var currentVideoVocabId: Long = 0
    var currentVisualSkillBoosterId: Long = 0
    var currentPhotoVocabId: Long = 0
    var currentStarterLabBoosterId: Long = 0

    /**
     * Stays SKILL_BOOSTER until a caller sets the exercise kind in progress.
     */
    var currentExerciseType: ExerciseType = ExerciseType.SKILL_BOOSTER
    var isCreditsLink: Boolean = true
    var restartMain : Boolean = true
    var exerciseCarouselUpdateEvent: ExerciseCarouselUpdateEvent? = null

    var refreshStarterLabCatalog: Boolean = false
    var currentLevel: String = "basic"

    var userManualTooltips: TooltipsInfo? = null
    var showAssignmentIcon: Boolean = false
    var loadTeacherDataManagerFlag: Boolean = false
    /**
     * Typed Any? so it can hold whichever exercise entity was picked, and readers must cast it.
     */
    var selectedAssignmentExercise: Any? = null
    var isFromStartBtn: Boolean = false

    //Create Xplorer Boosters
    var videoBoosterSession = VideoBoosterScoreManager()
    /**
     * Builds a new manager before attaching the booster, so counters left from the previous video
     * booster are dropped.
     */
    fun startVideoBoosterSession(videoBooster: LocalVideoBooster){
        videoBoosterSession = VideoBoosterScoreManager()
        videoBoosterSession.videoBooster = videoBooster
    }

    var skillBoosterSession = SkillBoosterScoreManager()
    /**
     * Replaces the manager, then copies skillsTest.current_score into initialSkillTestScore, which
     * keeps the score as it stood when this session began.
     */
    fun startSkillBoosterSession(skillBooster: LocalSkillBooster){
        skillBoosterSession = SkillBoosterScoreManager()
        skillBoosterSession.skillBooster = skillBooster
        skillBoosterSession.initialSkillTestScore = skillBooster.skillsTest.current_score
    }

    var starterLabBoosterSession = StarterLabBoosterScoreManager()
    fun startStarterLabBoosterSession(starterBooster: LocalStarterBooster){
        starterLabBoosterSession = StarterLabBoosterScoreManager()
        starterLabBoosterSession.localStarterBooster = starterBooster
    }

    var photoVocabSession = PhotoVocabManager()
    fun startPhotoVocabSession(photoVocab: LocalPhotoVocab){
        photoVocabSession = PhotoVocabManager()
        photoVocabSession.localPhotoVocab = photoVocab
    }

    //LSF SESSIONS
    var visualSkillBoosterSession = VisualSkillBoosterManager()

    /**
     * Unlike the other start methods, this keeps the existing manager and only swaps its
     * skillBooster, so any other state in it stays from the previous visual session.
     */
    fun startVisualSkillBoosterSession(visualSkillBooster: VisualSkillBooster){
        visualSkillBoosterSession.skillBooster = visualSkillBooster
    }

    var videoVocabSession = VideoVocabsManager()
    /**
     * A fresh manager is created, and selectedLevel is seeded from the vocab's own level.
     */
    fun startVideoVocabSession(videoVocab: VideoVocab){
        videoVocabSession = VideoVocabsManager()
        videoVocabSession.videoVocab = videoVocab
        videoVocabSession.selectedLevel = videoVocab.level
    }

    //Career Track
    var careerTrackInfo: List<String> = mutableListOf()

    //Certification Track
    var selectedCertificationExam: Exam = Exam()

    //Teacher Certification Tabs
    var selectedClassId: String = ""
    var selectedClassAndStudent: Info = Info()
    /**
     * Read-only List type, so callers replace the whole list of added exercise IDs.
     */
    var assignmentAddedExercisesID: List<Long> = mutableListOf()

    var userMainRole: String = ""
    var globalExamLink: String = ""

    var tabItemList: List<String> = mutableListOf()
    var hanziSession: HanziSession = HanziSession()

    var welcomeResponseLimited: List<Any> = mutableListOf()
}
