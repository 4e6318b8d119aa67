/*
 * Supplies the user account view and presenter, both under UserAccountScope, so one component
 * gives out a single instance of each. The view wraps the fragment passed to the module. The
 * presenter receives that view plus the schedulers, prefs, repository and APIs resolved from
 * AppComponent.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userAccount

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class UserAccountModule(private val fragment: UserAccountFragment) {

    @UserAccountScope
    @Provides
    fun view(): UserAccountView =
            UserAccountView(fragment)

    @UserAccountScope
    @Provides
    fun presenter(view: UserAccountView, rxSchedulers: RxSchedulers, sharedPrefUtil: SharedPrefUtil, welcomeDataRepository: OfflineWelcomeDataRepository, userApi: UserApi, studyApi: StudyApi): UserAccountPresenter =
            UserAccountPresenter(view = view, rxSchedulers = rxSchedulers, sharedPrefUtil = sharedPrefUtil, welcomeDataRepository = welcomeDataRepository, userApi = userApi, studyApi = studyApi, compositeDisposables = CompositeDisposable())

}
