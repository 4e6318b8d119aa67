/*
 * Chart marker that only inflates the chart_custom_marker_round layout and keeps MarkerView's
 * default content and offset.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.studentActivityDetails.chart.customMarker

import android.content.Context

import com.galvitro.eaandroid.R
import com.github.mikephil.charting.components.MarkerView

class RoundMarker  : MarkerView {

    constructor(context: Context) : super(context, R.layout.chart_custom_marker_round)

}
