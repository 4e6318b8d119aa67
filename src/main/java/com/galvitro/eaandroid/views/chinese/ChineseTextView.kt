/*
 * Builds a compound view from a layout holding two text views, a normal one and a special one.
 * Construction reads the ChineseTextView XML attributes and applies text, size and color to each
 * view. It then shows the special view only when the session reports the Chinese language, and
 * recycles the attribute array. Public setters later change either view's text, color or text
 * appearance by looking it up by id, and one setter clears the normal view's vertical bias.
 */
package com.galvitro.eaandroid.views.chinese

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.presentation._common.extension.dp
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show

class ChineseTextView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    /**
     * Inflating with this as root attaches the layout's children to this view, so lookups through
     * layout and through this find the same text views.
     */
    private val layout = LayoutInflater.from(context).inflate(R.layout.element_chinese_view, this)

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ChineseTextView)

        initTextViews(
            layout.findViewById(R.id.normalText),
            layout.findViewById(R.id.specialText), attributes
        )

        setSpecialCharactersVisibility()

        // Recycling must come after every attribute read above, because the array can't be used
        // once it is returned.
        attributes.recycle()
    }

    // Indices refer to the attributes of the ChineseTextView styleable
    private fun initTextViews(normalText: TextView, specialText: TextView, attributes: TypedArray) {
        with(normalText) {
            text = attributes.getString(0)

            val normalSize =
                attributes.getDimensionPixelSize(2, 0)
            // A missing size attribute yields 0, which skips this block and keeps the size set in
            // the layout.
            if (normalSize > 0) {
                val dpSize = normalSize.dp
                setTextSize(TypedValue.COMPLEX_UNIT_SP, dpSize.toFloat())
            }

            // Falls back to gray when the color attribute is absent.
            setTextColor(
                attributes.getColor(
                    1, Color.GRAY
                )
            )
        }

        with(specialText) {
            // Same steps as for the normal text, reading indices 4, 6 and 5 for text, size and
            // color.
            text = attributes.getString(4)

            val specialSize =
                attributes.getDimensionPixelSize(6, 0)
            if (specialSize > 0) {
                val dpSize = specialSize.dp
                setTextSize(TypedValue.COMPLEX_UNIT_SP, dpSize.toFloat())
            }

            setTextColor(
                attributes.getColor(
                    5,
                    Color.GRAY
                )
            )
        }
    }

    private fun setSpecialCharactersVisibility() {
        // Visibility is decided only once, during construction.
        if (SessionManager.isLinguaChinese()) {
            findViewById<TextView>(R.id.specialText).show()
        } else {
            findViewById<TextView>(R.id.specialText).hide()
        }
    }

    fun setNormalText(text: String) {
        val normalText: TextView = findViewById(R.id.normalText)
        normalText.text = text
    }


    fun setSpecialText(text: String) {
        val specialText: TextView = findViewById(R.id.specialText)
        specialText.text = text
    }

    fun setNormalTextColor(color: Int) {
        val normalText: TextView = layout.findViewById(R.id.normalText)
        normalText.setTextColor(color)
        normalText.requestLayout()
    }

    fun setSpecialTextColor(color: Int) {
        val specialText: TextView = layout.findViewById(R.id.specialText)
        specialText.setTextColor(color)
        specialText.requestLayout()
    }

    fun setNormalTextAppearance(style: Int) {
        val normalText: TextView = layout.findViewById(R.id.normalText)
        normalText.setTextAppearance(style)
        normalText.requestLayout()
    }

    fun setSpecialTextAppearance(style: Int) {
        val specialText: TextView = layout.findViewById(R.id.specialText)
        specialText.setTextAppearance(style)
        specialText.requestLayout()
    }

    fun removeVerticalBias() {
        // The cast assumes the normal text's parent is a ConstraintLayout; any other parent's
        // params would throw ClassCastException.
        val layoutParams: LayoutParams =
            layout.findViewById<TextView>(R.id.normalText).layoutParams as LayoutParams
        // A bias of 0 pins the view to the top of its vertical constraint range instead of placing
        // it between both ends.
        layoutParams.verticalBias = 0f
        requestLayout()
    }
}
