/*
 * Builds and holds the downloads screen's layout: a pager of downloaded-item tabs with an
 * indicator, plus the toolbar texts. The tab list comes from the stored user's restrictions and is
 * also written to SessionManager.tabItemList, where other code can read it.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.downloads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaSigns
import com.galvitro.eaandroid.data.database.entities.hasOnlySkillBoosterRestriction
import com.galvitro.eaandroid.data.database.entities.hasOnlyStarterLabsRestriction
import com.galvitro.eaandroid.data.database.entities.hasSkillBoosterAndStarterLabsRestriction
import com.galvitro.eaandroid.presentation.main.tabFragments.downloads.adapters.DownloadedItemsAdapter
import kotlinx.android.synthetic.main.fragment_downloads.view.*

class DownloadsView(private val fragment: DownloadsFragment) {

    val layout: View = View.inflate(fragment.context, R.layout.fragment_downloads, null)
    val context: Context = fragment.requireContext()

    // Runs during injection, so the pager adapter is built with the tab list from getIconList
    // before the fragment returns the layout.
    init {

        /* tab scroll animation */
        layout.pager.adapter = DownloadedItemsAdapter(context, fragment.requireActivity().supportFragmentManager, getIconList())
        layout.pager.disableScroll(true)

        layout.indicator.setViewPager(layout.pager)
        layout.indicator.setCurrentItem(1)
        Handler(Looper.getMainLooper()).postDelayed({
            layout.indicator.setScrollAnimations()
        }, 100)

    }

    // Exposes the fragment's view lifecycle, for observers that are tied to the view rather than
    // to the fragment.
    fun getLifecycleOwner(): LifecycleOwner = fragment.viewLifecycleOwner

    fun translateInterface() {
        layout.toolbarTitle.text = SessionManager.strings.downloads
        layout.toolbarDescription.text = SessionManager.strings.downloadsSubtitle
    }

    // Later checks overwrite earlier ones, so the last matching rule wins, and LinguaSigns
    // overrides every user restriction. For example, a user with only the skill-booster
    // restriction gets Starter Labs and Photo Vocabs. getUser()!! throws if no user is stored.
    fun getIconList(): MutableList<String> {
        var icons = mutableListOf("Skill Boosters", "Starter Labs", "Photo Vocabs")
        val user = EaApp.appComponentGlobal().welcomeDataRepository().getUser()!!

        if(user.hasSkillBoosterAndStarterLabsRestriction()){
            icons = mutableListOf("Photo Vocabs")
        }

        if(user.hasOnlySkillBoosterRestriction()){
            icons = mutableListOf("Starter Labs", "Photo Vocabs")
        }

        if(user.hasOnlyStarterLabsRestriction()){
            icons = mutableListOf("Skill Boosters", "Photo Vocabs")
        }

        if(SessionManager.isLinguaSigns()){
            icons = mutableListOf("Skill Boosters", "Video Vocabs")
        }

        SessionManager.tabItemList = icons
        return icons
    }
}
