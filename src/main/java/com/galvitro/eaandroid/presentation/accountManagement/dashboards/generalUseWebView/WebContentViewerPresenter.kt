/*
 * Drives the web screen. On start it wires the close button and, for certification content, loads
 * the content's url into the view with a WebViewClient that watches each navigation passed to it.
 * A url that looks like the end of the certification flow finishes the activity, and other urls
 * are loaded in the same WebView. The click subscription goes into the injected
 * CompositeDisposable, which onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.generalUseWebView

import android.webkit.WebView
import android.webkit.WebViewClient

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.SerializableObject
import com.galvitro.eaandroid.data.api.models.webContentData.CertificationWebData
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import timber.log.Timber

class WebContentViewerPresenter(
    private val view: WebContentViewerView,
    private val rxSchedulers: RxSchedulers,
    private val sharedPrefUtil: SharedPrefUtil,
    private val userApi: UserApi,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val compositeDisposables: CompositeDisposable,
    private val rxBus: RxBus,
    private val contentType: SerializableObject
) {
    /**
     * Read when the presenter is constructed during injection, so a user must already be stored;
     * the !! assertion throws a NullPointerException otherwise.
     */
    val user: User = welcomeDataRepository.getUser()!!

    var userPreferences: UserPreferences = welcomeDataRepository.getUserPreferencesSimple(user.id)

    fun onCreate() {
        onBackClicked()
        // Only CertificationWebData is handled here; for any other content type nothing is loaded,
        // though the close button still works.
        when (contentType.contentData) {
            is CertificationWebData -> {
                view.initSiteWrapper(
                    contentType.contentData.url,
                    getCustomWebClient(contentType.contentData)
                )
            }
        }
    }

    fun onDestroy() {
        // Clearing disposes the close-button subscription, so taps stop reaching closeActivity
        // once the activity is gone.
        compositeDisposables.clear()
    }


    /** called when you received final url **/
    private fun isFinalRedirectForCertification(url: String): Boolean {
        return (url.contains("/certification") || (url.contains("/session/result")))
    }

    /**
     * Builds the WebViewClient that closes the screen once the final certification url is reached.
     */
    private fun getCustomWebClient(contentType: Any): WebViewClient {
        return object : WebViewClient() {
            /**
             * Returning true tells the WebView that the app handled the navigation itself, which
             * is why urls that are not final are loaded explicitly with loadUrl.
             */
            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                Timber.e("WebContentViewerPresenter ----> url ----> $url")
                when {
                    isFinalRedirectForCertification(url) -> {
                        webView.loadUrl("")
                        view.closeActivity()
                    }
                    else -> {
                        webView.loadUrl(url)
                    }
                }
                return true
            }

            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                Timber.w("WebView Error: $description")
            }
        }
    }

    private fun onBackClicked() {
        // throttleFirst passes the first tap and drops further taps for BUTTON_DELAY_DURATION
        // seconds, so a double tap calls closeActivity only once.
        view.actionBack()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.closeActivity()
            }.disposeBy(compositeDisposables)
    }
}
