/*
 * Carries one student assignment with its due date, exercises, class and the teachers as
 * organization entities.
 */
package com.galvitro.eaandroid.data.api.response.teaching

import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationEntity
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise

/**
 * Only progress has a default, zero, so every other field must be supplied.
 */
data class StudentAssignmentResponse(
    val assignment_id: String,
    val due_date: String,
    val exercises: List<Exercise>,
    val class_name: String,
    val class_id: String,
    val teachers: List<OrganizationEntity>,
    val progress: Int = 0
)
