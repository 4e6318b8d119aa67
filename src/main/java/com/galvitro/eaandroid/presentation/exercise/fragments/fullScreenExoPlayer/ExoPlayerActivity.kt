/*
 * Shows a full-screen video player screen. Callers set the companion fields (video link, start
 * timestamp, subtitles link) and then call simpleStart. onCreate builds a Dagger component to
 * inject the presenter and view, shows the view's layout and lets the presenter start playback.
 * onDestroy hands teardown to the presenter before the superclass runs its own.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenExoPlayer

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.presentation.main.base.BaseActivity

import javax.inject.Inject

class ExoPlayerActivity : BaseActivity() {

    @Inject
    lateinit var presenter: ExoPlayerPresenter
    @Inject
    lateinit var view : ExoPlayerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("VideoPlayer")
        // Injection has to run before setContentView and presenter.onCreate, because both lateinit
        // fields are read on the next lines.
        DaggerExoPlayerComponent
            .builder()
            .appComponent(EaApp.appComponent(this))
            .exoPlayerModule(ExoPlayerModule(this))
            .build()
            .inject(this)
        setContentView(view.layout)
        presenter.onCreate()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    companion object {
        /**
         * These are static and shared by every launch, and the presenter reads them once in
         * onCreate. Set them before simpleStart, or the previous launch's values are used.
         */
        var videoLink: String = ""
        var videoTimestamp: Long = 0L
        var subtitlesLink: String = ""

        fun simpleStart(activity: Context) {
            activity.startActivity(Intent(activity, ExoPlayerActivity::class.java).apply {
                // FLAG_ACTIVITY_NEW_TASK lets the call start the activity from a Context that is
                // not an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }
}
