/*
 * Wraps the Hanzi API calls behind callbacks, so callers never handle the streams themselves. Each
 * request method subscribes at once, hands each emitted value to the caller's function, logs any
 * error with Timber and adds its subscription to the shared compositeDisposable. clearDisposable
 * cancels every request still pending in that container. No scheduler is set here, so the
 * callbacks run on whatever thread the HanziApi streams emit on.
 */
package com.galvitro.eaandroid.domain.repository.teaching

import com.galvitro.eaandroid.data.api.HanziApi
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.models.HanziCatalogSection
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.models.HanziLesson
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.models.HanziScoreModel

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class HanziCalls(val rxBus: RxBus, val rxSchedulers: RxSchedulers, val hanziApi: HanziApi,val welcomeRepo: OfflineWelcomeDataRepository, val compositeDisposable: CompositeDisposable) {
    /**
     * Read once, when the object is built. Later preference changes are not picked up unless this
     * field is reassigned.
     */
    var userPreferences : UserPreferences =welcomeRepo.getCurrentUserPreferences()

    fun getHanziCatalog(myFunction: (List<HanziCatalogSection>) -> Unit) {
      // The empty error lambda in subscribe stops RxJava from reporting the failure as an
      // unhandled OnErrorNotImplementedException, since doOnError has already logged it.
      hanziApi.getHanziCatalog().doOnNext {
          myFunction(it)
      }.doOnError {
          Timber.e(it, "getHanziCatalog error")
      }.subscribe({

      }, {

      }).disposeBy(compositeDisposable)
    }

    fun getHanziLesson(nid: String, myFunction: (HanziLesson) -> Unit) {
        hanziApi.getHanziLesson(nid).doOnNext {
            myFunction(it)
        }.doOnError {
            Timber.e(it, "getHanziLesson error")
        }.subscribe({

        }, {

        }).disposeBy(compositeDisposable)
    }

    fun updateScore(hanziScoreModel: HanziScoreModel, myFunction: () -> Unit) {
        hanziApi.updateHanziScore(hanziScoreModel).doOnNext {
            myFunction()
        }.doOnError {
            Timber.e(it, "updateHanziScore error")
        }.subscribe({

        }, {

        }).disposeBy(compositeDisposable)
    }




    /**
     * clear disposes every tracked request but leaves the container usable, so later calls can
     * still add new subscriptions.
     */
    fun clearDisposable() {
        compositeDisposable.clear()
    }
}
