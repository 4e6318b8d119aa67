/*
 * Listening lab content with transcript items, quizzes and scoring values; Gson maps the quiz and
 * is_active JSON keys onto quizzes and isActive, and every field has a default.
 */
package com.galvitro.eaandroid.data.api.models

import com.google.gson.annotations.SerializedName

class ListeningLab (
    var title:String = "",
    var subtitle:String = "",
    var description:String = "",
    var trancript_items:List<TranscriptItem> = ArrayList(),
    val max_points:Int = 0,
    val points_per_correct_answer: List<Int> = listOf(),
    @SerializedName("quiz")
    val quizzes: List<Quiz> = listOf(),
    var current_score: Int = 0,
    @SerializedName("is_active")
    var isActive:Boolean=false
)
