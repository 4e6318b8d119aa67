/*
 * Animates a grouped bar chart of two data sets from start entries to end entries. run records the
 * start time and starts a Runner that, on each frame, turns elapsed time into interpolated
 * progress and refills data sets 0 and 1 with blended entries. It then regroups the bars, redraws,
 * and reposts itself every 33 ms until progress reaches 1. The chart must already hold data with
 * two data sets, because every frame clears and refills them.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmentsStudentDetails.chart

import android.os.Handler
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import java.util.Calendar

/**
 * duration is in milliseconds; each pair holds the start entries and then the end entries for one
 * data set.
 */
class AnimateGroupDataSetChanged (
    private val duration: Int,
    private val chart: BarChart,
    private val firstData: Pair<ArrayList<BarEntry>, ArrayList<BarEntry>>,
    private val secondData: Pair<ArrayList<BarEntry>, ArrayList<BarEntry>>
) {
    private var startTime: Long = 0

    private var interpolator: Interpolator = LinearInterpolator()

    private var timerHandler: Handler? = null


    private fun createBarChartValues(
        values: Pair<ArrayList<BarEntry>, ArrayList<BarEntry>>,
        increment: Float,
        position: Int
    ) {

        for (i in 0 until values.second.size) {
            // A start list shorter than the end list falls back to the end entry, so those bars
            // show their final value with no animation.
            val x = if (values.first.size > i) {
                values.first[i].x
            } else {
                values.second[i].x
            }
            val y = if (values.first.size > i) {
                values.first[i].y
            } else {
                values.second[i].y
            }

            // Linear blend from start to end, e.g. y 2 to 6 at increment 0.25 gives 3. The second
            // list sets how many entries are drawn.
            val barEntry = BarEntry(
                x + (values.second[i].x - x) * increment,
                y + (values.second[i].y - y) * increment
            )

            chart.data.addEntry(barEntry, position)
        }

    }

    /**
     * Read by the Runner on every frame, so set it before calling run.
     */
    fun setInterpolator(interpolator: Interpolator) {
        this.interpolator = interpolator
    }

    /**
     * runs animation that slides entries from start positions to new positions
     */
    fun run() {
        startTime = Calendar.getInstance().timeInMillis
        // Handler() with no looper binds to the calling thread's looper, so run must be called on
        // a thread that has one.
        timerHandler = Handler()
        Runner().run()
    }

    /**
     * Draws one animation frame and reposts itself every 33 ms until the interpolation completes.
     */
    private inner class Runner : Runnable {
        override fun run() {
            // Elapsed fraction, e.g. 500 ms into a 1000 ms duration gives 0.5; clamping keeps a
            // late last frame from overshooting the end values.
            var t = (Calendar.getInstance().timeInMillis - startTime) / duration.toFloat()
            if (t < 0) {
                t = 0f
            } else if (t > 1) {
                t = 1f
            }
            t = interpolator.getInterpolation(t)

            // addEntry appends, so both sets are emptied first to stop entries from earlier frames
            // piling up.
            chart.data.getDataSetByIndex(0).clear()
            chart.data.getDataSetByIndex(1).clear()

            createBarChartValues(firstData, t, 0)
            createBarChartValues(secondData, t, 1)

            chart.data = BarData(chart.data.getDataSetByIndex(0), chart.data.getDataSetByIndex(1)).apply {
                barWidth = 0.35f
            }

            // The group width is two bars of 0.35 with no bar space plus 0.5 group space, which
            // comes to 1.2 per group, starting at x = -0.4.
            chart.groupBars(-0.4f,0.5f,0f)

            chart.notifyDataSetChanged()
            chart.refreshDrawableState()
            chart.invalidate()

            // Once interpolated progress reaches 1, the last frame has drawn the end values and no
            // further frame is posted.
            if (t < 1f) {
                timerHandler!!.postDelayed(this, 33)
            }
        }
    }

}
