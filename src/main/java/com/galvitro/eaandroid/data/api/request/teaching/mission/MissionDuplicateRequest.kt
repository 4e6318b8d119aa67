/*
 * Request body that MissionDuplicateRequestMapper fills from an OrgAssignment; only class_id is
 * non-null.
 */
package com.galvitro.eaandroid.data.api.request.teaching.mission

data class MissionDuplicateRequest(
    var class_id: Int = 0,
    var due_date: Long? = null,
    var mission_type: String? = null ,
    var content_id: Int?= null

)
