/*
 * Shows a grid of video exercises narrowed by a list of filter strings, with removable filter
 * labels, a sort trigger and close controls, inside a bottom-anchored full-screen dialog. The
 * public fields (filterType, filterStringsList, videoBoosterList, searchQueryHint) are read once
 * in setupDialog to fill filteredList and build the views. filteredList is the list handed to the
 * grid adapter; filtering and sorting change it in place and then notify that adapter. Sort taps,
 * close taps and grid touches go out through PublishSubjects rather than being acted on here.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.SortEvent
import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.presentation._common.adapter.GridSpacingItemDecoration
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.extension.spaceBetweenElementsHorizontal
import com.galvitro.eaandroid.presentation._common.extension.spaceBetweenElementsVertical
import com.galvitro.eaandroid.presentation._common.layout.MaxHeightRecyclerList
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.adapter.SearchLabelsFilterAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.VideoBoosterAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import io.reactivex.subjects.PublishSubject

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

import kotlinx.android.synthetic.main.dialog_search_filters.view.*

class SearchFiltersDialog : DialogFragment(),
    SearchLabelsFilterAdapter.OnLabelClick {

    lateinit var viewContent: View
    // Handed to VideoBoosterAdapter; this class never emits on it itself.
    var recyclerSubject: PublishSubject<RecyclerTouchEvent> = PublishSubject.create()
    var closeSearchFiltersDialogSubject: PublishSubject<Any> = PublishSubject.create()
    var sortSubject: PublishSubject<SortEvent> = PublishSubject.create()
    // Active filter labels: they are shown as removable chips and used as the match set for
    // grammar and difficulty filtering.
    var filterStringsList: MutableList<String> = mutableListOf()
    var videoBoosterList: MutableList<VideoBoosterInfo> = mutableListOf()
    // After being handed to the grid adapter it is only cleared, refilled or sorted in place,
    // never reassigned.
    var filteredList: MutableList<VideoBoosterInfo> = mutableListOf()
    lateinit var user : User
    // Compared with SessionManager.strings values to pick grammar, difficulty or keyword mode, and
    // also shown as the dialog title; in keyword mode or with any other value, filteredList is
    // left as the caller filled it.
    var filterType = ""
    var searchQueryHint = ""
    lateinit var recyclerView: RecyclerView
    lateinit var recyclerFilters: RecyclerView
    lateinit var tvSortOption: TextView


    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val displayMetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The window fills the screen, is anchored to the bottom and has a transparent background,
        // so only the inflated layout is visible.
        dialog!!.window!!.setGravity(Gravity.BOTTOM)
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val view = View.inflate(context, R.layout.dialog_search_filters, null)
        dialog.setContentView(view)

        // Filtering runs before the views are set up because setToolbarContent prints
        // filteredList.size. Example: grammar_focus values "X", "Y", "X" with filterStringsList
        // ["X"] give two items.
        if (filterType == SessionManager.strings.searchGrammar) {
            getFilteredByGrammarVideo()
        } else if (filterType == SessionManager.strings.searchDifficulty) {
            getFilteredByDifficultyVideo(videoBoosterList)
        }

        // These lateinit fields must be assigned before setToolbarContent and initCatalogList,
        // which read them.
        recyclerView = view.findViewById(R.id.dialogSearchRecycler)
        recyclerFilters = view.findViewById<MaxHeightRecyclerList>(R.id.recyclerFilters)
        tvSortOption = view.findViewById(R.id.tvDynamicSortBy)
        viewContent = view
        setToolbarContent()
        initCatalogList()

        // In keyword mode the search field is shown but disabled, unfocusable and set to TYPE_NULL
        // input, so it only displays searchQueryHint; the chips and the sort row are hidden.
        if (filterType == SessionManager.strings.searchKeyword) {
            view.findViewById<ConstraintLayout>(R.id.sortByLayout).hide()
            view.findViewById<MaxHeightRecyclerList>(R.id.recyclerFilters).hide()
            view.findViewById<SearchView>(R.id.searchString).show()
            view.findViewById<SearchView>(R.id.searchString).queryHint = searchQueryHint
            view.findViewById<SearchView>(R.id.searchString).isEnabled = false
            view.findViewById<SearchView>(R.id.searchString).clearFocus()
            view.findViewById<SearchView>(R.id.searchString).isFocusable = false
            view.findViewById<SearchView>(R.id.searchString).isIconified = true
            view.findViewById<SearchView>(R.id.searchString).inputType = InputType.TYPE_NULL
        } else {
            view.findViewById<MaxHeightRecyclerList>(R.id.recyclerFilters).show()
            view.findViewById<SearchView>(R.id.searchString).hide()
            view.findViewById<ConstraintLayout>(R.id.sortByLayout).show()
            // In filter modes the grid gets bottom padding of space_300dp; this step is skipped
            // when there is no context.
            context?.resources?.getDimensionPixelSize(R.dimen.space_300dp)?.let{
                recyclerView.setPadding(0, 0,0,
                        it
                )
            }
        }

        // Close emits the clicked view to subscribers and then dismisses; the back arrow below
        // dismisses without emitting anything.
        view.findViewById<TextView>(R.id.dialogSearchClose).setOnClickListener {
            closeSearchFiltersDialogSubject.onNext(it)
            dismiss()
        }

        view.findViewById<ImageView>(R.id.toolbarSimpleBack).setOnClickListener {
            dismiss()
        }

        // Emits the label's current text with a true flag; the sorting itself is left to whoever
        // subscribes.
        view.findViewById<TextView>(R.id.tvDynamicSortBy).setOnClickListener {
            sortSubject.apply {
                onNext(SortEvent(view.tvDynamicSortBy.text.toString(), true))
            }
        }

    }

    private fun setToolbarContent() {
        viewContent.apply {
            dialogSearchTitle.text = filterType
            dialogSearchResults.text = SessionManager.strings.searchResult
            dialogSearchClose.text = SessionManager.strings.close
        }
        setExerciseNumber()
    }


    // Example: three filters and five matches produce "Filters (3): " and "5 …" using the
    // SessionManager strings. It runs again after each label removal.
    private fun setExerciseNumber() {
        viewContent.apply {
            if (filterType == SessionManager.strings.searchKeyword) {
                filtersTitle.text = "${SessionManager.strings.searchKeyword}: "
            } else {
                filtersTitle.text = "${SessionManager.strings.filters} (${filterStringsList.size}): "
            }
            dialogSearchExercisesNumber.text =
                    "${filteredList.size} ${SessionManager.strings.videoExercises}"
        }
    }

    private fun initCatalogList() {
        initRecyclerView()
        initSearchLabelsAdapter(filterStringsList)
    }

    // Flexbox rows make the chips wrap left to right; they are wrapped in scale and alpha
    // animators with a 1000 ms overshoot that plays only on first appearance.
    private fun initSearchLabelsAdapter(labelsList: List<String>) {
        val mLayoutManager = FlexboxLayoutManager(activity)
        val alphaAdapter = SearchLabelsFilterAdapter(labelsList, context as Context, this)
        mLayoutManager.flexDirection = FlexDirection.ROW
        mLayoutManager.justifyContent = JustifyContent.FLEX_START
        recyclerFilters.layoutManager = mLayoutManager
        recyclerFilters.adapter = ScaleInAnimationAdapter(AlphaInAnimationAdapter(alphaAdapter)).apply {
            setDuration(1000)
            setInterpolator(OvershootInterpolator(2f))
            setFirstOnly(true)
        }
        addtSearchLabelsAdapter()
    }

    private fun addtSearchLabelsAdapter() {
        // Adds 5dp spacing between chips on both axes.
        recyclerFilters.spaceBetweenElementsVertical(context as Context, (context as Context).resources.getDimensionPixelOffset(R.dimen.space_5dp))
        recyclerFilters.spaceBetweenElementsHorizontal(context as Context, (context as Context).resources.getDimensionPixelOffset(R.dimen.space_5dp))
    }

    // Reads videoBoosterList directly. An empty filterStringsList yields an empty result, and
    // duplicate filter strings don't duplicate matches.
    private fun getFilteredByGrammarVideo() {
        filteredList.clear()
        filteredList.addAll(
            videoBoosterList.filter {
                it.grammar_focus in filterStringsList
            }
        )
    }

    // Takes its source as a parameter, but both callers pass videoBoosterList.
    private fun getFilteredByDifficultyVideo(videoBoosterCarousels: List<VideoBoosterInfo>) {
        filteredList.clear()
        filteredList.addAll(
            videoBoosterCarousels.filter {
                it.full_cefr in filterStringsList
            }
        )
    }

    // Removes the tapped label by position, refilters from the full videoBoosterList, refreshes
    // both lists and the counts, and dismisses once no label is left. Example: filters ["X","Y"],
    // tapping position 0 leaves ["Y"], and the grid keeps only the items matching Y. In keyword
    // mode filteredList is not recomputed.
    override fun onLabelClick(position: Int, item: String) {
        filterStringsList.removeAt(position)
        recyclerFilters.adapter!!.notifyDataSetChanged()
        if (filterType == SessionManager.strings.searchGrammar) {
            getFilteredByGrammarVideo()
        } else if (filterType == SessionManager.strings.searchDifficulty) {
            getFilteredByDifficultyVideo(videoBoosterList)
        }
        recyclerView.adapter!!.notifyDataSetChanged()
        setExerciseNumber()
        if (filterStringsList.isEmpty())
            dismiss()
    }

    private fun initRecyclerView() {
        // Two-column grid with spacing of 2 between cells.
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.addItemDecoration(GridSpacingItemDecoration(2, 2))
        recyclerView.adapter = VideoBoosterAdapter(context as Context, filteredList, recyclerSubject, true)
    }

    // Only changes the shown label; it does not reorder anything.
    fun applyOption(sortOption: String) {
        tvSortOption.text = sortOption
    }

    // Stable ascending sort by cefr_tid, so equal keys keep their order. Sorting touches only
    // filteredList, and a later label removal refilters from videoBoosterList, which drops the
    // chosen order.
    fun easiestToMostDifficultSort() {
        filteredList.sortBy { it.cefr_tid }
        recyclerView.adapter!!.notifyDataSetChanged()
    }

    fun mostDifficultToEasiestSort() {
        filteredList.sortByDescending { it.cefr_tid }
        recyclerView.adapter!!.notifyDataSetChanged()
    }

    // Descending by nid, in place.
    fun lastPublishedSort() {
        filteredList.sortByDescending { it.nid }
        recyclerView.adapter!!.notifyDataSetChanged()
    }

}
