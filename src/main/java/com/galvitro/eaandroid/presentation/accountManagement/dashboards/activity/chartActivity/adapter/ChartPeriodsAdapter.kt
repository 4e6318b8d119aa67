/*
 * Shows a list of period labels and highlights the one at selectedPos with white text on a rounded
 * dark border, while the others get gray text and no background. A tap on a row pushes its
 * (position, label) pair into the onValueSelected subject and does not change the highlight by
 * itself. The owner of the subject decides what counts as selected and calls updateSelected, which
 * re-binds the rows so the highlight moves.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.activity.chartActivity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R

import io.reactivex.subjects.PublishSubject

/**
 * Rows follow the order of items, and onValueSelected is shared with the caller, which receives
 * every tap.
 */
class ChartPeriodsAdapter(
        private val context: Context,
        private var items: List<String>,
        private val onValueSelected: PublishSubject<Pair<Int, String>>,
        private val setFixSize: Boolean = false

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index into items of the highlighted label; it starts at 0, so the first row is highlighted
     * before any selection, and with an empty list no row matches.
     */
    private var selectedPos: Int = 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row comes from adapter_user_activity_period, since this adapter has a single view
        // type.
        return OnDemandVideosViewHolder(context, LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_user_activity_period, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size

    }

    /**
     * The cast holds because onCreateViewHolder only ever creates OnDemandVideosViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OnDemandVideosViewHolder).bind(items[position], position)
    }

    inner class OnDemandVideosViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {


        fun bind(item: String, position: Int) {

            with(itemView) {

                findViewById<TextView>(R.id.period).text=item



                // The selected period is highlighted, the others are reset to the plain style
                if (position == selectedPos) {
                    findViewById<TextView>(R.id.period).setTextColor(
                            ContextCompat.getColor(
                                    this@OnDemandVideosViewHolder.context,
                                    R.color.white
                            )
                    )
                    findViewById<TextView>(R.id.period).setBackground(
                            ContextCompat.getDrawable(
                                    this@OnDemandVideosViewHolder.context,
                                    R.drawable.border_dark_round_corners
                            )
                    )
                } else {
                    // Rows are recycled, so a row bound earlier as the selected one would keep its
                    // border and white text unless both are reset here.
                    findViewById<TextView>(R.id.period).setBackgroundResource(0)
                    findViewById<TextView>(R.id.period).setTextColor(
                            ContextCompat.getColor(
                                    this@OnDemandVideosViewHolder.context,
                                    R.color.gray_dark
                            )
                    )
                }




                // The listener is replaced on every bind, so it reports the position and label of
                // the latest bind rather than those of a recycled row's earlier item.
                this.setOnClickListener {
                    onValueSelected.onNext(Pair(position, item))
                }


            }
        }
    }

    /**
     * notifyDataSetChanged re-binds every visible row; for example, moving from 0 to 2 clears row
     * 0's highlight and draws it on row 2.
     */
    fun updateSelected(position: Int) {
        selectedPos = position
        notifyDataSetChanged()
    }
}
