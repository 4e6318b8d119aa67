/*
 * Dagger module that builds the chart view and presenter for one fragment, scoped so that each
 * component holds a single instance of each.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.activity.chartActivity

import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class ChartActivityModule(private val fragment: ChartActivityFragment) {

    @ChartActivityScope
    @Provides
    fun view() =
        ChartActivityView(fragment)

    /**
     * Each presenter gets a fresh CompositeDisposable that collects all of its subscriptions and
     * is cleared in its onDestroy.
     */
    @ChartActivityScope
    @Provides
    fun presenter(
        view: ChartActivityView,
        rxSchedulers: RxSchedulers,
        rxBus: RxBus,
        welcomeDataRepository: OfflineWelcomeDataRepository
    ) =
        ChartActivityPresenter(
            view,
            rxSchedulers,
            welcomeDataRepository,
            rxBus,
            CompositeDisposable()
        )
}
