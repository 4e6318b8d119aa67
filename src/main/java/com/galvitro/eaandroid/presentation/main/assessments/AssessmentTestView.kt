/*
 * Builds and drives the assessment screen's layout, which holds a web view, a loader and a close
 * control. The layout is inflated when the object is constructed, and the close control is set up
 * right away from SessionManager.isCreditsLink. initSiteWrapper then configures the web view with
 * the caller's clients and loads the page. The other methods toggle the loader, finish the
 * activity or open an email chooser.
 */
package com.galvitro.eaandroid.presentation.main.assessments

import android.content.Intent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show

import kotlinx.android.synthetic.main.activity_assessment_test.view.*

import timber.log.Timber

class AssessmentTestView(private val activity: AssessmentTestActivity) {
    /**
     * Inflated with no parent; the activity attaches it through setContentView. It is declared
     * above init, so the init block can already use it.
     */
    val layout: View = View.inflate(activity, R.layout.activity_assessment_test, null)

    fun initSiteWrapper(
        uri: String,
        customWebViewClient: WebViewClient,
        customChromeClient: WebChromeClient
    ) {
        Timber.w("Test Link: $uri")
        // Clears every stored cookie before loading; the empty callback ignores the result.
        CookieManager.getInstance().removeAllCookies { }

        val siteSettings = layout.webView.settings
        siteSettings.loadWithOverviewMode = true
        siteSettings.useWideViewPort = true
        siteSettings.domStorageEnabled = true
        siteSettings.javaScriptEnabled = true

        // Pages are always fetched from the network, never from the cache.
        siteSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        siteSettings.pluginState = WebSettings.PluginState.ON
        // The clients are set before loadUrl, so the caller's clients see the first page load.
        layout.webView.webViewClient = customWebViewClient
        layout.webView.webChromeClient = customChromeClient
        layout.webView.loadUrl(uri)
    }

    init {
        layout.closeText.text = SessionManager.strings.close
        // The close button is shown unless SessionManager marks the page as a credits link; in
        // that case its wrapper is hidden.
        if (!SessionManager.isCreditsLink) {
            showCloseButton()
        } else {
            layout.closeWrapper.hide()
        }
    }

    fun showLoader() {
        Utils.animateViewVisibility(layout.loader, View.VISIBLE)
    }

    fun hideLoader() {
        Utils.animateViewVisibility(layout.loader, View.GONE)
    }

    fun showCloseButton() {
        layout.closeWrapper.show()
        // The listener waits Constants.WAIT_CLICK between clicks; a click finishes the activity,
        // as closeWebView does.
        layout.closeText.setClickListenerWithDelay(Constants.WAIT_CLICK) {
            activity.finish()
        }
    }

    fun closeWebView() {
        activity.finish()
    }

    fun openEmail(address: String) {
        val recipient = arrayOf(address)
        // ACTION_SEND with an html type and a one-element recipient array; the chooser lets the
        // user pick an app.
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/html"
            putExtra(Intent.EXTRA_EMAIL, recipient)
        }
        activity.startActivity(
                Intent.createChooser(
                        shareIntent,
                        "Send Email"
                )
        )
    }

}
