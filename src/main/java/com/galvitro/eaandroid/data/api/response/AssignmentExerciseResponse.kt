/*
 * Per-exercise result; defaults give an empty nid, zero scores and in_progress true.
 */
package com.galvitro.eaandroid.data.api.response

data class AssignmentExerciseResponse(
    var nid: String = "",
    var max_score: Int = 0,
    var score: Int = 0,
    var in_progress: Boolean = true
)
