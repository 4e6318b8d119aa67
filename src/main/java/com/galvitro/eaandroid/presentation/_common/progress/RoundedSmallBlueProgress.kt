/*
 * Horizontal progress bar built from an inflated layout, with a bottom track view and a top fill
 * view. The fill's width is the given percentage of this layout's measured width. Progress set
 * before the first size change is only stored, and onSizeChanged applies it once a width exists.
 */
package com.galvitro.eaandroid.presentation._common.progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.galvitro.eaandroid.R

class RoundedSmallBlueProgress : RelativeLayout {

  var view: View

  private var sizeChanged = false
  private var percentage: Double = 0.0

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    view = LayoutInflater.from(context).inflate(R.layout._progress_rounded_blue, null)
    addView(view)
  }

  fun setProgress(percentage: Double) {

    // Stored so onSizeChanged can reapply it when the layout's width becomes known or changes.
    this.percentage = percentage

    if (sizeChanged) setProgressView(percentage, measuredWidth)
  }

  private fun setProgressView(percentage: Double, widthParent: Int) {

    val progressTop = view.findViewById<View>(R.id.progressTop)
    // Percentage is on a 0 to 100 scale: a 300 px parent at 40.0 gives 120 px, with any fraction
    // truncated toward zero.
    val width: Int = ((widthParent * percentage) / 100).toInt()

    // Posted, so the width change runs later on the view's message queue instead of inside the
    // current size-change or layout call.
    progressTop.post {
      progressTop.layoutParams.width = width
      progressTop.requestLayout()
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    sizeChanged = true
    setProgressView(this.percentage, measuredWidth)
  }

  /**
   * Sets the track's width and both views' heights; the fill's width is left to the progress
   * calculation.
   */
  fun setSize(width: Int, height: Int) {

    val progressBottom = view.findViewById<View>(R.id.progressBottom)
    progressBottom.layoutParams.width = width
    progressBottom.layoutParams.height = height
    val progressTop = view.findViewById<View>(R.id.progressTop)
    progressTop.layoutParams.height = height

    progressBottom.requestLayout()
    progressTop.requestLayout()
  }
}
