/*
 * Shows a list of PinyinString entries in a RecyclerView, one pinyin-over-hanzi item per list
 * element. Each bind first resets both views to the colors the layout had when the holder was
 * created. It then applies, in this order, the optional pinyin config, a blue highlight for the
 * position equal to specialTextPosition, and the optional hanzi config. The list is held by
 * reference, so clearItem also empties the list the caller passed in.
 */
package com.galvitro.eaandroid.views.chinese.chineseAdapters

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.database.entities.chineze.PinyinString
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.getWordTextView.GetWordTextViewCustom

class PinyinAdapter(private val context: Context,
                    private var dotsStateList: MutableList<PinyinString>,
                    private var pinyinConfig: ChineseTextConfiguration? = null,
                    private var hanziConfig: ChineseTextConfiguration? = null,
                    private var specialTextPosition: Int = -1
                    )
    : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{

    inner class VideosViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Captured once per holder from the freshly inflated layout, so bind can undo colors left
         * by an earlier item when the holder is recycled.
         */
        private val defaultPinyinColors = view.findViewById<TextView>(R.id.pinyin).textColors
        private val defaultHanziColors = view.findViewById<GetWordTextViewCustom>(R.id.hanzi).textColors

        fun bind(item: PinyinString, position: Int) {
            val pinyin = itemView.findViewById<TextView>(R.id.pinyin)
            pinyin.text = item.pinyin
            val hanzi = itemView.findViewById<GetWordTextViewCustom>(R.id.hanzi)
            hanzi.text = item.hanzi
            pinyin.setTextColor(defaultPinyinColors)
            hanzi.setTextColor(defaultHanziColors)



            pinyinConfig?.let {
                configureText(itemView.findViewById<TextView>(R.id.pinyin), it)
            }

            // The highlight runs after pinyinConfig, so its blue wins for the pinyin. hanziConfig
            // runs after it, so a hanzi config color replaces the blue. The default -1 matches no
            // adapter position, so nothing is highlighted unless a position is given.
            if(position == specialTextPosition)
            {
                configureText(itemView.findViewById<TextView>(R.id.pinyin), ChineseTextConfiguration(context.getColor(R.color.blue_sky), null))
                configureText(itemView.findViewById<GetWordTextViewCustom>(R.id.hanzi), ChineseTextConfiguration(context.getColor(R.color.blue_sky), null))
            }
            hanziConfig?.let {
                configureText(itemView.findViewById<GetWordTextViewCustom>(R.id.hanzi), it)
            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return VideosViewHolder(context, LayoutInflater.from(parent.context).inflate(R.layout.adapter_pinyin, parent, false))
    }

    override fun getItemCount(): Int {
        return dotsStateList.size;
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideosViewHolder).bind(dotsStateList[position], position)
    }


    /**
     * Applies only the parts of the config that are set: a style other than -1, a non-null color,
     * a size read as sp, and bold when the flag is true. Nothing is reset here, so bind's own
     * color reset is what clears a previous item's color.
     */
    private fun configureText(textView: TextView, config: ChineseTextConfiguration) {
        if (config.style != -1) {
            textView.setTextAppearance(config.style)
        }

        config.color?.let { color ->
            if(config.rgbColor.isNotEmpty()) {
                textView.setTextColor(color)
            }
            else {
                textView.setTextColor(color)
            }
        }

        config.size?.let { size ->
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
        }

        if (config.bold) {
            textView.setTypeface(null, Typeface.BOLD)
        }
    }

    fun clearItem() {
        dotsStateList.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns the first entry, or a new empty PinyinString when the list is empty, for example
     * after clearItem.
     */
    fun getPinyinHanzi(): PinyinString {
        if (dotsStateList.isEmpty()) return PinyinString()
        return dotsStateList.first()
    }
}
