/*
 * Builds grid data for twelve consecutive months, starting with the current one, into the shared
 * months list. startCalculatingDays clears the list and rewinds to the first of this month, then
 * calculateMonthDays fills one month per call and recurses into the next, moving a single Calendar
 * forward.
 */
package com.galvitro.eaandroid.domain.models.calendar

import java.util.Calendar
import java.util.Date
import java.util.Locale

object CalendarUtil {

    val counter = 10
    /**
     * Shared result list; each calculateMonthDays call appends to it, and only
     * startCalculatingDays clears it.
     */
    var months = mutableListOf<CalendarMonth>()

    fun startCalculatingDays(currentDayInclusive: Boolean) {
        months.clear()
        val c = Calendar.getInstance().also {
            it.time = Date()
        }
        val currentDay = c.get(Calendar.DAY_OF_MONTH)
        c.add(Calendar.DAY_OF_MONTH, -(currentDay - 1))

        if (currentDayInclusive) {
            // Days before the cutoff get type 0: on the 5th, inclusive marks the 1st to 4th,
            // otherwise the 1st to 5th.
            calculateMonthDays(c, 1, currentDay - 1)
        } else {
            calculateMonthDays(c, 1, currentDay)
        }

    }

    fun calculateMonthDays(calendar: Calendar, currentCounter: Int, daysBefore: Int) {
        // Example: a month starting on Sunday gets six blank cells, and one starting on Wednesday
        // gets two.
        val days = mutableListOf<CalendarDay?>()
        // Empty cells so that the first day lands on its weekday column (week starts on Monday)
        for (i in 1..if (calendar.get(Calendar.DAY_OF_WEEK) - 2 >= 0) calendar.get(Calendar.DAY_OF_WEEK) - 2 else 6) {
            days.add(CalendarDay("", null, 0))
        }
        val maximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        var minusCopy = daysBefore
        var isPastDate = if (minusCopy > 0) {
            0
        } else {
            1
        }
        minusCopy--
        days.add(
            CalendarDay(
                calendar.get(Calendar.DAY_OF_MONTH).toString(),
                DateUtil.getAssignmentDateTime(localSeconds(calendar)), isPastDate
            )
        )

        for (i in 2..maximum) {
            isPastDate = if (minusCopy > 0) {
                0
            } else {
                1
            }
            minusCopy--
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            days.add(
                CalendarDay(
                    calendar.get(Calendar.DAY_OF_MONTH).toString(),
                    DateUtil.getAssignmentDateTime(localSeconds(calendar)), isPastDate
                )
            )
        }
        // The calendar still sits on this month's last day, so the header names this month.
        months.add(CalendarMonth(calendar.getMonthAndYear(), days))

        calendar.add(Calendar.DAY_OF_MONTH, 1)
        // Later months pass zero, so all their days get type 1.
        if (currentCounter < 12) {
            calculateMonthDays(calendar, currentCounter + 1, 0)
        }
    }

    private fun localSeconds(calendar: Calendar): Long {
        val millis = calendar.timeInMillis
        // Adding the zone offset makes DateUtil's GMT formatting show the local date.
        return (millis + calendar.timeZone.getOffset(millis)) / 1000
    }

    fun Calendar.getMonthAndYear(): String {
        return getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + this.get(Calendar.YEAR)
    }
}
