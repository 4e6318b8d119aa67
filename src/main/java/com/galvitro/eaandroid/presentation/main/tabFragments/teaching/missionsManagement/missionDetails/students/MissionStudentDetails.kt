/*
 * Immutable value pairing a mission id with its type and duration, both kept as strings.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails.students

data class MissionStudentDetails(
    val missionId: Int,
    val type: String,
    val duration: String
)
