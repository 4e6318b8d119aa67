/*
 * Supplies the view and presenter for the stats-and-results component, each scoped so one
 * component holds a single instance. Because both are scoped, the presenter receives the same view
 * object that is also injected into the fragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults

import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.StatsAndResultsRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class StatsAndResultsModule(private val fragment: StatsAndResultsFragment) {

    @SuggestedStatsAndResultsScope
    @Provides
    fun view(): StatsAndResultsView = StatsAndResultsView(fragment)

    @SuggestedStatsAndResultsScope
    @Provides
    fun presenter(
        view: StatsAndResultsView,
        rxBus: RxBus,
        rxSchedulers: RxSchedulers,
        welcomeDataRepository: OfflineWelcomeDataRepository,
        statsAndResultsRepository: StatsAndResultsRepository
    ) =
        StatsAndResultsPresenter(
            view,
            rxBus,
            statsAndResultsRepository,
            rxSchedulers,
            welcomeDataRepository,
            CompositeDisposable()
        )
}
