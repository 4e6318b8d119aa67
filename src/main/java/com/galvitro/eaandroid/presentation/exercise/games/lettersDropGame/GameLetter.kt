/*
 * Models one letter tile drawn on a canvas. It keeps a pixel position that callers set with setPos
 * or move with fall, and it derives its grid row and column from that position. It paints itself
 * as a rounded box with text, plus optional link lines and white hint arrows. All colour state
 * lives in the tile's own Paint objects: the show and hide link methods copy the current selection
 * colour into the side line paints, and draw reflects whatever was last set. draw paints the link
 * lines first and the box over them, so only the parts of the lines outside the box stay visible.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF

import androidx.core.content.ContextCompat

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.SecondLetterGridPosition

// The letters in the game
open class GameLetter(context: Context, letter: Char, letterSize: Int) {
	/**
	 * The init block sets falling to true and selected to false; draw reads selected to pick the
	 * box colour.
	 */
	var falling: Boolean
	var selected: Boolean
    var posX: Double = 0.0
	var posY: Double = 0.0

    var letterBoxPaint: Paint
	var selectedLetterBoxPaint: Paint
    var letterTextPaint: Paint
    private var mContext: Context
    var letterSize: Int
    var letra: Char
    var rightPathLinePaint: Paint
    var leftPathLinePaint: Paint
    var topPathLinePaint: Paint
    var bottomPathLinePaint: Paint
    /**
     * When this is set to a side, the show call for that side does nothing, so that side's link
     * line keeps its current colour.
     */
    var arrowDirection: SecondLetterGridPosition? = null

	var isHint = false
	var isFirstHint = false
	internal var points = 0
	var destinationTime: Long = 0
	var generateTime: Long = 0
	var hintPaint: Paint
    /**
     * Inset in pixels of the inner square drawn for a first hint; the init block sets it to 5.
     */
    var hintBlockPadding = 0
    /**
     * Applies the default colours and a 19-pixel text size. It reads mContext, so it must run
     * after mContext is assigned. Calling it again resets any colour set through setLetterBoxColor
     * or setSelectedLetterBoxColor.
     */
    fun init() {
        letterBoxPaint.color = ContextCompat.getColor(mContext, R.color.light_blue)
        letterBoxPaint.isAntiAlias = true
        selectedLetterBoxPaint.color = ContextCompat.getColor(mContext, R.color.letter_drop_default_selection)
        selectedLetterBoxPaint.isAntiAlias = true
        letterTextPaint.color = ContextCompat.getColor(mContext, R.color.white)
        letterTextPaint.textSize = 19f
        letterTextPaint.isAntiAlias = true
    }

    //row and col
	var gridXpos = 0
	var gridYpos = 0
	/**
	 * Grid cells are letterSize pixels square, and integer division truncates the position:
	 * letterSize 40 and posY 95.5 give row 95 / 40 = 2. A letterSize of 0 makes these getters
	 * throw ArithmeticException.
	 */
	val row: Int
        get() = posY.toInt() / letterSize
	val col: Int
        get() = posX.toInt() / letterSize

    /**
     * Inverse of row and col: col 3 and row 2 with letterSize 40 put the tile at (120, 80), which
     * the getters map back to the same cell.
     */
    fun setPos(col: Int, row: Int) {
        posX = letterSize.toDouble() * col
        posY = letterSize.toDouble() * row
    }

    /**
     * Moves the tile down by speed pixels with no bound or collision check, so row changes only
     * when posY crosses a multiple of letterSize.
     */
    fun fall(speed: Double) {
        posY += speed
    }

    fun setLetterBoxColor(color: Int) {
        letterBoxPaint.color = color
    }

    fun setSelectedLetterBoxColor(color: Int) {
        selectedLetterBoxPaint.color = color
    }

    /**
     * The box is offset from the position by (+3, +9) and is letterSize - 4 wide. For example,
     * posX 0, posY 0 and letterSize 40 give a box from (3, 9) to (39, 45); the link lines drawn
     * before it reach past its edges.
     */
    fun draw(canvas: Canvas) {
        val backgroundLetterPaint = Paint()
        backgroundLetterPaint.color = Color.WHITE
        drawRightLine(canvas)
        drawLeftLine(canvas)
        drawTopLine(canvas)
        drawBottomLine(canvas)
        // Either case of i gets a leading space, which shifts it right because the text x position
        // is fixed at posX + 19.
        val textLetter = if (letra.lowercaseChar().toString() == "i") " $letra" else letra.toString()
        val letterBox = RectF()
        letterBox.top = (posY - 3).toFloat() + 12
        letterBox.left = (posX - 3).toFloat() + 6
        letterBox.right = letterBox.left + letterSize - 4
        letterBox.bottom = letterBox.top + letterSize - 4
        // Colour priority: a first hint wins, then an unselected non-hint tile uses the normal box
        // paint, and any tile that is selected or a hint uses the selection paint.
        if (isFirstHint) {
            // The glow takes the current selection colour, replacing the purple shadow set in the
            // init block; the white rounded box then frames the inner square.
            hintPaint.setShadowLayer(8f, 0f, 0f, selectedLetterBoxPaint.color)
            canvas.drawRoundRect(letterBox, 4f, 4f, hintPaint)
            val letterBoxPadding = RectF()
            // The inner square is inset by hintBlockPadding on every side: with padding 5, the box
            // (3, 9)-(39, 45) becomes (8, 14)-(34, 40).
            letterBoxPadding.top = (posY - 3).toFloat() + 12 + hintBlockPadding
            letterBoxPadding.left = (posX - 3).toFloat() + 6 + hintBlockPadding
            letterBoxPadding.right = letterBox.left + letterSize - 4 - hintBlockPadding
            letterBoxPadding.bottom = letterBox.top + letterSize - 4 - hintBlockPadding
            canvas.drawRect(letterBoxPadding, selectedLetterBoxPaint)
        } else if (!selected && !isHint) {
            canvas.drawRoundRect(letterBox, 4f, 4f, letterBoxPaint)
        } else {
            canvas.drawRoundRect(letterBox, 4f, 4f, selectedLetterBoxPaint)
        }

        // The baseline sits 11 pixels above the cell bottom, and the x offset of 19 does not scale
        // with letterSize.
        canvas.drawText(textLetter, (posX + 19).toFloat(), (posY + letterSize - 11).toFloat(), letterTextPaint)
    }

    /**
     * Draws a small white triangle pointing up, with its base on the box top edge. For example,
     * posX 0, posY 0 and letterSize 40 give a base from (18, 9) to (24, 9) and a tip at (21, 4).
     * SRC_IN keeps the arrow only where the canvas already has pixels.
     */
    fun drawTopHintArrow(canvas: Canvas) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.strokeWidth = 2f
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.isAntiAlias = true
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        val path = Path()

        val rectGreaterThanCanvasScale = 2.0
        val rectGreaterThanCanvasScaleFromLeft = 3.0
        val y = (posY - rectGreaterThanCanvasScaleFromLeft).toFloat() + 12

        val x = posX + letterSize / 2 + 1


        // **************** Top arrow *******************
        path.fillType = Path.FillType.EVEN_ODD
        path.moveTo((posX + letterSize * .4 + rectGreaterThanCanvasScale).toFloat(), y)
        path.lineTo((posX + letterSize - letterSize * .4).toFloat(), y.toInt().toFloat())
        path.lineTo(x.toFloat(), y - 5)
        path.lineTo((posX + letterSize * .4 + rectGreaterThanCanvasScale).toFloat(), y)
        path.close()
        canvas.drawPath(path, paint)
        // **************** END of Top arrow *******************
    }

    /**
     * Mirrors the top arrow on the box bottom edge: with the same numbers, the base runs from (18,
     * 45) to (24, 45) and the tip is at (21, 51).
     */
    fun drawBottomHintArrow(canvas: Canvas) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.strokeWidth = 2f
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.isAntiAlias = true
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        val path = Path()
        val rectGreaterThanCanvasScale = 2.0
        val rectGreaterThanCanvasScaleFromLeft = 3.0

        val y = (posY - rectGreaterThanCanvasScaleFromLeft).toFloat() + 12 + letterSize - 4
        val x = posX + letterSize / 2 + 1


        // **************** Bottom arrow *******************
        path.fillType = Path.FillType.EVEN_ODD
        path.moveTo((posX + letterSize * .4 + rectGreaterThanCanvasScale).toFloat(), y)
        path.lineTo((posX + letterSize - letterSize * .4).toFloat(), (((posY - rectGreaterThanCanvasScaleFromLeft).toFloat() + 12).toInt() + letterSize - 4).toFloat())
        path.lineTo(x.toFloat(), (posY - rectGreaterThanCanvasScaleFromLeft).toFloat() + 12 + letterSize + 2)
        path.lineTo((posX + letterSize * .4 + rectGreaterThanCanvasScale).toFloat(), y)
        path.close()
        canvas.drawPath(path, paint)
    }

    /**
     * Points left from the box left edge: with posX 0, posY 0 and letterSize 40, the base runs
     * from (3, 23) to (3, 32) and the tip is at (-3, 28), outside the cell.
     */
    fun drawLeftHintArrow(canvas: Canvas) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.strokeWidth = 2f
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.isAntiAlias = true
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        val path = Path()
        val rectGreaterThanCanvasScaleFromLeft = 3.0
        val x = (posX + rectGreaterThanCanvasScaleFromLeft).toFloat()


        // **************** Left arrow *******************
        path.fillType = Path.FillType.EVEN_ODD
        path.moveTo(x, (7 + posY + letterSize * .4).toFloat())
        path.lineTo(x, (12 + posY - 4 + letterSize - letterSize * .4).toFloat())
        path.lineTo((posX - rectGreaterThanCanvasScaleFromLeft).toFloat(), ((posY + 6 + 2) + letterSize * .5).toFloat())
        path.lineTo(x, (7 + posY + letterSize * .4).toFloat())
        path.close()
        canvas.drawPath(path, paint)
    }

    /**
     * Points right from just inside the box right edge: the same numbers give a base at x 39 from
     * y 23 to y 32 and a tip at (44, 28).
     */
    fun drawRightHintArrow(canvas: Canvas) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.strokeWidth = 2f
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.isAntiAlias = true
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        val path = Path()
        val rectGreaterThanCanvasScale = 2.0
        val rectGreaterThanCanvasScaleFromLeft = 3.0
        val x = (posX + letterSize + rectGreaterThanCanvasScale - rectGreaterThanCanvasScaleFromLeft).toFloat()


        // **************** Right arrow *******************
        path.fillType = Path.FillType.EVEN_ODD
        path.moveTo(x, (7 + posY + letterSize * .4).toFloat())
        path.lineTo(x, (12 + posY - 4 + letterSize - letterSize * .4).toFloat())
        path.lineTo(
            (posX + letterSize + 4).toFloat(),
            ((posY + 6 + rectGreaterThanCanvasScale) + letterSize * .5).toFloat()
        )
        path.lineTo(x, (7 + posY + letterSize * .4).toFloat())

        path.close()
        canvas.drawPath(path, paint)
    }

    /**
     * Each link line has a stroke width of 6 and runs from the cell centre, (20, 29) for
     * letterSize 40, out past the box edge toward the neighbouring cell. Here letterSize / 2 is
     * integer division.
     */
    fun drawRightLine(canvas: Canvas) {
        canvas.drawLine(
            posX.toFloat() + letterSize / 2, (posY - 3).toFloat() + 12 + letterSize / 2,
            posX.toFloat() + letterSize + 4, (posY - 3).toFloat() + 12 + letterSize / 2,
            rightPathLinePaint
        )
    }

    fun drawLeftLine(canvas: Canvas) {
        canvas.drawLine(
            posX.toFloat() - 3, (posY - 3).toFloat() + 12 + letterSize / 2,
            posX.toFloat() + letterSize / 2, (posY - 3).toFloat() + 12 + letterSize / 2,
            leftPathLinePaint
        )
    }

    fun drawTopLine(canvas: Canvas) {
        canvas.drawLine(
            posX.toFloat() + letterSize / 2, posY.toFloat() - 9,
            posX.toFloat() + letterSize / 2, (posY - 3).toFloat() + 12 + letterSize / 2,
            topPathLinePaint
        )
    }

    fun drawBottomLine(canvas: Canvas) {
        canvas.drawLine(
            posX.toFloat() + letterSize / 2, posY.toFloat() + letterSize + 9,
            posX.toFloat() + letterSize / 2, (posY - 3).toFloat() + 12 + letterSize / 2,
            bottomPathLinePaint
        )
    }

    /**
     * Hides all four lines by making their paints transparent; draw still issues the line draw
     * calls.
     */
    fun clearLinkLines() {
        rightPathLinePaint.color = Color.TRANSPARENT
        topPathLinePaint.color = Color.TRANSPARENT
        bottomPathLinePaint.color = Color.TRANSPARENT
        leftPathLinePaint.color = Color.TRANSPARENT
    }

    /**
     * Copies the selection colour at call time, so a later setSelectedLetterBoxColor changes this
     * line only after the show method runs again.
     */
    fun showLeftConnectionLink() {
        if (arrowDirection != SecondLetterGridPosition.LEFT) {
            leftPathLinePaint.color = selectedLetterBoxPaint.color
        }
    }

    fun hideLeftConnectionLink() {
        leftPathLinePaint.color = Color.TRANSPARENT
    }

    fun showRightConnectionLink() {
        if (arrowDirection != SecondLetterGridPosition.RIGHT) {
            rightPathLinePaint.color = selectedLetterBoxPaint.color
        }
    }

    fun hideRightConnectionLink() {
        rightPathLinePaint.color = Color.TRANSPARENT
    }

    fun showTopConnectionLink() {
        if (arrowDirection != SecondLetterGridPosition.TOP) {
            topPathLinePaint.color = selectedLetterBoxPaint.color
        }
    }

    fun hideTopConnectionLink() {
        topPathLinePaint.color = Color.TRANSPARENT
    }

    fun showBottomConnectionLink() {
        if (arrowDirection != SecondLetterGridPosition.BOTTOM) {
            bottomPathLinePaint.color = selectedLetterBoxPaint.color
        }
    }

    fun hideBottomConnectionLink() {
        bottomPathLinePaint.color = Color.TRANSPARENT
    }

    /**
     * Equality uses only the class and the position, so two tiles with different letters at the
     * same spot are equal.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj == null || javaClass != obj.javaClass) return false
        val that = obj as GameLetter
        return posX == that.posX && posY == that.posY
    }

    /**
     * Prints the position, letter, row and col; for example, "(120.0,80.0)A -> 2 -> 3" with
     * letterSize 40.
     */
    override fun toString(): String {
        return "($posX,$posY)$letra -> $row -> $col"
    }

    /**
     * Runs after the property initializers above, so the posX and posY defaults already apply. It
     * creates every Paint before init() colours them.
     */
    init {
        this.letterSize = letterSize
        hintBlockPadding = 5
        letra = letter
        letterBoxPaint = Paint()
        selectedLetterBoxPaint = Paint()
        letterTextPaint = Paint()
        rightPathLinePaint = Paint()
        rightPathLinePaint.color = Color.TRANSPARENT
        rightPathLinePaint.strokeWidth = 6f
        leftPathLinePaint = Paint()
        leftPathLinePaint.color = Color.TRANSPARENT
        leftPathLinePaint.strokeWidth = 6f
        topPathLinePaint = Paint()
        topPathLinePaint.color = Color.TRANSPARENT
        topPathLinePaint.strokeWidth = 6f
        bottomPathLinePaint = Paint()
        bottomPathLinePaint.color = Color.TRANSPARENT
        bottomPathLinePaint.strokeWidth = 6f
        hintPaint = Paint()
        hintPaint.style = Paint.Style.FILL_AND_STROKE
        hintPaint.isAntiAlias = true
        hintPaint.color = Color.WHITE
        // Sets the starting glow colour; draw overwrites it for first hints.
        hintPaint.setShadowLayer(8f, 0f, 0f, context.getColor(R.color.letter_drop_purple))
        // Must stay before init(), which reads mContext through ContextCompat.getColor.
        mContext = context
        falling = true
        selected = false
        posY = 0.0
        init()
    }
}
