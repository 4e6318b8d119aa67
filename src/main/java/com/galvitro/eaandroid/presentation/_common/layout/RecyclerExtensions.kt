/*
 * Extension helpers for RecyclerView. One is a scroll listener that turns scroll-offset changes
 * into one-shot up or down callbacks. Another is a drag listener that auto-scrolls the list to its
 * first position or a given last position while a plain-text drag hovers near the top or bottom.
 * The rest are one-line setters that install Flexbox or linear layout managers.
 */
package com.galvitro.eaandroid.presentation._common.layout

import android.content.ClipDescription
import android.os.Handler
import android.view.DragEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import timber.log.Timber
import kotlin.math.atan2

/**
 * State lives in the captured locals below, so each call installs a fresh listener with its own
 * state and replaces any earlier scroll-change listener on this view.
 */
fun RecyclerView.setVerticalScrollListener(upFunction: () -> Unit, downFunction: () -> Unit) {

  // Starts as DOWN, so the first callback that can fire is the up one; the directions then
  // alternate, and repeated movement in the same direction triggers nothing.
  var lastDirection = SwipeDirection.DOWN
  // Cleared for 300 ms after each callback; a direction flip inside that window still updates
  // lastDirection but runs no callback.
  var isEnabled = true

  setOnScrollChangeListener { view, cordX, cordY, oldCordX, oldCordY ->

    val difference = cordY - oldCordY
    val finalDifference = cordX - oldCordX
    val angle = atan2(difference.toDouble(), finalDifference.toDouble())
    // atan2(dy, dx) is exactly 90 degrees only when X did not change and Y grew, and exactly -90
    // when X did not change and Y shrank; for example dy 12 with dx 0 gives 90, while any diagonal
    // move matches neither.
    val degrees = Math.toDegrees(angle)


    // Scrolling Up Angle
    if (degrees == 90.0 && lastDirection == SwipeDirection.DOWN) {
      lastDirection = SwipeDirection.UP
      if (isEnabled) {
        Timber.w("Angle Up Function")
        isEnabled = false
        upFunction()
        // Re-enables callbacks after 300 ms on the thread whose looper this Handler was created
        // with.
        Handler().postDelayed({ isEnabled = true }, 300)
      }
    }
    // Scrolling Down Angle
    if (degrees == -90.0 && lastDirection == SwipeDirection.UP) {
      lastDirection = SwipeDirection.DOWN
      if (isEnabled) {
        Timber.w("Angle Down Function")
        isEnabled = false
        downFunction()
        Handler().postDelayed({ isEnabled = true }, 300)
      }
    }
  }
}

/**
 * endPosition is captured once here; a later change in item count is not seen by the installed
 * listener.
 */
fun RecyclerView.setListenerScrollToBothEnds(endPosition: Int) {

  setOnDragListener(getDragListenerRecycler(this, endPosition))
}

/**
 * Returning true keeps the view receiving events for the current drag; returning false from
 * ACTION_DRAG_STARTED means the view gets no further events for that drag.
 */
fun getDragListenerRecycler(recycler: RecyclerView, endPosition: Int): View.OnDragListener {

  return View.OnDragListener { v, event ->

    when (event.action) {
      DragEvent.ACTION_DRAG_ENTERED -> v.invalidate()
      DragEvent.ACTION_DRAG_STARTED ->

        when {
          // Only drags carrying plain text are accepted; any other MIME type opts the view out of
          // this drag.
          event.clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) -> v.invalidate()
          else -> return@OnDragListener false
        }

      DragEvent.ACTION_DRAG_LOCATION -> {
        Timber.w("Recycler Y ${event.y}  Recycler Height ${recycler.height}")
        // Thirds use integer division: with a height of 900, y below 300 scrolls to position 0, y
        // above 600 scrolls to endPosition, and the middle band leaves the list where it is.
        if (event.y < recycler.height / 3) recycler.smoothScrollToPosition(0)
        if (event.y > recycler.height * 2 / 3) recycler.smoothScrollToPosition(endPosition)
      }
      DragEvent.ACTION_DRAG_EXITED -> v.invalidate()
      DragEvent.ACTION_DROP -> v.invalidate()
      DragEvent.ACTION_DRAG_ENDED -> v.invalidate()
      else -> {
        // Any other action is redrawn and reported as not handled.
        v.invalidate()
        return@OnDragListener false
      }
    }
    true
  }
}

fun RecyclerView.setLayoutManagerFlexRowStart() {

  layoutManager = FlexboxLayoutManager(context).apply {
    flexDirection = FlexDirection.ROW
    justifyContent = JustifyContent.FLEX_START
  }
}

fun RecyclerView.setLayoutManagerFlexRowCenter() {

  layoutManager = FlexboxLayoutManager(context).apply {
    flexDirection = FlexDirection.ROW
    justifyContent = JustifyContent.CENTER
  }
}

fun RecyclerView.setLayoutManagerFlexRowCenterSpread() {

  layoutManager = FlexboxLayoutManager(context).apply {
    flexDirection = FlexDirection.ROW
    justifyContent = JustifyContent.SPACE_AROUND
  }
}

fun RecyclerView.setLayoutManagerLinearVertical() {

  layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
}

fun RecyclerView.setLayoutManagerLinearHorizontal() {

  layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
}

fun RecyclerView.setLayoutManagerLinearHorizontalNoScroll() {

  layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
    // Items are still laid out in a horizontal row, but the layout manager refuses horizontal
    // scrolling, so the row cannot be scrolled.
    override fun canScrollHorizontally() = false
  }
}
