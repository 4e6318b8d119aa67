package com.galvitro.eaandroid.presentation.main.assessments

import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * Runs a test page in the web view: the given url, or, without one, the user's placement test.
 * A page asking to close ends the screen; when the user was taking a test it is then marked
 * finished, so the main screen fetches the new level and shows the result.
 */
class AssessmentTestPresenter(
    private val view: AssessmentTestView,
    private val rxSchedulers: RxSchedulers,
    private val api: UserApi,
    private val studyApi: StudyApi,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val disposable: CompositeDisposable,
    private val rxBus: RxBus,
    private val sharedPrefUtil: SharedPrefUtil,
    private val url: String?
) {

    fun onCreate() {
        val link = url ?: welcomeDataRepository.getUser()?.globalExamTestUrl.orEmpty()
        view.showLoader()
        view.initSiteWrapper(link, getCustomWebViewClient(), WebChromeClient())
    }

    private fun getCustomWebViewClient(): WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(webView: WebView, request: WebResourceRequest): Boolean {
            val link = request.url.toString()
            Timber.w("Test page -> $link")
            return when {
                link.startsWith(MAIL_TO) -> {
                    view.openEmail(link.removePrefix(MAIL_TO))
                    true
                }
                link.contains(CLOSE_ACTION) -> {
                    finishTest()
                    true
                }
                else -> false
            }
        }

        override fun onPageFinished(webView: WebView?, url: String?) {
            super.onPageFinished(webView, url)
            view.hideLoader()
        }
    }

    private fun finishTest() {
        if (SessionManager.isUserTakingATest) SessionManager.isTestFinished = true
        view.closeWebView()
    }

    fun onDestroy() {
        disposable.clear()
    }

    companion object {
        const val MAIL_TO = "mailto:"
        const val CLOSE_ACTION = "action=close"
    }
}
