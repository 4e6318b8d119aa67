/*
 * Supplies the on-boarding view and presenter, both scoped to OnBoardingScope, so the component
 * hands out one instance of each. The presenter receives that same view, so the layout the
 * activity shows is the one the presenter drives. Its other dependencies come from AppComponent.
 */
package com.galvitro.eaandroid.presentation.onBoarding

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class OnBoardingModule(private val activity: OnBoardingActivity) {

    @OnBoardingScope
    @Provides
    fun view(): OnBoardingView {
        return OnBoardingView(activity)
    }

    @OnBoardingScope
    @Provides
    fun presenter(
            view: OnBoardingView,
            rxSchedulers: RxSchedulers,
            sharedPrefUtil: SharedPrefUtil,
            studyApi: StudyApi,
            welcomeDataRepository: OfflineWelcomeDataRepository
    ): OnBoardingPresenter {
        return OnBoardingPresenter(view,
                rxSchedulers,
                sharedPrefUtil,
                studyApi,
                welcomeDataRepository,
                compositeDisposables = CompositeDisposable())
    }
}
