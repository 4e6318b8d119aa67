/*
 * Pinyin onboarding preview screen that records the screen, builds its Dagger component from the
 * app component and this activity, and injects the presenter and view. It then shows the view's
 * layout, and on destruction it tells the presenter to drop its subscriptions.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.preview

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.presentation.main.base.BaseActivity

import javax.inject.Inject

class PreviewOnBoardingActivity: BaseActivity() {

  @Inject
  lateinit var presenter: PreviewOnBoardingPresenter

  @Inject
  lateinit var view: PreviewOnBoardingView

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    ScreenTracker.trackMyScreen("OnBoarding Pinyin")

    // Injection has to come before setContentView, because view is a lateinit field that is read
    // right after it.
    DaggerPreviewOnBoardingDagger.builder()
      .appComponent(EaApp.appComponent(this))
      .pinyinOnBoardingModule(PinyinOnBoardingModule(this))
      .build()
      .inject(this)

    setContentView(view.layout)
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.destroy()
  }

  companion object {

    fun start(activity: AppCompatActivity) {
      activity.startActivity(Intent(activity, PreviewOnBoardingActivity::class.java))
    }

  }
}
