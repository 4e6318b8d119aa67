/*
 * Supplies the screen's view and presenter to the component, each created once per component under
 * PastTestsScope. The fragment passed in hosts the view. The presenter gets that same view
 * instance plus app-wide services that come through AppComponent.
 */
package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.PastTests

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class PastTestsModule(private val fragment: PastTestsFragment) {

    @PastTestsScope
    @Provides
    fun view() =
            PastTestsView(fragment)

    /**
     * A fresh CompositeDisposable is created here, so each presenter owns its own subscription
     * container and clears only that one in onDestroy.
     */
    @PastTestsScope
    @Provides
    fun presenter(view: PastTestsView,
                  rxSchedulers: RxSchedulers,
                  sharedPrefUtil: SharedPrefUtil,
                  studyApi: StudyApi,
                  welcomeDataRepository: OfflineWelcomeDataRepository,
                  rxBus: RxBus) =

            PastTestsPresenter(view, rxSchedulers, sharedPrefUtil, studyApi, welcomeDataRepository, CompositeDisposable(), rxBus)
}
