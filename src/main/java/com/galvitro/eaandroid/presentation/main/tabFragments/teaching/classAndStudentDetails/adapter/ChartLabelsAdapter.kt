/*
 * Renders a list of short text labels as RecyclerView rows and reports each tapped row's position
 * through the caller's PublishSubject. updateAdapter replaces the whole list and rebinds every
 * row. Each bind sets the text, shows "/" as blank and may split a three-word label over two
 * lines. It forces the width to wrap the text unless setFixSize is set, and colors the row black
 * when its position equals lastPosition, gray otherwise.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.adapter_chart_label.view.*

class ChartLabelsAdapter(
    private val context: Context,
    private var items: List<String>,
    private val onValueSelected: PublishSubject<Int>,
    private val setFixSize: Boolean = false
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // The default of -1 matches no position, so every label is gray until a caller sets it;
    // setting it alone does not recolor rows already bound.
    var lastPosition: Int = -1

    fun updateAdapter(newList: List<String>) {
        items = newList
        // Rebinds all rows, so tap listeners and highlight colors pick up the new positions.
        notifyDataSetChanged()
    }

    // Every row inflates the same layout; attachToRoot is false because RecyclerView attaches the
    // view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OnDemandVideosViewHolder(
            context,
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_chart_label,
                parent,
                false
            )
        )
    }

    override fun getItemCount() = items.size

    // The cast holds because onCreateViewHolder only ever creates OnDemandVideosViewHolder.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OnDemandVideosViewHolder).bind(items[position], position)
    }

    /**
     * View holder for a single chart label.
     */
    inner class OnDemandVideosViewHolder(
        val context: Context, view: View?
    ) : RecyclerView.ViewHolder(view!!) {

        fun bind(item: String, position: Int) {
            val view = itemView
            view.label.text = if (item != "/") item else ""

            // Runs after the text is set and may overwrite it; "/" splits into one piece, so it
            // stays blank.
            checkForTwoSpaces(view, item)

            // With setFixSize true the width from the layout file is kept.
            if (!setFixSize) view.label.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT

            if (position == lastPosition) {
                view.label.setTextColor(context.getColor(R.color.black))
            } else {
                view.label.setTextColor(context.getColor(R.color.gray_filter))
            }


            view.setOnClickListener {
                // Emits the position captured at bind time.
                onValueSelected.onNext(position)
            }
        }

        /**
         * Breaks a three-word label onto two lines, unless it is the "no results yet" text.
         */
        fun checkForTwoSpaces(view: View, item: String) {
            val stringNoResultsYes = SessionManager.strings.no_results_yet
            // The match is case-sensitive and looks for the string anywhere in the label.
            if (item.contains(stringNoResultsYes, ignoreCase = false)) return

            // Splits on single spaces, so "Week 3 Quiz" becomes "Week 3" over "Quiz", while a
            // four-word label, or one with a double space, is left unchanged.
            val list = item.split(" ")

                if (list.size == 3) {
                    view.label.text = list[0] + " " + list[1] + "\n" + list[2]
                }

        }
    }
}
