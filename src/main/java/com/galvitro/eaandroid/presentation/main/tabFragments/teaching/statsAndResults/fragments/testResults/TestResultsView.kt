/*
 * Wraps the test-results layout of TestResultsFragment: it exposes the search box and the filter
 * and sort controls as RxJava observables, and applies what the caller sends back. A caller
 * subscribes to searchAction, filterAction and sortAction, then opens a dialog that reports picks
 * and dismissal through PublishSubjects the caller supplies. It writes the pick into a label with
 * sortBySelection or filterBySelection and reads it back later with getSortOption, getFilterOption
 * and getSearchText. The list runs on a TestResultsAdapter wrapped in alpha and scale animation
 * adapters. initTestResultsAdapter must run before showSearchResults, because that adapter is
 * lateinit.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.testResults

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationEntity
import com.galvitro.eaandroid.presentation._common.dialogs.teaching.OrderDialog
import com.galvitro.eaandroid.presentation._common.extension.isNotNull
import com.galvitro.eaandroid.presentation._common.layout.SpeedyLinearLayoutManager
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.testResults.adapter.TestResultsAdapter
import com.galvitro.eaandroid.views.highlightView.HighlightView
import com.galvitro.eaandroid.views.highlightView.ViewTarget
import com.jakewharton.rxbinding2.InitialValueObservable
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxSearchView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter
import kotlinx.android.synthetic.main.fragment_test_results.view.*

class TestResultsView(val fragment: TestResultsFragment) {

    val layout: View
    val context: Context
    private val highlightedView: HighlightView
    private lateinit var testResultsAdapter: TestResultsAdapter

    // Each action has one dialog instance that is reused; every show call reassigns its subjects,
    // title and list first.
    private val orderDialog = OrderDialog()
    private val filterDialog = OrderDialog()

    init {
        // Inflated with no parent, so the view is not attached to anything here.
        layout = View.inflate(fragment.context, R.layout.fragment_test_results, null)
        // requireContext throws IllegalStateException if the fragment has no context when this
        // view is constructed.
        context = fragment.requireContext()
        // The !! throws if the fragment is not attached to an activity at construction time.
        highlightedView = HighlightView(fragment.activity!!)
    }

    fun getLifecycleOwner(): LifecycleOwner{
        // viewLifecycleOwner throws if the fragment's view has not been created, so call this only
        // while the view exists.
        return fragment.viewLifecycleOwner
    }

    fun searchAction()
            : InitialValueObservable<CharSequence> = RxSearchView.queryTextChanges(layout.searchResults)

    fun filterAction(): Observable<Any> = RxView.clicks(layout.filterLayout)

    fun sortAction(): Observable<Any> = RxView.clicks(layout.sortLayout)

    @SuppressLint("ClickableViewAccessibility")
    private fun highlightView(view: View) {
        highlightedView.setPerformClick(true)
        highlightedView.setTarget(ViewTarget(view))
        highlightedView.setDismissOnTouch(true)
        highlightedView.initView()
        highlightedView.showHighLightedView((fragment.activity!!))
    }

    fun dismissHighlightedView() {
        highlightedView.dismiss()
    }

    // Highlights filterClasses and wires the caller's subjects into the dialog, so the selection
    // and the dismissal reach the caller.
    fun showOrderDialog(dismissDialogSubject: PublishSubject<Boolean>, orderSubject: PublishSubject<String>, title: String, list: List<String>) {
        highlightView(layout.filterClasses)
        orderDialog.dismissSubject = dismissDialogSubject
        orderDialog.orderSubject = orderSubject
        orderDialog.title = title
        // toMutableList copies the list, so later changes to the caller's list do not reach the
        // dialog.
        orderDialog.list = list.toMutableList()
        orderDialog.show(fragment.parentFragmentManager, orderDialog.tag)
    }

    fun showFilterDialog(dismissDialogSubject: PublishSubject<Boolean>, filterSubject: PublishSubject<String>, title: String, list: List<String>) {
        highlightView(layout.filterClasses)
        filterDialog.dismissSubject = dismissDialogSubject
        // The filter subject goes into the dialog's orderSubject field, which is the same field
        // showOrderDialog fills.
        filterDialog.orderSubject = filterSubject
        filterDialog.title = title
        filterDialog.list = list.toMutableList()
        filterDialog.show(fragment.parentFragmentManager, orderDialog.tag)
    }

    fun sortBySelection(orderType: String) {
        layout.sortClass.text = orderType
    }

    fun filterBySelection(orderType: String) {
        layout.allClasses.text = orderType
    }

    fun searchViewClearFocus() {
        layout.searchResults.clearFocus()
    }

    fun showSearchResults(students: List<OrganizationEntity>) {
        // Throws UninitializedPropertyAccessException if initTestResultsAdapter has not run yet.
        testResultsAdapter.updateAdapterList(students)
    }

    // Resets both labels to their localized defaults and overwrites any earlier selection, so
    // getSortOption and getFilterOption then return these default strings.
    fun translateInterface() {
        with(SessionManager.strings) {
            layout.allClasses.text = all_classes
            layout.sortClass.text = my_students
            layout.searchResults.queryHint = search_placeholder
        }
    }

    fun getSortOption(): String {
        // The label text holds the last selection or the translated default.
        return layout.sortClass.text.toString()
    }

    fun getFilterOption(): String {
        return layout.allClasses.text.toString()
    }

    fun getSearchText(): String {
        // Returns an empty string when the isNotNull check fails.
        return if (layout.searchResults.isNotNull()) layout.searchResults.query.toString() else ""
    }

    // The TestResultsAdapter sits inside AlphaInAnimationAdapter, which sits inside
    // ScaleInAnimationAdapter, and the recycler gets the outermost one. Calling this again
    // replaces both the inner adapter and the recycler's adapter.
    fun initTestResultsAdapter(students: List<OrganizationEntity>, onStudentItemClick: PublishSubject<Any>) {
        testResultsAdapter = TestResultsAdapter(context, students, onStudentItemClick)
        val linearLayoutManager = SpeedyLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val alphaAdapter = AlphaInAnimationAdapter(testResultsAdapter)
        layout.testResultsRecycler.layoutManager = linearLayoutManager
        val scaleAdapter = ScaleInAnimationAdapter(alphaAdapter)
        // The scale-in lasts 1000 ms and overshoots with tension 2. setFirstOnly(true) animates
        // each row only the first time it appears, not when it scrolls back into view.
        scaleAdapter.setDuration(1000)
        scaleAdapter.setInterpolator(OvershootInterpolator(2f))
        scaleAdapter.setFirstOnly(true)
        layout.testResultsRecycler.adapter = scaleAdapter
    }
}
