/*
 * Carries a class id with the complete teacher id list to apply.
 */
package com.galvitro.eaandroid.data.api.request.teaching.classUser

data class UpdateClassTeachersRequest(
    var class_id: Int = 0,
    var final_list_of_teachers: List<Int> = emptyList()
)
