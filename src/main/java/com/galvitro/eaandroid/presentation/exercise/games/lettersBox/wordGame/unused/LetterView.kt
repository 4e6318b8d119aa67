/*
 * A square letter cell for a word grid: it inflates a child layout holding a text cell and four
 * arrow image views, and it can show one arrow pointing at a neighbouring grid position. Assigning
 * hintArrowDirection paints the text cell with selectColor, shows only the matching arrow and
 * redraws. onMeasure keeps the view square, and onLayout then places the text cell by fixed
 * fractions of the width. Calling showFirstJokerLayout() switches to a smaller, inset cell, and
 * dispatchDraw paints a glowing rounded square behind the children in that mode.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersBox.wordGame.unused

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.SecondLetterGridPosition
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import kotlinx.android.synthetic.main.letter_view_components.view.*

class LetterView : ConstraintLayout {

    // Read by onLayout and dispatchDraw; it is only set to true, by showFirstJokerLayout().
    var showFirstJokerLayout: Boolean = false
    // The shadow set here is replaced in dispatchDraw before each joker-mode draw with a 20-pixel
    // glow in selectColor.
    var shadowPaint = Paint().apply {
        style = Paint.Style.FILL_AND_STROKE
        isAntiAlias = true
        color = Color.WHITE
        setShadowLayer(50f, 0f, 0f, Color.RED)
    }
    var hintArrowDirection: SecondLetterGridPosition? = null
        set(value) {
            field = value
            // selectColor is read at assignment time, so it must be set before the direction for
            // the new color to apply; changing selectColor later does not recolor the cell until
            // the next assignment.
            textViewCell.setBackgroundColor(selectColor)
            // Hides every arrow, then shows the one for this direction; null leaves them all hidden.
            showArrow(field)
            invalidate()
        }

    // Used both as the text cell background and as the glow color in dispatchDraw.
    var selectColor = Color.WHITE

    // All three constructors repeat the same setup, so any change must be copied to each.
    constructor(context: Context) : super(context){
        LayoutInflater.from(context).inflate(R.layout.letter_view_components, this, true)
        // Software rendering is used so the shadow layer on shadowPaint draws around the rounded
        // rectangle.
        setLayerType(View.LAYER_TYPE_SOFTWARE, shadowPaint);

        arrowTop.setImageDrawable(ArrowDrawable(Color.WHITE, Gravity.TOP))
        arrowBottom.setImageDrawable(ArrowDrawable(Color.WHITE, Gravity.BOTTOM))
        arrowLeft.setImageDrawable(ArrowDrawable(Color.WHITE, Gravity.START))
        arrowRight.setImageDrawable(ArrowDrawable(Color.WHITE, Gravity.END))


        // Arrows start hidden until a hint direction is assigned.
        arrowTop.invisible()
        arrowBottom.invisible()
        arrowLeft.invisible()
        arrowRight.invisible()
        // Width is still 0 while the constructor runs, so sizing waits until after the first
        // layout; with width 100, the top and bottom arrows become 24x15 and the left and right
        // arrows 15x24.
        post {
            arrowTop.setParams((width * 0.24).toInt(), (width * 0.15).toInt())
            arrowBottom.setParams((width * 0.24).toInt(), (width * 0.15).toInt())
            arrowLeft.setParams((width * 0.15).toInt(), (width * 0.24).toInt())
            arrowRight.setParams((width * 0.15).toInt(), (width * 0.24).toInt())
        }
    }

    // Reassigning layoutParams makes the new size take effect on the next layout pass; it requires
    // the child to already have params, which inflation into this layout provides.
    private fun View.setParams(w: Int, h: Int) {
        val params = this.layoutParams
        params.width = w
        params.height = h
        this.layoutParams = params
    }

    // Same setup as the single-argument constructor, used when the view is inflated from XML.
    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        LayoutInflater.from(context).inflate(R.layout.letter_view_components, this, true)
        setLayerType(View.LAYER_TYPE_SOFTWARE, shadowPaint);

        arrowTop.setImageDrawable(ArrowDrawable(Color.WHITE, Gravity.TOP))
        arrowBottom.setImageDrawable(ArrowDrawable(Color.WHITE, Gravity.BOTTOM))
        arrowLeft.setImageDrawable(ArrowDrawable(Color.WHITE, Gravity.START))
        arrowRight.setImageDrawable(ArrowDrawable(Color.WHITE, Gravity.END))


        arrowTop.invisible()
        arrowBottom.invisible()
        arrowLeft.invisible()
        arrowRight.invisible()
        post {
            arrowTop.setParams((width * 0.24).toInt(), (width * 0.15).toInt())
            arrowBottom.setParams((width * 0.24).toInt(), (width * 0.15).toInt())
            arrowLeft.setParams((width * 0.15).toInt(), (width * 0.24).toInt())
            arrowRight.setParams((width * 0.15).toInt(), (width * 0.24).toInt())
        }
    }
    // Same setup again, for inflation with a default style attribute.
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.letter_view_components, this, true)
        setLayerType(View.LAYER_TYPE_SOFTWARE, shadowPaint);

        arrowTop.setImageDrawable(ArrowDrawable(Color.WHITE, Gravity.TOP))
        arrowBottom.setImageDrawable(ArrowDrawable(Color.WHITE, Gravity.BOTTOM))
        arrowLeft.setImageDrawable(ArrowDrawable(Color.WHITE, Gravity.START))
        arrowRight.setImageDrawable(ArrowDrawable(Color.WHITE, Gravity.END))


        arrowTop.invisible()
        arrowBottom.invisible()
        arrowLeft.invisible()
        arrowRight.invisible()
        post {
            arrowTop.setParams((width * 0.24).toInt(), (width * 0.15).toInt())
            arrowBottom.setParams((width * 0.24).toInt(), (width * 0.15).toInt())
            arrowLeft.setParams((width * 0.15).toInt(), (width * 0.24).toInt())
            arrowRight.setParams((width * 0.15).toInt(), (width * 0.24).toInt())
        }
    }

    // After ConstraintLayout has placed the children, textViewCell is re-measured and moved by
    // hand, overriding its constraints. Width is used for both axes because onMeasure makes the
    // view square. With width 100, joker mode measures the cell at 56 and lays it out from 21 to
    // 79; otherwise it measures 75 and lays it out from 13 to 88.
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (showFirstJokerLayout) {
            textViewCell.measure(
                MeasureSpec.makeMeasureSpec((width * 0.56).toInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((width * 0.56).toInt(), MeasureSpec.EXACTLY)
            )
            textViewCell.layout(
                (width * 0.21).toInt(),
                (width * 0.21).toInt(),
                (width * 0.79).toInt(),
                (width * 0.79).toInt()
            )
        } else {
            textViewCell.measure(
                MeasureSpec.makeMeasureSpec((width * 0.75).toInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((width * 0.75).toInt(), MeasureSpec.EXACTLY)
            )
            textViewCell.layout(
                (width * 0.13).toInt(),
                (width * 0.13).toInt(),
                (width * 0.88).toInt(),
                (width * 0.88).toInt()
            )
        }
    }

    // Kept as a field and refilled on each draw instead of being allocated inside dispatchDraw.
    val rect = RectF()

    // The glow is drawn before super.dispatchDraw so the children paint over it. Its rectangle,
    // 13% to 88% of the width, matches the normal cell bounds, so it frames the smaller joker cell
    // with a visible margin.
    override fun dispatchDraw(canvas: Canvas) {
        if (showFirstJokerLayout) {
            shadowPaint.setShadowLayer(20f, 0f, 0f, selectColor)
            // Corner radius in pixels, not scaled to the view size.
            val rd = 16f
            rect.left = width * 0.13f
            rect.top = width * 0.13f
            rect.right = width * 0.88f
            rect.bottom = width * 0.88f
            canvas.drawRoundRect(rect, rd, rd, shadowPaint)
        }
        super.dispatchDraw(canvas)
    }

    // Fills a triangle pointing up, with its tip at the top center. With width 100, the base runs
    // from (38, 15) to (62, 15) and the tip is at (50, 0).
    private fun drawTopHintArrow(canvas: Canvas) {

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.strokeWidth = 2f
        paint.color = Color.BLUE
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.isAntiAlias = true
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)


        // width / 2 is integer division, so for width 101 the center is 50, not 50.5.
        val x1 = width / 2 - width * 0.12
        val y1 = (width * 0.15).toInt()

        val x2 = width / 2 + width * 0.12
        val y2 = (width * 0.15).toInt()

        val x3 = width / 2
        val y3 = 0


        val path = Path()
        path.fillType = Path.FillType.EVEN_ODD
        path.moveTo(x1.toFloat(), y1.toFloat())
        path.lineTo(x2.toFloat(), y2.toFloat())
        path.lineTo(x3.toFloat(), y3.toFloat())
        path.lineTo(x1.toFloat(), y1.toFloat())
        path.close()

        canvas.drawPath(path, paint)
    }

    // Mirror of the top triangle, with its tip at the bottom center (50, 100) for width 100.
    private fun drawBottomHintArrow(canvas: Canvas) {

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.strokeWidth = 2f
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.isAntiAlias = true
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)


        val x1 = width / 2 - width * 0.12
        val y1 = (width * 0.85).toInt() // base of the arrow kept above the bottom edge; the tip goes down to width
        val x2 = width / 2 + width * 0.12
        val y2 = (width * 0.85).toInt()

        val x3 = width / 2
        val y3 = width


        val path = Path()
        path.fillType = Path.FillType.EVEN_ODD
        path.moveTo(x1.toFloat(), y1.toFloat())
        path.lineTo(x2.toFloat(), y2.toFloat())
        path.lineTo(x3.toFloat(), y3.toFloat())
        path.lineTo(x1.toFloat(), y1.toFloat())
        path.close()

        canvas.drawPath(path, paint)
    }

    // Triangle pointing left; with width 100, the base runs from (15, 38) to (15, 62) and the tip
    // is at (0, 50).
    private fun drawLeftArrow(canvas: Canvas) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.strokeWidth = 2f
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.isAntiAlias = true
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)


        val x1 = width * 0.15
        val y1 = width / 2 - width * 0.12
        val x2 = width * 0.15
        val y2 = width / 2 + width * 0.12

        val x3 = 0
        val y3 = width / 2f


        val path = Path()
        path.fillType = Path.FillType.EVEN_ODD
        path.moveTo(x1.toFloat(), y1.toFloat())
        path.lineTo(x2.toFloat(), y2.toFloat())
        path.lineTo(x3.toFloat(), y3)
        path.lineTo(x1.toFloat(), y1.toFloat())
        path.close()

        canvas.drawPath(path, paint)
    }

    // Triangle pointing right; with width 100, the base runs from (85, 38) to (85, 62) and the tip
    // is at (100, 50).
    private fun drawRightArrow(canvas: Canvas) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.strokeWidth = 2f
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.isAntiAlias = true
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)


        val x1 = width * 0.85
        val y1 = width / 2 - width * 0.12
        val x2 = width * 0.85
        val y2 = width / 2 + width * 0.12

        val x3 = width
        val y3 = width / 2f


        val path = Path()
        path.fillType = Path.FillType.EVEN_ODD
        path.moveTo(x1.toFloat(), y1.toFloat())
        path.lineTo(x2.toFloat(), y2.toFloat())
        path.lineTo(x3.toFloat(), y3)
        path.lineTo(x1.toFloat(), y1.toFloat())
        path.close()

        canvas.drawPath(path, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec for both axes makes the measured height follow the width rules,
        // which keeps the cell square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    fun showFirstJokerLayout() {
        showFirstJokerLayout = true
        // Without the layout request, onLayout would not run again to shrink the cell into its
        // joker position.
        requestLayout()
    }

    private fun showArrow(hintArrowDirection: SecondLetterGridPosition?) {
        arrowTop.invisible()
        arrowBottom.invisible()
        arrowLeft.invisible()
        arrowRight.invisible()
        when (hintArrowDirection) {
            SecondLetterGridPosition.TOP -> arrowTop.show()
            SecondLetterGridPosition.BOTTOM -> arrowBottom.show()
            SecondLetterGridPosition.LEFT -> arrowLeft.show()
            SecondLetterGridPosition.RIGHT -> arrowRight.show()
            // A null direction returns with all four arrows already hidden above.
            null -> return
        }
    }
}
