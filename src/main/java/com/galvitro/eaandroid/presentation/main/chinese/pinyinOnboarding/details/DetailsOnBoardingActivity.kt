/*
 * Hosts the onboarding details screen: onCreate builds and injects a per-activity Dagger
 * component, shows the view's layout, passes the start tab from the intent to the presenter and
 * starts it; destroy is forwarded to the presenter.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.presentation.main.base.BaseActivity
import javax.inject.Inject

class DetailsOnBoardingActivity : BaseActivity() {
    @Inject
    lateinit var presenter: DetailsOnBoardingPresenter

    @Inject
    lateinit var view: DetailsOnBoardingView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must precede setContentView, since view is lateinit.
        DaggerDetailsOnBoardingComponent.builder()
            .appComponent(EaApp.appComponent(this))
            .detailsOnBoardingModule(DetailsOnBoardingModule(this))
            .build()
            .inject(this)
        setContentView(view.layout)
        getExtras()
        presenter.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    private fun getExtras() {
        // Runs before presenter.onCreate; a missing key yields 0.
        intent.extras?.let {
            presenter.pagerPosition = it.getInt("tabIndex")
        }
    }

    companion object {
        fun start(activity: AppCompatActivity, tabIndex: Int = 0) {
            // The tab index travels as an intent extra read back by getExtras.
            val intent = Intent(activity, DetailsOnBoardingActivity::class.java)
            intent.putExtra("tabIndex", tabIndex)
            activity.startActivity(intent)
        }
    }
}
