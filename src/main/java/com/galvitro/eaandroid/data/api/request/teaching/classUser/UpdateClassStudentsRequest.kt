/*
 * Carries a class id with the complete student id list to apply.
 */
package com.galvitro.eaandroid.data.api.request.teaching.classUser

data class UpdateClassStudentsRequest(
    var class_id: Int = 0,
    var final_list_of_students: List<Int> = emptyList()
)
