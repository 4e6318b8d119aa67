/*
 * Dagger module that reads the fragment's arguments once and provides the scoped view and
 * presenter. Both receive the same resultType and activityArguments. The module is built during
 * the fragment's onCreate, after newInstance has set the arguments.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.missionResults

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.ResultsAndActivityArguments

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class MissionResultsModule(private val testFragment: MissionResultsFragment) {

    /**
     * resultType is null when the fragment has no arguments bundle. It is 0 when the bundle exists
     * but lacks the key, because Bundle.getInt defaults to 0.
     */
    var resultType: Int? = testFragment.arguments?.getInt("resultType")
    var activityArguments: ResultsAndActivityArguments? =
        testFragment.arguments?.getSerializable("activity session") as ResultsAndActivityArguments?

    @Provides
    @MissionResultsScope
    fun view(): MissionResultsView {
        return MissionResultsView(
            testFragment,
            resultType,
            activityArguments
        )
    }

    @Provides
    @MissionResultsScope
    fun presenter(
        view: MissionResultsView,
        rxSchedulers: RxSchedulers
    ): MissionResultsPresenter {

        // Each presenter gets its own new CompositeDisposable.
        val disposable = CompositeDisposable()
        return MissionResultsPresenter(
            testFragment,
            view,
            rxSchedulers,
            disposable,
            resultType,
            activityArguments
        )
    }
}
