/*
 * Builds a MissionDuplicateRequest from an OrgAssignment, converting its class id and due date to
 * numbers.
 */
package com.galvitro.eaandroid.data.api.request.teaching.mission

import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgAssignment

object MissionDuplicateRequestMapper {
    fun fromMission(mission: OrgAssignment): MissionDuplicateRequest {
        return MissionDuplicateRequest().apply {
            class_id = mission.class_id.toInt()
            due_date = mission.due_date.toLong()
            mission_type = mission.node_type
            // Only the first exercise's nid is used; with no exercises, content_id stays null.
            content_id = mission.exercises.firstOrNull()?.nid?.toInt()
        }
    }
}
