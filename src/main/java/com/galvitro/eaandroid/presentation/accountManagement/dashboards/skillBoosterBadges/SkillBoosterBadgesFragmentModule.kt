/*
 * Supplies the badges screen's view and presenter to its Dagger component. Both are bound to
 * SkillBoosterBadgesScope, so the fragment and the presenter get one shared view instance for the
 * component's lifetime. The presenter gets that view, the app-level schedulers and repositories,
 * and its own subscription container.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.user.LocalDashboardRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class SkillBoosterBadgesFragmentModule(private val fragment: SkillBoosterBadgesFragment) {

    // view
    @SkillBoosterBadgesScope
    @Provides
    fun view(): SkillBoosterBadgesView = SkillBoosterBadgesView(fragment)

    // presenter
    @SkillBoosterBadgesScope
    @Provides
    fun presenter(
        view: SkillBoosterBadgesView,
        rxSchedulers: RxSchedulers,
        welcomeDataRepository: OfflineWelcomeDataRepository,
        localDashboardRepository: LocalDashboardRepository
    ): SkillBoosterBadgesPresenter {
        // Each presenter gets its own container; onDestroy clears only this screen's
        // subscriptions.
        val compositeDisposables = CompositeDisposable()
        return SkillBoosterBadgesPresenter(
            view,
            rxSchedulers,
            welcomeDataRepository,
            localDashboardRepository,
            compositeDisposables
        )

    }
}
