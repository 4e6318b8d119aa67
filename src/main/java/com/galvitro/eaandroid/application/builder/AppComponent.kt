/*
 * Declares the Dagger component through which the rest of the app obtains its shared objects: the
 * API interfaces, the database, the Rx schedulers and bus, shared preferences and the
 * repositories. Every method is a provision method with no parameters, and Dagger generates an
 * implementation that answers each one from the listed modules. For example, a repository request
 * reaches DatabaseServiceModule, which then asks the same graph for AppDatabase, RxSchedulers or
 * an API. There are no inject(target) methods, so callers must fetch objects by calling these
 * getters rather than by member injection. A return type here that no listed module can bind fails
 * at compile time, not at run time.
 */
package com.galvitro.eaandroid.application.builder

import android.content.Context

import com.galvitro.eaandroid.data.api.AssessmentApi
import com.galvitro.eaandroid.data.api.AssignmentApi
import com.galvitro.eaandroid.data.api.HanziApi
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.LsfApi
import com.galvitro.eaandroid.data.api.MissionsApi
import com.galvitro.eaandroid.data.api.ResultsAndActivityApi
import com.galvitro.eaandroid.data.api.SchoolApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.database.AppDatabase
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.LocalImageRepository
import com.galvitro.eaandroid.domain.repository.LocalIntroLsfRepository
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseRepository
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

import dagger.Component

import retrofit2.Retrofit

/**
 * Every module listed here feeds one graph. The component carries AppScope, so the bindings scoped
 * with it (the event bus, the database, the HTTP client and Retrofit) are built once and shared.
 */
@AppScope
@Component(
        modules = [
            AppModule::class,
            DatabaseServiceModule::class,
            RxModule::class,
            RestServiceModule::class,
            GsonModule::class,
            NetworkModule::class,
            SharedPrefModule::class
        ]
)
interface AppComponent {
    /**
     * A scoped binding gives the same object on every call; an unscoped one is built again.
     */
    fun context(): Context

    /**
     * Exposes the Retrofit instance itself, so code can create service interfaces beyond the API
     * getters listed here.
     */
    fun retrofit(): Retrofit

    /**
     * The component only names these API types; the value returned is whatever binding the listed
     * modules hold for each interface.
     */
    fun hanziApi(): HanziApi

    fun studyApi(): StudyApi

    fun assessmentApi(): AssessmentApi

    fun lsfApi(): LsfApi

    fun schoolApi(): SchoolApi

    /**
     * Served by DatabaseServiceModule's scoped provider, so this returns the same database object
     * the repositories below were constructed with.
     */
    fun appDatabase(): AppDatabase

    fun rxSchedulers(): RxSchedulers

    fun rxBus(): RxBus

    /**
     * Repository getters reach unscoped providers, so two calls return two separate repository
     * objects, although most of them wrap the one shared database.
     */
    fun welcomeDataRepository(): OfflineWelcomeDataRepository

    fun videoBoosterRepository(): LocalVideoBoosterRepository

    fun skillBoosterRepository(): LocalSkillBoosterRepository

    /**
     * Dagger matches getters to providers by return type, not by name, so this is served by the
     * module's photoVocabRepository provider.
     */
    fun localPhotoVocabRepository(): LocalPhotoVocabRepository

    fun localPhotoVocabExerciseRepository(): LocalPhotoVocabExerciseRepository

    fun localStarterLabRepository(): LocalStarterLabRepository

    fun challengeRepository(): ChallengeRepository

    fun favouriteRepository(): FavouriteRepository

    fun localSearchStringsRepository() : LocalSearchStringsRepository

    fun exerciseInfoRespository() : ExerciseInfoRepository

    fun localDashboardRepository() : LocalDashboardRepository

    /**
     * Each call builds a new TeacherClassesRepository along with a new OrganizationRepository
     * inside it.
     */
    fun teacherClassRepository() : TeacherClassesRepository

    fun studentListInfoRepository() : StudentListInfoRepository

    fun classAndStudentDetailsRepository() : ClassAndStudentDetailsRepository

    fun statsAndResultsRepository() : StatsAndResultsRepository

    /**
     * StudyRepository is assembled from two other repositories plus StudyApi, and each call builds
     * fresh copies of those inner repositories too.
     */
    fun studyRepo() : StudyRepository

    fun exerciseRepository() : ExerciseRepository

    fun activityLogTimeSessionRepository() : ActiveLogTimeSessionRepository

    fun userManualRepository() : UserManualRepository

    fun organizationRepository() : OrganizationRepository

    fun pinyinLessonRepository() : PinyinLessonRepository

    fun localImageRepository() : LocalImageRepository

    /**
     * missionRepository() and assignmentRepository() each carry their own OrganizationRepository,
     * because that provider has no scope.
     */
    fun missionRepository() : MissionRepository

    fun assignmentRepository() : AssignmentRepository

    fun classTestRepository() : ClassTestRepository

    fun resultsAndActivityRepository(): ResultsAndActivityRepository

    fun userApi(): UserApi

    fun languageApi(): LanguageApi

    fun assignmentApi(): AssignmentApi

    /**
     * Returns the same API type that resultsAndActivityRepository() is built on.
     */
    fun resultsAndActivity(): ResultsAndActivityApi

    fun linguaRepository(): LinguaRepository

    fun localIntroLsfRepository() : LocalIntroLsfRepository

    fun mediaLocalRepository() : MediaLocalRepository

    fun visualSkillBoosterRepository() : VisualSkillBoosterRepository

    fun videoVocabRepository() : VideoVocabRepository

    fun missionApi() : MissionsApi

    fun studentMissionRepository() : StudentMissionRepository

    /**
     * No provider in DatabaseServiceModule asks for SharedPrefUtil; the type is made available
     * through this getter.
     */
    fun sharePref() : SharedPrefUtil
}
