/*
 * Builds the badge details screen from the fragment_badges_details layout and keeps the root view
 * in layout so the owning fragment can show it. The init block sets the translated back label when
 * the view is created. populateInfoView then fills in the toolbar title, and
 * initSkillBoosterTracksAdapter fills the vertical badge list. Row taps go out through the
 * PublishSubject the caller passes in, and back taps come out as the Observable from actionBack.
 * The two navigation methods either return to a new badges fragment or open the preview activity
 * from the fragment's host.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges.badgesDetails

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.SkillBoosterBadge
import com.galvitro.eaandroid.data.api.models.language.interfaceStrings.InterfaceTranslations
import com.galvitro.eaandroid.presentation._common.extension.hideAtLength
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges.SkillBoosterBadgesFragment
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges.badgesDetails.adapter.BadgesDetailsAdapter
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.previews.previewSkillBooster.PreviewSkillBoosterActivity
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class BadgesDetailsView(private val fragment: BadgesDetailsFragment) {

    /**
     * The layout is inflated with a null parent, so it is not attached to any view group here.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_badges_details, null)
    /**
     * requireContext throws IllegalStateException if the fragment is not attached, so this view
     * must be built while the fragment has a context.
     */
    val context: Context = fragment.requireContext()
    val interfaceLanguageStrings: InterfaceTranslations = SessionManager.strings
    private lateinit var badgesDetailsAdapter: BadgesDetailsAdapter

    init {
        // The label's length is passed in before the text is set, so any length-based hiding works
        // from the same string that is shown.
        layout.findViewById<TextView>(R.id.tvBack).hideAtLength(interfaceLanguageStrings.back.length)
        layout.findViewById<TextView>(R.id.tvBack).text = interfaceLanguageStrings.back
    }

    fun populateInfoView(track_title: String){
        layout.findViewById<TextView>(R.id.toolbarSimpleTitle).text = track_title
    }

    fun initSkillBoosterTracksAdapter(badgesDetails: MutableList<SkillBoosterBadge>,
                                      itemClickSubject: PublishSubject<SkillBoosterBadge>) {
        // badgesDetailsAdapter is assigned only here, so this lateinit field stays uninitialised
        // until this method runs. A second call replaces both the adapter and the layout manager.
        badgesDetailsAdapter = BadgesDetailsAdapter(context, badgesDetails, itemClickSubject)

        layout.findViewById<RecyclerView>(R.id.badgesDetailsRecycler).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        layout.findViewById<RecyclerView>(R.id.badgesDetailsRecycler).adapter = badgesDetailsAdapter
    }


    /**
     * Each call wraps backView in a new click Observable, and RxBinding installs its own click
     * listener when it is subscribed.
     */
    fun actionBack(): Observable<Any> = RxView.clicks(layout.findViewById<LinearLayout>(R.id.backView))

    fun backToAccountManagement() {
        MainFragmentTransitionHelper.backToParent(SkillBoosterBadgesFragment())
    }

    fun navigateToPreview() {
        // The cast throws if the fragment has no activity or if the host is not an
        // AppCompatActivity.
        PreviewSkillBoosterActivity.simpleStart(fragment.activity as AppCompatActivity)
    }
}
