/*
 * Drives the pinyin preview screen. At construction it requests the pinyin lesson, stores it and
 * fills the view, and it subscribes to the skip, change and start-learning clicks. All
 * subscriptions go into one CompositeDisposable, which destroy clears when the activity goes away.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.preview

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.database.entities.chineze.PinyinLesson
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.PinyinLessonRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class PreviewOnBoardingPresenter(
  private val view: PreviewOnBoardingView,
  private val studyApi: StudyApi,
  private val pinyinLessonRepo: PinyinLessonRepository,
  private val welcomeDataRepo: OfflineWelcomeDataRepository,
  private val rxSchedulers: RxSchedulers,
  private val compositeDisposable: CompositeDisposable
) {

  /**
   * Read once when the presenter is built, so the skip count below grows from this snapshot.
   */
  private var userPreferences: UserPreferences? = welcomeDataRepo.getCurrentUserPreferencesWithCheck()

  /**
   * Runs when Dagger constructs the presenter, before the activity calls setContentView; the click
   * streams attach to views the layout has already inflated.
   */
  init {
    getApiData()
    setOnSkipListeners()
    onChangePress()
    setOnStartLearningListener()
  }

  private fun getApiData() {
    studyApi.getPinyinLesson()
      .observeOn(rxSchedulers.androidUI())
      .subscribe {
        pinyinLessonRepo.saveLesson(PinyinLesson(it))
        // Observed on the UI thread because initLayout writes to views.
        view.initLayout(it.modal)
      }
      .disposeBy(compositeDisposable)
  }

  private fun onChangePress() {
    view.onChangePress()
      .observeOn(rxSchedulers.androidUI())
      .subscribe{
        view.openLanguageActivity()
      }
      .disposeBy(compositeDisposable)
  }

  private fun setOnSkipListeners() {
    view.onSkipPress()
      .observeOn(rxSchedulers.androidUI())
      .subscribe({
        val uid: Long = userPreferences!!.uid
        // For example, a stored count of 2 is written back as 3 for this user.
        welcomeDataRepo.updatePinyinSkipedTimes(uid, userPreferences!!.skipedPinyinLesson + 1)
        view.closeActivity()
      }, {
        Timber.e(it.localizedMessage, " Error closing the activity!")
        view.closeActivity()
      })
      .disposeBy(compositeDisposable)
  }

  private fun setOnStartLearningListener() {
    view.onStartLearningPress()
      .observeOn(rxSchedulers.androidUI())
      .subscribe{
        view.continueWithPinyinOnboarding()
      }
      .disposeBy(compositeDisposable)
  }

  fun destroy() {
    compositeDisposable.clear()
  }

}
