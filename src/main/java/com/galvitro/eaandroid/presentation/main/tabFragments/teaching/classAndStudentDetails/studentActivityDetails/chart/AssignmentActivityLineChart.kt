/*
 * Shows a single line series on a chart whose values are placed at x positions taken from their
 * array index, and draws custom markers over the selected point. The init block fixes the look of
 * the chart and its axes once. setLinearChartValues or updateChartData must then store the mode
 * flags and labels before building data and markers, because initMarker and setMinScale read those
 * fields. Each selection rebuilds the markers through the chart's own value-selected listener, and
 * drawMarkers draws them while they are still reachable.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.studentActivityDetails.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.util.AttributeSet

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.teaching.GraphValues
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.studentActivityDetails.chart.customMarker.DetailsMarkerView
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.studentActivityDetails.chart.customMarker.PositionMarker
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.studentActivityDetails.chart.customMarker.RoundMarker
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

import io.reactivex.subjects.PublishSubject

import java.lang.ref.WeakReference

class AssignmentActivityLineChart(context: Context, attributeSet: AttributeSet) : LineChart(context, attributeSet), OnChartValueSelectedListener {

    /**
     * minTime and minPoints are the thresholds setMinScale checks before it raises the left axis
     * floor, one for time mode and one for points mode.
     */
    companion object {
        const val minTime = 15F
        const val minPoints = 500F
        const val axisTextSize = 11F
    }

    /**
     * Set only by setLinearChartValues, and highLightChartBar does nothing while it is null.
     */
    private var onValueSelected: PublishSubject<Int>? = null
    /**
     * The markers are held weakly. The round and position markers stay alive through the lateinit
     * holders below. The details marker stays alive because it is also assigned to the chart's
     * marker property.
     */
    private var detailsReference: WeakReference<DetailsMarkerView>? = null
    private var roundMarkerReference: WeakReference<RoundMarker>? = null
    private var positionMarkerReference: WeakReference<PositionMarker>? = null
    private lateinit var roundMarkerHolder: RoundMarker
    private lateinit var positionMarkerHolder: PositionMarker

    /**
     * Picks whether setMinScale and the details marker use the time value or the points value.
     */
    private var isTime = false

    private var isUserActivity = false
    private var localLabels = listOf<String>()

    init {
        initChart()
        initXAXis()
        initAxisLeft()
        initAxisRight()
    }

    override fun onNothingSelected() {
        // stub do-nothing
    }

    /**
     * Builds new markers on every selection, so they reflect the labels and flags stored most
     * recently.
     */
    override fun onValueSelected(entry: Entry?, h: Highlight) {
        initMarker()
    }

    /**
     * The markers are drawn only when all three referenced markers still exist, drawing is enabled
     * and there is a highlight to show.
     */
    override fun drawMarkers(canvas: Canvas) {
        val detailsMarker = detailsReference!!.get()
        val roundMarker = roundMarkerReference!!.get()
        val positionMarker = positionMarkerReference!!.get()

        if (detailsMarker != null && roundMarker != null && positionMarker != null && isDrawMarkersEnabled && valuesToHighlight())
            for (i in mIndicesToHighlight.indices) {
                val highlight = mIndicesToHighlight[i]
                val e = mData.getEntryForHighlight(mIndicesToHighlight[i])
                val pos = getMarkerPosition(highlight)

                val dataSet = lineData.getDataSetByIndex(highlight.dataSetIndex) as LineDataSet

                val circleSize = dataSet.circleRadius

                detailsMarker.refreshContent(e, highlight)
                // The details marker sits at the point's x, at a fixed y equal to the position
                // marker's height. The position marker is used only for that measurement and is
                // never drawn.
                detailsMarker.draw(canvas, pos[0], positionMarker.height.toFloat())

                roundMarker.refreshContent(e, highlight)
                // Centres the round marker on the point horizontally. Its bottom edge lands at the
                // point's y plus the circle radius plus 10. Example: with radius 5 and a marker
                // height of 30, y is pos[1] − 15.
                roundMarker.draw(canvas, pos[0] - roundMarker.width / 2,
                        pos[1] + circleSize - roundMarker.height + 10)
            }
    }

    private fun initChart() {
        this.description.isEnabled = false
        this.setPinchZoom(false)
        this.setDrawGridBackground(false)
        this.setScaleEnabled(false)
        // Zoom and scaling are off, but touch stays on so that taps can still select values.
        this.setTouchEnabled(true)

        legend.isEnabled = false
        setOnChartValueSelectedListener(this)
        setNoDataText(SessionManager.strings.no_chart_data)
        // This text appears whenever the chart has no data, for example after updateEmptyData.
        setNoDataTextColor(resources.getColor(R.color.black))
    }

    /**
     * Must run after the flags and labels are set, because the details marker captures them when
     * it is created.
     */
    private fun initMarker() {
        val detailsMarkerView = DetailsMarkerView(context, isUserActivity, isTime, localLabels)
        detailsMarkerView.chartView = this
        detailsReference = WeakReference(detailsMarkerView)
        roundMarkerHolder = RoundMarker(context)
        positionMarkerHolder = PositionMarker(context)
        roundMarkerReference = WeakReference(roundMarkerHolder)
        positionMarkerReference = WeakReference(positionMarkerHolder)
        marker = detailsMarkerView
    }

    private fun initXAXis() {
        val xAxis: XAxis = this.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        // A granularity of 1 matches the whole-number x indices produced by
        // createLinerChartValues.
        xAxis.granularity = 1f
        xAxis.isGranularityEnabled = true
        xAxis.setCenterAxisLabels(false)
        xAxis.textColor = resources.getColor(R.color.gray_filter)
        xAxis.textSize = axisTextSize
        xAxis.typeface = Typeface.DEFAULT_BOLD
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawLabels(false)
    }


    private fun initAxisLeft() {
        axisLeft.setDrawLabels(true)
        axisLeft.setDrawAxisLine(false)
        axisLeft.setDrawGridLines(true)
        axisLeft.yOffset = 8.6f
        axisLeft.xOffset = -23f
        axisLeft.textSize = axisTextSize
        axisLeft.typeface = Typeface.DEFAULT_BOLD
        axisLeft.textColor = resources.getColor(R.color.gray_filter)
        axisLeft.enableGridDashedLine(25f, 20f, 0f)
        axisLeft.gridColor = resources.getColor(R.color.separator_stats_alpha)
        axisLeft.gridLineWidth = 1f
    }

    private fun initAxisRight() {
        val yAxis = this.axisRight
        yAxis.setDrawAxisLine(false)
        yAxis.setDrawLabels(false)
        yAxis.setDrawGridLines(false)
    }

    /**
     * Uses each index as x. Example: [3, 7] becomes (0, 3) and (1, 7).
     */
    private fun createLinerChartValues(values: FloatArray): ArrayList<Entry> {
        val result = ArrayList<Entry>()
        for (i in values.indices)
            result.add(Entry(i.toFloat(), values[i]))
        return result
    }

    private fun createLineDataSet(values: FloatArray): LineDataSet {
        val result = LineDataSet(createLinerChartValues(values), "")
        result.color = resources.getColor(R.color.red_chart)
        result.lineWidth = 2f
        result.setCircleColor(resources.getColor(R.color.white))
        result.circleRadius = 5f
        result.setDrawCircleHole(true)
        result.circleHoleColor = resources.getColor(R.color.red_chart)
        result.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        result.setDrawValues(false)
        result.isHighlightEnabled = true
        result.highLightColor = resources.getColor(R.color.blue_sky)
        result.highlightLineWidth = 1f
        result.setDrawHorizontalHighlightIndicator(false)
        result.valueTextSize = 18f
        result.setDrawFilled(false)
        result.fillAlpha = 65
        result.valueTextColor = resources.getColor(R.color.red_chart)
        return result
    }


    private fun setChartData(values: FloatArray) {
        val dataSetList = ArrayList<ILineDataSet>()
        dataSetList.add(createLineDataSet(values))
        val data = LineData(dataSetList)
        // Starting the x axis at −0.6 leaves space to the left of the first point at index 0.
        this.xAxis.axisMinimum = -0.6f
        this.data = data
        this.animateY(500)
        this.notifyDataSetChanged()
        this.invalidate()
    }


    /**
     * max must be non-null whenever this runs. If the maximum is at or below the threshold, the
     * floor is 0; otherwise the floor is the threshold itself. Time example: max 10 gives a range
     * of 0 to 11.5, and max 20 gives 15 to 21.5. Points example: max 400 gives 0 to 1400, and max
     * 800 gives 500 to 1800.
     */
    private fun setMinScale(max: GraphValues?) {
        this.axisLeft.axisMinimum =
            if (isTime) {
                if (max!!.time <= minTime) 0F else minTime
            } else {
                if (max!!.points <= minPoints) 0F else minPoints
            }

        this.axisLeft.axisMaximum =
            if (isTime)
                max!!.time + 1.5F
            else
                max!!.points + 1000F

        if (
            if (isTime)
                max!!.time <= minTime
            else
                max!!.points <= minPoints
        ) this.axisLeft.setStartAtZero(true)
    }

    // public with all functions for updating chart
    fun setLinearChartValues(
        graphValues: FloatArray,
        onBarChartClick: PublishSubject<Int>,
        isUserActivity: Boolean = false,
        isTime: Boolean = false,
        labels: List<String> = listOf(),
        max: GraphValues? = null
    ) {
        // The fields are stored first, since both setMinScale and initMarker read them.
        this.localLabels = labels
        this.isUserActivity = isUserActivity
        this.isTime = isTime
        this.onValueSelected = onBarChartClick
        if (isUserActivity) {
            setMinScale(max)
        } else {
            axisLeft.axisMinimum = 0F
        }
        setChartData(graphValues)
        initMarker()
    }

    /**
     * Replaces the series without rescaling the axes, without animating and without changing the
     * selection subject.
     */
    fun updateChartData(
        graphValues: FloatArray,
        isUserActivity: Boolean = false,
        isTime: Boolean = false,
        labels: List<String> = listOf()
    ) {
        this.isUserActivity = isUserActivity
        this.isTime = isTime
        this.localLabels = labels
        initMarker()

        val dataSetList = ArrayList<ILineDataSet>()
        dataSetList.add(createLineDataSet(graphValues))
        val dataSetObject = LineData(dataSetList)

        data = dataSetObject

        notifyDataSetChanged()
        invalidate()
    }

    /**
     * Clearing the data makes the chart show its no-data text.
     */
    fun updateEmptyData() {
        clear()
        notifyDataSetChanged()
        invalidate()
    }

    /**
     * Only works after setLinearChartValues has supplied a subject. It sends the position to that
     * subject, then highlights the entry at x 2 in data set 0.
     */
    fun highLightChartBar(position: Int) {
        if (onValueSelected != null) {
            onValueSelected?.onNext(position)
            val highLight = Highlight(2f, 0, 0)
            highLight.dataIndex = 0
            highlightValue(highLight)
        }
    }
}
