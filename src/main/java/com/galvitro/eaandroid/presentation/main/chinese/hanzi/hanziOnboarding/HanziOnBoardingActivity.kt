/*
 * Screen that hosts the hanzi onboarding pages. On create it builds its Dagger component, injects
 * the presenter and view, shows the view's prebuilt layout and then starts the presenter. On
 * destroy it drops the presenter's subscriptions.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziOnboarding

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.presentation.main.base.BaseActivity

import javax.inject.Inject

class HanziOnBoardingActivity : BaseActivity() {

    @Inject lateinit var presenter: HanziOnBoardingPresenter
    @Inject lateinit var view: HanziOnBoardingView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because the view and presenter used below are only set by
        // inject.
        DaggerHanziOnBoardingComponent.builder()
                .appComponent(EaApp.appComponent(this))
                .hanziOnBoardingModule(HanziOnBoardingModule(this))
                .build().inject(this)

        setContentView(view.layout)

        presenter.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.clear()
    }

    companion object {
        fun start(activity: AppCompatActivity) {
            val intent = Intent(activity, HanziOnBoardingActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
