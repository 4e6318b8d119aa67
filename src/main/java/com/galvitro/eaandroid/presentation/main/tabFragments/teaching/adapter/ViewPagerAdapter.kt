package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages through the given fragments in list order; each tab shows its fragment's title.
 */
class ViewPagerAdapter(
    fragmentManager: FragmentManager,
    private val listFragments: List<FragmentDetails>
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = listFragments[position].fragment

    override fun getCount(): Int = listFragments.size

    override fun getPageTitle(position: Int): CharSequence = listFragments[position].fragmentTitle
}
