/*
 * Shows each PinyinString as one row of hanzi and pinyin cells laid out side by side. For each
 * row, bind splits both strings on spaces and pads the shorter list with empty strings so the two
 * lists line up by index. It then empties the holder's FlexboxLayout and adds one cell per index.
 * inflateChineseChars builds each cell: setText styles both TextViews the same way, and
 * removeVerticalBias pins the pinyin text to the top of its constraints.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewStarterLabs.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.database.entities.chineze.PinyinString
import com.galvitro.eaandroid.presentation._common.extension.objectToString
import com.google.android.flexbox.FlexboxLayout

import timber.log.Timber

class ChineseTextAdapter(private val expressions: List<PinyinString>)
    : RecyclerView.Adapter<ChineseTextAdapter.ChineseTextViewHolder>() {

    inner class ChineseTextViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {

        fun bind(pinyin: PinyinString) {
            // Each string is trimmed, then split on single spaces, so a double space yields an
            // empty token and an empty string yields a one-element list [""].
            val hanziArray = pinyin.hanzi.trim().split(" ").toMutableList()
            val pinyinArray = pinyin.pinyin.trim().split(" ").toMutableList()
            val hanziSize = hanziArray.size
            val pinyinSize = pinyinArray.size

            // Pad the shorter list so every hanzi has a pinyin entry and vice versa
            if (hanziSize > pinyinSize) {
                // For example, 3 hanzi and 1 pinyin run i over 1..2 and add two empty strings, so
                // both lists have size 3 and pinyinArray[index] below cannot go out of bounds.
                for (i in pinyinSize..(hanziSize-1))
                    pinyinArray.add("")
            }
            if (hanziSize < pinyinSize) {
                for (i in hanziSize..(pinyinSize-1))
                    hanziArray.add("")
            }

            Timber.w("Pinyin ${pinyinArray.objectToString()}")
            Timber.w("Hanzi ${hanziArray.objectToString()}")

            // Holders are recycled, so the cells of the previously bound expression must be
            // removed before the new ones are added.
            itemView.findViewById<FlexboxLayout>(R.id.chineseContainer).removeAllViews()

            hanziArray.forEachIndexed { index, character ->

                val hanziPinyinView = inflateChineseChars(
                    character, pinyinArray[index], itemView.context).apply {

                    // The left padding is 15 raw pixels, not dp, so the gap between cells changes
                    // with screen density.
                    setPadding(15, 0, 0, 0)
                }

                itemView.findViewById<FlexboxLayout>(R.id.chineseContainer)
                    .addView(hanziPinyinView)
            }
        }

        /**
         * The cell is inflated with no parent, so it gets its layout params from the container
         * when added. Pinyin goes into normalText and hanzi into specialText.
         */
        private fun inflateChineseChars(hanzi: String, pinyin: String, context: Context): View {
            val layout = View.inflate(context, R.layout.element_chinese_view, null).apply {
                removeVerticalBias(this)
            }

            layout.findViewById<TextView>(R.id.normalText).run {
                setText(this, pinyin)
            }

            layout.findViewById<TextView>(R.id.specialText).run {
                setText(this, hanzi)
            }

            return layout
        }

        /**
         * Both TextViews get the same 14sp size, text style and colour, so only the layout's view
         * positions tell hanzi and pinyin apart.
         */
        private fun setText(textView: TextView, text: String) {
            textView.run {
                this.text = text
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setTextAppearance(R.style.openSansRegularStyle)
                setTextColor(ContextCompat.getColor(context, R.color.dot_checked))
            }
        }

        /**
         * The cast requires normalText's parent to be a ConstraintLayout and throws
         * ClassCastException otherwise. A bias of 0 aligns the text to the top edge of its
         * vertical constraints.
         */
        private fun removeVerticalBias(layout: View) {
            layout.findViewById<TextView>(R.id.normalText).run {
                (layoutParams as ConstraintLayout.LayoutParams).also {
                    it.verticalBias = 0f
                }
                layout.requestLayout()
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChineseTextViewHolder {
        val viewLayout = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.adapter_chinese_expressions, parent, false)
        return ChineseTextViewHolder(viewLayout)
    }

    override fun onBindViewHolder(holder: ChineseTextViewHolder, position: Int) {
        holder.bind(expressions[position])
    }

    override fun getItemCount() = expressions.size
}
