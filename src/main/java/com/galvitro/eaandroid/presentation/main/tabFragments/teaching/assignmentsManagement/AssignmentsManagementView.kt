/*
 * Builds and drives the assignments management screen for an AssignmentsManagementFragment. It
 * inflates the layout once at construction, fills header texts from SessionManager.strings, and
 * sets up a ViewPager with an ongoing and a past AssignmentsFragment tied to a TabLayout. The
 * owner calls initView first, since that is what fills the pager. After that the class exposes
 * back and schedule-button clicks as Observables and offers loader, indicator, navigation and
 * dialog helpers. Dialogs and page fragments go through the fragment's childFragmentManager, so
 * they live as children of that fragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement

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
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.dialog.UserManualTooltipDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.TeacherPanelFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.adapter.FragmentDetails
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.adapter.ViewPagerAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.AssignmentsFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog.ScheduleAssignmentConfig
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog.ScheduleAssignmentDialogRefactored
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class
AssignmentsManagementView(
    private val fragment: AssignmentsManagementFragment
) {

    // Inflated with a null root, so the layout is not attached here; the owning fragment has to
    // return or add it itself.
    val layout: View = View.inflate(fragment.context, R.layout.fragment_class_management, null)
    private lateinit var userManualTooltipDialog: UserManualTooltipDialog

    // The ongoing page is added first, so it sits at index 0 and shows as the first tab, with past
    // second. Pages are given to the child fragment manager so they are nested inside the owning
    // fragment.
    private fun addViewPagerAdapter() {

        layout.findViewById<Button>(R.id.createAssignmentBtn).text =
            SessionManager.strings.create_assignment

        val viewPager = layout.findViewById<ViewPager>(R.id.viewPager)
        val fragmentInfos = mutableListOf<FragmentDetails>()

        val ongoingAssignments = AssignmentsFragment.newInstance(true)
        val ongoingTitle = SessionManager.strings.ongoing
        fragmentInfos.add(FragmentDetails(ongoingAssignments, ongoingTitle))

        val pastAssignments = AssignmentsFragment.newInstance(false)
        val pastTitle = SessionManager.strings.past
        fragmentInfos.add(FragmentDetails(pastAssignments, pastTitle))

        val viewPagerAdapter =
            ViewPagerAdapter(fragment.childFragmentManager, fragmentInfos)
        viewPager.adapter = viewPagerAdapter
        // Links the tabs to the pager so that swiping and tab taps follow each other.
        layout.findViewById<TabLayout>(R.id.tab).setupWithViewPager(viewPager)
    }

    // Makes a new dialog on each call and keeps only the latest one in the field.
    private fun showUserManualTooltipDialog(rxBus: RxBus) {
        userManualTooltipDialog = UserManualTooltipDialog(rxBus, 4).apply {
            setAction(UserManualTooltipDialog.Companion.TooltipsActions.ASSIGNMENTS.getAction())
        }
        userManualTooltipDialog.show(fragment.childFragmentManager, userManualTooltipDialog.tag)
    }

    // RxView.clicks sets the view's click listener when subscribed, so only one subscriber per
    // view receives clicks at a time.
    fun actionBack(): Observable<Any> =
        RxView.clicks(layout.findViewById<LinearLayoutCompat>(R.id.back))

    fun actionScheduleAssignment(): Observable<Any> =
        RxView.clicks(layout.findViewById<Button>(R.id.createAssignmentBtn))

    fun initView(rxBus: RxBus, showTooltip: Boolean) {
        layout.findViewById<TextView>(R.id.subTitle).hide()
        layout.findViewById<TextView>(R.id.title).text = SessionManager.strings.assignments
        layout.findViewById<TextView>(R.id.actionText).invisible()
        layout.findViewById<TextView>(R.id.back_text).text = SessionManager.strings.back

        // Without the flag the tooltip icon gets no click handler, and its visibility stays as the
        // layout defines it.
        if (showTooltip) {
            layout.findViewById<ImageView>(R.id.tooltip).show()
            layout.findViewById<ImageView>(R.id.tooltip).setOnClickListener {
                showUserManualTooltipDialog(rxBus)
            }
        }

        addViewPagerAdapter()
    }

    fun getTabLayout(): TabLayout = layout.findViewById(R.id.tab)

    fun getIndicator(): View = layout.findViewById(R.id.indicator)

    // The params are FrameLayout ones, so the indicator is expected to sit directly in a
    // FrameLayout.
    fun setIndicatorParams(params: FrameLayout.LayoutParams) {
        layout.findViewById<View>(R.id.indicator).layoutParams = params
    }

    fun goBack() {
        // Navigates back by handing a freshly created TeacherPanelFragment to the transition
        // helper.
        MainFragmentTransitionHelper.backToParent(TeacherPanelFragment())
    }

    fun showLoading() {
        layout.findViewById<LinearLayout>(R.id.loader).show()
    }

    fun showScheduleAssignmentDialog(config: ScheduleAssignmentConfig) {
        // Passes the id of the config's assignment, or null when the config has none.
        val dialog =
            ScheduleAssignmentDialogRefactored.newInstance(
                config,
                config.assignment?.assignment_id,
                null
            )
        dialog.show(fragment.childFragmentManager, dialog.tag)
    }

    fun hideLoading() {
        layout.findViewById<LinearLayout>(R.id.loader).hide()
    }
}
