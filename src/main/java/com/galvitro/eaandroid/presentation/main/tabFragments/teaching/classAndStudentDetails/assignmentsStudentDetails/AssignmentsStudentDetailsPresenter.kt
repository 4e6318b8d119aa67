/*
 * Loads class and student results once, stores the kept assignments in localAssignments between
 * two zero-score placeholder entries, and feeds the view's score panel, bar chart and date labels.
 * onCreate subscribes to the bar and label click subjects before starting the load. Every
 * subscription goes into compositeDisposables, which onDestroy clears. A bar click maps a chart
 * index to a list index by adding itemsBefore, then shows that item's score and a window of up to
 * five items around it.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmentsStudentDetails

import com.galvitro.eaandroid.data.api.models.teaching.AssignmentClassResults
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.ClassAndStudentResults
import com.galvitro.eaandroid.data.database.models.AssignmentScore
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.teaching.ClassAndStudentDetailsRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class AssignmentsStudentDetailsPresenter(
    private val view: AssignmentsStudentDetailsView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val classAndStudentDetailsRepository: ClassAndStudentDetailsRepository,
) {
    companion object {
        /**
         * The first chart shows list indices itemsBefore to itemsBefore + chartItemsShown, that is
         * 2 to 4: three entries.
         */
        const val chartItemsShown = 2
        const val itemsBefore = 2
    }

    /**
     * Last list index shown; its start of 0 never equals a click index, which is the bar index
     * plus 2, for bar 0 or above.
     */
    private var selectedPosition = 0

    private val onBarChartClick = PublishSubject.create<Int>()
    private val onLabelClick = PublishSubject.create<Int>()

    private val localAssignments = mutableListOf<AssignmentClassResults>()

    fun onCreate() {
        onBarChartClick()
        onLabelClick()
        getClassAndStudentResults()
    }

    private fun getClassAndStudentResults() {
        // Placeholder at index 0, so the list is never empty when populateWithData calls first().
        addDefaultList()
        classAndStudentDetailsRepository.getClassAndStudentResults()
            .observeOn(rxSchedulers.androidUI())
            .subscribe({ studentResults ->
                val filterAssignments =
                    studentResults.assignments.filter { it.myScore.score != 0.0 || it.classScore.score != 0.0 }
                // Assignments whose two scores are both exactly 0 are dropped; fractional scores
                // are kept.
                localAssignments.addAll(filterAssignments)
                // With n kept assignments the list now holds n + 2 entries: placeholder, the kept
                // ones in order, placeholder.
                addDefaultList()
                populateWithData(studentResults, filterAssignments)
            }, { error ->
                Timber.e("Error getting student results:${error.localizedMessage}")
            }).disposeBy(compositeDisposables)
    }

    private fun populateWithData(studentResults: ClassAndStudentResults, keptAssignments: List<AssignmentClassResults>) {
        view.populateView(studentResults)
        if (localAssignments.isNotEmpty()) {
            // With 4 kept assignments, indices 0 to 5 exist and indices 2, 3 and 4, the 2nd to 4th
            // kept assignments, reach the chart.
            val filterAssignments = localAssignments.filterIndexed { index, _ ->
                index >= itemsBefore && index <= chartItemsShown + itemsBefore
            }.toMutableList()
            view.populateAssignmentsBarChart(filterAssignments, onBarChartClick)
        }

        // Element 0 is the leading placeholder, so its zero scores are shown first.
        view.populateScore(localAssignments.first())

        // Labels come from the same assignments the zero-score filter kept.
        val dates = keptAssignments.map { it.date }.toMutableList()
        view.initChartLabelsAdapter(dates, onLabelClick)
    }

    private fun addDefaultList() {
        localAssignments.add(
            AssignmentClassResults(
                myScore = AssignmentScore(0.0),
                classScore = AssignmentScore(0.0)
            )
        )
    }

    private fun onBarChartClick() {
        onBarChartClick
            .observeOn(rxSchedulers.androidUI())
            .doOnNext {
                // Bar 1 gives index 3, and the window becomes indices 1 to 5; filterIndexed simply
                // drops indices past the end.
                val currentlyClickedItem = it + itemsBefore
                // A repeat click on the item already shown does nothing.
                if (selectedPosition != currentlyClickedItem) {
                    view.populateScore(localAssignments[currentlyClickedItem])

                    val assignments = localAssignments.filterIndexed { index, _ ->
                        index >= (currentlyClickedItem - itemsBefore) && index <= (currentlyClickedItem + itemsBefore)
                    }.toMutableList()
                    view.updateAssignmentsBarChart(assignments)

                    selectedPosition = currentlyClickedItem
                }
            }.subscribe()
            .disposeBy(compositeDisposables)
    }

    private fun onLabelClick() {
        onLabelClick.observeOn(rxSchedulers.androidUI())
            .doOnNext {
                // Label positions index the dates list and are passed on unchanged.
                view.scrollToLabelPosition(it)
            }.subscribe()
            .disposeBy(compositeDisposables)
    }

    fun onDestroy() {
        // clear() disposes every subscription but leaves the container usable; later subject
        // emissions reach no subscriber.
        compositeDisposables.clear()
    }
}
