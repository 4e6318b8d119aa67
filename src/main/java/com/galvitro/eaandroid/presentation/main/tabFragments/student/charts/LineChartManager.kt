/*
 * Drives a scrollable line chart of points over a time range, paired with a centred strip of date
 * labels in a DiscreteScrollView. A range from the DashboardActivityResponse is padded with blank
 * entries at both ends. The full value list goes to the chart, and the labels go to a
 * ChartLabelsAdapter whose click stream feeds back into scrolling. When the selected label
 * changes, a five-value window around it is cut from lineValues and sent to the chart, with its
 * centre bar highlighted. Set response before showing a range, and set compositeDisposable before
 * initPublishSubjects.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.charts

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.teaching.GraphValues
import com.galvitro.eaandroid.data.api.response.dashboardActivity.DashboardActivityResponse
import com.galvitro.eaandroid.data.database.entities.teaching.StatsAndResultsPlayed
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.extension.spaceBetweenElementsHorizontal
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.adapter.ChartLabelsAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmnetsClassDetails.adapter.AssignmentsClassAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.studentActivityDetails.chart.AssignmentActivityLineChart
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.testData.TestDataProvider
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class LineChartManager(var context: Context, var layout: View) {

    companion object {
        /**
         * Number of blank padding entries placed before the real values; it is also the index of
         * the centre bar inside each window.
         */
        const val itemsBefore = 2
        /**
         * Offscreen label count. A window holds chartItemsShown + 1 values, covering positions
         * adapterPosition - 2 through adapterPosition + 2.
         */
        const val chartItemsShown = 4
    }

    /**
     * Index i here lines up with label index i, because both lists get the same two leading pads.
     */
    private var lineValues: MutableList<Float> = mutableListOf()
    private var labels: MutableList<String> = mutableListOf()
    /**
     * Emits the label positions clicked in the labels adapter; onLabelClick subscribes to it.
     */
    private val onLabelClick = PublishSubject.create<Int>()
    /**
     * Passed to the chart as its click stream.
     */
    private val onBarChartClick = PublishSubject.create<Int>()
    private lateinit var chartLabelsAdapter: ChartLabelsAdapter
    private var itemChangedListener: DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>? = null
    var response: DashboardActivityResponse? = null
    /**
     * The previously selected label position, kept so its row can be rebound when the selection
     * moves.
     */
    private var lastPosition: Int = 0
    private lateinit var assignmentsClassAdapter: AssignmentsClassAdapter
    /**
     * Must be assigned before initPublishSubjects, which adds the label subscription to it; a
     * lateinit read before assignment throws.
     */
    lateinit var compositeDisposable: CompositeDisposable


    /**
     * Fills both views from TestDataProvider and shows the viewDisable view over them.
     */
    fun populateWithTestData() {
        populateLineBarChart(TestDataProvider.getLineData(), onBarChartClick)
        initChartLabelsAdapter(TestDataProvider.getLineLabels(), onLabelClick)
        layout.findViewById<View>(R.id.viewDisable).show()
    }

    fun showDataForLast7Days() {
        setValuesFromGraphResponse(response!!.pointsGraph.oneWeek)
    }

    /**
     * Uses the longest non-empty range, checked from max down to oneMonth. If all of them are
     * empty, it falls back to oneWeek even when that is empty too.
     */
    fun showDataFromStart() {
        when {
            response!!.pointsGraph.max.isNotEmpty() -> {
                setValuesFromGraphResponse(response!!.pointsGraph.max)
            }
            response!!.pointsGraph.twoYears.isNotEmpty() -> {
                setValuesFromGraphResponse(response!!.pointsGraph.twoYears)
            }
            response!!.pointsGraph.oneYear.isNotEmpty() -> {
                setValuesFromGraphResponse(response!!.pointsGraph.oneYear)
            }
            response!!.pointsGraph.sixMonths.isNotEmpty() -> {
                setValuesFromGraphResponse(response!!.pointsGraph.sixMonths)
            }
            response!!.pointsGraph.oneMonth.isNotEmpty() -> {
                setValuesFromGraphResponse(response!!.pointsGraph.oneMonth)
            }
            else -> {
                setValuesFromGraphResponse(response!!.pointsGraph.oneWeek)
            }
        }
    }

    /**
     * Example: points [5, 0, 7] with dates a, b, c give lineValues [0, 0, 5, 0, 7, 0, 0, 0] and
     * labels ["", "", a, b, c, "", ""], so lineValues is one entry longer than labels. Any null
     * entry throws at the !! calls.
     */
    fun setValuesFromGraphResponse(graphValues: List<GraphValues?>) {
        lineValues.clear()
        labels.clear()
        lineValues = graphValues.map { it!!.points.toFloat() }.toMutableList()
        lineValues.add(0, 0f)
        lineValues.add(0, 0f)
        lineValues.add(0f)
        lineValues.add(0f)
        lineValues.add(0f)
        labels = graphValues.map { it!!.date.text }.toMutableList()
        labels.add(0, "")
        labels.add(0, "")
        labels.add("")
        labels.add("")
        // populateLineBarChart replaces lineValues with a copy of these same padded values.
        populateLineBarChart(lineValues.toFloatArray(), onBarChartClick)
        initChartLabelsAdapter(labels, onLabelClick)
        scrollToLastValue()
    }

    fun initPublishSubjects() {
        onLabelClick()
    }

    /**
     * The parameter receives this class's onLabelClick subject despite its name, so label taps
     * turn into positions for scrollToLabelPosition. A new adapter replaces the old one each time
     * the range changes.
     */
    fun initChartLabelsAdapter(labels: List<String>, onBarChartClick: PublishSubject<Int>) {
        addSpaceChartLabelsAdapter()
        chartLabelsAdapter =
            ChartLabelsAdapter(context, labels.toMutableList(), onBarChartClick, true)
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler)
            .adapter = chartLabelsAdapter
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler)
            .setOffscreenItems(chartItemsShown)
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler)
            .setOverScrollEnabled(true)
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).setItemTransformer(
            ScaleTransformer.Builder()
                .setMaxScale(1f)
                .setMinScale(0.8f)
                .setPivotX(Pivot.X.CENTER)
                .setPivotY(Pivot.Y.CENTER)
                .build()
        )

        // Keep the selection away from the padding entries at both ends. The listener added for
        // the labels shown before is removed, so only the one for these labels stays.
        itemChangedListener?.let {
            layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).removeItemChangedListener(it)
        }
        // Positions 0 and 1 are pads, so selecting them redirects to position 2. Positions inside
        // the allowed range go on to actionsOnAdapterPositionChanged.
        itemChangedListener = DiscreteScrollView.OnItemChangedListener { viewHolder: RecyclerView.ViewHolder?, adapterPosition: Int ->
                when {
                    adapterPosition < itemsBefore -> {
                        scrollToLabelPosition(itemsBefore)
                    }
                    // With labels of size 9 (lastIndex 8), positions above 6 are pulled back to 6
                    // so the window never runs into the trailing blanks. An empty range has only
                    // the four blanks, so the first entry's position stays the one allowed.
                    adapterPosition > maxOf(itemsBefore, labels.lastIndex - itemsBefore) -> {
                        scrollToLabelPosition(maxOf(itemsBefore, labels.lastIndex - itemsBefore))
                    }
                    else -> {
                        actionsOnAdapterPositionChanged(adapterPosition)
                    }
                }
            }
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler)
            .addOnItemChangedListener(itemChangedListener!!)
    }

    /**
     * Scans from the end for the last value above zero and centres its label; in the example
     * above, that is index 4. If no value is above zero, the first real entry at itemsBefore is
     * shown instead.
     */
    fun scrollToLastValue() {
        for (i in lineValues.lastIndex downTo 0) {
            Timber.w(lineValues[i].toString())
            if (lineValues[i] > 0f) {
                layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler)
                    .scrollToPosition(i)
                return
            }
        }
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).scrollToPosition(itemsBefore)
    }

    /**
     * With adapterPosition 4 and the example values, subList(2, 7) gives [5, 0, 7, 0, 0], whose
     * element at index itemsBefore is the selected point. The clamp in the item-changed listener
     * keeps both subList bounds inside lineValues.
     */
    fun actionsOnAdapterPositionChanged(adapterPosition: Int) {
        // This highlight uses the full-list position, before the chart is switched to the
        // five-value window; the highlight at itemsBefore afterwards targets the window.
        onItemChangedListener(adapterPosition)
        updateAssignmentsBarChart(
            lineValues.subList(
                adapterPosition - itemsBefore,
                adapterPosition + chartItemsShown - itemsBefore + 1
            ).toFloatArray()
        )
        // Both the old and the new row are rebound so the adapter can redraw the selection from
        // lastPosition. lastPosition is then moved forward for the next change.
        chartLabelsAdapter.lastPosition = adapterPosition
        chartLabelsAdapter.notifyItemChanged(lastPosition)
        chartLabelsAdapter.notifyItemChanged(adapterPosition)
        lastPosition = adapterPosition
        layout.findViewById<AssignmentActivityLineChart>(R.id.lineChart)
            .highLightChartBar(itemsBefore)
    }

    private fun addSpaceChartLabelsAdapter() {
        // The space is added once; every later set of labels keeps it.
        if (layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).itemDecorationCount > 0) return
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler)
            .spaceBetweenElementsHorizontal(
                context,
                context.resources.getDimensionPixelOffset(R.dimen.space_3dp)
            )
    }

    private fun onItemChangedListener(position: Int) {
        layout.findViewById<AssignmentActivityLineChart>(R.id.lineChart)
            .highLightChartBar(position)
    }

    /**
     * Stores a copy of the array as lineValues, so later windows are cut from exactly what the
     * chart was given.
     */
    fun populateLineBarChart(lineData: FloatArray, onBarChartClick: PublishSubject<Int>) {
        lineValues = lineData.toMutableList()
        layout.findViewById<AssignmentActivityLineChart>(R.id.lineChart)
            .setLinearChartValues(lineData, onBarChartClick)
    }

    fun updateAssignmentsBarChart(lineData: FloatArray) {
        layout.findViewById<AssignmentActivityLineChart>(R.id.lineChart).updateChartData(lineData)
    }

    fun updateAdapterList(students: List<StatsAndResultsPlayed>) {
        assignmentsClassAdapter.updateAdapterList(students)
    }

    /**
     * Smooth-scrolls the labels and highlights the chart bar at the same position. Any resulting
     * item change still passes through the clamp in the listener.
     */
    fun scrollToLabelPosition(position: Int) {
        // Negative targets are ignored.
        if (position < 0) {
            return
        }
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler)
            .smoothScrollToPosition(position)
        layout.findViewById<AssignmentActivityLineChart>(R.id.lineChart).highLightChartBar(position)
    }

    fun onLabelClick() {
        // Each emitted position scrolls the labels, and errors go to the empty handler. The
        // subscription lasts until compositeDisposable is cleared, and calling this twice adds a
        // second subscription.
        onLabelClick.subscribe({ position -> scrollToLabelPosition(position) }, {})
            .disposeBy(compositeDisposable)
    }
}
