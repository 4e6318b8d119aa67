/*
 * Flat assignment summary: class, due date, and student and exercise counts, all with defaults.
 */
package com.galvitro.eaandroid.domain.models

data class TestsAndAssignmentsModel(
    var assignment_id: Long = 0,
    var class_id: String = "",
    var className: String = "",
    var dueDate: String = "",
    var studentsAssigned: Int = 0,
    var classStudentsNo: Int = 0,
    var exercisesNo: Int = 0
)
