/*
 * Builds the support content screen from a layout inflated once and drives its WebView, loading
 * either an HTML string or a URL under a toolbar titled with the chosen option. The HTML path
 * installs the caller's WebViewClient and this object as touch listener. The URL path clears
 * cookies and uses a plain WebViewClient. Back clicks are exposed as an Observable for a caller to
 * subscribe to, and back() forwards to the host activity. The email and browser helpers open
 * system choosers.
 */
package com.galvitro.eaandroid.presentation.accountManagement.support.supportContentViewer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebViewClient

import androidx.core.app.ShareCompat

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.presentation._common.extension.hideAtLength
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.fragment_support_options_viewer.view.*

class SupportContentViewerView (private val fragment: SupportContentViewerFragment): View.OnTouchListener {


    val context: Context = fragment.requireContext()
    // Inflated without a parent, so it shows only once something places it in a view hierarchy.
    val layout: View = View.inflate(fragment.context, R.layout.fragment_support_options_viewer, null)
    // X coordinate of the last ACTION_DOWN, which onTouch reuses to pin the later events of the
    // same gesture.
    private var xPos: Float = 0f

    //region public functions
    fun openWebviewWithHtml(content: String, selectedOption: String, customWebView: WebViewClient) {

        var mimeType = "text/html"
        var encoding = "UTF-8"


        layout.toolbarSimpleTitle.text = selectedOption
        layout.backView.tvBack.hideAtLength(SessionManager.strings.back.length)
        layout.tvBack.text = SessionManager.strings.back
        layout.webView.settings.javaScriptEnabled = true
        layout.webView.webViewClient = customWebView
        layout.webView.settings.loadWithOverviewMode = true
        layout.webView.settings.useWideViewPort = true
        layout.webView.settings.displayZoomControls = true
        layout.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        layout.webView.settings.javaScriptEnabled = true
        layout.webView.settings.setPluginState(WebSettings.PluginState.ON)
        layout.webView.isHorizontalScrollBarEnabled = false
        layout.webView.setOnTouchListener(this)
        // The content is decoded as UTF-8 HTML, with a null base URL and a null history URL.
        layout.webView.loadDataWithBaseURL(null, content, mimeType, encoding, null)

    }
    fun openWebviewWithUrl(uri: String, selectedOption: String) {

        layout.toolbarSimpleTitle.text = selectedOption
        layout.tvBack.text = SessionManager.strings.back
        // Cookie removal runs asynchronously and the empty callback ignores its result, so loadUrl
        // below does not wait for it to finish.
        CookieManager.getInstance().removeAllCookies {  }
        layout.webView.settings.loadWithOverviewMode = true
        layout.webView.settings.useWideViewPort = true
        layout.webView.setInitialScale(70)
        layout.webView.setInitialScale(75)
        layout.webView.settings.displayZoomControls = true
        layout.webView.settings.javaScriptEnabled = true
        layout.webView.settings.setPluginState(WebSettings.PluginState.ON)
        // Setting a plain WebViewClient makes followed links load inside this WebView instead of
        // being handed to another app.
        layout.webView.webViewClient = WebViewClient()
        layout.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        layout.webView.loadUrl(uri)
    }

    fun actionBack(): Observable<Any> {
        // Nothing here subscribes; each subscriber gets its own stream of clicks on the back view.
        return RxView.clicks(layout.backView)
    }
    //endregion

    fun back(){
        // Does nothing when the fragment is detached and activity is null.
        fragment.activity?.onBackPressed()
    }

    // Ignores multi-touch and locks horizontal movement to the initial touch position
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Consuming multi-touch events keeps pinch gestures from the WebView. For single touches,
        // returning false lets the WebView handle the event with its x rewritten. For example, a
        // down at x=120 followed by a move to (300, 500) arrives as (120, 500), so only vertical
        // motion reaches the page.
        if (event!!.pointerCount > 1) {
            return true
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                xPos = event.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL -> {
                event.setLocation(xPos, event.y)
            }
        }
        return false
    }

    fun openEmail(address: String) {
        // Removing the scheme prefix leaves the bare address for the To field.
        val selectedAddress = address.replace("mailto:", "")
        // No chooser opens if the fragment has no activity.
        fragment.activity?.let { activity ->
            ShareCompat.IntentBuilder.from(
                    activity)
                    .setType("message/rfc822")
                    .addEmailTo(selectedAddress)
                    .setSubject("")
                    .setText("")
                    .setChooserTitle("Open with:")
                    .startChooser()
        }
    }

    fun openBrowser(address: String){

        val intent = Intent(Intent.ACTION_VIEW)
        // The string is parsed without checks, so it must carry its own scheme for a viewer to
        // match it.
        intent.data = Uri.parse(address)
        val chooser = Intent.createChooser(intent, "Open with:")
        // Uses the context captured when this view was constructed.
        context.startActivity(chooser)
    }
}
