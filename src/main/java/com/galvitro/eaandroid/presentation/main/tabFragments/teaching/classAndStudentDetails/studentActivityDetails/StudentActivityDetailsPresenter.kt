/*
 * Loads results from ClassAndStudentDetailsRepository and shows them as a chart that switches
 * between the last-7-days and from-start series. localGraphActivity holds each series with three
 * zero-point entries on both sides, so a seven-value window can be cut around any bar, while
 * fixGraphActivity keeps the repository lists for labels. Bar and label taps arrive through two
 * PublishSubjects handed to the view. onCreate subscribes everything, onViewCreated starts
 * translation, and onDestroy clears the shared CompositeDisposable.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.studentActivityDetails

import androidx.lifecycle.Observer
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.data.api.models.teaching.DateActivity
import com.galvitro.eaandroid.data.api.models.teaching.GraphActivity
import com.galvitro.eaandroid.data.api.models.teaching.GraphValues
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.ClassAndStudentResults
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.ClassAndStudentDetailsRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class StudentActivityDetailsPresenter(
    private val view: StudentActivityDetailsView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val classAndStudentDetailsRepository: ClassAndStudentDetailsRepository
) {

    /**
     * Padded index of the bar whose window is shown; 0 is below any position that a tap index of 0
     * or more produces, so the first tap after a reset always redraws.
     */
    private var selectedPosition = 0

    private var localGraphActivity = GraphActivity()
    private var fixGraphActivity = GraphActivity()

    /**
     * Receives the indexes of tapped bars from the view and is consumed by onBarChartClick().
     */
    private val onBarChartClick = PublishSubject.create<Int>()

    private val onLabelClick = PublishSubject.create<Int>()

    /**
     * Picks which local series a bar tap windows; it is only updated after a tab switch has
     * already redrawn the chart.
     */
    private var isLast7DaysSelected = true

    fun onCreate() {
        getClassAndStudentResults()
        onLastDaysClicked()
        onFromStartClicked()
        onBarChartClick()
        onLabelClick()
    }

    fun onViewCreated() {
        translateInterface()
    }

    private fun getClassAndStudentResults() {
        // Pads the still-empty lists up front; the doOnNext below clears them again when data
        // arrives.
        addDefaultList()
        classAndStudentDetailsRepository.getClassAndStudentResults()
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { studentDetails ->
                fixGraphActivity = studentDetails.graphActivity
                // The local lists hold padding plus data, while fixGraphActivity
                // keeps the repository lists for labels.
                with(localGraphActivity) {
                    // Clearing first keeps padding and data from piling up when the repository
                    // emits more than once.
                    last7Days.clear()
                    fromStart.clear()
                    addDefaultList()
                    last7Days.addAll(studentDetails.graphActivity.last7Days.toMutableList())
                    fromStart.addAll(studentDetails.graphActivity.fromStart.toMutableList())
                }
            }
            .subscribe { studentDetails ->
                addDefaultList()
                // At this point each local list is three padding entries, the data, then the three
                // padding entries just appended, so 7 days give 13 entries.
                populateStudentActivity(studentDetails)
            }.disposeBy(compositeDisposables)
    }

    private fun populateStudentActivity(student: ClassAndStudentResults) {
        view.populateStudentActivity(student.activity)
        // The first draw always uses the last-7-days series, matching the initial value of
        // isLast7DaysSelected.
        populateChart(
            localGraphActivity.last7Days,
            fixGraphActivity.last7Days
        )

        view.addSpaceChartLabelsAdapter()
    }

    private fun addDefaultList() {
        // The same three zero-point instances go into both series, so padding alone never passes
        // the non-zero check in populateChart.
        val defaultGraphValues = mutableListOf(
            GraphValues(0L, date = DateActivity()),
            GraphValues(0L, date = DateActivity()),
            GraphValues(0L, date = DateActivity())
        )
        with(localGraphActivity) {
            last7Days.addAll(defaultGraphValues)
            fromStart.addAll(defaultGraphValues)
        }
    }

    /**
     * throttleFirst drops repeat taps within BUTTON_DELAY_DURATION seconds; the chart is redrawn
     * in doOnNext, button states are set in subscribe, and the selection state is reset only after
     * both.
     */
    private fun onLastDaysClicked() {
        view.actionLastDays()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .doOnNext {
                populateChart(localGraphActivity.last7Days, fixGraphActivity.last7Days)
            }
            .doAfterNext {
                isLast7DaysSelected = true
                selectedPosition = 0
                view.resetLastPosition()
            }
            .subscribe {
                view.changeStateFromStart(true)
                view.changeStateLastDays(false)
            }.disposeBy(compositeDisposables)
    }

    /**
     * Same flow as onLastDaysClicked(), but for the whole-history series.
     */
    private fun onFromStartClicked() {
        view.actionFromStart()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .doOnNext {
                populateChart(localGraphActivity.fromStart, fixGraphActivity.fromStart)
            }
            .doAfterNext {
                isLast7DaysSelected = false
                selectedPosition = 0
                view.resetLastPosition()
            }
            .subscribe {
                view.changeStateFromStart(false)
                view.changeStateLastDays(true)
            }.disposeBy(compositeDisposables)
    }

    private fun populateChart(
        currentList: MutableList<GraphValues>,
        labels: MutableList<GraphValues>
    ) {

        // An empty series, or one whose points are all zero, takes the empty-chart branch and gets
        // no labels.
        if (currentList.isNotEmpty() && currentList.any { it.points != 0L }) {
            // Keeps indexes 3 through 9 inclusive, seven values; for 7 days padded to 13 entries
            // these are exactly the real days and none of the padding.
            val list = currentList.filterIndexed { index, _ ->
                index in itemsBefore..chartItemsShown + itemsBefore
            }.map { it.points.toFloat() }
            view.populateAssignmentActivityLineChart(
                list.toFloatArray(),
                onBarChartClick
            )

            // Labels come from the unpadded repository list, so each label index matches its data
            // index.
            view.initChartLabelsAdapter(
                labels.map { it.date.text }.toMutableList(),
                onLabelClick
            )
        } else {
            view.updateEmptyDataAssignmentActivityLineChart()
            view.initChartLabelsAdapter(
                mutableListOf(),
                onLabelClick
            )
        }
    }

    private fun onBarChartClick() {
        onBarChartClick.observeOn(rxSchedulers.androidUI())
            .doOnNext { i ->
                val position = i + itemsBefore
                // Tapping the bar that is already selected does nothing.
                if (selectedPosition != position) {

                    val currentList = if (isLast7DaysSelected) {
                        localGraphActivity.last7Days
                    } else {
                        localGraphActivity.fromStart
                    }

                    // Keeps indexes position-3 through position+3, which is i through i+6; for i =
                    // 0 that is the three padding entries plus the first four days, with the
                    // tapped day in the centre.
                    val filterList = currentList
                        .filterIndexed { index, _ -> index <= position + itemsBefore && position - itemsBefore <= index }
                        .map { it.points.toFloat() }.toFloatArray()

                    view.updateAssignmentActivityLineChart(filterList)

                    selectedPosition = position
                }
            }.subscribe()
            .disposeBy(compositeDisposables)
    }


    private fun onLabelClick() {
        onLabelClick.observeOn(rxSchedulers.androidUI())
            .doOnNext { position ->
                view.scrollToLabelPosition(position)
            }.subscribe()
            .disposeBy(compositeDisposables)
    }

    private fun translateInterface() {
        // viewLifecycleOwner exists only once the view is created, so this must run from
        // onViewCreated(); LiveData drops the observer when that owner is destroyed.
        welcomeDataRepository.getInterfaceLanguageStrings().observe(view.fragment.viewLifecycleOwner,
            Observer {
                // Null emissions leave the interface untranslated.
                it?.let {
                    view.translateInterface()
                }
            })
    }

    fun onDestroy() {
        // clear() disposes every subscription but leaves the container usable.
        compositeDisposables.clear()
    }

    companion object {
        /**
         * These window sizes are shared by populateChart and onBarChartClick; itemsBefore has to
         * match the three padding entries added by addDefaultList.
         */
        const val chartItemsShown = 6
        const val itemsBefore = 3

    }
}
