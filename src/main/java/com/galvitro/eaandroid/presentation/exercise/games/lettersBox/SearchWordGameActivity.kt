/*
 * Activity for the letters-box word search game. It keeps the screen on, builds its Dagger
 * component, uses the injected view's layout as content and passes back press, resume, pause and
 * destroy to the presenter after the framework call. The static start helper opens it with
 * FLAG_ACTIVITY_NEW_TASK and finishes the caller.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersBox

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.presentation.main.base.BaseActivity

import javax.inject.Inject

class SearchWordGameActivity : BaseActivity() {

    @Inject
    lateinit var presenter: SearchWordGamePresenter

    @Inject
    lateinit var view: SearchWordGameView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenTracker.trackMyScreen("Game LettersBox")

        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Injection must come before setContentView and presenter.onCreate, because both read
        // lateinit fields that are empty until inject runs.
        DaggerSearchWordGameComponent.builder()
                .appComponent(EaApp.appComponent(this))
                .searchWordGameModule(SearchWordGameModule(this)).build().inject(this)
        setContentView(view.layout)

        presenter.onCreate()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The presenter hears about the back press only after super has already started finishing
        // the activity.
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
         * The caller must be an Activity despite the Context type, because any other Context makes
         * the cast below throw after the new activity has already been started.
         */
        fun start(activity: Context) {
            val intent = Intent(activity, SearchWordGameActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
            (activity as Activity).finish()
        }
    }

}
