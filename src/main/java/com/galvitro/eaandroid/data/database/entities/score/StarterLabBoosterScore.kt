/*
 * Holds one starter lab booster score for Gson, with the server identifier under the JSON key
 * slNID.
 */
package com.galvitro.eaandroid.data.database.entities.score

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so the class can be built with no arguments.
 */
data class StarterLabBoosterScore(
    var roomId: Long = 0,
    @SerializedName("slNID")
    var id: Long = 0L,                        // SERVER ID
    var date: Long = 0L,
    var totalQuestions: Int = 0,
    var rightAnswers: Int = 0,
    @SerializedName("firstTime")
    var firstTime: Boolean = true,
    var step: String = "",
    var score: Int = 0,
    var game: String = ""
)
