/*
 * Dagger module that creates the screen's view from the fragment and builds the presenter from
 * that view plus app-wide dependencies. Both bindings are scoped, so within one component the
 * fragment and the presenter share a single view instance.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.difficulty

import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalSearchStringsRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class SearchByDifficultyModule(private val fragment: SearchByDifficultyFragment) {

    @SearchByDifficultyScope
    @Provides
    fun view() = SearchByDifficultyView(fragment)

    /**
     * This module provides only the view, so every other parameter must come from AppComponent. A
     * fresh CompositeDisposable is made here for each presenter, and the presenter clears it in
     * onDestroy.
     */
    @SearchByDifficultyScope
    @Provides
    fun presenter(
            view: SearchByDifficultyView,
            rxSchedulers: RxSchedulers,
            userApi: UserApi,
            offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
            localSearchStringsRepository: LocalSearchStringsRepository,
            localExerciseInfoRepository: ExerciseInfoRepository,
            rxBus: RxBus,
            languageApi: LanguageApi
    ) = SearchByDifficultyPresenter(
            view,
            rxSchedulers,
            CompositeDisposable(),
            userApi,
            offlineWelcomeDataRepository,
            localSearchStringsRepository,
            localExerciseInfoRepository,
            rxBus,
            languageApi
    )
}
