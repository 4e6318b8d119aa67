/*
 * Builds a drag shadow that draws the dragged view enlarged by fixed width and height factors,
 * with the touch point at the shadow's centre.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.spelling.adapter

import android.graphics.Canvas
import android.graphics.Point
import android.view.View

class SimpleDragShadowBuilder(view: View, val scaledWidth: Float, val scaledHeight: Float) : View.DragShadowBuilder(view) {
    private var tempScaleX = 0f
        private set
    private var tempScaleY = 0f
        private set

    override fun onProvideShadowMetrics(outShadowSize: Point?, outShadowTouchPoint: Point?) {
        // For a 100 by 40 view at 1.2, the shadow is 120 by 48 and the touch point is 60, 24.
        tempScaleX = view.width * scaledWidth
        tempScaleY = view.height * scaledHeight
        outShadowSize?.set(tempScaleX.toInt(), tempScaleY.toInt())
        outShadowTouchPoint?.set((tempScaleX/2).toInt(), (tempScaleY/2).toInt())
    }

    override fun onDrawShadow(canvas: Canvas?) {
        canvas?.scale(scaledWidth, scaledHeight)
        view.draw(canvas)
    }
}
