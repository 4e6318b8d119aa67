/*
 * Binds a list of class summaries into rows: each row shows the class title, an active-over-total
 * student count, and three result blocks (assignments, missions, tests). Each block pairs a count
 * with a label, a percentage text and a progress bar. The owner replaces the whole list through
 * updateItems, which redraws every row. Each bind looks its views up again by id rather than
 * caching them in the holder. Tapping a row's top area reports the class id and title back through
 * actionSelectClass.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.teaching.ClassResponse
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.google.gson.JsonObject

class ResultStatusAdapter(
    var actionSelectClass: (String, String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: MutableList<ClassResponse> = mutableListOf()

    /**
     * Copies the new entries into the adapter's own list rather than keeping the caller's list,
     * then redraws every row because no per-item change is computed.
     */
    fun updateItems(newItems: List<ClassResponse>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SampleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_class_results_status, parent, false))
    }

    /**
     * Only one view type is ever created, so every holder reaching here is a SampleViewHolder and
     * the cast holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SampleViewHolder).bind(items[position], position)
    }


    inner class SampleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: ClassResponse, position: Int) {

            itemView.findViewById<TextView>(R.id.className).text = item.node_title
            // For example, three active uids and students_number 10 show as 3/10; an
            // active-students value of any other type counts as 0.
            itemView.findViewById<TextView>(R.id.activeStudentNumber).text =
                "${checkTypeAndGetSize(item.active_students_uids)}/${item.students_number}"
            itemView.findViewById<TextView>(R.id.activeStudentText).text = SessionManager.strings.number_active_students
            itemView.findViewById<View>(R.id.optionAssignment).findViewById<TextView>(R.id.resultTitle).text =
                "${item.assignments_number} ${SessionManager.strings.assignment_s}"
            itemView.findViewById<View>(R.id.optionAssignment).findViewById<TextView>(R.id.progressPercentage).text =
                "${item.assignments_status}%"
            itemView.findViewById<View>(R.id.optionMission).findViewById<TextView>(R.id.resultTitle).text =
                "${item.missions_number} ${SessionManager.strings.mission_s}"
            itemView.findViewById<View>(R.id.optionMission).findViewById<TextView>(R.id.progressPercentage).text =
                "${item.missions_status}%"
            itemView.findViewById<View>(R.id.optionTest).findViewById<TextView>(R.id.resultTitle).text =
                "${item.assessments_number} ${SessionManager.strings.test_s}"
            itemView.findViewById<View>(R.id.optionTest).findViewById<TextView>(R.id.progressPercentage).text =
                "${item.assessments_status}%"

            // A null status leaves the bar at 0.
            itemView.findViewById<View>(R.id.optionAssignment).findViewById<ProgressBar>(R.id.progress_value).progress =
                item.assignments_status?.toInt() ?: 0
            // missions_status is cast to Number first, so a value that is not numeric also falls
            // back to 0 instead of throwing.
            itemView.findViewById<View>(R.id.optionMission).findViewById<ProgressBar>(R.id.progress_value).progress =
                (item.missions_status as? Number)?.toInt() ?: 0
            itemView.findViewById<View>(R.id.optionTest).findViewById<ProgressBar>(R.id.progress_value).progress =
                item.assessments_status?.toInt() ?: 0

            // A missing id or title is passed on as an empty string, so the callback never
            // receives null.
            itemView.findViewById<View>(R.id.topClickableView).setClickListenerWithDelay(400L) {
                actionSelectClass.invoke(item.nid ?: "", item.node_title ?: "")
            }

        }

        // Active students may come either as a JSON array or as a JSON object
        private fun checkTypeAndGetSize(activeStudents: Any?): String {
            if (activeStudents == null)
                return "0"

            if (activeStudents is List<*>)
                return activeStudents.size.toString()

            // For a JsonObject the count is its number of top-level members.
            if (activeStudents is JsonObject)
                return activeStudents.size().toString()

            return "0"
        }

        /**
         * Adds the underline flag to each block's title with a bitwise OR, keeping any paint flags
         * already set; calling it again changes nothing further.
         */
        fun setTitlesUnderline(view1: View, view2: View, view3: View) {
            view1.findViewById<TextView>(R.id.resultTitle).paintFlags =
                view1.findViewById<TextView>(R.id.resultTitle).paintFlags or Paint.UNDERLINE_TEXT_FLAG
            view2.findViewById<TextView>(R.id.resultTitle).paintFlags =
                view2.findViewById<TextView>(R.id.resultTitle).paintFlags or Paint.UNDERLINE_TEXT_FLAG
            view3.findViewById<TextView>(R.id.resultTitle).paintFlags =
                view3.findViewById<TextView>(R.id.resultTitle).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

    }

}
