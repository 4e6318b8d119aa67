/*
 * Owns the inflated register layout and drives the WebView inside it: it configures and loads the
 * page, toggles a loader, the toolbar and dialogs, and starts or finishes activities. A nested
 * JavaScript interface receives page HTML sent by script and publishes any api_hash value to the
 * companion subject, which other code must assign before the page reports. initSiteWrapper is the
 * usual entry point. openWebviewWithHtml reuses the same WebView for a titled content page, and
 * goBack walks the WebView's history before finishing the activity.
 */
package com.galvitro.eaandroid.presentation.auth.register

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaSigns
import com.galvitro.eaandroid.presentation._common.dialogs.LoaderDialog
import com.galvitro.eaandroid.presentation._common.dialogs.LocationDialog
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.hideAtLength
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo
import com.galvitro.eaandroid.presentation.auth.authentication.AuthentificationActivity
import com.galvitro.eaandroid.presentation.main.MainActivity
import com.galvitro.eaandroid.presentation.main.languages.LanguagesActivity
import com.galvitro.eaandroid.presentation.onBoarding.OnBoardingActivity
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class RegisterView(private val activity: RegisterActivity) {

    /**
     * Inflated once in init. Every other method looks up children here by id, so each layout
     * picked must contain webView, loader, backView, tvBack, toolbarSimpleTitle and toolbarMenu.
     */
    var layout: View

    val context: RegisterActivity
    /**
     * A single dialog instance, reused by every openLocationDialog call.
     */
    var locationDialog: LocationDialog

    init {
        // The literal is compared case-insensitively with each ApplicationType's type in turn. The
        // first match picks the layout.
        layout = if ("Qioz".toUpperCase() == ApplicationInfo.ApplicationType.JEUNEST.type.toUpperCase()) {
            View.inflate(activity, R.layout.activity_login_dysj, null)
        } else if ("Qioz".toUpperCase() == ApplicationInfo.ApplicationType.LINGUA.type.toUpperCase()) {
            View.inflate(activity, R.layout.activity_login_lingua, null)
        } else if ("Qioz".toUpperCase() == ApplicationInfo.ApplicationType.QIOZ.type.toUpperCase()) {
            View.inflate(activity, R.layout.activity_login_qioz, null)
        } else if ("Qioz".toUpperCase() == ApplicationInfo.ApplicationType.LINGUAPHONE.type.toUpperCase()) {
            View.inflate(activity, R.layout.activity_login_linguaphone, null)
        } else {
            // Used when none of the four types match.
            View.inflate(activity, R.layout.activity_splash_lingua, null)
        }

        context = activity
        locationDialog = LocationDialog()
    }

    fun initSiteWrapper(uri: String, customWebViewClient: WebViewClient, customChromeClient: WebChromeClient) {
        // Clears every stored cookie before the page loads. The empty callback ignores the result.
        CookieManager.getInstance().removeAllCookies { }
        layout.findViewById<WebView>(R.id.webView).settings.domStorageEnabled = true
        layout.findViewById<WebView>(R.id.webView).settings.saveFormData = true
        layout.findViewById<WebView>(R.id.webView).settings.allowContentAccess = true
        layout.findViewById<WebView>(R.id.webView).settings.allowFileAccess = true
        // File URLs can't read other files or other origins, even though general file access is
        // on.
        layout.findViewById<WebView>(R.id.webView).settings.allowFileAccessFromFileURLs = false
        layout.findViewById<WebView>(R.id.webView).settings.allowUniversalAccessFromFileURLs = false
        layout.findViewById<WebView>(R.id.webView).settings.javaScriptCanOpenWindowsAutomatically = false
        layout.findViewById<WebView>(R.id.webView).settings.setSupportMultipleWindows(false)
        layout.findViewById<WebView>(R.id.webView).settings.setSupportZoom(true)
        layout.findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        // Every load goes to the network rather than the cache.
        layout.findViewById<WebView>(R.id.webView).settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Page scripts can call processHTML through the global object HTMLOUT.
        layout.findViewById<WebView>(R.id.webView).addJavascriptInterface(MyJavaScriptInterface(), "HTMLOUT")
        layout.findViewById<WebView>(R.id.webView).settings.pluginState = WebSettings.PluginState.ON
        layout.findViewById<WebView>(R.id.webView).isClickable = true

        // The caller's clients decide navigation handling and page events.
        layout.findViewById<WebView>(R.id.webView).webViewClient = customWebViewClient
        layout.findViewById<WebView>(R.id.webView).webChromeClient = customChromeClient
        layout.findViewById<WebView>(R.id.webView).loadUrl(uri)

        // The loader is shown straight after loadUrl, whether or not the page has finished.
        showInitialLoader()
    }

    fun showInitialLoader(){
        hideWebView()
        // Runs on the main thread 2500 ms after the call, independent of page progress.
        Handler(Looper.getMainLooper()).postDelayed({
            showWebView()
        }, 2500)
    }

    /**
     * A nested class, not inner, so it holds no RegisterView reference and reports only through
     * the companion apiSubject.
     */
    class MyJavaScriptInterface {

        /**
         * WebView calls this on its own JavaScript thread, not the main thread.
         */
        @JavascriptInterface
        fun processHTML(html: String) {
            // A plain substring test, so the key anywhere in the HTML counts.
            if (html.contains("api_hash")) {
                Timber.e("has HASH ! ! !")
                getHeaderApiHasResponse(html)
            } else {
                Timber.e("NO HASH ! ! !")
            }
        }

        /**
         * Not annotated, so page script can't call it directly. Example: {"api_hash":"ab12"}
         * becomes "api_hash":"ab12", then "ab12", then ab12. Only the first key-value pair in the
         * first braces is taken.
         */
        fun getHeaderApiHasResponse(html: String) {
            val result = html.substringAfter("{").substringBefore("}").substringAfter(":").replace(
                "\"",
                ""
            )

            Timber.e("API_HASH VALUE: $result")

            // apiSubject must be assigned before this runs, or the lateinit access throws.
            // Subscribers receive the value on the JavaScript thread unless they switch
            // schedulers.
            apiSubject.onNext(result)
        }
    }

    /**
     * Shows the loader panel and leaves the WebView untouched.
     */
    fun hideWebView(){
        layout.findViewById<LinearLayout>(R.id.loader).show()
    }

    fun showWebView(){
        layout.findViewById<LinearLayout>(R.id.loader).hide()
    }

    /**
     * Hides both the loader and the page, then puts a separate LoaderDialog on screen.
     */
    fun showRedirectLoading(){
        layout.findViewById<LinearLayout>(R.id.loader).hide()
        layout.findViewById<WebView>(R.id.webView).hide()
        val dialog = LoaderDialog()
        dialog.show(activity.supportFragmentManager, dialog.tag)
    }

    fun showLanguagesActivity() {
        LanguagesActivity.startFromActivity(activity)
    }

    companion object {
        /**
         * Shared by all RegisterView instances, so whoever assigned it last receives every hash.
         */
        lateinit var apiSubject: PublishSubject<String>
    }

    fun openWebviewWithHtml(content: String, selectedOption: String, isUrl: Boolean) {
        Timber.w(selectedOption)
        layout.findViewById<TextView>(R.id.toolbarSimpleTitle).text = selectedOption
        layout.findViewById<LinearLayout>(R.id.backView).findViewById<TextView>(R.id.tvBack)
            .hideAtLength(SessionManager.strings.back.length)
        layout.findViewById<TextView>(R.id.tvBack).text = SessionManager.strings.back
        layout.findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        layout.findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        layout.findViewById<WebView>(R.id.webView).settings.pluginState = WebSettings.PluginState.ON
        // URLs render in a single column at normal width. Raw HTML gets a wide viewport with
        // overview zoom and text autosizing.
        if (isUrl) {
            layout.findViewById<WebView>(R.id.webView).settings.loadWithOverviewMode = false
            layout.findViewById<WebView>(R.id.webView).settings.useWideViewPort = false
            layout.findViewById<WebView>(R.id.webView).settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            layout.findViewById<WebView>(R.id.webView).loadUrl(content)
        } else {
            layout.findViewById<WebView>(R.id.webView).settings.loadWithOverviewMode = true
            layout.findViewById<WebView>(R.id.webView).settings.useWideViewPort = true
            layout.findViewById<WebView>(R.id.webView).settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            // With a null base URL, the content loads as about:blank.
            layout.findViewById<WebView>(R.id.webView).loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
        }
    }

    fun hideToolbar() {
        layout.findViewById<AppBarLayout>(R.id.toolbarMenu).hide()
    }

    fun showToolbar() {
        layout.findViewById<AppBarLayout>(R.id.toolbarMenu).show()
    }

    fun openLocationDialog(permissionSubject: PublishSubject<Int>, permissionType: Int) {
        // The subject and type are set before showing, so the dialog has them when it reports
        // back.
        locationDialog.permissionSubject = permissionSubject
        locationDialog.permissionType = permissionType
        locationDialog.show(activity.supportFragmentManager, locationDialog.tag)
    }

    fun openLocationSettings() {
        val myIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // Opens the system location settings with request code 0.
        ActivityCompat.startActivityForResult(activity, myIntent, 0, null)
    }

    fun goBack() {
        // Steps back through page history first and finishes the activity only when there is none
        // left.
        if (layout.findViewById<WebView>(R.id.webView).canGoBack()) {
            layout.findViewById<WebView>(R.id.webView).goBack()
        } else {
            activity.finish()
        }
    }

    fun closeActivity() {
        activity.finish()
    }

    fun showCareerTutorialActivity() {
        goToMainScreen()
    }
    
    fun goToOnBoardingScreen() {
        // LinguaSigns builds skip onboarding and go straight to the main screen.
        if (SessionManager.isLinguaSigns()) {
            goToMainScreen()
            return
        }
        // The stored tutorial response is cleared before onboarding starts.
        OnBoardingActivity.clearCareerTutorialResponse()
        Timber.w("OnBoarding from RegisterView1")
        OnBoardingActivity.start(activity)
    }

    fun closeAndOpenRegister() {
        Timber.w("Register reopen wrapper")
        // Sets a static flag on AuthentificationActivity and finishes. Acting on the flag is left
        // to that activity.
        AuthentificationActivity.START_REGISTER = true
        activity.finish()
    }

    fun closeAndOpenLogin() {
        AuthentificationActivity.START_LOGIN = true
        activity.finish()
    }

    fun goToMainScreen() {
        MainActivity.start(activity)
    }

    /**
     * Passes the flag through to MainActivity's bundle-based start.
     */
    fun goToMainScreen(openLanguageSelectionAutomatially: Boolean) {
        MainActivity.startWithBundle(activity, openLanguageSelectionAutomatially)
    }

    /**
     * Each subscriber gets an event per click on backView. RxView expects subscription on the main
     * thread.
     */
    fun actionBack(): Observable<Any> {
        return RxView.clicks(layout.findViewById<LinearLayout>(R.id.backView))
    }
}
