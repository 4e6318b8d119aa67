/*
 * Binds a list of PinyinString rows into a RecyclerView, showing each row's pinyin above its hanzi
 * and tinting both in the highlight color when the row's pinyin contains the highlighted pinyin.
 * Each bind first restores the view's original text colors, then applies the optional pinyin and
 * hanzi configurations, and applies the highlight last, so the highlight overrides any configured
 * color.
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
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import kotlinx.android.synthetic.main.adapter_pinyin.view.*

class PinyinWithHighlightAdapter(private val context: Context, private var dotsStateList: List<PinyinString>, private var pinyinConfig: ChineseTextConfiguration?  = null, private var hanziConfig: ChineseTextConfiguration?  = null, private var highligtedText: PinyinString, private var higlightedColor: Int? = R.color.blue_light) : RecyclerView.Adapter<RecyclerView.ViewHolder  >() {
    /*
        /  View holder
    * */
    inner class VideosViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {
        /**
         * These are captured once, when the holder is created and before any bind changes a color,
         * so recycled rows can be returned to the layout's own colors.
         */
        private val defaultPinyinColors = view.pinyin.textColors
        private val defaultHanziColors = view.hanzi.textColors
        fun bind(item: PinyinString){
            itemView.apply {
                pinyin.text=item.pinyin
                hanzi.text=item.hanzi
                pinyin.setTextColor(defaultPinyinColors)
                hanzi.setTextColor(defaultHanziColors)
                // A row whose pinyin and hanzi are the same string shows a single line. The else
                // branch is needed because a recycled view may still have its hanzi hidden.
                if(item.pinyin==item.hanzi){
                    hanzi.hide()
                } else {
                    hanzi.visibility = View.VISIBLE
                }
                pinyinConfig?.let { pinyin.configureText(it) }
                hanziConfig?.let { hanzi.configureText(it) }
                // Only the highlighted pinyin is trimmed, not the row's. For example, highlight "
                // hao " matches the row "ni hao ma". A blank highlight trims to an empty string,
                // which every row contains, so every row is tinted.
                if(item.pinyin.contains(highligtedText.pinyin.trim())){
                    pinyin.setTextColor(this@VideosViewHolder.context.getColor(higlightedColor!!))
                    hanzi.setTextColor(this@VideosViewHolder.context.getColor(higlightedColor!!))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return VideosViewHolder(context, LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_pinyin,
                parent,
                false
        ))
    }


    override fun getItemCount(): Int {
        return dotsStateList.size

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideosViewHolder).bind(dotsStateList[position] )
    }

    // The color is a resource id resolved through the adapter's context, and the size is read as
    // sp. Bold is only ever turned on here, never off.
    private fun TextView.configureText(config: ChineseTextConfiguration){
        config.color?.let {this.setTextColor(this@PinyinWithHighlightAdapter.context.getColor(it))  }
        config.size?.let {this.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat())}
        if(config.bold){
            this.setTypeface(null, Typeface.BOLD)
        }
    }

}
