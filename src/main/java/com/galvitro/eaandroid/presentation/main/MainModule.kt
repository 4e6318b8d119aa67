/*
 * Dagger module tied to one MainActivity that supplies the main screen's view, presenter, helper
 * and exercise download handler, each kept once per component through MainScope. APIs,
 * repositories, schedulers and RxBus come from the enclosing graph. The activity comes in through
 * the constructor and is handed to the view, the helper and the download handler. The presenter
 * takes the download handler built by this same module, so both use one instance. Every provider
 * creates its own CompositeDisposable, so clearing one object's subscriptions leaves the others'
 * untouched.
 */
package com.galvitro.eaandroid.presentation.main

import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.SchoolApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.LocalImageRepository
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseDownloadHandler
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository
import com.galvitro.eaandroid.domain.repository.teaching.MissionRepository
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository
import com.galvitro.eaandroid.domain.repository.user.ChallengeRepository
import com.galvitro.eaandroid.domain.repository.user.LocalDashboardRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

/**
 * A new module must be built for every MainActivity instance, so the providers read that
 * activity's intent and use it as their context.
 */
@Module
class MainModule(private val activity: MainActivity) {

    /**
     * Scoped, so the presenter and any injection site get the same MainView wrapping this
     * activity.
     */
    @MainScope
    @Provides
    fun view() = MainView(activity)

    /**
     * The boolean extra under the exact key openLanguageSelectionAutomatially is read once, when
     * the presenter is first built, and is false if the launching intent lacks it. The arguments
     * are positional and must follow MainPresenter's constructor order, which differs from this
     * method's parameter order; schoolApi, for example, goes after rxBus.
     */
    @MainScope
    @Provides
    fun presenter(
        view: MainView,
        userApi: UserApi,
        studyApi: StudyApi,
        schoolApi: SchoolApi,
        languageApi: LanguageApi,
        rxSchedulers: RxSchedulers,
        sharedPrefUtil: SharedPrefUtil,
        welcomeDataRepository: OfflineWelcomeDataRepository,
        challengeRepository: ChallengeRepository,
        exerciseInfoRepository: ExerciseInfoRepository,
        studentMissionRepo: StudentMissionRepository,
        missionRepo: MissionRepository,
        rxBus: RxBus,
        downloadHandler: ExerciseDownloadHandler
    ) = MainPresenter(
        view,
        userApi,
        studyApi,
        languageApi,
        rxSchedulers,
        CompositeDisposable(),
        welcomeDataRepository,
        sharedPrefUtil,
        challengeRepository,
        exerciseInfoRepository,
        rxBus,
        schoolApi,
        activity.intent.getBooleanExtra("openLanguageSelectionAutomatially", false),
        studentMissionRepo,
        missionRepo,
        downloadHandler
    )


    /**
     * Unlike the presenter, the helper receives the activity itself rather than MainView, together
     * with the local exercise repositories.
     */
    @MainScope
    @Provides
    fun helper(
        languageApi: LanguageApi,
        studyApi: StudyApi,
        userApi: UserApi,
        rxSchedulers: RxSchedulers,
        welcomeDataRepository: OfflineWelcomeDataRepository,
        favouriteRepository: FavouriteRepository,
        localPhotoVocabRepository: LocalPhotoVocabRepository,
        localSkillBoosterRepository: LocalSkillBoosterRepository,
        localStarterLabRepository: LocalStarterLabRepository,
        exerciseInfoRepository: ExerciseInfoRepository,
        videoVocabRepository: VideoVocabRepository,
        rxBus: RxBus
    ) = MainHelper(
        activity,
        studyApi,
        userApi,
        languageApi,
        rxSchedulers,
        CompositeDisposable(),
        welcomeDataRepository,
        favouriteRepository,
        localPhotoVocabRepository,
        localSkillBoosterRepository,
        localStarterLabRepository,
        exerciseInfoRepository,
        videoVocabRepository,
        rxBus
    )

    /**
     * Supplies the ExerciseDownloadHandler requested by the presenter provider above, with the
     * activity as its context and the disposable passed last by position.
     */
    @MainScope
    @Provides
    fun downloadHandler(
        studyApi: StudyApi,
        rxSchedulers: RxSchedulers,
        welcomeRepo: OfflineWelcomeDataRepository,
        localPhotoVocabRepo: LocalPhotoVocabRepository,
        localImageRepo: LocalImageRepository,
        localDashboardRepository: LocalDashboardRepository
    ) = ExerciseDownloadHandler(
        context = activity,
        studyApi = studyApi,
        rxSchedulers = rxSchedulers,
        welcomeRepo = welcomeRepo,
        localPhotoVocabRepo = localPhotoVocabRepo,
        localImageRepo = localImageRepo,
        localDashboardRepository = localDashboardRepository,
        CompositeDisposable())
}
