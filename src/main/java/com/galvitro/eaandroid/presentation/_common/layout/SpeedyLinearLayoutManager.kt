/*
 * LinearLayoutManager whose smooth scrolls run at a fixed 200 milliseconds per inch and stop with
 * the target item aligned at the start of the list.
 */
package com.galvitro.eaandroid.presentation._common.layout

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SpeedyLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
  LinearLayoutManager(context, orientation, reverseLayout) {

  override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
    val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {

      // Snap the target view to the start of the list
      override fun getVerticalSnapPreference() = SNAP_TO_START

      override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Milliseconds per pixel is 200 divided by the screen density; at 400 dpi each pixel takes
        // 0.5 ms, so a 1000 px distance is budgeted about 500 ms.
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
      }
    }

    // The target is set before starting, so the scroller knows which position to stop at.
    smoothScroller.targetPosition = position
    startSmoothScroll(smoothScroller)
  }

  companion object {
    private const val MILLISECONDS_PER_INCH = 200f
  }
}
