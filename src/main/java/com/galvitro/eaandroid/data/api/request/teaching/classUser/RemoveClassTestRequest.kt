/*
 * Request body naming a class and an assessment by numeric ids.
 */
package com.galvitro.eaandroid.data.api.request.teaching.classUser

data class RemoveClassTestRequest(
    var class_id: Long = 0L,
    var assessment_id: Long = 0L
)
