/*
 * Supplies the dashboards view and presenter within DashboardsFragmentScope, so one component
 * gives the fragment and the presenter the same view instance.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards

import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class DashboardsFragmentModule(private val fragment: DashboardsFragment) {

    @DashboardsFragmentScope
    @Provides
    fun view() = DashboardsFragmentView(fragment)

    /**
     * Each presenter gets a fresh CompositeDisposable, which it clears in onDestroy.
     */
    @DashboardsFragmentScope
    @Provides
    fun presenter(view: DashboardsFragmentView, userApi: UserApi, welcomeDataRepository: OfflineWelcomeDataRepository) =
        DashboardsFragmentPresenter(view, userApi, welcomeDataRepository, CompositeDisposable())

}
