/*
 * Dagger module that holds the fragment and provides one ClassListView and one ClassListPresenter
 * per component through ClassListScope. Because the view is scoped, the presenter receives the
 * same instance that is injected into the fragment. Each presenter gets a new CompositeDisposable
 * for its subscriptions.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classList

import com.galvitro.eaandroid.data.api.SchoolApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class ClassListModule(private val fragment: ClassListFragment) {

    @ClassListScope
    @Provides
    fun view(): ClassListView = ClassListView(fragment)

    @ClassListScope
    @Provides
    fun presenter(
            userApi: UserApi,
            schoolApi: SchoolApi,
            organizationRepository: OrganizationRepository,
            rxSchedulers: RxSchedulers,
            view: ClassListView,
            welcomeDataRepository: OfflineWelcomeDataRepository
    ): ClassListPresenter = ClassListPresenter(
            view,
            userApi,
            schoolApi,
            organizationRepository,
            rxSchedulers,
            welcomeDataRepository,
            CompositeDisposable())
}
