package com.galvitro.eaandroid.data.api.request.teaching.assignment

/**
 * Holds an assignment id, a mission id and a mission type; ids default to zero.
 */
class AssignmentDeleteRequest(
        var assignment_id: Long = 0,
        var mission_id: Int = 0,
        var mission_type: String? = null
)
