/*
 * Supplies the HomeScope bindings for one HomeFragment. The constructor's fragment is wrapped in a
 * HomeView, and that view goes with the injected APIs, repositories and Rx helpers into a new
 * HomePresenter. Both providers carry HomeScope, so Dagger builds each at most once per
 * HomeComponent. The APIs and repositories are not provided here, so Dagger must obtain them
 * through AppComponent or through inject-annotated constructors.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.home

import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class HomeModule(private val fragment: HomeFragment) {

    @HomeScope
    @Provides
    fun view() = HomeView(fragment)

    @HomeScope
    @Provides
    fun presenter(
        view: HomeView,
        userApi: UserApi,
        languageApi: LanguageApi,
        studyApi: StudyApi,
        rxSchedulers: RxSchedulers,
        rxBus: RxBus,
        offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
        favouriteRepository: FavouriteRepository
    ): HomePresenter {
        // Each presenter gets a fresh CompositeDisposable; because of the scope, that means one
        // per component.
        val disposable = CompositeDisposable()
        // The arguments are positional, so they must follow HomePresenter's constructor order,
        // which differs from this method's parameter order.
        return HomePresenter(
            view,
            rxSchedulers,
            rxBus,
            disposable,
            offlineWelcomeDataRepository,
            userApi,
            languageApi,
            studyApi,
            favouriteRepository
        )
    }
}
