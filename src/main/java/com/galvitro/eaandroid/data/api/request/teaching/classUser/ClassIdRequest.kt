/*
 * Request body carrying one numeric class id, defaulting to zero when omitted.
 */
package com.galvitro.eaandroid.data.api.request.teaching.classUser

data class ClassIdRequest(
    var class_id: Long = 0L
)
