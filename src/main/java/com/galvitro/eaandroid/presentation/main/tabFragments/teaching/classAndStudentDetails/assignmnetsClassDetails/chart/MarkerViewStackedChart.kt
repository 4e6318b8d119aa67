/*
 * Labels a highlighted point of the stacked chart with its value, choosing the style by the
 * highlight's data index. Index 0, the average line, gets red text placed beside and above the
 * point. Index 1, the bars, gets white text centred over the point, showing the highlighted stack
 * segment's value, or nothing when that value is zero or less.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmnetsClassDetails.chart

import android.content.Context
import android.util.TypedValue
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.galvitro.eaandroid.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class MarkerViewStackedChart(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        super.refreshContent(e, highlight)
        findViewById<TextView>(R.id.tvContent).setBackgroundResource(0)
        findViewById<TextView>(R.id.tvContent).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.text_6sp))
        // The highlight is asserted non-null here; for data indexes other than 0 and 1 the text
        // and offset keep their previous values.
        if (highlight!!.dataIndex == 0) {
            // Text 120 px wide gives an offset of 70 px to the right and the marker's full height
            // upward.
            offset = MPPointF(
                findViewById<TextView>(R.id.tvContent).measuredWidth.toFloat() - 50,
                -height.toFloat()
            )
            findViewById<TextView>(R.id.tvContent).setTextColor(
                ContextCompat.getColor(context, R.color.red_chart)
            )
            // %.0f rounds to a whole number, so 84.6 shows as 85.
            findViewById<TextView>(R.id.tvContent).text = String.format("%.0f", e!!.y)
        }

        if (highlight.dataIndex == 1) {
            // Integer halving of the text width centres it horizontally, so 75 px gives -37;
            // height - height leaves no vertical shift.
            offset = MPPointF(
                -(findViewById<TextView>(R.id.tvContent).measuredWidth / 2).toFloat(),
                (height - height).toFloat()
            )
            findViewById<TextView>(R.id.tvContent).setTextColor(
                ContextCompat.getColor(context, R.color.white)
            )
            if (e is BarEntry) {
                // The value is shown only for a segment with a positive value.
                if (e.yVals[highlight.stackIndex] > 0) {
                    findViewById<TextView>(R.id.tvContent).text = String.format("%.0f", e.yVals[highlight.stackIndex])
                } else {
                    findViewById<TextView>(R.id.tvContent).text = ""
                }
            }

        }
    }
}
