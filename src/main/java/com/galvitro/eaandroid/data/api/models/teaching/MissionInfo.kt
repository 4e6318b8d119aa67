/*
 * Describes one mission node by nid, type, creation string and titles, with per-user progress kept
 * as a raw Gson JsonObject and a StudentMissionProgress; strings default to "" and both progress
 * fields to null.
 */
package com.galvitro.eaandroid.data.api.models.teaching

import com.google.gson.JsonObject

data class MissionInfo(var nid : String? = "",
                       var node_type : String? = "",
                       var node_created : String? = "",
                       var content_title : String? = "",
                       var class_title : String? = "",
                       var progress_per_user : JsonObject? = null,
                       var auth_student_progress : StudentMissionProgress? = null
)
