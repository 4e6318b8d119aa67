/*
 * Shows one row per StatsAndResultsPlayed entry in a RecyclerView, inflating adapter_overview_item
 * for every row. Each bind copies six string fields from the entry into that row's TextViews. The
 * row count and each bound row come from the same items list, and list exposes it for reading.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.overviewDetails.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.database.entities.teaching.StatsAndResultsPlayed
import com.galvitro.eaandroid.presentation._common.extension.inflate

class OverviewAdapter(var items: List<StatsAndResultsPlayed>) : RecyclerView.Adapter<OverviewAdapter.LabelEntitiesViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelEntitiesViewHolder {
        return LabelEntitiesViewHolder(parent.inflate(R.layout.adapter_overview_item))
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: LabelEntitiesViewHolder, position: Int) {
        // The position is used directly as an index into items, so the list must not shrink
        // between the count query and this bind.
        holder.bind(items[position])
    }

    /**
     * Returns the same list object as items, not a copy.
     */
    val list: List<StatsAndResultsPlayed>
        get() = items

    inner class LabelEntitiesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The views are looked up by id on every bind. The overall fields fill averageScore,
         * allClasses and levelClasses, and the class-specific fields fill averageLevel and
         * levelScore.
         */
        fun bind(item: StatsAndResultsPlayed) {
            itemView.findViewById<TextView>(R.id.playedExercises).text = item.exerciseType

            itemView.findViewById<TextView>(R.id.averageScore).text = item.averageScore
            itemView.findViewById<TextView>(R.id.allClasses).text = item.allClasses
            itemView.findViewById<TextView>(R.id.levelClasses).text = item.allClassesScore

            itemView.findViewById<TextView>(R.id.averageLevel).text = item.myClass
            itemView.findViewById<TextView>(R.id.levelScore).text = item.myClassScore
        }
    }
}
