/*
 * Builds and drives the views of the favourites catalog screen for VideoFavouriteCatalogFragment,
 * which passes itself in. Construction inflates the layout, sets a two-column staggered grid and
 * hides the content behind a gradient view, so circularAnimation must be called later to reveal
 * it. populateFavouriteList puts in a new RecentActivityAdapter and switches between the list and
 * the empty message. actionBack exposes toolbar-back clicks as an Observable, and closeFragment
 * leaves the screen.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoFavouriteCatalog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.exercise.GeneralExerciseInfo
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.base.BaseView
import com.galvitro.eaandroid.presentation.main.dialog.UserManualTooltipDialog
import com.galvitro.eaandroid.presentation.main.previews.previewVideoBooster.PreviewVideoBoosterActivity
import com.galvitro.eaandroid.presentation.main.tabFragments.home.HomeFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.RecentActivityAdapter
import com.galvitro.eaandroid.utils.views.circularReveal
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.fragment_favourite_catalog.view.*

class VideoFavouriteCatalogView(private val fragment: VideoFavouriteCatalogFragment) : BaseView() {

    // The layout is inflated without a parent view, which is the case the InflateParams
    // suppression covers.
    @SuppressLint("InflateParams")
    val layout: View = View.inflate(fragment.context, R.layout.fragment_favourite_catalog, null)
    private lateinit var userManualTooltipDialog: UserManualTooltipDialog
    // requireContext throws IllegalStateException if the fragment is not attached when this view
    // is built.
    val context: Context = fragment.requireContext()

    // Kotlin runs initialisers and init blocks in textual order, so this block depends on layout
    // and context above already being set; moving it above them would read them before they exist.
    init {
        prepareViewsForAnimation()
        // Two columns, scrolling vertically.
        layout.catalogRecycler.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        layout.emptyFavorites.text = SessionManager.strings.empty_favorites
    }

    private fun showUserManualTooltipDialog(rxBus: RxBus) {
        // Each tap creates a new dialog and overwrites the lateinit field, so the field only holds
        // the most recently shown dialog.
        userManualTooltipDialog = UserManualTooltipDialog(rxBus, 4)
        userManualTooltipDialog.setAction(UserManualTooltipDialog.Companion.TooltipsActions.FAVORITES.getAction())
        userManualTooltipDialog.show(supportManager, userManualTooltipDialog.tag)
    }

    fun setupToolbar(showTooltip: Boolean, rxBus: RxBus) {
        layout.toolbarImage.setImageResource(R.drawable.icon_favorite)
        // When showTooltip is false, the tooltip view is left with the visibility and click
        // handling the layout gives it.
        if (showTooltip) {
            layout.findViewById<View>(R.id.tooltip).show()
            layout.findViewById<View>(R.id.tooltip).setOnClickListener {
                showUserManualTooltipDialog(rxBus)
            }
        }
    }

    fun translateInterface() {
        layout.toolbarTitle.text = SessionManager.strings.favorites
    }

    // Each call builds a fresh adapter instead of updating the old one. An empty list shows the
    // emptyFavorites text and hides the recycler, and a non-empty list does the reverse.
    fun populateFavouriteList(favouriteVideos: List<GeneralExerciseInfo>, recyclerSubject: PublishSubject<RecyclerTouchEvent>) {
        val favouriteVideosAdapter = RecentActivityAdapter(context, favouriteVideos, recyclerSubject)
        layout.catalogRecycler.adapter = favouriteVideosAdapter

        if (favouriteVideos.isEmpty()) {
            layout.emptyFavorites.show()
            layout.catalogRecycler.hide()
        } else {
            layout.emptyFavorites.hide()
            layout.catalogRecycler.show()
        }
    }

    fun openVideoBoosterPreview(sharedView: View?) {
        // A null shared view does nothing. The cast throws if the host activity is null or is not
        // an AppCompatActivity.
        sharedView?.let {
            PreviewVideoBoosterActivity.start(fragment.activity as AppCompatActivity, it)
        }
    }

    override val lifecycleOwner: LifecycleOwner
        get() = fragment.viewLifecycleOwner

    // The !! throws NullPointerException if the fragment is no longer attached to an activity.
    override val supportManager: FragmentManager
        get() = fragment.activity!!.supportFragmentManager

    fun actionBack(): Observable<Any> {
        return RxView.clicks(layout.toolbarBack)
    }

    fun closeFragment() {
        // While an assignment is in process, the whole host activity is finished instead of
        // switching back to a new HomeFragment.
        if(SessionManager.assignmentInProcess) {
            fragment.activity!!.finish()
        } else {
            MainFragmentTransitionHelper.closeFragmentShowAnother(HomeFragment(), "VideoFavouriteCatalogFragment")
        }
    }

    // Hides the content and shows the gradient overlay, which is the starting state that
    // circularAnimation expects.
    fun prepareViewsForAnimation() {
        layout.viewAnimation.show()
        layout.contentWrapper.hide()
        layout.viewAnimation.background = context.getDrawable(R.drawable.gradient_favorite)
    }

    fun circularAnimation() {
        // The content reveal is posted 180 ms after this reveal starts, on the looper of the
        // calling thread. Both reveals receive the same argument, 400.
        layout.viewAnimation.circularReveal(400)
        Handler().postDelayed({
            layout.contentWrapper.circularReveal(400)
            layout.contentWrapper.show()
        }, 180)
    }
}
