/*
 * Hosts the general-purpose web screen. Callers open it through startWithData, which stores the
 * content object in the intent. onCreate then builds the Dagger graph, whose module reads that
 * extra to build the presenter. It shows the injected view's layout and hands control to the
 * presenter, which is told again when the activity is destroyed.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.generalUseWebView

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.data.api.models.SerializableObject

import javax.inject.Inject

class WebContentViewerActivity : AppCompatActivity() {

    @Inject lateinit var presenter: WebContentViewerPresenter
    @Inject lateinit var view: WebContentViewerView

    companion object {
        const val CONTENT_TYPE = "contentType"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets any Context start the screen, not only an Activity, and
         * REORDER_TO_FRONT brings an existing instance in the task forward.
         */
        fun startWithData(context: Context, data : SerializableObject) = context.startActivity(
            Intent(context, WebContentViewerActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .putExtra(CONTENT_TYPE, data)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("WebView")
        // Injection must run before setContentView and presenter.onCreate, because both read
        // lateinit fields that it fills; reading them earlier throws
        // UninitializedPropertyAccessException.
        DaggerWebViewerComponent.builder()
            .appComponent(EaApp.appComponent(this))
            .webViewerModule(WebViewerModule(this))
            .build()
            .inject(this)
        setContentView(view.layout)
        presenter.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

}
