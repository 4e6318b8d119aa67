/*
 * Owns the stats-and-results layout and widget logic: a two-page pager, tabs with a sliding
 * indicator, an optional tooltip button and a CSV action. The layout is inflated at construction,
 * so click observables exist before the fragment attaches it. After the fragment's view is
 * created, the presenter calls translateInterface and then initStatsAndResultsView. The tab
 * listener then toggles the tooltip and CSV action for each page.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults

import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.language.interfaceStrings.InterfaceTranslations
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.dialog.UserManualTooltipDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.TeacherPanelFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.adapter.FragmentDetails
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.adapter.ViewPagerAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.assignmentStats.AssignmentStatsFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.dialog.CSVFileDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.testResults.TestResultsFragment
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.fragment_stats_and_results.view.*

class StatsAndResultsView(private val fragment: StatsAndResultsFragment) {

    private lateinit var userManualTooltipDialog: UserManualTooltipDialog
    // Pixel width of one tab, set only after the posted measurement in calculateIndicatorWidth
    // runs; it stays 0 until then.
    private var indicatorWidth = 0
    // Copied from initStatsAndResultsView so the tab listener can restore the tooltip only for
    // users who have access.
    private var tooltipsAllowed = false
    val layout = View.inflate(fragment.context, R.layout.fragment_stats_and_results, null)!!
    val context = fragment.requireContext()
    val lifecycleOwner: LifecycleOwner get() = fragment

    // Read once at construction, unlike the other labels in translateInterface, which read
    // SessionManager.strings at call time.
    private var interfaceTranslations: InterfaceTranslations = SessionManager.strings

    private fun showUserManualTooltipDialog(rxBus: RxBus) {
        userManualTooltipDialog = UserManualTooltipDialog(rxBus, 4)
        userManualTooltipDialog.setAction(UserManualTooltipDialog.Companion.TooltipsActions.STATS_RESULTS_ASSIGNMENTS_STATS.getAction())
        userManualTooltipDialog.show(
            fragment.childFragmentManager,
            userManualTooltipDialog.tag
        )
    }

    init {
        setupView()
    }

    private fun setupView() {
        // The subtitle is hidden, and the CSV action starts invisible to match page 0, where the
        // tab listener also hides it.
        layout.subTitle.hide()

        //set up default values
        Utils.animateViewVisibility(layout.actionText, View.INVISIBLE)
    }

    private fun initViewPager() {
        // Page order fixes tab positions: assignment stats is 0 and test results is 1, which the
        // tab listener relies on for its position checks.
        val list = mutableListOf<FragmentDetails>()
        val assignmentStats = AssignmentStatsFragment()
        list.add(FragmentDetails(assignmentStats, SessionManager.strings.assignment_stats))

        val testResults = TestResultsFragment()

        list.add(FragmentDetails(testResults, SessionManager.strings.test_results))

        val pagerAdapter = ViewPagerAdapter(fragment.childFragmentManager, list)
        layout.viewPager.adapter = pagerAdapter
    }

    private fun initTabLayout(hasTooltipsAccess: Boolean, rx: RxBus) {
        // The adapter must already be set so setupWithViewPager can create one tab per page.
        layout.tab.setupWithViewPager(layout.viewPager)
        if (hasTooltipsAccess) {
            layout.findViewById<View>(R.id.tooltip).show()
            layout.findViewById<View>(R.id.tooltip).setOnClickListener { showUserManualTooltipDialog(rx) }
        }
    }

    private fun calculateIndicatorWidth() {
        // Posted so the tab strip has been laid out and has a real width; for example, a 1080 px
        // strip with 2 tabs gives 540 px per tab by integer division.
        layout.tab.post {
            indicatorWidth = layout.tab.width / layout.tab.tabCount
            val indicatorParams = layout.indicator.layoutParams as FrameLayout.LayoutParams
            indicatorParams.width = indicatorWidth
            layout.indicator.layoutParams = indicatorParams
        }
    }

    private fun setTabLayoutListener() {
        layout.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabSelected(tab: TabLayout.Tab) {
                val params = layout.indicator.layoutParams as FrameLayout.LayoutParams
                // Slides the indicator under the selected tab: position 1 with 540 px tabs gives a
                // 540 px left margin.
                params.leftMargin = indicatorWidth * tab.position
                layout.indicator.layoutParams = params
                // Page 0 restores the tooltip if allowed and hides CSV; other pages hide the
                // tooltip and show CSV, each with its own indicator animation.
                layout.indicator.animation =
                    if (tab.position == 0) {
                        if (tooltipsAllowed) layout.findViewById<View>(R.id.tooltip).show()
                        Utils.animateViewVisibility(layout.actionText, View.INVISIBLE)
                        Utils.inFromRightAnimation()
                    } else {
                        layout.findViewById<View>(R.id.tooltip).hide()
                        Utils.animateViewVisibility(layout.actionText, View.VISIBLE)
                        Utils.outToRightAnimation()
                    }
            }

        })
    }

    // Order matters: tooltipsAllowed is set before the listener can fire, the pager before the
    // tabs, and the tabs before their count is measured.
    fun initStatsAndResultsView(hasTooltipsAccess: Boolean, rx: RxBus) {
        tooltipsAllowed = hasTooltipsAccess
        initViewPager()
        initTabLayout(hasTooltipsAccess, rx)
        calculateIndicatorWidth()
        setTabLayoutListener()
    }

    fun openCSVFileDialog() {
        val dialog = CSVFileDialog()
        dialog.show(fragment.childFragmentManager, dialog.tag)
    }

    // RxView.clicks emits on each tap of the view; the presenter subscribes in onCreate, so the
    // layout must already exist.
    fun actionBack(): Observable<Any> = RxView.clicks(layout.back)

    fun actionCSV(): Observable<Any> = RxView.clicks(layout.actionText)

    fun translateInterface() {
        //back
        layout.back_text.text = interfaceTranslations.back
        //title
        layout.title.text = SessionManager.strings.stats_results
        //csv
        layout.actionText.text = SessionManager.strings.csv
    }

    fun closeFragment() {
        MainFragmentTransitionHelper.backToParent(TeacherPanelFragment())
    }

    fun showLoading() {
        layout.loader.show()
    }

    fun hideLoading() {
        layout.loader.hide()
    }
}
