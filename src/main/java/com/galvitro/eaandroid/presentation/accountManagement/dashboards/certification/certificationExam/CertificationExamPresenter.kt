/*
 * Drives the certification exam screen. It subscribes to back and start clicks from the view and
 * opens the assessment web view with a URL it builds. After the user returns, it reloads the
 * certification and may show a result dialog. The certificationStarted flag links these steps: the
 * start click sets it, and the next onResume clears it and schedules the reload 2000 ms later on a
 * main-thread handler. Every subscription goes into one CompositeDisposable, and pending handler
 * posts are removed in onDestroy.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.certification.certificationExam

import android.os.Handler
import android.os.Looper

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.database.entities.Certification
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.objectToString

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import timber.log.Timber

class CertificationExamPresenter(
    private val view: CertificationExamView,
    private val rxSchedulers: RxSchedulers,
    private val welcomeRepo: OfflineWelcomeDataRepository,
    private val userApi: UserApi,
    private val studyApi: StudyApi,
    private val sharedPrefUtil: SharedPrefUtil,
    private val compositeDisposables: CompositeDisposable
) {
    var counter: Int = 0
    var certificationStarted = false
    private val handler = Handler(Looper.getMainLooper())

    fun onCreate() {
        onBackClicked()
        onStartPracticeTestClick()
    }

    fun onResume() {
        counter = 0
        // onResume also runs on the first display, when the flag is still false, so a reload
        // happens only after the test was started.
        if (!certificationStarted) return
        // The flag is cleared before posting, so a later onResume does not queue a second reload.
        certificationStarted = false
        view.showLoader()
        // Reload the certification shortly after returning from the test
        // Runs on the main thread 2000 ms later. It fetches the certification and may show the
        // result dialog.
        handler.postDelayed({
            updateCertification()
        }, 2000)
    }

    fun onDestroy() {
        // A null token removes every pending callback, so a queued reload never runs after
        // destroy.
        handler.removeCallbacksAndMessages(null)
        compositeDisposables.clear()
    }

    private fun updateCertification() {
        val d1 = studyApi.getCertifications()
            .subscribeOn(rxSchedulers.androidUI())
            .observeOn(rxSchedulers.androidUI())
            .subscribe(
                { certification ->
                    handleCertification(certification)
                },
                { e ->
                    Timber.e(e, "Could not download certification")
                    // On failure the loader is hidden and no dialog is shown.
                    view.hideLoader()
                }
            )
        d1.disposeBy(compositeDisposables)
    }

    fun handleCertification(certification: Certification) {
        Timber.w("popup_data ${certification.popup_data.objectToString()}")
        view.hideLoader()
        // The certification is saved before the title check, so it is stored even when no dialog
        // follows.
        welcomeRepo.saveCertification(certification)
        // An empty exam_title means there is no result to show.
        if (certification.popup_data.exam_title.isEmpty()) {
            return
        }
        view.showCertificationResultDialog(certification, welcomeRepo.getUser())

    }

    private fun onStartPracticeTestClick() {
        val d1 = view.actionStartPracticeTest()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                certificationStarted = true
                // The parameters are appended with "&", so buttonLink must already carry a query:
                // a link ending in "?id=5" becomes "?id=5&api_hash=H&mobile=true".
                val urlWithHash = SessionManager.selectedCertificationExam.buttonLink +
                        "&api_hash=${sharedPrefUtil.getApiHash()}" + "&mobile=true"
                view.startTestWithTheAssessmentWebview(urlWithHash)

            }
        d1.disposeBy(compositeDisposables)
    }

    private fun onBackClicked() {
        val d1 = view.actionBack()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                // This uses the same throttling as the start button, so a double tap only triggers
                // back once.
                view.backToCertifications()
            }
        d1.disposeBy(compositeDisposables)
    }

}
