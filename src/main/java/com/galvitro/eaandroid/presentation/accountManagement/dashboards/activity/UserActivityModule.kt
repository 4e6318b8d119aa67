/*
 * Supplies the activity screen's view and presenter, both scoped so one component hands the same
 * view instance to the fragment and to the presenter. Each presenter gets its own new
 * CompositeDisposable for its subscriptions.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.activity

import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class UserActivityModule(private val fragment: UserActivityFragment) {
    /**
     * The fragment passed in is what the view inflates and navigates against.
     */
    @UserActivityScope
    @Provides
    fun view(): UserActivityView = UserActivityView(fragment)

    @UserActivityScope
    @Provides
    fun presenter(
        view: UserActivityView,
        rxSchedulers: RxSchedulers,
        welcomeDataRepository: OfflineWelcomeDataRepository,
        userApi: UserApi
    ): UserActivityPresenter =
        UserActivityPresenter(
            view = view, welcomeDataRepository,
            compositeDisposables = CompositeDisposable()
        )
}
