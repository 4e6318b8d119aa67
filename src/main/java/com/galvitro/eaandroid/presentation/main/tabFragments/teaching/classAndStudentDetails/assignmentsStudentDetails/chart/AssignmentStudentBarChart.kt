/*
 * A grouped bar chart compares a student's score with the class score, one group per list
 * position, on a left axis fixed from 0 to 10. The init block sets the styling, turns off zoom,
 * drag and legend, and attaches the value marker. The set methods store the click subject and draw
 * at once. The update methods animate from the entries the previous update stored, or draw
 * directly when there are none. highLightChartBar needs a set method to have run first, because it
 * emits to the stored subject.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmentsStudentDetails.chart

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.teaching.AssignmentClassResults
import com.galvitro.eaandroid.presentation._common.extension.setCustomProprieties
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.Highlight
import io.reactivex.subjects.PublishSubject

class AssignmentStudentBarChart(context: Context, attributeSet: AttributeSet) :
    BarChart(context, attributeSet) {

    /**
     * Only the two set methods assign this, so highLightChartBar throws
     * UninitializedPropertyAccessException if neither has run.
     */
    private lateinit var onValueSelected: PublishSubject<Int>

    init {
        initChart()
        initXAXis()
        axisLeft()
        axisRight()
    }

    private fun initChart() {
        this.description.isEnabled = false
        this.setPinchZoom(false)
        this.setDrawBarShadow(false)
        this.setDrawGridBackground(false)
        this.setScaleEnabled(false)
        this.setDragEnabled(false)
        this.setExtraOffsets(0f, 0f, 0f, axisBottomextraOffset)

        this.legend.isEnabled = false

        // The marker needs the chart reference to place itself. It picks its colour and side from
        // the data set index, so the student set must stay first and the class set second.
        val chartMarkerView = MarkerViewGroupChart(context, R.layout.chart_group_markers)
        chartMarkerView.chartView = this
        this.marker = chartMarkerView

        this.setNoDataText(SessionManager.strings.no_results_yet)
        this.setNoDataTextColor(resources.getColor(R.color.black))
    }

    private fun initXAXis() {
        val xAxis: XAxis = this.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.granularity = 1.0f
        xAxis.isGranularityEnabled = true
        xAxis.setCenterAxisLabels(true)
        xAxis.textColor = resources.getColor(R.color.gray_filter)
        xAxis.textSize = axisTextSize
        xAxis.yOffset = axisYOffset
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawLabels(false)
    }

    private fun axisLeft() {
        this.axisLeft.setDrawLabels(true)
        this.axisLeft.setDrawAxisLine(false)
        this.axisLeft.setDrawGridLines(true)
        this.axisLeft.yOffset = axisYminus
        this.axisLeft.xOffset = axisXOffsetAxisLeft
        // The left axis is pinned to 0..10 instead of scaling to the data.
        this.axisLeft.axisMinimum = axisMinimumLeft
        this.axisLeft.axisMaximum = axisMaximumLeft
        this.axisLeft.textSize = axisLeftTextSize
        this.axisLeft.typeface = Typeface.DEFAULT_BOLD
        this.axisLeft.textColor = resources.getColor(R.color.gray_filter)
        this.axisLeft.enableGridDashedLine(dashedLineLength,dashedLineSpacePhase,0f)
        this.axisLeft.setGridColor(resources.getColor(R.color.separator_stats_alpha))
        this.axisLeft.gridLineWidth = gridLineWidth
    }

    private fun axisRight() {
        this.axisRight.setDrawAxisLine(false)
        this.axisRight.setDrawLabels(false)
        this.axisRight.setDrawGridLines(false)
    }

    /**
     * Each value's list position becomes its x, so [7.5, 9] gives entries (0, 7.5) and (1, 9). An
     * empty array gives an empty list, which the update methods treat as no previous data.
     */
    private fun createBarChartValues(values: FloatArray): ArrayList<BarEntry> {
        val barChartValues = ArrayList<BarEntry>()
        values.forEachIndexed { index, value -> barChartValues.add(BarEntry(index.toFloat(), value)) }
        return barChartValues
    }

    /**
     * Rebuilds the whole chart without the change animation. Student values become data set 0 and
     * class values data set 1, and the marker and highLightChartBar rely on that order. The empty
     * labels are harmless because the legend is disabled.
     */
    private fun populateData(studentValues: FloatArray, classValues: FloatArray) {


        val firstValues = createBarChartValues(studentValues)
        val firstSet = BarDataSet(firstValues, "")
        firstSet.color = resources.getColor(R.color.blue_sky)
        firstSet.highLightColor = resources.getColor(R.color.blue_sky)
        firstSet.setCustomProprieties()

        val secondValues = createBarChartValues(classValues)
        val secondSet = BarDataSet(secondValues, "")
        secondSet.color = resources.getColor(R.color.red_wrong_answer)
        secondSet.highLightColor = resources.getColor(R.color.red_wrong_answer)
        secondSet.setCustomProprieties()

        //  create a data object with the data sets
        val data = BarData(firstSet, secondSet)
        // groupBars uses the bar width, so it must be set first. With two sets each group spans 2
        // × (0.35 + 0) + 0.5 = 1.2 x units, and the first group starts at -0.4.
        data.barWidth = barWidthValue

        this.data = data
        animateXY(1500, 1500, Easing.EaseInOutQuad)
        // place the student and class bars side by side in groups
        groupBars(axisXMinimum, groupSpace, barSpace)

        this.invalidate()//update view
    }

    /**
     * Entries from the previous update call, used as the start of the change animation. Only the
     * update methods fill them, so the first update sets the chart data directly.
     */
    private var oldStudentValues = ArrayList<BarEntry>()
    private var oldClassValues = ArrayList<BarEntry>()

    /**
     * Takes the same scores as setBarChartData. When the previous update left entries, it animates
     * the bars from those values to the new ones over 400 ms with an accelerating curve instead of
     * rebuilding. It does not assign the click subject.
     */
    fun updateChartData(studentResults: List<AssignmentClassResults>) {

        val newStudentValues = createBarChartValues(studentResults.map { it.myScore.score.toFloat() }.toFloatArray())
        val newClassValues = createBarChartValues(studentResults.map { it.classScore.score.toFloat() }.toFloatArray())

        // Both stored lists must be non-empty, so the first update, or one that follows an empty
        // result list, rebuilds the chart directly.
        if (oldStudentValues.isNotEmpty() && oldClassValues.isNotEmpty()) {
            val animator =
                AnimateGroupDataSetChanged(
                    400,
                    this,
                    Pair(oldStudentValues, newStudentValues),
                    Pair(oldClassValues, newClassValues)
                )
            animator.setInterpolator(AccelerateInterpolator())
            animator.run()
        } else {
            populateData(
                studentResults.map { it.myScore.score.toFloat() }.toFloatArray(),
                studentResults.map { it.classScore.score.toFloat() }.toFloatArray()
            )
        }

        // These are stored after either branch, so the next update animates from what is now
        // shown.
        oldStudentValues = newStudentValues
        oldClassValues = newClassValues
    }

    /**
     * Assigns the subject that highLightChartBar emits to, then draws without animation. It leaves
     * the stored entries alone, so a later update animates from the last update's values, not from
     * these.
     */
    fun setBarChartData(studentResults: List<AssignmentClassResults>, onBarChartClick: PublishSubject<Int>) {
        onValueSelected = onBarChartClick

        populateData(
            studentResults.map { it.myScore.score.toFloat() }.toFloatArray(),
            studentResults.map { it.classScore.score.toFloat() }.toFloatArray()
        )
    }

    fun setBarChartDataFromArrays(studentList: List<Float>, classList: List<Float>, onBarChartClick: PublishSubject<Int>){
        onValueSelected = onBarChartClick

        populateData(
            studentList.toFloatArray(),
            classList.toFloatArray()
        )
    }

    /**
     * Works like updateChartData but takes ready float lists, with the same choice between
     * animating and rebuilding and the same storing of entries.
     */
    fun updateChartDataFromArrays(studentList: List<Float>, classList: List<Float>){
        val newStudentValues = createBarChartValues(studentList.toFloatArray())
        val newClassValues = createBarChartValues(classList.toFloatArray())

        if (oldStudentValues.isNotEmpty() && oldClassValues.isNotEmpty()) {
            val animator =
                AnimateGroupDataSetChanged(
                    400,
                    this,
                    Pair(oldStudentValues, newStudentValues),
                    Pair(oldClassValues, newClassValues)
                )
            animator.setInterpolator(AccelerateInterpolator())
            animator.run()
        } else {
            populateData(studentList.toFloatArray(), classList.toFloatArray())
        }

        oldStudentValues = newStudentValues
        oldClassValues = newClassValues
    }

    /**
     * Emitting comes first and throws if no set method has run. The two highlights use a fixed x
     * of 1, one in data set 0 (student) and one in data set 1 (class), and position is only
     * emitted.
     */
    fun highLightChartBar(position: Int) {
        onValueSelected.onNext(position)
        val studentBarToSelect =
            Highlight(1f, 0, 0)
        studentBarToSelect.dataIndex = 0
        val classBarToSelect =
            Highlight(1f, 1, 0)
        classBarToSelect.dataIndex = 0

        highlightValues(arrayOf(studentBarToSelect, classBarToSelect))
    }

    companion object {
        private const val axisXMinimum = -0.4f
        const val barWidthValue = 0.35f
        const val groupSpace = 0.5f
        const val barSpace = 0f
        private const val axisMinimumLeft = 0f
        private const val axisMaximumLeft = 10f
        private const val axisLeftTextSize = 13f
        const val axisTextSize = 13F
        private const val axisYOffset = 15f
        private const val axisYminus = -8.5f
        private const val axisXOffsetAxisLeft = 15f
        private const val gridLineWidth = 1F
        private const val axisBottomextraOffset = 15F
        private const val dashedLineLength = 25f
        private const val dashedLineSpacePhase = 20f
    }
}
