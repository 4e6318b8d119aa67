/*
 * Shows one row per StatsAndResultsPlayed, with the exercise type as a title tinted by the item's
 * colour resource and the average score beside it. The list lives in items and is replaced as a
 * whole through updateAdapterList. That method tells RecyclerView about the removed or added tail
 * before rebinding every row. getList hands back whichever list is current.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmnetsClassDetails.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.database.entities.teaching.StatsAndResultsPlayed
import com.galvitro.eaandroid.presentation._common.extension.inflate

class AssignmentsClassAdapter(val context: Context, var items: List<StatsAndResultsPlayed>) :
    RecyclerView.Adapter<AssignmentsClassAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): ViewHolder {
        // The view type is ignored, so every row uses the same layout.
        return ViewHolder(parent.inflate(R.layout.adapter_assesments_item))
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    /**
     * Must notify before replacing items, since the removed or added count uses the old size. Going
     * from 5 items to 3 removes rows 3 and 4, going from 3 to 5 adds them, then the rows rebind.
     */
    fun updateAdapterList(assignments: List<StatsAndResultsPlayed>) {
        if (assignments.size < items.size) notifyItemRangeRemoved(assignments.size, items.size - assignments.size)
        else notifyItemRangeInserted(items.size, assignments.size - items.size)
        items = assignments
        notifyItemRangeChanged(0, assignments.size)
    }

    fun getList(): List<StatsAndResultsPlayed> {
        return items
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: StatsAndResultsPlayed, position: Int) {
            with(itemView) {
                // item.textColor is passed as a colour resource id, so it has to name a colour
                // resource or getColor throws.
                findViewById<TextView>(R.id.levelTitle).setTextColor(
                    ContextCompat.getColor(this@AssignmentsClassAdapter.context, item.textColor)
                )
                findViewById<TextView>(R.id.levelTitle).text = item.exerciseType
                findViewById<TextView>(R.id.levelScore).text = item.averageScore
            }
        }
    }
}
