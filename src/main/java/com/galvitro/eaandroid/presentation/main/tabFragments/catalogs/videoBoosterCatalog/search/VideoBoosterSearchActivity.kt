/*
 * Hosts the video booster search screen. On creation it builds a SearchComponent, injects the
 * presenter, view and MainHelper, shows the view's layout, then starts the presenter and the
 * helper. On destroy it stops them in the same order. Resume and pause play slide animations, and
 * touches outside a focused text field hide the keyboard.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.widget.EditText
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.presentation._common.extension.hideKeyboard
import com.galvitro.eaandroid.presentation.main.MainHelper
import com.galvitro.eaandroid.presentation.main.base.BaseActivity
import javax.inject.Inject

class VideoBoosterSearchActivity : BaseActivity() {

  @Inject
  lateinit var presenterVideoBooster: VideoBoosterSearchPresenter
  @Inject
  lateinit var viewVideoBooster: VideoBoosterSearchView
  @Inject
  lateinit var mainHelper: MainHelper

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Injection must run first, because the lateinit fields read below throw until it does.
    DaggerSearchComponent.builder()
        .appComponent(EaApp.appComponent(this))
        .searchModule(SearchModule(this))
        .build()
        .inject(this)

    // Content is set before the presenter starts, and the presenter's onCreate then has the view
    // translate its text and build its tabs.
    setContentView(viewVideoBooster.layout)

    presenterVideoBooster.onCreate()
    mainHelper.onCreate()
  }

  override fun onResume() {
    super.onResume()
    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
  }

  override fun onPause() {
    super.onPause()
    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
  }

  override fun onDestroy() {
    super.onDestroy()
    presenterVideoBooster.onDestroy()
    mainHelper.onDestroy()
  }

  // Hides the keyboard when a touch lands outside the focused text field
  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    val view = currentFocus
    if (view != null && (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE) && view is EditText) {
      val scrcoords = intArrayOf(0, 0)
      view.getLocationOnScreen(scrcoords)
      // Converts the raw screen point into the view's parent coordinates so it can be compared
      // with the view's bounds. For example, a view at screen x 100 with left 20, touched at rawX
      // 50, gives x = 50 + 20 - 100 = -30, which is less than 20, so the keyboard hides.
      val x = ev.rawX + view.getLeft() - scrcoords[0]
      val y = ev.rawY + view.getTop() - scrcoords[1]
      if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom()) view.hideKeyboard()
    }
    // The event is always passed on, so touches still reach the views.
    return super.dispatchTouchEvent(ev)
  }

  companion object {
    /**
     * Opens the screen with a plain intent carrying no extras.
     */
    fun start(activity: Context) =
        activity.startActivity(Intent(activity, VideoBoosterSearchActivity::class.java))
  }
}
