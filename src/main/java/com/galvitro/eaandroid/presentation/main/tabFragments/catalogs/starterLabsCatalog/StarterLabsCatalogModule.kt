/*
 * Supplies the catalog's view wrapper and presenter to Dagger, building both around the fragment
 * passed to the module's constructor. The presenter gets the view plus the schedulers, bus, APIs
 * and repositories resolved from the component's dependencies.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.starterLabsCatalog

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
class  StarterLabsCatalogModule(private val fragment: StarterLabsCatalogFragment) {

    /**
     * Because of the scope annotation, each component instance builds one view, and the presenter
     * and injected fragment share it.
     */
    @StarterLabsCatalogScope
    @Provides
    fun view() = StarterLabsCatalogView(fragment)

    @StarterLabsCatalogScope
    @Provides
    fun presenter(
            view: StarterLabsCatalogView,
            rxSchedulers: RxSchedulers,
            rxBus: RxBus,
            userApi: UserApi,
            studyApi: StudyApi,
            languageApi: LanguageApi,
            offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
            exerciseInfoRepository: ExerciseInfoRepository
    ): StarterLabsCatalogPresenter {
        // Each presenter gets a new container: the presenter adds its subscriptions here and
        // clears them in onDestroy.
        val subscription = CompositeDisposable()
        return StarterLabsCatalogPresenter(view, rxSchedulers, rxBus, subscription, userApi, languageApi, studyApi, offlineWelcomeDataRepository, exerciseInfoRepository)
    }
}
