/*
 * Supplies the keyword search screen's view and presenter to its Dagger component. Both are in the
 * screen's scope, so one component yields a single instance of each. The view is built from the
 * fragment passed in. The presenter gets that view plus APIs, repositories, schedulers and the bus
 * from the app component.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.keyword

import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class SearchByKeywordModule(private val fragment: SearchByKeywordFragment) {

    @SearchByKeywordScope
    @Provides
    fun view() = SearchByKeywordView(fragment)

    /**
     * The CompositeDisposable is created here instead of being injected, so each presenter owns
     * its own.
     */
    @SearchByKeywordScope
    @Provides
    fun presenter(
        view: SearchByKeywordView,
        rxSchedulers: RxSchedulers,
        userApi: UserApi,
        offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
        localExerciseInfoRepository: ExerciseInfoRepository,
        rxBus: RxBus,
        languageApi: LanguageApi
    ) = SearchByKeywordPresenter(
        view,
        rxSchedulers,
        CompositeDisposable(),
        userApi,
        offlineWelcomeDataRepository,
        localExerciseInfoRepository,
        rxBus,
        languageApi
    )
}
