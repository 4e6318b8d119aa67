/*
 * One month of the grid: its header and ordered cells, leading blanks first.
 */
package com.galvitro.eaandroid.domain.models.calendar

data class CalendarMonth (
    var header: String = "",
    var days: MutableList<CalendarDay?> = mutableListOf()
)
