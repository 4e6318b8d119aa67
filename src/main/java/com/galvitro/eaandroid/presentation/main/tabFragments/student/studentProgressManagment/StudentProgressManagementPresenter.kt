/*
 * Drives the header and the tab indicator of the progress management screen. onCreate hides the
 * bottom menu, subscribes to the back button, sets the title from the current homework type and
 * prepares the tab indicator. The setup code and the tab listener share indicatorWidth, measured
 * once the tab strip is laid out, and indicatorPosition. The listener slides the indicator by
 * position times width. Subscriptions are collected in the injected disposable and cleared in
 * onDestroy.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentProgressManagment

import android.content.Context
import android.os.Handler
import android.widget.FrameLayout

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.adapter.HomeworkType
import com.google.android.material.tabs.TabLayout

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class StudentProgressManagementPresenter(private val context: Context,
    private val view: StudentProgressManagementView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable) {

  /**
   * Index of the selected tab, which is also the tab selected by default at startup, so it starts
   * at 0.
   */
  private var indicatorPosition: Int = 0
  /**
   * Width of one tab's share of the strip; it stays 0 until the posted measurement runs.
   */
  private var indicatorWidth: Int = 0

  fun onCreate() {
    view.sendHideBottomView(true)
    onToolbarBackClicked()
    determineType()
    initTabLayout()
  }

  fun onDestroy() {
    compositeDisposables.clear()
  }

  fun determineType() {
    // Only the title text changes here; the rest of the header was already set up by the view's
    // init.
    when (SessionManager.currentStudentHomeworkType) {
      HomeworkType.SKILL_BOOSTER -> {
        view.initForSkillBoosterMissions()
      }
      HomeworkType.LEARNING_TRACK -> {
        view.initForLearningTrackMissions()
      }
      HomeworkType.ASSIGNMENT -> {
        view.initForAssignments()
      }
    }
  }

  private fun onToolbarBackClicked() {
    // throttleFirst passes the first click and drops further clicks for BUTTON_DELAY_DURATION
    // seconds, so a burst of taps navigates only once.
    view.actionBack()
        .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
        .subscribe {
          // The bottom menu is shown again before leaving, which undoes the hide sent in onCreate.
          view.sendHideBottomView(false)
          view.goBack()
        }
        .disposeBy(compositeDisposables)
  }

  private fun initTabLayout() {
    val tab = view.getTabLayout()
    // This is posted because the strip has no width before layout. For example, a 1080px strip
    // with 2 tabs gives a 540px indicator.
    tab.post {
      indicatorWidth = tab.width / tab.tabCount

      val indicatorParams = view.getIndicator().layoutParams as FrameLayout.LayoutParams
      indicatorParams.width = indicatorWidth
      view.setIndicatorParams(indicatorParams)
    }

    tab.addOnTabSelectedListener(addOnTabSelectedListener())

    // set default tab
    Handler().post {
      val tabView = view.getTabLayout().getTabAt(indicatorPosition)
      tabView!!.select()
    }
  }

  private fun addOnTabSelectedListener(): TabLayout.OnTabSelectedListener {
    return object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab) {
        val indicatorParams = view.getIndicator().layoutParams as FrameLayout.LayoutParams
        // The start margin moves the indicator into the tab's slot. With a 540px width, tab 1 gets
        // a margin of 540 and tab 0 gets 0.
        indicatorParams.marginStart = tab.position * indicatorWidth
        indicatorPosition = tab.position
        view.getIndicator().animation = if (tab.position == 0) Utils.inFromRightAnimation() else Utils.outToRightAnimation()
        // Reassigning the params, even the same object, makes the indicator request layout so the
        // new width or margin takes effect.
        view.setIndicatorParams(indicatorParams)
      }

      override fun onTabUnselected(tab: TabLayout.Tab) {
      }

      override fun onTabReselected(tab: TabLayout.Tab) {
      }
    }
  }
}
