/*
 * Supplies the video booster catalog's view and presenter to Dagger from the fragment passed to
 * the constructor. The view is built around that fragment and then handed to the presenter. The
 * APIs, repositories, schedulers and bus come from the component's dependencies.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog

import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class VideoBoosterCatalogModule(private val fragment: VideoBoosterCatalogFragment) {

    /**
     * Scoping means the presenter receives the same view instance the component holds.
     */
    @VideoBoosterCatalogScope
    @Provides
    fun view() : VideoBoosterCatalogView = VideoBoosterCatalogView(fragment)

    @VideoBoosterCatalogScope
    @Provides
    fun presenter(
        view: VideoBoosterCatalogView,
        rxSchedulers: RxSchedulers,
        userApi: UserApi,
        languageApi: LanguageApi,
        studyApi: StudyApi,
        offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
        exerciseInfoRepository: ExerciseInfoRepository,
        rxBus: RxBus) : VideoBoosterCatalogPresenter {
        // A new CompositeDisposable is created here rather than injected, so the presenter does
        // not share it with other providers.
        return VideoBoosterCatalogPresenter(view, rxSchedulers, CompositeDisposable(), userApi, languageApi, studyApi,
            offlineWelcomeDataRepository, exerciseInfoRepository, rxBus)
    }
}
