/*
 * A chart marker shows the highlighted bar's value with two decimals. By data set index it also
 * tints its bubble and shifts it sideways: blue and to the left for set 0, red and to the right
 * for set 1.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmentsStudentDetails.chart

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.galvitro.eaandroid.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

/**
 * Chart marker showing the value of a grouped bar
 */
class MarkerViewGroupChart(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {

    override fun refreshContent(e: Entry?, highlight: Highlight?) {

        // The entry and the highlight are asserted non-null, and String.format uses the default
        // locale, so the decimal separator can be a comma.
        findViewById<TextView>(R.id.tvContent).text = String.format("%.2f", e!!.y)

        // The superclass measures and lays out the marker here, so the text is set first and the
        // measured width used below reflects it.
        super.refreshContent(e, highlight)

        //change marker view shape color
        var wrappedDrawable: Drawable =
            DrawableCompat.wrap(findViewById<TextView>(R.id.tvContent).background!!)
        if (highlight!!.dataSetIndex == 0) {
            DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context, R.color.blue_sky))
            // For an 80 px wide text view the x offset is -80 - 40 + 10 = -110 for set 0 and 40 -
            // 10 = 30 for set 1. The y term height - height is always 0, and any other index
            // leaves the tint and offset unchanged.
            setOffset(
                MPPointF(
                    0 - findViewById<TextView>(R.id.tvContent).measuredWidth - findViewById<TextView>(R.id.tvContent).measuredWidth.toFloat() / 2 + 10,
                    height - height.toFloat()
                )
            )
        }
        if (highlight.dataSetIndex == 1) {
            DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context, R.color.red_wrong_answer))
            setOffset(MPPointF(findViewById<TextView>(R.id.tvContent).measuredWidth / 2f - 10, height - height.toFloat()))
        }
        findViewById<TextView>(R.id.tvContent).background = wrappedDrawable
    }
}
