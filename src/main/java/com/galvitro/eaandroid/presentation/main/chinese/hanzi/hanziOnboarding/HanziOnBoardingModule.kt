/*
 * Supplies the onboarding view and presenter. Both are scoped, so one component hands the activity
 * and the presenter the same view, and the layout the presenter drives is the one on screen. The
 * presenter's other inputs come from the app component.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziOnboarding

import com.galvitro.eaandroid.data.api.HanziApi
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class HanziOnBoardingModule(private val activity: HanziOnBoardingActivity) {

    @HanziOnBoardingScope
    @Provides
    fun view(): HanziOnBoardingView {
        return HanziOnBoardingView(activity)
    }

    @HanziOnBoardingScope
    @Provides
    fun presenter(view: HanziOnBoardingView,
                  hanziApi: HanziApi,
                  welcomeDataRepository: OfflineWelcomeDataRepository,
                  rxSchedulers: RxSchedulers): HanziOnBoardingPresenter {
        // Each presenter gets its own CompositeDisposable, which its clear method empties.
        return HanziOnBoardingPresenter(view, hanziApi, welcomeDataRepository, rxSchedulers, CompositeDisposable())
    }
}
