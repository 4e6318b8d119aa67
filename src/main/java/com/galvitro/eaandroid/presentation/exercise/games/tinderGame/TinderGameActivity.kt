/*
 * Hosts a game screen that keeps the display on and forwards its lifecycle events to an injected
 * presenter. onCreate builds a Dagger component from the app-wide component and a module bound to
 * this activity, then injects the presenter and view. It then sets the view's layout as content
 * and starts the presenter.
 */
package com.galvitro.eaandroid.presentation.exercise.games.tinderGame

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.presentation.main.base.BaseActivity
import javax.inject.Inject

class TinderGameActivity : BaseActivity() {

    @Inject
    lateinit var presenter: TinderGamePresenter
    @Inject
    lateinit var view : TinderGameView


    companion object {

        /**
         * This method needs to be used to start [TinderGameActivity]
         */
        fun start(activity: Context) {
            val intent = Intent(activity, TinderGameActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            // Launches the game and then finishes the calling screen, so that screen is not left
            // on the back stack.
            activity.startActivity(intent)
            (activity as Activity).finish()
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenTracker.trackMyScreen("Game Tinder")

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        //Dagger injection
        DaggerTinderGameComponent.builder()
                .appComponent(EaApp.appComponent(this))
                .tinderGameModule(TinderGameModule(this))
                .build()
                .inject(this)

        // This must follow injection, because reading the lateinit view before inject would throw.
        setContentView(view.layout)

        presenter.onCreate()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        presenter.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.onDestroy()
    }

}
