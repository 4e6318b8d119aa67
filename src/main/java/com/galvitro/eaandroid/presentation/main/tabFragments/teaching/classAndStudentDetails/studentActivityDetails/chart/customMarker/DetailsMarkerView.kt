/*
 * Chart marker popup that shows the highlighted entry's y value as localized minutes or points
 * text and, for activity charts, a title picked from labels by the entry's x index. The chart
 * calls refreshContent on each highlight to fill the two text views. getOffset then places the
 * popup so its bottom center sits on the touched point. Any failure while filling the views, such
 * as an x outside labels, is caught and printed, so the marker just keeps its earlier text.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.studentActivityDetails.chart.customMarker

import android.content.Context
import android.widget.TextView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.language.interfaceStrings.InterfaceTranslations
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils

class DetailsMarkerView(context: Context, private val isActivity: Boolean = false, private val isTime: Boolean,
                        private val labels: List<String> = ArrayList()) : MarkerView(context, R.layout.chart_custom_marker_item) {

    val language: InterfaceTranslations = SessionManager.strings

    override fun refreshContent(e: Entry, highlight: Highlight) {
        super.refreshContent(e, highlight)
        try {
            if (isActivity) {
                findViewById<TextView>(R.id.title).show()
                // x is cut to an index, so an x of 2.0 shows labels[2].
                findViewById<TextView>(R.id.title).text = labels[e.x.toInt()]
            } else findViewById<TextView>(R.id.title).hide()
            findViewById<TextView>(R.id.score).text = setTypeString(e.y)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        super.refreshContent(e, highlight)
    }

    private fun setTypeString(value: Float): String = if (isTime) when (value.toInt()) {
        0 -> language.zero_minutes
        1 -> language.one_minute
        else -> language.x_minutes.replace("@count", Utils.formatNumber(value, 0, false))
    } else when (value.toInt()) {
        0 -> language.zero_points
        1 -> language.one_point
        else -> language.x_points.replace("@count", Utils.formatNumber(value, 0, false))
    }

    override fun getOffset(): MPPointF {
        // With a width of 200 and a height of 80 this gives (-100, -80), which centers the popup
        // horizontally above the point.
        return MPPointF(-(width / 2).toFloat(), -(height).toFloat())
    }


}
