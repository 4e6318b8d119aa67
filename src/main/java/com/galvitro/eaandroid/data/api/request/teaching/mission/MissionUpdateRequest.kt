/*
 * Request body whose fields are all nullable; class_id and publish default to 0, the others to
 * null.
 */
package com.galvitro.eaandroid.data.api.request.teaching.mission

data class MissionUpdateRequest(
    var class_id: Int? = 0,
    var mission_id: Int? = null,
    var due_date: Long? = null,
    var mission_type: String? = null,
    var publish: Int? = 0,
    var content_id: Int? = null
)
