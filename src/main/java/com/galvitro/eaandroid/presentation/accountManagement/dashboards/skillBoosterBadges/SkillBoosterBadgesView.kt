/*
 * Wraps the badges screen's layout and navigation. It inflates the layout when built, sets the
 * translated back label and title, and later, on the presenter's call, fills the info text and the
 * track list. Track taps go to the presenter's itemClickSubject through the adapter. Back taps are
 * exposed as an Observable, and navigation goes through MainFragmentTransitionHelper.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.TrackModel
import com.galvitro.eaandroid.data.api.models.language.interfaceStrings.InterfaceTranslations
import com.galvitro.eaandroid.presentation._common.extension.hideAtLength
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.DashboardsFragment
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges.adapter.SkillBoosterTracksAdapter
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges.badgesDetails.BadgesDetailsFragment
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class SkillBoosterBadgesView(private val fragment: SkillBoosterBadgesFragment) {

    // data
    val layout: View = View.inflate(fragment.context, R.layout.fragment_skill_booster_badges, null)
    /**
     * requireContext throws if the fragment is not attached, so the view must be built while the
     * fragment has a context.
     */
    val context: Context = fragment.requireContext()
    val interfaceLanguageStrings: InterfaceTranslations = SessionManager.strings

    // adapters (lateinit)
    private lateinit var skillBoosterTracksAdapter: SkillBoosterTracksAdapter

    // populate view
    fun populateInfoView(info: String) {
        layout.findViewById<TextView>(R.id.tvInfo).text = info
    }

    fun initSkillBoosterTracksAdapter(tracks: List<TrackModel>) {
        // Reads fragment.presenter, which is set only after injection; this runs from the
        // presenter's data subscription, after that point.
        skillBoosterTracksAdapter = SkillBoosterTracksAdapter(context, tracks, fragment.presenter.itemClickSubject)
        // Vertical, not reversed: tracks appear top to bottom in list order.
        layout.findViewById<RecyclerView>(R.id.tracksRecycler).layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )
        layout.findViewById<RecyclerView>(R.id.tracksRecycler).adapter = skillBoosterTracksAdapter
    }

    // init view
    init {
        // Property initializers run in declaration order before this block, so layout and
        // interfaceLanguageStrings are already set.
        layout.findViewById<TextView>(R.id.tvBack).hideAtLength(interfaceLanguageStrings.back.length)
        layout.findViewById<TextView>(R.id.tvBack).text = interfaceLanguageStrings.back
        layout.findViewById<TextView>(R.id.toolbarSimpleTitle).text = interfaceLanguageStrings.skillBoosterBadges
    }

    // actions
    fun actionBack(): Observable<Any> = RxView.clicks(layout.findViewById<LinearLayout>(R.id.backView))


    fun backToAccountManagement() {
        // Returns to a new DashboardsFragment instance, not a stored one.
        MainFragmentTransitionHelper.backToParent(DashboardsFragment())
    }

    fun openBadgesDetails() {
        // Opens a new details fragment each time; the presenter saves the chosen track first.
        MainFragmentTransitionHelper.showAnimateRightToLeftFragments(BadgesDetailsFragment())
    }

}
