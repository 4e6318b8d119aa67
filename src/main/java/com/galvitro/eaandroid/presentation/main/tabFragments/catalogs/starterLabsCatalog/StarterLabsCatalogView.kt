/*
 * Builds and drives the starter-labs catalog screen for its fragment: it inflates the layout,
 * keeps the content hidden behind a coloured overlay, and shows a loading list until the real
 * exercise list is handed in. The fragment is expected to call circularAnimation to reveal the
 * overlay and then the content, and populateStarterLabsList once data arrives. Back clicks are
 * exposed as an Observable. Closing reads SessionManager state to either finish the activity or
 * pop back to a fragment chosen from where the catalog was opened.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.starterLabsCatalog

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.extension.showCustomWarningToast
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.base.BaseView
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.starterLabsCatalog.adapter.StarterLabsBaseAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.challengeObjectives.ChallengeObjectivesFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.downloads.DownloadsFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.home.HomeFragment
import com.galvitro.eaandroid.utils.views.circularReveal
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.fragment_starter_labs_catalog.view.*

class StarterLabsCatalogView(private val fragment: StarterLabsCatalogFragment) : BaseView() {

    val layout: View = View.inflate(fragment.context, R.layout.fragment_starter_labs_catalog, null)
    // requireContext throws if the fragment is not attached, so this view must be built while the
    // fragment is attached.
    val context: Context = fragment.requireContext()

    // Assigned only in populateStarterLabsList; reading it before that call would throw.
    private lateinit var starterLabsAdapter: StarterLabsBaseAdapter

    init {
        // Runs first so the content is already hidden before anything else is shown; it stays
        // hidden until circularAnimation is called.
        prepareViewsForAnimation()

        // The loader list needs a layout manager before it can lay out any placeholder rows.
        layout.catalogRecyclerLoader.layoutManager = LinearLayoutManager(context)
        showShimmerLayout()
    }

    fun setupToolbar(exerciseNumber: Int) {

        // The subtitle is the count followed by the localized label, e.g. 12 gives "12 " plus the
        // videoExercises string.
        layout.toolbarCatalog.findViewById<TextView>(R.id.toolbarSubtitle).text = "$exerciseNumber ${SessionManager.strings.videoExercises}"
        layout.toolbarCatalog.findViewById<TextView>(R.id.toolbarTitle).text = context.resources.getString(R.string.starter_labs)
        layout.toolbarCatalog.findViewById<ImageView>(R.id.toolbarImage).setImageResource(R.drawable.starter_labs)

    }

    // Each call builds a new adapter over the given list and replaces the old one; the adapter
    // pushes row clicks into recyclerSubject.
    fun populateStarterLabsList(exercises: List<StarterLabsInfo>, recyclerSubject: PublishSubject<RecyclerTouchEvent>) {
        starterLabsAdapter = StarterLabsBaseAdapter(context, exercises, recyclerSubject)
        layout.catalogRecycler.adapter = starterLabsAdapter
        layout.catalogRecycler.show()

        // The real list is shown at once, and the placeholder is hidden 300 ms later, so both are
        // on screen briefly.
        Handler().postDelayed({ hideShimmerLayout() }, 300)
    }


    private fun showShimmerLayout() {
        layout.catalogRecyclerLoader.show()
    }

    private fun hideShimmerLayout() {
        layout.catalogRecyclerLoader.hide()
    }

    // Each subscriber receives the toolbar back button's clicks.
    fun actionBack(): Observable<Any> = RxView.clicks(layout.toolbarBack)

    fun closeForNoInternetConnection() {
        context.showCustomWarningToast(SessionManager.strings.noInternetConnection)
        // Passes an empty callback because nothing needs to run after this close.
        closeFragment {}
    }

    fun closeFragment(callback: () -> Unit) {
        // During an assignment flow the whole activity is finished; the callback never runs and
        // isOpenFromDownloads is not reset.
        if (SessionManager.assignmentInProcess)
            fragment.activity!!.finish()
        else {
            // A new fragment is chosen from isOpenFromDownloads: 1 gives Downloads, 2 gives
            // Challenge Objectives, and any other value gives Home.
            MainFragmentTransitionHelper.popBackStack(
                when (SessionManager.isOpenFromDownloads) {
                    1 -> DownloadsFragment()
                    2 -> ChallengeObjectivesFragment()
                    else -> HomeFragment()
                }
            ) {
                callback()
            }

            // reset the origin the catalog was opened from
            SessionManager.isOpenFromDownloads = 0
        }

    }

    // The !! throws if the fragment is no longer attached to an activity.
    override val supportManager: FragmentManager
        get() = fragment.activity!!.supportFragmentManager

    // The fragment's view lifecycle owner is only available while its view exists.
    override val lifecycleOwner: LifecycleOwner
        get() = fragment.viewLifecycleOwner

    fun prepareViewsForAnimation() {
        // The overlay is shown on top in yellow and the content is hidden; circularAnimation
        // reverses this.
        layout.viewAnimation.show()
        layout.contentWrapper.hide()
        layout.viewAnimation.setBackgroundColor(context.getColor(R.color.progress_yellow))
    }

    fun circularAnimation() {
        // The overlay's reveal runs for 400 ms, and the content's reveal starts 180 ms after it,
        // so the two animations overlap.
        layout.viewAnimation.circularReveal(400)
        Handler().postDelayed({
            layout.contentWrapper.circularReveal(400)
            layout.contentWrapper.show()
        }, 180)
    }



}
