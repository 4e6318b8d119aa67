/*
 * Groups a student's ongoing missions into assigned and unassigned lists.
 */
package com.galvitro.eaandroid.data.api.response.teaching.student

data class Current (
    val assigned: List<StudentMission>,
    val unassigned: List<StudentMission>
)
