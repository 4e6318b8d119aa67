/*
 * Supplies the screen's view and presenter to the Dagger component. Both are scoped, so each
 * component holds one instance of each. The fragment passed to the constructor is handed on to the
 * view.
 */
package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests

import com.galvitro.eaandroid.data.api.AssessmentApi
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class AssessmentTestsModule(private val fragment: AssessmentTestsFragment) {
    /**
     * The view inflates its layout and calls requireContext when it is built, so this provider
     * must only run once the fragment is attached.
     */
    @AssessmentTestsScope
    @Provides
    fun view(): AssessmentTestsView = AssessmentTestsView(fragment)

    @AssessmentTestsScope
    @Provides
    fun presenter(
        view: AssessmentTestsView,
        rxSchedulers: RxSchedulers,
        sharedPrefUtil: SharedPrefUtil,
        assessmentApi: AssessmentApi,
        welcomeDataRepository: OfflineWelcomeDataRepository,
        rxBus: RxBus
    ): AssessmentTestsPresenter {
        // Each presenter gets its own container for its subscriptions; the presenter clears it in
        // onDestroy.
        val compositeDisposables = CompositeDisposable()
        return AssessmentTestsPresenter(view, rxSchedulers, assessmentApi, welcomeDataRepository, compositeDisposables, rxBus)
    }
}
