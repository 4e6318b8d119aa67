/*
 * Describes something to highlight: its center point, window bounds and view.
 */
package com.galvitro.eaandroid.views.highlightView

import android.graphics.Point
import android.view.View

interface Target {
    val point: Point?

    val rect: android.graphics.Rect?

    val view: View?
}
