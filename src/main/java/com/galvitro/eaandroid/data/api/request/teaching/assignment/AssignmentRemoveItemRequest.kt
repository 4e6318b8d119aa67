package com.galvitro.eaandroid.data.api.request.teaching.assignment

/**
 * Has the same two fields and zero defaults as AssignmentItemRequest.
 */
data class AssignmentRemoveItemRequest(
        var assignment_id: Long = 0,
        var item_id: Long = 0
)
