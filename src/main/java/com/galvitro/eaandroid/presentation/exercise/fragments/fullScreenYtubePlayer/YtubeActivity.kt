/*
 * Shows a full-screen YouTube player. Callers set videoLink and videoTimestamp in the companion
 * and then call simpleStart. onCreate injects the view and presenter through a Dagger component,
 * shows the view's layout and has the presenter load the video. The view writes the timestamp back
 * when the user exits.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenYtubePlayer

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.presentation.main.base.BaseActivity

import javax.inject.Inject

class YtubeActivity : BaseActivity() {

    @Inject
    lateinit var presenter: YtubePresenter
    @Inject
    lateinit var view : YtubeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("Youtube Screen")
        DaggerYtubeComponent
            .builder()
            .appComponent(EaApp.appComponent(this))
            .ytubeModule(YtubeModule(this))
            .build()
            .inject(this)
        setContentView(view.layout)
        // This must come after setContentView, because YtubeView finds the player through
        // activity.findViewById.
        presenter.onCreate()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    companion object {
        var videoLink: String = ""
        /**
         * Seconds as a Float, the unit the YouTube callbacks use. It is read as the start point
         * and overwritten on exit.
         */
        var videoTimestamp: Float = 0f

        fun simpleStart(activity: Context) {
            activity.startActivity(Intent(activity, YtubeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }
}
