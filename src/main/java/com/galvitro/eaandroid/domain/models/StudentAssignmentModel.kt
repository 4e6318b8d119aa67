/*
 * Groups an assignment's exercises with class details; only teachers has no default.
 */
package com.galvitro.eaandroid.domain.models

data class StudentAssignmentModel(
    var dueDate: String = "",
    var procentage: Int = 0,
    var className: String = "",
    var teachers: List<String>,
    var exercisesModels: List<StudentExerciseModel> = ArrayList()
)
