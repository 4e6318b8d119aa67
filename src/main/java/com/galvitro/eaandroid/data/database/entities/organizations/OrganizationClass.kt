/*
 * Describes one organization class with its counts, ownership flags, average score and student and
 * teacher lists.
 */
package com.galvitro.eaandroid.data.database.entities.organizations

import com.galvitro.eaandroid.data.database.models.AssignmentScore
import com.google.gson.annotations.SerializedName

/**
 * With defaults on every property, Kotlin also generates a no-argument constructor; Gson reads the
 * JSON key avg into average, and equality compares all eleven properties, isSelected included.
 */
data class OrganizationClass(
    var class_id: String = "",
    var class_name: String = "",
    var students_count: String = "",
    var students_count_subtitle: String = "",
    var my_class: Boolean = false,
    var class_created_by_me: Boolean = false,
    var administrative_class: Boolean = false,
    @SerializedName("avg")
    var average: AssignmentScore = AssignmentScore(),
    var students: List<OrganizationEntity> = ArrayList(),
    var teachers: List<OrganizationEntity> = ArrayList(),
    var isSelected: Boolean = false
)
