/*
 * Opens the starter lab congratulations screen. start launches it with a plain intent. onCreate
 * logs the screen, builds the Dagger component from the app component and this activity's module,
 * injects the presenter and view, sets the view's layout and hands control to the presenter.
 * onDestroy lets the presenter drop its subscriptions.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.congratulations

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.presentation.main.base.BaseActivity

import javax.inject.Inject

class StarterLabCongratulationsActivity : BaseActivity() {

    @Inject
    lateinit var presenterStarterLab: StarterLabCongratulationsPresenter

    @Inject
    lateinit var viewStarterLab: StarterLabCongratulationsView


    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, StarterLabCongratulationsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("SL Congratulations")


        // Injection has to run before the next two lines, because both lateinit fields are used
        // there and would throw if still unset.
        DaggerStarterLabCongratulationsComponent
            .builder()
            .appComponent(EaApp.appComponent(this))
            .starterLabCongratulationsModule(StarterLabCongratulationsModule(this))
            .build()
            .inject(this)
        setContentView(viewStarterLab.layout)
        presenterStarterLab.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()

        presenterStarterLab.onDestroy()

    }

}
