/*
 * Hosts the memory game screen. On creation it logs the screen, keeps the display awake, injects
 * its presenter and view, shows the view's layout and then calls the presenter's onCreate. Only
 * back and destroy events are passed on to the presenter afterwards; resume and pause are not.
 */
package com.galvitro.eaandroid.presentation.exercise.games.memoryGame

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.presentation.main.base.BaseActivity

import javax.inject.Inject

class MemoryGameActivity : BaseActivity() {


    @Inject
    lateinit var presenter: MemoryGamePresenter

    @Inject
    lateinit var view:MemoryGameView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenTracker.trackMyScreen("Game Memory")

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // A new scoped component is built for each activity instance, so objects in
        // MemoryGameScope are shared only within this screen's graph.
        DaggerMemoryGameComponent.builder()
                .appComponent(EaApp.appComponent(this))
                .memoryGameModule(MemoryGameModule(this))
                .build()
                .inject(this)

        setContentView(view.layout)
        presenter.onCreate()
    }


    override fun onBackPressed() {
        super.onBackPressed()
        presenter.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }


    companion object {
        /**
         * Starts the game and then finishes the caller, which must be an Activity or the cast
         * throws.
         */
        fun start(activity: Context) {
            val intent = Intent(activity, MemoryGameActivity::class.java)
            intent.flags= Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
            (activity as Activity).finish()
        }
    }

}
