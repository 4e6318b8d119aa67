/*
 * Dagger module that creates the screen's view around the fragment it was given, and a presenter
 * wired to that same view. Both are scoped, so one component holds one of each. The schedulers and
 * repositories the presenter needs are not provided here and must come from AppComponent.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.assignmentStats

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.StatsAndResultsRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class AssignmentStatsModule(private val fragment: AssignmentStatsFragment) {

    @AssignmentStatsScope
    @Provides
    fun view(): AssignmentStatsView {
        return AssignmentStatsView(fragment)
    }

    @AssignmentStatsScope
    @Provides
    fun presenter(
        view: AssignmentStatsView,
        rxSchedulers: RxSchedulers,
        welcomeDataRepository: OfflineWelcomeDataRepository,
        statsAndResultsRepository: StatsAndResultsRepository,
    ): AssignmentStatsPresenter {
        // Each presenter gets its own CompositeDisposable, which its onDestroy clears.
        return AssignmentStatsPresenter(
            view,
            rxSchedulers,
            CompositeDisposable(),
            welcomeDataRepository,
            statsAndResultsRepository
        )
    }
}
