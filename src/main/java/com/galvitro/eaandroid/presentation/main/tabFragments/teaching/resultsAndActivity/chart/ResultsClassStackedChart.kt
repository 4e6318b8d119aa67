/*
 * Renders a scrollable combined chart for the assignments of a class. Each assignment gets a
 * three-segment stacked bar of completed, started and not-started counts, plus a point on a curved
 * line of average scores scaled against the tallest bar total. The init block styles the chart and
 * axes once. setChartData must run first, because it stores the subject that highLightChartBar
 * emits on. Both data methods build the bars before the line, since createBarChartValues raises
 * biggestYValue, the divisor the line uses. biggestYValue is never lowered, so it keeps the
 * largest total seen across every call.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.chart

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.teaching.AssignmentClassResults
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmnetsClassDetails.chart.MarkerViewStackedChart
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

class ResultsClassStackedChart(context: Context, attributeSet: AttributeSet) :
        CombinedChart(context, attributeSet) {

    companion object {
        /**
         * Y-axis labels use this size and x-axis labels two points less, 11.
         */
        const val axisTextSize = 13f
        /**
         * Each bar takes 0.23 of one x unit, which leaves gaps between neighbouring assignments.
         */
        const val barWidthValue = .23f
    }

    /**
     * Stays uninitialised until setChartData runs, so calling highLightChartBar earlier throws.
     */
    private lateinit var onValueSelected: PublishSubject<Int>
    /**
     * Largest stacked total (completed + started + notStarted) found so far; it starts at 0 and
     * only grows.
     */
    private var biggestYValue: Double = 0.0
    private lateinit var oldFirstValues: ArrayList<Entry>
    private lateinit var oldSecondValues: ArrayList<BarEntry>


    init {
        initChart()
        initXAXis()
        axisLeft()
        axisRight()

        oldFirstValues = arrayListOf()
        oldSecondValues = arrayListOf()
    }

    private fun initChart() {
        description.isEnabled = false
        setPinchZoom(false)
        setDrawBarShadow(false)
        setDrawGridBackground(false)
        setScaleEnabled(false)

        legend.isEnabled = false

        isDragEnabled = true

        // The marker draws at highlighted entries; because the highlight colours below are
        // transparent, it is the only visible sign of a selection.
        val mv: MarkerViewStackedChart = MarkerViewStackedChart(context, R.layout.chart_group_markers)
        mv.chartView = this // For bounds control
        marker = mv

        setNoDataText(SessionManager.strings.no_chart_data)
        setNoDataTextColor(resources.getColor(R.color.black))
    }

    private fun initXAXis() {
        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM

            setDrawGridLines(false)
            // Granularity 1 keeps x steps at whole assignment indices.
            granularity = 1f
            isGranularityEnabled = true
            setCenterAxisLabels(false)

            textColor = resources.getColor(R.color.gray_chart)

            textSize = axisTextSize - 2f

            yOffset = -4f

            setDrawAxisLine(false)
            setDrawLabels(false)
        }
    }

    private fun axisLeft() {
        axisLeft.apply {
            setDrawLabels(true)
            setDrawAxisLine(false)
            setDrawGridLines(true)
            yOffset = -8.5f
            xOffset = 20f

            textSize = axisTextSize
            typeface = Typeface.DEFAULT_BOLD

            textColor = resources.getColor(R.color.gray_filter)
            // Grid lines are dashed: 25 drawn, 20 gap, no phase offset.
            enableGridDashedLine(25f, 20f, 0f)
            gridColor = resources.getColor(R.color.separator_stats_alpha)
            gridLineWidth = 1f
        }
    }

    private fun axisRight() {
        axisRight.apply {
            setDrawAxisLine(false)
            setDrawLabels(false)
            setDrawGridLines(false)
        }
    }

    /**
     * Builds one stacked entry per assignment at x = its list index, and updates biggestYValue as
     * a side effect.
     */
    private fun createBarChartValues(assignmentsAverage: List<AssignmentClassResults>): ArrayList<BarEntry> {
        val values: ArrayList<BarEntry> = ArrayList()
        assignmentsAverage.forEachIndexed { index, asRe ->
            val bottom = asRe.notStarted.toFloat()
            val middle = asRe.started.toFloat()
            val top = asRe.completed.toFloat()
            // The stack order is completed, started, notStarted, so the three colours from
            // getColors map to those counts in that order.
            values.add(BarEntry(
                    // x-value
                    index.toFloat(),
                    // y-value
                    floatArrayOf(top, middle, bottom)))
            // For example, 5 completed, 3 started and 2 not started give 10, which becomes
            // biggestYValue if no earlier total was larger.
            val full = bottom + middle + top
            if (full > biggestYValue) {
                biggestYValue = full.toDouble()
            }
        }
        return values
    }

    private fun createLinerChartValues(values: FloatArray, maxValue: Int): java.util.ArrayList<Entry> {
        val linerValues = ArrayList<Entry>()
        for (i in values.indices) {
            // Each average is divided by maxValue, so an average of 15 with maxValue 30 gives 0.5
            // at x = i. A maxValue of 0, as after an empty list or all-zero counts, yields Float
            // infinity or NaN.
            linerValues.add(Entry(
                    // x-value
                    i.toFloat(),
                    // y-value
                    values[i] / maxValue))
        }
        return linerValues
    }

    private fun setLineData(assignmentsAverage: FloatArray, maxValue: Int): LineData {
        val d: LineData = LineData()

        val set: LineDataSet = LineDataSet(createLinerChartValues(assignmentsAverage, maxValue), "")

        // draw points as solid circles
        set.apply {
            color = resources.getColor(R.color.red_chart)
            lineWidth = 1f

            setCircleColor(resources.getColor(R.color.red_chart))
            circleRadius = 2f
            setDrawCircleHole(false)
            setCircleHoleColor(resources.getColor(R.color.red_chart))

            fillColor = resources.getColor(R.color.red_chart)
            // HORIZONTAL_BEZIER smooths the curve between points.
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER

            setDrawValues(false)
            isHighlightEnabled = true
            // Highlighting stays enabled so the marker can appear, but the highlight line itself
            // is invisible.
            highLightColor = Color.TRANSPARENT

            valueTextSize = 18f
            valueTextColor = resources.getColor(R.color.red_chart)
            axisDependency = YAxis.AxisDependency.LEFT
        }

        d.addDataSet(set)

        return d
    }

    private fun setBarData(assignments: List<AssignmentClassResults>): BarData {
        val sets = ArrayList<IBarDataSet>()

        val set = BarDataSet(createBarChartValues(assignments), "")

        set.apply {
            setDrawIcons(false)
            setDrawValues(false)
            isHighlightEnabled = true
            valueTextSize = 16f
            valueTextColor = resources.getColor(R.color.white)
            // The call is qualified with the chart so that it reaches this class's getColors
            // rather than the data set's own colours getter inside apply.
            colors = this@ResultsClassStackedChart.getColors()
            axisDependency = YAxis.AxisDependency.LEFT
            highLightColor = Color.TRANSPARENT
            highLightAlpha = 0
        }

        setDrawBarShadow(false)

        sets.add(set)

        val data = BarData(sets)
        data.barWidth = barWidthValue

        return data
    }

    private fun getColors(): ArrayList<Int> {
        val colors: ArrayList<Int> = ArrayList()
        colors.add(resources.getColor(R.color.blue_dark_chart))
        colors.add(resources.getColor(R.color.blue_sky))
        colors.add(resources.getColor(R.color.blue_light_chart))
        return colors
    }

    fun setChartData(studentResults: List<AssignmentClassResults>, onBarChartClick: PublishSubject<Int>) {
        onValueSelected = onBarChartClick
        val averageArray: FloatArray = studentResults.map { it.avgScore.toFloat() }.toFloatArray()

        // The value -0.6 leaves room left of the bar at x 0, and a maximum equal to size leaves
        // room right of the last bar at size - 1.
        xAxis.axisMinimum = -0.6f
        xAxis.axisMaximum = studentResults.size.toFloat()

        val data = CombinedData()
        data.setData(setBarData(studentResults))
        // These arguments are evaluated after setBarData returns, so the line scales against the
        // updated biggestYValue.
        data.setData(setLineData(averageArray, biggestYValue.toInt()))

        // At most five x units are visible at once, and dragging scrolls to the rest.
        setVisibleXRangeMaximum(5f)

        animateXY(1500, 1500)
        this.data = data
        invalidate()
    }

    fun updateChartData(studentResults: List<AssignmentClassResults>) {
        val averageArray: FloatArray = studentResults.map { it.avgScore.toFloat() }.toFloatArray()

        // The earlier axis minimum and the earlier subject are kept; only the data and the right
        // bound change, and nothing is animated.
        xAxis.axisMaximum = studentResults.size.toFloat()

        val data = CombinedData()
        data.setData(setBarData(studentResults))
        data.setData(setLineData(averageArray, biggestYValue.toInt()))
        this.data = data

        // notifyDataSetChanged recomputes axis ranges for the new data before the redraw.
        notifyDataSetChanged()
        invalidate()

        // These entries are recomputed from the same list, so this bar pass cannot raise
        // biggestYValue any further.
        oldSecondValues = createBarChartValues(studentResults)
        oldFirstValues = createLinerChartValues(averageArray, biggestYValue.toInt())
    }

    // Emits the selected position and highlights fixed bar segments and line entry
    fun highLightChartBar(position: Int) {
        // Subscribers receive the position before the highlight is drawn.
        onValueSelected.onNext(position)

        // In CombinedData the line data is index 0 and the bar data index 1. So h1 targets the
        // line entry at x 1, and h2 to h4 target the three stack segments of the bar at x 1,
        // whatever position is.
        val h1 = Highlight(1f, 0, 0)
        h1.dataIndex = 0

        val h2 = Highlight(1f, 0, 0)
        h2.dataIndex = 1

        val h3 = Highlight(1f, 0, 1)
        h3.dataIndex = 1

        val h4 = Highlight(1f, 0, 2)
        h4.dataIndex = 1

        highlightValues(arrayOf<Highlight>(h1, h2, h3, h4))
    }
}
