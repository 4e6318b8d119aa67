/*
 * Shows one row per student with a name, a progress bar and a "grade/max" score, where the grade
 * field read depends on the homework type passed at construction. updateItems replaces the list
 * and sets maxProgress and activityArguments, both of which bind reads for every row, so it must
 * run before the rows show meaningful values. Tapping a row writes that student into the shared
 * arguments object and opens StudentResultsActivity with it.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.data.api.models.teaching.StudentResults
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation.main.tabFragments.student.studentResults.StudentResultsActivity
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.ResultsAndActivityArguments

import kotlinx.android.synthetic.main.adapter_student_mission_result.view.*

class StudentMissionResultsAdapter(private val type: Int?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<StudentResults>()
    var maxProgress = 0
    // One instance shared by all rows; each click overwrites its student fields rather than making
    // a per-row copy.
    var activityArguments: ResultsAndActivityArguments? = null

    fun updateItems(
        newItems: List<StudentResults>,
        activityArguments: ResultsAndActivityArguments?,
        maxProgress: Int? = 0
    ) {
        this.activityArguments = activityArguments
        // maxProgress must not be null here; the default of 0 applies only when the argument is
        // omitted, and an explicit null makes !! throw.
        this.maxProgress = maxProgress!!
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SampleViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_student_mission_result, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SampleViewHolder).bind(items[position], position)
    }


    inner class SampleViewHolder(containerView: View?) : RecyclerView.ViewHolder(containerView!!) {

        fun bind(item: StudentResults, position: Int) {

            // An unmatched or null type gives 0.0, and so does a missing field for the matched
            // type, which leaves the bar empty and the score at 0.
            val grade = when (type) {
                HomeworkType.ASSIGNMENT -> item.average_grade_for_all_assignments ?: 0.0
                HomeworkType.LEARNING_TRACK -> item.badges_obtained_count?.toDouble() ?: 0.0
                HomeworkType.SKILL_BOOSTER -> item.diplomas_obtained_count?.toDouble() ?: 0.0
                else -> 0.0
            }
            // grade / maxProgress is scaled to a percent and truncated; for example, grade 7.5
            // with maxProgress 10 gives 0.75 * 100 = 75.
            val progress = (grade / maxProgress.toFloat() * 100).toInt()

            itemView.name.text = item.student_name
            itemView.progress.progress = progress
            itemView.score.text = "${Utils.getDoubleWithOneDecimalValue(grade)}/$maxProgress"

            // The student fields are written onto the shared arguments just before launching; if
            // activityArguments is null the writes are skipped and null is passed to start.
            itemView.setClickListenerWithDelay(Constants.WAIT_CLICK) {
                activityArguments?.studentName = item.student_name
                activityArguments?.studentId = item.uid.toString()
                activityArguments?.teacher = true
                StudentResultsActivity.start(itemView.context, activityArguments)
            }
        }
    }
}
