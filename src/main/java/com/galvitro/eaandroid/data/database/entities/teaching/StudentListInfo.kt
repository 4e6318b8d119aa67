/*
 * Pairs an id with two student counts held as strings; id defaults to zero.
 */
package com.galvitro.eaandroid.data.database.entities.teaching

data class StudentListInfo(
    var id: Long = 0,
    var total_students_count: String = "",
    var my_students_count: String = ""
)
