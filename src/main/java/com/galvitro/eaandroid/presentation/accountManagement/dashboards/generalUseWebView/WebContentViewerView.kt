/*
 * Owns the web screen's layout and offers the operations the presenter calls. It loads a url into
 * the embedded WebView with fixed settings, shows or hides the toolbar, exposes a stream of
 * close-button clicks and finishes the activity. The layout is inflated once at construction and
 * becomes the activity's content view.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.generalUseWebView

import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebViewClient

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.activity_general_use_web_view.view.*

class WebContentViewerView(private val activity: WebContentViewerActivity) {
    // Inflated without a parent; the activity attaches it later through setContentView.
    val layout: View = View.inflate(activity, R.layout.activity_general_use_web_view, null)

    init {
        layout.toolbarMenu.generalUseToolbarClose.text = SessionManager.strings.close
    }

    fun initSiteWrapper(uri: String, customWebViewClient: WebViewClient) {
        // Removes all cookies in the app's shared WebView cookie store before loading; the empty
        // callback ignores whether anything was removed.
        CookieManager.getInstance().removeAllCookies {}

        layout.webView.settings.loadWithOverviewMode = true
        layout.webView.settings.useWideViewPort = true
        layout.webView.settings.domStorageEnabled = true
        layout.webView.settings.javaScriptEnabled = true
        layout.webView.settings.pluginState = WebSettings.PluginState.ON
        // Setting the client before loadUrl means later navigations and redirects pass through the
        // presenter's url checks.
        layout.webView.webViewClient = customWebViewClient

        // LOAD_NO_CACHE makes the WebView fetch resources from the network rather than from cached
        // copies.
        layout.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        layout.webView.loadUrl(uri)
    }

    fun setToolbarVisibility(isVisible: Boolean) {
        if (isVisible) {
            layout.toolbarMenu.show()
        } else {
            layout.toolbarMenu.hide()
        }
    }

    // Emits one item for each tap on the close button; the presenter throttles this stream and
    // subscribes to it.
    fun actionBack(): Observable<Any> = RxView.clicks(layout.toolbarMenu.generalUseToolbarClose)

    fun closeActivity() {
        activity.finish()
    }
}
