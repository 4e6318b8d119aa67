/*
 * Extension functions summarising assignment progress: a student counts as engaged once any
 * exercise score exceeds zero, and getEngagedStudents counts those students.
 */
@file:JvmName("AssignmentProgressResponseKt")

package com.galvitro.eaandroid.data.api.response

fun AssignmentStudentResponse.isStudentEngaged(): Boolean {
    for (exercise in this.exercises) {
        if (exercise.score > 0)
            return true
    }
    return false
}

fun AssignmentProgressResponse.totalStudents(): Int {
    return this.students.size
}

/**
 * A student with no exercises, or only zero scores, is not counted.
 */
fun AssignmentProgressResponse.getEngagedStudents(): Int {
    var engaged = 0
    for (student in this.students) {
        if (student.isStudentEngaged()) {
            engaged ++
        }
    }
    return engaged
}
