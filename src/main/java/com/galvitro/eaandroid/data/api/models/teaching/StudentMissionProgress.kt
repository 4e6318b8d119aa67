/*
 * Holds one student's progress on a mission, as flags, scores and badge or diploma details read
 * from an API response.
 */
package com.galvitro.eaandroid.data.api.models.teaching

import com.google.gson.JsonObject

/**
 * Every field is nullable but defaults to false, zero or empty, so a null value is distinct from a
 * missing one; per-exercise scores stay an untyped JsonObject.
 */
data class StudentMissionProgress(
        var started_mission : Boolean? = false,
        var completed_mission : Boolean? = false,
        var badge_obtained :Boolean? = false,
        var obtained_score :Int? = 0,
        var badge_type :String? = "",
        var badge_url :String? = "",
        var diploma_obtained : Boolean? = false,
        var obtained_scores :Int? = 0,
        var average_scores : Float? = 0.toFloat(),
        var obtained_scores_per_exercises : JsonObject? = null

)
