/*
 * Gives Dagger the user profile view and presenter, both scoped so that one component shares a
 * single instance of each. The presenter takes the scoped view, app-level dependencies and a
 * CompositeDisposable created only for it.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userProfile

import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class UserProfileModule(private val fragment: UserProfileFragment) {

    @UserProfileScope
    @Provides
    fun view(): UserProfileView = UserProfileView(fragment)

    @UserProfileScope
    @Provides
    fun presenter(
        view: UserProfileView,
        userApi: UserApi,
        rxSchedulers: RxSchedulers,
        welcomeDataRepository: OfflineWelcomeDataRepository
    ): UserProfilePresenter =
        UserProfilePresenter(view, userApi, rxSchedulers, welcomeDataRepository, CompositeDisposable())

}
