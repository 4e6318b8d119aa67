package com.galvitro.eaandroid.views.highlightView

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point

/**
 * Geometry of the highlighted area. HighlightView recalculates it on layout, draws it with its
 * eraser and hit-tests touches against it.
 */
abstract class Shape
/**
 * Constructor for shape with padding
 */
@JvmOverloads constructor(
    val paramTarget: Target,
    val paramPadding: Int = 0
) {

    /**
     * Get center point for shape
     */
    abstract val point: Point?

    /**
     * Height for shape
     */
    abstract val height: Int

    /**
     * Draw target shape
     */
    abstract fun draw(canvas: Canvas, eraser: Paint, padding: Int)

    /**
     * Is touch inside shape
     */
    abstract fun isTouchOnFocus(x: Double, t: Double): Boolean

    /**
     * Check From Root View
     */
    abstract fun reCalculateAll()
}
