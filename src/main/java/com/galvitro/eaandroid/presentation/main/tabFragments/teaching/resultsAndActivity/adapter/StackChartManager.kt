/*
 * Keeps a stacked results chart, a scrolling strip of date labels and a row of detail figures on
 * the same selected entry. populateWithData pads the results and labels at both ends, gives the
 * chart a three-bar window, then wires the label strip. Each label change or label click slides
 * the window to the three entries centred on the chosen one and fills not started, started,
 * completed and average score from the middle entry. compositeDisposable must be assigned before
 * initPublishSubjects, whose subscriptions it collects, and populateAssignmentsBarChart must run
 * before initChartLabelsAdapter because it builds the labels list.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.teaching.AssignmentClassResults
import com.galvitro.eaandroid.data.database.entities.teaching.StatsAndResultsPlayed
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.extension.spaceBetweenElementsHorizontal
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.adapter.ChartLabelsAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmnetsClassDetails.adapter.AssignmentsClassAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.chart.ResultsClassStackedChart
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import com.yarolegovich.discretescrollview.transform.Pivot

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class StackChartManager(
    var context: Context,
    var layout: View
) {

    companion object {
        const val itemsBefore = 2
        /**
         * Exclusive end index of the first chart window: subList(1, 4) hands the chart three
         * entries.
         */
        const val chartItemsShown = 4
    }

    private lateinit var assignmentsClassAdapter: AssignmentsClassAdapter
    /**
     * After fillEdges this holds two blank entries in front and four behind the results, so
     * chartList index i + 1 belongs to label i.
     */
    private var chartList: MutableList<AssignmentClassResults> = mutableListOf()
    private var labels: MutableList<String> = mutableListOf()
    private lateinit var chartLabelsAdapter: ChartLabelsAdapter
    private val onLabelClick = PublishSubject.create<Int>()
    /**
     * Last label index the item-changed listener acted on; starts at 0, and a repeat of the same
     * index is ignored.
     */
    private var lastPosition = 0
    private val onBarChartClick = PublishSubject.create<Int>()
    lateinit var compositeDisposable: CompositeDisposable


    /**
     * Works on a copy of data, so the caller's list is not padded. The label strip gets
     * onLabelClick, so a tapped label is handled by the subscription made in onLabelClick().
     */
    fun populateWithData(data: List<AssignmentClassResults>) {

        populateAssignmentsBarChart(data.toMutableList(), onBarChartClick)
        initChartLabelsAdapter(labels, onLabelClick)
        layout.findViewById<View>(R.id.viewDisable).show()
    }

    fun initPublishSubjects() {
        onLabelClick()
        onBarChartClick()
    }

    fun setTitle(title: String) {
        layout.findViewById<TextView>(R.id.assignmentResults).text = title
    }

    /**
     * Types other than the four handled leave the diplomaEarned caption as it was.
     */
    fun initDetails(type: Int) {

        layout.findViewById<TextView>(R.id.notStarted).text = SessionManager.strings.notStarted
        layout.findViewById<TextView>(R.id.started).text = SessionManager.strings.started
        layout.findViewById<TextView>(R.id.completed).text = SessionManager.strings.completed

        when {
            type == HomeworkType.ASSIGNMENT -> {
                layout.findViewById<TextView>(R.id.diplomaEarned).text = SessionManager.strings.assignment_average_grade
            }
            type == HomeworkType.ASSESSMENT_TEST -> {
                layout.findViewById<TextView>(R.id.diplomaEarned).text = SessionManager.strings.diploma_earned.capitalize()
            }
            type == HomeworkType.LEARNING_TRACK -> {
                layout.findViewById<TextView>(R.id.diplomaEarned).text = SessionManager.strings.diploma_earned.capitalize()
            }
            type == HomeworkType.SKILL_BOOSTER -> {
                layout.findViewById<TextView>(R.id.diplomaEarned).text = SessionManager.strings.badge_earned.capitalize()
            }
        }
    }

    /**
     * position indexes the padded chartList, so callers pass label index + 1; blank padding
     * entries show their default values.
     */
    private fun completeDetailsValues(position: Int) {
        layout.findViewById<TextView>(R.id.notStartedValue).text = chartList[position].notStarted.toString()
        layout.findViewById<TextView>(R.id.startedValue).text = chartList[position].started.toString()
        layout.findViewById<TextView>(R.id.completedValue).text = chartList[position].completed.toString()
        layout.findViewById<TextView>(R.id.diplomaEarnedValue).text = "${chartList[position].avgScore}"
    }

    fun initChartLabelsAdapter(labels: List<String>, onBarChartClick: PublishSubject<Int>) {

        addSpaceChartLabelsAdapter()
        chartLabelsAdapter =
            ChartLabelsAdapter(context, labels.toMutableList(), onBarChartClick, true)
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).adapter = chartLabelsAdapter
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).setOffscreenItems(3)
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).setOverScrollEnabled(true)
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).setItemTransformer(
            ScaleTransformer.Builder()
                .setMaxScale(1f)
                .setMinScale(.80f)
                .setPivotX(Pivot.X.CENTER)
                .setPivotY(Pivot.Y.CENTER)
                .build()
        )

        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).addOnItemChangedListener { viewHolder, adapterPosition ->
            onItemChangedListener(adapterPosition)
            // Index 0 and lastIndex are the empty padding labels, so landing on either scrolls one
            // step inward and the selection settles on a real date; labels here is the padded list
            // passed in.
            when (adapterPosition) {
                0 -> {
                    scrollToLabelPosition(1)
                }
                labels.lastIndex -> {
                    scrollToLabelPosition(labels.lastIndex - 1)
                }
                else -> {
                    // The window subList(p, p + 3) is centred on chartList p + 1, the entry for
                    // label p. With results A and B, labels are ["", A, B, ""] and chartList is
                    // [e, e, A, B, e, e, e, e]; selecting label 2 shows [A, B, e] and details from
                    // chartList[3], which is B. The four trailing blanks keep p + 3 in range even
                    // for the last labels.
                    if (adapterPosition != lastPosition) {
                        lastPosition = adapterPosition
                        updateAssignmentsBarChart(
                            chartList.subList(
                                adapterPosition,
                                adapterPosition + 3
                            )
                        )
                        completeDetailsValues(adapterPosition + 1)
                        // Mirrors the selection into the label adapter before redrawing all
                        // labels.
                        chartLabelsAdapter.lastPosition = adapterPosition
                        chartLabelsAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
        // Starts on label 1, the first real date, matching the initial chart window set in
        // populateAssignmentsBarChart.
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).scrollToPosition(1)
        checkRefreshCurrentCol()
    }

    /**
     * Fills the details directly when the strip's current item equals lastPosition, the case in
     * which the listener's same-index check would skip them.
     */
    private fun checkRefreshCurrentCol() {
        if (lastPosition == layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).currentItem) {
            completeDetailsValues(lastPosition+1)
        }
    }

    private fun addSpaceChartLabelsAdapter() {
        val labelsRecycler = layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler)
        labelsRecycler.spaceBetweenElementsHorizontal(
            context,
            context.resources.getDimensionPixelOffset(R.dimen.space_3dp)
        )
    }

    private fun onItemChangedListener(position: Int) {
        layout.findViewById<ResultsClassStackedChart>(R.id.assignmentClassStackedChart).highLightChartBar(position)
    }

    /**
     * Pads the list it is given in place and keeps it as chartList; even an empty input becomes
     * six blank entries, so subList(1, 4) stays in range.
     */
    fun populateAssignmentsBarChart(
        studentResults: MutableList<AssignmentClassResults>,
        onBarChartClick: PublishSubject<Int>
    ) {

        labels = studentResults.map { it.date }.toMutableList()
        chartList = studentResults
        fillEdges()
        layout.findViewById<ResultsClassStackedChart>(R.id.assignmentClassStackedChart).setChartData(
            chartList.subList(
                1,
                chartItemsShown
            ), onBarChartClick
        )
    }

    fun fillEdges() {
        labels.add(0, "")
        labels.add("")
        chartList.add(0, AssignmentClassResults())
        chartList.add(0, AssignmentClassResults())
        chartList.add(AssignmentClassResults())
        chartList.add(AssignmentClassResults())
        chartList.add(AssignmentClassResults())
        chartList.add(AssignmentClassResults())
    }

    fun updateAssignmentsBarChart(studentResults: List<AssignmentClassResults>) {
        layout.findViewById<ResultsClassStackedChart>(R.id.assignmentClassStackedChart).updateChartData(studentResults)
    }

    fun updateAdapterList(students: List<StatsAndResultsPlayed>) {
        assignmentsClassAdapter.updateAdapterList(students)
    }

    /**
     * Moves the label strip and highlights the chart bar at the same index so both show the same
     * selection.
     */
    fun scrollToLabelPosition(position: Int) {
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).smoothScrollToPosition(position)
        layout.findViewById<ResultsClassStackedChart>(R.id.assignmentClassStackedChart).highLightChartBar(position)
    }

    private fun onBarChartClick() {
        // The subscription has no handlers and is disposed together with compositeDisposable.
        onBarChartClick.subscribe().disposeBy(compositeDisposable)
    }

    private fun onLabelClick() {
        // A tapped label index is handled like a scroll: the strip moves there, and the chart
        // window and details update at once with the same + 1 offset the item-changed listener
        // uses.
        onLabelClick.subscribe({
            scrollToLabelPosition(it)
            updateAssignmentsBarChart(chartList.subList(it, it + 3))
            completeDetailsValues(it + 1)
        }, {

        }).disposeBy(compositeDisposable)
    }
}
