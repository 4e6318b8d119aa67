/*
 * Builds and drives the grammar search screen's UI for its presenter. It inflates one layout at
 * construction, fills a vertical list of selectable grammar strings whose clicks go straight to
 * the presenter's onTextSelected subject, and exposes search-button clicks as an Observable. The
 * strings selected in the adapter are read back to configure the filter dialog. Later sort
 * requests act on that same dialog instance, which lives as long as this view. Because the adapter
 * is lateinit, initSearchByStringsAdapter must run before resetSelected or
 * openSearchFiltersDialog. Activity-level actions, such as opening the preview and finishing, go
 * through the host fragment's activity.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.grammar

import android.content.Context
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.SortEvent
import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo
import com.galvitro.eaandroid.presentation._common.layout.SpeedyLinearLayoutManager
import com.galvitro.eaandroid.presentation.main.base.BaseView
import com.galvitro.eaandroid.presentation.main.previews.previewVideoBooster.PreviewVideoBoosterActivity
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.dialogs.SearchFiltersDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.dialogs.SecondSortDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.adapter.SearchByStringsAdapter
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

import kotlinx.android.synthetic.main.fragment_searchby_grammar.view.*

class SearchByGrammarView(private val fragment: SearchByGrammarFragment) : BaseView() {
    // Uses the fragment's view lifecycle, which spans onCreateView to onDestroyView, instead of
    // the fragment's longer lifecycle.
    override val lifecycleOwner: LifecycleOwner get() {
        return fragment.viewLifecycleOwner
    }

    /// RECYCLERS
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private lateinit var searchByGrammarAdapter: SearchByStringsAdapter
    // Inflated once with no parent, and every method below reads its child views from this single
    // instance.
    val layout = View.inflate(fragment.context, R.layout.fragment_searchby_grammar, null)
    val context = fragment.requireContext()!!

    /// INITS
    ////////////////////////////////////////////////////////////////////////////////////////////////

    fun initSearchByStringsAdapter(grammarList: List<String>) {
        // Item clicks are pushed into the presenter's subject, so selections reach the presenter
        // without passing back through this view.
        val onItemClickSubject = fragment.presenter.onTextSelected
        // toMutableList gives the adapter its own copy, so the caller's list is not touched by the
        // adapter.
        searchByGrammarAdapter = SearchByStringsAdapter(
            context,
            grammarList.toMutableList(),
            onItemClickSubject,
            false
        )
        layout.searchGrammar_recycler.layoutManager = SpeedyLinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )
        // The alpha adapter sits inside the scale-in adapter. With first-only set, each item fades
        // and scales in for 1000 ms with overshoot only the first time it appears, not when it is
        // rebound while scrolling.
        layout.searchGrammar_recycler.adapter = AlphaInAnimationAdapter(searchByGrammarAdapter).let {
            ScaleInAnimationAdapter(it).apply {
                setDuration(1000)
                setInterpolator(OvershootInterpolator(2f))
                setFirstOnly(true)
            }
        }
    }

    /// DIALOGS
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private val searchFiltersDialog = SearchFiltersDialog()
    // Both dialogs are created once with this view and reconfigured before each show, so a sort
    // call always reaches the filter dialog that was last configured.
    private var sortDialog = SecondSortDialog()

    /// VIEW FUNCTIONS
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /// FILTER STRINGS
    /////////////////////////////////

    private fun getFilterStringsList() = searchByGrammarAdapter.selectedList

    /// ACTIONS
    /////////////////////////////////

    fun actionSearch(): Observable<Any> = RxView.clicks(layout.searchGrammar_button)

    ///////////////////////////////

    fun resetSelected() {
        // Throws an uninitialized-property error if initSearchByStringsAdapter has not run yet.
        searchByGrammarAdapter.resetViews()
    }

    fun openSearchFiltersDialog(
        videoBoosterCarousels: List<VideoBoosterInfo>,
        sortSubject: PublishSubject<SortEvent>,
        recyclerSubject: PublishSubject<RecyclerTouchEvent>,
        closeSearchFiltersDialogSubject: PublishSubject<Any>
    ) {
        // Takes a copy of the current selection, so the dialog keeps this snapshot even if the
        // adapter's selection changes later.
        searchFiltersDialog.filterStringsList = getFilterStringsList().toMutableList()
        searchFiltersDialog.filterType = SessionManager.strings.searchGrammar
        searchFiltersDialog.videoBoosterList = videoBoosterCarousels.toMutableList()
        searchFiltersDialog.sortSubject = sortSubject
        searchFiltersDialog.recyclerSubject = recyclerSubject
        searchFiltersDialog.closeSearchFiltersDialogSubject = closeSearchFiltersDialogSubject
        // The dialog's fields are always updated, but it is shown only when at least one string is
        // selected. With an empty selection, nothing appears.
        if (getFilterStringsList().toMutableList().isNotEmpty()) {
            searchFiltersDialog.show(fragment.childFragmentManager, searchFiltersDialog.tag)
        }
    }

    fun showSortDialog(
        sortOption: String,
        sortSubject: PublishSubject<SortEvent>,
        sortOptions: List<String>
    ) {
        sortDialog.sortOptions = sortOptions
        sortDialog.selectedOption = sortOption
        sortDialog.sortOptionSubject = sortSubject
        // Shown on the fragment's child manager, so the dialog belongs to this fragment rather
        // than the activity.
        sortDialog.show(fragment.childFragmentManager, sortDialog.tag)
    }

    fun translateInterface() {
        layout.searchGrammar_button.text = SessionManager.strings.search
    }

    fun setVideoCatalogDialogSortOption(option: String) {
        // Forwarded to the filter dialog whether or not it is currently showing.
        searchFiltersDialog.applyOption(option)
    }

    fun easiestToMostDifficultSort() {
        searchFiltersDialog.easiestToMostDifficultSort()
    }

    fun lastPublishedSort() {
        searchFiltersDialog.lastPublishedSort()
    }

    fun mostDifficultToEasiestSort() {
        searchFiltersDialog.mostDifficultToEasiestSort()
    }

    fun openVideoBoosterPreview(sharedView: View) {
        PreviewVideoBoosterActivity.start(
            fragment.activity as AppCompatActivity,
            sharedView
        )
    }

    // Uses the activity's manager, unlike the dialogs, which use the fragment's child manager.
    override val supportManager: FragmentManager get() = fragment.activity!!.supportFragmentManager

    fun closeFragment() {
        // Finishes the whole host activity, not just this fragment.
        fragment.activity!!.finish()
    }
}
