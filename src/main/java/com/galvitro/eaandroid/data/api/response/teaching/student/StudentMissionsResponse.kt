/*
 * Pairs ongoing missions, grouped as in Current, with a flat list of past missions.
 */
package com.galvitro.eaandroid.data.api.response.teaching.student

data class StudentMissionsResponse(
    val ongoing: Current,
    val past: List<StudentMission>
)
