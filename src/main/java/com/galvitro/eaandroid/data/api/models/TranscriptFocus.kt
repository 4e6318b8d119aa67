/*
 * Groups titled quizzes with a maximum score, a current score and points per correct answer.
 */
package com.galvitro.eaandroid.data.api.models

import com.google.gson.annotations.SerializedName

class TranscriptFocus(
    var title: String = "",
    var subtitle: String = "",
    var description: String = "",
    @SerializedName("quiz") val quizzes: MutableList<Quiz> = mutableListOf(),
    var max_points: Int = 0,
    val points_per_correct_answer: MutableList<Int> = mutableListOf(),
    var current_score: Int = 0,
    @SerializedName("is_active") var isActive: Boolean = true,
)
