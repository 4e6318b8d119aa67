package com.galvitro.eaandroid.data.api.response.teaching.student

/**
 * One teacher of a student's mission, as listed in the missions response.
 */
data class TeacherName(
    var name: String = ""
)
