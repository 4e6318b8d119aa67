/*
 * Pairs an assignment's exercise list with per-student results; both default to empty lists.
 */
package com.galvitro.eaandroid.data.api.response

import com.galvitro.eaandroid.data.database.entities.teaching.Exercise

data class AssignmentProgressResponse(
    var exercises: List<Exercise> = ArrayList(),
    var students: List<AssignmentStudentResponse> = ArrayList()
)
