/*
 * Dagger module that supplies the search screen's view, presenter and MainHelper, each under
 * SearchScope so a component with that scope builds each of them once and then reuses it. The
 * module keeps the activity it was built with; the view wraps it, and MainHelper takes it
 * directly. The presenter receives the view from the graph, so it shares the scoped view instance.
 * Each provider makes its own CompositeDisposable, so the presenter's and helper's subscriptions
 * are disposed separately.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog.search

import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.PhotoVocabCarousel
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository
import com.galvitro.eaandroid.presentation.main.MainHelper

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class SearchModule(private val activityPhotoVocab: PhotoVocabSearchActivity) {
    /**
     * Wraps the module's activity; under the scope, this one view instance is what the presenter
     * receives.
     */
    @Provides
    @SearchScope
    fun view() = PhotoVocabSearchView(activityPhotoVocab)

    /**
     * Arguments follow PhotoVocabSearchPresenter's constructor order, not this method's parameter
     * order: languageApi goes last. The presenter also gets a fresh empty carousel list to fill.
     */
    @Provides
    @SearchScope
    fun presenter(
        viewPhotoVocab: PhotoVocabSearchView,
        rxSchedulers: RxSchedulers,
        sharedPrefUtil: SharedPrefUtil,
        userApi: UserApi,
        languageApi: LanguageApi,
        welcomeDataRepository: OfflineWelcomeDataRepository,
        localExerciseInfoRepository: ExerciseInfoRepository,
        rxBus: RxBus
    ) =
        PhotoVocabSearchPresenter(
            viewPhotoVocab,
            rxSchedulers,
            sharedPrefUtil,
            userApi,
            welcomeDataRepository,
            localExerciseInfoRepository,
            CompositeDisposable(),
            rxBus,
            mutableListOf<PhotoVocabCarousel>(),
            languageApi
        )

    /**
     * Unlike the presenter, MainHelper gets the activity itself rather than the view. Its argument
     * order differs from the parameter list: studyApi comes second, and exerciseInfoRepository
     * comes before videoVocabRepository.
     */
    @Provides
    @SearchScope
    fun helper(
        userApi: UserApi,
        languageApi: LanguageApi,
        studyApi: StudyApi,
        rxSchedulers: RxSchedulers,
        welcomeDataRepository: OfflineWelcomeDataRepository, favouriteRepository: FavouriteRepository,
        localPhotoVocabRepository: LocalPhotoVocabRepository,
        localSkillBoosterRepository: LocalSkillBoosterRepository,
        localStarterLabRepository: LocalStarterLabRepository,
        videoVocabRepository: VideoVocabRepository,
        exerciseInfoRepository: ExerciseInfoRepository,        rxBus: RxBus
    ) =
        MainHelper(
            activityPhotoVocab,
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

}
