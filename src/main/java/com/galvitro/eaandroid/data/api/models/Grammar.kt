/*
 * Gson model of a grammar lesson, with current_score and is_active JSON keys remapped; the
 * extension caps the score, so a score of 12 with max_points 10 gives 10.
 */
package com.galvitro.eaandroid.data.api.models

import com.google.gson.annotations.SerializedName

data class Grammar(
    var title: String = "",
    var subtitle: String = "",
    var description: String = "",
    var max_points: Int = 0,
    var main_grammar_point: Any = "",
    var main_grammar_point_description: Any = "",
    var example_from_video: Any = "",
    var exercise: GrammarExercise = GrammarExercise(),
    @SerializedName("current_score")
    var currentScore: Int = 0,
    @SerializedName("is_active")
    var isActive: Boolean = false
)

// Caps the current score at the grammar's maximum points.
fun Grammar.currentScoreWithCheck(): Int =
    if (currentScore > max_points) max_points else currentScore
