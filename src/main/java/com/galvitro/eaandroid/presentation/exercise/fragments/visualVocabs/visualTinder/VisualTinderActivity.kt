/*
 * Hosts the visual tinder screen. onCreate builds a Dagger component and injects the view and
 * presenter. It then shows the view's layout and hands lifecycle events to the presenter.
 * Injection has to come first, because both fields are lateinit.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.visualTinder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.presentation.main.base.BaseActivity

import javax.inject.Inject

class VisualTinderActivity : BaseActivity() {

    @Inject
    lateinit var presenterVisual: VisualTinderPresenter

    @Inject
    lateinit var viewVisual: VisualTinderView

    companion object {

        /**
         * The context must be an Activity, because it is cast and finished right after the launch,
         * which drops it from the back stack.
         */
        fun start(activity: Context) {
            val intent = Intent(activity, VisualTinderActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
            (activity as Activity).finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("Visual Tinder")
        // The screen stays awake while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // This must run before the fields are used below, or reading them throws
        // UninitializedPropertyAccessException.
        DaggerVisualTinderComponent.builder()
                .appComponent(EaApp.appComponent(this))
                .visualTinderModule(VisualTinderModule(this))
                .build()
                .inject(this)

        setContentView(viewVisual.layout)
        presenterVisual.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is told of destruction only after the framework's own teardown.
        presenterVisual.onDestroy()
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen.
    }
}
