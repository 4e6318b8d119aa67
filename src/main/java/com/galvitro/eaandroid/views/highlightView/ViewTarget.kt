/*
 * Wraps a View as a Target, reading its geometry from the view's window position on each access.
 */
package com.galvitro.eaandroid.views.highlightView

import android.graphics.Point
import android.view.View

class ViewTarget(override val view: View) :
    Target {

    override val point: Point?
        get() {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            // Center is the origin plus half the size, rounded down: a 61x40 view at (100, 200)
            // gives (130, 220).
            return Point(
                location[0] + view.width / 2,
                location[1] + view.height / 2
            )
        }

    override val rect: android.graphics.Rect?
        get() {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            return android.graphics.Rect(
                location[0],
                location[1], location[0] + view.width, location[1] + view.height
            )
        }
}
