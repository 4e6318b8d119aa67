/*
 * Supplies the local database and constructs each repository that the component hands out. Each
 * repository provider asks Dagger for its parts: always the AppDatabase or an API, and in some
 * cases RxSchedulers, API interfaces, or repositories that this same module provides, such as
 * OrganizationRepository and OfflineWelcomeDataRepository. Apart from the database, no provider
 * here carries a scope, so any state a repository keeps in its own fields is not shared between
 * injections. For the expression-bodied providers, the return type is inferred from the
 * constructor call, and Dagger binds exactly that type. AppComponent does not expose the
 * ExerciseScoreRepository binding, so that repository can be reached only as another binding's
 * dependency.
 */
package com.galvitro.eaandroid.application.builder

import android.content.Context

import com.galvitro.eaandroid.data.api.AssignmentApi
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.LsfApi
import com.galvitro.eaandroid.data.api.MissionsApi
import com.galvitro.eaandroid.data.api.ResultsAndActivityApi
import com.galvitro.eaandroid.data.api.SchoolApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.data.database.RoomDB
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.LocalImageRepository
import com.galvitro.eaandroid.domain.repository.LocalIntroLsfRepository
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseRepository
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseScoreRepository
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalSearchStringsRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.PinyinLessonRepository
import com.galvitro.eaandroid.domain.repository.exercise.StudyRepository
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.domain.repository.teaching.AssignmentRepository
import com.galvitro.eaandroid.domain.repository.teaching.ClassAndStudentDetailsRepository
import com.galvitro.eaandroid.domain.repository.teaching.ClassTestRepository
import com.galvitro.eaandroid.domain.repository.teaching.MissionRepository
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository
import com.galvitro.eaandroid.domain.repository.teaching.ResultsAndActivityRepository
import com.galvitro.eaandroid.domain.repository.teaching.StatsAndResultsRepository
import com.galvitro.eaandroid.domain.repository.teaching.StudentListInfoRepository
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository
import com.galvitro.eaandroid.domain.repository.teaching.TeacherClassesRepository
import com.galvitro.eaandroid.domain.repository.user.ActiveLogTimeSessionRepository
import com.galvitro.eaandroid.domain.repository.user.ChallengeRepository
import com.galvitro.eaandroid.domain.repository.user.LinguaRepository
import com.galvitro.eaandroid.domain.repository.user.LocalDashboardRepository
import com.galvitro.eaandroid.domain.repository.user.UserManualRepository

import dagger.Module
import dagger.Provides

/**
 * The AppDatabase provider is scoped, so every repository shares one database instance.
 */
@Module
class DatabaseServiceModule {
    /**
     * Runs once for the graph; every AppDatabase request, direct or through another repository,
     * gets that instance.
     */
    @AppScope
    @Provides
    fun appDatabase(context: Context): AppDatabase = RoomDB(context).appDatabase

    /**
     * Besides the database, this needs RxSchedulers. studyRepo and statsAndResultsRepository below
     * both request this type, and each receives a fresh instance.
     */
    @Provides
    fun welcomeDataRepository(
        appDatabase: AppDatabase,
        rxSchedulers: RxSchedulers
    ) = OfflineWelcomeDataRepository(appDatabase, rxSchedulers)

    /**
     * studyRepo also consumes this type, so a study repository holds its own
     * LocalVideoBoosterRepository, separate from the one returned by AppComponent.
     */
    @Provides
    fun videoBoosterRepository(
        appDatabase: AppDatabase
    ) = LocalVideoBoosterRepository(appDatabase)

    @Provides
    fun skillBoosterRepository(
        appDatabase: AppDatabase
    ) = LocalSkillBoosterRepository(appDatabase)

    /**
     * This provider's name differs from AppComponent's localPhotoVocabRepository() getter, which
     * is fine because Dagger pairs them by the returned LocalPhotoVocabRepository type.
     */
    @Provides
    fun photoVocabRepository(
        appDatabase: AppDatabase
    ) = LocalPhotoVocabRepository(appDatabase)

    @Provides
    fun photoVocabExerciseRepository(
        appDatabase: AppDatabase,
        rxScheduler : RxSchedulers
    ) = LocalPhotoVocabExerciseRepository(appDatabase,rxScheduler)

    @Provides
    fun starterLabBoosterRepository(
        appDatabase: AppDatabase
    ) = LocalStarterLabRepository(appDatabase)

    // Qualified so the constructor is called rather than this same-named function
    @Provides
    fun ExerciseScoreRepository(
        appDatabase: AppDatabase
    ): ExerciseScoreRepository =
        com.galvitro.eaandroid.domain.repository.exercise.ExerciseScoreRepository(appDatabase)

    /**
     * Because the body is a single expression, the return type and therefore the bound key is
     * ChallengeRepository, inferred from the constructor.
     */
    @Provides
    fun challengeRepository(appDatabase: AppDatabase) = ChallengeRepository(appDatabase)

    @Provides
    fun favouriteRepository(appDatabase: AppDatabase) = FavouriteRepository(appDatabase)



    @Provides
    fun localSearchStringsRepository(
        appDatabase: AppDatabase
    ) = LocalSearchStringsRepository(appDatabase)

    @Provides
    fun exerciseInfoRspository(
        appDatabase: AppDatabase
    ) = ExerciseInfoRepository(appDatabase)

    @Provides
    fun localDashboardRepository(
        appDatabase: AppDatabase
    ) = LocalDashboardRepository(appDatabase)

    /**
     * Takes two API interfaces from the rest of the graph, plus an OrganizationRepository that
     * organizationRepository() below builds anew for each call.
     */
    @Provides
    fun teacherClassesRepository(
        appDatabase: AppDatabase,
        userApi : UserApi,
        schoolApi : SchoolApi,
        rxScheduler : RxSchedulers,
        orgRepo : OrganizationRepository
    ) = TeacherClassesRepository(appDatabase, userApi, schoolApi, rxScheduler, orgRepo)

    @Provides
    fun studentListInfoRepository(
        appDatabase: AppDatabase
    ) = StudentListInfoRepository(appDatabase)

    /**
     * The constructor receives the same five dependencies as teacherClassesRepository, passed in
     * the same order.
     */
    @Provides
    fun statsAndResultsRepository(
        appDatabase: AppDatabase,
        userApi : UserApi,
        schoolApi : SchoolApi,
        rxScheduler : RxSchedulers,
        orgRepo : OrganizationRepository,
        welcomeRepo : OfflineWelcomeDataRepository
    ) = StatsAndResultsRepository(appDatabase, userApi, schoolApi, rxScheduler, orgRepo)

    @Provides
    fun classAndStudentDetailsRepository(
        appDatabase: AppDatabase
    ) = ClassAndStudentDetailsRepository(appDatabase)

    @Provides
    fun exerciseRepository(
        appDatabase: AppDatabase
    ) = ExerciseRepository(appDatabase)

    /**
     * Depends on AssignmentApi, which AppComponent also exposes directly as assignmentApi().
     */
    @Provides
    fun assignmentsRepository(
        appDatabase: AppDatabase,
        assignmentApi: AssignmentApi,
        rxScheduler: RxSchedulers,
        organizationRepository: OrganizationRepository
    ) = AssignmentRepository(appDatabase, assignmentApi,rxScheduler, organizationRepository)


    @Provides
    fun classTestRepository(
        appDatabase: AppDatabase
    ) = ClassTestRepository(appDatabase)

    @Provides
    fun activityLogTimeSessionRepository(
        appDatabase: AppDatabase
    ) = ActiveLogTimeSessionRepository(appDatabase)

    @Provides
    fun userManualRepository(
        appDatabase: AppDatabase
    ) = UserManualRepository(appDatabase)

    /**
     * Needs only the database. This binding feeds the teacher-classes, stats, assignments and
     * missions providers, and each of them receives its own instance.
     */
    @Provides
    fun organizationRepository(
        appDatabase: AppDatabase
    ) = OrganizationRepository(appDatabase)

    @Provides
    fun pinyinLessonRepository(
        appDatabase: AppDatabase
    ) = PinyinLessonRepository(appDatabase)

    @Provides
    fun localImageRepository(
        appDatabase: AppDatabase
    ) = LocalImageRepository(appDatabase)

    /**
     * The call passes orgRepo before rxScheduler, unlike this method's parameter order; it
     * compiles only because the constructor takes them in that order, so keep it that way when
     * editing the call.
     */
    @Provides
    fun missionRepository(
        appDatabase: AppDatabase,
        missionsApi : MissionsApi,
        rxScheduler : RxSchedulers,
        orgRepo : OrganizationRepository
    ) = MissionRepository(appDatabase, missionsApi, orgRepo, rxScheduler)

    @Provides
    fun studentMissionRepository(
        appDatabase: AppDatabase
    ) = StudentMissionRepository(appDatabase)



    /**
     * The one repository here built without AppDatabase; it works from ResultsAndActivityApi and
     * the schedulers alone.
     */
    @Provides
    fun resultsAndActivityRepository(
        api : ResultsAndActivityApi,
        rxScheduler: RxSchedulers
        ) = ResultsAndActivityRepository(api, rxScheduler)


    /**
     * Dagger resolves welcomeRepo and vbRepo through welcomeDataRepository and
     * videoBoosterRepository above, so a StudyRepository never shares those inner instances with
     * any other caller.
     */
    @Provides
    fun studyRepo(
        welcomeRepo : OfflineWelcomeDataRepository,
        rxSchedulers: RxSchedulers,
        vbRepo : LocalVideoBoosterRepository,
        studyApi: StudyApi
    ) = StudyRepository(
            welcomeRepo,
            rxSchedulers,
            vbRepo,
            studyApi
    )


    /**
     * LinguaRepository, LocalIntroLsfRepository and MediaLocalRepository all take the database
     * plus schedulers, and the first two also take an API.
     */
    @Provides
    fun linguaRepository(
        appDatabase: AppDatabase,
        languageApi : LanguageApi,
        rxSchedulers: RxSchedulers
    ) = LinguaRepository(appDatabase, languageApi, rxSchedulers)

    @Provides
    fun mediaLocalRepository(
        appDatabase: AppDatabase,
        rxScheduler: RxSchedulers
    ) = MediaLocalRepository(appDatabase, rxScheduler)

    @Provides
    fun localIntroLsfRepository(
        appDatabase: AppDatabase,
        lsfApi : LsfApi,
        rxSchedulers: RxSchedulers
    ) = LocalIntroLsfRepository(appDatabase, lsfApi, rxSchedulers)

    @Provides
    fun visualSkillBoosterRepository(
        appDatabase: AppDatabase
    ) = VisualSkillBoosterRepository(appDatabase)

    @Provides
    fun videoVocabRepository(
        appDatabase: AppDatabase
    ) = VideoVocabRepository(appDatabase)

}
