/*
 * Owns the assessment tests layout and the widgets inside it. It inflates the layout as soon as it
 * is constructed. Once the presenter has data, initTab fills the toolbar texts and sets up a
 * two-page ViewPager linked to the tab strip. initTab also shows the tooltip icon when allowed,
 * and sizes and slides a custom indicator under the tabs. Back clicks are exposed as an Observable
 * for the presenter, and the two back methods carry out whichever navigation the presenter picks.
 */
package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.presentation._common.extension.hideAtLength
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.CurrentTest.CurrentTestFragment
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.PastTests.PastTestsFragment
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.dialog.UserManualTooltipDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.adapter.TabFragmentAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.student.StudentPanelFragment
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class AssessmentTestsView(private val fragment: AssessmentTestsFragment) {

    /**
     * Inflated with no parent when the view is built, so fragment.context must already be set; the
     * fragment returns this same View from onCreateView.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_assessment_tests, null)
    /**
     * requireContext throws if the fragment is not attached.
     */
    val context: Context = fragment.requireContext()
    private lateinit var tabFragmentAdapter: TabFragmentAdapter
    /**
     * Width of one tab in pixels. It stays 0 until the layout pass posted in initTab sets it, so
     * scroll events before that leave the indicator at margin 0.
     */
    private var indicatorWidth = 0
    private lateinit var userManualTooltipDialog: UserManualTooltipDialog

    /**
     * This only ever shows the icon; when showTooltip is false, the icon keeps whatever visibility
     * the layout gives it.
     */
    private fun showTooltips(showTooltip: Boolean, rxBus: RxBus) {
        if (showTooltip) {
            val tooltipView = layout.findViewById<ImageView>(R.id.tooltip)
            tooltipView.show()
            tooltipView.setOnClickListener { showUserManualTooltipDialog(rxBus)}
        }
    }

    /**
     * A new dialog is built on each tap and replaces the field. It is set to the student
     * assessment test tooltip action and shown through the fragment's child fragment manager.
     */
    private fun showUserManualTooltipDialog(rxBus: RxBus) {
        userManualTooltipDialog = UserManualTooltipDialog(rxBus, 4)
        userManualTooltipDialog.setAction( UserManualTooltipDialog.Companion.TooltipsActions.STUDENTS_ASSESMENT_TEST.getAction())
        userManualTooltipDialog.show(fragment.childFragmentManager, userManualTooltipDialog.tag)
    }

    fun initTab(showToolTp: Boolean, rxBus: RxBus){
        layout.findViewById<TextView>(R.id.tvBack).hideAtLength(SessionManager.strings.back.length)
        layout.findViewById<TextView>(R.id.tvBack).text = SessionManager.strings.back
        layout.findViewById<TextView>(R.id.toolbarSimpleTitle).text = SessionManager.strings.assessment
        // Uses childFragmentManager so the pages belong to this fragment; it throws if the fragment
        // is detached.
        tabFragmentAdapter = TabFragmentAdapter(fragment.childFragmentManager)
        // Pages are added in order, so page 0 holds the current test and page 1 the past tests;
        // the tab strip follows this order after setupWithViewPager.
        tabFragmentAdapter.addFragment(CurrentTestFragment(), SessionManager.strings.currentTest)
        tabFragmentAdapter.addFragment(PastTestsFragment(), SessionManager.strings.pastTests)
        layout.findViewById<ViewPager>(R.id.viewPager).adapter = tabFragmentAdapter
        layout.findViewById<TabLayout>(R.id.tab).setupWithViewPager(layout.findViewById(R.id.viewPager))
        showTooltips(showToolTp, rxBus)
        // Posted so it runs after the tab strip has been laid out and has a real width. For
        // example, a 1080 px strip with 2 tabs gives a 540 px indicator.
        layout.findViewById<TabLayout>(R.id.tab).post {
            indicatorWidth = layout.findViewById<TabLayout>(R.id.tab).width / layout.findViewById<TabLayout>(R.id.tab).tabCount
            val indicatorParams = layout.findViewById<View>(R.id.indicator).layoutParams as FrameLayout.LayoutParams
            indicatorParams.width = indicatorWidth
            layout.findViewById<View>(R.id.indicator).layoutParams = indicatorParams
        }
        layout.findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val params = layout.findViewById<View>(R.id.indicator).layoutParams as FrameLayout.LayoutParams
                // Shifts the indicator by whole tabs plus the swipe fraction. At position 0 with
                // offset 0.5 and a width of 540, leftMargin is 270; at position 1 with offset 0,
                // it is 540.
                params.leftMargin = ((positionOffset + position) * indicatorWidth).toInt()
                layout.findViewById<View>(R.id.indicator).layoutParams = params
            }

            override fun onPageSelected(position: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * RxView.clicks sets a click listener on the back row when subscribed, and must be subscribed
     * on the main thread.
     */
    fun actionBack(): Observable<Any> {
        return RxView.clicks(layout.findViewById<LinearLayout>(R.id.backView))
    }

    fun backToStudentPanel(){
        // Goes back to a new StudentPanelFragment through the shared transition helper.
        MainFragmentTransitionHelper.backToParent(
            StudentPanelFragment()
        )
    }

    fun backToAccountManagement(){
        MainFragmentTransitionHelper.backToAccountManagement()
    }
}
