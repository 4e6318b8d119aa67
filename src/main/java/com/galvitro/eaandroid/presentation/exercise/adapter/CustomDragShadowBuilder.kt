package com.galvitro.eaandroid.presentation.exercise.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.view.View

/**
 * Drag shadow drawn from the dragged view, scaled by the given factors. shadowWidth and
 * shadowHeight place the touch point inside the shadow; when left out the finger sits at the
 * shadow's centre.
 */
class CustomDragShadowBuilder(
    view: View,
    private val shadowWidthPorcent: Float,
    private val shadowHeightPorcent: Float,
    private val context: Context,
    private val shadowWidth: Int = -1,
    private val shadowHeight: Int = -1
) : View.DragShadowBuilder(view) {

    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        val width = (view.width * shadowWidthPorcent).toInt().coerceAtLeast(1)
        val height = (view.height * shadowHeightPorcent).toInt().coerceAtLeast(1)
        outShadowSize.set(width, height)
        val touchX = if (shadowWidth in 0..width) shadowWidth else width / 2
        val touchY = if (shadowHeight in 0..height) shadowHeight else height / 2
        outShadowTouchPoint.set(touchX, touchY)
    }

    override fun onDrawShadow(canvas: Canvas) {
        canvas.scale(shadowWidthPorcent, shadowHeightPorcent)
        view.draw(canvas)
    }
}
