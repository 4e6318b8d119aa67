/*
 * Builds and drives the difficulty search screen: it inflates the layout, fills the recycler with
 * selectable strings, exposes search-button clicks as an Observable, and opens the filter and sort
 * dialogs. Taps on the list go straight to `fragment.presenter.onTextSelected` through the
 * adapter. The sort calls go to one `SearchFiltersDialog` that lives as long as this view.
 * `initSearchByStringsAdapter` must run before `filterStringsList`, `resetSelected` or
 * `openSearchFiltersDialog`, because the adapter is `lateinit` and reading it earlier throws
 * `UninitializedPropertyAccessException`.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.difficulty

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

class SearchByDifficultyView constructor(private val fragment: SearchByDifficultyFragment) : BaseView() {

    /**
     * Inflated once with no parent, so every `findViewById` below searches this one view tree.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_search_by_difficulty, null)
    /**
     * `requireContext` throws `IllegalStateException` if the fragment is not attached, so this
     * view must be built while the fragment is attached.
     */
    val context: Context = fragment.requireContext()
    private lateinit var searchByDifficultyAdapter: SearchByStringsAdapter

    /**
     * The `!!` throws a `NullPointerException` if the fragment has no activity at the time this is
     * read.
     */
    override val supportManager: FragmentManager
        get() = fragment.activity!!.supportFragmentManager

    override val lifecycleOwner: LifecycleOwner
        get() = fragment.viewLifecycleOwner

    /**
     * One dialog instance is kept and reused: `openSearchFiltersDialog` overwrites its fields
     * before each show, and the sort methods at the end act on this same instance.
     */
    private val searchFiltersDialog: SearchFiltersDialog = SearchFiltersDialog()
    private var sortDialog : SecondSortDialog = SecondSortDialog()

    fun initSearchByStringsAdapter(grammarList: MutableList<String>) {
        // The adapter gets the presenter's selection callback directly, so a tap on an item
        // reaches the presenter without passing through this view.
        searchByDifficultyAdapter = SearchByStringsAdapter(context, grammarList, fragment.presenter.onTextSelected, false)
        val layoutManager = SpeedyLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        layout.findViewById<RecyclerView>(R.id.searchDifficulty_recycler).setLayoutManager(layoutManager)
        // The scale adapter wraps the alpha adapter, so new rows both fade and scale in over 1000
        // ms. `setFirstOnly(true)` limits the animation to an item's first appearance, so
        // scrolling back does not replay it.
        val alphaInAdapter = AlphaInAnimationAdapter(searchByDifficultyAdapter)
        val scaleInAdapter = ScaleInAnimationAdapter(alphaInAdapter)
        scaleInAdapter.setDuration(1000)
        scaleInAdapter.setInterpolator(OvershootInterpolator(2f))
        scaleInAdapter.setFirstOnly(true)
        layout.findViewById<RecyclerView>(R.id.searchDifficulty_recycler).adapter = scaleInAdapter
    }

    /**
     * Read from the adapter on every access, so it always reflects the current selection rather
     * than a cached copy.
     */
    private val filterStringsList: List<String>
        get() {
            return searchByDifficultyAdapter.selectedList
        }

    /**
     * Each call builds a new Observable bound to the search button, which emits once per click to
     * whoever subscribes.
     */
    fun actionSearch(): Observable<Any> {
        return RxView.clicks(layout.findViewById<Button>(R.id.searchDifficulty_button))
    }

    fun closeFragment() {
        fragment.activity!!.finish()
    }

    fun resetSelected() {
        searchByDifficultyAdapter.resetViews()
    }

    fun openSearchFiltersDialog(videoBoosterCarousels: List<VideoBoosterInfo>, sortSubject: PublishSubject<SortEvent>, recyclerSubject: PublishSubject<RecyclerTouchEvent>, closeSearchFiltersDialogSubject: PublishSubject<Any>) {
        // `toMutableList` hands the dialog a copy, so later taps in the adapter do not change the
        // list the dialog was opened with.
        searchFiltersDialog.filterStringsList = filterStringsList.toMutableList()
        searchFiltersDialog.filterType = SessionManager.strings.searchDifficulty
        searchFiltersDialog.videoBoosterList = videoBoosterCarousels.toMutableList()
        searchFiltersDialog.sortSubject = sortSubject
        searchFiltersDialog.recyclerSubject = recyclerSubject
        searchFiltersDialog.closeSearchFiltersDialogSubject = closeSearchFiltersDialogSubject

        // The dialog is only shown when at least one difficulty is selected
        if (!filterStringsList.toMutableList().isEmpty()) {
            searchFiltersDialog.show(fragment.childFragmentManager, searchFiltersDialog.tag)
        }
    }

    /**
     * The sort dialog is also a single reused instance; its options, current choice and result
     * subject are set before each show.
     */
    fun showSortDialog(sortOption: String, sortSubject: PublishSubject<SortEvent>, sortOptions : List<String>) {
        sortDialog.sortOptions = sortOptions
        sortDialog.selectedOption = sortOption
        sortDialog.sortOptionSubject = sortSubject
        sortDialog.show(fragment.childFragmentManager, sortDialog.tag)
    }

    fun translateInterface() {
        layout.findViewById<Button>(R.id.searchDifficulty_button).setText(SessionManager.strings.search)
    }

    /**
     * These sort and option calls only affect the `searchFiltersDialog` held here, so they have an
     * effect only on the dialog opened by `openSearchFiltersDialog`.
     */
    fun setVideoCatalogDialogSortOption(option: String) {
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
        // The hosting activity must be an `AppCompatActivity`, or this cast throws
        // `ClassCastException`.
        PreviewVideoBoosterActivity.start(fragment.activity as AppCompatActivity, sharedView)
    }
}
