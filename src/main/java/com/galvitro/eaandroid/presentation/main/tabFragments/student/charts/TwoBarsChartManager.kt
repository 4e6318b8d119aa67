/*
 * Keeps a bar chart of a student's and a class's average grades in step with a horizontally
 * snapping strip of labels. processValues formats the grade lists and pads them through
 * fillEdgeValues, after which label position p maps to value index p - 1, and the chart shows the
 * four values starting at index p - 2. After setup, the label strip's item-changed listener drives
 * the view: it highlights the bar and label, pushes scrolls back out of the padding, and refreshes
 * both score texts and the chart window. compositeDisposable must be assigned before
 * initPublishSubjects, and populateWithValues or populateWithTestData must run before
 * updateValues, because only they create chartLabelsAdapter.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.charts

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.teaching.GradesGraph
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.extension.spaceBetweenElementsHorizontal
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.adapter.ChartLabelsAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmentsStudentDetails.chart.AssignmentStudentBarChart
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.testData.TestDataProvider
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

@SuppressLint("SetTextI18n")
class TwoBarsChartManager(var context: Context,
                          var layout: View) {

    /**
     * Holds both subject subscriptions, so disposing it ends them; it is lateinit, so
     * initPublishSubjects throws if this was never assigned.
     */
    lateinit var compositeDisposable: CompositeDisposable
    private var labels = mutableListOf<String>()
    private var classValues = mutableListOf<Float>()
    private var studentValues = mutableListOf<Float>()
    /**
     * Last label position the scroll listener handled, used to recolor the previous label and to
     * skip repeat updates for the same position.
     */
    private var lastPosition = 0

    /**
     * Handed to ChartLabelsAdapter; each position it emits smoothly scrolls the label strip to
     * that position.
     */
    private val onLabelClick = PublishSubject.create<Int>()
    private val onBarChartClick = PublishSubject.create<Int>()
    private lateinit var chartLabelsAdapter: ChartLabelsAdapter

    companion object {
        /**
         * Count of empty labels padded before the first real label, which also makes it the first
         * position the strip may rest on.
         */
        const val itemsBefore = 2
    }

    //POPULATING//
    //**********************************************************************************************
    //**********************************************************************************************
    //**********************************************************************************************
    fun clearListBeforeInitialization() {
        layout.findViewById<AssignmentStudentBarChart>(R.id.barChart).invalidate()
        labels.clear()
        classValues.clear()
        studentValues.clear()
    }

    fun populateWithValues(graphGradesGraph: GradesGraph) {
        layout.findViewById<TextView>(R.id.noResults).text = SessionManager.strings.no_results_yet
        processValues(graphGradesGraph)

        // Window for position itemsBefore: one leading pad plus the first three values, so the
        // first real entry is the second bar; padding keeps the list at five or more values, so
        // subList(0, 4) always fits.
        populateBarChart(studentValues.subList(0, 4), classValues.subList(0, 4), onBarChartClick)
        initChartLabelsAdapter(labels, onLabelClick)

        // Shown only on the first population; updateValues leaves this view as it is.
        layout.findViewById<View>(R.id.viewDisable).show()
    }

    fun updateValues(graphGradesGraph: GradesGraph) {
        clearListBeforeInitialization()
        processValues(graphGradesGraph)

        // Recomputes the chart window, keeping the existing adapter instead of building a new one.
        populateBarChart(studentValues.subList(0, 4), classValues.subList(0, 4), onBarChartClick)
        chartLabelsAdapter.updateAdapter(labels)
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).scrollToPosition(itemsBefore)
        // Index itemsBefore - 1 is the first real value, so the scores show it directly even when
        // the listener skips position itemsBefore because lastPosition already equals it.
        layout.findViewById<TextView>(R.id.meScore).text = studentValues[itemsBefore - 1].toString()
        layout.findViewById<TextView>(R.id.classScore).text = classValues[itemsBefore - 1].toString()
    }

    fun processValues(graphGradesGraph: GradesGraph) {

        // Each average goes through Utils.handleIfFalseValueAndDecimalsNumber with a two-decimal
        // format and is then turned into a Float; a null list throws here through !!.
        studentValues = graphGradesGraph.student_average_grades!!.
                map { Utils.handleIfFalseValueAndDecimalsNumber(it, "%.2f").toFloat() }.toMutableList()
        classValues = graphGradesGraph.class_average_grades!!.
                map { Utils.handleIfFalseValueAndDecimalsNumber(it, "%.2f").toFloat() }.toMutableList()
        labels = graphGradesGraph.labels!!.toMutableList()

        // With no labels, one zero entry and a no-results label stand in, so padding and the first
        // chart window still have a real slot to centre on.
        if (labels.isEmpty()) {
            studentValues.add(0f)
            classValues.add(0f)
            labels.add(SessionManager.strings.no_results_yet)
            layout.findViewById<TextView>(R.id.noResults).show()
            layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).invisible()

        } else {

            layout.findViewById<TextView>(R.id.noResults).hide()
            layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).show()
        }

        fillEdgeValues()
    }

    // Pads values and labels so the first and last real entries can be centered in the chart
    fun fillEdgeValues() {
        studentValues.add(0, 0.0f)
        studentValues.add(0.0f)
        studentValues.add(0.0f)
        studentValues.add(0.0f)
        studentValues.add(0.0f)

        classValues.add(0, 0.0f)
        classValues.add(0.0f)
        classValues.add(0.0f)
        classValues.add(0.0f)
        classValues.add(0.0f)

        labels.add(0, "")
        labels.add(0, "")
        labels.add("")
        labels.add("")

    }

    fun populateWithTestData() {
        // Hard-coded lists that skip processValues and fillEdgeValues; the chart gets the whole
        // lists rather than a four-value window.
        studentValues = mutableListOf(0.0f, 0.0f, 4.0f, 9.0f, 5.0f, 2.0f, 0.0f, 0.0f, 0.0f, 0.0f)
        classValues = mutableListOf(0.0f, 0.0f, 5.0f, 6.0f, 5.0f, 8.0f, 0.0f, 0.0f, 0.0f, 0.0f)

        labels = TestDataProvider.getLineLabels().toMutableList()

        populateBarChart(studentValues, classValues, onBarChartClick)
        initChartLabelsAdapter(TestDataProvider.getLineLabels(), onLabelClick)
    }


    //CHART LABELS//
    //**********************************************************************************************
    //**********************************************************************************************
    //**********************************************************************************************
    fun initPublishSubjects() {
        onLabelClick()
        onBarChartClick()
    }

    private fun addSpaceChartLabelsAdapter() {
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).spaceBetweenElementsHorizontal(context, context.resources.getDimensionPixelOffset(R.dimen.space_55dp))
    }

    /**
     * Highlights the chart bar at the raw position and darkens that label; if the strip has moved,
     * the previous label goes back to the dimmer color. getViewHolder returns null for labels
     * without a bound view, and the safe calls then do nothing.
     */
    private fun onItemChangedListener(position: Int) {
        layout.findViewById<AssignmentStudentBarChart>(R.id.barChart).highLightChartBar(position)

        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).getViewHolder(position)?.itemView?.findViewById<TextView>(R.id.label)?.setTextColor(ContextCompat.getColor(context, R.color.gray_dark))

        if (lastPosition != position) {
            layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).getViewHolder(lastPosition)?.itemView?.findViewById<TextView>(R.id.label)?.setTextColor(ContextCompat.getColor(context, R.color.gray_filter))
        }
    }

    fun initChartLabelsAdapter(labels: List<String>, onBarChartClick: PublishSubject<Int>) {
        addSpaceChartLabelsAdapter()

        chartLabelsAdapter = ChartLabelsAdapter(context, labels.toMutableList(), onBarChartClick)
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).adapter = chartLabelsAdapter
        // Keeps five items laid out beyond each visible edge of the strip.
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).setOffscreenItems(5)
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).setOverScrollEnabled(true)
        // Shows the centred label at full size and shrinks the others toward 80%, scaling about
        // their centres.
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).setItemTransformer(
                ScaleTransformer.Builder()
                        .setMaxScale(1f)
                        .setMinScale(0.8f)
                        .setPivotX(Pivot.X.CENTER)
                        .setPivotY(Pivot.Y.CENTER)
                        .build()
        )

        addScrollListeners()

        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).scrollToPosition(itemsBefore)
    }

    fun addScrollListeners() {
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).addOnItemChangedListener { _, position ->

            onItemChangedListener(position)

            when {
                // Landing in the leading padding bounces back to the first real label.
                // lastPosition is set to the padding index so the landing callback differs from it
                // and runs the update.
                position < itemsBefore -> {
                    scrollToLabelPosition(itemsBefore)
                    // Set to the padding position, so the callback for the landing position
                    // updates the scores and bars.
                    lastPosition = position
                    return@addOnItemChangedListener
                }

                // For 3 real labels, labels has 7 entries and lastIndex is 6, so positions above 4
                // bounce back to 4, the last real label.
                position > labels.lastIndex - itemsBefore -> {
                    scrollToLabelPosition(labels.lastIndex - itemsBefore)
                    lastPosition = position

                    return@addOnItemChangedListener
                }

                // Skips refreshing scores and bars when the strip reports the same position again.
                lastPosition == position -> {
                    return@addOnItemChangedListener

                }
                else -> {
                    lastPosition = position
                }
            }

            layout.findViewById<TextView>(R.id.meScore).text = studentValues[position - 1].toString()
            layout.findViewById<TextView>(R.id.classScore).text = classValues[position - 1].toString()

            // Four values centred on the selection. At position 3 this takes values 1 through 4,
            // so the selected value (index 2) is the second bar, as in the first window.
            updateBarChart(studentValues.subList(position - 2, position + 2), classValues.subList(position - 2, position + 2))
        }
    }

    fun scrollToLabelPosition(position: Int) {
        layout.findViewById<DiscreteScrollView>(R.id.chartLabelsRecycler).smoothScrollToPosition(position)
    }

    //BAR CHART//
    //**********************************************************************************************
    //**********************************************************************************************
    //**********************************************************************************************
    fun populateBarChart(studentList: List<Float>, classList: List<Float>, onBarChartClick: PublishSubject<Int>) {
        // Sets the chart's full data and passes the subject the chart may emit clicks on;
        // updateBarChart only replaces the values.
        layout.findViewById<AssignmentStudentBarChart>(R.id.barChart).setBarChartDataFromArrays(studentList, classList, onBarChartClick)
    }

    fun updateBarChart(studentList: List<Float>, classList: List<Float>) {
        layout.findViewById<AssignmentStudentBarChart>(R.id.barChart).updateChartDataFromArrays(studentList, classList)
    }

    private fun onBarChartClick() {
        // Emitted positions are taken without any action; errors are printed.
        onBarChartClick.subscribe({ position ->
        }, { error -> error.printStackTrace() })
                .disposeBy(compositeDisposable)
    }

    fun onLabelClick() {
        // A label click scrolls the strip smoothly, so the scroll listener then does the highlight
        // and refresh work.
        onLabelClick.subscribe({ position ->
            scrollToLabelPosition(position)
        }, { error -> error.printStackTrace() })
                .disposeBy(compositeDisposable)
    }
}
