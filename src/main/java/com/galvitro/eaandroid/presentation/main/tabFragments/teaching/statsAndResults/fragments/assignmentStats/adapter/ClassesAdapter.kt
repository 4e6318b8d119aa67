/*
 * Lists classes in a RecyclerView, with one row per OrganizationClass showing its name, student
 * count and average score both as text and as a progress bar. Tapping a row pushes an Info holding
 * that class's id onto the PublishSubject passed in, so whoever subscribes to it handles
 * navigation or loading. The view holder is an inner class so it can reach the adapter's
 * progress-bar helper and that subject. The adapter reads from the items list it was given, and
 * getList hands out a separate copy of it.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.assignmentStats.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.teaching.Info
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationClass
import com.galvitro.eaandroid.data.database.models.AssignmentScore
import com.galvitro.eaandroid.presentation._common.extension.inflate

import io.reactivex.subjects.PublishSubject

class ClassesAdapter(
    val context: Context,
    var items: MutableList<OrganizationClass>,
    var onClassItemClick: PublishSubject<Info>
) : RecyclerView.Adapter<ClassesAdapter.LabelEntitiesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelEntitiesViewHolder {
        return LabelEntitiesViewHolder(
            parent.inflate(R.layout.adapter_stats_classes)
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: LabelEntitiesViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Scales the bar to the class's maximum score, so 7 out of 10 fills seven tenths of it. The
     * reset to zero first makes a recycled row start empty instead of from the previous class's
     * value.
     */
    private fun initProgressBar(processBar: ProgressBar, average: AssignmentScore) {
        processBar.progress = 0
        processBar.max = average.max_score.toInt()

        // Set the score after layout so the bar animates from zero
        processBar.post { processBar.progress = average.score.toInt() }
    }

    /**
     * Returns a copy, so callers can sort or edit the result without changing what the adapter
     * displays.
     */
    fun getList(): MutableList<OrganizationClass> {
        return items.toMutableList()
    }

    inner class LabelEntitiesViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: OrganizationClass) {

            itemView.apply {
                val progressBar = findViewById(R.id.progress) as ProgressBar
                initProgressBar(progressBar, item.average)
                findViewById<TextView>(R.id.className).text = item.class_name
                findViewById<TextView>(R.id.students).text = item.students_count
                findViewById<TextView>(R.id.score).text = item.average.score.toString()

                // Each bind replaces the previous listener, so a recycled row always reports the
                // id of the class it currently shows.
                findViewById<ConstraintLayout>(R.id.container).setOnClickListener {
                    onClassItemClick.onNext(Info(class_id = item.class_id))
                }
            }
        }
    }
}
