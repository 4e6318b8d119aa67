/*
 * Loads the support content for one content type and shows it in the viewer. The about, legal,
 * terms and personal-data pages are shown as an HTML body in a WebView; the contact and website
 * pages are shown as a URL. Links tapped inside the HTML pages are routed through a custom
 * WebViewClient to e-mail or the browser. onCreate starts both the content load and the
 * back-button subscription, and both go into the shared CompositeDisposable that onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.accountManagement.support.supportContentViewer

import android.webkit.WebView
import android.webkit.WebViewClient

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.enums.SupportContentType
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import timber.log.Timber

class SupportContentViewerPresenter(
    private val view: SupportContentViewerView,
    private val rxSchedulers: RxSchedulers,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val compositeDisposables: CompositeDisposable
) {
    /**
     * Read when the presenter is constructed; the !! throws if the repository returns no user, so
     * construction fails before onCreate.
     */
    val user = welcomeDataRepository.getUser()!!
    val userPreferences = welcomeDataRepository.getUserPreferencesSimple(user.id)

    fun onCreate(contentType: String) {
        getSupportContent(contentType)
        onBackClicked()
    }

    fun onDestroy() {
        // clear() disposes the current subscriptions but leaves the container usable for later
        // additions, unlike dispose().
        compositeDisposables.clear()
    }

    private fun getSupportContent(contentType: String) {
        welcomeDataRepository.getSimple()
        // Observed on the UI thread because the view is updated. contentType is matched against
        // each SupportContentType's toString(); CONTACT_US and GO_TO_WEBSITE open a URL, the rest
        // render HTML through getCustomWebClient.
        welcomeDataRepository.getSupportContent()
            .observeOn(rxSchedulers.androidUI())
            .doOnError { Timber.e(it.localizedMessage) }
            .subscribe { supportContent ->
                if (contentType == SupportContentType.ABOUT.toString())
                    view.openWebviewWithHtml(supportContent.about.body, SessionManager.strings.about, getCustomWebClient())
                else if (contentType == SupportContentType.LEGAL_NOTICES.toString())
                    view.openWebviewWithHtml(supportContent.legalNotices.body, SessionManager.strings.legalNotice, getCustomWebClient())
                else if (contentType == SupportContentType.TERMS_AND_CONDITIONS.toString())
                    view.openWebviewWithHtml(supportContent.termsConditions.body, SessionManager.strings.termsConditions, getCustomWebClient())
                else if (contentType == SupportContentType.PERSONAL_DATA.toString())
                    view.openWebviewWithHtml(supportContent.personalData.body, SessionManager.strings.personalData, getCustomWebClient())
                else if (contentType == SupportContentType.CONTACT_US.toString())
                    // The repository's contactUs value is handed to the view as the URL itself,
                    // with no WebViewClient.
                    view.openWebviewWithUrl(supportContent.contactUs, SessionManager.strings.contactUS)
                else if (contentType == SupportContentType.GO_TO_WEBSITE.toString())
                    view.openWebviewWithUrl(supportContent.goToParisRegionWebsite, SessionManager.strings.goToParisRegionWebsite)
                else Timber.e("Unknown contentType")
            }.disposeBy(compositeDisposables)
    }

    private fun getCustomWebClient(): WebViewClient {
        return object : WebViewClient() {
            // Links are never loaded inside the WebView; e-mail and https links are handed to the view
            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                // Both checks run independently. A URL containing "mailto:" and "@" but no "https"
                // opens e-mail only, while a URL containing both "@" and "https" opens e-mail and
                // then the browser. A URL with neither is still swallowed, because true is
                // returned.
                if (url.contains("@")) {
                    view.openEmail(url)
                }
                if (url.contains("https")) {
                    view.openBrowser(url)
                }
                return true
            }

            override fun onLoadResource(webview: WebView?, url: String?) {
            }
        }
    }

    private fun onBackClicked() {
        // throttleFirst lets through the first click in each BUTTON_DELAY_DURATION-second window
        // and drops the rest, so rapid taps trigger view.back() once.
        view.actionBack()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.back()
            }
            .disposeBy(compositeDisposables)
    }
}
