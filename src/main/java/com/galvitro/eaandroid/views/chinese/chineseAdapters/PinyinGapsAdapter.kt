/*
 * Lays out PinyinString entries as small cells, each with pinyin above hanzi. An entry whose
 * pinyin contains "[gap]" shows only its hanzi in blue, and entries whose letters match gapsPinyin
 * turn green. Binding runs in a fixed order: the shared text appearance comes first, since it
 * would replace a size or color set before it. The optional configs follow, then the cell is sized
 * from the resulting text metrics, and finally the texts are set. Width and height are assigned on
 * every bind, so a recycled cell is resized for its new item.
 */
package com.galvitro.eaandroid.views.chinese.chineseAdapters

import android.content.Context
import android.graphics.Rect
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.database.entities.chineze.PinyinString
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.isNotNull
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration

class PinyinGapsAdapter(
    private val context: Context,
    private val charsList: List<PinyinString>,
    private val pinyinConfig:ChineseTextConfiguration? = null,
    private val hanziConfig: ChineseTextConfiguration? = null,
    private val gapsPinyin: List<String>
    ) : RecyclerView.Adapter<PinyinGapsAdapter.CharsGapsViewHolder>() {

    inner class CharsGapsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(pinyinString: PinyinString) {
            setTextViewStyles(itemView)
            setTextSize(itemView)
            setTextColor(itemView)
            modifyLayoutParams(itemView,pinyinString)
            removeNormalTextBottomConstraint(itemView)
            setTextViewsText(itemView,pinyinString)
        }

        /**
         * Green is applied first and the gap branch after it, so a gap entry ends with blue hanzi
         * even when it also matches gapsPinyin.
         */
        private fun setTextViewsText(view: View,pinyinString: PinyinString) {
            // If the word is in the gaps pinyin list, show it in green
            if(gapsPinyin.contains(substractWord(pinyinString.pinyin))) {
                view.findViewById<TextView>(R.id.normalText).setTextColor(ContextCompat.getColor(view.context,R.color.green))
                view.findViewById<TextView>(R.id.specialText).setTextColor(ContextCompat.getColor(view.context,R.color.green))
            }

            // If this is gap case
            if (pinyinString.pinyin.contains("[gap]",true)) {
                view.findViewById<TextView>(R.id.normalText).hide()
                view.findViewById<TextView>(R.id.specialText).setTextColor(ContextCompat.getColor(view.context,R.color.blue_sky))
            } else {
                // Visibility is restored because a recycled holder may have been hidden by an
                // earlier gap entry.
                view.findViewById<TextView>(R.id.normalText).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.normalText).text = pinyinString.pinyin.trim()
            }

            view.findViewById<TextView>(R.id.specialText).text = pinyinString.hanzi.trim()
        }

        /**
         * Keeps only letter characters, so tone digits, spaces and punctuation drop out: "ni3 "
         * becomes "ni", which is then looked up in gapsPinyin.
         */
        private fun substractWord(pinyin: String): String {
            val letters = StringBuilder()
            for (char in pinyin) {
                if (char.isLetter()) {
                    letters.append(char)
                }
            }
            return letters.toString().trim()
        }

        /**
         * The single-argument setTextSize reads the value as sp.
         */
        private fun setTextSize(view: View) {
            if (pinyinConfig.isNotNull() && pinyinConfig!!.size.isNotNull()) {
                view.findViewById<TextView>(R.id.normalText).setTextSize(pinyinConfig.size!!.toFloat())
            }

            if (hanziConfig.isNotNull() && hanziConfig!!.size.isNotNull()) {
                view.findViewById<TextView>(R.id.specialText).setTextSize(hanziConfig.size!!.toFloat())
            }
        }

        /**
         * The config color is passed to context.getColor, so here it is resolved as a color
         * resource id.
         */
        private fun setTextColor(view: View) {
            if (pinyinConfig.isNotNull() && pinyinConfig!!.color.isNotNull()) {
                view.findViewById<TextView>(R.id.normalText).setTextColor(context.getColor(pinyinConfig.color!!))
            }

            if (hanziConfig.isNotNull() && hanziConfig!!.color.isNotNull()) {
                view.findViewById<TextView>(R.id.specialText).setTextColor(context.getColor(hanziConfig.color!!))
            }
        }

        private fun setTextViewStyles(view: View) {
            view.findViewById<TextView>(R.id.normalText).setTextAppearance(R.style.openSansSemiBoldStyle)
            view.findViewById<TextView>(R.id.specialText).setTextAppearance(R.style.openSansSemiBoldStyle)
        }

        private fun modifyLayoutParams(view: View, pinyinString: PinyinString) {
            val layoutParams = view.layoutParams

            // Adjusting the height to fit the content plus paddings
            val textSize = view.findViewById<TextView>(R.id.normalText).textSize + view.findViewById<TextView>(R.id.specialText).textSize
            // Both sizes are in pixels: 40 px pinyin plus 60 px hanzi gives 100 px, so the height
            // is 10 + 50 = 60 px.
            layoutParams.height = computeTextHeight(textSize)

            // A normal cell is as wide as its pinyin, measured with the pinyin view's paint. A gap
            // cell measures the hanzi instead and adds 20 px on top of computeTextWidth's padding.
            // Example: hanzi bounds 40 px wide give 40 + 30 + 20 = 90 px.
            val textWidth = if (!pinyinString.pinyin.contains("[gap]",true)) {
                computeTextWidth(pinyinString.pinyin, view.findViewById<TextView>(R.id.normalText).paint)
            } else {
                computeTextWidth(pinyinString.hanzi, view.findViewById<TextView>(R.id.specialText).paint)+20
            }
            layoutParams.width = textWidth

            view.layoutParams = layoutParams
            view.requestLayout()
        }

        /**
         * getTextBounds returns the tight bounds of the drawn glyphs, so 30 px is added as
         * padding; bounds 70 px wide give a width of 100 px.
         */
        private fun computeTextWidth(text: String, textPaint: TextPaint): Int {
            val bounds = Rect()
            textPaint.getTextBounds(text, 0, text.length, bounds)
            return bounds.width() + 30
        }

        /**
         * Rebuilds the constraints of the chineseTextView container with the pinyin view's bottom
         * anchor removed, and applies them back on each bind.
         */
        private fun removeNormalTextBottomConstraint(view: View) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(view.findViewById<ConstraintLayout>(R.id.chineseTextView))
            constraintSet.clear(view.findViewById<TextView>(R.id.normalText).id, ConstraintSet.BOTTOM)
            constraintSet.applyTo(view.findViewById<ConstraintLayout>(R.id.chineseTextView))
        }

        private fun computeTextHeight(textSize: Float): Int {
            // Example: a text size of 60 px gives a height of 10 + 30 = 40 px. Integer
            // division drops an odd pixel.
            val textSizeInPixels = textSize.toInt()
            return 10 + (textSizeInPixels / 2)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CharsGapsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.element_chinese_view, parent, false)
        return CharsGapsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return charsList.size
    }

    override fun onBindViewHolder(holder: CharsGapsViewHolder, position: Int) {
        holder.bind(charsList[position])
    }
}
