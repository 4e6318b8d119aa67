/*
 * Hosts the letters-drop game screen. On creation it logs the screen, keeps the display awake,
 * builds its injection graph, shows the injected view's layout and then calls the presenter's
 * onCreate. Resume, pause, back and destroy events are each passed on to the presenter after the
 * framework's own handling. start opens this screen in a new task and finishes the calling screen.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.presentation.main.base.BaseActivity

import javax.inject.Inject

class LettersDropActivity : BaseActivity() {

    @Inject
    lateinit var presenter: LettersDropPresenter

    @Inject
    lateinit var view: LettersDropView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenTracker.trackMyScreen("Game LettersDrop")

        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Injection must come before setContentView, because view and presenter are lateinit and
        // reading them earlier throws UninitializedPropertyAccessException.
        DaggerLetrisComponent.builder()
                .appComponent(EaApp.appComponent(this))
                .letrisModule(LetrisModule(this)).build().inject(this)
        setContentView(view.layout)

        presenter.onCreate()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super.onBackPressed runs first, so the presenter is told after the framework has already
        // handled the back press.
        presenter.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }


    companion object {
        /**
         * The caller must be an Activity, because the cast below throws ClassCastException for any
         * other Context.
         */
        fun start(activity: Context) {
            val intent = Intent(activity, LettersDropActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
            (activity as Activity).finish()
        }
    }

}
