/*
 * Builds the test results view and presenter for the fragment it is given. Both are scoped, so
 * each component holds one instance, and the presenter gets that same view. Schedulers and
 * repositories come from AppComponent.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.testResults

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.StatsAndResultsRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class TestResultsModule(private val fragment: TestResultsFragment) {

    @TestResultsScope
    @Provides
    fun view() = TestResultsView(fragment)

    /**
     * A new CompositeDisposable is made for each presenter built here, so its subscriptions belong
     * to this screen alone.
     */
    @TestResultsScope
    @Provides
    fun presenter(
        view : TestResultsView,
        rxSchedulers : RxSchedulers,
        welcomeDataRepository : OfflineWelcomeDataRepository,
        statsAndResultsRepository: StatsAndResultsRepository
        ) = TestResultsPresenter(
        view, rxSchedulers, CompositeDisposable(), welcomeDataRepository, statsAndResultsRepository)

}
