/*
 * Shows played-exercise statistics in a RecyclerView, one row per StatsAndResultsPlayed. Each row
 * fills four text fields straight from the item's string values: the exercise type, its average
 * score, the all-classes label and the all-classes score. Rows have no click handling, and the
 * adapter renders whatever list it was constructed with.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.assignmentStats.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.database.entities.teaching.StatsAndResultsPlayed
import com.galvitro.eaandroid.presentation._common.extension.inflate

class PlayedExercisesAdapter(
    val context: Context,
    var items: MutableList<StatsAndResultsPlayed>
) : RecyclerView.Adapter<PlayedExercisesAdapter.LabelEntitiesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelEntitiesViewHolder {
        return LabelEntitiesViewHolder(
            parent.inflate(R.layout.adapter_average_grade)
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: LabelEntitiesViewHolder, position: Int) {
        holder.bind(items[position], position)
    }
    
    /**
     * Returns the adapter's own list, not a copy, so edits through it change the rows shown and
     * need a notify call on the adapter to be redrawn.
     */
    fun getList(): MutableList<StatsAndResultsPlayed> {
        return items
    }

    inner class LabelEntitiesViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: StatsAndResultsPlayed, position: Int) {

            itemView.apply {
                // The view ids don't match the data: averageGrade shows the exercise type and
                // averageNote shows the all-classes score.
                findViewById<TextView>(R.id.averageGrade).text = item.exerciseType
                findViewById<TextView>(R.id.averageClasses).text = item.averageScore
                findViewById<TextView>(R.id.allClasses).text = item.allClasses
                findViewById<TextView>(R.id.averageNote).text = item.allClassesScore
            }
        }
    }
}
