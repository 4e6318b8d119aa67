/*
 * Dagger module for one fragment that reads its ongoing flag and gives the same value to the
 * scoped view and presenter.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest.ongoingAndPastTests

import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.teaching.ClassTestRepository
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class OngoingTestsModule(private val fragment: OngoingTestsFragment) {
    /**
     * The key must match the one used in newInstance; without arguments, the fragment counts as
     * ongoing.
     */
    val isOngoing = fragment.arguments?.getBoolean("isOngoing") ?: true


    @OngoingTestsScope
    @Provides
    fun view() = OngoingTestsView(fragment, isOngoing)

    /**
     * Each component gets one presenter with a fresh CompositeDisposable; RxBus, schedulers and
     * repositories come from AppComponent.
     */
    @OngoingTestsScope
    @Provides
    fun presenter(
        view: OngoingTestsView,
        rxBus: RxBus,
        rxSchedulers: RxSchedulers,
        classTestRepo: ClassTestRepository,
        organizationRepo: OrganizationRepository
    ) = OngoingTestsPresenter(
        view,
        rxBus,
        rxSchedulers,
        classTestRepo,
        organizationRepo,
        CompositeDisposable(),
        isOngoing
    )
}
