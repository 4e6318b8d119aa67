package com.galvitro.eaandroid.data.api.request.teaching.assignment

/**
 * Carries a class and assignment id with publish defaulting to zero; due date, item ids, content
 * and mission fields default to null.
 */
data class AssignmentUpdateRequest(
        var class_id: Long = 0,
        var assignment_id: Long = 0,
        var due_date: Long? = null,
        var publish: Int = 0,
        var items_ids: MutableList<Long>? = null,
        var content_id: Int? = null,
        var mission_type: String? = null,
        var mission_id: Int? = null
)
