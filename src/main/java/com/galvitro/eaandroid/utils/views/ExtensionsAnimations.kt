/*
 * View extensions for circular reveal animations built on ViewAnimationUtils. circularReveal waits
 * for the next layout pass and then grows the view from a point near the bottom centre of the
 * screen. exitCircularReveal shrinks the view to a given point and calls a callback when the
 * animation ends. findLocationOfCenterOnTheScreen gives such a point, the view's centre in window
 * coordinates.
 */
package com.galvitro.eaandroid.utils.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.Resources
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.DecelerateInterpolator
import kotlin.math.hypot

fun View.startCircularReveal() {
    circularReveal(600)
}

fun View.circularReveal(animationDuration: Long) {
    // reveal once the view has been laid out
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Removed first so the reveal runs only on the first layout change after the call.
            v.removeOnLayoutChangeListener(this)
            // Uses the whole display's size, not the view's, so the centre is placed as if the
            // view filled the screen.
            val width =  Resources.getSystem().displayMetrics.widthPixels
            val height =  Resources.getSystem().displayMetrics.heightPixels
            val cx = width / 2
            // 100 pixels above the bottom edge; on a 1080 by 1920 display the centre is (540,
            // 1820).
            val cy = height - 100
            // The diagonal of the new bounds; right 1080 and bottom 1920 give about 2202, enough
            // to uncover the whole view.
            val finalRadius = hypot(right.toDouble(), bottom.toDouble()).toInt()
            // create the animator for this view (the start radius is zero)
            val anim =
                ViewAnimationUtils.createCircularReveal(v, cx, cy, 0f, finalRadius.toFloat())
            // start the animation
            anim.interpolator = null
            anim.duration = animationDuration
            anim.start()
        }
    })
}

/**
 * The radius starts at the view's diagonal and shrinks to zero at (exitX, exitY), in the view's
 * own coordinates.
 */
fun View.exitCircularReveal(exitX: Int, exitY: Int, block: () -> Unit) {
    val finalRadius =
            hypot(width.toDouble(), height.toDouble()).toFloat()
    val anim = ViewAnimationUtils.createCircularReveal(this, exitX, exitY, finalRadius, 0f)
    anim.duration = 350
    anim.interpolator = DecelerateInterpolator(1f)
    anim.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // block runs when the animation ends, after the view has shrunk away.
            block.invoke()
            super.onAnimationEnd(animation)
        }
    })
    anim.start()
}

fun View.findLocationOfCenterOnTheScreen(): IntArray {
    val mapScreenCoordinates = intArrayOf(0, 0)
    this.getLocationInWindow(mapScreenCoordinates)
    // Example: a view at window x 100 with width 200 gives a centre x of 200.
    mapScreenCoordinates[0] += this.width / 2
    mapScreenCoordinates[1] += this.height / 2
    return mapScreenCoordinates
}
