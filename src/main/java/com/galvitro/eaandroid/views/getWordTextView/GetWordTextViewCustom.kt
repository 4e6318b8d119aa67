/*
 * Finds the word under a tap by widening outward from the touched character offset while the
 * characters are letters, digits, apostrophes or hyphens. The word gets a translucent blue
 * background span. dismissSelected() removes that span, and each new tap removes the previous one
 * first. Without a listener the view handles touches as a plain TextView.
 */
package com.galvitro.eaandroid.views.getWordTextView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView whose words can be tapped: the tapped word is highlighted and handed to the word
 * click listener with the line it sits on (counted from 1) and its horizontal centre in the view.
 */
class GetWordTextViewCustom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var onWordClickListener: ((word: String, line: Int, x: Int) -> Unit)? = null
    private var selectedSpan: BackgroundColorSpan? = null

    fun setOnWordClickListener(listener: (word: String, line: Int, x: Int) -> Unit) {
        onWordClickListener = listener
    }

    fun dismissSelected() {
        val current = text
        if (selectedSpan != null && current is Spannable) current.removeSpan(selectedSpan)
        selectedSpan = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = onWordClickListener ?: return super.onTouchEvent(event)
        // The press is consumed so that the matching ACTION_UP is delivered here.
        if (event.action == MotionEvent.ACTION_DOWN) return true
        if (event.action != MotionEvent.ACTION_UP) return super.onTouchEvent(event)

        val content = text?.toString() ?: return true
        val offset = getOffsetForPosition(event.x, event.y)
        if (offset < 0 || offset > content.length) return true
        var start = offset
        var end = offset
        // In "don't go", offset 4 widens to start 0 and end 5, because the apostrophe counts as
        // part of the word. When neither neighbour of the offset is a word character, start equals
        // end and nothing is reported.
        while (start > 0 && isWordChar(content[start - 1])) start--
        while (end < content.length && isWordChar(content[end])) end++
        if (start == end) return true

        highlight(start, end)
        val layout = layout
        val line = layout?.getLineForOffset(start) ?: 0
        // x is the midpoint of the word's start and end positions in the layout, plus the left
        // padding, which puts it in view coordinates. Without a layout it falls back to the view's
        // centre.
        val x = if (layout != null)
            ((layout.getPrimaryHorizontal(start) + layout.getPrimaryHorizontal(end)) / 2).toInt() + totalPaddingLeft
        else width / 2
        listener(content.substring(start, end), line + 1, x)
        return true
    }

    private fun highlight(start: Int, end: Int) {
        dismissSelected()
        // Plain text is replaced once by a SpannableString copy so that the span can be attached.
        if (text !is Spannable) setText(SpannableString(text), BufferType.SPANNABLE)
        val span = BackgroundColorSpan(Color.argb(80, 0, 150, 255))
        (text as Spannable).setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        selectedSpan = span
    }

    private fun isWordChar(c: Char) = c.isLetterOrDigit() || c == '\'' || c == '’' || c == '-'
}
