/*
 * Gson-mapped video booster result; id and firstTime map to the JSON keys vbNID and first_time,
 * and the other fields keep their own names.
 */
package com.galvitro.eaandroid.data.database.entities.score

import com.google.gson.annotations.SerializedName

data class VideoBoosterScore(
    @SerializedName("vbNID")
    var id: Long= 0L,
    var totalQuestions : Int = 0,
    var rightAnswers : Int = 0,
    var date : Long = 0L,
    @SerializedName("first_time")
    var firstTime : Boolean = true,
    var game : String = "",
    var score : Int = 0,
    var mission_type: String = "",
)
