/*
 * Wraps the inflated class management layout, which is reused for the student's progress screen.
 * On construction it hides header parts the student screen does not use, sets the back label, and
 * attaches two StudentProgressFragment pages, ongoing and past, linked to the tab strip. The
 * presenter then sets the title, reads the tab strip and the indicator to position it, listens for
 * back clicks and calls goBack. Bottom menu visibility is never set here directly; it is sent on
 * the RxBus as a HideBottomMenuEvent. Each accessor looks up its view in layout by id at call
 * time.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentProgressManagment

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewpager.widget.ViewPager

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.models.busEvents.HideBottomMenuEvent
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.tabFragments.student.StudentPanelFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.student.studentProgressManagment.studentProgressFragment.StudentProgressFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.adapter.FragmentDetails
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.adapter.ViewPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class StudentProgressManagementView(private val fragment: StudentProgressManagementFragment,
    private val rxBus: RxBus) {

  /**
   * The layout is inflated with no parent during construction, so the fragment must already have a
   * context when Dagger creates this view in the fragment's onCreate.
   */
  val layout: View = View.inflate(fragment.context, R.layout.fragment_class_management, null)
  /**
   * requireContext throws if the fragment is not attached at this point.
   */
  val context: Context = fragment.requireContext()
  fun initView() {
    layout.apply {
      findViewById<TextView>(R.id.subTitle).hide()
      findViewById<TextView>(R.id.actionText).invisible()
      findViewById<TextView>(R.id.back_text).text = SessionManager.strings.back
      findViewById<RelativeLayout>(R.id.createAssignmentBtnView).hide()
      findViewById<View>(R.id.shadow).hide()
    }
  }

  /**
   * Property initializers and init run in declaration order, so layout and context are already set
   * when this block runs.
   */
  init {
    initView()
    addViewPagerAdapter()
  }

  fun initForSkillBoosterMissions() {
    layout.apply {
      findViewById<TextView>(R.id.title).text = SessionManager.strings.skill_booster
    }
  }

  fun initForLearningTrackMissions() {
    layout.apply {
      findViewById<TextView>(R.id.title).text = SessionManager.strings.learning_track
    }
  }

  fun initForAssignments() {
    layout.apply {
      findViewById<TextView>(R.id.title).text = SessionManager.strings.my_assignments
    }
  }

  private fun addViewPagerAdapter() {
    val viewPager = layout.findViewById<ViewPager>(R.id.viewPager)

    val fragmentDetails = mutableListOf<FragmentDetails>()
    // Index 0 is the ongoing page and index 1 is the past page; the presenter's indicator margin
    // and animation choice work from these indexes.
    fragmentDetails.add(
        FragmentDetails(fragment = StudentProgressFragment.newInstance(true),
            fragmentTitle = SessionManager.strings.ongoing)
    )
    fragmentDetails.add(
        FragmentDetails(fragment = StudentProgressFragment.newInstance(false),
            fragmentTitle = SessionManager.strings.past)
    )
    // The child fragment manager makes the two pages belong to this screen's fragment.
    viewPager.adapter = ViewPagerAdapter(fragmentManager = fragment.childFragmentManager,
        listFragments = fragmentDetails)

    // setupWithViewPager builds the tabs from the pager's adapter pages and keeps tab selection in
    // sync with swipes.
    layout.findViewById<TabLayout>(R.id.tab).setupWithViewPager(viewPager)
  }

  fun getTabLayout(): TabLayout = layout.findViewById<TabLayout>(R.id.tab)

  fun getIndicator(): View = layout.findViewById<View>(R.id.indicator)

  fun setIndicatorParams(indicatorParams: FrameLayout.LayoutParams) {
    layout.findViewById<View>(R.id.indicator).layoutParams = indicatorParams
  }

  fun actionBack(): Observable<Any> {
    // Emits one item for each click on the back container while subscribed.
    return RxView.clicks(layout.findViewById<LinearLayoutCompat>(R.id.back))
  }

  fun sendHideBottomView(hideMenu: Boolean) {
    rxBus.send(HideBottomMenuEvent(hideMenu = hideMenu))
  }

  fun goBack() {
    // Each call navigates back through the shared transition helper with a newly created
    // StudentPanelFragment.
    MainFragmentTransitionHelper.backToParent(fragment = StudentPanelFragment())
  }
}
