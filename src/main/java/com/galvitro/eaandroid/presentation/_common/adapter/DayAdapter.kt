/*
 * Feeds the cells of one month's GridView, inflating a fresh cell for each position and styling it
 * from its CalendarDay. Type 0 is grey and unclickable. A date found in scheduledDays becomes type
 * 3, red and unclickable. Type 1 gets a click that reports (position, currentMonth) to clickItem.
 * Type 4 is white with a border. Any other type gets no styling or listener.
 */
package com.galvitro.eaandroid.presentation._common.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.domain.models.calendar.CalendarDay
import com.galvitro.eaandroid.presentation._common.extension.disableClick
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay

class DayAdapter(
    var context: Context? = null,
    var days: List<CalendarDay>,
    var currentMonth: Int,
    var scheduledDays: List<String>? = ArrayList(),
    var clickItem: (Int, Int) -> Unit
) : BaseAdapter() {

    override fun getCount(): Int {
        return days.size
    }

    override fun getItem(i: Int): Any {
        return days[i]
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    /**
     * convertView is never reused, so every call inflates a new cell.
     */
    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val day = days[position]
        val myView = (context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.adapter_calendar_day_cell, null
        )
        populateView(myView, day, position)
        return myView
    }

    private fun populateView(myView: View, day: CalendarDay, position: Int) {
        myView.findViewById<TextView>(R.id.dayNumber).text = day.day

        when {
            day.type == 0 -> {
                myView.disableClick()
                myView.findViewById<TextView>(R.id.dayNumber).setTextColor(context!!.getColor(R.color.gray_light))
            }
            // This check runs before types 1 and 4, so a scheduled date overrides a selection. It
            // also writes type 3 into the CalendarDay itself. It throws if scheduledDays is null.
            scheduledDays!!.contains(day.date) -> {
                day.type = 3
                myView.disableClick()
                myView.findViewById<TextView>(R.id.dayNumber).setTextColor(context!!.getColor(R.color.red_score))
            }
            day.type == 1 -> {
                // position is the index in this adapter's days and currentMonth the month's index.
                // CalendarAdapter uses both as indices into its list.
                myView.setClickListenerWithDelay(Constants.WAIT_CLICK) {
                    clickItem(
                        position, currentMonth
                    )
                }
            }
            // The selected cell gets no click listener, so tapping it again does not call
            // clickItem.
            day.type == 4 -> {
                myView.findViewById<TextView>(R.id.dayNumber).setTextColor(context!!.getColor(R.color.white_full))
                myView.findViewById<TextView>(R.id.dayNumber).background =
                    context!!.getDrawable(R.drawable.border_answers_button)
            }

        }
    }
}
