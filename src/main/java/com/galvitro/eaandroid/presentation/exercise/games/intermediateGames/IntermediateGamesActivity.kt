/*
 * Hosts the screen shown between games: onCreate builds a Dagger component, injects the presenter
 * and view, shows the view's layout and hands control to the presenter, whose subscriptions are
 * cleared in onDestroy.
 */
package com.galvitro.eaandroid.presentation.exercise.games.intermediateGames

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.presentation.main.base.BaseActivity

import javax.inject.Inject

class IntermediateGamesActivity : BaseActivity() {


    @Inject
    lateinit var presenter: IntermediateGamesPresenter

    @Inject
    lateinit var view: IntermediateGamesView


    companion object {
        /**
         * The caller must be an Activity, because it is cast and finished after the launch, so
         * this screen replaces it.
         */
        fun start(activity: Context) {
            val intent = Intent(activity, IntermediateGamesActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
            (activity as Activity).finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before setContentView, because view and presenter are lateinit and stay
        // unset until injected.
        DaggerIntermediateGamesComponent.builder()
                .appComponent(EaApp.appComponent(this))
                .intermediateGamesModule(IntermediateGamesModule(this))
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
