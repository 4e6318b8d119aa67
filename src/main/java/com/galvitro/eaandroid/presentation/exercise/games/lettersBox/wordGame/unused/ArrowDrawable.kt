/*
 * Drawable that fills a triangle across its bounds, with the tip on the side named by the gravity
 * passed in. draw rebuilds the path from the current bounds on every call, so a resize needs no
 * extra handling. Alpha and color filter are written into the one paint and trigger a redraw.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersBox.wordGame.unused

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.Gravity

/**
 * A filled triangle pointing towards the given side (Gravity.TOP, BOTTOM, START or END).
 */
class ArrowDrawable(color: Int, private val gravity: Int) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        val path = Path()
        // Gravity is matched by exact value, so END, RIGHT or a combined value such as TOP with
        // CENTER_HORIZONTAL falls through to the else branch, which points right.
        when (gravity) {
            Gravity.TOP -> {
                // For example, with bounds 0,0,100,50 the tip is at (50,0) and the base runs from
                // (100,50) to (0,50).
                path.moveTo(b.exactCenterX(), b.top.toFloat())
                path.lineTo(b.right.toFloat(), b.bottom.toFloat())
                path.lineTo(b.left.toFloat(), b.bottom.toFloat())
            }
            Gravity.BOTTOM -> {
                path.moveTo(b.left.toFloat(), b.top.toFloat())
                path.lineTo(b.right.toFloat(), b.top.toFloat())
                path.lineTo(b.exactCenterX(), b.bottom.toFloat())
            }
            Gravity.START, Gravity.LEFT -> {
                path.moveTo(b.left.toFloat(), b.exactCenterY())
                path.lineTo(b.right.toFloat(), b.top.toFloat())
                path.lineTo(b.right.toFloat(), b.bottom.toFloat())
            }
            else -> {
                path.moveTo(b.left.toFloat(), b.top.toFloat())
                path.lineTo(b.right.toFloat(), b.exactCenterY())
                path.lineTo(b.left.toFloat(), b.bottom.toFloat())
            }
        }
        path.close()
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
