/*
 * Hosts the game-zone splash screen. onCreate builds the Dagger component, injects the presenter
 * and view, shows the view's layout and hands control to the presenter. onDestroy passes teardown
 * to the presenter, and the companion start launches the screen from any Context.
 */
package com.galvitro.eaandroid.presentation.exercise.games.splashScreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.presentation.main.base.BaseActivity
import javax.inject.Inject

class GameZoneSplashActivity : BaseActivity() {

    @Inject
    lateinit var presenter: GameZoneSplashPresenter

    @Inject
    lateinit var view: GameZoneSplashView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run before setContentView and presenter.onCreate, since both read the
        // lateinit fields and would throw if they were still unset.
        DaggerWordGameSplashComponent.builder()
            .appComponent(EaApp.appComponent(this))
            .wordGameSplashModule(WordGameSplashModule(this))
            .build()
            .inject(this)

        setContentView(view.layout)
        presenter.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    companion object {
        fun start(activity: Context) {
            val intent = Intent(activity, GameZoneSplashActivity::class.java)
            // NEW_TASK lets start be called with a non-Activity Context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        }
    }
}
