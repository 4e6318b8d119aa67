/*
 * Assignment record whose fields all have defaults, so it builds with no arguments; teachers and
 * exercises start empty, and exercises_count is kept as text.
 */
package com.galvitro.eaandroid.data.database.entities.teaching

data class Assignment(
    var assignment_id: String = "",
    var class_id: String = "",
    var class_name: String = "",
    var due_date: String = "",
    var exercises_count: String = "",
    var students_count: Int = 0,
    var students_engaged: Int = 0,
    var type: String = "",
    var onGoing: Boolean = false,
    var assigned: Boolean = false,
    var progress: Int = 0,
    var teachers: List<String> = ArrayList(),
    var exercises: List<Exercise> = ArrayList()
)
