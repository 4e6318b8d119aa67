/*
 * Supplies one view and one presenter per component, both bound to the given activity, so they
 * share the same view instance.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.PinyinLessonRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class DetailsOnBoardingModule(private val activity: DetailsOnBoardingActivity) {

    @DetailsOnBoardingScope
    @Provides
    fun view(): DetailsOnBoardingView {
        return DetailsOnBoardingView(activity)
    }

    /**
     * Each build gets a fresh CompositeDisposable; the other dependencies come from AppComponent.
     */
    @DetailsOnBoardingScope
    @Provides
    fun presenter(
        view: DetailsOnBoardingView,
        pinyinLessonRepository: PinyinLessonRepository,
        welcomeDataRepository: OfflineWelcomeDataRepository,
        rxSchedulers: RxSchedulers
    ): DetailsOnBoardingPresenter =
        DetailsOnBoardingPresenter(
            view,
            pinyinLessonRepository,
            welcomeDataRepository,
            rxSchedulers,
            CompositeDisposable()
        )
}
