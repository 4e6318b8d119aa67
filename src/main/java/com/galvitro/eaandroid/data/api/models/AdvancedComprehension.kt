/*
 * Gson model of a comprehension section. The JSON keys quiz and is_active map to quizzes and
 * isActive, and missing fields keep their empty defaults.
 */
package com.galvitro.eaandroid.data.api.models

import com.google.gson.annotations.SerializedName

class AdvancedComprehension (
        var title:String = "",
        var subtitle:String = "",
        var description:String = "",
        var max_points:Int = 0,
        val points_per_correct_answer: MutableList<Int> = mutableListOf(),
        @SerializedName("quiz")
        val quizzes: MutableList<Quiz> = mutableListOf(),
        var current_score:Int = 0,
        @SerializedName("is_active")
        var isActive:Boolean = false
)
