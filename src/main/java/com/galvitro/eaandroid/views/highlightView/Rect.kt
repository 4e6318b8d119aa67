/*
 * Keeps a padded RectF copy of the target's bounds. draw paints it with the eraser paint, and
 * touch tests check against it.
 */
package com.galvitro.eaandroid.views.highlightView

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF

/**
 * Rectangle around the target's bounds, grown by the padding on every side.
 */
class Rect @JvmOverloads constructor(target: Target, padding: Int = 0) : Shape(target, padding) {

    private var rect: RectF = RectF()

    override var point: Point? = null
        private set

    override val height: Int
        get() = rect.height().toInt()

    init {
        reCalculateAll()
    }

    override fun draw(canvas: Canvas, eraser: Paint, padding: Int) {
        canvas.drawRect(rect, eraser)
    }

    override fun isTouchOnFocus(x: Double, t: Double): Boolean =
        rect.contains(x.toFloat(), t.toFloat())

    override fun reCalculateAll() {
        // With no bounds, the previous rectangle and point stay, which at first means an empty
        // rectangle and null. Bounds (10, 20, 110, 60) with padding 8 give (2, 12, 118, 68),
        // height 56.
        val bounds = paramTarget.rect ?: return
        rect = RectF(
            (bounds.left - paramPadding).toFloat(),
            (bounds.top - paramPadding).toFloat(),
            (bounds.right + paramPadding).toFloat(),
            (bounds.bottom + paramPadding).toFloat()
        )
        point = paramTarget.point
    }
}
