/*
 * Request body pairing a class id and student id as strings, defaulting empty.
 */
package com.galvitro.eaandroid.data.api.request.teaching.classUser

data class ChangeStudentClassRequest(
    var class_id: String = "",
    var student_id: String = ""
)
