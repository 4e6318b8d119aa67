/*
 * Supplies the badge details screen's view and presenter. Both are scoped, so one component yields
 * one of each, and the presenter drives the same view that is injected into the fragment.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges.badgesDetails

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.user.LocalDashboardRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class BadgesDetailsFragmentModule(private val fragment: BadgesDetailsFragment) {

    @BadgesDetailsScope
    @Provides
    fun view(): BadgesDetailsView {
        return BadgesDetailsView(fragment)
    }

    @BadgesDetailsScope
    @Provides
    fun presenter(
        view: BadgesDetailsView,
        rxSchedulers: RxSchedulers,
        exerciseInfoRepository: ExerciseInfoRepository,
        welcomeDataRepository: OfflineWelcomeDataRepository,
        localDashboardRepository: LocalDashboardRepository,
        studyApi: StudyApi,
    ): BadgesDetailsPresenter {
        // Each presenter gets its own fresh container, which it clears in onDestroy.
        val compositeDisposables = CompositeDisposable()
        // The arguments follow the presenter's constructor order, where the welcome data
        // repository comes before the exercise info repository, not the order of this method's
        // parameters.
        return BadgesDetailsPresenter(
            view,
            rxSchedulers,
            welcomeDataRepository,
            exerciseInfoRepository,
            localDashboardRepository,
            studyApi,
            compositeDisposables
        )
    }
}
