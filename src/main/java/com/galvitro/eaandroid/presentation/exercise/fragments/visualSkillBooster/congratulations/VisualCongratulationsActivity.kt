/*
 * Hosts the congratulations screen shown after a visual skill booster. On creation it logs the
 * screen, builds the Dagger component that injects the presenter and view, and shows the view's
 * layout. It then lets the presenter fill the screen and wire its clicks. onDestroy lets the
 * presenter drop its subscriptions.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.congratulations

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.presentation.main.base.BaseActivity

import javax.inject.Inject

class VisualCongratulationsActivity: BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.apply { startActivity(Intent(context, VisualCongratulationsActivity::class.java)) }
        }
    }

    @Inject
    lateinit var presenter: VisualCongratulationsPresenter


    @Inject
    lateinit var view: VisualCongratulationsView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("SB Congratulations")

        // Injection must come before setContentView, because view and presenter are lateinit until
        // then.
        DaggerVisualCongratulationsComponent.builder()
            .appComponent(EaApp.appComponent(this))
            .visualCongratulationsModule(VisualCongratulationsModule(this))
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
