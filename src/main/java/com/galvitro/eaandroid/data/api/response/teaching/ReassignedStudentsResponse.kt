/*
 * Pairs a teacher with a list of reassigned students; both default to empty instances, so a no-arg
 * build works.
 */
package com.galvitro.eaandroid.data.api.response.teaching

import com.galvitro.eaandroid.data.api.models.teaching.TeacherModel
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationEntity

data class ReassignedStudentsResponse(
    var teacher: TeacherModel = TeacherModel(),
    var students: MutableList<OrganizationEntity> = arrayListOf()
)
