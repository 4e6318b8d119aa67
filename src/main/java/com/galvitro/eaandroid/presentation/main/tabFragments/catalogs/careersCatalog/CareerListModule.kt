/*
 * Supplies one CareerListView and one CareerListPresenter per component, passing the fragment and
 * the mission flag into the view.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog

import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class CareerListModule(private val fragment: CareerListFragment, private val assignLearningTrack: Boolean) {

    /**
     * The view is scoped, so the fragment and the presenter receive the same instance.
     */
    @CareerListScope
    @Provides
    fun view() = CareerListView(fragment, assignLearningTrack)

    /**
     * Each presenter gets a new CompositeDisposable of its own, which it clears in onDestroy.
     */
    @CareerListScope
    @Provides
    fun presenter(view: CareerListView, rxSchedulers: RxSchedulers, sharedPrefUtil: SharedPrefUtil, userApi: UserApi, welcomeDataRepository: OfflineWelcomeDataRepository, rxBus: RxBus) =
            CareerListPresenter(view, rxSchedulers, sharedPrefUtil, userApi, welcomeDataRepository, CompositeDisposable(), rxBus)

}
