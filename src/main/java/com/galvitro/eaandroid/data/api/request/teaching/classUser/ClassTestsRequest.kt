/*
 * Class id and due date default to zero; mission type stays null unless set.
 */
package com.galvitro.eaandroid.data.api.request.teaching.classUser

data class ClassTestsRequest(
    var class_id: Long = 0L,
    var due_date: Long = 0L,
    var mission_type: String? = null
)
