/*
 * Builds and runs the screen for one mission type. It inflates a layout, fills a two-page pager
 * with ongoing and past mission lists, and keeps a sliding indicator under the selected tab.
 * initView sets the titles and the optional tooltip, then attaches the pager. initTabLayout
 * divides by the tab count and selects tab indicatorPosition, so it relies on tabs already being
 * present. The tab listener and the initial selection share indicatorPosition and indicatorWidth.
 * Click streams, loader toggles, bus events and dialogs are exposed for the owning fragment to
 * wire up.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewpager.widget.ViewPager

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.busEvents.HideBottomMenuEvent
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.dialog.UserManualTooltipDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.TeacherPanelFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.adapter.FragmentDetails
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.adapter.ViewPagerAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog.ScheduleAssignmentConfig
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails.MissionDetailsDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionTypeConfigurator.MissionTypeFragment
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class MissionView(private val fragment: MissionFragment, private val rxBus: RxBus, private val type: MissionType) {

    /**
     * Inflated once at construction with no parent, using the fragment's context; every
     * findViewById below searches this view.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_learning_tracks, null)
    /**
     * Index of the selected tab, written by the tab listener and read when initTabLayout
     * reselects; starting at 0 opens the ongoing page.
     */
    private var indicatorPosition: Int = 0
    /**
     * Width of one tab in pixels, set only after the tab layout is measured; until then it is 0,
     * so margins computed in onTabSelected are 0.
     */
    private var indicatorWidth: Int = 0

    private fun addViewPagerAdapter() {
        val viewPager = layout.findViewById<ViewPager>(R.id.viewPager)
        val list = ArrayList<FragmentDetails>().apply {
            // Page 0 lists ongoing missions (flag true) and page 1 past ones (false), both for
            // this view's type; the titles become tab labels through setupWithViewPager.
            add(FragmentDetails(MissionTypeFragment.newInstance(true, type), SessionManager.strings.ongoing.capitalize()))
            add(FragmentDetails(MissionTypeFragment.newInstance(false, type), SessionManager.strings.past.capitalize()))
        }

        // The child fragment manager makes the pages children of the owning MissionFragment.
        viewPager.adapter = ViewPagerAdapter(fragment.childFragmentManager, list)
        layout.findViewById<TabLayout>(R.id.tab).setupWithViewPager(viewPager)
        this.setMissionTypeTitle()
    }

    internal fun initTabLayout() {
        layout.findViewById<TextView>(R.id.actionText).text = SessionManager.strings.close
        layout.findViewById<TextView>(R.id.back_text).text = SessionManager.strings.back

        // Size the indicator to one tab once the tab layout has been measured
        tabLayout.post {
            // Integer division, e.g. a 720 px wide layout with 2 tabs gives 360 px per tab; with
            // no tabs this throws ArithmeticException.
            indicatorWidth = tabLayout.width / tabLayout.tabCount
            val layoutParams = indicator.layoutParams as FrameLayout.LayoutParams
            layoutParams.width = indicatorWidth
            setIndicatorParams(layoutParams)
        }

        tabLayout.addOnTabSelectedListener(addOnTabSelectedListener())
        // Posted to the main looper so selection runs after the current setup finishes; the !!
        // throws if indicatorPosition has no matching tab.
        Handler(Looper.getMainLooper()).post {
            tabLayout.getTabAt(indicatorPosition)!!.select()
        }
    }

    private fun addOnTabSelectedListener(): TabLayout.OnTabSelectedListener {
        return object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val layoutParams = indicator.layoutParams as FrameLayout.LayoutParams
                // The start margin moves the indicator under the tab, e.g. tab 1 with width 360
                // starts at 360 px.
                layoutParams.marginStart = tab.position * indicatorWidth
                indicatorPosition = tab.position
                // The first tab slides in from the right and any other tab slides out to the
                // right.
                indicator.animation =
                    if (tab.position == 0) Utils.inFromRightAnimation() else Utils.outToRightAnimation()
                // Reassigning the params makes the view apply the new margin.
                setIndicatorParams(layoutParams)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}

        }
    }

    private lateinit var userManualTooltipDialog: UserManualTooltipDialog

    private fun showUserManualTooltipDialog(rxBus: RxBus) {
        // Each click builds a new dialog and replaces the stored one, set to the assignments
        // tooltip action.
        userManualTooltipDialog = UserManualTooltipDialog(rxBus, 4)
        userManualTooltipDialog.setAction(UserManualTooltipDialog.Companion.TooltipsActions.ASSIGNMENTS.getAction())
        userManualTooltipDialog.show(fragment.childFragmentManager, userManualTooltipDialog.tag)
    }

    fun initView(rxBus: RxBus, showTooltip: Boolean) {
        layout.findViewById<TextView>(R.id.subTitle).hide()
        this.setMissionTitle(type)
        layout.findViewById<TextView>(R.id.actionText).invisible()
        layout.findViewById<TextView>(R.id.back_text).text = SessionManager.strings.back

        // The tooltip is shown and made clickable only when showTooltip is true; otherwise it
        // keeps its state from the layout.
        if (showTooltip) {
            layout.findViewById<ImageView>(R.id.tooltip).show()
            layout.findViewById<ImageView>(R.id.tooltip).setOnClickListener {
                showUserManualTooltipDialog(rxBus)
            }
        }
        // The pager is attached last, after the titles and back label are set.
        this.addViewPagerAdapter()
    }

    private fun setMissionTitle(type: MissionType) {
        // This when is an expression over MissionType, so it must cover every value to compile.
        val title = when (type) {
            MissionType.LEARNING_TRACKS -> SessionManager.strings.learning_track
            MissionType.SKILL_BOOSTER -> SessionManager.strings.skill_booster
        }

        layout.findViewById<TextView>(R.id.title).text = title
    }

    /**
     * These getters search the layout on every access rather than caching the views.
     */
    val tabLayout: TabLayout get() = layout.findViewById(R.id.tab)
    val indicator: View get() = layout.findViewById(R.id.indicator)
    /**
     * Emits once per click on the back container; what happens next is left to the subscriber.
     */
    fun actionBack(): Observable<Any> = RxView.clicks(layout.findViewById<LinearLayoutCompat>(R.id.back))
    fun setIndicatorParams(params: FrameLayout.LayoutParams) {
        layout.findViewById<View>(R.id.indicator).layoutParams = params
    }

    fun sendHideBottomView(hideMenu: Boolean) {
        // Posts the flag on the shared bus so that listeners elsewhere can hide or show the bottom
        // menu.
        rxBus.send(HideBottomMenuEvent(hideMenu))
    }

    fun goBack() {
        // Navigates back with a new TeacherPanelFragment instance.
        MainFragmentTransitionHelper.backToParent(TeacherPanelFragment())
    }

    fun showLoading() = layout.findViewById<LinearLayout>(R.id.loader).show()
    fun hideLoading() = layout.findViewById<LinearLayout>(R.id.loader).hide()

    fun actionCreateMissionType() = RxView.clicks(layout.findViewById<Button>(R.id.createAssignmentBtn))

    fun showCreateMissionTypeDialog(config: ScheduleAssignmentConfig) {
        // Passes the config's assignment id when it has an assignment and null otherwise;
        // duplicatedAssignmentId is always null from here.
        val dialog = MissionDetailsDialog.newInstance(
            scheduleAssignmentConfig = config,
            assignmentId = config.assignment?.assignment_id,
            duplicatedAssignmentId = null,
            type
        )
        dialog.show(fragment.childFragmentManager, dialog.tag)
    }

    /**
     * Sets the label of the create button; it is called at the end of addViewPagerAdapter.
     */
    private fun setMissionTypeTitle() {
        layout.findViewById<Button>(R.id.createAssignmentBtn)
            .text = SessionManager.strings.create_mission
    }
}
