/*
 * Dagger module for the pinyin preview screen that builds one view and one presenter per component
 * under PreviewOnBoardingScope. It passes the activity into the view and gives the presenter a new
 * CompositeDisposable along with the API, repositories and schedulers taken from the app
 * component.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.preview

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.PinyinLessonRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class PinyinOnBoardingModule(private val activity: PreviewOnBoardingActivity) {

  @PreviewOnBoardingScope
  @Provides
  fun view() = PreviewOnBoardingView(activity)

  @PreviewOnBoardingScope
  @Provides
  fun presenter(
    view: PreviewOnBoardingView,
    studyApi: StudyApi,
    pinyinLessonRepository: PinyinLessonRepository,
    welcomeDataRepository: OfflineWelcomeDataRepository,
    rxSchedulers: RxSchedulers) = PreviewOnBoardingPresenter(view, studyApi, pinyinLessonRepository, welcomeDataRepository,
    rxSchedulers, CompositeDisposable())

}
