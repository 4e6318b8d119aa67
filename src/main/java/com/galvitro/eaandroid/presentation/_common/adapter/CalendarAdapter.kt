/*
 * Shows a list of months, each as a header and a grid of day cells drawn by DayAdapter, and keeps
 * one selected day across all months. A day tap reaches onDayClicked, which marks the old cell
 * type 1 and the new cell type 4, stores the new date in currentDate, and rebinds both months. It
 * then fires onDayClickCallback, which can read the date through getDateSelected.
 */
package com.galvitro.eaandroid.presentation._common.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.domain.models.calendar.CalendarMonth
import com.galvitro.eaandroid.presentation._common.extension.getPx

class CalendarAdapter(
    var list: List<CalendarMonth>,
    var scheduledDays: List<String>? = ArrayList(),
    var onDayClickCallback: () -> Unit
) :
    RecyclerView.Adapter<CalendarAdapter.ExerciseViewHolder>() {

    /**
     * Indices into list and into that month's days. They start at 0, so the first click resets the
     * first day of the first month to type 1.
     */
    var selectedDayIndex = 0
    var selectedMonthIndex = 0
    var currentDate = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_month, parent, false)
        return ExerciseViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun getDateSelected(): String {
        return currentDate
    }

    override fun onBindViewHolder(viewHolder: ExerciseViewHolder, position: Int) {
        viewHolder.bind(list[position], position)

    }

    inner class ExerciseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Grid height is (days / 7 + 1) rows of 38, passed through getPx. For example, 35 days
         * give 35 / 7 + 1 = 6 rows, so 228 before conversion.
         */
        fun bind(item: CalendarMonth, position: Int) {
            itemView.findViewById<TextView>(R.id.monthName).text = item.header
            // Size the GridView by the number of week rows
            itemView.findViewById<GridView>(R.id.calendarMonth).layoutParams.height =
                getPx(((item.days.size / 7) + 1) * 38)
            itemView.findViewById<GridView>(R.id.calendarMonth).adapter =
                DayAdapter(
                    itemView.context,
                    item.days.filterNotNull(),
                    position,
                    scheduledDays,
                    ::onDayClicked
                )
        }

        @SuppressLint("NotifyDataSetChanged")
        internal fun onDayClicked(currentDay: Int, currentMonth: Int) {
            // Restore to the default color and notify change
            list[selectedMonthIndex].days[selectedDayIndex]!!.type = 1
            // Rebinding a month builds a new DayAdapter, which redraws every cell from the updated
            // types.
            notifyItemChanged(selectedMonthIndex)
            // Set new cell selected and notify change
            selectedMonthIndex = currentMonth
            selectedDayIndex = currentDay
            list[selectedMonthIndex].days[selectedDayIndex]!!.type = 4
            // Throws if the selected day has a null date.
            currentDate = list[selectedMonthIndex].days[selectedDayIndex]!!.date!!
            // If the new day is in the same month, that month is notified twice.
            notifyItemChanged(selectedMonthIndex)
            onDayClickCallback()
        }

    }
}
