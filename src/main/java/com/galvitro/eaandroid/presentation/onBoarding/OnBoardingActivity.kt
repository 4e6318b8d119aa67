/*
 * Hosts the on-boarding screen. start() launches it as the root of a fresh task, unless the stored
 * user's lastSubdomainIsLsf() is true. onCreate builds the Dagger component that supplies one
 * shared view and presenter, shows the view's layout and lets the presenter wire data and clicks.
 * onDestroy shuts the presenter down before the activity itself.
 */
package com.galvitro.eaandroid.presentation.onBoarding

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.data.api.response.CareerTutoriaResponse
import com.galvitro.eaandroid.data.database.entities.lastSubdomainIsLsf
import com.galvitro.eaandroid.presentation.main.base.BaseActivity
import javax.inject.Inject

class OnBoardingActivity : BaseActivity() {

    companion object {
        /**
         * Static, so it outlives any one activity instance; only its nullness is read here, to
         * choose the tracked screen name.
         */
        var careerTutorialResponse: CareerTutoriaResponse? = null

        fun start(activity: AppCompatActivity) {
            // Requires a stored user; the !! throws if the repository returns null.
            val user = EaApp.appComponentGlobal().welcomeDataRepository().getUser()!!
            if (user.lastSubdomainIsLsf()) return

            val intent = Intent(activity, OnBoardingActivity::class.java)
            // NEW_TASK with CLEAR_TASK removes the activities already in the task, so back does
            // not return to them.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
        }

        fun clearCareerTutorialResponse() {
            careerTutorialResponse = null
        }
    }

    @Inject
    lateinit var presenter: OnBoardingPresenter

    @Inject
    lateinit var view: OnBoardingView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkTutorialTypeForScreenTracking()
        // Injection must finish before setContentView, because view and presenter are lateinit.
        DaggerOnBoardingComponent
            .builder()
            .appComponent(EaApp.appComponent(this))
            .onBoardingModule(OnBoardingModule(this))
            .build()
            .inject(this)

        setContentView(view.layout)
        presenter.onCreate()
    }

    fun checkTutorialTypeForScreenTracking() {
        if (careerTutorialResponse == null) {
            ScreenTracker.trackMyScreen("OnBoarding")
        } else {
            ScreenTracker.trackMyScreen("Career Tracks Tutorial")
        }
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }
}
