/*
 * Owns the activity screen's layout: it inflates and trims the toolbar on construction, then, when
 * asked, fills a two-page pager with time and points charts, links the tab strip to it and moves a
 * custom indicator under the selected tab. It also exposes close-button clicks as an Observable
 * and sets the labels the presenter asks for. initActivityView runs its steps in order because the
 * tabs come from the pager and the indicator width comes from the tab count.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.activity

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.activity.chartActivity.ChartActivityFragment
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.adapter.FragmentDetails
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.adapter.ViewPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class UserActivityView(private val fragment: UserActivityFragment) {
    /**
     * Inflated with no parent, so the fragment returns this same view from onCreateView.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_user_activity, null)
    /**
     * requireContext throws if the fragment is not attached when the view is built.
     */
    val context = fragment.requireContext()

    init {
        setupView()
    }

    private fun setupView() {
        layout
            .findViewById<TextView>(R.id.subTitle)
            .hide()

        layout.findViewById<LinearLayoutCompat>(R.id.back).invisible()
        layout.findViewById<ImageView>(R.id.toolbarSimpleBack).invisible()
    }

    private fun initViewPager() {
        val fragments = ArrayList<FragmentDetails>()

        // Page order fixes tab positions: time is 0 and points is 1, which the indicator margin
        // relies on.
        val timeFragment = ChartActivityFragment.newInstance(true)
        val timeTitle = SessionManager.strings.time
        fragments.add(FragmentDetails(timeFragment, timeTitle))

        val pointsFragment = ChartActivityFragment.newInstance(false)
        val pointsTitle = SessionManager.strings.points
        fragments.add(FragmentDetails(pointsFragment, pointsTitle))

        // The child fragment manager ties the chart pages to this fragment.
        val adapter = ViewPagerAdapter(fragment.childFragmentManager, fragments)

        layout.findViewById<ViewPager>(R.id.viewPager).adapter = adapter
    }

    private fun initTabLayout() {
        // Tabs are created from the pager adapter's titles, so this needs initViewPager first.
        layout.findViewById<TabLayout>(R.id.tab).setupWithViewPager(layout.findViewById(R.id.viewPager))
    }

    /**
     * Width of one tab in pixels; stays 0 until the posted measurement runs.
     */
    private var indicatorWidth = 0

    // Sizes the indicator to one tab once the tab layout has been measured
    private fun calculateIndicatorWidth() {
        // post defers the work until layout has given the tab strip a width; for 1080 px and 2
        // tabs the indicator becomes 540 px wide.
        layout.findViewById<TabLayout>(R.id.tab).post {
            indicatorWidth = layout.findViewById<TabLayout>(R.id.tab).width / layout.findViewById<TabLayout>(R.id.tab).tabCount
            val indicatorParams = layout.findViewById<View>(R.id.indicator).layoutParams as FrameLayout.LayoutParams
            indicatorParams.width = indicatorWidth
            layout.findViewById<View>(R.id.indicator).layoutParams = indicatorParams
        }
    }

    private fun setTabLayoutListener() {
        layout.findViewById<TabLayout>(R.id.tab).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val indicatorParams = layout.findViewById<View>(R.id.indicator).layoutParams as FrameLayout.LayoutParams
                // Shifts the indicator one tab width per position, so position 1 with a 540 px
                // width gives a 540 px margin; a selection before measurement leaves it at 0.
                indicatorParams.leftMargin = tab.position * indicatorWidth
                layout.findViewById<View>(R.id.indicator).layoutParams = indicatorParams
                layout.findViewById<View>(R.id.indicator).animation =
                    if (tab.position == 0) Utils.inFromRightAnimation()
                    else Utils.outToRightAnimation()

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    fun initActivityView() {
        initViewPager()
        initTabLayout()
        calculateIndicatorWidth()
        setTabLayoutListener()
    }

    val lifecycleOwner: LifecycleOwner
            get() = fragment

    /**
     * Emits each tap on the action text, which translateInterface labels with the close string.
     */
    fun actionClose(): Observable<Any> = RxView.clicks(layout.findViewById<TextView>(R.id.actionText))

    fun translateInterface() {
        layout.findViewById<TextView>(R.id.title).text = SessionManager.strings.activity
        layout.findViewById<TextView>(R.id.actionText).text = SessionManager.strings.close
    }

    fun closeFragment() {
        MainFragmentTransitionHelper.backDownToParent(fragment)
    }
}
