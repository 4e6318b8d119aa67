/*
 * Drives the assignments bar chart, date labels and results list for a class. Each
 * ClassAndStudentResults event on the bus reloads results from the repository into
 * localAssignments, which is padded with two empty entries before the loaded assignments and two
 * after them. Taps on bars and labels arrive through two subjects handed to the view. All
 * subscriptions share one CompositeDisposable that onDestroy clears, and onCreate must run first
 * because it sets those subscriptions up.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmnetsClassDetails

import com.galvitro.eaandroid.data.api.models.teaching.AssignmentClassResults
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.ClassAndStudentResults
import com.galvitro.eaandroid.data.local.StatsResultsLocal
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.teaching.ClassAndStudentDetailsRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.testData.TestDataProvider

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class AssignmentsClassDetailsPresenter constructor(
        private val view: AssignmentsClassDetailsView,
        private val rxSchedulers: RxSchedulers,
        private val compositeDisposables: CompositeDisposable,
        private val classAndStudentDetailsRepository: ClassAndStudentDetailsRepository,
        private val rxBus: RxBus
) {
    companion object {
        /**
         * Both constants index into the padded list, where index itemsBefore is the first real
         * assignment.
         */
        const val chartItemsShown = 4
        const val itemsBefore = 2
    }

    /**
     * Starts at 0, which no tap can produce because pos is at least itemsBefore, so the first bar
     * tap always refreshes.
     */
    private var selectedPosition = 0

    /**
     * These are given to the view along with the chart and label data, and the presenter
     * subscribes to them in onCreate.
     */
    private val onBarChartClick: PublishSubject<Int> = PublishSubject.create()
    private val onLabelClick: PublishSubject<Int> = PublishSubject.create()

    private var localAssignments: MutableList<AssignmentClassResults> = mutableListOf()

    fun onCreate() {
        onEventReceived()
        onBarChartClick()
        onLabelClick()
    }

    fun onViewCreated() {
        view.translateInterface()
    }

    private fun populateWithTestData() {
        view.populateAssignmentsBarChart(TestDataProvider.getAssignmentChartData(), onBarChartClick)
        val dates =
                TestDataProvider.getAssignmentChartData().map { it.date }
        view.initChartLabelsAdapter(dates.toMutableList(), onLabelClick)
    }

    private fun onEventReceived() {
        rxBus.toObservable()
                .doOnNext {
                    // Other bus events are ignored, and only this type triggers a reload.
                    if (it is ClassAndStudentResults)
                        getClassAndStudentResults()
                }
                .subscribe()
                .disposeBy(compositeDisposables)
    }

    private fun getClassAndStudentResults() {
        addDefaultList()

        // The leading padding is added before the load. The trailing pair is added in doAfterNext,
        // which runs after subscribe has already passed the emission to populateWithData.
        classAndStudentDetailsRepository.getClassAndStudentResults()
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    localAssignments.addAll(it.assignments.toMutableList())
                }
                .doAfterNext {
                    addDefaultList()
                }
                .subscribe {
                    populateWithData(it.assignments)
                }
                .disposeBy(compositeDisposables)
    }

    private fun onBarChartClick() {
        onBarChartClick
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    // This shifts a chart index past the leading padding: a tap on 0 gives pos 2,
                    // the first real assignment, and the window below then keeps indices 0 to 4.
                    val pos = it + itemsBefore
                    // Tapping the bar that is already selected changes nothing.
                    if (selectedPosition != pos) {
                        view.updateAdapterList(getAssignmentsResults(pos))

                        //Update Chart
                        val list =
                                localAssignments.filterIndexed { index, chartData -> index >= (pos - itemsBefore) && index <= (pos + itemsBefore) }
                        view.updateAssignmentsBarChart(list.toMutableList())

                        selectedPosition = pos
                    }
                }.subscribe().disposeBy(compositeDisposables)
    }

    private fun onLabelClick() {
        onLabelClick
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    view.scrollToLabelPosition(it)
                }.subscribe().disposeBy(compositeDisposables)
    }

    private fun populateWithData(assignments: List<AssignmentClassResults>) {
        val dates = assignments.map { it.date }
        view.initChartLabelsAdapter(dates.toMutableList(), onLabelClick)
        view.initAssignmentsClassAdapter(getAssignmentsResults(itemsBefore))

        if (assignments.isNotEmpty()) {
            // This keeps padded indices itemsBefore through chartItemsShown + itemsBefore
            // inclusive, which is 2 to 6 with the current constants.
            val barItems = localAssignments.filterIndexed { i, chartData -> (i >= itemsBefore && i <= (chartItemsShown + itemsBefore)) }
            view.populateAssignmentsBarChart(barItems.toMutableList(), onBarChartClick)
        } else view.hideChartLabelsRecycler()
    }

    // Pads the local list with two empty entries
    private fun addDefaultList() {
        val list = ArrayList<AssignmentClassResults>()
        val assts1 = AssignmentClassResults()
        val assts = AssignmentClassResults()

        list.add(assts)
        list.add(assts1)
        localAssignments.addAll(list)
    }

    /**
     * The index is used as given, so callers pass a position already offset by itemsBefore.
     */
    private fun getAssignmentsResults(classPosition: Int = 0) =
            StatsResultsLocal().getAssignmentsResults(localAssignments[classPosition])

    fun onDestroy() {
        // clear disposes every subscription made above and leaves the container reusable.
        compositeDisposables.clear()
    }
}
