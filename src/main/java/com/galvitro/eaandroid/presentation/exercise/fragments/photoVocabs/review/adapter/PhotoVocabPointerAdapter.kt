/*
 * Displays a row of indicators, one per Drawable in indicators, and lets the caller mark a
 * position by swapping its drawable. The caller tracks which position is current: each of
 * selectedIndicator and unselectedIndicator rewrites one entry of the shared list and then rebinds
 * every item, so moving the selection takes one call of each.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.review.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import kotlinx.android.synthetic.main.photo_vocab_indicator_adapter.view.*

class PhotoVocabPointerAdapter(
    private val context: Context,
    private var indicators: MutableList<Drawable>,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.photo_vocab_indicator_adapter, parent, false)
        return VideosViewHolder(
            context,
            view
        )
    }

    override fun getItemCount(): Int = indicators.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideosViewHolder).bind(indicators[position])
    }


    // Nested rather than inner, so it holds no reference to the adapter; bind only sets the image.
    class VideosViewHolder(val context: Context, view: View?) :
        RecyclerView.ViewHolder(view!!) {
        fun bind(indicator: Drawable) = with(itemView) {
            photoVocabAdapter_indicatorImageView.setImageDrawable(indicator)
        }
    }

    fun selectedIndicator(position: Int) {
        // position must lie within indicators or the assignment throws, and the !! throws if the
        // drawable cannot be loaded.
        indicators[position] = context.getDrawable(R.drawable.indicator_selected)!!
        // Rebinds every item, not only the one that changed.
        notifyDataSetChanged()
    }

    fun unselectedIndicator(position: Int) {
        indicators[position] = context.getDrawable(R.drawable.indicator_selected_small)!!
        notifyDataSetChanged()
    }

}
