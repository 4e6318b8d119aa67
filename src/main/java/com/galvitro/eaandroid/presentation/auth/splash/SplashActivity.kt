/*
 * Runs the launch screen. It injects its presenter and view through Dagger, shows the view's
 * layout and hands startup to the presenter. A launch carrying URI data goes to
 * onAppOpenedWithUrlScheme with the full URI string, and any other launch goes to onCreate. The
 * presenter's onDestroy is tied to the activity's destruction.
 */
package com.galvitro.eaandroid.presentation.auth.splash

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.presentation._common.extension.isNotNull
import com.galvitro.eaandroid.presentation._common.extension.objectToString
import com.galvitro.eaandroid.presentation.auth.splash.presenter.SplashBasePresenter
import com.galvitro.eaandroid.presentation.auth.splash.view.SplashBaseView

import javax.inject.Inject

import timber.log.Timber

class SplashActivity : AppCompatActivity() {

    companion object {
        /**
         * Restarts the splash as the root of a fresh task, clearing the back stack, and finishes
         * the calling activity.
         */
        fun simpleStart(activity: Activity) {
            val intent = Intent(activity, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            activity.startActivity(intent)
            activity.finish()
        }
    }

    @Inject
    lateinit var presenter: SplashBasePresenter

    @Inject
    lateinit var splashView: SplashBaseView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Register in trackers
        ScreenTracker.trackMyScreen("Splash")
        // Injection must happen before setContentView, since splashView is an injected lateinit
        // field.
        DaggerSplashComponent.builder().appComponent(EaApp.appComponent(this))
            .splashModule(SplashModule(this))
            .build().inject(this)

        setContentView(splashView.layout)
        checkIntent(intent)

    }


    private fun checkIntent(intent: Intent) {
        val data: Uri? = intent.data
        Timber.w(intent.objectToString())
        Timber.w("HASH INTENT: $data")
        // The two startup paths are exclusive: a URI replaces the normal onCreate flow.
        if (data.isNotNull()) {
            data?.let { presenter.onAppOpenedWithUrlScheme(it.toString()) }
        } else {
            presenter.onCreate()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

}
