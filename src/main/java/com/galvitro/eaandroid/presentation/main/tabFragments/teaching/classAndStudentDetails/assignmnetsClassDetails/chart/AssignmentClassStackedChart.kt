/*
 * Draws a CombinedChart with one stacked bar per assignment and a red curved line through each
 * assignment's average score divided by 1000, both on the left axis. Each bar is split into
 * completed, started and not started counts. The constructor fixes the styling and attaches
 * MarkerViewStackedChart, which labels highlighted values. setChartData must run first, because it
 * stores the PublishSubject that highLightChartBar writes to, sets the x range and starts the
 * animation. updateChartData later swaps in new data for the same chart without animating.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmnetsClassDetails.chart

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.teaching.AssignmentClassResults
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

import io.reactivex.subjects.PublishSubject

class AssignmentClassStackedChart(context: Context, attributeSet: AttributeSet) : CombinedChart(context, attributeSet) {

    /**
     * Set only in setChartData; calling highLightChartBar before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onValueSelected: PublishSubject<Int>
    /**
     * Replaced with freshly built line and bar entries at the end of each updateChartData call.
     */
    private var oldFirstValues = ArrayList<Entry>()
    private var oldSecondValues = ArrayList<BarEntry>()

    init {
        initChart()
        initXAXis()
        axisLeft()
        axisRight()
    }

    private fun initChart() {
        description.isEnabled = false
        setPinchZoom(false)
        setDrawBarShadow(false)
        setDrawGridBackground(false)
        setScaleEnabled(false)
        legend.isEnabled = false
        isDragEnabled = true
        // Giving the marker its chart lets it be positioned against the chart's bounds when a
        // highlight is drawn.
        val marker = MarkerViewStackedChart(context, R.layout.chart_group_markers)
        marker.chartView = this
        this.marker = marker
        setNoDataText(SessionManager.strings.no_chart_data)
        setNoDataTextColor(resources.getColor(R.color.black))
    }

    private fun initXAXis() {
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.granularity = 1f
        xAxis.isGranularityEnabled = true
        xAxis.setCenterAxisLabels(false)
        xAxis.textColor = resources.getColor(R.color.gray_chart)
        xAxis.textSize = 11f
        xAxis.yOffset = -4f
        xAxis.setDrawAxisLine(false)
        // Labels are off, so the styling above only shows if labels are turned back on.
        xAxis.setDrawLabels(false)
    }

    private fun axisLeft() {
        axisLeft.setDrawLabels(true)
        axisLeft.setDrawAxisLine(false)
        axisLeft.setDrawGridLines(true)
        axisLeft.yOffset = -8.5f
        axisLeft.xOffset = -15f
        axisLeft.textSize = AssignmentClassStackedChart.axisTextSize
        axisLeft.typeface = Typeface.DEFAULT_BOLD
        axisLeft.textColor = resources.getColor(R.color.gray_filter)
        // Dashes are 25 long with gaps of 20 and no phase shift.
        axisLeft.enableGridDashedLine(25f, 20f, 0f)
        axisLeft.gridColor = resources.getColor(R.color.separator_stats_alpha)
        axisLeft.gridLineWidth = 1f
    }

    private fun axisRight() {
        axisRight.setDrawAxisLine(false)
        axisRight.setDrawLabels(false)
        axisRight.setDrawGridLines(false)
    }

    private fun createBarChartValues(assignmentsAverage: List<AssignmentClassResults>): ArrayList<BarEntry> {
        val results = ArrayList<BarEntry>()

        assignmentsAverage.forEachIndexed { index, result ->
            val notStarted = result.notStarted.toFloat()
            val started = result.started.toFloat()
            val completed = result.completed.toFloat()
            // From the bottom, the stack order is completed, started, notStarted, and getColors is
            // applied by stack index in the same order. A result with 4 completed, 2 started and 1
            // not started gives a bar at x = index running 0–4 dark blue, 4–6 sky blue and 6–7
            // light blue.
            results.add(BarEntry(index.toFloat(), floatArrayOf(completed, started, notStarted)))
        }
        return results
    }

    private fun createLinerChartValues(values: FloatArray): ArrayList<Entry> {
        val results = ArrayList<Entry>()
        for (i in values.indices) {
            // Each line point shares its x with the bar at the same index; an average of 85000 is
            // plotted at 85.
            results.add(Entry(i.toFloat(), values[i] / 1000))
        }
        return results
    }

    private fun setLineData(assignmentsAverage: FloatArray): LineData {
        val lineChartData = LineData()
        val dataSet = LineDataSet(createLinerChartValues(assignmentsAverage), "")
        dataSet.color = resources.getColor(R.color.red_chart)
        dataSet.lineWidth = 1f
        dataSet.setCircleColor(resources.getColor(R.color.red_chart))
        dataSet.circleRadius = 2f
        dataSet.setDrawCircleHole(false)
        dataSet.circleHoleColor = resources.getColor(R.color.red_chart)
        dataSet.fillColor = resources.getColor(R.color.red_chart)
        dataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        dataSet.setDrawValues(false)
        dataSet.isHighlightEnabled = true
        // A transparent highlight colour hides the crosshair, leaving only the marker to show the
        // selection.
        dataSet.highLightColor = Color.TRANSPARENT
        dataSet.valueTextSize = 18f
        dataSet.valueTextColor = resources.getColor(R.color.red_chart)
        dataSet.axisDependency = YAxis.AxisDependency.LEFT
        lineChartData.addDataSet(dataSet)
        return lineChartData
    }

    private fun setBarData(assignments: List<AssignmentClassResults>): BarData {
        val result = ArrayList<IBarDataSet>()
        val dataSet = BarDataSet(createBarChartValues(assignments), "")
        dataSet.setDrawIcons(false)
        dataSet.setDrawValues(false)
        dataSet.isHighlightEnabled = true
        dataSet.valueTextSize = 16f
        dataSet.valueTextColor = resources.getColor(R.color.white)
        dataSet.colors = getColors()
        dataSet.axisDependency = YAxis.AxisDependency.LEFT
        dataSet.highLightColor = Color.TRANSPARENT
        dataSet.highLightAlpha = 0
        this.setDrawBarShadow(false)
        result.add(dataSet)
        val chartDataSet = BarData(result)
        // Width is in x units, so each bar spans 0.23 centred on its integer index.
        chartDataSet.barWidth = barWidthValue
        return chartDataSet
    }

    private fun getColors(): ArrayList<Int> {
        val result = ArrayList<Int>()
        result.add(resources.getColor(R.color.blue_dark_chart))
        result.add(resources.getColor(R.color.blue_sky))
        result.add(resources.getColor(R.color.blue_light_chart))
        return result
    }

    fun setChartData(studentResults: List<AssignmentClassResults>, onBarChartClick: PublishSubject<Int>) {
        onValueSelected = onBarChartClick
        val averageScoresResults = studentResults.map { it.avgScore.toFloat() }.toFloatArray()
        // The x range runs from -0.6 to the count. With 3 assignments the bars sit at 0, 1 and 2
        // inside -0.6..3, leaving space on both sides.
        xAxis.axisMinimum = -0.6f
        xAxis.axisMaximum = studentResults.size.toFloat()
        val combinedData = CombinedData()
        combinedData.setData(setLineData(averageScoresResults))
        combinedData.setData(setBarData(studentResults))
        // At most five x units are visible at once; dragging, enabled in initChart, scrolls to the
        // rest.
        setVisibleXRangeMaximum(5f)
        animateXY(1500, 1500)
        this.data = combinedData
        invalidate()
    }

    /**
     * The x axis maximum follows the new size; the minimum, visible range and the click subject
     * are left as set by setChartData.
     */
    fun updateChartData(studentResults: List<AssignmentClassResults>) {
        val averageScoresResults = studentResults.map { it.avgScore.toFloat() }.toFloatArray()
        xAxis.axisMaximum = studentResults.size.toFloat()
        val combinedData = CombinedData()
        combinedData.setData(setLineData(averageScoresResults))
        combinedData.setData(setBarData(studentResults))
        this.data = combinedData
        // Recomputes the chart's min and max from the new data before the redraw; unlike
        // setChartData, no animation is started.
        notifyDataSetChanged()
        invalidate()
        oldFirstValues = createLinerChartValues(averageScoresResults)
        oldSecondValues = createBarChartValues(studentResults)
    }

    /**
     * Sends position to the subject given to setChartData, then highlights four values at x 2.
     * These are the line point (data index 0) and stack segments 0, 1 and 2 of the bars (data
     * index 1), which are completed, started and notStarted. The data index follows CombinedData's
     * ordering of line data before bar data, and MarkerViewStackedChart switches on it.
     */
    fun highLightChartBar(position: Int) {
        onValueSelected.onNext(position)
        val topPosition = Highlight(2f, 0, 0)
        topPosition.dataIndex = 0
        val minPositionStartIndex = Highlight(2f, 0, 0)
        minPositionStartIndex.dataIndex = 1
        val middlePosition = Highlight(2f, 0, 1)
        middlePosition.dataIndex = 1
        val bottomPosition = Highlight(2f, 0, 2)
        bottomPosition.dataIndex = 1
        this.highlightValues(
            arrayOf(
                topPosition,
                minPositionStartIndex,
                middlePosition,
                bottomPosition
            )
        )
    }

    companion object {
        /**
         * Text size of the left axis labels.
         */
        public const val axisTextSize = 13f
        public const val barWidthValue = 0.23f
    }
}
