/*
 * Drives the certification screen. onCreate subscribes to back clicks, loads the certification
 * from the repository and hands it to the view, then listens for exam picks that come back through
 * a subject passed to the view's adapter. A picked exam is stored in SessionManager before the
 * detail screen opens. All subscriptions go into one CompositeDisposable, which onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.certification

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.Exam
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class CertificationPresenter(
    private val view: CertificationView,
    private val rxSchedulers: RxSchedulers,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val userApi: UserApi,
    private val compositeDisposables: CompositeDisposable
) {
    /**
     * This subject goes to the view's adapter and is the only path by which exam taps reach the
     * presenter.
     */
    private val selectCertificationExamSubject = PublishSubject.create<Exam>()
    /**
     * Read during construction, which happens at injection; the !! throws if the repository
     * returns no user.
     */
    val user: User = welcomeDataRepository.getUser()!!
    var userPreferences = welcomeDataRepository.getUserPreferencesSimple(user.id)
    fun onCreate() {
        onBackClicked()
        getCertifications()
        onCertificationExamClick()
    }

    fun onDestroy() {
        compositeDisposables.clear()
    }

    private fun getCertifications(){
        // observeOn moves view updates onto the UI scheduler, and the view is rebuilt once for
        // each certification emitted.
        welcomeDataRepository.getCertification().toObservable()
            .observeOn(rxSchedulers.androidUI())
            .doOnError {
                Timber.e(it.localizedMessage)
            }
            .doOnNext {certification ->
               view.initCertifications(certification,selectCertificationExamSubject)
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }


    private fun onCertificationExamClick(){
        // Only the first tap within each second passes; for example, two taps 300 ms apart open
        // the details once.
        selectCertificationExamSubject.throttleFirst(1, TimeUnit.SECONDS)
            .doOnNext {
                // The exam is stored before showCertificationExamDetails runs, because the view
                // starts the activity without passing the exam along.
                SessionManager.selectedCertificationExam = it

              view.showCertificationExamDetails()
            }
            .doOnError {
                Timber.e(it.localizedMessage)
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    private fun onBackClicked(){
        // Back taps are throttled by Constants.BUTTON_DELAY_DURATION seconds, so repeated taps
        // return to the dashboard only once per window.
        view.actionBack().throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS).subscribe {
            view.backToDashboardScreen()


        }.disposeBy(compositeDisposables)
    }
}
