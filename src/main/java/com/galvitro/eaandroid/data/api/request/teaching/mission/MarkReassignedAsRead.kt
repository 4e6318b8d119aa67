/*
 * Request body holding a single mutable new_teacher_uid field.
 */
package com.galvitro.eaandroid.data.api.request.teaching.mission

data class MarkReassignedAsRead (
    var new_teacher_uid: String ="",
)
