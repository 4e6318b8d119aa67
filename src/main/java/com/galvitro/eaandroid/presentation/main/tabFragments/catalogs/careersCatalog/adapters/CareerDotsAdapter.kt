/*
 * Renders a horizontal-style progress strip with one dot per Boolean in dotsStateList, where a
 * true entry shows the checked and foreground layers of its dot. Each item also carries a
 * connecting bar, which is hidden on the last item and can be resized through lineWidth.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import kotlinx.android.synthetic.main.adapter_career_dots.view.*

class CareerDotsAdapter(private val context: Context, private var dotsStateList: List<Boolean>, private var lineWidth: Int? = 26) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    // The layout is inflated with attachToRoot false because RecyclerView attaches the item view
    // itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VideosViewHolder(
                context,
                LayoutInflater.from(parent.context).inflate(
                        R.layout.adapter_career_dots,
                        parent,
                        false
                )
        )
    }

    // One dot per state entry, so an empty list draws nothing.
    override fun getItemCount(): Int {
        return dotsStateList.size
    }

    // The cast holds because onCreateViewHolder only ever creates VideosViewHolder.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideosViewHolder).bind(dotsStateList[position], position)
    }

    // Provide a direct reference to each of the views within an data item
    // Used to cache the views within the item layout for fast access
    inner class VideosViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: Boolean, position: Int) {

            // 26 is the constructor default, so the layout width is only replaced when another
            // value was passed; lineWidth 40, for example, sets the bar to 40 converted by getPx.
            if (lineWidth != 26) {
                itemView.dotBar.layoutParams.width = lineWidth!!.getPx()
            }

            // The last dot has nothing after it to connect to; with 5 states, position 4 hides its
            // bar.
            if (position == dotsStateList.size - 1) {

                itemView.dotBar.hide()
            }

            // A true state turns on both the checked mark and the foreground layer of the dot.
            if (item) {
                itemView.dotChecked.show()
                itemView.dotForeground.show()

            }

        }

    }

}
