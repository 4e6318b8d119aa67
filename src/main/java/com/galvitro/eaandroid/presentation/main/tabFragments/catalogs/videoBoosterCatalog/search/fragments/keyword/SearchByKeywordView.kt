/*
 * Wraps the keyword search screen's inflated layout for its fragment. The presenter, reached
 * through the fragment, feeds keyword lists into a vertical animated list, reads query changes
 * from the search field, and asks for the filters dialog or a video preview.
 * initSearchByStringsAdapter must run before changeListAdapter or clearListAdapter, because both
 * use the lateinit adapter it creates. Taps on a list item go to the presenter's onTextSelected
 * handler. After each list change, the no-results label and icon are shown or hidden.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.keyword

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.presentation._common.layout.SpeedyLinearLayoutManager
import com.galvitro.eaandroid.presentation.main.base.BaseView
import com.galvitro.eaandroid.presentation.main.previews.previewVideoBooster.PreviewVideoBoosterActivity
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.dialogs.SearchFiltersDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.adapter.SearchByStringsAdapter
import com.jakewharton.rxbinding2.InitialValueObservable
import com.jakewharton.rxbinding2.widget.RxSearchView

import io.reactivex.subjects.PublishSubject

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

import kotlinx.android.synthetic.main.fragment_search_by_keyword.view.*

class SearchByKeywordView(
    private val fragment: SearchByKeywordFragment
) : BaseView() {

    // Uses the fragment's view lifecycle rather than the fragment's own, so anything bound to it
    // stops when the fragment's view is destroyed.
    override val lifecycleOwner: LifecycleOwner get() = fragment.viewLifecycleOwner

    // Inflated with a null root, so no parent layout params are applied here.
    val layout: View = View.inflate(fragment.context, R.layout.fragment_search_by_keyword, null)

    // requireContext throws if the fragment is not attached, so this view must be built while the
    // fragment is attached.
    val context = fragment.requireContext()

    // One dialog instance is reused by every openSearchFiltersDialog call, and its fields are
    // overwritten before each show.
    private val searchFiltersDialog = SearchFiltersDialog()

    // Set only by initSearchByStringsAdapter; touching it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var searchByKeywordAdapter: SearchByStringsAdapter

    init {
        layout.noQueryResults.text = SessionManager.strings.no_query_results
    }

    fun initSearchByStringsAdapter(keywordsList: MutableList<String>) {
        // Item selections are routed to the presenter's onTextSelected subject.
        searchByKeywordAdapter = SearchByStringsAdapter(context, keywordsList, fragment.presenter.onTextSelected, true)
        val mLayoutManager = SpeedyLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        layout.searchKeyword_recycler.layoutManager = mLayoutManager
        // The animation adapters only wrap the real adapter, so data changes must go through
        // searchByKeywordAdapter, not through the recycler's adapter.
        layout.searchKeyword_recycler.adapter = ScaleInAnimationAdapter(AlphaInAnimationAdapter(searchByKeywordAdapter))
    }

    fun changeListAdapter(keywordsList: List<String>) {
        searchByKeywordAdapter.changeList(keywordsList)
        // An empty list shows the no-results label and icon; for example emptyList() shows both,
        // and a one-keyword list hides them.
        showHideNoResults(keywordsList.isEmpty())
    }

    fun clearListAdapter() {
        // Empties the adapter's own list and redraws everything, but leaves the no-results views
        // as they were.
        searchByKeywordAdapter.list.clear()
        searchByKeywordAdapter.notifyDataSetChanged()
    }

    fun clearTextFromSearch() {
        // Passing false changes the text without submitting it; subscribers to actionSearch still
        // receive the empty query.
        layout.searchString.setQuery("", false)
    }

    // Emits the current query as soon as it is subscribed, then emits every later text change.
    fun actionSearch(): InitialValueObservable<CharSequence> = RxSearchView.queryTextChanges(layout.searchString)

    fun translateInterface() {}

    private fun showHideNoResults(show: Boolean) {
        if (show) {
            layout.noQueryResults.show()
            layout.noQueryResultsIcon.show()
        } else {
            layout.noQueryResults.hide()
            layout.noQueryResultsIcon.hide()
        }
    }


    fun openSearchFiltersDialog(
        videoBoosterCarousels: List<VideoBoosterInfo>,
        videoBoosterInfo: List<VideoBoosterInfo>,
        recyclerSubject: PublishSubject<RecyclerTouchEvent>,
        closeSearchFiltersDialogSubject: PublishSubject<Any>,
        text: String
    ) {
        // toMutableList makes new lists, so the dialog can change its own lists without touching
        // the caller's.
        searchFiltersDialog.filteredList = videoBoosterInfo.toMutableList()
        searchFiltersDialog.recyclerSubject = recyclerSubject
        searchFiltersDialog.closeSearchFiltersDialogSubject = closeSearchFiltersDialogSubject
        searchFiltersDialog.filterType = SessionManager.strings.searchKeyword
        searchFiltersDialog.searchQueryHint = text
        searchFiltersDialog.videoBoosterList = videoBoosterCarousels.toMutableList()

        // Shown through the fragment's child manager, so the dialog belongs to this fragment
        // rather than the activity.
        searchFiltersDialog.show(fragment.childFragmentManager, searchFiltersDialog.tag)
    }

    fun openVideoBoosterPreview(sharedView: View) {
        // The cast fails if the fragment has no activity or the host is not an AppCompatActivity.
        PreviewVideoBoosterActivity.start(
            fragment.activity as AppCompatActivity,
            sharedView
        )
    }

    // The !! throws when the fragment is detached from its activity.
    override val supportManager get() = fragment.activity!!.supportFragmentManager

    // Finishes the whole host activity, not only this fragment.
    fun closeFragment() = fragment.activity!!.finish()

}
