/*
 * Student row in assignment progress; class fields and score_status may be null, and exercises
 * feeds isStudentEngaged.
 */
package com.galvitro.eaandroid.data.api.response

data class AssignmentStudentResponse(
    var uid: String = "",
    var name: String = "",
    var email: String = "",
    var image: String = "",
    var class_id: String? = "",
    var class_name: String? = "",
    var exercises: List<AssignmentExerciseResponse> = ArrayList(),
    var score_status: ScoreStatus? = null
)
