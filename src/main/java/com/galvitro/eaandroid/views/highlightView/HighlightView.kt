/*
 * Dims an activity behind a mask with a hole cut around one target, leaving it visible. Callers
 * call setTarget, then initView to build the shape from it, then showHighLightedView to attach the
 * overlay to the window's decor view. Each draw fills an offscreen bitmap with the mask color and
 * lets the shape erase its area, and layout passes make the shape recompute. A release on the
 * hole, or anywhere when dismissOnTouch is set, removes the overlay, and with setPerformClick the
 * target's click is fired too.
 */
package com.galvitro.eaandroid.views.highlightView

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout

class HighlightView : RelativeLayout {

    private var targetView: Target? = null
    private var padding = 0
    private var isLayoutCompleted = false
    private var eraser: Paint? = null
    private var bitmap: Bitmap? = null
    private var canvas: Canvas? = null
    private var maskColor = 0
    /**
     * ARGB value: black at partial alpha, so content behind the overlay stays faintly visible.
     */
    private var DEFAULT_MASK_COLOR = 0x70000000

    private var dismissOnTouch: Boolean = false
    private var isPerformClick: Boolean = false
    private var objHeight: Int = 0
    private var objWidth: Int = 0

    private var targetShape: Shape? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        // ViewGroups skip onDraw by default; without this the mask is never painted.
        setWillNotDraw(false)
        visibility = View.INVISIBLE
        maskColor = DEFAULT_MASK_COLOR
        padding = 0
        dismissOnTouch = false
        isLayoutCompleted = false
        isPerformClick = false
        eraser = Paint().apply { color = 0xFFFFFFFF.toInt() }
        // CLEAR makes each pixel this paint covers transparent in the mask bitmap, which is what
        // cuts the hole.
        eraser?.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        eraser?.flags = Paint.ANTI_ALIAS_FLAG

        viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Runs on each layout pass so the shape tracks the target; the listener removes itself
            // once a shape exists and its center y is not 0.
            override fun onGlobalLayout() {
                targetShape?.reCalculateAll()
                if (targetShape != null && targetShape?.point?.y != 0 && !isLayoutCompleted) {
                    removeOnGlobalLayoutListener(this@HighlightView, this)
                }
            }
        })
    }

    fun removeOnGlobalLayoutListener(
        v: View,
        listener: ViewTreeObserver.OnGlobalLayoutListener
    ) {
        v.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        objWidth = measuredWidth
        objHeight = measuredHeight
    }

    protected override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Reused across frames and rebuilt only when missing or resized; the old bitmap is
        // recycled to free its pixels.
        if (bitmap == null || bitmap!!.width != width || bitmap!!.height != height) {
            if (bitmap != null) {
                bitmap!!.recycle()
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            this.canvas = Canvas(bitmap!!)
        }
        // Cleared first, since the translucent mask drawn over last frame's pixels would darken
        // them further.
        this.canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        this.canvas?.drawColor(maskColor)
        if (targetShape != null) {
            targetShape!!.draw(this.canvas!!, eraser!!, padding)
        }
        canvas!!.drawBitmap(bitmap!!, 0f, 0f, null)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        // Null when no shape is set.
        val clickedOnTarget = targetShape?.isTouchOnFocus(x.toDouble(), y.toDouble())
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (clickedOnTarget!! && isPerformClick) {
                    targetView?.view?.isPressed = true
                    targetView?.view?.invalidate()
                }
                // Consuming the down event makes the matching ACTION_UP arrive here and keeps the
                // touch from views below.
                return true
            }
            MotionEvent.ACTION_UP -> {
                if (clickedOnTarget!! || dismissOnTouch) {
                    dismiss()
                }
                if (clickedOnTarget && isPerformClick) {
                    targetView?.view?.performClick()
                    targetView?.view?.isPressed = true
                    targetView?.view?.invalidate()
                    targetView?.view?.isPressed = false
                    targetView?.view?.invalidate()
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    fun showHighLightedView(activity: Activity) {
        val decorView = activity.window.decorView as ViewGroup
        // Added as the last child so it draws above the activity's content.
        decorView.addView(this)
        visibility = View.VISIBLE
    }

    fun dismiss() {
        visibility = View.GONE
        removeMaterialView()
    }

    private fun removeMaterialView() {
        // Lets dismiss run more than once.
        if (parent != null) {
            (parent as ViewGroup).removeView(this)
        }
    }

    fun setTarget(target: Target) {
        targetView = target
    }

    private fun setShape(shape: Shape?) {
        targetShape = shape
    }

    fun setDismissOnTouch(dismissOnTouch: Boolean) {
        this.dismissOnTouch = dismissOnTouch
    }

    fun setPerformClick(performClick: Boolean) {
        this.isPerformClick = performClick
    }

    /**
     * Needs setTarget first, as targetView is dereferenced with !!.
     */
    fun initView() {
        setShape(Rect(targetView!!, padding))
    }
}
