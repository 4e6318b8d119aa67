/*
 * Describes one assignment tied to a class, with its due date, counts, progress flags, teachers
 * and exercises; every property is mutable and defaulted.
 */
package com.galvitro.eaandroid.data.database.entities.organizationsV2

import com.galvitro.eaandroid.data.database.entities.teaching.Exercise

data class OrgAssignment(
    var assignment_id: String = "",
    var class_id: String = "",
    var class_name: String = "",
    var due_date: String = "",
    var due_date_formatted: List<String> = listOf(),
    var exercises_count: String = "",
    var students_count: Int = 0,
    var students_engaged: Int = 0,
    var type: String = "",
    var onGoing: Boolean = false,
    var assigned: Boolean = false,
    var progress: Int = 0,
    var teachers: MutableList<String> = mutableListOf(),
    var node_type: String = "",
    var exercises: MutableList<Exercise> = mutableListOf()
)
