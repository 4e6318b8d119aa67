/*
 * Drives the search screen. On start it localizes the view, sets up its tabs, fetches search
 * strings from the study API to replace the local copy, and wires the close button. All
 * subscriptions go into one CompositeDisposable that onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.database.entities.LocalSearchStrings
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalSearchStringsRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class VideoBoosterSearchPresenter(
    private val viewVideoBooster: VideoBoosterSearchView,
    private val rxSchedulers: RxSchedulers,
    private val studyApi: StudyApi,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val localSearchStringsRepository: LocalSearchStringsRepository,
    private val compositeDisposables: CompositeDisposable
) {
  /**
   * Read at construction; the !! makes creating the presenter throw if the repository holds no
   * user.
   */
  val user: User = welcomeDataRepository.getUser()!!

  fun onCreate() {
    viewVideoBooster.translateInterface()
    viewVideoBooster.initTabLayout()
    getVideoBoostersSearchStrings()
    actionClose()
  }

  private fun getVideoBoostersSearchStrings() {
   // The strings are saved on the background scheduler, and any error message is shown on the UI
   // scheduler. The empty subscribe handlers keep an error from reaching RxJava's global error
   // handler.
   val disposable = studyApi.getVideoBoostersSearchStrings()
        .observeOn(rxSchedulers.background())
        .doOnNext {
          updateLocalSearchStringsData(it)
        }
        .observeOn(rxSchedulers.androidUI())
        .doOnError {
          viewVideoBooster.showErrorMessage(it.localizedMessage.toString())
        }
        .subscribe({}, {})
    disposable.disposeBy(compositeDisposables)

  }

  // Replaces the locally stored search strings with the fresh ones
  private fun updateLocalSearchStringsData(localSearchStrings: LocalSearchStrings) {
    localSearchStringsRepository.clearAllFromSearchStringsData()
    localSearchStringsRepository.saveOfflineSearchStringsData(localSearchStrings)
  }

  private fun actionClose() {
    viewVideoBooster.actionClose()
        .throttleFirst(DELAY_DURATION, TimeUnit.SECONDS)
        .subscribe { viewVideoBooster.closeActivity() }
        .disposeBy(compositeDisposables)
  }

  fun onDestroy() {
    // Disposes the fetch and click subscriptions so no callback reaches the view after the
    // activity is gone.
    compositeDisposables.clear()
  }

  companion object {
    /**
     * The unit is seconds, as set by the throttle call.
     */
    const val DELAY_DURATION = 1L
  }
}
