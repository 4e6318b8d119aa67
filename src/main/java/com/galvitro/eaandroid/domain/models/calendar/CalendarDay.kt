/*
 * One grid cell: day label, date text (null for blanks) and type flag.
 */
package com.galvitro.eaandroid.domain.models.calendar

data class CalendarDay (
    var day: String = "",
    var date: String?,
    var type: Int = 0
)
