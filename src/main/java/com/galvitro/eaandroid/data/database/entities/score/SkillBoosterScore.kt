/*
 * Holds one skill booster score for Gson, which maps id to the JSON key sbNID and isLsf to is_lsf.
 */
package com.galvitro.eaandroid.data.database.entities.score

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists, and firstTime starts as
 * true.
 */
data class SkillBoosterScore(
    var roomId: Long = 0,
    @SerializedName("sbNID")
    var id: Long = 0, // SERVER ID
    var date: Long = 0L,
    var totalQuestions: Int = 0,
    var rightAnswers: Int = 0,
    @SerializedName("firstTime")
    var firstTime: Boolean = true,
    var step: String = "",
    var score: Int = 0,
    var game: String = "",
    var mission_type: String = "",
    @SerializedName("is_lsf")
    var isLsf: Boolean = false
)
