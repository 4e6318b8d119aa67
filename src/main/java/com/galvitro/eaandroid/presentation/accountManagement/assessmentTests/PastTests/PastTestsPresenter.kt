/*
 * Wires the screen's reactive flows. A row tap emits an Assessment on clickSubject, which opens
 * the name dialog. That dialog emits a DiplomaRequestData on diplomaSubject, which triggers a
 * createDiploma request, and the returned URL is opened. CEFR-button clicks are throttled and open
 * a dialog. All subscriptions share one CompositeDisposable, which onDestroy clears. onCreate must
 * run once the view exists and before any tap.
 */
package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.PastTests

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.Assessment
import com.galvitro.eaandroid.data.api.response.DiplomaRequestData
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class PastTestsPresenter(
        private val view: PastTestsView,
        private val rxSchedulers: RxSchedulers,
        private val sharedPrefUtil: SharedPrefUtil,
        private val studyApi: StudyApi,
        private val welcomeDataRepository: OfflineWelcomeDataRepository,
        private val compositeDisposables: CompositeDisposable,
        private val rxBus: RxBus
) {

    /**
     * Building the presenter during injection throws if getUser() returns null.
     */
    val user = welcomeDataRepository.getUser()!!
    val userPreferences = welcomeDataRepository.getUserPreferencesSimple(user.id)
    /**
     * These subjects connect the UI to the presenter: the adapter is handed clickSubject, and the
     * name dialog is handed diplomaSubject.
     */
    val clickSubject = PublishSubject.create<Assessment>()
    val diplomaSubject = PublishSubject.create<DiplomaRequestData>()

    fun onCreate() {
        // The subject goes to the view first, and the subscription follows in the same call. A
        // PublishSubject does not replay, so taps emitted before subscribing would be lost.
        view.initView(clickSubject)

        onPastTestClick()
        onDiplomaNameCompleted()
        onCefrLevelsClick()
    }

    fun onViewCreated() {
    }

    fun onPastTestClick() {
        // The dialog is shown on the UI scheduler, because fragment transactions must run on the
        // main thread.
        val disposable = clickSubject.observeOn(rxSchedulers.androidUI())
                .doOnNext { view.showNameCertificationDialog(it, diplomaSubject) }
                .subscribe()
        disposable.disposeBy(compositeDisposables)
    }

    fun onDiplomaNameCompleted() {
        // Each emitted name starts its own request. That subscription goes into the shared
        // container, so onDestroy also cancels a request still in flight. Errors are only logged.
        val disposable = diplomaSubject.doOnNext { diplomaData ->
            studyApi.createDiploma(diplomaData.fistName, diplomaData.lastName, diplomaData.assessmentId)
                    .subscribeOn(rxSchedulers.background())
                    .observeOn(rxSchedulers.androidUI())
                    .doOnNext {
                        view.showDiplomaInWebView(it.url)
                    }
                    .doOnError {
                        Timber.e(it)
                    }
                    .subscribe()
                    .disposeBy(compositeDisposables)
        }.subscribe()
        disposable.disposeBy(compositeDisposables)
    }

    fun onCefrLevelsClick() {
        val disposable = view.actionCefrLevels()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .doOnNext { view.showCefrDialog() }
                .subscribe()
        disposable.disposeBy(compositeDisposables)
    }

    fun onDestroy() {
        // clear() disposes every subscription but leaves the container usable for later additions.
        compositeDisposables.clear()
    }

}
