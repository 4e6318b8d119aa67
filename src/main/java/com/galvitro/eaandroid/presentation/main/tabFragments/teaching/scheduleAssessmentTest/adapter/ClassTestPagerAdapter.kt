/*
 * Serves two pager tabs, ongoing at position 0 and past at position 1, each an
 * OngoingTestsFragment built once with its flag; other positions get the ongoing fragment and an
 * empty title.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest.ongoingAndPastTests.OngoingTestsFragment

class ClassTestPagerAdapter(fragmentManager: FragmentManager, private val itemsNo: Int) :
    FragmentStatePagerAdapter(fragmentManager) {
    var pastFragment: OngoingTestsFragment = OngoingTestsFragment.newInstance(false)
    var ongoingFragment: OngoingTestsFragment = OngoingTestsFragment.newInstance(true)


    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> ongoingFragment
            1 -> pastFragment
            else -> ongoingFragment
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> SessionManager.strings.ongoing
            1 -> SessionManager.strings.past
            else -> ""
        }
    }


    /**
     * The page count comes from the constructor, not from the two fragments held here, so
     * positions past 1 reuse the ongoing fragment.
     */
    override fun getCount() = itemsNo

}
